package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.dialog;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.row;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.AccountApi;

/** One employee's pay record (SalaryManagerFragment → WorkerSalaryInfoActivity): pay figures, bonuses, subsidies, status, tax figures. */
@RunWith(RobolectricTestRunner.class)
public class WorkerSalaryInfoActivityTest {

    final AppHost host = new AppHost();
    final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
    final Map<String, Object> company = AccountApi.addCompany(host.backend.store, user, "一号公司", 2);
    final Map<String, Object> employee = RosterFragmentTest.employee(host, company, "李四", "13900000002");
    /** 李四 on the payroll: base 8000, performance 1000, attendance deduction 200, the year's figures before this month. */
    final Map<String, Object> staff = host.backend.store.add("salaryStaff", "enterpriseId", company.get("id"), "userId", employee.get("userId"),
            "nickName", "李四", "position", "会计", "jobTime", "2024-03-01", "contractType", "1", "deSalary", "8000",
            "acheBouns", "1000", "kSalary", "200", "salaryStatus", 1, "isPaymentSS", 1,
            "cumulativeSalary", 16000, "cumulativeThreshold", 10000, "cumulativeProvident", 1680, "cumulativeTax", 129.6);

    @After
    public void settle() throws InterruptedException {
        Thread.sleep(300);
        AppHost.idle(Duration.ofSeconds(1));
    }

