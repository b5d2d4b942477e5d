// Stand-in (backend), area "company": create a company, find one by name and apply to join it,
// its profile (details, tax settings, bank accounts), the companies of a user, its departments,
// and the look-up lists the company form offers (accounting standards, industries, bank branches).
// Tables: enterprises (AccountApi's, plus the CompanyDetailInfo_ fields perfectEnterpriseInfo
// sends), enterpriseBanks {bankcardId, enterpriseId, bankName, bankCardNum, bankCode},
// departments {departmentId, enterpriseId, departmentName, departmentFuncitonType, rdDirection},
// joinApplications {userId, enterpriseId, username, userMobile}.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.answer;
import static backend.Backend.fail;
import static backend.Backend.ok;

public class CompanyApi {

    /** The accounting standards (keys as DataTagUtils_ reads them) and the industries offered. */
    private static final String[][] STANDARDS = {{"0", "请选择"}, {"1", "小企业会计准则"}, {"2", "企业会计准则"},
            {"3", "民间非营利组织会计制度"}, {"4", "农业会计制度"}, {"5", "合伙企业会计制度"}};
    private static final String[][] INDUSTRIES = {{"2020201", "餐饮服务"}, {"2020202", "邮政、电信、现代、生活服务"},
            {"2020203", "高新技术企业"}, {"2020204", "科技型中小企业"}, {"2020205", "其他"}};
    /** The bank branch directory serchBank looks in. */
    private static final String[] BRANCHES = {"中国工商银行北京海淀支行", "中国工商银行上海浦东分行", "中国建设银行北京朝阳支行",
            "中国农业银行南京鼓楼支行", "招商银行深圳南山支行", "中国银行广州天河支行"};

