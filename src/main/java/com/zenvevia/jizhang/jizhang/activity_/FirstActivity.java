/*
 * Serves as the launch screen. When the app is opened through a VIEW intent, it captures the
 * file's local path. A background thread then waits one second and routes to the main screen or
 * the login screen by the saved login state. The path is stored in pdf_filePath during onCreate
 * before the thread starts, so the thread reads the finished value and forwards it to MainActivity
 * as the "pdf" extra. A permission callback can also set that path, and a server query can start
 * the same thread, both from the main thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.JxdUtils;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class FirstActivity extends BaseActivity  {

    /**
     * Request code compared in onRequestPermissionsResult to pick out this screen's permission
     * request.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;
    /**
     * 所需的全部权限
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Local path of the file passed in by a VIEW intent. It stays null on a normal launch, so
     * MainActivity then receives a null "pdf" extra.
     */
    private String pdf_filePath;
    private String TAG = "jyl_FirstActivity";
    // 启动页停留一秒后，按登录状态进入主页或登录页
    Thread thread = new Thread() {
        @Override
        public void run() {
            super.run();
            try {
                // Login state is read before the one-second pause, so a change made during the
                // pause is not seen.
                boolean loginState = SharedPreferenceUtils.getLoginState(FirstActivity.this);
                Log.d(TAG, "loginState: " + loginState);
                sleep(1000);
                if (loginState) {
                    Intent intent = new Intent(FirstActivity.this, MainActivity.class);
                    intent.putExtra("companyName", SharedPreferenceUtils.getCompanyName(FirstActivity.this));
                    intent.putExtra("pdf", pdf_filePath);
                    startActivity(intent);
                } else {
                    ActivityUtils.startActivity(FirstActivity.this, LoginActivity.class);
                }
                // Finishing removes the launch screen from the back stack, so Back from the next
                // screen does not return here.
                finish();
                thread.stop();
            } catch (Exception e) {
                // Any exception, including an interrupted sleep, is only printed; if it happens
                // before startActivity, neither screen is opened.
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_start_page);

        Intent intent = getIntent();
        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            // The decoded URI path is the default. File and content URIs replace it with
            // JxdUtils.getPath, and any other scheme keeps the decoded path.
            pdf_filePath = Uri.decode(uri.getEncodedPath());

            if (TextUtils.equals(uri.getScheme(), "file")) {
                pdf_filePath = JxdUtils.getPath(this, uri);
            } else if (TextUtils.equals(uri.getScheme(), "content")) {
                pdf_filePath = JxdUtils.getPath(this, uri);

            }

            Log.d(TAG, " first pdf_filePath: " + pdf_filePath);
            Log.d(TAG, "intent.getDataString(): " + intent.getDataString());
            Log.d(TAG, "uri.getEncodedPath(): " + uri.getEncodedPath());
        }
        // isAlive is checked so a thread that is already running is not started a second time.
        if (!thread.isAlive()) {
            thread.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                // AND-ing each result keeps the flag true only if every permission was granted; an
                // empty results array leaves it true.
                isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
            }
            if (isAllGranted) {
                Log.d(TAG, "初始化权限时 initScanPaperCamera");
                Intent intent = getIntent();
                String action = intent.getAction();
                if (Intent.ACTION_VIEW.equals(action)) {
                    Uri uri = intent.getData();
                    // Unlike onCreate, this re-reads the path from the decoded URI only, with no
                    // scheme-based lookup.
                    pdf_filePath = Uri.decode(uri.getEncodedPath());
                    Log.d(TAG, " first pdf_filePath: " + pdf_filePath);
                }
            } else {
                PopWindowUtils.CenterToast(this, "权限被拒绝,部分功能可能无法使用");
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void queryWhetherCreateTable() {
        // Sends the stored enterprise id, then uses the reply to choose between showing a dialog
        // and continuing to the routing thread.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.startBodyPost(this, map, "https://api.bookkeeping.example/manager/report-pastdetails/reportInitQuery", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                IsCreateTaxTableData isCreateTaxTableData = new MyOkhttpUtils_<IsCreateTaxTableData>().getGsonClass(response, IsCreateTaxTableData.class);
                // A reply that fails to parse or has no data returns here, so neither the dialog
                // nor the thread is started.
                if (isCreateTaxTableData == null || isCreateTaxTableData.getData() == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCreateTaxTableData.getCode() == 0) {
                            List<IsCreateTaxTableData.ReportStates> reportStates = isCreateTaxTableData.getData().getReportStates();
                            // The dialog appears only when report states exist, flag is "y" and
                            // checkStatus is "n". Every other code-0 reply goes straight on to
                            // routing.
                            if (reportStates != null && isCreateTaxTableData.getData().getFlag().equals("y") && isCreateTaxTableData.getData().getCheckStatus().equals("n")) {
                                showChooseOneBtnPost();
                            } else {
                                thread.start();
                            }

                        } else {
                            PopWindowUtils.CenterToast(FirstActivity.this, "请求失败");
                        }
                    }
                });
            }
        });
    }


    //申请弹窗测试
    private void showChooseOneBtnPost() {
        PopWindowUtils.showChooseOneBtnPost(this, this);
    }

}
