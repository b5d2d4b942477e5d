/*
 * Shows the company name that an invited worker needs: onCreate inflates the layout, then initUI
 * binds the back button and sets the company label from SharedPreferenceUtils. Back is the only
 * click handled and finishes the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

/**
 * 邀请员工: opened from RosterActivity's add-member popup, without extras. Shows the company
 * name that a new worker searches for when applying to join.
 */
public class InviteWorkerActivity extends BaseActivity implements View.OnClickListener {

    private InterceptTouchConstrainLayout invite_worker_container;
    private TextView invite_worker_company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_worker);
        initUI();
    }

    private void initUI() {
        invite_worker_container = findViewById(R.id.invite_worker_container);
        // The container is given this activity first, before the back button and label are bound.
        invite_worker_container.setActivity(this);
        findViewById(R.id.invite_worker_back).setOnClickListener(this);
        invite_worker_company = findViewById(R.id.invite_worker_company);
        // The value is read only here, once per creation, so the label keeps it until the activity
        // is recreated.
        invite_worker_company.setText(SharedPreferenceUtils.getCompanyName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_worker_back:
                finish();
                break;
        }
    }
}
