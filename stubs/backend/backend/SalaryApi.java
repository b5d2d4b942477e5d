// Stand-in (backend), area "salary": the payroll staff (employees put on the payroll, each with his
// pay figures), the month's salary table made from them (one line per staff member: gross pay,
// social insurance and housing fund, the cumulative withholding tax on wages, net pay and the
// company's cost), remade, revoked or cancelled while not submitted, submitted for approval (a
// request of bussType 40; deferred pay of some lines 41, ApprovalApi shows them), the records of
// past tables and an employee's own payslip. The older calls on api.salary-app.example answer with
// code 200 (a table's uuid is its batch).
// Tables: salaryStaff {id = salaryStaffId, enterpriseId, userId, nickName, position, jobTime,
// contractType, deSalary (base), acheBouns, kSalary (attendance deduction), fine, bouns, endBouns,
// compensation, otherSubsidyBouns, subsidy, salaryStatus (1 paid, 2 deferred, 3 stopped: left out of
// the table, 4 none: on it with nothing paid),
// isPaymentSS (2: insured), socialBasics, providentBasics, oldPerson ... providentCompany (percent),
// cumulativeSalary, cumulativeThreshold, cumulativeProvident, cumulativeChild, cumulativeNextTeach,
// cumulativeRent, cumulativeHousingLoan, cumulativeSupport, cumulativeTax (before the month),
// deductionChild, deductionTeach, houseRent, housingLoan, provideAged, oldAve (the month's deductions)},
// salaryTables {batch, enterpriseId, month (yyyy-MM), status (0 made, 1 submitted), time, workFlowId},
// salaryLines {batch, salaryStaffId, ... the fields of a QuerySalary_ line}.
package backend;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.answer;
import static backend.Backend.fail;
import static backend.Backend.ok;

public class SalaryApi {

    private static final String OLD = "api.salary-app.example";
    /** Rates (percent) where the staff record sets none: person, then company. */
    private static final String[][] RATES = {{"oldPerson", "8"}, {"medicalPerson", "2"}, {"jobPerson", "0.5"},
            {"oldCompany", "16"}, {"medicalCompany", "9.5"}, {"jobCompany", "0.5"}, {"industrialCompany", "0.2"}, {"babyCompany", "0.8"}};
    /** Cumulative withholding on wages: upper bound of the taxable income, rate (percent), quick deduction. */
    private static final long[][] BRACKETS = {{36000, 3, 0}, {144000, 10, 2520}, {300000, 20, 16920}, {420000, 25, 31920},
            {660000, 30, 52920}, {960000, 35, 85920}, {Long.MAX_VALUE, 45, 181920}};
    private static final String[] SPECIAL = {"cumulativeChild", "cumulativeNextTeach", "cumulativeRent", "cumulativeHousingLoan", "cumulativeSupport"};
    /** The month's special deductions: the record's choice of each, at the amount a month its screen names (the aged's 2: the share typed, oldAve). */
    private static final String[] MONTHLY = {"deductionChild", "deductionTeach", "houseRent", "housingLoan", "provideAged"};
    private static final long[][] PER_MONTH = {{0, 500, 1000, 1500, 2000, 2500, 3000}, {0, 400, 3600}, {0, 800, 1100, 1500}, {0, 500}, {0, 2000}};

