/*
 * Runs an Android countdown that, when given a TextView, locks that view and shows the remaining
 * seconds on each tick, then unlocks it with a retry label when time runs out. The view's
 * clickability, background and text color are switched together in setCodeBtnClickable.
 */
package com.gardelia.aiteacher.Utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.gardelia.aiteacher.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView textView;

    /**
     * @param millisInFuture    总计时时长
     * @param countDownInterval 计时的时间间隔
     * @param textView          展示的文本框
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }



    @Override
    public void onTick(long millisUntilFinished) {
        // Built without a text view, the timer only counts.
        if (textView == null) {
            return;
        }
        //设置button不可点击，避免重复操作
        setCodeBtnClickable(false);
        // Integer division drops the fraction, so 59,500 ms left shows as 59s.
        textView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        if (textView == null) {
            return;
        }
        //设置button可以点击
        setCodeBtnClickable(true);
        textView.setText("重新获取");
        // Runs after setCodeBtnClickable(true), so this white replaces the gray text color set
        // there.
        textView.setTextColor(Color.parseColor("#ffffff"));
    }


    /**
     * Touches textView without a null check, so callers must test it first, as onTick and onFinish
     * do.
     */
    private void setCodeBtnClickable(boolean enable) {
        if (enable) {
            textView.setClickable(true);
            textView.setBackgroundResource(R.drawable.shape_bg_blue_btn);
            textView.setTextColor(Color.parseColor("#999999"));
        } else {
            textView.setClickable(false);
            textView.setBackgroundResource(R.drawable.shape_bg_gray_btn);
            textView.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
