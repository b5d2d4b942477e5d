/*
 * Shows a company's tax and finance summary for one month or quarter, and links to the related
 * reports and tools. onCreate reads the starting period from the "month" intent extra and wires
 * every view to one click handler and one long-click handler. Each onResume sends two requests on
 * a single-thread executor. The first checks whether the company's books are set up, which toggles
 * the company-info tip and what the post-tax button does. The second fetches the tax figures,
 * whose callback fills the number fields on the UI thread. Choosing another period from the record
 * dialog or the long-press date picker calls queryTaxData again. lastQueryMonth and
 * lastQueryQuarter store that period, so the next onResume reloads it instead of the intent's
 * month.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxData_;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

/**
 * Handles every click in one switch on the view id, and every long press by opening a year-month
 * picker.
 */
public class SearchTaxActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Log tag used by the Log.d calls in this class.
     */
    private String TAG = "jyl_TaxFragment";


    private int layoutId = R.layout.fragment_tax;
    private TextView tax_top;
    private View tax_post_tax;

    /**
     * Assigned in showPostTaxWay; the self-declare checkbox listener dismisses it after starting
     * the company-info screen.
     */
    private PopupWindow pop_tax_way_popWindow;


    /**
     * Looked up and hidden in initUI, looked up again and shown in notCreateTaxTable;
     * hasCreateTaxTable reads its visibility before hiding it.
     */
    private View tax_create_tips;

    private View applying_View;

    private PopupWindow applyingWindow;

    /**
     * Kept in a field so the confirm button's listener can dismiss the dialog it belongs to.
     */
    private AlertDialog tax_post_tax_dialog;
    private int position;
    /**
     * When true, both set-up handlers leave the tip views alone, except that hasCreateTaxTable
     * still hides tax_create_tips.
     */
    private boolean isViewPager;
    private View tax_special_identify;
    //是否建账过  默认未建
    private boolean isCreateTax;
    /**
     * Root layout of the screen; the ids looked up in initUI are all searched for under it.
     */
    private InterceptTouchConstrainLayout view;
    /**
     * Period string from the intent; initNetData parses the month number starting at index 5, as
     * in a yyyy-MM value.
     */
    private String month;
    private View tax_table_expand_group;
    private ImageView tax_expand_btn_img;
    private ImageView tax_other_img;
    /**
     * Sent to the server as the report type: 2 when companyNature is 1, 1 when it is 2, and left
     * at 0 for any other value.
     */
    private int queryType;
    private TextView tax_thismonth_tatol;
    private TextView tax_add_value_num;
    private TextView tax_income_tax_num;
    private TextView tax_others_tax_num;
    private TextView tax_thismonth_tatol_num;
    private TextView tax_xiaoxiangshui_num;
    private TextView tax_jinxiangshui_num;
    private TextView tax_income_money_num;
    private TextView tax_spending_num;
    private View tax_no_paper_income;
    private View tax_inventory;
    private View tax_booking_voucher;
    private View tax_cash_table_btn;
    private View tax_liability_table_btn;
    private View tax_other_tax_group;
    private AlertDialog noServiceDialog;
    private AlertDialog taxRecordDialog;
    /**
     * Holds only the key "is_create_tax", which is put (as true) only after the server reports the
     * books as set up; a missing key counts as not set up in the post-tax click.
     */
    private Map<String, Boolean> isCreateTaxMap = new HashMap<>();
    //用来传给adapter，标识申报类型
    public static final int TAX_record_69 = 69;
    /**
     * Read from preferences in initUI; 1 selects quarterly lists and labels, 2 selects monthly
     * ones.
     */
    private int companyNature;
    /**
     * Kept in a field so the picker's select callback can dismiss it.
     */
    private AlertDialog timeDialog;
    //最近一次查询的期间，返回页面时按此期间重新加载
    private volatile String lastQueryMonth;
    /**
     * Volatile because queryTaxData writes these fields on the executor thread or the UI thread,
     * and the executor task in initNetData reads them.
     */
    private volatile int lastQueryQuarter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tax);
        // The root layout is this custom ConstraintLayout subclass, so the cast holds for this
        // layout.
        view = (InterceptTouchConstrainLayout) findViewById(R.id.tax_container);

        view.setActivity(this);

        // View.findViewById also matches the view itself, so this lookup returns the root and the
        // long press is set on the whole screen.
        View tax_container = view.findViewById(R.id.tax_container);
        if (tax_container != null) {
            tax_container.setOnLongClickListener(this);
        }
        // initData must run first: initUI writes month into the title text.
        initData();
        initUI(view);
    }

    /**
     * 加载网络数据
     */
    private void initNetData() {
        // A new executor is made on each call; its one thread runs the set-up check first and the
        // tax query second, in the order submitted.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                queryWhetherCreateTable();
            }
        });
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // After any earlier query, the stored period is reloaded instead of the intent's
                // month, so a picked period survives leaving and coming back.
                if (lastQueryMonth != null) {
                    queryTaxData(lastQueryMonth, lastQueryQuarter);
                    return;
                }
                int quater;
                // The quarter is the month divided by 3, rounded up. For month 5, 5 % 3 = 2, so
                // the quarter is 5 / 3 + 1 = 2. For month 6, 6 % 3 = 0, so the quarter is 6 / 3 =
                // 2.
                int chosenMonth = Integer.parseInt(month.substring(5));
                if (chosenMonth % 3 != 0) {
                    quater = chosenMonth / 3 + 1;
                } else {
                    quater = chosenMonth / 3;
                }

                queryTaxData(month, quater);
            }
        });
        // shutdown lets both queued tasks finish, then the thread ends.
        executorService.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so both the set-up state and the figures are
        // re-requested each time.
        initNetData();


    }

    /**
     * 查询后台是否建账，标识申报入口是  一键申报（建过账） 还是 补全公司信息（未建账）
     */
    private void queryWhetherCreateTable() {
        Map<String, String> queryMap = new HashMap<>();
        // The enterprise id stored in preferences identifies the company for both requests.
        queryMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.startBodyPost(this, queryMap, "https://api.taxbook.example/manager/report-pastdetails/reportInitQuery", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                IsCreateTaxTableData isCreateTaxTableData = new MyOkhttpUtils_<IsCreateTaxTableData>().getGsonClass(response, IsCreateTaxTableData.class);
                // When the response cannot be parsed or has no data, nothing on screen changes.
                if (isCreateTaxTableData == null || isCreateTaxTableData.getData() == null) return;
                // The view and field changes below are posted to the UI thread rather than made on
                // the thread that runs this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 is success; any other code only shows a request-failed toast.
                        if (isCreateTaxTableData.getCode() == 0) {
                            List<IsCreateTaxTableData.ReportStates> reportStates = isCreateTaxTableData.getData().getReportStates();
                            // Only a non-null report list together with flag "n" counts as not set
                            // up. Any other flag, or a null list, takes the set-up branch.
                            if (reportStates != null && isCreateTaxTableData.getData().getFlag().equals("n")) {
                                notCreateTaxTable();
                            } else {
                                hasCreateTaxTable();
                                // The map entry, not the boolean alone, is what the post-tax
                                // button checks.
                                isCreateTax = true;
                                isCreateTaxMap.put("is_create_tax", isCreateTax);
                            }
                        } else {
                            Toast.makeText(SearchTaxActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * 显示一键申报UI
     */
    private void hasCreateTaxTable() {
        // The flag set by notCreateTaxTable makes the completion toast appear once, on the first
        // set-up result after a not-set-up one; clearing it stops repeats.
        if (SharedPreferenceUtils.getShowCreateTax(this)) {
            SharedPreferenceUtils.setShowCreateTax(this, false);
            Toast.makeText(this, "建账已完成", Toast.LENGTH_SHORT).show();
        }
        if (!isViewPager) {
            //是否不需要再显示引导使用的图片
            if (tax_create_tips.getVisibility() == View.VISIBLE && !SharedPreferenceUtils.getIsCloseTaxCreateTip(this)) {


                // A tap hides this tip and saves that choice in preferences, so the condition
                // above fails on later visits.
                View tax_hascreated_tips = view.findViewById(R.id.tax_hascreated_tips);
                tax_hascreated_tips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferenceUtils.saveIsCloseTaxCreateTip(SearchTaxActivity.this, true);
                        tax_hascreated_tips.setVisibility(View.GONE);
                    }
                });
            }
        }
        // Runs even when isViewPager is true, so a set-up result always hides the company-info
        // tip.
        tax_create_tips.setVisibility(View.GONE);
    }

    /**
     * 显示补全公司信息UI
     */
    private void notCreateTaxTable() {
        if (!isViewPager) {
            // Records that set-up was pending, which triggers the one-time toast in
            // hasCreateTaxTable.
            SharedPreferenceUtils.setShowCreateTax(this, true);
            //显示补全公司信息页面
            tax_create_tips = view.findViewById(R.id.tax_create_tips);
            // Its taps go to the tax_create_tips case in onClick, which opens the company-info
            // screen.
            tax_create_tips.setOnClickListener(this);

            tax_create_tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取财务数据
     */
    private void queryTaxData(String y_m, int quarter) {
        // Stored before the request is sent, so the next onResume reloads this period even if the
        // request fails.
        lastQueryMonth = y_m;
        lastQueryQuarter = quarter;
        Map<String, String> queryTaxMap = new HashMap<>();
        queryTaxMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));

        queryTaxMap.put("queryType", queryType + "");
        queryTaxMap.put("month", y_m);
        // The quarter is 0 when called from the long-press picker, and 1 to 4 from the record
        // dialog.
        queryTaxMap.put("quarter", quarter + "");
        MyOkhttpUtils_.startBodyPost(this, queryTaxMap, "https://api.taxbook.example/manager/finance/queryTAX", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // This runs on the callback thread; the result is only used on the UI thread, and
                // only when it is non-null with code 0.
                QueryTaxData_ queryTaxData_ = new MyOkhttpUtils_<QueryTaxData_>().getGsonClass(response, QueryTaxData_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (queryTaxData_ != null && queryTaxData_.getCode() == 0) {
                            refreshUI(queryTaxData_);
                        }

                    }
                });
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshUI(QueryTaxData_ queryTaxData_) {

        if (queryTaxData_.getData() == null) return;//可能data仅仅是空的

        QueryTaxData_.TaxData_ taxData_ = queryTaxData_.getData();
        QueryTaxData_.TaxInfo_ tax = taxData_.getTax();
        // Without a tax block the earlier figures stay on screen.
        if (tax == null) return;


        // The income, spending, input and output VAT, and other-tax figures pass through
        // TextViewUtils_.getTwoZero.
        tax_spending_num.setText(TextViewUtils_.getTwoZero(tax.getZhichu()));

        tax_income_money_num.setText(TextViewUtils_.getTwoZero(tax.getShouru()));

        tax_jinxiangshui_num.setText(TextViewUtils_.getTwoZero(tax.getJx()));

        tax_xiaoxiangshui_num.setText(TextViewUtils_.getTwoZero(tax.getXx()));

        tax_others_tax_num.setText(TextViewUtils_.getTwoZero(tax.getOther()));

        DecimalFormat df_2 = new DecimalFormat("0.00");
        // The income-tax and VAT amounts are shown as the server sent them, and the total goes
        // through setTextNotEmptyAndZero.
        tax_income_tax_num.setText(tax.getSuodeTax());
        tax_add_value_num.setText(tax.getVatTax());
        TextViewUtils_.setTextNotEmptyAndZero(tax_thismonth_tatol_num, tax.getNashuiTotal());

    }


    private void initData() {
        Intent searchTaxIntent = getIntent();
        // The caller must supply this extra; initUI and initNetData both use it without a check.
        month = searchTaxIntent.getStringExtra("month");
    }

    private void initUI(View view) {
        tax_top = (TextView) view.findViewById(R.id.tax_top);
        tax_top.setOnClickListener(this);
        tax_create_tips = view.findViewById(R.id.tax_create_tips);
        // Stays hidden until queryWhetherCreateTable reports that the books are not set up.
        tax_create_tips.setVisibility(View.GONE);

        View tax_scroll = view.findViewById(R.id.tax_scroll);
        if (tax_scroll != null) {
            // The scroll area gets the same long press as the root, so the picker also opens when
            // the press lands on scrolling content.
            tax_scroll.setOnLongClickListener(this);
        }
        view.findViewById(R.id.tax_detail).setOnClickListener(this);//合同信息
        view.findViewById(R.id.tax_project_balance).setOnClickListener(this);
        view.findViewById(R.id.tax_listing).setOnClickListener(this);//库存清单
        view.findViewById(R.id.tax_company_paper).setOnClickListener(this);//企业发票
        view.findViewById(R.id.tax_nopaper_income).setOnClickListener(this);//非发票收入
        view.findViewById(R.id.tax_specialpaper).setOnClickListener(this);//专票代开

        tax_thismonth_tatol = (TextView) view.findViewById(R.id.tax_thismonth_tatol);//标识纳税总额为 季报还是月报格式
        companyNature = SharedPreferenceUtils.getCompanyNature(this);
        // Sets both the request type and the total's label: 1 gives quarterly ("本季"), 2 gives
        // monthly ("本月").
        if (companyNature == 1) {
            queryType = 2;//季报
            tax_thismonth_tatol.setText("本季纳税总额");
        } else if (companyNature == 2) {
            tax_thismonth_tatol.setText("本月纳税总额");
            queryType = 1;//月报
        }
        view.findViewById(R.id.tax_record).setOnClickListener(this);
        view.findViewById(R.id.tax_back).setOnClickListener(this);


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

        //现金流量表
        tax_cash_table_btn = view.findViewById(R.id.tax_cash_table_btn);
        tax_cash_table_btn.setOnClickListener(this);

        tax_no_paper_income = view.findViewById(R.id.tax_no_paper_income);
        tax_no_paper_income.setOnClickListener(this);
        tax_inventory = view.findViewById(R.id.tax_inventory);
        tax_inventory.setOnClickListener(this);
        tax_booking_voucher = view.findViewById(R.id.tax_booking_voucher);
        tax_booking_voucher.setOnClickListener(this);

        //资产负债表
        tax_liability_table_btn = view.findViewById(R.id.tax_liability_table_btn);
        tax_liability_table_btn.setOnClickListener(this);

        view.findViewById(R.id.tax_others_tax).setOnClickListener(this);

        //利润表
        view.findViewById(R.id.tax_profit_table_btn).setOnClickListener(this);
        tax_other_tax_group = view.findViewById(R.id.tax_other_tax_group);

        tax_special_identify = view.findViewById(R.id.tax_special_identify);
        tax_special_identify.setOnClickListener(this);

        tax_post_tax = view.findViewById(R.id.tax_post_tax);
        tax_post_tax.setOnClickListener(this);

        // The title shows the raw intent month after a fixed prefix; the pickers replace it later.
        tax_top.setText("财税 " + this.month);
    }

    @Override
    public void onClick(View v) {
        // Every click passes through this FastClick gate first; when it returns false, the click
        // is dropped.
        if (!FastClick.isFastClick()) return;

        switch (v.getId()) {
            case R.id.applying_back:
                applyingWindow.dismiss();
                break;
            case R.id.tax_back:
                finishAfterTransition();
                break;
            case R.id.tax_booking_voucher:
                ActivityUtils.startActivity(SearchTaxActivity.this, BookingVoucherActivity.class);
                break;

            case R.id.tax_cash_table_btn:
                Intent queryCashTableIntent = new Intent(this, LiabilitiesTableActivity.class);
                // One screen shows three reports, chosen by table_type: 30 here for the cash-flow
                // table, 10 for the balance sheet, 20 for the profit table.
                queryCashTableIntent.putExtra("table_type", 30);
                ActivityUtils.startActivityWithIntent(queryCashTableIntent, this);
                break;

            case R.id.tax_company_paper://企业发票

                ActivityUtils.startActivity(this, CompanyPaperActivity.class);

                break;
            case R.id.tax_create_tips://未建账之前，补全公司信息
            // Tapping the title and tapping the tip both open company info with post_tax set to
            // true.
            case R.id.tax_top:
                Intent ccIntent = new Intent(this, CompleteCompanyInfoActivity.class);
                ccIntent.putExtra("post_tax", true);
                ActivityUtils.startActivityWithIntent(ccIntent, this);
                break;

            case R.id.tax_detail:
                ActivityUtils.startActivity(SearchTaxActivity.this, ContactDetailActivity.class);
                break;
            case R.id.tax_expand_btn:
                // Toggles the extra table rows and flips the arrow image to match the new state.
                if (tax_table_expand_group.getVisibility() == View.VISIBLE) {
                    tax_expand_btn_img.setImageResource(R.drawable.big_down);
                    tax_table_expand_group.setVisibility(View.GONE);
                } else {
                    tax_table_expand_group.setVisibility(View.VISIBLE);
                    tax_expand_btn_img.setImageResource(R.drawable.big_up);
                }


                break;
            case R.id.tax_inventory:
                Toast.makeText(this, "正在升级中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tax_liability_table_btn:
                Intent queryTableIntent = new Intent(this, LiabilitiesTableActivity.class);
                queryTableIntent.putExtra("table_type", 10);
                ActivityUtils.startActivityWithIntent(queryTableIntent, this);
                break;
            case R.id.tax_listing:
                ActivityUtils.startActivity(SearchTaxActivity.this, StorageDetailActivity.class);
                break;

            case R.id.tax_nopaper_income:
                noServiceDialog = PopWindowUtils.showIKnowSureDialog(this, "您还没开通此服务");
                break;
            case R.id.tax_others_tax:

                // Same toggle pattern for the other-taxes group and its icon.
                if (tax_other_tax_group.getVisibility() == View.VISIBLE) {
                    tax_other_img.setImageResource(R.drawable.expand_icon_down);
                    tax_other_tax_group.setVisibility(View.GONE);
                } else {
                    tax_other_tax_group.setVisibility(View.VISIBLE);
                    tax_other_img.setImageResource(R.drawable.expand_icon_up);

                }
                break;

            case R.id.tax_post_tax://一键申报

                // The value is null until a set-up result arrives, so an early tap gets the
                // service-not-activated dialog.
                Boolean is_create_tax = isCreateTaxMap.get("is_create_tax");
                if (is_create_tax != null && is_create_tax) {
                    // The confirm button of this balance reminder only closes the dialog.
                    tax_post_tax_dialog = PopWindowUtils.showSureImgTopBottomDialog(this, "请保证账户余额充足", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            PopWindowUtils.dismissDialog(tax_post_tax_dialog);

                        }
                    });
                } else {
                    PopWindowUtils.showIKnowSureDialog(this, "您还没开通此服务");
                }

                break;
            case R.id.tax_profit_table_btn:
                Intent queryProfitTableIntent = new Intent(this, LiabilitiesTableActivity.class);
                queryProfitTableIntent.putExtra("table_type", 20);
                ActivityUtils.startActivityWithIntent(queryProfitTableIntent, this);
                break;
            case R.id.tax_project_balance:
                ActivityUtils.startActivity(SearchTaxActivity.this, SubjectTableActivity.class);
                break;
            case R.id.tax_record:
                View pop_tax_record = PopWindowUtils.inflatePopView(this, R.layout.pop_tax_record);
                pop_tax_record.findViewById(R.id.tax_record_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(taxRecordDialog);
                    }
                });
                RecyclerView tax_record_recycler = (RecyclerView) pop_tax_record.findViewById(R.id.tax_record_recycler);
                // For monthly companies the list runs from 1月 up to this month number. For
                // example, 3 gives 1月, 2月, 3月. Quarterly companies always get all four quarters.
                int month = DateUtils_.getMonth();
                Log.d(TAG, "month: " + month);
                final List<String> monthList = new ArrayList<>();

                if (companyNature == 2) {
                    for (int i = 0; i < month; i++) {
                        monthList.add((i + 1) + "月");
                    }
                } else if (companyNature == 1) {
                    monthList.add("第一季度");
                    monthList.add("第二季度");
                    monthList.add("第三季度");
                    monthList.add("第四季度");
                }
                // TAX_record_69 tells the adapter which item type to render.
                RecyclerAdapter adapter = new RecyclerAdapter(monthList, TAX_record_69);

                adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The dialog is dismissed through the field assigned below, which is set
                        // before any item can be tapped.
                        PopWindowUtils.dismissAlertDialog(taxRecordDialog);
                        String text = monthList.get(position);
                        //如果是月份格式，text拼接  份
                        if (companyNature == 2) {
                            text = text + "份";
                        }
                        // The title becomes just the chosen label, such as "3月份" or "第二季度",
                        // without the "财税 " prefix.
                        tax_top.setText(text);
                        //月份是从0开始所以+1，quarter取值为 1,2,3,4，
                        queryTaxData(DateUtils_.getYearAndMonth(position + 1), position + 1);
                    }
                });
                tax_record_recycler.setAdapter(adapter);
                // Created after the adapter is set; both listeners above read taxRecordDialog only
                // when tapped, after this assignment.
                taxRecordDialog = PopWindowUtils.createBottomDialog(this, pop_tax_record);
                break;

            case R.id.tax_special_identify://专票代开

                Intent specialintent = new Intent(SearchTaxActivity.this, PostTaxActivity.class);
                // The "special_identify" tag tells PostTaxActivity which flow to show.
                specialintent.putExtra("tag", "special_identify");
                ActivityUtils.startActivityWithIntent(specialintent, this);

                break;


            case R.id.tax_specialpaper:

                noServiceDialog = PopWindowUtils.showIKnowSureDialog(this, "您还没开通此服务");
                break;

        }
    }


    /**
     * Builds a full-screen popup whose two checkboxes act as a pair: checking one unchecks the
     * other and swaps their blue and gray outlines.
     */
    private void showPostTaxWay() {
        InterceptTouchConstrainLayout pop_tax_way = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_way);
        final CheckBox tax_way_byself_check = (CheckBox) pop_tax_way.findViewById(R.id.tax_way_byself_check);
        final View byselfBg = pop_tax_way.findViewById(R.id.tax_way_byself_bg);
        final View tax_way_trust_bg = pop_tax_way.findViewById(R.id.tax_way_trust_bg);
        final CheckBox tax_way_trust_check = (CheckBox) pop_tax_way.findViewById(R.id.tax_way_trust_check);
        tax_way_byself_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d(TAG, "自主选中");
                    // Setting a checkbox to its current state does not notify the listener again,
                    // so this call causes no recursion.
                    tax_way_byself_check.setChecked(true);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_trust_check.setChecked(false);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                    Intent ccIntent = new Intent(SearchTaxActivity.this, CompleteCompanyInfoActivity.class);
                    ccIntent.putExtra("post_tax", true);
                    // Choosing self-declare opens company info and then closes the popup.
                    ActivityUtils.startActivityWithIntent(ccIntent, SearchTaxActivity.this);
                    //跳转页面
                    PopWindowUtils.dismissPopWindow(pop_tax_way_popWindow);
                } else {
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }
            }
        });

        // A tap on the outline toggles the box. Checking it also fires the listener above, which
        // moves to the next screen; unchecking it lets the listener gray the outline.
        byselfBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tax_way_byself_check.isChecked()) {
                    tax_way_byself_check.setChecked(false);
                } else {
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
                    Intent ccIntent = new Intent(SearchTaxActivity.this, CompleteCompanyInfoActivity.class);
                    ccIntent.putExtra("post_tax", true);
                    // Choosing entrusted also opens company info, but this branch leaves the popup
                    // open.
                    ActivityUtils.startActivityWithIntent(ccIntent, SearchTaxActivity.this);
                } else {
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }

            }
        });
        // Same tap-to-toggle handling for the entrusted option's outline.
        tax_way_trust_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tax_way_trust_check.isChecked()) {
                    tax_way_trust_check.setChecked(false);
                } else {
                    tax_way_trust_check.setChecked(true);
                    tax_way_trust_bg.setBackgroundResource(R.drawable.shape_stroke_blue_8);
                    tax_way_byself_check.setChecked(false);
                    byselfBg.setBackgroundResource(R.drawable.shape_stroke_gray_8);
                }

            }
        });

        // The popup is created after all listeners are set and is handed to the layout through
        // setPopWindow.
        pop_tax_way_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, pop_tax_way);
        pop_tax_way.setPopWindow(pop_tax_way_popWindow);
    }

    private void showTaxOneBtnPost() {
    }


    @Override
    public boolean onLongClick(View v) {

        // The 200 ms vibration confirms the long press before the picker opens.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        timeDialog = PickViewUtils_.initDate_YH_TimePicker(SearchTaxActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted as yyyy-MM, the same form initNetData expects.
                String dateString = DateUtils_.dateToString(date, "yyyy-MM");
                tax_top.setText("财税 " + dateString);
                // Quarter 0 goes with the exact month chosen; this period is also stored for the
                // next onResume.
                queryTaxData(dateString, 0);
                PopWindowUtils.dismissDialog(timeDialog);

            }
        });


        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void showChooseYearMonth() {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click_month);


        MyWheelUtils myWheelUtils = new MyWheelUtils();
        List<String> yearList = new ArrayList<>();
        // Hands the year wheel in the inflated layout an empty list and a listener that does
        // nothing.
        myWheelUtils.initWheelView(0, pop_roster_bottom, R.id.mywheel_tax_year, yearList, new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView wheelView, List<String> dataList, int position) {

            }
        });


    }

    private void showChooseMonth() {

        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);

        // The dialog is created before the list is filled, so the item listener can capture this
        // local and dismiss it.
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);

        pop_roster_bottom.setAlertDialog(bottomDialog);
        pop_roster_bottom.findViewById(R.id.pop_rb_pull);
        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);


        int month = DateUtils_.getMonth();
        Log.d(TAG, "month: " + month);
        final List<String> monthList = new ArrayList<>();
        // The lists run newest first: monthly from the current month down to 1月, quarterly from
        // the fourth quarter down to the first.
        if (companyNature == 2) {
            for (int i = month; i > 0; i--) {
                monthList.add(i + "月");
            }
        } else if (companyNature == 1) {
            monthList.add("第四季度");
            monthList.add("第三季度");
            monthList.add("第二季度");
            monthList.add("第一季度");
        }
        RecyclerAdapter adapter = new RecyclerAdapter(monthList, TAX_record_69);
        tax_record_recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                String text = monthList.get(position);
                //如果是月份格式，text拼接  份
                if (companyNature == 2) {
                    text = text + "份";
                }
                tax_top.setText(text);
                // Positions count back from the end of the list. For monthly with month 5, the
                // list is 5月 to 1月, so position 1 queries getYearAndMonth(4) with quarter 3 (4 -
                // 1). For quarterly, position 0 queries month 4 with quarter 4.
                queryTaxData(DateUtils_.getYearAndMonth(monthList.size() - position), 4 - position);
            }
        });


    }
}
