/*
 * Shows a profit statement with three collapsible sections, income, profit and total profit, each
 * opened and closed by its own header button. initUI looks up the three content views once and
 * stores them, so onClick only flips their visibility. The back button leaves through
 * finishAfterTransition, which plays a shared-element exit transition when one was set up and
 * otherwise just finishes.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

public class ProfitsTableActivity extends BaseActivity implements View.OnClickListener {
    private InterceptTouchConstrainLayout profits_table_container;
    /**
     * These are the content views toggled by the three header buttons; initUI sets them, so it
     * must run before any click arrives.
     */
    private View profits_t_income_content,profits_t_profits_content,profits_t_p_total_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profits_table);
        initUI();
    }

    private void initUI() {
        profits_table_container = findViewById(R.id.profits_table_container);
        profits_table_container.setActivity(this);
        findViewById(R.id.profits_table_back).setOnClickListener(this);
        findViewById(R.id.profits_t_income).setOnClickListener(this);
        findViewById(R.id.profits_t_profits_btn).setOnClickListener(this);
        findViewById(R.id.profits_t_total_btn).setOnClickListener(this);
        profits_t_income_content = findViewById(R.id.profits_t_income_content);
        profits_t_profits_content = findViewById(R.id.profits_t_profits_content);
        profits_t_p_total_content = findViewById(R.id.profits_t_p_total_content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.profits_table_back:
                finishAfterTransition();
                break;
            //利润表 目录 部分
            case R.id.profits_t_income:
                // Only VISIBLE counts as open, so a section that starts GONE or INVISIBLE turns
                // visible on the first tap and hides on the second; GONE also frees the space the
                // section took.
                if (profits_t_income_content.getVisibility() == View.VISIBLE){
                    profits_t_income_content.setVisibility(View.GONE);
                }else {
                    profits_t_income_content.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.profits_t_profits_btn:
                if (profits_t_profits_content.getVisibility() == View.VISIBLE){
                    profits_t_profits_content.setVisibility(View.GONE);
                }else {
                    profits_t_profits_content.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.profits_t_total_btn:
                if (profits_t_p_total_content.getVisibility() == View.VISIBLE){
                    profits_t_p_total_content.setVisibility(View.GONE);
                }else {
                    profits_t_p_total_content.setVisibility(View.VISIBLE);
                }
                break;

        }
    }
}
