/*
 * Identical to showSynthHint: only calls showHint, with nothing extra.
 */
package com.lantetia.lormera.view.soundscreen.kge

fun VirtualEnvironmentFragment.showSynthHintSecond() {
    showHint()
}
