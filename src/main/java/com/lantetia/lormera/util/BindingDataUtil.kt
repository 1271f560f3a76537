/*
 * Lets layouts set android:imageUrl on an ImageView, loading it through ImageHelper and skipping
 * null URLs.
 */
package com.lantetia.lormera.util

import android.widget.ImageView
import androidx.databinding.BindingAdapter

object BindingDataUtil {
    @BindingAdapter("android:imageUrl")
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        if (url == null) return
        ImageHelper.loadImage(view.context, url, view)
    }
}
