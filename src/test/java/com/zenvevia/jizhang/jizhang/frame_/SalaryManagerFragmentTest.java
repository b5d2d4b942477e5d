/*
 * Robolectric tests of the salary screens, run against the in-memory backend store that an AppHost
 * holds. Each test gets a company, its admin and one employee from the field initializers, and can
 * put that employee on the payroll through staff(). It then signs in, opens a page, taps views and
 * waits with AppHost.until until the screen texts or the store rows show the outcome. The dialog,
 * row and tap helpers come from RosterFragmentTest. makeTable and approverRow chain them into the
 * make-table and submit flows, while waitDialog, contains and find locate shown dialogs and views
 * by their text.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.dialog;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.row;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.SalaryTableActivity;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.AccountApi;

/** Salary (home salary card → Main2ListVerticalActivity(3) → SalaryManagerFragment, SalaryTableActivity): staff, the month's table, its approval. */
@RunWith(RobolectricTestRunner.class)
public class SalaryManagerFragmentTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with its own host, store,
     * company and staff.
     */
    private final AppHost host = new AppHost();
    /**
     * home() signs in with this admin's phone number.
     */
    private final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
    private final Map<String, Object> company = AccountApi.addCompany(host.backend.store, user, "一号公司", 2);
    /**
     * anEmployeeSeesHisPayslipByMonth signs in with this employee's phone number.
     */
    private final Map<String, Object> employee = RosterFragmentTest.employee(host, company, "李四", "13900000002");

    /**
     * 李四 on the payroll: base 8000, performance 1000, attendance deduction 200, insured on his base
     * (8% + 2% + 0.5%), two months before this one with 16000 income, 10000 threshold, 1680
     * insurance and 129.60 tax withheld.
     */
    private Map<String, Object> staff() {
        // The row carries the employee's userId, so later store lookups by userId and the page's
        // staff list both find it. The pay fields are stored as strings.
        Map<String, Object> row = host.backend.store.add("salaryStaff", "enterpriseId", company.get("id"), "userId", employee.get("userId"),
                "nickName", "李四", "position", "会计", "jobTime", "2024-03-01", "contractType", "1", "deSalary", "8000",
                "acheBouns", "1000", "kSalary", "200", "salaryStatus", 1, "isPaymentSS", 2);
        // salaryStaffId can only be copied from the id once add has assigned it. The live row is
        // returned so callers can change it with put to vary the case, as
        // theMonthsOwnDeductionsCount and stoppedStaffAreLeftOutAndUnpaidGetNothing do.
        row.putAll(Map.of("salaryStaffId", row.get("id"), "cumulativeSalary", 16000, "cumulativeThreshold", 10000,
                "cumulativeProvident", 1680, "cumulativeTax", 129.6));
        return row;
    }

    /** The page's calls still under way answer within this test. */
    @After
    public void settle() throws InterruptedException {
        // The sleep gives calls running off the main thread time to answer before AppHost.idle
        // runs the app for up to one second.
        Thread.sleep(300);
        AppHost.idle(Duration.ofSeconds(1));
    }

    /** Signs in as the admin and waits for the home screen's set-up (its refresh receiver works from then on). */
    private void home() throws Exception {
        host.signIn("13800000001", true);
        Activity home = host.follow(Duration.ofSeconds(5));
        // A non-empty company name in the left drawer is the sign that home set-up has finished.
        AppHost.until(() -> ((android.widget.TextView) home.findViewById(R.id.drawer_left_2_company_name)).getText().length() > 0);
    }

    /** Opens the home salary card's page as the admin; waits for its first answer. */
    private Activity salaryPage(String shown) throws Exception {
        home();
        // Position 3 selects the salary card's page.
        Activity page = host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 3));
        // The caller passes the text that marks the first answer: "合计 1人" when staff exist, or
        // "暂无人员，请添加" when there are none.
        AppHost.until(() -> texts(page).contains(shown));
        return page;
    }

    private List<String> texts(Activity screen) {
        // The decor view is laid out first, so recycler rows exist before their texts are read.
        AppHost.laidOut(screen.getWindow().getDecorView());
        return AppHost.visibleTexts(screen);
    }

    /** Makes this month's table from the page (the month picker's first row). */
    private void makeTable(Activity page) throws Exception {
        Dialog months = dialog(page.findViewById(R.id.salary_m_make_table));
        // Row 0 of the month picker is this month.
        // lastMonthsTableTakesWhoJoinedInALaterMonthOfAnEarlierYear taps row 1 for last month.
        row(months.findViewById(R.id.b_sure_recycler), R.id.b_sure_recycler, 0, R.id.pop_pay_way_name);
    }

    @Test
    public void payrollStaffAndThePendingTable() throws Exception {
        staff();
        Activity page = salaryPage("合计 1人");
        // Putting the visible texts in the failure message shows the whole screen when the check
        // fails.
        assertTrue(texts(page).toString(), texts(page).contains("李四"));
        makeTable(page);
        // The table exists once its store row appears. "合计：1人", with the full-width colon, is the
        // table's total, while "合计 1人" is the staff list's total.
        AppHost.until(() -> host.backend.store.find("salaryTables", "enterpriseId", company.get("id")) != null);
        AppHost.until(() -> texts(page).contains("合计：1人"));
        // gross 8800, insurance 840, tax 218.40 on the year's 7280 less the 129.60 withheld
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("李四", "840.00", "88.80", "7871.20")));
        // host.crashes must stay empty, so an exception caught anywhere in the flow fails the
        // test.
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void salaryPageComesBackWhenTheSystemRecreatesIt() throws Exception {
        staff();
        home();
        // recreate() destroys the page and builds it again from its saved state. The test passes
        // only if the rebuilt page loads the staff list again.
        Activity page = Robolectric.buildActivity(Main2ListVerticalActivity.class,
                new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 3)).setup().recreate().get();
        AppHost.until(() -> texts(page).contains("合计 1人"));
    }

    @Test
    public void theMonthsOwnDeductionsCount() throws Exception {
        // child education, 1000 a month
        staff().put("deductionChild", 2);
        Activity page = salaryPage("合计 1人");
        makeTable(page);
        AppHost.until(() -> texts(page).contains("合计：1人"));
        // the year's 7280 less this month's 1000 at 3%: 188.40, less the 129.60 withheld
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("58.80", "7901.20")));
    }

    @Test
    public void stoppedStaffAreLeftOutAndUnpaidGetNothing() throws Exception {
        // Status 4 keeps 李四 on the table but with nothing paid. 王五's status 3 leaves him off the
        // table, although the staff list still counts both people ("合计 2人").
        staff().put("salaryStatus", 4);
        Map<String, Object> other = RosterFragmentTest.employee(host, company, "王五", "13900000003");
        host.backend.store.add("salaryStaff", "enterpriseId", company.get("id"), "userId", other.get("userId"), "nickName", "王五",
                "contractType", "2", "deSalary", "6000", "salaryStatus", 3);
        Activity page = salaryPage("合计 2人");
        makeTable(page);
        AppHost.until(() -> texts(page).contains("合计：1人"));
        assertTrue(texts(page).toString(), texts(page).contains("李四") && !texts(page).contains("王五"));
        // The stored net pay is the boxed Double 0.0, so an Integer 0 would not be equal to it.
        assertEquals(0.0, host.backend.store.find("salaryLines", "nickName", "李四").get("netSalary"));
    }

    @Test
    public void lastMonthsTableTakesWhoJoinedInALaterMonthOfAnEarlierYear() throws Exception {
        // Example: in March the join date is the first of March last year. Its month, 3, comes
        // after last month, 2, but its year is earlier.
        staff().put("jobTime", LocalDate.now().minusYears(1).withDayOfMonth(1).toString());
        Activity page = salaryPage("合计 1人");
        Dialog months = dialog(page.findViewById(R.id.salary_m_make_table));
        // Row 1 of the month picker is last month.
        row(months.findViewById(R.id.b_sure_recycler), R.id.b_sure_recycler, 1, R.id.pop_pay_way_name);
        AppHost.until(() -> host.backend.store.find("salaryTables", "enterpriseId", company.get("id")) != null);
        // The table's month is in yyyy-MM form, as getYearAndLastMonth returns it.
        assertEquals(DateUtils_.getYearAndLastMonth(), host.backend.store.find("salaryTables", "enterpriseId", company.get("id")).get("month"));
    }

    @Test
    public void addAnEmployeeToThePayroll() throws Exception {
        Activity page = salaryPage("暂无人员，请添加");
        Dialog workers = dialog(page.findViewById(R.id.salary_m_add));
        RecyclerView list = workers.findViewById(R.id.pop_choose_worker_recycler);
        // The chooser lists two people: the admin and 李四. Row 1 is 李四.
        AppHost.until(() -> list.getAdapter().getItemCount() == 2);
        row(list, R.id.pop_choose_worker_recycler, 1, 0);
        AppHost.until(() -> host.backend.store.find("salaryStaff", "userId", employee.get("userId")) != null);
        assertEquals("8000", host.backend.store.find("salaryStaff", "userId", employee.get("userId")).get("deSalary"));
        // Adding someone opens that person's pay record. Its intent carries the id of the new
        // payroll row.
        Activity record = host.follow(Duration.ofSeconds(5));
        assertEquals("添加员工成功", AppHost.toastText());
        assertEquals(host.backend.store.find("salaryStaff", "userId", employee.get("userId")).get("id"), record.getIntent().getStringExtra("salaryStaffId"));
    }

    @Test
    public void remakeTheTable() throws Exception {
        staff();
        Activity page = salaryPage("合计 1人");
        makeTable(page);
        AppHost.until(() -> texts(page).contains("合计：1人"));
        // The bonus is raised in the store only, so just a remade table can show 2000.
        host.backend.store.find("salaryStaff", "userId", employee.get("userId")).put("acheBouns", "2000");
        makeTable(page);
        // Making a table again for the same month asks whether to remake it. Once confirmed, the
        // lines are rebuilt from the current staff rows and the submit prompt follows.
        Dialog remake = waitDialog("是否重新制作?");
        tap(remake.findViewById(R.id.pop_complete_worker_sure));
        AppHost.until(() -> host.backend.store.find("salaryLines", "nickName", "李四", "acheBouns", "2000") != null);
        assertTrue(waitDialog("是否提交审批").isShowing());
    }

    @Test
    public void revokeTheTable() throws Exception {
        staff();
        Activity page = salaryPage("合计 1人");
        makeTable(page);
        AppHost.until(() -> texts(page).contains("合计：1人"));
        // Declining the submit prompt leaves the table unsubmitted on the page, so it can still be
        // revoked.
        tap(waitDialog("是否提交审批").findViewById(R.id.pop_complete_worker_cancel));
        page.findViewById(R.id.salary_table_scroll).performLongClick();
        // With null, the menu opened by the long press is taken whatever its text.
        Dialog menu = waitDialog(null);
        tap(menu.findViewById(R.id.salary_table_cancel));
        // Revoking removes the table row, and the page falls back to the staff list's total.
        AppHost.until(() -> host.backend.store.table("salaryTables").isEmpty());
        AppHost.until(() -> texts(page).contains("合计 1人"));
    }

    /** The latest dialog shown (holding the text, when given). */
    private static Dialog waitDialog(String text) throws InterruptedException {
        // The map holds the match because the lambda cannot assign to a local variable.
        Map<String, Dialog> seen = new HashMap<>();
        AppHost.until(() -> {
            Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The latest dialog can be one that is already dismissed, so isShowing is required as
            // well.
            if (latest != null && latest.isShowing() && (text == null || contains(latest.getWindow().getDecorView(), text))) {
                seen.put("d", latest);
                return true;
            }
            return false;
        });
        return seen.get("d");
    }

    /**
     * A depth-first search for a substring, without the visibility check that find makes.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Makes this month's table from the page and, asked whether to submit it, opens the approver chooser: 李四's row. */
    private View approverRow(Activity page) throws Exception {
        makeTable(page);
        AppHost.until(() -> texts(page).contains("合计：1人"));
        tap(waitDialog("是否提交审批").findViewById(R.id.pop_complete_worker_sure));
        // The approver chooser is recognised by its "确定" button.
        View chooser = waitDialog("确定").getWindow().getDecorView();
        // The chooser's rows arrive after its list loads, so the row is awaited before it is used.
        AppHost.until(() -> find(chooser, "提交给: 李四") != null);
        View row = find(chooser, "提交给: 李四");
        // The click listener sits on a container around the text, so the search climbs parents up
        // to the first view that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void submitTheTable() throws Exception {
        staff();
        Activity page = salaryPage("合计 1人");
        tap(approverRow(page));
        Map<String, Intent> result = new HashMap<>();
        AppHost.until(() -> {
            // getNextStartedActivity hands out each started intent once. The loop drops other
            // intents until the result screen's intent appears.
            Intent next = org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("ResultNoDiscussionActivity")) {
                result.put("r", next);
            }
            return result.containsKey("r");
        });
        // This flow stores the business type as the int 40. The older screens' flow is looked up
        // with the string "40".
        Map<String, Object> flow = host.backend.store.find("workflows", "bussType", 40);
        assertEquals("李四", flow.get("approvalName"));
        assertEquals(flow.get("workflowId"), result.get("r").getStringExtra("workflowId"));
        assertEquals(40, result.get("r").getIntExtra("bussType", 0));
        // String.valueOf lets the status match whether it is stored as a number or as a string.
        assertEquals("1", String.valueOf(host.backend.store.table("salaryTables").get(0).get("status")));
        assertTrue(page.isFinishing());
    }

    @Test
    public void submitATableSubmittedMeanwhile() throws Exception {
        staff();
        Activity page = salaryPage("合计 1人");
        View row = approverRow(page);
        // The table is marked submitted behind the page's back, so the submit that follows meets a
        // table that is no longer pending.
        host.backend.store.table("salaryTables").get(0).put("status", 1);
        tap(row);
        AppHost.until(() -> "请求失败".equals(AppHost.toastText()));
        // The refused submit leaves no workflow, and the page stays open.
        assertTrue(host.backend.store.table("workflows").isEmpty());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void anEmployeeSeesHisPayslipByMonth() throws Exception {
        Map<String, Object> staff = staff();
        // This month in the same yyyy-MM form as a table's month.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        // A table already submitted (status 1) under batch b1, with 李四's line built by
        // SalaryApi.line.
        host.backend.store.add("salaryTables", "batch", "b1", "enterpriseId", company.get("id"), "month", month, "status", 1);
        host.backend.store.table("salaryLines").add(backend.SalaryApi.line(staff, "b1", month));
        // Signing in as the employee makes the same position show his payslips by month instead of
        // the admin's page.
        host.signIn("13900000002", true);
        Activity home = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> ((android.widget.TextView) home.findViewById(R.id.drawer_left_2_company_name)).getText().length() > 0);
        Activity page = host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 3));
        // this month's tab first: his line (net 7871.20)
        AppHost.until(() -> texts(page).contains("7871.20"));
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of(month, "李四", "8000.00", "840.00")) && !texts(page).contains("暂无工资"));
        // his name on the payslip opens his pay record, read-only
        tap(find(page.getWindow().getDecorView(), "李四"));
        Activity record = host.follow(Duration.ofSeconds(5));
        assertTrue(record instanceof com.zenvevia.jizhang.jizhang.activity_.WorkerSalaryInfoActivity && record.getIntent().getBooleanExtra("normal_worker", false));
        com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.st_tab);
        // The month-before check runs only when a second tab is shown.
        if (tabs.getTabCount() > 1) {
            // the month before: none paid
            tabs.getTabAt(1).select();
            androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.st_viewpager);
            AppHost.until(() -> pager.getCurrentItem() == 1 && texts(page).contains("暂无工资"));
        }
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    /** The shown text view holding the text, in the laid-out view. */
    private static View find(View view, String text) {
        // Recyclers are laid out first so their rows exist as child views.
        if (view instanceof RecyclerView) {
            AppHost.laidOut(view);
        }
        // Unlike contains, the text must match exactly and the view must be shown.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theOlderTableScreens() throws Exception {
        host.signIn("13800000001", true);
        host.follow(Duration.ofSeconds(5));
        staff();
        // The remake_salary_0 tag opens SalaryTableActivity on its staff list.
        Activity remake = host.open(new Intent(AppHost.app(), SalaryTableActivity.class).putExtra("tag", SalaryTableActivity.remake_salary_0));
        RecyclerView staffList = remake.findViewById(R.id.salary_m_recycler);
        AppHost.until(() -> staffList.getAdapter().getItemCount() == 1);
        // 李四 is on the payroll already: the admin is the one to add
        Dialog workers = dialog(remake.findViewById(R.id.salary_m_add));
        RecyclerView list = workers.findViewById(R.id.pop_choose_worker_recycler);
        // Only the admin is left to add, since 李四 is already on the payroll.
        AppHost.until(() -> list.getAdapter().getItemCount() == 1);
        row(list, R.id.pop_choose_worker_recycler, 0, 0);
        AppHost.until(() -> host.backend.store.find("salaryStaff", "userId", user.get("id")) != null);
        host.backend.store.find("salaryStaff", "userId", user.get("id")).put("contractType", "2");
        tap(remake.findViewById(R.id.salary_m_make_table));
        Activity table = host.follow(Duration.ofSeconds(5));
        // This screen's total uses the half-width colon "合计:2人".
        AppHost.until(() -> texts(table).contains("合计:2人"));
        assertTrue(texts(table).toString(), texts(table).containsAll(List.of("合计", "李四", "7871.20")));
        // submit to 李四 (the checkers' second row)
        Dialog payer = dialog(table.findViewById(R.id.salary_table_post));
        RecyclerView checkers = payer.findViewById(R.id.choose_payer_recycler);
        // The payer list has two rows, and row 1 is 李四.
        AppHost.until(() -> checkers.getAdapter().getItemCount() == 2);
        row(checkers, R.id.choose_payer_recycler, 1, 0);
        tap(payer.findViewById(R.id.choose_payer_sure));
        AppHost.until(table::isFinishing);
        Map<String, Object> flow = host.backend.store.find("workflows", "bussType", "40");
        assertEquals("李四", flow.get("approvalName"));
        assertEquals("1", String.valueOf(host.backend.store.table("salaryTables").get(0).get("status")));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void cancelATableAndSubmitWithoutChecker() throws Exception {
        host.signIn("13800000001", true);
        host.follow(Duration.ofSeconds(5));
        staff();
        Activity remake = host.open(new Intent(AppHost.app(), SalaryTableActivity.class).putExtra("tag", SalaryTableActivity.remake_salary_0));
        AppHost.until(() -> ((RecyclerView) remake.findViewById(R.id.salary_m_recycler)).getAdapter().getItemCount() == 1);
        tap(remake.findViewById(R.id.salary_m_make_table));
        Activity table = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> texts(table).contains("合计:1人"));
        // 重制工资表 goes back to the salary page
        tap(table.findViewById(R.id.salary_table_remake));
        // The page started by the remake button is the salary page, position 3.
        assertEquals(3, host.follow(Duration.ofSeconds(5)).getIntent().getIntExtra("position", -1));
        Dialog payer = dialog(table.findViewById(R.id.salary_table_post));
        // Confirming without picking a checker only shows a toast, and nothing is submitted.
        tap(payer.findViewById(R.id.choose_payer_sure));
        AppHost.until(() -> "请选择审批人".equals(AppHost.toastText()));
        // Cancelling deletes the table row and closes the table screen.
        tap(table.findViewById(R.id.salary_table_cancel));
        AppHost.until(table::isFinishing);
        assertEquals("工资表已取消", AppHost.toastText());
        assertTrue(host.backend.store.table("salaryTables").isEmpty());
    }
}
