/*
 * Shows a static post-tax screen; its only action is the back button, which closes it with finish,
 * and its root layout is given this activity through setActivity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

public class PostTaxActivity extends BaseActivity implements View.OnClickListener {
private InterceptTouchConstrainLayout post_tax_container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_tax);
        initUI();
    }

    private void initUI() {
        post_tax_container = findViewById(R.id.post_tax_container);
        post_tax_container.setActivity(this);
        findViewById(R.id.post_tax_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.post_tax_back:
                // finish closes the screen at once, without the exit transition that
                // finishAfterTransition would play.
                finish();
                break;
        }
    }
}
