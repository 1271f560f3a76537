package com.lantetia.midiplayer.afs.musicianeer.main;

import com.lantetia.midiplayer.afs.musicianeer.midi.SongInfoFactory;
import com.lantetia.midiplayer.afs.musicianeer.song.Song;

/**
 * The song being played, its cached info and the index it was chosen under.
 */
public class CurrentSong {

    private final Song song;
    private final SongInfoFactory.SongInfo songInfo;
    private final int index;

    /**
     * Immutable; choosing a song makes a new instance.
     */
    public CurrentSong(Song song, SongInfoFactory.SongInfo songInfo, int index) {
        this.song = song;
        this.songInfo = songInfo;
        this.index = index;
    }

    public Song getSong() {
        return song;
    }
}
