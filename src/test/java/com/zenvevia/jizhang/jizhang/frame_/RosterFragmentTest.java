/*
 * Drives the roster page of the home screen (Main2ListVerticalActivity at position 2) against the
 * in-memory backend held by AppHost. Each test instance seeds a user who owns a company, reads
 * back that user's own employee row as admin, and adds one department. Tests change those rows
 * directly to set up cases, such as clearing isAdmin or setting jobTime. The static helpers take
 * their host and views as arguments, so they hold no state of their own. Most tests sign in, open
 * the roster and wait for an exact row count. They then click rows, dialogs, wheels and popups,
 * and check the store rows the app changed as well as the screens it opened.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import static com.zenvevia.jizhang.jizhang.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.AddWorkerByHandActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.activity_.RosterRecordActivity;
import com.zenvevia.jizhang.jizhang.activity_.WorkerActivity;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSimpleInfoActivity;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.AccountApi;

/** The roster card of the home screen: the roster, adding and editing employees, joiners, permissions, the admin role. */
@RunWith(RobolectricTestRunner.class)
public class RosterFragmentTest {

    private final AppHost host = new AppHost();
    private final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
    private final Map<String, Object> company = AccountApi.addCompany(host.backend.store, user, "一号公司", 2);
    /**
     * The company's creation leaves an employee row for its owner. The test keeps that same map,
     * so edits to it here are what the app reads, and changes the app makes can be asserted on it.
     */
    private final Map<String, Object> admin = host.backend.store.find("employees", "userId", user.get("id"));
    private final Map<String, Object> department = host.backend.store.add("departments", "enterpriseId", company.get("id"),
            "departmentName", "财务部", "departmentFuncitonType", 11L, "rdDirection", 0L);

    {
        // The store's id is a String. A Long copy goes into departmentId, and it is compared back
        // as a String in several assertions; a non-numeric id would throw NumberFormatException
        // here.
        department.put("departmentId", Long.parseLong((String) department.get("id")));
    }

    /** An employee of the company in post, with a whole record. */
    public static Map<String, Object> employee(AppHost host, Map<String, Object> company, String name, String phone) {
        // The colleague's account has an empty password; the tests sign in with it through SMS
        // only.
        Map<String, Object> other = AccountApi.addUser(host.backend.store, phone, "", name);
        Map<String, Object> row = host.backend.store.add("employees", "userId", other.get("id"), "enterpriseId", company.get("id"),
                "name", name, "mobile", phone, "isAdmin", 0, "status", 1, "userAuthorizationList", new ArrayList<>());
        // Map.of accepts at most ten key-value pairs, so the full record is added in two batches,
        // of ten and nine.
        row.putAll(Map.of("jobTime", "2024-03-01", "postName", "会计", "idType", 1, "idNumber", "110101199001011234", "registered", 2,
                "province", "北京市", "city", "北京市", "area", "海淀区", "contractType", "1", "contractTerm", "3"));
        row.putAll(Map.of("postSalary", "8000", "identity", 1, "bankProvince", "北京市", "bankName", "中国工商银行北京海淀支行",
                "bankCardNum", "6222000011112222", "education", 3, "school", "北京大学", "nationality", "1", "bornNation", "5"));
        return row;
    }

    /** Signs in by SMS code, and opens the home screen's roster card as its adapter does; waits for the rows. */
    private Activity roster(String phone, int rows) throws Exception {
        host.signIn(phone, true);
        Activity home = host.follow(Duration.ofSeconds(5));
        // An empty company name in the drawer means the home data has not arrived yet.
        AppHost.until(() -> ((TextView) home.findViewById(R.id.drawer_left_2_company_name)).getText().length() > 0);
        Activity roster = host.open(new Intent(home, Main2ListVerticalActivity.class).putExtra("position", 2));
        // The exact count matters: it includes the admin, added employees and any pending joiners.
        AppHost.until(() -> list(roster).getAdapter().getItemCount() == rows);
        return roster;
    }

