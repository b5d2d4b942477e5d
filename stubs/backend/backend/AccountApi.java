// Stand-in (backend), area "account": SMS codes, sign-in by code or password, register, forgotten
// password, change of phone and password, the company token (flashToken), and the signed-in
// user's own employee record (MainActivity's getEmployeeInfo; RosterApi makes the record).
// Tables: users {id, username, userMobile, userHeadimg, password}, enterprises {id, company,
// companyNature, createTime}, employees {id, userId, enterpriseId, name, mobile, isAdmin, jobTime,
// userAuthorizationList}, tokens {id, token, userId, enterpriseId}.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.ok;

/**
 * Registers the account routes on a Backend, and each route reads its request fields and reads or
 * changes rows of the shared in-memory Store, answering through ok or fail. Sign-in by code,
 * registration, password reset and the phone change must first use up an SMS code through
 * b.sms.use. The phone change needs the codes of both the old and the new number. Registration
 * stores the user with an empty password, and user-setpassword accepts a password only while it is
 * still empty. Sign-ins and the first password go through loginData. It adds a fresh UUID token
 * row bound to the user with an empty company, and lists each company the user is an employee of.
 * flashToken swaps a valid token for a new one bound to a company the user works in.
 */
public class AccountApi {

    public static void register(Backend b) {
        Store store = b.store;
        Backend.Route getSms = req -> {
            String phone = req.get("mobileNo");
            if (!phone.matches("1[3-9]\\d{9}")) {
                return fail("手机号格式错误");
            }
            b.sms.send(phone);
            return ok(null);
        };
        b.route("/usermanager/verificationCode/v1/getSms", getSms);
        b.route("/usermanager/login/v1/getSms", getSms);

        b.route("/usermanager/login/v1/user-userLoginMsm", req -> {
            if (!b.sms.use(req.get("mobile"), req.get("msmCode"))) {
                return fail("验证码错误或已过期");
            }
            Map<String, Object> user = store.find("users", "userMobile", req.get("mobile"));
            return user == null ? fail("该手机号未注册") : ok(loginData(store, user));
        });
        b.route("/usermanager/login/v1/user-login", req -> {
            Map<String, Object> user = store.find("users", "userMobile", req.get("mobile"));
            if (user == null || req.get("password").isEmpty() || !req.get("password").equals(user.get("password"))) {
                return fail("手机号或密码错误");
            }
            return ok(loginData(store, user));
        });
        b.route("/usermanager/login/flashToken", req -> {
            Map<String, Object> token = store.find("tokens", "token", req.token);
            if (token == null || !token.get("userId").equals(req.get("userId"))) {
                return fail("登录已失效");
            }
            if (store.find("employees", "userId", req.get("userId"), "enterpriseId", req.get("enterpriseId")) == null) {
                return fail("不是该公司的员工");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", newToken(store, req.get("userId"), req.get("enterpriseId")));
            return ok(data);
        });

        b.route("/usermanager/register/v1/user-register", req -> {
            if (!b.sms.use(req.get("mobile"), req.get("code"))) {
                return fail("验证码错误或已过期");
            }
            if (store.find("users", "userMobile", req.get("mobile")) != null) {
                return fail("该手机号已注册");
            }
            return ok(userView(store, addUser(store, req.get("mobile"), "", req.get("userName"))));
        });
        b.route("/usermanager/register/v1/user-setpassword", req -> {
            Map<String, Object> user = store.find("users", "userMobile", req.get("mobile"));
            if (user == null || !"".equals(user.get("password"))) {
                return fail("该手机号不能设置密码");
            }
            if (req.get("password").length() < 6 || !req.get("password").equals(req.get("confirmPassword"))) {
                return fail("密码需6-12位且两次一致");
            }
            user.put("password", req.get("password"));
            return ok(loginData(store, user));
        });
        b.route("/usermanager/login/v1/updatePassword/", req -> {
            if (!b.sms.use(req.get("mobile"), req.get("msmCode"))) {
                return fail("验证码错误或已过期");
            }
            Map<String, Object> user = store.find("users", "userMobile", req.get("mobile"));
            if (user == null || req.get("newPassword").isEmpty()) {
                return fail(user == null ? "该手机号未注册" : "密码不可为空");
            }
            user.put("password", req.get("newPassword"));
            return ok(null);
        });

        b.route("/usermanager/user-service/v1/modifyMobileNo", req -> {
            Map<String, Object> user = store.find("users", "id", req.get("userId"), "userMobile", req.get("mobileOld"));
            if (user == null) {
                return fail("原手机号不符");
            }
            if (!b.sms.use(req.get("mobileOld"), req.get("codeOde")) || !b.sms.use(req.get("mobileNew"), req.get("codeNew"))) {
                return fail("验证码错误或已过期");
            }
            if (store.find("users", "userMobile", req.get("mobileNew")) != null) {
                return fail("该手机号已注册");
            }
            user.put("userMobile", req.get("mobileNew"));
            for (Map<String, Object> employee : store.findAll("employees", "userId", user.get("id"))) {
                employee.put("mobile", req.get("mobileNew"));
            }
            return ok(null);
        });
        b.route("/usermanager/user-service/v1/modifyPassword", req -> {
            Map<String, Object> user = store.find("users", "id", req.get("userId"));
            if (user == null || !req.get("oldPassword").equals(user.get("password"))) {
                return fail("原密码错误");
            }
            if (req.get("newPassword").isEmpty()) {
                return fail("密码不可为空");
            }
            user.put("password", req.get("newPassword"));
            return ok(null);
        });

        b.route("/usermanager/employee/getEmployeeInfo", req -> {
            Map<String, Object> employee = RosterApi.record(store, req.get("userId"), req.get("enterpriseId"));
            return employee == null ? fail("未找到员工信息") : ok(employee);
        });
    }

    public static Map<String, Object> addUser(Store store, String phone, String password, String name) {
        return store.add("users", "username", name, "userMobile", phone, "userHeadimg", "", "password", password);
    }

    /** A new company with the user as its admin employee. */
    public static Map<String, Object> addCompany(Store store, Map<String, Object> user, String company, int companyNature) {
        Map<String, Object> enterprise = store.add("enterprises", "company", company, "companyNature", companyNature,
                "createTime", java.time.LocalDate.now() + " 00:00:00");
        store.add("employees", "userId", user.get("id"), "enterpriseId", enterprise.get("id"), "name", user.get("username"),
                "mobile", user.get("userMobile"), "isAdmin", 1, "jobTime", "", "userAuthorizationList", new ArrayList<>());
        return enterprise;
    }

    /** LoginData_: token, isNew, user (User_), enterpriseList (CompanyInfo_ of each company the user is in). */
    private static Map<String, Object> loginData(Store store, Map<String, Object> user) {
        List<Map<String, Object>> companies = new ArrayList<>();
        for (Map<String, Object> employee : store.findAll("employees", "userId", user.get("id"))) {
            Map<String, Object> company = new LinkedHashMap<>(store.find("enterprises", "id", employee.get("enterpriseId")));
            company.put("isAdmin", employee.get("isAdmin"));
            companies.add(company);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", newToken(store, user.get("id"), ""));
        data.put("isNew", companies.isEmpty() ? "1" : "0");
        data.put("user", userView(store, user));
        data.put("enterpriseList", companies);
        return data;
    }

    /** User_: the user without the password, with the admin flag and employee id of the first company. */
    private static Map<String, Object> userView(Store store, Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>(user);
        view.remove("password");
        Map<String, Object> employee = store.find("employees", "userId", user.get("id"));
        view.put("isAdmin", employee == null ? 0 : employee.get("isAdmin"));
        view.put("enterpriseEmployeeId", employee == null ? "" : employee.get("id"));
        return view;
    }

    private static String newToken(Store store, Object userId, Object enterpriseId) {
        String token = UUID.randomUUID().toString();
        store.add("tokens", "token", token, "userId", userId, "enterpriseId", enterpriseId);
        return token;
    }
}
