// Stand-in (backend), area "home": the user's profile photo upload (the home screen's other
// cards ask the bills, roster, approval, salary and tax areas).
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
