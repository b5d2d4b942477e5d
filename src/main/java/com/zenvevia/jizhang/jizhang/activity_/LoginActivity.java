/*
 * Runs a login screen with two ways in. In the SMS way, a phone number typed on a custom
 * SafeKeyboard requests a code. Four one-character boxes, filled by hand or from a four-character
 * clipboard copy, send the login as soon as all of them hold a character. The other way is a
 * phone-and-password form. Both post through MyOkhttpUtils_, parse a Login_ reply and store the
 * token and user data through SharedPreferenceUtils. They then branch on the company count: none
 * opens JoinCompanyActivity, one opens MainActivity, and more shows a chooser whose pick goes
 * through refreshToken first.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.LoginData_;
import com.zenvevia.jizhang.jizhang.bean_.Login_;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.User_;
import com.zenvevia.jizhang.jizhang.mywheelview.WheelView;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.BtnRefreshUtils;
import com.zenvevia.jizhang.jizhang.utils_.CountDownTimerUtils;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PhoneNumUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.SoftInputShelterUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the click listener for itself, so one onClick switch serves views in the main layout and
 * in popups inflated later, such as the chooser's cancel button.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final int LoginActivity_30 = 30;
    /**
     * Passed as the second RecyclerAdapter argument whenever the company chooser is built, in both
     * login paths.
     */
    public static final int LoginActivity_company_list_38 = 38;
    private PopupWindow popupWindow;
    private ProgressBar login_progress;
    private TextView login_login;
    private EditText login_phone, login_pw_edit;
    private TextView getSmsTextView;
    private View forget_pw_view, modify_pw_view;
    /**
     * join_company_popWindow holds the multi-company chooser; the cancel button, a scroll touch
     * and the single-company branch can each dismiss it.
     */
    private PopupWindow forget_pw_full_window, modify_pw_full_window, join_company_popWindow;
    private EditText login_by_sms_code_edit1, login_by_sms_code_edit2, login_by_sms_code_edit3, login_by_sms_code_edit4;
    private View login_by_sms_mask;
    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener;
    /**
     * Set to the latest phone text by its watcher and used only for the length check there.
     */
    private String changedText;
    /**
     * Captured before each phone text change and only logged.
     */
    private String beforeText;
    /**
     * Raised by the custom keyboard's delete key so the phone watcher skips its next onTextChanged
     * call, which also clears the flag again.
     */
    private boolean isDel;
    /**
     * True only while the raw phone text is exactly 11 characters; it gates clicks on the
     * code-timer label.
     */
    private boolean isCanGetSms;
    /**
     * The four code boxes in reading order; changeFocus and the delete-key handling rely on this
     * order, and indexes match code_edit_line_ids.
     */
    private List<EditText> editTextList;
    private TextView login_agreement;
    private PopupWindow agreement_popWindow;
    private TextView login_by_sms_code_time;
    private String username;
    private String company;
    /**
     * Assigned only by the password form's login button, so on the SMS path it still holds null or
     * a value left by that form when it is passed to JoinCompanyActivity.
     */
    private String pw;
    private String TAG = "dev_LoginActivity";
    /**
     * Assigned only in the single-company branches; refreshToken forwards whatever value it holds
     * at that moment.
     */
    private String isNew;
    /**
     * Company list from the latest successful login reply; the chooser's click handler indexes it
     * by adapter position, so its order must match the list given to the adapter.
     */
    private List<CompanyInfo_> enterpriseList;
    /**
     * Phone number sent with the latest request; the SMS path strips spaces first, and it is also
     * handed to JoinCompanyActivity.
     */
    private String mobile;
    private View login_container;
    private View choose_join_company_view;
    /**
     * Underline views for the four code boxes, indexed like editTextList; each box's watcher
     * recolours the view at its own index.
     */
    private int[] code_edit_line_ids = {R.id.login_by_sms_code_edit1_d, R.id.login_by_sms_code_edit2_d, R.id.login_by_sms_code_edit3_d, R.id.login_by_sms_code_edit4_d};
    private EditText login_by_sms_phone;
    private SafeKeyboard safeKeyboard;
    /**
     * Names shown by the company picker; the list is created after the picker is built and is read
     * by the picker's listener only at selection time.
     */
    private ArrayList<String> picker_datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_by_sms);
        // initUISMS must run first because it creates safeKeyboard, which onResume and
        // onBackPressed dereference. initUI then looks up login_container again under the same id.
        initUISMS();
        initUI();
        initWheelView();
    }

    /**
     * Configures a WheelView with twenty sample entries "test:0" to "test:19", three visible rows
     * and the first entry selected; its listener only logs, for example index 5 maps to "test:5".
     */
    private void initWheelView() {
        final WheelView wheelView = (WheelView) findViewById(R.id.wheelView);
        final List<String> lists = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            lists.add("test:" + i);
        }
        wheelView.lists(lists).fontSize((int) getResources().getDimension(R.dimen.x12)).fontColor(Color.RED).showCount(3).selectTextColor(Color.GREEN).select(0).listener(new WheelView.OnWheelViewItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                Log.d(TAG, "current select:" + wheelView.getSelectItem() + " index :" + index + ",result=" + lists.get(index));
            }
        }).build();
    }

    @Override
    public void onBackPressed() {
        // Lets the custom keyboard close first; only when it reports that no manual handling is
        // needed does the normal back action run.
        if (safeKeyboard.stillNeedOptManually(false)) {
            safeKeyboard.hideKeyboard();
        } else
            super.onBackPressed();
    }

    /**
     * Builds the SMS login: phone field, custom keyboard, four code boxes with their underlines,
     * agreement link, code-timer label and clipboard listener, then restores the saved phone
     * number.
     */
    private void initUISMS() {
        login_container = findViewById(R.id.login_container);
        login_by_sms_phone = (EditText) findViewById(R.id.login_by_sms_phone);
        login_by_sms_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Keeps the cursor at the end on focus and on click, so typed digits append to the
                // number.
                login_by_sms_phone.setSelection(login_by_sms_phone.getText().toString().length());
            }
        });
        login_by_sms_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_by_sms_phone.setSelection(login_by_sms_phone.getText().toString().length());
            }
        });
        login_by_sms_code_edit1 = (EditText) findViewById(R.id.login_by_sms_code_edit1);
        login_by_sms_code_edit2 = (EditText) findViewById(R.id.login_by_sms_code_edit2);
        login_by_sms_code_edit3 = (EditText) findViewById(R.id.login_by_sms_code_edit3);
        login_by_sms_code_edit4 = (EditText) findViewById(R.id.login_by_sms_code_edit4);
        LinearLayout keyboard_view = (LinearLayout) findViewById(R.id.keyboardPlace);
        // The keyboard receives its host layout, its layout and letter-area ids, and
        // login_container twice; the listener gets special key codes from the letter area.
        safeKeyboard = new SafeKeyboard(getApplicationContext(), keyboard_view, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, login_container, login_container, new SafeKeyboard.GetKeyListener() {

            @Override
            public void getKey(int primaryCode) {
                //小键盘字母区域的监听，
                if (primaryCode == -6) {//获取验证码功能
                    // Spaces are removed because getSms validates the bare digits.
                    mobile = login_by_sms_phone.getText().toString().replaceAll(" ", "");
                    getSms(mobile);
                }

                if (primaryCode == -5) {//删除功能
                    // Raised before the keyboard changes the text, so the phone watcher skips the
                    // change the delete causes.
                    isDel = true;
                    String content = login_by_sms_phone.getText().toString();
                    // The check below needs the second-to-last character; shorter text returns
                    // here with isDel still raised.
                    if (content.length() < 2){
                        return;
                    }
                    // Takes the character before the last: for "138 1" (length 5), substring(3, 4)
                    // is " ", so the text becomes "138 " and the cursor moves to position 4.
                    String last = content.substring(content.length() - 2, content.length() - 1);
                    Log.d(TAG, "last:" + last);
                    if (last.equals(" ")) {
                        content = content.substring(0, content.length() - 1);
                        Log.d(TAG, "content: " + content + "|");
                        login_by_sms_phone.setText(content);
                        login_by_sms_phone.setSelection(content.length());
                        Log.d(TAG, "login_by_sms_phone: " + login_by_sms_phone.getText().toString() + "|");
                    }
                }
            }
        });

        // Every field the custom keyboard can type into must be registered here; the phone field
        // and all four code boxes share one keyboard.
        safeKeyboard.putEditText(login_by_sms_phone);
        safeKeyboard.putEditText(login_by_sms_code_edit1);
        safeKeyboard.putEditText(login_by_sms_code_edit2);
        safeKeyboard.putEditText(login_by_sms_code_edit3);
        safeKeyboard.putEditText(login_by_sms_code_edit4);
        login_by_sms_mask = findViewById(R.id.login_by_sms_mask);
        login_by_sms_mask.setOnClickListener(this);
        // The clipboard listener registered below on this service is removed again in onDestroy.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        login_agreement = (TextView) findViewById(R.id.login_agreement);
        // Builds the agreement line with the "服务协议" part in the colour 0xff4C8AFC; a click on the
        // whole view opens the agreement.
        SpannableStringBuilder stringBuilder = TextViewUtils_.getSpannableStringBuilder("输入手机号即代表您已阅读并同意", "服务协议", "", 0xff4C8AFC);
        login_agreement.setText(stringBuilder);
        login_agreement.setOnClickListener(this);
        login_by_sms_code_time = (TextView) findViewById(R.id.login_by_sms_code_time);
        login_by_sms_code_time.setOnClickListener(this);

        editTextList = new ArrayList<>();
        editTextList.add(login_by_sms_code_edit1);
        editTextList.add(login_by_sms_code_edit2);
        editTextList.add(login_by_sms_code_edit3);
        editTextList.add(login_by_sms_code_edit4);

        // Each box gets a delete-key listener and a text watcher; finalI captures the box index
        // for the watcher, because i changes as the loop runs.
        for (int i = editTextList.size() - 1; i >= 0; i--) {
            editTextList.get(i).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // On delete while box 2, 3 or 4 has focus, focus moves to the previous box
                    // with the cursor after its character. The listener returns false so the key
                    // event is not consumed; in box 1 nothing moves.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        for (int j = editTextList.size() - 1; j >= 0; j--) {
                            if (j != 0)
                                if (editTextList.get(j).isFocused()) {
                                    EditText editText = editTextList.get(j - 1);
                                    editText.requestFocus();
                                    int length = editText.getText().length();
                                    if (length != 0)//不赋值，回退的字母无法删除
                                        editText.setSelection(length);
                                    return false;
                                }
                        }
                    }
                    return false;
                }
            });
            final int finalI = i;
            editTextList.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The underline turns dark when the box is empty and blue once it holds a
                    // character.
                    if (TextUtils.isEmpty(s.toString())) {
                        findViewById(code_edit_line_ids[finalI]).setBackgroundResource(R.color.black_262626);
                    } else {
                        findViewById(code_edit_line_ids[finalI]).setBackgroundResource(R.color.text_blue_4C8AFC);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change, typed or deleted, reruns changeFocus, so a login request is
                    // sent each time all four boxes end up non-empty.
                    changeFocus(s.toString());
                }
            });
        }

        login_by_sms_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
                Log.d(TAG, "beforeTextChanged: " + beforeText);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change caused by the keyboard's delete key is skipped once, so the mask and
                // isCanGetSms keep their previous state.
                if (isDel) {
                    isDel = false;
                    return;
                } else {
                    changedText = s.toString();
                    // Counts raw characters, spaces included: "13812345678" (11) hides the mask
                    // and turns the code label blue, while any other length shows the mask and
                    // greys the label.
                    if (changedText.length() == 11) {
                        login_by_sms_mask.setVisibility(View.GONE);
                        login_by_sms_code_time.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        isCanGetSms = true;
                    } else {
                        login_by_sms_mask.setVisibility(View.VISIBLE);
                        isCanGetSms = false;
                        login_by_sms_code_time.setTextColor(getResources().getColor(R.color.text_gray_bbb));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clipboardManager.addPrimaryClipChangedListener(clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // A copied string of exactly four characters is split one per box, so "5279" fills
                // the boxes with 5, 2, 7 and 9. Each setText fires that box's watcher, so
                // changeFocus runs after every character.
                String s = TextViewUtils_.getCopy(LoginActivity.this);
                if (s != null && s.length() == 4) {

                    for (int i = 0; i < editTextList.size(); i++) {
                        editTextList.get(i).setText("" + s.charAt(i));
                    }
                }
                Log.d(TAG, "复制 的 内容:" + s);
            }
        });

        // Restores the last saved phone number; setText runs the phone watcher, so the mask and
        // isCanGetSms match the restored length.
        login_by_sms_phone.setText(SharedPreferenceUtils.getUserPhone(this));
    }

    /**
     * Checks the number for emptiness and format, saves it as the user's phone, and posts it with
     * busType "2" to request a code.
     */
    private void getSms(String s) {
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, "手机号不可为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PhoneNumUtils_.isMobileNO(s)) {
            Toast.makeText(this, "手机号格式错误:" + s, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferenceUtils.saveUserPhone(LoginActivity.this, s);
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", s);
        map.put("busType", "2");
        MyOkhttpUtils_.startBodyPost(LoginActivity.this, map, "https://api.ledger.example/usermanager/verificationCode/v1/getSms", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<Result_> requestJson = new MyOkhttpUtils_<Result_>();
                final Result_ result = requestJson.getGsonClass(response, Result_.class);
                // Parsing runs in the listener and the view work is posted to the main thread; a
                // null or nonzero result shows nothing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Moving focus to the first box sends keyboard input to the code boxes.
                        if (result != null && result.getCode() == 0) {
                            Toast.makeText(LoginActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            login_by_sms_code_edit1.requestFocus();
                        }
                    }
                });
            }
        });

        // The countdown on the code label starts as soon as the request is issued, whatever the
        // reply, with 60000 ms in total and 1000 ms ticks.
        new CountDownTimerUtils(login_by_sms_code_time, 60000, 1000).start();
    }

    /**
     * Walks the boxes in order and focuses the first empty one; when none is empty, their
     * characters joined form the code. Boxes "4","","7","" focus box 2, while "4","9","7","1" send
     * "4971". The parameter s is not read.
     */
    private void changeFocus(String s) {
        String code = "";
        for (int i = 0; i < editTextList.size(); i++) {
            String s1 = editTextList.get(i).getText().toString();
            if (TextUtils.isEmpty(s1)) {
                editTextList.get(i).requestFocus();
                return;
            } else {
                code += s1;
            }
        }
        //登录
        startLogin(code);
    }

    /**
     * Reads the phone field again, strips spaces, rechecks the format, saves the number and posts
     * it with the code; the reply is handled like the password login, plus the company-count hint.
     */
    private void startLogin(String s) {
        mobile = login_by_sms_phone.getText().toString();
        mobile = mobile.replaceAll(" ", "");
        if (!PhoneNumUtils_.isMobileNO(mobile)) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferenceUtils.saveUserPhone(LoginActivity.this, mobile);
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("mobile", mobile);
        loginMap.put("msmCode", s);
        MyOkhttpUtils_.startBodyPost(LoginActivity.this, loginMap, "https://api.ledger.example/usermanager/login/v1/user-userLoginMsm", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<Login_> requestJson = new MyOkhttpUtils_<Login_>();
                Login_ login_ = requestJson.getGsonClass(response, Login_.class);
                final Login_ login = login_;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that cannot be parsed returns quietly and leaves the login
                        // button as it is.
                        if (login == null) {
                            return;
                        }
                        // data is dereferenced only inside the code-0 branch below.
                        final LoginData_ data = login.getData();
                        Log.d(TAG, "token received");
                        if (login.getCode() == 0) {
                            SharedPreferenceUtils.saveToken(LoginActivity.this, data.getToken());
                            enterpriseList = data.getEnterpriseList();
                            final int company_nums = enterpriseList.size();
                            final User_ user = data.getUser();

                            SharedPreferenceUtils.loginCache(LoginActivity.this, user.getUserMobile(), user.getId() + "", data.getToken(), true);
                            SharedPreferenceUtils.saveEnterpriseEmployeeId(LoginActivity.this, user.getEnterpriseEmployeeId());
                            SharedPreferenceUtils.saveUserName(LoginActivity.this, user.getUsername());
                            SharedPreferenceUtils.saveHeaderImg(LoginActivity.this, user.getUserHeadimg());
                            SharedPreferenceUtils.saveLoginState(LoginActivity.this, false);
                            // With at least one company, the first one's id is saved before
                            // branching; the chooser's click later overwrites it with the chosen
                            // company.
                            if (enterpriseList.size() > 0) {
                                CompanyInfo_ companyInfo_ = enterpriseList.get(0);
                                SharedPreferenceUtils.saveEnterpriseId(LoginActivity.this, companyInfo_.getId() + "");

                            }
                            // This branch starts JoinCompanyActivity without finish(), so this
                            // screen stays underneath it.
                            if (company_nums == 0) {
                                Intent intent_ = new Intent(LoginActivity.this, JoinCompanyActivity.class);
                                intent_.putExtra("mobile", mobile);
                                intent_.putExtra("pw", pw);
                                startActivity(intent_);
                            } else if (company_nums == 1) {
                                CompanyInfo_ companyInfo_ = enterpriseList.get(0);
                                SharedPreferenceUtils.saveIsAdmin(LoginActivity.this, companyInfo_.getIsAdmin());
                                SharedPreferenceUtils.saveCompanyName(LoginActivity.this, companyInfo_.getCompany());
                                SharedPreferenceUtils.saveEnterpriseId(LoginActivity.this, companyInfo_.getId() + "");
                                SharedPreferenceUtils.saveCompanyNature(LoginActivity.this, companyInfo_.getCompanyNature());
                                SharedPreferenceUtils.saveLoginState(LoginActivity.this, true);
                                Intent intent_ = new Intent(LoginActivity.this, MainActivity.class);
                                intent_.putExtra("name", user.getUsername());
                                intent_.putExtra("companyName", companyInfo_.getCompany());
                                isNew = data.getIsNew();
                                intent_.putExtra("isNew", isNew);
                                startActivity(intent_);
                                // Closes any chooser left open by an earlier multi-company reply
                                // before this screen finishes.
                                PopWindowUtils.dismissPopWindow(join_company_popWindow);
                                finish();
                            } else if (company_nums > 1) {
                                final InterceptTouchConstrainLayout popView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(LoginActivity.this, R.layout.choose_join_company);
                                RecyclerView choose_join_company_recycler = (RecyclerView) popView.findViewById(R.id.choose_join_company_recycler);
                                popView.findViewById(R.id.choose_join_company_cancel).setOnClickListener(LoginActivity.this);

                                List<CompanyDetailInfo_> companyNameList = new ArrayList<>();
                                // Counts companies whose nature is 1 or 2 for the hint; other
                                // values are listed but counted in neither group. Natures 1, 1, 2
                                // and 3 give the hint "计4家，其中小规模2家，一般企业1家".
                                int xiaoguimo = 0, yiban = 0;
                                for (int i = 0; i < enterpriseList.size(); i++) {
                                    CompanyInfo_ companyInfo_ = enterpriseList.get(i);
                                    CompanyDetailInfo_ companyDetailInfo_ = new CompanyDetailInfo_();
                                    companyDetailInfo_.setCompany(companyInfo_.getCompany());
                                    companyDetailInfo_.setCompanyNature(companyInfo_.getCompanyNature() + "");
                                    companyNameList.add(companyDetailInfo_);
                                    if (enterpriseList.get(i).getCompanyNature() == 1) {
                                        xiaoguimo++;
                                    } else if (enterpriseList.get(i).getCompanyNature() == 2) {
                                        yiban++;
                                    }
                                }
                                EditText choose_join_company_edit = (EditText) popView.findViewById(R.id.choose_join_company_edit);
                                choose_join_company_edit.setHint("计" + enterpriseList.size() + "家，其中小规模" + xiaoguimo + "家，一般企业" + yiban + "家");
                                RecyclerAdapter adapter = new RecyclerAdapter(companyNameList, LoginActivity_company_list_38);
                                choose_join_company_recycler.setAdapter(adapter);

                                join_company_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(LoginActivity.this, popView);
                                // The layout receives its own window after the window is created
                                // around it.
                                popView.setPopWindow(join_company_popWindow);

                                adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // position indexes enterpriseList directly, which holds
                                        // because companyNameList was built from it in the same
                                        // order.
                                        CompanyInfo_ companyInfo_ = enterpriseList.get(position);
                                        // Stores the login with an empty token. The chosen
                                        // company's ids must be saved before refreshToken runs,
                                        // because refreshToken reads enterpriseId and userId back
                                        // from SharedPreferenceUtils.
                                        SharedPreferenceUtils.loginCache(LoginActivity.this, user.getUserMobile(), user.getId() + "", "", true);
                                        SharedPreferenceUtils.saveCompanyName(LoginActivity.this, companyInfo_.getCompany());
                                        SharedPreferenceUtils.saveEnterpriseEmployeeId(LoginActivity.this, user.getEnterpriseEmployeeId());
                                        SharedPreferenceUtils.saveEnterpriseId(LoginActivity.this, companyInfo_.getId() + "");
                                        SharedPreferenceUtils.saveIsAdmin(LoginActivity.this, companyInfo_.getIsAdmin());
                                        SharedPreferenceUtils.saveUserName(LoginActivity.this, user.getUsername());
                                        SharedPreferenceUtils.saveHeaderImg(LoginActivity.this, user.getUserHeadimg());
                                        SharedPreferenceUtils.saveCompanyNature(LoginActivity.this, companyInfo_.getCompanyNature());
                                        username = user.getUsername();
                                        company = companyInfo_.getCompany();
                                        Log.d(TAG, "第一次token：" + "received");
                                        // The token from the first reply authorizes the refresh
                                        // request, whose reply supplies the token that is kept.
                                        refreshToken(data.getToken());
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, "登录失败(" + login.getMsg() + ")", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after both success and error codes to take the login button out of
                        // its loading state.
                        BtnRefreshUtils.stopRrefresh(login_login, "登录", login_progress);
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focuses the phone field and makes it the keyboard's target, then shows the custom
        // keyboard 500 ms later through the field's message queue.
        login_by_sms_phone.requestFocus();
        safeKeyboard.setCurrentEditText(login_by_sms_phone);
        login_by_sms_phone.postDelayed(new Runnable() {
            @Override
            public void run() {

                safeKeyboard.showKeyboard();
            }
        },500);
    }

    @Override
    protected void onDestroy() {
        // The clipboard service outlives this screen; removing the listener stops copies from
        // calling into the destroyed activity and its boxes.
        if (clipboardManager != null && clipChangedListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
            clipChangedListener = null;
        }
        if (safeKeyboard != null) {
            // safeKeyboard becomes null here, while onBackPressed and onResume assume it is set.
            safeKeyboard.release();
            safeKeyboard = null;
        }
        super.onDestroy();
    }

    /**
     * Wires the password form: the phone and password fields, the login button with its progress
     * bar, and the try-it, forgot-password, register and choose-company links.
     */
    private void initUI() {
        login_login = (TextView) findViewById(R.id.login_login);
        login_login.setOnClickListener(this);
        login_progress = (ProgressBar) findViewById(R.id.login_progress);
        login_phone = (EditText) findViewById(R.id.login_phone);
        login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the phone field holds 11 characters, focus jumps to the password field.
                if (login_phone.length() == 11) {
                    login_pw_edit.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        login_container = findViewById(R.id.login_container);
        login_pw_edit = (EditText) findViewById(R.id.login_pw_edit);
        login_pw_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty password enables the button; this watcher never disables it again,
                // and the disabled start comes from btnCanNotClick below.
                if (login_pw_edit.getText().toString().length() != 0) {
                    BtnRefreshUtils.btnCanClick(login_login, R.drawable.press_bg_blue);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //体验一下
        findViewById(R.id.login_experience).setOnClickListener(this);

        BtnRefreshUtils.btnCanNotClick(login_login, -1);

        getSmsTextView = (TextView) findViewById(R.id.login_get_sms);
        getSmsTextView.setOnClickListener(this);

        findViewById(R.id.login_register).setOnClickListener(this);
        //选择公司登录
        findViewById(R.id.login_choose_company).setOnClickListener(this);
        SoftInputShelterUtils.letSoftInputDontShelterView(login_container, login_login);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A scroll action that reaches the activity closes an open company chooser and consumes
        // the event; other events go to the default handler.
        if (MotionEvent.ACTION_SCROLL == event.getAction()) {
            if (PopWindowUtils.dismissPopWindow(join_company_popWindow)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        // Closes the soft keyboard before handling any click.
        PopWindowUtils.closeKeyboard(this);
        switch (view.getId()) {
            case R.id.choose_join_company_cancel:
                join_company_popWindow.dismiss();
                break;
            case R.id.forget_pw_next:
                // The modify-password view is inflated only once and reused, while a new
                // full-screen window is created on every tap.
                if (modify_pw_view == null)
                    modify_pw_view = PopWindowUtils.inflatePopView(this, R.layout.modify_pw);
                modify_pw_full_window = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, modify_pw_view);
                break;
            case R.id.set_account_back:
                PopWindowUtils.dismissPopWindow(agreement_popWindow);
                break;
            case R.id.login_agreement:
                // Opens the agreement page in StrategyWebViewActivity, passing its address and the
                // title "用户协议" as extras.
                Intent intent = new Intent(this, StrategyWebViewActivity.class);
                intent.putExtra("url", "http://www.ledger.example/protocol.html");
                intent.putExtra("top", "用户协议");
                ActivityUtils.startActivityWithIntent(intent, this);
                break;
            case R.id.login_by_sms_code_time:
                // Clicks are ignored until the raw phone text is exactly 11 characters long.
                if (isCanGetSms) {
                    mobile = login_by_sms_phone.getText().toString();
                    mobile = mobile.replaceAll(" ", "");
                    getSms(mobile);
                }
                break;
            case R.id.login_get_sms:
                ActivityUtils.startActivity(this, ForgetPwActivity.class);
                break;
            case R.id.login_choose_company:
                // The listener reads picker_datas only when an item is chosen, so assigning the
                // list after build() still works. The names run from "公司0" to "公司9", so index 3
                // shows "公司3".
                final OptionsPickerView build = new OptionsPickerBuilder(LoginActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        Toast.makeText(LoginActivity.this, picker_datas.get(options1) + "", Toast.LENGTH_SHORT).show();
                    }
                }).build();
                picker_datas = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    picker_datas.add("公司" + i);
                }


                build.setPicker(picker_datas);
                build.show();
                break;

            case R.id.login_register:
                ActivityUtils.startActivity(this, RegistActivity.class);

                break;

            case R.id.login_login:
                // Unlike the SMS path, no spaces are stripped from this phone value.
                mobile = login_phone.getText().toString();
                pw = login_pw_edit.getText().toString();
                login(mobile, pw);
                break;
            default:
                break;
        }
    }

    /**
     * The parameters shadow the mobile and pw fields; they are final so the callbacks below can
     * capture them.
     */
    private void login(final String mobile, final String pw) {
        if (!PhoneNumUtils_.isMobileNO(mobile)) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> map_login = new HashMap<>();
        map_login.put("mobile", mobile);
        map_login.put("password", pw);
        // Puts the button into its loading state; every outcome below calls stopRrefresh to undo
        // it.
        BtnRefreshUtils.startRrefresh(login_login, login_progress);
        MyOkhttpUtils_.start_body(this, map_login, "https://api.ledger.example/usermanager/login/v1/user-login", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, the failure message toast and the button reset are posted
                // to the main thread.
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, "登录失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        BtnRefreshUtils.stopRrefresh(login_login, "登录", login_progress);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on an OkHttp background thread, so parsing happens here and all
                // view work is posted to the main thread.
                MyOkhttpUtils_<Login_> requestJson = new MyOkhttpUtils_<Login_>();
                Login_ login_ = requestJson.getGsonClass(response, Login_.class);
                final Login_ login = login_;
                if (login == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            BtnRefreshUtils.stopRrefresh(login_login, "登录", login_progress);
                        }
                    });
                    return;
                }
                final LoginData_ data = login.getData();
                Log.d(TAG, "token received");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (login.getCode() == 0) {
                            SharedPreferenceUtils.saveToken(LoginActivity.this, data.getToken());
                            enterpriseList = data.getEnterpriseList();
                            int company_nums = enterpriseList.size();
                            final User_ user = data.getUser();

                            SharedPreferenceUtils.loginCache(LoginActivity.this, user.getUserMobile(), user.getId() + "", data.getToken(), true);
                            SharedPreferenceUtils.saveEnterpriseEmployeeId(LoginActivity.this, user.getEnterpriseEmployeeId());
                            // Unlike the SMS path, the admin flag comes from the user object, and
                            // no company id is saved before branching.
                            SharedPreferenceUtils.saveIsAdmin(LoginActivity.this, user.getIsAdmin());
                            SharedPreferenceUtils.saveUserName(LoginActivity.this, user.getUsername());
                            SharedPreferenceUtils.saveHeaderImg(LoginActivity.this, user.getUserHeadimg());
                            SharedPreferenceUtils.saveLoginState(LoginActivity.this, false);
                            if (company_nums == 0) {
                                Intent intent_ = new Intent(LoginActivity.this, JoinCompanyActivity.class);
                                intent_.putExtra("mobile", mobile);
                                intent_.putExtra("pw", pw);
                                startActivity(intent_);
                            } else if (company_nums == 1) {
                                CompanyInfo_ companyInfo_ = enterpriseList.get(0);
                                SharedPreferenceUtils.saveCompanyName(LoginActivity.this, companyInfo_.getCompany());
                                SharedPreferenceUtils.saveEnterpriseId(LoginActivity.this, companyInfo_.getId() + "");
                                SharedPreferenceUtils.saveCompanyNature(LoginActivity.this, companyInfo_.getCompanyNature());
                                SharedPreferenceUtils.saveLoginState(LoginActivity.this, true);
                                Intent intent_ = new Intent(LoginActivity.this, MainActivity.class);
                                intent_.putExtra("name", user.getUsername());
                                intent_.putExtra("companyName", companyInfo_.getCompany());
                                isNew = data.getIsNew();
                                intent_.putExtra("isNew", isNew);
                                startActivity(intent_);
                                PopWindowUtils.dismissPopWindow(join_company_popWindow);
                                finish();
                            } else if (company_nums > 1) {
                                // Builds the same chooser as the SMS path, but without the
                                // company-count hint on the edit field.
                                final InterceptTouchConstrainLayout popView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(LoginActivity.this, R.layout.choose_join_company);
                                RecyclerView choose_join_company_recycler = (RecyclerView) popView.findViewById(R.id.choose_join_company_recycler);
                                popView.findViewById(R.id.choose_join_company_cancel).setOnClickListener(LoginActivity.this);

                                List<CompanyDetailInfo_> companyNameList = new ArrayList<>();
                                for (int i = 0; i < enterpriseList.size(); i++) {
                                    CompanyInfo_ companyInfo_ = enterpriseList.get(i);
                                    CompanyDetailInfo_ companyDetailInfo_ = new CompanyDetailInfo_();
                                    companyDetailInfo_.setCompany(companyInfo_.getCompany());
                                    companyDetailInfo_.setCompanyNature(companyInfo_.getCompanyNature() + "");
                                    companyNameList.add(companyDetailInfo_);
                                }
                                RecyclerAdapter adapter = new RecyclerAdapter(companyNameList, LoginActivity_company_list_38);
                                choose_join_company_recycler.setAdapter(adapter);

                                join_company_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(LoginActivity.this, popView);
                                popView.setPopWindow(join_company_popWindow);

                                adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // As in the SMS path, the ids are stored first and
                                        // refreshToken then reads them back; position maps
                                        // straight into enterpriseList.
                                        CompanyInfo_ companyInfo_ = enterpriseList.get(position);
                                        SharedPreferenceUtils.loginCache(LoginActivity.this, user.getUserMobile(), user.getId() + "", "", true);
                                        SharedPreferenceUtils.saveCompanyName(LoginActivity.this, companyInfo_.getCompany());
                                        SharedPreferenceUtils.saveEnterpriseEmployeeId(LoginActivity.this, user.getEnterpriseEmployeeId());
                                        SharedPreferenceUtils.saveEnterpriseId(LoginActivity.this, companyInfo_.getId() + "");
                                        SharedPreferenceUtils.saveIsAdmin(LoginActivity.this, companyInfo_.getIsAdmin());
                                        SharedPreferenceUtils.saveUserName(LoginActivity.this, user.getUsername());
                                        SharedPreferenceUtils.saveHeaderImg(LoginActivity.this, user.getUserHeadimg());
                                        SharedPreferenceUtils.saveCompanyNature(LoginActivity.this, companyInfo_.getCompanyNature());
                                        username = user.getUsername();
                                        company = companyInfo_.getCompany();
                                        Log.d(TAG, "第一次token：" + "received");
                                        refreshToken(data.getToken());
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, "登录失败(" + login.getMsg() + ")", Toast.LENGTH_SHORT).show();
                        }
                        BtnRefreshUtils.stopRrefresh(login_login, "登录", login_progress);
                    }
                });

            }
        });
    }

    /**
     * Posts the stored enterpriseId and userId with the earlier token passed as its own argument.
     * A code-0 reply replaces the stored token and opens MainActivity with the username, company
     * and isNew left by the chooser click.
     */
    private void refreshToken(final String token) {
        Log.d(TAG, "缓存中获取token：" + (SharedPreferenceUtils.getToken(this) != null));
        Map<String, String> refreshTokenMap = new HashMap<>();
        refreshTokenMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        refreshTokenMap.put("userId", SharedPreferenceUtils.getUserId(this));
        MyOkhttpUtils_.startBodyPost(this, token, refreshTokenMap, "https://api.ledger.example/usermanager/login/flashToken", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<RefreshToken_> requestJson = new MyOkhttpUtils_<>();
                RefreshToken_ refreshToken_ = requestJson.getGsonClass(response, RefreshToken_.class);
                // A reply that fails to parse or has a nonzero code only shows a failure toast,
                // and the chooser stays open.
                if (refreshToken_ != null && refreshToken_.getCode() == 0) {
                    SharedPreferenceUtils.saveToken(LoginActivity.this, refreshToken_.getData().getToken());
                    Intent intent_ = new Intent(LoginActivity.this, MainActivity.class);
                    intent_.putExtra("name", username);
                    intent_.putExtra("companyName", company);
                    intent_.putExtra("isNew", isNew);
                    // startActivity is called inside the listener, while finish() is posted to the
                    // main thread.
                    startActivity(intent_);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //按下返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Each back press closes at most one of these windows and consumes the key; with
            // neither open, the default handling runs.
            if (PopWindowUtils.dismissPopWindow(forget_pw_full_window)) {
                return true;
            }
            if (PopWindowUtils.dismissPopWindow(modify_pw_full_window)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
