/*
 * Reads the whole file at construction: the header fields, then trackCount chunks, each read in
 * full and parsed by MidiTrack if it carries the track id. Tracks can be removed. writeToFile
 * builds a new header with length 6 and the count of remaining tracks, followed by each track's
 * bytes as read.
 */
package com.lantetia.midiplayer.leff.midi;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A standard MIDI file: the header's format and resolution, and its tracks in file order.
 */
public class MidiFile {

    private final int type;
    private final int resolution;
    private final ArrayList<MidiTrack> tracks = new ArrayList<>();

    public MidiFile(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The first four bytes must match the header id the writer emits, or the file is
            // rejected.
            if (in.readInt() != 0x4d546864) {
                throw new IOException("Not a MIDI file: " + file);
            }
            int headerLength = in.readInt();
            type = in.readUnsignedShort();
            int trackCount = in.readUnsignedShort();
            resolution = in.readUnsignedShort();
            // The three shorts just read are 6 of headerLength's bytes; any extra header bytes are
            // skipped.
            in.skipBytes(headerLength - 6);
            for (int i = 0; i < trackCount; i++) {
                int id = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                // Chunks with another id are read and dropped but still use one of trackCount's
                // slots, so fewer tracks than the header states may be kept.
                if (id == 0x4d54726b) {
                    tracks.add(new MidiTrack(data));
                }
            }
        }
    }

    public int getResolution() {
        return resolution;
    }

    public List<MidiTrack> getTracks() {
        return tracks;
    }

    /**
     * Later tracks shift down one index.
     */
    public void removeTrack(int index) {
        tracks.remove(index);
    }

    public void writeToFile(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0x4d546864);
        out.writeInt(6);
        // More than one track forces at least format 1, and one or no track writes format 0: a
        // format-0 file left with two tracks writes 1, and a format-2 file cut to one track writes
        // 0.
        out.writeShort(tracks.size() > 1 ? Math.max(type, 1) : 0);
        out.writeShort(tracks.size());
        out.writeShort(resolution);
        for (MidiTrack track : tracks) {
            out.writeInt(0x4d54726b);
            out.writeInt(track.getData().length);
            out.write(track.getData());
        }
        // The whole file is built in memory first, so nothing is opened or written until every
        // chunk is ready.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(bytes.toByteArray());
        }
    }
}
