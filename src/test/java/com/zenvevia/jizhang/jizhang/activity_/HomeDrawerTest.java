/*
 * Tests the home screen's side drawer for a signed-in admin of one company. The field initializers
 * and the instance block seed that user and company before each test, and home signs in through
 * HomeScreenTest.home and opens the drawer. The tests cover a profile photo chosen through the
 * picture picker and uploaded, the rows that start other screens or a dial intent, and the
 * first-use overlay. That overlay hides after one tap and stays hidden when the home screen opens
 * again.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectActivity;
import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.AccountApi;

/** The home screen's drawer: the profile photo, the entries to other screens, and the first-use try-out overlay. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    private final AppHost host = new AppHost();
    /**
     * The returned map is later checked for userHeadimg, so it reflects what the backend stored
     * for this user.
     */
    private final Map<String, Object> user = AccountApi.addUser(host.backend.store, "13800000001", "secret1", "张三");

    {
        AccountApi.addCompany(host.backend.store, user, "一号公司", 1);
    }

    private Activity home() throws Exception {
        Activity home = HomeScreenTest.home(host, "13800000001");
        home.findViewById(R.id.main_drawer_left_btn).performClick();
        return home;
    }

    @Test
    public void newProfilePhotoIsUploadedAndShown() throws Exception {
        Activity home = home();
        home.findViewById(R.id.drawer_left_2_user_img).performClick();
        // Tapping the photo opens a popup window rather than an activity, so its content is taken
        // from the application's latest popup.
        View big = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        big.findViewById(R.id.big_head_img_btn).performClick();
        // The upload button starts the picker for a result; its intent is kept so it can be
        // answered below.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectActivity.class.getName(), picker.getComponent().getClassName());

        File photo = new File(home.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 350 by 350 bitmap compressed to JPEG at quality 90 gives a real image file in the
            // cache directory to return as the picked picture.
            Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureBean picked = new PictureBean();
        picked.setPath(photo.getPath());
        // Delivers the file path under the picture_result extra, as a result of the picker's
        // request.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picture_result", picked));
        // The saved header image stays empty until the upload finishes, so waiting on it keeps the
        // asserts from reading too early.
        AppHost.until(() -> !SharedPreferenceUtils.getHeaderImg(home).isEmpty());
        assertEquals(user.get("userHeadimg"), SharedPreferenceUtils.getHeaderImg(home));
        // The greedy pattern drops everything up to the last /files/, leaving the stored file's
        // key. That file's byte length must equal the local file's, so the whole photo arrived.
        String name = ((String) user.get("userHeadimg")).replaceFirst(".*/files/", "");
        assertEquals(photo.length(), host.backend.store.files.get(name).length);
        // Once a photo is set, drawer_left_2_user_img_t is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.drawer_left_2_user_img_t).getVisibility());
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        Activity home = home();
        // Adds a post and an ID number to the user's employee row before his own info opens, so
        // the screen has them to show.
        host.backend.store.find("employees", "userId", user.get("id")).putAll(Map.of("postName", "会计", "idNumber", "110101199001011234"));
        home.findViewById(R.id.drawer_left_2_worker_info_btn).performClick();
        Activity own = host.follow(Duration.ofSeconds(1));
        assertTrue(own instanceof AddWorkerByHandActivity && own.getIntent().getBooleanExtra("isUser", false));
        // Waits for the ID number to appear, then checks the other fields in one go.
        AppHost.until(() -> AppHost.visibleTexts(own).contains("110101199001011234"));
        assertTrue(AppHost.visibleTexts(own).containsAll(List.of("张三", "13800000001", "会计", "在职")));
        // The admin's company has no address yet: the company form opens to be completed.
        home.findViewById(R.id.drawer_left_2_company_info).performClick();
        Activity company = host.follow(Duration.ofSeconds(1));
        assertTrue(company instanceof CompleteCompanyInfoActivity && company.getIntent().getBooleanExtra("noCompanyMessage", false));
        // rows and screens are parallel arrays: the row at index i must start the screen at the
        // same index.
        int[] rows = {R.id.drawer_left_2_set, R.id.drawer_left_2_record, R.id.drawer_left_2_deal_center, R.id.m_d_user_bg};
        Class<?>[] screens = {AccountingSetActivity.class, MessageRecordActivity.class, DealCenterActivity.class, UserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i], host.follow(Duration.ofSeconds(1)).getClass());
        }
        // The service phone row starts a dial intent, read from the application's started
        // activities.
        home.findViewById(R.id.drawer_left_2_service_phone).performClick();
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void tryOutOverlayShowsOnlyOnFirstUse() throws Exception {
        Activity home = HomeScreenTest.home(host, "13800000001");
        // The overlay shows on a first visit; joining through it hides it and records the visit in
        // shared preferences.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tiyan_bg).getVisibility());
        home.findViewById(R.id.tiyan_join_company).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.tiyan_bg).getVisibility());
        assertTrue(SharedPreferenceUtils.getIsNotFisrtComein(home));

        // A second home screen in the same test reads that preference and keeps the overlay
        // hidden.
        Activity again = host.open(new Intent(AppHost.app(), MainActivity.class));
        AppHost.until(() -> again.findViewById(R.id.drawer_left_2_logout).hasOnClickListeners());
        assertEquals(View.GONE, again.findViewById(R.id.tiyan_bg).getVisibility());
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }
}
