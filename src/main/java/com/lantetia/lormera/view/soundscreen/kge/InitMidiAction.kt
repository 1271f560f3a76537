/*
 * Calls the console fragment's initMidi step and nothing else.
 */
package com.lantetia.lormera.view.soundscreen.kge

internal class InitMidiAction(private val fragment: SoundConsoleFragment) {
    fun invokeSuspend() {
        fragment.initMidi()
    }
}
