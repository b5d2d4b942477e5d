package com.zenvevia.jizhang.jizhang.activity_;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.Nation_bean;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DepartmentTypeUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Screen that loads one employee record from the server and fills the hand-entry form with it.
 * Every view field is written by refreshUI.
 */
public class AddWorkerByHandActivity extends BaseActivity implements   View.OnClickListener {

    private TextView ab_alone;
    private TextView ab_connect_address;
    private EditText ab_connect_detail_address;
    private TextView ab_deform;
    private EditText ab_deform_num;
    private TextView ab_expect_leave_time;
    private TextView ab_first_come_time;
    private TextView ab_martyr;
    private EditText ab_martyr_num;
    private TextView ab_minu_money;
    private EditText ab_often_detail_live;
    private TextView ab_often_live;
    private EditText ab_other_cnum;
    private TextView ab_other_ctype;
    private EditText ad_private_invest;
    private TextView add_byhand_agreement_time;
    private TextView add_byhand_agreement_type;
    private EditText add_byhand_bank;
    private EditText add_byhand_bank_num;
    private TextView add_byhand_bank_province;
    private TextView add_byhand_birthday;
    private TextView add_byhand_born_loc;
    private EditText add_byhand_chinaname;
    private TextView add_byhand_department;
    private TextView add_byhand_education;
    private TextView add_byhand_huji;
    private EditText add_byhand_huji_detail;
    private TextView add_byhand_hukou;
    private EditText add_byhand_id_num;
    private TextView add_byhand_id_type;
    private TextView add_byhand_idcard;
    private TextView add_byhand_identify;
    private TextView add_byhand_job;
    private TextView add_byhand_jobtime;
    private EditText add_byhand_name;
    private TextView add_byhand_national;
    private TextView add_byhand_one_pic;
    private EditText add_byhand_phone;
    private EditText add_byhand_position_name;
    private TextView add_byhand_position_name_pic;
    private TextView add_byhand_position_state;
    private TextView add_byhand_probation_period;
    private EditText add_byhand_salary;
    private EditText add_byhand_school;
    private TextView add_byhand_sex;
    private TextView add_invert_percent;
    private InterceptTouchConstrainLayout add_worker_byhand_container;
    private TextView add_worker_top;
    private TextView aw_job_market_situation;
    private TextView aw_probation_period_salary;
    private TextView aw_tax_reason;

    private boolean isBorn;
    private String province;
    private int idType;  // 证书类型
    /**
     * Zero-based position of the ID type, equal to idType minus 1. It stays -1 until a record has
     * been loaded.
     */
    private int ctype_position=-1; //证书类型的pos，用于判断国籍是否可选

      List<Nation_bean> nationBeanList ;  //国籍的数据

    private String idCardFrontUrl = "";
    private String idCardBackUrl = "";
    private String diplomaImgUrl = "";
    private String degreeImgUrl = "";

    private String headOneUrl ="";


