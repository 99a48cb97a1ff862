/*
 * Dialog that wraps a given view or inflated layout in a LinearLayout inside an untitled,
 * transparent window, and by default hides the navigation bar while it is shown. show() marks the
 * window non-focusable, shows it, hides the navigation bar, then makes the window focusable again.
 * A visibility listener re-applies system UI flags whenever they change. findViewById searches the
 * wrapped view rather than the window.
 */
package com.gardelia.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class MyCustomDialog extends Dialog {

    protected Context context;
    protected boolean hideNavAndStateBar = true;
    private View layoutView;

    public MyCustomDialog(Context context, int layoutId) {
        this(context, View.inflate(context, layoutId, null));
    }

    public MyCustomDialog(Context context, View view) {
        this(context);
        this.context = context;
        layoutView = view;
        // requestFeature has to run before setContentView, which is why it comes first here.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutView(view);
        setContentView(view);
    }

    public MyCustomDialog(Context context) {
        // Uses the platform Theme_Dialog; the other two constructors call this one first.
        super(context, android.R.style.Theme_Dialog);
    }

    private View getLayoutView(View view) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // The wrapper holds the view at its wrapped size, replacing any layout params the view
        // already had.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(view);
        return linearLayout;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Dialogs built with the context-only constructor have no layoutView and fall back to
        // Dialog's own lookup.
        if (layoutView == null) {
            return super.findViewById(id);
        }
        return layoutView.findViewById(id);
    }

    /**
     * 设置是否显示在其他应用上面
     */
    public void allowShowOverOtherApp() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            // O and later need TYPE_APPLICATION_OVERLAY for a window drawn over other apps, while
            // older versions use TYPE_SYSTEM_ALERT; both need the overlay permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }
    }

    /**
     * @param hideNavAndStateBar 是否隐藏虚拟按键和状态栏
     */
    public void hideNavAndStateBar(boolean hideNavAndStateBar) {
        this.hideNavAndStateBar = hideNavAndStateBar;
    }

    /**
     * 是否隐藏虚拟按键和状态栏
     *
     * @return
     */
    public boolean isHideNavAndStateBar() {
        return hideNavAndStateBar;
    }

    @Override
    public void show() {
        //防止多次show
        if (isShowing()) {
            return;
        }
        if (hideNavAndStateBar) {
            Window window = getWindow();
            //设置隐藏虚拟按键
            focusNotAle(window);
            super.show();
            hideNavigationBar(window);
            // Clearing the flag last makes the dialog focusable again so it can take key input.
            clearFocusNotAle(window);
        } else {
            super.show();
        }
    }

    //隐藏虚拟按键时不会自动隐藏,需设置该FLAG
    protected void focusNotAle(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    protected void clearFocusNotAle(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void hideNavigationBar(Window window) {
        // Replaces every system UI flag on the decor view with the hide-navigation flag alone.
        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Every system UI visibility change re-applies a fixed flag value chosen by SDK
                // level, overriding the flags set just above.
                int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 1799;
                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }
}
