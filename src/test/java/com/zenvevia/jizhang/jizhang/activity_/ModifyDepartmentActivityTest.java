/*
 * Tests the department chooser against departments seeded straight into host.backend.store. The
 * screen lists the company's departments, adds a new one from its name field, returns a chosen
 * department to its caller as an activity result, and deletes one through a long-press popup.
 * signedIn writes the user and company into preferences as a sign-in would, without driving the
 * login screen. department adds a row with a numeric departmentId taken from the store's string
 * id. The screen is started with the enterprise id and a departmentName extra, and the list is
 * polled until the backend's answer fills it.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.AccountApi;

/** The department chooser: the company's departments, adding one, choosing one for the employee form. */
@RunWith(RobolectricTestRunner.class)
public class ModifyDepartmentActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void addAndChooseDepartment() throws Exception {
        Map<String, Object> company = signedIn();
        department(company, "销售部");

        Activity screen = host.open(new Intent(AppHost.app(), ModifyDepartmentActivity.class)
                .putExtra("departmentName", "销售部").putExtra("enterpriseId", (String) company.get("id")));
        RecyclerView list = screen.findViewById(R.id.set_position_recycler);
        AppHost.until(() -> list.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.pop_mp2_develop).performClick();
        // Pressing add before any name is typed yields the generic failure toast, and the list
        // stays at one row until a name is given.
        AppHost.until(() -> "添加失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.pop_mp2_new_department_name_edit, "研发部");
        screen.findViewById(R.id.pop_mp2_develop).performClick();
        AppHost.until(() -> list.getAdapter().getItemCount() == 2);
        Map<String, Object> rd = host.backend.store.find("departments", "departmentName", "研发部");
        // The seeded rows carry departmentFuncitonType 10, so a stored 12 on the added row can
        // only have come from the screen's add call.
        assertEquals(12L, rd.get("departmentFuncitonType"));

        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Thread.sleep(510);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sp_item_3_position_c).performClick();
        // Choosing a row finishes with result code 101 and an intent carrying the department's
        // numeric id and a label that starts with its name and a dash.
        assertEquals(101, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The -1 default makes a missing extra fail the comparison, because the store's ids are
        // parsed to non-negative longs in department.
        assertEquals(rd.get("departmentId"), result.getLongExtra("departmentId", -1));
        assertTrue(result.getStringExtra("departmentText").startsWith("研发部-"));
    }

    @Test
    public void longPressDeletesThatRowsDepartment() throws Exception {
        Map<String, Object> company = signedIn();
        department(company, "销售部");
        department(company, "研发部");
        Activity screen = host.open(new Intent(AppHost.app(), ModifyDepartmentActivity.class)
                .putExtra("departmentName", "销售部").putExtra("enterpriseId", (String) company.get("id")));
        RecyclerView list = screen.findViewById(R.id.set_position_recycler);
        AppHost.until(() -> list.getAdapter().getItemCount() == 2);
        AppHost.laidOut(list);
        // Row 1 holds the second department seeded; a long press on its name opens a popup whose
        // delete entry is found by its text.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sp_item_3_position_name).performLongClick();
        ArrayList<View> found = new ArrayList<>();
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        AppHost.until(() -> list.getAdapter().getItemCount() == 1);
        // Only the first department may remain for the company, which shows the delete reached the
        // backend and removed the pressed row rather than the first.
        assertEquals(List.of("销售部"), host.backend.store.findAll("departments", "enterpriseId", company.get("id")).stream()
                .map(row -> row.get("departmentName")).collect(Collectors.toList()));
    }

    private Map<String, Object> signedIn() {
        Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
        Map<String, Object> company = AccountApi.addCompany(host.backend.store, user, "一号公司", 1);
        // Sets the preferences a completed sign-in leaves, so the screen's backend calls run as
        // this user and company without going through LoginActivity.
        SharedPreferenceUtils.loginCache(AppHost.app(), "13800000001", (String) user.get("id"), "t", true);
        SharedPreferenceUtils.saveEnterpriseId(AppHost.app(), (String) company.get("id"));
        return company;
    }

    private void department(Map<String, Object> company, String name) {
        Map<String, Object> row = host.backend.store.add("departments", "enterpriseId", company.get("id"), "departmentName", name,
                "departmentFuncitonType", 10L, "rdDirection", 10L);
        // departmentId is stored as a long parsed from the string id, so it equals the long read
        // back with getLongExtra; a non-numeric id would throw NumberFormatException here.
        row.put("departmentId", Long.parseLong((String) row.get("id")));
    }
}
