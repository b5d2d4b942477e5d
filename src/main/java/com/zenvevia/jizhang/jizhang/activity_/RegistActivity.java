/*
 * Drives sign-up in two network steps. The user enters a name and phone number and requests an SMS
 * code, then submits that code to register. On success the password from the form goes to a
 * set-password endpoint, whose returned token and user id are stored before moving on to
 * JoinCompanyActivity. READ_SMS is requested first, and the UI is built only after that request
 * resolves or at once if it was already granted; an SmsObserver feeds received codes through
 * mHandler into the code field. OkHttp callbacks arrive off the main thread and switch back with
 * runOnUiThread before touching any view.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.LoginData_;
import com.zenvevia.jizhang.jizhang.bean_.RegisterSetPw_;
import com.zenvevia.jizhang.jizhang.bean_.Register_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.User_;
import com.zenvevia.jizhang.jizhang.utils_.BtnRefreshUtils;
import com.zenvevia.jizhang.jizhang.utils_.CountDownTimerUtils;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.LimitInputTextWatcher;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PhoneNumUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.SmsObserver;
import com.zenvevia.jizhang.jizhang.utils_.SoftInputShelterUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The activity itself is the OkHttp Callback for the get-SMS request, so onFailure and onResponse
 * below belong to that request only; the register and set-password requests use their own
 * anonymous callbacks.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener, Callback {
    private InterceptTouchConstrainLayout register_container;
    private ImageView register_check_agreement;
    private ProgressBar register_progress;
    private TextView register_register,register_get_code;
    private PopupWindow agreement_popWindow, set_pw_PopWindow;
    private View register_check_agreement_btn;
    private EditText set_pw_pw_edit, set_pw_sure_pw_edit, register_name_edit, register_phone_edit, register_sms_edit,register_pw;
    private InterceptTouchConstrainLayout agreement_view;
    /**
     * Phone number read when Register is tapped; startSetPwToNet sends it and also passes it to
     * JoinCompanyActivity, so it must be set before that method runs.
     */
    private String phone_num_rst;
    private SmsObserver mObserver;
    /**
     * Handed to the SmsObserver created in initUI; messages with what 1 or 0 both carry a String
     * code that is written into the SMS field, which in turn can trigger the length-4 watcher.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String code = (String) msg.obj;
                register_sms_edit.setText(code);
            }

            if (msg.what == 0) {
                String code = (String) msg.obj;
                register_sms_edit.setText(code);

            }
        }

        ;
    };
    /**
     * Request code matched in onRequestPermissionsResult to recognise the READ_SMS request made in
     * onCreate.
     */
    private static int REQUEST_PERMISSION_CODE = 0;
    private  String token;
    /**
     * name is captured when the code is requested and reused in the register body; id receives the
     * user id from a successful register response.
     */
    private String TAG = "jyl_register",name,id;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        //Android M: 需要同时在应用里面动态申请权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            //提示用户开户权限
            Log.d(TAG, "onCreate: ");
            // Without READ_SMS, initUI is deferred to onRequestPermissionsResult, so no views,
            // listeners or observer exist until the user answers the dialog.
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.READ_SMS}, REQUEST_PERMISSION_CODE);
        } else {
            Log.d(TAG, "有权限");
            initUI();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because initUI, which registers the observer, may not have run
        // if the activity is destroyed while the permission dialog is still pending.
        if (mObserver != null) {
            getContentResolver().unregisterContentObserver(mObserver);
        }
    }

    /**
     * Starts true, so the agreement counts as accepted by default; both the check button and the
     * tips text toggle it.
     */
    private boolean isChecked = true;

    /**
     * 初始化UI
     */
    private void initUI() {
        mObserver = new SmsObserver(this, mHandler);
        // The true argument also reports changes to URIs below the SMS content URI; the observer
        // is unregistered in onDestroy.
        getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, mObserver);
        register_pw=(EditText)findViewById(R.id.register_pw);
        findViewById(R.id.register_tips).setOnClickListener(this);
        register_container = (InterceptTouchConstrainLayout) findViewById(R.id.register_container);
        register_container.setActivity(this);
        findViewById(R.id.register_back).setOnClickListener(this); //返回键
        register_check_agreement = (ImageView) findViewById(R.id.register_check_agreement); //同意按钮
        register_check_agreement_btn = findViewById(R.id.register_check_agreement_btn);
        register_check_agreement_btn.setOnClickListener(this);
        register_progress = (ProgressBar) findViewById(R.id.register_progress);
        findViewById(R.id.register_agreement).setOnClickListener(this); //跳转至用户协议
        register_register = (TextView) findViewById(R.id.register_register); //注册按钮
        // Register starts disabled; only the SMS field watcher below re-enables it.
        BtnRefreshUtils.btnCanNotClick(register_register, -1);//将注册按钮设置为不可点击
        register_register.setOnClickListener(this);
        register_get_code = (TextView) findViewById(R.id.register_get_code); //获取短信验证码按钮
        register_get_code.setOnClickListener(this);
        register_name_edit = (EditText) findViewById(R.id.register_name);
        //设置用户只能输入中文和字符
        register_name_edit.addTextChangedListener(new LimitInputTextWatcher(register_name_edit));
        register_phone_edit = (EditText) findViewById(R.id.register_phone);
        register_sms_edit = (EditText) findViewById(R.id.register_sms);
        register_sms_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当用户输入的验证码的长度怕为4位时，说明验证码输入完毕，收起键盘，同时使注册按钮可以点击
                if (register_sms_edit.getText().length() == 4) {
                    // Runs on every edit, so a code reaching exactly 4 characters, e.g. "1234"
                    // typed or filled in by mHandler, hides the keyboard and enables Register; any
                    // other length leaves the button state as it was.
                    PopWindowUtils.closeKeyboard(RegistActivity.this);
                    BtnRefreshUtils.btnCanClick(register_register, R.drawable.press_bg_blue);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SoftInputShelterUtils.letSoftInputDontShelterView(register_container, register_register);
    }
    @Override
    public void onClick(View view) {
        String phone_num;
        switch (view.getId()) {
            case R.id.register_back: //返回登录页面
                finish();
                break;
            case R.id.register_agreement: //跳转至用户协议页面
                agreement_view = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(RegistActivity.this, R.layout.pop_user_agreement);
                agreement_view.findViewById(R.id.set_account_back).setOnClickListener(this);
                agreement_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(RegistActivity.this, agreement_view);
                agreement_view.setPopWindow(agreement_popWindow);
                break;
            case R.id.set_account_back: //用户协议页面返回至至注册页面
                agreement_popWindow.dismiss();
                break;
            case R.id.register_check_agreement_btn: //同意用户协议按钮
            case R.id.register_tips:                //个人信息保护说明
                // Flips the flag and swaps the check image to match; the register step refuses to
                // proceed while it is false.
                isChecked = !isChecked;
                if (isChecked) {
                    register_check_agreement.setImageResource(R.drawable.regist_select);
                } else {
                    register_check_agreement.setImageResource(R.drawable.regist_unselect);
                }
                break;
            case R.id.register_get_code: //获取短信验证码
                //验证手机号是否合理
                name = register_name_edit.getText().toString();
                phone_num = register_phone_edit.getText().toString();
                // Checks run in order name, empty phone, phone format; the first failure shows a
                // toast and returns before any request or countdown starts.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "姓名不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phone_num)) {
                    Toast.makeText(this, "手机号不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneNumUtils_.isMobileNO(phone_num)) {
                    Toast.makeText(this, "手机号格式错误" + phone_num, Toast.LENGTH_SHORT).show();
                    return;
                }
                //获取短信验证码
                Map<String , String>map=new HashMap<>();
                // busType is sent as the string "1"; the reply is handled by this activity's own
                // onResponse and onFailure.
                map.put("mobileNo",phone_num);
                map.put("busType","1");
                MyOkhttpUtils_.start_body(RegistActivity.this, map, "https://api.ledger.example/usermanager/verificationCode/v1/getSms", "application/json; charset=utf-8",RegistActivity.this);

                //开启倒计时
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(register_get_code, 60000, 1000);
                // Counts down 60 seconds in 1-second ticks on the get-code button, started as soon
                // as the request is queued, whatever its outcome.
                mCountDownTimerUtils.start();
                break;

            case R.id.register_register: //注册动作
                //首先验证用户输入的信息是否正确
                String pw=register_pw.getText().toString();
                // Only the minimum length is tested here: a 5-character password is rejected with
                // a toast, a 6-character one passes.
                if (pw.length()<6){
                    Toast.makeText(this,"密码长度需6-12位",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isChecked) {
                    Toast.makeText(this, "未同意《用户服务协议》", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone is re-read from the field at this point, while userName uses the name
                // captured at get-code time.
                phone_num_rst = register_phone_edit.getText().toString();
                String sms_num_rst = register_sms_edit.getText().toString();
                Map<String ,String>map_rst=new HashMap<>();
                map_rst.put("mobile",phone_num_rst);
                map_rst.put("code",sms_num_rst);
                map_rst.put("userName",name);

                // Shows the progress bar on the button; each path through the callback below ends
                // in stopRrefresh plus setClickable(true) so the button comes back.
                BtnRefreshUtils.startRrefresh(register_register, register_progress);
                //发起网络请求
                MyOkhttpUtils_.start_body(RegistActivity.this, map_rst, "https://api.ledger.example/usermanager/register/v1/user-register", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.CenterFailToast(RegistActivity.this);
                                BtnRefreshUtils.stopRrefresh(register_register, "注册", register_progress);
                                register_register.setClickable(true);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the OkHttp thread, before switching to the UI
                        // thread, because string() reads from the network stream.
                        String json_string=response.body().string();
                        Log.d(TAG, "user-register: "+json_string);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Register_ register_=null;
                                try{
                                    // A parse exception leaves register_ null, shows a toast, and
                                    // falls into the null branch that restores the button.
                                    register_= new Gson().fromJson(json_string, Register_.class);

                                }catch (Exception e){
                                    Toast.makeText(RegistActivity.this,"获取数据失败，请重试",Toast.LENGTH_SHORT).show();
                                }
                                if (register_==null){
                                    BtnRefreshUtils.stopRrefresh(register_register, "注册", register_progress);
                                    register_register.setClickable(true);
                                    return;}
                                // On success the user id is kept and the set-password request
                                // starts with pw from the form; the button is restored right
                                // after, without waiting for that second request.
                                if (register_.getCode()==MyApplication.code_success){
                                    //保存注册的用户的id，然后设置密码
                                    User_ data= register_.getData();
                                    id=data.getId();
                                    startSetPwToNet(pw);
                                }else{
                                    Toast.makeText(RegistActivity.this, register_.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                BtnRefreshUtils.stopRrefresh(register_register, "注册", register_progress);
                                register_register.setClickable(true);
                            }
                        });
                    }
                });
                break;
            case R.id.set_pw_back: //关闭设置密码页面
                set_pw_PopWindow.dismiss();
                break;
            case R.id.set_pw_sure_btn: //确认设置密码
                String new_pw = set_pw_pw_edit.getText().toString();
                String new_pw_sure = set_pw_sure_pw_edit.getText().toString();
                // Both fields must be at least 6 characters and then identical, e.g. "abcdef" and
                // "abcdeg" pass the length test but stop at the equality check.
                if (new_pw.length() < 6 || new_pw_sure.length() < 6) {
                    Toast.makeText(this, "密码长度不正确，请输入6-12位密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!new_pw.equals(new_pw_sure)) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                startSetPwToNet(new_pw_sure);
                break;
        }
    }

    /**
     * Sends phone_num_rst with pw as both password and confirmPassword. On success it stores the
     * token and user id, dismisses the set-password popup, opens JoinCompanyActivity with mobile
     * and pw extras and finishes this screen; network failure or a failed reply only shows a
     * toast.
     */
    private void startSetPwToNet(String pw) {
        Map<String,String>pw_map=new HashMap<>();
        pw_map.put("mobile",phone_num_rst);
        pw_map.put("password",pw);
        pw_map.put("confirmPassword",pw);
        MyOkhttpUtils_.start_body(this, pw_map, "https://api.ledger.example/usermanager/register/v1/user-setpassword", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RegistActivity.this, "注册失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is parsed on the OkHttp thread; a null result is handled below on
                // the UI thread.
                RegisterSetPw_ registerSetPw_=new MyOkhttpUtils_<RegisterSetPw_>().getGsonClass(response,RegisterSetPw_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success here requires the reply code to be exactly 0, compared with a
                        // literal, unlike the MyApplication.code_success checks used for the other
                        // two requests.
                        if (registerSetPw_==null || registerSetPw_.getCode()!=0){
                            Toast.makeText(RegistActivity.this, "注册失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //将token保存在本地
                        LoginData_ data=registerSetPw_.getData();
                        // A success reply without data returns silently: nothing is saved and the
                        // screen stays open.
                        if (data==null){return;}
                        SharedPreferenceUtils.saveToken(RegistActivity.this,data.getToken());
                        User_ user=data.getUser();
                        SharedPreferenceUtils.saveUserId(RegistActivity.this,user.getId());
                        //如果注册成功，那么跳转到加入公司界面
                        Toast.makeText(RegistActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                        PopWindowUtils.dismissPopWindow(set_pw_PopWindow);
                        Intent intent = new Intent(RegistActivity.this, JoinCompanyActivity.class);
                        intent.putExtra("mobile",phone_num_rst);
                        intent.putExtra("pw",pw);
                        startActivity(intent);
                        finish();
                    }
                });

            }
        });
    }

    /**
     * 设置密码
     */
    private void startSetPw() {
        // Inflates the set_pw layout, routes its back and confirm buttons to onClick, and keeps
        // the popup in set_pw_PopWindow so the set_pw_back case and the set-password success path
        // can dismiss it.
        View setPw_view = PopWindowUtils.inflatePopView(RegistActivity.this, R.layout.set_pw);
        set_pw_pw_edit = (EditText) setPw_view.findViewById(R.id.set_pw_pw_edit);
        set_pw_sure_pw_edit = (EditText) setPw_view.findViewById(R.id.set_pw_sure_pw_edit);
        setPw_view.findViewById(R.id.set_pw_back).setOnClickListener(this);
        setPw_view.findViewById(R.id.set_pw_sure_btn).setOnClickListener(this);
        set_pw_PopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(RegistActivity.this, setPw_view);
    }

    /**
     * 获取短信验证是否收到
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // Failure of the get-SMS request only logs and shows the centred failure toast; the
        // countdown already started keeps running.
        Log.d(TAG, "onFailure: "+e.getMessage());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopWindowUtils.CenterFailToast(RegistActivity.this);
            }
        });
    }

    /**
     * 获取短信验证回调
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A null parse result shows an empty-data toast; otherwise code_success yields a success
        // toast and any other code shows the server's message.
        Result_ getSms=new MyOkhttpUtils_<Result_>().getGsonClass(response,Result_.class);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
         if (getSms==null){
             Toast.makeText(RegistActivity.this,"获取数据为空",Toast.LENGTH_SHORT).show();
             return;
         }
                if (getSms.getCode()==MyApplication.code_success){
                    Toast.makeText(RegistActivity.this, "短信获取成功", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(RegistActivity.this, getSms.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 验证是否同意读取短信
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All three branches call initUI, so the screen works without SMS access and the code is
        // then typed by hand; an empty grantResults array, as when the request is interrupted,
        // also reaches initUI.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            Log.d(TAG, "onRequestPermissionsResult: ");
            if (grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    initUI();

                } else {
                    Toast.makeText(this, "您阻止了app读取您的短信，您可以自己手动输入验证码", Toast.LENGTH_SHORT).show();
                    initUI();
                }
            } else {
                // 没有获取到权限
                Log.e("TAG", "获取权限");
                initUI();
            }
        }
    }
}
