/*
 * Loading dialog with an optional message line, styled by CustomLoadingDialog, that neither back
 * nor an outside touch can cancel. The layout and the text view are set up only in onCreate, which
 * Dialog runs on the first show. Calling setContent before that point does nothing.
 */
package com.gardelia.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gardelia.baselibrary.R;

public class LoadingDialog extends Dialog {
    private TextView contentTv;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomLoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_view);
        findView();
        initDialog();
    }

    private void findView() {
        contentTv = findViewById(R.id.dialog_content_tv);
    }

    private void initDialog() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Makes the whole window slightly translucent: an alpha of 0.9 means 90% opaque.
        params.alpha = 0.9f;
        getWindow().setAttributes(params);
    }


    /**
     * 设置Content内容
     */
    public void setContent(String content) {
        // Null keeps the previous text but still hides the view, and an empty string hides it too.
        if (contentTv != null) {
            if (content != null) {
                contentTv.setText(content);
            }
            contentTv.setVisibility(TextUtils.isEmpty(content)? View.GONE : View.VISIBLE);
        }
    }

    /*
     * back 键关闭loading 窗口，其他按键一律拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all keys are consumed. Back dismisses the dialog directly
        // even though it is not cancelable, and because this is dismiss, not cancel, no cancel
        // listener runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //为了可以关闭Loading dialog 子dialog暂不支持back 键盘取消
                if (isShowing()) {
                    dismiss();
                }
                break;
            default:
                break;
        }
        return true;

    }

}
