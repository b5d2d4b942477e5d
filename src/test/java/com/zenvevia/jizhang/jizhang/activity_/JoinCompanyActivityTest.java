/*
 * Drives the join-company screen end to end against the backend held in host.backend.store. Each
 * test signs the fixture user in by SMS code and lands on JoinCompanyActivity. It then types a
 * name and presses create or apply, and checks both the next screen and the rows written into the
 * store. The user row is added when the test instance is built, so every test starts with an
 * account that has no company. Outcomes that keep the screen open are read from the latest toast
 * or dialog, polled with AppHost.until, because the screen answers only after its backend calls
 * return.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

/** After the first sign-in with no company: create one, or apply to join one by name. */
@RunWith(RobolectricTestRunner.class)
public class JoinCompanyActivityTest {

    private final AppHost host = new AppHost();
    /**
     * The phone and password here must match what joinScreen and the register-path test pass, or
     * sign-in never reaches the join screen.
     */
    private final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");

    /** Signs in by SMS code with no company: the join screen follows. */
    private Activity joinScreen() throws Exception {
        // The true flag is the correct-code case, as in the login tests; with no company for this
        // user, login is expected to route to the join screen, which the next lines check.
        host.signIn("13800000001", true);
        Activity join = host.follow(Duration.ofSeconds(5));
        assertTrue(join instanceof JoinCompanyActivity);
        return join;
    }

    @Test
    public void createAfterSmsSignInOpensHome() throws Exception {
        Activity join = joinScreen();
        type(join, R.id.join_company_create_edit, "新建公司");
        join.findViewById(R.id.join_company_create_btn).performClick();

        Activity home = host.follow(Duration.ofSeconds(5));
        assertTrue(home instanceof MainActivity);
        assertEquals("新建公司", home.getIntent().getStringExtra("companyName"));
        Map<String, Object> company = host.backend.store.find("enterprises", "company", "新建公司");
        assertEquals(company.get("id"), SharedPreferenceUtils.getEnterpriseId(AppHost.app()));
        // The lookup keys on both this user and the new company's id, so only the employee row
        // created with the company can satisfy it, and that row must have isAdmin 1.
        assertEquals(1, host.backend.store.find("employees", "userId", user.get("id"), "enterpriseId", company.get("id")).get("isAdmin"));
        // Checked last, so anything recorded in host.crashes during the whole flow fails the test,
        // with its contents as the message.
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void createAfterRegisterSignsInAgainWithPassword() throws Exception {
        // The first sign-in sets up the session; the screen is then opened again with the mobile
        // and pw extras, and the test checks only the result: home opens and the new employee
        // row's id is the one saved in preferences.
        joinScreen();
        Activity join = host.open(new Intent(AppHost.app(), JoinCompanyActivity.class)
                .putExtra("mobile", "13800000001").putExtra("pw", "secret1"));
        type(join, R.id.join_company_create_edit, "注册公司");
        join.findViewById(R.id.join_company_create_btn).performClick();

        Activity home = host.follow(Duration.ofSeconds(5));
        assertTrue(home instanceof MainActivity);
        Map<String, Object> employee = host.backend.store.find("employees", "userId", user.get("id"));
        assertEquals(employee.get("id"), SharedPreferenceUtils.getEnterpriseEmployeeId(AppHost.app()));
    }

    @Test
    public void takenOrEmptyNameIsRefused() throws Exception {
        // A second user owns a company with this name first, so creating it again must hit the
        // duplicate refusal.
        AccountApi.addCompany(host.backend.store, AccountApi.addUser(host.backend.store, "13900000002", "x", "李四"), "已有公司", 1);
        Activity join = joinScreen();
        type(join, R.id.join_company_create_edit, "已有公司");
        join.findViewById(R.id.join_company_create_btn).performClick();
        AppHost.until(() -> "公司创建失败:该公司已存在".equals(ShadowToast.getTextOfLatestToast()));

        // The empty name is tried on the same screen after the duplicate, so the two refusals are
        // told apart only by their toast texts.
        type(join, R.id.join_company_create_edit, "");
        join.findViewById(R.id.join_company_create_btn).performClick();
        AppHost.until(() -> "公司创建失败:公司名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal may leave a started activity queued, so the join screen stays open.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void applyToJoinByNameShowsWait() throws Exception {
        Map<String, Object> other = AccountApi.addCompany(host.backend.store, AccountApi.addUser(host.backend.store, "13900000002", "x", "李四"), "二号公司", 2);
        Activity join = joinScreen();
        // Only part of the company's name is typed; the application saved below must still point
        // at that company's id.
        type(join, R.id.join_company_create_edit, "二号");
        join.findViewById(R.id.join_company_tojoin_btn).performClick();

        // The wait dialog counts as shown only once its acknowledgement view exists, not just when
        // any dialog is the latest.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pop_img_i_know) != null);
        assertEquals(other.get("id"), host.backend.store.find("joinApplications", "userId", user.get("id")).get("enterpriseId"));

        // Applying again while the first application is pending is refused by toast; an unknown
        // name then gets the not-found toast.
        join.findViewById(R.id.join_company_tojoin_btn).performClick();
        AppHost.until(() -> "加入失败:已提交申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        type(join, R.id.join_company_create_edit, "没有这家");
        join.findViewById(R.id.join_company_tojoin_btn).performClick();
        AppHost.until(() -> "未找到此公司".equals(ShadowToast.getTextOfLatestToast()));
    }
}
