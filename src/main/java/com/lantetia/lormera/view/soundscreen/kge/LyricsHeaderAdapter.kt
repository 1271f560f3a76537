package com.lantetia.lormera.view.soundscreen.kge

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.InUser
import com.lantetia.lormera.util.ImageHelper

/** The avatars of the users who took a lyric's challenge; the one playing is marked. */
class LyricsHeaderAdapter(data: List<InUser>) :
    BaseQuickAdapter<InUser, BaseViewHolder>(R.layout.adapter_lyrics_header, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: InUser) {
        // The item view carries its user as its tag, for code that gets only the view.
        holder.itemView.tag = item
        ImageHelper.loadCircleImage(context, item.head_img, holder.getView<ImageView>(R.id.iv_header))
        // Set on every bind, so a recycled view never keeps another user's mark.
        holder.itemView.isSelected = item.select
    }
}
