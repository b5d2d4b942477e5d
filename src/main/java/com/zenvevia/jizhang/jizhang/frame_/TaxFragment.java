/*
 * Shows the tax page: tax figures for the current month or quarter, entry points to reports and
 * vouchers, and whether the company's books are set up. onViewCreated starts the company
 * creation-date request and binds the views. Each onResume submits, in order, a setup-status query
 * and a query for the current period's figures; replies are parsed on the calling thread and
 * applied on the main thread. The setup reply sets isApproving and isCreateTaxMap, which later
 * decide what the setup tip and the tax-filing button do. Picking a period from the record sheet,
 * or a date after a long press, re-queries the figures; a long press also opens a search page when
 * the date is not before company creation.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.BookingVoucherActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompanyPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.ContactDetailActivity;
import com.zenvevia.jizhang.jizhang.activity_.LiabilitiesTableActivity;
import com.zenvevia.jizhang.jizhang.activity_.PostTaxActivity;
import com.zenvevia.jizhang.jizhang.activity_.SearchTaxActivity;
import com.zenvevia.jizhang.jizhang.activity_.StorageDetailActivity;
import com.zenvevia.jizhang.jizhang.activity_.SubjectTableActivity;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxData_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.MyWheelUtils;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 
 * 税务
 *
 */

public class TaxFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener{

    private String TAG = "app_TaxFragment";
    private View view;
    private View tax_progress;  //工商审核
    private View tax_create_tips;  //开通服务提示
    private View tax_booking_voucher;  //记账凭证
    /**
     * Layout inflated in onCreateView; the two-argument constructor replaces this default with the
     * layout it is given.
     */
    private int layoutId = R.layout.fragment_tax;
    private ImageView tax_expand_btn_img;
    private View tax_table_expand_group;
    private TextView tax_add_value_num; //增值税
    private TextView tax_income_tax_num;  //所得税
    private TextView tax_others_tax_num;  //其他税
    private TextView tax_jinxiangshui_num;  //进项税
    private TextView tax_xiaoxiangshui_num; //销项税
    private TextView tax_spending_num; //支出
    private TextView tax_income_money_num; //所得
    private TextView tax_thismonth_tatol;  //本月/季纳税总额
    private TextView tax_thismonth_tatol_num;  //本月/季纳税总额
    private View tax_inventory; //库存
    private View tax_liability_table_btn; //负债表
    private View tax_cash_table_btn; //现金表
    private View tax_other_tax_group;  //其他税组合
    private ImageView tax_other_img; //其他税组合箭头
    private View tax_no_paper_income;  //无纸所得
    private View tax_special_identify; //特殊行业认定
    private View tax_post_tax;  //申请纳税
    private View applying_View; //申请报税
    private PopupWindow applyingWindow;
    private TextView tax_top;
    private AlertDialog taxRecordDialog;
    private PopupWindow pop_tax_way_popWindow;
    private AlertDialog noServiceDialog;
    /**
     * Sent as queryType by queryTaxData. initUI sets 2 for quarterly (companyNature 1) or 1 for
     * monthly (companyNature 2); any other nature leaves it at 0.
     */
    private int queryType;
    private AlertDialog timeDialog;
    /**
     * Filled from the company creation date by queryCompanyData using Date.getYear (years since
     * 1900) and Date.getMonth (0 to 11), the same scale onLongClick uses for the chosen date, so
     * the two compare directly; both stay 0 until that reply arrives.
     */
    private int companyYear;
    private int companyMonth;
    /**
     * Read from preferences in initUI; 1 means quarterly and 2 monthly throughout the class, and
     * it picks both the query type and the rows of the record sheet.
     */
    private int companyNature;
    private AlertDialog tax_post_tax_dialog;
    /**
     * Set true only when the server reports flag y and check status y; the same value is then
     * stored in isCreateTaxMap, which the tax-filing click reads.
     */
    private boolean isCreateTax;
    /**
     * Set when flag is y but check status is n; a tap on the setup tip then shows a one-button
     * dialog instead of opening the company info page.
     */
    private boolean isApproving;
    /**
     * Only the key is_create_tax is ever written, and only with true; a missing key reads as null,
     * which the tax-filing click treats as not set up.
     */
    private Map<String, Boolean> isCreateTaxMap = new HashMap<>();//存储各种条件，判断是否可以报税
    /**
     * Only the two-argument constructor sets it true.
     */
    private boolean isViewPager; //判断是否为center，若是则需要显示一个遮罩层
    private int position;
    public static final int TAX_record_69 = 69; //纳税记录，定位到本月时标志

