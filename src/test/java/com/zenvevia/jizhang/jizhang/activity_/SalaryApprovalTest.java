/*
 * Drives the salary approval screens end to end under Robolectric, against a backend whose store
 * the tests seed and inspect. Each test builds this month's table through table(), which writes
 * two staff rows and then posts the make and submit calls. It then signs in as one of the
 * company's people and opens the request with open(). choose(), reject() and the long-press popup
 * act on the screen as a user would, while AppHost.until polls until the store's workflow steps,
 * line statuses or visible texts reach the expected values. The deferred-pay tests start from
 * submitDeferred(), which files a bussType 41 request for 王五's line alone.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.activity_.Approvals.dialog;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.find;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.popup;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.steps;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.tap;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.tapText;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Salary requests: a month's table (bussType 40) and deferred pay of some of its lines (41) in
 * the approval flow (ResultNoDiscussionActivity), the read-only table (DelarySalaryActivity),
 * the records of past tables (SalaryRecordActivity) and submitting deferred pay from there.
 */
@RunWith(RobolectricTestRunner.class)
public class SalaryApprovalTest {

    /**
     * Read from the clock when the class loads, so every table, record and past-table lookup here
     * uses the current year-month, the same month makeSalary is asked to build.
     */
    private static final String MONTH = new SimpleDateFormat("yyyy-MM").format(new Date());
    /**
     * The month number without its leading zero: a MONTH ending in "03" parses to 3 and gives
     * 3月工资表. open() passes it as billReason, and the first test expects it back in the month
     * field.
     */
    private static final String REASON = Integer.parseInt(MONTH.substring(5)) + "月工资表";
    /**
     * Each test instance gets a fresh company with its people (zhang, li, wang). The next two
     * fields read from it, so they must stay below this line, since field initializers run in
     * order.
     */
    private final Approvals company = new Approvals();
    private final Store store = company.host.backend.store;
    /**
     * The enterprise id that keys every store row and backend call these tests make.
     */
    private final Object cid = company.company.get("id");

    /** The screen's calls still under way answer within this test. */
    @After
    public void settle() throws InterruptedException {
        // The fixed sleep lets network threads deliver their responses before the looper is idled
        // for up to a second to run their callbacks.
        Thread.sleep(300);
        AppHost.idle(Duration.ofSeconds(1));
    }

    /** A call to the stand-in as the salary page makes it. */
    private void post(String path, Map<String, Object> body) throws Exception {
        // Sends the JSON body and closes the response without reading it. The tests learn the
        // outcome only from the store rows that follow.
        new OkHttpClient().newCall(new Request.Builder().url(company.host.backend.base + path)
                .post(RequestBody.create(new Gson().toJson(body), MediaType.get("application/json"))).build()).execute().close();
    }

    /** 李四 (8000) and 王五 (6000, his pay deferred) on the payroll; this month's table made and submitted by 张三 to the checker. */
    private Map<String, Object> table(Map<String, Object> checker) throws Exception {
        // Each entry holds the user map, name, monthly salary and salaryStatus; 王五's status 2 is
        // the line the table later marks "(缓发)".
        for (Object[] staff : new Object[][]{{company.li, "李四", "8000", 1}, {company.wang, "王五", "6000", 2}}) {
            store.add("salaryStaff", "enterpriseId", cid, "userId", ((Map<?, ?>) staff[0]).get("id"), "nickName", staff[1], "position", "会计",
                    "jobTime", "2024-03-01", "contractType", "2", "deSalary", staff[2], "salaryStatus", staff[3], "isPaymentSS", 1);
        }
        // makeSalary must run before the submit call, because the submit reads its batch from the
        // salaryTables row this call creates for MONTH.
        post("/manager/salaryservice/makeSalary", Map.of("enterpriseId", cid, "month", MONTH));
        post("/manager/salarySubmmitCheck/v1/submmitSalaryCheck", Map.of("enterpriseId", cid, "userId", company.zhang.get("id"),
                "checkId", checker.get("id"), "batch", store.find("salaryTables", "enterpriseId", cid).get("batch")));
        // The workflow is looked up by bussType compared as the string "40"; steps() later reads
        // this same map.
        return store.find("workflows", "bussType", "40");
    }

