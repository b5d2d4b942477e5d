/*
 * Launches the app as a launcher would and checks where the splash screen hands over: to the
 * sign-in screen when no login is saved, or to the home screen once login data is saved. Each test
 * also asserts that no thread threw.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvevia.jizhang.jizhang.activity_.FirstActivity;
import com.zenvevia.jizhang.jizhang.activity_.LoginActivity;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: the launcher's splash hands over to sign-in, or to the home screen once signed in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void signedOutStartShowsSignIn() throws Exception {
        AppHost host = new AppHost();
        assertTrue(host.launch() instanceof FirstActivity);

        Activity next = host.follow(Duration.ofSeconds(3));
        assertTrue(next instanceof LoginActivity);
        assertTrue(AppHost.visibleTexts(next).contains("获取验证码"));
        // The crash list is the failure message, so a failing run shows what was thrown.
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void signedInStartShowsHome() throws Exception {
        // Saved before the host is built and the app launched, so the splash finds a stored login
        // on its first read.
        SharedPreferenceUtils.loginCache(AppHost.app(), "13800000000", "1", "token", true);
        SharedPreferenceUtils.saveCompanyName(AppHost.app(), "测试公司");
        SharedPreferenceUtils.saveUserName(AppHost.app(), "张三");
        AppHost host = new AppHost();
        host.launch();

        Activity next = host.follow(Duration.ofSeconds(3));
        assertTrue(next instanceof MainActivity);
        // The saved company name reaches the home screen as its companyName extra.
        assertEquals("测试公司", next.getIntent().getStringExtra("companyName"));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
