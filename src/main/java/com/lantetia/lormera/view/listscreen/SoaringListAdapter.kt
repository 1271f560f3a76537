/*
 * Binds each SoaringResponse to a row built from adapter_soaring, writing its sound name, name and
 * play count into three text views.
 */
package com.lantetia.lormera.view.listscreen

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.SoaringResponse

class SoaringListAdapter(data: MutableList<SoaringResponse>) :
    BaseQuickAdapter<SoaringResponse, BaseViewHolder>(R.layout.adapter_soaring, data) {

    override fun convert(holder: BaseViewHolder, item: SoaringResponse) {
        // The item is stored as the row view's tag, so code holding only the row view can read the
        // item back.
        holder.itemView.tag = item
        holder.setText(R.id.tv_sound_name,item.sound_name)
        holder.setText(R.id.tv_name,item.name)
        holder.setText(R.id.tv_play_count,item.play_count)

    }


}
