package com.lantetia.lormera.view.soundscreen.kge

/** The recording room's states, kept by their text value. */
enum class EnumRecordStatus(val value: String) {
    /**
     * Each value string is the state's name in lower snake case.
     */
    NONE("none"),
    RECORDING("recording"),
    COUNTDOWN("countdown"),
    RECORD_COMPLETE("record_complete"),
    AUDITION("audition"),
    PAUSE("pause")
}
