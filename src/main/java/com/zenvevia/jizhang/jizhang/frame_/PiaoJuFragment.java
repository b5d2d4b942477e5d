/*
 * Lists the user's uploaded bills page by page from a remote service, keeps a count and an exact
 * total of the ticked ones, and submits them to flow 0, 1 or 2 through the bottom buttons or a
 * long-press approver popup. PDF and pasted uploads first go through queryThreePaper, which asks
 * whether uploading is allowed. Each successful upload ends in refreshData, which reloads page 1
 * and broadcasts a refresh. Selection lives in each Bill_'s flag, checkboxPostionMap keyed by list
 * index, currentChecks and totalBillMoney, and these must change together. Local SQLite tables
 * hold each bill's tick and the time of each approver pick, which sorts rosters newest first.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.ApplyBaoxiaoActivity;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.PiaojuRecordActivity;
import com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity;
import com.zenvevia.jizhang.jizhang.activity_.StrategyWebViewActivity;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.TaxClickRecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.BillList_;
import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.IsCanUpload_;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.PostBill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryBillList_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.UploadBill_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.VoucherData_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.listener_.SendMessageListener;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.GlideUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.PdfToImage;
import com.zenvevia.jizhang.jizhang.utils_.PercentCircle;
import com.zenvevia.jizhang.jizhang.utils_.PermissionCheck_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.ProgressUploadFile;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;
import com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The fragment implements six listener interfaces itself, so it alone receives view clicks and
 * long clicks, row clicks, row checkbox toggles, row delete taps and the recycler's next-page
 * request. onClick dispatches on the view id, so a view registered with this needs a case there to
 * do anything.
 */
public class PiaoJuFragment extends BaseFragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, RecyclerAdapter.onCheckBoxClickListen, InScrollViewRecyclerView.StartLoadNextPage, View.OnLongClickListener, RecyclerAdapter.OnItemDeleteClickListener {
    private View piaoju_container;
    private View piaoju_photo;
    private View piaoju_bottom_btn;
    private View piaoju_text_nodata;
    private InScrollViewRecyclerView piaoju_recycler;
    private CheckBox piaoju_select_all;
    private CheckBox piaoju_total_check;
    private SwipeRefreshLayout piaoju_refresh;
    /**
     * Selects the RecyclerAdapter row type used for billList; only the five-argument constructor
     * replaces the default.
     */
    private int adapterTag = 2;//默认是票据的适配器
    private PopupWindow billPurposePopWindow;
    private PopupWindow pdf_tips_popwindow;
    private PopupWindow tax_way_popWindow;
    private PopupWindow paperInfoWindow;
    private PopupWindow reject_paper_window;
    private AlertDialog atChoosePersonDialog;
    private AlertDialog sure_dialog;
    private AlertDialog paperInfoDialog;
    private PopupWindow progress;
    private PopupWindow progressWindow;
    private PopupWindow messages_popWindow;
    private PopupWindow applying_popWindow;
    private TextView piaoju_total_money;
    private TextView piaoju_total_nums;
    private RecyclerAdapter adapter;
    private TaxClickRecyclerAdapter taxItemAdapter;
    private View shenpiTabItemView;
    private TextView paper_buyer_t;
    private TextView paper_seller_t;
    private TextView paper_date_t;
    private TextView paper_project_t;
    private TextView paper_category_t;
    private TextView paper_num_t;
    private TextView paper_code_t;
    private TextView paper_info_type;
    private EditText paper_info_num;
    private InterceptTouchConstrainLayout popBillPurposeView;
    private RecyclerView popBillPurposeItemView;
    private VerticalScrollConstrainLayout popPaperInfoView;
    private View last_line;
    private TextView last_name;
    private NoScrollViewPager aite_choose_shenpi_viewpager;
    private RecyclerAdapter choose_approver_adapter;
    private CircleTextImage aite_payer_img;
    private CircleTextImage aite_approve_img;
    private TextView aite_payer_name;
    private TextView aite_approve_name;
    private TextView aite_chaosong_name;
    private View aite_payer_line;
    private View aite_approve_line;
    private TaxClickRecyclerAdapter titleAdapter;
    /**
     * Taken from the progress window of each PDF upload and moved by that upload's progress
     * listener.
     */
    private PercentCircle progressImag;
    /**
     * Holds the latest page response so the main-thread runnable can read it after parsing on the
     * callback thread.
     */
    private QueryBillList_ queryBillList_;
    private View aite_chaosong_line;
    private List<WorkerInfo_> workerInfoList;
    private ChooseShenpiPagerAdapter shenpiPagerAdapter;
    private List<WorkerInfo_> chooseChaoSongList;
    private RecyclerView messages_recycler;
    private ArrayList<String> messages_list;
    /**
     * Flow tag (PiaoJuFragment_baoxiao, _booking or _pay_apply) chosen in the long-press popup;
     * startHandlePaper_long sends it as the "tag" extra. startHandlePaper's parameter of the same
     * name shadows it.
     */
    private int handleTag;
    private String pdf_file_path;
    /**
     * Filled only by the photo click path, before queryThreePaper(true) runs. When the server
     * refuses an upload, queryThreePaper reads its flag and checkStatus to choose a prompt. While
     * it is still null the refusal is silent, as for PDF or pasted uploads made before any photo
     * tap.
     */
    private IsCreateTaxTableData.CreateTableData_ isCreateTaxTableDataData;

    /**
     * Ticked bills keyed by their index in billList, not by bill id; a true value marks a ticked
     * row, and the submission paths read only true entries. initData, the select-all listener and
     * cancelAllBill clear it, and the checked flags must be rebuilt along with it.
     */
    private Map<Integer, Boolean> checkboxPostionMap;

    private RecyclerAdapter chaoSongAdapter;
    /**
     * Page number read by queryPiaoJuNetData. loadNextPage raises it before the request,
     * refreshData resets it to 1, and a failed request steps it back by one.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Accumulated pages of bills. The same instance is handed to the RecyclerAdapter in initUI, so
     * it is cleared and appended to in place, never reassigned. onViewCreated must create it
     * before initUI runs.
     */
    private List<Bill_> billList;
    private AlertDialog deletePaperDialog;
    private AlertDialog tips_dialog;
    private View tips_dialog_view;
    private AlertDialog taxTipsDialog;
    private PopupWindow waitDialog;
    /**
     * 点击的票据位置
     */
    private int clickPosition;
    /**
     * 第几个分类
     */
    private int titlePosition = 0;
    /**
     * Paging used only by chooseReceiver for its own roster request.
     */
    private int crPageNum = 1;
    private int crPageSize = 10;
    private String name;
    /**
     * User id of the approver picked in a chooser. startApply returns without sending while it is
     * empty, and a successful submission sets it back to null.
     */
    private String checkId;
    /**
     * Zeroed at the start of startApply; the submitted total is summed in a local BigDecimal
     * instead.
     */
    private long totalAmt;
    /**
     * User id picked on the payer page and sent as fukuanren by startApply. initChoosePayer and a
     * successful submission clear it, so it may be null when only an approver was picked.
     */
    private String payerId;
    /**
     * Bill purpose id as a string. onItemClick copies it from the tapped bill and the purpose
     * picker replaces it with the chosen id. startModifyPaper sends it and, on success, parses it
     * back with Integer.parseInt; startApply attaches it to every bill detail.
     */
    private String purposeId;
    private int itemPosition;
    /**
     * 未确认用途的票据数量
     */
    private int noBillPerpose = 0;
    /**
     * Count of ticked bills with a zero amount, gathered during a submission pass. Like
     * noBillPerpose it is a field, so the stop paths reset it to keep the next pass from starting
     * with an old count.
     */
    private int noAmountInFiguers = 0;

    /**
     * NoScrollViewPager能否左右滑动
     */
    private boolean isScroll = false;
    private View aite_approve_btn;
    private View aite_payer_btn;
    private View aite_chaosong_btn;
    /**
     * Chooser page indexes: page 0 picks the approver and page 1 the payer.
     * ChooseShenpiPagerAdapter reports the same values as its tag argument, so page indexes and
     * tag comparisons must stay in step.
     */
    private int approve_current_item_0 = 0;
    private int payer_current_item_1 = 1;
    /**
     * Copied from the bill tapped in onItemClick. A value of 1 selects the scanned-invoice layout,
     * and QueryBillInfo reads it again when its response arrives to decide whether to fill that
     * layout's fields.
     */
    private int isScan;
    /**
     * Last tab selected in the long-press popup; insertApplyDatabase maps it to a table name. Only
     * onTabSelected sets it, so it keeps its value from one popup to the next.
     */
    private int tab_position;
    public static final int PiaoJuFragment_2 = 2;
    public static final int PiaoJuFragment_longclick_applyer_90 = 90;
    public static final int PiaoJuFragment_pinfo_voucher_98 = 98;
    /**
     * Flow tags for startHandlePaper and the long-press popup: 0 opens ApplyBaoxiaoActivity, while
     * 1 and 2 go through the approver/payer chooser and startApply. They are mutable statics, so
     * every instance sees the same values.
     */
    public static int PiaoJuFragment_baoxiao = 0;
    public static int PiaoJuFragment_booking = 1;
    public static int PiaoJuFragment_pay_apply = 2;
    private View upload_pdf_tips;
    /**
     * Number of bills in billList whose result is neither 10 nor 11 and that are not repeats;
     * checkUserFulPaper recounts it. It is static, so all instances share one count. Select-all,
     * the total-money tap and the long-press popup all depend on it.
     */
    private static int userfullPaperNums = 0;
    private int layoutId = R.layout.fragment_piao_ju;
    private boolean isViewPager;
    private int position;
    private List<Voucher> dataVoucherList;
    /**
     * Number of bills uploaded since the last manual selection change; after a refresh, the first
     * uploadNums bills of the new page are ticked automatically. PDF and pasted uploads raise it
     * on success, and onCheckboxClick and ticking select-all reset it to zero.
     */
    public int uploadNums;
    private String copy;
    private View pop_tax_way_view;
    private int bussType;
    private View aite_choose_person;
    /**
     * Labels of the three long-press tabs. Index i matches tab position i, flow tag i and the
     * table chosen for that position in insertApplyDatabase.
     */
    private String[] tabHandleStrings = new String[]{"报销", "记账", "付款"};
    private Context context;
    private String TAG = "jyl_PiaoJuFragment";
    private View applying_view;
    private View post_table_view;
    private View reject_paper_view;
    private View messages_view;
    /**
     * Number of ticked bills shown beside the total. The checkbox handler, the select-all
     * listener, cancelAllBill and initData keep it in step with totalBillMoney.
     */
    private int currentChecks = 0;
    private PopupWindow post_table_view_popWindow;
    /**
     * Size of the last page fetched, passed to CaptureActivity as the "bill_size" extra; it holds
     * 3 until the first response arrives.
     */
    private int bill_size = 3;
    private PopupWindow imgPopWindow;
    /**
     * Helpers and writable handles for the four local tables, all opened by the first initData
     * call. The piaoju table stores per-bill checked flags; the other three store approver click
     * times.
     */
    private DatabaseHelper piaojuDb;
    private SQLiteDatabase writableDatabase;
    private DatabaseHelper applyDb;
    private DatabaseHelper payerDb;
    private DatabaseHelper jizhangDb;
    private SQLiteDatabase applyWritable;
    private SQLiteDatabase payerWritable;

    private SQLiteDatabase jizhangWritable;
    /**
     * Exact sum of the ticked bills' amounts, shown by refreshTotalMoneyAndNum. BigDecimal keeps
     * 0.10 + 0.20 at exactly 0.30, which double addition would not.
     */
    private BigDecimal totalBillMoney;
    private double totalMoney;
    private SendMessageListener sendMessageListener;
    /**
     * Double sum of the bills ticked automatically after an upload, gathered in
     * queryPiaoJuNetData.
     */
    private double uploadMoney;
    /**
     * Endpoint path appended to the service base in startApply. The bottom buttons and the
     * long-press tabs set it; for the booking flow, the ticked bills' classes choose between two
     * paths.
     */
    private String url;

