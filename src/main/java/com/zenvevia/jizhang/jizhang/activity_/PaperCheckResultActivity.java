/*
 * Reads an image file whose path comes in the intent, sends it base64-encoded to a remote OCR
 * endpoint, and shows the recognized amount and voucher type. onCreate only binds the views.
 * onResume reads the path, binds the views again and starts the request, so every return to this
 * screen sends a new recognition request. OcrTextUtils parses the response on the callback thread,
 * and only the two setText calls run on the main thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.BaiduOcr_;
import com.zenvevia.jizhang.jizhang.bean_.OcrWords;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.OcrTextUtils;
import com.zenvevia.jizhang.jizhang.utils_.baidu_Utils.FileUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 凭证识别结果
 */

public class PaperCheckResultActivity extends BaseActivity {

    private String TAG = "jyl_PaperCheckResultActivity";
    private String path;
    private TextView paper_check_total_t;
    private TextView papercheck_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_check_result);

        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 接收数据
         * 初始化控件
         * 开始检测
         */
        initData();
        initUI();
        startCheckPaper();

    }

    private void startCheckPaper() {
        /**
         * 传入base64位凭证
         */
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "YOUR_BAIDU_OCR_ACCESS_TOKEN");
        try {
            byte[] imgData =
                    FileUtil.readFileByBytes(path);
            String imgV =
                    Base64.encodeToString(imgData, Base64.DEFAULT);
            map.put("image", imgV);
        } catch (Exception e) {
            // If the file cannot be read, nothing is sent and the text views keep their current
            // text.
            Log.e(TAG, "startCheckPaper: read image failed, path=" + path, e);
            return;
        }
        MyOkhttpUtils_.start_header_urlencoded(map, "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the screen shows no message.
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.d(TAG, "onResponse: " + res);
                BaiduOcr_ baiduOcr_ = new Gson().fromJson(res, BaiduOcr_.class);
                // A body that parses to null or has no words_result stops here without touching
                // the views.
                if (baiduOcr_ == null || baiduOcr_.getWords_result() == null) return;
                List<OcrWords> words_result = baiduOcr_.getWords_result();
                //解析文字
                final String money = OcrTextUtils.getMoney(words_result);
                final String paperType = OcrTextUtils.getPaperType(words_result);

                upLoadPaper();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        paper_check_total_t.setText(money);
                        papercheck_top.setText(paperType);
                    }
                });

            }
        });
    }

    /**
     * 上传凭证（待实现）
     */
    private void upLoadPaper() {

    }

    private void initData() {
        path = getIntent().getStringExtra("path");
    }

    private void initUI() {
        /**
         * 初始化控件
         */
        paper_check_total_t = findViewById(R.id.paper_check_total_t);
        papercheck_top = findViewById(R.id.papercheck_top);
    }
}
