/*
 * Holds a drag slider's position and builds its touch area: a full-width band (0 to twice centerX)
 * whose height is heightSize plus 10 dp, centered on the slider's y.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.util.dp2pxFloat

data class DragSliderView(
    var centerX: Float = 0f,
    var centerY: Float = 40f,
    var selectLrcY: Float = 0f,//选中歌词的中心坐标y
    var heightSize: Float = 0f,//滑块高度
    var sliderDistance: Float = 0f,
    var isTopDragSlider: Boolean = false,
    var rect: SliderRect = SliderRect()
) {

    fun contains(x: Float, y: Float): Boolean {
        return rect.contains(x, y)
    }

    fun setRect() {
        // For heightSize 40 and 10 dp = 30 px, half is 35, so centerY 200 gives a band from 165 to
        // 235.
        val height = (heightSize + dp2pxFloat(10f)) / 2
        rect.set(0f, centerY - height, centerX * 2, centerY + height)
    }

    fun setRect(y: Float) {
        val height = (heightSize + dp2pxFloat(10f)) / 2
        rect.set(0f, y - height, centerX * 2, y + height)
    }

    /**
     * 设置滑块实际中心点位置
     */
    fun setCenterRealY(centerY: Float) {
        this.centerY = centerY
        setRect()
    }

    /**
     * 设置选中歌词中心点位置
     */
    fun setSelectLrcCenterY(centerY: Float) {
        this.selectLrcY = centerY
    }
}
