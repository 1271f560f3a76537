/*
 * Asks the console fragment to show hint number 3.
 */
package com.lantetia.lormera.view.soundscreen.kge

internal class ShowHintThreeAction(private val fragment: SoundConsoleFragment) {
    fun invokeSuspend() {
        fragment.showHint(3)
    }
}
