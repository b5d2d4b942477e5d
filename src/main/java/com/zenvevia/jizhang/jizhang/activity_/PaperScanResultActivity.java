/*
 * Shows the scan-result layout and adds no behavior beyond what BaseActivity provides.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.zenvevia.jizhang.jizhang.R;

/**
 * 扫描识别结果
 */
public class PaperScanResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_scan_result);
    }
}
