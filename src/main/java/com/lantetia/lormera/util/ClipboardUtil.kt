package com.lantetia.lormera.util

import android.content.ClipboardManager
import android.content.Context
import com.lantetia.lormera.Global

object ClipboardUtil {
    /** The text on the clipboard, or null when it holds none. */
    fun paste(): String? {
        // Global.context must be set before the first call, or the !! throws.
        val clipboard = Global.context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip ?: return null
        // Only the first item is read. coerceToText turns a URI or intent item into text as well.
        return if (clip.itemCount > 0) clip.getItemAt(0).coerceToText(Global.context).toString() else null
    }
}
