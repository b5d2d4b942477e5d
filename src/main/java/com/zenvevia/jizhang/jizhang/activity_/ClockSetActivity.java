/*
 * Shows a list of clock-in settings, seeded with one placeholder entry, and an add button that
 * opens a bottom dialog of hour and minute wheels. onCreate runs initData before initUI because
 * the adapter is built on that list. showAddClockDialog builds zero-padded hour and minute label
 * lists once and hands them to twelve wheels, six for the clock-in time and six for the allowed
 * off-work time, each set up through initWheelView.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.wtt.view.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClockSetActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "dev_ClockSetActivity";
    public static final int ClockSetActivity_93 = 93;
    private List<String> list;
    private RecyclerAdapter clockSetAdapter;
    private RecyclerView clock_set_recycler;
    private InterceptTouchConstrainLayout clock_set_container;
    Calendar endDate;
    Calendar selectedDate;
    Calendar startDate;
    private TextView tv_five_meater;
    private TextView tv_meater;
    private TextView tv_thound_meater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_set);
        initData();
        initUI();
    }

    /**
     * The container receives this activity, and the recycler gets a fixed top gap above every row
     * before its adapter is attached.
     */
    private void initUI() {
        clock_set_container= (InterceptTouchConstrainLayout) findViewById(R.id.clock_set_container);
        clock_set_container.setActivity(this);
        findViewById(R.id.clock_set_back).setOnClickListener(this);
        findViewById(R.id.clock_set_add).setOnClickListener(this);
        clock_set_recycler = (RecyclerView) findViewById(R.id.clock_set_recycler);
        clock_set_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = (int) getResources().getDimension(R.dimen.x11);
            }
        });
        clockSetAdapter = new RecyclerAdapter(list, ClockSetActivity_93);
        clock_set_recycler.setAdapter(clockSetAdapter);
    }

    private void initData() {
        list = new ArrayList<>();
        // A single placeholder entry, so the list shows one row from the start.
        list.add("1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clock_set_back:
                finish();
                break;
            case R.id.clock_set_add:
                showAddClockDialog();
                break;
        }
    }
    TimePickerView pvCustomTime ;

    private void showAddClockDialog() {
        VerticalScrollConstrainLayout clockInSettingView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.dialog_clock_in_settings);
        // The dialog is handed back to its root layout so that layout can act on the dialog it
        // lives in.
        AlertDialog clockInSettingDialog = PopWindowUtils.createBottomNoGrayDialog(this, clockInSettingView);
        clockInSettingView.setAlertDialog(clockInSettingDialog);
        List<String> hourList = new ArrayList<>();
        // Produces 24 labels "00" to "23"; values below 10 get a leading zero, so 7 becomes "07"
        // while 12 stays "12".
        for(int i = 0; i < 24; i++){
            if(i < 10){
                hourList.add("0"+i);
            }else{
                hourList.add(""+i);
            }
        }
        List<String> minuteList = new ArrayList<>();
        // Produces 60 labels "00" to "59" with the same zero padding as the hours.
        for(int i = 0; i < 60; i++){
            if(i < 10){
                minuteList.add("0"+i);
            }else{
                minuteList.add(""+i);
            }
        }


        //打卡时间
        initWheelView(clockInSettingView,R.id.pop_clock_as_center_minute,minuteList);
        // Left, centre and right wheels share one label list, so each minute wheel shows the same
        // 60 values.
        initWheelView(clockInSettingView,R.id.pop_clock_as_left_minute,minuteList);
        initWheelView(clockInSettingView,R.id.pop_clock_as_right_minute,minuteList);
        initWheelView(clockInSettingView,R.id.pop_clock_as_center_hour,hourList);
        initWheelView(clockInSettingView,R.id.pop_clock_as_left_hour,hourList);
        initWheelView(clockInSettingView,R.id.pop_clock_as_right_hour,hourList);

        //允许下班时间
        initWheelView(clockInSettingView,R.id.pop_clock_as_center_off_minute,minuteList);
        // The off-work wheels reuse the same hour and minute lists as the clock-in wheels.
        initWheelView(clockInSettingView,R.id.pop_clock_as_left_off_minute,minuteList);
        initWheelView(clockInSettingView,R.id.pop_clock_as_right_off_minute,minuteList);
        initWheelView(clockInSettingView,R.id.pop_clock_as_center_off_hour,hourList);
        initWheelView(clockInSettingView,R.id.pop_clock_as_left_off_hour,hourList);
        initWheelView(clockInSettingView,R.id.pop_clock_as_right_off_hour,hourList);
    }

    /**
     * Fills the wheel with the given labels, selected at index 0 (the first label, "00"), and
     * links it to the dialog's root layout.
     */
    private void initWheelView(View rootView,int id,List<String> lists) {
       MyWheelView wheelView=  (MyWheelView) rootView.findViewById(id);
        wheelView.setDataWithSelectedItemIndex(lists,0);
        wheelView.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView view, List<String> data, int selectedItemIndex) {

            }
        });
        // rootView must be a VerticalScrollConstrainLayout, or this cast throws
        // ClassCastException.
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootView);
    }


}
