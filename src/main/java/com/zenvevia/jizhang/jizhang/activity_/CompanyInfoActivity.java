/*
 * Shows a company's registered details on a read-only screen and opens an editor for them. Loading
 * is a two-step chain: the industry list is fetched first, and only when that succeeds is the
 * company record fetched. The views are then bound and filled on the UI thread. The record is kept
 * in companyInfoData and serialized to JSON for the editing screen. The chain from the company
 * fetch onward runs again whenever that screen returns, and the same record becomes this
 * activity's result, carrying name, nature and address back to the caller.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CreateCompany_;
import com.zenvevia.jizhang.jizhang.bean_.QueryIndustryNature_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to startActivityForResult when the edit screen is opened from the modify
     * button.
     */
    public static final int CompanyInfoActivity_request_code=0xc8;
    public static final int CompanyInfoActivity_result_code=0xc9;
    /**
     * Passed to RecyclerAdapter as its second argument when the bank-account list adapter is built
     * in initUI.
     */
    public static final int CompanyInfoActivity_bank_85 = 0x55;

    private TextView c_info_2_name;
    private TextView c_info_2_location;
    private View c_info_2_modify;
    private String province;
    private String city;
    private String area;
    private String address;
    private TextView c_info_2_income_tax_text;
    private TextView c_info_2_add_tax_t;
    private TextView c_info_2_basic_bank;
    private TextView c_info_2_basic_bank_account;
    private RecyclerView c_info_2_bank_branch_recycler;
    private TextView c_info_2_tax_payer_nature_text;
    private TextView c_info_2_accounting_standard_t;
    private TextView c_info_2_industryType_text;
    private TextView c_info_2_develop_t;
    private TextView c_info_2_post_way;
    private TextView c_info_2_construction_tax_t;
    private String TAG = "jyl_" + CompanyInfoActivity.class.getSimpleName();
    /**
     * Latest company record from the server; refreshUI reads it and the modify click writes the
     * tax text into it before serializing.
     */
    private CompanyDetailInfo_ companyInfoData;

    private InterceptTouchConstrainLayout company_info_container;
    private View popAddCompanyView;
    private PopupWindow addCompanyPopWindow;
    private EditText pop_add_c_edit;
    private List<QueryIndustryNature_.DataBean> industryNatureData;
    private View yiban_group;
    private int suodetax_rate;
    private int tax_tate;
    /**
     * Backing list owned by this activity and shared with bankListAdapter; refreshUI clears and
     * refills it in place so the adapter sees the new rows.
     */
    private List<BankListDetail_> bankListDetail_list;
    private RecyclerAdapter bankListAdapter;
    private String location;
    private View cinfo_bottom_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info_2);
        initData();
        // Only the industry query is started here; the company query waits for it because
        // refreshUI needs industryNatureData to resolve the industry name.
        queryIndustryNature();
    }

    /**
     * Posts an empty JSON body and, when the server returns code 0, stores the industry list and
     * moves on to the company query; any other code ends the chain without a message.
     */
    private void queryIndustryNature() {
        Map<String, String> qinMap = new HashMap<>();
        MyOkhttpUtils_.start_body(this, qinMap, "https://api.bookkeeping.example/systemset/query-service/getIndustryNature", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CompanyInfoActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryIndustryNature_ queryIndustryNature_ = new MyOkhttpUtils_<QueryIndustryNature_>().getGsonClass(response, QueryIndustryNature_.class);
                if (queryIndustryNature_ != null && queryIndustryNature_.getCode() == 0) {
                    industryNatureData = queryIndustryNature_.getData();
                    initNetData();
                }
            }
        });
    }

    /**
     * Sends the stored user and enterprise ids. On code 0 it binds views and fills them on the UI
     * thread; any other code shows a failure toast. onActivityResult also calls it to reload after
     * editing.
     */
    private void initNetData() {
        Map<String, String> companyInfoMap = new HashMap<>();
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
        companyInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, companyInfoMap, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8",new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CompanyInfoActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryMyCompanyInfo queryCompanyInfo_ = new MyOkhttpUtils_<QueryMyCompanyInfo>().getGsonClass(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryCompanyInfo_.getCode() == 0) {
                            companyInfoData = queryCompanyInfo_.getData();
                            // initUI must run before refreshUI because refreshUI writes into the
                            // views and the adapter that initUI looks up and creates.
                            initUI();
                            refreshUI(companyInfoData);
                        } else
                            Toast.makeText(CompanyInfoActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void initData() {
        bankListDetail_list = new ArrayList<>();
    }

    /**
     * Copies the address parts into fields, publishes a result intent, then fills each row.
     * Numeric codes are turned into display text through DataTagUtils_ and the industry list, and
     * the bank-account list is rebuilt without the basic account.
     */
    private void refreshUI(CompanyDetailInfo_ companyInfoData) {
        province = companyInfoData.getEnterpriseProvince();
        city = companyInfoData.getEnterpriseCity();
        area = companyInfoData.getEnterpriseArea();
        address = companyInfoData.getEnterpriseAddress();
        String company = companyInfoData.getCompany();
        Intent intent=new Intent();
        intent.putExtra("companyName",company);
        // companyNature, and below developfor and declareType, must be numeric strings, because
        // Integer.parseInt throws NumberFormatException on anything else, including an empty
        // string.
        intent.putExtra("companyNature",Integer.parseInt(companyInfoData.getCompanyNature()));
        intent.putExtra("address",address);
        // Sets result code 201 with name, nature and address, so whoever started this screen gets
        // the data loaded here when it finishes, even without any edit.
        setResult(201,intent);
        DataTagUtils_ dataTagUtils_ = new DataTagUtils_();

        //名称
        c_info_2_name.setText(company);
        //地址
        location = province+"-"+city+"-"+area;
        // Joins province, city and area with hyphens and appends the street address directly, e.g.
        // "P-C-A" plus "Road 1" shows "P-C-ARoad 1".
        c_info_2_location.setText(location+address);

        //纳税人性质
        TextViewUtils_.setText(c_info_2_tax_payer_nature_text, DataTagUtils_.getCompanyNatureString((Integer.parseInt(companyInfoData.getCompanyNature()))));
        //记账标准
        TextViewUtils_.setText(c_info_2_accounting_standard_t, dataTagUtils_.getAccountStandardString((companyInfoData.getAccountingstandard())));
        //行业性质(行业分类)
        for (int i = 0; i < industryNatureData.size(); i++) {
            // Linear search by industry code; the first match sets the text, and if nothing
            // matches the text view keeps whatever it already showed.
            if (industryNatureData.get(i).getIndustryCode().equals(companyInfoData.getIndustrytype())) {
                TextViewUtils_.setText(c_info_2_industryType_text, industryNatureData.get(i).getIndustryName());
                break;
            }
        }
        //开发方式
        TextViewUtils_.setText(c_info_2_develop_t, dataTagUtils_.getDevelopString((Integer.parseInt(companyInfoData.getDevelopfor()))));
        //报税方式
        TextViewUtils_.setText(c_info_2_post_way, dataTagUtils_.getPostWayString((Integer.parseInt(companyInfoData.getDeclareType()))));
        //城建税
        if (companyInfoData.getConstructionType() != 0)
            TextViewUtils_.setText(c_info_2_construction_tax_t, companyInfoData.getConstructionType() + "%");
        //增值税
        tax_tate = new BigDecimal(companyInfoData.getTaxTate()).intValue();
        // The rate is truncated to an int before the lookup, so 13.5 becomes 13; that integer and
        // the asset file name are handed to DataTagUtils_.getTaxString for the display text. A
        // zero construction rate above leaves its row untouched.
        String addTaxString = DataTagUtils_.getTaxString(this, "value_add_tax.json", tax_tate);
        TextViewUtils_.setText(c_info_2_add_tax_t, addTaxString);
        //所得税
        suodetax_rate = new BigDecimal(companyInfoData.getSuodetaxRate()).intValue();
        String incomeTax = DataTagUtils_.getTaxString(this, "income_tax.json", suodetax_rate);
        TextViewUtils_.setText(c_info_2_income_tax_text, incomeTax);

        //基本户
        String baseBankName = companyInfoData.getBankName();
        c_info_2_basic_bank.setText(baseBankName);
        String baseBankNumber = companyInfoData.getBankNumber();
        c_info_2_basic_bank_account.setText(baseBankNumber);


        //一般户(bankList) 要去重,去掉跟基本户的银行账号一样的(基本户中恒定显示 bankList中可能有相同的)
        final List<BankListDetail_> bankList = companyInfoData.getBankList();
        // Removes entries whose bank name and card number both equal the basic account, since that
        // account is always shown on its own. Example: [A, Base, B] at i=1 removes Base, B shifts
        // to index 1, and i-- with the loop's i++ checks index 1 again so B is not skipped.
        for (int i = 0; i < bankList.size(); i++) {
            BankListDetail_ bankListDetail_ = bankList.get(i);
            if ((bankListDetail_.getBankName().equals(baseBankName))) {
                if ((bankListDetail_.getBankCardNum().equals(baseBankNumber))) {
                    bankList.remove(bankListDetail_);
                    i--;
                }
            }
        }
        // Refills the shared list rather than replacing it, since the adapter holds a reference to
        // bankListDetail_list.
        bankListDetail_list.clear();
        bankListDetail_list.addAll(bankList);
        bankListAdapter.notifyDataSetChanged();
        // The section for the other accounts is hidden entirely when no account remains after
        // removing the basic one.
        if(bankListDetail_list.size()==0)
            yiban_group.setVisibility(View.GONE);
        else
            yiban_group.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every view and builds the adapter. It runs after each successful company fetch, so
     * a reload after editing builds a new adapter over the same shared list.
     */
    private void initUI() {
        //查看模式下 底部按钮不显示 父账号和财务可以修改公司信息
        cinfo_bottom_group = findViewById(R.id.cinfo_bottom_group);
        // The bottom edit area is visible only when the stored admin-or-finance flag is true,
        // matching the note above.
        if (SharedPreferenceUtils.getIsAdminAndCaiWu(this)) {
            cinfo_bottom_group.setVisibility(View.VISIBLE);
        } else {
            cinfo_bottom_group.setVisibility(View.GONE);
        }
        //一般户
        yiban_group = findViewById(R.id.yiban_group);
        View c_info_2_content_group = findViewById(R.id.c_info_2_content_group);
        c_info_2_content_group.setVisibility(View.VISIBLE);
        c_info_2_bank_branch_recycler = (RecyclerView) findViewById(R.id.c_info_2_bank_branch_recycler);
        bankListAdapter = new RecyclerAdapter(bankListDetail_list, CompanyInfoActivity_bank_85, false);
        c_info_2_bank_branch_recycler.setAdapter(bankListAdapter);
        company_info_container = (InterceptTouchConstrainLayout) findViewById(R.id.company_info_container);
        // The container is given this activity and then asked to lay out again.
        company_info_container.setActivity(this);
        company_info_container.requestLayout();
        findViewById(R.id.c_info_2_back).setOnClickListener(this);
        c_info_2_name = (TextView) findViewById(R.id.c_info_2_name);
        c_info_2_location = (TextView) findViewById(R.id.c_info_2_location);
        c_info_2_modify = findViewById(R.id.c_info_2_modify);
        c_info_2_modify.setOnClickListener(this);
        c_info_2_income_tax_text = (TextView) findViewById(R.id.c_info_2_income_tax_text);
        c_info_2_add_tax_t = (TextView) findViewById(R.id.c_info_2_add_tax_t);
        c_info_2_basic_bank = (TextView) findViewById(R.id.c_info_2_basic_bank);
        c_info_2_basic_bank_account = (TextView) findViewById(R.id.c_info_2_basic_bank_account);
        c_info_2_tax_payer_nature_text = (TextView) findViewById(R.id.c_info_2_tax_payer_nature_text);
        c_info_2_accounting_standard_t = (TextView) findViewById(R.id.c_info_2_accounting_standard_t);
        c_info_2_industryType_text = (TextView) findViewById(R.id.c_info_2_industryType_text);
        c_info_2_develop_t = (TextView) findViewById(R.id.c_info_2_develop_t);
        c_info_2_post_way = (TextView) findViewById(R.id.c_info_2_post_way);
        c_info_2_construction_tax_t = (TextView) findViewById(R.id.c_info_2_construction_tax_t);
    }




    @Override
    public void onClick(View v) {
        // When FastClick.isFastClick() returns false the click is dropped before any branch runs.
        if (!FastClick.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.c_info_2_back:
                finishAfterTransition();
                break;

            case R.id.c_info_2_modify:
                // The tax rows' current display text is stored in companyInfoData's string fields
                // so the serialized record carries the labels as well as the numeric rates.
                String incomeTax = c_info_2_income_tax_text.getText().toString();
                String valueAddTax = c_info_2_add_tax_t.getText().toString();
                companyInfoData.setSuodetaxRateString(incomeTax);
                companyInfoData.setTaxTateString(valueAddTax);
                // The whole record travels to CompleteCompanyInfoActivity as a single JSON string
                // under the "jsonString" extra.
                String jsonString = new Gson().toJson(companyInfoData);
                Intent intent = new Intent(this, CompleteCompanyInfoActivity.class);
                intent.putExtra("jsonString", jsonString);
                ActivityUtils.startActivityForResult(this, intent,CompanyInfoActivity_request_code);
                break;

            case R.id.pop_add_c_back:
                addCompanyPopWindow.dismiss();
                break;
            case R.id.pop_add_c_sure:
                // Sends the user id and the typed name to the create endpoint. Network failure is
                // only logged, code 0 shows success and dismisses the pop-up, and any other code
                // shows the server's message with the pop-up left open.
                HashMap<String, String> createComMap = new HashMap<>();
                createComMap.put("userId", SharedPreferenceUtils.getUserId(this));
                String company_name = pop_add_c_edit.getText().toString();
                createComMap.put("company", company_name);
                MyOkhttpUtils_.start_body(this, createComMap, "https://api.bookkeeping.example/usermanager/enterprise-service/creatEnterpriseInfo", "application/json; charset=utf-8",new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final CreateCompany_ createCompany_ = new MyOkhttpUtils_<CreateCompany_>().getGsonClass(response, CreateCompany_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (createCompany_.getCode() == 0) {
                                    Toast.makeText(CompanyInfoActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                                    addCompanyPopWindow.dismiss();
                                } else
                                    Toast.makeText(CompanyInfoActivity.this, "公司创建失败:" + createCompany_.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the company record whenever any started activity returns, whatever the request
        // or result code, so the screen reflects edits made in the editor.
        super.onActivityResult(requestCode,resultCode,data);
        initNetData();
    }


}
