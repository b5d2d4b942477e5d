/*
 * Opens the older salary screens directly and checks what they show. These are the manager list,
 * the history screen it opens with its tabs and rows, and the slip list, whose row starts the
 * worker's pay record. Any crash the host caught fails the test.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.row;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The older salary screens (started by the manifest, or by each other): what they show and start. */
@RunWith(RobolectricTestRunner.class)
public class SalaryScreensTest {

    private final AppHost host = new AppHost();

    @Test
    public void olderSalaryScreensShowTheirRowsAndOpenTheNext() throws Exception {
        Activity manager = host.open(new Intent(AppHost.app(), SalaryManagerActivity.class));
        // No one is signed in and nothing is seeded, yet the manager list is expected to bind ten
        // rows and show the 工资管理 title.
        assertEquals(10, ((RecyclerView) manager.findViewById(R.id.salary_m_recycler)).getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(manager).contains("工资管理"));
        // its add button opens the history of past years
        tap(manager.findViewById(R.id.roster_add_worker));
        Activity history = host.follow(Duration.ofSeconds(1));
        assertTrue(history instanceof HistorySalaryActivity);
        // The history screen is expected to hold nine tabs and ten rows.
        assertEquals(9, ((TabLayout) history.findViewById(R.id.history_s_tab)).getTabCount());
        assertEquals(10, ((RecyclerView) history.findViewById(R.id.history_s_recycler)).getAdapter().getItemCount());

        Activity slips = host.open(new Intent(AppHost.app(), MakeSalaryWordActivity.class));
        // Acts on the container of the row at position 2. The intent it starts is read back from
        // the shadow application rather than followed, so the worker screen is never created.
        row(slips.getWindow().getDecorView(), R.id.make_s_recycler, 2, R.id.make_salary_item_container);
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(WorkerSalaryInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
