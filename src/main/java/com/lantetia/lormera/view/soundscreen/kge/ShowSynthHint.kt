/*
 * Delegates entirely to showHint, adding no steps of its own.
 */
package com.lantetia.lormera.view.soundscreen.kge

fun VirtualEnvironmentFragment.showSynthHint() {
    showHint()
}
