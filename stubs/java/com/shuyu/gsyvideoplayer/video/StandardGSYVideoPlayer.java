/*
 * Plays through a MediaPlayer from GSYVideoManager.newPlayer, which releases any earlier one, and
 * renders it to a Surface made from the TextureView; startPlayLogic and onSurfaceTextureAvailable
 * each attach the surface if the other has already run, so either order works. Playback starts
 * once the player is prepared, the end of playback calls onAutoComplete with the url and title,
 * errors are swallowed, and a failing data source leaves player null, so taps then do nothing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.IOException;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a TextureView played by the shared
 * android.media.MediaPlayer of GSYVideoManager, a top bar with back button and title, and a
 * fullscreen button in the bottom corner. Tapping the video pauses or resumes it. The cache flag
 * of setUp is not used (it streams).
 */
public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleView;
    private VideoAllCallBack videoAllCallBack;
    private String url;
    private String title;
    private MediaPlayer player;
    private Surface surface;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(v -> {
            if (player != null && player.isPlaying()) {
                player.pause();
            } else if (player != null) {
                player.start();
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        topBar.addView(backButton);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Starts loading the url given to setUp; playback begins when it is prepared.
     */
    public void startPlayLogic() {
        player = GSYVideoManager.newPlayer();
        final String playUrl = url;
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> {
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(playUrl, title);
            }
        });
        // Handled here, so an error does not end in onCompletion as if the video had finished.
        player.setOnErrorListener((mp, what, extra) -> true);
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(playUrl);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            GSYVideoManager.releaseAllVideos();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player itself may already be released by GSYVideoManager.releaseAllVideos.
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
