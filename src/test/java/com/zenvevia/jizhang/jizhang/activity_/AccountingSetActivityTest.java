/*
 * Drives the account settings reached from the home screen's drawer: logging out from the drawer
 * or from the settings screen, changing phone or password, refusing a mismatched repeat or a wrong
 * old password, and the privacy policy page. Each test builds a new host and user and signs in by
 * SMS code. It then checks both the screens that follow and the backend's records, read again
 * through the user map after the server changes them.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.AccountApi;

/** From the home screen's drawer: the account settings (phone, password, privacy policy) and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountingSetActivityTest {

    private final AppHost host = new AppHost();
    /**
     * Created per test, since JUnit builds a new instance for each; assertions read this map again
     * after changes, so password and phone updates show in it.
     */
    private final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");

    /** Signs in by SMS code and waits for the home screen to build its drawer. */
    private Activity home() throws Exception {
        AccountApi.addCompany(host.backend.store, user, "一号公司", 1);
        host.signIn("13800000001", true);
        Activity home = host.follow(Duration.ofSeconds(5));
        // Waiting for the logout entry's listener means the home screen has finished building its
        // drawer before the drawer button is clicked.
        AppHost.until(() -> home.findViewById(R.id.drawer_left_2_logout).hasOnClickListeners());
        home.findViewById(R.id.main_drawer_left_btn).performClick();
        return home;
    }

    private Activity settings() throws Exception {
        home().findViewById(R.id.drawer_left_2_set).performClick();
        return host.follow(Duration.ofSeconds(1));
    }

    /** Confirms the "是否退出账号" dialog; the sign-in screen follows and so does the next start. */
    private void confirmLogout() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.pu_sure_sure).performClick();
        assertTrue(host.follow(Duration.ofSeconds(1)) instanceof LoginActivity);
        // Logging out clears the stored login, so a fresh launch also goes to sign-in rather than
        // home.
        assertFalse(SharedPreferenceUtils.getLoginState(AppHost.app()));
        host.launch();
        assertTrue(host.follow(Duration.ofSeconds(3)) instanceof LoginActivity);
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void logoutFromDrawer() throws Exception {
        home().findViewById(R.id.drawer_left_2_logout).performClick();
        confirmLogout();
    }

    @Test
    public void logoutFromSettings() throws Exception {
        settings().findViewById(R.id.aset_logout).performClick();
        confirmLogout();
    }

    @Test
    public void changePhone() throws Exception {
        Activity set = settings();
        set.findViewById(R.id.aset_modify_phone_get_code_btn).performClick();
        AppHost.until(() -> "短信请求成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first toast, so the next wait needs a new success toast for the second number
        // rather than matching the old one at once.
        ShadowToast.reset();
        type(set, R.id.aset_new_phone_edit, "13700000009");
        set.findViewById(R.id.aset_get_new_code).performClick();
        AppHost.until(() -> "短信请求成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each code is the last one the backend sent to that number.
        type(set, R.id.aset_original_sms, host.backend.sms.last("13800000001"));
        type(set, R.id.aset_new_sms, host.backend.sms.last("13700000009"));
        set.findViewById(R.id.aset_sure).performClick();

        assertTrue(host.follow(Duration.ofSeconds(5)) instanceof LoginActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new number must reach both the user record and the company's employee record.
        assertEquals("13700000009", user.get("userMobile"));
        assertEquals("13700000009", host.backend.store.find("employees", "userId", user.get("id")).get("mobile"));
        // A successful change also signs the user out.
        assertFalse(SharedPreferenceUtils.getLoginState(AppHost.app()));
    }

    @Test
    public void changePassword() throws Exception {
        Activity set = settings();
        type(set, R.id.aset_original_pw_edit, "secret1");
        type(set, R.id.aset_new_pw_edit, "secret9");
        type(set, R.id.aset_re_pw_edit, "secret9");
        set.findViewById(R.id.aset_sure).performClick();

        assertTrue(host.follow(Duration.ofSeconds(5)) instanceof LoginActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("secret9", user.get("password"));
        assertFalse(SharedPreferenceUtils.getLoginState(AppHost.app()));
    }

    @Test
    public void wrongOldPasswordAndDifferentRepeatAreRefused() throws Exception {
        Activity set = settings();
        type(set, R.id.aset_original_pw_edit, "secret1");
        type(set, R.id.aset_new_pw_edit, "secret9");
        type(set, R.id.aset_re_pw_edit, "secret8");
        set.findViewById(R.id.aset_sure).performClick();
        // The mismatch is refused without waiting on the backend, since the toast is checked at
        // once.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(set, R.id.aset_original_pw_edit, "wrong1");
        // The repeat now matches, so only the wrong old password is left for the backend to
        // refuse.
        type(set, R.id.aset_re_pw_edit, "secret9");
        set.findViewById(R.id.aset_sure).performClick();
        AppHost.until(() -> "请求失败:原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal changed the stored password.
        assertEquals("secret1", user.get("password"));
    }

    @Test
    public void privacyPolicyOpensItsPage() throws Exception {
        settings().findViewById(R.id.aset_about_us).performClick();
        // The about-us popup's privacy link opens the web page.
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_about_us_yinsizhengce).performClick();

        Activity page = host.follow(Duration.ofSeconds(1));
        assertTrue(AppHost.visibleTexts(page).contains("隐私政策"));
        assertEquals("http://www.ledger-app.example/privacyPolicy.html", shadowOf((WebView) page.findViewById(R.id.s_webview)).getLastLoadedUrl());
    }
}
