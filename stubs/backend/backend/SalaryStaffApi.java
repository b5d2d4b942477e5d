// Stand-in (backend), area "salary staff": one payroll staff member's record (SalaryApi's salaryStaff
// rows, under the field names listed at the top of SalaryApi.java, which its tables read): his pay
// figures, other bonuses, payout status, income-tax profile, year-to-date figures and special
// deductions, his subsidies, his social insurance and housing fund, and the cities' insurance rates.
// Tables: subsidyCompany {id, enterpriseId, subsidyName}: the company's kinds of subsidy;
// subsidies {id = subsidyId, enterpriseId, userId, subsidyIdEnterprise, subsidyMoney}: an
// employee's; their sum is the staff row's "subsidy".
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class SalaryStaffApi {

    /** Amounts of the record shown as text ("0" when unset). */
    private static final String[] AMOUNTS = {"deSalary", "acheBouns", "kSalary", "fine", "subsidy", "bouns", "endBouns", "compensation", "otherSubsidyBouns"};
    /** The tax profile a record takes from the roster until it is saved here: record field, roster field. */
    private static final String[][] FROM_ROSTER = {{"idNum", "idNumber"}, {"bankName", "bankName"}, {"bankCardNum", "bankCardNum"},
            {"registered", "registered"}, {"identity", "identity"}, {"province", "province"}, {"city", "city"}, {"area", "area"},
            {"onTrialTermBegin", "onTrialTermBegin"}, {"onTrialTermEnd", "onTrialTermEnd"}, {"onTrialTermSalaryScale", "onTrialTermSalaryScale"}};
    /** What the full save (updateEmployeeStaffInfo) writes. */
    private static final String[] SAVED = {"deSalary", "kSalary", "fine", "acheBouns", "salaryStatus", "contractType", "idNum", "bankName",
            "bankCardNum", "registered", "identity", "stakeIn", "province", "city", "area", "provinceId", "cityId", "areaId",
            "cumulativeSalary", "cumulativeThreshold", "cumulativeTax", "cumulativeTaxAmt", "cumulativeProvident", "cumulativeChild",
            "cumulativeNextTeach", "cumulativeRent", "cumulativeHousingLoan", "cumulativeSupport", "deductionChild", "deductionTeach",
            "houseRent", "housingLoan", "provideAged", "health", "healthAmt", "oldAve"};
    /** Social insurance and housing fund fields (SocialFunds) kept on the record. */
    private static final String[] SOCIAL = {"socialBasics", "providentBasics", "oldPerson", "oldCompany", "medicalPerson", "medicalCompany",
            "jobPerson", "jobCompany", "industrialPerson", "industrialCompany", "babyPerson", "babyCompany", "providentPerson",
            "providentCompany", "provinceName", "cityName", "areaName", "provinceCode", "cityCode", "areaCode"};
    /** The cities' insurance: province code, name, social base, fund base; the rates (percent) in RATE_KEYS order. */
    private static final String[][] CITIES = {
            {"110000", "北京市", "6326", "2420", "8", "16", "2", "9.8", "0.2", "0.8", "0", "0.4", "0", "0.8", "12", "12"},
            {"310000", "上海市", "7310", "2690", "8", "16", "2", "9.5", "0.5", "0.5", "0", "0.26", "0", "1", "7", "7"}};
    private static final String[] RATE_KEYS = {"oldPerson", "oldCompany", "medicalPerson", "medicalCompany", "jobPerson", "jobCompany",
            "industrialPerson", "industrialCompany", "babyPerson", "babyCompany", "providentPerson", "providentCompany"};

    public static void register(Backend b) {
        Store store = b.store;

        b.route("/manager/salaryservice-employee/querySalaryStaff", req -> {
            Map<String, Object> staff = staff(store, req);
            return staff == null ? fail("工资人员不存在") : ok(record(store, staff));
        });
        // One pay figure of the month, each under its own key.
        String[][] figures = {{"updatePostsalary", "postsalary", "deSalary"}, {"updateAcheBouns", "acheBouns", "acheBouns"},
                {"updateKaoqinFine", "kaoqinFine", "kSalary"}, {"updateFine", "fine", "fine"}};
        for (String[] figure : figures) {
            b.route("/manager/salaryservice-employee/" + figure[0], req -> {
                Map<String, Object> staff = staff(store, req);
                String amount = req.get(figure[1]).trim();
                if (staff == null || !amount(amount)) {
                    return fail(staff == null ? "工资人员不存在" : "金额格式错误");
                }
                staff.put(figure[2], amount.isEmpty() ? "0" : amount);
                return ok(null);
            });
        }
        b.route("/manager/salaryservice-employee/updateBonus", req -> {
            Map<String, Object> staff = staff(store, req);
            if (staff == null) {
                return fail("工资人员不存在");
            }
            String[][] bonuses = {{"bouns", "bouns"}, {"endBouns", "endBouns"}, {"compensation", "compensation"}, {"otherSubsidy", "otherSubsidyBouns"}};
            for (String[] bonus : bonuses) {
                if (!amount(req.get(bonus[0]))) {
                    return fail("金额格式错误");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String[] bonus : bonuses) {
                staff.put(bonus[1], req.get(bonus[0]).isEmpty() ? "0" : req.get(bonus[0]));
                data.put(bonus[0].equals("endBouns") ? "endBonus" : bonus[0], staff.get(bonus[1]));
            }
            return ok(data);
        });
        b.route("/manager/salaryservice-employee/updateSalaryStatus", req -> {
            Map<String, Object> staff = staff(store, req);
            if (staff == null || !req.get("salaryStatus").matches("[1-4]")) {
                return fail(staff == null ? "工资人员不存在" : "发放状态错误");
            }
            staff.put("salaryStatus", Integer.parseInt(req.get("salaryStatus")));
            return ok(null);
        });
        b.route("/manager/salaryservice-employee/updateEmployeeStaffInfo", req -> {
            Map<String, Object> staff = store.find("salaryStaff", "id", req.get("salaryStaffId"));
            if (staff == null) {
                return fail("工资人员不存在");
            }
            for (String key : new String[]{"deSalary", "kSalary", "fine", "acheBouns"}) {
                if (!amount(req.get(key))) {
                    return fail("金额格式错误");
                }
            }
            for (String key : SAVED) {
                if (req.params.containsKey(key)) {
                    staff.put(key, req.get(key));
                }
            }
            return ok(null);
        });

        // Subsidies.
        b.route("/usermanager/employee-buzhubutie/queryBuzhuButie", req -> {
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> row : store.findAll("subsidies", "enterpriseId", req.get("enterpriseId"), "userId", req.get("userId"))) {
                own.add(new LinkedHashMap<>(Map.of("subsidyId", row.get("id"), "subsidyIdEnterprise", row.get("subsidyIdEnterprise"),
                        "subsidyMoney", row.get("subsidyMoney"))));
            }
            List<Map<String, Object>> kinds = new ArrayList<>();
            for (Map<String, Object> row : store.findAll("subsidyCompany", "enterpriseId", req.get("enterpriseId"))) {
                kinds.add(new LinkedHashMap<>(Map.of("id", row.get("id"), "subsidyName", row.get("subsidyName"))));
            }
            return ok(Map.of("subsidy", own, "subsidyCompany", kinds));
        });
        b.route("/usermanager/employee-buzhubutie/addSubsidy", req -> {
            String name = req.get("subsidyName").trim();
            Map<String, Object> staff = store.find("salaryStaff", "enterpriseId", req.get("enterpriseId"), "userId", req.get("userId"));
            Map<String, Object> kind = req.get("subsidyId").isEmpty() ? null
                    : store.find("subsidyCompany", "id", req.get("subsidyId"), "enterpriseId", req.get("enterpriseId"));
            if (staff == null || name.isEmpty() || !amount(req.get("subsidyAmt")) || req.get("subsidyAmt").isEmpty()) {
                return fail(staff == null ? "工资人员不存在" : name.isEmpty() ? "请输入补助名称" : "请输入补助金额");
            }
            if (!req.get("subsidyId").isEmpty() && kind == null) {
                return fail("补助不存在");
            }
            if (kind == null) {
                kind = store.add("subsidyCompany", "enterpriseId", req.get("enterpriseId"), "subsidyName", name);
            }
            kind.put("subsidyName", name);
            Map<String, Object> own = store.find("subsidies", "enterpriseId", req.get("enterpriseId"), "userId", req.get("userId"),
                    "subsidyIdEnterprise", kind.get("id"));
            if (own == null) {
                own = store.add("subsidies", "enterpriseId", req.get("enterpriseId"), "userId", req.get("userId"), "subsidyIdEnterprise", kind.get("id"));
            }
            own.put("subsidyMoney", req.get("subsidyAmt"));
            sumSubsidies(store, staff);
            return ok(null);
        });
        b.route("/usermanager/employee-buzhubutie/cancelSubsidy", req -> {
            Map<String, Object> own = store.find("subsidies", "enterpriseId", req.get("enterpriseId"), "userId", req.get("userId"),
                    "subsidyIdEnterprise", req.get("subsidyIdEnterprise"));
            if (own == null) {
                return fail("该员工没有此项补助");
            }
            store.table("subsidies").remove(own);
            Map<String, Object> staff = store.find("salaryStaff", "enterpriseId", req.get("enterpriseId"), "userId", req.get("userId"));
            if (staff != null) {
                sumSubsidies(store, staff);
            }
            return ok(null);
        });

        // Social insurance and housing fund.
        b.route("/manager/salaryservice-social/queryEmployeeNoun", req -> {
            Map<String, Object> staff = staff(store, req);
            if (staff == null) {
                return fail("工资人员不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("salaryStaffId", staff.get("id"));
            data.put("enterpriseId", staff.get("enterpriseId"));
            data.put("isPaymentSS", String.valueOf(staff.getOrDefault("isPaymentSS", 1)));
            for (String key : SOCIAL) {
                if (staff.containsKey(key)) {
                    data.put(key, String.valueOf(staff.get(key)));
                }
            }
            // The months are kept as yyyy-MM; the screen reads them as a time.
            for (String[] month : new String[][]{{"socialPayTimes", "socialPayTime"}, {"providentPayTimes", "providentPayTime"}}) {
                if (staff.containsKey(month[0])) {
                    data.put(month[1], staff.get(month[0]) + "-01 00:00:00");
                }
            }
            return ok(data);
        });
        b.route("/manager/salaryservice-social/updateIsPaymentSS", req -> {
            Map<String, Object> staff = staff(store, req);
            if (staff == null || !req.get("isPaymentSS").matches("[12]")) {
                return fail(staff == null ? "工资人员不存在" : "参数错误");
            }
            staff.put("isPaymentSS", Integer.parseInt(req.get("isPaymentSS")));
            return ok(null);
        });
        b.route("/manager/salaryservice-social/updateEmployeeNoun", req -> {
            Map<String, Object> staff = store.find("salaryStaff", "id", req.get("salaryStaffId").isEmpty() ? req.get("salaryId") : req.get("salaryStaffId"));
            if (staff == null) {
                return fail("工资人员不存在");
            }
            for (String key : new String[]{"socialBasics", "providentBasics", "providentPerson", "providentCompany", "oldPerson", "oldCompany",
                    "medicalPerson", "medicalCompany", "jobPerson", "jobCompany", "industrialPerson", "industrialCompany", "babyPerson", "babyCompany"}) {
                if (!amount(req.get(key))) {
                    return fail("基数或比例格式错误");
                }
            }
            for (String key : new String[]{"socialPayTimes", "providentPayTimes"}) {
                if (!req.get(key).matches("\\d{4}-\\d{2}")) {
                    return fail("缴纳时间格式错误");
                }
                staff.put(key, req.get(key));
            }
            for (String key : SOCIAL) {
                if (!req.get(key).isEmpty()) {
                    staff.put(key, req.get(key));
                }
            }
            return ok(null);
        });
        b.route("/systemset/socialSecurity/querySocialSecurity", req -> {
            for (String[] city : CITIES) {
                if (city[0].equals(req.get("provinceCode"))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("provinceCode", city[0]);
                    data.put("provinceName", city[1]);
                    data.put("socialBasicsYanglao", city[2]);
                    data.put("socialBasicsProvident", city[3]);
                    for (int i = 0; i < RATE_KEYS.length; i++) {
                        data.put(RATE_KEYS[i], city[4 + i]);
                    }
                    return ok(data);
                }
            }
            // No rates held for the place: the screen says so.
            return ok(null);
        });
    }

    /** The staff row of the request's salaryStaffId in its enterprise, or null. */
    private static Map<String, Object> staff(Store store, Req req) {
        return store.find("salaryStaff", "id", req.get("salaryStaffId"), "enterpriseId", req.get("enterpriseId"));
    }

    /** An amount as typed: empty (taken as 0) or a number not below 0. */
    private static boolean amount(String text) {
        return text.trim().matches("(\\d+(\\.\\d+)?)?");
    }

    /** WorkerSalaryInfoData_'s data: the row, the amounts as text, the tax profile from the roster until saved. */
    private static Map<String, Object> record(Store store, Map<String, Object> staff) {
        Map<String, Object> data = new LinkedHashMap<>(staff);
        data.put("salaryStaffId", staff.get("id"));
        for (String key : AMOUNTS) {
            data.put(key, SalaryApi.money(staff.get(key)).toPlainString());
        }
        Map<String, Object> employee = store.find("employees", "userId", staff.get("userId"), "enterpriseId", staff.get("enterpriseId"));
        for (String[] field : FROM_ROSTER) {
            if (!data.containsKey(field[0]) && employee != null && employee.get(field[1]) != null) {
                data.put(field[0], employee.get(field[1]));
            }
        }
        Map<String, Object> user = store.find("users", "id", staff.get("userId"));
        data.put("head", user == null ? "" : user.get("userHeadimg"));
        data.put("isFinish", SalaryApi.finished(staff) ? 1 : 0);
        return data;
    }

    /** The staff row's subsidy: the sum of the employee's subsidies. */
    private static void sumSubsidies(Store store, Map<String, Object> staff) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> row : store.findAll("subsidies", "enterpriseId", staff.get("enterpriseId"), "userId", staff.get("userId"))) {
            sum = sum.add(SalaryApi.money(row.get("subsidyMoney")));
        }
        staff.put("subsidy", sum.stripTrailingZeros().toPlainString());
    }
}
