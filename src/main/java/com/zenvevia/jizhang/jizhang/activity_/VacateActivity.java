/*
 * Leave-request screen with two popups. Tapping the reason text opens an apply popup anchored to
 * the container, and the post button opens a full-screen detail popup. Each popup view is inflated
 * once and reused, but a new window is created on every tap. The back key first tries to close the
 * apply popup and then the detail popup. It consumes the key when dismissPopWindow returns true,
 * and only otherwise falls through to the default back handling.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

public class VacateActivity extends BaseActivity implements View.OnClickListener{

    private View vacate_container, popApplyView, popVacateDetailView;
    private PopupWindow popWindow, popVacateDetailWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacate);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.vacate_reason_text).setOnClickListener(this);
        vacate_container = findViewById(R.id.vacate_container);
        findViewById(R.id.vacate_post).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.vacate_post:
                // The inflated detail view is cached in a field, so later taps reuse the same view
                // in a new window.
                if (popVacateDetailView == null) {
                    popVacateDetailView = PopWindowUtils.inflatePopView(VacateActivity.this, R.layout.pop_vacate_detail);
                }

                popVacateDetailWindow = PopWindowUtils.createFullScreenPopWindow(this, popVacateDetailView);

                break;
            case R.id.vacate_reason_text:

                if (popApplyView == null) {
                    popApplyView = PopWindowUtils.inflatePopView(VacateActivity.this, R.layout.pop_vacate_apply);
                }
                popWindow = PopWindowUtils.createPopWindow(this, popApplyView, vacate_container);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The apply popup is checked first. When both popups are open, one back press closes
            // only the apply popup.
            if (PopWindowUtils.dismissPopWindow(popWindow)) {
                return true;
            }
            if (PopWindowUtils.dismissPopWindow(popVacateDetailWindow)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
