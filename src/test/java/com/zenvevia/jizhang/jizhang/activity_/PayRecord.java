package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.AccountApi;

/** A company where 张三 (admin) has 李四 on the payroll; opens 李四's pay record as the salary page does. */
class PayRecord {

    final AppHost host = new AppHost();
    final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
    final Map<String, Object> company = AccountApi.addCompany(host.backend.store, user, "一号公司", 2);
    final Map<String, Object> employee = RosterFragmentTest.employee(host, company, "李四", "13900000002");
    /** 李四 on the payroll: base 8000, performance 1000, attendance deduction 200, the year's figures before this month. */
    final Map<String, Object> staff = host.backend.store.add("salaryStaff", "enterpriseId", company.get("id"), "userId", employee.get("userId"),
            "nickName", "李四", "position", "会计", "jobTime", "2024-03-01", "contractType", "1", "deSalary", "8000",
            "acheBouns", "1000", "kSalary", "200", "salaryStatus", 1, "isPaymentSS", 1,
            "cumulativeSalary", 16000, "cumulativeThreshold", 10000, "cumulativeProvident", 1680, "cumulativeTax", 129.6);

    /** Lets the screens' calls still under way answer. */
    static void settle() throws InterruptedException {
        Thread.sleep(300);
        AppHost.idle(Duration.ofSeconds(1));
    }

    /** Signs in (the admin, or the employee) and waits for the home screen's set-up. */
    void signIn(String phone) throws Exception {
        host.signIn(phone, true);
        Activity home = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> ((TextView) home.findViewById(R.id.drawer_left_2_company_name)).getText().length() > 0);
    }

    /** The pay record as the salary page opens it, once loaded. */
    Activity record(Intent intent) throws Exception {
        Activity info = host.open(intent);
        AppHost.until(() -> "李四".equals(text(info, R.id.wsinfo_user_name)));
        return info;
    }

    Activity record() throws Exception {
        signIn("13800000001");
        return record(new Intent(AppHost.app(), WorkerSalaryInfoActivity.class).putExtra("salaryStaffId", String.valueOf(staff.get("id"))));
    }

    static List<String> texts(Activity screen) {
        AppHost.laidOut(screen.getWindow().getDecorView());
        return AppHost.visibleTexts(screen);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the figure, presses the keyboard's done key and waits for the screen's answer (its toast). */
    static void enter(Activity screen, int id, String value) throws InterruptedException {
        EditText field = screen.findViewById(id);
        ShadowToast.reset();
        field.setText(value);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.until(() -> ShadowToast.getLatestToast() != null);
    }

    void waitStaff(String key, String value) throws InterruptedException {
        AppHost.until(() -> value.equals(String.valueOf(staff.get(key))));
    }
}
