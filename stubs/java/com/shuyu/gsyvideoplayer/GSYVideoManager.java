package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: owns the one MediaPlayer that plays at a time.
 */
public class GSYVideoManager {
    private static MediaPlayer sPlayer;

    /**
     * Releases the current player, if any, and makes a new one for the next video.
     */
    public static synchronized MediaPlayer newPlayer() {
        releaseAllVideos();
        sPlayer = new MediaPlayer();
        return sPlayer;
    }

    public static synchronized void releaseAllVideos() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}
