/*
 * Shows one enterprise's bills for a chosen month in a list, and opens a full-screen popup with
 * one bill's details and its vouchers. onCreate builds the empty bill list, wires the views and
 * adapter, then requests the current month; choosing a date in the cp_date picker requests that
 * month instead. Both network callbacks move to the UI thread and drop replies that are out of
 * date: a bill-list reply is ignored unless its month still equals currentMonth, and a voucher
 * reply is ignored unless its adapter is still currentVoucherAdapter. billList and dataVoucherList
 * are changed in place, so the adapters built around them see each update after
 * notifyDataSetChanged.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCompanyPaper;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 查阅公司收款单据
 */
public class CompanyPaperActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to RecyclerAdapter together with billList; it is public, static and not final, so any
     * code can change it before the adapter is built.
     */
    public static int CompanyPaperActivity_tag = 13;
    private RecyclerView recycler;
    private RecyclerAdapter adapter;
    private List<Bill_> billList;
    private AlertDialog timeDialog;
    private PopupWindow paperInfoDialog;
    private InterceptTouchConstrainLayout popPaperInfoView;
    private TextView paper_info_time;
    private List<Voucher> dataVoucherList;
    private InterceptTouchConstrainLayout company_paper_container;
    private View no_paper_group;
    /**
     * Month of the latest request, in yyyy-MM form, kept so replies for earlier months can be
     * recognised and discarded.
     */
    private String currentMonth;
    /**
     * Adapter of the most recently opened detail popup; a voucher reply carrying any other adapter
     * is dropped.
     */
    private RecyclerAdapter currentVoucherAdapter;

    /**
     * pageNum and pageSize are sent with every request but never change here, so each request asks
     * for page 1 with size 20.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_paper);
        // initData must run before initUI, because the adapter is created around billList and
        // would otherwise receive null.
        initData();
        initUI();
        // The first load uses the current month, formatted as year-month to match what the date
        // picker later sends.
        initNetData(DateUtils_.MillToString(System.currentTimeMillis(),"yyyy-MM"));

    }

    private void initNetData(String s) {
        // Set before the request goes out so the callback can tell whether a newer month was asked
        // for meanwhile.
        currentMonth = s;
        Map<String, String> paperMap = new HashMap();
        paperMap.put("month", s);
        paperMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        paperMap.put("pageSize", pageSize + "");
        paperMap.put("pageNum", pageNum + "");
        MyOkhttpUtils_.startBodyPost(this, paperMap, "https://api.bookkeeping.example/voucher/enterpriseBill/v1/queryEnterpriseBill", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(okhttp3.Response response) {
                MyOkhttpUtils_<QueryCompanyPaper> okhttpUtils_ = new MyOkhttpUtils_<>();
                QueryCompanyPaper queryCompanyPaper = okhttpUtils_.getGsonClass(response, QueryCompanyPaper.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: the user picks one month, then another before the first reply
                        // arrives; currentMonth now holds the second month, so the late reply for
                        // the first is discarded instead of overwriting the list.
                        if (!s.equals(currentMonth)) {
                            return;
                        }

                        if (queryCompanyPaper.getCode() == 0) {
                            // The list is replaced rather than appended to, matching the fixed
                            // first-page request.
                            billList.clear();
                            billList.addAll(queryCompanyPaper.getData().getBillList());
                            adapter.notifyDataSetChanged();
                            if (billList.size() == 0) {
                                no_paper_group.setVisibility(View.VISIBLE);
                            } else {
                                no_paper_group.setVisibility(View.GONE);
                            }
                            company_paper_container.requestLayout();
                        } else {
                            Toast.makeText(CompanyPaperActivity.this, "获取数据失败:" + queryCompanyPaper.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void initData() {

        billList = new ArrayList<>();

    }

    private void initUI() {
        findViewById(R.id.company_paper_back).setOnClickListener(this);
        no_paper_group = findViewById(R.id.no_paper_group);
        findViewById(R.id.cp_date).setOnClickListener(this);

        company_paper_container = (InterceptTouchConstrainLayout) findViewById(R.id.company_paper_container);
        company_paper_container.setActivity(this);

        recycler = (RecyclerView) findViewById(R.id.company_paper_recycler);
        adapter = new RecyclerAdapter(billList, CompanyPaperActivity_tag, true);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes billList directly, so the list must not change between the
                // adapter's notify and the click.
                Bill_ bill_ = billList.get(position);
                // A new popup view is inflated on every click; its back button is routed to the
                // paper_info_back case of onClick.
                popPaperInfoView = (InterceptTouchConstrainLayout) LayoutInflater.from(CompanyPaperActivity.this).inflate(R.layout.paper_info_fullscreen, null);
                popPaperInfoView.findViewById(R.id.paper_info_back).setOnClickListener(CompanyPaperActivity.this);
                popPaperInfoView.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
                paper_info_time = (TextView) popPaperInfoView.findViewById(R.id.paper_info_time);
                EditText paper_info_num = (EditText) popPaperInfoView.findViewById(R.id.paper_info_num);
                TextView paper_info_type = (TextView) popPaperInfoView.findViewById(R.id.paper_info_type);
                //让edittext无法被编辑
                paper_info_num.setFocusable(false);
                ImageView paper_info_img = (ImageView) popPaperInfoView.findViewById(R.id.paper_info_img);
                Glide.with(CompanyPaperActivity.this).load(bill_.getBillImg()).error(R.drawable.paper_place_holer).into(paper_info_img);
                paper_info_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent_to_img = new Intent(CompanyPaperActivity.this, BigImgActivity.class);
                        intent_to_img.putExtra("img_url", bill_.getBillImg());
                        startActivity(intent_to_img);
                    }
                });
                RecyclerView paper_info_recycler = (RecyclerView) popPaperInfoView.findViewById(R.id.paper_info_recycler);

                //创建voucherlist
                if (dataVoucherList == null) {
                    dataVoucherList = new ArrayList<>();
                } else {
                    dataVoucherList.removeAll(dataVoucherList);
                }
                RecyclerAdapter voucherAdapter = new RecyclerAdapter(dataVoucherList, 98);
                // Marks this popup as current, so voucher replies for popups opened earlier are
                // ignored.
                currentVoucherAdapter = voucherAdapter;
                paper_info_recycler.setAdapter(voucherAdapter);
                // A result of 10 hides the voucher list and skips the request; any other value
                // fetches vouchers by bill id.
                if (bill_.getResult() == 10) {
                    paper_info_recycler.setVisibility(View.GONE);
                } else {
                    QueryBillInfo(voucherAdapter, bill_.getId());
                }

                paper_info_time.setText(bill_.getCreateTime());
                paper_info_num.setText(bill_.getAmountInFiguers() + "");
                paper_info_type.setText(bill_.getBillPurposeDesc());
                ScrollView paper_info_scroll = popPaperInfoView.findViewById(R.id.paper_info_scroll);
                //点击后弹出该单据的详细明细、金额、分类
                //弹出详情对话框
                paperInfoDialog = PopWindowUtils.createShowStateBarFullScreenPopWindow(CompanyPaperActivity.this, popPaperInfoView);
                popPaperInfoView.setPopWindow(paperInfoDialog);

            }
        });
        recycler.setAdapter(adapter);

    }

    /**
     * Posts the bill id and, on success, appends the returned vouchers to the shared
     * dataVoucherList behind the given adapter.
     */
    private void QueryBillInfo(RecyclerAdapter voucherAdapter, String billId) {

        Map<String, String> query_bill_info = new HashMap<>();
        query_bill_info.put("billId", billId);
        MyOkhttpUtils_.startBodyPost(CompanyPaperActivity.this, query_bill_info, "https://api.bookkeeping.example/voucher/bill/v1/queryBillInfo", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(okhttp3.Response response) {
                MyOkhttpUtils_<BillInfoData_> okhttpUtils_ = new MyOkhttpUtils_<>();
                BillInfoData_ billInfoData_ = okhttpUtils_.getGsonClass(response, BillInfoData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against a slow reply for a bill whose popup was replaced by a
                        // later click, which would otherwise append its vouchers to the newer
                        // popup's list.
                        if (voucherAdapter != currentVoucherAdapter) {
                            return;
                        }
                        if (billInfoData_.getCode() == 0) {
                            BillInfoData_.BillInfo_ data = billInfoData_.getData();
                            List<Voucher> voucher = data.getVoucher();
                            // A missing voucher list leaves the popup's list empty without any
                            // message.
                            if (voucher != null) {
                                dataVoucherList.addAll(voucher);
                                voucherAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(CompanyPaperActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_paper_back:
                finish();
                break;
            case R.id.cp_date://修改时间
                // A new picker is built on each tap; choosing a date reloads that month, then
                // closes the picker.
                timeDialog = PickViewUtils_.initDateTimePicker(CompanyPaperActivity.this, "查询日期", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        initNetData(DateUtils_.dateToString(date, "yyyy-MM"));
                        PopWindowUtils.dismissAlertDialog(timeDialog);
                    }
                });
                break;
            case R.id.paper_info_back:
                PopWindowUtils.dismissPopWindow(paperInfoDialog);
                break;
        }
    }
}
