/*
 * Shows a web page under a title bar. start() passes the url and title as extras, and onCreate
 * reads them. initView fills in the title bar, configures the WebView and loads the url. Links
 * clicked in the page keep loading in this same WebView.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.databinding.ActivityPdfWebBinding;
import com.gardelia.baselibrary.base.BaseActivity;

public class WebViewActivity extends BaseActivity<ActivityPdfWebBinding> {

    private String url;
    private String title;

    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText(title);
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        // Wide viewport with overview mode scales the page to fit the screen width; LOAD_NO_CACHE
        // makes every load fetch from the network.
        mBinding.webview.getSettings().setUseWideViewPort(true);
        mBinding.webview.getSettings().setLoadWithOverviewMode(true);
        mBinding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loading the url here and returning true keeps each clicked link inside this WebView
        // instead of handing it to another app.
        mBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mBinding.webview.getSettings().setJavaScriptEnabled(true);

        // The url comes from the "url" extra read in onCreate, under the same key that start()
        // writes.
        mBinding.webview.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_web;
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
