/*
 * Supplies BubblePicker's items, read once by index whenever it is set.
 */
package com.torberia.bubblepicker.adapter

import com.torberia.bubblepicker.model.PickerItem

interface BubblePickerAdapter {
    fun getTotalCount(): Int

    fun getItem(position: Int): PickerItem
}
