/*
 * Tests the messages page, opened as Main2ListVerticalActivity with position 0, using an Approvals
 * fixture that seeds a company with users and approval requests. The messages helper signs a user
 * in, opens the page and polls until the list holds the expected row count. list lays the
 * RecyclerView out again on every call, so child views and holders reflect the latest data. The
 * tests open an approval message and delete another, read a system notification so its unread dot
 * clears, and browse the submitter's records through a two-level type filter. Every reopening of
 * the page is a new activity, so each change is checked on a fresh instance rather than the one
 * that made it.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.activity_.Approvals.find;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.tap;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import backend.ApprovalApi;

/** The messages card (Main2ListVerticalActivity(0) → MessageFragment), system notifications and my records. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * host is taken from the fixture so the test and the fixture share one backend store.
     */
    private final Approvals company = new Approvals();
    private final AppHost host = company.host;

    /** Signs in and opens the messages page as the home's card does; waits for the rows. */
    private Activity messages(Map<String, Object> user, int rows) throws Exception {
        company.signIn(user);
        Activity page = host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 0));
        // The adapter is checked for null before its count because the page can set it only after
        // loading.
        AppHost.until(() -> list(page).getAdapter() != null && list(page).getAdapter().getItemCount() == rows);
        return page;
    }

    private static RecyclerView list(Activity page) {
        // Laid out on each call, so getChildAt and holder lookups see the current rows after every
        // change.
        return AppHost.laidOut((RecyclerView) page.findViewById(R.id.message_recycler));
    }

    @Test
    public void theApproverReadsHisMessagesOpensOneAndHidesAnother() throws Exception {
        // Two requests give li two messages, and the page must list both before anything is
        // tapped.
        company.request(company.li, "出差北京");
        company.request(company.li, "招待客户");
        Activity page = messages(company.li, 2);
        // Waits until one row shows the pending-approval label, since rows can be counted before
        // their texts are bound.
        AppHost.until(() -> find(list(page), "报销申请-待审批") != null);
        tapText(list(page), "张三");
        Activity detail = host.follow(Duration.ofSeconds(5));
        assertTrue(detail instanceof ResultNoDiscussionActivity);
        // The opened detail's workflowId extra must name an existing workflow row, tying the
        // tapped message to a backend record.
        assertNotNull(host.backend.store.find("workflows", "workflowId", detail.getIntent().getStringExtra("workflowId")));

        // Deleting the second row must drop the count at once; the page is then opened afresh and
        // must still show one row, so the deletion outlasts the adapter.
        tap(list(page).getChildAt(1).findViewById(R.id.message_delete));
        assertEquals(1, list(page).getAdapter().getItemCount());
        Activity again = host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 0));
        AppHost.idle(Duration.ofMillis(500));
        AppHost.until(() -> list(again).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSystemNotificationIsReadAndItsMarkClears() throws Exception {
        // The notification is posted for the company before sign-in, so the page loads it as its
        // only row with the unread dot visible.
        ApprovalApi.notify(host.backend.store, company.company.get("id"), "建账完成");
        Activity page = messages(company.zhang, 1);
        View dot = list(page).getChildAt(0).findViewById(R.id.msg_item_red_cir);
        assertEquals(View.VISIBLE, dot.getVisibility());
        tapText(list(page), "系统通知");
        Activity notices = host.follow(Duration.ofSeconds(5));
        assertTrue(notices instanceof SystemMessageActivity);
        RecyclerView rows = notices.findViewById(R.id.sm_recycler);
        AppHost.until(() -> rows.getAdapter().getItemCount() == 1);
        // Reopened after the notices screen has loaded its row; the dot must now be GONE, not just
        // invisible.
        Activity back = host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 0));
        AppHost.until(() -> list(back).getAdapter().getItemCount() == 1
                && list(back).getChildAt(0).findViewById(R.id.msg_item_red_cir).getVisibility() == View.GONE);
    }

    @Test
    public void theSubmitterBrowsesHisRecordsAndOpensOne() throws Exception {
        Map<String, Object> request = company.request(company.li, "出差北京");
        Activity page = messages(company.zhang, 1);
        tap(page.findViewById(R.id.message_record));
        Activity records = host.follow(Duration.ofSeconds(5));
        assertTrue(records instanceof MessageRecordActivity);
        RecyclerView rows = records.findViewById(R.id.record_recycler);
        AppHost.until(() -> rows.getAdapter().getItemCount() == 1);
        // the type filter: 工资缓发, then, opened again on its first group, 付款
        assertEquals("工资缓发", recordType(records, 1, 1));
        // Group 0 skips the group tap in recordType, so this picks from the group the filter opens
        // on.
        assertEquals("付款", recordType(records, 0, 1));
        // The rows are laid out again before the search by text, because the filter changes left
        // the list's children out of date.
        tapText(AppHost.laidOut(rows), "张三");
        Activity detail = host.follow(Duration.ofSeconds(5));
        assertTrue(detail instanceof ResultActivity);
        assertEquals(request.get("workflowId"), detail.getIntent().getStringExtra("workflowId"));
    }

    /** Opens the records' type filter, taps a group (unless the first, shown on opening) and its item, and confirms. */
    private static String recordType(Activity records, int group, int item) {
        // Each call opens a new popup, so it is fetched as the latest popup window and laid out
        // before its inner lists have children to tap.
        records.findViewById(R.id.record_search_type).performClick();
        View types = AppHost.laidOut(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView());
        // Tapping a group rebinds the item list, which is why the popup is laid out again before
        // getChildAt finds the item row.
        if (group > 0) {
            ((RecyclerView) types.findViewById(R.id.pop_tax_r_title_r)).getChildAt(group).findViewById(R.id.textview_item_44).performClick();
            AppHost.laidOut(types);
        }
        ((RecyclerView) types.findViewById(R.id.pop_tax_r_item_r)).getChildAt(item).findViewById(R.id.textview_item_33).performClick();
        types.findViewById(R.id.pop_tax_recycler_sure).performClick();
        // The returned label is what the records screen shows after confirming, not the text of
        // the tapped item.
        return ((android.widget.TextView) records.findViewById(R.id.record_search_type_t)).getText().toString();
    }
}
