/*
 * Styles each AnimResponse as a rounded pill in adapter_reverberation using the item's own color.
 * A selected item gets a solid fill and white text. Other items keep the outline, with colored
 * text over a faint fill. The item is also stored in the row tag for click handlers to read.
 */
package com.lantetia.lormera.view.soundscreen

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.AnimResponse
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.view.custom.RoundTextView

class ReverberationAdapter(data: MutableList<AnimResponse>) :
    BaseQuickAdapter<AnimResponse, BaseViewHolder>(R.layout.adapter_reverberation, data) {
    override fun convert(holder: BaseViewHolder, item: AnimResponse) {
        holder.itemView.tag = item
        holder.setText(R.id.rtv_bg, item.name)
        val roundTextView = holder.getView<RoundTextView>(R.id.rtv_bg)
        val delegate = roundTextView.getDelegate()
        if (item.isSelect) {
            // The color must be present and parsable by Color.parseColor; the !! throws on null,
            // and a malformed string throws IllegalArgumentException.
            delegate!!.setStrokeColor(Color.parseColor(item.color!!))
            delegate.setStrokeWidth(dp2px(0.5f))
            delegate.setCornerRadius(dp2px(56f))
            delegate.setBackgroundColor(Color.parseColor(item.color!!))
            roundTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            delegate!!.setStrokeColor(Color.parseColor(item.color!!))
            delegate.setStrokeWidth(dp2px(0.5f))
            delegate.setCornerRadius(dp2px(56f))
            roundTextView.setTextColor(Color.parseColor(item.color!!))
            // Inserting 1A after '#' adds an alpha byte: "#FF0000" becomes "#1AFF0000", about 10%
            // opacity. This only parses for six-digit colors.
            delegate.setBackgroundColor(Color.parseColor(item.color!!.replace("#", "#1A")))
        }
    }
}
