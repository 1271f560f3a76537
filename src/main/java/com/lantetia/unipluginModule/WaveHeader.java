/*
 * Lays the fields out little-endian in a 44-byte buffer in the fixed order of a canonical
 * RIFF/WAVE header, with the chunk ids written as ASCII. Nothing is derived here: the caller sets
 * fileLength, the byte rate, block align and data length consistently, and a field left unset
 * writes zero.
 */
package com.lantetia.unipluginModule;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The 44-byte RIFF/WAVE header of a PCM file, written from the fields as set.
 */
public class WaveHeader {
    public int fileLength;
    public int FmtHdrLeth;
    public short FormatTag;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;
    public int DataHdrLeth;

    public byte[] getHeader() throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(fileLength);
        header.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(FmtHdrLeth);
        header.putShort(FormatTag).putShort(Channels).putInt(SamplesPerSec).putInt(AvgBytesPerSec);
        header.putShort(BlockAlign).putShort(BitsPerSample);
        header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(DataHdrLeth);
        return header.array();
    }
}
