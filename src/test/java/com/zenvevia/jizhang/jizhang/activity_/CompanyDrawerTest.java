/*
 * Robolectric tests of the company drawer on MainActivity and the screens it leads to. They cover
 * creating a company, the form's required-field checks, viewing and editing the profile, switching
 * company and applying to join another. Each test seeds the fake backend with a user and a
 * company, and most sign in by SMS code. Tests drive views directly: rows are laid out by hand so
 * their view holders exist, dialogs and popup windows come from Robolectric shadows, and results
 * of started activities are delivered with receiveResult. Assertions read the backend store and
 * SharedPreferenceUtils as well as the visible texts.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.AccountApi;

/** From the home screen's drawer: the company profile and its form, another company, switching, joining. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDrawerTest {

    private final AppHost host = new AppHost();
    private final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
    private final Map<String, Object> company = AccountApi.addCompany(host.backend.store, user, "一号公司", 2);

    /** The signed-in user's company with its details filled in, and a general account beside the basic one. */
    private void details() {
        // Two putAll calls are needed because Map.of stops at ten pairs.
        company.putAll(Map.of("enterpriseProvince", "北京市", "enterpriseCity", "北京市", "enterpriseArea", "海淀区",
                "enterpriseAddress", "中关村大街1号", "address", "中关村大街1号", "bankName", "中国工商银行北京海淀支行",
                "bankNumber", "6222000011112222", "accountingstandard", 1, "industrytype", "2020203", "declareType", "1"));
        company.putAll(Map.of("postWay", "1", "developfor", "", "constructionType", 7, "taxTate", "0", "suodetaxRate", "200"));
        // Two bank rows are seeded, and the profile view expects to find both.
        bank("中国工商银行北京海淀支行", "6222000011112222");
        bank("招商银行深圳南山支行", "6225880033334444");
    }

    private void bank(String name, String number) {
        // store.add gives the row its id, and the same value is copied to bankcardId.
        Map<String, Object> row = host.backend.store.add("enterpriseBanks", "enterpriseId", company.get("id"), "bankName", name, "bankCardNum", number, "bankCode", "");
        row.put("bankcardId", row.get("id"));
    }

    /** Signs in by SMS code, waits for the drawer to know the company, and opens the drawer. */
    private Activity home() throws Exception {
        host.signIn("13800000001", true);
        Activity home = host.follow(Duration.ofSeconds(5));
        // The drawer is opened only once it shows the company name.
        AppHost.until(() -> ((TextView) home.findViewById(R.id.drawer_left_2_company_name)).getText().length() > 0);
        home.findViewById(R.id.main_drawer_left_btn).performClick();
        return home;
    }

    /** A click after the form's 0.5 s guard against double clicks. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
    }

    /** Lays out a list shown in a popup or dialog and clicks the row's view. */
    private static void row(View root, int list, int position, int view) throws InterruptedException {
        RecyclerView recycler = root.findViewById(list);
        // Measuring at 1080×1920 lays out only the rows that fit on one screen. A later position
        // would have no view holder, and itemView would throw.
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        // A view id of 0 clicks the whole row.
        tap(view == 0 ? item : item.findViewById(view));
    }

    /** Opens a bottom list of the form and picks a row. */
    private static void choose(Activity form, int button, int position) throws Exception {
        // The dialog shown before the tap is remembered, so the wait ends on the new dialog rather
        // than on one still returned as latest.
        Object before = ShadowDialog.getLatestDialog();
        tap(form.findViewById(button));
        AppHost.until(() -> ShadowDialog.getLatestDialog() != before);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.tax_record_recycler), R.id.tax_record_recycler, position, R.id.tax_record_text);
    }

    /** Opens a tax-relief list of the form and picks the first group's row. */
    private static void relief(Activity form, int button, int position) throws Exception {
        tap(form.findViewById(button));
        // Tax-relief choices open in a popup window rather than a dialog, so the list is fetched
        // from the latest popup.
        View popup = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        row(popup, R.id.pop_tax_r_item_r, position, R.id.textview_item_33);
    }

    private static View popup() {
        return shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void createAnotherCompany() throws Exception {
        details();
        Activity home = home();
        // The add-company entry is visible only after the drawer has loaded.
        AppHost.until(() -> home.findViewById(R.id.drawer_left_2_add_new_company).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.drawer_left_2_add_new_company).performClick();
        Activity form = host.follow(Duration.ofSeconds(1));
        type(form, R.id.cci_company_name, "二号公司");
        type(form, R.id.cci_detail_loc_edit, "人民路2号");
        choose(form, R.id.cci_taxpayer_nature_btn, 1);
        choose(form, R.id.cci_accounting_standard_btn, 0);
        choose(form, R.id.cci_industry_type_btn, 2);
        choose(form, R.id.cci_construction_tax_btn, 0);
        choose(form, R.id.cci_post_way_btn, 1);
        relief(form, R.id.cci_get_tax_btn, 1);
        type(form, R.id.cci_base_name, "中国建设银行北京朝阳支行");
        type(form, R.id.cci_bank_account, "6227000055556666");
        tap(form.findViewById(R.id.cci_save));

        // The confirm dialog is recognised by its pu_sure_cancel button. Clicking that button
        // leads to MainActivity for the new company.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pu_sure_cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pu_sure_cancel).performClick();
        Activity next = host.follow(Duration.ofSeconds(1));
        assertTrue(next instanceof MainActivity);
        assertEquals("二号公司", next.getIntent().getStringExtra("companyName"));
        Map<String, Object> created = host.backend.store.find("enterprises", "company", "二号公司");
        // The new company becomes the current enterprise in SharedPreferences.
        assertEquals(created.get("id"), SharedPreferenceUtils.getEnterpriseId(AppHost.app()));
        // Each value comes from a pick above. Nature row 1 gives "2", standard row 0 gives 1,
        // industry row 2 gives "2020203", construction row 0 gives 7, and post-way row 1 gives
        // "2". Relief row 1 gives suodetaxRate "101", and taxTate stays "0". Numbers from the
        // store compare as Long.
        assertEquals(List.of("2", 1L, "2020203", 7L, "2", "101", "0"), List.of(created.get("companyNature"), created.get("accountingstandard"),
                created.get("industrytype"), created.get("constructionType"), created.get("declareType"), created.get("suodetaxRate"), created.get("taxTate")));
        assertEquals("6227000055556666", host.backend.store.find("enterpriseBanks", "enterpriseId", created.get("id")).get("bankCardNum"));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void formRefusesMissingFields() throws Exception {
        // This test opens the form without signing in. Its checks run in the order name, address,
        // standard, and each fix reveals the next message.
        Activity form = host.open(new Intent(AppHost.app(), CompleteCompanyInfoActivity.class));
        tap(form.findViewById(R.id.cci_save));
        assertEquals("公司名称未完善", ShadowToast.getTextOfLatestToast());
        type(form, R.id.cci_company_name, "二号公司");
        tap(form.findViewById(R.id.cci_save));
        assertEquals("公司具体地址未完善", ShadowToast.getTextOfLatestToast());
        type(form, R.id.cci_detail_loc_edit, "人民路2号");
        tap(form.findViewById(R.id.cci_save));
        assertEquals("会计准则未完善", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the profile from the drawer and waits for it to load. */
    private Activity profile() throws Exception {
        Activity home = home();
        // Reflection reads MainActivity's private companyInfoDataAddress. A non-empty value means
        // the home screen has the company details. IllegalAccessException is rethrown as a test
        // failure.
        java.lang.reflect.Field address = MainActivity.class.getDeclaredField("companyInfoDataAddress");
        address.setAccessible(true);
        AppHost.until(() -> { // the home screen has the company's details
            try {
                return address.get(home) != null && !address.get(home).toString().isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Earlier started intents are drained, so follow picks up the profile screen and not one
        // started before.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // only the screen the drawer starts is followed
        }
        tap(home.findViewById(R.id.drawer_left_2_company_info));
        Activity info = host.follow(Duration.ofSeconds(1));
        assertTrue(info instanceof CompanyInfoActivity);
        AppHost.until(() -> ((TextView) info.findViewById(R.id.c_info_2_name)).getText().length() > 0);
        return info;
    }

    @Test
    public void viewProfile() throws Exception {
        details();
        List<String> texts = AppHost.visibleTexts(profile());
        // The address shows as province-city-area joined by dashes with the street appended, and
        // both seeded banks are listed.
        for (String shown : List.of("一号公司", "北京市-北京市-海淀区中关村大街1号", "一般纳税人", "小企业会计准则", "高新技术企业", "季报", "7%",
                "所得税减征类型", "6222000011112222", "招商银行深圳南山支行", "6225880033334444")) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void editProfileTaxAndBanks() throws Exception {
        details();
        Activity info = profile();
        tap(info.findViewById(R.id.c_info_2_modify));
        // The modify tap starts the form for a result. The test opens that same intent itself, so
        // it can hand the result back later.
        Intent edit = shadowOf(AppHost.app()).getNextStartedActivity();
        Activity form = host.open(edit);
        type(form, R.id.cci_detail_loc_edit, "中关村大街9号");
        // Relief row 0 from cci_add_tax_btn is the one the profile later shows as 增值税免征类型.
        relief(form, R.id.cci_add_tax_btn, 0);
        RecyclerView banks = form.findViewById(R.id.cci_banks_recycler);
        // Deleting bank row 0 removes the 6225880033334444 account in the backend. The remaining
        // bank then sits at row 0.
        row(banks, R.id.cci_banks_recycler, 0, R.id.bank_list_item_delete);
        AppHost.until(() -> host.backend.store.find("enterpriseBanks", "bankCardNum", "6225880033334444") == null);
        // The bank name is set through the branch search. Typing 建设银行 narrows the list to one
        // branch, which is then picked.
        tap(form.findViewById(R.id.cci_cci_base_name_set));
        row(banks, R.id.cci_banks_recycler, 0, R.id.bank_list_item_name);
        ((TextView) popup().findViewById(R.id.choose_bank_branch_edit)).setText("建设银行");
        AppHost.until(() -> ((RecyclerView) popup().findViewById(R.id.choose_branch_bank_recycler)).getAdapter().getItemCount() == 1);
        row(popup(), R.id.choose_branch_bank_recycler, 0, R.id.textview_item_44);
        ((TextView) banks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bank_list_item_num)).setText("6227000055556666");
        tap(form.findViewById(R.id.cci_save));
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pu_sure_cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pu_sure_cancel).performClick();
        // Confirming the save finishes the form.
        assertTrue(form.isFinishing());

        // The profile is handed the form's result (RESULT_CANCELED, no data) and is then expected
        // to show the edited details.
        shadowOf(info).receiveResult(edit, Activity.RESULT_CANCELED, null);
        AppHost.until(() -> AppHost.visibleTexts(info).contains("北京市-北京市-海淀区中关村大街9号"));
        List<String> texts = AppHost.visibleTexts(info);
        for (String shown : List.of("增值税免征类型", "所得税减征类型", "中国建设银行北京朝阳支行", "6227000055556666")) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The deleted bank no longer appears on the profile.
        assertTrue(texts.toString(), !texts.contains("招商银行深圳南山支行"));
    }

    @Test
    public void switchCompany() throws Exception {
        // A second company with nature 1 sits beside the first company's 2.
        Map<String, Object> second = AccountApi.addCompany(host.backend.store, user, "二号公司", 1);
        host.signIn("13800000001", true);
        // With two companies, sign-in first shows a chooser popup, and row 0 is picked.
        AppHost.until(() -> shadowOf(AppHost.app()).getLatestPopupWindow() != null);
        row(popup(), R.id.choose_join_company_recycler, 0, 0);
        Activity home = host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> home.findViewById(R.id.drawer_left_2_switch_company_g).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.drawer_left_2_switch_company).performClick();
        View list = popup();
        // The hint counts both companies, one for each nature value.
        assertEquals("计2家，其中小规模1家，一般企业1家", ((TextView) list.findViewById(R.id.choose_join_company_edit)).getHint().toString());
        // Row 1 is 二号公司, and picking it restarts MainActivity for that company.
        row(list, R.id.choose_join_company_recycler, 1, 0);

        Activity again = host.follow(Duration.ofSeconds(5));
        assertTrue(again instanceof MainActivity);
        assertEquals("二号公司", again.getIntent().getStringExtra("companyName"));
        assertEquals(second.get("id"), SharedPreferenceUtils.getEnterpriseId(AppHost.app()));
        // The switch also stores the new company's nature, 1.
        assertEquals(1, SharedPreferenceUtils.getCompanyNature(AppHost.app()));
    }

    @Test
    public void applyToJoinAnotherCompany() throws Exception {
        // The other company belongs to a second user, so the signed-in user is not a member of it.
        Map<String, Object> other = AccountApi.addCompany(host.backend.store, AccountApi.addUser(host.backend.store, "13900000002", "x", "李四"), "三号公司", 1);
        Activity home = home();
        home.findViewById(R.id.drawer_left_2_join_company).performClick();
        View search = popup();
        ((TextView) search.findViewById(R.id.joinc_search)).setText("三号");
        AppHost.until(() -> ((RecyclerView) search.findViewById(R.id.pop_joinc_recycler)).getAdapter().getItemCount() == 1);
        row(search, R.id.pop_joinc_recycler, 0, R.id.cjc_item_company_name);
        // Tapping a result starts the join form with isJoin true and the company's enterpriseId.
        Intent form = shadowOf(AppHost.app()).getNextStartedActivity();
        assertTrue(form.getBooleanExtra("isJoin", false));
        assertEquals(other.get("id"), form.getStringExtra("enterpriseId"));

        // The form's own "next" ends with setResult(1) once the applicant's details are saved.
        shadowOf(home).receiveResult(form, 1, null);
        // The result first stores the application, and then a dialog with pop_img_i_know appears.
        AppHost.until(() -> host.backend.store.find("joinApplications", "userId", user.get("id")) != null);
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pop_img_i_know) != null);
        assertEquals(other.get("id"), host.backend.store.find("joinApplications", "userId", user.get("id")).get("enterpriseId"));
    }
}
