/*
 * Binds accompaniment style cards for a banner: each card shows a cover, name, description, up to
 * four instrument chips in a wrapping flex list, and a play control that switches between a static
 * icon and a loading animation. The item itself is stored as the tag on the card and its controls,
 * while the cover carries the first sample, so listeners can read them from the clicked view.
 * Clicks are throttled to 200 ms and forwarded to a single OnItemClickListener with the clicked
 * view, this adapter, the position and a companion view. The adapter flips the visibility of the
 * play control itself.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.KinStyleResponse
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.setOnclickNoRepeatTime
import com.lantetia.lormera.view.custom.CloudMusicLoadingView
import com.youth.banner.adapter.BannerAdapter

class ChooseAccompanyAdapter : BannerAdapter<KinStyleResponse, BaseViewHolder> {
    /**
     * Set in onCreateHolder and read with !! in onBindView, so binding depends on a holder having
     * been created through this adapter first.
     */
    private var mContext: Context? = null
    private var mOnItemClickListener: OnItemClickListener? = null

    constructor(dataList: List<KinStyleResponse>) : super(dataList) {}

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_accompany_style, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindView(holder: BaseViewHolder, data: KinStyleResponse, position: Int, size: Int) {
        holder.itemView.tag = data
        val ivCover = holder.getView<ImageView>(R.id.iv_cover).apply {
            ImageHelper.loadRoundCircleImage(mContext!!, data.cover_pic, this, 20f.dp2px())
            // The cover's tag becomes the first sample only when samples is non-null and
            // non-empty; otherwise this block leaves its tag untouched.
            if ((data.samples?.size ?: 0) > 0) {
                tag = data.samples?.get(0)
            }
        }

        holder.setText(R.id.tv_accompany_name, data.name)
        holder.setText(R.id.tv_accompany_describe, data.info)
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // A new FlexboxLayoutManager is made on every bind, so the chips wrap onto new lines
        // instead of scrolling.
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        recyclerView.layoutManager = flexboxLayoutManager
        // Only the first four instruments are shown; for example, six entries yield a subList view
        // of entries 0 to 3 rather than a copy.
        recyclerView.adapter = FlexMusicalAdapter((data.instruments as MutableList<String>).let { if (it.size > 4) it.subList(0, 4) else it })
        val tvChange = holder.getView<TextView>(R.id.tv_change)
        val ivPlayStatue = holder.getView<ImageView>(R.id.iv_play_statue)
        val cloudMusicLoadingView = holder.getView<CloudMusicLoadingView>(R.id.cloudMusicLoadingView)
        tvChange.tag = data
        ivPlayStatue.tag = data
        cloudMusicLoadingView.tag = data

        // The initial play state comes only from data.isPlaying at bind time; stop() halts the
        // animation before it is hidden.
        if (data.isPlaying) {
            ivPlayStatue.visibility = View.GONE
            cloudMusicLoadingView.visibility = View.VISIBLE
        } else {
            ivPlayStatue.visibility = View.VISIBLE
            cloudMusicLoadingView.stop()
            cloudMusicLoadingView.visibility = View.GONE
        }
        setOnclickNoRepeatTime(200L, tvChange, ivPlayStatue, cloudMusicLoadingView) {
                when (it.id) {
                    R.id.tv_change -> {
                        // For the change action the companion view is the cover, whose tag may
                        // hold the first sample.
                        mOnItemClickListener?.onItemClick(tvChange, this, position, ivCover)
                        ivPlayStatue.visibility = View.GONE
                        cloudMusicLoadingView.visibility = View.VISIBLE
                    }
                    R.id.iv_play_statue -> {
                        // The loading view is passed as the companion view; isPlaying is not set
                        // here, so recording playback state is left to the listener.
                        mOnItemClickListener?.onItemClick(ivPlayStatue, this, position, cloudMusicLoadingView)
                        ivPlayStatue.visibility = View.GONE
                        cloudMusicLoadingView.visibility = View.VISIBLE
                    }
                    R.id.cloudMusicLoadingView -> {
                        ivPlayStatue.visibility = View.VISIBLE
                        cloudMusicLoadingView.visibility = View.GONE
                        // Only the stop branch clears isPlaying inside the adapter, so a rebind
                        // after this shows the static icon again.
                        data.isPlaying = false
                        mOnItemClickListener?.onItemClick(cloudMusicLoadingView, this, position, ivPlayStatue)
                    }
                }
            }


    }

    interface OnItemClickListener {
        /**
         * imageView receives whichever companion view the click branch chose (cover, loading view
         * or play icon), not necessarily an ImageView.
         */
        fun onItemClick(view: View, adapter: BannerAdapter<*, *>, position: Int, imageView: View)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
