/*
 * Shows accompaniment templates as RecyclerView rows, each with a cover disc and a name. Every row
 * is 55% of the screen width, and the disc is sized from the screen height. convert creates an
 * unstarted, infinitely repeating rotation animator for each row and attaches it to the row view
 * under tag_animator, which is how a caller finds a visible row's animator to start or stop it.
 * onCreateDefViewHolder supplies the nested holder type and records the context used for image
 * loading.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.MusicalInstrumentResponse
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.getScreenHeight
import com.lantetia.lormera.util.getScreenWidth
import java.lang.ref.WeakReference

/**
 * 伴奏模板
 */
class AccompanyTemplateNewAdapter(data: MutableList<MusicalInstrumentResponse>) :
    BaseQuickAdapter<MusicalInstrumentResponse, AccompanyTemplateNewAdapter.AccompanyTemplateViewHolder>(
        R.layout.adapter_accompany_template,
        data
    ) {
    private var mContext: Context? = null

    private var animator: ObjectAnimator? = null

    private var animatorWeakReference: WeakReference<ObjectAnimator>? = null


    /**
     * A named holder type so that the adapter's generic parameter and onCreateDefViewHolder agree.
     */
    class AccompanyTemplateViewHolder(view: View) : BaseViewHolder(view)


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): AccompanyTemplateViewHolder {
        /**
         * Set when the first holder is created. convert passes it to ImageHelper, and falls back
         * to icon_disc_one while it is null or the cover is empty.
         */
        this.mContext = parent.context
        return AccompanyTemplateViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_accompany_template, parent, false
            )
        )
    }

    override fun convert(
        holder: AccompanyTemplateViewHolder,
        data: MusicalInstrumentResponse
    ) {
        holder.itemView.tag = data
        holder.setText(R.id.tv_disc_name, data.musicName)
        holder.getView<ImageView>(R.id.iv_disc).let {
            val height = getScreenHeight()
            with(holder.itemView.layoutParams) {
                // The row width is 55% of the screen width, so a 1080 px screen gives 594 px; the
                // height stays as inflated.
                width = (getScreenWidth() * 0.55).toInt()
                holder.itemView.layoutParams = this
            }
            val layoutParams = it.layoutParams
            // The disc is a square sized at 17% of screen height, so a 2000 px screen gives 340
            // px.
            layoutParams.width = (height * 0.17).toInt()
            layoutParams.height = layoutParams.width
            it.layoutParams = layoutParams
            if (this.mContext == null || TextUtils.isEmpty(data.cover_pic)) {
                holder.setImageResource(R.id.iv_disc, R.drawable.icon_disc_one)
            } else {
                ImageHelper.loadImage(this.mContext!!, data.cover_pic, holder.getView<ImageView>(R.id.iv_disc))
            }
            // Makes one full linear turn of the row every 10000 ms, repeating forever once
            // started.
            animator = ObjectAnimator.ofFloat(holder.itemView, "rotation", 0F, 360F)
            animatorWeakReference = WeakReference(animator)
            this.animator!!.repeatCount = ObjectAnimator.INFINITE
            this.animator!!.duration = 10000
            this.animator!!.interpolator = LinearInterpolator()
        }
        // The animator field is replaced on each bind, so this tag is each row's only link to its
        // own animator.
        holder.itemView.setTag(R.id.tag_animator, this.animator)
    }


}
