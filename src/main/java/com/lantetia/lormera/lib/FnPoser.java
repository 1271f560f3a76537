/*
 * Gives Java code access to native audio routines in the fn-lib library, and converts PCM samples
 * between byte arrays and 16-bit short arrays. The static initializer loads the library when the
 * class is first initialized, so no native method can run before that load succeeds. Four public
 * wrappers forward their arguments unchanged to native methods; three of those natives are private
 * and can be reached only through the wrappers. The converter pairs differ in byte order:
 * toShortArray and toByteArray are big-endian, while bytesToShort and shortsToByte are
 * little-endian.
 */
package com.lantetia.lormera.lib;

import com.lantetia.lormera.audio.CompandParamter;
import com.lantetia.lormera.audio.ReverbParam;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

public class FnPoser {

    static{
        // If the library can't be found, class initialization fails with an UnsatisfiedLinkError
        // and the class can't be used afterwards.
        System.loadLibrary("fn-lib");
    }

    /**
     * The return value comes straight from the private native initSoxAudio.
     */
    public static boolean initReverbEffect(int byteRate, double sampleRate, int sampleBytes, int reverberance, int damping, int roomScale, int stereoDepth, int preDelay,int wetGain){
        return initSoxAudio(byteRate,sampleRate,sampleBytes,reverberance,damping,roomScale,stereoDepth,preDelay,wetGain);
    }

    /**
     * The private native process is reachable only through this method; count is passed through
     * unchanged.
     */
    public static short[] doReverProcess(short[] inBuffer, int count){
        return process(inBuffer,count);
    }

    public static boolean _initEqualizerEffect(int byteRate, double sampleRate, int sampleBytes, float[][] bands_attributes){
        return initEqualizerEffect(byteRate,sampleRate,sampleBytes,bands_attributes);
    }

    public static short[] doEqualProcess(short[] inBuffer, int count){
        return equalProcess(inBuffer,count);
    }

    /**
     * Each pair of bytes becomes one sample, high byte first. The length is halved with a shift,
     * so an odd trailing byte is ignored; for example, 5 bytes give 2 samples.
     */
    public static short[] toShortArray(byte[] data){

        short[] values = new short[data.length>>1];
        // The low byte is masked with 0xFF so its sign extension can't set high bits. Bytes 0x01,
        // 0x80 give 0x0180 = 384; unmasked, 0x80 would widen to 0xFFFFFF80 and the result would be
        // -128. The cast to short keeps only 16 bits.
        for (int i=0;i<values.length;i++)
            values[i] = (short) (
                            (data[i*2]<<8)| //move to high byte
                            (data[(i*2)+1]&0xFF) //0xFF as mask of low byte
                    );
        return values;
    }

    /**
     * This is the inverse of toShortArray, high byte first: 0x0180 becomes 0x01, 0x80. Each byte
     * cast keeps only the low 8 bits of the shifted value.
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
     * This is the little-endian counterpart of toShortArray, so bytes 0x01, 0x80 give 0x8001 =
     * -32767. Null input returns null, and an odd trailing byte is dropped.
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
     * This is the inverse of bytesToShort, so -32767 becomes 0x01, 0x80. Null input returns null.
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
    public static native boolean changeReverbParam(int byteRate, double sampleRate, int sampleBytes, int reverberance, int damping,
                                              int roomScale, int stereoDepth ,int preDelay,int wetGain);
    public static native boolean initSox();
    private static native boolean initSoxAudio(int byteRate, double sampleRate, int sampleBytes, int reverberance, int damping,
                                           int roomScale, int stereoDepth ,int preDelay,int wetGain);
    private static native short[] process(short[] inBuffer, int count);
    public static native boolean isInitReverb();
    public static native void soxAudio(String input, String output);
    public static native void destoryEqualChain();
    public static native void destoryEqual();

    //均衡器
    public static native boolean initEqualizerEffect(int byteRate, double sampleRate, int sampleBytes, float[][] bands_attributes);
    private static native short[] equalProcess(short[] inBuffer, int count);

    public static native void destory();
    public static native void soxMergeFile(String input1, String input2,ReverbParam reverbParam,float[][] reverbBands,List<CompandParamter> companDs,float[][] equalBands);

    //压缩
    public static native boolean initCompandEffect(int byteRate, double sampleRate, int sampleBytes, float attack, float decay,
                                                   int softKnee, ArrayList<Integer> points, int gain);
    public static native boolean isInitCompand();
    public static native short[] processCompand(short[] data, int count);
    //变声
    public static native boolean initChannelsEffect(int byteRate, double sampleRate, int sampleBytes);
    public static native boolean isInitChannels();
    public static native short[] processChannels(short[] data, int count);

    //前置均衡器
    public static native boolean initFrontEqualizerEffect(int byteRate, double sampleRate, int sampleBytes, float[][] bands_attributes);
    private static native short[] processFrontEqualizer(short[] inBuffer, int count);
    public static native void destroyFrontEqualizerChain();
    public static native void destroyFrontEqualizer();

}
