package com.lantetia.midiplayer.afs.musicianeer.message;

/**
 * Message type; its enum lists the accompaniments, of which PIANO is the only one.
 */
public class OnSetAccompanimentType {

    /**
     * PIANO plays every channel with program 0.
     */
    public enum AccompanimentType {
        PIANO
    }
}
