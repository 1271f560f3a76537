/*
 * Same effect as ShowHintThreeAction: asks the fragment to show hint 3.
 */
package com.lantetia.lormera.view.soundscreen.kge

internal class ShowHintThreeAltAction(private val fragment: SoundConsoleFragment) {
    fun invokeSuspend() {
        fragment.showHint(3)
    }
}
