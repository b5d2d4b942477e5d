/*
 * Robolectric tests for opening a company's books. Each test seeds the fake backend with a user
 * and a company, signs in, and works from DirectoryTableActivity (the report list) or from the
 * company form. From there it drives hand-entry statements, subject balances, receivable lines and
 * report photos. Results are checked three ways: on-screen texts and toasts, the per-company
 * SQLite tables read through DatabaseHelper, and the records the backend store received. The
 * helpers reach every screen and dialog from the list with tap, which first sleeps past the
 * double-click guard. host.follow then picks up the activity that the click started.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.AccountApi;

/** Setting up the books: from the company form's 建账 through the report list, its entry screens, photos and the submit. */
@RunWith(RobolectricTestRunner.class)
public class BookSetupTest {

    /**
     * Fields initialise in declaration order: user needs host.backend.store, and company needs
     * user. JUnit rebuilds all three for every test.
     */
    private final AppHost host = new AppHost();
    private final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
    private final Map<String, Object> company = AccountApi.addCompany(host.backend.store, user, "一号公司", 2);

    /** Signed in to the company, whose details (小企业会计准则) are filled in. */
    private void signedIn() throws Exception {
        // The details go in two putAll calls because Map.of takes at most ten pairs, and this
        // first call already holds ten.
        company.putAll(Map.of("enterpriseProvince", "北京市", "enterpriseCity", "北京市", "enterpriseArea", "海淀区",
                "enterpriseAddress", "中关村大街1号", "address", "中关村大街1号", "bankName", "中国工商银行北京海淀支行",
                "bankNumber", "6222000011112222", "accountingstandard", 1, "industrytype", "2020203", "declareType", "1"));
        company.putAll(Map.of("postWay", "1", "developfor", "", "constructionType", 7, "taxTate", "0", "suodetaxRate", "200"));
        // After sign-in, follow waits up to 5 s for the screen the sign-in starts.
        host.signIn("13800000001", true);
        host.follow(Duration.ofSeconds(5));
    }

    /** The report list as the company form opens it. */
    private Activity directory() throws Exception {
        // The list reads the standard from the accouting_standard extra. The value 1 matches the
        // company's accountingstandard set in signedIn.
        return host.open(new Intent(AppHost.app(), DirectoryTableActivity.class).putExtra("accouting_standard", 1));
    }

    /** A click after the 0.5 s guard against double clicks. */
    private static void tap(View view) throws InterruptedException {
        // The sleep is 10 ms over the guard, so a click is never dropped as a double click. Every
        // tap pays this pause, which makes the longer tests take several seconds.
        Thread.sleep(510);
        view.performClick();
    }

    /** Opens a report's choice of input and picks one (pop_itable_hand, _camera, _album). */
    private static Dialog choose(Activity list, int report, int way) throws Exception {
        tap(list.findViewById(report));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passing way 0 leaves the choice dialog open with nothing picked, so the photo test can
        // reach the thumbnails inside it.
        if (way != 0) {
            tap(dialog.findViewById(way));
        }
        return dialog;
    }

