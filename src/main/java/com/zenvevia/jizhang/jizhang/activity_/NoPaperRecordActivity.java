/*
 * Shows a static paperless-records layout whose only behavior is a back button that closes the
 * screen. initUI hands the activity to the container layout and wires the button to onClick.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

/**
 * 无纸化记录
 */

public class NoPaperRecordActivity extends BaseActivity implements View.OnClickListener {

    private InterceptTouchConstrainLayout no_pr_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_paper_record);
        initUI();
    }

    private void initUI() {
        /**
         * 布局整个页面
         */
        no_pr_container=findViewById(R.id.no_pr_container);
        no_pr_container.setActivity(this);

        findViewById(R.id.no_pr_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.no_pr_back:
                // Uses plain finish, unlike the screens here that close with
                // finishAfterTransition.
                finish();
                break;
        }
    }
}
