/*
 * Asks the console fragment to show hint 2 through showHint.
 */
package com.lantetia.lormera.view.soundscreen.kge

internal class ShowHintTwoAction(private val fragment: SoundConsoleFragment) {
    fun invokeSuspend() {
        fragment.showHint(2)
    }
}
