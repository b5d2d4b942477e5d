/*
 * Unit tests for two static helpers: the tap guard FastClick.isFastClick, timed with real sleeps,
 * and the mobile number check PhoneNumUtils_.isMobileNO, including empty and null input.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The double-tap guard every click handler passes first, and the phone number check. */
public class FastClickTest {

    @Test
    public void secondTapWithinHalfASecondIsDropped() throws InterruptedException {
        // The guard's answer depends on the previous call, so this waits out any tap an earlier
        // test in the same run may have made.
        Thread.sleep(600);
        assertTrue(FastClick.isFastClick());
        assertFalse(FastClick.isFastClick());
        Thread.sleep(200);
        // a dropped tap does not restart the interval
        assertFalse(FastClick.isFastClick());
        // 200 + 400 = 600 ms after the accepted tap, past the half second, so this tap is let
        // through.
        Thread.sleep(400);
        assertTrue(FastClick.isFastClick());
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWith13To19() {
        assertTrue(PhoneNumUtils_.isMobileNO("13812345678"));
        assertTrue(PhoneNumUtils_.isMobileNO("19912345678"));
        assertFalse(PhoneNumUtils_.isMobileNO("12812345678"));
        assertFalse(PhoneNumUtils_.isMobileNO("1381234567"));
        assertFalse(PhoneNumUtils_.isMobileNO("138123456789"));
        assertFalse(PhoneNumUtils_.isMobileNO("1381234567a"));
        assertFalse(PhoneNumUtils_.isMobileNO(""));
        assertFalse(PhoneNumUtils_.isMobileNO(null));
    }
}
