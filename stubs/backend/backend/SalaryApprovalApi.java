// Stand-in (backend), area "salary approval": the requests that a submitted salary table (bussType
// 40) and deferred pay of some of its lines (41) make (SalaryApi opens them among ApprovalApi's
// workflows): their view (salaryDetail), approving, transferring and rejecting them, paying them or
// refusing the payment, revoking one's own. Each step follows ApprovalApi's rules for bills (its
// routes move the flow); paying marks the request's lines paid (payStatus 1): the table's lines
// (40), or its deferred lines (41: salaryStatus 2, status 2); revoking gives the table back
// unsubmitted (status 0), or the deferred lines back to be submitted again (status 1).
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class SalaryApprovalApi {

    private static final String APPROVE = "/voucher/billCheck/v1/billCheckApproval";
    private static final String PAY = "/voucher/billPay/v1/voucherPay";
    private static final String REFUSE = "/voucher/billPay/v1/payReject";
    private static final String REVOKE = "/voucher/billSubmmit/v1/billCheckRevoke";

    public static void register(Backend b) {
        Store store = b.store;

        // SalaryVoucherDetail_: the request with its table's batch and month and the number of its lines.
        b.route("/voucher/workbenchService/v1/salaryDetail", req -> {
            Map<String, Object> workflow = store.find("workflows", "workflowId", req.get("workflowId"));
            if (workflow == null || !String.valueOf(workflow.get("bussType")).matches("4[01]")) {
                return fail("申请不存在");
            }
            Map<String, Object> view = new LinkedHashMap<>(workflow);
            String month = String.valueOf(workflow.get("month"));
            view.put("bussType", Integer.parseInt(String.valueOf(workflow.get("bussType"))));
            view.put("batchId", workflow.get("batch"));
            view.put("salaryMonthStr", month);
            view.put("salaryMonth", month.replace("-", ""));
            view.put("salaryIsRemake", store.find("salaryTables", "batch", workflow.get("batch")) == null ? 1 : 0);
            view.put("salaryNum", lines(store, workflow).size());
            List<Map<String, Object>> steps = new ArrayList<>();
            for (Object step : (List<?>) workflow.get("workflowList")) {
                Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) step);
                copy.put("sortNo", steps.size() + 1);
                steps.add(copy);
            }
            view.put("workflowList", steps);
            return ok(Map.of("workflow", view));
        });

        // The approver agrees (the payer waits next), transfers or rejects with a reason.
        b.route("/voucher/salary-check/v1/checkSalary", req -> follow(b, store, req, 40, APPROVE));
        b.route("/voucher/salary-huanfa-check/v1/checkSalaryHuanfa", req -> follow(b, store, req, 41, APPROVE));
        // The payer pays (the lines paid) or refuses the payment; a deferred request's approver
        // rejects it here too (approvalResult 6).
        b.route("/voucher/salary-pay/v1/voucherPay", req -> pay(b, store, req, 40));
        b.route("/voucher/salary-huanfa-pay/v1/voucherPay", req -> pay(b, store, req, 41));
        b.route("/voucher/salary-pay/v1/payReject", req -> follow(b, store, req, 40, REFUSE));
        b.route("/voucher/salary-huanfa-pay/v1/payReject", req -> follow(b, store, req, 41, "6".equals(req.get("approvalResult")) ? APPROVE : REFUSE));

        // The submitter takes back his request while it waits for approval.
        b.route("/voucher/salaryRevoke/v1/salaryCheckRevoke", req -> {
            Map<String, Object> workflow = store.find("workflows", "workflowId", req.get("workFlowId"), "enterpriseId", req.get("enterpriseId"));
            String bussType = workflow == null ? "" : String.valueOf(workflow.get("bussType"));
            if (!bussType.matches("4[01]")) {
                return fail("申请不存在");
            }
            Map<String, Object> answer = follow(b, store, req, Integer.parseInt(bussType), REVOKE);
            if (Integer.valueOf(0).equals(answer.get("code"))) {
                Map<String, Object> table = store.find("salaryTables", "batch", workflow.get("batch"));
                if ("40".equals(bussType) && table != null) {
                    table.put("status", 0);
                    table.put("workFlowId", "");
                } else {
                    lines(store, workflow).forEach(line -> line.put("status", 1));
                }
            }
            return answer;
        });
    }

    /** ApprovalApi's route for bills does the step, when the request is a salary one of the bussType. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> follow(Backend b, Store store, Req req, int bussType, String path) throws Exception {
        if (store.find("workflows", "workflowId", req.get("workFlowId"), "bussType", bussType) == null) {
            return fail("申请不存在");
        }
        return (Map<String, Object>) b.route(path).answer(req);
    }

    /** The payment of each request by ApprovalApi's rules, then its lines paid. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> pay(Backend b, Store store, Req req, int bussType) throws Exception {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (JsonElement id : req.json.getAsJsonObject().getAsJsonArray("workFlowIds")) {
            Map<String, Object> workflow = store.find("workflows", "workflowId", id.getAsString(), "bussType", bussType);
            if (workflow == null) {
                return fail("申请不存在");
            }
            paid.add(workflow);
        }
        Map<String, Object> answer = (Map<String, Object>) b.route(PAY).answer(req);
        if (Integer.valueOf(0).equals(answer.get("code"))) {
            paid.forEach(workflow -> lines(store, workflow).forEach(line -> line.put("payStatus", 1)));
        }
        return answer;
    }

    /** The request's lines: the table's (40), or its lines submitted for deferred pay (41). */
    private static List<Map<String, Object>> lines(Store store, Map<String, Object> workflow) {
        return "40".equals(String.valueOf(workflow.get("bussType"))) ? store.findAll("salaryLines", "batch", workflow.get("batch"))
                : store.findAll("salaryLines", "batch", workflow.get("batch"), "salaryStatus", 2, "status", 2);
    }
}
