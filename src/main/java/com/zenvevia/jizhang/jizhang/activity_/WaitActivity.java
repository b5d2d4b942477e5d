/*
 * Shows the applying layout and passes this activity to its root InterceptTouchConstrainLayout,
 * the same setup the other screens here use for their containers.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

public class WaitActivity extends BaseActivity {

    private InterceptTouchConstrainLayout applying_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applying);

        initUI();
    }

    private void initUI() {
        applying_container = findViewById(R.id.applying_container);
        applying_container.setActivity(this);
    }
}
