/*
 * Drives the tax profile screen that opens from an employee's salary record, and checks what it
 * shows and what it saves. Each test builds a PayRecord whose staff map is both the profile loaded
 * into the screen and the place a save writes to, so the asserts after saving read that same map.
 * The first test edits every picker, the year's income to date and the salary status, then saves.
 * The second test seeds coded values and saves without edits, showing that they come back
 * unchanged.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.dialog;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.row;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** An employee's income-tax profile (WorkerSalaryInfoActivity → CompleteTaxInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class CompleteTaxInfoActivityTest {

    /**
     * A fresh PayRecord for each test, since JUnit builds a new instance for every test method;
     * staff is taken from it so tests can seed and read it directly.
     */
    private final PayRecord pay = new PayRecord();
    private final Map<String, Object> staff = pay.staff;

    /**
     * Runs PayRecord.settle after each test, whether it passes or fails.
     */
    @After
    public void settle() throws InterruptedException {
        PayRecord.settle();
    }

    @Test
    public void editTheTaxProfileAndSave() throws Exception {
        Activity info = pay.record();
        tap(info.findViewById(R.id.wsinfo_tax_btn));
        Activity tax = pay.host.follow(Duration.ofSeconds(5));
        // Waits until the name field shows the loaded employee, so the asserts that follow read
        // the loaded profile.
        AppHost.until(() -> "李四".equals(PayRecord.text(tax, R.id.wsinfo_user_name)));
        assertEquals("李四个税信息", PayRecord.text(tax, R.id.pop_cti_top));
        assertEquals("110101199001011234", PayRecord.text(tax, R.id.add_byhand_idcard));
        // household 本市农村
        row(dialog(tax.findViewById(R.id.add_byhand_hukou)).getWindow().getDecorView(), R.id.tax_record_recycler, 0, R.id.tax_record_text);
        assertEquals("本市农村", PayRecord.text(tax, R.id.add_byhand_hukou));
        // identity 证券经纪人
        Dialog identity = dialog(tax.findViewById(R.id.add_byhand_identify));
        // Tapping an option in the identity dialog writes its label back to the field; 证券经纪人 is
        // saved as identity 5.
        tap(identity.findViewById(R.id.pop_w_identify_zhengquan));
        assertEquals("证券经纪人", PayRecord.text(tax, R.id.add_byhand_identify));
        // region: the picker's first place
        PayRecord.settle();
        AlertDialog region = (AlertDialog) dialog(tax.findViewById(R.id.add_byhand_huji));
        // Confirms the region picker with its initial selection, which gives the first province,
        // city and district; this is saved as provinceId 110000.
        region.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the main looper 100 ms so the confirmed region reaches the field.
        AppHost.idle(Duration.ofMillis(100));
        assertEquals("北京市-北京市-东城区", PayRecord.text(tax, R.id.add_byhand_huji));
        // bank: searched by name
        Dialog bank = dialog(tax.findViewById(R.id.add_byhand_last_bank_name));
        ((EditText) bank.findViewById(R.id.choose_bank_branch_edit)).setText("招商");
        RecyclerView banks = bank.findViewById(R.id.choose_branch_bank_recycler);
        // Waits for the search on 招商 to narrow the list to exactly one bank, so row 0 is that
        // branch.
        AppHost.until(() -> banks.getAdapter().getItemCount() == 1);
        row(bank.getWindow().getDecorView(), R.id.choose_branch_bank_recycler, 0, R.id.textview_item_44);
        assertEquals("招商银行深圳南山支行", PayRecord.text(tax, R.id.add_byhand_last_bank_name));
        // the year's income to date 50000: 38320 taxable at 10% less 2520
        ((EditText) tax.findViewById(R.id.pop_cti_cumulative_money)).setText("50000");
        // Traced: 38320 × 10% = 3832, less 2520 gives 1312, shown with one decimal as "1312.0";
        // the field updates as the text is set, with no button pressed.
        assertEquals("1312.0", PayRecord.text(tax, R.id.pop_cti_cumulative_tax));
        // salary status, from the long-press sheet: 缓发工资
        tax.findViewById(R.id.pop_cti_scroll).performLongClick();
        // The long press shows a sheet dialog that no view of the activity leads to, so the latest
        // shown dialog is taken.
        Dialog status = ShadowDialog.getLatestDialog();
        tap(status.findViewById(R.id.wsinfo_delay_salary));
        assertEquals("(缓发工资)", PayRecord.text(tax, R.id.wsinfo_salary_status));
        // Choosing a status also closes the sheet; 缓发工资 is saved as salaryStatus 2.
        assertFalse(status.isShowing());
        // the card number is needed
        EditText card = tax.findViewById(R.id.add_byhand_last_bank_card_num);
        card.setText("");
        tap(tax.findViewById(R.id.add_worker_last_sure));
        // With the card number empty the save stops at a toast and the screen stays open.
        assertEquals("未完善银行信息", AppHost.toastText());
        card.setText("6214000011112222");
        tap(tax.findViewById(R.id.add_worker_last_sure));
        // The screen finishes once the save has gone through, so the toast and the staff map are
        // read only after waiting for that.
        AppHost.until(tax::isFinishing);
        assertEquals("保存成功", AppHost.toastText());
        assertEquals("招商银行深圳南山支行", staff.get("bankName"));
        assertEquals("6214000011112222", staff.get("bankCardNum"));
        assertEquals("5", String.valueOf(staff.get("identity")));
        // 本市农村, the first household row, is stored as registered 1.
        assertEquals("1", String.valueOf(staff.get("registered")));
        assertEquals("110000", String.valueOf(staff.get("provinceId")));
        assertEquals(50000.0, Double.parseDouble(String.valueOf(staff.get("cumulativeSalary"))), 0);
        assertEquals("2", String.valueOf(staff.get("salaryStatus")));
    }

    @Test
    public void savingUnchangedKeepsHouseholdAndIdentity() throws Exception {
        // Seeds codes that the first test never picks: registered 4 and identity 4 must display as
        // 外埠农村 and 保险经纪人, and oldAve 1500 must fill add_byhand_last_older.
        staff.putAll(Map.of("registered", 4, "identity", 4, "bankName", "招商银行深圳南山支行", "bankCardNum", "6214000011112222",
                "provideAged", 2, "oldAve", 1500));
        Activity info = pay.record();
        tap(info.findViewById(R.id.wsinfo_tax_btn));
        Activity tax = pay.host.follow(Duration.ofSeconds(5));
        AppHost.until(() -> "外埠农村".equals(PayRecord.text(tax, R.id.add_byhand_hukou)));
        assertEquals("保险经纪人", PayRecord.text(tax, R.id.add_byhand_identify));
        assertEquals("1500", PayRecord.text(tax, R.id.add_byhand_last_older));
        // Saving at once must write the seeded codes back as they were, with none replaced by a
        // picker's first option.
        tap(tax.findViewById(R.id.add_worker_last_sure));
        AppHost.until(tax::isFinishing);
        assertEquals("4", String.valueOf(staff.get("registered")));
        assertEquals("4", String.valueOf(staff.get("identity")));
        assertEquals(1500.0, Double.parseDouble(String.valueOf(staff.get("oldAve"))), 0);
    }
}
