/*
 * Checks the tax page and the report screens it opens, against books built in the backend's store.
 * signedIn() creates and signs in the company's admin. voucher() books a bill by taking a 记账
 * request through approval on its own screen, and opening() writes opening figures for a report
 * type. Each test then opens a screen and waits with shows() until the expected texts are visible.
 * Several tests set the company map's accountingstandard to 4 to reach the no-report toast, and
 * every test ends by asserting the host caught no crash.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import backend.AccountApi;
import backend.BillApi;

/** The tax page and the reports it opens, on the books the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class TaxReportsTest {

    private final AppHost host = new AppHost();
    /**
     * The current year and month as DateUtils_ gives it, compared with the month the long press
     * hands to the search screen.
     */
    private final String now = DateUtils_.getYearAndMonth();

    /** Signed in as the admin of a company of the nature (1 quarterly, 2 monthly), on 小企业会计准则, created today. */
    private Map<String, Object> signedIn(int nature) throws Exception {
        // voucher() finds this admin again by the same mobile number.
        Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
        Map<String, Object> company = AccountApi.addCompany(host.backend.store, user, "一号公司", nature);
        // Standard 1 is the one the reports here expect; tests later put 4 into this map to reach
        // the no-report toast.
        company.put("accountingstandard", 1);
        company.put("createTime", java.time.LocalDate.now().toString());
        host.signIn("13800000001", true);
        // The logout entry gaining its listener is taken as the sign that home has its data, so
        // later screens do not race the sign-in.
        Activity home = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> home.findViewById(R.id.drawer_left_2_logout).hasOnClickListeners()); // its data in
        return company;
    }

    /**
     * A voucher booked: 张三's bill of the amount and purpose (1 办公费, 2 差旅费) sent for booking (记账) to
     * himself, who approves it on its screen, choosing himself to pay. Returns the request.
     */
    private Map<String, Object> voucher(Map<String, Object> company, String amount, int purpose) throws Exception {
        Map<String, Object> user = host.backend.store.find("users", "userMobile", "13800000001");
        // Builds a bussType 20 request for the one new bill, filed by 张三 with his employee row.
        Map<String, Object> request = BillApi.request(host.backend.store, user, host.backend.store.find("employees", "userId", user.get("id")),
                (String) company.get("id"), 20, "记账", "0", List.of(BillApi.addBill(host.backend.store, user.get("id"), company.get("id"),
                        host.backend.base + "/files/v.jpg", amount, purpose)));
        // Opens the request as a message would; the apply group showing means it has loaded and 张三
        // may approve it.
        Activity detail = host.open(new Intent(AppHost.app(), ResultNoDiscussionActivity.class)
                .putExtra("workflowId", (String) request.get("workflowId")).putExtra("bussType", 20).putExtra("billReason", "记账"));
        AppHost.until(() -> detail.findViewById(R.id.result_nod_apply_group).isShown());
        tap(detail.findViewById(R.id.result_nod_sure));
        AppHost.until(() -> Approvals.find(Approvals.dialog(), "提交给: 张三") != null);
        Approvals.tapText(Approvals.dialog(), "提交给: 张三");
        // Waiting for "145" ensures the approval has reached the store before the caller opens any
        // figure that counts it.
        AppHost.until(() -> Approvals.steps(request).equals("145"));
        return request;
    }

    private Activity taxPage() throws Exception {
        // Position 4 of Main2ListVerticalActivity is the tax page.
        return host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 4));
    }

    private static void tap(View view) throws InterruptedException {
        // Every tap first waits 510 ms, so consecutive taps are always spaced at least that far
        // apart.
        Thread.sleep(510);
        view.performClick();
    }

    private static void shows(Activity screen, String... texts) throws InterruptedException {
        try {
            // Each poll lays the screen out before reading its visible texts. On timeout, the
            // texts last seen become the failure message, showing what the screen held instead.
            AppHost.until(() -> AppHost.visibleTexts(AppHost.laidOut(screen.getWindow().getDecorView()) == null ? null : screen).containsAll(List.of(texts)));
        } catch (AssertionError e) {
            throw new AssertionError(AppHost.visibleTexts(screen).toString());
        }
    }

    private static View row(RecyclerView recycler, int position) {
        AppHost.laidOut(recycler);
        // Laying out first binds the holder at the position; an unbound position would give a null
        // holder.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Accepts the newest dialog's default choice through its positive button.
     */
    private static void confirmPicker() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * A quarterly company without a bank account gets the setup tip. Completing the form saves the
     * bank; once vouchers and a checked book setup exist, the tip hides and the quarter's total
     * shows.
     */
    @Test
    public void setupStatusStartsSetupThenTaxFiguresOfTheQuarter() throws Exception {
        Map<String, Object> company = signedIn(1);
        // A company made by 新建公司, its details filled in but no bank account yet.
        company.putAll(Map.of("enterpriseProvince", "北京市", "enterpriseCity", "北京市", "enterpriseArea", "海淀区", "enterpriseAddress", "中关村大街1号",
                "industrytype", "2020203", "declareType", "1", "postWay", "1", "constructionType", 7, "taxTate", "0", "suodetaxRate", "200"));
        Activity page = taxPage();
        View tips = page.findViewById(R.id.tax_create_tips);
        // The tip shows only after the page has read the company, hence the wait.
        AppHost.until(() -> tips.getVisibility() == View.VISIBLE);
        tap(tips);
        Activity form = host.follow(Duration.ofSeconds(1));
        assertTrue(form instanceof CompleteCompanyInfoActivity && form.getIntent().getBooleanExtra("post_tax", false));
        // Waits until the form has loaded the company's own data before the bank fields are typed.
        AppHost.until(() -> ((TextView) form.findViewById(R.id.cci_company_name)).getText().length() > 0);
        AppHost.type(form, R.id.cci_base_name, "中国工商银行北京海淀支行");
        AppHost.type(form, R.id.cci_bank_account, "6222000011112222");
        tap(form.findViewById(R.id.cci_save));
        // Saving leads to DirectoryTableActivity and stores the card number under the company's
        // id.
        assertTrue(host.follow(Duration.ofSeconds(5)) instanceof DirectoryTableActivity);
        assertEquals("6222000011112222", host.backend.store.find("enterpriseBanks", "enterpriseId", company.get("id")).get("bankCardNum"));

        // Two bills booked through the wallet (记账, approved): 19.80 spent this quarter.
        voucher(company, "12.50", 1);
        // With 12.50 booked just above, the quarter's spending is 12.50 + 7.30 = 19.80.
        voucher(company, "7.30", 2);
        host.backend.store.add("bookSetups", "enterpriseId", company.get("id"), "checkStatus", "y", "reportStates",
                List.of(Map.of("reportType", 10), Map.of("reportType", 20), Map.of("reportType", 30)));
        Activity again = taxPage();
        tap(again.findViewById(R.id.tax_expand_btn));
        // The expand button reveals the totals; this quarterly company shows 本季纳税总额 and spending
        // of 19.80.
        shows(again, "本季纳税总额", "支出", "19.80");
        assertEquals(View.GONE, again.findViewById(R.id.tax_create_tips).getVisibility());
        // The main screen shows the same quarter total.
        shows(host.open(new Intent(AppHost.app(), MainActivity.class)), "本季纳税总额", "19.80");
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    /**
     * A monthly company: one voucher stays in the current month, and the other's approval entry is
     * moved back to a past month, so each month's screen shows only its own amount.
     */
    @Test
    public void pastMonthByLongPressAndRecords() throws Exception {
        Map<String, Object> company = signedIn(2);
        voucher(company, "12.50", 1);
        // approved in May 2023
        ((Map<String, Object>) ((List<?>) voucher(company, "7.30", 2).get("workflowList")).get(1)).put("createTime", "2023-05-10 10:00:00");
        Activity page = taxPage();
        // The long press opens a month picker; accepting its default opens SearchTaxActivity for
        // the current month.
        page.findViewById(R.id.tax_container).performLongClick();
        confirmPicker();
        Activity search = host.follow(Duration.ofSeconds(1));
        assertEquals(now, search.getIntent().getStringExtra("month"));
        tap(search.findViewById(R.id.tax_expand_btn));
        // Only 12.50 counts this month, since the 7.30 voucher was moved back.
        shows(search, "本月纳税总额", "12.50");

        // Opening the search screen directly for the past month shows the moved 7.30.
        Activity past = host.open(new Intent(AppHost.app(), SearchTaxActivity.class).putExtra("month", "2023-05"));
        tap(past.findViewById(R.id.tax_expand_btn));
        shows(past, "财税 2023-05", "7.30");

        // The record dialog lists one row per month of the year so far: in month 7 it holds seven
        // rows, and the last, at index 6, reads 7月. The check runs on both the page and the search
        // screen.
        int month = DateUtils_.getMonth();
        for (Activity screen : List.of(page, search)) {
            tap(screen.findViewById(R.id.tax_record));
            RecyclerView months = ShadowDialog.getLatestDialog().findViewById(R.id.tax_record_recycler);
            assertEquals(month, months.getAdapter().getItemCount());
            assertEquals(month + "月", ((TextView) row(months, month - 1).findViewById(R.id.tax_record_text)).getText().toString());
        }
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    /**
     * Writes one report type's opening figures, dated last month, from flat triples of item id,
     * month amount and year amount. For example, "101", "5000", "4000" becomes one line; a length
     * not divisible by three runs past the array's end.
     */
    @SuppressWarnings("unchecked")
    private void opening(Object company, int busType, Object... idMonthYear) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < idMonthYear.length; i += 3) {
            lines.add(Map.of("id", idMonthYear[i], "monthAmount", idMonthYear[i + 1], "yearAmount", idMonthYear[i + 2]));
        }
        host.backend.store.add("openingReports", "enterpriseId", company, "busType", busType, "accountingCriterion", 1,
                "recordDate", DateUtils_.getYearAndLastMonth(), "list", lines);
    }

    private Activity report(int type) throws Exception {
        // Opens the report screen for a type code, using the same codes (10, 20, 30) that
        // opening() writes.
        return host.open(new Intent(AppHost.app(), LiabilitiesTableActivity.class).putExtra("table_type", type));
    }

    @Test
    public void balanceProfitAndCashFlowFromTheBooks() throws Exception {
        Map<String, Object> company = signedIn(1);
        // Asked for before any opening figures exist, the balance report answers with the 请求失败
        // toast.
        report(10);
        AppHost.until(() -> "请求失败".equals(AppHost.toastText()));

        // Writes figures for all three types; the type 20 lines give last month's 800, 300 and 200
        // that the profit check uses.
        opening(company.get("id"), 10, "101", "5000", "4000", "148", "5000", "4000");
        opening(company.get("id"), 20, "201", "800", "800", "202", "300", "300", "214", "200", "200");
        opening(company.get("id"), 30, "101", "1000", "1000", "103", "300", "300", "401", "500", "500");
        voucher(company, "12.50", 1);
        // Reaches the balance sheet through the tax page's button; it shows the type 10 amounts
        // ¥5000 and ¥4000.
        tap(taxPage().findViewById(R.id.tax_liability_table_btn));
        Activity balance = host.follow(Duration.ofSeconds(1));
        shows(balance, "资产", "¥5000", "¥4000", "资产总计", "负债和所有者权益（或股东权益）总计");
        // Entered for last month: income 800, cost 300, 管理费用 200; this month holds its own voucher
        // only (管理费用 12.50), the year both.
        Activity profit = report(20);
        // This month's income is 0 and its profit is -12.50 from the one voucher. The year adds
        // last month: 800 - 300 - 200 - 12.50 = 287.50.
        shows(profit, "一、营业收入", "¥0", "¥800", "二、营业利润", "¥-12.50", "¥287.50");
        assertFalse(AppHost.visibleTexts(profit).contains("¥-212.50"));
        // The cash flow report is expected to show 700 for the net increase and 1200 for the
        // closing balance, from the type 30 figures.
        shows(report(30), "一、经营活动产生的现金流量：", "四、现金净增加额", "700", "五、期末现金余额", "1200");

        // Standard 4 has no cash flow report, so the screen answers with a toast instead.
        company.put("accountingstandard", 4);
        report(30);
        AppHost.until(() -> "该会计制度暂无此报表".equals(AppHost.toastText()));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void subjectBalancesAndReceivables() throws Exception {
        Map<String, Object> company = signedIn(1);
        // Top-level subjects carry fatherCode "0"; the 100201 account sits under 1002.
        host.backend.store.add("subjectBalances", "enterpriseId", company.get("id"), "subjectCode", "1002", "fatherCode", "0",
                "subjectName", "银行存款", "qichuAmountDebit", "3000", "qimoAmountDebit", "3000");
        host.backend.store.add("subjectBalances", "enterpriseId", company.get("id"), "subjectCode", "100201", "fatherCode", "1002",
                "subjectName", "工行账户", "qichuAmountDebit", "3000", "qimoAmountDebit", "3000");
        host.backend.store.add("subjectBalances", "enterpriseId", company.get("id"), "subjectCode", "2202", "fatherCode", "0",
                "subjectName", "应付账款", "qimoAmountCredit", "550");
        Activity page = taxPage();
        tap(page.findViewById(R.id.tax_project_balance));
        Activity subjects = host.follow(Duration.ofSeconds(1));
        shows(subjects, "期初余额", "银行存款");
        ((com.google.android.material.tabs.TabLayout) subjects.findViewById(R.id.input_subject_tab)).getTabAt(3).select();
        // The tab at index 3 lists 应付账款 with its closing credit of 550, shown as 550.0.
        shows(subjects, "应付账款", "550.0");

        // Two type 10 rows for 甲公司 in different terms add up to 3000 + 500 = 3500.0 on the detail
        // screen; 乙公司's row has type 11.
        host.backend.store.add("pastDetails", "enterpriseId", company.get("id"), "type", "10", "title", "甲公司", "amt", "3000", "zhouqi", "termTwo");
        host.backend.store.add("pastDetails", "enterpriseId", company.get("id"), "type", "10", "title", "甲公司", "amt", "500", "zhouqi", "termOne");
        host.backend.store.add("pastDetails", "enterpriseId", company.get("id"), "type", "11", "title", "乙公司", "amt", "800", "zhouqi", "termOne");
        tap(page.findViewById(R.id.tax_detail));
        Activity detail = host.follow(Duration.ofSeconds(1));
        shows(detail, "甲公司", "3500.0");

        // Standard 4 gets the same no-report toast on the subject table.
        company.put("accountingstandard", 4);
        host.open(new Intent(AppHost.app(), SubjectTableActivity.class));
        AppHost.until(() -> "该会计制度暂无此报表".equals(AppHost.toastText()));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void billsAndVouchersByMonthAndKeyword() throws Exception {
        // Books vouchers of 1200 (purpose 1) and 99 (purpose 2); the second is then paid in cash.
        Map<String, Object> company = signedIn(1);
        voucher(company, "1200", 1);
        Map<String, Object> paid = voucher(company, "99", 2);
        Activity payment = host.open(new Intent(AppHost.app(), ResultNoDiscussionActivity.class)
                .putExtra("workflowId", (String) paid.get("workflowId")).putExtra("bussType", 20).putExtra("billReason", "记账"));
        // The 99 request was approved with 张三 as payer, so its screen shows him the pay group.
        AppHost.until(() -> payment.findViewById(R.id.result_nod_pay_group).isShown());
        tap(payment.findViewById(R.id.result_cash_btn)); // paid in cash by 张三
        AppHost.until(() -> Approvals.steps(paid).equals("146"));
        // uploaded, not booked
        BillApi.addBill(host.backend.store, host.backend.store.find("users", "userMobile", "13800000001").get("id"), company.get("id"), "", "5", 3);
        // A third bill was uploaded without being booked, so the papers list counts three bills
        // while the voucher list shows two.
        Activity page = taxPage();
        tap(page.findViewById(R.id.tax_company_paper));
        Activity papers = host.follow(Duration.ofSeconds(1));
        RecyclerView bills = papers.findViewById(R.id.company_paper_recycler);
        AppHost.until(() -> bills.getAdapter().getItemCount() == 3);

        tap(page.findViewById(R.id.tax_booking_voucher));
        Activity vouchers = host.follow(Duration.ofSeconds(1));
        RecyclerView list = vouchers.findViewById(R.id.booking_voucher_recycler);
        AppHost.until(() -> list.getAdapter().getItemCount() == 2);
        tap(vouchers.findViewById(R.id.booking_voucher_search));
        // The search dialog's field takes the keyword on Done. 差旅 matches only the purpose 2
        // voucher, 记-2, whose cashier is 张三 because it was paid.
        EditText word = ShadowDialog.getLatestDialog().findViewById(R.id.pop_search_edit);
        word.setText("差旅");
        word.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.until(() -> list.getAdapter().getItemCount() == 1);
        shows(vouchers, "凭证:记-2", "核准:张三", "审核:张三", "出纳:张三");
        tap(vouchers.findViewById(R.id.booking_voucher_date));
        // Accepting the date picker's default reloads by month and brings back both vouchers,
        // including 记-1 with an empty cashier.
        confirmPicker();
        AppHost.until(() -> list.getAdapter().getItemCount() == 2 && AppHost.visibleTexts(vouchers).contains("凭证:记-1"));
        assertTrue(AppHost.visibleTexts(vouchers).contains("出纳:")); // the unpaid one

        // Opens the accounting voucher list directly; its first row leads to
        // CertificateDetailActivity.
        Activity accounting = host.open(new Intent(AppHost.app(), AccoutingVoucherActivity.class));
        tap(row(accounting.findViewById(R.id.a_voucher_recycler), 0));
        assertTrue(host.follow(Duration.ofSeconds(1)) instanceof CertificateDetailActivity);
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    /**
     * Drives the fixed asset list's add form, then the special identification, cash flow, profits
     * and project balance screens, with no books seeded.
     */
    @Test
    public void fixedAssetsAndTheOtherReportScreens() throws Exception {
        signedIn(1);
        Activity page = taxPage();
        tap(page.findViewById(R.id.tax_listing));
        Activity assets = host.follow(Duration.ofSeconds(1));
        // The long press opens a dialog whose add entry opens the form as a popup window, read
        // back through the shadow application.
        assets.findViewById(R.id.sd_viewpager).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.liability_list_add));
        View form = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        TextView way = form.findViewById(R.id.pop_add_way_t);
        tap(way);
        // The way field opens a list dialog; choosing its second row, at index 1, sets the field
        // to 转入.
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.tax_record_recycler), 1).findViewById(R.id.tax_record_text));
        assertEquals("转入", way.getText().toString());

        tap(page.findViewById(R.id.tax_special_identify));
        assertTrue(host.follow(Duration.ofSeconds(1)) instanceof PostTaxActivity);
        Activity cash = host.open(new Intent(AppHost.app(), CashTableActivity.class));
        tap(cash.findViewById(R.id.cash_jingying_btn));
        // The section button toggles the content's visibility, so the value read after a second
        // tap must differ from the one before it.
        Supplier<Integer> shown = () -> cash.findViewById(R.id.cash_jingying_content).getVisibility();
        int before = shown.get();
        tap(cash.findViewById(R.id.cash_jingying_btn));
        assertTrue(before != shown.get());
        // The profits screen only has to open; a crash there fails the final check.
        host.open(new Intent(AppHost.app(), ProfitsTableActivity.class));
        // With no data in the store, the project balance screen still shows its opening and
        // closing balance headers.
        shows(host.open(new Intent(AppHost.app(), ProjectBalanceActivity.class)), "期初余额", "期末余额");
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