    /**
     * 上传pdf
     *
     * @param pdf_file_path
     */
    public void setPdf_file_path(String pdf_file_path) {
        this.pdf_file_path = pdf_file_path;
        Log.d(TAG, "setPdf_file_path: " + pdf_file_path);
        // Posting to the root view defers the check to the main thread's queue. piaoju_container
        // must already be set by onViewCreated when this runs; queryThreePaper(false) later picks
        // up the stored path in postPdfFIle.
        piaoju_container.post(new Runnable() {
            @Override
            public void run() {
                queryThreePaper(false);
            }
        });

    }

    /**
     * Asks the server whether this user and enterprise may upload bills. With isOpenCamera true,
     * it then starts CaptureActivity with request code 0. With false it calls postPdfFIle and
     * postCopy together, which works because each returns at once when nothing is pending for it,
     * so the PDF and paste triggers share one path.
     */
    private void queryThreePaper(boolean isOpenCamera) {
        Map<String, String> queryThreePaperMap = new HashMap<>();
        queryThreePaperMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        queryThreePaperMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        MyOkhttpUtils_.startBodyPost(getContext(), queryThreePaperMap, "https://api.bookkeeping.example/voucher/bill/v1/queryIsCanUpload", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                if (getActivity() == null) {
                    return;
                }
                IsCanUpload_ isCanUpload_ = new MyOkhttpUtils_<IsCanUpload_>().getGsonClass(response, IsCanUpload_.class);
                // The result starts activities and shows prompts, so it is handled on the main
                // thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCanUpload_.getData().isIsCanUpload()) {
                            if (isOpenCamera) {
                                Intent intent = new Intent(context, CaptureActivity.class);
                                           intent.putExtra("bill_size",bill_size);
                                ActivityUtils.startActivityForResult(getActivity(), intent, 0);
                            } else {
                                postPdfFIle();
                                postCopy(copy);
                            }
                        } else {//未建账或审核中
                            Log.d(TAG, "不能提交");
                            if (isCreateTaxTableDataData == null) return;
                            Log.d(TAG, "isCreateTaxTableDataData.getFlag(): " + isCreateTaxTableDataData.getFlag());
                            // Picks a prompt from the flag fetched on the photo path. "n" shows
                            // the create-account tips; "y" with checkStatus "n" shows a
                            // pending-review toast and opens StrategyWebViewActivity. Any other
                            // combination shows nothing.
                            if (isCreateTaxTableDataData.getFlag().equals("n")) {//未建账 提示去建账
                                PopWindowUtils.showTips2CreateTax(getActivity());
                            } else if (isCreateTaxTableDataData.getFlag().equals("y") && isCreateTaxTableDataData.getCheckStatus().equals("n")) {//审核中
                                PopWindowUtils.CenterToast(getContext(), "已提交建账，审核中...");
                                PopWindowUtils.goPayWebView(getActivity(), StrategyWebViewActivity.class);
                            }

                        }
                    }
                });


            }
        });

    }

    /**
     * 粘贴上传
     *
     * @param copy
     */
    public void startPostCopy(String copy) {
        this.copy = copy;
        Log.d(TAG, "copy: " + copy);
        piaoju_container.post(new Runnable() {
            @Override
            public void run() {
                if (piaoju_container==null){
                    return;
                }
                queryThreePaper(false);

            }
        });
    }

    /**
     * Converts the stored PDF with PdfToImage and uploads one file while a progress circle fills.
     * Success shows a toast, raises uploadNums so the refreshed list ticks the new bill, and calls
     * refreshData.
     */
    public void postPdfFIle() {
        // Returns before the view exists, because the failure path later looks up the wait bar
        // inside piaoju_container.
        if (piaoju_container == null) return;
        if (!TextUtils.isEmpty(pdf_file_path)) {
            progressWindow = PopWindowUtils.showProgress(getActivity());
            View view = progressWindow.getContentView();
            progressImag = view.findViewById(R.id.progress_img);
            if (!TextUtils.isEmpty(pdf_file_path)) {
                File png_file = null;
                PdfToImage pdfToImage = new PdfToImage();
                ArrayList<Bitmap> bitmapArrayList = pdfToImage.pdfToBitmap(getContext(), new File(pdf_file_path));
                // A one-page PDF uploads the original file unchanged. A three-page PDF yields
                // three bitmaps, so bitmap 0 is saved through savePdfToGallery and only that image
                // is uploaded. No bitmaps, or a failed save, leaves png_file null and shows a
                // failure toast.
                if (bitmapArrayList.size() == 1) {
                    png_file = new File(pdf_file_path);
                } else if (bitmapArrayList.size() > 1) {
                    png_file = pdfToImage.savePdfToGallery(getContext(), bitmapArrayList.get(0));
                }
                if (png_file == null) {
                    PopWindowUtils.CenterToast(context, "pdf转换失败");
                    return;
                }
                Log.d(TAG, "postPdfFIle: 上传pdf");
                MyOkhttpUtils_.upLoadPDFImage(context, "https://api.bookkeeping.example/voucher/bill/v1/upload-bill", png_file, "qita", new ProgressUploadFile.ProgressListener() {
                    @Override
                    public void onProgress(long readPosition, long progress, boolean done) {
                        // Percent from the listener's two values: with readPosition 1000 and
                        // progress 250, (1000 - 250) * 100 / 1000 gives 75, and integer division
                        // drops any fraction.
                        System.out.print(((readPosition - progress) * 100 / readPosition) + "%");
                        progressImag.setTargetPercent((int) ((readPosition - progress) * 100 / readPosition));
                    }
                }, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The path is cleared on failure and on response alike, so a later
                        // queryThreePaper(false), which calls this method unconditionally, does
                        // not send the same file again.
                        pdf_file_path = null;
                        Log.d(TAG, "postPdfFIle onFailure: " + e.getMessage());
                        // Once detached, only the stored context can be used, so only a toast is
                        // shown.
                        if (getActivity() == null) {
                            PopWindowUtils.CenterFailToast(context);
                            return;
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopWindow(progressWindow);
                                PopWindowUtils.showProgressBar(piaoju_container.findViewById(R.id.piaoju_wait_bar), false);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        pdf_file_path = null;
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);

                        // A body that fails to parse, or a detached fragment, ends here with no
                        // further UI change.
                        if (result_ == null || getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only code 0 counts as an upload; other codes change nothing
                                // here.
                                if (result_.getCode() == 0) {
                                    Toast.makeText(context, "电子发票上传成功", Toast.LENGTH_SHORT).show();
                                    uploadNums++;
                                    refreshData();
                                }
                            }
                        });
                    }
                });
            } else {
                Log.d(TAG, "postPdfFIle: is null");
            }
        } else {
            return;
        }
    }


    /**
     * Sends a pasted string as imageUrl along with the user and enterprise ids. The copy field is
     * cleared on both outcomes so the next queryThreePaper(false) does not resend it. Only success
     * raises uploadNums and refreshes; any other code shows a failure toast.
     */
    public void postCopy(String copy) {
        // An empty string is how queryThreePaper(false) skips this step when only a PDF is
        // pending.
        if (TextUtils.isEmpty(copy)) return;

        Map<String, String> copyMap = new HashMap<>();
        copyMap.put("imageUrl", copy);
        copyMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        copyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        MyOkhttpUtils_.startBodyPost(getContext(), copyMap, "https://api.bookkeeping.example/voucher/billUrl/v1/upload-bill-url", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            PiaoJuFragment.this.copy = null;
                            Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                            uploadNums++;
                            refreshData();
                        } else {
                            PiaoJuFragment.this.copy = null;
                            PopWindowUtils.CenterFailToast(context);
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传票据图片文件
     *
     * @param file
     */
    public void postCopy(File file) {
        // Uploads an image file directly, without the queryIsCanUpload check, and shows the wait
        // bar until the callback. Success needs code 0 plus a non-empty id in data; otherwise the
        // server's msg is shown. uploadNums is not raised here, so the refreshed list does not
        // auto-tick the new bill.
        if (piaoju_container==null)return;
        // getActivity() is used before any null check, so callers must invoke this while the
        // fragment is attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopWindowUtils.showProgressBar(piaoju_container.findViewById(R.id.piaoju_wait_bar), true);
            }
        });






        Log.d(TAG, "postPdfFIle: 上传pdf");
        MyOkhttpUtils_.upLoadImage(context, "https://api.bookkeeping.example/voucher/bill/v1/upload-bill", file, "qita", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "postCopy onFailure: " + e.getMessage());
                if (getActivity() == null) {
                    PopWindowUtils.CenterFailToast(context);
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showProgressBar(piaoju_container.findViewById(R.id.piaoju_wait_bar), false);


                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parses into UploadBill_ rather than Result_ because success here also requires
                // the returned bill id.
                UploadBill_ result_ = new MyOkhttpUtils_<UploadBill_>().getGsonClass(response, UploadBill_.class);

                if (result_ == null || getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showProgressBar(piaoju_container.findViewById(R.id.piaoju_wait_bar), false);

                        if (result_.getCode() == 0 && result_.getData() != null && !TextUtils.isEmpty(result_.getData().getId())) {
                            Toast.makeText(context, "发票上传成功", Toast.LENGTH_SHORT).show();
                            refreshData();
                        } else {
                            Toast.makeText(context, result_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reloads from page 1 with page size 20. billList is emptied, initData resets selection and
     * totals and requests the page, then refresh tags 1 and 2 are broadcast. Swipe refresh,
     * successful uploads, edits and submissions, and a deletion that empties the list all end
     * here.
     */
    public void refreshData() {
        pageNum = 1;
        pageSize = 20;
        billList.clear();
        initData(pageNum, pageSize);
        refreshMainData(1);
        refreshMainData(2);
    }

    /**
     * 刷新主界面 数据
     */
    private void refreshMainData(int tag) {
        // Broadcasts "refresh_main_ui.action" with the tag in the "refresh_tag" extra; nothing is
        // sent while the fragment is detached.
        if (getActivity() != null){
            Intent intent = new Intent("refresh_main_ui.action");
            intent.putExtra("refresh_tag", tag);
            getActivity().sendBroadcast(intent);
        }

    }

    /**
     * Standalone form: keeps the default layout and adapter tag and leaves isViewPager false, so
     * onViewCreated may show the first-time long-press tips mask.
     */
    public PiaoJuFragment(Context context, SendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
        this.context = context;
    }

    /**
     * Embedded form: replaces the adapter tag and layout and sets isViewPager, so onViewCreated
     * installs the mask click handler instead of the tips. This form leaves sendMessageListener
     * null, so onViewCreated skips sendMessage.
     */
    public PiaoJuFragment(int adapterTag, int position, Context context, int layoutId, SendMessageListener sendMessageListener) {
        this.adapterTag = adapterTag;
        this.context = context;
        this.layoutId = layoutId;
        isViewPager = true;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "票据onCreateView: ");
        // Inflates the layout the constructor chose; attachToRoot is false because the fragment
        // manager attaches the returned view itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: ");

        // The mask gets an empty click listener. setOnClickListener makes a view clickable, so the
        // mask absorbs taps instead of passing them to the views beneath it.
        if (isViewPager) {
            View mv_piaoju_mask = view.findViewById(R.id.mv_piaoju_mask);
            mv_piaoju_mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            //长按提示
            boolean isNotFirstTips = SharedPreferenceUtils.getIsNotFirstTips(getContext());
            // The tips mask appears only until the preference records that tips were shown. A long
            // press on it opens the same flow popup as a long press elsewhere.
            if (!isNotFirstTips) {
                View longTipsMask = PopWindowUtils.showLongClickTipsMask(getActivity());
                longTipsMask.setOnLongClickListener(this);
            }
        }
        piaoju_container = view;
        piaoju_container.setOnLongClickListener(this);
        isFirstInit = false;
        // The map and list are created before initUI because the adapter receives billList there.
        // initData runs last because its response writes to views bound in initUI.
        checkboxPostionMap = new HashMap<>();
        billList = new ArrayList<>();
        if (sendMessageListener != null)
            sendMessageListener.sendMessage();

        initUI(piaoju_container);
        initData(pageNum, pageSize);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Opens the four local databases on first use, then shows a progress window, zeroes
     * totalBillMoney and currentChecks, clears the selection map and requests a page. The request
     * reads the pageNum and pageSize fields rather than these parameters, so callers set the
     * fields first, as refreshData and loadNextPage do. A next-page load also clears the map.
     */
    private void initData(int pageNum, int pageSize) {
        Log.d(TAG, "initData setPdf_file_path: " + pdf_file_path);
        // applyDb alone guards all four helpers because they are opened together in this block.
        if (applyDb == null) {
            applyDb = new DatabaseHelper(getContext(), "apply");
            applyDb.createApprovorSql("apply");
            applyWritable = applyDb.getWritableDatabase();
            payerDb = new DatabaseHelper(getContext(), "pay");
            payerDb.createApprovorSql("pay");
            payerWritable = payerDb.getWritableDatabase();

            jizhangDb = new DatabaseHelper(getContext(), "jizhang");
            jizhangDb.createApprovorSql("jizhang");
            jizhangWritable = jizhangDb.getWritableDatabase();

            piaojuDb = new DatabaseHelper(getContext(), "piaoju");
            piaojuDb.createPiaoJuSql("piaoju");
            writableDatabase = piaojuDb.getWritableDatabase();
        }
        progress = PopWindowUtils.showProgress(getActivity());
        totalBillMoney = new BigDecimal(0);
        currentChecks = 0;
        if (checkboxPostionMap != null) checkboxPostionMap.clear();
        queryPiaoJuNetData();//请求票据的网络数据
    }

    /**
     * Posts userId, enterpriseId, pageNum and pageSize as a JSON body. On code 0 the page is
     * appended to billList, useful bills are recounted, just-uploaded bills are ticked, and
     * select-all is toggled to recompute totals. On failure the spinners stop and the page number
     * steps back.
     */
    private void queryPiaoJuNetData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(context));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);

        MyOkhttpUtils_.start_body(context, map, "https://api.bookkeeping.example/voucher/bill/v1/queryBillList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.dismissPopWindow(progress);
                        piaoju_refresh.setRefreshing(false);
                        // The page is asked for again on the next scroll.
                        PiaoJuFragment.this.pageNum--;
                        piaoju_recycler.setLoading(false);
                        PopWindowUtils.CenterFailToast(context);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                queryBillList_ = new MyOkhttpUtils_<QueryBillList_>().getGsonClass(response, QueryBillList_.class);
                // When the body does not parse or has no data, none of the UI updates below run.
                if (getActivity() == null || queryBillList_ == null || queryBillList_.getData() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.dismissPopWindow(progress);
                        piaoju_refresh.setRefreshing(false);
                        if (queryBillList_.getCode() == 0) {
                            // The count is zeroed before the page is merged and recounted
                            // afterwards, so it covers the whole accumulated list, not just this
                            // page.
                            clearUserFullPaperNum();
                            piaoju_text_nodata.setVisibility(View.GONE);
                            BillList_ queryBillList__ = queryBillList_.getData();
                            List<Bill_> list = queryBillList__.getList();
                            bill_size = list.size();
                            // An empty page leaves the list and the loading flag as they were; the
                            // no-data label appears only when the accumulated list is also empty.
                            if (list.size() > 0) {
                                billList.addAll(list);
                                piaoju_recycler.setDataNums(billList.size());
                                piaoju_recycler.setLoading(false);
                            }

                            if (billList.size() == 0) {
                                piaoju_text_nodata.setVisibility(View.VISIBLE);
                            }

                            totalMoney = 0;
                            try {
                                // An IndexOutOfBoundsException from the count is swallowed so the
                                // rest of the update still runs.
                                checkUserFulPaper();
                            } catch (IndexOutOfBoundsException e) {

                            }
                            //如果拍照或相册上传了，默认勾并合计
                            if (uploadNums != 0 && list.size() > 0) {
                                // With uploadNums 2 and a fresh page of five bills, bills 0 and 1
                                // are ticked, their amounts go into uploadMoney and
                                // totalBillMoney, and map keys 0 and 1 are set. The indexes are
                                // page-local and match billList only on page 1, as after
                                // refreshData. If uploadNums exceeds the page size, the extra gets
                                // throw and are caught and logged.
                                uploadMoney = 0;
                                for (int i = 0; i < uploadNums; i++) {
                                    try {
                                        Bill_ bill_2 = list.get(i);
                                        if (bill_2 != null) {
                                            list.get(i).setChecked(true);
                                            uploadMoney += list.get(i).getAmountInFiguers().doubleValue();
                                            totalBillMoney = totalBillMoney.add(list.get(i).getAmountInFiguers());
                                            checkboxPostionMap.put(i, true);
                                        }
                                    } catch (Exception e) {
                                        Log.d(TAG, "票据累加bug：" + e.getMessage());
                                    }
                                }
                            }
                            Log.d(TAG, "userfullPaperNums: " + userfullPaperNums);
                            // Setting false then true makes the select-all listener fire even when
                            // the box was already checked, so the map and totals are rebuilt from
                            // every useful bill; with no useful bills the box is simply turned
                            // off.
                            if (userfullPaperNums > 0) {//如果存在有用票据
                                Log.d(TAG, "上传票据，有用票据选中");
                                piaoju_total_check.setChecked(false);
                                piaoju_total_check.setChecked(true);
                            } else {
                                Log.d(TAG, "上传票据，没有票据选中");
                                piaoju_total_check.setChecked(false);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            PopWindowUtils.CenterFailToast(context);
                        }
                    }
                });
            }
        });
    }

    /**
     * 统计有用票据数量
     */
    private void checkUserFulPaper() {
        // Recounts userfullPaperNums over the whole billList: a bill counts unless its result is
        // 10 or 11 or it is a repeat. Results 0, 10 and 0, with the third bill a repeat, give a
        // count of 1.
        userfullPaperNums = 0;
        for (int i = 0; i < billList.size(); i++) {
            Bill_ bill_ = billList.get(i);
            if (bill_.getResult() != 10 && bill_.getResult() != 11 && bill_.getIsRepeat() != 1) {
                userfullPaperNums++;
            }
        }
    }

    /**
     * 清空有用票据数量
     */
    private void clearUserFullPaperNum() {
        // Zeroes the shared count before a page response is merged.
        userfullPaperNums = 0;
    }

    /**
     * 提示建帐
     */
    private void showTips2CreateTax() {
        // Shows a dialog whose button opens CompleteCompanyInfoActivity with "post_tax" set to
        // true and then closes the dialog. The dialog is kept in taxTipsDialog so the click
        // handler can dismiss it.
        taxTipsDialog = PopWindowUtils.showSureImgDialog(getContext(), "请先建账再进行上传票据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ccIntent = new Intent(getContext(), CompleteCompanyInfoActivity.class);
                ccIntent.putExtra("post_tax", true);
                ActivityUtils.startActivityWithIntent(ccIntent, getActivity());
                PopWindowUtils.dismissDialog(taxTipsDialog);
            }
        });

    }

    /**
     * Restores one bill's tick from the piaoju table by bill id. A stored 1 ticks it and adds its
     * amount to totalMoney and uploadNums; a stored 0 unticks it. A bill with no row is ticked and
     * saved as ticked: moveToFirst returns false only for an empty cursor, which detects the
     * missing row.
     */
    private void queryDataBaseBills(Bill_ bill_) {
        Cursor query = writableDatabase.query("piaoju", null, "bill_id = ?", new String[]{bill_.getId()}, null, null, null);
        if (query.moveToNext()) {
            String bill_id = query.getString(query.getColumnIndex("bill_id"));
            int checked = query.getInt(query.getColumnIndex("checked"));
            Log.d(TAG, "checked: " + checked);
            Log.d(TAG, "queryDataBaseBills: " + bill_id);
            if (checked == 1) {
                bill_.setChecked(true);
                totalMoney = totalMoney + bill_.getAmountInFiguers().doubleValue();
                uploadNums++;
            } else {
                bill_.setChecked(false);
            }
        }
        //如果为空 默认勾选
        if (!query.moveToFirst()) {
            bill_.setChecked(true);
            insertPiaoju2DataBase(bill_, true);
            totalMoney = totalMoney + bill_.getAmountInFiguers().doubleValue();
        }
    }

    /**
     * Writes the bill id with checked 1 or 0. CONFLICT_REPLACE deletes any row that would break a
     * unique constraint before inserting, so when bill_id is unique the flag is overwritten rather
     * than duplicated.
     */
    private void insertPiaoju2DataBase(Bill_ bill_, boolean isChecked) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("bill_id", bill_.getId());
        if (isChecked) {
            contentValues.put("checked", 1);
        } else {
            contentValues.put("checked", 0);

        }
        Log.d(TAG, "insertPiaoju2DataBase: " + bill_.getId() + "===="+isChecked);
        writableDatabase.insertWithOnConflict("piaoju", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }


    /**
     * Binds the list views and wires the select-all box. Ticking it rebuilds the selection from
     * scratch over bills that DataTagUtils_.isUsefulPaper accepts and resets uploadNums. Unticking
     * keeps the flags and totals, so callers wanting an empty selection call cancelAllBill first.
     * Both then write the box's state for every bill to the piaoju table and refresh the labels
     * and list.
     */
    private void initUI(View v) {
        piaoju_refresh = v.findViewById(R.id.piaoju_refresh);
        piaoju_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        v.findViewById(R.id.piaoju_text_post_e).setOnClickListener(this);
        v.findViewById(R.id.piaoju_back).setOnClickListener(this);
        v.findViewById(R.id.piaoju_record).setOnClickListener(this);
        piaoju_photo = v.findViewById(R.id.piaoju_photo);
        piaoju_photo.setOnClickListener(this);
        piaoju_bottom_btn = v.findViewById(R.id.piaoju_bottom_btn);
        piaoju_text_nodata = v.findViewById(R.id.piaoju_text_nodata);
        piaoju_recycler = v.findViewById(R.id.piaoju_recycler);
        piaoju_recycler.setOnLongClickListener(this);
        v.findViewById(R.id.piaoju_bottom_board).setOnClickListener(this);
        adapter = new RecyclerAdapter(billList, adapterTag, true);
        adapter.setOnCheckBoxClickListen(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemDeleteClickListener(this);
        piaoju_recycler.setAdapter(adapter);
        piaoju_recycler.setStartLoadNextPage(this);
        v.findViewById(R.id.piaoju_top).setOnClickListener(this);
        piaoju_select_all = v.findViewById(R.id.piaoju_select_all);
        piaoju_total_money = v.findViewById(R.id.piaoju_total_money);
        piaoju_total_money.setOnClickListener(this);
        piaoju_total_nums = v.findViewById(R.id.piaoju_total_nums);
        piaoju_total_check = v.findViewById(R.id.piaoju_total_check);
        piaoju_total_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With nothing to select, totals go to zero and the box is forced off. The forced
                // setChecked(false) calls this listener again only if the box was on, and that
                // call reaches this same branch with the box already off, so it stops.
                if (billList == null || billList.size() == 0 || userfullPaperNums == 0) {
                    totalBillMoney = new BigDecimal(0);
                    refreshTotalMoneyAndNum(totalBillMoney, 0);
                    Log.d(TAG, "没有票据 取消");
                    piaoju_total_check.setChecked(false);
                    return;
                }
                if (isChecked) {
                    checkboxPostionMap.clear();
                    uploadNums = 0;
                    currentChecks = 0;
                    totalBillMoney = new BigDecimal(0);
                    for (int i = 0; i < billList.size(); i++) {
                        Bill_ bill = billList.get(i);
                        if (DataTagUtils_.isUsefulPaper(bill)) {
                            bill.setChecked(true);
                            totalBillMoney = totalBillMoney.add(bill.getAmountInFiguers());
                            checkboxPostionMap.put(i, isChecked);
                            currentChecks++;
                        }
                    }
                }
                // Writes every bill, including those isUsefulPaper rejects, with the box's new
                // state, so turning select-all off records every bill as unticked.
                for (int i = 0; i < billList.size(); i++) {
                    Bill_ bill = billList.get(i);
                    insertPiaoju2DataBase(bill, isChecked);
                }
                refreshTotalMoneyAndNum(totalBillMoney, currentChecks);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // FastClick gates every view id handled here, so a quick second tap on any of them is
        // ignored.
        if (!FastClick.isFastClick()) return;

        switch (v.getId()) {
            case R.id.piaoju_back:
                if (getActivity() != null) {
                    getActivity().finishAfterTransition();
                }
                break;
            case R.id.piaoju_text_post_e:
                upload_pdf_tips = PopWindowUtils.inflatePopView(getContext(), R.layout.upload_pdf_tips);
                ImageView upload_pdf_tips_img = upload_pdf_tips.findViewById(R.id.upload_pdf_tips_img);
                Glide.with(this).load(R.drawable.shuoming).into(upload_pdf_tips_img);
                pdf_tips_popwindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(getActivity(), upload_pdf_tips);
                break;
            // piaoju_agree and piaoju_pay_apply set their endpoint here. piaoju_booking acts only
            // when something is ticked and leaves the endpoint to startHandlePaper, which picks
            // one of two paths from the ticked bills' classes.
            case R.id.piaoju_agree:
                bussType = 10;
                url = "/billSubmmit/v1/billSubmmitCheck";
                startHandlePaper(PiaoJuFragment_baoxiao);
                break;
            case R.id.piaoju_booking:
                if (checkboxPostionMap.size() > 0 && billList.size() > 0) {
                    bussType = 20;
                    startHandlePaper(PiaoJuFragment_booking);
                }

                break;
            case R.id.piaoju_pay_apply:
                bussType = 30;
                url = "/billSubmmit/v1/billSubmmitCheckFukuan";
                startHandlePaper(PiaoJuFragment_pay_apply);
                break;
            case R.id.applying_back:
                applying_popWindow.dismiss();
                break;
            case R.id.messages_back:
                messages_popWindow.dismiss();
                break;
            case R.id.piaoju_text_photo:
            case R.id.piaoju_photo:
            case R.id.piaoju_bottom_board:
                // Needs the camera permission already granted. The table status is then fetched
                // into isCreateTaxTableDataData before queryThreePaper(true), so a refused upload
                // can show the matching prompt.
                if (PermissionCheck_.check_permission(getActivity(), Manifest.permission.CAMERA)) {
                    new MyOkhttpUtils_<IsCreateTaxTableData>().queryWhetherCreateTable(getContext(), new MyOkhttpUtils_.whetherCreateTableListener() {
                        @Override
                        public void getData(IsCreateTaxTableData isCreateTaxTableData) {
                            isCreateTaxTableDataData = isCreateTaxTableData.getData();
                            queryThreePaper(true);

                        }
                    });
                } else {
                    Toast.makeText(getContext(), "未开启相机权限，请到设置页面开启", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.piaoju_record:
                ActivityUtils.startActivity(getActivity(), PiaojuRecordActivity.class);
                break;
            case R.id.piaoju_total_money:
                // Tapping the total toggles select-all. When the box is on, cancelAllBill clears
                // the selection first, so turning it off leaves nothing ticked instead of the old
                // totals.
                if (userfullPaperNums == 0) {
                    PopWindowUtils.CenterToast(getContext(), "没有票据可选");
                    return;
                }

                if (piaoju_total_check.isChecked()) {
                    cancelAllBill();

                }
                Log.d(TAG, "点击合计");
                piaoju_total_check.setChecked(!piaoju_total_check.isChecked());
                break;
            case R.id.cc_post_table_back:
                post_table_view_popWindow.dismiss();
                break;
            case R.id.reject_paper_back:
                reject_paper_window.dismiss();
                break;
            case R.id.tax_way_wechat_pay:
                // The applying view is inflated once and reused; each tap builds a new window
                // around it.
                if (applying_view == null) {
                    applying_view = PopWindowUtils.inflatePopView(context, R.layout.applying);
                    applying_view.findViewById(R.id.applying_back).setOnClickListener(this);
                }
                applying_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(getActivity(), applying_view);
                break;
            case R.id.paper_info_type:
                // Closes the detail dialog before loading purposes. The chosen purpose is later
                // written into paper_info_type, the closed dialog's view, and saved through
                // startModifyPaper.
                PopWindowUtils.dismissAlertDialog(paperInfoDialog);
                QueryBillPurPose();
                break;
            case R.id.dialog_cancel:
                sure_dialog.dismiss();
                break;
            case R.id.paper_info_clear_num:
                paper_info_num.setText("");
                break;
            case R.id.tips_dialog_cancel:
                tips_dialog.dismiss();
                break;
        }
    }

    /**
     * 取消全部勾选
     */
    private void cancelAllBill() {
        // Clears flags, map, total and count, but not the labels or the piaoju table. onClick then
        // flips select-all, whose listener refreshes the labels and writes the flags.
        for (int i = 0; i < billList.size(); i++) {
            Bill_ bill_ = billList.get(i);
            bill_.setChecked(false);
        }
        checkboxPostionMap.clear();
        totalBillMoney = new BigDecimal(0);
        currentChecks = 0;
    }

    /**
     * 走对应的流程
     */
    private void startHandlePaper(final int handleTag) {
        // Checks the ticked bills and starts the flow for handleTag. Bills come from
        // checkboxPostionMap in HashMap iteration order. Bills lacking a purpose or with a zero
        // amount trigger a dialog and stop the flow, and mixing class "10" with class "11" is
        // refused. Tags 1 and 2 open the approver/payer chooser; tag 0 opens ApplyBaoxiaoActivity
        // with the bills as JSON under request code 10.
        Log.d(TAG, "startHandlePaper: ");
        // With no ticked bills nothing happens and no message is shown.
        if (checkboxPostionMap.size() > 0) {
            BillList_ billList_ = new BillList_();
            billList_.setList(new ArrayList<>());
            Iterator<Map.Entry<Integer, Boolean>> iterator = checkboxPostionMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> next = iterator.next();
                Log.d(TAG, "startHandlePaper next.getKey()): " + String.valueOf(next.getKey()));
                if (next.getValue()) {
                    Bill_ bill_ = billList.get(next.getKey());
                    if (TextUtils.isEmpty(bill_.getBillPurposeDesc()) && bill_.getBillPurpose() == 0) {//没有确认用途
                        Log.d(TAG, " noBillPerpose: " + String.valueOf(next.getKey()));
                        noBillPerpose++;
                        Log.d(TAG, "startHandlePaper: " + noBillPerpose);
                    }
                    if (bill_.getAmountInFiguers().doubleValue() == 0) {
                        noAmountInFiguers++;
                    }
                    billList_.getList().add(bill_);
                }
            }
            Log.d(TAG, "startHandlePaper noBillPerpose: " + noBillPerpose);
            // The counters are fields, so each stop resets them; passing both checks means both
            // are already zero.
            if (!checkWhetherHaveBillPurpose(noBillPerpose)) {
                noBillPerpose = 0;
                noAmountInFiguers = 0;
                return;
            }
            if (!checkWhetherHaveBillMoney(noAmountInFiguers)) {
                noAmountInFiguers = 0;
                return;
            }
            List<Bill_> list = billList_.getList();
            boolean isXiaoXiangPiao = false;
            boolean isJinXiangPiao = false;
            for (int i = 0; i < list.size(); i++) {
                Bill_ bill_ = list.get(i);
                // getBillClass must be non-null because equals is called on it. For booking, any
                // class "10" bill selects billSubmmitCheckJiZhang; otherwise the "-xx" path is
                // used.
                if (bill_.getBillClass().equals("11")) {
                    isXiaoXiangPiao = true;
                } else if (bill_.getBillClass().equals("10")) {
                    isJinXiangPiao = true;
                }
            }

            if (isJinXiangPiao && isXiaoXiangPiao) {
                Toast.makeText(context, "销项票、进项票不能混合提交", Toast.LENGTH_SHORT).show();
                return;
            }
            if (bussType == 20) {
                if (isJinXiangPiao) {
                    url = "/billSubmmit/v1/billSubmmitCheckJiZhang";
                } else {
                    url = "/billSubmmit/v1/billSubmmitCheckJiZhang-xx";
                }
            }
            Gson gson = new Gson();
            String billJsonString = gson.toJson(billList_);
            // The JSON is built for every tag, but only the activity branch sends it.
            if (handleTag == PiaoJuFragment_pay_apply || handleTag == PiaoJuFragment_booking) {
                initChoosePayer(billList_.getList());
            } else {
                Intent intent = new Intent(context, ApplyBaoxiaoActivity.class);
                intent.putExtra("tag", handleTag);
                intent.putExtra("bill_json", billJsonString);
                ActivityUtils.startActivityForResult(getActivity(), intent, 10);
            }
        }
    }

    /**
     * Builds the bottom dialog for picking an approver, a payer and copy recipients, then fetches
     * the roster to fill its pages. Picking another user as approver submits at once. Picking
     * oneself unlocks the payer page and moves to it, and a payer pick then submits. payerId and
     * checkId are cleared first so picks from a previous dialog do not carry over.
     */
    private void initChoosePayer(final List<Bill_> billList_) {
        payerId = null;
        checkId = null;
        aite_choose_person = PopWindowUtils.inflatePopView(context, R.layout.aite_choose_person);
        View aite_choose_sure = aite_choose_person.findViewById(R.id.aite_choose_sure);
        aite_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = SharedPreferenceUtils.getUserId(context);

                //选中自己的情况 没有选付款人的 显示付款人
                if (id.equals(checkId) && TextUtils.isEmpty(payerId)) {
                    aite_choose_shenpi_viewpager.setCurrentItem(payer_current_item_1);
                } else {
                    // startApply returns at once when no approver was picked, yet the dialog is
                    // still dismissed.
                    startApply(bussType, checkId, purposeId, billList_);

                    PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
                }

            }
        });
        aite_choose_person.findViewById(R.id.aite_choose_person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);

            }
        });
        RecyclerView aite_chaosong_recycler = aite_choose_person.findViewById(R.id.aite_chaosong_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aite_chaosong_recycler.setLayoutManager(linearLayoutManager);
        chooseChaoSongList = new ArrayList<>();
        // Copy recipients are kept in chooseChaoSongList. Tapping a chip clears that worker's
        // click flag so the pager row unmarks, then removes the worker from this list.
        chaoSongAdapter = new RecyclerAdapter(chooseChaoSongList, 45);
        chaoSongAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WorkerInfo_ workerInfo_ = chooseChaoSongList.get(position);
                workerInfo_.setClick(false);
                shenpiPagerAdapter.notifyDataSetChanged();
                chooseChaoSongList.remove(position);
                chaoSongAdapter.notifyDataSetChanged();
            }
        });
        aite_chaosong_recycler.setAdapter(chaoSongAdapter);
        aite_choose_shenpi_viewpager = aite_choose_person.findViewById(R.id.aite_choose_shenpi_viewpager);
        // isScroll starts false and becomes true once the current user picks themselves as
        // approver. Until then the payer page is reached only by code; because it is a field, it
        // stays true for later dialogs.
        aite_choose_shenpi_viewpager.setScroll(isScroll);
        initHeadImgView(aite_choose_person);
        initBtnUI(aite_choose_person, aite_choose_shenpi_viewpager, isScroll);
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(context);
        aite_choose_shenpi_viewpager.setAdapter(shenpiPagerAdapter);
        aite_choose_shenpi_viewpager.setCurrentItem(approve_current_item_0);
        setTextViewClickUI(approve_current_item_0);
        // Keeping up to three offscreen pages leaves every chooser page alive, so their lists
        // survive page switches.
        aite_choose_shenpi_viewpager.setOffscreenPageLimit(3);
        aite_choose_shenpi_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTextViewClickUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shenpiPagerAdapter.setSendClickPositionListener(new ChooseShenpiPagerAdapter.SendClickPositionListener() {
            @Override
            public void getClickPosition(int position, int tag, WorkerInfo_ workerInfo_) {
                clickPosition = position;
                // tag is the page the click came from; a payer pick completes the choice and
                // submits.
                if (tag == payer_current_item_1) {
                    payerId = workerInfo_.getUserId();
                    refreshBtnUI(workerInfo_, tag);

                    startApply(bussType, checkId, purposeId, billList_);

                    PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
                } else if (tag == approve_current_item_0) {
                    checkId = workerInfo_.getUserId();
                    refreshBtnUI(workerInfo_, tag);
                    String id = SharedPreferenceUtils.getUserId(getContext());


                    // Choosing oneself as approver requires a separate payer, so the dialog moves
                    // to the payer page and allows swiping instead of submitting.
                    if (id.equals(checkId)) {
                        aite_payer_btn.setAlpha(1f);
                        aite_choose_shenpi_viewpager.setCurrentItem(payer_current_item_1);
                        isScroll = true;
                        aite_choose_shenpi_viewpager.setScroll(isScroll);
                    } else {
                        startApply(bussType, checkId, purposeId, billList_);

                        PopWindowUtils.dismissAlertDialog(atChoosePersonDialog);
                    }


                }
            }
        });

        // The shared roster list is reused across dialogs and cleared before reloading.
        if (workerInfoList == null) {
            workerInfoList = new ArrayList<>();
        } else {
            workerInfoList.clear();
        }
        initRosterList(1, 100, workerInfoList);
        atChoosePersonDialog = PopWindowUtils.createBottomDialog(context, aite_choose_person);
    }

    /**
     * Shows the picked worker's name and avatar on the approver or payer header through
     * GlideUtils_; the approver avatar is then also loaded with Glide into the same view. Does
     * nothing once detached.
     */
    private void refreshBtnUI(WorkerInfo_ workerInfo_, int tag) {
        if (getActivity() == null) return;
        String name = workerInfo_.getName();
        String userHead = workerInfo_.getUserHead();
        if (tag == approve_current_item_0) {
            aite_approve_name.setText(name);
            GlideUtils_.setImage(userHead, aite_approve_img, name, getContext());
            Glide.with(getActivity()).load(userHead).into(aite_approve_img);
        } else if (tag == payer_current_item_1) {
            aite_payer_name.setText(name);
            GlideUtils_.setImage(userHead, aite_payer_img, name, getContext());
        }
    }

    /**
     * //开始 提交流程
     */
    private void startApply(final int applyTag, String checkId, final String purposeId, final List<Bill_> billList) {
        // Builds a PostBill_ from the bills and posts it as JSON to the service base plus url.
        // checkId is sent as both the check id and the shoukuanren id, and payerId as fukuanren.
        // Success with a non-empty data list opens ResultNoDiscussionActivity with the first
        // workflowId, refreshes and clears the picks. Code 0 with an empty list does nothing; any
        // other code shows a hint toast.
        if (TextUtils.isEmpty(checkId)) return;
        String userId = SharedPreferenceUtils.getUserId(context);
        totalAmt = 0;
        BigDecimal totalAmtSum = new BigDecimal(0);
        PostBill_ postBill_ = new PostBill_();
        postBill_.setBillList(new ArrayList<>());
        for (int i = 0; i < billList.size(); i++) {
            Bill_ bill_ = billList.get(i);
            PostBill_.PostBillDetail_ postBillDetail_ = new PostBill_.PostBillDetail_();
            // The detail amount goes through double, so 12.30 is sent as "12.3". The total stays
            // BigDecimal: 12.30 plus 7.70 gives 20.00, sent through toPlainString as "20.00".
            double v = bill_.getAmountInFiguers().doubleValue();
            postBillDetail_.setBillAmt("" + v)
                    .setBillId("" + bill_.getId())
                    .setPurposeId(purposeId);
            postBill_.getBillList().add(postBillDetail_);
            totalAmtSum = totalAmtSum.add(bill_.getAmountInFiguers());
            Log.d(TAG, "totalAmt" + totalAmtSum);
        }
        postBill_.setPurposeId(purposeId);
        postBill_.setCheckId(checkId);
        postBill_.setShoukuanrenId(checkId);
        postBill_.setTotalAmt(totalAmtSum.toPlainString());
        postBill_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(context));
        postBill_.setUserId(userId);
        postBill_.setBussType(applyTag);
        postBill_.setFukuanrenId(payerId);

        Gson gson = new Gson();

        String postBill_jsonString = gson.toJson(postBill_);
        MyOkhttpUtils_.start_jsonString(context, postBill_jsonString, "https://api.bookkeeping.example/voucher" + url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.CenterFailToast(context);
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final VoucherData_ voucherData_ = new MyOkhttpUtils_<VoucherData_>().getGsonClass(response, VoucherData_.class);
                if (getActivity() == null) return;
                //刷新票据
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body that fails to parse shows a failure toast.
                        if (voucherData_ == null) {
                            PopWindowUtils.CenterFailToast(context);
                            return;
                        }
                        if (voucherData_.getCode() == 0 && voucherData_.getData() != null) {
                            if (voucherData_.getData().size() != 0) {
                                Intent intent = new Intent(context, ResultNoDiscussionActivity.class);
                                intent.putExtra("workflowId", voucherData_.getData().get(0).getWorkFlowId());
                                ActivityUtils.startActivityWithIntent(intent, getActivity());
                                refreshData();
                                PiaoJuFragment.this.checkId = null;
                                PiaoJuFragment.this.purposeId = null;
                                PiaoJuFragment.this.payerId = null;
                                Toast.makeText(context, "提交成功", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, "没有生成凭证，请更换票据用途试试", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
            }
        });
    }

    /**
     * 设置审批的人的头像
     *
     * @param view
     */
    private void initHeadImgView(View view) {

        // Binds the chooser's header names, avatars, underlines and buttons. Only the approver
        // button is made fully opaque here; the payer button becomes opaque once the current user
        // picks themselves.
        aite_approve_img = view.findViewById(R.id.aite_approve_img);
        aite_payer_img = view.findViewById(R.id.aite_payer_img);
        aite_payer_name = view.findViewById(R.id.aite_payer_name);
        aite_approve_name = view.findViewById(R.id.aite_approve_name);
        aite_chaosong_name = view.findViewById(R.id.aite_chaosong_name);
        aite_payer_line = view.findViewById(R.id.aite_payer_line);
        aite_approve_line = view.findViewById(R.id.aite_approve_line);
        aite_chaosong_line = view.findViewById(R.id.aite_chaosong_line);

        aite_payer_btn = view.findViewById(R.id.aite_payer_btn);
        aite_approve_btn = view.findViewById(R.id.aite_approve_btn);
        aite_chaosong_btn = view.findViewById(R.id.aite_chaosong_btn);
        aite_approve_btn.setAlpha(1f);

    }

    /**
     * 给出相应的ui
     */
    private void initBtnUI(View view, final ViewPager aite_choose_shenpi_viewpager, boolean isScroll) {
        // Wires the header buttons to switch pages. The payer button gets a listener only when
        // isScroll is true at build time. Each button highlights a label and changes page, and the
        // page listener then highlights the label of the page actually shown.
        if (isScroll) {
            aite_payer_btn.setAlpha(1f);
            aite_payer_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTextViewClickUI(0);
                    aite_choose_shenpi_viewpager.setCurrentItem(payer_current_item_1);
                }
            });
        }
        aite_approve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewClickUI(1);
                aite_choose_shenpi_viewpager.setCurrentItem(approve_current_item_0);
            }
        });

    }

    /**
     * 设置TextView点击ui
     *
     * @param position
     */
    private void setTextViewClickUI(int position) {
        // Highlights the label and shows the underline for the given page, and greys the previous
        // pair. Position 0 is the approver, 1 the payer and 2 the copy pair; any other value
        // returns unchanged. last_name and last_line remember the pair so the next call can undo
        // it.
        View currentTextView = null;
        View curremLineView = null;
        if (position == payer_current_item_1) {
            currentTextView = aite_payer_name;
            curremLineView = aite_payer_line;
        } else if (position == approve_current_item_0) {
            currentTextView = aite_approve_name;
            curremLineView = aite_approve_line;
        } else if (position == 2) {
            currentTextView = aite_chaosong_name;
            curremLineView = aite_chaosong_line;
        } else {
            return;
        }
        if (last_name != null && last_line != null) {
            last_name.setTextColor(Color.parseColor("#999999"));
            last_line.setVisibility(View.INVISIBLE);
        }
        curremLineView.setVisibility(View.VISIBLE);
        ((TextView) currentTextView).setTextColor(Color.parseColor("#4C8AFC"));
        last_name = (TextView) currentTextView;
        last_line = curremLineView;
    }

    /**
     * 查询审批人员名单
     */
    private void initRosterList(int pageNum, int pageSize, final List<WorkerInfo_> workerInfoList) {
        // Fetches the enterprise's checker roster with page size 1000 whatever pageSize says, and
        // fills the chooser. It also starts initCheckerRosterList, whose result the empty listener
        // ignores. The JSON is parsed three times so each page gets its own WorkerInfo_ objects;
        // click times and sorting on one list leave the others untouched. workerInfoList is
        // refilled from the third parse.
        MyOkhttpUtils_ myOkhttpUtils_ = new MyOkhttpUtils_();
        myOkhttpUtils_.initCheckerRosterList(getContext(), 1, 1000, new MyOkhttpUtils_.QueryCheckerRosterListener() {
            @Override
            public void getChckerRosterData(Roster_ roster_) {

            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + 1000);
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        MyOkhttpUtils_.start_body(context, map, "https://api.bookkeeping.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonString = MyOkhttpUtils_.getJsonString(response);
                Gson gson = new Gson();
                Roster_ roster_pay = gson.fromJson(jsonString, Roster_.class);
                Roster_ roster_shenpi = gson.fromJson(jsonString, Roster_.class);

                Roster_ roster_chaosong = gson.fromJson(jsonString, Roster_.class);

                // Nothing happens when the body does not parse, the code is non-zero or the
                // fragment is detached.
                if (roster_shenpi == null) return;
                if (roster_shenpi.getCode() != 0 || getActivity() == null) {
                    Log.d(TAG, "请求数据失败: " + roster_shenpi.getMsg());
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        workerInfoList.clear();
                        workerInfoList.addAll(roster_chaosong.getData().getList());
                        if (choose_approver_adapter != null) {
                            Log.d(TAG, "list.size: " + workerInfoList.size());
                            choose_approver_adapter.notifyDataSetChanged();
                        }
                        // Each page's list is sorted by its table's click times before it reaches
                        // the adapter, so recent picks appear first.
                        if (shenpiPagerAdapter != null) {
                            List<WorkerInfo_> shenpiList = new ArrayList<>();
                            shenpiList.addAll(roster_shenpi.getData().getList());
                            queryApplyDataBase("apply", shenpiList, applyWritable);
                            shenpiPagerAdapter.setChooseApproverList(shenpiList);
                            List<WorkerInfo_> jizhangList = new ArrayList<>();
                            jizhangList.addAll(roster_pay.getData().getList());
                            queryApplyDataBase("jizhang", jizhangList, jizhangWritable);
                            shenpiPagerAdapter.setChoosePayerList(jizhangList);
                            List<WorkerInfo_> payerList = new ArrayList<>();
                            payerList.addAll(roster_chaosong.getData().getList());
                            queryApplyDataBase("pay", payerList, payerWritable);
                            shenpiPagerAdapter.setChooseWorker_2_List(payerList);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads every row of tableName and sets click_time on the first worker whose user id matches
     * worker_id, then sorts newest first. Click times 500, 0 and 900 sort to 900, 500, 0.
     * Collections.sort is stable, so workers with equal times keep the server's order.
     */
    private void queryApplyDataBase(String tableName, List<WorkerInfo_> list, SQLiteDatabase sd) {
        Log.d(TAG, "查询数据库");
        Cursor cursor = sd.query(tableName, null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String worker_id = cursor.getString(cursor.getColumnIndex("worker_id"));
            long click_time = cursor.getLong(cursor.getColumnIndex("click_time"));
            for (int i = 0; i < list.size(); i++) {
                WorkerInfo_ workerInfo_ = list.get(i);
                if (workerInfo_.getUserId().equals(worker_id)) {
                    workerInfo_.setClickTime(click_time);
                    break;
                }
            }
        }
        cursor.close();
        Collections.sort(list, new Comparator<WorkerInfo_>() {
            @Override
            public int compare(WorkerInfo_ o1, WorkerInfo_ o2) {
                // The long difference is tested only for its sign, because compare must return an
                // int.
                if (o2.getClickTime() - o1.getClickTime() > 0) {
                    return 1;
                } else if (o2.getClickTime() - o1.getClickTime() == 0) {
                    return 0;
                } else {
                    return -1;
                }

            }
        });
        for (int i = 0; i < list.size(); i++) {
            Log.d(TAG, "queryApplyDataBase:" + list.get(i).getName() + "," + list.get(i).getClickTime());
        }

    }

    /**
     * Returns true when every ticked bill has a purpose; otherwise shows a dialog with the count
     * coloured and returns false. The span starts at index 2 and covers the count's digits plus
     * the next character: a count of 12 colours indexes 2 up to, but not including, 5.
     */
    private boolean checkWhetherHaveBillPurpose(final int noBillPerpose) {
        Log.d(TAG, "checkWhetherHaveBillPurpose: " + noBillPerpose);
        if (noBillPerpose == 0) {
            return true;
        }
        SpannableStringBuilder style = new SpannableStringBuilder("你有" + noBillPerpose + "张票据未确认票据用途\n请确认");
        style.setSpan(new ForegroundColorSpan(0xFFF58E21), 2, (noBillPerpose + "张").length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        PopWindowUtils.showIKnowSureDialog(context, style);
        return false;
    }

    /**
     * Same check and dialog for ticked bills with a zero amount; the span is computed the same
     * way.
     */
    private boolean checkWhetherHaveBillMoney(final int noAmountInFiguers) {
        if (noAmountInFiguers == 0) {
            return true;
        }
        SpannableStringBuilder style = new SpannableStringBuilder("你有" + noAmountInFiguers + "张票据没有金额\n请确认");
        style.setSpan(new ForegroundColorSpan(0xFFF58E21), 2, (noAmountInFiguers + "张").length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        PopWindowUtils.showIKnowSureDialog(context, style);
        return false;
    }

    /**
     * 查看抄送人
     */
    private void chooseReceiver() {
        // Inflates a recipient list and fills a local list through the four-argument
        // initRosterList, using crPageNum and crPageSize.
        View popCRView = PopWindowUtils.inflatePopView(context, R.layout.pop_choose_receiver);
        RecyclerView pop_choose_recycler = popCRView.findViewById(R.id.pop_choose_recycler);
        List<WorkerInfo_> workerInfoList = new ArrayList<>();
        RecyclerAdapter crAdapter = new RecyclerAdapter(workerInfoList, 46);
        pop_choose_recycler.setAdapter(crAdapter);
        initRosterList(crPageNum, crPageSize, workerInfoList, crAdapter);
        popCRView.findViewById(R.id.pop_cr_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Requests one roster page with the given number and size and passes it through
     * DataTagUtils_.removeRosterStatus_10. The rest is appended to the caller's list before its
     * adapter is notified. A failed parse or non-zero code shows a failure toast; a transport
     * failure is only logged.
     */
    private void initRosterList(int pageNum, int pageSize, final List<WorkerInfo_> workerInfoList, final RecyclerAdapter crAdapter) {

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        MyOkhttpUtils_.start_body(context, map, "https://api.bookkeeping.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);


                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (roster_ != null && roster_.getCode() == 0) {
                            List<WorkerInfo_> list = roster_.getData().getList();
                            DataTagUtils_.removeRosterStatus_10(list);
                            workerInfoList.addAll(list);
                            crAdapter.notifyDataSetChanged();
                        } else {
                            PopWindowUtils.CenterFailToast(context);
                        }
                    }
                });


            }
        });
    }

    /**
     * Remembers the tapped position for delete and purpose changes, and copies the bill's purpose
     * into purposeId so an amount-only edit keeps it. isScan then selects the scanned or plain
     * detail view.
     */
    @Override
    public void onItemClick(View view, int position) {
        clickPosition = position;

        final Bill_ bill_ = billList.get(position);
        purposeId = bill_.getBillPurpose() + "";
        isScan = bill_.getIsScan();
        if (isScan == 1) {
            showZengZhiShui(bill_);
        } else {
            showPaperInfo(bill_);
        }
    }

    /**
     * Opens the plain detail dialog. The amount is saved through the IME done action or
     * SafeKeyboard key -6, and delete asks for confirmation before calling
     * DeletePaper(clickPosition). Bills with result 10 or marked as repeats get a read-only view
     * and no voucher query; other bills load vouchers and show their stored purpose text. Tapping
     * the image opens BigImgActivity.
     */
    private void showPaperInfo(final Bill_ bill_) {
        popPaperInfoView = (VerticalScrollConstrainLayout) LayoutInflater.from(context).inflate(R.layout.paper_info, null);
        popPaperInfoView.findViewById(R.id.paper_info_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paper_info_num.setText("");
            }
        });
        popPaperInfoView.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopWindow(paperInfoWindow);
                PopWindowUtils.dismissAlertDialog(paperInfoDialog);
            }
        });
        popPaperInfoView.requestFocus();
        popPaperInfoView.findViewById(R.id.baoxiao_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePaperDialog = PopWindowUtils.showSureDialog(context, "是否删除票据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(deletePaperDialog);
                        DeletePaper(clickPosition);
                    }
                });
            }
        });
        paper_info_num = popPaperInfoView.findViewById(R.id.paper_info_num);

        paper_info_num.requestFocus();
        paper_info_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.d(TAG, "onEditorAction: done");
                    startModifyPaper(bill_);
                }
                return false;
            }
        });
        popPaperInfoView.findViewById(R.id.paper_info_clear_num).setOnClickListener(this);
        ImageView paper_info_img = popPaperInfoView.findViewById(R.id.paper_info_img);
        paper_info_type = popPaperInfoView.findViewById(R.id.paper_info_type);
        paper_info_type.setOnClickListener(this);
        bill_.getBillPurpose();
        RecyclerView paper_info_recycler = popPaperInfoView.findViewById(R.id.paper_info_recycler);
        if (dataVoucherList == null) {
            dataVoucherList = new ArrayList<>();
        } else {
            // removeAll on itself empties the list in place, so the same instance serves the new
            // adapter.
            dataVoucherList.removeAll(dataVoucherList);
        }
        RecyclerAdapter voucherAdapter = new RecyclerAdapter(dataVoucherList, PiaoJuFragment_pinfo_voucher_98);
        paper_info_recycler.setAdapter(voucherAdapter);
        // Result 10 also hides the voucher list. A repeated bill keeps the list visible but empty,
        // because no query is made.
        if (bill_.getResult() == 10) {//非本公司票据

            hidePaperHandleUI();
            paper_info_recycler.setVisibility(View.GONE);
            paper_info_type.setText("非本公司票据");
        } else if (bill_.getIsRepeat() == 1) {//是重复票据 不继续查询
            hidePaperHandleUI();
            paper_info_type.setText("重复票据");

        } else {
            QueryBillInfo(paper_info_recycler, voucherAdapter, bill_.getId());
            String billPurposeDesc = bill_.getBillPurposeDesc();
            if (!TextUtils.isEmpty(billPurposeDesc)) {
                paper_info_type.setText(billPurposeDesc);
            }
        }


        Glide.with(this).load(bill_.getBillImg()).error(R.drawable.paper_place_holer).into(paper_info_img);
        paper_info_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(paperInfoDialog);
                Intent intent = new Intent(getContext(), BigImgActivity.class);
                intent.putExtra("img_url", bill_.getBillImg());
                ActivityUtils.startActivityWithIntent(intent, getActivity());
            }
        });
        paper_info_num.setText("" + bill_.getAmountInFiguers());
        ScrollView paper_info_scroll = popPaperInfoView.findViewById(R.id.paper_info_scroll);
        paperInfoDialog = PopWindowUtils.createBottomFour_FiveDialog(context, popPaperInfoView, paper_info_scroll);
        popPaperInfoView.setContentScrollView(paper_info_scroll);
        popPaperInfoView.setAlertDialog(paperInfoDialog);
        LinearLayout keyboardContainer = popPaperInfoView.findViewById(R.id.keyboardPlace);
        safeKeyboard = new SafeKeyboard(getContext(), keyboardContainer, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, popPaperInfoView, popPaperInfoView, new SafeKeyboard.GetKeyListener() {
            @Override
            public void getKey(int keyCode) {
                // Key -6 saves the amount only while the amount field has focus, and the keyboard
                // is hidden either way. For an empty field, startModifyPaper falls back to the
                // bill's current amount.
                if (keyCode == -6) {
                    if (paper_info_num.isFocused()) {
                        String num = paper_info_num.getText().toString();
                        if (TextUtils.isEmpty(num)) {


                        }
                        startModifyPaper(bill_);
                    }
                    safeKeyboard.hideKeyboard();
                }
            }
        });
        safeKeyboard.putEditText(paper_info_num);

    }

    /**
     * Created anew for each plain detail dialog; its own key listener uses it to hide the
     * keyboard.
     */
    private SafeKeyboard safeKeyboard;

    /**
     * Makes the detail dialog read-only: the purpose row stops responding, its arrow and the clear
     * button disappear, the amount field cannot take focus, and the purpose text turns red.
     */
    private void hidePaperHandleUI() {
        paper_info_type.setClickable(false);
        popPaperInfoView.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
        popPaperInfoView.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
        paper_info_num.setFocusable(false);
        paper_info_type.setTextColor(getResources().getColor(R.color.text_red_E74B47));
    }

    /**
     * 显示增值税发票
     *
     * @param bill_
     */
    private void showZengZhiShui(final Bill_ bill_) {
        // Opens the scanned-invoice detail dialog. Its text fields stay blank until QueryBillInfo
        // returns and, with isScan at 1, fills them through refreshPaperUI. The voucher list uses
        // adapter type 35 instead of the plain view's 98.
        popPaperInfoView = (VerticalScrollConstrainLayout) LayoutInflater.from(context).inflate(R.layout.scan_paper_info, null);
        paper_buyer_t = popPaperInfoView.findViewById(R.id.paper_buyer_t);
        paper_seller_t = popPaperInfoView.findViewById(R.id.paper_seller_t);
        paper_date_t = popPaperInfoView.findViewById(R.id.paper_date_t);
        paper_project_t = popPaperInfoView.findViewById(R.id.paper_project_t);
        paper_category_t = popPaperInfoView.findViewById(R.id.paper_category_t);
        paper_num_t = popPaperInfoView.findViewById(R.id.paper_num_t);
        paper_code_t = popPaperInfoView.findViewById(R.id.paper_code_t);
        paper_info_num = popPaperInfoView.findViewById(R.id.paper_info_num);
        popPaperInfoView.findViewById(R.id.paper_info_clear_num).setOnClickListener(this);

        popPaperInfoView.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(paperInfoDialog);
            }
        });

        popPaperInfoView.findViewById(R.id.baoxiao_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePaperDialog = PopWindowUtils.showSureDialog(context, "是否删除票据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(deletePaperDialog);
                        DeletePaper(clickPosition);
                    }
                });
            }
        });
        RecyclerView paper_info_recycler = popPaperInfoView.findViewById(R.id.paper_info_recycler);
        if (dataVoucherList == null) {
            dataVoucherList = new ArrayList<>();
        } else {
            dataVoucherList.removeAll(dataVoucherList);
        }
        RecyclerAdapter voucherAdapter = new RecyclerAdapter(dataVoucherList, 35);
        paper_info_recycler.setAdapter(voucherAdapter);
        ScrollView paper_info_scroll = popPaperInfoView.findViewById(R.id.paper_info_scroll);
        paperInfoDialog = PopWindowUtils.createBottomMoreThanHalfDialog(context, popPaperInfoView, paper_info_scroll);
        popPaperInfoView.setContentScrollView(paper_info_scroll);
        popPaperInfoView.setAlertDialog(paperInfoDialog);
        QueryBillInfo(paper_info_recycler, voucherAdapter, bill_.getId());
    }

    /**
     * 查询票据详情及凭证
     *
     * @param billId
     */
    private void QueryBillInfo(final RecyclerView paper_info_recycler, final RecyclerAdapter voucherAdapter, String billId) {

        // Posts the bill id and fills the open detail view on the main thread: scanned fields
        // first when isScan is 1, then vouchers when the code is 0. A null voucher list leaves the
        // view as it is and an empty one hides the list. Otherwise vouchers are appended and the
        // root is laid out again so the scroll area grows.
        Map<String, String> map = new HashMap<>();
        map.put("billId", billId);
        MyOkhttpUtils_.startBodyPost(context, map, "https://api.bookkeeping.example/voucher/bill/v1/queryBillInfo", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final BillInfoData_ billInfoData_ = new MyOkhttpUtils_<BillInfoData_>().getGsonClass(response, BillInfoData_.class);
                if (getActivity() == null || billInfoData_ == null || billInfoData_.getData() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BillInfoData_.BillInfo_ data = billInfoData_.getData();
                        final List<Voucher> voucher = data.getVoucher();
                        Bill_ bill = data.getBill();
                        if (isScan == 1) {
                            refreshPaperUI(bill);
                        }
                        if (billInfoData_.getCode() == 0) {
                            if (voucher == null) return;

                            if (voucher.size() == 0) {
                                paper_info_recycler.setVisibility(View.GONE);
                                return;
                            } else {
                                paper_info_recycler.setVisibility(View.VISIBLE);

                            }
                            dataVoucherList.addAll(voucher);
                            voucherAdapter.notifyDataSetChanged();
                            popPaperInfoView.requestLayout();
                        } else {
                            PopWindowUtils.CenterFailToast(context);
                        }
                    }
                });
            }
        });
    }

    /**
     * 刷新增值税票据数据
     *
     * @param bill
     */
    private void refreshPaperUI(Bill_ bill) {
        // Copies buyer, seller, date, check code and invoice code into the dialog, and uses the
        // first detail line's commodity name as the project. The detail list must hold at least
        // one entry because index 0 is read.
        paper_buyer_t.setText(bill.getBuyer());
        paper_seller_t.setText(bill.getSeller());
        paper_date_t.setText(bill.getInvoiceTime());
        paper_project_t.setText(bill.getBillInvoiceDetailList().get(0).getCommodityname());
        paper_info_num.setText(bill.getAmountInFiguers().toString());
        paper_code_t.setText(bill.getCheckCode());
        paper_num_t.setText(bill.getInvoiceCode());
    }


    /**
     * Only logs; hiding or showing the fragment does not reload data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: " + hidden);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    /**
     * Updates the two total labels. A count of zero shows the fixed zero text whatever the total;
     * otherwise BigDecimal.toString keeps the scale, so 15.50 shows as 15.50.
     */
    private void refreshTotalMoneyAndNum(BigDecimal totalBillMoney, int nums) {
        Log.d(TAG, "totalBillMoney: " + totalBillMoney + ",currentChecks:" + nums);
        if (nums == 0) {
            piaoju_total_money.setText("合计 0.00元");
            piaoju_total_nums.setText(nums + "张");
        } else {
            piaoju_total_money.setText("已选 " + totalBillMoney.toString() + " 元");
            piaoju_total_nums.setText(nums + "张");
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * Handles one row checkbox: records the flag on the bill and in the piaoju table, then adjusts
     * the map, the count and the exact total. uploadNums is zeroed first, so a manual change ends
     * the post-upload auto-tick. Unticking subtracts the amount, clamps the count and total to
     * zero once the count reaches zero or below, and turns select-all off.
     */
    @Override
    public void onCheckboxClick(boolean isChecked, int position, View view) {
        uploadNums = 0;
        Bill_ bill_ = billList.get(position);
        bill_.setChecked(isChecked);
        String amountInFiguers = bill_.getAmountInFiguers().toString();
        insertPiaoju2DataBase(bill_, isChecked);
        if (isChecked) {
            currentChecks = currentChecks + 1;
            // The amount goes through its string form so the BigDecimal keeps the exact digits.
            // With 3 useful bills and 2 ticked, ticking the third makes the count 3, equal to
            // userfullPaperNums, so select-all turns on and its listener rebuilds the totals.
            totalBillMoney = totalBillMoney.add(new BigDecimal(amountInFiguers));
            checkboxPostionMap.put(position, isChecked);
            bill_.getBillClass().equals("11");
            //如果选中的等于 可用票据的数量 就可以全选
            int uses_bill_num = 0;
            for (int i = 0; i < billList.size(); i++) {
                if (billList.get(i).isChecked()) uses_bill_num++;
            }
            if (uses_bill_num == userfullPaperNums) {
                piaoju_total_check.setChecked(true);
                Log.d(TAG, "票据全选 选中合计");
            }
        } else {
            checkboxPostionMap.remove(position);
            currentChecks = currentChecks - 1;
            totalBillMoney = totalBillMoney.subtract(new BigDecimal(amountInFiguers));
            if (currentChecks <= 0) {
                currentChecks = 0;
                totalBillMoney = new BigDecimal(0);
            }
            //如果是拍照后刷新的数据
            if (uploadNums != 0) {
                currentChecks = uploadNums;
                totalBillMoney = new BigDecimal(uploadMoney);
            }
            // If select-all was on, its listener now runs with false and writes checked 0 for
            // every bill to the piaoju table before refreshing the labels with the current totals.
            piaoju_total_check.setChecked(false);
            Log.d(TAG, "全部取消  取消合计");
        }
        refreshTotalMoneyAndNum(totalBillMoney, currentChecks);
    }

    /**
     * 上传票据使用用途和金额
     */
    private void startModifyPaper(final Bill_ bill_) {
        // Saves the bill's amount and purposeId to the server; an empty amount field falls back to
        // the bill's current amount. On code 0, the local bill takes the new purpose, the amount
        // and paper_info_type's text, the detail windows close, and refreshData reloads
        // everything.
        String trim = paper_info_num.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            trim = bill_.getAmountInFiguers() + "";
        }
        final String billAmt = trim;
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(context));
        map.put("billAmt", billAmt);
        map.put("billId", bill_.getId());
        map.put("billPurpose", purposeId);
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        MyOkhttpUtils_.start_body(context, map, "https://api.bookkeeping.example/voucher/bill/v1/modifyBill", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.CenterFailToast(context);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) return;
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 0) {
                            // purposeId must hold an integer string here, or Integer.parseInt
                            // throws NumberFormatException.
                            bill_.setBillPurpose(Integer.parseInt(purposeId));
                            bill_.setAmountInFiguers(new BigDecimal(billAmt));
                            bill_.setBillPurposeDesc(paper_info_type.getText().toString());
                            PopWindowUtils.dismissPopWindow(paperInfoWindow);
                            PopWindowUtils.dismissAlertDialog(paperInfoDialog);
                            refreshData();
                        } else {
                            PopWindowUtils.CenterFailToast(context);
                        }
                    }
                });
            }
        });


    }

    /**
     * The recycler calls this when it wants more rows. The field is raised first because
     * initData's request reads it, and a failed request steps it back.
     */
    @Override
    public void loadNextPage() {
        pageNum++;
        initData(pageNum, pageSize);
    }

    /**
     * Deletes the bill at contextPosition on the server while a wait window is shown; an index
     * past the end shows a failure toast and sends nothing. On success the bill and its map entry
     * are removed, useful bills are recounted and select-all is toggled to rebuild totals. An
     * emptied list is refreshed from the server; otherwise only refresh tag 1 is broadcast.
     */
    private void DeletePaper(final int contextPosition) {
        if (billList.size() <= contextPosition) {
            PopWindowUtils.CenterFailToast(context);
            return;
        }
        waitDialog = PopWindowUtils.showWait(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(context));
        map.put("billId", billList.get(contextPosition).getId());
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        MyOkhttpUtils_.start_body(context, map, "https://api.bookkeeping.example/voucher/bill/v1/deleteBill", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.dismissPopWindow(waitDialog);
                        PopWindowUtils.CenterFailToast(context);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.dismissPopWindow(waitDialog);
                        if (result_ != null && result_.getCode() == 0) {
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            PopWindowUtils.dismissPopWindow(paperInfoWindow);
                            PopWindowUtils.dismissAlertDialog(paperInfoDialog);
                            // Both amounts are read before billList.remove, because afterwards the
                            // same index refers to the next bill.
                            totalBillMoney = totalBillMoney.subtract(billList.get(contextPosition).getAmountInFiguers());
                            totalMoney = totalMoney - billList.get(contextPosition).getAmountInFiguers().doubleValue();
                            billList.remove(contextPosition);
                            checkboxPostionMap.remove(contextPosition);
                            checkUserFulPaper();//更新票据数据
                            adapter.notifyDataSetChanged();
                            // Off then on makes the select-all listener run even if the box was
                            // already on, rebuilding the map and totals from the remaining useful
                            // bills. With an empty list, the guard forces the box off and the
                            // extra call below keeps it off.
                            piaoju_total_check.setChecked(false);
                            Log.d(TAG, "setChecked1: ");
                            piaoju_total_check.setChecked(true);
                            Log.d(TAG, "setChecked2: ");

                            if (billList.size() == 0) {//如果删除后为0
                                piaoju_total_check.setChecked(false);
                                Log.d(TAG, "setChecked3: ");
                            }

                            if (billList.size() == 0) {//刷新
                                refreshData();
                            }else{
                                refreshMainData(1);

                            }

                        } else {
                            PopWindowUtils.CenterFailToast(context);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取票据用途
     */
    private void QueryBillPurPose() {
        // Requests the bill purposes and opens the two-level picker on code 0; any failure shows a
        // failure toast.
        MyOkhttpUtils_.start(context, null, "https://api.bookkeeping.example/systemset/bill-purpose/queryBillPurpose", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.CenterFailToast(context);

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final BillPurposeData_ billPurposeData_ = new MyOkhttpUtils_<BillPurposeData_>().getGsonClass(response, BillPurposeData_.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (billPurposeData_ != null && billPurposeData_.getCode() == 0) {
                            List<BillPurposeData_.BillPurposeDataList_> billPurposeDataList = billPurposeData_.getData();
                            showBillPurposeWindow(billPurposeDataList);
                        } else {
                            PopWindowUtils.CenterFailToast(context);

                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a two-level purpose picker: categories, and the purposes of the selected category,
     * both fed from the same data through TaxClickRecyclerAdapter types 66 and 77. A category tap
     * moves titlePosition and resets itemPosition. A purpose tap saves at once, and the sure
     * button saves the current pair; saving writes "name-content" to paper_info_type and sends the
     * bill at clickPosition through startModifyPaper.
     */
    private void showBillPurposeWindow(final List<BillPurposeData_.BillPurposeDataList_> billPurposeDataList) {
        titlePosition = 0;
        itemPosition = 0;
        popBillPurposeView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.pop_paper_userfor);
        TextView pop_tax_r_top = popBillPurposeView.findViewById(R.id.pop_tax_r_top);
        pop_tax_r_top.setText("选择票据用途");
        popBillPurposeView.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClick.isFastClick()) return;
                // titlePosition 1 with itemPosition 2 takes the third purpose of the second
                // category. Both start at 0, so pressing sure straight away saves the first
                // purpose of the first category.
                BillPurposeData_.BillPurpose_ billPurpose_ = billPurposeDataList.get(titlePosition).getBillPurposeList().get(itemPosition);
                paper_info_type.setText(billPurpose_.getPurposeName() + "-" + billPurpose_.getPurposeContent());
                purposeId = billPurpose_.getId() + "";
                startModifyPaper(billList.get(clickPosition));
                billPurposePopWindow.dismiss();

            }
        });
        RecyclerView popBillPurposeTitleView = popBillPurposeView.findViewById(R.id.pop_tax_r_title_r);
        titleAdapter = new TaxClickRecyclerAdapter(billPurposeDataList, 66, PiaoJuFragment_baoxiao);
        titleAdapter.setOnClickPostionChangeListener(new TaxClickRecyclerAdapter.onClickPostionChangeListener() {
            @Override
            public void getClickPost(int position, View postion0) {
                Log.d(TAG, "getClickPost: " + position);

                // Category taps are ignored while the purpose list is computing a layout, since
                // changing a RecyclerView's data during layout can throw IllegalStateException.
                if (!popBillPurposeItemView.isComputingLayout()) {
                    titlePosition = position;
                    taxItemAdapter.setClick_position(position);
                    taxItemAdapter.nofitifyData();
                    itemPosition = 0;
                }
            }
        });

        popBillPurposeTitleView.setAdapter(titleAdapter);
        popBillPurposeItemView = popBillPurposeView.findViewById(R.id.pop_tax_r_item_r);
        taxItemAdapter = new TaxClickRecyclerAdapter(billPurposeDataList, 77, PiaoJuFragment_baoxiao);
        taxItemAdapter.setOnTaxItemClickListner(new TaxClickRecyclerAdapter.onTaxItemClickListner() {
            @Override
            public void getTaxItemPosition(int position, View postion0) {
                itemPosition = position;
                BillPurposeData_.BillPurpose_ billPurpose_ = billPurposeDataList.get(titlePosition).getBillPurposeList().get(itemPosition);
                paper_info_type.setText(billPurpose_.getPurposeName() + "-" + billPurpose_.getPurposeContent());
                purposeId = billPurpose_.getId() + "";
                startModifyPaper(billList.get(clickPosition));
                PopWindowUtils.dismissPopWindow(billPurposePopWindow);
            }
        });
        popBillPurposeItemView.setAdapter(taxItemAdapter);

        popBillPurposeView.requestFocus();
        billPurposePopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(getActivity(), popBillPurposeView);
        popBillPurposeView.setPopWindow(billPurposePopWindow);

    }

    /**
     * 长按震动并弹出经办窗口
     */
    @Override
    public boolean onLongClick(View v) {
        ((Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE)).vibrate(200);
        // Runs after a 200 ms vibration; the method returns false, so the long click is reported
        // as not consumed.
        initHandlePop();

        return false;
    }

    /**
     * Sends the ticked bills as JSON to ApplyBaoxiaoActivity under request code 10, with
     * handleTag, the picked worker's name and checkId as extras.
     */
    private void startHandlePaper_long(BillList_ billList_) {//长按的 经办
        Gson gson = new Gson();
        String billJsonString = gson.toJson(billList_);
        Intent intent = new Intent(context, ApplyBaoxiaoActivity.class);
        intent.putExtra("tag", handleTag);
        intent.putExtra("name", name);
        intent.putExtra("checkId", checkId);
        intent.putExtra("bill_json", billJsonString);
        ActivityUtils.startActivityForResult(getActivity(), intent, 10);
    }

    /**
     * //长按 经办
     */

    private void initHandlePop() {
        // Opens a bottom dialog with one tab per entry of tabHandleStrings above a pager of
        // approvers. It starts on tab 0's flow and endpoint, and each tab selection switches
        // handleTag, bussType and url. Picking a worker records the pick for tab_position, gathers
        // the ticked bills, and repeats startHandlePaper's purpose, amount and mixed-class checks.
        // Flows 20 and 30 then submit through startApply; flow 10 opens ApplyBaoxiaoActivity.
        VerticalScrollConstrainLayout pop_piaoju_hanlde_view = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(getContext(), R.layout.pop_piaoju_handle);
        final AlertDialog alertDialog = PopWindowUtils.createBottomNoGrayDialog(getContext(), pop_piaoju_hanlde_view);
        pop_piaoju_hanlde_view.setDialog(alertDialog);
        TabLayout pop_piaoju_handle_tab = pop_piaoju_hanlde_view.findViewById(R.id.pop_piaoju_handle_tab);
        for (int i = 0; i < tabHandleStrings.length; i++) {
            TabLayout.Tab tab = pop_piaoju_handle_tab.newTab().setText(tabHandleStrings[i]);
            pop_piaoju_handle_tab.addTab(tab);
        }
        handleTag = PiaoJuFragment_baoxiao;
         bussType = 10;
        url = "/billSubmmit/v1/billSubmmitCheck";
        // The tab text size is read from dimensions once and reused by every restyle call.
        final int tabTextSize = (int) (getResources().getDimension(R.dimen.x14));

        TabUtils.modifyTextView(pop_piaoju_handle_tab.getTabAt(0), getContext(), tabHandleStrings[0], tabTextSize, "#4C8AFC");
        TabUtils.modifyTextView(pop_piaoju_handle_tab.getTabAt(1), getContext(), tabHandleStrings[1], tabTextSize, "#bbbbbb");
        TabUtils.modifyTextView(pop_piaoju_handle_tab.getTabAt(2), getContext(), tabHandleStrings[2], tabTextSize, "#bbbbbb");
        pop_piaoju_handle_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab_position = tab.getPosition();
                TabUtils.modifyTextView(tab, getContext(), tabHandleStrings[tab_position], tabTextSize, "#4C8AFC");

                switch (tab.getPosition()) {
                    case 0:
                        handleTag = PiaoJuFragment_baoxiao;
                        bussType = 10;
                         url = "/billSubmmit/v1/billSubmmitCheck";
                        break;
                    case 1:
                        //记账
                        handleTag = PiaoJuFragment_booking;
                        bussType = 20;
                        boolean isJinXiangPiao = false;
                        boolean isXiaoXiangPiao = false;

                        for (int i = 0; i < billList.size(); i++) {
                            Bill_ bill_ = billList.get(i);
                            // Boolean.TRUE.equals treats a missing map entry as unticked without
                            // unboxing a null.
                            if (!Boolean.TRUE.equals(checkboxPostionMap.get(i))) continue;
                            if (bill_.getBillClass().equals("11")) {
                                isXiaoXiangPiao = true;
                            } else if (bill_.getBillClass().equals("10")) {
                                isJinXiangPiao = true;
                            }
                        }

                        // Returning here leaves handleTag and bussType set for booking while url
                        // keeps its earlier value; the worker pick repeats the mixed-class check
                        // before anything is sent.
                        if (isJinXiangPiao && isXiaoXiangPiao) {
                            Toast.makeText(context, "销项票、进项票不能混合提交", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (bussType == 20) {
                            if (isJinXiangPiao) {
                                url = "/billSubmmit/v1/billSubmmitCheckJiZhang";
                            } else {
                                url = "/billSubmmit/v1/billSubmmitCheckJiZhang-xx";
                            }
                        }
                        break;
                    case 2:
                        //付款
                        handleTag = PiaoJuFragment_pay_apply;
                        bussType = 30;
                        url = "/billSubmmit/v1/billSubmmitCheckFukuan";
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.modifyTextViewUnSelect(tab, tabTextSize, "#bbbbbb");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewPager aite_choose_viewpager = pop_piaoju_hanlde_view.findViewById(R.id.aite_choose_viewpager);
        pop_piaoju_handle_tab.setupWithViewPager(aite_choose_viewpager);

        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(context, tabHandleStrings, PiaoJuFragment_longclick_applyer_90);
        aite_choose_viewpager.setAdapter(shenpiPagerAdapter);
        aite_choose_viewpager.setOffscreenPageLimit(3);
        if (workerInfoList == null) {
            workerInfoList = new ArrayList<>();
        } else {
            workerInfoList.clear();
        }
        shenpiPagerAdapter.setSendClickPositionListener(new ChooseShenpiPagerAdapter.SendClickPositionListener() {
            @Override
            public void getClickPosition(int position, int tag, final WorkerInfo_ workerInfo_) {
                // The dialog closes before any check, so every outcome below is reported only by a
                // toast or a dialog.
                PopWindowUtils.dismissAlertDialog(alertDialog);
                if (billList == null || billList.size() == 0) {
                    Toast.makeText(context, "您还没有票据，请上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The click time is stored even when a check below stops the submission, so the
                // worker still sorts first next time.
                insertApplyDatabase(tab_position, workerInfo_);
                BillList_ billList_ = new BillList_();
                billList_.setList(new ArrayList<>());
                Iterator<Map.Entry<Integer, Boolean>> iterator = checkboxPostionMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, Boolean> next = iterator.next();
                    Log.d(TAG, "next.getKey()): " + String.valueOf(next.getKey()));
                    if (next.getValue()) {
                        Bill_ bill_ = billList.get(next.getKey());
                        if (TextUtils.isEmpty(bill_.getBillPurposeDesc()) && bill_.getBillPurpose() == 0) {//没有确认用途
                            Log.d(TAG, "getClickPosition noBillPerpose: " + String.valueOf(next.getKey()));
                            noBillPerpose++;
                            Log.d(TAG, "getClickPosition: " + noBillPerpose);

                        }
                        if (bill_.getAmountInFiguers().doubleValue() == 0) {
                            noAmountInFiguers++;
                        }
                        billList_.getList().add(bill_);
                    }
                }
                Log.d(TAG, "noBillPerpose: " + noBillPerpose);
                if (!checkWhetherHaveBillPurpose(noBillPerpose)) {
                    noBillPerpose = 0;
                    return;
                }
                if (!checkWhetherHaveBillMoney(noAmountInFiguers)) {
                    noAmountInFiguers = 0;
                    return;
                }
                List<Bill_> list = billList_.getList();
                boolean isXiaoXiangPiao = false;
                boolean isJinXiangPiao = false;
                for (int i = 0; i < list.size(); i++) {
                    Bill_ bill_ = list.get(i);
                    if (bill_.getBillClass().equals("11")) {
                        isXiaoXiangPiao = true;
                    } else if (bill_.getBillClass().equals("10")) {
                        isJinXiangPiao = true;
                    }
                }

                if (isJinXiangPiao && isXiaoXiangPiao) {
                    PopWindowUtils.CenterToast(getContext(), "销项票、进项票不能混合提交");
                    return;
                }
                // Flows 20 and 30 submit directly with the picked worker as approver. Flow 10
                // stores the worker's id and name and opens the activity. With no ticked bills,
                // the toast depends on whether any useful bill exists.
                if (checkboxPostionMap.size() > 0) {
                    if (bussType == 20 || bussType == 30) {
                        startApply(bussType, workerInfo_.getUserId(), purposeId, list);
                    } else {
                        checkId = workerInfo_.getUserId();
                        name = workerInfo_.getName();
                        startHandlePaper_long(billList_);
                    }

                } else {
                    if (userfullPaperNums == 0) {
                        PopWindowUtils.CenterToast(getContext(), "请上传票据");
                    } else {
                        PopWindowUtils.CenterToast(getContext(), "请选择票据");
                    }
                }
            }
        });
        // The roster fetch fills the pager's lists, each sorted by its table's click times.
        initRosterList(1, 100, workerInfoList);
    }

    /**
     * Maps the tab position to the apply, jizhang or pay table and stores the worker id with the
     * current time in milliseconds, writing through applyWritable for all three names. With
     * CONFLICT_REPLACE, a repeat pick overwrites the earlier time when worker_id is unique;
     * queryApplyDataBase sorts by this time.
     */
    private void insertApplyDatabase(int tag_position, WorkerInfo_ workerInfo_) {
        String tableName = null;
        if (tag_position == 0) {
            tableName = "apply";
        } else if (tag_position == 1) {
            tableName = "jizhang";
        } else if (tag_position == 2) {
            tableName = "pay";
        }
        ContentValues contentValues = new ContentValues();
        Log.d(TAG, "workerInfo_: " + workerInfo_.getName());
        contentValues.put("worker_id", workerInfo_.getUserId());
        contentValues.put("click_time", System.currentTimeMillis());
        applyWritable.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

    }

    /**
     * Deletes straight from the row's delete control, with no confirmation dialog, unlike the
     * delete buttons in the detail views.
     */
    @Override
    public void onItemDeleteClick(View view, int position) {
        DeletePaper(position);
    }
}
