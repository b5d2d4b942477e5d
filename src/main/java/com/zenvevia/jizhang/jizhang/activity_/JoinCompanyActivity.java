/*
 * Lets a signed-in user either create a company or apply to join one by name, using the single
 * text field on the screen for both. Every request goes through MyOkhttpUtils_.start_body, sending
 * the user id read from SharedPreferenceUtils. Each callback that touches views or shows toasts
 * posts that work with runOnUiThread. Joining chains two requests: an enterprise query by name,
 * then a join application with the first match's id, ending in a waiting dialog. Creating saves
 * the new company to preferences and then either opens MainActivity directly or calls login with
 * the mobile and pw taken from the launching intent.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CreateCompany_;
import com.zenvevia.jizhang.jizhang.bean_.JoinCompany_;
import com.zenvevia.jizhang.jizhang.bean_.LoginData_;
import com.zenvevia.jizhang.jizhang.bean_.Login_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.User_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PhoneNumUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class JoinCompanyActivity extends BaseActivity implements View.OnClickListener {
    private InterceptTouchConstrainLayout join_company_container;
    private EditText join_company_create_edit;
    private EditText join_company_tojoin_edit;
    /**
     * Written in the query response callback and then read inside the Runnable that callback posts
     * to the UI thread.
     */
    private List<CompanyDetailInfo_> companyInfoData;
    private String TAG = "jyl_JoinCompanyActivity";
    private AlertDialog waitDialog;
    /**
     * mobile and pw come from the launching intent's extras and are reused by createCompany for
     * the follow-up login; pw is null when the intent carried no such extra.
     */
    private String mobile;
    private String pw;
    private ListPopupWindow listPopupWindow;
    /**
     * Backs the adapter and is read by position in the popup's item listener, so rows and names
     * stay aligned only while both change together.
     */
    private List<String> companyNameList;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_company);
    }

    /**
     * initData and initUI run on every resume, not just once, so the intent extras are reread and
     * the popup, name list and adapter are rebuilt each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        initUI();
    }

    private void initData() {
        mobile = getIntent().getStringExtra("mobile");
        pw = getIntent().getStringExtra("pw");
    }

    private void initUI() {
        join_company_container = findViewById(R.id.join_company_container);
        join_company_container.setActivity(this);
        findViewById(R.id.join_company_back).setOnClickListener(this);
        join_company_create_edit = findViewById(R.id.join_company_create_edit);
        // Both fields refer to the same EditText, so the name typed there is what createCompany
        // and the join button each read.
        join_company_tojoin_edit = join_company_create_edit;
        findViewById(R.id.join_company_create_btn).setOnClickListener(this);
        findViewById(R.id.join_company_tojoin_btn).setOnClickListener(this);
        listPopupWindow = new ListPopupWindow(JoinCompanyActivity.this);
        // Anchoring to the edit places the dropdown under the field; modal means it takes touch
        // focus until it is dismissed.
        listPopupWindow.setAnchorView(join_company_tojoin_edit);
        listPopupWindow.setModal(true);
        companyNameList = new ArrayList<>();
        adapter = new ArrayAdapter<String>(this, R.layout.textview_item, companyNameList);
        // Picking a row closes the popup and copies that company name into the field, ready for
        // the join button.
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                join_company_tojoin_edit.setText(companyNameList.get(position));
            }
        });
    }

    /**
     * Builds the dialog shown after a successful join application; its button dismisses the dialog
     * through the waitDialog field.
     */
    private void showWaitDialog() {
        View pop_img_view = PopWindowUtils.inflatePopView(JoinCompanyActivity.this, R.layout.pop_img_view);
        pop_img_view.findViewById(R.id.pop_img_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // waitDialog is assigned below, after this listener is set; that works because the
                // field is read only when the button is clicked.
                PopWindowUtils.dismissAlertDialog(waitDialog);
            }
        });
        waitDialog = PopWindowUtils.createDialog(this, pop_img_view);
    }

    /**
     * Queries companies matching the given name and appends each returned company name to
     * companyNameList, then notifies the adapter so the dropdown refreshes; names are added to
     * whatever the list already holds.
     */
    private void getCompanyNameFromNet(String companyName) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseName", companyName);
        MyOkhttpUtils_.start_body(this, map, "https://api.company.example/usermanager/enterprise-service/queryEnterpriseInfo", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryCompanyInfo_ queryCompanyInfo_ = new MyOkhttpUtils_<QueryCompanyInfo_>().getGsonClass(response, QueryCompanyInfo_.class);
                // 获取数据
                companyInfoData = queryCompanyInfo_.getData();
                // The list behind the ArrayAdapter is changed and the adapter notified on the UI
                // thread, where the adapter's views live.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < companyInfoData.size(); i++) {
                            companyNameList.add(companyInfoData.get(i).getCompany());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.join_company_back:
                finish();
                break;
            case R.id.join_company_create_btn:
                //创建公司
                createCompany();
                break;
            case R.id.join_company_tojoin_btn:
                //加入公司
                String companyNameText = join_company_tojoin_edit.getText().toString();
                // 1.查询此公司的ID
                Map<String, String> searchCompanyInfoMap = new HashMap<>();
                searchCompanyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
                searchCompanyInfoMap.put("enterpriseName", companyNameText);
                // The callback picks the next step: on a usable answer it chains into
                // startJoinCompany, otherwise it only shows a toast.
                MyOkhttpUtils_.start_body(this, searchCompanyInfoMap, "https://api.company.example/usermanager/enterprise-service/queryEnterpriseInfo", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final QueryCompanyInfo_ queryCompanyInfo_ = new MyOkhttpUtils_<QueryCompanyInfo_>().getGsonClass(response, QueryCompanyInfo_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A result counts as usable only when it parsed and its code is 0;
                                // any other code, or no object at all, gives the generic failure
                                // toast.
                                if (queryCompanyInfo_ != null && queryCompanyInfo_.getCode() == 0) {
                                    List<CompanyDetailInfo_> data = queryCompanyInfo_.getData();
                                    // Only the first match is used: if a query for a name returns
                                    // two companies, the id of data.get(0) is the one applied to,
                                    // and an empty list means the name was not found.
                                    if (data.size() > 0) {
                                        String id = data.get(0).getId();
                                        // 2.申请加入公司
                                        startJoinCompany(id);
                                    } else {
                                        Toast.makeText(JoinCompanyActivity.this, "未找到此公司", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(JoinCompanyActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    //创建公司
    private void createCompany() {
        // Sends the user id, and the field's text as the company name, to the create endpoint;
        // every outcome ends in a toast or in navigation, run on the UI thread.
        HashMap<String, String> createComMap = new HashMap<>();
        createComMap.put("userId", SharedPreferenceUtils.getUserId(JoinCompanyActivity.this));
        String companyName = join_company_create_edit.getText().toString();
        createComMap.put("company", companyName);
        MyOkhttpUtils_.start_body(JoinCompanyActivity.this, createComMap, "https://api.company.example/usermanager/enterprise-service/creatEnterpriseInfo", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(JoinCompanyActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final CreateCompany_ createCompany_ = new MyOkhttpUtils_<CreateCompany_>().getGsonClass(response, CreateCompany_.class);
                // 获取数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No object from the response ends the flow with a failure toast before
                        // any preferences are written.
                        if (createCompany_ == null) {
                            Toast.makeText(JoinCompanyActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 成功后的操作
                        if (createCompany_.getCode() == 0) {
                            // The saved company name and enterprise id both come from this
                            // returned record, not from the text the user typed.
                            CompanyDetailInfo_ enterpriseInfo = createCompany_.getData().getEnterpriseInfo();

                            Toast.makeText(JoinCompanyActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                            SharedPreferenceUtils.saveCompanyName(JoinCompanyActivity.this, enterpriseInfo.getCompany());
                            // These writes happen before either branch below, so MainActivity can
                            // read the company name and enterprise id on both paths, and the
                            // creator is recorded as admin with the value 1.
                            SharedPreferenceUtils.saveLoginState(JoinCompanyActivity.this, true);
                            SharedPreferenceUtils.saveIsAdmin(JoinCompanyActivity.this, 1);
                            SharedPreferenceUtils.saveEnterpriseId(JoinCompanyActivity.this, enterpriseInfo.getId());
                            Log.d(TAG, "enterprise_id:" + enterpriseInfo.getId());
                            // Logs in again with the mobile and password read from the intent in
                            // initData. After an SMS sign-in there is no password (pw is null):
                            // that sign-in is still saved, so the home screen opens directly.
                            if (pw == null) {
                                // This intent carries the returned company name directly, whereas
                                // the login path reads it back from preferences.
                                Intent intent = new Intent(JoinCompanyActivity.this, MainActivity.class);
                                intent.putExtra("companyName", enterpriseInfo.getCompany());
                                startActivity(intent);
                                finish();
                                return;
                            }
                            login(mobile, pw);
                        } else {
                            // Any nonzero code shows the server's message after the fixed prefix
                            // and leaves the screen open for another try.
                            Toast.makeText(JoinCompanyActivity.this, "公司创建失败:" + createCompany_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Signs in with mobile and password and, on code 0, caches the user's session and profile
     * before replacing this screen with MainActivity.
     */
    private void login(final String mobile, final String pw) {
        // A mobile number failing PhoneNumUtils_.isMobileNO stops here with a toast, and no
        // request is sent.
        if (!PhoneNumUtils_.isMobileNO(mobile)) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map_login = new HashMap<>();
        map_login.put("mobile", mobile);
        map_login.put("password", pw);
        MyOkhttpUtils_.start_body(this, map_login, "https://api.company.example/usermanager/login/v1/user-login", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(JoinCompanyActivity.this, "请求失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Login_ login_ = new MyOkhttpUtils_<Login_>().getGsonClass(response, Login_.class);
                // The null check runs before getData is touched, and the failure toast is posted
                // with runOnUiThread like every other toast here.
                if (login_ == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JoinCompanyActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                final LoginData_ data = login_.getData();
                // Logs only whether a token came back, never its value.
                Log.d(TAG, "token present: " + (data != null && data.getToken() != null));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (login_.getCode() == 0) {
                            LoginData_ data = login_.getData();
                            User_ user = data.getUser();
                            // user.getId() + "" turns the id into a string, e.g. an id of 42 is
                            // cached as "42", alongside the mobile, the token and a true flag.
                            SharedPreferenceUtils.loginCache(JoinCompanyActivity.this, user.getUserMobile(), user.getId() + "", data.getToken(), true);
                            SharedPreferenceUtils.saveEnterpriseEmployeeId(JoinCompanyActivity.this, user.getEnterpriseEmployeeId());
                            // This overwrites the admin value 1 saved by createCompany with
                            // whatever the server reports for the user.
                            SharedPreferenceUtils.saveIsAdmin(JoinCompanyActivity.this, user.getIsAdmin());
                            SharedPreferenceUtils.saveUserName(JoinCompanyActivity.this, user.getUsername());
                            SharedPreferenceUtils.saveHeaderImg(JoinCompanyActivity.this, user.getUserHeadimg());
                            Intent intent = new Intent(JoinCompanyActivity.this, MainActivity.class);
                            // The company name here is the one createCompany saved just before
                            // calling login.
                            intent.putExtra("companyName", SharedPreferenceUtils.getCompanyName(JoinCompanyActivity.this));
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(JoinCompanyActivity.this, "登录失败(" + login_.getMsg() + ")", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    //加入公司
    private void startJoinCompany(String id) {
        // Applies to join the enterprise with the given id; success leaves the user on this screen
        // and opens the waiting dialog instead of navigating.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseId", id);
        MyOkhttpUtils_.start_body(JoinCompanyActivity.this, map, "https://api.company.example/usermanager/user-service/v1/applyJoinEnterprise", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(JoinCompanyActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as text in the callback and parsed later in the posted
                // Runnable, so only the finished string crosses to the UI thread.
                final String string = MyOkhttpUtils_.getResponseJsonString(response);
                Log.d(TAG, "onResponse: " + string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result is treated the same as a failed request.
                        JoinCompany_ joinCompany_ = new Gson().fromJson(string, JoinCompany_.class);
                        if (joinCompany_ == null) {
                            Toast.makeText(JoinCompanyActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (joinCompany_.getCode() == 0) {
                            showWaitDialog();
                        } else {
                            // Any nonzero code shows the server's message after the fixed prefix.
                            Toast.makeText(JoinCompanyActivity.this, "加入失败:" + joinCompany_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
