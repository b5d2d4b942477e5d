// Stand-in (backend), area "roster": a company's employees (the roster, its history by month, the
// checkers list), adding and editing employees, an employee's own record and documents, pending
// joiners (accept or refuse), granting permissions and handing the admin role over.
// Tables: employees (AccountApi's; WorkerInfo_'s field names, plus status 1 in post, 2 dismissed),
// joinApplications (CompanyApi's; a pending joiner, status 10, his form's fields put on the row),
// joinForms {userId, ...WorkerInfo_ fields}: the form a user fills before applying to join.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class RosterApi {

    /** Fields a form does not set: the server keeps them. */
    private static final Set<String> KEPT = Set.of("id", "userId", "enterpriseId", "isAdmin", "employeeId", "userAuthorizationList", "enterpriseDepartment");
    /** The rights the permissions screen grants; the company's admin holds them all. */
    private static final List<String> RIGHTS = List.of("100101", "100102", "100103", "100104", "100105", "100106", "100108");

    public static void register(Backend b) {
        Store store = b.store;

        b.route("/usermanager/employee/getEnterpriseEmployee", req -> {
            Map<String, Object> caller = caller(store, req, req.get("enterpriseId"));
            if (caller == null || !isAdmin(caller) && !has(caller, "100101") && !has(caller, "100104")) {
                return fail("无权查看花名册");
            }
            List<Map<String, Object>> list = roster(store, req.get("enterpriseId"), true);
            for (Map<String, Object> joiner : store.findAll("joinApplications", "enterpriseId", req.get("enterpriseId"))) {
                list.add(pending(store, joiner));
            }
            return page(list);
        });
        b.route("/usermanager/employee/getEnterpriseEmployeeCheckers", req -> caller(store, req, req.get("enterpriseId")) == null
                ? fail("不是该公司的员工") : page(roster(store, req.get("enterpriseId"), false)));
        b.route("/usermanager/employee/getEnterpriseEmployeeHistory", req -> {
            if (caller(store, req, req.get("enterpriseId")) == null) {
                return fail("不是该公司的员工");
            }
            // Those in post during the month: joined by its end, not dismissed before it began.
            String month = req.get("month").length() == 6 ? req.get("month").replace("-", "-0") : req.get("month");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : roster(store, req.get("enterpriseId"), true)) {
                String in = String.valueOf(row.get("jobTime")).replace('.', '-');
                String out = String.valueOf(row.get("dimissionTime")).replace('.', '-');
                if (in.length() >= 7 && in.substring(0, 7).compareTo(month) <= 0
                        && (!"2".equals(String.valueOf(row.get("status"))) || out.length() < 7 || out.substring(0, 7).compareTo(month) >= 0)) {
                    list.add(row);
                }
            }
            return page(list);
        });

        b.route("/usermanager/employee/addEmployee", req -> {
            JsonObject form = req.json.getAsJsonObject().getAsJsonObject("enterpriseEmployee");
            String enterpriseId = req.get("enterpriseId");
            Map<String, Object> admin = caller(store, req, enterpriseId);
            String mobile = text(form, "mobile");
            if (admin == null || !isAdmin(admin)) {
                return fail("无权添加员工");
            }
            if (!mobile.matches("1[3-9]\\d{9}")) {
                return fail("手机号格式错误");
            }
            // The employee signs in with his phone: an account is made for a phone not yet known.
            Map<String, Object> user = store.find("users", "userMobile", mobile);
            if (user == null) {
                user = AccountApi.addUser(store, mobile, "", text(form, "name"));
            }
            if (store.find("employees", "userId", user.get("id"), "enterpriseId", enterpriseId) != null) {
                return fail("该员工已在花名册中");
            }
            Map<String, Object> row = store.add("employees", "userId", user.get("id"), "enterpriseId", enterpriseId, "isAdmin", 0,
                    "status", 1, "userAuthorizationList", new ArrayList<>());
            put(row, form);
            row.put("status", 1);
            return ok(null);
        });
        b.route("/usermanager/employee/modifyEnterpriseEmployee", req -> {
            JsonObject form = req.json.getAsJsonObject().getAsJsonObject("enterpriseEmployeeVo3");
            Map<String, Object> admin = caller(store, req, req.get("enterpriseId"));
            String id = text(form, "employeeId").isEmpty() ? text(form, "id") : text(form, "employeeId");
            Map<String, Object> row = store.find("employees", "id", id, "enterpriseId", req.get("enterpriseId"));
            if (row == null) {
                row = store.find("joinApplications", "id", id, "enterpriseId", req.get("enterpriseId"));
            }
            if (admin == null || !isAdmin(admin) && !has(admin, "100104")) {
                return fail("无权修改员工信息");
            }
            if (row == null) {
                return fail("未找到该员工");
            }
            put(row, form);
            return ok(null);
        });
        b.route("/usermanager/employee/prefectEnterpriseEmployee", req -> {
            Map<String, Object> token = store.find("tokens", "token", req.token);
            JsonObject form = req.json.getAsJsonObject();
            if (token == null) {
                return fail("登录已失效");
            }
            // One's own record in a company; before joining one (no company yet), the join form.
            Map<String, Object> row = text(form, "enterpriseId").isEmpty() ? joinForm(store, token.get("userId"))
                    : store.find("employees", "userId", token.get("userId"), "enterpriseId", text(form, "enterpriseId"));
            if (row == null) {
                return fail("未找到员工信息");
            }
            put(row, form);
            return ok(null);
        });
        b.route("/usermanager/employee/checkApplyJoinEnterprise", req -> {
            Map<String, Object> admin = caller(store, req, req.get("enterpriseId"));
            Map<String, Object> joiner = store.find("joinApplications", "id", req.get("employeeId"), "enterpriseId", req.get("enterpriseId"));
            if (admin == null || !isAdmin(admin) && !has(admin, "100104") || joiner == null) {
                return fail(joiner == null ? "未找到该申请" : "无权审核");
            }
            store.table("joinApplications").remove(joiner);
            if ("1".equals(req.get("confirmResult"))) {
                Map<String, Object> form = pending(store, joiner);
                form.keySet().removeAll(Set.of("id", "employeeId", "enterpriseDepartment", "username", "userMobile"));
                Map<String, Object> row = store.add("employees");
                row.putAll(form);
                row.put("status", 1);
                row.put("userAuthorizationList", new ArrayList<>());
            }
            return ok(null);
        });

        b.route("/usermanager/employee/enterpriseGrantAuthorization", req -> {
            Map<String, Object> admin = caller(store, req, req.get("enterpriseId"));
            Map<String, Object> row = store.find("employees", "userId", req.get("userId"), "enterpriseId", req.get("enterpriseId"));
            if (admin == null || !isAdmin(admin) && !has(admin, "100104") || !admin.get("userId").equals(req.get("adminId"))) {
                return fail("无权分配权限");
            }
            if (row == null) {
                return fail("未找到该员工");
            }
            List<String> authorities = new ArrayList<>();
            for (JsonElement authority : req.json.getAsJsonObject().getAsJsonArray("userAuthorityList")) {
                authorities.add(authority.getAsString());
            }
            row.put("userAuthorizationList", rights(row, authorities));
            return ok(null);
        });
        b.route("/usermanager/admin-service/exchangeEnterpriseAdmin", req -> {
            Map<String, Object> source = caller(store, req, req.get("enterpriseId"));
            Map<String, Object> target = store.find("employees", "userId", req.get("userIdTarget"), "enterpriseId", req.get("enterpriseId"));
            if (source == null || !isAdmin(source) || !source.get("userId").equals(req.get("userIdSource"))) {
                return fail("只有管理员可以转让");
            }
            if (target == null || target == source || "2".equals(String.valueOf(target.get("status")))) {
                return fail("不能转让给该员工");
            }
            source.put("isAdmin", 0);
            target.put("isAdmin", 1);
            return ok(null);
        });

        // Documents of one's own record: the file is kept and its URL put on the record.
        b.route("/usermanager/employee/v1/uploadInchPhoto", req -> upload(store, req, "headOne"));
        b.route("/usermanager/employee/v2/uploadIDCard", req -> upload(store, req, "2".equals(req.get("flag")) ? "idcardImgReverse" : "idcardImgFront"));
        b.route("/usermanager/employee/v2/updateDiplomaImge", req -> upload(store, req, "2".equals(req.get("flag")) ? "diplomaImg" : "degreeImg"));
    }

    /** The employee record of the user in the company (or his pending application) as WorkerInfo_ reads it, or null. */
    public static Map<String, Object> record(Store store, Object userId, Object enterpriseId) {
        Map<String, Object> row = store.find("employees", "userId", userId, "enterpriseId", enterpriseId);
        Map<String, Object> joiner = store.find("joinApplications", "userId", userId, "enterpriseId", enterpriseId);
        return row != null ? view(store, row) : joiner != null ? pending(store, joiner) : null;
    }

    private static Map<String, Object> upload(Store store, Req req, String field) {
        Map<String, Object> token = store.find("tokens", "token", req.token);
        Map<String, Object> row = store.find("employees", "userId", req.get("userId"), "enterpriseId", req.get("enterpriseId"));
        if (token == null || row == null || !token.get("userId").equals(req.get("userId")) || !req.uploads.containsKey("file")) {
            return fail(row == null ? "未找到员工信息" : "上传失败");
        }
        row.put(field, req.uploads.get("file"));
        return ok(req.uploads.get("file"));
    }

    /** UserAuthorization rows of the employee for the given rights, each once. */
    private static List<Map<String, Object>> rights(Map<String, Object> row, List<String> authorities) {
        List<Map<String, Object>> rights = new ArrayList<>();
        for (String authority : authorities) {
            if (rights.stream().noneMatch(r -> r.get("userAuthority").equals(authority))) {
                Map<String, Object> right = new LinkedHashMap<>();
                right.put("userAuthority", authority);
                right.put("userId", row.get("userId"));
                right.put("enterpriseId", row.get("enterpriseId"));
                right.put("employeeId", row.get("id"));
                rights.add(right);
            }
        }
        return rights;
    }

    /** The employee row of the request's (token's) user in the company, or null. */
    private static Map<String, Object> caller(Store store, Req req, String enterpriseId) {
        Map<String, Object> token = store.find("tokens", "token", req.token);
        return token == null ? null : store.find("employees", "userId", token.get("userId"), "enterpriseId", enterpriseId);
    }

    private static boolean isAdmin(Map<String, Object> row) {
        return "1".equals(String.valueOf(row.get("isAdmin")));
    }

    private static boolean has(Map<String, Object> row, String authority) {
        return String.valueOf(row.get("userAuthorizationList")).contains("userAuthority=" + authority);
    }

    /** The company's employees, the admin first; the dismissed only when asked. */
    private static List<Map<String, Object>> roster(Store store, String enterpriseId, boolean dismissed) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("employees", "enterpriseId", enterpriseId)) {
            if (dismissed || !"2".equals(String.valueOf(row.get("status")))) {
                list.add(isAdmin(row) ? 0 : list.size(), view(store, row));
            }
        }
        return list;
    }

    /** A row as WorkerInfo_ reads it: its id as employeeId, its department, and the defaults of a record. */
    private static Map<String, Object> view(Store store, Map<String, Object> row) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("status", 1);
        view.put("sssy", "0");
        view.put("contractType", "0");
        view.put("userAuthorizationList", new ArrayList<>());
        view.put("enterpriseEmployeeBaseSalary", Map.of("identity", ""));
        view.putAll(row);
        view.put("isAdmin", String.valueOf(row.get("isAdmin")));
        view.put("employeeId", row.get("id"));
        Map<String, Object> department = store.find("departments", "departmentId", row.get("departmentId"), "enterpriseId", row.get("enterpriseId"));
        view.put("enterpriseDepartment", department == null ? Map.of("departmentFuncitonType", 0) : department);
        if (department != null) {
            view.put("departmentName", department.get("departmentName"));
        }
        if (isAdmin(row)) {
            view.put("userAuthorizationList", rights(row, RIGHTS));
        }
        return view;
    }

    /** A pending joiner: his join form under what the application (and the admin's edits) hold, status 10. */
    private static Map<String, Object> pending(Store store, Map<String, Object> joiner) {
        Map<String, Object> form = store.find("joinForms", "userId", joiner.get("userId"));
        Map<String, Object> row = new LinkedHashMap<>(form == null ? Map.of() : form);
        row.remove("id");
        row.put("name", joiner.get("username"));
        row.put("mobile", joiner.get("userMobile"));
        row.putAll(joiner);
        row.put("isAdmin", 0);
        row.put("status", 10);
        return view(store, row);
    }

    /** The user's join form, made anew with each filling. */
    private static Map<String, Object> joinForm(Store store, Object userId) {
        store.table("joinForms").removeAll(store.findAll("joinForms", "userId", userId));
        return store.add("joinForms", "userId", userId);
    }

    /** The form's fields onto the row (numbers as whole numbers where whole); kept fields stay. */
    private static void put(Map<String, Object> row, JsonObject form) {
        for (Map.Entry<String, JsonElement> field : form.entrySet()) {
            JsonElement v = field.getValue();
            if (KEPT.contains(field.getKey()) || v.isJsonNull()) {
                continue;
            }
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                BigDecimal n = v.getAsBigDecimal();
                row.put(field.getKey(), n.stripTrailingZeros().scale() <= 0 ? (Object) n.longValue() : n.doubleValue());
            } else {
                row.put(field.getKey(), v.isJsonPrimitive() ? (Object) v.getAsString() : v);
            }
        }
    }

    private static Map<String, Object> page(List<Map<String, Object>> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", list.size());
        return ok(data);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString().trim() : "";
    }
}
