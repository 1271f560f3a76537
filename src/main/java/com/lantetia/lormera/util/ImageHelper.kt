/*
 * Loads images through Glide, each call starting a request tied to the given context with its own
 * transformations. The one-shot GIF path reports the end of its loops, or a failed load, to a
 * GifListener. The bitmap and drawable paths hand the result to a LoadImageListener instead of a
 * view. CircleBorder is a private transformation that runs after CircleCrop to paint a ring over
 * the cropped circle.
 */
package com.lantetia.lormera.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.security.MessageDigest

/**
 * 图片加载
 */
object ImageHelper {

    interface LoadImageListener {
        fun loadImageComplete(resource: Drawable)
        fun loadBitmapComplete(bitmap: Bitmap)
    }

    interface GifListener {
        fun gifPlayComplete()
        fun onError()
    }

    /** Plays a GIF loopCount times, then gifPlayComplete; onError when it can't be loaded as a GIF. */
    fun loadOneTimeGif(context: Context?, model: Any?, imageView: ImageView, loopCount: Int, listener: GifListener) {
        // A null context ends the call quietly: no load starts and neither listener method is
        // called.
        if (context == null) return
        Glide.with(context).asGif().load(model).listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                // Glide forbids starting a load inside its callback; a fallback load runs after it.
                imageView.post { listener.onError() }
                // Returning true tells Glide the failure is handled, so Glide does not show its
                // own error result on the target.
                return true
            }

            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // Limits the drawable to loopCount loops so the animation can end and the callback
                // below can fire; for example, 1 plays the GIF once.
                resource.setLoopCount(loopCount)
                resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) = listener.gifPlayComplete()
                })
                // Returning false lets Glide put the drawable into imageView as usual.
                return false
            }
        }).into(imageView)
    }

    fun loadImage(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** A round image with an optional ring of borderWidth px in borderColor. */
    fun loadCircleImage(context: Context, url: Any?, imageView: ImageView, borderWidth: Int = 0, borderColor: Int = 0) {
        // CircleCrop runs first, so the ring is drawn on a bitmap that is already round; with the
        // default width of 0 the border step returns the bitmap unchanged.
        Glide.with(context).load(url).transform(CircleCrop(), CircleBorder(borderWidth, borderColor)).into(imageView)
    }

    fun loadRoundCircleImage(context: Context, url: Any?, imageView: ImageView, radius: Number) {
        // CenterCrop fills the view before the corners are rounded. The radius is truncated to Int
        // and raised to at least 1, because RoundedCorners rejects 0 or less; for example, 0.6
        // becomes 1.
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(maxOf(radius.toInt(), 1))).into(imageView)
    }

    fun getLoadImageBitmap(context: Context, url: Any?, listener: LoadImageListener) {
        // Only a finished load reaches the listener: a failure calls no listener method, and
        // onLoadCleared is left empty.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = listener.loadBitmapComplete(resource)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Works like getLoadImageBitmap, but passes whatever Drawable Glide decodes to
     * loadImageComplete.
     */
    fun getLoadImageDrawable(context: Context, url: Any?, listener: LoadImageListener) {
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = listener.loadImageComplete(resource)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Paints a ring of width px in color just inside the edge of the largest centred circle the
     * bitmap holds.
     */
    private class CircleBorder(private val width: Int, private val color: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // A zero or negative width leaves the bitmap as it came, which is what
            // loadCircleImage's defaults produce.
            if (width <= 0) return toTransform
            // Draws on a mutable ARGB_8888 copy, because a Canvas needs a mutable bitmap and the
            // corners outside the circle need alpha.
            val result = toTransform.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = width.toFloat()
                this.color = this@CircleBorder.color
            }
            // The stroke is centred on its path, so the path sits width/2 inside the radius to
            // keep the whole ring within the circle. For example, a 100×100 bitmap with width 4
            // gets radius 48 at (50, 50), so the ring covers 46 to 50 from the centre.
            val radius = minOf(result.width, result.height) / 2f
            Canvas(result).drawCircle(result.width / 2f, result.height / 2f, radius - width / 2f, paint)
            return result
        }

        /**
         * Width and colour go into the cache key, so images with different borders are cached
         * apart.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("CircleBorder$width$color".toByteArray())
        }
    }
}
