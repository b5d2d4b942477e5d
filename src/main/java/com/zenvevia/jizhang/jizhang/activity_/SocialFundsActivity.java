/*
 * Loads one salary staff member's social insurance and housing fund (gjj) settings from the
 * server, shows them in editable fields, and saves the edited values back. onCreate picks a layout
 * from the "normal_worker" extra, then initData starts the staff query and loads the region picker
 * lists on a background thread, and initUI binds the views and the custom SafeKeyboard; only for
 * non-normal workers does initClick attach the save, city and month handlers. Picking a city runs
 * QueryCitySocialInfo, whose city defaults overwrite the rate fields through refreshUIByCity.
 * Saving first calls OpenSocial with the switch state, then writes the validated field values into
 * the SocialFundsData_ loaded at start and posts it. A successful save ends with result code 100
 * and a "city" extra.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.FindCitySocialBaseNum_;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SocialFundsData_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社保公积金类
 */
public class SocialFundsActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "jyl_SocialFundsActivity";
    private View progressbar_wait_group;
    private TextView sbgjj_city_t;
    private View sbgjj_city;
    private TextView sbgjj_time_text;//上面是社保
    private TextView sbgjj_post_time_text;    //下面是公积金
    private EditText sbgjj_hurt_percent;
    private EditText sbgjj_hurt_c_percent;
    private EditText sbgjj_old_percent;  //养老
    private EditText sbgjj_old_c_percent;
    private EditText sbgjj_medical_percent;   //医疗
    private EditText sbgjj_medical_c_percent;
    private EditText sbgjj_born_percent;   //生育
    private EditText sbgjj_born_c_percent;
    private EditText sbgjj_unemployment_percent;  //失业
    private EditText sbgjj_unemployment_c_percent;
    private EditText sbgjj_gjj_base_num;  //公积金缴纳基数
    private EditText sbgjj_gjj_percent_text;  //公积金 个人
    private EditText sbgjj_gjj_c_percent; //公积金 公司
    private EditText sbgjj_base_num;  //社保基数
    /**
     * Response from the initial staff query; save edits its inner data object in place and posts
     * it back, so nothing can be saved until this query has succeeded.
     */
    private SocialFundsData_ socialFundsData_;
    private String hukou_type; //户口类型
    private Switch sbgjj_switch;
    private View sbgjj_switch_mask;
    private View sbgjj_switch_mask_save;
    private String salaryId;
    /**
     * Sent back as the "city" result extra after a successful save; filled from the loaded city
     * name or from the picker as "province-city-area".
     */
    private String location; //返回给填写信息时的社保城市
    /**
     * Read once in onCreate: when true, a different layout is used and initClick is skipped, so
     * none of the click handlers below are attached.
     */
    private boolean isNormalWorker;  //为true时不设置点击事件
    private ScrollView sbgjj_scroll;
    private SafeKeyboard safeKeyboard;
    private InterceptTouchConstrainLayout sf_container;
    /**
     * Names and codes from the most recent city picker selection; the save handler copies all six
     * into the data it posts.
     */
    private String province, city, area;
    private String provinceId, cityId, areaId;
    private AlertDialog cityDialog;
    /**
     * Region lists for the three-level picker, filled on a background thread in initData; the
     * second and third lists are indexed first by province position and then by city position.
     */
    private List<JsonBean> options1Items;   //数据源
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    /**
     * The picker dialogs are kept in fields so their own select listeners can dismiss them after a
     * choice.
     */
    private AlertDialog gjjTimeDialog;  //公积金的时间
    private AlertDialog jiaoNaTimeDialog;   //社保缴纳时间

    /**
     * Views are bound in initUI after initData has started its requests; the query callback posts
     * its UI work through runOnUiThread, so it reaches the fields only after onCreate has
     * returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNormalWorker = getIntent().getBooleanExtra("normal_worker", false);
        if (isNormalWorker) {
            setContentView(R.layout.she_bao_gong_ji_jin1);
        } else setContentView(R.layout.she_bao_gong_ji_jin);
        initData();
        initUI();
        if (!isNormalWorker) initClick();
    }

    private void initData() {
        Intent intent = getIntent();
        salaryId = intent.getStringExtra("salaryStaffId");
        // The int extra becomes a string, so a missing "hukou" extra gives "-1" rather than null.
        hukou_type = new StringBuilder().append(intent.getIntExtra("hukou", -1)).toString();
        // Without a salary staff id, neither the staff query nor the region list load starts;
        // options1Items then stays null, and the city click shows the "没有数据" toast instead of a
        // picker.
        if (TextUtils.isEmpty(salaryId)) return; //没有职能id 直接返回
        Map<String, String> querySfMap = new HashMap<>();
        querySfMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(SocialFundsActivity.this));
        querySfMap.put("salaryStaffId", salaryId);
        // Form-style POST of the enterprise id and salary staff id; the listener runs off the UI
        // thread, so view updates are posted with runOnUiThread.
        MyOkhttpUtils_.startBodyPost(this, querySfMap, "https://api.bookkeeping.example/manager/salaryservice-social/queryEmployeeNoun", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // The parsed object is stored in the field even when its code is not 0; a failed
                // or unparsable response leaves the screen empty but still lets save pass the null
                // check with whatever data it holds.
                socialFundsData_ = new MyOkhttpUtils_<SocialFundsData_>().getGsonClass(response, SocialFundsData_.class);
                if (socialFundsData_ == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 counts as success; any other code shows the server message
                        // instead of filling the fields.
                        if (socialFundsData_.getCode() == 0)
                            refreshUI(socialFundsData_.getData());
                        else
                            Toast.makeText(SocialFundsActivity.this, "请求失败:" + socialFundsData_.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        //选择社保缴纳城市
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        // The region JSON is read off the UI thread so onCreate is not blocked; until it finishes,
        // the lists may still be empty when the city field is tapped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PickViewUtils_.initJsonData(SocialFundsActivity.this, options1Items, options2Items, options3Items);
            }
        }).start();
    }


    /**
     * Copies every value of the loaded record into its field: social rates, base, pay months, and
     * the gjj base and rates.
     */
    private void refreshUI(SocialFundsData_.SocialFunds data) {
        TextViewUtils_.setText(sbgjj_born_percent, data.getBabyPerson());
        TextViewUtils_.setText(sbgjj_born_c_percent, data.getBabyCompany());  //生育 个人 公司
        TextViewUtils_.setText(sbgjj_unemployment_c_percent, data.getJobCompany());
        TextViewUtils_.setText(sbgjj_hurt_percent, data.getIndustrialPerson());
        TextViewUtils_.setText(sbgjj_hurt_c_percent, data.getIndustrialCompany());  //工伤 个人 公司
        // Kept for the result extra, while the city text view shows the province name.
        location = data.getCityName();
        TextViewUtils_.setText(sbgjj_city_t, data.getProvinceName()); //城市
        TextViewUtils_.setText(sbgjj_base_num, data.getSocialBasics());  //基数
        TextViewUtils_.setText(sbgjj_time_text, data.getSocialPayTime());   //社保缴纳时间
        TextViewUtils_.setText(sbgjj_post_time_text, data.getProvidentPayTime());
        TextViewUtils_.setText(sbgjj_unemployment_c_percent, data.getInjobCompany());
        TextViewUtils_.setText(sbgjj_old_percent, data.getOldPerson());
        TextViewUtils_.setText(sbgjj_old_c_percent, data.getOldCompany());  //养老 个人 公司
        TextViewUtils_.setText(sbgjj_medical_percent, data.getMedicalPerson());
        TextViewUtils_.setText(sbgjj_medical_c_percent, data.getMedicalCompany());  //医疗 个人 公司
        TextViewUtils_.setText(sbgjj_unemployment_percent, data.getInjobPerson());
        TextViewUtils_.setText(sbgjj_unemployment_c_percent, data.getJobCompany());  //失业 个人 公司
        TextViewUtils_.setText(sbgjj_gjj_base_num, data.getProvidentBasics());  //公积金 基数
        TextViewUtils_.setText(sbgjj_gjj_percent_text, data.getProvidentPerson());
        TextViewUtils_.setText(sbgjj_gjj_c_percent, data.getProvidentCompany());  //公积金 个人 公司
        // When the record has no gjj base, the social base stored for the gjj is shown in its
        // place.
        if (TextUtils.isEmpty(data.getProvidentBasics()))
            TextViewUtils_.setText(sbgjj_gjj_base_num, data.getSocialBasicsProvident());

        // The gjj clamp and mirror watchers are attached after the fields are filled, so filling
        // them from the server does not trigger the clamping or copying.
        setGjjPercent_5_12();

        // Only the string "2" turns the switch on here; in that case both mask views are switched
        // off, the same state OpenSocial sets after a successful request with the switch on.
        if (data.getIsPaymentSS().equals("2")) {
            sbgjj_switch.setChecked(true);
            PopWindowUtils.showProgressBar(sbgjj_switch_mask, false);
            PopWindowUtils.showProgressBar(sbgjj_switch_mask_save, false);
        }
    }

    /**
     * Keeps a zero in one gjj ratio field matched in the other by exact string comparison, so "0"
     * triggers it but "0.0" does not.
     */
    private void setGjjZeroTogether() {
        //公司比例改为0时，个人比例同时改为0
        sbgjj_gjj_c_percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String c_t = sbgjj_gjj_c_percent.getText().toString();
                String p_t = sbgjj_gjj_percent_text.getText().toString();
                // Example: company becomes "0" while personal is "8", so personal is set to "0";
                // the watcher on the personal field then sees both equal to "0" and does nothing.
                if (c_t.equals("0") && !p_t.equals("0")) sbgjj_gjj_percent_text.setText("0");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //个人比例改为0时，公司比例同时改为0
        sbgjj_gjj_percent_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String c_t = sbgjj_gjj_c_percent.getText().toString();
                String p_t = sbgjj_gjj_percent_text.getText().toString();
                if (!c_t.equals("0") && p_t.equals("0")) sbgjj_gjj_c_percent.setText("0");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //公积金比例限制在5到12之间(或0)，公司和个人比例保持一致
    private void setGjjPercent_5_12() {
        // Clamps gjj ratios to the range 5 to 12, allows 0, and copies the clamped value into the
        // other gjj field until both hold the same text.
        sbgjj_gjj_c_percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clamped value is written only into the other field; the field being typed in
                // keeps its raw text until the other field's watcher writes the value back.
                String percent = s.toString();
                try {
                    // Example: "15" gives "12", "3" gives "5", and "0.00" gives "0"; text that
                    // BigDecimal cannot parse, such as an empty field, jumps to the catch and is
                    // copied unchanged.
                    if (new BigDecimal(percent).doubleValue() > 12) percent = "12";
                    else if (new BigDecimal(percent).doubleValue() < 5 &&
                            new BigDecimal(percent).doubleValue() != 0) percent = "5";
                    if (new BigDecimal(percent).doubleValue() == 0) percent = "0";
                } catch (Exception e) {
                }
                // The equality check ends the back-and-forth between the two watchers: typing "15"
                // here sets personal to "12", whose watcher sets this field to "12", and then both
                // are equal and the calls stop.
                if (!sbgjj_gjj_percent_text.getText().toString().equals(sbgjj_gjj_c_percent.getText().toString()))
                    sbgjj_gjj_percent_text.setText(percent);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the fields still differ after an edit, the cursor is moved to the end of
                // this field's text.
                if (!sbgjj_gjj_percent_text.getText().toString().equals(sbgjj_gjj_c_percent.getText().toString()))
                    sbgjj_gjj_c_percent.setSelection(s.length());
            }
        });

        sbgjj_gjj_percent_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the company-field watcher: the same clamping is applied to the
                // personal ratio, and the result is copied into the company field.
                String percent = s.toString();
                try {
                    if (new BigDecimal(percent).doubleValue() > 12) percent = "12";
                    else if (new BigDecimal(percent).doubleValue() < 5 &&
                            new BigDecimal(percent).doubleValue() != 0) percent = "5";
                    if (new BigDecimal(percent).doubleValue() == 0) percent = "0";
                } catch (Exception e) {
                }
                if (!sbgjj_gjj_percent_text.getText().toString().equals(sbgjj_gjj_c_percent.getText().toString()))
                    sbgjj_gjj_c_percent.setText(percent);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!sbgjj_gjj_percent_text.getText().toString().equals(sbgjj_gjj_c_percent.getText().toString()))
                    sbgjj_gjj_percent_text.setSelection(s.length());
            }
        });
    }

    /**
     * Fills the rate and base fields with the defaults returned for the chosen city, replacing
     * what the user or the staff record had entered.
     */
    private void refreshUIByCity(FindCitySocialBaseNum_.BaseNumData_ data) {
        // A missing data object is swapped for an empty BaseNumData_ so the field updates below
        // still run instead of failing on null.
        if (data == null) {
            data = new FindCitySocialBaseNum_.BaseNumData_();
            Toast.makeText(SocialFundsActivity.this, "暂没有数据", Toast.LENGTH_SHORT).show();
        }
        TextViewUtils_.setText(sbgjj_city_t, data.getProvinceName());
        TextViewUtils_.setTextEmptyZero(sbgjj_base_num, data.getSocialBasicsYanglao());
        TextViewUtils_.setTextEmptyZero(sbgjj_hurt_c_percent, data.getIndustrialCompany()); //工伤
        TextViewUtils_.setTextEmptyZero(sbgjj_hurt_percent, data.getIndustrialPerson());
        TextViewUtils_.setTextEmptyZero(sbgjj_old_percent, data.getOldPerson());       //养老
        TextViewUtils_.setTextEmptyZero(sbgjj_old_c_percent, data.getOldCompany());
        TextViewUtils_.setTextEmptyZero(sbgjj_medical_percent, data.getMedicalPerson()); //医疗
        TextViewUtils_.setTextEmptyZero(sbgjj_medical_c_percent, data.getMedicalCompany());
        TextViewUtils_.setText(sbgjj_born_percent, data.getBabyPerson());               //生育
        TextViewUtils_.setTextEmptyZero(sbgjj_born_c_percent, data.getBabyCompany());
        TextViewUtils_.setTextEmptyZero(sbgjj_unemployment_c_percent, data.getJobCompany());  //失业
        TextViewUtils_.setTextEmptyZero(sbgjj_unemployment_percent, data.getJobPerson());

        TextViewUtils_.setTextEmptyZero(sbgjj_gjj_percent_text, data.getProvidentPerson());  //公积金
        TextViewUtils_.setTextEmptyZero(sbgjj_gjj_c_percent, data.getProvidentCompany());
        TextViewUtils_.setTextEmptyZero(sbgjj_gjj_base_num, data.getSocialBasicsProvident());
    }

    /**
     * Called only when isNormalWorker is false; the save button and the gjj month row are found by
     * id, because they are not kept in fields.
     */
    private void initClick() {
        sbgjj_switch_mask.setOnClickListener(this);
        sbgjj_switch_mask_save.setOnClickListener(this);
        sbgjj_switch.setOnClickListener(this);
        findViewById(R.id.sbgjj_save).setOnClickListener(this);
        sbgjj_city_t.setOnClickListener(this);
        sbgjj_time_text.setOnClickListener(this);
        findViewById(R.id.sbgjj_post_time).setOnClickListener(this);
    }

    /**
     * The back button is bound in both layouts; every view below is looked up by id before the
     * keyboard is built from them.
     */
    private void initUI() {
        findViewById(R.id.sbgjj_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sbgjj_scroll = findViewById(R.id.sbgjj_scroll);
        sbgjj_switch_mask = findViewById(R.id.sbgjj_switch_mask);
        sbgjj_switch_mask_save = findViewById(R.id.sbgjj_switch_mask_save);
        sbgjj_switch = findViewById(R.id.sbgjj_switch);
        progressbar_wait_group = findViewById(R.id.progressbar_wait_group);
        sf_container = findViewById(R.id.sf_container);
        // The container is given this activity before the SafeKeyboard constructor receives it.
        sf_container.setActivity(this);
        sbgjj_city_t = findViewById(R.id.sbgjj_city_t);
        sbgjj_base_num = findViewById(R.id.sbgjj_base_num);
        sbgjj_time_text = findViewById(R.id.sbgjj_time_text);
        sbgjj_city = findViewById(R.id.sbgjj_city);
        sbgjj_hurt_percent = findViewById(R.id.sbgjj_hurt_percent);
        sbgjj_hurt_c_percent = findViewById(R.id.sbgjj_hurt_c_percent);
        sbgjj_old_percent = findViewById(R.id.sbgjj_old_percent);
        sbgjj_old_c_percent = findViewById(R.id.sbgjj_old_c_percent);
        sbgjj_medical_percent = findViewById(R.id.sbgjj_medical_percent);
        sbgjj_medical_c_percent = findViewById(R.id.sbgjj_medical_c_percent);
        sbgjj_born_percent = findViewById(R.id.sbgjj_born_percent);
        sbgjj_born_c_percent = findViewById(R.id.sbgjj_born_c_percent);
        sbgjj_unemployment_percent = findViewById(R.id.sbgjj_unemployment_percent);
        sbgjj_unemployment_c_percent = findViewById(R.id.sbgjj_unemployment_c_percent);
        sbgjj_gjj_base_num = findViewById(R.id.sbgjj_gjj_base_num);
        sbgjj_gjj_percent_text = findViewById(R.id.sbgjj_gjj_percent_text);
        sbgjj_gjj_c_percent = findViewById(R.id.sbgjj_gjj_c_percent);
        sbgjj_post_time_text = findViewById(R.id.sbgjj_post_time_text);

        LinearLayout keyboardContainer = (LinearLayout) findViewById(R.id.keyboardPlace);
        // The custom keyboard is built on the keyboardPlace container and also receives the root
        // container and the scroll view.
        safeKeyboard = new SafeKeyboard(getApplicationContext(), keyboardContainer, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, sf_container, sbgjj_scroll,
                new SafeKeyboard.GetKeyListener() {
                    @Override
                    public void getKey(int keyCode) {
                        // Key code -6 from the keyboard hides it; other codes are ignored here.
                        if (keyCode == -6) safeKeyboard.hideKeyboard();
                    }
                });
        // When the keyboard closes, an empty gjj ratio field takes the value of the other one, for
        // example personal "8" and company empty gives company "8".
        safeKeyboard.setKeyBoardHideListener(new SafeKeyboard.KeyBoardHideListener() {
            @Override
            public void hideKeyBoard(boolean isHidden) {
                if (isHidden) {
                    String gjj_c = sbgjj_gjj_c_percent.getText().toString();
                    String gjj_p = sbgjj_gjj_percent_text.getText().toString();
                    if (TextUtils.isEmpty(gjj_c) && !TextUtils.isEmpty(gjj_p))
                        sbgjj_gjj_c_percent.setText(gjj_p);
                    if (TextUtils.isEmpty(gjj_p) && !TextUtils.isEmpty(gjj_c))
                        sbgjj_gjj_percent_text.setText(gjj_c);
                }
            }
        });
        // Every numeric field of the form is registered with the custom keyboard, the social
        // fields first and then the gjj base and ratios.
        safeKeyboard.putEditText(sbgjj_base_num);
        safeKeyboard.putEditText(sbgjj_hurt_percent);
        safeKeyboard.putEditText(sbgjj_hurt_c_percent);
        safeKeyboard.putEditText(sbgjj_old_percent);
        safeKeyboard.putEditText(sbgjj_old_c_percent);
        safeKeyboard.putEditText(sbgjj_medical_percent);
        safeKeyboard.putEditText(sbgjj_medical_c_percent);
        safeKeyboard.putEditText(sbgjj_born_percent);
        safeKeyboard.putEditText(sbgjj_born_c_percent);
        safeKeyboard.putEditText(sbgjj_unemployment_percent);
        safeKeyboard.putEditText(sbgjj_unemployment_c_percent);
        safeKeyboard.putEditText(sbgjj_gjj_base_num);    //以上是社保
        safeKeyboard.putEditText(sbgjj_gjj_percent_text);
        safeKeyboard.putEditText(sbgjj_gjj_c_percent);   //以上是公积金
    }

    /**
     * Sends the switch state to the server as isPaymentSS, 2 when checked and 1 otherwise,
     * together with the staff and enterprise ids.
     */
    private void OpenSocial(final boolean isChecked) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("salaryStaffId", salaryId); //职能id
            if (isChecked) jsonObject.put("isPaymentSS", 2);
            else jsonObject.put("isPaymentSS", 1);
            jsonObject.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(SocialFundsActivity.this));
        } catch (JSONException e) {
            // A JSONException is only printed; the request below is still sent with whatever keys
            // were added.
            e.printStackTrace();
        }
        // The JSON string is posted; the response is handled on the UI thread through
        // runOnUiThread.
        MyOkhttpUtils_.startBodyPostString(this, jsonObject.toString(), "https://api.bookkeeping.example/manager/salaryservice-social/updateIsPaymentSS", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means the state was accepted.
                        if (result_.getCode() == 0) {
                            // The masks are shown when the switch is off and removed when it is
                            // on, matching what refreshUI sets for the loaded state.
                            PopWindowUtils.showProgressBar(sbgjj_switch_mask, !isChecked);
                            PopWindowUtils.showProgressBar(sbgjj_switch_mask_save, !isChecked);
                            // Turning the switch off sets result 100 with an empty "city" extra,
                            // which the later save success may overwrite with the real location.
                            if (!isChecked) { //关闭
                                Intent intent = new Intent();
                                intent.putExtra("city", "");
                                setResult(100, intent);
                            }
                        } else {
                            // On a rejected request the switch is set back to off.
                            sbgjj_switch.setChecked(false);
                            Toast.makeText(SocialFundsActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                        // The wait indicator is turned off on both success and failure.
                        PopWindowUtils.showProgressBar(progressbar_wait_group, false);
                    }
                });
            }
        });
    }

    /**
     * Click handler for all views registered in initClick; it closes both the system keyboard and
     * the custom keyboard before acting, so pickers and toasts are not covered.
     */
    @Override
    public void onClick(View v) {
        PopWindowUtils.closeKeyboard(this);
        if (safeKeyboard.isShow()) safeKeyboard.hideKeyboard();
        switch (v.getId()) {
            case R.id.sbgjj_save:
                // The switch state is sent before any field is checked, so it goes to the server
                // even when the validation below stops the save.
                OpenSocial(sbgjj_switch.isChecked());
                //保存社保公积金
                String socialPayTimes = sbgjj_time_text.getText().toString();
                String gjjjishu = sbgjj_gjj_base_num.getText().toString();
                String gjj_c = sbgjj_gjj_c_percent.getText().toString();
                String gjj_personal = sbgjj_gjj_percent_text.getText().toString();
                String gjj_time = sbgjj_post_time_text.getText().toString();

                // The checks run in order and stop at the first empty field, showing a toast that
                // names it.
                if (TextUtils.isEmpty(socialPayTimes)) {
                    Toast.makeText(SocialFundsActivity.this, "社保缴纳时间未完善", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(gjjjishu)) {
                    Toast.makeText(SocialFundsActivity.this, "公积金基数未完善", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(gjj_c) || TextUtils.isEmpty(gjj_personal)) {
                    Toast.makeText(SocialFundsActivity.this, "公积金比例未完善", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(gjj_time)) {
                    Toast.makeText(SocialFundsActivity.this, "公积金缴纳时间未完善", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The posted body is the loaded record with edited values, so a failed initial
                // load blocks saving.
                if (socialFundsData_ == null || socialFundsData_.getData() == null) {
                    Toast.makeText(SocialFundsActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                SocialFundsData_.SocialFunds data = socialFundsData_.getData();
                // The region values come from the last city picker selection in this screen.
                data.setAreaCode(areaId);
                data.setAreaName(area);
                data.setCityCode(cityId);
                data.setCityName(city);
                data.setProvinceCode(provinceId);
                data.setProvinceName(province);
                data.setSalaryId(salaryId);
                data.setCity(cityId);
                String base_num = sbgjj_base_num.getText().toString();
                // An empty social base keeps the value from the loaded record instead of clearing
                // it.
                if (!TextUtils.isEmpty(base_num)) data.setSocialBasics(base_num);
                data.setSocialPayTimes(socialPayTimes);

                String industrialCompany = sbgjj_hurt_c_percent.getText().toString();
                String industrialPerson = sbgjj_hurt_percent.getText().toString();
                String oldPerson = sbgjj_old_percent.getText().toString();
                String oldCompany = sbgjj_old_c_percent.getText().toString();
                String medicalPerson = sbgjj_medical_percent.getText().toString();
                String medicalCompany = sbgjj_medical_c_percent.getText().toString();
                String babyCompany = sbgjj_born_c_percent.getText().toString();
                String babyPerson = sbgjj_born_percent.getText().toString();
                String injobPerson = sbgjj_unemployment_percent.getText().toString();
                String jobCompany = sbgjj_unemployment_c_percent.getText().toString();
                // Every social rate field must be filled, company and personal, before any of them
                // is copied into the record.
                if (TextUtils.isEmpty(industrialCompany)) {
                    Toast.makeText(SocialFundsActivity.this, "工伤社保公司缴纳比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(industrialPerson)) {
                    Toast.makeText(SocialFundsActivity.this, "工伤社保个人缴纳比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(oldCompany)) {
                    Toast.makeText(SocialFundsActivity.this, "养老社保公司缴纳比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(oldPerson)) {
                    Toast.makeText(SocialFundsActivity.this, "养老社保个人缴纳比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(medicalPerson)) {
                    Toast.makeText(SocialFundsActivity.this, "医保个人缴纳社保比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(medicalCompany)) {
                    Toast.makeText(SocialFundsActivity.this, "医保公司缴纳社保比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(babyCompany)) {
                    Toast.makeText(SocialFundsActivity.this, "生育公司缴纳社保比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(babyPerson)) {
                    Toast.makeText(SocialFundsActivity.this, "生育个人缴纳社保比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(injobPerson)) {
                    Toast.makeText(SocialFundsActivity.this, "失业个人缴纳社保比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(jobCompany)) {
                    Toast.makeText(SocialFundsActivity.this, "失业公司缴纳社保比例 未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                data.setIndustrialCompany(industrialCompany);
                data.setIndustrialPerson(industrialPerson);
                data.setOldPerson(oldPerson);
                data.setOldCompany(oldCompany);
                data.setMedicalPerson(medicalPerson);
                data.setMedicalCompany(medicalCompany);
                data.setBabyCompany(babyCompany);
                data.setBabyPerson(babyPerson);
                data.setInjobPerson(injobPerson);
                data.setJobCompany(jobCompany);       //以上是社保

                // BigDecimal normalises the text, for example "05000" becomes "5000".
                if (!TextUtils.isEmpty(gjjjishu)) data.setProvidentBasics(new BigDecimal(gjjjishu).toString());
                data.setProvidentPerson(gjj_personal);
                data.setProvidentCompany(gjj_c);
                data.setProvidentPayTimes(gjj_time);
                // Gson turns the whole record, including fields this screen never touches, into
                // the JSON body.
                String json = new Gson().toJson(data);
                // Posted as application/json; a network failure is only logged, so the user sees
                // no message in that case.
                MyOkhttpUtils_.start_jsonString(SocialFundsActivity.this, json, "https://api.bookkeeping.example/manager/salaryservice-social/updateEmployeeNoun", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "complete_provident onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success, result 100 carries the location and the screen
                                // closes; a null parse result is treated as a failure with an
                                // empty message.
                                if (result_ != null && result_.getCode() == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("city", location);
                                    setResult(100, intent);
                                    Toast.makeText(SocialFundsActivity.this, "已保存", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(SocialFundsActivity.this, "请求失败:" + (result_ == null ? "" : result_.getMsg()), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                break;
            // Opens the three-level region picker, once the background load has filled the
            // province list.
            case R.id.sbgjj_city_t:
                if (options1Items == null || options1Items.size() == 0) {
                    Toast.makeText(SocialFundsActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener gets the selected position at each level and reads names from the
                // parallel lists and codes from the JsonBean tree at the same positions.
                cityDialog = PickViewUtils_.showPickerView(SocialFundsActivity.this, options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        province = options1Items.get(options1).getPickerViewText();
                        city = options2Items.get(options1).get(options2);
                        area = options3Items.get(options1).get(options2).get(options3);
                        provinceId = options1Items.get(options1).getCode();
                        cityId = options1Items.get(options1).getCity().get(options2).getCode();
                        areaId = options1Items.get(options1).getCity().get(options2).getArea().get(options3).getCode();
                        // The location keeps all three names joined by "-", while the text view
                        // shows only the province.
                        location = province + "-" + city + "-" + area;
                        TextViewUtils_.setText(sbgjj_city_t, province);
                        // Only the province code comes from the selection; the city and area codes
                        // sent are the fixed string "1".
                        QueryCitySocialInfo(provinceId, "1", "1");

                        PopWindowUtils.dismissAlertDialog(cityDialog);
                    }
                });
                break;
            case R.id.sbgjj_post_time:  //公积金缴纳时间
                // Month picker for the gjj pay month; the chosen date is stored as text in yyyy-MM
                // form.
                gjjTimeDialog = PickViewUtils_.initDate_YH_TimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils_.dateToString(date, "yyyy-MM");
                        TextViewUtils_.setText(sbgjj_post_time_text, time);
                        PopWindowUtils.dismissAlertDialog(gjjTimeDialog);
                    }
                });
                break;
            // Same month picker for the social insurance pay month, writing into sbgjj_time_text.
            case R.id.sbgjj_time_text:
                jiaoNaTimeDialog = PickViewUtils_.initDate_YH_TimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils_.dateToString(date, "yyyy-MM");
                        TextViewUtils_.setText(sbgjj_time_text, time);
                        PopWindowUtils.dismissAlertDialog(jiaoNaTimeDialog);
                    }
                });

                break;
            // Clicking the switch only changes its checked state; the server receives it when save
            // calls OpenSocial.
            case R.id.sbgjj_switch:  //开通或撤销
                break;
        }
    }

    /**
     * Fetches the default base and rates for a region; the codes are posted as form fields.
     */
    private void QueryCitySocialInfo(String provinceCode, String cityCode, String areaCode) {
        Map<String, String> citySocialInfoMap = new HashMap<>();
        citySocialInfoMap.put("provinceCode", provinceCode);
        citySocialInfoMap.put("cityCode", cityCode);
        citySocialInfoMap.put("areaCode", areaCode);
        MyOkhttpUtils_.startBodyPost(this, citySocialInfoMap, "https://api.bookkeeping.example/systemset/socialSecurity/querySocialSecurity", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final FindCitySocialBaseNum_ findCitySocialBaseNum_ = new MyOkhttpUtils_<FindCitySocialBaseNum_>().getGsonClass(response, FindCitySocialBaseNum_.class);
                // An unparsable response is dropped silently; code 0 fills the fields, and any
                // other code shows a toast.
                if (findCitySocialBaseNum_ == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (findCitySocialBaseNum_.getCode() == 0)
                            refreshUIByCity(findCitySocialBaseNum_.getData());
                        else Toast.makeText(SocialFundsActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the custom keyboard reports that it still needs handling, back hides the keyboard
        // and the activity stays open; otherwise back proceeds as usual.
        if (safeKeyboard != null && safeKeyboard.stillNeedOptManually(false)) {
            safeKeyboard.hideKeyboard();
            return;
        }
        super.onBackPressed();
    }
}
