/*
 * Takes a bill photo with the system camera and uploads it. onCreate fixes the photo's cache path
 * and starts the camera on a first creation only. onActivityResult uploads the file when the
 * camera reports success. The upload callback reports the outcome with a toast, sets the refresh
 * result code only when the response code is 0, and finishes. Every path ends in finish, so the
 * screen never stays open after the camera or the upload returns.
 */
package com.zenvevia.jizhang.jizhang.zxing_;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.BaseActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.bean_.UploadBill_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 拍票据: started for a result by the bills card (Main_2_StaggeredGridAdapter, extras bill_size
 * and isCreateTax) and by PiaoJuFragment (bill_size). It opens the system camera, uploads the
 * photo as a bill (bill/v1/upload-bill) and, once the upload succeeds, answers with
 * Main2ListVerticalActivity.PiaojuFragment_refresh_0 (10): MainActivity then opens the bills page
 * and Main2ListVerticalActivity refreshes it. Cancelled or failed: no result code is set.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "jyl_CaptureActivity";
    /**
     * Request code that onActivityResult matches to tell the camera's answer from any other
     * result.
     */
    private static final int CAPTURE_CAMERA_1 = 1;

    private InterceptTouchConstrainLayout capture_container;
    private TextView capture_state;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        capture_container = findViewById(R.id.capture_container);
        capture_container.setActivity(this);
        findViewById(R.id.capture_back).setOnClickListener(this);
        capture_state = findViewById(R.id.capture_state);
        // Built the same way on each creation, so a re-created activity uploads the file the
        // camera wrote; each capture overwrites the previous photo.
        photoFile = new File(new File(getCacheDir(), "capture"), "bill_photo.jpg");

        // After a re-creation the camera is already open or has answered.
        if (savedInstanceState == null) {
            startCamera();
        }
    }

    private void startCamera() {
        photoFile.getParentFile().mkdirs();
        // The authority must match a FileProvider declared for the app that covers the cache's
        // capture folder, or getUriForFile throws IllegalArgumentException; the write grant lets
        // the camera app save into this private file.
        Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".capture.fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAPTURE_CAMERA_1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE_CAMERA_1) {
            return;
        }
        // A cancelled capture finishes with no result set, so the caller receives RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        uploadBill();
    }

    /**
     * 上传拍好的票据
     */
    private void uploadBill() {
        capture_state.setText("正在上传…");
        Log.d(TAG, "uploadBill: " + photoFile.length());
        MyOkhttpUtils_.upLoadImage(this, "https://api.bookkeeping.example/voucher/bill/v1/upload-bill", photoFile, "qita", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "uploadBill onFailure: " + e.getMessage());
                // The upload callback runs off the main thread, so toasts and finish are posted to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.CenterFailToast(CaptureActivity.this);
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UploadBill_ result_ = new MyOkhttpUtils_<UploadBill_>().getGsonClass(response, UploadBill_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_ != null && result_.getCode() == 0) {
                            Toast.makeText(CaptureActivity.this, "发票上传成功", Toast.LENGTH_SHORT).show();
                            // Set before finish so the caller's onActivityResult sees it; a
                            // non-zero code shows the server's message instead and leaves no
                            // result.
                            setResult(Main2ListVerticalActivity.PiaojuFragment_refresh_0);
                        } else if (result_ != null) {
                            Toast.makeText(CaptureActivity.this, result_.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            // A null parse result gets the same generic failure popup as a network
                            // failure.
                            PopWindowUtils.CenterFailToast(CaptureActivity.this);
                        }
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_back:
                // Backing out skips the upload and sets no result.
                finish();
                break;
        }
    }
}
