/*
 * Tests the request detail screen opened directly through Approvals.open: approving with a chosen
 * payer, transferring, rejecting with a reason, paying by bank, cash or other means, and revoking.
 * Each test creates a request from 李四, signs in as the person to act, opens the screen and drives
 * its buttons. Backend results are checked through steps(request), the workflowList entries and
 * the bills store, and the list is often edited in place before the screen is opened. The choose
 * and reject helpers depend on a dialog being the latest one shown.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** A request's detail: its bills and flow, approving, transferring, rejecting, paying, revoking. */
@RunWith(RobolectricTestRunner.class)
public class ResultNoDiscussionActivityTest {

    private final Approvals company = new Approvals();
    private final AppHost host = company.host;

    /**
     * isShown is true only when the view and all its ancestors are visible and attached.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /** Opens the person chooser (drawn, as a phone draws it before the list arrives) and picks the person. */
    private static void choose(View button, String name) throws InterruptedException {
        // Sleeps just past 500 ms, the spacing allowed between taps, so that the click after an
        // earlier tap is accepted.
        Thread.sleep(510);
        button.performClick();
        // A short idle draws the chooser before its list arrives, then the test polls for the
        // entry.
        AppHost.idle(Duration.ofMillis(20));
        // Entries are labelled with the submit prefix followed by the person's name.
        AppHost.until(() -> find(dialog(), "提交给: " + name) != null);
        tapText(dialog(), "提交给: " + name);
    }

    /** Types the reason into the reject dialog and presses Done. */
    private static void reject(String reason) {
        EditText edit = dialog().findViewById(R.id.reject_reason_edit);
        edit.setText(reason);
        // Pressing Done is what submits the reason; only setting the text would send nothing.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void theApproverSeesTheBillsAndTheFlowAndAgreesChoosingThePayer() throws Exception {
        Map<String, Object> request = company.request(company.li, "出差北京");
        company.signIn(company.li);
        Activity detail = company.open(request);
        // The total of the two bills and the subsidy come from the request that Approvals built.
        assertEquals("19.80", text(detail, R.id.result_nod_money));
        assertEquals("李四-报销申请", text(detail, R.id.result_nod_top));
        assertEquals("出差北京", text(detail, R.id.result_reason));
        assertEquals("5", text(detail, R.id.result_subsidy));
        assertNotNull(find(detail.findViewById(R.id.baoxiao_handle_process_recycler), "张三-"));
        assertTrue(shown(detail, R.id.result_nod_apply_group));

        // Lays out the bill list, so that getChildAt(0) returns a row.
        AppHost.laidOut(detail.findViewById(R.id.result_content_paper_recycler));
        tap(((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.result_content_paper_recycler)).getChildAt(0));
        View bill = dialog();
        AppHost.until(() -> find(bill, "管理费用-办公费") != null);
        assertEquals("12.50", ((EditText) bill.findViewById(R.id.paper_info_num)).getText().toString());
        dialog().findViewById(R.id.paper_info_back).performClick();

        choose(detail.findViewById(R.id.result_nod_sure), "王五");
        // Approving with 王五 chosen as payer adds a payer step at index 2 with his id.
        AppHost.until(() -> steps(request).equals("145"));
        // The action buttons are hidden once the approval has gone through.
        AppHost.until(() -> !shown(detail, R.id.result_nod_bgroup));
        Map<?, ?> payer = (Map<?, ?>) ((List<?>) request.get("workflowList")).get(2);
        assertEquals(company.wang.get("id"), payer.get("approvalUserId"));

        // The same request, opened by 王五, must show the payment buttons.
        company.signIn(company.wang);
        Activity next = company.open(request);
        assertTrue(shown(next, R.id.result_nod_pay_group));
    }

    @Test
    public void theApproverTransfersThenTheNextRejectsWithAReason() throws Exception {
        Map<String, Object> request = company.request(company.li, "出差北京");
        company.signIn(company.li);
        Activity detail = company.open(request);
        // Transferring to yourself is refused with a toast before any request is sent.
        choose(detail.findViewById(R.id.result_translate_btn), "李四");
        assertEquals("不能转审给自己", AppHost.toastText());
        choose(detail.findViewById(R.id.result_translate_btn), "王五");
        AppHost.until(() -> steps(request).equals("132"));

        company.signIn(company.wang);
        Activity next = company.open(request);
        assertTrue(shown(next, R.id.result_nod_apply_group));
        tap(next.findViewById(R.id.result_reject_btn));
        // An empty reason is refused by toast, and the dialog is opened again for the second try.
        reject("");
        assertEquals("驳回原因未填写", AppHost.toastText());
        // The remark comes from the detail screen's own field and is stored next to the reject
        // reason in the same step.
        AppHost.type(next, R.id.result_remark_edit, "请重新上传");
        tap(next.findViewById(R.id.result_reject_btn));
        reject("票据不清");
        AppHost.until(() -> steps(request).equals("137"));
        assertEquals("票据不清", ((Map<?, ?>) ((List<?>) request.get("workflowList")).get(2)).get("rejectReason"));
        assertEquals("请重新上传", ((Map<?, ?>) ((List<?>) request.get("workflowList")).get(2)).get("remark"));
        // Rejecting sets both bills back to status 0.
        assertEquals(2, host.backend.store.findAll("bills", "status", 0).size()); // back in 张三's wallet
        AppHost.until(() -> find(next.findViewById(R.id.baoxiao_handle_process_recycler), "驳回：票据不清") != null);
    }

