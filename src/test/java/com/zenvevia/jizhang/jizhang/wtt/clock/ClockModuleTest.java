/*
 * Robolectric tests that open the clock page and the attendance screens through AppHost, click
 * their views, and check visible texts, item counts, check states and text colours. Several tests
 * also require host.crashes to be empty at the end, so a crash the host caught fails the test even
 * when the screen looks right.
 */
package com.zenvevia.jizhang.jizhang.wtt.clock;

import static com.zenvevia.jizhang.jizhang.AppHost.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.ClockInActivity;
import com.zenvevia.jizhang.jizhang.activity_.ClockSetActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The clock module: the clock page (position 5 of Main2ListVerticalActivity, as its callers open it)
 * and the attendance screens, which nothing starts (opened as the manifest declares them).
 */
@RunWith(RobolectricTestRunner.class)
public class ClockModuleTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own AppHost and
     * its own crashes list.
     */
    private final AppHost host = new AppHost();

    /**
     * Opens the screen with a bare Intent, with no extras.
     */
    private Activity open(Class<?> screen) throws Exception {
        return host.open(new Intent(AppHost.app(), screen));
    }

    @Test
    public void clockPagePunches() throws Exception {
        host.signedInHome("13800000001", "张三", "一号公司");
        Activity clock = host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 5));
        // The heading is the current month number followed by 月打卡, so the expected text is built
        // from DateUtils_.getMonth() instead of being fixed.
        assertTrue(AppHost.visibleTexts(clock).contains(DateUtils_.getMonth() + "月打卡"));
        assertTrue(AppHost.visibleTexts(clock).contains("张三"));
        clock.findViewById(R.id.clock_f_punch).performClick();
        // After punching, the record reads 已打卡 and a two-digit hour and minute, for example 已打卡
        // 09:05; only the shape is checked, since the time comes from the clock.
        assertTrue(((TextView) clock.findViewById(R.id.clock_f_record)).getText().toString().matches("已打卡 \\d\\d:\\d\\d"));
        // The crash list is the failure message, so any caught crash is printed when this fails.
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void clockPageComesBackWhenTheSystemRecreatesIt() throws Exception {
        host.signedInHome("13800000001", "张三", "一号公司");
        // setup() brings the activity to resumed and recreate() rebuilds it as after a
        // configuration change, so the page must come back from its saved state.
        Activity clock = Robolectric.buildActivity(Main2ListVerticalActivity.class,
                new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 5)).setup().recreate().get();
        // Lets posted work run for 100 ms before the texts are read.
        AppHost.idle(Duration.ofMillis(100));
        assertTrue(AppHost.visibleTexts(clock).contains(DateUtils_.getMonth() + "月打卡"));
    }

    @Test
    public void membersAndPlace() throws Exception {
        Activity punch = open(PunchtheclockActivity.class);
        ListView rows = laidOut((ListView) punch.findViewById(R.id.lvTest));
        CheckBox all = punch.findViewById(R.id.cbQuanxuan);
        all.performClick();
        laidOut(rows);
        for (int i = 0; i < 6; i++) {
            assertTrue(((CheckBox) rows.getChildAt(i).findViewById(R.id.attendance_personnel_check)).isChecked());
        }
        // Unchecking one member, the third row, must also clear the select-all box.
        rows.getChildAt(2).findViewById(R.id.attendance_personnel_check).performClick();
        assertFalse(all.isChecked());

        punch.findViewById(R.id.btn_choose_Punch_address).performClick();
        // The place chooser opens as a dialog, so its list is read from the latest dialog; two
        // places are expected, the first being 北京市.
        RecyclerView places = laidOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_choose_ads_recycler));
        assertEquals(2, places.getChildCount());
        assertEquals("北京市", ((TextView) places.getChildAt(0).findViewById(R.id.punch_clock_loc)).getText().toString());
    }

    @Test
    public void rulesSwipeToDelete() throws Exception {
        Activity rules = open(ClockInSettingsActivity.class);
        RecyclerView list = laidOut((RecyclerView) rules.findViewById(R.id.recycler_clock_setting));
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking the delete view of the first rule removes it, taking the count from 2 to 1.
        list.getChildAt(0).findViewById(R.id.delete_view_item_delete).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void deductionRulesAndClockTimes() throws Exception {
        Activity deduction = open(AttendanceSettingsActivity.class);
        TextView three = deduction.findViewById(R.id.btn_late_three), five = deduction.findViewById(R.id.btn_late_five);
        // Clicking five and then three checks that the late-deduction options exclude each other:
        // the last one clicked is blue, and the other goes back to black.
        five.performClick();
        three.performClick();
        int blue = deduction.getResources().getColor(R.color.text_blue_4C8AFC);
        assertEquals(blue, three.getCurrentTextColor());
        assertEquals(deduction.getResources().getColor(R.color.black_262626), five.getCurrentTextColor());

        Activity set = open(ClockSetActivity.class);
        // Adding a clock time must open a dialog that is already showing right after the click.
        set.findViewById(R.id.clock_set_add).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // ClockInActivity is opened directly and only has to show the text 打卡.
        assertTrue(AppHost.visibleTexts(open(ClockInActivity.class)).contains("打卡"));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