    public static void register(Backend b) {
        Store store = b.store;

        // The payroll staff.
        b.route("/manager/salaryservice-employee/initial/list", req -> {
            Map<String, List<Map<String, Object>>> byDepartment = new LinkedHashMap<>();
            List<Map<String, Object>> staff = store.findAll("salaryStaff", "enterpriseId", req.get("enterpriseId"));
            for (Map<String, Object> row : staff) {
                Map<String, Object> employee = store.find("employees", "userId", row.get("userId"), "enterpriseId", row.get("enterpriseId"));
                Map<String, Object> department = employee == null ? null
                        : store.find("departments", "departmentId", employee.get("departmentId"), "enterpriseId", row.get("enterpriseId"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("salaryStaffId", row.get("id"));
                item.put("name", row.get("nickName"));
                item.put("position", row.get("position"));
                item.put("jobTime", row.get("jobTime"));
                item.put("kSalary", row.get("kSalary"));
                item.put("acheBouns", row.get("acheBouns"));
                item.put("butieSalary", row.get("subsidy"));
                item.put("deSalary", row.get("deSalary"));
                item.put("isFinish", finished(row) ? 1 : 0);
                item.put("salaryStatus", row.get("salaryStatus"));
                byDepartment.computeIfAbsent(department == null ? "未分配部门" : String.valueOf(department.get("departmentName")), k -> new ArrayList<>()).add(item);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            byDepartment.forEach((name, rows) -> list.add(new LinkedHashMap<>(Map.of("departmentName", name, "totalPerson", rows.size(), "salaryStaffList", rows))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalRow", staff.size());
            data.put("dataList", list);
            return ok(data);
        });
        b.route("/usermanager/enterprise-service/queryEnterpriseShenbao", req -> {
            Map<String, Object> company = store.find("enterprises", "id", req.get("enterpriseId"));
            if (company == null) {
                return fail("公司不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shenbaoType", company.getOrDefault("shenbaoType", 1));
            data.put("createTime", company.getOrDefault("createTime", ""));
            return ok(data);
        });
        b.route("/manager/salaryservice-employee/queryStaff", req -> ok(notOnPayroll(store, req.get("enterpriseId"))));
        b.route("/manager/salaryservice-employee/addSalaryStaff", req -> {
            Object added = addStaff(store, req.get("enterpriseId"), req.get("userId"));
            return added instanceof String ? fail((String) added) : ok(Map.of("salaryStaffId", ((Map<?, ?>) added).get("id")));
        });

        // The month's table.
        b.route("/manager/salaryservice/findEmployeeSalary-nosubmmit", req -> {
            Map<String, Object> table = null;
            for (Map<String, Object> t : store.findAll("salaryTables", "enterpriseId", req.get("enterpriseId"), "status", 0)) {
                table = t;
            }
            return ok(table == null ? new LinkedHashMap<>(Map.of("salaryEndList", Map.of("list", List.of(), "totalRow", 0))) : querySalary(store, table, req, false));
        });
        b.route("/manager/salaryservice/findEmployeeSalary", req -> {
            Map<String, Object> table = store.find("salaryTables", "enterpriseId", req.get("enterpriseId"), "batch", req.get("batch"));
            return table == null ? fail("工资表不存在") : ok(querySalary(store, table, req, false));
        });
        b.route("/manager/salaryservice/makeSalary", req -> {
            Map<String, Object> made = store.find("salaryTables", "enterpriseId", req.get("enterpriseId"), "month", req.get("month"));
            if (made != null) {
                // A table of the month exists: the caller asks whether to remake it.
                return "0".equals(String.valueOf(made.get("status"))) ? ok(Map.of("status", "1", "batch", "1"))
                        : fail(req.get("month") + "工资表已提交审批");
            }
            Object table = make(store, req.get("enterpriseId"), req.get("month"));
            return table instanceof String ? fail((String) table) : ok(Map.of("batch", ((Map<?, ?>) table).get("batch")));
        });
        b.route("/manager/salaryservice/reMakeSalary", req -> {
            Map<String, Object> made = store.find("salaryTables", "enterpriseId", req.get("enterpriseId"), "month", req.get("month"), "status", 0);
            if (made == null) {
                return fail("没有可重新制作的工资表");
            }
            drop(store, made);
            Object table = make(store, req.get("enterpriseId"), req.get("month"));
            return table instanceof String ? fail((String) table) : ok(null);
        });
        b.route("/manager/salaryservice/revokeSalary", req -> {
            Map<String, Object> made = store.find("salaryTables", "enterpriseId", req.get("enterpriseId"), "month", req.get("month"), "status", 0);
            if (made == null) {
                return fail("没有可撤销的工资表");
            }
            drop(store, made);
            return ok(null);
        });
        b.route("/manager/salarySubmmitCheck/v1/submmitSalaryCheck", req -> {
            Map<String, Object> table = store.find("salaryTables", "enterpriseId", req.get("enterpriseId"), "batch", req.get("batch"), "status", 0);
            Object flow = submit(store, table, req.get("userId"), req.get("checkId"), 40, lines(store, table));
            return flow instanceof String ? fail((String) flow) : ok(Map.of("workFlowId", ((Map<?, ?>) flow).get("workflowId")));
        });
        b.route("/manager/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck", req -> {
            Map<String, Object> table = store.find("salaryTables", "enterpriseId", req.get("enterpriseId"), "batch", req.get("batch"));
            List<Map<String, Object>> deferred = new ArrayList<>();
            for (JsonElement id : req.json.getAsJsonObject().getAsJsonArray("salaryStaffIdList")) {
                Map<String, Object> line = table == null ? null : store.find("salaryLines", "batch", table.get("batch"), "salaryStaffId", id.getAsString(), "salaryStatus", 2, "status", 1);
                if (line == null) {
                    return fail("所选员工没有待发的缓发工资");
                }
                deferred.add(line);
            }
            Object flow = deferred.isEmpty() ? "请选择员工" : submit(store, table, req.get("userId"), req.get("checkId"), 41, deferred);
            return flow instanceof String ? fail((String) flow) : ok(Map.of("workFlowId", ((Map<?, ?>) flow).get("workflowId")));
        });
        b.route("/manager/salaryservice/salaryRecord", req -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> table : store.findAll("salaryTables", "enterpriseId", req.get("enterpriseId"), "status", 1)) {
                Map<String, Object> all = totals(lines(store, table));
                records.add(0, new LinkedHashMap<>(Map.of("batch", table.get("batch"), "belongMonth", table.get("month"),
                        "totalCount", all.get("totalCount"), "manpower", all.get("manpower"), "status", state(store, table))));
            }
            return Map.of("code", 0, "msg", "success", "data", records);
        });
        b.route("/manager/salaryservice/queryEmployeeSalary-user", req -> {
            Map<String, Object> staff = store.find("salaryStaff", "enterpriseId", req.get("enterpriseId"), "userId", req.get("userId"));
            Map<String, Object> line = null;
            for (Map<String, Object> table : store.findAll("salaryTables", "enterpriseId", req.get("enterpriseId"), "month", req.get("month"), "status", 1)) {
                line = staff == null ? null : store.find("salaryLines", "batch", table.get("batch"), "salaryStaffId", staff.get("id"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("employeeSalary", line);
            return line == null ? fail("本月暂无工资") : ok(data);
        });

        // The older calls (code 200): a table's uuid is its batch.
        b.route(OLD, "/manager/make/two", req -> {
            List<Map<String, Object>> staff = new ArrayList<>();
            for (Map<String, Object> row : store.findAll("salaryStaff", "enterpriseId", req.get("companyId"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("s_id", Long.parseLong(String.valueOf(row.get("id"))));
                item.put("saId", Long.parseLong(String.valueOf(row.get("id"))));
                item.put("companyId", Long.parseLong(req.get("companyId")));
                item.put("s_name", row.get("nickName"));
                item.put("position_info", row.get("position"));
                item.put("postName", row.get("position"));
                item.put("pre_salary", row.get("deSalary"));
                item.put("deSalary", row.get("deSalary"));
                item.put("isFinish", finished(row) ? 1 : 0);
                staff.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("num", staff.size());
            data.put("time", System.currentTimeMillis());
            data.put("staff_info", staff);
            return answer(200, "success", data);
        });
        b.route(OLD, "/manager/salary/staff", req -> answer(200, "success", notOnPayroll(store, req.get("companyId"))));
        b.route(OLD, "/manager/salary/add/staff", req -> {
            Object added = addStaff(store, req.get("companyId"), req.get("userId"));
            return added instanceof String ? answer(1, (String) added, null) : answer(200, "success", Map.of("salaryStaffId", ((Map<?, ?>) added).get("id")));
        });
        b.route(OLD, "/manager/true/salary", req -> {
            // This screen remakes: a table of the month not yet submitted gives way to the new one.
            Map<String, Object> made = store.find("salaryTables", "enterpriseId", req.get("companyId"), "month", req.get("time"));
            if (made != null && !"0".equals(String.valueOf(made.get("status")))) {
                return answer(1, req.get("time") + "工资表已提交审批", null);
            }
            if (made != null) {
                drop(store, made);
            }
            Object table = make(store, req.get("companyId"), req.get("time"));
            return table instanceof String ? answer(1, (String) table, null) : answer(200, "success", Map.of("uuid", ((Map<?, ?>) table).get("batch")));
        });
        b.route(OLD, "/manager/find/salary", req -> {
            Map<String, Object> table = store.find("salaryTables", "batch", req.get("uuid"));
            if (table == null) {
                return answer(1, "工资表不存在", null);
            }
            Map<String, Object> found = querySalary(store, table, req, true);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", table.get("status"));
            data.put("time", table.get("time"));
            data.put("all", found.get("comprehensive"));
            data.put("list", found.get("salaryEndList"));
            return answer(200, "success", data);
        });
        b.route(OLD, "/manager/no/have", req -> {
            Map<String, Object> table = store.find("salaryTables", "batch", req.get("uuid"), "status", 0);
            if (table == null) {
                return answer(1, "工资表不存在或已提交", null);
            }
            drop(store, table);
            return answer(200, "success", null);
        });
        b.route(OLD, "/manager/make/exmaine", req -> {
            Map<String, Object> table = store.find("salaryTables", "batch", req.get("uuid"), "enterpriseId", req.get("companyId"), "status", 0);
            Object flow = submit(store, table, req.get("userId"), req.get("exId"), 40, lines(store, table));
            return flow instanceof String ? answer(1, (String) flow, null) : answer(200, "success", Map.of("workFlowId", ((Map<?, ?>) flow).get("workflowId")));
        });
    }

    /** Employees in post not yet on the payroll, as the pickers read them. */
    private static List<Map<String, Object>> notOnPayroll(Store store, String enterpriseId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> employee : store.findAll("employees", "enterpriseId", enterpriseId)) {
            if (!"2".equals(String.valueOf(employee.get("status")))
                    && store.find("salaryStaff", "enterpriseId", enterpriseId, "userId", employee.get("userId")) == null) {
                Map<String, Object> user = store.find("users", "id", employee.get("userId"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", employee.get("userId"));
                item.put("nickName", employee.get("name"));
                item.put("jobTime", employee.getOrDefault("jobTime", ""));
                item.put("position", employee.getOrDefault("postName", ""));
                item.put("head", user == null ? "" : user.get("userHeadimg"));
                list.add(item);
            }
        }
        return list;
    }

    /** The employee on the payroll with the base pay of his record: his staff row, or the reason not. */
    private static Object addStaff(Store store, String enterpriseId, String userId) {
        Map<String, Object> employee = store.find("employees", "userId", userId, "enterpriseId", enterpriseId);
        if (employee == null || "2".equals(String.valueOf(employee.get("status")))) {
            return "不是该公司在职员工";
        }
        if (store.find("salaryStaff", "enterpriseId", enterpriseId, "userId", userId) != null) {
            return "该员工已在工资表中";
        }
        Map<String, Object> row = store.add("salaryStaff", "enterpriseId", enterpriseId, "userId", userId, "nickName", employee.get("name"),
                "position", employee.getOrDefault("postName", ""), "jobTime", employee.getOrDefault("jobTime", ""),
                "contractType", employee.getOrDefault("contractType", "1"), "deSalary", money(employee.get("postSalary")).toPlainString(),
                "salaryStatus", 1, "isPaymentSS", 1);
        row.put("salaryStaffId", row.get("id"));
        return row;
    }

    /**
     * The app's rule before a table (WorkerSalaryInfoActivity's save): the year's figures before the
     * month are needed unless the contract is of type 2 or the employee joined this month.
     */
    static boolean finished(Map<String, Object> staff) {
        String jobTime = String.valueOf(staff.get("jobTime")).replace('.', '-');
        return "2".equals(String.valueOf(staff.get("contractType")))
                || jobTime.startsWith(new SimpleDateFormat("yyyy-MM").format(new Date()))
                || staff.containsKey("cumulativeSalary") && staff.containsKey("cumulativeThreshold");
    }

    /** A new table of the month (yyyy-MM), a line per staff member; or the reason not. */
    private static Object make(Store store, String enterpriseId, String month) {
        List<Map<String, Object>> staff = store.findAll("salaryStaff", "enterpriseId", enterpriseId);
        staff.removeIf(row -> "3".equals(String.valueOf(row.get("salaryStatus"))));
        if (!month.matches("\\d{4}-\\d{2}")) {
            return "月份格式错误";
        }
        if (staff.isEmpty()) {
            return "暂无工资人员";
        }
        for (Map<String, Object> row : staff) {
            if (!finished(row)) {
                return "请先完善 " + row.get("nickName") + " 累计薪酬扣税项目";
            }
        }
        String batch = month.replace("-", "") + String.format("%02d", store.findAll("salaryTables", "enterpriseId", enterpriseId).size() + 1);
        Map<String, Object> table = store.add("salaryTables", "batch", batch, "enterpriseId", enterpriseId, "month", month, "status", 0,
                "time", System.currentTimeMillis(), "workFlowId", "");
        for (Map<String, Object> row : staff) {
            store.table("salaryLines").add(line(row, batch, month));
        }
        return table;
    }

    /** One staff member's line of the month. */
    public static Map<String, Object> line(Map<String, Object> staff, String batch, String month) {
        if ("4".equals(String.valueOf(staff.get("salaryStatus")))) {
            staff = new LinkedHashMap<>(staff);
            staff.keySet().removeAll(List.of("deSalary", "acheBouns", "bouns", "endBouns", "compensation", "otherSubsidyBouns", "subsidy", "kSalary", "fine", "isPaymentSS"));
        }
        BigDecimal base = money(staff.get("deSalary"));
        BigDecimal ache = money(staff.get("acheBouns"));
        BigDecimal bonus = money(staff.get("bouns"));
        BigDecimal endBonus = money(staff.get("endBouns"));
        BigDecimal compensation = money(staff.get("compensation"));
        BigDecimal other = money(staff.get("otherSubsidyBouns"));
        BigDecimal subsidy = money(staff.get("subsidy"));
        BigDecimal attendance = money(staff.get("kSalary"));
        BigDecimal fine = money(staff.get("fine"));
        BigDecimal gross = base.add(ache).add(bonus).add(endBonus).add(compensation).add(other).add(subsidy).subtract(attendance).subtract(fine);
        boolean insured = "2".equals(String.valueOf(staff.get("isPaymentSS")));
        BigDecimal socialBase = staff.containsKey("socialBasics") ? money(staff.get("socialBasics")) : base;
        BigDecimal fundBase = staff.containsKey("providentBasics") ? money(staff.get("providentBasics")) : base;
        Map<String, Object> line = new LinkedHashMap<>();
        BigDecimal person = BigDecimal.ZERO;
        BigDecimal company = BigDecimal.ZERO;
        for (String[] rate : RATES) {
            BigDecimal part = insured ? socialBase.multiply(money(staff.getOrDefault(rate[0], rate[1]))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            line.put(rate[0].replace("medical", "hos"), part.doubleValue());
            person = rate[0].endsWith("Person") ? person.add(part) : person;
            company = rate[0].endsWith("Company") ? company.add(part) : company;
        }
        BigDecimal fundPerson = insured ? fundBase.multiply(money(staff.get("providentPerson"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        BigDecimal fundCompany = insured ? fundBase.multiply(money(staff.get("providentCompany"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        // Cumulative withholding: the year's income to this month less 5000 a month, the insurance
        // and fund paid and the special deductions to date and of the month; the bracket's tax less
        // the tax withheld before.
        BigDecimal income = money(staff.get("cumulativeSalary")).add(gross);
        BigDecimal threshold = money(staff.get("cumulativeThreshold")).add(BigDecimal.valueOf(5000));
        BigDecimal taxable = income.subtract(threshold).subtract(money(staff.get("cumulativeProvident"))).subtract(person).subtract(fundPerson);
        for (String special : SPECIAL) {
            taxable = taxable.subtract(money(staff.get(special)));
        }
        for (int i = 0; i < MONTHLY.length; i++) {
            int choice = money(staff.get(MONTHLY[i])).intValue();
            taxable = taxable.subtract(choice > 0 && choice < PER_MONTH[i].length ? BigDecimal.valueOf(PER_MONTH[i][choice])
                    : MONTHLY[i].equals("provideAged") && choice == 2 ? money(staff.get("oldAve")) : BigDecimal.ZERO);
        }
        BigDecimal tax = cumulativeTax(taxable).subtract(money(staff.get("cumulativeTax"))).max(BigDecimal.ZERO);
        BigDecimal net = gross.subtract(person).subtract(fundPerson).subtract(tax);
        line.put("id", staff.get("id") + "-" + batch);
        line.put("batch", batch);
        line.put("salaryStaffId", staff.get("id"));
        line.put("userId", staff.get("userId"));
        line.put("enterpriseId", staff.get("enterpriseId"));
        line.put("nickName", staff.get("nickName"));
        line.put("position", staff.get("position"));
        line.put("postName", staff.get("position"));
        line.put("salaryMonth", month.replace("-", ""));
        line.put("salaryStatus", Integer.parseInt(String.valueOf(staff.getOrDefault("salaryStatus", 1))));
        line.put("status", 1);
        line.put("deSalary", base.setScale(2, RoundingMode.HALF_UP));
        line.put("acheBouns", ache);
        line.put("bouns", bonus);
        line.put("endBonus", endBonus);
        line.put("compensation", compensation);
        line.put("otherSubsidy", other);
        line.put("subsidy", subsidy);
        line.put("kSalary", attendance);
        line.put("fine", fine);
        line.put("grossPay", gross.setScale(2, RoundingMode.HALF_UP));
        line.put("wagePayable", gross.setScale(2, RoundingMode.HALF_UP));
        line.put("insurancePersonSum", person.doubleValue());
        line.put("insuranceCompanySum", company.doubleValue());
        line.put("socialPersonPay", person.doubleValue());
        line.put("socialCompayPay", company.doubleValue());
        line.put("providentPersonPay", fundPerson.doubleValue());
        line.put("providentCompanyPay", fundCompany.doubleValue());
        line.put("cumulativeSalary", income.doubleValue());
        line.put("cumulativeThreshold", threshold.doubleValue());
        line.put("cumulativeTaxAmt", taxable.max(BigDecimal.ZERO).doubleValue());
        line.put("incomeTax", tax.doubleValue());
        line.put("netSalary", net.doubleValue());
        line.put("manpower", gross.add(company).add(fundCompany).doubleValue());
        return line;
    }

    /** The tax on the year's taxable income to date: rate times income less the quick deduction, at least 0. */
    static BigDecimal cumulativeTax(BigDecimal taxable) {
        for (long[] bracket : BRACKETS) {
            if (taxable.compareTo(BigDecimal.valueOf(bracket[0])) <= 0) {
                return taxable.multiply(BigDecimal.valueOf(bracket[1])).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                        .subtract(BigDecimal.valueOf(bracket[2])).max(BigDecimal.ZERO);
            }
        }
        return BigDecimal.ZERO;
    }

    private static List<Map<String, Object>> lines(Store store, Map<String, Object> table) {
        return table == null ? new ArrayList<>() : store.findAll("salaryLines", "batch", table.get("batch"));
    }

    /** The table and its lines dropped (revoked, cancelled or made anew). */
    private static void drop(Store store, Map<String, Object> table) {
        store.table("salaryLines").removeAll(lines(store, table));
        store.table("salaryTables").remove(table);
    }

    /** QuerySalary_'s data: the month, batch, totals (comprehensive) and a page of lines. */
    private static Map<String, Object> querySalary(Store store, Map<String, Object> table, Req req, boolean named) {
        List<Map<String, Object>> all = lines(store, table);
        int size = req.get("pageSize").matches("\\d+") ? Math.max(1, Integer.parseInt(req.get("pageSize"))) : 20;
        int num = req.get("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(req.get("pageNum"))) : 1;
        int from = Math.min(all.size(), (num - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        page.put("totalRow", all.size());
        page.put("pageNumber", num);
        page.put("pageSize", size);
        page.put("totalPage", (all.size() + size - 1) / size);
        page.put("firstPage", num == 1);
        page.put("lastPage", from + size >= all.size());
        Map<String, Object> totals = totals(all);
        if (named) {
            totals.put("nickName", "合计");
            totals.put("position", "--");
        }
        totals.put("batch", table.get("batch"));
        totals.put("salaryMonth", String.valueOf(table.get("month")).replace("-", ""));
        totals.put("status", table.get("status"));
        totals.put("workFlowId", table.get("workFlowId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("batch", table.get("batch"));
        data.put("month", table.get("month"));
        data.put("comprehensive", totals);
        data.put("salaryEndList", page);
        return data;
    }

    /** The sums of the lines' amounts. */
    private static Map<String, Object> totals(List<Map<String, Object>> lines) {
        Map<String, Object> totals = new LinkedHashMap<>();
        for (String key : new String[]{"deSalary", "acheBouns", "bouns", "endBonus", "compensation", "otherSubsidy", "subsidy", "kSalary", "fine",
                "grossPay", "wagePayable", "insurancePersonSum", "insuranceCompanySum", "providentPersonPay", "providentCompanyPay", "incomeTax",
                "netSalary", "manpower"}) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> line : lines) {
                sum = sum.add(money(line.get(key)));
            }
            totals.put(key, sum.setScale(2, RoundingMode.HALF_UP));
        }
        totals.put("totalCount", lines.size());
        return totals;
    }

    /** The table (or the deferred lines) submitted to the checker: a request of the bussType (its workflow row), or the reason not. */
    private static Object submit(Store store, Map<String, Object> table, String userId, String checkId, int bussType, List<Map<String, Object>> lines) {
        Map<String, Object> user = store.find("users", "id", userId);
        Map<String, Object> checker = table == null ? null : store.find("employees", "userId", checkId, "enterpriseId", table.get("enterpriseId"));
        if (table == null || user == null) {
            return "工资表不存在或已提交";
        }
        if (checker == null) {
            return "请选择审批人";
        }
        String month = String.valueOf(table.get("month"));
        Map<String, Object> workflow = ApprovalApi.open(store, user, checker, String.valueOf(table.get("enterpriseId")), bussType,
                Integer.parseInt(month.substring(5)) + "月工资表", "0");
        workflow.put("batch", table.get("batch"));
        workflow.put("month", month);
        if (bussType == 40) {
            table.put("status", 1);
            table.put("workFlowId", workflow.get("workflowId"));
        } else {
            lines.forEach(line -> line.put("status", 2));
        }
        return workflow;
    }

    /** A submitted table's state as the records name it (2 waiting for approval, 4 rejected, 6 paid), from its request's last step. */
    private static int state(Store store, Map<String, Object> table) {
        Map<String, Object> flow = store.find("workflows", "workflowId", table.get("workFlowId"));
        List<?> steps = flow == null ? List.of() : (List<?>) flow.get("workflowList");
        int type = steps.isEmpty() ? 2 : Integer.parseInt(String.valueOf(((Map<?, ?>) steps.get(steps.size() - 1)).get("type")));
        return type == 3 ? 2 : type == 7 ? 4 : type;
    }

    /** An amount as a number; absent or empty is 0. */
    static BigDecimal money(Object value) {
        String text = value == null ? "" : String.valueOf(value).trim();
        return text.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(text) : BigDecimal.ZERO;
    }
}
