/*
 * Shows the current company name: onCreate inflates the layout, then initUI binds the back button
 * and fills the company label from SharedPreferenceUtils. Back is the only click handled and
 * closes the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

/**
 * 交易中心: opened from the MainActivity drawer, without extras. Shows the current company.
 */
public class DealCenterActivity extends BaseActivity implements View.OnClickListener {

    private InterceptTouchConstrainLayout deal_center_container;
    private TextView deal_center_company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_center);
        initUI();
    }

    private void initUI() {
        deal_center_container = findViewById(R.id.deal_center_container);
        // The container is handed this activity before the views inside it are looked up.
        deal_center_container.setActivity(this);
        findViewById(R.id.deal_center_back).setOnClickListener(this);
        deal_center_company = findViewById(R.id.deal_center_company);
        // Read once during onCreate, so a company saved while this screen stays open is not shown
        // until the activity is created again.
        deal_center_company.setText(SharedPreferenceUtils.getCompanyName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deal_center_back:
                finish();
                break;
        }
    }
}
