/*
 * Variant of MyCustomDialog that, on each show, docks the window to the bottom of the screen at
 * full width with the main_menu_animStyle animation. It then shows through its parent, with the
 * same optional hiding of the navigation bar.
 */
package com.gardelia.baselibrary.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gardelia.baselibrary.R;

public class MyBottomDialog extends MyCustomDialog {

    public MyBottomDialog(Context context, int viewId) {
        super(context, viewId);
    }

    @Override
    public void show() {
        //防止多次show
        if (isShowing()) {
            return;
        }
        // The bottom placement and animation always apply; hideNavAndStateBar only decides
        // whether the navigation bar is hidden.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        if (hideNavAndStateBar) {
            //设置隐藏虚拟按键
            focusNotAle(window);
            // super.show() is MyCustomDialog.show, which repeats the focus-flag and navigation-bar
            // steps around its own Dialog.show call.
            super.show();
            hideNavigationBar(window);
            clearFocusNotAle(window);
        } else {
            super.show();
        }
    }
}
