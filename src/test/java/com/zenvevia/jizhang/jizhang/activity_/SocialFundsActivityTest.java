/*
 * Fills a worker's social insurance and housing fund settings from the pay record screen, then
 * checks what is saved and what is handed back. PayRecord supplies the host, the staff row and the
 * record screen. pick() accepts each picker's default, so the city becomes the first choice and
 * the months become the current one. Saving is refused while the payment month is unset;
 * afterwards the staff row must hold the values the city filled in, and the result returned with
 * code 100 must show the city on the record screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.dialog;
import static com.zenvevia.jizhang.jizhang.frame_.RosterFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Date;
import java.util.Map;

/** Social insurance and housing fund (WorkerSalaryInfoActivity → SocialFundsActivity, which returns the city). */
@RunWith(RobolectricTestRunner.class)
public class SocialFundsActivityTest {

    private final PayRecord pay = new PayRecord();
    private final Map<String, Object> staff = pay.staff;

    @After
    public void settle() throws InterruptedException {
        // Waits out the calls the screens started, so they finish within this test.
        PayRecord.settle();
    }

    /** Confirms the picker the view opens (its first choice, or today). */
    private static void pick(android.view.View view) throws InterruptedException {
        ((AlertDialog) dialog(view)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles briefly so the choice reaches the screen before the next step reads it.
        AppHost.idle(Duration.ofMillis(100));
    }

    @Test
    public void cityRatesMonthsAndSwitchSaved() throws Exception {
        Activity info = pay.record();
        tap(info.findViewById(R.id.wsinfo_sbgjj));
        Activity social = pay.host.follow(Duration.ofSeconds(5));
        // Lets the new screen's loading calls finish before its buttons are used.
        PayRecord.settle();
        // the month paid from is needed (none yet), then the fund's base
        tap(social.findViewById(R.id.sbgjj_save));
        assertEquals("社保缴纳时间未完善", AppHost.toastText());
        // Turns the switch on before the pickers are filled and the settings are saved.
        social.findViewById(R.id.sbgjj_switch).performClick();
        pick(social.findViewById(R.id.sbgjj_city_t));
        // Picking the city fills the base, so the test waits for 6326 before checking the city's
        // name.
        AppHost.until(() -> "6326".equals(PayRecord.text(social, R.id.sbgjj_base_num)));
        assertEquals("北京市", PayRecord.text(social, R.id.sbgjj_city_t));
        pick(social.findViewById(R.id.sbgjj_time_text));
        pick(social.findViewById(R.id.sbgjj_post_time));
        String month = DateUtils_.dateToString(new Date(), "yyyy-MM");
        // The payment month takes the current month, formatted by DateUtils_ with the same
        // pattern.
        assertEquals(month, PayRecord.text(social, R.id.sbgjj_post_time_text));
        tap(social.findViewById(R.id.sbgjj_save));
        AppHost.until(social::isFinishing);
        assertEquals("2", String.valueOf(staff.get("isPaymentSS")));
        assertEquals("6326", staff.get("socialBasics"));
        assertEquals("2420", staff.get("providentBasics"));
        assertEquals("12", staff.get("providentPerson"));
        assertEquals(month, staff.get("socialPayTimes"));
        // the pay record shows the city handed back
        assertEquals(100, shadowOf(social).getResultCode());
        shadowOf(info).receiveResult(new Intent(info, SocialFundsActivity.class), 100, shadowOf(social).getResultIntent());
        assertEquals("北京市-北京市-东城区", PayRecord.text(info, R.id.wsinfo_sbgjj_t));
    }
}
