/*
 * Robolectric tests that show each clock sheet as a DialogFragment over the clock page and then
 * drive its views. The tests cover typing an address and leaving, toggling overtime options, and
 * submitting a card application through a confirm dialog that must close and leave the sheet up.
 */
package com.zenvevia.jizhang.jizhang.wtt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The clock module's sheets. Nothing in the code shows them (the home clock card that names the
 * field-punch button is never built), so each is shown over the clock page as a fragment's caller
 * would: new X().show(fragmentManager, tag).
 */
@RunWith(RobolectricTestRunner.class)
public class ClockSheetsTest {

    /**
     * A new test instance is built for each test, so every test gets a fresh AppHost and an empty
     * crashes list.
     */
    private final AppHost host = new AppHost();

    private FragmentActivity clockPage() throws Exception {
        return (FragmentActivity) host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 5));
    }

    /**
     * DialogFragment.show only commits the transaction, and getDialog stays null until the dialog
     * is created, so the helper idles 100 ms before returning the dialog.
     */
    private static Dialog show(FragmentActivity on, DialogFragment sheet, String tag) {
        sheet.show(on.getSupportFragmentManager(), tag);
        AppHost.idle(Duration.ofMillis(100));
        return sheet.getDialog();
    }

    @Test
    public void fieldPunchTakesAnAddressAndBackLeaves() throws Exception {
        FragmentActivity page = clockPage();
        Dialog sheet = show(page, new FieldPunchBottomDialog(), "field_punch");
        ((TextView) sheet.findViewById(R.id.edit_address)).setText("北京市朝阳区");
        assertEquals("北京市朝阳区", ((TextView) sheet.findViewById(R.id.edit_address)).getText().toString());
        // The back icon finishes the whole clock page, not only the sheet, which isFinishing
        // shows.
        sheet.findViewById(R.id.icon_back_to_bottom).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void overtimeOptionsToggleInPairs() throws Exception {
        FragmentActivity page = clockPage();
        Dialog sheet = show(page, new OverTimeSettingBottomDialog(), "overtime");
        // Clicking btn_oneyear turns it blue and its partner btn_over_allowance gray.
        sheet.findViewById(R.id.btn_oneyear).performClick();
        int blue = page.getResources().getColor(R.color.text_blue_4C8AFC), gray = page.getResources().getColor(R.color.text_gray_bbb);
        assertEquals(blue, ((TextView) sheet.findViewById(R.id.btn_oneyear)).getCurrentTextColor());
        assertEquals(gray, ((TextView) sheet.findViewById(R.id.btn_over_allowance)).getCurrentTextColor());
        // A click in another pair must not reset the first pair: btn_rest_day_two turns blue while
        // btn_oneyear stays blue.
        sheet.findViewById(R.id.btn_rest_day_two).performClick();
        assertEquals(blue, ((TextView) sheet.findViewById(R.id.btn_rest_day_two)).getCurrentTextColor());
        assertEquals(blue, ((TextView) sheet.findViewById(R.id.btn_oneyear)).getCurrentTextColor());
    }

    @Test
    public void cardApplicationSubmitConfirms() throws Exception {
        FragmentActivity page = clockPage();
        Dialog sheet = show(page, new CardApplicationBottomDialog(), "card");
        sheet.findViewById(R.id.btn_submit).performClick();
        // The confirm dialog is a fragment added on the next idle; it is found by its tag 提交审核,
        // which is also its title.
        AppHost.idle(Duration.ofMillis(100));
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("提交审核");
        assertEquals("提交审核", ((TextView) confirm.getDialog().findViewById(R.id.buyer_live_goods_title)).getText().toString());
        // Pressing sure removes the confirm fragment but leaves the card sheet showing.
        confirm.getDialog().findViewById(R.id.buyer_live_goods_sure).performClick();
        AppHost.idle(Duration.ofMillis(100));
        assertFalse(confirm.isAdded());
        assertTrue(sheet.isShowing());
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
