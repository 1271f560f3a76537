/*
 * Renders auto-tune choices as labels whose background and text colour follow each item's select
 * flag. Each row is tagged with its item so click handlers can read it.
 */
package com.lantetia.lormera.view.soundscreen.kge

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.MusicalInstrumentResponse

class AutoTuneAdapter(data: MutableList<MusicalInstrumentResponse>) :
    BaseQuickAdapter<MusicalInstrumentResponse, BaseViewHolder>(
        R.layout.adapter_auto_tune, data
    ) {
    override fun convert(holder: BaseViewHolder, item: MusicalInstrumentResponse) {
        holder.itemView.tag = item
        // tv_view is shown only on the row at layout position 0 and hidden on every other row.
        if (holder.layoutPosition == 0) {
            holder.setGone(R.id.tv_view, false)
        } else {
            holder.setGone(R.id.tv_view, true)
        }
        holder.setText(R.id.tv_music, item.musicName)
        // Selected items get shape_auto_select_bg with color_ffffff text. Every other item gets
        // shape_auto_unselect_bg with color_80AA99DC text.
        if (item.select) {
            holder.setBackgroundResource(R.id.tv_music, R.drawable.shape_auto_select_bg)
            holder.setTextColor(R.id.tv_music, ContextCompat.getColor(context, R.color.color_ffffff))
        } else {
            holder.setBackgroundResource(R.id.tv_music, R.drawable.shape_auto_unselect_bg)
            holder.setTextColor(R.id.tv_music, ContextCompat.getColor(context, R.color.color_80AA99DC))
        }

    }

}
