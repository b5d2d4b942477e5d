package com.zenvevia.jizhang.jizhang.activity_;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.Nation_bean;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import java.util.ArrayList;
import java.util.List;

public class AddWorkerByHandActivity extends BaseActivity implements View.OnClickListener{
    private boolean isUser;
    private AlertDialog nationDialog;
    private int ctype_position=-1;
    //常驻地址
    private TextView ab_often_live;
    private TextView add_byhand_born_loc;
    private TextView add_byhand_national;
    private TextView pop_private_invest_sure;
    private MyWheelView pop_private_nation_w;
    private int nationPosition;
    List<Nation_bean> nationBeanList;
    private WorkerInfo_ workerInfo_;

    private int onTrialTermBegin_year=2000;
    private int onTrialTermBegin_month=0;
    private int onTrialTermBegin_day=0;
    private int onTrialTerm_end_month=0;
    private int onTrialTerm_end_day=0;
    private int onTrialTerm_end_year=2001;


    private int probation_period_salary_position;
    private AlertDialog chooseProbationPeriodDialog;

    private String start_year;
    private String start_month;
    private String start_day;

    private String end_year;
    private String end_month;
    private String end_day;

    private TextView add_byhand_jobtime;

    private int agreementYearPosition;

    /**
     * 当前协议时间
     * @param add_byhand_agreement_time
     */
    private void chooseAgreementTime(final TextView add_byhand_agreement_time) {
        // When isUser is set, none of these pickers open, so the fields cannot be changed.
        if(isUser){
            return;
        }
        //创建协议时间的pop
        final VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this,R.layout.pop_private_invest);
        final AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this,pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        pop_private_invest_sure=pop_roster_bottom.findViewById(R.id.pop_private_invest_sure);
        final List<String> percentList=new ArrayList<>();
        pop_private_invest_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextViewUtils_.setText(add_byhand_agreement_time,percentList.get(agreementYearPosition));
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                // The contract term is stored as index plus one, e.g. index 2 ("3年") is saved as
                // "3".
                workerInfo_.setContractTerm(""+(agreementYearPosition+1));
            }
        });
        // Filling the list after setting the click listener works because the listener reads it
        // only when clicked.
        for (int i = 1; i <= 6; i++) {
            percentList.add(i+"年");
        }
        initWheelView(pop_roster_bottom, R.id.pop_private_invest_w, percentList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                agreementYearPosition = position;
            }
        });
    }

    /**
     * 选择试用期工资比例
     * @param aw_probation_period_salary
     */
    private void choosePorbationPeriodSalary(final TextView aw_probation_period_salary) {
        if(isUser){
            return;
        }
        // The gap is worked out before the empty check. The picker opens only when a trial start
        // exists and the gap to its end is at least 1.
        int gapCount = DateUtils_.getGapCount(workerInfo_.getOnTrialTermBegin(), workerInfo_.getOnTrialTermEnd());
        if(TextUtils.isEmpty(workerInfo_.getOnTrialTermBegin())||gapCount<1){
            Toast.makeText(this, "未完善试用期", Toast.LENGTH_SHORT).show();
            return;
        }
        //创建试用期工资比例的pop
        final VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this,R.layout.pop_private_invest);
        final AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this,pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        pop_private_invest_sure=pop_roster_bottom.findViewById(R.id.pop_private_invest_sure);
        final List<String> percentList=new ArrayList<>();
        pop_private_invest_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextViewUtils_.setText(aw_probation_period_salary,percentList.get(probation_period_salary_position));
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                // Stores the number without the sign, e.g. "80%" becomes "80".
                workerInfo_.setOnTrialTermSalaryScale(percentList.get(probation_period_salary_position).split("%")[0]);
            }
        });
        // Ten entries from "100%" down to "10%", so index 0 is 100%.
        for (int i = 100; i >= 10; i -= 10) {
            percentList.add(i+"%");
        }
        // Preselection falls back to index 0 (100%) when the stored scale is null or matches no
        // entry, since null+"%" gives "null%".
        int index_position=0;
        String salaryScale = workerInfo_.getOnTrialTermSalaryScale();
        for (int i = 0; i < percentList.size(); i++) {
            // the scale is stored without the "%" sign
            if(percentList.get(i).equals(salaryScale)||percentList.get(i).equals(salaryScale+"%")){
                index_position=i;
                break;
            }
        }
        MyWheelView pop_private_invest_w = pop_roster_bottom.findViewById(R.id.pop_private_invest_w);
        initWheelView(index_position,pop_roster_bottom, pop_private_invest_w, percentList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                // The text follows the wheel while scrolling, before the confirm button is
                // pressed.
                TextViewUtils_.setText(aw_probation_period_salary,percentList.get(position));
                probation_period_salary_position = position;
            }
        });
    }


    /**
     * 选择试用期(时间段)
     * @param add_byhand_probation_period
     */
    private void chooseProbationPeriod(final TextView add_byhand_probation_period) {
        if(isUser){
            return;
        }
        if(TextUtils.isEmpty(add_byhand_jobtime.getText())){
            Toast.makeText(this, "未完善入职日期", Toast.LENGTH_SHORT).show();
            return;
        }
        VerticalScrollConstrainLayout choose_porbation_period_pop = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.choose_porbation_period_pop);
        chooseProbationPeriodDialog = PopWindowUtils.createBottomNoGrayDialog(this, choose_porbation_period_pop);
        choose_porbation_period_pop.setAlertDialog(chooseProbationPeriodDialog);
        TextView pop_porbation_period_sure = choose_porbation_period_pop.findViewById(R.id.pop_porbation_period_sure);
        // The confirm button of this picker is handled by this activity's onClick. The dialog is
        // kept in a field instead of a local.
        pop_porbation_period_sure.setOnClickListener(this);

        MyWheelView pperiod_start_year = choose_porbation_period_pop.findViewById(R.id.pperiod_start_year);
        MyWheelView pperiod_start_month = choose_porbation_period_pop.findViewById(R.id.pperiod_start_month);
        final MyWheelView pperiod_start_day = choose_porbation_period_pop.findViewById(R.id.pperiod_start_day);
        MyWheelView pperiod_end_year = choose_porbation_period_pop.findViewById(R.id.pperiod_end_year);
        MyWheelView pperiod_end_month = choose_porbation_period_pop.findViewById(R.id.pperiod_end_month);
        final MyWheelView pperiod_end_day = choose_porbation_period_pop.findViewById(R.id.pperiod_end_day);

        List<String> startYearList=new ArrayList<>();
        List<String> endYearList=new ArrayList<>();
        List<String> startMonthList=new ArrayList<>();
        final List<String> startdayList=new ArrayList<>();
        final List<String> enddayList=new ArrayList<>();
        String jobtime = add_byhand_jobtime.getText().toString();
        if(!TextUtils.isEmpty(jobtime)){
            String[] split = jobtime.split("-");
            // This local shadows the start_year field, so the field is not set here.
            String start_year = split[0];
            // Split on "-" assumes a yyyy-MM-dd entry date, e.g. "2020-03-15" gives year 2020,
            // month index 2 and day index 14. Month and day are stored zero-based because they are
            // used as wheel indices. A value without three numeric parts throws here.
            this.onTrialTermBegin_year =Integer.parseInt(start_year);
            onTrialTermBegin_month =Integer.parseInt(split[1])-1;
            onTrialTermBegin_day =Integer.parseInt(split[2])-1;
        }
        if(!TextUtils.isEmpty(workerInfo_.getOnTrialTermEnd())){
            // The stored trial end date uses the same yyyy-MM-dd rule. If it is empty, the
            // defaults 2001 and index 0 are kept.
            String[] split = workerInfo_.getOnTrialTermEnd().split("-");
            String start_year = split[0];
            onTrialTerm_end_year=Integer.parseInt(start_year);
            onTrialTerm_end_month=Integer.parseInt(split[1])-1;
            onTrialTerm_end_day=Integer.parseInt(split[2])-1;
        }
        // Both year wheels start at the entry year and hold 50 years, e.g. 2020 to 2069. So
        // start-year index 0 is always the entry year.
        for (int i = 0; i < 50; i++) {
            startYearList.add((onTrialTermBegin_year +i)+"");
        }
        for (int i = 0; i < 50; i++) {
            endYearList.add((onTrialTermBegin_year +i)+"");
        }

        for (int i = 1; i <= 12; i++) {
            String month = ""+i;
            if(i<10){
                month= "0"+month;
            }
            startMonthList.add(month);
        }
        // Both day lists start with 31 entries whatever the month. They are rebuilt to the real
        // length only when a month wheel changes.
        for (int i = 1; i <= 31; i++) {
            String day=""+i;
            if(i<10){
                day= "0"+day;
            }
            startdayList.add(day);
            enddayList.add(day);
        }

        // Raising the end year to the entry year keeps the end-year index (end year minus begin
        // year) from going negative.
        if(onTrialTerm_end_year< onTrialTermBegin_year){
            onTrialTerm_end_year= onTrialTermBegin_year;
        }

        initWheelView(0,choose_porbation_period_pop, pperiod_start_year, startYearList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                start_year=data.get(position);
            }
        });
        initWheelView(onTrialTermBegin_month,choose_porbation_period_pop, pperiod_start_month, startMonthList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                // The list is cleared and refilled in place rather than replaced, then handed back
                // to the day wheel.
                startdayList.clear();
                // Position is zero-based and the month number is one-based, e.g. position 1 asks
                // for month 2. Only the month is passed, not the year.
                int monthDays = DateUtils_.getMonthDays(position+1);
                for (int i = 1; i <=monthDays; i++) {
                    String day=""+i;
                    if(i<10){
                        day= "0"+day;
                    }
                    startdayList.add(day);
                }

                // After a start-month change, the start day goes back to the index parsed from the
                // entry date.
                pperiod_start_day.setDataWithSelectedItemIndex(startdayList, onTrialTermBegin_day);
                start_month=data.get(position);
            }
        });

        initWheelView(onTrialTermBegin_day,choose_porbation_period_pop, pperiod_start_day, startdayList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                start_day=data.get(position);
            }
        });

        initWheelView(onTrialTerm_end_year- onTrialTermBegin_year,choose_porbation_period_pop, pperiod_end_year, endYearList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                end_year=data.get(position);
            }
        });
        initWheelView(onTrialTerm_end_month,choose_porbation_period_pop, pperiod_end_month, startMonthList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                enddayList.clear();
                int monthDays = DateUtils_.getMonthDays(position+1);
                for (int i = 1; i <=monthDays; i++) {
                    String day=""+i;
                    if(i<10){
                        day= "0"+day;
                    }
                    enddayList.add(day);
                }
                // After an end-month change, the end day always goes back to the first day.
                pperiod_end_day.setDataWithSelectedItemIndex(enddayList, 0);
                end_month=data.get(position);
            }
        });
        initWheelView(onTrialTerm_end_day,choose_porbation_period_pop, pperiod_end_day, enddayList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                end_day= data.get(position);
            }
        });
 }

    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private AlertDialog cityDialog;

    //初始化常用居住地
    private void initOftenLivePop() {
        if(isUser){
            return;
        }
        //地址选择的Pop
        if(options1Items==null||options1Items.size()==0){
            Toast.makeText(this, "数据加载失败，请退出重试", Toast.LENGTH_SHORT).show();
            return;
        }
        cityDialog = PickViewUtils_.showPickerView(this, options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2,int options3, View v) {
                // Codes and names come from the nested options1Items tree. The shown text comes
                // from options2Items and options3Items, so all three lists must keep the same
                // order.
                workerInfo_.setOftenProvinceId(options1Items.get(options1).getCode());
                workerInfo_.setOftenCityId(options1Items.get(options1).getCity().get(options2).getCode());
                workerInfo_.setOftenAreaId(options1Items.get(options1).getCity().get(options2).getArea().get(options3).getCode());
                TextViewUtils_.setText(ab_often_live,options1Items.get(options1).getPickerViewText() +
                        options2Items.get(options1).get(options2)+
                        options3Items.get(options1).get(options2).get(options3));
                workerInfo_.setOftenProvince(options1Items.get(options1).getName());
                workerInfo_.setOftenCity(options1Items.get(options1).getCity().get(options2).getName());
                workerInfo_.setOftenArea(options1Items.get(options1).getCity().get(options2).getArea().get(options3).getName());
                PopWindowUtils.dismissAlertDialog(cityDialog);
            }
        });
    }

    /**
     * The birthplace and nationality pickers share nationPosition and nationDialog. Only the
     * confirm button chooses which field is written.
     */
    private void initNationPop( final boolean isBorn) {
        if(isUser){
            return;
        }
        VerticalScrollConstrainLayout nationView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this, R.layout.pop_choose_nation);
        nationDialog = PopWindowUtils.createBottomNoGrayDialog(AddWorkerByHandActivity.this, nationView);
        nationView.setDialog(nationDialog);
        nationView.findViewById(R.id.pop_private_nation_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isBorn){
                    TextViewUtils_.setText(add_byhand_born_loc,nationBeanList.get(nationPosition).getCountryName());
                    // The country is stored as list index plus one, so the first country is saved
                    // as "1".
                    workerInfo_.setBornNation(""+(nationPosition +1));
                }else{
                    TextViewUtils_.setText(add_byhand_national,nationBeanList.get(nationPosition).getCountryName());
                    workerInfo_.setNationality(""+(nationPosition +1));
                }
                PopWindowUtils.dismissAlertDialog(nationDialog);
            }
        });
        pop_private_nation_w = (MyWheelView) nationView.findViewById(R.id.pop_private_nation_w);

        List<String> nationNameList = new ArrayList<>();
        // For types 0, 1 and 3 the nationality text is fixed and made unclickable. Type 2 shows
        // only two fixed entries.
        if (ctype_position == 1||ctype_position==0) {//中国
            TextViewUtils_.setTextColor(add_byhand_national,"中国","#999999");
            add_byhand_national.setClickable(false);
        }else if(ctype_position==2){//中国香港
            nationNameList.add("中国香港");
            nationNameList.add("中国澳门");
            add_byhand_national.setText("中国香港");
        }else if(ctype_position==3){//中国台湾
            TextViewUtils_.setTextColor(add_byhand_national,"中国台湾","#999999");
            add_byhand_national.setClickable(false);
        }

        // The full country list is added for every type except 0 and 2. Type 0 leaves the wheel
        // empty.
        if(ctype_position!=0&&ctype_position!=2){
            for (int i = 0; i < nationBeanList.size(); i++) {
                nationNameList.add(nationBeanList.get(i).getCountryName());
            }
        }
        pop_private_nation_w.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int position) {
                // For type 2 the two wheel rows map to list indices 3 and 1. This depends on the
                // order of nationBeanList, and the stored ids become 4 and 2.
                if(ctype_position==2){
                    if(position==0){
                        nationPosition=3;
                    }else if(position==1){
                        nationPosition=1;
                    }
                }else{
                    // nationPosition keeps its last value until this listener fires. The confirm
                    // button reads it as it is.
                    nationPosition=position;
                }
            }
        });
        pop_private_nation_w.setDataWithSelectedItemIndex(nationNameList,0);
        pop_private_nation_w.setVerticalScrollConstrainLayout(nationView);
    }

}
