/*
 * A banner adapter that makes one full-size, centre-cropped ImageView per page and loads the
 * banner's img into it through ImageHelper, with the banner's title as the image's content
 * description.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lantetia.lormera.model.response.BannerResponse
import com.lantetia.lormera.util.ImageHelper
import com.youth.banner.adapter.BannerAdapter

/** The lyric channel's banner: one image per banner. */
class ImageAdapter(data: List<BannerResponse>) : BannerAdapter<BannerResponse, ImageAdapter.Holder>(data) {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * The image is built in code, not inflated, and fills the banner page; centre-crop trims
     * images whose aspect differs.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindView(holder: Holder, data: BannerResponse, position: Int, size: Int) {
        // Screen readers announce the banner's title.
        holder.image.contentDescription = data.title
        ImageHelper.loadImage(holder.image.context, data.img, holder.image)
    }
}
