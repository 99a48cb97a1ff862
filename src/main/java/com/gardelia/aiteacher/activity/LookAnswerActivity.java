/*
 * Shows the answers for one section as a web page inside a WebView. The page address is built from
 * the section name and id passed in the Intent plus the stored login token, and initWebView loads
 * it. Page JavaScript can call getQuesVideo on the object registered as "android" to open
 * VideoActivity for a video id. The Back key walks the page history before leaving the screen, and
 * onDestroy tears the WebView down.
 */
package com.gardelia.aiteacher.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.databinding.ActivityLookAnswerBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseActivity;

public class LookAnswerActivity extends BaseActivity<ActivityLookAnswerBinding> {

    /**
     * Built from the Intent extras in onCreate and loaded in initWebView.
     */
    private String url;

    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("section_name");
        String id = getIntent().getStringExtra("section_id");
        // The name, id and token are appended as query parameters after the hash, as they arrive
        // and without encoding.
        url = "https://portal.example/sh5index.html#/main/lookAnswer?sectionId=" + id + "&sectionName=" + name + "&token=" + UserInfoManager.getToken();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_answer;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initWebView();
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);

        tvTitle.setText("查看答案");
        ivBack.setOnClickListener(v -> finish());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be enabled for the page to run and to reach the JsInterface bridge added
        // below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setSupportZoom(true);
        // Built-in zoom allows pinch zoom, and hiding the display controls keeps the on-screen
        // zoom buttons out of sight.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The mixed-content setting exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading dialog; onPageFinished and onReceivedError
                // both dismiss it.
                showLoadingDialog("正在加载...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The newer request-based overload forwards to the String version, so both API
                // levels share one set of rules.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // The two app schemes checked here are handed to an external app with
                    // ACTION_VIEW. If no app can take them, startActivity throws and the WebView
                    // receives false and handles the link itself.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                // Every other link is loaded in this same WebView, and returning true stops the
                // default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ToastUtils.showShort("网页加载错误，请稍后重试");
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Loads that hit a certificate error are cancelled rather than continued.
                handler.cancel();
            }
        });
        // Only methods marked @JavascriptInterface on JsInterface can be called from the page,
        // under the name "android".
        mBinding.webView.addJavascriptInterface(new JsInterface(), "android");
        mBinding.webView.loadUrl(url);
    }


    //与js交互时用到的方法，在js里直接调用的
    public class JsInterface {
        @JavascriptInterface
        public void getQuesVideo(String videoId) {
            // Opens VideoActivity with the video id the page supplied.
            VideoActivity.start(LookAnswerActivity.this, videoId);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mBinding.webView) {
            // clearCache(true) also removes the disk cache. The two version branches differ only
            // in whether the view is detached from its container before or after destroy.
            mBinding.webView.clearCache(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null != mBinding.llContainer) {
                    mBinding.llContainer.removeView(mBinding.webView);
                }
                mBinding.webView.removeAllViews();
                mBinding.webView.destroy();
            } else {
                mBinding.webView.removeAllViews();
                mBinding.webView.destroy();
                if (null != mBinding.llContainer) {
                    mBinding.llContainer.removeView(mBinding.webView);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one; otherwise default handling closes
        // the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转
     */
    public static void start(Context context, String sectionName, String sectionId) {
        // The extra keys here must match the ones read in onCreate.
        Intent intent = new Intent(context, LookAnswerActivity.class);
        intent.putExtra("section_name", sectionName);
        intent.putExtra("section_id", sectionId);
        context.startActivity(intent);
    }
}
