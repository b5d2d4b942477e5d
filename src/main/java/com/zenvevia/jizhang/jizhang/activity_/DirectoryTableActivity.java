/*
 * Hosts the monthly report screen, where the user gives each of four reports either hand-entered
 * rows or uploaded photos, and then posts what is held locally. The server's list of uploaded
 * images is fetched and sorted by numeric type into four buckets, one per report row. Each row's
 * status label is set from the local SQLite tables when the screen resumes, and from the buckets
 * after each image query. Each report row opens a bottom dialog offering hand entry, camera or
 * album, with a grid of that row's images. Picked pictures are compressed and uploaded under the
 * type chosen by the row click. Posting reads the local tables on a single-thread executor and
 * sends each as JSON; once the counted posts all succeed, the local tables are dropped and the
 * screen closes.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.PostCashTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostContactDetailData_;
import com.zenvevia.jizhang.jizhang.bean_.PostLiabilityTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostProfitTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostSubjectTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.Url_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.zxing_.utils_.File_Listenr;
import com.zenvevia.jizhang.jizhang.zxing_.utils_.LuBanUtils;
import com.wildma.pictureselector.ImageUtils;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Serves as the click listener for the row and post views registered in initUI; onClick picks the
 * action by view id, so a view registered with this but missing from the switch does nothing when
 * clicked.
 */
public class DirectoryTableActivity extends BaseActivity implements View.OnClickListener {

    private List<String> itemNameList;
    /**
     * Backing list for the collapsible detail recycler; the index of a clicked entry is what
     * InputDetailActivity receives as "position", so its order must follow
     * wanglaimingxi_name_strings.
     */
    private List<String> wanglaimingxiList;
    /**
     * Status labels of the four report rows. Both refreshInputUI and refreshUI write them, so
     * whichever runs last decides what each label shows.
     */
    private TextView dt_zichan_t, dt_lirun_t, dt_cash_t, dt_subject_t;
    private RecyclerView dt_wanglaimingxi_recycler;
    private String[] item_name_strings = {"资产负债表", "利润表", "现金流量表", "科目余额表", "库存明细表", "往来明细表"};
    private String[] wanglaimingxi_name_strings = {"应收账款", "应付账款", "预收账款", "预付账款", "其他应收账款", "其他应付账款"};
    private String TAG = "jyl_DirectoryTableActivity";
    /**
     * Image list from the last successful query, replaced as a whole on each reply with code 0.
     */
    private List<QueryTableImg.TableImgData_.ImgInfo_> imgList;
    private RecyclerAdapter chooseAdapter;
    private View choose_input_way_view;
    private PopupWindow applyingPopWindow;
    /**
     * Backing list of the image grid in the most recent bottom dialog. The delete handler removes
     * entries from it by adapter position, so it must hold the same items, in the same order, as
     * the adapter shows.
     */
    private List<QueryTableImg.TableImgData_.ImgInfo_> urlList;
    /**
     * Per-report buckets filled by refreshUI: type 10 goes to zichan, 20 to lirun, 30 to cash, 40
     * to subject. When a post starts, an empty bucket among the first three means that report must
     * come from its local table instead.
     */
    private List<QueryTableImg.TableImgData_.ImgInfo_> zichanImgList;
    private List<QueryTableImg.TableImgData_.ImgInfo_> lirunImgList;
    private List<QueryTableImg.TableImgData_.ImgInfo_> cashImgList;
    private List<QueryTableImg.TableImgData_.ImgInfo_> subjectImgList;

    /**
     * Image type sent with the next upload, stored as a string from "10" to "40". A row click sets
     * it before its dialog opens, and uploadTableImg reads it when compression finishes, so it
     * still names the row that opened the picker only if no other row was clicked in between.
     */
    private String imgType;
    private TextView last_unit;
    private TextView last_charge;
    private TextView last_t;
    private View last_view;

    /**
     * Int tags passed to RecyclerAdapter together with a list; 70 goes with the detail-name list
     * and 101 with the image grid.
     */
    public static final int DirectoryTableActivity_wanglaimingxi_70 = 70;
    public static final int DirectoryTableActivity_input_way_101 = 101;
    /**
     * Gray overlay made visible in onPause and hidden in onResume, so it covers the screen only
     * while another screen is in front.
     */
    private View dt_gray_bg;
    private TextView dt_date;
    private RecyclerAdapter chooseInputWayAdapter;
    /**
     * Root layout; initUI hands it this activity, and refreshUI asks it for a new layout after
     * each label change.
     */
    private InterceptTouchConstrainLayout dt_container;
    private List<String> listHukou;
    private AlertDialog chooseInputWayDialog;

