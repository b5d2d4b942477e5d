package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.EducationListUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SoftInputShelterUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;
import com.wildma.pictureselector.PictureSelector;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Form for entering or editing one worker by hand. Every picker, popup and the submit are
 * dispatched from the single onClick below, and results are written into workerInfo_.
 */
public class AddWorkerByHandActivity extends BaseActivity  implements View.OnClickListener{
    private ImageView headOneImg, idcard_back_img, pop_upload_diploma_front_pic, pop_upload_diploma_back_pic, pop_upload_idcard_front_pic;
    /**
     * The image URLs start as empty strings and are sent unchanged if no picture is chosen.
     */
    private String idCardFrontUrl = "", idCardBackUrl = "", diplomaImgUrl = "",degreeImgUrl="",TAG = "jyl_AddWorkerByHandActivity";
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private ArrayList<ArrayList<String>> options2Items;
    private List<JsonBean> options1Items;
    private AlertDialog timeDialog,identifyDialog, choose_education_dialog, intern_dialog,choose_education_alert,modify_position_alert;
    private RecyclerView pop_pay_way_recycler;
    private EditText add_byhand_name, add_byhand_phone, add_byhand_id_num, add_byhand_school, add_byhand_bank,
            add_byhand_bank_num, add_byhand_chinaname, ab_martyr_num, ab_deform_num, add_byhand_huji_detail,
            ad_private_invest, add_byhand_salary, ab_other_cnum, ab_often_detail_live, ab_connect_detail_address;
    private RecyclerAdapter choossAdapter;
    private VerticalScrollConstrainLayout choose_education_View,choose_hukou_view,worker_identify_view;
    private TextView add_byhand_huji, add_byhand_hukou, add_byhand_identify, add_byhand_jobtime, add_byhand_department,
     add_byhand_agreement_type,add_byhand_position_state,add_byhand_probation_period,aw_probation_period_salary,
            add_byhand_position_name_pic,add_byhand_birthday,add_byhand_sex,add_byhand_one_pic,
            add_byhand_idcard,add_byhand_born_loc,add_byhand_national;
    private EditText add_byhand_position_name;
    private TextView add_byhand_education;
    private PopupWindow uploadIdCardPopWindow,uploadDialomaPopWindow,set_position_popWindow,oneCunPopWindow,choose_education_popWindow;
    private String province, city, county, provinceId, cityId, areaId,headOneUrl = "";
    /**
     * ctype_position starts at -1, which keeps the foreign-identity checks off until it becomes
     * positive.
     */
    private int idType, city_position = 0, area_position = 0, ctype_position = -1;
    private List<String> listHukou;
    private String start_year, start_month,start_day,end_year,end_month,end_day,investPercent,workerIdentify,inputMoney,
            dismissTime;
    private AlertDialog chooseProbationPeriodDialog,pop_choose_pcc_dialog;
    private List<String> educationList,agreementTypeList;
    private WorkerInfo_ workerInfo_;
    /**
     * When true, the form is read-only apart from the back button.
     */
    private boolean isUser;
    private SafeKeyboard subsidy_safeKeyboard;

