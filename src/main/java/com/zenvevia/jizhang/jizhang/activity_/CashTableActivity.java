/*
 * Shows a cash table screen whose three sections each collapse and expand from their own button,
 * with a back button that finishes the activity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

public class CashTableActivity extends BaseActivity implements View.OnClickListener {
    private InterceptTouchConstrainLayout cash_table_container;
    private View cash_jingying_content;
    private View cash_tozi_content;
    private View cash_jizi_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_table);
        initUI();
    }

    private void initUI() {
        // setActivity links the container to this activity; what it does with it lies in
        // InterceptTouchConstrainLayout.
        cash_table_container = (InterceptTouchConstrainLayout) findViewById(R.id.cash_table_container);
        cash_table_container.setActivity(this);
        findViewById(R.id.cash_jingying_btn).setOnClickListener(this);
        findViewById(R.id.cash_touzi_btn).setOnClickListener(this);
        findViewById(R.id.cash_jizi_btn).setOnClickListener(this);
        findViewById(R.id.cash_table_back).setOnClickListener(this);
        cash_jingying_content = findViewById(R.id.cash_jingying_content);
        cash_tozi_content = findViewById(R.id.cash_tozi_content);
        cash_jizi_content = findViewById(R.id.cash_jizi_content);

    }

    /**
     * Each section button flips its own content between VISIBLE and GONE; cash_touzi_btn drives
     * cash_tozi_content, so the id spellings differ.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cash_table_back:
                finish();
                break;
            case R.id.cash_jingying_btn:
                // Any state other than VISIBLE, including INVISIBLE, counts as hidden and becomes
                // VISIBLE.
                if (cash_jingying_content.getVisibility() == View.VISIBLE) {
                    cash_jingying_content.setVisibility(View.GONE);
                } else {
                    cash_jingying_content.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cash_jizi_btn:
                if (cash_jizi_content.getVisibility() == View.VISIBLE) {
                    cash_jizi_content.setVisibility(View.GONE);
                } else {
                    cash_jizi_content.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cash_touzi_btn:
                if (cash_tozi_content.getVisibility() == View.VISIBLE) {
                    cash_tozi_content.setVisibility(View.GONE);
                } else {
                    cash_tozi_content.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
