/*
 * Builds year, month and day wheel pickers inside a bottom pop view and keeps the picked values as
 * strings in year, month and day. Each init method fills one MyWheelView with labels, a maximum
 * text size, a listener and the scroll container that holds it. showChooseYearMonth wires the
 * three wheels together so that a month change reloads the day wheel with that month's day count,
 * then wraps the view in a dialog.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;

import java.util.ArrayList;
import java.util.List;

public class MyWheelUtils {
    private AlertDialog chooseTimeDialog;
    /**
     * Current picks as text; day stays null until the day wheel reports a choice.
     */
    String year =null;
    String month = null;
    String day = null;
    /**
     * Filled by initDaysList and handed out by getDaysByYearMonth as these same list objects, so a
     * caller holds the field itself.
     */
    private List<String> day28_list = new ArrayList<>();
    private List<String> day29_list = new ArrayList<>();
    private List<String> day30_list = new ArrayList<>();
    private List<String> day31_list = new ArrayList<>();
    //年 月 日 选择弹窗
    public void showChooseYearMonth(Context context, int start_year, int end_year) {

        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.pop_tax_long_click_month);
        // The day lists that initDayWheelView fills and the month listener reads belong to this
        // second instance, while the picked values are stored on the outer one.
        MyWheelUtils myWheelUtils = new MyWheelUtils();
        year =start_year+"";
        month = 1+"";
        myWheelUtils.initYearWheelView(0, pop_roster_bottom, R.id.mywheel_tax_year, start_year, end_year, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView mv, List<String> data, int position) {
                year =data.get(position);
            }
        });
        myWheelUtils.initMonthWheelView(0, pop_roster_bottom, R.id.mywheel_tax_month, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView mv, List<String> data, int position) {
                month =data.get(position);
                List<String> days = myWheelUtils.getDaysByYearMonth(Integer.parseInt(year), Integer.parseInt(month));
                if (!days.isEmpty()) {
                    // Clamps the old day to the new month's length; for example, day "31" and a
                    // month with 30 days give min(31, 30) - 1 = 29, which selects "30". With day
                    // null the index is 0 and day stays null.
                    int dayIndex = day == null ? 0 : Math.min(Integer.parseInt(day), days.size()) - 1;
                    MyWheelView dayView = pop_roster_bottom.findViewById(R.id.mywheel_tax_day);
                    dayView.setDataWithSelectedItemIndex(days, dayIndex);
                    if (day != null) day = days.get(dayIndex);
                }
            }
        });
        // Runs after year and month hold their defaults, and fills the day lists that the month
        // listener reads.
        myWheelUtils.initDayWheelView(0, pop_roster_bottom, R.id.mywheel_tax_day,Integer.parseInt(year), Integer.parseInt(month),new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView mv, List<String> data, int position) {
                day =data.get(position);
            }
        });

        chooseTimeDialog = PopWindowUtils.createBottomNoGrayDialog(context, pop_roster_bottom);
    }

    public void initWheelView(int SelectedItemIndex, View rootview, int wheelYId, List<String> list_data, IWheelViewSelectedListener listener) {
        MyWheelView yearView = rootview.findViewById(wheelYId);
        float maxFont = rootview.getContext().getResources().getDimension(R.dimen.x14);
        yearView.setMaxTextSize(maxFont);
        yearView.setWheelViewSelectedListener(listener);
        yearView.setDataWithSelectedItemIndex(list_data, SelectedItemIndex);
        yearView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootview);
    }
    public void initDayWheelView(int SelectedItemIndex, View rootview, int wheelYId,int year , int month, IWheelViewSelectedListener listener){
         initDaysList();
        MyWheelView myWheelView = rootview.findViewById(wheelYId);
        float maxFont = rootview.getContext().getResources().getDimension(R.dimen.x14);
        myWheelView.setMaxTextSize(maxFont);
        myWheelView.setWheelViewSelectedListener(listener);
        myWheelView.setDataWithSelectedItemIndex(getDaysByYearMonth(year,month), SelectedItemIndex);
        myWheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootview);
    }

    private  void initDaysList() {
        for (int i = 1; i <= 28; i++) {
            day28_list.add(i+"");
        }
        for (int i = 1; i <= 29; i++) {
            day29_list.add(i+"");
        }
        for (int i = 1; i <= 30; i++) {
            day30_list.add(i+"");
        }
        for (int i = 1; i <= 31; i++) {
            day31_list.add(i+"");
        }
    }

    public List<String> getDaysByYearMonth(int year,int month){
       // Any count other than 28, 29 or 30 falls through to the 31-day list.
       int dayCounts = DateUtils_.getDaysByYearMonth(year, month);
       if (dayCounts ==28){
           return day28_list;
       }else if (dayCounts ==29){
           return day29_list;
       }else if (dayCounts ==30){
           return day30_list;
       }else {
           return day31_list;
       }
    }


    public MyWheelView initMonthWheelView(int SelectedItemIndex, View rootview, int wheelYId,  IWheelViewSelectedListener listener) {
        List<String> list_m = new ArrayList<>();
        // Labels "1" to "12", so a wheel index equals the month number minus 1.
        for (int i = 1; i < 13; i++) {
            list_m.add(i + "");
        }
        MyWheelView monthView = rootview.findViewById(wheelYId);
        float maxFont = rootview.getContext().getResources().getDimension(R.dimen.x14);
        monthView.setMaxTextSize(maxFont);
        monthView.setWheelViewSelectedListener(listener);
        monthView.setDataWithSelectedItemIndex(list_m, SelectedItemIndex);
        monthView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootview);
        return monthView;
    }
    public void initYearWheelView(int SelectedItemIndex, View rootview, int wheelYId,int start_year,int end_year, IWheelViewSelectedListener listener) {
        List<String> list_y = new ArrayList<>();
        // Builds end_year - start_year + 1 labels; for example, start 5 and end 7 give "5", "6",
        // "7", and an end below the start gives an empty list.
        for (int i = 0; i < (end_year-start_year+1); i++) {
            list_y.add((start_year+i)+"");
        }
        MyWheelView yearView = rootview.findViewById(wheelYId);
        float maxFont = rootview.getContext().getResources().getDimension(R.dimen.x14);
        yearView.setMaxTextSize(maxFont);
        yearView.setWheelViewSelectedListener(listener);
        yearView.setDataWithSelectedItemIndex(list_y, SelectedItemIndex);
        yearView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootview);
    }




}
