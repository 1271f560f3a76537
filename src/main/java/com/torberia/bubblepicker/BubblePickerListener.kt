/*
 * Callbacks BubblePicker makes after a tap toggles an item's selection.
 */
package com.torberia.bubblepicker

import com.torberia.bubblepicker.model.PickerItem

interface BubblePickerListener {
    fun onBubbleSelected(item: PickerItem)

    fun onBubbleDeselected(item: PickerItem)
}
