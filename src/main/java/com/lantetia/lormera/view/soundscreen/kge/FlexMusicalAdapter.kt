/*
 * Binds each instrument name string to the title text of an item_flex_musical row.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R

/** A style's instrument names as chips. */
class FlexMusicalAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_flex_musical, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title, item)
    }
}
