package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;
import java.util.ArrayList;
import java.util.List;

public class AddWorkerByHandActivity extends BaseActivity implements View.OnClickListener {
    private WorkerInfo_ workerInfo_;
    private InterceptTouchConstrainLayout add_worker_byhand_container;
    private boolean isDismissed;
    private boolean isModify;
    private boolean is_modify_manager;
    private boolean isAddWorker;
    private String TAG = "jyl_AddWorkerByHandActivity";

    private TextView add_worker_top;
    private boolean isJoin;
    private boolean isUser;
    private TextView add_byhand_one_pic;
    private TextView add_byhand_position_name_pic;
    private EditText add_byhand_chinaname;
    private TextView add_byhand_position_state;
    private EditText add_byhand_name;
    private EditText add_byhand_phone;
    private SafeKeyboard safeKeyboard;
    private EditText add_byhand_position_name;
    private TextView add_byhand_department;
    private TextView add_byhand_education;
    private EditText add_byhand_school;
    private TextView add_byhand_idcard;
    private TextView add_byhand_hukou;
    private TextView add_byhand_identify;
    private EditText add_byhand_id_num;
    private TextView add_byhand_huji;
    private TextView add_byhand_jobtime;
    private TextView add_byhand_agreement_type;
    private String investSelectItem;

    private View add_byhand_department_group;


