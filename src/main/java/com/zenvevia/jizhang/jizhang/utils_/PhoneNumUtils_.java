package com.zenvevia.jizhang.jizhang.utils_;

/**
 * 手机号校验
 */
public class PhoneNumUtils_ {

    /**
     * 大陆手机号: 1开头, 第二位3-9, 共11位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
