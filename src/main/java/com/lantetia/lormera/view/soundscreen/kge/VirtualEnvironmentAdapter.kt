/*
 * Binds environmental sound items to rows that show an icon and a ripple animation. A single play
 * flag, shared by all rows and changed through setPlayState, combines with each item's select
 * field in convert. Together they decide whether a row shows the ripple, a static circle or the
 * obscuration overlay.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.graphics.Paint
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.EnvironmentalSoundInfo
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.dp2pxFloat
import com.lantetia.lormera.view.custom.WaveView

class VirtualEnvironmentAdapter(data: MutableList<EnvironmentalSoundInfo>): BaseQuickAdapter<EnvironmentalSoundInfo, BaseViewHolder>(R.layout.adapter_virtual_environment, data) {

    /**
     * Starts true, so a selected item ripples until setPlayState(false) is called.
     */
    private var mIsPlaying = true

    fun setPlayState(isPlaying: Boolean){
        mIsPlaying = isPlaying
        // Every row is rebound because the flag affects how each selected row is drawn.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: EnvironmentalSoundInfo) {
        // The bound item is attached to the row view so code holding only the view can get the
        // item back.
        holder.itemView.tag = item
        ImageHelper.loadImage(context, item.icon, holder.getView<ImageView>(R.id.iv_header))

        val waveView = holder.getView<WaveView>(R.id.waveView)
        waveView.setDuration(1500L)
        waveView.setStyle(Paint.Style.STROKE)
        waveView.setSpeed(750)
        //设置圆圈的宽度
        waveView.setStrokeWidth(dp2px(1f))
        //设置水波从半径多少的地方开始
        waveView.setInitialRadius(dp2pxFloat(34f))
        //设置最多扩散到半径为多少的地方
        waveView.setMaxRadius(dp2pxFloat(45f))
        //水波的颜色
        waveView.setColor(ContextCompat.getColor(context, R.color.color_ffffff))
        //设置差值器，可设置不同类型差值器，使得扩散效果不同
        waveView.setInterpolator(AccelerateInterpolator(1.2f))
        // Selected rows drop the overlay. While playing they show the ripple and hide the static
        // circle; while paused they show the circle and stop the ripple.
        if (item.select) {
            holder.setGone(R.id.rtv_obscuration, true)
            if (mIsPlaying){
                holder.setGone(R.id.view_circle, true)
                waveView.visibility = View.VISIBLE
                waveView.start()
            }else{
                holder.setGone(R.id.view_circle, false)
                waveView.visibility = View.INVISIBLE
                waveView.stop()
            }
        } else {
            //是否显示选中后的背景
            holder.setGone(R.id.view_circle, true)
            // Unselected rows show the obscuration overlay and stop any ripple still running on a
            // reused holder that last showed a selected item.
            holder.setGone(R.id.rtv_obscuration, false)
            waveView.visibility = View.INVISIBLE
            waveView.stop()
        }
    }

}