    /** Signs in (the admin, or the employee) and waits for the home screen's set-up. */
    void signIn(String phone) throws Exception {
        host.signIn(phone, true);
        Activity home = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> ((TextView) home.findViewById(R.id.drawer_left_2_company_name)).getText().length() > 0);
    }

    /** The pay record as the salary page opens it, once loaded. */
    Activity record(Intent intent) throws Exception {
        Activity info = host.open(intent);
        AppHost.until(() -> "李四".equals(text(info, R.id.wsinfo_user_name)));
        return info;
    }

    Activity record() throws Exception {
        signIn("13800000001");
        return record(new Intent(AppHost.app(), WorkerSalaryInfoActivity.class).putExtra("salaryStaffId", String.valueOf(staff.get("id"))));
    }

    static java.util.List<String> texts(Activity screen) {
        AppHost.laidOut(screen.getWindow().getDecorView());
        return AppHost.visibleTexts(screen);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the figure and presses the keyboard's done key. */
    static void enter(Activity screen, int id, String value) {
        EditText field = screen.findViewById(id);
        field.setText(value);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    void waitStaff(String key, String value) throws InterruptedException {
        AppHost.until(() -> value.equals(String.valueOf(staff.get(key))));
    }

    @Test
    public void payFiguresFromTheSalaryPageWhichRefreshes() throws Exception {
        signIn("13800000001");
        ActivityController<Main2ListVerticalActivity> salary = Robolectric.buildActivity(Main2ListVerticalActivity.class,
                new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 3)).setup();
        Activity page = salary.get();
        AppHost.until(() -> texts(page).contains("李四"));
        ExpandableListView list = page.findViewById(R.id.salary_m_expandable);
        Thread.sleep(510);
        list.performItemClick(list, 1, 0);
        Activity info = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> "李四".equals(text(info, R.id.wsinfo_user_name)));
        // 8000 + 1000 - 200
        assertEquals("8800.0", text(info, R.id.wsinfo_actually_salary_edit));
        enter(info, R.id.wsinfo_salary_edit, "9000");
        waitStaff("deSalary", "9000");
        enter(info, R.id.wsinfo_performance_salary_edit, "");
        waitStaff("acheBouns", "0");
        enter(info, R.id.wsinfo_punishment_edit, "300");
        waitStaff("kSalary", "300");
        enter(info, R.id.wsinfo_fine_edit, "100");
        waitStaff("fine", "100");
        assertEquals("修改成功", AppHost.toastText());
        enter(info, R.id.wsinfo_fine_edit, "1x");
        AppHost.until(() -> "请求失败".equals(AppHost.toastText()));
        // back on the salary page, which asks again
        info.finish();
        salary.pause().resume();
        AppHost.until(() -> texts(page).contains("9000"));
        Activity again = record(new Intent(AppHost.app(), WorkerSalaryInfoActivity.class).putExtra("salaryStaffId", String.valueOf(staff.get("id"))));
        assertEquals("8600.0", text(again, R.id.wsinfo_actually_salary_edit));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void otherBonuses() throws Exception {
        Activity info = record();
        Dialog bonus = dialog(info.findViewById(R.id.wsinfo_minus_salary));
        ((EditText) bonus.findViewById(R.id.pop_mb_quarter_edit)).setText("1000");
        ((EditText) bonus.findViewById(R.id.pop_mb_year_edit)).setText("2000");
        ((EditText) bonus.findViewById(R.id.pop_mb_other_edit)).setText("500");
        tap(bonus.findViewById(R.id.pop_mb_save));
        waitStaff("endBouns", "2000");
        assertEquals("1000", staff.get("bouns"));
        assertEquals("0", staff.get("compensation"));
        AppHost.until(() -> "3500".equals(text(info, R.id.wsinfo_compensate_bonus)));
        assertTrue(!bonus.isShowing());
    }

    @Test
    public void addAndCancelSubsidies() throws Exception {
        Map<String, Object> kind = host.backend.store.add("subsidyCompany", "enterpriseId", company.get("id"), "subsidyName", "交通补助");
        host.backend.store.add("subsidies", "enterpriseId", company.get("id"), "userId", employee.get("userId"),
                "subsidyIdEnterprise", kind.get("id"), "subsidyMoney", "300");
        Activity info = record();
        AppHost.until(() -> "300".equals(text(info, R.id.wsinfo_subsidy)));
        Dialog subsidies = dialog(info.findViewById(R.id.wsinfo_privodent_fund));
        RecyclerView list = subsidies.findViewById(R.id.pop_ps_recycler);
        AppHost.until(() -> list.getAdapter().getItemCount() == 2);
        AppHost.laidOut(list);
        View blank = list.findViewHolderForAdapterPosition(1).itemView;
        // checking a row needs its amount
        tap(blank.findViewById(R.id.ms_item_check_mask));
        assertEquals("请输入补助金额", AppHost.toastText());
        ((EditText) blank.findViewById(R.id.ms_item_name_edit)).setText("餐补");
        ((EditText) blank.findViewById(R.id.ms_item_money_edit)).setText("200");
        tap(blank.findViewById(R.id.ms_item_check_mask));
        tap(subsidies.findViewById(R.id.pop_ps_save));
        waitStaff("subsidy", "500");
        AppHost.until(() -> "500".equals(text(info, R.id.wsinfo_subsidy)));
        settle();
        // unticking 交通补助 cancels it
        Dialog again = dialog(info.findViewById(R.id.wsinfo_privodent_fund));
        RecyclerView rows = again.findViewById(R.id.pop_ps_recycler);
        AppHost.until(() -> rows.getAdapter().getItemCount() == 3);
        row(again.getWindow().getDecorView(), R.id.pop_ps_recycler, 0, R.id.ms_item_check_mask);
        waitStaff("subsidy", "200");
    }

    @Test
    public void payoutStatusFromTheLongPressMenuAndTheList() throws Exception {
        Activity info = record();
        info.findViewById(R.id.wsinfo_scroll).performLongClick();
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wsinfo_delay_salary));
        waitStaff("salaryStatus", "2");
        assertEquals("(缓发工资)", text(info, R.id.wsinfo_salary_status));
        Dialog statuses = dialog(info.findViewById(R.id.wsinfo_set_salary));
        row(statuses.getWindow().getDecorView(), R.id.pop_pay_way_recycler, 2, 0);
        waitStaff("salaryStatus", "3");
        AppHost.until(() -> !statuses.isShowing());
        assertEquals("(停发工资)", text(info, R.id.wsinfo_salary_status));
    }

    @Test
    public void yearToDateFiguresDeductionsTaxPreviewAndSave() throws Exception {
        staff.remove("cumulativeSalary");
        staff.remove("cumulativeThreshold");
        Activity info = record();
        tap(info.findViewById(R.id.add_worker_last_sure));
        AppHost.until(() -> "累计薪酬扣税项目未完善".equals(AppHost.toastText()));
        int[] fields = {R.id.pop_cti_cumulative_money, R.id.pop_cti_cumulative_minus, R.id.pop_cti_cumulative_sbgjj, R.id.pop_cti_cumulative_child_edu,
                R.id.pop_cti_cumulative_con_edu, R.id.pop_cti_cumulative_rend, R.id.pop_cti_cumulative_loan, R.id.pop_cti_cumulative_aged};
        String[] values = {"40000", "10000", "1680", "2000", "0", "0", "0", "0"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) info.findViewById(fields[i])).setText(values[i]);
        }
        // 40000 - 10000 - 1680 - 2000 taxed at 3%
        assertEquals("26320.0", text(info, R.id.pop_cti_cumulative_add_tax));
        assertEquals("789.6", text(info, R.id.pop_cti_cumulative_tax));
        // child education: 1000 a month
        tap(info.findViewById(R.id.add_byhand_last_education));
        View deduction = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        tap(deduction.findViewById(R.id.ce_radiobtn_1000));
        assertEquals("按 1000元/月 定额扣除", text(info, R.id.add_byhand_last_education));
        // the policy page behind the popup's link
        tap(deduction.findViewById(R.id.personal_tax_look));
        Activity policy = host.follow(Duration.ofSeconds(5));
        assertEquals(StrategyWebViewActivity.class, policy.getClass());
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.s_webview)).getLastLoadedUrl().startsWith("http://www.chinatax.gov.cn/"));
        tap(info.findViewById(R.id.add_worker_last_sure));
        AppHost.until(info::isFinishing);
        assertEquals("保存成功", AppHost.toastText());
        assertEquals("2", String.valueOf(staff.get("deductionChild")));
        assertEquals(40000.0, Double.parseDouble(String.valueOf(staff.get("cumulativeSalary"))), 0);
        assertEquals(789.6, Double.parseDouble(String.valueOf(staff.get("cumulativeTax"))), 0);
    }

    @Test
    public void theEmployeeSeesHisOwnRecordReadOnly() throws Exception {
        signIn("13900000002");
        Activity own = record(new Intent(AppHost.app(), WorkerSalaryInfoActivity.class)
                .putExtra("salaryStaffId", String.valueOf(staff.get("id"))).putExtra("normal_worker", true));
        assertTrue(AppHost.visibleTexts(own).containsAll(java.util.List.of("李四", "8000", "8800.0", "(正常发放)")));
        assertTrue(!own.findViewById(R.id.wsinfo_scroll).performLongClick());
        tap(own.findViewById(R.id.wsinfo_sbgjj));
        Activity social = host.follow(Duration.ofSeconds(5));
        assertEquals(SocialFundsActivity.class, social.getClass());
        assertTrue(!social.findViewById(R.id.sbgjj_save).hasOnClickListeners());
    }
}
