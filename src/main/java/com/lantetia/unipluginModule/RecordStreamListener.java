/*
 * Callback that receives a byte buffer together with a width and height.
 */
package com.lantetia.unipluginModule;

public interface RecordStreamListener {
    void recordOfByte(byte[] data, int width, int height);
}
