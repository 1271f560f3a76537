/*
 * Turns a MIDI file into a Song of timed notes. readSong merges the events of all tracks and sorts
 * them by tick. A first pass collects the set-tempo changes into a tick-keyed map. A second pass
 * tracks program changes per channel and pairs each note-on with the next note-off for the same
 * channel and key, adding one Note per pair. toMillis walks the tempo map to turn ticks into
 * milliseconds.
 */
package com.lantetia.midiplayer.afs.musicianeer.midi;

import com.lantetia.midiplayer.afs.musicianeer.song.Note;
import com.lantetia.midiplayer.afs.musicianeer.song.Song;
import com.lantetia.midiplayer.afs.musicianeer.util.Tick;
import com.lantetia.midiplayer.leff.midi.MidiFile;
import com.lantetia.midiplayer.leff.midi.MidiTrack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads MIDI files under a library folder into songs.
 */
public class MidiLibrary {

    /**
     * 500000 microseconds per beat is 120 beats per minute, the MIDI default until a tempo event
     * says otherwise.
     */
    private static final int DEFAULT_MICROS_PER_BEAT = 500000;

    private final String path;

    public MidiLibrary(String path) {
        this.path = path;
    }

    /**
     * Pairs each note-on with its note-off, on all tracks, and times the notes with the file's
     * tempo changes.
     */
    public Song readSong(File file) {
        MidiFile midiFile;
        try {
            midiFile = new MidiFile(file);
        } catch (IOException e) {
            // A file that cannot be read stops the whole read with an unchecked exception.
            throw new RuntimeException(e);
        }
        List<MidiTrack.Event> events = new ArrayList<>();
        for (MidiTrack track : midiFile.getTracks()) {
            events.addAll(track.getEvents());
        }
        // List.sort is stable, so events on the same tick keep track order, and within a track
        // their file order.
        events.sort(Comparator.comparingLong(event -> event.tick));
        TreeMap<Long, Integer> tempos = new TreeMap<>();
        tempos.put(0L, DEFAULT_MICROS_PER_BEAT);
        for (MidiTrack.Event event : events) {
            // This is the set-tempo meta event, whose three bytes are microseconds per beat. For
            // example, bytes 0x07 0xA1 0x20 give 500000.
            if (event.status == 0xff && event.data1 == 0x51 && event.meta.length == 3) {
                tempos.put(event.tick, ((event.meta[0] & 0xff) << 16) | ((event.meta[1] & 0xff) << 8) | (event.meta[2] & 0xff));
            }
        }
        int resolution = midiFile.getResolution();
        Song song = new Song(file);
        int[] programs = new int[16];
        Map<Integer, MidiTrack.Event> started = new HashMap<>();
        for (MidiTrack.Event event : events) {
            int command = event.getCommand();
            int channel = event.getChannel();
            if (command == 0xc0) {
                programs[channel] = event.data1;
            } else if (command == 0x90 && event.data2 > 0) {
                // The key packs channel and note number. For example, channel 2 and note 60 give
                // 572. A second note-on for the same key before its note-off replaces the first
                // start, so the first note is not added.
                started.put(channel << 8 | event.data1, event);
            } else if (command == 0x80 || command == 0x90) {
                MidiTrack.Event start = started.remove(channel << 8 | event.data1);
                if (start != null) {
                    long startMillis = toMillis(tempos, resolution, start.tick);
                    // Integer division gives whole beats per minute: 60000000 / 500000 = 120.
                    int beatsPerMinute = 60000000 / tempos.floorEntry(start.tick).getValue();
                    // The start tick is rescaled from the file's resolution to
                    // Tick.TICKS_PER_BEAT; the duration is the difference of the two millisecond
                    // times.
                    song.add(new Note(start.tick * Tick.TICKS_PER_BEAT / resolution, startMillis,
                            toMillis(tempos, resolution, event.tick) - startMillis, channel, start.data1, start.data2,
                            programs[channel], beatsPerMinute));
                }
            }
        }
        return song;
    }

    /**
     * Each tempo span up to tick is summed at its own rate. With resolution 480, a tempo change to
     * 250000 at tick 480, and tick 960, the result is 480 × 500000 / 480 + 480 × 250000 / 480 =
     * 750000 µs, so 750 ms.
     */
    private static long toMillis(TreeMap<Long, Integer> tempos, int resolution, long tick) {
        double micros = 0;
        long last = 0;
        int microsPerBeat = DEFAULT_MICROS_PER_BEAT;
        // headMap includes a change at exactly tick; the final step then adds zero for it.
        for (Map.Entry<Long, Integer> tempo : tempos.headMap(tick, true).entrySet()) {
            micros += (double) (tempo.getKey() - last) * microsPerBeat / resolution;
            last = tempo.getKey();
            microsPerBeat = tempo.getValue();
        }
        micros += (double) (tick - last) * microsPerBeat / resolution;
        // Microseconds are rounded to the nearest millisecond only at the end, so rounding does
        // not build up across spans.
        return Math.round(micros / 1000);
    }
}
