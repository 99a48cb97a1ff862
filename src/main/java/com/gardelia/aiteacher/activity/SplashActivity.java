/*
 * Asks for location and storage permissions at launch, then after a two-second delay opens the
 * login screen or the main screen depending on whether a token is saved. onCreate starts
 * checkPermission; the combined request grants only when all three permissions are granted, and
 * only that case leads to dealUserInfo. A denial shows a toast and leaves the splash open.
 */
package com.gardelia.aiteacher.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.databinding.ActivitySplashBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {


    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermission();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 判断登录信息
     */
    final void dealUserInfo() {
        // An empty saved token means no logged-in user; finish afterwards removes the splash so
        // back does not return to it.
        if (StringUtils.isEmpty(UserInfoManager.getToken())) {
            LoginActivity.start(this);
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one result for all three permissions, so a single refused
        // permission takes a denial branch.
        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                // 用户同意授权
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dealUserInfo();
                    }
                }, 2000);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝权限申请
                ToastUtils.showShort("拒绝权限将导致功能不可用!");
            } else {
                // 用户拒绝权限申请，并选择不再提醒
                ToastUtils.showShort("请前往设置中允许权限!");

            }
        });

    }

    @Override
    public void initStatusBar() {
        // 重置沉浸式状态并隐藏状态栏和导航栏
        ImmersionBar.with(this)
                .reset()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        setTheme(R.style.Launcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


}