    @Override
    public void onClick(View v) {
        // Back is handled before the isUser and fast-click gates, so it always closes the screen.
        // Execution still continues past finish() into the checks below.
        if(v.getId() == R.id.add_byhand_back) { finish();
        }

        // When isUser is set, every click except back is ignored.
        if(isUser) return;
        // A click goes on only when FastClick.isFastClick() returns true.
        if (!FastClick.isFastClick()) return;
        // The soft keyboard is closed before any picker or popup opens from the switch.
        PopWindowUtils.closeKeyboard(this);
        PopWindowUtils.inflatePopView(this,R.layout.pop_pay_way);

        switch (v.getId()) {
            case R.id.add_byhand_agree_join: //同意入职
                postModifyWorkerDepartmentInfo(workerInfo_);
                break;
            case R.id.add_byhand_agreement_type: //合同类型
                // The contract type list is built once and reused on later clicks. The chosen
                // label is converted back to a code with DataTagUtils_.getContractType on submit.
                if(agreementTypeList==null){
                    agreementTypeList=new ArrayList<>();
                     String[] contractTypeStrings=new DataTagUtils_().getContractTypeStrings();
                    for (int i = 0; i <contractTypeStrings.length ; i++) {
                        agreementTypeList.add(contractTypeStrings[i]);
                    }
                }

                 VerticalScrollConstrainLayout choose_hetong_view = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_tax_long_click);
                pop_pay_way_recycler = choose_hetong_view.findViewById(R.id.tax_record_recycler);
                 choossAdapter = new RecyclerAdapter(agreementTypeList, 39);
                pop_pay_way_recycler.setAdapter(choossAdapter);
                choossAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextViewUtils_.setText(add_byhand_agreement_type, agreementTypeList.get(position));
                        // choose_education_dialog is shared with the hukou picker. The item click
                        // dismisses whatever dialog that field holds at the moment of the click.
                        PopWindowUtils.dismissAlertDialog(choose_education_dialog);
                    }
                });
                choose_education_dialog = PopWindowUtils.createBottomDialog(this, choose_hetong_view);
                choose_hetong_view.setDialog(choose_education_dialog);

                break;
            case R.id.add_byhand_delete:
                DeleteWorkerJoinCompany(workerInfo_);
                break;
            case R.id.add_byhand_department: //所属部门
                // The department can be chosen only after a position name has been entered.
                if(TextUtils.isEmpty(add_byhand_position_name.getText().toString())){
                    Toast.makeText(this,"未完善岗位名称",Toast.LENGTH_SHORT).show();
                    return;
                }
                showSetDepartmentWindow2();
                break;
            case R.id.add_byhand_education: //学历
                choose_education_View = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_choose_xueli);
                educationList = EducationListUtils_.getEducationList();
                RecyclerView tax_record_recycler = choose_education_View.findViewById(R.id.tax_record_recycler);
                RecyclerAdapter adapter = new RecyclerAdapter(educationList, 69);
                adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextViewUtils_.setText(add_byhand_education, educationList.get(position));
                        PopWindowUtils.dismissAlertDialog(choose_education_alert);
                        PopWindowUtils.dismissPopWindow(choose_education_popWindow);
                    }
                });
                tax_record_recycler.setAdapter(adapter);
                choose_education_alert= PopWindowUtils.createBottomDialog(this, choose_education_View);
                choose_education_View.setAlertDialog(choose_education_alert);
                break;
            case R.id.add_byhand_huji:
                VerticalScrollConstrainLayout pop_choose_pcc = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_choose_pcc);
                 MyWheelView pop_province_wv = (MyWheelView) pop_choose_pcc.findViewById(R.id.pop_province_wv);
                 MyWheelView pop_city_wv = (MyWheelView) pop_choose_pcc.findViewById(R.id.pop_city_wv);
                 MyWheelView pop_area_wv = (MyWheelView) pop_choose_pcc.findViewById(R.id.pop_area_wv);
                 pop_province_wv.setVerticalScrollConstrainLayout(pop_choose_pcc);
                 pop_city_wv.setVerticalScrollConstrainLayout(pop_choose_pcc);
                 pop_area_wv.setVerticalScrollConstrainLayout(pop_choose_pcc);

                List<String> provinceList=new ArrayList<>();
                for (int i = 0; i <options1Items.size() ; i++) {
                    provinceList.add(options1Items.get(i).getName());
                }
                Log.d(TAG, "provinceList: " + provinceList.size() + ",options2Items:" +options2Items.size() );
                // The selection starts at the first province, its first city and its first area,
                // so pressing sure without scrolling submits those. options1Items, options2Items
                // and options3Items must already be loaded, and the first province needs at least
                // one city with one area, or these lookups throw.
                provinceId = options1Items.get(0).getCode();
                cityId = options1Items.get(0).getCity().get(0).getCode();
                areaId = options1Items.get(0).getCity().get(0).getArea().get(0).getCode();
                province = options1Items.get(0).getName();
                city = options1Items.get(0).getCity().get(0).getName();
                county = options1Items.get(0).getCity().get(0).getArea().get(0).getName();

                pop_province_wv.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
                    @Override
                    public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int selectedItem) {
                         // A new province resets the city wheel and the area wheel to index 0. The
                         // area list comes from options3Items[province][0].
                         pop_city_wv.setDataWithSelectedItemIndex(options2Items.get(selectedItem),0);
                         city_position=selectedItem;
                         pop_area_wv.setDataWithSelectedItemIndex(options3Items.get(city_position).get(0),0);
                        province = data.get(selectedItem);
                        provinceId = options1Items.get(selectedItem).getCode();
                    }
                });
                pop_city_wv.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
                    @Override
                    public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int selectedItem) {
                        pop_area_wv.setDataWithSelectedItemIndex(options3Items.get(city_position).get(selectedItem),0);
                        // area_position holds the selected city index within the current province;
                        // the area listener uses it together with city_position to look up areaId.
                        area_position=selectedItem;
                        city = data.get(selectedItem);
                        cityId = options1Items.get(city_position).getCity().get(selectedItem).getCode();
                    }
                });
                pop_area_wv.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
                    @Override
                    public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int selectedItem) {
                        county = data.get(selectedItem);
                        areaId = options1Items.get(city_position).getCity().get(area_position).getArea().get(selectedItem).getCode();
                    }
                });
                pop_province_wv.setDataWithSelectedItemIndex(provinceList,0);
                pop_city_wv.setDataWithSelectedItemIndex(options2Items.get(0),0);
                pop_area_wv.setDataWithSelectedItemIndex(options3Items.get(0).get(0),0);

                pop_choose_pcc_dialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_choose_pcc);
                pop_choose_pcc.setDialog(pop_choose_pcc_dialog);
                pop_choose_pcc.findViewById(R.id.pop_choose_pcc_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(pop_choose_pcc_dialog);
                        // The three names are joined with "-", so "A", "B" and "C" show as
                        // "A-B-C". Only this text is updated here; the ids stay in the fields
                        // until submit.
                        TextViewUtils_.setText(add_byhand_huji, province + "-" + city + "-" + county);
                    }
                });
                break;
            case R.id.add_byhand_hukou: //户口
                //本市农村 本市城镇 外埠农村 外埠城镇
                if (listHukou == null) {
                    listHukou = new ArrayList<>();
                    listHukou.add("本市农村");
                    listHukou.add("本市城镇");
                    listHukou.add("外埠农村");
                    listHukou.add("外埠城镇");
                }
                choose_hukou_view = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_tax_long_click);
                pop_pay_way_recycler = choose_hukou_view.findViewById(R.id.tax_record_recycler);
                educationList = EducationListUtils_.getEducationList();
                 choossAdapter = new RecyclerAdapter(listHukou, 39);
                pop_pay_way_recycler.setAdapter(choossAdapter);
                choossAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                      TextViewUtils_.setText(add_byhand_hukou,listHukou.get(position));
                        PopWindowUtils.dismissAlertDialog(choose_education_dialog);
                    }
                });
                choose_education_dialog = PopWindowUtils.createBottomDialog(this, choose_hukou_view);
                choose_hukou_view.setAlertDialog(choose_education_dialog);
                break;
            case R.id.add_byhand_idcard: //获取证件信息
                InterceptTouchConstrainLayout pop_upload_idCard_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_upload_idcard);
                pop_upload_idcard_front_pic = pop_upload_idCard_View.findViewById(R.id.pop_upload_idcard_front_pic);
                pop_upload_idCard_View.findViewById(R.id.upload_idcard_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  PopWindowUtils.dismissPopWindow(uploadIdCardPopWindow); }
                });
                setImgAndText(pop_upload_idcard_front_pic,idCardFrontUrl,add_byhand_idcard);
                pop_upload_idcard_front_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request codes 22 and 23 tell the ID front and back results apart. Both
                        // crop to 350x350 at a 1:1 ratio.
                        PictureSelector.create(AddWorkerByHandActivity.this, 22)
                                .selectPicture(true, 350, 350, 1, 1);
                    }
                });
                idcard_back_img = pop_upload_idCard_View.findViewById(R.id.pop_upload_idcard_back_pic);
                setImgAndText(idcard_back_img,idCardBackUrl,add_byhand_idcard);
                idcard_back_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHandActivity.this, 23)
                                .selectPicture(true, 350, 350, 1, 1);
                    }
                });
                uploadIdCardPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, pop_upload_idCard_View);
                pop_upload_idCard_View.setPopWindow(uploadIdCardPopWindow);

                break;
            case R.id.add_byhand_identify: //员工身份制
                worker_identify_view = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_worker_identify);
                RadioButton pop_w_identify_worker_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_worker_check);
                RadioButton pop_w_identify_boss_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_boss_check);
                            pop_w_identify_boss_check.setClickable(false);
                RadioButton pop_w_identify_intern_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_intern_check);
                RadioButton pop_w_identify_baoxian_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_baoxian_check);
                RadioButton pop_w_identify_zhengquan_check = (RadioButton) worker_identify_view.findViewById(R.id.pop_w_identify_zhengquan_check);
                RadioButton pop_w_identify_other_check = worker_identify_view.findViewById(R.id.pop_w_identify_other_check);

                LinearLayout bonuskeyboardContainer = worker_identify_view.findViewById(R.id.keyboardPlace);
                View wi_btn_container = worker_identify_view.findViewById(R.id.wi_btn_container);
                EditText moneyEdit = worker_identify_view.findViewById(R.id.pop_w_identify_money);
                EditText pop_w_identify_percent = worker_identify_view.findViewById(R.id.pop_w_identify_percent);
                if (workerInfo_!=null&&workerInfo_.getEnterpriseEmployeeBaseSalary()!=null) {
                    // The stake is filled in before the text watcher is attached, so a prefilled
                    // amount does not by itself make the shareholder button clickable.
                    TextViewUtils_.setTextNotEmptyAndZero(moneyEdit, workerInfo_.getEnterpriseEmployeeBaseSalary().getStakeIn());
                }
                        moneyEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The shareholder option can be picked only while an amount is
                                    // entered. Clearing the field disables it again.
                                    if(TextUtils.isEmpty(moneyEdit.getText().toString())){
                                        pop_w_identify_boss_check.setClickable(false);
                                    }else{
                                        pop_w_identify_boss_check.setClickable(true);
                                    }
                            }
                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });



                        subsidy_safeKeyboard = new SafeKeyboard(this, bonuskeyboardContainer, R.layout.layout_keyboard_containor,
                                R.id.safeKeyboardLetter, worker_identify_view, wi_btn_container, new SafeKeyboard.GetKeyListener() {
                            @Override
                            public void getKey(int pos) {
                                // Key -6 commits the shareholder choice. It stores the amount and
                                // the percentage and writes the stake into the base salary, so
                                // workerInfo_ and its base salary must be non-null here.
                                if (pos == -6) {
                                    subsidy_safeKeyboard.hideKeyboard();
                                    workerIdentify="股东";
                                    inputMoney=moneyEdit.getText().toString();
                                    investPercent=pop_w_identify_percent.getText().toString();
                                    workerInfo_.getEnterpriseEmployeeBaseSalary().setStakeIn(inputMoney);
                                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                                }
                            }
                        });
                        subsidy_safeKeyboard.putEditText(moneyEdit);


                worker_identify_view.findViewById(R.id.pop_w_identify_boss).setOnClickListener(new View.OnClickListener() {   //股东
                    @Override
                    public void onClick(View v) {  pop_w_identify_boss_check.setChecked(true);}});

                // Identity codes map to the radio buttons as 1 employee, 2 shareholder, 3 intern,
                // 4 insurance sales, 5 securities broker and 6 other. The listener below writes
                // the same codes. workerInfo_ must be non-null here, unlike in the guarded check
                // above.
                if (workerInfo_.getIdentity()==1){
                    pop_w_identify_worker_check.setChecked(true);
                }else if(workerInfo_.getIdentity()==2){
                    pop_w_identify_boss_check.setChecked(true);
                }
                else if(workerInfo_.getIdentity()==3){
                    pop_w_identify_intern_check.setChecked(true);
                }
                else if(workerInfo_.getIdentity()==4){
                    pop_w_identify_baoxian_check.setChecked(true);
                }
                else if(workerInfo_.getIdentity()==5){
                    pop_w_identify_zhengquan_check.setChecked(true);
                }
                else if(workerInfo_.getIdentity()==6){
                    pop_w_identify_other_check.setChecked(true);
                }
                final EditText moneyEdit2=moneyEdit;
                RadioGroup wi_radiogroup = worker_identify_view.findViewById(R.id.wi_radiogroup);
                wi_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        if(checkedId==R.id.pop_w_identify_worker_check){
                            // Only the employee choice also writes identity "1" into the base
                            // salary record.
                            workerInfo_.

                                    getEnterpriseEmployeeBaseSalary().setIdentity("1");
                            workerInfo_.setIdentity(1);
                            workerIdentify="普通员工(雇员)";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }else if(checkedId==R.id.pop_w_identify_boss_check){
                            workerInfo_.setIdentity(2);
                            moneyEdit2.requestFocus();
                            moneyEdit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    return false;
                                }
                            });
                        }else if(checkedId==R.id.pop_w_identify_intern_check){
                            View pop_intern_tips = PopWindowUtils.inflatePopView(AddWorkerByHandActivity.this,R.layout.pop_intern_tips);
                            pop_intern_tips.findViewById(R.id.pop_complete_worker_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    workerInfo_.setIdentity(3);
                                    PopWindowUtils.dismissAlertDialog(intern_dialog);
                                    PopWindowUtils.dismissAlertDialog(identifyDialog);
                                    workerIdentify="应届实习生(全日制学历教育)";
                                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                                }
                            });
                            pop_intern_tips.findViewById(R.id.pop_complete_worker_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    workerIdentify="应届实习生(全日制学历教育)";
                                    TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                                    workerInfo_.setIdentity(3);
                                    PopWindowUtils.dismissAlertDialog(intern_dialog);
                                    PopWindowUtils.dismissAlertDialog(identifyDialog);
                                }
                            });
                            intern_dialog = PopWindowUtils.createDialog(AddWorkerByHandActivity.this, pop_intern_tips, R.dimen.x270, R.dimen.x270);
                            return;
                        }else if(checkedId==R.id.pop_w_identify_baoxian_check){
                            workerInfo_.setIdentity(4);
                            workerIdentify="保险营销员";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }else if(checkedId==R.id.pop_w_identify_zhengquan_check){
                            workerInfo_.setIdentity(5);
                            workerIdentify="证券经纪人";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }else if(checkedId==R.id.pop_w_identify_other_check){
                            workerInfo_.setIdentity(6);
                            workerIdentify="其他";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }
                        // Every branch that reaches this point snapshots the amount field and
                        // shows the current workerIdentify text.
                        inputMoney= moneyEdit2.getText().toString();
                        TextViewUtils_.setText(add_byhand_identify,workerIdentify);
                    }
                });

                final RadioButton button=pop_w_identify_other_check;  //其他
                worker_identify_view.findViewById(R.id.pop_w_identify_other).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  button.setChecked(true); }});

                final RadioButton pop_w_identify_zhengquan_check1=pop_w_identify_zhengquan_check;//证券经纪人
                worker_identify_view.findViewById(R.id.pop_w_identify_zhengquan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  pop_w_identify_zhengquan_check1.setChecked(true); }});


                worker_identify_view.findViewById(R.id.pop_w_identify_baoxian).setOnClickListener(new View.OnClickListener() { //保险营销员
                    @Override
                    public void onClick(View v) { pop_w_identify_baoxian_check.setChecked(true);}});

                worker_identify_view.findViewById(R.id.pop_w_identify_item_name).setOnClickListener(new View.OnClickListener() { //员工
                    @Override
                    public void onClick(View v) {
                        // The radio listener sets its own employee label after this, so "员工" lasts
                        // only until that listener runs.
                        workerIdentify="员工"; pop_w_identify_worker_check.setChecked(true);}});

                worker_identify_view.findViewById(R.id.pop_w_identify_save).setOnClickListener(this);
                worker_identify_view.findViewById(R.id.pop_w_identify_cancel).setOnClickListener(this);

                worker_identify_view.findViewById(R.id.pop_w_identify_intern).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  pop_w_identify_intern_check.setChecked(true);}});

                moneyEdit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                    }
                });

                // This keeps the amount field visible above the soft input inside the identity
                // sheet.
                SoftInputShelterUtils.letSoftInputDontShelterView(worker_identify_view,moneyEdit2);
                identifyDialog = PopWindowUtils.createBottomDialog(this, worker_identify_view);
                worker_identify_view.setDialog(identifyDialog);


                break;

                case R.id.add_byhand_jobtime: //入职日期
                timeDialog = PickViewUtils_.initDateTimePicker(this, "入职日期", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Dates are kept as yyyy-MM-dd text, and submit sends that text as the
                        // join date.
                        String time = DateUtils_.dateToString(date, "yyyy-MM-dd");
                        TextViewUtils_.setText(add_byhand_jobtime, time);
                        PopWindowUtils.dismissAlertDialog(timeDialog);
                    }
                });
                break;
            case R.id.add_byhand_next: //下一步
                 // Only the first failing check shows a toast and returns. The order is: phone,
                 // 18-character ID for type 1, ID present, name, foreign fields, hukou and huji
                 // for type 1, then contract, term, position, salary, department, identity, join
                 // date, bank province, bank, card, education and school.
                 String name = add_byhand_name.getText().toString();
                 String phone=add_byhand_phone.getText().toString();
                 String id_num=add_byhand_id_num.getText().toString();
                         add_byhand_huji.getText().toString();
                 String hukou=add_byhand_hukou.getText().toString();
                 String position_name=add_byhand_position_name.getText().toString();
                        add_byhand_department.getText().toString();
              String education=add_byhand_education.getText().toString();
              String school=add_byhand_school.getText().toString();
              String jobtime=add_byhand_jobtime.getText().toString();
              String contrctType=add_byhand_agreement_type.getText().toString();//协议类型
              String postSalary=add_byhand_salary.getText().toString();
                        String bankName=add_byhand_bank.getText().toString();
                        String bankCardNum=add_byhand_bank_num.getText().toString();

                 if(TextUtils.isEmpty(phone)){
                        Toast.makeText(this,"电话未完善",Toast.LENGTH_SHORT).show();
                        return;
                    }
                if(workerInfo_.getIdType()==1){
                    // For ID type 1 only the length of 18 is checked, not the characters.
                    if(id_num.length()!=18){
                        Toast.makeText(this,"请输入18位身份证号码",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                 // Returns as soon as checkEmptyToast reports false for the ID number.
                 if(!TextViewUtils_.checkEmptyToast(this,add_byhand_id_num.getText().toString(),"证件号码未完善")){
                     return;
                 }
                 if(TextUtils.isEmpty(name)){
                        Toast.makeText(this,"姓名未完善",Toast.LENGTH_SHORT).show(); return; }

                 // Foreign-identity fields are required only when ctype_position is above 0 (it
                 // starts at -1), the ID type is not 1, and no dismissal date has been picked. A
                 // resignation therefore skips them. A tax-reason value of "0" counts as unset.
                 if (ctype_position>0&&workerInfo_.getIdType()!=1&&TextUtils.isEmpty(dismissTime)){
                        if(TextUtils.isEmpty(add_byhand_national.getText().toString())){
                            Toast.makeText(this,"国籍未完善",Toast.LENGTH_SHORT).show(); return;
                        }
                         if(TextUtils.isEmpty(add_byhand_born_loc.getText().toString())){
                             Toast.makeText(this,"出生国家未完善",Toast.LENGTH_SHORT).show(); return;
                         }
                         if(TextUtils.isEmpty(add_byhand_sex.getText().toString())){
                             Toast.makeText(this,"性别未完善",Toast.LENGTH_SHORT).show(); return; }
                         if(TextUtils.isEmpty(add_byhand_birthday.getText().toString())){
                             Toast.makeText(this,"出生日期未完善",Toast.LENGTH_SHORT).show(); return; }
                         if(TextUtils.isEmpty(workerInfo_.getSssy())||workerInfo_.getSssy().equals("0")){
                             Toast.makeText(this,"涉税事由未完善",Toast.LENGTH_SHORT).show(); return; }
                         if(TextUtils.isEmpty(workerInfo_.getFirstEntryTime())){
                             Toast.makeText(this,"首次入境时间未完善",Toast.LENGTH_SHORT).show(); return; }
                         if(TextUtils.isEmpty(workerInfo_.getEstimateLeaveTime())){
                             Toast.makeText(this,"预计离境时间未完善",Toast.LENGTH_SHORT).show(); return; }
                    }



                         if(workerInfo_.getIdType()==1){  //证件类型=身份证
                         if(TextUtils.isEmpty(hukou)){
                                Toast.makeText(this,"户口未完善",Toast.LENGTH_SHORT).show(); return; }
                             // province is filled only once the huji picker has been opened, so
                             // type-1 IDs must go through it.
                             if(TextUtils.isEmpty(province)){
                                 Toast.makeText(this,"户籍未完善",Toast.LENGTH_SHORT).show(); return; }
                         }

                 if(TextUtils.isEmpty(contrctType)){
                    Toast.makeText(this,"合同类型未完善",Toast.LENGTH_SHORT).show();
                    return;
                 }
                if(TextUtils.isEmpty(workerInfo_.getContractTerm())){
                    Toast.makeText(this,"合同期限未完善",Toast.LENGTH_SHORT).show();  return;  }

                 if(TextUtils.isEmpty(position_name)){
                        Toast.makeText(this,"岗位名称未完善",Toast.LENGTH_SHORT).show();  return;  }
                 if(TextUtils.isEmpty(postSalary)){
                        Toast.makeText(this,"岗位工资未完善",Toast.LENGTH_SHORT).show();  return;  }

                 if(TextUtils.isEmpty(workerInfo_.getDepartmentId())){
                        Toast.makeText(this,"所属部门未完善",Toast.LENGTH_SHORT).show();  return;  }
                 if(workerInfo_.getIdentity()<=0){
                        Toast.makeText(this,"员工身份未完善",Toast.LENGTH_SHORT).show();  return;  }

                 if(TextUtils.isEmpty(jobtime)){
                     Toast.makeText(this,"入职日期未完善",Toast.LENGTH_SHORT).show(); return;  }
                 if(TextUtils.isEmpty(workerInfo_.getBankProvince())){
                        Toast.makeText(this,"开户行省份未完善",Toast.LENGTH_SHORT).show();  return; }

                if(TextUtils.isEmpty(bankName)){
                    Toast.makeText(this,"开户行未完善",Toast.LENGTH_SHORT).show();  return; }
                if(TextUtils.isEmpty(bankCardNum)){
                    Toast.makeText(this,"银行卡号未完善",Toast.LENGTH_SHORT).show();  return; }
                 if(TextUtils.isEmpty(education)){
                     Toast.makeText(this,"学历未完善",Toast.LENGTH_SHORT).show();  return;  }

                 if(TextUtils.isEmpty(school)){
                        Toast.makeText(this,"毕业院校未完善",Toast.LENGTH_SHORT).show();  return;  }

                    // The idType field, not workerInfo_.getIdType(), is written back here, and any
                    // value below 1 becomes 1. The checks above read workerInfo_.getIdType().
                    if(idType<1){idType=1; }
                    workerInfo_.setIdType(idType);

                    workerInfo_.setIdNumber(id_num);
                    workerInfo_.setProvince(province);
                    workerInfo_.setProvinceId(provinceId);
                    workerInfo_.setCity(city);
                    workerInfo_.setCityId(cityId);
                    workerInfo_.setArea(county);
                    workerInfo_.setAreaId(areaId);
                    // The contract code is stored as text, for example 3 becomes "3".
                    workerInfo_.setContractType(""+DataTagUtils_.getContractType(contrctType));
                    workerInfo_.setRegistered(DataTagUtils_.getAccountNature(hukou));
                    workerInfo_.setIdcardImgFront(idCardFrontUrl);
                    workerInfo_.setIdcardImgReverse(idCardBackUrl);
                    workerInfo_.setDiplomaImg(diplomaImgUrl);
                    workerInfo_.setDegreeImg(degreeImgUrl);
                    workerInfo_.setHeadOne(headOneUrl);
                    workerInfo_.setMartyrFamilyNum(ab_martyr_num.getText().toString());
                    workerInfo_.setDisabilityNum(ab_deform_num.getText().toString());
                    workerInfo_.setHujiDetail(add_byhand_huji_detail.getText().toString());
                    workerInfo_.setPostSalary(postSalary);
                    workerInfo_.setInvestMoney(inputMoney);
                    workerInfo_.setInvestproportion(investPercent);
                    workerInfo_.setChinaName(add_byhand_chinaname.getText().toString());
                    workerInfo_.setBankName(bankName);
                    workerInfo_.setBankCardNum(bankCardNum);
                    // This second setInvestMoney call runs after the one that stores inputMoney,
                    // so the ad_private_invest text is the value kept.
                    workerInfo_.setInvestMoney(ad_private_invest.getText().toString());
                    workerInfo_.setOtherCardNum(ab_other_cnum.getText().toString());
                    workerInfo_.setOftenDetail(ab_often_detail_live.getText().toString());
                    workerInfo_.setContactDetail(ab_connect_detail_address.getText().toString());

                    workerInfo_.setName(name);
                    workerInfo_.setMobile(phone);
                    workerInfo_.setPostName(position_name);
                    workerInfo_.setEducation(DataTagUtils_.getEducation(education));
                    workerInfo_.setSchool(school);
                    workerInfo_.setJobTime(jobtime);
                 // A dismissal date marks the worker as status 2. The post waits for the
                 // confirmation dialog. Without a date, the post starts at once.
                 if(!TextUtils.isEmpty(dismissTime)){
                     workerInfo_.setDimissionTime(dismissTime);
                     workerInfo_.setStatus(2);
                     SpannableStringBuilder content = TextViewUtils_.getSpannableStringBuilder("确定 ", add_byhand_name.getText().toString()," 离职吗?");
                     PopWindowUtils.showSureDialog(this, content, "确定", new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             startPost();
                         }
                     });
                     return;
                 }
                 startPost();
                break;
            case R.id.add_byhand_one_pic: //一寸照片
                InterceptTouchConstrainLayout one_cun_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_one_cun_pic);
                one_cun_View.findViewById(R.id.pop_one_pic_add);
                headOneImg = one_cun_View.findViewById(R.id.pop_one_pic_img);
                setImgAndText(headOneImg,headOneUrl,add_byhand_one_pic);
                headOneImg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Intent intent=new Intent(AddWorkerByHandActivity.this, BigImgActivity.class);
                        intent.putExtra("img_url",headOneUrl);
                        ActivityUtils.startActivityWithIntent(intent,AddWorkerByHandActivity.this);
                        return false;
                    }
                });
                headOneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 21 is for the one-inch photo, cropped to 250x350 at 25:35,
                        // the same proportion.
                        PictureSelector.create(AddWorkerByHandActivity.this, 21)
                                .selectPicture(true, 250, 350, 25, 35);
                    }
                });
                one_cun_View.findViewById(R.id.pop_one_pic_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissPopWindow(oneCunPopWindow);
                    }
                });
                oneCunPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, one_cun_View);
                one_cun_View.setPopWindow(oneCunPopWindow);
                break;
            case R.id.add_byhand_position_name_pic: //上传文凭图片
                 InterceptTouchConstrainLayout upload_diploma_View = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this,R.layout.pop_upload_diploma);
                upload_diploma_View.findViewById(R.id.upload_diploma_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  PopWindowUtils.dismissPopWindow(uploadDialomaPopWindow); }
                });
                pop_upload_diploma_front_pic = upload_diploma_View.findViewById(R.id.pop_upload_diploma_front_pic);
                // The front slot shows degreeImgUrl and uses request code 24. The back slot shows
                // diplomaImgUrl and uses code 25.
                setImgAndText(pop_upload_diploma_front_pic,degreeImgUrl,add_byhand_position_name_pic);
                pop_upload_diploma_front_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setImgAndText(pop_upload_diploma_front_pic,degreeImgUrl,add_byhand_position_name_pic);
                        PictureSelector.create(AddWorkerByHandActivity.this, 24)
                                .selectPicture(true, 350, 350, 1, 1);
                    }
                });

                pop_upload_diploma_back_pic = upload_diploma_View.findViewById(R.id.pop_upload_diploma_back_pic);
                setImgAndText(pop_upload_diploma_back_pic,diplomaImgUrl,add_byhand_position_name_pic);
                pop_upload_diploma_back_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AddWorkerByHandActivity.this, 25)
                                .selectPicture(true, 350, 350, 1, 1);
                    }
                });

                uploadDialomaPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, upload_diploma_View);
                upload_diploma_View.setPopWindow(uploadDialomaPopWindow);

                break;
            case R.id.add_byhand_position_state: //离职日期
                timeDialog = PickViewUtils_.initDateTimePicker(this, true, "请选择离职日期", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String text = DateUtils_.dateToString(date, "yyyy-MM-dd");
                        SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("", "离职日期 " + text, "", -1619129);
                        add_byhand_position_state.setText(stringBuilder);
                        // dismissTime switches submit to the resignation path and turns off the
                        // foreign-identity checks.
                        dismissTime = text;
                        PopWindowUtils.dismissAlertDialog(timeDialog);
                    }
                });
                break;
            case R.id.pop_porbation_period_sure: //试用期
                 // Both dates are compared as plain strings, so they follow calendar order only
                 // when year, month and day each have equal width, with month and day zero-padded.
                 // If they are not, a later one-digit month can sort before a two-digit one.
                 String onTrialTermBegin=start_year+"-"+start_month+"-"+start_day;
                  String onTrialTermEnd=end_year+"-"+end_month+"-"+end_day;
                       int compare=onTrialTermEnd.compareTo(onTrialTermBegin);
                       if(compare<0){
                           Toast.makeText(this,"结束日期不可早于开始日期",Toast.LENGTH_SHORT).show(); return;
                       }
                             workerInfo_.setOnTrialTermBegin(onTrialTermBegin);
                             workerInfo_.setOnTrialTermEnd(onTrialTermEnd);
                            PopWindowUtils.dismissAlertDialog(chooseProbationPeriodDialog);
                           DateUtils_.getGapCount(onTrialTermBegin,onTrialTermEnd);
                           int gapCount1=DateUtils_.getRestTrialTermDays(onTrialTermBegin,onTrialTermEnd);
                           Log.d(TAG, "gapCount: " + gapCount1);
                           Log.d(TAG, "onTrialTermBegin:" +onTrialTermBegin );
                           Log.d(TAG, "onTrialTermEnd:" + onTrialTermEnd);

                           // Fewer than one remaining day counts as no probation: the salary scale
                           // becomes "100", shown as "100%", and the period label reads "无".
                           // Otherwise only the label changes, and the salary scale keeps its
                           // previous value.
                           if(gapCount1<1){  //试用期为无
                               TextViewUtils_.setText(aw_probation_period_salary,"100%");
                               workerInfo_.setOnTrialTermSalaryScale("100");
                               add_byhand_probation_period.setText("无");
                           }else{
                               TextViewUtils_.setText(add_byhand_probation_period,"起 "+onTrialTermBegin+" 至 "+onTrialTermEnd);
                           }
                 break;
            case R.id.set_position_back:
                   // set_position_popWindow must already exist when its back button is clicked.
                   set_position_popWindow.dismiss();
                break;

            case R.id.modify_position_save: //保存更改岗位
                addDepartment();
                break;
            case R.id.modify_position_cancel: //取消更改岗位
            // A tap on the container also cancels, and it hides the keyboard before dismissing.
            case R.id.pop_modify_position_container:
                PopWindowUtils.hideKeyboard(this);
                PopWindowUtils.dismissAlertDialog(modify_position_alert);
                break;
        }
    }
}
