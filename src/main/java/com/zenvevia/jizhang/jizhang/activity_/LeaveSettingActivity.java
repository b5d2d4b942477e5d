/*
 * An Android screen for building a list of leave types, each with a name and a salary status. The
 * four pay buttons set the shared `status` field and highlight the one chosen. The add button
 * reads the typed name and turns it and the current `status` into a `Holiday_.DataBean`. It
 * appends that bean to `holidayList`, the same list instance the `LeaveAdapter` shows, so every
 * change must be followed by a notify call. Because `status` starts at 0, an entry added before
 * any pay button is tapped gets status 0.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.LeaveAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.wtt.bean.Holiday_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaveSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Salary status for the next added entry, set to 0–3 by the pay button cases in onClick; the
     * initial 0 equals what `btn_all_money` selects.
     */
    private int status = 0;
    /**
     * Created once in onCreate and handed to `LeaveAdapter`; only mutated in place, never
     * reassigned, so the adapter keeps seeing the entries.
     */
    private List<Holiday_.DataBean> holidayList;
    private String enterpriseId;
    private String enterpriseEmployeeId;
    private RecyclerView recycler_leave;
    private LeaveAdapter leaveAdapter;
    private TextView btn_all_money;
    private TextView btn_half_of_monry;
    private TextView btn_no_money;
    private TextView btn_fixed_money;
    private  TextView btn_add_sick;
    private EditText edit_holiday_name;
    private String edit_holiday_name1;
    private View pop_modify_vacate;
    private AlertDialog modifyVacatePopWindow;
    private View view;
    private Dialog mCircularLoading;
    private Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavesetting);
        // Runs first so the buttons and edit field are bound before any click can reach onClick.
        initUI();
        recycler_leave = (RecyclerView) findViewById(R.id.recycler_leave);
        recycler_leave.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list must exist before the adapter is built, since the adapter is given this exact
        // instance.
        holidayList = new ArrayList<>();
        leaveAdapter = new LeaveAdapter(this, holidayList);
        recycler_leave.setAdapter(leaveAdapter);

       HashMap<String, String> map = new HashMap<>();
        map.put("companyId", SharedPreferenceUtils.getEnterpriseId(this));
    }

    private InterceptTouchConstrainLayout leave_container;

    private void initUI() {
        leave_container = findViewById(R.id.leave_container);
        leave_container.setActivity(this);
        // The back icon, the add button and the four pay buttons all share this activity's
        // onClick, which dispatches on view id.
        findViewById(R.id.icon_back).setOnClickListener(this);

        btn_all_money = findViewById(R.id.btn_all_money);
        btn_half_of_monry = findViewById(R.id.btn_half_of_monry);
        btn_no_money = findViewById(R.id.btn_no_money);
        btn_fixed_money = findViewById(R.id.btn_fixed_money);
        btn_add_sick = findViewById(R.id.btn_add_sick);
        edit_holiday_name = findViewById(R.id.edit_holiday_name);



        btn_add_sick.setOnClickListener(this);
        btn_all_money.setOnClickListener(this);
        btn_half_of_monry.setOnClickListener(this);
        btn_no_money.setOnClickListener(this);
        btn_fixed_money.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Each pay case gives its own button the blue stroke background and blue text and resets
        // the other three to white and black, so exactly one button looks selected after any pay
        // tap.
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_all_money:
                status = 0;
                btn_all_money.setBackgroundResource(R.drawable.shape_bg_blue_corner_stroke);
                btn_half_of_monry.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                btn_no_money.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                btn_fixed_money.setBackgroundResource(R.drawable.shape_bg_white_corner_4);

                btn_all_money.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_half_of_monry.setTextColor(Color.BLACK);
                btn_no_money.setTextColor(Color.BLACK);
                btn_fixed_money.setTextColor(Color.BLACK);
                break;
            case R.id.btn_half_of_monry:
                // Half-pay selection, status 1; same restyling pattern as the case above.
                status = 1;
                btn_half_of_monry.setBackgroundResource(R.drawable.shape_bg_blue_corner_stroke);
                btn_no_money.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                btn_fixed_money.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                btn_all_money.setBackgroundResource(R.drawable.shape_bg_white_corner_4);

                btn_half_of_monry.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_all_money.setTextColor(Color.BLACK);
                btn_no_money.setTextColor(Color.BLACK);
                btn_fixed_money.setTextColor(Color.BLACK);
                break;
            case R.id.btn_no_money:
                // No-pay selection, status 2.
                status = 2;
                btn_no_money.setBackgroundResource(R.drawable.shape_bg_blue_corner_stroke);
                btn_fixed_money.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                btn_half_of_monry.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                btn_all_money.setBackgroundResource(R.drawable.shape_bg_white_corner_4);

                btn_no_money.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_all_money.setTextColor(Color.BLACK);
                btn_half_of_monry.setTextColor(Color.BLACK);
                btn_fixed_money.setTextColor(Color.BLACK);
                break;
            case R.id.btn_fixed_money:
                // Fixed-pay selection, status 3.
                status = 3;
                btn_fixed_money.setBackgroundResource(R.drawable.shape_bg_blue_corner_stroke);
                btn_no_money.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                btn_half_of_monry.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                btn_all_money.setBackgroundResource(R.drawable.shape_bg_white_corner_4);

                btn_fixed_money.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_all_money.setTextColor(Color.BLACK);
                btn_half_of_monry.setTextColor(Color.BLACK);
                btn_no_money.setTextColor(Color.BLACK);
                break;

            case R.id.btn_add_sick:
                edit_holiday_name1 = edit_holiday_name.getText().toString();
                // An empty name shows a toast and returns before anything is added, so the list
                // and adapter stay untouched.
                if (TextUtils.isEmpty(edit_holiday_name1)){
                    Toast.makeText(this, "请先输入假日名称",Toast.LENGTH_LONG).show();
                    return;
                }
                // The entry takes whatever `status` holds now; for example, after tapping
                // `btn_no_money`, the entry gets salary status 2.
                Holiday_.DataBean holiday = new Holiday_.DataBean();
                holiday.setHolidayName(edit_holiday_name1);
                holiday.setSalaryStatus(status);
                // No duplicate check: adding the same name twice yields two entries.
                holidayList.add(holiday);
                leaveAdapter.notifyDataSetChanged();
                // Each successful add inflates a new view and dialog, overwriting the references
                // kept from any earlier add.
                pop_modify_vacate = PopWindowUtils.inflatePopView(this, R.layout.pop_modify_vacate);
                modifyVacatePopWindow = PopWindowUtils.createBottomDialog(this, pop_modify_vacate);




                break;
            default:
                break;
        }
    }
}
