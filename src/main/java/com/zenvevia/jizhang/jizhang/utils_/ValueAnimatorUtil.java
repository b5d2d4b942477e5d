/*
 * Calls ValueAnimator's static setDurationScale through reflection with 1; any failure, such as
 * the method not being found, is only logged.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.animation.ValueAnimator;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 开发者选项里"动画程序时长缩放"关闭(为0)时, ValueAnimator会直接跳到终点。
 * 动画开始前把缩放恢复为1, 让滚动动画照常播放。
 */
public class ValueAnimatorUtil {
    private static String TAG = "jyl_ValueAnimatorUtil";

    public static void resetDurationScale() {
        try {
            Method setDurationScale = ValueAnimator.class.getMethod("setDurationScale", float.class);
            // The receiver is null because the method is static.
            setDurationScale.invoke(null, 1f);
        } catch (Exception e) {
            Log.d(TAG, "resetDurationScale: " + e.getMessage());
        }
    }
}
