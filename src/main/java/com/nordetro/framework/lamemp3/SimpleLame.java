package com.nordetro.framework.lamemp3;

/**
 * Native encoder wrapper. Call init before encode, flush once at the end for remaining data, then
 * close to free native memory.
 */
public class SimpleLame {

    /**
     * Same as the full init with quality 7.
     */
    public static void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate) {
        init(inSamplerate, outChannel, outSamplerate, outBitrate, 7);
    }

    /**
     * 初始化
     *
     * @param inSamplerate  输入采样率
     * @param outChannel    输出声道数
     * @param outSamplerate 输出采样率
     * @param outBitrate    输出比特率
     * @param quality       音频录制质量
     */
    public static native void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate, int quality);

    /**
     * 编码
     *
     * @param buffer_l 左声道数据, PCM 数据
     * @param buffer_r 右声道数据, PCM 数据
     * @param samples  每个声道的采样大小
     * @param mp3buf   编码后的音频数据
     * @return 编码的字节数
     */
    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    /**
     * 将剩余的音频数据编码到 mp3buf 中
     *
     * @param mp3buf 编码后的音频数据
     * @return 写入的字节数
     */
    public static native int flush(byte[] mp3buf);

    /**
     * 释放内存
     */
    public static native void close();

}
