// Stand-in (backend), area "home": what the home screen's cards ask for besides bills, roster,
// approvals and tax (their areas serve those): the company's salary table not yet submitted (with
// the sums) or else its salary staff by department, an employee's own salary of a month, and the
// user's profile photo upload. Tables (rows seeded by tests until the salary area lands): salaries
// (QuerySalaryDataItem fields, with enterpriseId, userId, salaryMonth yyyyMM, submitted),
// salaryStaff (SalaryStaffListBean fields, with enterpriseId, departmentName).
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class HomeApi {

    /** The salary fields the table's 合计 row sums (Comprehensive_). */
    private static final String[] SUMMED = {"netSalary", "deSalary", "acheBouns", "bouns", "endBonus", "otherSubsidy",
            "compensation", "manpower", "incomeTax", "insuranceCompanySum", "insurancePersonSum", "fine", "subsidy",
            "providentCompanyPay", "providentPersonPay"};

    public static void register(Backend b) {
        Store store = b.store;

        b.route("/manager/salaryservice/findEmployeeSalary-nosubmmit", req -> {
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> row : store.findAll("salaries", "enterpriseId", req.get("enterpriseId"))) {
                if (!Boolean.TRUE.equals(row.get("submitted")) && (req.get("month").isEmpty() || req.get("month").equals(row.get("salaryMonth")))) {
                    open.add(row);
                }
            }
            Map<String, Object> sums = new LinkedHashMap<>();
            for (String field : SUMMED) {
                BigDecimal sum = BigDecimal.ZERO;
                for (Map<String, Object> row : open) {
                    sum = sum.add(new BigDecimal(String.valueOf(row.getOrDefault(field, "0"))));
                }
                sums.put(field, sum.toPlainString());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("salaryEndList", page(open, req));
            data.put("comprehensive", sums);
            data.put("month", open.isEmpty() ? "" : open.get(0).get("salaryMonth"));
            return ok(data);
        });
        b.route("/manager/salaryservice-employee/initial/list", req -> {
            Map<String, Map<String, Object>> departments = new LinkedHashMap<>();
            for (Map<String, Object> staff : store.findAll("salaryStaff", "enterpriseId", req.get("enterpriseId"))) {
                Map<String, Object> department = departments.computeIfAbsent(String.valueOf(staff.get("departmentName")), name -> {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("departmentName", name);
                    d.put("totalPerson", 0);
                    d.put("salaryStaffList", new ArrayList<>());
                    return d;
                });
                department.put("totalPerson", (Integer) department.get("totalPerson") + 1);
                ((List<Object>) department.get("salaryStaffList")).add(staff);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalRow", departments.size());
            data.put("dataList", new ArrayList<>(departments.values()));
            return ok(data);
        });
        b.route("/manager/salaryservice/queryEmployeeSalary-user", req -> {
            Map<String, Object> row = store.find("salaries", "enterpriseId", req.get("enterpriseId"), "userId", req.get("userId"),
                    "salaryMonth", req.get("month").replace("-", ""));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("employeeSalary", row);
            return row == null ? fail("本月暂无工资") : ok(data);
        });

        b.route("/usermanager/user-service/v2/uploadHeadPortrait", req -> {
            Map<String, Object> user = store.find("users", "id", req.get("userId"));
            if (user == null || !req.uploads.containsKey("file")) {
                return fail(user == null ? "用户不存在" : "请选择图片");
            }
            user.put("userHeadimg", req.uploads.get("file"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("headUrl", user.get("userHeadimg"));
            return ok(data);
        });
    }

    /** The page pageNum of pageSize rows, as the list beans read it. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Req req) {
        int size = req.get("pageSize").isEmpty() ? rows.size() : Integer.parseInt(req.get("pageSize"));
        int from = Math.min(rows.size(), (Math.max(1, req.get("pageNum").isEmpty() ? 1 : Integer.parseInt(req.get("pageNum"))) - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        page.put("totalRow", rows.size());
        return page;
    }
}
