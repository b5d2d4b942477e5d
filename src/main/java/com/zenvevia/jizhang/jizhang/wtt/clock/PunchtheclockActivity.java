/*
 * Lets the user mark attendance personnel in a list and choose a punch address from a bottom
 * dialog. initUI builds six DataBean rows with getData, shows them through
 * AttendancePersonnelAdapter, and wires a select-all CheckBox to those rows; initData runs
 * afterwards and wires the same handlers again. Checking select-all marks every row, a user tap
 * that leaves it unchecked clears every row, and unticking a single row only unticks select-all.
 * The address button opens a dialog whose list holds two "1" entries.
 */
package com.zenvevia.jizhang.jizhang.wtt.clock;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.wtt.adapter.AttendancePersonnelAdapter;
import com.zenvevia.jizhang.jizhang.wtt.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

//添加考勤人员
public class PunchtheclockActivity extends AppCompatActivity {

    public static final int PunchtheclockActivity_pop_100 = 100;

    ListView lvTest;
    /**
     * Rows passed to the adapter; the listeners change isCheck on these objects and then call
     * notifyDataSetChanged so the list redraws.
     */
    private List<DataBean> list;
    private CheckBox cbQuanxuan;
    private AttendancePersonnelAdapter attendancePersonnelAdapter;
    /**
     * Last state reported by onCheckedChanged; the click listener reads it to tell a tap that
     * unchecked select-all from one that checked it.
     */
    private boolean ismChecked;
    private InterceptTouchConstrainLayout punch_contain;
    private TextView btn_choose_Punch_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchtheclock);
        // initUI must come first: initData uses cbQuanxuan, list and attendancePersonnelAdapter,
        // which are only assigned there.
        initUI();
        initData();
    }


    /**
     * A CompoundButton holds one checked-change listener and one click listener, so for cbQuanxuan
     * the handlers set here take the place of those set in initUI.
     */
    private void initData() {
        cbQuanxuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                ismChecked = b;
                // Only the checked direction touches rows: with six rows, checking select-all sets
                // all six isCheck flags to true. Becoming unchecked changes no row here, so
                // setChecked(false) from mycheck leaves the other rows as they are.
                if (b) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isCheck = true;
                        attendancePersonnelAdapter.notifyDataSetChanged();

                    }
                }

            }

        });
        cbQuanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On a user tap the box toggles and fires onCheckedChanged before this listener
                // runs, so ismChecked already holds the new state; when it is false, every row is
                // cleared. setChecked calls from code do not reach this listener.
                if (!ismChecked) {

                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isCheck = false;
                        attendancePersonnelAdapter.notifyDataSetChanged();

                    }
                }
            }
        });
        attendancePersonnelAdapter.setCheck(new AttendancePersonnelAdapter.Check() {
            @Override
            public void mycheck(int position, boolean myIsCheck) {
                // Records the row's new state, then unticks select-all if any row is unchecked. It
                // only ever clears the box; checking every row one by one does not tick it.
                list.get(position).isCheck = myIsCheck;

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck == false) {
                        cbQuanxuan.setChecked(false);
                    }
                }

            }
        });
    }

    private void initUI() {
        punch_contain = (InterceptTouchConstrainLayout) findViewById(R.id.punch_contain);
        punch_contain.setActivity(this);

        lvTest = (ListView) findViewById(R.id.lvTest);
        list = getData();
        attendancePersonnelAdapter = new AttendancePersonnelAdapter(this, list);
        lvTest.setAdapter(attendancePersonnelAdapter);
        cbQuanxuan = (CheckBox) findViewById(R.id.cbQuanxuan);
        cbQuanxuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                ismChecked = b;
                if (b) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isCheck = true;
                        attendancePersonnelAdapter.notifyDataSetChanged();

                    }
                }

            }

        });
        cbQuanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!ismChecked) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isCheck = false;

                        attendancePersonnelAdapter.notifyDataSetChanged();

                    }
                }
            }
        });
        attendancePersonnelAdapter.setCheck(new AttendancePersonnelAdapter.Check() {
            @Override
            public void mycheck(int position, boolean myIsCheck) {
                list.get(position).isCheck = myIsCheck;

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck == false) {
                        cbQuanxuan.setChecked(false);
                    }
                }

            }
        });

        // Each tap on the address button builds a new dialog and a new adapter.
        btn_choose_Punch_address = findViewById(R.id.btn_choose_Punch_address);
        btn_choose_Punch_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflates the address picker into the container, wraps it in a bottom dialog and
                // hands that dialog back to the container through setDialog.
                VerticalScrollConstrainLayout vp_contain = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(PunchtheclockActivity.this, R.layout.dialog_choosepunch_address);
                AlertDialog alertDialog = PopWindowUtils.createBottomNoGrayDialog(PunchtheclockActivity.this, vp_contain);
                vp_contain.setDialog(alertDialog);
                RecyclerView pop_choose_ads_recycler = vp_contain.findViewById(R.id.pop_choose_ads_recycler);
                // This local list shadows the personnel field, so the attendance rows are
                // untouched; it gives the picker two "1" entries.
                List<String> list=new ArrayList<String>();
                list.add("1");
                list.add("1");
                RecyclerAdapter choooseAdsAdapter= new RecyclerAdapter(list, 100);
                choooseAdsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {

                    }
                });
                pop_choose_ads_recycler.setAdapter(choooseAdsAdapter);

            }
        });



    }


    /**
     * Builds six rows titled 我的内容0 to 我的内容5; even indexes start unchecked and odd ones checked, so
     * rows 1, 3 and 5 start ticked.
     */
    private List<DataBean> getData() {

        List<DataBean> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            DataBean dataBean = new DataBean("", "", "");

            if (i % 2 == 0) {

                dataBean.isCheck = false;

            } else {

                dataBean.isCheck = true;

            }
            dataBean.title = "我的内容" + i;
            list.add(dataBean);

        }
        return list;
    }





}
