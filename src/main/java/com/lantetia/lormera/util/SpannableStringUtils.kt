/*
 * A Builder wraps one SpannableStringBuilder. append adds text and moves the start mark to it,
 * each style setter spans from that mark to the current end, and create hands back the same
 * builder.
 */
package com.lantetia.lormera.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

/**
 * Builds styled text piece by piece: each set* call styles the piece appended last.
 */
object SpannableStringUtils {

    fun getBuilder(text: CharSequence): Builder = Builder(text)

    class Builder(text: CharSequence) {
        private val builder = SpannableStringBuilder(text)
        // Starts at 0, so styles set before any append cover the initial text.
        private var start = 0

        fun append(text: CharSequence): Builder {
            start = builder.length
            builder.append(text)
            return this
        }

        private fun span(what: Any): Builder {
            // Exclusive at both ends, so text appended later does not take on this style. For
            // example, with "Hi" then append("Bob"), a colour covers 2 to 5 only.
            builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        fun setForegroundColor(color: Int): Builder = span(ForegroundColorSpan(color))

        fun setBackgroundColor(color: Int): Builder = span(BackgroundColorSpan(color))

        fun setClickSpan(clickSpan: ClickableSpan): Builder = span(clickSpan)

        fun setUnderlineSpan(underlineSpan: UnderlineSpan): Builder = span(underlineSpan)

        fun create(): SpannableStringBuilder = builder
    }
}