    public static void register(Backend b) {
        Store store = b.store;

        b.route("/usermanager/enterprise-service/creatEnterpriseInfo", req -> {
            Map<String, Object> user = store.find("users", "id", req.get("userId"));
            String name = req.get("company").trim();
            if (user == null || name.isEmpty() || store.find("enterprises", "company", name) != null) {
                return fail(user == null ? "用户不存在" : name.isEmpty() ? "公司名称不能为空" : "该公司已存在");
            }
            // A new company counts as 小规模 (1) until its details say otherwise.
            Map<String, Object> enterprise = AccountApi.addCompany(store, user, name, 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("enterpriseInfo", enterprise);
            return ok(data);
        });
        b.route("/usermanager/enterprise-service/queryEnterpriseInfo", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String name = req.get("enterpriseName").trim();
            for (Map<String, Object> enterprise : store.table("enterprises")) {
                if (!name.isEmpty() && String.valueOf(enterprise.get("company")).contains(name)) {
                    found.add(enterprise);
                }
            }
            return ok(found);
        });
        b.route("/usermanager/user-service/v1/applyJoinEnterprise", req -> {
            Map<String, Object> user = store.find("users", "id", req.get("userId"));
            if (user == null || store.find("enterprises", "id", req.get("enterpriseId")) == null) {
                return fail("未找到此公司");
            }
            if (store.find("employees", "userId", req.get("userId"), "enterpriseId", req.get("enterpriseId")) != null) {
                return fail("您已是该公司员工");
            }
            if (store.find("joinApplications", "userId", req.get("userId"), "enterpriseId", req.get("enterpriseId")) != null) {
                return fail("已提交申请，请等待审核");
            }
            store.add("joinApplications", "userId", user.get("id"), "enterpriseId", req.get("enterpriseId"),
                    "username", user.get("username"), "userMobile", user.get("userMobile"));
            return ok(null);
        });

        b.route("/usermanager/enterprise-service/queryEnterpriseInfoForUser", req -> {
            Map<String, Object> enterprise = store.find("enterprises", "id", req.get("enterpriseId"));
            if (enterprise == null || employee(store, req) == null) {
                return fail("不是该公司的员工");
            }
            Map<String, Object> view = new LinkedHashMap<>(enterprise);
            view.put("bankList", store.findAll("enterpriseBanks", "enterpriseId", enterprise.get("id")));
            return ok(view);
        });
        b.route("/usermanager/admin-service/getEnterpriseList", req -> {
            List<Map<String, Object>> companies = new ArrayList<>();
            for (Map<String, Object> employee : store.findAll("employees", "userId", req.get("userId"))) {
                companies.add(store.find("enterprises", "id", employee.get("enterpriseId")));
            }
            return ok(companies);
        });
        b.route("/usermanager/enterprise-service/perfectEnterpriseInfo", req -> {
            JsonObject info = req.json.getAsJsonObject().getAsJsonObject("enterpriseInfo");
            String id = info.has("id") && !info.get("id").isJsonNull() ? info.get("id").getAsString() : "";
            Map<String, Object> enterprise = store.find("enterprises", "id", id);
            Map<String, Object> admin = store.find("employees", "userId", req.get("userId"), "enterpriseId", id);
            if (enterprise == null || admin == null || !"1".equals(String.valueOf(admin.get("isAdmin")))) {
                return fail("无权修改该公司信息");
            }
            // The fields sent replace the stored ones; those left out stay as they were.
            for (Map.Entry<String, JsonElement> field : info.entrySet()) {
                if (field.getValue().isJsonPrimitive() && !field.getKey().equals("id") && !field.getKey().equals("TAG")) {
                    enterprise.put(field.getKey(), value(field.getValue().getAsJsonPrimitive()));
                }
            }
            // The basic account and the new accounts of bankList join the company's accounts.
            List<JsonObject> banks = new ArrayList<>();
            JsonObject basic = new JsonObject();
            basic.add("bankName", info.get("bankName"));
            basic.add("bankCardNum", info.get("bankNumber"));
            banks.add(basic);
            if (info.has("bankList")) {
                info.getAsJsonArray("bankList").forEach(bank -> banks.add(bank.getAsJsonObject()));
            }
            for (JsonObject bank : banks) {
                String name = text(bank, "bankName");
                String number = text(bank, "bankCardNum");
                if (!name.isEmpty() && !number.isEmpty() && store.find("enterpriseBanks", "enterpriseId", id, "bankCardNum", number) == null) {
                    Map<String, Object> row = store.add("enterpriseBanks", "enterpriseId", id, "bankName", name,
                            "bankCardNum", number, "bankCode", text(bank, "bankCode"));
                    row.put("bankcardId", row.get("id"));
                }
            }
            return ok(null);
        });
        b.route("/usermanager/enterprise-service/deleteEnterpriseBank", req -> {
            Map<String, Object> bank = store.find("enterpriseBanks", "bankcardId", req.get("bankId"), "enterpriseId", req.get("enterpriseId"));
            if (bank == null || employee(store, req) == null) {
                return answer(1, "未找到该银行账户", null);
            }
            store.table("enterpriseBanks").remove(bank);
            return state200(ok(null));
        });

        b.route("/systemset/query-service/getAccountingCriterion", req -> {
            List<Map<String, Object>> options = new ArrayList<>();
            for (String[] standard : STANDARDS) {
                options.add(pair("key", standard[0], "value", standard[1]));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("options", options);
            return ok(data);
        });
        b.route("/systemset/query-service/getIndustryNature", req -> {
            List<Map<String, Object>> industries = new ArrayList<>();
            for (String[] industry : INDUSTRIES) {
                industries.add(pair("industryCode", industry[0], "industryName", industry[1]));
            }
            return ok(industries);
        });
        b.route("/systemset/bank-service/serchBank", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            int size = Math.max(1, Integer.parseInt(req.get("pageSize").isEmpty() ? "20" : req.get("pageSize")));
            int skip = (Math.max(1, Integer.parseInt(req.get("pageNum").isEmpty() ? "1" : req.get("pageNum"))) - 1) * size;
            for (String branch : BRANCHES) {
                if (branch.contains(req.get("bankName")) && skip-- <= 0 && found.size() < size) {
                    found.add(pair("bankAddress", branch, "bankName", branch));
                }
            }
            return state200(ok(found));
        });

        b.route("/usermanager/enterprise-service/queryEnterpriseDepartment", req -> {
            if (employee(store, req) == null) {
                return fail("不是该公司的员工");
            }
            return ok(store.findAll("departments", "enterpriseId", req.get("enterpriseId")));
        });
        b.route("/usermanager/enterprise-service/addEnterpriseDepartment", req -> {
            String name = req.get("departmentName").trim();
            if (employee(store, req) == null || name.isEmpty()
                    || store.find("departments", "enterpriseId", req.get("enterpriseId"), "departmentName", name) != null) {
                return fail(name.isEmpty() ? "部门名称不能为空" : "部门已存在");
            }
            Map<String, Object> row = store.add("departments", "enterpriseId", req.get("enterpriseId"), "departmentName", name,
                    "departmentFuncitonType", number(req.get("departmentFuncitonType")), "rdDirection", number(req.get("rdDirection")));
            row.put("departmentId", Long.parseLong((String) row.get("id")));
            return ok(null);
        });
        b.route("/usermanager/enterprise-service/modifyEnterpriseDepartment", req -> {
            Map<String, Object> department = store.find("departments", "departmentId", req.get("departmentId"), "enterpriseId", req.get("enterpriseId"));
            if (department == null || employee(store, req) == null || req.get("departmentName").trim().isEmpty()) {
                return fail(department == null ? "未找到该部门" : "部门名称不能为空");
            }
            department.put("departmentName", req.get("departmentName").trim());
            department.put("departmentFuncitonType", number(req.get("departmentFuncitonType")));
            department.put("rdDirection", number(req.get("rdDirection")));
            return ok(null);
        });
        b.route("/usermanager/enterprise-service/deleteEnterpriseDepartment", req -> {
            Map<String, Object> department = store.find("departments", "departmentId", req.get("departmentId"), "enterpriseId", req.get("enterpriseId"));
            if (department == null || employee(store, req) == null) {
                return fail("未找到该部门");
            }
            if (store.find("employees", "enterpriseId", req.get("enterpriseId"), "departmentId", req.get("departmentId")) != null) {
                return fail("该部门下还有员工");
            }
            store.table("departments").remove(department);
            return ok(null);
        });
    }

    /** The employee row of the request's user in the request's company, or null. */
    private static Map<String, Object> employee(Store store, Req req) {
        return store.find("employees", "userId", req.get("userId"), "enterpriseId", req.get("enterpriseId"));
    }

    /** Adds the "state": 200 that some callers check beside the code. */
    private static Map<String, Object> state200(Map<String, Object> answer) {
        answer.put("state", 200);
        return answer;
    }

    private static Map<String, Object> pair(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(k1, v1);
        row.put(k2, v2);
        return row;
    }

    private static Object value(JsonPrimitive p) {
        if (!p.isNumber()) {
            return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        }
        BigDecimal n = p.getAsBigDecimal();
        return n.stripTrailingZeros().scale() <= 0 ? (Object) n.longValue() : n.doubleValue();
    }

    private static Object number(String s) {
        return s.matches("-?\\d+") ? Long.parseLong(s) : 0L;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString().trim() : "";
    }
}
