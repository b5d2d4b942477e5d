// Stand-in (backend), area "approval": the requests that submitted bills make (BillApi opens
// them) and their view, the request with its steps and vouchers (billCheck/v1/voucheDetail).
// Tables: workflows {workflowId, enterpriseId, userId, userName, approvalName, approveUserid,
// bussType, billReason, subsidyMoney, payType, creaetTime, workflowList [WorkFlow: workflowId,
// type (1 submitted, 2 waiting for approval), approvalUserId, approvalName, approvalUserHeadimg,
// createTime]}.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
            data.put("workflow", workflow);
            data.put("voucherList", store.findAll("vouchers", "workflowId", workflow.get("workflowId")));
            return ok(data);
        });
    }

    /** A new request of the user, waiting for the checker's approval. */
    static Map<String, Object> open(Store store, Map<String, Object> user, Map<String, Object> checker, String enterpriseId,
                                    int bussType, String billReason, String subsidy) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> workflow = store.add("workflows", "enterpriseId", enterpriseId, "userId", user.get("id"),
                "userName", user.get("username"), "approvalName", checker.get("name"), "approveUserid", checker.get("userId"),
                "bussType", String.valueOf(bussType), "billReason", billReason, "subsidyMoney", subsidy, "payType", 0,
                "creaetTime", now);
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
