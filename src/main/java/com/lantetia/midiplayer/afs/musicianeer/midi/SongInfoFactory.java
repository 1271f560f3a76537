/*
 * Reads a song through MidiLibrary and keeps only its file's last-modified time and the channels
 * the result reports as active.
 */
package com.lantetia.midiplayer.afs.musicianeer.midi;

import java.io.File;

/**
 * Builds the info about a song file that can be kept while the file does not change.
 */
public class SongInfoFactory {

    public static class SongInfo {
        private final long timeLastModified;
        private final int[] activeChannels;

        SongInfo(long timeLastModified, int[] activeChannels) {
            this.timeLastModified = timeLastModified;
            this.activeChannels = activeChannels;
        }

        public long getTimeLastModified() {
            return timeLastModified;
        }

        /**
         * Returns the stored array itself, so a change a caller makes to it shows in every later
         * call.
         */
        public int[] getActiveChannels() {
            return activeChannels;
        }
    }

    private final MidiLibrary midiLibrary;

    public SongInfoFactory(MidiLibrary midiLibrary) {
        this.midiLibrary = midiLibrary;
    }

    public SongInfo getSongInfo(File file) {
        // Arguments run left to right, so the timestamp is taken before the song is read; each
        // call reads and parses the file again.
        return new SongInfo(file.lastModified(), midiLibrary.readSong(file).getActiveChannels());
    }
}
