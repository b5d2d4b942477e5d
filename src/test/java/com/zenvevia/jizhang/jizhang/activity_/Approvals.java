package com.zenvevia.jizhang.jizhang.activity_;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.AccountApi;
import backend.BillApi;

/** A company where 张三 (admin) asks 李四 to approve his reimbursement of two bills; 王五 works there too. */
class Approvals {

    final AppHost host = new AppHost();
    final Map<String, Object> zhang = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
    final Map<String, Object> company = AccountApi.addCompany(host.backend.store, zhang, "一号公司", 2);
    final Map<String, Object> li = employee("李四", "13800000002");
    final Map<String, Object> wang = employee("王五", "13800000003");

    Map<String, Object> employee(String name, String phone) {
        Map<String, Object> user = AccountApi.addUser(host.backend.store, phone, "", name);
        host.backend.store.add("employees", "userId", user.get("id"), "enterpriseId", company.get("id"), "name", name,
                "mobile", phone, "isAdmin", 0, "jobTime", "", "userAuthorizationList", List.of());
        return user;
    }

    /** 张三's request of bills of 12.50 (office) and 7.30 (travel) to the employee, for the reason. */
    Map<String, Object> request(Map<String, Object> checker, String reason) {
        List<Map<String, Object>> bills = List.of(
                BillApi.addBill(host.backend.store, zhang.get("id"), company.get("id"), host.backend.base + "/files/a.png", "12.50", 1),
                BillApi.addBill(host.backend.store, zhang.get("id"), company.get("id"), host.backend.base + "/files/b.png", "7.30", 2));
        Map<String, Object> employee = host.backend.store.find("employees", "userId", checker.get("id"));
        return BillApi.request(host.backend.store, zhang, employee, (String) company.get("id"), 10, reason, "5", bills);
    }

    /** Signs in by SMS code and lands on the home screen. */
    Activity signIn(Map<String, Object> user) throws Exception {
        host.signIn((String) user.get("userMobile"), true);
        Activity home = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> home.findViewById(com.zenvevia.jizhang.jizhang.R.id.drawer_left_2_logout).hasOnClickListeners()); // its data in
        while (org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // what the home screen started on its own is not what the test follows next
        }
        return home;
    }

    /** The request as the message list opens it. */
    Activity open(Map<String, Object> workflow) throws Exception {
        Activity detail = host.open(new Intent(AppHost.app(), ResultNoDiscussionActivity.class).putExtra("workflowId", (String) workflow.get("workflowId"))
                .putExtra("bussType", 10).putExtra("billReason", (String) workflow.get("billReason")));
        AppHost.until(() -> text(detail, com.zenvevia.jizhang.jizhang.R.id.result_nod_paper_num).equals("票据2张"));
        return detail;
    }

    /** The types of the request's steps, oldest first. */
    static String steps(Map<String, Object> workflow) {
        StringBuilder types = new StringBuilder();
        for (Object step : (List<?>) workflow.get("workflowList")) {
            types.append(((Map<?, ?>) step).get("type"));
        }
        return types.toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A click after the screens' 0.5 s guard against double clicks. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
        AppHost.idle(Duration.ofMillis(100));
    }

    /** Lays out the lists under root and taps the clickable view around the text. */
    static void tapText(View root, String text) throws InterruptedException {
        View found = find(root, text);
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    static View find(View view, String text) {
        if (view instanceof RecyclerView) {
            AppHost.laidOut(view);
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog() == null ? new View(AppHost.app()) : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View popup() {
        return shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
    }
}
