/*
 * Shows each music type as a square cell with its name as text. When the item's select flag is
 * set, the text is hidden, the type's image is loaded in its place, and the cell grows from 80dp
 * to 120dp. The item is also stored as the item view's tag.
 */
package com.lantetia.lormera.view.startscreen

import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.MusicTypeInfo
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.dp2px

class MusicStyleAdapter(data: MutableList<MusicTypeInfo>) : BaseQuickAdapter<MusicTypeInfo, BaseViewHolder>(
    R.layout.adapter_music_style,data) {
    override fun convert(holder: BaseViewHolder, item: MusicTypeInfo) {
        holder.itemView.tag=item
        holder.setText(R.id.tv_music_style,item.name)
        var position = holder.layoutPosition
        // Only layout positions 0 and 2 show tv_view. Both branches are needed because recycled
        // holders keep whatever visibility they had last.
        if (position == 0 || position == 2) {
            holder.setGone(R.id.tv_view, false)
        }else{
            holder.setGone(R.id.tv_view, true)
        }
        var view=holder.getView<ConstraintLayout>(R.id.cl_view)
        var layoutParams: ViewGroup.LayoutParams=view.layoutParams
        if (item.select){
            holder.setGone(R.id.iv_music_style,false)
            holder.setGone(R.id.tv_music_style,true)
            ImageHelper.loadImage(context,item.img,holder.getView<ImageView>(R.id.iv_music_style))
            layoutParams.width = dp2px(120f)
            layoutParams.height = dp2px(120f)
        }else{
            holder.setGone(R.id.iv_music_style,true)
            holder.setGone(R.id.tv_music_style,false)
            layoutParams.width = dp2px(80f)
            layoutParams.height = dp2px(80f)
        }
        // Assigning the params back makes the view lay out again, so the new size takes effect.
        view.layoutParams=layoutParams
    }
}