    /**
     * The order of calls matters: initData must create the name list and the four buckets before
     * initUI gives the list to an adapter, and before initPicData's reply can clear and refill the
     * buckets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_table);

        dt_gray_bg = findViewById(R.id.dt_gray_bg);
        dt_date = findViewById(R.id.dt_date);
        // The header names the month before the current one. Calendar.add also rolls the year
        // back, so in the first month of a year the header shows the previous year and month 12.
        // MONTH is zero-based, which is why one is added before display.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        dt_date.setText(lastMonth.get(Calendar.YEAR) + "年" + (lastMonth.get(Calendar.MONTH) + 1) + "月的报表");
        initData();
        initUI();
        initPicData();
    }

    /**
     * Asks the server for this enterprise's uploaded report images. On a good reply it clears the
     * buckets, recomputes the entered labels from the local tables, then sorts the new images into
     * the buckets. It runs at start, after an upload and after a delete, so the buckets always
     * reflect the last reply with code 0.
     */
    private void initPicData() {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        // The request is a form body carrying only the enterprise id. The reply is parsed inside
        // the callback, and only the UI work is handed to runOnUiThread.
        MyOkhttpUtils_.startBodyPost(this, map, "https://api.accounting.example/manager/enterprise-report-imgupload/v1/queryReportImg", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final QueryTableImg queryTableImg = new MyOkhttpUtils_<QueryTableImg>().getGsonClass(response, QueryTableImg.class);
                // A reply that fails to parse, or that has no data, leaves the buckets and labels
                // as they were.
                if (queryTableImg == null) return;
                if (queryTableImg.getData() == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 counts as success; any other code also keeps the previous
                        // buckets and labels.
                        if (queryTableImg.getCode() == 0) {
                            imgList = queryTableImg.getData().getImgList();
                            // The buckets must be emptied first; otherwise each refresh would
                            // append the same images again.
                            clearImgList();
                            // refreshInputUI runs before refreshUI on purpose: it rewrites every
                            // label from the local tables, and refreshUI then overwrites the
                            // labels of rows that have images. A row that has both an image and
                            // local rows therefore ends on the blue photo label.
                            refreshInputUI();
                            refreshUI(imgList);
                        }
                    }
                });
            }
        });
    }

    private void clearImgList() {
        zichanImgList.clear();
        lirunImgList.clear();
        cashImgList.clear();
        subjectImgList.clear();
    }

    /**
     * Sorts each image into its bucket by numeric imgType and marks the matching row's label.
     * Types other than 10, 20, 30 and 40 are logged but go into no bucket. For types [10, 10, 30],
     * the zichan bucket gets two items and the cash bucket one, while the lirun and subject labels
     * keep whatever refreshInputUI set.
     */
    private void refreshUI(List<QueryTableImg.TableImgData_.ImgInfo_> imgList) {
        for (int i = 0; i < imgList.size(); i++) {
            QueryTableImg.TableImgData_.ImgInfo_ imgInfo_ = imgList.get(i);
            int imgType = imgInfo_.getImgType();
            Log.d(TAG, "refreshUI: imgType " + imgType);
            if (imgType == 10) {
                setTextViewUI(dt_zichan_t);
                zichanImgList.add(imgInfo_);
            }
            if (imgType == 20) {
                setTextViewUI(dt_lirun_t);
                lirunImgList.add(imgInfo_);
            }
            if (imgType == 30) {
                setTextViewUI(dt_cash_t);
                cashImgList.add(imgInfo_);
            }
            if (imgType == 40) {
                setTextViewUI(dt_subject_t);
                subjectImgList.add(imgInfo_);
            }
            // This sits inside the loop, so a layout pass is requested once per image, whether or
            // not its type matched.
            dt_container.requestLayout();
        }
    }

    /**
     * Connects the views: back only finishes the screen, while the report rows, the two post
     * buttons, the detail header and the stock row all go to onClick.
     */
    private void initUI() {
        findViewById(R.id.dt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.dt_new_company_post).setOnClickListener(this);
        findViewById(R.id.dt_post).setOnClickListener(this);
        findViewById(R.id.dt_detail_name).setOnClickListener(this);
        findViewById(R.id.dt_zichan).setOnClickListener(this);
        findViewById(R.id.dt_lirun).setOnClickListener(this);
        findViewById(R.id.dt_cash).setOnClickListener(this);
        findViewById(R.id.dt_subject).setOnClickListener(this);
        findViewById(R.id.dt_kucun).setOnClickListener(this);
        // The arrow next to the detail header, which onClick swaps between up and down as the
        // detail list opens and closes.
        dt_item_right = (ImageView) findViewById(R.id.dt_item_right);
        dt_zichan_t = (TextView) findViewById(R.id.dt_zichan_t);
        dt_lirun_t = (TextView) findViewById(R.id.dt_lirun_t);
        dt_cash_t = (TextView) findViewById(R.id.dt_cash_t);
        dt_subject_t = (TextView) findViewById(R.id.dt_subject_t);
        dt_container = (InterceptTouchConstrainLayout) findViewById(R.id.dt_container);
        dt_container.setActivity(this);
        dt_wanglaimingxi_recycler = (RecyclerView) findViewById(R.id.dt_wanglaimingxi_recycler);
        RecyclerAdapter wanglaimingxiAdapter = new RecyclerAdapter(wanglaimingxiList, DirectoryTableActivity_wanglaimingxi_70);
        // The clicked index goes to InputDetailActivity as "position", which makes it the index of
        // the matching name in wanglaimingxi_name_strings.
        wanglaimingxiAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DirectoryTableActivity.this, InputDetailActivity.class);
                intent.putExtra("position", position);
                ActivityUtils.startActivityWithIntent(intent, DirectoryTableActivity.this);
            }
        });
        dt_wanglaimingxi_recycler.setAdapter(wanglaimingxiAdapter);
    }

    /**
     * Marks a row as having a photo by setting a fixed label in the blue used for highlights
     * elsewhere on this screen.
     */
    private void setTextViewUI(TextView textView) {
        textView.setText("已上传照片");
        textView.setTextColor(Color.parseColor("#4C8AFC"));
    }

    private int accountStandard;

    /**
     * Reads the accounting standard from the launching intent, defaulting to 0 when it is absent.
     * The value later picks each table's upload path through Url_.getInputTableUrl and is passed
     * on to InputSubjectBalanceActivity.
     */
    private void initData() {
        accountStandard = getIntent().getIntExtra("accouting_standard", 0);
        Log.d(TAG, "get accountStandard: " + accountStandard);
        itemNameList = new ArrayList<>();
        wanglaimingxiList = new ArrayList<>();
        for (int i = 0; i < item_name_strings.length; i++) {
            itemNameList.add(item_name_strings[i]);
        }
        for (int i = 0; i < wanglaimingxi_name_strings.length; i++) {
            wanglaimingxiList.add(wanglaimingxi_name_strings[i]);
        }
        // The buckets are created only here; after this they are only cleared and refilled, and
        // initPicData's reply, onClick and showInputWayWithImgs all assume they are non-null.
        zichanImgList = new ArrayList<>();
        lirunImgList = new ArrayList<>();
        cashImgList = new ArrayList<>();
        subjectImgList = new ArrayList<>();
    }

    public static final int DirectoryTableActivity_60 = 60;
    private PopupWindow create_table_sure_dialog;
    /**
     * Row index written by onClick: 0 for zichan, 1 for lirun, 2 for cash, 3 for subject.
     * showInputWayWithImgs and inputByHand take the index as a parameter of the same name, which
     * hides this field inside them.
     */
    private int out_click_position;

    private void showInputWay(final int out_click_position, final String imgUrl) {
        if (listHukou == null) listHukou = new ArrayList<>();
        listHukou.clear();
        choose_input_way_view = PopWindowUtils.inflatePopView(this, R.layout.pop_pay_way);
        TextView pop_pay_way_titile = choose_input_way_view.findViewById(R.id.pop_pay_way_titile);

        if (TextUtils.isEmpty(imgUrl)) {
            Log.d(TAG, "图片链接为空");
            listHukou.add("录入报表数据");
            listHukou.add("拍照");
            listHukou.add("相册");
            pop_pay_way_titile.setText("请选择");
        } else {
            Log.d(TAG, "图片链接为 " + imgUrl);
            listHukou.add("手工录入");
            listHukou.add("拍照");
            listHukou.add("相册");
            pop_pay_way_titile.setText("查看原图");
            pop_pay_way_titile.setTextColor(Color.parseColor("#4C8AFC"));
            pop_pay_way_titile.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x14));
            pop_pay_way_titile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopWindowUtils.dismissAlertDialog(chooseInputWayDialog);
                    InterceptTouchConstrainLayout popImageView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(DirectoryTableActivity.this, R.layout.pop_image);
                    ImageView popImg = popImageView.findViewById(R.id.pop_image_img);
                    Glide.with(DirectoryTableActivity.this).load(imgUrl).into(popImg);
                    popImageWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(DirectoryTableActivity.this, popImageView);
                    popImageView.setPopWindow(popImageWindow);
                }
            });
        }

        choose_input_way_view.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(chooseInputWayDialog);
            }
        });

        RecyclerView pop_pay_way_recycler = (RecyclerView) choose_input_way_view.findViewById(R.id.pop_pay_way_recycler);
        chooseAdapter = new RecyclerAdapter(listHukou, 39);
        pop_pay_way_recycler.setAdapter(chooseAdapter);
        chooseAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    inputByHand(out_click_position);
                } else if (position == 1) {
                    PictureSelectUtils.getByCamera(DirectoryTableActivity.this);
                } else if (position == 2) {
                    PictureSelectUtils.getByAlbum(DirectoryTableActivity.this);
                }
                PopWindowUtils.dismissAlertDialog(chooseInputWayDialog);
            }
        });
        chooseInputWayDialog = PopWindowUtils.createBottomDialog(this, choose_input_way_view);
    }

    /**
     * Maps a row index to an input screen. Indexes 0, 1 and 2 open InputLiabilityActivity with
     * table_type 10, 20 and 30; index 3 opens InputSubjectBalanceActivity with table_type 40 and
     * the accounting standard. Any other index does nothing.
     */
    private void inputByHand(int out_click_position) {
        if (out_click_position == 0) {
            Intent intent = new Intent(this, InputLiabilityActivity.class);
            intent.putExtra("table_type", 10);
            ActivityUtils.startActivityWithIntent(intent, this);
        } else if (out_click_position == 1) {
            Intent intent = new Intent(this, InputLiabilityActivity.class);
            intent.putExtra("table_type", 20);
            startActivity(intent);
        } else if (out_click_position == 2) {
            Intent intent = new Intent(this, InputLiabilityActivity.class);
            intent.putExtra("table_type", 30);
            ActivityUtils.startActivityWithIntent(intent, this);
        } else if (out_click_position == 3) {
            Intent intent = new Intent(this, InputSubjectBalanceActivity.class);
            intent.putExtra("table_type", 40);
            intent.putExtra("accountStandard", accountStandard);
            ActivityUtils.startActivityWithIntent(intent, this);
        }
    }

    private String cash_ImgUrl;
    private String zichan_ImgUrl;
    private String lirun_ImgUrl;
    private String subject_ImgUrl;
    private PopupWindow popImageWindow;

    /**
     * Compresses the picked file through LuBanUtils, then uploads the compressed file with the
     * enterprise id and the current imgType. On code 0 it queries the images again, so the new one
     * lands in its bucket and its row turns to the photo label. A network failure, or any other
     * reply, shows a toast and changes nothing.
     */
    private void uploadTableImg(String path) {
        File picfile = new File(path);
        LuBanUtils.startLuBanCompress(this, picfile, new File_Listenr() {
            @Override
            public void getFile(File file) {
                Map<String, String> uploadTableImgMap = new HashMap<>();
                uploadTableImgMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(DirectoryTableActivity.this));
                uploadTableImgMap.put("imgType", imgType);
                MyOkhttpUtils_.upLoadTableImg(DirectoryTableActivity.this, uploadTableImgMap, "https://api.accounting.example/manager/enterprise-report-imgupload/v1/uploadReportImg", file, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DirectoryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The reply is parsed in the callback; the toast and the follow-up query
                        // run on the UI thread.
                        final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply that fails to parse is handled the same way as a
                                // non-zero code.
                                if (result_ != null && result_.getCode() == 0) {
                                    initPicData();
                                    Toast.makeText(DirectoryTableActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(DirectoryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Runs each time this screen comes back to the front, for example after an input screen saved
     * rows. It hides the overlay and recounts the local tables so the labels match what is stored.
     */
    @Override
    protected void onResume() {
        super.onResume();

        dt_gray_bg.setVisibility(View.GONE);
        refreshInputUI();
    }

    /**
     * For each of the four tables named by DataTagUtils_.getTableName with tags 10 to 40, a row
     * count above zero sets the entered label, and zero sets the default label in gray. Each count
     * opens and closes its own helper on the calling thread, which is the UI thread for both
     * callers. It also replaces any photo label set by refreshUI, which is why initPicData's reply
     * calls it first.
     */
    private void refreshInputUI() {
        int zichan_db_size = query_zichan_DataBase_size(DataTagUtils_.getTableName(10, DirectoryTableActivity.this), 10);
        Log.d(TAG, "zichan_db_size: " + zichan_db_size);
        if (zichan_db_size > 0) {
            TextViewUtils_.setText(dt_zichan_t, "已录入");
        } else {
            TextViewUtils_.setTextColor(dt_zichan_t, "录入", "#999999");
        }

        int lirun_db_size = query_lirun_DataBase_size(DataTagUtils_.getTableName(20, DirectoryTableActivity.this), 20);
        if (lirun_db_size > 0) {
            TextViewUtils_.setText(dt_lirun_t, "已录入");
        } else {
            TextViewUtils_.setTextColor(dt_lirun_t, "录入", "#999999");
        }

        int cash_db_size = query_xianjin_DataBase_size(DataTagUtils_.getTableName(30, DirectoryTableActivity.this), 30);
        if (cash_db_size > 0) {
            TextViewUtils_.setText(dt_cash_t, "已录入");
        } else {
            TextViewUtils_.setTextColor(dt_cash_t, "录入", "#999999");
        }

        // The subject count checks HaveData before querying, while the other three counts rely on
        // the query throwing when the table is missing; either way, the result is 0.
        int subject_db_size = query_kemu_DataBase_size(DataTagUtils_.getTableName(40, DirectoryTableActivity.this), 40);
        if (subject_db_size > 0) {
            TextViewUtils_.setText(dt_subject_t, "已录入");
        } else {
            TextViewUtils_.setTextColor(dt_subject_t, "录入", "#999999");
        }
    }

    private ImageView dt_item_right;
    /**
     * Wait popup shown while an image delete is pending; the delete callback dismisses it on both
     * success and failure.
     */
    private PopupWindow waitWindow;

    /**
     * Shows the overlay while this screen is covered; onResume hides it again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        dt_gray_bg.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dt_new_company_post:
                showChooseOneBtnPost();
                break;
            // Posting first checks each of the first three reports. If a report's bucket is empty,
            // it adds one to NeedTimes, and its local table must hold data; otherwise a toast
            // names the missing report and nothing is posted. For example, with images only for
            // zichan, NeedTimes ends at 2, and postTableData must get back two successful table
            // posts before the screen finishes.
            case R.id.dt_post:
                //点击发表
                //先判断报表
                NeedTimes = 0;
                successTimes = 0;
                if (zichanImgList.size() == 0) {
                    NeedTimes++;
                    // The table name is built here as a prefix plus the enterprise id, while the
                    // post path names the same table through DataTagUtils_.getTableName with tag
                    // 10. The two must name the same table for this check to match what is later
                    // sent; the same holds for lirun and xianjin below.
                    String zichan_tableName = "zichan" + SharedPreferenceUtils.getEnterpriseId(this);
                    DatabaseHelper haveDataHelper = new DatabaseHelper(this, zichan_tableName);
                    boolean haveData = DatabaseHelper.HaveData(haveDataHelper.getWritableDatabase(), zichan_tableName);
                    haveDataHelper.close();
                    if (!haveData) {
                        if (zichanImgList.size() == 0) {
                            Toast.makeText(this, "资产负债表未创建", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                if (lirunImgList.size() == 0) {
                    NeedTimes++;
                    String lirun_tableName = "lirun" + SharedPreferenceUtils.getEnterpriseId(this);
                    DatabaseHelper haveDataHelper = new DatabaseHelper(this, lirun_tableName);
                    boolean haveData = DatabaseHelper.HaveData(haveDataHelper.getWritableDatabase(), lirun_tableName);
                    haveDataHelper.close();
                    if (!haveData) {
                        if (lirunImgList.size() == 0) {
                            Toast.makeText(this, "利润表未创建", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                if (cashImgList.size() == 0) {
                    NeedTimes++;
                    String xianjin_tableName = "xianjin" + SharedPreferenceUtils.getEnterpriseId(this);
                    DatabaseHelper haveDataHelper = new DatabaseHelper(this, xianjin_tableName);
                    boolean haveData = DatabaseHelper.HaveData(haveDataHelper.getWritableDatabase(), xianjin_tableName);
                    haveDataHelper.close();
                    if (!haveData) {
                        if (cashImgList.size() == 0) {
                            Toast.makeText(this, "现金流量表未创建", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // When images cover all three reports, NeedTimes is still 0: nothing is read from
                // the database and the charges page opens directly.
                if (NeedTimes == 0) {
                    showChooseOneBtnPost();
                    break;
                }
                // postTableData also posts the subject table and the contact-detail rows, but
                // neither adds to NeedTimes. Only the three counted tables decide when the post is
                // complete.
                postTableData();
                break;
            // Each report row stores its index and image type before opening its dialog; the
            // camera and album actions depend on imgType already holding this row's type when the
            // picked image comes back.
            case R.id.dt_subject:
                out_click_position = 3;//科目余额表
                imgType = "40";
                showInputWayWithImgs(3);
                break;
            case R.id.dt_cash:
                out_click_position = 2;//现金流量表
                imgType = "30";
                showInputWayWithImgs(2);
                break;
            case R.id.dt_lirun:
                out_click_position = 1;//利润表
                imgType = "20";
                showInputWayWithImgs(1);
                break;
            case R.id.dt_zichan:
                imgType = "10";
                out_click_position = 0;//资产负债表
                showInputWayWithImgs(0);
                break;
            // The arrow is chosen from the visibility before switchViewVisible flips it, so GONE
            // here means the list is about to open and gets the up arrow.
            case R.id.dt_detail_name:
                ImageView imageView = dt_item_right;
                if (dt_wanglaimingxi_recycler.getVisibility() == View.GONE) {
                    imageView.setImageResource(R.drawable.expand_icon_up);
                } else {
                    imageView.setImageResource(R.drawable.expand_icon_down);
                }
                PopWindowUtils.switchViewVisible(dt_wanglaimingxi_recycler);
                break;
            // The stock row opens PropertyListActivity instead of the input dialog.
            case R.id.dt_kucun:
                ActivityUtils.startActivity(this, PropertyListActivity.class);
                break;
        }
    }

    /**
     * Opens StrategyWebViewActivity on the charges page, with its title and the phone flag, and
     * finishes this screen, so going back from that page does not land here.
     */
    private void showChooseOneBtnPost() {
        Intent intent = new Intent(this, StrategyWebViewActivity.class);
        intent.putExtra("url", "http://www.accounting.example/charges.html");
        intent.putExtra("top", "收费标准说明");
        intent.putExtra("isShowPhone", true);
        ActivityUtils.startActivityWithIntent(intent, this);
        finish();
    }

    private void refreshPriceBtn(View price_450, TextView price_450_t, TextView price_450_unit, TextView price_450_charge) {
        if (last_unit != null) {
            last_unit.setTextColor(getResources().getColor(R.color.black_262626));
            last_charge.setBackgroundResource(R.drawable.graydb_rt_lb_corner6);

            last_t.setTextColor(getResources().getColor(R.color.black_262626));
            last_view.setBackgroundResource(R.drawable.stroke_gray_solid_white_6);

        }

        price_450_unit.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
        price_450_charge.setBackgroundResource(R.drawable.blue_rt_lb_corner6);

        price_450_t.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
        price_450.setBackgroundResource(R.drawable.stroke_solid_blue_6);


        last_unit = price_450_unit;
        last_charge = price_450_charge;

        last_t = price_450_t;
        last_view = price_450;
    }

    /**
     * Builds a bottom dialog with hand-entry, camera and album actions above a four-column grid of
     * the row's uploaded images. Deleting an image in the grid goes through the server first;
     * clicking one opens it in BigImgActivity.
     */
    private void showInputWayWithImgs(int out_click_position) {
        final VerticalScrollConstrainLayout pop_choose_input_table_way = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_choose_input_table_way);
        final AlertDialog choose_input_table_way_dialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_choose_input_table_way);
        pop_choose_input_table_way.setDialog(choose_input_table_way_dialog);
        RecyclerView choose_itable_recycler = pop_choose_input_table_way.findViewById(R.id.choose_itable_recycler);
        pop_choose_input_table_way.setRecyclerView(choose_itable_recycler);
        pop_choose_input_table_way.findViewById(R.id.pop_itable_hand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three actions runs only when FastClick.isFastClick() returns true;
                // otherwise the click is dropped and the dialog stays open.
                if (!FastClick.isFastClick()) return;
                PopWindowUtils.dismissAlertDialog(choose_input_table_way_dialog);
                inputByHand(out_click_position);
            }
        });
        pop_choose_input_table_way.findViewById(R.id.pop_itable_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClick.isFastClick()) return;
                // The picked picture comes back later through onActivityResult, which uploads it
                // under the imgType set by the row click.
                PictureSelectUtils.getByCamera(DirectoryTableActivity.this);
                PopWindowUtils.dismissAlertDialog(choose_input_table_way_dialog);
            }
        });
        pop_choose_input_table_way.findViewById(R.id.pop_itable_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClick.isFastClick()) return;
                PictureSelectUtils.getByAlbum(DirectoryTableActivity.this);
                PopWindowUtils.dismissAlertDialog(choose_input_table_way_dialog);
            }
        });


        // Four vertical spans. GAP_HANDLING_NONE keeps the layout manager from moving items to
        // fill gaps, so the thumbnails stay in list order.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        choose_itable_recycler.setLayoutManager(staggeredGridLayoutManager);
        // The list object is reused across dialogs: it is cleared rather than replaced, and each
        // dialog gets a new adapter built on it.
        if (urlList == null) urlList = new ArrayList<>();
        else urlList.clear();

        // The grid shows a copy of the row's bucket rather than the bucket itself. Removing a
        // thumbnail after a delete therefore leaves the bucket alone until initPicData rebuilds
        // it.
        switch (out_click_position) {
            case 0:
                urlList.addAll(zichanImgList);
                break;
            case 1:
                urlList.addAll(lirunImgList);
                break;
            case 2:
                urlList.addAll(cashImgList);
                break;
            case 3:
                urlList.addAll(subjectImgList);
                break;
        }

        chooseInputWayAdapter = new RecyclerAdapter(urlList, DirectoryTableActivity_input_way_101);
        chooseInputWayAdapter.setOnItemDeleteClickListener(new RecyclerAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // The adapter position travels along with the image id, so that once the server
                // confirms, the same entry can be removed from urlList.
                deleteTableImg(position, urlList.get(position).getId());
            }
        });
        chooseInputWayAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DirectoryTableActivity.this, BigImgActivity.class);
                intent.putExtra("img_url", urlList.get(position).getImgPath());
                ActivityUtils.startActivityWithIntent(intent, DirectoryTableActivity.this);
            }
        });
        choose_itable_recycler.setAdapter(chooseInputWayAdapter);
    }

    /**
     * Shows the wait popup and posts the enterprise id and image id to the delete endpoint. A
     * reply that fails to parse, or has a non-zero code, only closes the popup. On success it
     * removes the entry from the grid and queries the images again, so the buckets and labels
     * follow.
     */
    private void deleteTableImg(final int position, String id) {
        waitWindow = PopWindowUtils.showWait(this);
        Map<String, String> deleteTableImgMap = new HashMap<>();
        deleteTableImgMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        deleteTableImgMap.put("reportImgId", id);
        MyOkhttpUtils_.startBodyPost(this, deleteTableImgMap, "https://api.accounting.example/manager/enterprise-report-imgupload/v1/deleteReportImg", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                if (result_ == null || result_.getCode() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PopWindowUtils.dismissPopWindow(waitWindow);
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.dismissPopWindow(waitWindow);
                        // This uses the position captured when delete was clicked, which is only
                        // correct if urlList has not changed since then.
                        urlList.remove(position);
                        chooseInputWayAdapter.notifyDataSetChanged();
                        initPicData();
                    }
                });
            }
        });
    }

    /**
     * A new single-thread executor is created for each post, so that post's table reads run one
     * after another in the order they are submitted. The shutdown call at the end lets the queued
     * tasks finish but accepts no new ones.
     */
    private ExecutorService executorService;


    /**
     * successTimes counts table posts that came back with code 0, and NeedTimes is the number of
     * such posts the post click requires. The click resets both, and startPostTable changes
     * successTimes inside runOnUiThread, so both are used only on the UI thread.
     */
    private int successTimes = 0;
    private int NeedTimes = 0;

    /**
     * Queues reads of the local tables onto a background thread. Each of the three reports with an
     * empty bucket is queued first, then the subject table always, then the contact-detail rows.
     * Each task reads its table and starts its own network post; what happens next is driven by
     * the replies.
     */
    private void postTableData() {
        executorService = Executors.newSingleThreadExecutor();

        if (zichanImgList.size() == 0) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    query_zichan_DataBase(DataTagUtils_.getTableName(10, DirectoryTableActivity.this), 10);
                }
            });
        }
        if (lirunImgList.size() == 0) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    query_lirun_DataBase(DataTagUtils_.getTableName(20, DirectoryTableActivity.this), 20);
                }
            });
        }
        if (cashImgList.size() == 0) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    query_xianjin_DataBase(DataTagUtils_.getTableName(30, DirectoryTableActivity.this), 30);
                }
            });
        }

        // The subject table is queued whether or not its bucket holds images.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                query_kemu_DataBase(DataTagUtils_.getTableName(40, DirectoryTableActivity.this), 40);
            }
        });

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                query_contactDetail_DataBase("wlmx");
            }
        });
        executorService.shutdown();
    }

    /**
     * Reads every row of the named table and posts each row on its own, passing its _id so the
     * reply can remove that exact row. It returns early when HaveData reports no data, and it runs
     * on the executor thread.
     */
    private void query_contactDetail_DataBase(String tableNameTag) {
        DatabaseHelper haveDataHelper = new DatabaseHelper(this, tableNameTag);
        boolean haveData = DatabaseHelper.HaveData(haveDataHelper.getWritableDatabase(), tableNameTag);
        haveDataHelper.close();
        if (!haveData)
            return;

        // A second helper opens the same table for reading; the first one served only the
        // existence check and is already closed.
        DatabaseHelper contactDetailDataBaseHelper = new DatabaseHelper(this, tableNameTag);
        SQLiteDatabase contactDetail_writableDatabase = contactDetailDataBaseHelper.getWritableDatabase();

        final Cursor cursor = contactDetail_writableDatabase.query(tableNameTag, null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            String amt = cursor.getString(cursor.getColumnIndex("amt"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String zhouqi = cursor.getString(cursor.getColumnIndex("zhouqi"));

            PostContactDetailData_ postContactDetailData_ = new PostContactDetailData_();
            postContactDetailData_.setAmt(amt);
            postContactDetailData_.setType(type);
            postContactDetailData_.setTitle(title);
            postContactDetailData_.setZhouqi(zhouqi);
            // Rows are posted as they are read, one request per row, not as one batch.
            postInputDetailData(postContactDetailData_, cursor.getLong(cursor.getColumnIndex("_id")));
        }
        // The cursor, database and helper are closed while the row posts may still be pending;
        // each reply opens its own helper to delete its row.
        cursor.close();
        contactDetail_writableDatabase.close();
        contactDetailDataBaseHelper.close();
    }

    /**
     * Counts rows in the subject table. It checks HaveData first and returns 0 when that is false;
     * otherwise it runs the query, and a query that throws leaves the cursor null, which
     * closeAndCount also counts as 0.
     */
    private int query_kemu_DataBase_size(String tablename, int itemType) {
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tablename);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();
        Cursor cursor = null;
        DatabaseHelper haveDataHelper = new DatabaseHelper(this, tablename);
        boolean haveData = DatabaseHelper.HaveData(haveDataHelper.getWritableDatabase(), tablename);
        haveDataHelper.close();
        if (!haveData) {
            zichanDataBaseHelper.close();
            return 0;
        }
        try {
            cursor = zichan_writableDatabase.query(tablename, null, null, null, null, null, null);
        } catch (Exception e) {
            Log.d(TAG, "query_kemu_DataBase_size: is 0");
        }
        return closeAndCount(cursor, zichanDataBaseHelper);
    }

    /**
     * Reads every row of the subject table into SubjectItemInfo items: eight credit and debit
     * amounts, codes, id and name as strings, and subjectType as an int. It then posts the whole
     * list at once through postSubjectData. When HaveData is false it closes the helper and posts
     * nothing.
     */
    private void query_kemu_DataBase(String tablename, int itemType) {
        List<PostSubjectTaxTable_.SubjectItemInfo> assetliabilityList = new ArrayList<PostSubjectTaxTable_.SubjectItemInfo>();
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tablename);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();

        DatabaseHelper haveDataHelper = new DatabaseHelper(this, tablename);
        boolean haveData = DatabaseHelper.HaveData(haveDataHelper.getWritableDatabase(), tablename);
        haveDataHelper.close();
        if (!haveData) {
            zichanDataBaseHelper.close();
            return;
        }

        Cursor cursor = zichan_writableDatabase.query(tablename, null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            String qichuAmountCredit = cursor.getString(cursor.getColumnIndex("qichuAmountCredit"));
            String qichuAmountDebit = cursor.getString(cursor.getColumnIndex("qichuAmountDebit"));
            String benqiAmountCredit = cursor.getString(cursor.getColumnIndex("benqiAmountCredit"));
            String benqiAmountDebit = cursor.getString(cursor.getColumnIndex("benqiAmountDebit"));
            String yearAmountCredit = cursor.getString(cursor.getColumnIndex("yearAmountCredit"));
            String yearAmountDebit = cursor.getString(cursor.getColumnIndex("yearAmountDebit"));
            String qimoAmountCredit = cursor.getString(cursor.getColumnIndex("qimoAmountCredit"));
            String qimoAmountDebit = cursor.getString(cursor.getColumnIndex("qimoAmountDebit"));
            String fatherCode = cursor.getString(cursor.getColumnIndex("fatherCode"));
            String subjectCode = cursor.getString(cursor.getColumnIndex("subjectCode"));
            String subjectId = cursor.getString(cursor.getColumnIndex("subjectId"));
            String subjectName = cursor.getString(cursor.getColumnIndex("subjectName"));
            // subjectType is the only column read as an int; the amounts stay strings in the
            // payload, just as they are stored.
            int subjectType = cursor.getInt(cursor.getColumnIndex("subjectType"));

            PostSubjectTaxTable_.SubjectItemInfo tableInfo_ = new PostSubjectTaxTable_.SubjectItemInfo();
            tableInfo_.setQichuAmountCredit(qichuAmountCredit);
            tableInfo_.setQichuAmountDebit(qichuAmountDebit);
            tableInfo_.setBenqiAmountCredit(benqiAmountCredit);
            tableInfo_.setBenqiAmountDebit(benqiAmountDebit);
            tableInfo_.setYearAmountCredit(yearAmountCredit);
            tableInfo_.setYearAmountDebit(yearAmountDebit);
            tableInfo_.setQimoAmountCredit(qimoAmountCredit);
            tableInfo_.setQimoAmountDebit(qimoAmountDebit);
            tableInfo_.setFatherCode(fatherCode);
            tableInfo_.setSubjectCode(subjectCode);
            tableInfo_.setSubjectId(subjectId);
            tableInfo_.setSubjectName(subjectName);
            tableInfo_.setSubjectType(subjectType);

            Log.d(TAG, "query_kemu_DataBase: " + subjectName);
            assetliabilityList.add(tableInfo_);
        }
        cursor.close();
        zichan_writableDatabase.close();
        zichanDataBaseHelper.close();
        // The post starts only after the cursor and helpers are closed, since the whole list is
        // already in memory.
        postSubjectData(assetliabilityList);
    }

    /**
     * Sends one contact-detail row as form fields along with the enterprise id. If the reply
     * cannot be parsed, nothing is deleted.
     */
    private void postInputDetailData(PostContactDetailData_ postContactDetailData_, final long rowId) {
        Map<String, String> postInputDetailMap = new HashMap<>();
        postInputDetailMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        postInputDetailMap.put("type", postContactDetailData_.getType());
        postInputDetailMap.put("amt", postContactDetailData_.getAmt());
        postInputDetailMap.put("title", postContactDetailData_.getTitle());
        // subjectCode is always sent empty for these rows.
        postInputDetailMap.put("subjectCode", "");
        postInputDetailMap.put("zhouqi", postContactDetailData_.getZhouqi());
        MyOkhttpUtils_.startBodyPost(this, postInputDetailMap, "https://api.accounting.example/manager/report-pastdetails/initData", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                if (result_ == null) return;
                // Only a line the server took leaves the local table; a failed one is sent again next time.
                if (result_.getCode() == 0) {
                    DatabaseHelper helper = new DatabaseHelper(DirectoryTableActivity.this, "wlmx");
                    helper.getWritableDatabase().delete("wlmx", "_id = ?", new String[]{String.valueOf(rowId)});
                    helper.close();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

    }

    /**
     * Wraps the list with the enterprise id and the previous-month report date from DateUtils_,
     * serializes it with Gson, and posts it as a raw string body to the path from
     * Url_.getInputTableUrl with tag 40. On code 0 the whole local subject table is dropped;
     * otherwise a toast is shown and the table is kept. This post never changes successTimes.
     */
    private void postSubjectData(List<PostSubjectTaxTable_.SubjectItemInfo> reportList) {
        PostSubjectTaxTable_ postSubjectTaxTable = new PostSubjectTaxTable_();
        postSubjectTaxTable.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
        postSubjectTaxTable.setReportDate(DateUtils_.getYearAndLastMonth());
        postSubjectTaxTable.setReportList(reportList);

        String json = new Gson().toJson(postSubjectTaxTable);
        MyOkhttpUtils_.startBodyPostString(this, json, "https://api.accounting.example/manager" + Url_.getInputTableUrl(accountStandard, 40), new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_ != null && result_.getCode() == 0) {
                            deleteTable(DataTagUtils_.getTableName(40, DirectoryTableActivity.this));
                        } else {
                            Toast.makeText(DirectoryTableActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Builds a helper for the named table, asks it to delete that table and closes it. The next
     * count of that table then returns 0.
     */
    private void deleteTable(String tableName) {
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tableName);
        zichanDataBaseHelper.deleteTable();
        zichanDataBaseHelper.close();
    }

    /**
     * Counts rows in the balance table. There is no HaveData check: a missing table makes the
     * query throw, the exception is caught, and the null cursor counts as 0.
     */
    private int query_zichan_DataBase_size(String tablename, int itemType) {
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tablename);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = zichan_writableDatabase.query(tablename, null, null, null, null, null, null);
        } catch (Exception e) {
            Log.d(TAG, "query_zichan_DataBase_size: is 0");
        }
        return closeAndCount(cursor, zichanDataBaseHelper);
    }

    /**
     * Returns the cursor's row count and releases both the cursor and the helper; a null cursor
     * counts as zero. Callers pass the helper that opened the cursor and must not use either one
     * afterwards.
     */
    private int closeAndCount(Cursor cursor, DatabaseHelper databaseHelper) {
        int count = cursor == null ? 0 : cursor.getCount();
        if (cursor != null) cursor.close();
        databaseHelper.close();
        return count;
    }

    /**
     * Reads every row of the balance table into TableInfo_ items and posts them as one
     * PostLiabilityTaxTable_. It returns without posting when HaveData is false, and it runs on
     * the executor thread.
     */
    private void query_zichan_DataBase(String tablename, int itemType) {
        DatabaseHelper haveDataHelper = new DatabaseHelper(this, tablename);
        boolean haveData = DatabaseHelper.HaveData(haveDataHelper.getWritableDatabase(), tablename);
        haveDataHelper.close();
        if (!haveData)
            return;

        List<QueryCreateTableData_.TableInfo_> assetliabilityList = new ArrayList<QueryCreateTableData_.TableInfo_>();
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tablename);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();

        Cursor cursor = zichan_writableDatabase.query(tablename, null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            String fatherId = cursor.getString(cursor.getColumnIndex("fatherId"));
            String firstType = cursor.getString(cursor.getColumnIndex("firstType"));
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String line = cursor.getString(cursor.getColumnIndex("line"));
            String monthAmount = cursor.getString(cursor.getColumnIndex("monthAmount"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String yearAmount = cursor.getString(cursor.getColumnIndex("yearAmount"));

            QueryCreateTableData_.TableInfo_ tableInfo_ = new QueryCreateTableData_.TableInfo_();
            // fatherId, firstType and line go through Integer.parseInt. A value such as "12"
            // becomes 12, but a null, empty or decimal value such as "12.0" throws
            // NumberFormatException, which ends the task before anything is posted.
            tableInfo_.setFatherId(Integer.parseInt(fatherId));
            tableInfo_.setFirstType(Integer.parseInt(firstType));
            tableInfo_.setId(id);
            tableInfo_.setLine(Integer.parseInt(line));
            tableInfo_.setMonthAmount(monthAmount);
            tableInfo_.setYearAmount(yearAmount);
            tableInfo_.setName(name);
            assetliabilityList.add(tableInfo_);
        }
        cursor.close();
        zichan_writableDatabase.close();
        zichanDataBaseHelper.close();
        // The payload carries the previous-month date, the row list and the enterprise id; the
        // path comes from the accounting standard and this table's tag, and startPostTable adds
        // the host.
        PostLiabilityTaxTable_ postTaxTable_ = new PostLiabilityTaxTable_();
        String date = DateUtils_.getYearAndLastMonth();
        postTaxTable_.setRecordDate(date);
        postTaxTable_.setAssetliabilityList(assetliabilityList);
        postTaxTable_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
        String json = new Gson().toJson(postTaxTable_);
        String url = Url_.getInputTableUrl(accountStandard, itemType);
        startPostTable(json, url, tablename);
    }


    /**
     * Counts rows in the profit table the same way as the balance count: a query that throws
     * leaves the cursor null, which counts as 0.
     */
    private int query_lirun_DataBase_size(String tablename, int itemType) {
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tablename);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = zichan_writableDatabase.query(tablename, null, null, null, null, null, null);
        } catch (Exception e) {
            Log.d(TAG, "query_lirun_DataBase_size: is 0");
        }
        return closeAndCount(cursor, zichanDataBaseHelper);
    }

    /**
     * Same steps as the balance read, with the same parseInt rule, but the rows go into
     * PostProfitTaxTable_ as profitVoList.
     */
    private void query_lirun_DataBase(String tablename, int itemType) {
        DatabaseHelper haveDataHelper = new DatabaseHelper(this, tablename);
        boolean haveData = DatabaseHelper.HaveData(haveDataHelper.getWritableDatabase(), tablename);
        haveDataHelper.close();
        if (!haveData)
            return;

        ArrayList<QueryCreateTableData_.TableInfo_> profitVoList = new ArrayList<QueryCreateTableData_.TableInfo_>();
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tablename);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();

        Cursor cursor = zichan_writableDatabase.query(tablename, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String fatherId = cursor.getString(cursor.getColumnIndex("fatherId"));
            String firstType = cursor.getString(cursor.getColumnIndex("firstType"));
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String line = cursor.getString(cursor.getColumnIndex("line"));
            String monthAmount = cursor.getString(cursor.getColumnIndex("monthAmount"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String yearAmount = cursor.getString(cursor.getColumnIndex("yearAmount"));

            QueryCreateTableData_.TableInfo_ tableInfo_ = new QueryCreateTableData_.TableInfo_();
            tableInfo_.setFatherId(Integer.parseInt(fatherId));
            tableInfo_.setFirstType(Integer.parseInt(firstType));
            tableInfo_.setId(id);
            tableInfo_.setLine(Integer.parseInt(line));
            tableInfo_.setMonthAmount(monthAmount);
            tableInfo_.setYearAmount(yearAmount);
            tableInfo_.setName(name);
            profitVoList.add(tableInfo_);
        }
        cursor.close();
        zichan_writableDatabase.close();
        zichanDataBaseHelper.close();
        String date = DateUtils_.getYearAndLastMonth();
        PostProfitTaxTable_ postProfitTaxTable_ = new PostProfitTaxTable_();
        postProfitTaxTable_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
        postProfitTaxTable_.setRecordDate(date);
        postProfitTaxTable_.setProfitVoList(profitVoList);
        String json = new Gson().toJson(postProfitTaxTable_);
        String url = Url_.getInputTableUrl(accountStandard, itemType);
        startPostTable(json, url, tablename);
    }

    /**
     * Same steps as the balance read, with the same parseInt rule, but the rows go into
     * PostCashTaxTable_ as cashFlowVoList.
     */
    private void query_xianjin_DataBase(String tablename, int itemType) {
        DatabaseHelper haveDataHelper = new DatabaseHelper(this, tablename);
        boolean haveData = DatabaseHelper.HaveData(haveDataHelper.getWritableDatabase(), tablename);
        haveDataHelper.close();
        if (!haveData)
            return;
        ArrayList<QueryCreateTableData_.TableInfo_> cashFlowVoList = new ArrayList<QueryCreateTableData_.TableInfo_>();
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tablename);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();

        Cursor cursor = zichan_writableDatabase.query(tablename, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String fatherId = cursor.getString(cursor.getColumnIndex("fatherId"));
            String firstType = cursor.getString(cursor.getColumnIndex("firstType"));
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String line = cursor.getString(cursor.getColumnIndex("line"));
            String monthAmount = cursor.getString(cursor.getColumnIndex("monthAmount"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String yearAmount = cursor.getString(cursor.getColumnIndex("yearAmount"));

            QueryCreateTableData_.TableInfo_ tableInfo_ = new QueryCreateTableData_.TableInfo_();
            tableInfo_.setFatherId(Integer.parseInt(fatherId));
            tableInfo_.setFirstType(Integer.parseInt(firstType));
            tableInfo_.setId(id);
            tableInfo_.setLine(Integer.parseInt(line));
            tableInfo_.setMonthAmount(monthAmount);
            tableInfo_.setYearAmount(yearAmount);
            tableInfo_.setName(name);
            cashFlowVoList.add(tableInfo_);
        }
        cursor.close();
        zichan_writableDatabase.close();
        zichanDataBaseHelper.close();
        String date = DateUtils_.getYearAndLastMonth();
        PostCashTaxTable_ postCashTaxTable_ = new PostCashTaxTable_();
        postCashTaxTable_.setRecordDate(date);
        postCashTaxTable_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(this));
        postCashTaxTable_.setCashFlowVoList(cashFlowVoList);
        String json = new Gson().toJson(postCashTaxTable_);
        String url = Url_.getInputTableUrl(accountStandard, itemType);
        startPostTable(json, url, tablename);
    }

    /**
     * Counts rows in the cash-flow table; a missing table makes the query throw, and the null
     * cursor counts as 0.
     */
    private int query_xianjin_DataBase_size(String tablename, int itemType) {
        DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(this, tablename);
        SQLiteDatabase zichan_writableDatabase = zichanDataBaseHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = zichan_writableDatabase.query(tablename, null, null, null, null, null, null);
        } catch (Exception e) {
            Log.d(TAG, "query_xianjin_DataBase_size: is 0");
        }
        return closeAndCount(cursor, zichanDataBaseHelper);
    }

    /**
     * Posts one JSON table as a raw string body. Each reply with code 0 adds one to successTimes
     * on the UI thread. When the count reaches NeedTimes, it opens the charges page, shows the
     * saved toast, resets the counter, drops the three local tables, sets the create-tax flag and
     * finishes. A failed post adds nothing, so the completion steps never run for that round and
     * the local tables stay.
     */
    private void startPostTable(String json, String url, final String tableNameTag) {
        MyOkhttpUtils_.startBodyPostString(this, json, "https://api.accounting.example/manager" + url, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_ != null && result_.getCode() == 0) {
                            successTimes++;
                            // With NeedTimes at 2, the first success raises successTimes to 1 and
                            // nothing more happens; the second raises it to 2 and runs the
                            // completion steps.
                            if (successTimes == NeedTimes) {
                                showChooseOneBtnPost();
                                Toast.makeText(DirectoryTableActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                successTimes = 0;
                                //如果全成功 则删除所有表格
                                DatabaseHelper zichanDataBaseHelper = new DatabaseHelper(DirectoryTableActivity.this, DataTagUtils_.getTableName(10, DirectoryTableActivity.this));
                                zichanDataBaseHelper.deleteTable();
                                zichanDataBaseHelper.close();

                                zichanDataBaseHelper = new DatabaseHelper(DirectoryTableActivity.this, DataTagUtils_.getTableName(20, DirectoryTableActivity.this));
                                zichanDataBaseHelper.deleteTable();
                                zichanDataBaseHelper.close();

                                zichanDataBaseHelper = new DatabaseHelper(DirectoryTableActivity.this, DataTagUtils_.getTableName(30, DirectoryTableActivity.this));
                                zichanDataBaseHelper.deleteTable();
                                zichanDataBaseHelper.close();
                                // The create-tax flag is stored before the screen finishes.
                                SharedPreferenceUtils.setShowCreateTax(DirectoryTableActivity.this, true);
                                finish();
                            }
                        } else {
                            // A reply that fails to parse shows the message prefix with nothing
                            // after it; otherwise the server's own message is appended.
                            Toast.makeText(DirectoryTableActivity.this, "请求失败:" + (result_ == null ? "" : result_.getMsg()), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void showApplyingWait() {
        ActivityUtils.startActivity(this, WaitActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every activity result goes through PictureSelectUtils.onActivityResult with cropping off. An
     * empty path, as from a cancelled pick or an unrelated request, does nothing. Otherwise it
     * builds a PictureBean for the path, but only the path itself is passed to uploadTableImg.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String picturePath;
        picturePath = PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data, false, 0, 0, 1, 2);
        if (!TextUtils.isEmpty(picturePath)) {
            PictureBean bean = new PictureBean();
            bean.setPath(picturePath);
            bean.setCut(false);
            // On Android 10 and later the bean's Uri comes from ImageUtils.getImageUri; earlier
            // versions use a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bean.setUri(ImageUtils.getImageUri(this, picturePath));
            } else {
                bean.setUri(Uri.fromFile(new File(picturePath)));
            }
            String path = bean.getPath();
            // This redraws the grid of the dialog opened last, if any. The new image reaches the
            // buckets only after the upload succeeds and the images are queried again, and it
            // appears in dialogs opened after that.
            if (chooseInputWayAdapter != null) chooseInputWayAdapter.notifyDataSetChanged();
            uploadTableImg(path);
        }
    }
}
