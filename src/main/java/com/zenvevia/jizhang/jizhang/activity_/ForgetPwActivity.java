/*
 * Drives a password reset. The phone field is prefilled from the launching intent. The code button
 * requests an SMS code for that number and then counts down for a minute. The next button checks
 * that both password entries match before posting phone, new password and SMS code to the server.
 * Both requests answer through callbacks whose results are shown as toasts on the main thread, and
 * a successful reset closes the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.CountDownTimerUtils;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PhoneNumUtils_;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ForgetPwActivity extends BaseActivity implements View.OnClickListener {
    private InterceptTouchConstrainLayout forget_pw_container;
    private TextView forget_pw_get_code;


    private EditText forget_pw_phone_edit;
    private EditText forget_pw_pw_edit;
    private EditText forget_pw_repeat_edit;
    private EditText forget_pw_sms_edit;

    /**
     * Phone extra read as an int; it is -1 when absent or of another type. It only serves as the
     * fallback for the long read in initUI.
     */
    private int phone;
    private String TAG = "jyl_ForgetPwActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pw);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initUI() {
        // The phone extra may arrive as a String, a long or an int, so it is read three ways. The
        // String wins; otherwise the long read falls back to the int read. With no extra at all,
        // the field shows -1.
        phone = getIntent().getIntExtra("phone", -1);
        String phoneExtra = getIntent().getStringExtra("phone");
        forget_pw_container = (InterceptTouchConstrainLayout) findViewById(R.id.forget_pw_container);
        forget_pw_container.setActivity(this);
        forget_pw_get_code = (TextView) findViewById(R.id.forget_pw_get_code);
        forget_pw_get_code.setOnClickListener(this);
        findViewById(R.id.forget_pw_next).setOnClickListener(this);
        forget_pw_phone_edit = (EditText) findViewById(R.id.forget_pw_phone_edit);
        forget_pw_phone_edit.setText(phoneExtra != null ? phoneExtra : getIntent().getLongExtra("phone", phone) + "");
        forget_pw_pw_edit = (EditText) findViewById(R.id.forget_pw_pw_edit);
        forget_pw_repeat_edit = (EditText) findViewById(R.id.forget_pw_repeat_edit);
        forget_pw_sms_edit = (EditText) findViewById(R.id.forget_pw_sms_edit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pw_get_code:
                String phone_num = forget_pw_phone_edit.getText().toString();
                // An invalid number stops here, before any request is sent or the countdown
                // starts.
                if (!PhoneNumUtils_.isMobileNO(phone_num)) {
                    Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobileNo", phone_num);
                MyOkhttpUtils_.start(this, map, "https://api.bookkeeping.example/usermanager/login/v1/getSms", new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // Toasts are posted with runOnUiThread so they run on the main thread
                        // whatever thread delivers the network callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ForgetPwActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                        // Parsed before switching threads; a null result counts as failure below.
                        final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_ != null && result_.getCode() == 0) {
                                    Toast.makeText(ForgetPwActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ForgetPwActivity.this, "短信发送失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });

                // The countdown starts as soon as the request is issued, without waiting for its
                // reply. 60000 ms at 1000 ms steps gives sixty one-second ticks on the code
                // button.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(
                        forget_pw_get_code, 60000, 1000);
                countDownTimerUtils.start();
                break;
            case R.id.forget_pw_next:
                modifyPw();
                break;
        }
    }

    private void modifyPw() {
        String repeatPw = forget_pw_repeat_edit.getText().toString();
        String pw = forget_pw_pw_edit.getText().toString();
        // Mismatched entries stop the reset here, so no request is sent.
        if (!pw.equals(repeatPw)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", forget_pw_phone_edit.getText().toString());
        // The repeat field is sent as the new password; after the equality check it holds the same
        // text as the first field.
        map.put("newPassword", forget_pw_repeat_edit.getText().toString());
        map.put("msmCode", forget_pw_sms_edit.getText().toString());
        MyOkhttpUtils_.startBodyPost(this, map, "https://api.bookkeeping.example/usermanager/login/v1/updatePassword/", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a parsed reply with code 0 counts as success and closes the screen.
                        // Anything else shows a toast and leaves the user's input in place.
                        if (result_ != null && result_.getCode() == 0) {
                            Toast.makeText(ForgetPwActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ForgetPwActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });



    }

}
