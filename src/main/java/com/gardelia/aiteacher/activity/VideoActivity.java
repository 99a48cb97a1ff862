/*
 * Plays one video full screen. start() puts a video id into the launching Intent, and onCreate
 * reads it back into videoId. initView sets up the GSY player and then asks ReportApi for the
 * video's details. When that request succeeds, the returned url and title go to the player and
 * playback starts; when it fails, the error message is shown as a toast. onDestroy releases all
 * GSY videos, so playback does not go on after the screen is gone.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.databinding.ActivityVideoBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.VideoInfoResponse;
import com.gardelia.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class VideoActivity extends BaseActivity<ActivityVideoBinding> {


    /**
     * Read from the "video_id" extra; it is null if the launcher gave none, and it is passed as-is
     * to getVideoInfo.
     */
    private String videoId;

    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoId = getIntent().getStringExtra("video_id");
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Resets ImmersionBar and hides the system bars, so the player has the whole screen.
        ImmersionBar.with(this)
                .reset().hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        setTheme(R.style.Launcher);
    }

    @Override
    protected void initView() {
        super.initView();
        GSYVideoType.enableMediaCodec();
        GSYVideoType.enableMediaCodecTexture();  //同时启动了mediacodec硬解和surfacetexture渲染
        initVideo();
        getVideoInfo();
    }

    private void initVideo() {
        // The fullscreen toggle is hidden, and the player's own back button is routed to the
        // activity's back handling.
        mBinding.player.getFullscreenButton().setVisibility(View.GONE);

        // Only completion is overridden, and it only logs, so the activity stays open after the
        // video ends.
        mBinding.player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                LogUtils.d("播放完成");
            }
        });

        mBinding.player.getBackButton().setOnClickListener(v -> onBackPressed());
    }

    //获取视频相关信息
    private void getVideoInfo() {
        // Needs videoId already stored by onCreate plus the current token; the player has nothing
        // to play until onSuccess supplies a url.
        CustomNetworkApi.getService(ReportApi.class)
                .getVideoInfo(videoId, UserInfoManager.getToken())
                .enqueue(new BaseCallback<VideoInfoResponse>() {
                    @Override
                    public void onSuccess(VideoInfoResponse result) {
                        // The second argument of setUp turns on GSY's cache-while-playing;
                        // startPlayLogic then starts playback at once.
                        mBinding.player.setUp(result.url, true, result.title);
                        mBinding.player.startPlayLogic();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared GSYVideoManager playback when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    /**
     * The "video_id" key written here must match the key onCreate reads.
     */
    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("video_id", videoId);
        context.startActivity(intent);
    }
}
