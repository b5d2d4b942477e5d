/*
 * Drives the bill wallet screen end to end against the in-memory backend held by AppHost. Each
 * test instance seeds a fresh store with a signed-up user, their company, a second employee who
 * acts as the checker, and a small PNG in the file store. A test seeds bill rows, signs in, opens
 * Main2ListVerticalActivity at position 1 and waits for the list to hold an exact row count. It
 * then acts through taps, dialogs and popups, and asserts on both the views and the store rows.
 * The helpers wait out the screens' double-click guard, and they lay out RecyclerViews before
 * searching them, because their rows do not exist as child views until layout. settle runs after
 * every test so that replies still in flight do not land in the next test.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.PiaojuRecordActivity;
import com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity;
import com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.AccountApi;
import backend.BillApi;

/** The bill wallet (home bills card → Main2ListVerticalActivity(1) → PiaoJuFragment). */
@RunWith(RobolectricTestRunner.class)
public class PiaoJuFragmentTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own host and store.
     */
    private final AppHost host = new AppHost();
    private final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
    private final Map<String, Object> company = AccountApi.addCompany(host.backend.store, user, "一号公司", 2);

    private final Map<String, Object> checker = AccountApi.addUser(host.backend.store, "13800000002", "secret2", "李四");

    {
        host.backend.store.add("employees", "userId", checker.get("id"), "enterpriseId", company.get("id"), "name", "李四",
                "mobile", "13800000002", "isAdmin", 0, "jobTime", "", "userAuthorizationList", List.of());
        // A 40×30 solid PNG. Bills point at it through base + "/files/bill.png", and the camera
        // test writes the same bytes as its photo.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The image is a real decodable bitmap rather than arbitrary bytes.
        host.backend.store.files.put("bill.png", png.toByteArray());
    }

    private Map<String, Object> bill(String amount, int purpose) {
        // The returned row map is held by tests that poll it afterwards for edits the app makes
        // through the backend. A purpose of 0 leaves the bill unclassified: it shows "请确认用途" and
        // is not selected.
        return BillApi.addBill(host.backend.store, user.get("id"), company.get("id"), host.backend.base + "/files/bill.png", amount, purpose);
    }

    /** Signs in, then opens the wallet as the home's bills card does; waits for the list. */
    private Activity wallet(int rows) throws Exception {
        host.signIn("13800000001", true);
        Activity home = host.follow(Duration.ofSeconds(5));
        // The home screen fetches data on start. The logout item getting its listener is what this
        // code waits on before going further.
        AppHost.until(() -> home.findViewById(R.id.drawer_left_2_logout).hasOnClickListeners()); // its data in
        // The loop body is empty on purpose. Each call pops one started activity until none are
        // left, so a later follow does not return a screen the home opened by itself.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // what the home screen started on its own is not what the test follows next
        }
        // The position extra picks the wallet page; the roster tests use 2 for the roster.
        Activity wallet = host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 1));
        RecyclerView list = wallet.findViewById(R.id.piaoju_recycler);
        // The adapter is null until the first load, so it is checked before the count. With rows
        // 0, the wait ends as soon as an empty adapter is set.
        AppHost.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return wallet;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private List<Map<String, Object>> bills() {
        return host.backend.store.table("bills");
    }

    /** A click after the screens' 0.5 s guard against double clicks. */
    private static void tap(View view) throws InterruptedException {
        // 510 ms clears the 0.5 s guard measured from the previous click. The 100 ms idle
        // afterwards lets work posted by the click run before the caller checks anything.
        Thread.sleep(510);
        view.performClick();
        AppHost.idle(Duration.ofMillis(100));
    }

    /** Lays out the lists under root and taps the clickable row that shows the text. */
    private static void tapText(View root, String text) throws InterruptedException {
        View found = find(root, text);
        // Climbs from the matched TextView to the nearest ancestor that has a click listener. The
        // text must be on screen under root, or found is null and this throws.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    private static View find(View view, String text) {
        // RecyclerView children are created only by layout, so each list met during the search is
        // laid out on a 1080×1920 area first.
        if (view instanceof RecyclerView) {
            view.measure(1080, 1920);
            view.layout(0, 0, 1080, 1920);
        }
        // Only an exact match of the whole text counts. The search is depth-first, and the first
        // match in child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View dialog() {
        // With no dialog yet, an empty view is returned, so find gives null instead of throwing
        // and an until() poll can keep going.
        return ShadowDialog.getLatestDialog() == null ? new View(AppHost.app()) : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Long-presses the wallet, picks the tab (0 报销, 1 记账, 2 付款) and the person to submit to. */
    private void submit(Activity wallet, int tab) throws Exception {
        // A long press on the list opens the handling dialog whose tabs pick the kind of request.
        wallet.findViewById(R.id.piaoju_recycler).performLongClick();
        AppHost.idle(Duration.ofMillis(100));
        ((TabLayout) dialog().findViewById(R.id.pop_piaoju_handle_tab)).getTabAt(tab).select();
        // The recipient row appears only after the dialog has filled its list of people, so it is
        // waited for before tapping.
        AppHost.until(() -> find(dialog(), "提交给: 李四") != null);
        tapText(dialog(), "提交给: 李四");
    }

    /** Lets the screens' calls still under way answer within this test, not at the next one's start. */
    @After
    public void settle() throws InterruptedException {
        // The sleep lets background calls reach the looper; the idle then runs their callbacks.
        Thread.sleep(300);
        AppHost.idle(Duration.ofSeconds(1));
    }

    @Test
    public void billsShowWithTheTotalOfThoseSelected() throws Exception {
        // 12.50 + 7.30 = 19.80. Both bills have a non-zero purpose, so both start selected and the
        // header reads 2张 and 已选 19.80 元.
        bill("12.50", 1);
        bill("7.30", 2);
        Activity wallet = wallet(2);
        AppHost.until(() -> text(wallet, R.id.piaoju_total_nums).equals("2张"));
        assertEquals("已选 19.80 元", text(wallet, R.id.piaoju_total_money));
        System.out.println(AppHost.visibleTexts(wallet));
        assertTrue(host.crashes.isEmpty());
    }

    @Test
    public void aPhotoTakenByTheCameraBecomesABill() throws Exception {
        Activity wallet = wallet(0);
        // Granting the camera permission up front means the permission check passes when the photo
        // button is tapped.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps the folders of the first app it served (an earlier test's) in a static cache.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        tap(wallet.findViewById(R.id.piaoju_photo));
        Activity capture = host.follow(Duration.ofSeconds(5));
        assertTrue(capture instanceof CaptureActivity);
        // The capture screen has asked for a camera result; this is the intent it is answered with
        // below.
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        // The photo is written where the capture screen reads it, under its cache folder's capture
        // directory. That directory must already exist, or FileOutputStream throws.
        try (FileOutputStream photo = new FileOutputStream(new File(new File(capture.getCacheDir(), "capture"), "bill_photo.jpg"))) {
            photo.write(host.backend.store.files.get("bill.png"));
        }
        // A camera that writes to a given file returns RESULT_OK with no data Intent, which is
        // what this imitates.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        AppHost.until(capture::isFinishing);
        assertEquals("发票上传成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass a finished activity's result back to the one that started it,
        // so the capture screen's result code is handed to the wallet here. The wallet then
        // reloads to one row.
        shadowOf(wallet).receiveResult(new Intent(wallet, CaptureActivity.class), shadowOf(capture).getResultCode(), null);
        RecyclerView list = wallet.findViewById(R.id.piaoju_recycler);
        AppHost.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, bills().size());
    }

    @Test
    public void withoutBooksAFourthBillIsRefused() throws Exception {
        // The wallet already holds three bills and the company has no books, so the next photo is
        // refused with a dialog before any upload.
        bill("1", 1);
        bill("2", 1);
        bill("3", 1);
        Activity wallet = wallet(3);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        tap(wallet.findViewById(R.id.piaoju_photo));
        AppHost.until(() -> find(dialog(), "请先建账再进行上传票据") != null);
        assertEquals(3, bills().size());
    }

    @Test
    public void aCopiedImageUrlIsUploadedWhenHomeOpens() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is set before sign-in, because reading it is part of the home screen
        // opening.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", host.backend.base + "/files/bill.png"));
        host.signIn("13800000001", true);
        // The first follow is the home screen. The home then opens the wallet itself to upload the
        // copied address, which the second follow returns.
        host.follow(Duration.ofSeconds(5));
        Activity wallet = host.follow(Duration.ofSeconds(5));
        RecyclerView list = wallet.findViewById(R.id.piaoju_recycler);
        AppHost.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(host.backend.base + "/files/bill.png", bills().get(0).get("billImg"));
    }

    @Test
    public void aBillsAmountAndPurposeAreCorrectedAndItIsDeleted() throws Exception {
        // The bill is seeded with amount "0" and purpose 0, so its row shows the "请确认用途" prompt
        // that is tapped to edit it.
        Map<String, Object> bill = bill("0", 0);
        Activity wallet = wallet(1);
        tapText(wallet.findViewById(R.id.piaoju_recycler), "请确认用途");
        EditText amount = dialog().findViewById(R.id.paper_info_num);
        amount.setText("35.5");
        // The IME done action is what saves the amount. The app writes it to both amountInFiguers
        // and billMoney, and the test polls the seeded map for it.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.until(() -> bill.get("amountInFiguers").toString().equals("35.5"));
        assertEquals("35.5", bill.get("billMoney"));

        // The list reloads after the save, so the row is searched for again rather than reusing a
        // stale view.
        AppHost.until(() -> find(wallet.findViewById(R.id.piaoju_recycler), "请确认用途") != null);
        tapText(wallet.findViewById(R.id.piaoju_recycler), "请确认用途");
        tap(dialog().findViewById(R.id.paper_info_type));
        AppHost.until(() -> shadowOf(AppHost.app()).getLatestPopupWindow() != null
                && shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tax_recycler_sure) != null);
        // Confirming without touching the picker takes its starting choice, the first group's
        // first item, which is saved as 办公费-办公用品.
        tap(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tax_recycler_sure));
        AppHost.until(() -> "办公费-办公用品".equals(bill.get("billPurposeDesc")));
        AppHost.until(() -> find(wallet.findViewById(R.id.piaoju_recycler), "办公费-办公用品") != null);
        // settle() is called directly here so that the reloads end before the delete is tapped.
        settle(); // the reloads that follow the change end first

        tapText(wallet.findViewById(R.id.piaoju_recycler), "删除");
        AppHost.until(() -> bills().isEmpty());
        AppHost.until(() -> ((RecyclerView) wallet.findViewById(R.id.piaoju_recycler)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void eachPurposePickerStartsAtItsFirstGroup() throws Exception {
        Map<String, Object> first = bill("10", 0);
        Map<String, Object> second = bill("20", 0);
        Activity wallet = wallet(2);
        // the newest bill first: 采购's 商品采购, then the other's 办公用品 (费用, the first group)
        String[][] picks = {{"采购", "商品采购", "库存商品-商品采购"}, {"办公用品", "办公费-办公用品"}};
        for (String[] pick : picks) {
            tapText(wallet.findViewById(R.id.piaoju_recycler), "请确认用途");
            tap(dialog().findViewById(R.id.paper_info_type));
            AppHost.until(() -> shadowOf(AppHost.app()).getLatestPopupWindow() != null && shadowOf(AppHost.app()).getLatestPopupWindow().isShowing()
                    && shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tax_recycler_sure) != null);
            View picker = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
            for (int i = 0; i < pick.length - 1; i++) {
                // Tapping an item saves it and closes the picker; no confirm button is tapped.
                tapText(picker, pick[i]);
            }
            AppHost.until(() -> find(wallet.findViewById(R.id.piaoju_recycler), pick[pick.length - 1]) != null);
            settle(); // the reloads that follow the change end first
        }
        assertEquals("库存商品-商品采购", second.get("billPurposeDesc"));
        assertEquals("办公费-办公用品", first.get("billPurposeDesc"));
    }

    @Test
    public void billsGoForReimbursementThenShowInTheRecordsWithTheirVoucher() throws Exception {
        bill("12.50", 1);
        bill("7.30", 2);
        Activity wallet = wallet(2);
        AppHost.until(() -> text(wallet, R.id.piaoju_total_nums).equals("2张"));
        submit(wallet, 0);
        Activity apply = host.follow(Duration.ofSeconds(5));
        assertEquals("李四", text(apply, R.id.apply_baoxiao_approver_name));
        // The apply screen's amount is the sum of the selected bills: 12.50 + 7.30 = 19.80.
        assertEquals("19.80", text(apply, R.id.apply_baoxiao_money_text));
        AppHost.type(apply, R.id.apply_baoxiao_reason_text, "出差北京");
        tap(apply.findViewById(R.id.apply_baoxiao_post));
        Activity request = host.follow(Duration.ofSeconds(5));
        assertTrue(request instanceof ResultNoDiscussionActivity);
        AppHost.until(() -> text(request, R.id.result_nod_money).equals("19.80"));
        assertEquals("报销申请", text(request, R.id.result_nod_top));
        assertEquals("出差北京", text(request, R.id.result_reason));
        // The request screen counts the two bills sent with it.
        assertEquals("票据2张", text(request, R.id.result_nod_paper_num));

        // The same wallet activity is still open under the request screens, so its records button
        // is tapped directly.
        tap(wallet.findViewById(R.id.piaoju_record));
        Activity records = host.follow(Duration.ofSeconds(5));
        assertTrue(records instanceof PiaojuRecordActivity);
        RecyclerView found = records.findViewById(R.id.p_record_recycler);
        AppHost.until(() -> found.getAdapter().getItemCount() == 2);
        AppHost.type(records, R.id.p_record_search_edit, "不存在的词");
        AppHost.until(() -> found.getAdapter().getItemCount() == 0);
        // The search matches purpose text. Of the two submitted bills only one has a purpose
        // containing 差旅, so the list drops from 2 to 1.
        AppHost.type(records, R.id.p_record_search_edit, "差旅");
        AppHost.until(() -> found.getAdapter().getItemCount() == 1);
        tapText(found, "差旅费-交通住宿");
        // Tapping the row opens a detail popup rather than a new activity.
        View detail = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        AppHost.until(() -> find(detail, "管理费用-差旅费") != null);
        tap(detail.findViewById(R.id.paper_info_img));
        Activity big = host.follow(Duration.ofSeconds(5));
        assertTrue(big instanceof BigImgActivity);
        // The detail image opens the full-size viewer with the bill's stored image address.
        assertEquals(host.backend.base + "/files/bill.png", big.getIntent().getStringExtra("img_url"));
    }

    @Test
    public void billsGoForBookingOrPayment() throws Exception {
        bill("12.50", 1);
        Activity wallet = wallet(1);
        submit(wallet, 1);
        Activity request = host.follow(Duration.ofSeconds(5));
        // Tab 1 asks for booking, and the request screen's title confirms it.
        AppHost.until(() -> text(request, R.id.result_nod_top).equals("记账申请"));
        // This turns "some bill now has status 1" into "1" and "none has" into "0", so the check
        // passes only if the booked bill's status changed.
        assertEquals("1", host.backend.store.find("bills", "status", 1) == null ? "0" : "1");

        bill("30", 4);
        // The second round signs in and opens the wallet again, and waits for exactly one row
        // although the store holds two bills. The booked bill no longer shows in the list.
        Activity again = wallet(1);
        submit(again, 2);
        Activity payment = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> text(payment, R.id.result_nod_top).equals("付款申请"));
        // The payment request shows the new bill's amount "30" with two decimals.
        assertEquals("30.00", text(payment, R.id.result_nod_money));
    }

    @Test
    public void aBillWithoutPurposeIsNotSubmitted() throws Exception {
        // A bill with purpose 0 starts unselected, so submitting has nothing to send.
        bill("12.50", 0);
        Activity wallet = wallet(1);
        submit(wallet, 1);
        AppHost.until(() -> "请选择票据".equals(AppHost.toastText())); // it is not selected
        // No workflow row is created and the bill's status stays 0.
        assertTrue(host.backend.store.table("workflows").isEmpty());
        assertEquals(0, bills().get(0).get("status"));
    }

    /** A shared PDF (MainActivity → Main2ListVerticalActivity with pdf_filePath): Robolectric has no PdfRenderer, so the page cannot be drawn and the wallet says so. */
    @Test
    public void aSharedPdfThatCannotBeDrawnIsNotUploaded() throws Exception {
        File pdf = new File(AppHost.app().getCacheDir(), "invoice.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // A minimal one-page PDF with a catalog, a page tree and a single page.
            out.write(("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj "
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF").getBytes());
        }
        host.signIn("13800000001", true);
        host.follow(Duration.ofSeconds(5));
        // The wallet is opened with pdf_filePath, as MainActivity does for a shared file.
        host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 1).putExtra("pdf_filePath", pdf.getPath()));
        AppHost.until(() -> "pdf转换失败".equals(AppHost.toastText()));
        assertTrue(bills().isEmpty());
    }
}