    private static View row(RecyclerView recycler, int position) {
        // An exact 60000 px height lays out every row at once. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and the itemView access would then throw.
        recycler.measure(1080, View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 60000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The amount line of a statement screen named so (the field pair of month and year). */
    private static View line(Activity statement, String name) {
        RecyclerView recycler = statement.findViewById(R.id.input_liability_recycler);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View item = row(recycler, i);
            // Only rows with it_item_group visible are matched, and the first visible row whose
            // title equals name is returned.
            if (item.findViewById(R.id.it_item_group).getVisibility() == View.VISIBLE
                    && name.equals(((TextView) item.findViewById(R.id.it_item_edit_title)).getText().toString())) {
                return item;
            }
        }
        // An absent name fails with the name in the message rather than with a null deep in a
        // helper.
        throw new AssertionError("no line " + name);
    }

    /** Types the month amount (本期/期末) into a line, as the keyboard does into the focused field. */
    private static void enter(Activity statement, String name, String month) {
        EditText field = line(statement, name).findViewById(R.id.it_item_endOfTermBalance_edit);
        // Focus is taken before the text is set and dropped after it. The totals checked later in
        // the cash statement come from entries made this way.
        field.requestFocus();
        field.setText(month);
        field.clearFocus();
    }

    private static String shown(Activity statement, String name) {
        return ((TextView) line(statement, name).findViewById(R.id.it_item_endOfTermBalance_edit)).getText().toString();
    }

    /** Opens a statement for hand entry from the list and waits for its lines. */
    private Activity statement(Activity list, int report) throws Exception {
        choose(list, report, R.id.pop_itable_hand);
        // Statement lines load after the screen opens, so the wait holds until the recycler has an
        // adapter before any line is searched.
        Activity statement = host.follow(Duration.ofSeconds(1));
        AppHost.until(() -> ((RecyclerView) statement.findViewById(R.id.input_liability_recycler)).getAdapter() != null);
        return statement;
    }

    private static int rows(String table) {
        DatabaseHelper helper = new DatabaseHelper(AppHost.app(), table);
        // HaveData is checked first, so a table that holds nothing counts as 0 without running the
        // query. try-with-resources closes the cursor.
        if (!DatabaseHelper.HaveData(helper.getWritableDatabase(), table)) {
            return 0;
        }
        try (Cursor cursor = helper.getWritableDatabase().query(table, null, null, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> reported(int busType, String id) {
        // The openingReports record is found by company and busType, then its line is found by id.
        // get() throws if no line has that id.
        Map<String, Object> report = host.backend.store.find("openingReports", "enterpriseId", company.get("id"), "busType", busType);
        return ((List<Map<String, Object>>) report.get("list")).stream().filter(l -> l.get("id").equals(id)).findFirst().get();
    }

    @Test
    public void startSetupFromTheCompanyForm() throws Exception {
        signedIn();
        // The form is opened with post_tax true. The wait lets the company name load before save
        // is tapped.
        Activity form = host.open(new Intent(AppHost.app(), CompleteCompanyInfoActivity.class).putExtra("post_tax", true));
        AppHost.until(() -> ((TextView) form.findViewById(R.id.cci_company_name)).getText().length() > 0);
        tap(form.findViewById(R.id.cci_save));
        Activity list = host.follow(Duration.ofSeconds(5));
        assertTrue(list instanceof DirectoryTableActivity);
        // The list receives standard 1 from the form, the company's accountingstandard value.
        assertEquals(1, list.getIntent().getIntExtra("accouting_standard", 0));
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("资产负债表") && texts.contains("录入"));

        // dt_new_company_post goes straight to StrategyWebViewActivity with the charges page URL
        // as its extra.
        tap(list.findViewById(R.id.dt_new_company_post));
        Activity fees = host.follow(Duration.ofSeconds(1));
        assertTrue(fees instanceof StrategyWebViewActivity);
        assertEquals("http://www.accounting.example/charges.html", fees.getIntent().getStringExtra("url"));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void statementsByHandTotalledAndSubmitted() throws Exception {
        signedIn();
        Activity list = directory();
        // Posting before any statement exists is refused with a toast naming the balance sheet.
        tap(list.findViewById(R.id.dt_post));
        assertEquals("资产负债表未创建", ShadowToast.getTextOfLatestToast());

        // Each statement() call taps the list's entry again and opens a fresh hand-entry screen,
        // so the three statements are filled one after another.
        Activity balance = statement(list, R.id.dt_zichan);
        enter(balance, "货币资金", "5000");
        enter(balance, "实收资本（或股本）", "5000");
        Activity profit = statement(list, R.id.dt_lirun);
        enter(profit, "营业收入", "800");
        enter(profit, "减：营业成本", "300");
        Activity cash = statement(list, R.id.dt_cash);
        enter(cash, "销售产成品、商品、提供劳务收到的现金", "1000");
        enter(cash, "购买原材料、商品、接受劳务支付的现金", "300");
        enter(cash, "加：期初现金余额", "500");
        // 7 = 1 + 2 − 3 − 4 − 5 − 6, 20 = 7 + 13 + 19, 22 = 20 + 21
        assertEquals("700", shown(cash, "经营活动产生的现金流量净额"));
        assertEquals("700", shown(cash, "现金净增加额"));
        // 1200 = the 700 net increase + the 500 opening cash balance.
        assertEquals("1200", shown(cash, "期末现金余额"));
        // Opened again, the statement sends its heading line as it came, not a running total.
        tap(statement(list, R.id.dt_cash).findViewById(R.id.alt2_post));
        // The re-opened cash statement is submitted at once with alt2_post. The wait holds until
        // the save's toast appears, so the store is read only after it.
        AppHost.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", reported(30, "100").get("monthAmount"));

        // A receivable line the server refuses (its amount cut short) stays to be sent again.
        tap(list.findViewById(R.id.dt_detail_name));
        tap(row(list.findViewById(R.id.dt_wanglaimingxi_recycler), 0).findViewById(R.id.dt_item_name));
        Activity lines = host.follow(Duration.ofSeconds(1));
        receivable(lines, "甲公司", "3000");
        receivable(lines, "乙公司", "500.");

        // A freshly opened list counts the three statements entered above as 已录入.
        Activity again = directory();
        assertEquals(3, AppHost.visibleTexts(again).stream().filter("已录入"::equals).count());
        tap(again.findViewById(R.id.dt_post));
        Activity fees = host.follow(Duration.ofSeconds(5));
        assertTrue(fees instanceof StrategyWebViewActivity);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The reported values trace back to the entries above. 5000 appears twice from the balance
        // sheet, 500 = 800 − 300 from the profit statement, and 1200 is the cash end balance.
        assertEquals("5000", reported(10, "130").get("monthAmount"));
        assertEquals("5000", reported(10, "153").get("monthAmount"));
        assertEquals("500", reported(20, "232").get("monthAmount"));
        assertEquals("1200", reported(30, "500").get("monthAmount"));
        // After the submit, the company's local cash table holds no rows.
        assertEquals(0, rows("xianjin" + company.get("id")));
        // The wait allows the local table to settle. One row stays in wlmx, and only 甲公司 reached
        // the backend.
        AppHost.until(() -> rows("wlmx") == 1);
        assertEquals(List.of("甲公司"), host.backend.store.findAll("pastDetails").stream().map(l -> l.get("title")).toList());

        // The books are now in and under review.
        Activity form = host.open(new Intent(AppHost.app(), CompleteCompanyInfoActivity.class).putExtra("post_tax", true));
        AppHost.until(() -> ((TextView) form.findViewById(R.id.cci_company_name)).getText().length() > 0);
        tap(form.findViewById(R.id.cci_save));
        // Once the books are submitted, saving the company form again only toasts the under-review
        // message.
        AppHost.until(() -> "已提交建账，审核中".equals(AppHost.toastText()));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void nonProfitStatementsByHandAndTheirReport() throws Exception {
        signedIn();
        // The company record and the list extra both use standard 3, so the list and the backend
        // work with the same statement layout.
        company.put("accountingstandard", 3);
        Activity list = host.open(new Intent(AppHost.app(), DirectoryTableActivity.class).putExtra("accouting_standard", 3));
        enter(statement(list, R.id.dt_zichan), "货币资金", "5000");
        Activity activities = statement(list, R.id.dt_lirun);
        enter(activities, "捐赠收入", "1000");
        enter(activities, "管理费用", "300");
        enter(statement(list, R.id.dt_cash), "接受捐赠收到的现金", "1000");
        // A second list opened with the same extra is used to post, after all three statements are
        // filled.
        tap(host.open(new Intent(AppHost.app(), DirectoryTableActivity.class).putExtra("accouting_standard", 3)).findViewById(R.id.dt_post));
        assertTrue(host.follow(Duration.ofSeconds(5)) instanceof StrategyWebViewActivity);
        // 三、净资产变动额 = 收入 − 费用
        assertEquals("700", reported(20, "245").get("monthAmount"));
        // table_type 10 opens the sheet view. The wait holds until its headings and the ¥5000
        // entered as 货币资金 are visible.
        Activity balance = host.open(new Intent(AppHost.app(), LiabilitiesTableActivity.class).putExtra("table_type", 10));
        AppHost.until(() -> AppHost.visibleTexts(AppHost.laidOut(balance.getWindow().getDecorView()) == null ? null : balance)
                .containsAll(List.of("资产", "负债和净资产", "负债和净资产总计", "¥5000")));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void subjectBalancesByHand() throws Exception {
        signedIn();
        Activity list = directory();
        // The hand choice on dt_subject opens InputSubjectBalanceActivity rather than a statement
        // screen.
        choose(list, R.id.dt_subject, R.id.pop_itable_hand);
        Activity balances = host.follow(Duration.ofSeconds(1));
        assertTrue(balances instanceof InputSubjectBalanceActivity);
        tap(balances.findViewById(R.id.isb_add_subject_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView subjects = dialog.findViewById(R.id.pop_isc_choose_recycler);
        // The subject list loads after the dialog opens, and its first row is expected to be 1001
        // 库存现金.
        AppHost.until(() -> subjects.getAdapter().getItemCount() > 0);
        TextView cash = row(subjects, 0).findViewById(R.id.textview_item);
        assertTrue(cash.getText().toString(), cash.getText().toString().endsWith("1001 库存现金"));
        tap(cash);
        // 1000 is the opening debit, 200 the period debit and 50 the period credit.
        type(dialog, R.id.pop_isc_qichu_debit_edit, "1000");
        type(dialog, R.id.pop_isc_benqi_debit_edit, "200");
        type(dialog, R.id.pop_isc_benqi_credit_edit, "50");
        tap(dialog.findViewById(R.id.pop_isc_sure));
        // Confirming writes one row to the company's kemuyue table before anything is posted.
        assertEquals(1, rows("kemuyue" + company.get("id")));

        tap(balances.findViewById(R.id.isb_post_btn));
        // Posting finishes the activity. The store is read only once isFinishing is true.
        AppHost.until(balances::isFinishing);
        Map<String, Object> kept = host.backend.store.find("subjectBalances", "enterpriseId", company.get("id"), "subjectCode", "1001");
        // The stored end values are 1200 = 1000 + 200 on the debit side and 50 on the credit side.
        // Each side is its opening plus period amount, with nothing netted between them.
        assertEquals(List.of("库存现金", "1000", "200", "50", "1200", "50"), List.of(kept.get("subjectName"), kept.get("qichuAmountDebit"),
                kept.get("benqiAmountDebit"), kept.get("benqiAmountCredit"), kept.get("qimoAmountDebit"), kept.get("qimoAmountCredit")));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    /**
     * The text is set directly without focus, unlike enter above.
     */
    private static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    /** Adds a line on the receivables screen: its dialog takes the name and amount, and the period's choice adds it. */
    private static void receivable(Activity lines, String name, String amount) throws InterruptedException {
        tap(lines.findViewById(R.id.input_detail_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.pop_id_company_name_edit, name);
        type(dialog, R.id.pop_id_money_edit, amount);
        ((android.widget.RadioButton) dialog.findViewById(R.id.pop_id_date_2)).setChecked(true);
        // A short idle lets the line that the radio choice adds appear before the caller checks
        // for it.
        AppHost.idle(Duration.ofMillis(100));
    }

    @Test
    public void receivableLinesByHand() throws Exception {
        signedIn();
        Activity list = directory();
        tap(list.findViewById(R.id.dt_detail_name));
        tap(row(list.findViewById(R.id.dt_wanglaimingxi_recycler), 0).findViewById(R.id.dt_item_name));
        Activity lines = host.follow(Duration.ofSeconds(1));
        assertTrue(AppHost.visibleTexts(lines).contains("应收账款"));

        tap(lines.findViewById(R.id.input_detail_add));
        // Choosing a period with the name and amount still empty adds nothing, so the adapter
        // stays at zero rows.
        Dialog empty = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) empty.findViewById(R.id.pop_id_date_1)).setChecked(true);
        assertEquals(0, ((RecyclerView) lines.findViewById(R.id.input_detail_recycler)).getAdapter().getItemCount());

        receivable(lines, "甲公司", "3000");
        assertTrue(AppHost.visibleTexts(lines).containsAll(List.of("甲公司", "3000")));
        // The added line is also kept in the local wlmx table.
        assertEquals(1, rows("wlmx"));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void reportPhotosUploadedViewedAndDeleted() throws Exception {
        signedIn();
        Activity list = directory();
        // The album choice starts a picker for a result instead of opening a screen the test could
        // follow.
        choose(list, R.id.dt_zichan, R.id.pop_itable_album);
        // A 60×40 JPEG in the cache directory stands as the picked photo.
        File picture = new File(AppHost.app().getCacheDir(), "report.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker intent that the list started is answered with RESULT_OK and the file's URI,
        // as if the user had chosen it.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The label switches to 已上传照片 only after the upload. The record is stored with imgType 10.
        AppHost.until(() -> "已上传照片".equals(((TextView) list.findViewById(R.id.dt_zichan_t)).getText().toString()));
        Map<String, Object> img = host.backend.store.find("reportImgs", "enterpriseId", company.get("id"));
        assertEquals(10, img.get("imgType"));

        // Opened with no choice made, the dialog shows the uploaded photo's thumbnail as row 0.
        Dialog dialog = choose(list, R.id.dt_zichan, 0);
        View thumb = row(dialog.findViewById(R.id.choose_itable_recycler), 0);
        tap(thumb.findViewById(R.id.itable_item_img));
        Activity big = host.follow(Duration.ofSeconds(1));
        assertTrue(big instanceof BigImgActivity);
        // The viewer receives the stored imgPath as its img_url.
        assertEquals(img.get("imgPath"), big.getIntent().getStringExtra("img_url"));

        // The close icon deletes the backend record, and the list label returns to 录入.
        tap(thumb.findViewById(R.id.itable_item_close));
        AppHost.until(() -> host.backend.store.findAll("reportImgs").isEmpty());
        AppHost.until(() -> "录入".equals(((TextView) list.findViewById(R.id.dt_zichan_t)).getText().toString()));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void inventoryAndInputInvoiceScreens() throws Exception {
        signedIn();
        // dt_kucun opens PropertyListActivity directly, without a choice dialog.
        tap(directory().findViewById(R.id.dt_kucun));
        Activity goods = host.follow(Duration.ofSeconds(1));
        assertTrue(goods instanceof PropertyListActivity);
        tap(goods.findViewById(R.id.pl_add));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pl_add_goods_name) != null);

        Activity certify = host.open(new Intent(AppHost.app(), InputCertifyActivity.class));
        tap(certify.findViewById(R.id.input_certify_records));
        Activity records = host.follow(Duration.ofSeconds(1));
        // The records screen is told apart from the certify screen only by the tag extra.
        assertEquals(InputCertifyActivity.Records_InputCertifyActivity_tag, records.getIntent().getIntExtra("tag", 0));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
