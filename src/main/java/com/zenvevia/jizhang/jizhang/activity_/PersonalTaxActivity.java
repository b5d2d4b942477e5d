/*
 * Shows one deduction section of a personal tax screen, chosen by the integer "position" extra
 * that initData reads before initUI runs. initUI needs that order because it uses the position to
 * pick which of six radio groups to make visible and listen to. A missing extra leaves -1, and
 * then only the back button is wired. The back button closes the screen through
 * finishAfterTransition.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zenvevia.jizhang.jizhang.R;

public class PersonalTaxActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
  private String child_edu_tips = "纳税人的子女处于学前教育阶段或者接受全日制学历教育的相关支出，按照每个子女每月1000元的标准定额扣除。\n" +
          "\\n" +
          "\\n" +
          "子女年满3岁至小学前处于学前教育阶段。学历教育包括义务教\n" +
          "育（小学、初中教育）、高中阶段教育（普通高中、中等职业、\n" +
          "技工教育）、高等教育（大学专科、大学本科、硕士研究生、博\n" +
          "士研究生教育）。\\n" +
          "\\n" +
          "父母可以选择由其中一方按扣除标准的100%扣除，也可以选择\n" +
          "由双方分别按扣除标准的50%扣除，具体扣除方式在一个纳税年\n" +
          "度内不能变更。";
    private RadioGroup ce_radiogroup;
    private EditText pension_rg_edit;
    /**
     * The position extra indexes this array, so the order here fixes which group each position
     * shows; valid positions are 0 to 5.
     */
    private int [] rg_radiogroup_ids = {R.id.ce_radiogroup,R.id.continue_edu_radiogroup,
            R.id.rend_radiogroup,R.id.loan_radiogroup,R.id.pension_radiogroup,R.id.medical_insurance_radiogroup};

    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_tax);
        initData();
        initUI();
    }

    private void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
    }

    private void initUI() {
        findViewById(R.id.personal_tax_back).setOnClickListener(this);
        // getIntExtra returns -1 when the extra is absent, so such a launch stops after wiring the
        // back button and leaves ce_radiogroup and pension_rg_edit null.
        if (position == -1) {
            return;
        }
        findViewById(rg_radiogroup_ids[position]).setVisibility(View.VISIBLE);
        ce_radiogroup = (RadioGroup) findViewById(rg_radiogroup_ids[position]);
        ce_radiogroup.setOnCheckedChangeListener(this);
        pension_rg_edit = findViewById(R.id.pension_rg_edit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.personal_tax_back:
                finishAfterTransition();
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i){
            default:
                break;
        }
    }

}
