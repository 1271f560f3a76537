package com.lantetia.midiplayer.leff.midi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * One MTrk chunk of a MIDI file: its bytes as read, and its events with absolute ticks.
 */
public class MidiTrack {

    /**
     * A channel event (status 0x80..0xEF), a meta event (status 0xFF, type in data1) or a system
     * exclusive one (0xF0/0xF7), at an absolute tick.
     */
    public static class Event {
        public final long tick;
        public final int status;
        public final int data1;
        public final int data2;
        public final byte[] meta;

        Event(long tick, int status, int data1, int data2, byte[] meta) {
            this.tick = tick;
            this.status = status;
            this.data1 = data1;
            this.data2 = data2;
            this.meta = meta;
        }

        public int getChannel() {
            return status & 0x0f;
        }

        public int getCommand() {
            // Channel statuses lose their channel: 0x93 gives command 0x90 and channel 3. Statuses
            // from 0xF0 up are returned whole.
            return status < 0xf0 ? status & 0xf0 : status;
        }
    }

    private final byte[] data;
    private final List<Event> events = new ArrayList<>();

    private int position;

    MidiTrack(byte[] data) {
        this.data = data;
        int running = 0;
        long tick = 0;
        while (position < data.length) {
            tick += readVarLen();
            // A byte below 0x80 is already data: running status reuses the last channel status,
            // and position stays put.
            int status = data[position] & 0xff;
            if (status >= 0x80) {
                position++;
            } else {
                status = running;
            }
            // Meta and system exclusive events carry a length-prefixed body and never set running
            // status.
            if (status == 0xff || status == 0xf0 || status == 0xf7) {
                int type = status == 0xff ? data[position++] & 0xff : 0;
                int length = (int) readVarLen();
                byte[] meta = new byte[length];
                System.arraycopy(data, position, meta, 0, length);
                position += length;
                events.add(new Event(tick, status, type, 0, meta));
            } else {
                running = status;
                int command = status & 0xf0;
                int data1 = data[position++] & 0x7f;
                // Program change and channel pressure carry one data byte; the other channel
                // events carry two.
                int data2 = command == 0xc0 || command == 0xd0 ? 0 : data[position++] & 0x7f;
                events.add(new Event(tick, status, data1, data2, null));
            }
        }
    }

    /** A variable-length quantity: seven bits a byte, the top bit set on all but the last. */
    private long readVarLen() {
        // Example: the bytes 0x81 0x00 give 128.
        long value = 0;
        int b;
        do {
            b = data[position++] & 0xff;
            value = (value << 7) | (b & 0x7f);
        } while ((b & 0x80) != 0);
        return value;
    }

    byte[] getData() {
        return data;
    }

    public List<Event> getEvents() {
        return Collections.unmodifiableList(events);
    }

    public long getLengthInTicks() {
        // Deltas are never negative, so the last event has the largest tick.
        return events.isEmpty() ? 0 : events.get(events.size() - 1).tick;
    }

    /**
     * The channels this track's note events play on.
     */
    public Set<Integer> getChannels() {
        Set<Integer> channels = new TreeSet<>();
        for (Event event : events) {
            // Only note-on and note-off events count.
            if (event.getCommand() == 0x90 || event.getCommand() == 0x80) {
                channels.add(event.getChannel());
            }
        }
        return channels;
    }
}
