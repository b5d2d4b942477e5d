/*
 * Shows one voucher's number: onCreate inflates the layout, then initUI binds the back button and
 * the number label and fills the label from the launching intent's "position" extra. Back is the
 * only click handled, and it finishes the activity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

/**
 * 凭证详情: opened from a row of AccoutingVoucherActivity with the row's "position".
 */
public class CertificateDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * RecyclerAdapter tag of this screen (handle_step_item rows); one past AccoutingVoucherActivity_tag.
     */
    public static int CertificateDetailActivity_tag = 16;

    private InterceptTouchConstrainLayout certificate_detail_container;
    private TextView certificate_detail_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_detail);
        initUI();
    }

    private void initUI() {
        certificate_detail_container = findViewById(R.id.certificate_detail_container);
        // The container gets this activity before anything else is wired; what it does with it is
        // decided inside InterceptTouchConstrainLayout.
        certificate_detail_container.setActivity(this);
        findViewById(R.id.certificate_detail_back).setOnClickListener(this);
        certificate_detail_num = findViewById(R.id.certificate_detail_num);
        // 列表从0开始，凭证号从1开始
        int position = getIntent().getIntExtra("position", 0);
        certificate_detail_num.setText(String.valueOf(position + 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certificate_detail_back:
                // Finishing returns to whichever screen started this one, with no result set.
                finish();
                break;
        }
    }
}
