/*
 * Covers where the login screen sends the user after each way of signing in. An SMS sign-in is
 * expected to open home with exactly one company, the join screen with none, and a popup list of
 * companies with several. A password sign-in goes through the same choosing step and saves the
 * chosen company's data through SharedPreferenceUtils. Each test seeds the backend store first,
 * then drives the screen and follows the next started activity. For refusals it waits for the
 * toast text instead and checks that nothing was started. The last test opens the agreement page
 * and checks which URL its WebView loaded.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.AccountApi;

/** Sign-in by SMS code (no, one, several companies) and by password; the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final AppHost host = new AppHost();
    /**
     * Created per test instance, so every test starts with this one account and adds any companies
     * itself.
     */
    private final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");

    @Test
    public void smsSignInWithOneCompanyOpensHome() throws Exception {
        AccountApi.addCompany(host.backend.store, user, "一号公司", 1);
        // launch starts the app from its entry, and for a user who is not signed in the first
        // screen followed must be the login screen.
        host.launch();
        assertTrue(host.follow(Duration.ofSeconds(3)) instanceof LoginActivity);

        host.signIn("13800000001", true);
        Activity next = host.follow(Duration.ofSeconds(5));
        assertTrue(next instanceof MainActivity);
        assertEquals("一号公司", next.getIntent().getStringExtra("companyName"));
        // A successful sign-in must also record the login state in preferences.
        assertTrue(SharedPreferenceUtils.getLoginState(AppHost.app()));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void smsSignInWithoutCompanyOpensJoinCompany() throws Exception {
        host.signIn("13800000001", true);
        assertTrue(host.follow(Duration.ofSeconds(5)) instanceof JoinCompanyActivity);
    }

    @Test
    public void smsSignInWithSeveralCompaniesChoosesOne() throws Exception {
        AccountApi.addCompany(host.backend.store, user, "一号公司", 1);
        Map<String, Object> second = AccountApi.addCompany(host.backend.store, user, "二号公司", 2);
        host.signIn("13800000001", true);

        AppHost.until(() -> shadowOf(AppHost.app()).getLatestPopupWindow() != null);
        View popup = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        // Two companies, one added with type 1 and one with type 2, must give a hint with a total
        // of two and one of each kind.
        assertEquals("计2家，其中小规模1家，一般企业1家", ((EditText) popup.findViewById(R.id.choose_join_company_edit)).getHint().toString());
        RecyclerView companies = popup.findViewById(R.id.choose_join_company_recycler);
        companies.measure(1080, 1920);
        companies.layout(0, 0, 1080, 1920);
        // Position 1 is expected to hold the company added second, whose name and id the
        // assertions below check.
        companies.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity home = host.follow(Duration.ofSeconds(5));
        assertTrue(home instanceof MainActivity);
        assertEquals("二号公司", home.getIntent().getStringExtra("companyName"));
        assertEquals(second.get("id"), SharedPreferenceUtils.getEnterpriseId(AppHost.app()));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        host.signIn("13800000001", false);

        AppHost.until(() -> "登录失败(验证码错误或已过期)".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in must leave no activity queued to start.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void passwordSignIn() throws Exception {
        AccountApi.addCompany(host.backend.store, user, "一号公司", 1);
        Activity login = host.open(new Intent(AppHost.app(), LoginActivity.class));
        AppHost.type(login, R.id.login_phone, "13800000001");
        AppHost.type(login, R.id.login_pw_edit, "secret1");
        login.findViewById(R.id.login_login).performClick();

        Activity home = host.follow(Duration.ofSeconds(5));
        assertTrue(home instanceof MainActivity);
        assertEquals("张三", home.getIntent().getStringExtra("name"));
    }

    @Test
    public void passwordSignInSavesTheChosenCompanysAdminFlag() throws Exception {
        AccountApi.addCompany(host.backend.store, user, "一号公司", 1);
        Map<String, Object> second = AccountApi.addCompany(host.backend.store, user, "二号公司", 2);
        // Only the second company's employee row is set to isAdmin 0, so a saved 0 can come only
        // from choosing that company; the first stays admin.
        host.backend.store.find("employees", "enterpriseId", second.get("id")).put("isAdmin", 0);
        Activity login = host.open(new Intent(AppHost.app(), LoginActivity.class));
        AppHost.type(login, R.id.login_phone, "13800000001");
        AppHost.type(login, R.id.login_pw_edit, "secret1");
        login.findViewById(R.id.login_login).performClick();

        AppHost.until(() -> shadowOf(AppHost.app()).getLatestPopupWindow() != null);
        RecyclerView companies = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_join_company_recycler);
        // laidOut measures and lays out the list so that its view holders exist before the second
        // row is tapped.
        AppHost.laidOut(companies).findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(host.follow(Duration.ofSeconds(5)) instanceof MainActivity);
        assertEquals(0, SharedPreferenceUtils.getIsAdmin(AppHost.app()));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity login = host.open(new Intent(AppHost.app(), LoginActivity.class));
        AppHost.type(login, R.id.login_phone, "13800000001");
        AppHost.type(login, R.id.login_pw_edit, "wrong");
        login.findViewById(R.id.login_login).performClick();

        AppHost.until(() -> "登录失败(手机号或密码错误)".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button must show its normal label again, so the form can be sent
        // once more.
        assertEquals("登录", ((TextView) login.findViewById(R.id.login_login)).getText().toString());
    }

    @Test
    public void agreementOpensItsPage() throws Exception {
        Activity login = host.open(new Intent(AppHost.app(), LoginActivity.class));
        login.findViewById(R.id.login_agreement).performClick();

        Activity page = host.follow(Duration.ofSeconds(1));
        assertTrue(AppHost.visibleTexts(page).contains("用户协议"));
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so the page is
        // checked by what it asked to load rather than by rendered content.
        assertEquals("http://www.ledger.example/protocol.html", shadowOf((WebView) page.findViewById(R.id.s_webview)).getLastLoadedUrl());
    }
}
