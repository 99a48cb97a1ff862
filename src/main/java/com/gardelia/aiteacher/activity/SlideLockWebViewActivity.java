/*
 * Shows a web-based slide verification page in a WebView and passes its result back through
 * EventBus. The page calls getSlideData on the object exposed to JavaScript as "android"; the JSON
 * string it passes is parsed into a SlideLockEvent, posted, and the screen closes. Navigation
 * stays inside the WebView and goes only to https pages on the host of SLIDE_URL.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.databinding.ActivitySlideLockBinding;
import com.gardelia.aiteacher.event.SlideLockEvent;
import com.gardelia.baselibrary.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class SlideLockWebViewActivity extends BaseActivity<ActivitySlideLockBinding> {
    private static final String SLIDE_URL = "https://ai.edu-platform.example/sh5index.html#/androidSlide";

    /**
     * Compares only scheme and host, ignoring case, so any path or fragment on that host passes;
     * an http link to the same host fails on the scheme, and a URL with no host returns false.
     */
    private static boolean isSlidePageUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(SLIDE_URL);
        return "https".equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText("滑动验证");
        ivBack.setOnClickListener(v -> finish());
    }


    @Override
    protected void initView() {
        super.initView();
        initTitle();
        mBinding.webview.getSettings().setUseWideViewPort(true);
        mBinding.webview.getSettings().setLoadWithOverviewMode(true);
        mBinding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 链接在当前WebView中打开
                if (isSlidePageUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so the page can find the "android" object when its scripts
        // run.
        mBinding.webview.addJavascriptInterface(new JsInterface(), "android");
        mBinding.webview.loadUrl(SLIDE_URL);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; the activity only handles it when there
        // is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.webview.canGoBack()) {
            mBinding.webview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public class JsInterface {
        @JavascriptInterface
        public void getSlideData(String data) {
            SlideLockEvent slideLockEvent = JSON.parseObject(data,SlideLockEvent.class);
            EventBus.getDefault().post(slideLockEvent);
            finish();

        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SlideLockWebViewActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_slide_lock;
    }
}
