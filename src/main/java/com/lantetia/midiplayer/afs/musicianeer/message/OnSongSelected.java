/*
 * A message object carrying the CurrentSong that was chosen, handed to whoever handles song
 * selection.
 */
package com.lantetia.midiplayer.afs.musicianeer.message;

import com.lantetia.midiplayer.afs.musicianeer.main.CurrentSong;

public class OnSongSelected {

    private final CurrentSong currentSong;

    public OnSongSelected(CurrentSong currentSong) {
        this.currentSong = currentSong;
    }

    public CurrentSong getCurrentSong() {
        return currentSong;
    }
}
