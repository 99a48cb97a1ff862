/*
 * Shows the popup content in a PopupWindow dropped below atView, which setPopupInfo must have set
 * before show; with hasShadowBg the window behind is dimmed by half through FLAG_DIM_BEHIND.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for XPopup's BasePopupView: the popup's content, shown in a PopupWindow below the view
 * it is attached to. Touching outside dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {
    private View atView;
    private int offsetY;
    private boolean hasShadowBg;
    private PopupWindow window;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setPopupInfo(View atView, int offsetY, boolean hasShadowBg) {
        this.atView = atView;
        this.offsetY = offsetY;
        this.hasShadowBg = hasShadowBg;
    }

    /**
     * Builds the content, once, before the first show.
     */
    protected abstract void onCreate();

    public BasePopupView show() {
        if (atView == null) {
            throw new IllegalArgumentException("atView() must be called before show()!");
        }
        if (window != null && window.isShowing()) {
            return this;
        }
        if (getChildCount() == 0) {
            onCreate();
        }
        window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAsDropDown(atView, 0, offsetY);
        if (hasShadowBg) {
            View root = window.getContentView().getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
        }
        return this;
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
