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
            return status < 0xf0 ? status & 0xf0 : status;
        }
    }

    private final byte[] data;
    private final List<Event> events = new ArrayList<>();

    MidiTrack(byte[] data) {
        this.data = data;
        int i = 0;
        int running = 0;
        long tick = 0;
        while (i < data.length) {
            long delta = 0;
            int b;
            do {
                b = data[i++] & 0xff;
                delta = (delta << 7) | (b & 0x7f);
            } while ((b & 0x80) != 0);
            tick += delta;
            int status = data[i] & 0xff;
            if (status >= 0x80) {
                i++;
            } else {
                status = running;
            }
            if (status == 0xff || status == 0xf0 || status == 0xf7) {
                int type = status == 0xff ? data[i++] & 0xff : 0;
                int length = 0;
                do {
                    b = data[i++] & 0xff;
                    length = (length << 7) | (b & 0x7f);
                } while ((b & 0x80) != 0);
                byte[] meta = new byte[length];
                System.arraycopy(data, i, meta, 0, length);
                i += length;
                events.add(new Event(tick, status, type, 0, meta));
            } else {
                running = status;
                int command = status & 0xf0;
                int data1 = data[i++] & 0x7f;
                int data2 = command == 0xc0 || command == 0xd0 ? 0 : data[i++] & 0x7f;
                events.add(new Event(tick, status, data1, data2, null));
            }
        }
    }

    byte[] getData() {
        return data;
    }

    public List<Event> getEvents() {
        return Collections.unmodifiableList(events);
    }

    public long getLengthInTicks() {
        return events.isEmpty() ? 0 : events.get(events.size() - 1).tick;
    }

    /**
     * The channels this track's note events play on.
     */
    public Set<Integer> getChannels() {
        Set<Integer> channels = new TreeSet<>();
        for (Event event : events) {
            if (event.getCommand() == 0x90 || event.getCommand() == 0x80) {
                channels.add(event.getChannel());
            }
        }
        return channels;
    }
}
