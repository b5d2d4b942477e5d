/*
 * Runs the employee screens against a test backend seeded for each test with a boss 张三, his
 * company 一号公司 and an employee 李四. Each is kept as a store map, so tests can change it before a
 * screen opens and read it after a save. Tests sign in first through signIn, which waits until the
 * home screen shows the company name. They then open the screen under test through the host and
 * drive it with taps, dialogs and popups.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.AppHost.type;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.dialog;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.employee;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.row;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wildma.pictureselector.PictureBean;
import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.AccountApi;

/** One's own employee record and its documents; another employee's card; a dismissed employee; the old roster screens. */
@RunWith(RobolectricTestRunner.class)
public class WorkerScreensTest {

    private final AppHost host = new AppHost();
    /**
     * Field initialisers run in order, so the company is created after its boss and the employee
     * after the company.
     */
    private final Map<String, Object> boss = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
    private final Map<String, Object> company = AccountApi.addCompany(host.backend.store, boss, "一号公司", 2);
    private final Map<String, Object> li = employee(host, company, "李四", "13900000002");

    /** Signs in by SMS code and waits for the home screen to know the company. */
    private void signIn(String phone) throws Exception {
        host.signIn(phone, true);
        Activity home = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> ((TextView) home.findViewById(R.id.drawer_left_2_company_name)).getText().length() > 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void viewAndEditMyRecordAndUploadMyPhoto() throws Exception {
        signIn("13900000002");
        Activity mine = host.open(new Intent(AppHost.app(), WorkerActivity.class));
        AppHost.until(() -> "李四".equals(text(mine, R.id.worker_name)));
        assertEquals(List.of("13900000002", "会计", "北京大学"), List.of(text(mine, R.id.worker_phone), text(mine, R.id.worker_position), text(mine, R.id.worker_school)));
        mine.findViewById(R.id.worker_modify).performClick();
        Activity form = host.follow(Duration.ofSeconds(2));
        AppHost.until(() -> "北京大学".equals(text(form, R.id.add_byhand_school)));

        tap(form.findViewById(R.id.add_byhand_one_pic));
        // The image choice in the one-picture popup starts a picker for a result; the test
        // captures that intent so it can answer it.
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_one_pic_img).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // A real 25×35 PNG is written to the cache so the upload has a readable file.
        File photo = new File(AppHost.app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(25, 35, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureBean picked = new PictureBean();
        picked.setPath(photo.getPath());
        // Answers the picker as though a picture were chosen, passing it under the picture_result
        // extra.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture_result", picked));
        AppHost.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored headOne must point under the backend's files path, which shows the upload
        // went through.
        assertTrue(String.valueOf(li.get("headOne")).startsWith(host.backend.base + "/files/"));

        Dialog banks = dialog(form.findViewById(R.id.add_byhand_last_bank_name));
        // Fills the base salary while the bank dialog is open.
        type(form, R.id.add_byhand_last_salary, "9000");
        ((TextView) banks.findViewById(R.id.choose_bank_branch_edit)).setText("招商");
        // Typing 招商 into the branch search narrows the list to a single branch row.
        AppHost.until(() -> ((RecyclerView) banks.findViewById(R.id.choose_branch_bank_recycler)).getAdapter().getItemCount() == 1);
        row(banks.findViewById(R.id.choose_branch_bank_recycler), R.id.choose_branch_bank_recycler, 0, R.id.textview_item_44);
        Dialog identity = dialog(form.findViewById(R.id.add_byhand_identify));
        ((RadioButton) identity.findViewById(R.id.pop_w_identify_boss_check)).setChecked(true);
        // Choosing the boss option shows the label 股东, and saving stores employeeIdentity 2.
        tap(identity.findViewById(R.id.pop_w_identify_save));
        assertEquals("股东", text(form, R.id.add_byhand_identify));
        // a tax deduction: children's education, the second amount
        tap(form.findViewById(R.id.add_byhand_last_education));
        View deduction = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        deduction.findViewById(R.id.ce_radiobtn_1000).performClick();
        deduction.findViewById(R.id.personal_tax_post).performClick();
        assertEquals("按 1000元/月 定额扣除", text(form, R.id.add_byhand_last_education));
        // The save writes the base salary, bank branch, job time and identity to the employee
        // entry, and the chosen deduction as deductionChild 2 inside the JSON of
        // enterpriseEmployeeBaseSalary.
        tap(form.findViewById(R.id.add_worker_last_sure));
        AppHost.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("9000", "招商银行深圳南山支行", "2024-03-01", "2"),
                List.of(li.get("salary"), li.get("bankName"), li.get("jobTime"), String.valueOf(li.get("employeeIdentity"))));
        assertTrue(String.valueOf(li.get("enterpriseEmployeeBaseSalary")).contains("\"deductionChild\":\"2\""));
        // The record screen shows the saved form when it comes back.
        shadowOf(mine).receiveResult(new Intent(mine, AddWorkerByHand2Activity.class), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("9000", text(mine, R.id.worker_salary));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void anotherEmployeesCardOpensHisForm() throws Exception {
        signIn("13800000001");
        Activity card = host.open(new Intent(AppHost.app(), WorkerSimpleInfoActivity.class)
                .putExtra("userId", (String) li.get("userId")).putExtra("enterpriseId", (String) company.get("id")));
        AppHost.until(() -> "李四".equals(text(card, R.id.worker_simple_info_name)));
        assertEquals(List.of("13900000002", "会计", "北京大学"), List.of(text(card, R.id.worker_simple_info_phone),
                text(card, R.id.worker_simple_info_position_name), text(card, R.id.worker_simple_info_school)));
        card.findViewById(R.id.worker_simple_info_modify).performClick();
        // The modify button starts the form with modify set to true and the employee's JSON in the
        // json extra.
        Intent next = shadowOf(card).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("modify", false));
        assertTrue(next.getStringExtra("json").contains("110101199001011234"));

        // For an unknown userId the test idles, sleeps and idles again so the request can finish,
        // and the name must then still be empty.
        Activity unknown = host.open(new Intent(AppHost.app(), WorkerSimpleInfoActivity.class)
                .putExtra("userId", "999").putExtra("enterpriseId", (String) company.get("id")));
        AppHost.idle(Duration.ofMillis(500));
        Thread.sleep(300);
        AppHost.idle(Duration.ofMillis(100));
        assertEquals("", text(unknown, R.id.worker_simple_info_name));
    }

    @Test
    public void aDismissedEmployeesRecordFromTheRoster() throws Exception {
        // Status 2 together with a leaving time marks 李四 as dismissed before the roster loads.
        li.putAll(Map.of("status", 2, "dimissionTime", "2024-06-30 00:00:00"));
        signIn("13800000001");
        Activity roster = host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 2));
        AppHost.until(() -> ((RecyclerView) roster.findViewById(R.id.roster_recycler)).getAdapter().getItemCount() == 2);
        // The roster has two rows, and row 1 belongs to 李四, as the form opened below confirms.
        row(roster.getWindow().getDecorView(), R.id.roster_recycler, 1, 0);
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        // The roster flags the dismissed employee in the intent, and the form then shows the
        // leaving date in place of a position state.
        assertTrue(next.getBooleanExtra("isDismissed", false));
        Activity form = host.open(next);
        AppHost.until(() -> "李四".equals(text(form, R.id.add_byhand_name)));
        assertEquals("离职日期:2024-06-30", text(form, R.id.add_byhand_position_state));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void allocatePermissionScreenGrantsTheChosenRights() throws Exception {
        signIn("13800000001");
        Activity screen = host.open(new Intent(AppHost.app(), AllocatePermissionActivity.class)
                .putExtra("userId", (String) li.get("userId")).putExtra("name", "李四"));
        // Ticking permission 100102 and confirming stores an entry with userAuthority=100102 in
        // 李四's authorization list.
        screen.findViewById(R.id.a_permission_check_100102).performClick();
        Dialog sure = dialog(screen.findViewById(R.id.a_permission_sure));
        sure.findViewById(R.id.pu_sure_sure).performClick();
        AppHost.until(() -> "权限分配成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(li.get("userAuthorizationList").toString().contains("userAuthority=100102"));

        // For an unknown userId, confirming ends in the failed-request toast.
        Activity nobody = host.open(new Intent(AppHost.app(), AllocatePermissionActivity.class).putExtra("userId", "999").putExtra("name", "无名"));
        dialog(nobody.findViewById(R.id.a_permission_sure)).findViewById(R.id.pu_sure_sure).performClick();
        AppHost.until(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inviteFromTheOldRosterScreen() throws Exception {
        signIn("13800000001");
        Activity roster = host.open(new Intent(AppHost.app(), RosterActivity.class));
        roster.findViewById(R.id.roster_add_worker).performClick();
        // The invite item in the popup opens InviteWorkerActivity, which shows the signed-in
        // company's name.
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_add_invite).performClick();
        Activity invite = host.follow(Duration.ofSeconds(1));
        assertTrue(invite instanceof InviteWorkerActivity);
        assertEquals("一号公司", text(invite, R.id.invite_worker_company));
    }
}
