/*
 * Lists bill records for the stored user and enterprise, searches them as the user types, and
 * opens a full-screen popup with a bill's image and voucher details when a row is tapped. onCreate
 * builds billList before initUI hands it to the adapter, then loads with an empty condition.
 * initNetData posts the query and, on the UI thread, replaces billList's contents in place so the
 * adapter keeps the same list; QueryBillInfo fills the popup's own voucher list. Network callbacks
 * parse the reply and switch to the UI thread with runOnUiThread before touching views or lists.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCompanyPaper;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.VoucherDetail;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class PiaojuRecordActivity extends BaseActivity {
    private InterceptTouchConstrainLayout p_record_container;
    private EditText p_record_search_edit;
    private RecyclerView p_record_recycler;
    /**
     * Sent with every list request and never changed here, so each request asks for the first page
     * of up to 20 bills.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * The adapter built in initUI holds this same list, so it must be changed in place (clear and
     * addAll) and followed by notifyDataSetChanged, not replaced.
     */
    private List<Bill_> billList;
    private RecyclerAdapter adapter;
    /**
     * Holds the most recently opened bill popup; the back button inside a popup dismisses whatever
     * this field holds at the moment it is pressed.
     */
    private PopupWindow paperInfoDialog;
    private InterceptTouchConstrainLayout popPaperInfoView;
    private List<VoucherDetail> dataVoucherList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piaoju_record);
        initData();
        initUI();
        initNetData("");
    }

    private void initData() {
        billList = new ArrayList<>();

    }

    private void initUI() {
        p_record_container = findViewById(R.id.p_record_container);
        p_record_search_edit = findViewById(R.id.p_record_search_edit);
        p_record_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String condition = s.toString();
                // Searching starts at two characters, and each longer change sends a new request;
                // replies are applied as they arrive, so the last one back sets the rows.
                // Shortening the text below two characters sends nothing and keeps the current
                // rows.
                if (condition.length() >= 2) {
                    initNetData(condition);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        p_record_container.setActivity(this);
        adapter = new RecyclerAdapter(billList, CompanyPaperActivity.CompanyPaperActivity_tag);
        p_record_recycler = (RecyclerView) findViewById(R.id.p_record_recycler);
        p_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the adapter built on billList, so it indexes the same list
                // the rows show.
                final Bill_ bill_ = billList.get(position);
                popPaperInfoView = (InterceptTouchConstrainLayout)
                        LayoutInflater.from(PiaojuRecordActivity.this).inflate(R.layout.fullscreen_paper_info, null);
                popPaperInfoView.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopWindowUtils.dismissPopWindow(paperInfoDialog);
                    }
                });
                ImageView paper_info_img = popPaperInfoView.findViewById(R.id.paper_info_img);
                // If the image fails to load, the placeholder drawable is shown instead.
                Glide.with(PiaojuRecordActivity.this).load(bill_.getBillImg()).error(R.drawable.paper_place_holer).into(paper_info_img);
                paper_info_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PiaojuRecordActivity.this, BigImgActivity.class);
                        // BigImgActivity receives the bill image address under the img_url key.
                        intent.putExtra("img_url", bill_.getBillImg());
                        startActivity(intent);
                    }
                });
                RecyclerView paper_info_recycler = popPaperInfoView.findViewById(R.id.paper_info_recycler);

                // Each opened bill gets its own voucher list, so details from the previous bill
                // never show.
                dataVoucherList = new ArrayList<>();

                final RecyclerAdapter voucherAdapter = new RecyclerAdapter(dataVoucherList, 35);
                paper_info_recycler.setAdapter(voucherAdapter);
                // The request goes out before the popup is created, and its result is applied
                // whenever it arrives, filling voucherAdapter even if the popup is already on
                // screen.
                QueryBillInfo(voucherAdapter, bill_.getId());

                ScrollView paperInfoScroll = popPaperInfoView.findViewById(R.id.paper_info_scroll);
                paperInfoDialog = PopWindowUtils.createShowStateBarFullScreenPopWindow(PiaojuRecordActivity.this,
                        popPaperInfoView);
                // The layout gets its popup only after createShowStateBarFullScreenPopWindow has
                // built that popup from this view.
                popPaperInfoView.setPopWindow(paperInfoDialog);
            }
        });
    }

    /**
     * Posts the bill id and adds every voucher detail of every voucher in the reply to the popup's
     * list. Nothing is cleared here; the list starts empty because onItemClick creates it just
     * before the call.
     */
    private void QueryBillInfo(final RecyclerAdapter voucherAdapter, String billId) {
        Map<String, String> queryBillInfoMap = new HashMap<>();
        queryBillInfoMap.put("billId", billId);
        // Captured now, so a reply that lands after another bill was opened still fills the list
        // it was requested for, not the newer bill's list.
        final List<VoucherDetail> voucherList = dataVoucherList;
        MyOkhttpUtils_.startBodyPost(this, queryBillInfoMap, "https://api.ledger-app.example/voucher/" +
                "bill/v1/queryBillInfo", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {

                BillInfoData_ billInfoData_ = new MyOkhttpUtils_<BillInfoData_>().getGsonClass(response, BillInfoData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        BillInfoData_.BillInfo_ data = billInfoData_ != null ? billInfoData_.getData() : null;
                        // a failed request may come without data
                        List<Voucher> voucher = data != null ? data.getVoucher() : null;
                        // A null parse or a nonzero code shows the failure toast; a success with
                        // no vouchers updates nothing.
                        if (billInfoData_ != null && billInfoData_.getCode() == 0) {
                            if (voucher != null) {
                                for (int i = 0; i < voucher.size(); i++) {
                                    voucherList.addAll(voucher.get(i).getVoucherDetailList());
                                }
                                voucherAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(PiaojuRecordActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces the bill rows with the server's result for condition; the empty string is the
     * unfiltered load made by onCreate.
     */
    private void initNetData(String condition) {
        Map<String, String> paperMap = new HashMap<>();
        paperMap.put("userId", SharedPreferenceUtils.getUserId(this));
        paperMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        paperMap.put("condition", condition);
        paperMap.put("pageSize", "" + pageSize);
        paperMap.put("pageNum", "" + pageNum);

        MyOkhttpUtils_.startBodyPost(this, paperMap, "https://api.ledger-app.example/voucher/" +
                "bill/v1/queryBillListRecord", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final QueryCompanyPaper queryCompanyPaper = new MyOkhttpUtils_<QueryCompanyPaper>().getGsonClass(response, QueryCompanyPaper.class);
                // An unparsable body returns before the UI update, and so does a missing bill list on
                // success; an empty one clears the rows.
                if (queryCompanyPaper == null || queryCompanyPaper.getCode() == 0 && (queryCompanyPaper.getData() == null ||
                        queryCompanyPaper.getData().getBillList() == null)) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int code = queryCompanyPaper.getCode();
                        if (code == 0) {
                            // Clearing before addAll makes each successful reply replace the rows
                            // rather than append to them.
                            billList.clear();
                            billList.addAll(queryCompanyPaper.getData().getBillList());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(PiaojuRecordActivity.this, "获取数据失败:" + queryCompanyPaper.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
    }
}
