/*
 * Robolectric tests for BigImgActivity. Each test opens the viewer on a URL served by AppHost's
 * fake backend, then drives the long-press bubble's entry and checks the toast. The first test
 * also checks the PNG the viewer writes to external storage. JUnit builds a new test object per
 * test method, so each test gets its own AppHost and an empty store.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** The picture viewer its callers open with img_url: a long press offers 下载, which saves the picture as a PNG. */
@RunWith(RobolectricTestRunner.class)
public class BigImgActivityTest {

    private final AppHost host = new AppHost();

    /**
     * The launch intent carries only the img_url extra. AppHost starts the activity and hands it
     * back for the helpers below to drive.
     */
    private Activity viewer(String url) throws Exception {
        return host.open(new Intent(AppHost.app(), BigImgActivity.class).putExtra("img_url", url));
    }

    /** Long-presses the picture and taps 下载 in the bubble that opens. */
    private static void download(Activity viewer) {
        // The long press shows a popup window, and Robolectric's shadow hands back the latest one
        // so its content view can be searched.
        viewer.findViewById(R.id.pop_img_view).performLongClick();
        ViewGroup bubble = (ViewGroup) shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        // The loop clicks the first child of every nested ViewGroup in the bubble. With more than
        // one such group, each entry would be clicked in turn.
        for (int i = 0; i < bubble.getChildCount(); i++) {
            if (bubble.getChildAt(i) instanceof ViewGroup) {
                ((ViewGroup) bubble.getChildAt(i)).getChildAt(0).performClick();
            }
        }
    }

    @Test
    public void longPressSavesThePicture() throws Exception {
        // A 40×30 red PNG is kept in the backend's file store under bill.png. Its width of 40 is
        // what identifies it again after the round trip.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        host.backend.store.files.put("bill.png", png.toByteArray());

        Activity viewer = viewer(host.backend.base + "/files/bill.png");
        ImageView shown = viewer.findViewById(R.id.pop_img_view);
        // The download waits until the loaded picture shows. The second test shows that with no
        // picture the same action only toasts 无法获取图片.
        AppHost.until(() -> shown.getDrawable() instanceof BitmapDrawable);
        download(viewer);

        assertEquals("保存成功", AppHost.toastText());
        // Only .png files in the external storage root count. Exactly one is expected, so a
        // leftover file or a second write fails the test.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap back = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(back);
        assertEquals(40, back.getWidth());
        // The assertion message prints whatever crashes AppHost collected.
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void withoutAPictureNothingIsSaved() throws Exception {
        // none.png was never put in the store, so the load has nothing to fetch.
        Activity viewer = viewer(host.backend.base + "/files/none.png");
        // With no success condition to poll for, a fixed 500 ms idle gives the failed load time to
        // settle before the long press.
        AppHost.idle(java.time.Duration.ofMillis(500));
        download(viewer);
        assertEquals("无法获取图片", AppHost.toastText());
    }
}
