/*
 * Exercises the leave-type settings screen. A test opens it directly by intent, names a type,
 * picks its pay option, adds it to the list, then taps the row to open its sheet, a DialogFragment
 * found under the tag "tag", and changes it there. What the screen saves is read back from the
 * holidays table in host.backend.store, keyed by the enterprise id that sign-in stored in
 * preferences. A second test rebuilds the activity through an ActivityController and checks that
 * the sheet and its contents survive. A third shows that adding without a name is refused before
 * anything is listed.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Leave types (nothing starts the screen: opened as the manifest declares it): add one with its pay rule, change it in its sheet. */
@RunWith(RobolectricTestRunner.class)
public class LeaveSettingActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void addedTypeSavesItsPayRule() throws Exception {
        host.signedInHome("13800000001", "张三", "一号公司");
        Activity leave = host.open(new Intent(AppHost.app(), LeaveSettingActivity.class));
        AppHost.type(leave, R.id.edit_holiday_name, "病假");
        leave.findViewById(R.id.btn_no_money).performClick();
        leave.findViewById(R.id.btn_add_sick).performClick();
        // Adding shows a dialog; it is dismissed so the list behind it can be reached.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView rows = leave.findViewById(R.id.recycler_leave);
        // Under Robolectric a RecyclerView has no size until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("病假", ((TextView) row.findViewById(R.id.tv_sick_type)).getText().toString());
        row.performClick();
        // The short idle lets the fragment transaction that shows the sheet run before the
        // fragment manager is queried.
        AppHost.idle(java.time.Duration.ofMillis(100));
        Dialog sheet = ((DialogFragment) ((androidx.fragment.app.FragmentActivity) leave).getSupportFragmentManager().findFragmentByTag("tag")).getDialog();
        assertEquals("病假", ((TextView) sheet.findViewById(R.id.tv_sicktype)).getText().toString());
        // The values asserted at the end, salaryStatus 1 and fd "1", are expected from
        // btn_no_money pressed earlier and check_half pressed here.
        sheet.findViewById(R.id.check_half).performClick();
        sheet.dismiss();

        String company = SharedPreferenceUtils.getEnterpriseId(AppHost.app());
        // The save arrives asynchronously, so the test waits for any row before asserting there is
        // exactly one.
        AppHost.until(() -> !host.backend.store.findAll("holidays", "companyId", company).isEmpty());
        List<Map<String, Object>> saved = host.backend.store.findAll("holidays", "companyId", company);
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).get("salaryStatus"));
        assertEquals("1", saved.get(0).get("fd"));
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void typeSheetComesBackWhenTheSystemRecreatesIt() throws Exception {
        host.signedInHome("13800000001", "张三", "一号公司");
        // setup() drives the activity to resumed and keeps the controller, which the recreate call
        // below needs.
        ActivityController<LeaveSettingActivity> controller = Robolectric.buildActivity(LeaveSettingActivity.class).setup();
        AppHost.type(controller.get(), R.id.edit_holiday_name, "病假");
        controller.get().findViewById(R.id.btn_add_sick).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView rows = AppHost.laidOut((RecyclerView) controller.get().findViewById(R.id.recycler_leave));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.idle(java.time.Duration.ofMillis(100));

        // recreate() destroys and rebuilds the activity with its saved state, so the sheet must be
        // found again in the new instance's fragment manager, still showing the typed name.
        FragmentActivity again = controller.recreate().get();
        AppHost.idle(java.time.Duration.ofMillis(100));
        Dialog sheet = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("tag")).getDialog();
        assertEquals("病假", ((TextView) sheet.findViewById(R.id.tv_sicktype)).getText().toString());
    }

    @Test
    public void typeWithoutNameIsRefused() throws Exception {
        // No sign-in is set up, and the toast is read at once without waiting, so the refusal is
        // expected to happen on the click itself with the adapter left empty.
        Activity leave = host.open(new Intent(AppHost.app(), LeaveSettingActivity.class));
        leave.findViewById(R.id.btn_add_sick).performClick();
        assertEquals("请先输入假日名称", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) leave.findViewById(R.id.recycler_leave)).getAdapter().getItemCount());
    }
}
