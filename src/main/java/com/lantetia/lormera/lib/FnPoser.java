package com.lantetia.lormera.lib;

import com.lantetia.lormera.audio.CompandParamter;
import com.lantetia.lormera.audio.ReverbParam;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Thin static facade over the native library; the wrappers pass arguments straight through, so
 * effect ids and buffers must match what the native side expects.
 */
public class FnPoser {

    static{
        // Runs once when the class is first loaded; every native method below fails with
        // UnsatisfiedLinkError if this library cannot be loaded.
        System.loadLibrary("fn-lib");
    }

    public static boolean initReverbEffect(int effectId, double gain, int chnnels, int sample_rate, int length, int offset, int sample, int songPitch,int inSongPitch){
        return initSoxAudio(effectId,gain,chnnels,sample_rate,length,offset,sample,songPitch,inSongPitch);
    }

    public static short[] doReverProcess(short[] inBuffer, int effectId){
        return process(inBuffer,effectId);
    }

    public static boolean _initEqualizerEffect(int effectId, double gain, int chnnels, float[][] bands_attributes){
        return initEqualizerEffect(effectId,gain,chnnels,bands_attributes);
    }

    public static short[] doEqualProcess(short[] inBuffer, int effectId){
        return equalProcess(inBuffer,effectId);
    }

    public static short[] toShortArray(byte[] data){

        // Big-endian decode: two bytes form one sample, and an odd trailing byte is dropped, e.g.
        // 5 bytes give 2 shorts.
        short[] values = new short[data.length>>1];
        // The high byte keeps its sign through the shift while the low byte is masked, so bytes
        // 0xFF,0x80 give (short)0xFF80 = -128.
        for (int i=0;i<values.length;i++)
            values[i] = (short) (
                            (data[i*2]<<8)| //move to high byte
                            (data[(i*2)+1]&0xFF) //0xFF as mask of low byte
                    );
        return values;
    }

    /**
     * Big-endian encode, the inverse of toShortArray: each short becomes high byte then low byte,
     * so output length is twice the input.
     */
    public static byte[] toByteArray(short[] data){
        byte[] datas = new byte[data.length<<1];
        for (int i=0;i<data.length;i++) {
            datas[i<<1] =(byte)(data[i]>>8);
            datas[(i<<1)+1] = (byte)(data[i]>>0);
        }
        return datas;
    }

    /**
     * Little-endian counterpart of toShortArray; null input returns null, and an odd final byte is
     * ignored because size rounds down.
     */
    public static short[] bytesToShort(byte[] byteArray)
    {
        if (byteArray == null) {
            return null;
        }
        ShortBuffer shortBuffer = ByteBuffer.wrap(byteArray, 0, byteArray.length)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer();
        int size = byteArray.length / 2;
        short[] shortArray = new short[size];
        shortBuffer.get(shortArray, 0, size);
        return shortArray;
    }

    /**
     * Little-endian inverse of bytesToShort; use the same byte order on both sides or samples come
     * back byte-swapped.
     */
    public static byte[] shortsToByte(short[] data){
        if (data == null) {
            return null;
        }
        byte[] buffer = new byte[data.length * 2];
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .put(data);
        return buffer;
    }



    //混响
    public static native boolean changeReverbParam(int effectId, double gain, int chnnels, int sample_rate, int length,
                                              int offset, int sample ,int songPitch,int inSongPitch);
    public static native boolean initSox();
    private static native boolean initSoxAudio(int effectId, double gain, int chnnels, int sample_rate, int length,
                                           int offset, int sample ,int songPitch,int inSongPitch);
    private static native short[] process(short[] inBuffer, int effectId);
    public static native boolean isInitReverb();
    public static native void soxAudio(String input, String output);
    public static native void destoryEqualChain();
    public static native void destoryEqual();

    //均衡器
    public static native boolean initEqualizerEffect(int effectId, double gain, int chnnels, float[][] bands_attributes);
    private static native short[] equalProcess(short[] inBuffer, int effectId);

    public static native void destory();
    public static native void soxMergeFile(String input1, String input2,ReverbParam reverbParam,float[][] reverbBands,List<CompandParamter> companDs,float[][] equalBands);

    //压缩
    public static native boolean initCompandEffect(int effectId, double gain, int chnnels, float param1, float param2,
                                                   int param3, ArrayList<Integer> points, int doEffectPosition);
    public static native boolean isInitCompand();
    public static native short[] processCompand(short[] data, int effectId);
    //变声
    public static native boolean initChannelsEffect(int effectId, double gain, int chnnels);
    public static native boolean isInitChannels();
    public static native short[] processChannels(short[] data, int effectId);

    //前置均衡器
    public static native boolean initFrontEqualizerEffect(int effectId, double gain, int chnnels, float[][] bands_attributes);
    private static native short[] processFrontEqualizer(short[] inBuffer, int effectId);
    public static native void destroyFrontEqualizerChain();
    public static native void destroyFrontEqualizer();

}
