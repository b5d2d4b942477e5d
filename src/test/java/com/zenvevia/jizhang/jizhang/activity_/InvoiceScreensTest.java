/*
 * Exercises the invoice screens, each opened straight by intent, with a new AppHost for each test.
 * Records lead to a QR detail whose share popup offers three choices, and history rows open a
 * full-screen popup. The invoice page and its fragment answer every button with a not-opened
 * notice. The goods-name screen saves a new name into the device's SQLite table and refuses an
 * empty one. Popups are found through the application's latest popup window.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.frame_.InvoiceFragment;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The invoice screens (records, QR detail and share, history, the invoice page) and the goods names kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceScreensTest {

    private final AppHost host = new AppHost();

    private Activity open(Class<? extends Activity> screen) throws Exception {
        return host.open(new Intent(AppHost.app(), screen));
    }

    private static PopupWindow popup() {
        // Returns the most recent popup window of the whole application, so each call sees
        // whichever popup opened last.
        return shadowOf(AppHost.app()).getLatestPopupWindow();
    }

    @Test
    public void recordRowOpensQrDetailWhoseShareOffersThreeWays() throws Exception {
        Activity records = open(WriteInvoiceRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.write_invoice_recycler);
        // Ten records appear with nothing seeded by the test.
        assertEquals(10, list.getAdapter().getItemCount());
        Thread.sleep(500); // rows take one click per 500 ms (FastClick)
        // Clicks the third visible row, which starts the detail screen.
        list.getChildAt(2).performClick();

        Activity detail = host.follow(Duration.ofSeconds(1));
        assertTrue(detail instanceof InvoiceDetailActivity);
        detail.findViewById(R.id.invoice_info_shared).performClick();
        View share = popup().getContentView();
        // The three share choices are checked by their text on the popup's payment_state views,
        // and cancel then closes the popup.
        assertEquals("发送至微信", ((TextView) share.findViewById(R.id.payment_state_ing)).getText().toString());
        assertEquals("复制", ((TextView) share.findViewById(R.id.payment_state_un)).getText().toString());
        assertEquals("保存二维码到相册", ((TextView) share.findViewById(R.id.payment_state_handling)).getText().toString());
        share.findViewById(R.id.payment_state_cancel).performClick();
        assertFalse(popup().isShowing());

        detail.findViewById(R.id.invoice_info_shared).performClick();
        // With the share popup open, the back key is consumed and closes the popup instead of
        // leaving the screen; the back button then finishes the screen.
        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(popup().isShowing());
        detail.findViewById(R.id.invoice_info_back).performClick();
        assertTrue(detail.isFinishing());
        records.findViewById(R.id.write_invoice_re_back).performClick();
        assertTrue(records.isFinishing());
    }

    @Test
    public void historyRowShowsItsInvoiceFullScreen() throws Exception {
        Activity history = open(InvoiceHistoryActivity.class);
        assertTrue(AppHost.visibleTexts(history).contains("2019/04"));
        RecyclerView list = history.findViewById(R.id.invoice_h_recycler);
        Thread.sleep(500); // rows take one click per 500 ms (FastClick)
        // The click goes to the row's container view to open the full-screen popup.
        list.getChildAt(0).findViewById(R.id.history_paper_item_container).performClick();
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.pop_h_p_back).performClick();
        assertFalse(popup().isShowing());
        history.findViewById(R.id.invoice_history_back).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void invoicePageAndItsFragmentTellTheServiceIsNotOpened() throws Exception {
        assertTrue(AppHost.visibleTexts(open(InvoiceActivity.class)).contains("开票"));

        InvoiceFragment invoice = new InvoiceFragment();
        FragmentActivity pagerHost = AppHost.page(invoice);
        // Each of the four buttons shows the same notice dialog, and confirming it closes the
        // dialog before the next button is tried.
        for (int button : new int[]{R.id.invoice_sure, R.id.invoice_set, R.id.invoice_goods_name, R.id.invoice_goods_name_text}) {
            invoice.getView().findViewById(button).performClick();
            TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.pu_sure_content);
            assertEquals("您未开通此服务", notice.getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.pu_sure_sure).performClick();
        }
        // No popup is open at this point, so dismissPopWindow reports false.
        assertFalse(invoice.dismissPopWindow());
        invoice.getView().findViewById(R.id.invoice_back).performClick();
        // The fragment's back button finishes the activity hosting it.
        assertTrue(pagerHost.isFinishing());
    }

    @Test
    public void goodsNameIsKeptOnTheDeviceAndAnEmptyOneIsRefused() throws Exception {
        Activity goods = open(AddGoodsNameActivity.class);
        goods.findViewById(R.id.add_goods_goods).performClick();
        RecyclerView names = popup().getContentView().findViewById(R.id.insert_goods_name_recycler);
        // The add-name popup lists nine names before any is added.
        assertEquals(9, names.getAdapter().getItemCount());
        popup().getContentView().findViewById(R.id.insert_goods_name_add).performClick();
        // The prompt is taken as the latest popup after the add button opens it, and is kept for
        // the steps below.
        View prompt = popup().getContentView();

        prompt.findViewById(R.id.tips_to_add_goods_sure).performClick();
        // Confirming with an empty field gives a toast, and the prompt stays open for the next
        // entry.
        assertEquals("内容不可为空", AppHost.toastText());

        ((TextView) prompt.findViewById(R.id.tips_to_add_goods_edit)).setText("*谷物*玉米");
        prompt.findViewById(R.id.tips_to_add_goods_sure).performClick();
        // Reads the saved name straight from the goods_name table through the app's
        // DatabaseHelper, with try-with-resources closing the cursor.
        try (Cursor rows = new DatabaseHelper(goods).getReadableDatabase().rawQuery("select name from goods_name", null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("*谷物*玉米", rows.getString(0));
        }
        prompt.findViewById(R.id.tips_to_add_goods_cancel).performClick();
        // Cancel closes the prompt.
        assertFalse(popup().isShowing());
    }
}
