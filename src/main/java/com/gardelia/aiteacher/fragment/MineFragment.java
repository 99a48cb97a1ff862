/*
 * Shows the teacher's profile tab: name, subjects, avatar, app version, and rows that open other
 * screens. User info is fetched through LoginApi with the stored token and kept in
 * userInfoResponse, so a recreated view reuses it without a request. Pull-to-refresh and
 * UpdateUserInfoEvent both trigger a fresh fetch. Success and failure both stop the refresh
 * spinner.
 */
package com.gardelia.aiteacher.fragment;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.activity.ClassAdminActivity;
import com.gardelia.aiteacher.activity.MyPenActivity;
import com.gardelia.aiteacher.activity.RuleSettingActivity;
import com.gardelia.aiteacher.activity.UserInfoActivity;
import com.gardelia.aiteacher.activity.WebViewActivity;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.databinding.FragmentMineBinding;
import com.gardelia.aiteacher.event.UpdateUserInfoEvent;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.UserInfoResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding> {
    /**
     * Last successful response. It is null until the first fetch succeeds, and a failed fetch
     * keeps the previous value.
     */
    private UserInfoResponse userInfoResponse;

    /**
     * Delivered on the main thread; the event's content is not read, it only triggers a new fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserInfoEvent event) {
        getUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        // A cached response is bound directly, so recreating the view does not hit the network.
        if (userInfoResponse == null) {
            getUserInfo();
        } else {
            dealUserInfoUi();
        }
        initListener();
        // Example: version name 1.2.0 is shown as V1.2.0.
        mBinding.tvVersionName.setText("V"+ AppUtils.getAppVersionName());

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("mine");
        // Resets the status bar to light font each time this tab is shown, undoing the dark font
        // ReportFragment sets in its own onResume.
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init();
    }

    private void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
            }
        });
        // The profile screen needs the loaded response; until then a toast is shown instead.
        mBinding.flUserContainer.setOnClickListener(view -> {
            if (userInfoResponse == null) {
                ToastUtils.showShort("用户信息加载失败，请稍后重试！");
                return;
            }
            UserInfoActivity.start(mContext, userInfoResponse);
        });
        mBinding.flMyPen.setOnClickListener(view -> {
            MyPenActivity.start(mContext);
        });
        mBinding.flMyCourse.setOnClickListener(view -> {
        });
        mBinding.flMyClass.setOnClickListener(view -> {
            ClassAdminActivity.start(mContext);
        });
        mBinding.flMyRule.setOnClickListener(view -> {
            RuleSettingActivity.start(mContext);
        });
        // Opens the same class admin screen as the class row.
        mBinding.tvShareClassCode.setOnClickListener(view -> {
            ClassAdminActivity.start(mContext);
        });
        // Both agreement rows open a web page in WebViewActivity with a title for the page.
        mBinding.flUserAgreement.setOnClickListener(view -> {
            WebViewActivity.start(mContext, "http://ai.app-host.example/sh5index.html#/agree", "用户协议");
        });
        mBinding.flPrivacyAgreement.setOnClickListener(view -> {
            WebViewActivity.start(mContext, "http://ai.app-host.example/sh5index.html#/privacy", "隐私协议");
        });
    }

    /**
     * Name and subjects come from the response, but the avatar is a fixed remote image, cropped to
     * a circle.
     */
    private void dealUserInfoUi() {
        mBinding.tvName.setText(userInfoResponse.username);
        mBinding.tvSubject.setText(userInfoResponse.subject_names);
        Glide.with(mContext).load("https://static-assets.example/img/mistake-icon.b39775ce.png")
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mBinding.ivAvatar);
    }

    private void getUserInfo() {
        CustomNetworkApi.getService(LoginApi.class).getUserInfo(UserInfoManager.getToken())
                .enqueue(new BaseCallback<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        userInfoResponse = response;
                        dealUserInfoUi();
                        // The spinner runs only after a pull, so it is cleared only when one is
                        // active; the first load never starts it.
                        if (mBinding.refreshLayout.isRefreshing()) {
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (mBinding.refreshLayout.isRefreshing()) {
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
