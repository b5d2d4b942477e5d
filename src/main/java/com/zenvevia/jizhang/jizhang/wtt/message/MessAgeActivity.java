/*
 * Activity that shows its layout, hands itself to the root InterceptTouchConstrainLayout, and
 * closes from its back button.
 */
package com.zenvevia.jizhang.jizhang.wtt.message;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

/**
 * 消息: opened from a SubmitAdapter row, without extras.
 */
public class MessAgeActivity extends AppCompatActivity {

    private InterceptTouchConstrainLayout message_age_contain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_age);
        initUI();
    }

    private void initUI() {
        message_age_contain = (InterceptTouchConstrainLayout) findViewById(R.id.message_age_contain);
        // The container gets this activity through setActivity.
        message_age_contain.setActivity(this);
        findViewById(R.id.message_age_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes the page and returns to the one below it in the back stack.
                finish();
            }
        });
    }
}