    /** The request as the message list opens it. */
    private Activity open(Map<String, Object> workflow, int bussType) throws Exception {
        // Starts the approval screen with the extras the message list would send; callers pass 40
        // for the table and 41 for a deferred-pay request.
        Activity detail = company.host.open(new Intent(AppHost.app(), ResultNoDiscussionActivity.class)
                .putExtra("workflowId", (String) workflow.get("workflowId")).putExtra("bussType", bussType).putExtra("billReason", REASON));
        // The title filling in marks the request as loaded, so callers can read fields and tap
        // buttons without racing the load.
        AppHost.until(() -> text(detail, R.id.result_nod_top).equals("工资申请"));
        return detail;
    }

    /** Opens the person chooser and picks the person. */
    private static void choose(View button, String name) throws InterruptedException {
        // The chooser fills its list after opening, so the entry is waited for before it is
        // tapped; its label carries the "提交给: " prefix before the name.
        tap(button);
        AppHost.until(() -> find(dialog(), "提交给: " + name) != null);
        tapText(dialog(), "提交给: " + name);
    }

    /** Types the reason into the reject dialog opened by the button and presses Done. */
    private static void reject(View button, String reason) throws InterruptedException {
        tap(button);
        // The reason is submitted by pressing Done on the dialog's field, not by a button; an
        // empty reason only raises the 驳回原因未填写 toast, as the tests check.
        EditText edit = dialog().findViewById(R.id.reject_reason_edit);
        edit.setText(reason);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private List<String> texts(Activity screen) {
        // Lays out the decor view first, so the visible texts include rows bound since the last
        // frame.
        AppHost.laidOut(screen.getWindow().getDecorView());
        return AppHost.visibleTexts(screen);
    }

    private int paidLines() {
        // Counts paid lines across the whole store; with the two staff rows from table(), the
        // count runs from 0 to 2.
        return store.findAll("salaryLines", "payStatus", 1).size();
    }

    /**
     * The checker 李四 views the table and approves it, naming 王五 as payer; 王五 then pays both lines
     * in cash.
     */
    @Test
    public void theApproverViewsTheTableAgreesAndThePayerPaysInCash() throws Exception {
        Map<String, Object> request = table(company.li);
        company.signIn(company.li);
        Activity detail = open(request, 40);
        assertEquals(REASON, text(detail, R.id.result_nod_smonth));
        assertEquals("合计 2人", text(detail, R.id.result_nod_total_persons));
        assertTrue(detail.findViewById(R.id.result_nod_apply_group).isShown());

        // Tapping the salary content opens the table in its own screen; follow() waits up to five
        // seconds for it.
        tap(detail.findViewById(R.id.salary_content));
        Activity table = company.host.follow(Duration.ofSeconds(5));
        assertTrue(table instanceof DelarySalaryActivity);
        AppHost.until(() -> texts(table).contains("合计:2人"));
        // Expects the month, both names, 王五 with his deferred mark on a second line, and the total
        // 13880.00; the texts found are passed as the failure message.
        assertTrue(texts(table).toString(), texts(table).containsAll(List.of("工资表", MONTH, "李四", "王五\n(缓发)", "13880.00")));
        // Opened from an approval, the table hides its bottom group; opened from the records it
        // shows it, as theRecordsOpenAPastTable checks.
        assertTrue(!table.findViewById(R.id.ds_bottom_group).isShown());

        // Approving asks for a payer; picking 王五 moves the steps to "145" and hides the button
        // group.
        choose(detail.findViewById(R.id.result_nod_sure), "王五");
        AppHost.until(() -> steps(request).equals("145"));
        AppHost.until(() -> !detail.findViewById(R.id.result_nod_bgroup).isShown());

        // signIn switches the session, so the same request opens in 王五's view, which shows the pay
        // group.
        company.signIn(company.wang);
        Activity pay = open(request, 40);
        assertTrue(pay.findViewById(R.id.result_nod_pay_group).isShown());
        tap(pay.findViewById(R.id.result_cash_btn));
        // One cash tap pays both lines, so the count reaches 2 and the steps end at "146".
        AppHost.until(() -> paidLines() == 2);
        assertEquals("146", steps(request));
        AppHost.until(() -> !pay.findViewById(R.id.result_nod_bgroup).isShown());
    }

    /**
     * Transferring to oneself is refused; transferring to 王五 gives steps "132", and his rejection
     * with a reason gives "137" plus a 驳回 entry in the process list.
     */
    @Test
    public void theApproverTransfersAndTheNextRejectsWithAReason() throws Exception {
        Map<String, Object> request = table(company.li);
        company.signIn(company.li);
        Activity detail = open(request, 40);
        choose(detail.findViewById(R.id.result_translate_btn), "李四");
        // Picking oneself only raises this toast, so the same button is then used again for 王五.
        assertEquals("不能转审给自己", AppHost.toastText());
        choose(detail.findViewById(R.id.result_translate_btn), "王五");
        AppHost.until(() -> steps(request).equals("132"));

        company.signIn(company.wang);
        Activity next = open(request, 40);
        // An empty reason only raises the toast, and the same reject button then takes the real
        // reason.
        reject(next.findViewById(R.id.result_reject_btn), "");
        assertEquals("驳回原因未填写", AppHost.toastText());
        reject(next.findViewById(R.id.result_reject_btn), "金额有误");
        AppHost.until(() -> steps(request).equals("137"));
        AppHost.until(() -> !next.findViewById(R.id.result_nod_bgroup).isShown());
        // The process list keeps the rejection as "驳回：" followed by the typed reason.
        AppHost.until(() -> find(next.findViewById(R.id.baoxiao_handle_process_recycler), "驳回：金额有误") != null);

    }

    /**
     * Here 王五 is both checker and payer. After approving, he sees the pay group on the same
     * screen, and refusing payment gives steps "147" with no line paid.
     */
    @Test
    public void thePayerRefusesThePayment() throws Exception {
        Map<String, Object> request = table(company.wang);
        company.signIn(company.wang);
        Activity detail = open(request, 40);
        choose(detail.findViewById(R.id.result_nod_sure), "王五");
        AppHost.until(() -> steps(request).equals("145"));
        // The pay group appears on the screen already open, so the test waits on it instead of
        // reopening the request.
        AppHost.until(() -> detail.findViewById(R.id.result_nod_pay_group).isShown());
        reject(detail.findViewById(R.id.result_reject_pay_btn), "下月再发");
        AppHost.until(() -> steps(request).equals("147"));
        assertEquals(0, paidLines());
    }

    /**
     * The submitter revokes a table still waiting for approval, using the long-press popup on its
     * content.
     */
    @Test
    public void theSubmitterRevokesHisWaitingTable() throws Exception {
        Map<String, Object> request = table(company.li);
        company.signIn(company.zhang);
        Activity detail = open(request, 40);
        // The submitter gets no button group on his own request.
        assertTrue(!detail.findViewById(R.id.result_nod_bgroup).isShown());
        detail.findViewById(R.id.salary_content).performLongClick();
        // A short idle lets the popup show before its 撤销 entry is tapped.
        AppHost.idle(Duration.ofMillis(100));
        tapText(popup(), "撤销");
        AppHost.until(() -> steps(request).equals("19"));
        // Revoking also sets the table's status back to "0"; String.valueOf lets the comparison
        // work whether the store holds a number or a string.
        AppHost.until(() -> "0".equals(String.valueOf(store.find("salaryTables", "enterpriseId", cid).get("status"))));
        AppHost.until(() -> "撤销成功".equals(AppHost.toastText()));
        // Sleeping and idling again lets the revoke settle on screen before the content is tapped,
        // so the toast read next is the one the tap raises.
        Thread.sleep(300);
        AppHost.idle(Duration.ofMillis(300));
        tap(detail.findViewById(R.id.salary_content));
        // A revoked table no longer opens; the tap raises "N月份工资表已撤回", with N built from MONTH the
        // same way as REASON.
        assertEquals(Integer.parseInt(MONTH.substring(5)) + "月份工资表已撤回", AppHost.toastText());
    }

    @Test
    public void anApprovedTableCannotBeRevoked() throws Exception {
        Map<String, Object> request = table(company.li);
        company.signIn(company.zhang);
        Activity detail = open(request, 40);
        ((List<Map<String, Object>>) request.get("workflowList")).get(1).put("type", 4);
        // The line above marked the second workflowList entry as type 4 in the map table()
        // returned; the revoke must then leave steps at "14" and the table's status at "1".
        detail.findViewById(R.id.salary_content).performLongClick();
        AppHost.idle(Duration.ofMillis(100));
        tapText(popup(), "撤销");
        // No state change is awaited here, so a fixed wait and idle come before the unchanged
        // values are checked.
        Thread.sleep(500);
        AppHost.idle(Duration.ofMillis(300));
        assertEquals("14", steps(request));
        assertEquals("1", String.valueOf(store.find("salaryTables", "enterpriseId", cid).get("status")));
    }

    /** The salary page (home salary card → Main2ListVerticalActivity(3)) → records → the past table. */
    @Test
    public void theRecordsOpenAPastTable() throws Exception {
        // The table is made but not revoked, so the records list shows it as 待审批.
        table(company.li);
        company.signIn(company.zhang);
        Activity page = company.host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 3));
        AppHost.until(() -> texts(page).contains("合计 2人"));
        // The records button opens the records screen, whose row for MONTH shows the head count
        // and the waiting status.
        tap(page.findViewById(R.id.salary_m_record));
        Activity records = company.host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> texts(records).containsAll(List.of(MONTH, "2人", "待审批")));
        tapText(records.findViewById(R.id.sr_recycler), MONTH);
        Activity table = company.host.follow(Duration.ofSeconds(5));
        assertTrue(table instanceof DelarySalaryActivity);
        AppHost.until(() -> texts(table).contains("合计:2人"));
        assertTrue(texts(table).toString(), texts(table).containsAll(List.of(MONTH, "李四", "王五\n(缓发)", "13880.00")));
        // From the records the bottom group shows, unlike in the approval flow.
        assertTrue(table.findViewById(R.id.ds_bottom_group).isShown());
    }

    /** The past table as the records open it: 王五's deferred pay submitted to 李四; the request it makes. */
    private Activity submitDeferred() throws Exception {
        // Builds the month's table with 李四 as checker; 张三 then opens it directly by its batch and
        // month.
        table(company.li);
        company.signIn(company.zhang);
        Activity table = company.host.open(new Intent(AppHost.app(), DelarySalaryActivity.class)
                .putExtra("batch", (String) store.find("salaryTables", "enterpriseId", cid).get("batch")).putExtra("month", MONTH));
        // The bottom group showing means the table has loaded and deferred pay can be posted.
        AppHost.until(() -> table.findViewById(R.id.ds_bottom_group).isShown());
        tap(table.findViewById(R.id.ds_post_desalary));
        View chooser = dialog();
        androidx.viewpager.widget.ViewPager pages = chooser.findViewById(R.id.aite_choose_shenpi_viewpager);
        // Confirming with no one chosen keeps the pager on its first page.
        tap(chooser.findViewById(R.id.cdesalary_vp_item_sure));
        assertEquals(0, pages.getCurrentItem()); // no one chosen yet
        // Only deferred lines are offered, so 李四 is absent and 王五 is the one choice.
        assertTrue(find(chooser, "李四") == null);
        tapText(chooser, "王五");
        // Choosing 王五 sets the count to "全部1人"; the next confirm moves to the second page, where
        // the approver is picked.
        assertNotNull(find(chooser, "全部1人"));
        tap(chooser.findViewById(R.id.cdesalary_vp_item_sure));
        assertEquals(1, pages.getCurrentItem());
        AppHost.until(() -> find(chooser, "提交给: 李四") != null);
        tapText(chooser, "提交给: 李四");
        // Submitting opens the new request and finishes the table screen behind it.
        Activity request = company.host.follow(Duration.ofSeconds(5));
        assertTrue(request instanceof ResultNoDiscussionActivity);
        assertTrue(table.isFinishing());
        AppHost.until(() -> text(request, R.id.result_nod_top).equals("工资申请"));
        return request;
    }

    @Test
    public void deferredPayIsSubmittedForTheChosenEmployees() throws Exception {
        Activity request = submitDeferred();
        // The reason gets the "-缓发申请" suffix, and the count covers the single chosen line.
        assertEquals(REASON + "-缓发申请", text(request, R.id.result_nod_smonth));
        assertEquals("合计 1人", text(request, R.id.result_nod_total_persons));
        Map<String, Object> workflow = store.find("workflows", "bussType", "41");
        assertEquals("李四", workflow.get("approvalName"));
        // The chosen line's status is 2 while the request waits; the revoke test expects it back
        // at 1.
        assertEquals(2, store.find("salaryLines", "nickName", "王五").get("status"));
        tap(request.findViewById(R.id.salary_content));
        Activity table = company.host.follow(Duration.ofSeconds(5));
        // The table opened from this request shows only the chosen line, with its waiting mark on
        // a second line.
        AppHost.until(() -> texts(table).contains("王五\n(等待审批)"));
        assertTrue(!texts(table).contains("李四"));
    }

    /**
     * 李四 approves the deferred request naming 王五 as payer, who pays through the transfer-pay
     * button's 微信 choice.
     */
    @Test
    public void theDeferredPayIsApprovedAndPaidByWeChat() throws Exception {
        submitDeferred();
        Map<String, Object> workflow = store.find("workflows", "bussType", "41");
        company.signIn(company.li);
        Activity detail = open(workflow, 41);
        choose(detail.findViewById(R.id.result_nod_sure), "王五");
        AppHost.until(() -> steps(workflow).equals("145"));
        AppHost.until(() -> !detail.findViewById(R.id.result_nod_bgroup).isShown());

        company.signIn(company.wang);
        Activity pay = open(workflow, 41);
        assertTrue(pay.findViewById(R.id.result_nod_pay_group).isShown());
        tap(pay.findViewById(R.id.result_translate_pay_btn));
        AppHost.until(() -> find(dialog(), "微信") != null);
        tapText(dialog(), "微信");
        AppHost.until(() -> steps(workflow).equals("146"));
        AppHost.until(() -> paidLines() == 1);
        // Paying by 微信 stores payType 12 on the workflow, and the one paid line is 王五's.
        assertEquals(12, workflow.get("payType"));
        assertEquals("王五", store.find("salaryLines", "payStatus", 1).get("nickName"));
    }

    /**
     * An empty reason is refused first; the real reason moves the steps to "17", and nothing is
     * paid.
     */
    @Test
    public void theDeferredPayIsRejectedWithAReason() throws Exception {
        submitDeferred();
        Map<String, Object> workflow = store.find("workflows", "bussType", "41");
        company.signIn(company.li);
        Activity detail = open(workflow, 41);
        reject(detail.findViewById(R.id.result_reject_btn), "");
        assertEquals("驳回原因未填写", AppHost.toastText());
        reject(detail.findViewById(R.id.result_reject_btn), "本月照发");
        AppHost.until(() -> steps(workflow).equals("17"));
        AppHost.until(() -> !detail.findViewById(R.id.result_nod_bgroup).isShown());
        assertEquals(0, paidLines());
    }

    /** The drawer's records (MessageRecordActivity) open the request in ResultActivity, and its table from there. */
    @Test
    public void theSubmittersRecordOpensTheRequestAndItsTable() throws Exception {
        // 张三's drawer records hold one row, the table he submitted; opening it goes through
        // ResultActivity, not the approval screen.
        table(company.li);
        company.signIn(company.zhang);
        Activity records = company.host.open(new Intent(AppHost.app(), MessageRecordActivity.class));
        androidx.recyclerview.widget.RecyclerView rows = records.findViewById(R.id.record_recycler);
        // Waiting on the adapter count ensures the row is bound before the list is laid out and
        // the row is tapped by the submitter's name.
        AppHost.until(() -> rows.getAdapter().getItemCount() == 1);
        tapText(AppHost.laidOut(rows), "张三");
        Activity detail = company.host.follow(Duration.ofSeconds(5));
        assertTrue(detail instanceof ResultActivity);
        AppHost.until(() -> text(detail, R.id.rpi_total_num_r).equals("合计 2人"));
        tap(detail.findViewById(R.id.result_salary_content));
        Activity table = company.host.follow(Duration.ofSeconds(5));
        assertTrue(table instanceof DelarySalaryActivity);
        AppHost.until(() -> texts(table).contains("李四"));
        // Any exception the host caught while these screens ran fails the test, with the list as
        // the message.
        assertTrue(company.host.crashes.toString(), company.host.crashes.isEmpty());
    }

    /**
     * Revoking the deferred request from its long-press popup gives steps "19" and returns 王五's
     * line status to 1.
     */
    @Test
    public void theSubmitterRevokesHisDeferredPay() throws Exception {
        Activity request = submitDeferred();
        Map<String, Object> workflow = store.find("workflows", "bussType", "41");
        request.findViewById(R.id.salary_content).performLongClick();
        AppHost.idle(Duration.ofMillis(100));
        tapText(popup(), "撤销");
        AppHost.until(() -> steps(workflow).equals("19"));
        // Calling equals on Integer.valueOf(1) keeps the wait from throwing while the field is
        // missing or holds another value.
        AppHost.until(() -> Integer.valueOf(1).equals(store.find("salaryLines", "nickName", "王五").get("status")));
    }

    @Test
    public void noRecordsYetAndAMissingTable() throws Exception {
        company.signIn(company.zhang);
        Activity records = company.host.open(new Intent(AppHost.app(), SalaryRecordActivity.class));
        AppHost.until(() -> records.findViewById(R.id.no_roster_group).isShown());
        // No table was made in this test, so this batch and month match nothing and the screen
        // answers with 请求失败.
        company.host.open(new Intent(AppHost.app(), DelarySalaryActivity.class).putExtra("batch", "20240101").putExtra("month", "2024-01"));
        AppHost.until(() -> "请求失败".equals(AppHost.toastText()));
    }
}
