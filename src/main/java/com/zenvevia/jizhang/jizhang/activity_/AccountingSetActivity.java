/*
 * Account settings screen for changing the password, changing the bound phone number with SMS
 * codes for the old and new numbers, showing an about popup with agreement and privacy links, and
 * logging out. Input is read from EditTexts and sent with MyOkhttpUtils_.startBodyPost. Each
 * listener parses the reply into Result_ and hands UI work to the main thread with runOnUiThread.
 * A successful phone or password change clears the cached login and sends the user to
 * LoginActivity. getSms also starts a countdown on the tapped button.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.CountDownTimerUtils;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PhoneNumUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class AccountingSetActivity extends BaseActivity implements View.OnClickListener {

    private EditText aset_original_pw_edit;
    private EditText aset_new_pw_edit;
    private EditText aset_re_pw_edit;
    private AlertDialog logoutDialog;
    private InterceptTouchConstrainLayout aset_container;
    private TextView aset_modify_phone_get_code_btn;
    private EditText aset_new_phone_edit;
    private EditText aset_new_sms;
    private EditText aset_original_sms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounting_set_2);
        // initUI2 wires about, back, logout and the Done action on the new-code field; initUI
        // wires the confirm button and the password fields; both bind the phone-change views.
        initUI2();
        initUI();
    }

    private void initUI2() {

        findViewById(R.id.aset_about_us).setOnClickListener(this);
        findViewById(R.id.aset_back).setOnClickListener(this);
        findViewById(R.id.aset_logout).setOnClickListener(this);

        aset_original_sms=findViewById(R.id.aset_original_sms);

        aset_container=findViewById(R.id.aset_container);
        aset_container.setActivity(this);
        aset_modify_phone_get_code_btn=findViewById(R.id.aset_modify_phone_get_code_btn);
        aset_modify_phone_get_code_btn.setOnClickListener(this);
        findViewById(R.id.aset_get_new_code).setOnClickListener(this);
        TextView recoveryPasswordText2 = findViewById(R.id.aset_original_phone_text);
        // Shows the cached phone number as the current bound number; the code button for it sends
        // to the same cached value.
        recoveryPasswordText2.setText(SharedPreferenceUtils.getUserPhone(this));
        aset_new_phone_edit=findViewById(R.id.aset_new_phone_edit);
        aset_new_sms=findViewById(R.id.aset_new_sms);
        // Pressing Done on the new SMS code field submits the phone change without the confirm
        // button; returning false leaves the keyboard's default handling in place.
        aset_new_sms.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_DONE){
                    modifyPhone();
                }
                return false;
            }
        });
    }

    private void initUI() {
        aset_original_pw_edit=findViewById(R.id.aset_original_pw_edit);
        aset_new_pw_edit=findViewById(R.id.aset_new_pw_edit);
        aset_re_pw_edit=findViewById(R.id.aset_re_pw_edit);
        aset_original_sms=findViewById(R.id.aset_original_sms);

        aset_container=findViewById(R.id.aset_container);
        aset_container.setActivity(this);
        findViewById(R.id.aset_sure).setOnClickListener(this);

        aset_modify_phone_get_code_btn=findViewById(R.id.aset_modify_phone_get_code_btn);
        aset_modify_phone_get_code_btn.setOnClickListener(this);
        findViewById(R.id.aset_get_new_code).setOnClickListener(this);
        TextView recoveryPasswordText2 = findViewById(R.id.aset_original_phone_text);
        recoveryPasswordText2.setText(SharedPreferenceUtils.getUserPhone(this));
        aset_new_phone_edit=findViewById(R.id.aset_new_phone_edit);
        aset_new_sms=findViewById(R.id.aset_new_sms);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.aset_about_us:

                showAboutUs();
                break;

            case R.id.aset_back:

                finish();
                break;

            case R.id.aset_get_new_code:

                // Checks the new number's format before any request. A bad number shows a toast
                // with the typed value and returns without starting the countdown.
                String newPhone=aset_new_phone_edit.getText().toString();
                if(!PhoneNumUtils_.isMobileNO(newPhone)){
                    Toast.makeText(this,"手机号格式错误"+newPhone,Toast.LENGTH_SHORT).show();
                    return;
                }
                // The tapped view is handed on as the TextView that the countdown runs on.
                getSms(newPhone, 4, (TextView) v, this, new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        // The reply is parsed before switching to the main thread, where only the
                        // toast is shown.
                        Result_ getSms=new MyOkhttpUtils_<Result_>().
                                getGsonClass(response,Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success needs a parsed result whose code equals
                                // MyApplication.code_success. A reply that cannot be parsed shows
                                // the failure toast with empty parentheses.
                                if(getSms!=null&&getSms.getCode()== MyApplication.code_success){
                                    Toast.makeText(AccountingSetActivity.this,"短信请求成功",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(AccountingSetActivity.this,"短信请求失败，请稍后重试("+(getSms==null?"":getSms.getMsg())+")",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                break;

            case R.id.aset_logout:

                // Confirming clears the cached login, opens LoginActivity and calls
                // finishAffinity. That finishes this activity and those below it in the task, so
                // back cannot return to the logged-in screens.
                logoutDialog= PopWindowUtils.showSureDialog(this, "是否退出账号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferenceUtils.logoutCache(AccountingSetActivity.this);
                        ActivityUtils.startActivity(AccountingSetActivity.this,LoginActivity.class);
                        finishAffinity();
                    }
                });
                break;

            case R.id.aset_modify_phone_get_code_btn:

                // The code for the current number goes to the cached phone without a format check.
                getSms(SharedPreferenceUtils.getUserPhone(this), 4, (TextView) v, this, new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        Result_ getSms=new MyOkhttpUtils_<Result_>().
                                getGsonClass(response,Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(getSms!=null&&getSms.getCode()== MyApplication.code_success){
                                    Toast.makeText(AccountingSetActivity.this,"短信请求成功",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(AccountingSetActivity.this,"短信请求失败，请稍后重试("+(getSms==null?"":getSms.getMsg())+")",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                break;

            case R.id.aset_sure:

                // One tap can send both requests. The phone change runs only when a new number is
                // typed, and modifyPw itself sends nothing unless all three password fields are
                // filled.
                if(!TextUtils.isEmpty(aset_new_phone_edit.getText())){
                    modifyPhone();
                }
                modifyPw();
                break;
        }

    }

    private void showAboutUs() {

        // The cast requires the popup layout's root to be an InterceptTouchConstrainLayout;
        // setPopWindow then gives that view the popup it sits in.
        final InterceptTouchConstrainLayout pop_about_us = (InterceptTouchConstrainLayout) PopWindowUtils.
                inflatePopView(this, R.layout.pop_about_us);
        final PopupWindow pop_about_us_pop = PopWindowUtils.
                createShowStateBarFullScreenPopWindow(this, pop_about_us);
        pop_about_us.setPopWindow(pop_about_us_pop);
        pop_about_us.findViewById(R.id.pop_about_us_yonghuxieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StrategyWebViewActivity receives the page address under "url" and the title text
                // under "top".
                Intent intent=new Intent(AccountingSetActivity.this,StrategyWebViewActivity.class);
                intent.putExtra("url","http://www.ledger-app.example/protocol.html");
                intent.putExtra("top","用户协议");
                ActivityUtils.startActivityWithIntent(intent,AccountingSetActivity.this);
            }
        });
        pop_about_us.findViewById(R.id.pop_about_us_yinsizhengce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AccountingSetActivity.this,StrategyWebViewActivity.class);
                intent.putExtra("url","http://www.ledger-app.example/privacyPolicy.html");
                intent.putExtra("top","隐私政策");
                ActivityUtils.startActivityWithIntent(intent,AccountingSetActivity.this);

            }
        });
        pop_about_us.findViewById(R.id.pop_about_us_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopWindow(pop_about_us_pop);
            }
        });
    }

    /**
     * Sends the phone change with no local checks. User id and old phone come from the cache, the
     * old code comes from aset_original_sms under the key codeOde, and the new number and code
     * come from their fields. Success is tested against a literal 0, and any other reply, or none,
     * shows nothing.
     */
    private void modifyPhone() {

        String oldCode=aset_original_sms.getText().toString();
        String newPhone2Post=aset_new_phone_edit.getText().toString();
        Map<String, String> modifyPhoneMap = new HashMap<>();
        String newSms = aset_new_sms.getText().toString();
        modifyPhoneMap.put("userId", SharedPreferenceUtils.getUserId(this));
        modifyPhoneMap.put("mobileOld", SharedPreferenceUtils.getUserPhone(this));
        modifyPhoneMap.put("codeOde", oldCode);

        modifyPhoneMap.put("mobileNew", newPhone2Post);
        modifyPhoneMap.put("codeNew", newSms);

        MyOkhttpUtils_.startBodyPost(this, modifyPhoneMap,
                "https://api.ledger-app.example/usermanager/user-service/v1/modifyMobileNo", new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        Result_ result = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result != null && result.getCode() == 0) {

                                    Toast.makeText(AccountingSetActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    // finishAffinity only requests finishing, so the rest of this
                                    // run still executes with this activity as context: the cache
                                    // is cleared and LoginActivity is started.
                                    finishAffinity();
                                    SharedPreferenceUtils.logoutCache(AccountingSetActivity.this);
                                    ActivityUtils.startActivity(AccountingSetActivity.this, LoginActivity.class);
                                }
                            }
                        });
                    }
                });
    }

    private void modifyPw() {
        String originalPw=aset_original_pw_edit.getText().toString();
        String newPw=aset_new_pw_edit.getText().toString();
        String reNewPw=aset_re_pw_edit.getText().toString();
        // Any empty field returns silently. A mismatch such as "abc123" against "abc124" shows a
        // toast and sends nothing.
        if(!TextUtils.isEmpty(originalPw)&&!TextUtils.isEmpty(newPw)&&!TextUtils.isEmpty(reNewPw)){
            if(!newPw.equals(reNewPw)){
                Toast.makeText(this,"两次密码不一致",Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String,String> modifyPwMap=new HashMap<>();
            modifyPwMap.put("userId",SharedPreferenceUtils.getUserId(this));
            // The form carries the user id with the old and new passwords; the repeat field is
            // only checked locally.
            modifyPwMap.put("oldPassword",originalPw);
            modifyPwMap.put("newPassword",newPw);
            MyOkhttpUtils_.startBodyPost(this, modifyPwMap,
                    "https://api.ledger-app.example/usermanager/user-service/v1/modifyPassword", new MyOkhttpUtils_.ResponseListenr() {
                        @Override
                        public void getResponse(Response response) {

                            Result_ result = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that cannot be parsed gives a generic failure toast;
                                    // a parsed non-zero code shows the server's message instead.
                                    if(result==null){
                                        Toast.makeText(AccountingSetActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if(result.getCode()==0){
                                        Toast.makeText(AccountingSetActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                                        // As in modifyPhone, the login cache is dropped after a
                                        // successful change and LoginActivity is opened.
                                        finishAffinity();
                                        SharedPreferenceUtils.logoutCache(AccountingSetActivity.this);
                                        ActivityUtils.startActivity(AccountingSetActivity.this,LoginActivity.class);
                                    }else {

                                        Toast.makeText(AccountingSetActivity.this,"请求失败:"+result.getMsg(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Posts mobileNo and busType as form fields, with the number turned to text (4 becomes "4").
     * It then starts a 60000 ms countdown with 1000 ms ticks on timerTextView right after
     * startBodyPost returns, without waiting for the listener's reply.
     */
    private void getSms(String mobileNo, int busType, TextView timerTextView, Context context, MyOkhttpUtils_.ResponseListenr listenr) {
        Map<String,String> map=new HashMap<>();
        map.put("mobileNo",mobileNo);
        map.put("busType",""+busType);
        MyOkhttpUtils_.startBodyPost(context,map,"https://api.ledger-app.example/usermanager/verificationCode/v1/getSms",listenr);
        new CountDownTimerUtils(timerTextView, 60000, 1000).start();
    }

    /**
     * Overridden so every call to finish, including the one from the aset_back button, plays the
     * slide-out-right transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

}
