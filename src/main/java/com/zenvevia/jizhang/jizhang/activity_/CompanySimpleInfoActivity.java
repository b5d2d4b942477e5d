/*
 * Displays, read-only, the enterprise linked to the stored user: its name, full address, base bank
 * name and account, and a list of further bank accounts. onCreate binds the views first and then
 * sends one JSON request with the stored user and enterprise ids. The reply is parsed on the
 * callback thread and handed to the UI thread, where code 0 fills the views through refreshUI and
 * any other code shows a toast. A network failure is only logged.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 单纯展示企业信息，不参与修改
 */
public class CompanySimpleInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView csi_name, csi_address, csi_base_bank_name, csi_base_bank_account;
    private RecyclerView csi_recycler;
    /**
     * Type tag passed to RecyclerAdapter for the bank-list rows.
     */
    public static int CompanySimpleInfoActivity_banklist_47 = 47;
    private RecyclerAdapter normalBankAdapter;
    private List<BankListDetail_> BankListDetailList;
    private InterceptTouchConstrainLayout csi_container;
    private String TAG="jyl_CompanySimpleInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_simple_info);
        // initUI must come first, because refreshUI writes into the views it looks up.
        initUI();
        initData();
    }

    private void initUI() {
        csi_name=(TextView)findViewById(R.id.csi_name);
        csi_address=(TextView)findViewById(R.id.csi_address);
        csi_base_bank_name=(TextView)findViewById(R.id.csi_base_bank_name);
        csi_base_bank_account=(TextView)findViewById(R.id.csi_base_bank_account);
        csi_recycler=(RecyclerView)findViewById(R.id.csi_recycler);
        csi_container=(InterceptTouchConstrainLayout)findViewById(R.id.csi_container);
        csi_container.setActivity(this);
        findViewById(R.id.csi_back).setOnClickListener(this);
    }
    private void initData() {
        Map<String, String> companyInfoMap = new HashMap<>();
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(this));
        companyInfoMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(this));
        // Both ids are read from SharedPreferences and sent as a JSON body.
        MyOkhttpUtils_.start_body(this, companyInfoMap, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is only logged; the screen keeps its layout defaults and the user sees
                // no message.
                Log.d(TAG, "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyOkhttpUtils_<QueryMyCompanyInfo> okhttpUtils_ = new MyOkhttpUtils_<>();
                QueryMyCompanyInfo queryCompanyInfo_ = okhttpUtils_.getGsonClass(response, QueryMyCompanyInfo.class);
                CompanySimpleInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, since refreshUI changes views.
                        if (queryCompanyInfo_.getCode() == 0) {
                            CompanyDetailInfo_ companyInfoData = queryCompanyInfo_.getData();
                            refreshUI(companyInfoData);
                        } else {
                            Toast.makeText(CompanySimpleInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 请求到数据后刷新UI
     */
    private void refreshUI(CompanyDetailInfo_ companyInfoData) {
        // Province, city, area and street address are joined with no separators.
        csi_address.setText(companyInfoData.getEnterpriseProvince() + companyInfoData.getEnterpriseCity() + companyInfoData.getEnterpriseArea() + companyInfoData.getAddress());
        csi_name.setText(companyInfoData.getCompany());

        csi_base_bank_name.setText(companyInfoData.getBankName());
        csi_base_bank_account.setText(companyInfoData.getBankNumber());

        // A new list and adapter are created on every refresh, so repeated calls never stack old
        // bank rows.
        BankListDetailList = new ArrayList<>();
        normalBankAdapter = new RecyclerAdapter(BankListDetailList, CompanySimpleInfoActivity_banklist_47);
        csi_recycler.setAdapter(normalBankAdapter);
        List<BankListDetail_> bankList = companyInfoData.getBankList();
        // getBankList must return a list; ArrayList.addAll throws NullPointerException when given
        // null.
        BankListDetailList.addAll(bankList);
        normalBankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.csi_back:
                // Plays the reverse activity transition, if one was set, before closing.
                finishAfterTransition();
                break;
        }
    }
}
