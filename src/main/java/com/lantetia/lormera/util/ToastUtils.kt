/*
 * Shows short or long toasts from text or string resources through the shared Global.context; only
 * the short variants are centered on screen, while the long ones keep the default position.
 */
package com.lantetia.lormera.util

import android.view.Gravity
import android.widget.Toast
import com.lantetia.lormera.Global

object ToastUtils {

    fun toast(text: String) {
        val toast = Toast.makeText(Global.context, text, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun toast(resId: Int) {
        // The resource is resolved with a non-null assertion, so a null Global.context throws
        // here.
        val toast = Toast.makeText(
            Global.context,
            Global.context!!.resources.getString(resId),
            Toast.LENGTH_SHORT
        )
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun toastLong(text: String) {
        Toast.makeText(Global.context, text, Toast.LENGTH_LONG).show()
    }

    fun toastLong(resId: Int) {
        Toast.makeText(
            Global.context,
            Global.context!!.resources.getString(resId),
            Toast.LENGTH_LONG
        ).show()
    }
}