    /**
     * The chosen text is kept in investSelectItem and replaced on every selection change. The
     * wheel starts at index 0.
     */
    private void initWheelView(View rootView, int id, List<String> lists) {
        MyWheelView wheelView = (MyWheelView) rootView.findViewById(id);
        wheelView.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                investSelectItem = data.get(position);
            }
        });
        wheelView.setDataWithSelectedItemIndex(lists, 0);
        // rootView must be a VerticalScrollConstrainLayout, otherwise this cast throws
        // ClassCastException.
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootView);
    }

    /**
     * Unlike the first overload, this one attaches the caller's listener only after the data and
     * the index-0 selection are already set.
     */
    private void initWheelView(View rootView, int id, List<String> lists, IWheelViewSelectedListener iWheelViewSelectedListener) {
        MyWheelView wheelView = (MyWheelView) rootView.findViewById(id);
        wheelView.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheelView.setDataWithSelectedItemIndex(lists, 0);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootView);
        wheelView.setWheelViewSelectedListener(iWheelViewSelectedListener);
    }

    /**
     * This variant takes an existing wheel and preselects select_index instead of 0. Here the
     * listener is attached before the data.
     */
    private void initWheelView(int select_index, View rootView, MyWheelView wheelView, List<String> lists, IWheelViewSelectedListener iWheelViewSelectedListener) {
        wheelView.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(iWheelViewSelectedListener);
        wheelView.setDataWithSelectedItemIndex(lists, select_index);
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootView);
    }

    private void initMinuMoney(TextView textview) {
        // In user mode the picker never opens, so the field cannot be changed.
        if (isUser)
            return;
        // Each tap builds a new bottom dialog and binds it to its layout. The layout is given the
        // dialog to hold.
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("是");
        ctypeList.add("否");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is closed first, then the chosen text is shown, then the worker
                // record is updated.
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                // Index 0 is "是" and stores 1, and index 1 is "否" and stores -1. The list order
                // therefore fixes the saved flag.
                if (position == 0)
                    workerInfo_.setIsDeductionCost(1);
                else
                    workerInfo_.setIsDeductionCost(-1);

            }
        });
    }

    private void initAlone(TextView textview) {
        if (isUser)
            return;
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("是");
        ctypeList.add("否");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                // This stores only the lonely-old flag and has no extra group to show.
                showOrHideLonely(position);
            }
        });
    }

    private void initMartyr(TextView textview) {
        if (isUser)
            return;
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("是");
        ctypeList.add("否");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                // "是" stores 1 and reveals the martyr details group. "否" stores -1 and hides that
                // group.
                if (position == 0) {
                    workerInfo_.setIsMartyrFamily(1);
                    PopWindowUtils.setVisibilityVisible(getWindow().getDecorView(), R.id.aw_martyr_group);
                } else {
                    workerInfo_.setIsMartyrFamily(-1);
                    PopWindowUtils.setVisibilityGone(getWindow().getDecorView(), R.id.aw_martyr_group);
                }
            }
        });
    }

    private void initDeform(TextView textview) {
        if (isUser)
            return;
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("是");
        ctypeList.add("否");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                // The disability answer also controls whether the disability number group is
                // visible.
                showOrHideDeform(position, R.id.ab_deform_num_group);
            }
        });
    }

    /**
     * Index 0 sets the disability flag to 1 and shows layoutid. Any other index sets -1 and hides
     * it.
     */
    private void showOrHideDeform(int position, int layoutid) {
        if (position == 0) {
            workerInfo_.setIsDisability(1);
            PopWindowUtils.setVisibilityVisible(getWindow().getDecorView(), layoutid);
        } else {
            workerInfo_.setIsDisability(-1);
            PopWindowUtils.setVisibilityGone(getWindow().getDecorView(), layoutid);
        }
    }

    /**
     * Index 0 stores 1 and any other index stores -1. No view changes here.
     */
    private void showOrHideLonely(int position) {
        if (position == 0) {
            workerInfo_.setIsLonelyOld(1);
        } else {
            workerInfo_.setIsLonelyOld(-1);
        }

    }

    /**
     * This uses the same 1/-1 rule as the martyr picker. The caller chooses which group to toggle
     * through layoutid.
     */
    private void showOrHideMarytyr(int position, int layoutid) {
        if (position == 0) {
            workerInfo_.setIsMartyrFamily(1);
            PopWindowUtils.setVisibilityVisible(getWindow().getDecorView(), layoutid);
        } else {
            workerInfo_.setIsMartyrFamily(-1);
            PopWindowUtils.setVisibilityGone(getWindow().getDecorView(), layoutid);
        }
    }

    private void initOtherCType(TextView textview) {
        if (isUser)
            return;
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        // The order of this list is the stored card type. For example, "外国护照" at position 4 is
        // saved as 5, so inserting or reordering entries changes the saved values.
        ctypeList.add("外国人永久居留身份证");
        ctypeList.add("外国人工作许可证(A类)");
        ctypeList.add("外国人工作许可证(B类)");
        ctypeList.add("外国人工作许可证(C类)");
        ctypeList.add("外国护照");

        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                // The chosen label is shown in the row that was tapped.
                textview.setText(ctypeList.get(position));
                // card types are numbered from 1 in list order
                workerInfo_.setOtherCardType(position + 1);

            }
        });
    }

    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    /**
     * This reads every mode flag from the intent and builds workerInfo_. initUI reads both, so
     * this must run before it.
     */
    private void initData() {
        Intent intent = getIntent();
        isModify = intent.getBooleanExtra("modify", false);
        is_modify_manager = intent.getBooleanExtra("modify_manager", false);
        isJoin = intent.getBooleanExtra("isJoin", false);
        isAddWorker = intent.getBooleanExtra("add_worker", false);
        isUser = intent.getBooleanExtra("isUser", false);
        isDismissed = intent.getBooleanExtra("isDismissed", false);

        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        // In add-worker mode the join group and the delete button are active, and the
        // position-state row is swapped for the d1 row.
        if (isAddWorker) {
            findViewById(R.id.add_byhand_join_group).setVisibility(View.VISIBLE);
            TextView add_byhand_agree_join = (TextView) findViewById(R.id.add_byhand_agree_join);
            add_byhand_agree_join.setOnClickListener(this);
            add_byhand_agree_join.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            findViewById(R.id.add_byhand_delete).setOnClickListener(this);
            findViewById(R.id.add_byhand_position_state_group).setVisibility(View.GONE);
            findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.VISIBLE);
        }

        // Both edit modes rebuild the worker from the "json" extra. Gson returns null for a null
        // string, and initUI then dereferences workerInfo_, so that extra must be present.
        if (isModify || is_modify_manager) {
            String worker_json = intent.getStringExtra("json");
            Log.d(TAG, "worker_json: " + worker_json);
            workerInfo_ = new Gson().fromJson(worker_json, WorkerInfo_.class);
        } else {
            // A dismissed worker is also restored from the "json" extra rather than started fresh.
            if (isDismissed) {
                String worker_json = intent.getStringExtra("json");
                workerInfo_ = new Gson().fromJson(worker_json, WorkerInfo_.class);
            } else {
                // A brand-new worker starts with an empty base-salary object and id type 1.
                workerInfo_ = new WorkerInfo_();
                workerInfo_.setEnterpriseEmployeeBaseSalary(new WorkerInfo_.EnterpriseEmployeeBaseSalary());
                workerInfo_.setIdType(1);
            }

        }

    }

    private void initUI() {
        // Only isModify decides this branch. In that case getIsAdmin() must be non-null, because
        // equals is called on it directly. Admins get the d1 row and non-admins get the
        // position-state group.
        if (isModify || isModify) {
            // This compares against the string "1", not a number, so the admin flag must arrive as
            // text.
            if (workerInfo_.getIsAdmin().equals("1")) {
                findViewById(R.id.add_byhand_position_state_group).setVisibility(View.GONE);
                findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.add_byhand_position_state_group).setVisibility(View.VISIBLE);
                findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.GONE);
            }
        } else {
            // In user mode the position-state group is shown and d1 is left as it is. In every
            // other non-edit mode the two are swapped the other way.
            if (isUser) {
                findViewById(R.id.add_byhand_position_state_group).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.add_byhand_position_state_group).setVisibility(View.GONE);
                findViewById(R.id.add_byhand_position_state_d1).setVisibility(View.VISIBLE);
            }
        }

        add_byhand_identify = (TextView) findViewById(R.id.add_byhand_identify);
        TextViewUtils_.setTextNotEmpty(add_byhand_identify, DataTagUtils_.getWorkerIdentifyText(workerInfo_.getIdentity()));
        add_byhand_identify.setOnClickListener(this);
        add_byhand_id_num = (EditText) findViewById(R.id.add_byhand_id_num);
        add_byhand_huji = (TextView) findViewById(R.id.add_byhand_huji);
        add_byhand_huji.setOnClickListener(this);
        add_byhand_hukou = (TextView) findViewById(R.id.add_byhand_hukou);
        add_byhand_chinaname = (EditText) findViewById(R.id.add_byhand_chinaname);
        add_byhand_hukou.setOnClickListener(this);
        add_byhand_jobtime = (TextView) findViewById(R.id.add_byhand_jobtime);
        add_byhand_department_group = findViewById(R.id.add_byhand_department_group);
        add_byhand_jobtime.setOnClickListener(this);
        add_byhand_agreement_type = (TextView) findViewById(R.id.add_byhand_agreement_type);
        add_byhand_agreement_type.setOnClickListener(this);
        add_byhand_position_name_pic = (TextView) findViewById(R.id.add_byhand_position_name_pic);
        add_byhand_position_name_pic.setOnClickListener(this);

        add_byhand_one_pic = (TextView) findViewById(R.id.add_byhand_one_pic);
        add_byhand_one_pic.setOnClickListener(this);
        add_byhand_position_state = (TextView) findViewById(R.id.add_byhand_position_state);
        add_byhand_position_state.setOnClickListener(this);
        add_worker_byhand_container = (InterceptTouchConstrainLayout) findViewById(R.id.add_worker_byhand_container);
        add_worker_byhand_container.setActivity(this);
        add_byhand_name = (EditText) findViewById(R.id.add_byhand_name);
        add_byhand_phone = (EditText) findViewById(R.id.add_byhand_phone);
        // An admin or a worker whose mobile is already set gets a phone field that cannot take
        // focus and is dimmed to half opacity. TextUtils.isEmpty treats both null and "" as unset.
        if (workerInfo_ != null && workerInfo_.getIsAdmin() != null) {
            if (workerInfo_.getIsAdmin().equals("1")) {
                add_byhand_phone.setFocusable(false);
                add_byhand_phone.setAlpha(0.5f);
            }
        }
        if (!TextUtils.isEmpty(workerInfo_.getMobile())) {
            add_byhand_phone.setFocusable(false);
            add_byhand_phone.setAlpha(0.5f);
        }
        LinearLayout keyboardContainer = (LinearLayout) findViewById(R.id.keyboardPlace);
        safeKeyboard = new SafeKeyboard(this, keyboardContainer, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, add_worker_byhand_container, add_worker_byhand_container, new SafeKeyboard.GetKeyListener() {
            @Override
            public void getKey(int keyCode) {
                // key code -6 closes the keyboard
                if (keyCode == -6) {
                    safeKeyboard.hideKeyboard();
                }
            }
        });
        // Only the phone field is bound to the in-app keyboard.
        safeKeyboard.putEditText(add_byhand_phone);
        add_byhand_position_name = (EditText) findViewById(R.id.add_byhand_position_name);
        add_byhand_department = (TextView) findViewById(R.id.add_byhand_department);
        add_byhand_education = (TextView) findViewById(R.id.add_byhand_education);
        add_byhand_school = (EditText) findViewById(R.id.add_byhand_school);
        add_worker_top = (TextView) findViewById(R.id.add_worker_top);
        // Both edit modes load the full record using the worker's user id and enterprise id.
        if (is_modify_manager || isModify) {
            if (workerInfo_ != null) {
                initWorkerData(workerInfo_.getUserId(), workerInfo_.getEnterpriseId());
            }

        }
        // In join mode the header changes to "完善个人信息" and the department row is hidden.
        if (isJoin) {
            add_worker_top.setText("完善个人信息");
            add_byhand_department_group.setVisibility(View.GONE);
        }
        findViewById(R.id.add_byhand_education).setOnClickListener(this);
        findViewById(R.id.add_byhand_next).setOnClickListener(this);
        add_byhand_idcard = (TextView) findViewById(R.id.add_byhand_idcard);
        add_byhand_idcard.setOnClickListener(this);
        findViewById(R.id.add_byhand_back).setOnClickListener(this);
        findViewById(R.id.add_byhand_department).setOnClickListener(this);
    }

}
