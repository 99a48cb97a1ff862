package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's VideoAllCallBack, reduced to the event the app listens for.
 */
public interface VideoAllCallBack {

    /**
     * Playback reached the end; objects holds the title given to setUp.
     */
    void onAutoComplete(String url, Object... objects);
}
