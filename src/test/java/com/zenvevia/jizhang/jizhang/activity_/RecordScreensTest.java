/*
 * Drives the record pages through the AppHost test harness in Robolectric: it opens each activity,
 * checks the text it shows, clicks or swipes, and asserts on what the page shows or starts and on
 * whether it finishes. Dialogs are reached through ShadowDialog's latest dialog, so each test
 * clicks the control that opens a dialog before reading it. List tests first let the main looper
 * run with AppHost.idle, so the RecyclerView children exist before getChildAt is used. The
 * fragment test mounts a page through AppHost.page and then checks the crash list that the shared
 * host keeps.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.frame_.ServiceRequestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

/** The record pages: titled pages, the not-opened income entry, record search, file and word lists, bill history, the waiting page. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

    /**
     * One harness per test instance; its crash list is checked by the fragment test at the end.
     */
    private final AppHost host = new AppHost();

    /**
     * Starts the activity through the harness and returns it, so each test can find views and
     * check isFinishing on it.
     */
    private Activity open(Class<? extends Activity> screen) throws Exception {
        return host.open(new Intent(AppHost.app(), screen));
    }

    @Test
    public void titledPagesOpenAndCloseBackOrBySwipe() throws Exception {
        // Pairs of activity class and expected title, so the array length is always even.
        Object[] pages = {DocumentRecordActivity.class, "单据记录", EntrustProxyActivity.class, "委托代理",
                HistoryPayActivity.class, "历史付款", OperationRecordActivity.class, "操作记录"};
        // Steps by two to read each class with the title after it.
        for (int i = 0; i < pages.length; i += 2) {
            assertTrue(AppHost.visibleTexts(open((Class<? extends Activity>) pages[i])).contains(pages[i + 1]));
        }
        Activity noPaper = open(NoPaperRecordActivity.class);
        assertTrue(AppHost.visibleTexts(noPaper).contains("无票收入记录"));
        noPaper.findViewById(R.id.no_pr_back).performClick();
        assertTrue(noPaper.isFinishing());

        Activity wait = open(WaitActivity.class);
        assertTrue(AppHost.visibleTexts(wait).contains("申请已提交，请等待审核"));
        View page = wait.findViewById(R.id.applying_container);
        // Each pair is an action and an x position; y stays at 200, so the gesture moves 290 px to
        // the right (10 to 300).
        int[][] swipe = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
        for (int[] step : swipe) {
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state; both
            // times are 0 because only the positions matter here.
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 200, 0));
        }
        assertTrue(wait.isFinishing());
    }

    @Test
    public void incomeEntryTellsTheServiceIsNotOpened() throws Exception {
        Activity income = open(IncomeNoPaperActivity.class);
        // Each of the four buttons must show the same not-opened message.
        for (int button : new int[]{R.id.income_no_p_sure, R.id.income_no_p_user, R.id.income_no_p_record, R.id.income_no_p_goods_name}) {
            income.findViewById(button).performClick();
            assertEquals("您还没开通此服务", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pu_sure_content)).getText().toString());
            // The dialog is dismissed each time, so that on the next pass the latest dialog is the
            // new one.
            ShadowDialog.getLatestDialog().findViewById(R.id.pu_sure_sure).performClick();
        }
        income.findViewById(R.id.income_no_p_back).performClick();
        assertTrue(income.isFinishing());
    }

    @Test
    public void recordSearchTakesAMonthAndAType() throws Exception {
        Activity record = open(RecordActivity.class);
        record.findViewById(R.id.record_search_date).performClick();
        AlertDialog months = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the month picker without changing it, so the field must show the current month.
        months.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before the text is read.
        AppHost.idle(Duration.ofMillis(100));
        // %tY gives the four-digit year and %<tm the two-digit month, both taken from the same
        // Calendar through %<.
        assertEquals(String.format("%tY-%<tm", Calendar.getInstance()), ((TextView) record.findViewById(R.id.record_search_date_t)).getText().toString());

        record.findViewById(R.id.record_search_type).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView titles = types.findViewById(R.id.pop_tax_r_title_r);
        // The dialog's lists have no children until the looper has run their layout.
        AppHost.idle(Duration.ofMillis(100));
        // Picks the second group, which changes the items the second list shows.
        titles.getChildAt(1).findViewById(R.id.textview_item_44).performClick();
        AppHost.idle(Duration.ofMillis(100));
        ((RecyclerView) types.findViewById(R.id.pop_tax_r_item_r)).getChildAt(1).findViewById(R.id.textview_item_33).performClick();
        types.findViewById(R.id.pop_tax_recycler_sure).performClick();
        assertEquals("工资缓发", ((TextView) record.findViewById(R.id.record_search_type_t)).getText().toString());
        // opened again, it shows the first group, whose second type is 付款
        record.findViewById(R.id.record_search_type).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        AppHost.idle(Duration.ofMillis(100));
        ((RecyclerView) again.findViewById(R.id.pop_tax_r_item_r)).getChildAt(1).findViewById(R.id.textview_item_33).performClick();
        again.findViewById(R.id.pop_tax_recycler_sure).performClick();
        assertEquals("付款", ((TextView) record.findViewById(R.id.record_search_type_t)).getText().toString());
        record.findViewById(R.id.record_back).performClick();
        assertTrue(record.isFinishing());
    }

    @Test
    public void fileAndWordListsGrowOnRefreshAndAtTheirEnd() throws Exception {
        int[][] screens = {{R.id.file_swipe_refresh_layout, R.id.recycler_fileby}, {R.id.word_swipe_refresh_layout, R.id.recycler_word}};
        Activity[] opened = {open(FileAccumentRecordActivity.class), open(WordActivity.class)};
        // mListener is SwipeRefreshLayout's private refresh listener; reading it by reflection
        // lets the test call onRefresh directly, without a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Both screens are checked the same way, using the view ids in the row that matches.
        for (int i = 0; i < 2; i++) {
            RecyclerView list = opened[i].findViewById(screens[i][1]);
            // Each list starts with 10 rows; a refresh adds 1 (11), and reaching the end adds 10
            // more (21).
            assertEquals(10, list.getAdapter().getItemCount());
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(opened[i].findViewById(screens[i][0]))).onRefresh();
            assertEquals(11, list.getAdapter().getItemCount());
            // A scroll far past the content reaches the last row, which triggers loading more.
            list.scrollBy(0, 100000);
            assertEquals(21, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void billHistoryTabsAndRowsOpenTheBill() throws Exception {
        Activity history = open(HistoryPaperActivity.class);
        TabLayout tabs = history.findViewById(R.id.history_tab);
        // Selects the third tab by index.
        tabs.getTabAt(2).select();
        assertEquals(2, tabs.getSelectedTabPosition());
        RecyclerView list = history.findViewById(R.id.history_recycler);
        Thread.sleep(500); // rows take one click per 500 ms (FastClick)
        // The fourth row, so the started intent must carry position 3.
        list.getChildAt(3).findViewById(R.id.history_item_container).performClick();
        // Takes the intent the app started, without launching that activity.
        Intent bill = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(BaoXiaoActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(3, bill.getIntExtra("position", -1));
        history.findViewById(R.id.history_back).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void serviceRequestPageShows() {
        ServiceRequestFragment page = new ServiceRequestFragment();
        AppHost.page(page);
        assertTrue(page.getView().isShown());
        // The harness recorded no crash while the page was mounted.
        assertEquals(0, host.crashes.size());
    }
}
