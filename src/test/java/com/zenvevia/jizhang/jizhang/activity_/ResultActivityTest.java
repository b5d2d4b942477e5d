/*
 * Tests the request detail screen that 张三 reaches from his records, using the Approvals fixture,
 * which builds a company, creates requests and shares its AppHost. Each test first calls
 * company.request so that the request exists, then calls fromRecords, which signs in, goes from
 * the message list to records and then to the detail screen. Album and camera results are sent
 * back through the activity shadow with a red JPEG, and shown waits until Glide has drawn red
 * pixels. The payment tests edit the request's workflowList in place before the screen loads it,
 * then poll steps(request) and the toasts.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.activity_.Approvals.dialog;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.find;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.steps;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.tap;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.tapText;
import static com.zenvevia.jizhang.jizhang.activity_.Approvals.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request of 张三 opened from his records (ResultActivity): a photo for its discussion, paying it. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * The fixture owns the host, so the field below reuses it rather than making a second one.
     */
    private final Approvals company = new Approvals();
    private final AppHost host = company.host;

    /** 张三 signs in and opens the request from messages → my records, as the home's card leads there. */
    private Activity fromRecords() throws Exception {
        company.signIn(company.zhang);
        Activity page = host.open(new Intent(AppHost.app(), Main2ListVerticalActivity.class).putExtra("position", 0));
        // Waits for the one message card before tapping records.
        AppHost.until(() -> ((RecyclerView) page.findViewById(R.id.message_recycler)).getAdapter().getItemCount() == 1);
        tap(page.findViewById(R.id.message_record));
        Activity records = host.follow(Duration.ofSeconds(5));
        RecyclerView rows = records.findViewById(R.id.record_recycler);
        // The records list loads asynchronously, so it must show one row before a tap.
        AppHost.until(() -> rows.getAdapter().getItemCount() == 1);
        // laidOut gives the rows children, so tapText can find 张三's row.
        tapText(AppHost.laidOut(rows), "张三");
        Activity detail = host.follow(Duration.ofSeconds(5));
        // The detail screen is only used once it shows the count of two bills.
        AppHost.until(() -> text(detail, R.id.result_content_num).equals("票据2张"));
        return detail;
    }

    /** The picture the image view shows, once Glide has put it there. */
    private static Bitmap shown(Activity detail, int id) throws InterruptedException {
        ImageView image = detail.findViewById(id);
        // Waits until Glide's result replaces any placeholder: a bitmap whose first pixel has red
        // above 200 can only come from the red photo.
        AppHost.until(() -> image.getDrawable() instanceof BitmapDrawable && Color.red(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0)) > 200);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static byte[] redPhoto() {
        // A 300 by 200 frame, so the square crop checked later is 200 by 200, the shorter side.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    @Test
    public void aPhotoFromTheAlbumOrTheCameraIsCroppedAndShownUnderTheRequest() throws Exception {
        company.request(company.li, "出差北京");
        Activity detail = fromRecords();
        tap(detail.findViewById(R.id.result_input_add_btn));
        assertTrue(detail.findViewById(R.id.result_pic_container).isShown());

        tap(detail.findViewById(R.id.result_choose_picture_btn));
        // Without storage permission the album is refused with a toast and nothing is started.
        assertEquals("没有查看相册的权限", AppHost.toastText());
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tap(detail.findViewById(R.id.result_choose_picture_btn));
        ShadowActivity.IntentForResult album = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The picked photo is written into the activity's cache so that its file URI can be read.
        File photo = new File(detail.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(redPhoto());
        }
        // Delivers the album result for the same intent the screen started.
        shadowOf(detail).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shown(detail, R.id.result_choose_img);
        // Each photo that is cropped adds one file under pictures: 1 after the album, 2 after the
        // camera.
        File[] cropped = new File(detail.getCacheDir(), "pictures").listFiles();
        assertEquals(1, cropped.length);
        Bitmap square = BitmapFactory.decodeFile(cropped[0].getPath());
        assertEquals(List.of(200, 200), List.of(square.getWidth(), square.getHeight()));

        tap(detail.findViewById(R.id.result_camera_btn));
        ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent must name the URI the photo should be written to.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // The camera app writes its photo where it was asked to.
        shadowOf(detail.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(redPhoto()));
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        shown(detail, R.id.result_camera_img);
        assertEquals(2, new File(detail.getCacheDir(), "pictures").listFiles().length);
        assertTrue(!detail.isFinishing());
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());
    }

    @Test
    public void theRequestShowsItsAmountsAndItsCardOpensIt() throws Exception {
        Map<String, Object> request = company.request(company.li, "出差北京");
        Activity detail = fromRecords();
        // The total 19.80 must appear in the voucher pager before the bill row is tapped.
        AppHost.until(() -> find(detail.findViewById(R.id.result_voucher_viewpager), "¥19.80") != null);
        // The first bill row opens a dialog showing that bill's amount, 12.50.
        tap(((RecyclerView) AppHost.laidOut(detail.findViewById(R.id.result_content_paper_recycler))).getChildAt(0));
        assertEquals("12.50", ((android.widget.EditText) dialog().findViewById(R.id.paper_info_num)).getText().toString());
        dialog().findViewById(R.id.paper_info_back).performClick();
        // Tapping the request card opens BaoXiaoActivity for the same workflowId.
        tap(detail.findViewById(R.id.result_apply_r_content));
        Activity opened = host.follow(Duration.ofSeconds(5));
        assertTrue(opened instanceof BaoXiaoActivity);
        AppHost.until(() -> text(opened, R.id.baoxiao_paper_nums).equals("票据2张"));
        assertEquals("¥19.80", text(opened, R.id.baoxiao_money_text));
        assertEquals(request.get("workflowId"), opened.getIntent().getStringExtra("workflowId"));
    }

    /** 李四 approved 张三's request and chose 张三 (the admin) to pay it. */
    private Map<String, Object> waitingForZhangsPayment() {
        Map<String, Object> request = company.request(company.li, "出差北京");
        // Edits are made on the live step list that the backend serves, so the screen sees them
        // when it loads.
        List<Map<String, Object>> steps = (List<Map<String, Object>>) request.get("workflowList");
        // Marks the second step with type 4 and clears its remark and reject reason.
        steps.get(1).putAll(Map.of("type", 4, "remark", "", "rejectReason", ""));
        // The payment step copies 张三's own step, so 张三 is the approver, and then takes type 5.
        Map<String, Object> pay = new LinkedHashMap<>(steps.get(0));
        pay.put("type", 5);
        steps.add(pay);
        return request;
    }

    @Test
    public void thePayerPaysByWeChatFromTheOtherMeansList() throws Exception {
        Map<String, Object> request = waitingForZhangsPayment();
        Activity detail = fromRecords();
        // The hint asks for the payment method, which shows the screen is in its payer state.
        assertEquals("请确认交易方式", ((android.widget.EditText) detail.findViewById(R.id.result_edit)).getHint().toString());
        tap(detail.findViewById(R.id.message_pay_others));
        AppHost.until(() -> find(dialog(), "微信") != null);
        tapText(dialog(), "微信");
        // Polls until the step string reaches the expected value after the payment is submitted.
        AppHost.until(() -> steps(request).equals("146"));
        // Choosing the WeChat entry must record payType 12.
        assertEquals(12, request.get("payType"));
        AppHost.until(() -> "提交成功".equals(AppHost.toastText()));
    }

    @Test
    public void thePayerRefusesThePaymentWithTheReasonTypedInTheDiscussion() throws Exception {
        Map<String, Object> request = waitingForZhangsPayment();
        Activity detail = fromRecords();
        tap(detail.findViewById(R.id.message_pay_reject));
        // Refusing with an empty discussion field gives a toast and sends nothing.
        assertEquals("驳回原因未填写", AppHost.toastText());
        AppHost.type(detail, R.id.result_edit, "金额不符");
        tap(detail.findViewById(R.id.message_pay_reject));
        AppHost.until(() -> steps(request).equals("147"));
        AppHost.until(() -> "驳回成功".equals(AppHost.toastText()));
        // The typed reason appears in the flow list, followed by the reject label.
        AppHost.until(() -> find(detail.findViewById(R.id.result_workflow_recycler), "金额不符 驳回") != null);
    }
}
