/*
 * Exercises one employee's pay record screen against a test backend held by PayRecord, whose host
 * and staff map are shared fields. Each test can therefore edit the stored staff entry before
 * opening the screen and read back what the screen saved. Edits go through PayRecord.enter or
 * dialog taps, then waitStaff blocks until the named staff key holds the expected value, which is
 * how each step knows its save finished. PayRecord.settle runs after every test, and once inside
 * the subsidy test where a reload may still be under way.
 */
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;


/** One employee's pay record (SalaryManagerFragment → WorkerSalaryInfoActivity): pay figures, bonuses, subsidies, status, tax figures. */
@RunWith(RobolectricTestRunner.class)
public class WorkerSalaryInfoActivityTest {

    /**
     * One PayRecord per test instance; host and staff are read from it, so all three refer to the
     * same backend data.
     */
    private final PayRecord pay = new PayRecord();
    private final AppHost host = pay.host;
    private final Map<String, Object> staff = pay.staff;

    @After
    public void settle() throws InterruptedException {
        PayRecord.settle();
    }

    @Test
    public void payFiguresFromTheSalaryPageWhichRefreshes() throws Exception {
        pay.signIn("13800000001");
        // Position 3 opens the list screen on its salary page; the controller is kept so the page
        // can be paused and resumed later.
        ActivityController<Main2ListVerticalActivity> salary = Robolectric.buildActivity(Main2ListVerticalActivity.class,
                new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 3)).setup();
        Activity page = salary.get();
        AppHost.until(() -> PayRecord.texts(page).contains("李四"));
        ExpandableListView list = page.findViewById(R.id.salary_m_expandable);
        Thread.sleep(510);
        // The click at list position 1 opens the pay record that the next lines expect to belong
        // to 李四.
        list.performItemClick(list, 1, 0);
        Activity info = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> "李四".equals(PayRecord.text(info, R.id.wsinfo_user_name)));
        // 8000 + 1000 - 200
        assertEquals("8800.0", PayRecord.text(info, R.id.wsinfo_actually_salary_edit));
        // Each field is saved on its own, and waitStaff confirms the stored value before the next
        // edit; an emptied performance field is stored as 0.
        PayRecord.enter(info, R.id.wsinfo_salary_edit, "9000");
        pay.waitStaff("deSalary", "9000");
        PayRecord.enter(info, R.id.wsinfo_performance_salary_edit, "");
        pay.waitStaff("acheBouns", "0");
        PayRecord.enter(info, R.id.wsinfo_punishment_edit, "300");
        pay.waitStaff("kSalary", "300");
        PayRecord.enter(info, R.id.wsinfo_fine_edit, "100");
        pay.waitStaff("fine", "100");
        assertEquals("修改成功", AppHost.toastText());
        // A non-numeric fine gives the failed-request toast instead of a save.
        PayRecord.enter(info, R.id.wsinfo_fine_edit, "1x");
        assertEquals("请求失败", AppHost.toastText());
        // back on the salary page, which asks again
        info.finish();
        // Pausing and resuming the salary page makes it fetch again, so the new base of 9000
        // appears among its texts.
        salary.pause().resume();
        AppHost.until(() -> PayRecord.texts(page).contains("9000"));
        Activity again = pay.record(new Intent(AppHost.app(), WorkerSalaryInfoActivity.class).putExtra("salaryStaffId", String.valueOf(staff.get("id"))));
        // A freshly opened record shows 9000 + 0 − 300 − 100 = 8600, matching the four saved
        // edits.
        assertEquals("8600.0", PayRecord.text(again, R.id.wsinfo_actually_salary_edit));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void otherBonuses() throws Exception {
        Activity info = pay.record();
        Dialog bonus = dialog(info.findViewById(R.id.wsinfo_minus_salary));
        ((EditText) bonus.findViewById(R.id.pop_mb_quarter_edit)).setText("1000");
        ((EditText) bonus.findViewById(R.id.pop_mb_year_edit)).setText("2000");
        ((EditText) bonus.findViewById(R.id.pop_mb_other_edit)).setText("500");
        // Quarter, year and other amounts go to separate staff keys: bouns 1000, endBouns 2000 and
        // otherSubsidyBouns 500, while compensation is stored as 0.
        tap(bonus.findViewById(R.id.pop_mb_save));
        pay.waitStaff("otherSubsidyBouns", "500");
        assertEquals("2000", staff.get("endBouns"));
        assertEquals("1000", staff.get("bouns"));
        assertEquals("0", staff.get("compensation"));
        // The shown total is the sum 1000 + 2000 + 500 = 3500, and the dialog is closed once the
        // save is done.
        AppHost.until(() -> "3500".equals(PayRecord.text(info, R.id.wsinfo_compensate_bonus)));
        assertTrue(!bonus.isShowing());
    }

    @Test
    public void addAndCancelSubsidies() throws Exception {
        // Seeds one company subsidy kind and a 300 grant of it for the employee, so the record
        // opens with a subsidy of 300.
        Map<String, Object> kind = host.backend.store.add("subsidyCompany", "enterpriseId", pay.company.get("id"), "subsidyName", "交通补助");
        host.backend.store.add("subsidies", "enterpriseId", pay.company.get("id"), "userId", pay.employee.get("userId"),
                "subsidyIdEnterprise", kind.get("id"), "subsidyMoney", "300");
        Activity info = pay.record();
        AppHost.until(() -> "300".equals(PayRecord.text(info, R.id.wsinfo_subsidy)));
        Dialog subsidies = dialog(info.findViewById(R.id.wsinfo_privodent_fund));
        RecyclerView list = subsidies.findViewById(R.id.pop_ps_recycler);
        // Two rows: the saved 交通补助 entry and one blank row for a new subsidy.
        AppHost.until(() -> list.getAdapter().getItemCount() == 2);
        AppHost.laidOut(list);
        View blank = list.findViewHolderForAdapterPosition(1).itemView;
        // checking a row needs its amount
        tap(blank.findViewById(R.id.ms_item_check_mask));
        assertEquals("请输入补助金额", AppHost.toastText());
        ((EditText) blank.findViewById(R.id.ms_item_name_edit)).setText("餐补");
        ((EditText) blank.findViewById(R.id.ms_item_money_edit)).setText("200");
        // With the name 餐补 and the amount 200 filled in, the same tick is accepted.
        tap(blank.findViewById(R.id.ms_item_check_mask));
        tap(subsidies.findViewById(R.id.pop_ps_save));
        // Saving sums the ticked rows: 300 + 200 = 500.
        pay.waitStaff("subsidy", "500");
        AppHost.until(() -> "500".equals(PayRecord.text(info, R.id.wsinfo_subsidy)));
        // unticking 交通补助 cancels it (a reload still under way refills the rows, once)
        Dialog again = dialog(info.findViewById(R.id.wsinfo_privodent_fund));
        RecyclerView rows = again.findViewById(R.id.pop_ps_recycler);
        // Three rows now: the two saved subsidies plus a blank one.
        AppHost.until(() -> rows.getAdapter().getItemCount() == 3);
        // Waits for pending work, then checks that the count is still 3, so a late reload has not
        // added rows a second time.
        PayRecord.settle();
        assertEquals(3, rows.getAdapter().getItemCount());
        AppHost.laidOut(rows);
        assertEquals("交通补助", ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ms_item_name_edit)).getText().toString());
        // Row 0 is 交通补助; tapping its check mask unticks it, leaving 500 − 300 = 200 stored.
        row(again.getWindow().getDecorView(), R.id.pop_ps_recycler, 0, R.id.ms_item_check_mask);
        pay.waitStaff("subsidy", "200");
        // the record, reloaded when the dialog closes
        again.dismiss();
        AppHost.until(() -> "200".equals(PayRecord.text(info, R.id.wsinfo_subsidy)));
    }

    @Test
    public void payoutStatusFromTheLongPressMenuAndTheList() throws Exception {
        Activity info = pay.record();
        // A long press on the scroll view opens the status menu dialog, and the test waits until
        // that dialog is showing.
        info.findViewById(R.id.wsinfo_scroll).performLongClick();
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wsinfo_delay_salary));
        // The delay choice stores salaryStatus 2, and the label then reads (缓发工资).
        pay.waitStaff("salaryStatus", "2");
        AppHost.until(() -> "(缓发工资)".equals(PayRecord.text(info, R.id.wsinfo_salary_status)));
        Dialog statuses = dialog(info.findViewById(R.id.wsinfo_set_salary));
        // Row 2 of the status list stores salaryStatus 3, closes the dialog and shows (停发工资).
        row(statuses.getWindow().getDecorView(), R.id.pop_pay_way_recycler, 2, 0);
        pay.waitStaff("salaryStatus", "3");
        AppHost.until(() -> !statuses.isShowing());
        AppHost.until(() -> "(停发工资)".equals(PayRecord.text(info, R.id.wsinfo_salary_status)));
    }

    @Test
    public void yearToDateFiguresDeductionsTaxPreviewAndSave() throws Exception {
        // Removing the year-to-date figures from the staff entry makes the first save fail with
        // the incomplete-items toast.
        staff.remove("cumulativeSalary");
        staff.remove("cumulativeThreshold");
        Activity info = pay.record();
        tap(info.findViewById(R.id.add_worker_last_sure));
        AppHost.until(() -> "累计薪酬扣税项目未完善".equals(AppHost.toastText()));
        int[] fields = {R.id.pop_cti_cumulative_money, R.id.pop_cti_cumulative_minus, R.id.pop_cti_cumulative_sbgjj, R.id.pop_cti_cumulative_child_edu,
                R.id.pop_cti_cumulative_con_edu, R.id.pop_cti_cumulative_rend, R.id.pop_cti_cumulative_loan, R.id.pop_cti_cumulative_aged};
        // Values pair with the fields above in order: gross pay, threshold, social insurance and
        // fund, child education, then four zero deductions.
        String[] values = {"40000", "10000", "1680", "2000", "0", "0", "0", "0"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) info.findViewById(fields[i])).setText(values[i]);
        }
        // 40000 - 10000 - 1680 - 2000 taxed at 3%
        assertEquals("26320.0", PayRecord.text(info, R.id.pop_cti_cumulative_add_tax));
        // The tax is 26320 × 0.03 = 789.6.
        assertEquals("789.6", PayRecord.text(info, R.id.pop_cti_cumulative_tax));
        // child education: 1000 a month
        tap(info.findViewById(R.id.add_byhand_last_education));
        View deduction = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        tap(deduction.findViewById(R.id.ce_radiobtn_1000));
        // Choosing the 1000 button fills the field at once.
        assertEquals("按 1000元/月 定额扣除", PayRecord.text(info, R.id.add_byhand_last_education));
        // the policy page behind the popup's link
        tap(deduction.findViewById(R.id.personal_tax_look));
        Activity policy = host.follow(Duration.ofSeconds(5));
        assertEquals(StrategyWebViewActivity.class, policy.getClass());
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.s_webview)).getLastLoadedUrl().startsWith("http://www.chinatax.gov.cn/"));
        // The second save has every figure, so the screen finishes and the staff entry holds
        // deductionChild 2, cumulativeSalary 40000 and cumulativeTax 789.6.
        tap(info.findViewById(R.id.add_worker_last_sure));
        AppHost.until(info::isFinishing);
        assertEquals("保存成功", AppHost.toastText());
        assertEquals("2", String.valueOf(staff.get("deductionChild")));
        assertEquals(40000.0, Double.parseDouble(String.valueOf(staff.get("cumulativeSalary"))), 0);
        assertEquals(789.6, Double.parseDouble(String.valueOf(staff.get("cumulativeTax"))), 0);
    }

    @Test
    public void theEmployeeSeesHisOwnRecordReadOnly() throws Exception {
        // Signs in as the employee and passes normal_worker true, which opens the record without
        // editing.
        pay.signIn("13900000002");
        Activity own = pay.record(new Intent(AppHost.app(), WorkerSalaryInfoActivity.class)
                .putExtra("salaryStaffId", String.valueOf(staff.get("id"))).putExtra("normal_worker", true));
        assertTrue(AppHost.visibleTexts(own).containsAll(java.util.List.of("李四", "8000", "8800.0", "(正常发放)")));
        // performLongClick returns false, so the employee gets no status menu.
        assertTrue(!own.findViewById(R.id.wsinfo_scroll).performLongClick());
        tap(own.findViewById(R.id.wsinfo_sbgjj));
        Activity social = host.follow(Duration.ofSeconds(5));
        assertEquals(SocialFundsActivity.class, social.getClass());
        // The social funds screen opened from here has no save listener.
        assertTrue(!social.findViewById(R.id.sbgjj_save).hasOnClickListeners());
    }
}
