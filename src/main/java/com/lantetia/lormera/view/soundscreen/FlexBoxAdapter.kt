/*
 * Binds topic results into item_flex_box rows, showing each title with a leading '#' and storing
 * the item in the row tag for click handlers.
 */
package com.lantetia.lormera.view.soundscreen

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.TopicResult

class FlexBoxAdapter(data: MutableList<TopicResult>) :
    BaseQuickAdapter<TopicResult, BaseViewHolder>(R.layout.item_flex_box, data) {
    override fun convert(holder: BaseViewHolder, item: TopicResult) {
        holder.itemView.tag = item
        holder.setText(
            R.id.tv_title, "#${item.title}"
        )
    }

}
