/*
 * Covers the home screen's card list for an admin and for an employee. The fields seed one company
 * with an admin and a second user, and the instance block adds that user as a non-admin employee;
 * all of this is rebuilt for each test. Tests add rows to the store through message and salary,
 * sign in through home, then trigger reloads by pull to refresh or the refresh_main_ui.action
 * broadcast and read the visible texts. home and layout are static so HomeDrawerTest can reuse
 * them.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.AccountApi;
import backend.ApprovalApi;
import backend.BillApi;
import backend.SalaryApi;
import backend.Store;

/** The home screen's cards for an admin and for an employee, its reloads, and the pager of its modules. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final AppHost host = new AppHost();
    private final Store store = host.backend.store;
    private final Map<String, Object> boss = AccountApi.addUser(store, "13800000001", "secret1", "张三");
    private final Map<String, Object> company = AccountApi.addCompany(store, boss, "一号公司", 2);
    private final Map<String, Object> worker = AccountApi.addUser(store, "13800000002", "secret2", "李四");
    /**
     * The current year and month, so the salary rows added count as this month's.
     */
    private final String month = DateUtils_.getYearAndMonth();

    {
        store.add("employees", "userId", worker.get("id"), "enterpriseId", company.get("id"), "name", "李四",
                "mobile", "13800000002", "isAdmin", 0, "jobTime", "", "userAuthorizationList", List.of());
    }

    /** Signs in by SMS code and lays the home screen's cards out once the stand-in has answered. */
    static Activity home(AppHost host, String phone) throws Exception {
        // Signs in, follows to the home screen within five seconds and waits until its drawer is
        // set up, then lays out the cards.
        host.signIn(phone, true);
        Activity home = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> home.findViewById(R.id.drawer_left_2_logout).hasOnClickListeners());
        layout(home);
        return home;
    }

    static void layout(Activity home) throws InterruptedException {
        // A real sleep and then 300 ms of looper time let loading settle before the layout pass.
        Thread.sleep(300);
        AppHost.idle(Duration.ofMillis(300));
        RecyclerView cards = home.findViewById(R.id.main_staggeredGrid_recycler_card);
        // An exact size of 1080 by 20000 pixels gives room for every card, so
        // findViewHolderForAdapterPosition finds a holder at each position instead of returning
        // null.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 20000);
    }

    /** A request from a new employee named from to the admin (ApprovalApi's workflow list shows it). */
    private void message(String from, String reason) {
        // The phone number comes from the users table size, so each sender is new: with two users
        // the number is 13700000002.
        Map<String, Object> sender = AccountApi.addUser(store, "1370000000" + store.table("users").size(), "secret", from);
        // Sends the request with the reason to the admin's employee row; the admin's message card
        // then shows the sender's name.
        BillApi.request(store, sender, store.find("employees", "userId", boss.get("id")), String.valueOf(company.get("id")), 10, reason, "0", List.of());
    }

    /** The user on the payroll (SalaryApi's staff) and, paid this month, his line of a submitted table. */
    private void salary(Map<String, Object> user, String name, String base) {
        Map<String, Object> staff = store.add("salaryStaff", "enterpriseId", company.get("id"), "userId", user.get("id"), "nickName", name,
                "position", "职员", "deSalary", base, "contractType", "2", "salaryStatus", 1);
        // Copies the generated id into salaryStaffId on the same row, before the line is built
        // from it.
        staff.put("salaryStaffId", staff.get("id"));
        // The batch name, b plus the staff id, ties this month's submitted table to the line added
        // next.
        store.add("salaryTables", "batch", "b" + staff.get("id"), "enterpriseId", company.get("id"), "month", month, "status", 1);
        store.table("salaryLines").add(SalaryApi.line(staff, "b" + staff.get("id"), month));
    }

    @Test
    public void adminCardsShowWhatTheStandInHoldsAndReload() throws Exception {
        message("李四", "差旅报销");
        ApprovalApi.notify(store, company.get("id"), "建账完成");
        salary(boss, "张三", "9000.00");
        salary(worker, "李四", "6000.00");
        // 李四's bill of 50 (办公费) sent for booking (记账) and approved this month.
        Map<String, Object> booking = BillApi.request(store, worker, store.find("employees", "userId", boss.get("id")), String.valueOf(company.get("id")),
                20, "记账", "0", List.of(BillApi.addBill(store, worker.get("id"), company.get("id"), "", "50", 1)));
        ((Map<String, Object>) ((List<?>) booking.get("workflowList")).get(1)).put("type", 4);
        // Three bills of the admin: 100.10 and 20.40 carry purposes 1 and 2, and 30 carries 0. The
        // card sums those with a purpose: 100.10 + 20.40 = 120.50 over 2 bills, while the 30 one
        // asks for a purpose.
        for (String[] bill : new String[][]{{"100.10", "1"}, {"20.40", "2"}, {"30", "0"}}) {
            BillApi.addBill(store, boss.get("id"), company.get("id"), "", bill[0], Integer.parseInt(bill[1]));
        }
        Activity home = home(host, "13800000001");
        // Waits until both the booked bill's 50.00 and the salary card's 合计2人 appear, then reads
        // all texts once.
        AppHost.until(() -> AppHost.visibleTexts(home).contains("50.00") && AppHost.visibleTexts(home).contains("合计2人"));
        List<String> texts = AppHost.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("李四") && texts.contains("系统通知") && texts.contains("本月纳税总额"));
        // Bills card: the wallet's rows; the sum and count of those with a purpose.
        assertTrue(texts.toString(), texts.containsAll(List.of("请确认用途", "差旅费-交通住宿", "办公费-办公用品", "合计:120.50", "2张")));
        // Roster card: both employees; with the admin alone it shows its empty state.
        RecyclerView roster = ((RecyclerView) home.findViewById(R.id.main_staggeredGrid_recycler_card))
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.roster_recycler);
        // Position 2 of the card list is the roster card; its own list holds both employee rows.
        assertEquals(2, roster.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.no_roster_group).getVisibility());
        // After the employee is removed, the broadcast with refresh_tag 3 reloads the roster with
        // the admin alone, so the count drops to 1 and the empty group shows.
        store.table("employees").removeIf(e -> e.get("userId").equals(worker.get("id")));
        home.sendBroadcast(new Intent("refresh_main_ui.action").putExtra("refresh_tag", 3));
        // Lays out again on each poll, since new rows only get view holders through layout.
        AppHost.until(() -> { layoutQuietly(home); return home.findViewById(R.id.no_roster_group).getVisibility() == View.VISIBLE; });
        assertEquals(1, roster.getAdapter().getItemCount());

        // A new approval shows after a pull to refresh (flashToken, then everything again) ...
        message("王五", "采购申请");
        // Counts tokens before the refresh, which must add exactly one.
        int tokens = store.table("tokens").size();
        SwipeRefreshLayout refresh = home.findViewById(R.id.main_2_refresh);
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // running the refresh without a drag gesture; if the library renames that field,
        // getDeclaredField throws.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppHost.until(() -> { layoutQuietly(home); return AppHost.visibleTexts(home).contains("王五"); });
        assertEquals(tokens + 1, store.table("tokens").size());
        // ... and another after the refresh_main_ui.action broadcast for messages.
        message("赵六", "借款申请");
        // With refresh_tag 2 the broadcast reloads the messages, so the third request shows.
        home.sendBroadcast(new Intent("refresh_main_ui.action").putExtra("refresh_tag", 2));
        AppHost.until(() -> { layoutQuietly(home); return AppHost.visibleTexts(home).contains("赵六"); });
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    /**
     * Wraps layout so that an interruption fails the test as an AssertionError instead of reaching
     * callers as a checked exception.
     */
    private static void layoutQuietly(Activity home) {
        try {
            layout(home);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void employeeSeesFourCardsAndOwnSalary() throws Exception {
        salary(worker, "李四", "6000.00");
        Activity home = home(host, "13800000002");
        RecyclerView cards = home.findViewById(R.id.main_staggeredGrid_recycler_card);
        // An employee gets four cards, and the card at position 3 holds the salary rows.
        assertEquals(4, cards.getAdapter().getItemCount());
        View card = cards.findViewHolderForAdapterPosition(3).itemView;
        RecyclerView rows = card.findViewById(R.id.s_recycler);
        // The salary list's adapter can still be unset right after layout, so the wait checks it
        // for null before counting rows.
        AppHost.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The tax total that the admin sees is absent for the employee.
        assertFalse(AppHost.visibleTexts(home).contains("本月纳税总额"));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void noSalaryThisMonthAndNoEmployeeRecordAreShown() throws Exception {
        Activity home = home(host, "13800000002");
        // With no salary line for this month, the employee's salary card shows its empty text.
        AppHost.until(() -> { layoutQuietly(home); return AppHost.visibleTexts(home).contains("暂无工资"); });

        // Deleting the employee row and opening the home screen again gives a toast that no
        // employee record was found, and no crash.
        store.table("employees").removeIf(e -> e.get("userId").equals(worker.get("id")));
        host.open(new Intent(AppHost.app(), MainActivity.class));
        AppHost.until(() -> String.valueOf(AppHost.toastText()).contains("未找到员工信息"));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void cardsAndThePagerOpenTheirModules() throws Exception {
        Activity home = home(host, "13800000001");
        RecyclerView cards = home.findViewById(R.id.main_staggeredGrid_recycler_card);
        int[] masks = {R.id.main_message_mask, R.id.main_piaoju_mask, R.id.main_roster_mask, R.id.main_salary_mask, R.id.main_2_tax_mask};
        for (int i = 0; i < masks.length; i++) {
            // The mask of card i opens a module whose intent carries position i; -1, the default,
            // would mean the extra is missing.
            cards.findViewHolderForAdapterPosition(i).itemView.findViewById(masks[i]).performClick();
            Activity module = host.follow(Duration.ofSeconds(1));
            assertEquals(i, module.getIntent().getIntExtra("position", -1));
            assertFalse(AppHost.visibleTexts(module).isEmpty());
        }

        // A swipe left over the cards opens the pager; tapping its page opens that module.
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 400, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        Activity pager = host.follow(Duration.ofSeconds(1));
        assertTrue(pager instanceof MainViewPagerActivity);
        assertTrue(AppHost.visibleTexts(pager).containsAll(List.of("消息", "票夹", "花名册", "工资表", "财税")));
        RecyclerView buttons = pager.findViewById(R.id.mv_recycler);
        // Tapping the button at position 2 must switch the pager to page 2.
        buttons.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) pager.findViewById(R.id.mv_viewpager)).getCurrentItem());
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
