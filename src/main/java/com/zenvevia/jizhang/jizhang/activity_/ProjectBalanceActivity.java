/*
 * Builds a four-tab bar for a project balance screen (opening balance, current period, year to
 * date and closing balance) and restyles tab text on selection: the selected tab turns blue and
 * the tab left behind turns black, both at size 13.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;

public class ProjectBalanceActivity extends BaseActivity  implements View.OnClickListener {
    private TabLayout project_b_tab;
    private String [] tab_String = {"期初余额","本期发生","本年累计","期末余额"};
    /**
     * Text size passed to TabUtils for both selected and unselected tabs.
     */
    public static final int tab_text_size = 13;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_balance);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.project_b_back).setOnClickListener(this);
        project_b_tab = (TabLayout) findViewById(R.id.project_b_tab);
        for (int i=0;i<tab_String.length;i++){
            project_b_tab.addTab(project_b_tab.newTab().setText(tab_String[i]));
        }
        // The listener is only added below, so the first tab, which TabLayout selects when it is
        // added, has to be styled here by hand.
        TabUtils.modifyTextView(project_b_tab.getTabAt(0),ProjectBalanceActivity.this,tab_String[0],tab_text_size,"#4C8AFC");
        project_b_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab positions match tab_String indexes because the tabs were added from that
                // array in order.
                TabUtils.modifyTextView(tab,ProjectBalanceActivity.this,tab_String[position],tab_text_size,"#4C8AFC");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.modifyTextViewUnSelect(tab,tab_text_size,"#000000");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
