// Stand-in (backend), area "approval": the requests that submitted bills make (BillApi opens
// them) and their view, the request with its total, steps and vouchers (billCheck/v1/voucheDetail); the
// messages of a user (the requests he made or has a step in) and his own records; approving,
// transferring and rejecting a request, paying it or refusing the payment, revoking one's own
// (a rejected or revoked request's bills go back to the wallet); the company's system notifications.
// Tables: workflows {workflowId, enterpriseId, userId, userName, approvalName, approveUserid,
// bussType, billReason, subsidyMoney, payType, creaetTime, updateTime, workflowList [WorkFlow:
// workflowId, type (1 submitted, 2 waiting for approval, 3 transferred, 4 approved, 5 waiting for
// payment, 6 paid, 7 rejected, 9 revoked), approvalUserId, approvalName, fullApprovalName,
// approvalUserHeadimg, createTime, remark, rejectReason]}, systemMessages {messageId, enterpriseId,
// messageTitle, createTime}.
package backend;

import java.text.SimpleDateFormat;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class ApprovalApi {

    public static void register(Backend b) {
        Store store = b.store;

        b.route("/voucher/billCheck/v1/voucheDetail", req -> {
            Map<String, Object> workflow = store.find("workflows", "workflowId", req.get("workflowId"));
            if (workflow == null) {
                return fail("申请不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> view = new LinkedHashMap<>(workflow);
            view.put("trueMoney", message(store, workflow).get("trueMoney"));
            data.put("workflow", view);
            data.put("voucherList", store.findAll("vouchers", "workflowId", workflow.get("workflowId")));
            return ok(data);
        });

        b.route("/voucher/workbenchService/v1/workFlowList", req -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> workflow : store.findAll("workflows", "enterpriseId", req.get("enterpriseId"))) {
                if (req.get("userId").equals(String.valueOf(workflow.get("userId")))
                        || steps(workflow).stream().anyMatch(step -> req.get("userId").equals(String.valueOf(step.get("approvalUserId"))))) {
                    mine.add(message(store, workflow));
                }
            }
            mine.sort((a, c) -> String.valueOf(c.get("updateTime")).compareTo(String.valueOf(a.get("updateTime"))));
            return list(mine, req);
        });
        b.route("/voucher/workbenchService/v1/myrecord", req -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> workflow : store.findAll("workflows", "enterpriseId", req.get("enterpriseId"), "userId", req.get("userId"))) {
                mine.add(0, message(store, workflow));
            }
            return list(mine, req);
        });
        b.route("/manager/systemMessage/querySystemMessage", req -> {
            List<Map<String, Object>> messages = new ArrayList<>(store.findAll("systemMessages", "enterpriseId", req.get("enterpriseId")));
            Collections.reverse(messages);
            return list(messages, req);
        });

        // BillCheckPost_: the approver waited for agrees (the payer waits next), transfers to
        // another employee (who waits next) or rejects with a reason.
        b.route("/voucher/billCheck/v1/billCheckApproval", req -> {
            Map<String, Object> workflow = store.find("workflows", "workflowId", req.get("workFlowId"), "enterpriseId", req.get("enterpriseId"));
            Map<String, Object> waiting = workflow == null ? null : waiting(workflow, 2, req.get("userId"));
            if (waiting == null) {
                return fail("该申请不在您的审批中");
            }
            String result = req.get("approvalResult");
            Map<String, Object> next = store.find("employees", "userId", "4".equals(result) ? req.get("fukuanrenId") : req.get("toCheckerApproval"),
                    "enterpriseId", req.get("enterpriseId"));
            if ("6".equals(result)) {
                if (req.get("rejectReason").isEmpty()) {
                    return fail("驳回原因未填写");
                }
                close(waiting, 7, req);
                toWallet(store, workflow);
            } else if (("4".equals(result) || "3".equals(result)) && next != null) {
                close(waiting, Integer.parseInt(result), req);
                steps(workflow).add(step(workflow, "4".equals(result) ? 5 : 2, next.get("userId"), next.get("name"), head(store, next.get("userId")), now()));
                if ("3".equals(result)) {
                    workflow.put("approveUserid", next.get("userId"));
                    workflow.put("approvalName", next.get("name"));
                }
            } else {
                return fail("请选择审批人或付款人");
            }
            workflow.put("updateTime", now());
            return ok(null);
        });
        // PostVoucherPay_: the payer waited for pays by a company bank account (10), cash (11) or other means (12-14).
        b.route("/voucher/billPay/v1/voucherPay", req -> {
            JsonElement ids = req.json.getAsJsonObject().get("workFlowIds");
            String payType = req.get("payType");
            if (!payType.matches("1[0-4]") || "10".equals(payType)
                    && store.find("enterpriseBanks", "bankcardId", req.get("bankCardId"), "enterpriseId", req.get("enterpriseId")) == null) {
                return fail("付款方式错误");
            }
            List<Map<String, Object>> paid = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                Map<String, Object> workflow = store.find("workflows", "workflowId", id.getAsString(), "enterpriseId", req.get("enterpriseId"));
                if (workflow == null || waiting(workflow, 5, req.get("userId")) == null) {
                    return fail("该申请不在您的付款中");
                }
                paid.add(workflow);
            }
            for (Map<String, Object> workflow : paid) {
                workflow.put("payType", Integer.parseInt(payType));
                close(waiting(workflow, 5, req.get("userId")), 6, req);
                workflow.put("updateTime", now());
            }
            return ok(null);
        });
        b.route("/voucher/billPay/v1/payReject", req -> {
            Map<String, Object> workflow = store.find("workflows", "workflowId", req.get("workFlowId"), "enterpriseId", req.get("enterpriseId"));
            Map<String, Object> waiting = workflow == null ? null : waiting(workflow, 5, req.get("userId"));
            if (waiting == null || req.get("rejectReason").isEmpty()) {
                return fail(waiting == null ? "该申请不在您的付款中" : "驳回原因未填写");
            }
            close(waiting, 7, req);
            toWallet(store, workflow);
            workflow.put("updateTime", now());
            return ok(null);
        });
        // The submitter takes back his request while it waits for approval; its bills go back to his wallet.
        b.route("/voucher/billSubmmit/v1/billCheckRevoke", req -> {
            Map<String, Object> workflow = store.find("workflows", "workflowId", req.get("workFlowId"), "userId", req.get("userId"));
            List<Map<String, Object>> steps = workflow == null ? List.of() : steps(workflow);
            if (steps.isEmpty() || !Integer.valueOf(2).equals(steps.get(steps.size() - 1).get("type"))) {
                return fail("该申请已处理，不能撤销");
            }
            steps.remove(steps.size() - 1);
            Map<String, Object> revoked = step(workflow, 9, workflow.get("userId"), workflow.get("userName"), head(store, workflow.get("userId")), now());
            revoked.put("fullApprovalName", workflow.get("userName"));
            steps.add(revoked);
            workflow.put("updateTime", now());
            toWallet(store, workflow);
            Map<String, Object> answer = ok(null);
            answer.put("state", 200);
            return answer;
        });
    }

    /** A system notification to the company's members (the books set up, ...). */
    public static Map<String, Object> notify(Store store, Object enterpriseId, String title) {
        Map<String, Object> message = store.add("systemMessages", "enterpriseId", enterpriseId, "messageTitle", title, "createTime", now());
        message.put("messageId", "sm" + message.get("id"));
        return message;
    }

    /** BillCheckDetail_: the request with its amount, purpose, submitter's picture and its steps newest first. */
    private static Map<String, Object> message(Store store, Map<String, Object> workflow) {
        Map<String, Object> view = new LinkedHashMap<>(workflow);
        BigDecimal total = BigDecimal.ZERO;
        String purpose = "";
        for (Map<String, Object> voucher : store.findAll("vouchers", "workflowId", workflow.get("workflowId"))) {
            for (Object bill : (List<?>) voucher.get("billList")) {
                total = total.add((BigDecimal) ((Map<?, ?>) bill).get("amountInFiguers"));
                purpose = purpose.isEmpty() ? String.valueOf(((Map<?, ?>) bill).get("billPurposeDesc")) : purpose;
            }
        }
        view.put("trueMoney", total.setScale(2).toPlainString());
        view.put("billPurpose", purpose);
        view.put("userHeadimg", head(store, workflow.get("userId")));
        List<Map<String, Object>> steps = new ArrayList<>(steps(workflow));
        Collections.reverse(steps);
        view.put("workflowList", steps);
        return view;
    }

    /** The last step, when it is of the type and waits for the user; else null. */
    private static Map<String, Object> waiting(Map<String, Object> workflow, int type, String userId) {
        List<Map<String, Object>> steps = steps(workflow);
        Map<String, Object> last = steps.isEmpty() ? null : steps.get(steps.size() - 1);
        return last != null && Integer.valueOf(type).equals(last.get("type")) && userId.equals(String.valueOf(last.get("approvalUserId"))) ? last : null;
    }

    /** The request's bills back in the submitter's wallet (revoked or rejected). */
    private static void toWallet(Store store, Map<String, Object> workflow) {
        for (Map<String, Object> voucher : store.findAll("vouchers", "workflowId", workflow.get("workflowId"))) {
            for (Object billId : (List<?>) voucher.get("billIds")) {
                store.find("bills", "id", billId).put("status", 0);
            }
        }
    }

    /** The waiting step done: its new type, time, the remark and reason given. */
    private static void close(Map<String, Object> step, int type, Req req) {
        step.put("createTime", now());
        step.put("remark", req.get("remark"));
        step.put("rejectReason", req.get("rejectReason"));
        step.put("fullApprovalName", step.get("approvalName"));
        step.put("type", type);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> steps(Map<String, Object> workflow) {
        return (List<Map<String, Object>>) workflow.get("workflowList");
    }

    private static Object head(Store store, Object userId) {
        Map<String, Object> user = store.find("users", "id", userId);
        return user == null ? "" : user.get("userHeadimg");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** {list: the page asked for}. */
    private static Map<String, Object> list(List<Map<String, Object>> rows, Req req) {
        int size = req.get("pageSize").matches("\\d+") ? Math.max(1, Integer.parseInt(req.get("pageSize"))) : 20;
        int num = req.get("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(req.get("pageNum"))) : 1;
        int from = Math.min(rows.size(), (num - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return ok(data);
    }

    /** A new request of the user, waiting for the checker's approval. */
    static Map<String, Object> open(Store store, Map<String, Object> user, Map<String, Object> checker, String enterpriseId,
                                    int bussType, String billReason, String subsidy) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> workflow = store.add("workflows", "enterpriseId", enterpriseId, "userId", user.get("id"),
                "userName", user.get("username"), "approvalName", checker.get("name"), "approveUserid", checker.get("userId"),
                "bussType", String.valueOf(bussType), "billReason", billReason, "subsidyMoney", subsidy, "payType", 0,
                "creaetTime", now, "updateTime", now);
        workflow.put("workflowId", workflow.get("id"));
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(step(workflow, 1, user.get("id"), user.get("username"), user.get("userHeadimg"), now));
        Map<String, Object> checkerUser = store.find("users", "id", checker.get("userId"));
        steps.add(step(workflow, 2, checker.get("userId"), checker.get("name"), checkerUser == null ? "" : checkerUser.get("userHeadimg"), now));
        workflow.put("workflowList", steps);
        return workflow;
    }

    private static Map<String, Object> step(Map<String, Object> workflow, int type, Object userId, Object name, Object head, String time) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("workflowId", workflow.get("workflowId"));
        step.put("type", type);
        step.put("approvalUserId", userId);
        step.put("approvalName", name);
        step.put("approvalUserHeadimg", head);
        step.put("createTime", time);
        return step;
    }
}