    /**
     * Inflates fragment_tax and runs in normal mode, with the tips and setup prompt enabled.
     */
    public TaxFragment() {
        super();
    }

    /**
     * Pager mode: inflates the given layout, keeps the position and sets isViewPager, so
     * onViewCreated installs the mask and the setup-state methods skip their tip handling.
     */
    public TaxFragment(int layout, int position) {
        super();
        this.position = position;
        layoutId = layout;
        isViewPager = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the fragment manager adds the view to container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // A long press on the container opens onLongClick's date picker; the null check covers
        // layouts that lack this view.
        View tax_container = view.findViewById(R.id.tax_container);
        if(tax_container != null){
            tax_container.setOnLongClickListener(this);
        }

        if (isViewPager) {
            // An empty listener makes the mask consume taps, so the views under it receive no
            // clicks.
            view.findViewById(R.id.mv_tax_mask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else if(DataTagUtils_.has_authority_caiwu){
            boolean isNotFirstTips = SharedPreferenceUtils.getIsNotFirstTips(getContext());
            if(!isNotFirstTips){
                View longClickTipsMask = PopWindowUtils.showLongClickTipsMask(getActivity());
                longClickTipsMask.setOnLongClickListener(this); //设置遮罩层点击事件
            }
        }
        isFirstInit = false;
        // initData only starts the company-date request, and initUI binds the views and sets
        // companyNature and queryType. Both finish here, before onResume starts the tax queries
        // that read these fields and write into these views.
        initData();
        initUI(view);
        tax_top = (TextView) view.findViewById(R.id.tax_top);
        tax_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                MyWheelUtils myWheelUtils = new MyWheelUtils();
                // Shows a year-month wheel limited to the years 2020 through 2050.
                myWheelUtils.showChooseYearMonth(getContext(),2020,2050);
            }
        });


    }



    /**
     * 网络加载
     */
    private void initNetData() {
        // One single-thread executor runs the two tasks one after the other in submission order,
        // off the main thread. shutdown lets both queued tasks finish but refuses new ones, and
        // each call builds a fresh executor.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //查询是否建账
                queryWhetherCreateTable();
            }
        });
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Rounds the month up to its quarter. For month 5, 5/3 = 1 plus 1 gives 2; month 6
                // divides evenly to 2; month 12 gives 4.
                int queryMonth;
                if(DateUtils_.getMonth()%3 != 0){
                  queryMonth = (DateUtils_.getMonth()/3)+1;
                }else{
                    queryMonth = DateUtils_.getMonth()/3;
                }
                // Loads the current period; both year-month and quarter are sent, and queryType
                // tells the server which one applies.
                queryTaxData(DateUtils_.getYearAndMonth(), queryMonth);
            }
        });
        executorService.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a setup or report page refreshes both the setup
        // state and the figures.
        initNetData();
    }

    /**
     * 查询是否建账
     */
    private void queryWhetherCreateTable() {
        // Posts the enterprise id from preferences; the parsed reply decides which setup UI is
        // shown.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        MyOkhttpUtils_.startBodyPost(getContext(), queryMap, "https://api.bookkeeping.example/manager/report-pastdetails/reportInitQuery",
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        MyOkhttpUtils_<IsCreateTaxTableData> okhttpUtils_ =
                                new MyOkhttpUtils_();
                        IsCreateTaxTableData isCreateTaxTableData = okhttpUtils_.getGsonClass(response, IsCreateTaxTableData.class);
                        // Stops without touching the UI when the fragment is detached or the reply
                        // or its data did not parse; the progress view then stays visible.
                        if(getActivity() == null || isCreateTaxTableData == null || isCreateTaxTableData.getData() == null){
                            return;
                        }
                        // Views may only be changed on the main thread, so the result is applied
                        // through runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCreateTaxTableData.getCode() == 0) {
                                    List<IsCreateTaxTableData.ReportStates> reportStates = isCreateTaxTableData.getData().getReportStates();
                                    // Three cases from flag and check status. Flag n means not set
                                    // up and shows the tip. Flag y with check status n also shows
                                    // the tip but marks the setup as under approval. Both y means
                                    // set up. A null reportStates, or any other values, match no
                                    // branch and leave the state as it was.
                                    if (reportStates != null && isCreateTaxTableData.getData().getFlag().equals("n")) {
                                        notCreateTaxTable();  //没通过
                                    } else if (reportStates != null && isCreateTaxTableData.getData().getFlag().equals("y")
                                            && isCreateTaxTableData.getData().getCheckStatus().equals("n")) {
                                        notCreateTaxTable(); //再次建账
                                        isApproving = true;
                                    } else if (reportStates != null && isCreateTaxTableData.getData().getFlag().equals("y")
                                            && isCreateTaxTableData.getData().getCheckStatus().equals("y")) {
                                        hasCreateTaxTable();
                                        isCreateTax = true;
                                        isCreateTaxMap.put("is_create_tax",isCreateTax);
                                    }
                                    // The progress view is hidden on every code 0 reply, whichever
                                    // branch ran.
                                    PopWindowUtils.setVisibilityGone(tax_progress);
                                    return;
                                } else {
                                    // A nonzero code only shows a toast; the progress view and the
                                    // flags stay as they were.
                                    PopWindowUtils.CenterToast(getContext(), "请求失败");
                                }
                            }
                        });
                    }
                });
    }

    private void initWaitApprovedUI() {

    }


    //已经建账
    private void hasCreateTaxTable() {
        // notCreateTaxTable sets this preference true, so a later set-up reply shows the
        // completion toast once and clears the preference; with no earlier not-set-up reply, no
        // toast appears.
        boolean isClick = SharedPreferenceUtils.getShowCreateTax(getContext());
        if (isClick) { //如果进入建账界面
            SharedPreferenceUtils.setShowCreateTax(getContext(), false);
            PopWindowUtils.CenterToast(getContext(), "建账已完成");
        }
        if(!isViewPager){
            //是否为center，若为center不进行以下操作
            if (tax_create_tips.getVisibility()==View.VISIBLE&& !SharedPreferenceUtils.getIsCloseTaxCreateTip(getContext())) {
                //tips提示文字
                View tax_hascreated_tips = view.findViewById(R.id.tax_hascreated_tips);
                tax_hascreated_tips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //保存对是否还需要点击消除提示的标记
                        SharedPreferenceUtils.saveIsCloseTaxCreateTip(getContext(), true);
                        tax_hascreated_tips.setVisibility(View.GONE);
                    }
                });
            }
        }
        // Hides the setup tip in both modes; tax_create_tips is already bound in initUI, so this
        // works even when notCreateTaxTable never ran.
        tax_create_tips.setVisibility(View.GONE);

    }
    //未建账
    private void notCreateTaxTable() {
        // In pager mode nothing happens, so the tip stays hidden and the preference is untouched.
        // Otherwise the tip is shown and routed to onClick, and the preference that lets
        // hasCreateTaxTable announce completion is set.
        if(!isViewPager){
            SharedPreferenceUtils.setShowCreateTax(getContext(), true);
            tax_create_tips = view.findViewById(R.id.tax_create_tips);
            tax_create_tips.setOnClickListener(this);
            tax_create_tips.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 查询税务记录
     */
    private void queryTaxData(String y_m, int quarter) {
        // quarter is the rounded-up quarter from initNetData, the row number from the record
        // sheet, or 0 from the long-press picker; queryType tells the server whether month or
        // quarter applies.
        Map<String, String> queryTaxMap = new HashMap<>();
        queryTaxMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        queryTaxMap.put("queryType", queryType + "");//1:月 2:季
        queryTaxMap.put("month", y_m);//2019-09
        queryTaxMap.put("quarter", quarter + "");
        MyOkhttpUtils_.startBodyPost(getContext(), queryTaxMap, "https://api.bookkeeping.example/manager/finance/queryTAX",
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        // The reply is parsed on the callback thread; only the UI update moves to
                        // the main thread.
                        MyOkhttpUtils_<QueryTaxData_> okhttpUtils_ = new MyOkhttpUtils_<>();
                        QueryTaxData_ queryTaxData_ = okhttpUtils_.getGsonClass(response, QueryTaxData_.class);
                        // Without an attached activity the reply is dropped, since there is no UI
                        // to update.
                        FragmentActivity ac = getActivity();
                        if (ac != null) {
                            ac.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (queryTaxData_ == null) {
                                        return;
                                    }
                                    // Only code 0 updates the figures; other codes leave the
                                    // previous numbers on screen without a message.
                                    if (queryTaxData_.getCode() == 0) {
                                        refreshUI(queryTaxData_);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取公司创建时间
     */
    private void queryCompanyData() {
        // Sends user and enterprise ids as a JSON body; the reply only fills companyYear and
        // companyMonth for the long-press check.
        Map<String, String> companyInfoMap = new HashMap<>();
        companyInfoMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        companyInfoMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        MyOkhttpUtils_.start_body(getContext(), companyInfoMap,
                "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request is only logged. The company date then stays 0, and
                        // onLongClick's check lets every chosen date through.
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        MyOkhttpUtils_<QueryMyCompanyInfo> okhttpUtils_ = new MyOkhttpUtils_<>();

                        QueryMyCompanyInfo queryCompanyInfo_ = okhttpUtils_.getGsonClass(response, QueryMyCompanyInfo.class);
                        if (getActivity() == null || queryCompanyInfo_ == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (queryCompanyInfo_.getCode() == 0) {
                                    // createTime is parsed as yyyy-MM-dd; Date.getMonth gives 0
                                    // for January and getYear the years since 1900, so 2021-03-15
                                    // gives month 2 and year 121.
                                    Date date = DateUtils_.String2Date(queryCompanyInfo_.getData().getCreateTime(), "yyyy-MM-dd");
                                    companyMonth = date.getMonth();
                                    companyYear = date.getYear();
                                } else {
                                    PopWindowUtils.CenterToast(getContext(), queryCompanyInfo_.getMsg());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 刷新UI
     *
     * @param queryTaxData_
     */
    private void refreshUI(QueryTaxData_ queryTaxData_) {
        // Returns without changes when data or its tax part is missing, so the last shown numbers
        // remain.
        if (queryTaxData_.getData() == null) {
            return;
        }
        QueryTaxData_.TaxData_ data_ = queryTaxData_.getData();
        QueryTaxData_.TaxInfo_ tax = data_.getTax();
        if (tax == null) {
            return;
        }
        // Spending, income, input tax, output tax and other taxes go through getTwoZero; income
        // tax and VAT are shown as received, and the total goes through setTextNotEmptyAndZero.
        tax_spending_num.setText(TextViewUtils_.getTwoZero(tax.getZhichu()));
        tax_income_money_num.setText(TextViewUtils_.getTwoZero(tax.getShouru()));
        tax_jinxiangshui_num.setText(TextViewUtils_.getTwoZero(tax.getJx()));
        tax_xiaoxiangshui_num.setText(TextViewUtils_.getTwoZero(tax.getXx()));
        tax_others_tax_num.setText(TextViewUtils_.getTwoZero(tax.getOther()));
        DecimalFormat format = new DecimalFormat("0.00");
        tax_income_tax_num.setText(tax.getSuodeTax());
        tax_add_value_num.setText(tax.getVatTax());
        TextViewUtils_.setTextNotEmptyAndZero(tax_thismonth_tatol_num, tax.getNashuiTotal());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 设置数据
     */
    private void initData() {
        // Only the company creation date is fetched here; the tax figures are fetched from
        // onResume.
        queryCompanyData();
    }

    private void initUI(View view) {
        // Binds every view that the reply handlers and onClick use. It has to run before
        // onResume's queries, because refreshUI and the setup methods write into these views.
        tax_progress = view.findViewById(R.id.tax_progress);
        tax_create_tips = view.findViewById(R.id.tax_create_tips);
        //所有可长按控件
        View tax_scroll = view.findViewById(R.id.tax_scroll);
        if(tax_scroll != null){
            tax_scroll.setOnLongClickListener(this);
        }
        view.findViewById(R.id.tax_detail).setOnClickListener(this);
        view.findViewById(R.id.tax_project_balance).setOnClickListener(this);
        view.findViewById(R.id.tax_listing).setOnClickListener(this);
        view.findViewById(R.id.tax_company_paper).setOnClickListener(this);
        view.findViewById(R.id.tax_nopaper_income).setOnClickListener(this);
        view.findViewById(R.id.tax_specialpaper).setOnClickListener(this);
        tax_thismonth_tatol = (TextView) view.findViewById(R.id.tax_thismonth_tatol);//标题 本月/季纳税金额
        // companyNature 1 selects quarterly queries and the quarter title, 2 monthly; other values
        // leave queryType at 0 and the title as the layout has it.
        companyNature = SharedPreferenceUtils.getCompanyNature(getContext());
        if (companyNature == 1) { //季度
            queryType = 2; //季度
            tax_thismonth_tatol.setText("本季纳税总额");
        } else if (companyNature == 2) { //月
            tax_thismonth_tatol.setText("本月纳税总额");
            queryType = 1; //月份
        }
        view.findViewById(R.id.tax_record).setOnClickListener(this); //纳税记录
        view.findViewById(R.id.tax_back).setOnClickListener(this); //返回
        tax_table_expand_group = view.findViewById(R.id.tax_table_expand_group);
        tax_expand_btn_img = (ImageView) view.findViewById(R.id.tax_expand_btn_img);
        tax_other_img = (ImageView) view.findViewById(R.id.tax_other_img);
        tax_other_img.setOnClickListener(this);
        view.findViewById(R.id.tax_expand_btn).setOnClickListener(this);
        tax_add_value_num = (TextView) view.findViewById(R.id.tax_add_value_num);
        tax_income_tax_num = (TextView) view.findViewById(R.id.tax_income_tax_num);
        tax_others_tax_num = (TextView) view.findViewById(R.id.tax_others_tax_num);
        tax_thismonth_tatol_num = (TextView) view.findViewById(R.id.tax_thismonth_tatol_num);
        tax_xiaoxiangshui_num = (TextView) view.findViewById(R.id.tax_xiaoxiangshui_num);
        tax_jinxiangshui_num = (TextView) view.findViewById(R.id.tax_jinxiangshui_num);
        tax_income_money_num = (TextView) view.findViewById(R.id.tax_income_money_num);
        tax_spending_num = (TextView) view.findViewById(R.id.tax_spending_num);
        tax_cash_table_btn = view.findViewById(R.id.tax_cash_table_btn); //现金表
        tax_cash_table_btn.setOnClickListener(this);
        tax_no_paper_income = view.findViewById(R.id.tax_no_paper_income);
        tax_no_paper_income.setOnClickListener(this);
        tax_inventory = view.findViewById(R.id.tax_inventory); //库存
        tax_inventory.setOnClickListener(this);
        tax_booking_voucher = view.findViewById(R.id.tax_booking_voucher); //记账凭证
        tax_booking_voucher.setOnClickListener(this);
        tax_liability_table_btn = view.findViewById(R.id.tax_liability_table_btn); //负债表
        tax_liability_table_btn.setOnClickListener(this);
        view.findViewById(R.id.tax_others_tax).setOnClickListener(this);
        view.findViewById(R.id.tax_profit_table_btn).setOnClickListener(this); //利润表
        tax_other_tax_group = view.findViewById(R.id.tax_other_tax_group);
        tax_special_identify = view.findViewById(R.id.tax_special_identify); //特殊行业认定
        tax_special_identify.setOnClickListener(this);
        tax_post_tax = view.findViewById(R.id.tax_post_tax);//申请报税
        tax_post_tax.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Proceeds only when FastClick.isFastClick() returns true; otherwise the click is dropped
        // before any case runs.
        if (!FastClick.isFastClick()) {
            return;
        }

        Intent intent = null;
        switch (v.getId()) {
            case R.id.tax_back: //返回
                if(getActivity() != null){
                    // finishAfterTransition closes the host activity and plays its exit transition
                    // if one is set.
                    getActivity().finishAfterTransition();
                }
                break;
            case R.id.tax_create_tips://未开通信息
                // While setup awaits approval a one-button dialog is shown; otherwise the company
                // info page opens with post_tax set to true.
                if(isApproving){
                    PopWindowUtils.showChooseOneBtnPost(getContext(), getActivity());
                }else{
                    intent = new Intent(getContext(), CompleteCompanyInfoActivity.class);
                    intent.putExtra("post_tax",true);
                    ActivityUtils.startActivityWithIntent(intent, getActivity());
                }
                break;
            case R.id.tax_detail://涉税详情
                ActivityUtils.startActivity(getActivity(), ContactDetailActivity.class);
                break;
            case R.id.tax_project_balance: //科目余额表
                ActivityUtils.startActivity(getActivity(), SubjectTableActivity.class);
                break;
            case R.id.tax_company_paper: //公司纸质子报表
                ActivityUtils.startActivity(getActivity(), CompanyPaperActivity.class);
                break;
            case R.id.tax_nopaper_income: //无纸所得税申请
                noServiceDialog = PopWindowUtils.showIKnowSureDialog(getContext(), "您还没开通此服务");
                break;
            case R.id.tax_specialpaper: //特殊行业抵免
                noServiceDialog = PopWindowUtils.showIKnowSureDialog(getContext(), "您还没开通此服务");
                break;
            case R.id.tax_listing: //挂牌
                ActivityUtils.startActivity(getActivity(), StorageDetailActivity.class);
                break;
            case R.id.tax_booking_voucher: //记账凭证
                ActivityUtils.startActivity(getActivity(), BookingVoucherActivity.class);
                break;
            case R.id.tax_record: //纳税记录
                // Record sheet: a bottom dialog listing the months up to the current one for
                // monthly companies, or all four quarters for quarterly ones; picking a row
                // updates the title and re-queries.
                View pop_tax_record_view = PopWindowUtils.inflatePopView(getContext(), R.layout.pop_tax_record);
                View tax_record_cancel = pop_tax_record_view.findViewById(R.id.tax_record_cancel);
                tax_record_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(taxRecordDialog);
                    }
                });
                final RecyclerView tax_record_recycler = (RecyclerView) pop_tax_record_view.findViewById(R.id.tax_record_recycler);
                int month = DateUtils_.getMonth();
                Log.d(TAG, "month: " + month);
                final List<String> monthList = new ArrayList<>();
                // With companyNature neither 1 nor 2 the list stays empty and the sheet shows no
                // rows.
                if (companyNature == 2) {//月
                    // Adds month entries, so getMonth 2 gives "1月", "2月".
                    for (int i = 0; i < month; i++) {
                        monthList.add((i + 1) + "月");
                    }
                } else if (companyNature == 1) {  //季
                    monthList.add("第一季度");
                    monthList.add("第二季度");
                    monthList.add("第三季度");
                    monthList.add("第四季度");
                }

                RecyclerAdapter adapter = new RecyclerAdapter(monthList,TAX_record_69);
                adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        PopWindowUtils.dismissAlertDialog(taxRecordDialog);
                        // Monthly rows get 份 appended for the title, so 3月 becomes 3月份; quarter
                        // names are shown unchanged.
                        String month = monthList.get(position);
                        if(companyNature == 2){ //月
                            month = month +"份";
                        }
                        tax_top.setText(month);
                        // The row's month of this year (a monthly company) and its number as the
                        // quarter (a quarterly one).
                        queryTaxData(DateUtils_.getYearAndMonth(position+1), position+1);
                    }
                });
                tax_record_recycler.setAdapter(adapter);
                // Kept in a field so both the cancel button and the row click can dismiss it.
                taxRecordDialog = PopWindowUtils.createBottomDialog(getContext(), pop_tax_record_view);
                break;
            case R.id.tax_expand_btn:
                // Toggles the report group and swaps the arrow icon to match its new state.
                if (tax_table_expand_group.getVisibility() == View.VISIBLE) {
                    tax_expand_btn_img.setImageResource(R.drawable.big_down);
                    tax_table_expand_group.setVisibility(View.GONE);
                } else {
                    tax_table_expand_group.setVisibility(View.VISIBLE);
                    tax_expand_btn_img.setImageResource(R.drawable.big_up);
                }
                break;
            case R.id.tax_inventory: //库存
                PopWindowUtils.CenterToast(getContext(), "正在升级中");
                break;
            case R.id.tax_liability_table_btn: //负债表
                Intent queryTableIntent = new Intent(getContext(), LiabilitiesTableActivity.class);
                // One activity serves three tables, chosen by table_type: 10 for this case, 20 and
                // 30 in the next two.
                queryTableIntent.putExtra("table_type",10);
                ActivityUtils.startActivityWithIntent(queryTableIntent, getActivity());
                break;
            case R.id.tax_profit_table_btn: //利润表
                Intent queryProfitTableIntent = new Intent(getContext(), LiabilitiesTableActivity.class);
                queryProfitTableIntent.putExtra("table_type",20);
                ActivityUtils.startActivityWithIntent(queryProfitTableIntent, getActivity());
                break;
            case R.id.tax_cash_table_btn: //现金流量表
                Intent queryCashTableIntent = new Intent(getContext(), LiabilitiesTableActivity.class);
                queryCashTableIntent.putExtra("table_type",30);
                ActivityUtils.startActivityWithIntent(queryCashTableIntent, getActivity());
                break;
            case R.id.tax_others_tax://其他税种
                // Same toggle pattern as the report group, applied to the other-tax rows and their
                // arrow.
                if (tax_other_tax_group.getVisibility() == View.VISIBLE) {
                    tax_other_img.setImageResource(R.drawable.expand_icon_down);
                    tax_other_tax_group.setVisibility(View.GONE);
                } else {
                    tax_other_tax_group.setVisibility(View.VISIBLE);
                    tax_other_img.setImageResource(R.drawable.expand_icon_up);
                }
                break;
            case R.id.tax_special_identify: //特殊行业认定
                Intent specialintent = new Intent(getContext(), PostTaxActivity.class);
                specialintent.putExtra("tag", "special_identify");
                ActivityUtils.startActivityWithIntent(specialintent, getActivity());
                break;
            case R.id.tax_post_tax://申请报税
                // The map holds true only after a set-up reply, so a null or missing entry counts
                // as not set up and shows the service notice.
                Boolean isCrt_account= isCreateTaxMap.get("is_create_tax");
                if(isCrt_account != null && isCrt_account){
                    // Kept in a field so the dialog's own button can dismiss it.
                    tax_post_tax_dialog = PopWindowUtils.showSureImgTopBottomDialog(getContext(), "请保证账户余额充足", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopWindowUtils.dismissDialog(tax_post_tax_dialog);
                        }
                    });
                }else{
                    PopWindowUtils.showIKnowSureDialog(getContext(), "您还没开通此服务");
                }
                break;
            case R.id.applying_back://申请报税返回
                applyingWindow.dismiss();
                break;
        }

    }

    private void showPostTaxWay() {
        final InterceptTouchConstrainLayout pop_tax_way = (InterceptTouchConstrainLayout)PopWindowUtils.inflatePopView(getContext(), R.layout.pop_tax_way);
        final CheckBox tax_way_byself_check = (CheckBox) pop_tax_way.findViewById(R.id.tax_way_byself_check);
        final View byselfBg = pop_tax_way.findViewById(R.id.tax_way_byself_bg);
        final View tax_way_trust_bg = pop_tax_way.findViewById(R.id.tax_way_trust_bg);
        final CheckBox tax_way_trust_check = (CheckBox)pop_tax_way.findViewById(R.id.tax_way_trust_check);
        tax_way_byself_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d(TAG, "自主选中");
                    tax_way_byself_check.setChecked(true);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_trust_check.setChecked(false);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_gray_8);

                    //前往完善公司信息的页面
                    Intent intent = new Intent(getContext(), CompleteCompanyInfoActivity.class);
                    intent.putExtra("post_tax",true);
                    ActivityUtils.startActivityWithIntent(intent, getActivity());
                    PopWindowUtils.dismissPopWindow(pop_tax_way_popWindow);
                }else{
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });
        byselfBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tax_way_byself_check.isChecked()){
                    tax_way_byself_check.setChecked(false);
                }else{
                    tax_way_byself_check.setChecked(true);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_trust_check.setChecked(false);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });
        tax_way_trust_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d(TAG, "委托选中");
                    tax_way_trust_check.setChecked(true);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_byself_check.setChecked(false);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                    Intent intent = new Intent(getContext(), CompleteCompanyInfoActivity.class);
                    intent.putExtra("post_tax",true);
                    ActivityUtils.startActivityWithIntent(intent, getActivity());

                }else{
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });
        tax_way_trust_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tax_way_trust_check.isChecked()){
                    tax_way_trust_check.setChecked(false);
                }else{
                    tax_way_trust_check.setChecked(true);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_byself_check.setChecked(false);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });
        pop_tax_way_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(getActivity(), pop_tax_way);
        pop_tax_way.setPopWindow(pop_tax_way_popWindow);
    }

    private void showTaxOneBtnPost() {
    }

    @Override
    public boolean onLongClick(View v) {
        //开启震动
        ((Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE)).vibrate(200);
        // Vibrates for 200 ms as feedback, then opens a year-month picker kept in timeDialog so
        // its own callback can dismiss it.
        timeDialog = PickViewUtils_.initDate_YH_TimePicker(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateString = DateUtils_.dateToString(date, "yyyy-MM");
                // Re-queries the figures for the chosen yyyy-MM with quarter 0.
                queryTaxData(dateString,0); //查询数据
                PopWindowUtils.dismissDialog(timeDialog);
                //跳转新的页面
                Date chooseDate = DateUtils_.String2Date(dateString, "yyyy-MM");
                int chooseMonth_ = chooseDate.getMonth();
                int chooseDateYear = chooseDate.getYear();
                //所选月份不早于公司创建月份
                if(chooseDateYear > companyYear || (chooseDateYear == companyYear && chooseMonth_ >= companyMonth)){
                    Intent intent = new Intent(getContext(), SearchTaxActivity.class);
                    intent.putExtra("month",dateString);
                    ActivityUtils.startActivityWithIntent(intent, getActivity());
                }else{
                    PopWindowUtils.CenterToast(getContext(), "暂无数据");
                }
            }
        });
        // Returns false, telling the framework the long click was not consumed.
        return false;
    }

    private void showChooseMonth() {
        // Same items as the record list but newest first.
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout)PopWindowUtils.inflatePopView(getContext(), R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(getContext(), pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        View pop_rb_pull = pop_roster_bottom.findViewById(R.id.pop_rb_pull);

        final RecyclerView tax_record_recycler = (RecyclerView)pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        int month = DateUtils_.getMonth();
        Log.d(TAG, "month: " + month);
        final List<String> monthList = new ArrayList<>();
        if (companyNature == 2) {//月
            for (int i = month; i > 0; i--) {
                monthList.add(i + "月");
            }
        } else if (companyNature == 1) {  //季
            monthList.add("第四季度");
            monthList.add("第三季度");
            monthList.add("第二季度");
            monthList.add("第一季度");
        }

        RecyclerAdapter adapter = new RecyclerAdapter(monthList,TAX_record_69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                String month = monthList.get(position);
                if(companyNature == 2){ //月
                    month = month +"份";
                }
                tax_top.setText(month);
                queryTaxData(DateUtils_.getYearAndMonth(monthList.size() - position),4 - position);
            }
        });
    }
}