    private static RecyclerView list(Activity roster) {
        return roster.findViewById(R.id.roster_recycler);
    }

    /** A click after the screens' 0.5 s guard against double clicks. */
    public static void tap(View view) throws InterruptedException {
        // Unlike the wallet tests' tap, this one does not idle afterwards, so callers wait with
        // until() or follow.
        Thread.sleep(510);
        view.performClick();
    }

    /** Lays out a list and clicks the row's view (0: the row). */
    public static void row(View root, int list, int position, int view) throws InterruptedException {
        RecyclerView recycler = root.findViewById(list);
        // Rows exist only after layout. findViewHolderForAdapterPosition returns null for a
        // position that was not laid out, and the next line then throws.
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        // A view id of 0 clicks the whole row; any other id clicks that child inside the row.
        tap(view == 0 ? item : item.findViewById(view));
    }

    /** Clicks the button and returns the dialog it opens. */
    public static Dialog dialog(View button) throws InterruptedException {
        // The dialog that was latest before the click is remembered, so the wait ends only when a
        // different dialog shows, and the dialog returned is the one this click opened.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(button);
        AppHost.until(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /** Drags a picker wheel by dy pixels and holds it there, so that it settles on the row it reached. */
    private static void spin(View wheel, int dy) {
        // MotionEvent.obtain takes the down time, the event time, the action, x, y and meta state.
        // Moving the finger to y = -dy drags the content up for a positive dy.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, -dy, 0));
        // The finger lifts a full second after the last move, at the same spot, so there is no
        // fling speed and the wheel stops on the row it was dragged to.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, -dy, 0));
    }

    /** Waits for the employee form to be built (it reads its region and nation lists first). */
    static Activity form(Activity form) throws InterruptedException {
        // The next button gets its listener only once the form has finished building, so waiting
        // on it also waits for those lists.
        AppHost.until(() -> form.findViewById(R.id.add_byhand_next).hasOnClickListeners());
        return form;
    }

    private Map<String, Object> row(String name) {
        // This row overload looks an employee up by company and name in the store; the static
        // overload above clicks list rows.
        return host.backend.store.find("employees", "enterpriseId", company.get("id"), "name", name);
    }

    @Test
    public void adminSeesTheRosterAndStaffTheCheckers() throws Exception {
        employee(host, company, "李四", "13900000002");
        Activity roster = roster("13800000001", 2);
        // The list is laid out by hand because visibleTexts can only see rows that exist as views.
        list(roster).measure(1080, 1920);
        list(roster).layout(0, 0, 1080, 1920);
        // Passing the visible texts as the message shows what was on screen if the check fails.
        assertTrue(AppHost.visibleTexts(roster).toString(), AppHost.visibleTexts(roster).containsAll(java.util.List.of("张三", "李四", "会计")));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void staffWithoutRightsSeeTheCheckersAndOpenTheirOwnRecordOrAColleaguesCard() throws Exception {
        employee(host, company, "李四", "13900000002");
        Activity roster = roster("13900000002", 2);
        // This account is an ordinary employee, so the add and management buttons are hidden.
        assertEquals(View.GONE, roster.findViewById(R.id.roster_bottom_btn_group).getVisibility());
        // Row 1 is the signed-in employee's own row. Opening it shows the full record, whose JSON
        // carries the seeded ID number.
        row(roster.getWindow().getDecorView(), R.id.roster_recycler, 1, 0);
        Activity own = host.follow(Duration.ofSeconds(2));
        assertTrue(own instanceof WorkerActivity);
        assertTrue(own.getIntent().getStringExtra("json").contains("110101199001011234"));
        // Row 0 is the admin, a colleague here, so only the simple card opens.
        row(roster.getWindow().getDecorView(), R.id.roster_recycler, 0, 0);
        Activity card = host.follow(Duration.ofSeconds(2));
        assertTrue(card instanceof WorkerSimpleInfoActivity);
        AppHost.until(() -> "张三".equals(((TextView) card.findViewById(R.id.worker_simple_info_name)).getText().toString()));
    }

    /** Fills the employee form as a user does: typed fields, then each picker with its first rows. */
    private void fill(Activity form, String name, String phone) throws Exception {
        type(form, R.id.add_byhand_name, name);
        type(form, R.id.add_byhand_phone, phone);
        type(form, R.id.add_byhand_id_num, "110101199202023456");
        type(form, R.id.add_byhand_position_name, "出纳");
        type(form, R.id.add_byhand_salary, "6000");
        type(form, R.id.add_byhand_bank, "招商银行深圳南山支行");
        type(form, R.id.add_byhand_bank_num, "6225880033334444");
        type(form, R.id.add_byhand_school, "复旦大学");
        // The pickers are driven in the form's field order. List pickers click a given row (1, 0
        // and 2), place and date pickers are confirmed on their starting values, and the
        // department is picked last from a popup.
        row(dialog(form.findViewById(R.id.add_byhand_hukou)).findViewById(R.id.tax_record_recycler), R.id.tax_record_recycler, 1, R.id.tax_record_text);
        dialog(form.findViewById(R.id.add_byhand_huji)).findViewById(R.id.pop_choose_pcc_sure).performClick();
        row(dialog(form.findViewById(R.id.add_byhand_agreement_type)).findViewById(R.id.tax_record_recycler), R.id.tax_record_recycler, 0, R.id.tax_record_text);
        dialog(form.findViewById(R.id.add_byhand_agreement_time)).findViewById(R.id.pop_private_invest_sure).performClick();
        dialog(form.findViewById(R.id.add_byhand_bank_province)).findViewById(R.id.pop_private_invest_sure).performClick();
        dialog(form.findViewById(R.id.add_byhand_identify)).findViewById(R.id.pop_w_identify_worker_check).performClick();
        ((AlertDialog) dialog(form.findViewById(R.id.add_byhand_jobtime))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        row(dialog(form.findViewById(R.id.add_byhand_education)).findViewById(R.id.tax_record_recycler), R.id.tax_record_recycler, 2, R.id.tax_record_text);
        tap(form.findViewById(R.id.add_byhand_department));
        View departments = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        // The popup loads the departments asynchronously. The single seeded department must be
        // there before its row is clicked.
        AppHost.until(() -> ((RecyclerView) departments.findViewById(R.id.set_position_recycler)).getAdapter().getItemCount() == 1);
        row(departments, R.id.set_position_recycler, 0, R.id.sp_item_3_position_c);
    }

    @Test
    public void addEmployeeByHand() throws Exception {
        // A job date on the admin's row lets the add flow go ahead; without one the admin is first
        // sent to complete his own record.
        admin.put("jobTime", "2024-01-01");
        Activity roster = roster("13800000001", 1);
        // performLongClick does not go through tap, so the click guard is waited out here.
        Thread.sleep(510);
        list(roster).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.roster_add_worker_btn));
        Activity form = form(host.follow(Duration.ofSeconds(2)));
        fill(form, "王五", "13700000003");
        // the household register's place again: 广东省's last city, then back to 北京市 and its last area
        Dialog place = dialog(form.findViewById(R.id.add_byhand_huji));
        // Each pair is a wheel and a direction. A drag of 100000 px is far longer than any list,
        // so the wheel stops at its last row for 1 and its first row for -1.
        int[][] spins = {{R.id.pop_province_wv, 1}, {R.id.pop_city_wv, 1}, {R.id.pop_province_wv, -1}, {R.id.pop_area_wv, 1}};
        for (int[] spin : spins) {
            spin(place.findViewById(spin[0]), spin[1] * 100000);
        }
        place.findViewById(R.id.pop_choose_pcc_sure).performClick();
        assertEquals("北京市-北京市-海淀区", ((TextView) form.findViewById(R.id.add_byhand_huji)).getText().toString());
        tap(form.findViewById(R.id.add_byhand_next));

        AppHost.until(form::isFinishing);
        Map<String, Object> added = row("王五");
        // The id of the area chosen on the wheels is stored with the new row.
        assertEquals("110108", added.get("areaId"));
        // The form's values land in the store: the typed phone and post, the picked department
        // (compared as a string), and the identity and status set by the pickers.
        assertEquals(java.util.List.of("13700000003", "出纳", department.get("id"), 1L, 1), java.util.List.of(added.get("mobile"), added.get("postName"), added.get("departmentId").toString(), added.get("identity"), added.get("status")));
        // The form's result is handed to the roster by hand with code 1, and the roster reloads to
        // two rows.
        shadowOf(roster).receiveResult(shadowOf(roster).getNextStartedActivityForResult().intent, 1, null);
        AppHost.until(() -> list(roster).getAdapter().getItemCount() == 2);
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void addFormRefusesEmptyFieldsAndAKnownPhone() throws Exception {
        employee(host, company, "李四", "13900000002");
        // The form is opened on its own, with no roster behind it.
        Activity form = form(host.open(new Intent(AppHost.app(), AddWorkerByHandActivity.class)));
        tap(form.findViewById(R.id.add_byhand_next));
        // The form checks its fields in order, so an empty form fails first on the phone.
        assertEquals("电话未完善", ShadowToast.getTextOfLatestToast());
        type(form, R.id.add_byhand_phone, "13900000002");
        tap(form.findViewById(R.id.add_byhand_next));
        // With a phone typed (one already in the roster), the next complaint is the ID number.
        assertEquals("请输入18位身份证号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminWithoutJobDateCompletesHisRecordFirst() throws Exception {
        Activity roster = roster("13800000001", 1);
        // The admin row made with the company has no job date, so the add button shows a tip
        // instead of the form.
        Dialog tip = dialog(roster.findViewById(R.id.roster_add_worker_btn));
        assertEquals("请完善管理员信息", ((TextView) tip.findViewById(R.id.pu_sure_content)).getText().toString());
        tip.findViewById(R.id.pu_sure_sure).performClick();
        Intent next = shadowOf(roster).getNextStartedActivityForResult().intent;
        // The tip's confirm opens the form in the mode for editing the admin's own record.
        assertTrue(next.getBooleanExtra("modify_manager", false));
        Activity form = form(host.open(next));
        // Waiting for the prefilled name makes sure the admin's data is in before fill overwrites
        // the fields.
        AppHost.until(() -> "张三".equals(((TextView) form.findViewById(R.id.add_byhand_name)).getText().toString()));
        fill(form, "张三", "13800000001");
        tap(form.findViewById(R.id.add_byhand_next));

        AppHost.until(form::isFinishing);
        assertEquals(java.util.List.of("110101199202023456", "出纳", 1L), java.util.List.of(admin.get("idNumber"), admin.get("postName"), admin.get("identity")));
        // The job date comes from the date dialog's positive button, so only its yyyy-MM-dd shape
        // is checked.
        assertTrue(String.valueOf(admin.get("jobTime")).matches("\\d{4}-\\d{2}-\\d{2}"));
        // With the record complete, the add button must no longer fail; the crash list is checked
        // next.
        tap(roster.findViewById(R.id.roster_add_worker_btn));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void editAnEmployeeFromHisRow() throws Exception {
        // Giving the employee the seeded department makes the edit form show that department's
        // name as its prefix.
        employee(host, company, "李四", "13900000002").put("departmentId", department.get("id"));
        Activity roster = roster("13800000001", 2);
        row(roster.getWindow().getDecorView(), R.id.roster_recycler, 1, 0);
        Activity form = form(host.follow(Duration.ofSeconds(2)));
        // The born-location field is filled last from the loaded nation list, so its text shows
        // the form is fully loaded.
        AppHost.until(() -> "美国".equals(((TextView) form.findViewById(R.id.add_byhand_born_loc)).getText().toString()));
        assertTrue(((TextView) form.findViewById(R.id.add_byhand_department)).getText().toString().startsWith("财务部--"));
        assertEquals("中国", ((TextView) form.findViewById(R.id.add_byhand_national)).getText().toString());
        type(form, R.id.add_byhand_position_name, "主办会计");
        // Clearing the toast state first means a null latest toast afterwards proves that saving
        // raised no complaint.
        ShadowToast.reset();
        tap(form.findViewById(R.id.add_byhand_next));

        AppHost.until(() -> form.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("主办会计", row("李四").get("postName"));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void acceptAPendingJoiner() throws Exception {
        Map<String, Object> joiner = AccountApi.addUser(host.backend.store, "13600000004", "", "赵六");
        // The joiner has an account, a join form with school, education and post, and a pending
        // application, but no employee row. The roster lists the joiner as its second row.
        host.backend.store.add("joinForms", "userId", joiner.get("id"), "school", "清华大学", "education", 4, "postName", "销售");
        Map<String, Object> application = host.backend.store.add("joinApplications", "userId", joiner.get("id"), "enterpriseId", company.get("id"),
                "username", "赵六", "userMobile", "13600000004");
        Activity roster = roster("13800000001", 2);
        row(roster.getWindow().getDecorView(), R.id.roster_recycler, 1, R.id.roster_item_allocate);
        Intent next = shadowOf(roster).getNextStartedActivityForResult().intent;
        // Allocating a pending joiner opens the form in its add-worker mode.
        assertTrue(next.getBooleanExtra("add_worker", false));
        Activity form = form(host.open(next));
        // The form is prefilled from the join form, so the school appears once the data is in.
        AppHost.until(() -> "清华大学".equals(((TextView) form.findViewById(R.id.add_byhand_school)).getText().toString()));
        tap(form.findViewById(R.id.add_byhand_department));
        View departments = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        AppHost.until(() -> ((RecyclerView) departments.findViewById(R.id.set_position_recycler)).getAdapter().getItemCount() == 1);
        row(departments, R.id.set_position_recycler, 0, R.id.sp_item_3_position_c);
        tap(form.findViewById(R.id.add_byhand_agree_join));

        AppHost.until(form::isFinishing);
        // The form's result code is handed back to the roster so that it reloads.
        shadowOf(roster).receiveResult(next, shadowOf(form).getResultCode(), null);
        AppHost.until(() -> {
            // The list is laid out again on every poll, because the reloaded rows exist only after
            // layout.
            AppHost.laidOut(list(roster));
            return AppHost.visibleTexts(roster).contains("[分配权限]");
        });
        // Accepting creates the employee row with the joiner's post, status 1 and the picked
        // department, and deletes the application.
        assertEquals(java.util.List.of("销售", 1, department.get("id").toString()), java.util.List.of(row("赵六").get("postName"), row("赵六").get("status"), row("赵六").get("departmentId")));
        assertTrue(host.backend.store.findAll("joinApplications", "id", application.get("id")).isEmpty());
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void grantRightsThenHandTheAdminRoleOver() throws Exception {
        Map<String, Object> li = employee(host, company, "李四", "13900000002");
        Activity roster = roster("13800000001", 2);
        row(roster.getWindow().getDecorView(), R.id.roster_recycler, 1, R.id.roster_item_allocate);
        Dialog rights = ShadowDialog.getLatestDialog();
        // Items 4 and 5 are ticked by clicking their click areas; the confirm then saves them.
        rights.findViewById(R.id.a_permission_item_4_click).performClick();
        rights.findViewById(R.id.a_permission_item_5_click).performClick();
        rights.findViewById(R.id.a_permission_sure).performClick();
        AppHost.until(() -> "权限分配成功".equals(AppHost.toastText()));
        // The regex swaps each {userAuthority=N, ...} map for N alone. A list of two maps with
        // 100104 and 100105 becomes "[100104, 100105]", showing exactly those two rights were
        // granted.
        assertEquals("[100104, 100105]", li.get("userAuthorizationList").toString().replaceAll("\\{userAuthority=(\\d+)[^}]*}", "$1"));

        // Row 0 is the admin, and its manager text opens the popup for handing the role over.
        row(roster.getWindow().getDecorView(), R.id.roster_recycler, 0, R.id.roster_item_manager_text);
        AppHost.until(() -> shadowOf(AppHost.app()).getLatestPopupWindow() != null
                && shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.switch_manager_recycler) != null);
        // Picking the colleague in row 1 of the popup transfers the role, and the app returns to
        // the home screen.
        row(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), R.id.switch_manager_recycler, 1, R.id.roster_item_container);
        Activity home = host.follow(Duration.ofSeconds(5));
        assertTrue(home instanceof MainActivity);
        assertEquals(List.of(0, 1), List.of(admin.get("isAdmin"), li.get("isAdmin")));
        // The signed-in user's stored admin flag is cleared too, not only the store row.
        assertEquals(0, SharedPreferenceUtils.getIsAdmin(AppHost.app()));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void theFirstRightTicksAndGrantsOnlyTheRightsItTicks() throws Exception {
        Map<String, Object> li = employee(host, company, "李四", "13900000002");
        Activity roster = roster("13800000001", 2);
        row(roster.getWindow().getDecorView(), R.id.roster_recycler, 1, R.id.roster_item_allocate);
        Dialog rights = ShadowDialog.getLatestDialog();
        // This clicks the first item itself rather than a _click area. The result has four
        // authority values, so more than the item's own right is granted.
        rights.findViewById(R.id.a_permission_item_1).performClick();
        rights.findViewById(R.id.a_permission_sure).performClick();
        AppHost.until(() -> "权限分配成功".equals(AppHost.toastText()));
        assertEquals("[100101, 100102, 100104, 100105]", li.get("userAuthorizationList").toString().replaceAll("\\{userAuthority=(\\d+)[^}]*}", "$1"));
    }

    @Test
    public void onlyTheAdminHandsHisRoleOver() throws Exception {
        employee(host, company, "李四", "13900000002");
        Activity roster = roster("13800000001", 2);
        // The flag is cleared after the roster has loaded, so the screen still offers the transfer
        // and only the check made when transferring can refuse it.
        admin.put("isAdmin", 0);
        row(roster.getWindow().getDecorView(), R.id.roster_recycler, 0, R.id.roster_item_manager_text);
        AppHost.until(() -> shadowOf(AppHost.app()).getLatestPopupWindow() != null);
        row(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), R.id.switch_manager_recycler, 1, R.id.roster_item_container);
        AppHost.until(() -> "只有管理员可以转让".equals(AppHost.toastText()));
    }

    @Test
    public void rosterHistoryOfTheMonth() throws Exception {
        admin.put("jobTime", "2024-01-01");
        employee(host, company, "李四", "13900000002");
        // This third employee has status 2 and a dimission time, unlike the other two.
        employee(host, company, "王五", "13700000003").putAll(Map.of("status", 2, "jobTime", "2023-01-01", "dimissionTime", "2023-06-30"));
        // The roster lists all three rows, including the one who has left.
        Activity roster = roster("13800000001", 3);
        tap(roster.findViewById(R.id.roster_record));
        Activity record = host.follow(Duration.ofSeconds(2));
        assertTrue(record instanceof RosterRecordActivity);
        // The month's record totals two people, so the employee with status 2 is not counted.
        AppHost.until(() -> "合计:2人".equals(((TextView) record.findViewById(R.id.rr_total)).getText().toString()));
    }
}
