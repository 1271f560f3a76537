package com.lantetia.lormera.view.soundscreen.kge

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.Instrument

/**
 * The current template's instruments: a selected one is lit, and while the accompaniment plays the
 * selected ones show that they sound. The item view carries its instrument as its tag.
 */
class MusicalInstrumentAdapter(data: MutableList<Instrument>) :
    BaseQuickAdapter<Instrument, BaseViewHolder>(R.layout.adapter_musical_instrument, data) {

    private var mPlaying = false

    /**
     * Stable ids come from the instrument id, so ids must be unique in the list; they count only
     * with setHasStableIds.
     */
    override fun getItemId(position: Int): Long = data[position].id.toLong()

    override fun convert(holder: BaseViewHolder, item: Instrument) {
        holder.itemView.tag = item
        holder.setText(R.id.tv_name, item.name)
        holder.itemView.isSelected = item.select
        // Set on every bind, so a recycled row loses a mark it no longer should have.
        holder.itemView.isActivated = mPlaying && item.select
    }

    fun setPlayState(playing: Boolean) {
        mPlaying = playing
        // Rebinds every row, since each row's activated state depends on mPlaying.
        notifyDataSetChanged()
    }
}
