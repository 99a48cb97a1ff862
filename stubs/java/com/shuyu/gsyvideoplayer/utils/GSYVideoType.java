package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoType: global playback switches. The stand-in player plays
 * with android.media.MediaPlayer, which picks its (hardware) decoders itself and always renders
 * onto a TextureView, so these switches are only recorded.
 */
public class GSYVideoType {
    private static boolean mediaCodec;
    private static boolean mediaCodecTexture;

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static void enableMediaCodecTexture() {
        mediaCodecTexture = true;
    }
}