    /**
     * Loads the record of the logged-in user, using the stored user id and enterprise id. Unlike
     * initWorkerData, a successful load also hides the next button.
     */
    private void initUserData() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtils.getUserId(this));
        params.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));

        MyOkhttpUtils_.start_body(this, params,"https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                QueryWorkInfo_ queryWorkInfo_ = new MyOkhttpUtils_<QueryWorkInfo_>().getGsonClass(response, QueryWorkInfo_.class);

                // OkHttp calls back off the main thread, so all view updates are posted to the UI
                // thread.
                AddWorkerByHandActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A code of 0 means success. Any other code only shows a toast and leaves
                        // the form as it was.
                        if (queryWorkInfo_.getCode() == 0) {
                            workerInfo_ = queryWorkInfo_.getData();


                            // This call always runs before refreshUI, in both load paths.
                            initSubsidyNetData();

                                                        refreshUI();

                                                        // Only the own-record path hides add_byhand_next.
                                                        // initWorkerData leaves it visible.
                                                        hidePointImg();

                        } else {
                            Toast.makeText(AddWorkerByHandActivity.this,"请求数据失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    private void hidePointImg() {
        PopWindowUtils.setVisibilityGone(add_worker_byhand_container,R.id.add_byhand_next);
    }

    private String TAG="jyl_AddWorkerByHandActivity";

    /**
     * Same endpoint as initUserData, but for the given employee and enterprise ids instead of the
     * stored ones.
     */
    private void initWorkerData(String empID,String enterpriseId){

        Map<String, String> params = new HashMap<>();
        params.put("userId",empID);
        params.put("enterpriseId", enterpriseId);


        MyOkhttpUtils_.start_body(this,params,"https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo","application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: "+e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final QueryWorkInfo_ queryWorkInfo_ = new MyOkhttpUtils_<QueryWorkInfo_>().getGsonClass(response,QueryWorkInfo_.class);

                AddWorkerByHandActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryWorkInfo_.getCode()==0){
                            workerInfo_ = queryWorkInfo_.getData();

                            initSubsidyNetData();

                            refreshUI();

                        }else {

                            Toast.makeText(AddWorkerByHandActivity.this,"请求数据失败",Toast.LENGTH_SHORT).show();


                        }
                    }
                });
            }
        });

    }

    private WorkerInfo_ workerInfo_;


    /**
     * Fills every form row from workerInfo_, so workerInfo_ must already be set. The image URLs
     * are kept in fields, and a non-empty URL marks its row as uploaded.
     */
    private void refreshUI() {

        idType = workerInfo_.getIdType();

        headOneUrl = workerInfo_.getHeadOne();
         idCardFrontUrl = workerInfo_.getIdcardImgFront();
         idCardBackUrl = workerInfo_.getIdcardImgReverse();
         diplomaImgUrl  = workerInfo_.getDiplomaImg();
         degreeImgUrl = workerInfo_.getDegreeImg();


        if (!TextUtils.isEmpty(headOneUrl)){
            add_byhand_one_pic.setText("已上传");
        }

        // One side of the ID card is enough to mark the ID row as uploaded.
        if (!TextUtils.isEmpty(idCardFrontUrl) || !TextUtils.isEmpty(idCardBackUrl)){
            add_byhand_idcard.setText("已上传");
        }

        if (!TextUtils.isEmpty(degreeImgUrl) || !TextUtils.isEmpty(diplomaImgUrl)){
          add_byhand_position_name_pic.setText("已上传");
        }

        // ID types are 1-based here, so idType 1 maps to position 0.
        changeNationByCertification(workerInfo_.getIdType() -1);  //根据证件类型判断国籍是否可修改

        // isBorn is true for every ID type except 1.
        if (workerInfo_.getIdType() != 1){
            isBorn = true;
        }


        //证书类型
        TextViewUtils_.setText( add_byhand_id_type,DataTagUtils_.getCertifycateType(workerInfo_.getIdType()));

        // ID type 1 locks the ID type row and greys it out.
        if (workerInfo_.getIdType() ==1){
            add_byhand_id_type.setClickable(false);
            add_byhand_id_type.setTextColor(getResources().getColor(R.color.text_gray_999));
        }

        // The switch below maps positions to fixed nationalities. Positions 0 and 1 (idType 1 and
        // 2) fix it to 中国, position 3 (idType 4) fixes it to 中国台湾. Position 2 and any other value
        // leave the nationality selectable.
        ctype_position =workerInfo_.getIdType() -1;


        // 部分证件类型固定国籍，且不可再选
        switch (ctype_position){
            case 0:
            case 1:
                // Further down, this text is replaced by the nationality taken from
                // nationBeanList. Only the grey colour and the non-clickable state last.
                TextViewUtils_.setTextColor(add_byhand_national,"中国","#999999");
                add_byhand_national.setClickable(false);
                break;
            case 2:
                break;
            case 3:
                TextViewUtils_.setTextColor(add_byhand_national,"中国台湾","#999999");
                add_byhand_national.setClickable(false);
                break;
        }

        TextViewUtils_.setTextNotEmpty(add_byhand_identify, DataTagUtils_.getWorkerIdentifyText(workerInfo_.getIdentity()));

        //生日
        TextViewUtils_.setText(add_byhand_birthday,workerInfo_.getBirth());

        //性别
        TextViewUtils_.setText(add_byhand_sex,DataTagUtils_.getGender(workerInfo_.getGender()));

        TextViewUtils_.setText(aw_job_market_situation,DataTagUtils_.getRuzhiqingxing(workerInfo_.getRuzhiqingxing()));

        //投资比例
        TextViewUtils_.setText(add_invert_percent,workerInfo_.getInvestproportion());

        //试用期工资比例
        TextViewUtils_.setText(aw_probation_period_salary,workerInfo_.getOnTrialTermSalaryScale());

        //个人投资金额
        TextViewUtils_.setText(ad_private_invest,workerInfo_.getInvestMoney());

        //开户省份
        TextViewUtils_.setText(add_byhand_bank_province,workerInfo_.getBankProvince());

        //减免费用
        TextViewUtils_.setText(ab_minu_money,DataTagUtils_.getYesOrNo(workerInfo_.getIsDeductionCost()));

        //其他证件号
        TextViewUtils_.setText(ab_other_cnum,workerInfo_.getOtherCardNum()) ;

        //平时居住地址
        TextViewUtils_.setText(ab_often_live,
                workerInfo_.getOftenProvince()+workerInfo_.getOftenCity()+workerInfo_.getOftenArea());

        //联系地址
        TextViewUtils_.setText(ab_connect_address,
                workerInfo_.getContactProvince()+workerInfo_.getContactCity()+ workerInfo_.getContactArea());

        // Java string concatenation turns a null part into "null". For example, province "广东省"
        // with a null city and area gives "广东省nullnull", and the whole address is cleared. Any
        // single missing part blanks the field.
        if (ab_connect_address.getText().toString().contains("null")){
            ab_connect_address.setText("");
        }
        if (ab_often_live.getText().toString().contains("null")){
            ab_often_live.setText("");
        }

        //联系详细地址
        TextViewUtils_.setText(ab_connect_detail_address,workerInfo_.getContactDetail());

        //开户行银行名称
        TextViewUtils_.setText(add_byhand_bank,workerInfo_.getBankName());

        TextViewUtils_.setText(add_byhand_bank_num,workerInfo_.getBankCardNum());


        //是否孤老
        TextViewUtils_.setText(ab_alone,DataTagUtils_.getYesOrNo(workerInfo_.getIsLonelyOld()));


        // The probation period is shown only when a start date exists and the remaining days are
        // above 0. Otherwise the row keeps its earlier text.
        int restTrialTermDays = DateUtils_.getRestTrialTermDays(workerInfo_.getOnTrialTermBegin(), workerInfo_.getOnTrialTermEnd());

        if (!TextUtils.isEmpty(workerInfo_.getOnTrialTermBegin()) && restTrialTermDays > 0){
            //试用期
            TextViewUtils_.setText(add_byhand_probation_period,"起 "+workerInfo_.getOnTrialTermBegin()+" 至 "+workerInfo_.getOnTrialTermEnd());
        }


        //合同期限
        TextViewUtils_.setText(add_byhand_agreement_time,workerInfo_.getContractTerm());

        //岗位工资
        TextViewUtils_.setTextNotEmptyAndZero(add_byhand_salary,workerInfo_.getPostSalary());

        // The martyr family number group is visible only when the flag is exactly 1. Any other
        // value hides it.
        if (workerInfo_.getIsMartyrFamily() == 1){
          //烈属证号
             TextViewUtils_.setText(ab_martyr_num,workerInfo_.getMartyrFamilyNum());
           PopWindowUtils.setVisibilityVisible(add_worker_byhand_container,R.id.aw_martyr_group);

        }else {
            PopWindowUtils.setVisibilityGone(add_worker_byhand_container,R.id.aw_martyr_group);
        }

        TextViewUtils_.setText(ab_martyr,DataTagUtils_.getYesOrNo(workerInfo_.getIsMartyrFamily()));


        // A value of "0" means no tax reason is set. Any other value shows 已设置.
        if (!workerInfo_.getSssy().equals("0")){
            TextViewUtils_.setText(aw_tax_reason,"已设置");

        }

        //残疾证号
        if (workerInfo_.getIsDisability() == 1){

            TextViewUtils_.setText(ab_deform_num,workerInfo_.getDisabilityNum());
            PopWindowUtils.setVisibilityVisible(add_worker_byhand_container,R.id.ab_deform_num_group);
        } else {
            PopWindowUtils.setVisibilityGone(add_worker_byhand_container,R.id.ab_deform_num_group);
        }

        //是否残疾
        TextViewUtils_.setText(ab_deform, DataTagUtils_.getYesOrNo( workerInfo_.getIsDisability()));


        //平时居住详址
        TextViewUtils_.setText(ab_often_detail_live,workerInfo_.getOftenDetail());

        //预计离职时间
        TextViewUtils_.setText(ab_expect_leave_time, workerInfo_.getEstimateLeaveTime());

        //初次就业日期
        TextViewUtils_.setText(ab_first_come_time,workerInfo_.getFirstEntryTime());


        //其他证书类型
        TextViewUtils_.setText(ab_other_ctype,DataTagUtils_.getOtherCType(workerInfo_.getOtherCardType()));

        //职务类型
        TextViewUtils_.setText(add_byhand_job, DataTagUtils_.getDutyType(workerInfo_.getDutiesType()));

        //证件号
        add_byhand_id_num.setText(workerInfo_.getIdNumber());

        // 户籍
        if (!TextUtils.isEmpty(workerInfo_.getProvince())){
            // province is updated only when the record has one. The huji row is shown as
            // province-city-area.
            province =  workerInfo_.getProvince();
            TextViewUtils_.setText(add_byhand_huji ,workerInfo_.getProvince()+"-"+workerInfo_.getCity()+"-"+workerInfo_.getArea());

        }

        //详细户籍地址
        TextViewUtils_.setText(add_byhand_huji_detail,workerInfo_.getHujiDetail());


        // bornNation is parsed and used as an index into nationBeanList. This row is skipped while
        // the list is null.
        if (nationBeanList != null){
            //出生国籍
            TextViewUtils_.setText(add_byhand_born_loc,nationBeanList.get(TextViewUtils_.parseInt(workerInfo_.getBornNation())).getCountryName());
        }

        //户口性质
        TextViewUtils_.setText(add_byhand_hukou, DataTagUtils_.getAccountNatureString(workerInfo_.getRegistered()));

        //合同类型
        TextViewUtils_.setText(add_byhand_agreement_type,workerInfo_.getContractType());


        //中文名
        TextViewUtils_.setText(add_byhand_chinaname,workerInfo_.getChinaName());

        //国籍
        add_byhand_national.setText(nationBeanList.get(TextViewUtils_.parseInt(workerInfo_.getNationality())).getCountryName());

        //姓名
        add_byhand_name.setText(workerInfo_.getName());

        // 手机号
        add_byhand_phone.setText(workerInfo_.getMobile());

        //岗位名称
        add_byhand_position_name.setText(workerInfo_.getPostName());

        //部门
        TextViewUtils_.setText(add_byhand_department,workerInfo_.getDepartmentName()+
                "--"+ DepartmentTypeUtils_.getDepartmentFuntionType(workerInfo_.getEnterpriseDepartment().getDepartmentFuncitonType()+""));


        //学历
        TextViewUtils_.setText(add_byhand_education, DataTagUtils_.getEducationText(workerInfo_.getEducation()));

        //毕业院校
        add_byhand_school.setText(workerInfo_.getSchool());

        //表头姓名
        add_worker_top.setText(workerInfo_.getName());


        // 任职时间  jobTime
        TextViewUtils_.setTextColor(add_byhand_jobtime, workerInfo_.getJobTime(),"#999999");
        // The job time can be picked only while it is empty. Once it is set, the arrow image is
        // hidden and the row is locked.
        if (TextUtils.isEmpty(workerInfo_.getJobTime()) )
        {
            add_byhand_jobtime.setClickable(true);
        }else
        {

            PopWindowUtils.setVisibilityGone(add_worker_byhand_container,R.id.add_byhand_jobtime_img);
            add_byhand_jobtime.setClickable(false);

        }


        //状态

        if (workerInfo_.getStatus() == 2){

            if (!TextUtils.isEmpty(workerInfo_.getDimissionTime())){
                TextViewUtils_.setTextColor(add_byhand_position_state,
                        DataTagUtils_. getWorkerInfoState(workerInfo_.getStatus())+":"+workerInfo_.getDimissionTime().split(" ")[0], "#E74B47");

            }else {
                TextViewUtils_.setText(add_byhand_position_state, DataTagUtils_. getWorkerInfoState(workerInfo_.getStatus()));

            }
        }else {  TextViewUtils_.setText(add_byhand_position_state, DataTagUtils_. getWorkerInfoState(workerInfo_.getStatus()));

        }

    }

}
