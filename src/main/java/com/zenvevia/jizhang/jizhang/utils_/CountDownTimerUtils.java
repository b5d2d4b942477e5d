/*
 * Turns a TextView into a countdown button: each tick disables it and shows the seconds left, and
 * onFinish restores the label and enables it again.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取短信验证码的倒计时: 计时中按钮显示剩余秒数且不可点, 结束后恢复为"重新获取"
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param millisInFuture    倒计时总时长(毫秒)
     * @param countDownInterval 刷新间隔(毫秒)
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * Each tick disables the view again and rounds the time left up by adding 999 ms: 59001 ms
     * shows 60, 1 ms shows 1.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // 剩余时间按整秒向上取, 开始时显示60s
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
    }
}
