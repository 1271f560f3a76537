package com.lantetia.midiplayer.afs.musicianeer.song;

/**
 * One note of a song: when it starts (in Tick units and in milliseconds), how long it lasts, and
 * the channel, key, velocity, program and tempo it plays with. Notes sort by start, then channel,
 * then key.
 */
public class Note implements Comparable<Note> {

    private final long tick;
    /**
     * Milliseconds from the song's start, while tick is in Tick units; only tick takes part in the
     * order.
     */
    private final long startMillis;
    private final long durationMillis;
    private final int channel;
    private final int midiNote;
    private final int velocity;
    private final int program;
    private final int beatsPerMinute;

    public Note(long tick, long startMillis, long durationMillis, int channel, int midiNote, int velocity, int program,
                int beatsPerMinute) {
        this.tick = tick;
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
        this.channel = channel;
        this.midiNote = midiNote;
        this.velocity = velocity;
        this.program = program;
        this.beatsPerMinute = beatsPerMinute;
    }

    /**
     * Only tick, channel and key are compared, so in a TreeSet two notes sharing all three count
     * as one and the later add is dropped.
     */
    @Override
    public int compareTo(Note other) {
        int order = Long.compare(tick, other.tick);
        if (order == 0) {
            order = Integer.compare(channel, other.channel);
        }
        return order != 0 ? order : Integer.compare(midiNote, other.midiNote);
    }

    public long getTick() {
        return tick;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public int getChannel() {
        return channel;
    }

    public int getMidiNote() {
        return midiNote;
    }

    public int getVelocity() {
        return velocity;
    }

    public int getProgram() {
        return program;
    }

    public int getBeatsPerMinute() {
        return beatsPerMinute;
    }
}