    @Test
    public void thePayerWithoutABankAccountIsSentToTheCompanyFormThenPaysByBank() throws Exception {
        Map<String, Object> request = company.request(company.li, "出差北京");
        ((List<Map<String, Object>>) request.get("workflowList")).get(1).put("type", 4);
        company.signIn(company.zhang);
        // 张三 (the admin) is the payer 李四 chose.
        List<Map<String, Object>> steps = (List<Map<String, Object>>) request.get("workflowList");
        // Copies 张三's step as the type-5 payment step, so he pays.
        Map<String, Object> pay = new java.util.LinkedHashMap<>(steps.get(0));
        pay.put("type", 5);
        steps.add(pay);
        Activity detail = company.open(request);
        assertTrue(shown(detail, R.id.result_nod_pay_group));
        tap(detail.findViewById(R.id.result_nod_bank));
        AppHost.until(() -> find(dialog(), "去完善") != null);
        tapText(dialog(), "去完善");
        // With no company bank account, the dialog leads to the company-info form.
        assertTrue(host.follow(Duration.ofSeconds(5)) instanceof CompleteCompanyInfoActivity);

        // Adds an account for the company and copies its id into bankcardId, the key the bank list
        // is read with.
        Map<String, Object> bank = host.backend.store.add("enterpriseBanks", "enterpriseId", company.company.get("id"),
                "bankName", "工商银行", "bankCardNum", "6222000011112222", "bankCode", "");
        bank.put("bankcardId", bank.get("id"));
        // The second tap on the same screen now lists the new account.
        tap(detail.findViewById(R.id.result_nod_bank));
        AppHost.until(() -> find(dialog(), "工商银行") != null);
        tapText(dialog(), "工商银行");
        AppHost.until(() -> steps(request).equals("146"));
        // Paying by bank must record payType 10.
        assertEquals(10, request.get("payType"));
    }

    @Test
    public void thePayerPaysInCashOrByOtherMeansOrRefusesThePayment() throws Exception {
        company.signIn(company.wang);
        // Each way gets its own request, with the way used as the request reason.
        String[] ways = {"cash", "微信", "reject"};
        for (String way : ways) {
            Map<String, Object> request = company.request(company.li, way);
            List<Map<String, Object>> steps = (List<Map<String, Object>>) request.get("workflowList");
            steps.get(1).put("type", 4);
            // Copies the second step but sets 王五 as approver, so he is the payer.
            Map<String, Object> pay = new java.util.LinkedHashMap<>(steps.get(1));
            pay.putAll(Map.of("type", 5, "approvalUserId", company.wang.get("id"), "approvalName", "王五"));
            steps.add(pay);
            Activity detail = company.open(request);
            if (way.equals("cash")) {
                tap(detail.findViewById(R.id.result_cash_btn));
            } else if (way.equals("微信")) {
                tap(detail.findViewById(R.id.result_translate_pay_btn));
                AppHost.until(() -> find(dialog(), "微信") != null);
                tapText(dialog(), "微信");
            } else {
                tap(detail.findViewById(R.id.result_reject_pay_btn));
                reject("");
                assertEquals("驳回原因未填写", AppHost.toastText());
                tap(detail.findViewById(R.id.result_reject_pay_btn));
                reject("金额不符");
            }
            // A refusal ends on a different step string from the two payments.
            AppHost.until(() -> steps(request).equals(way.equals("reject") ? "147" : "146"));
            // Cash gives 11, WeChat 12, and a refusal leaves 0.
            assertEquals(way.equals("cash") ? 11 : way.equals("微信") ? 12 : 0, request.get("payType"));
        }
        // Only the refused request returns its two bills to status 0, so the count is 2, not 6.
        assertEquals(2, host.backend.store.findAll("bills", "status", 0).size()); // the refused request's, back in the wallet
    }

    @Test
    public void theSubmitterRevokesHisRequestWhileItWaits() throws Exception {
        Map<String, Object> request = company.request(company.li, "出差北京");
        company.signIn(company.zhang);
        Activity detail = company.open(request);
        assertEquals("报销申请", text(detail, R.id.result_nod_top));
        // A long press on the card opens the popup with the revoke entry.
        detail.findViewById(R.id.result_card_container).performLongClick();
        AppHost.idle(Duration.ofMillis(100));
        tapText(popup(), "撤销");
        AppHost.until(() -> steps(request).equals("19"));
        // Revoking finishes the screen once the backend has answered.
        AppHost.until(detail::isFinishing);
        // The revoked request's two bills return to status 0.
        assertEquals(2, host.backend.store.findAll("bills", "status", 0).size());
    }

    @Test
    public void aRequestAlreadyApprovedCannotBeRevoked() throws Exception {
        Map<String, Object> request = company.request(company.li, "出差北京");
        company.signIn(company.zhang);
        Activity detail = company.open(request);
        ((List<Map<String, Object>>) request.get("workflowList")).get(1).put("type", 4);
        detail.findViewById(R.id.result_card_container).performLongClick();
        AppHost.idle(Duration.ofMillis(100));
        tapText(popup(), "撤销");
        // The failure shows a toast and leaves the screen open.
        AppHost.until(() -> "请求失败".equals(AppHost.toastText()));
        assertTrue(!detail.isFinishing());
    }
}
