/*
 * Checks that rows of the home screen's drawer open the expected activities. Each test goes
 * through fromDrawer, which seeds a user with a company, signs in, waits for the home screen and
 * taps one row. The activity started within a second is returned. Every test ends by asserting
 * that the AppHost recorded no crashes.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import backend.AccountApi;

/** The home screen's drawer rows that open DrawerLeftActivity (by position), the request screen and the input-certification records. */
@RunWith(RobolectricTestRunner.class)
public class DrawerEntriesTest {

    private final AppHost host = new AppHost();

    /** Signs in by SMS code, waits for the home screen, opens its drawer and taps the row. */
    private Activity fromDrawer(int row) throws Exception {
        // The account is seeded on each call, so fromDrawer is called once per test; each test
        // gets its own AppHost and store.
        Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");
        AccountApi.addCompany(host.backend.store, user, "一号公司", 1);
        host.signIn("13800000001", true);
        Activity home = host.follow(Duration.ofSeconds(5));
        // The logout row gaining its click listener is the sign used here that the home screen is
        // ready to take taps.
        AppHost.until(() -> home.findViewById(R.id.drawer_left_2_logout).hasOnClickListeners());
        home.findViewById(R.id.main_drawer_left_btn).performClick();
        home.findViewById(row).performClick();
        return host.follow(Duration.ofSeconds(1));
    }

    @Test
    public void rosterAndSalaryRowsOpenTheirSection() throws Exception {
        Activity roster = fromDrawer(R.id.m_d_roster);
        assertTrue(roster instanceof DrawerLeftActivity);
        assertEquals("花名册", AppHost.visibleTexts(roster).get(0));

        // Reopens the home screen and taps the salary row directly, without opening the drawer
        // first.
        Activity home = host.open(new android.content.Intent(AppHost.app(), MainActivity.class));
        AppHost.until(() -> home.findViewById(R.id.m_d_manage_salary).hasOnClickListeners());
        home.findViewById(R.id.m_d_manage_salary).performClick();
        assertEquals("工资管理", AppHost.visibleTexts(host.follow(Duration.ofSeconds(1))).get(0));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void theApplyRowOpensTheRequestScreen() throws Exception {
        assertTrue(fromDrawer(R.id.m_d_apply) instanceof BaoXiaoActivity);
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void inputCertifyRecordsShowTheirRows() throws Exception {
        Activity certify = fromDrawer(R.id.m_d_entry_paper_identify);
        assertTrue(certify instanceof InputCertifyActivity);
        certify.findViewById(R.id.input_certify_records).performClick();

        Activity records = host.follow(Duration.ofSeconds(1));
        assertTrue(records instanceof RecordsIncomeNoPaperActivity);
        RecyclerView list = records.findViewById(R.id.record_income_n_p_recycler);
        // Ten rows appear although the test seeds no records.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
