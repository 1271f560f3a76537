package com.lantetia.midiplayer.afs.musicianeer.song;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * The notes of one MIDI file, with the channels they play on and the programs each channel uses.
 */
public class Song {

    private final File file;
    /**
     * Kept in Note order (tick, then channel, then key); a note equal to one already held is not
     * added.
     */
    private final TreeSet<Note> notes = new TreeSet<>();

    public Song(File file) {
        this.file = file;
    }

    public void add(Note note) {
        notes.add(note);
    }

    public File getFile() {
        return file;
    }

    /**
     * The live set: changes made through it change the song.
     */
    public TreeSet<Note> getNotes() {
        return notes;
    }

    public Set<Note> getNotes(int channel) {
        TreeSet<Note> channelNotes = new TreeSet<>();
        for (Note note : notes) {
            if (note.getChannel() == channel) {
                channelNotes.add(note);
            }
        }
        return channelNotes;
    }

    /**
     * Ascending and without repeats; a song with no notes gives an empty array.
     */
    public int[] getActiveChannels() {
        TreeSet<Integer> channels = new TreeSet<>();
        for (Note note : notes) {
            channels.add(note.getChannel());
        }
        return channels.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * The programs the channel's notes use, in the order they first sound.
     */
    public Set<Integer> getPrograms(int channel) {
        Set<Integer> programs = new LinkedHashSet<>();
        for (Note note : getNotes(channel)) {
            programs.add(note.getProgram());
        }
        return programs;
    }
}
