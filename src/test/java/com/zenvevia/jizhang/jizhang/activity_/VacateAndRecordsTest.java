/*
 * Drives the leave application screen and its fragment twin, then the three record lists, through
 * Robolectric, checking the popups and rows a user would see. Popups are found through the
 * Robolectric shadow of the application, which keeps the latest popup window, so each check reads
 * that popup right after the tap that opens it. The records helper runs one record screen through
 * three steps in order: ten starting rows, a pull-to-refresh that adds one row, and a scroll to
 * the end that adds ten more.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.frame_.VacateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Applying for leave, and the leave, overtime and business-trip records (nothing starts them: opened as the manifest declares them). */
@RunWith(RobolectricTestRunner.class)
public class VacateAndRecordsTest {

    private final AppHost host = new AppHost();

    /**
     * Returns whichever popup window Robolectric saw last, so it must be called after the click
     * that opens the wanted popup and before any other popup appears.
     */
    private static PopupWindow popup() {
        return shadowOf(AppHost.app()).getLatestPopupWindow();
    }

    /**
     * True only when the popup is still showing and at least one view in its content matches the
     * text; a dismissed popup whose views still hold the text gives false.
     */
    private static boolean shows(PopupWindow popup, String text) {
        ArrayList<View> views = new ArrayList<>();
        popup.getContentView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return popup.isShowing() && !views.isEmpty();
    }

    @Test
    public void vacateShowsTypesThenTheSubmittedApplication() throws Exception {
        Activity vacate = host.open(new Intent(AppHost.app(), VacateActivity.class));
        vacate.findViewById(R.id.vacate_reason_text).performClick();
        PopupWindow types = popup();
        assertTrue(shows(types, "病假"));
        // The back key must be consumed, with onKeyDown returning true, and must close the types
        // popup instead of the screen.
        assertTrue(vacate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(types.isShowing());

        vacate.findViewById(R.id.vacate_post).performClick();
        assertTrue(shows(popup(), "请假申请已提交，等待审批"));

        // The fragment twin, in a bare host (no screen of the app holds it): its detail page closes with 返回.
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found and clicked on the
        // next line.
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VacateFragment()).commitNow();
        other.findViewById(R.id.vacate_post).performClick();
        PopupWindow detail = popup();
        assertTrue(shows(detail, "请假申请已提交，等待审批"));
        detail.getContentView().findViewById(R.id.vacate_detail_back).performClick();
        assertFalse(detail.isShowing());
    }

    /** Ten rows; a pull from the top adds one at the top, a scroll to the end ten more at the end. */
    private void records(Class<?> screen, int list, int refresh) throws Exception {
        Activity records = host.open(new Intent(AppHost.app(), screen));
        AppHost.laidOut(records.getWindow().getDecorView());
        RecyclerView rows = records.findViewById(list);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(records).contains("数据"));

        // A pull from the top: the spinner shows; its end, which calls the screen's listener, is an
        // animation this host does not run, so the listener is called as the spinner would.
        SwipeRefreshLayout pull = records.findViewById(refresh);
        long t = SystemClock.uptimeMillis();
        // The drag starts at y=100 and moves 80 pixels ten times, reaching y=900, an 800-pixel
        // pull at a fixed x, with each event 10 ms after the last.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500, 100 + i * 80, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 500, 900, 0));
        assertTrue(pull.isRefreshing());
        // Reading the private field depends on that field name in SwipeRefreshLayout; if it is
        // absent, getDeclaredField throws and the test fails.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        assertFalse(pull.isRefreshing());
        // The listener stops the spinner and inserts one row at the top, so 10 rows become 11.
        assertEquals(11, rows.getAdapter().getItemCount());
        AppHost.laidOut(records.getWindow().getDecorView());
        assertTrue(AppHost.visibleTexts(records).contains("嘿，我是“下拉刷新”生出来的"));

        // A fixed 1080×200 size lets the list lay out with only a few rows in view; scrolling
        // 10000 pixels then passes the last row, which loads ten more, so 11 rows become 21.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 200);
        rows.scrollBy(0, 10000);
        assertEquals(21, rows.getAdapter().getItemCount());
    }

    @Test
    public void leaveOvertimeAndTravelRecords() throws Exception {
        // Each call opens a fresh screen, so the counts 10, 11 and 21 must hold for each of the
        // three screens in turn.
        records(LeaveRecordActivity.class, R.id.recycler_leave, R.id.travel_swipe_refresh_layout);
        records(OverTimeRecordActivity.class, R.id.recycler_overtime, R.id.overtime_swipe_refresh_layout);
        // This instance is kept for the back icon check; the helper opens its own instance of the
        // same screen.
        Activity travel = host.open(new Intent(AppHost.app(), TravelRecordActivity.class));
        records(TravelRecordActivity.class, R.id.recycler_travel, R.id.travel_swipe_refresh_layout);
        travel.findViewById(R.id.icon_back).performClick();
        assertTrue(travel.isFinishing());
        // Any crash the host recorded while the screens ran fails the test, with the crash list as
        // the message.
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
