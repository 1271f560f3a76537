/*
 * An Int-taking lambda that ignores its argument and does nothing.
 */
package com.lantetia.lormera.view.soundscreen.kge

private val RemainShowNoop = { _: Int -> }
