/*
 * Throttles clicks with one static timestamp shared by every caller: a click within 500 ms of the
 * last accepted one, from any caller, is refused.
 */
package com.zenvevia.jizhang.jizhang.utils_;

/**
 * 防止重复点击
 */
public class FastClick {
    /**
     * 两次有效点击的最小间隔(毫秒)
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at -500 lets the first call pass.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * 距上次有效点击已满间隔时返回true并记下这次点击; 间隔内的点击返回false, 不计时
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
