/*
 * Binds accompaniment templates into banner pages, each showing a cover disc and a name, with the
 * disc sized from the screen height. Each bind builds an infinitely repeating rotation animator
 * and stores it on the page view under tag_animator. The animator is not started here, so whoever
 * drives the banner reads it from the tag to start or stop it.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.MusicalInstrumentResponse
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.getScreenHeight
import com.youth.banner.adapter.BannerAdapter
import java.lang.ref.WeakReference

/**
 * 伴奏模板
 */
class AccompanyTemplateAdapter(data: MutableList<MusicalInstrumentResponse>) :
    BannerAdapter<MusicalInstrumentResponse, BaseViewHolder>(data) {

    /**
     * Captured from the parent of the first holder created. Until then, binding falls back to the
     * bundled disc image.
     */
    private var mContext: Context? = null

    private var animator: ObjectAnimator? = null

    /**
     * Holds the animator only weakly; the strong references are the animator field and the view
     * tag.
     */
    private var animatorWeakReference: WeakReference<ObjectAnimator>? = null


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        this.mContext = parent.context
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_accompany_template, parent, false
            )
        )
    }

    override fun onBindView(
        holder: BaseViewHolder,
        data: MusicalInstrumentResponse,
        position: Int,
        size: Int
    ) {
        holder.itemView.tag = data
        holder.setText(R.id.tv_disc_name, data.musicName)
        holder.getView<ImageView>(R.id.iv_disc).let {
            val height = getScreenHeight()
            val layoutParams = it.layoutParams
            // The disc is a square sized at 17% of screen height, so a 2000 px screen gives 340 px
            // on each side.
            layoutParams.width = (height * 0.17).toInt()
            layoutParams.height = layoutParams.width
            it.layoutParams = layoutParams
            if (this.mContext == null || TextUtils.isEmpty(data.cover_pic)) {
                holder.setImageResource(R.id.iv_disc, R.drawable.icon_disc_one)
            } else {
                ImageHelper.loadImage(this.mContext!!, data.cover_pic, holder.getView<ImageView>(R.id.iv_disc))
            }
            // Rotates the whole page view from 0 to 360 degrees. With a linear interpolator and a
            // 10000 ms duration, that is one steady turn every 10 seconds, repeating forever once
            // started.
            animatorWeakReference = WeakReference(ObjectAnimator.ofFloat(holder.itemView, "rotation", 0F, 360F))
            animator = animatorWeakReference!!.get()
            this.animator!!.repeatCount = ObjectAnimator.INFINITE
            this.animator!!.duration = 10000
            this.animator!!.interpolator = LinearInterpolator();
        }
        // The shared animator field is overwritten on every bind, so only this tag ties each
        // animator to its own page.
        holder.itemView.setTag(R.id.tag_animator, this.animator)
    }


}
