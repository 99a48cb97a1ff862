/*
 * Shows the analysis of one question in a WebView page. The page address is built from the
 * question, section and class ids passed as arguments plus the user token. A JavaScript bridge
 * registered as "android" lets the page open a video screen with a URL it supplies.
 */
package com.gardelia.aiteacher.fragment.report;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.VideoActivity;
import com.gardelia.aiteacher.databinding.FragmentTopicSolutionBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseFragment;

/**
 * 报告分析：分析与解题思路：题目解析
 */
public class TopicSolutionFragment extends BaseFragment<FragmentTopicSolutionBinding> {

    private int classId;
    private String sectionId;
    private String questionId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        classId = bundle.getInt("class_id");
        sectionId = bundle.getString("section_id");
        questionId = bundle.getString("question_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_solution;
    }

    /**
     * Settings and the bridge are applied before loadUrl, so the page's scripts can reach the
     * "android" object from the first load.
     */
    @Override
    public void initView() {
        super.initView();
        initListener();
        initTopicView();
        mBinding.webView.addJavascriptInterface(new JsInterface(), "android");
        loadUrl();
    }


    /**
     * JavaScript must be enabled for the page and its bridge calls to work. Built-in zoom with
     * hidden controls keeps pinch zoom while showing no zoom buttons.
     */
    private void initTopicView() {
        WebSettings wSet = mBinding.webView.getSettings();
        wSet.setLoadWithOverviewMode(true);
        wSet.setJavaScriptEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setDomStorageEnabled(true);
        wSet.setAllowContentAccess(true);
        wSet.setSupportZoom(true);                  // 支持缩放
        wSet.setBuiltInZoomControls(true);  //启用内置缩放
        wSet.setDisplayZoomControls(false);//隐藏webview缩放按钮
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

    }

    /**
     * The question id, section id, class id and token are appended as query parameters inside the
     * page's hash route.
     */
    private void loadUrl() {
        String url = "https://h5.school.example/sh5index.html#/topicAnalyze?qids=" + questionId + "&sectionId=" + sectionId +
                "&classId=" + classId + "&token=" + UserInfoManager.getToken();
        mBinding.webView.loadUrl(url);
    }

    private void initListener() {
    }

    //JS与Android交互
    public class JsInterface {
        /**
         * Only methods with this annotation can be called from the page's JavaScript. The page
         * passes a video URL, and that URL is opened in VideoActivity.
         */
        @JavascriptInterface
        public void getQuesVideo(String url) {
            // 视频解析地址 url
            VideoActivity.start(mContext, url);
        }
    }

}
