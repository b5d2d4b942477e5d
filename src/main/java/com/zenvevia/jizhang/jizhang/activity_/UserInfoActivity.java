/*
 * Shows the signed-in user's saved details: onCreate inflates the layout, then initUI binds the
 * back button and three labels and fills each label from SharedPreferenceUtils. The labels are
 * filled once, and back is the only click handled.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

/**
 * 个人信息: opened from the MainActivity drawer, without extras. Shows the signed-in user's
 * name, phone and company as saved at login.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private InterceptTouchConstrainLayout user_info_container;
    private TextView user_info_name, user_info_phone, user_info_company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initUI();
    }

    private void initUI() {
        user_info_container = findViewById(R.id.user_info_container);
        // The container receives this activity before the labels are looked up.
        user_info_container.setActivity(this);
        findViewById(R.id.user_info_back).setOnClickListener(this);
        user_info_name = findViewById(R.id.user_info_name);
        user_info_phone = findViewById(R.id.user_info_phone);
        user_info_company = findViewById(R.id.user_info_company);
        // Name, phone and company are read one after another from preferences during onCreate;
        // none of them is refreshed later, so changes saved elsewhere appear only after the
        // activity is created again.
        user_info_name.setText(SharedPreferenceUtils.getUserName(this));
        user_info_phone.setText(SharedPreferenceUtils.getUserPhone(this));
        user_info_company.setText(SharedPreferenceUtils.getCompanyName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_back:
                // Back closes this screen and returns to the caller without a result.
                finish();
                break;
        }
    }
}
