// Stand-in (backend), area "attendance": the pay rule of a company's leave types
// (BtnBottomDialog's /app/update/holiday, sent to a fixed IP host).
// Tables: holidays {id, companyId, salaryStatus, fd}.
package backend;

import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class AttendanceApi {

    public static void register(Backend b) {
        Store store = b.store;
        // The leave type with that id is updated; a type the screen added itself comes with no id
        // ("null") and is kept as a new one. The answer is the company's leave types.
        b.route("/app/update/holiday", req -> {
            if (store.find("enterprises", "id", req.get("companyId")) == null) {
                return fail("公司不存在");
            }
            Map<String, Object> holiday = store.find("holidays", "id", req.get("holiday"), "companyId", req.get("companyId"));
            if (holiday == null) {
                holiday = store.add("holidays", "companyId", req.get("companyId"));
            }
            holiday.put("salaryStatus", Integer.parseInt(req.get("status")));
            holiday.put("fd", req.get("fd"));
            return ok(store.findAll("holidays", "companyId", req.get("companyId")));
        });
    }
}
