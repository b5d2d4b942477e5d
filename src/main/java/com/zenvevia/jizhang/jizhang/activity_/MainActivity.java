/*
 * Runs the home screen after login: a left drawer showing the user and the current enterprise, and
 * a staggered card grid filled from several network requests. onCreate reads the preferences and
 * the intent, then initWorkerInfoData loads the employee record. On success it sets the static
 * authority flags in DataTagUtils_, builds the views in initUI2 and calls initNetData. initNetData
 * queues the bill, approval, salary, roster and company requests on a single-thread executor. Each
 * response is handed to Main_2_StaggeredGridAdapter on the UI thread. A broadcast receiver,
 * pull-to-refresh and the enterprise switch re-run parts of this chain, and onTouch turns
 * horizontal swipes into navigation.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.Main_2_StaggeredGridAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheck_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.DrawerLeft;
import com.zenvevia.jizhang.jizhang.bean_.HeaderImg_;
import com.zenvevia.jizhang.jizhang.bean_.JoinCompany_;
import com.zenvevia.jizhang.jizhang.bean_.QueryBillList_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.frame_.InvoiceFragment;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.pagerAdapter.MyFragmentPagerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DrawerLayoutUtils;
import com.zenvevia.jizhang.jizhang.utils_.GlideUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.LockedDrawLeftRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PermissionCheck_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.RecyclerUtil_;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.zxing_.utils_.PermissionUtils_;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    public static final int MainActivty_24 = 24;
    private TextView big_head_img_btn;
    private CircleTextImage big_head_img_view;
    private DrawerLayout main_drawerLayout;
    private View tianyan_group;
    private View no_net;
    private List<DrawerLeft> drawerListData;
    private RecyclerAdapter drawerRecyclerAdapter;
    private ViewPager main_2_viewpager;
    private List<Fragment> fragmentList;
    private SwipeRefreshLayout main_2_refresh;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private RecyclerView m_d_recycler;
    private TabLayout mTabLayout;
    /**
     * Paired by index with drawer_String in initData, which loops over drawer_String's length and
     * reads this array at the same index. Both arrays must therefore keep the same length,
     * currently eight.
     */
    private int[] drawer_item_img_id = {
            R.drawable.roster_icon,
            R.drawable.invoice_icon,
            R.drawable.wage_icon,
            R.drawable.insurance_icon,
            R.drawable.attendance_icon,
            R.drawable.approval_icon,
            R.drawable.service_icon,
            R.drawable.setting_icon,
    };

    /**
     * Drawer entry labels. Their count drives the loop in initData, so the stored click-count
     * array from SharedPreferenceUtils must hold at least this many entries.
     */
    private String[] drawer_String = {
            "申请审批",
            "考勤打卡",
            "工资管理",
            "社保管理",
            "开发票",
            "花名册",
            "服务需求",
            "设置"
    };
    /**
     * Single-thread executor, created lazily by initNetData and recreated there if null or shut
     * down. It stays null until the first successful employee-info response, so the first onResume
     * skips its company query. The receiver's cases 1 to 4 submit to it directly.
     */
    private ExecutorService executor;
    private String[] tab_String;
    private CircleTextImage drawer_left_2_user_img;
    private View drawer_left_2_add_new_company;
    private String isNew;
    private TextView main_2_t_1;
    private RecyclerView main_2_recycler;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private Main_2_StaggeredGridAdapter main_2_staggeredGridAdapter;
    private RecyclerView main_2_linear_recycler_btn;
    private TextView drawer_left_2_company_name;
    private TextView drawer_left_2_user_name;
    private TextView drawer_left_2_user_phone;
    private String companyName;
    private TextView drawer_left_2_tax_num;
    private View drawer_left_2_user_img_t;
    private BroadcastReceiver receiver;
    /**
     * Enterprises the user belongs to, set by initCompanyList and passed to the switch-company
     * popup. It stays null until that request has answered.
     */
    List<CompanyDetailInfo_> companyDetailInfoS;
    private View drawer_left_2_switch_company;
    private PopupWindow choose_company_popWindow;
    private RecyclerAdapter recyclerBtnAdaper;
    private String TAG = "jyl";
    /**
     * Part of the double-back-to-exit rule: true between the first back press and the handler
     * message that arrives 2000 ms later.
     */
    private boolean isFirstDown = false;
    /**
     * Created without an explicit looper, so it handles messages on the thread that built the
     * activity. Message 1 is sent delayed by onKeyDown and closes the exit window.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                isFirstDown = false;
            }
        }
    };
    /**
     * Set in initData and used by onTouch as the base of the swipe threshold. For example, 1080 px
     * times movePercent 0.23 gives 248.4 px.
     */
    private int screen_width = 0;
    private List<CompanyDetailInfo_> dataCompanyDetailInfo_;
    private boolean isShowViewpager;
    /**
     * Raw touch origin of the current gesture. A value of 0 means no origin has been recorded yet;
     * onTouch sets it on the first ACTION_MOVE and clears it on ACTION_UP.
     */
    private float down_x;
    private float down_y;
    int distance_x = 0;
    int distance_y = 0;
    private List<String> btnList;
    /**
     * Fraction of the screen width that a horizontal drag must exceed before onTouch acts on it.
     */
    private float movePercent = 0.23f;
    private LockedDrawLeftRecyclerView main_staggeredGrid_recycler_card;
    private boolean canChangeCurrentItem = false;
    private String pdf_filePath;
    private View drawer_left_2_switch_company_g;
    private PopupWindow progressWindow;
    /**
     * Quick-button labels for admin or finance users (eight entries). btnNotAdminStrings below is
     * the six-entry set for other users; initData copies one of them into btnList.
     */
    private String[] btnStrings = new String[]{
            "打卡", "票夹", "消息", "花名册", "财税", "工资", "工具", "开票"
    };
    private String[] btnNotAdminStrings = new String[]{
            "打卡", "票夹", "消息", "花名册", "工资", "工具"
    };
    private PopupWindow bigHeadImgWindow;
    private String userName;
    private String userPhone;
    /**
     * Guards that make the repeated initUI2 calls safe. initUI2 runs after every successful
     * employee-info load, so without these flags the item decorations, drawer listener and scroll
     * listener would be added again on each refresh.
     */
    private boolean isFirst = true;
    private boolean listenersAdded = false;
    private String companyId;
    private QueryCompanyInfo_ queryCompanyInfo_;
    /**
     * Kept as one list instance that is cleared and refilled in place, because joincAdapter holds
     * a reference to it. Replacing the list would leave the adapter showing stale names.
     */
    private List<String> companyNameList;
    private RecyclerAdapter joincAdapter;
    private PopupWindow joinc_pop;
    private AlertDialog rosterTipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);

        // Runs first so the no_net overlay and its reload button exist before any request can
        // fail.
        checkNet();
        findViewById(R.id.drawer_left_2_set).setOnClickListener(this);
        initBroadCastReceiver();
        TextView main_2_top = findViewById(R.id.main_2_top);
        main_2_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Read here and cleared in initUI2.
        isNew = getIntent().getStringExtra("isNew");

        // initData must run before initWorkerInfoData. Its response handler relies on btnList and
        // drawer_left_2_user_name, which initData creates and finds.
        initData();
        initWorkerInfoData();
        // pdf_filePath comes from the "pdf" extra read in initData. When a path was passed, the
        // bill list screen opens at position 1 with that file.
        if (!TextUtils.isEmpty(pdf_filePath)) {
            //如果不为空,则进入票夹详情
            Intent intent = new Intent(this, Main2ListVerticalActivity.class);
            intent.putExtra("position", 1);
            intent.putExtra("pdf_filePath", pdf_filePath);
            startActivity(intent);
        }
    }

    /**
     * Builds a bottom dialog with a wheel of the values 1 to 10, closed by its confirm button. The
     * root view must be a VerticalScrollConstrainLayout so the dialog and the wheel can be
     * attached to it.
     */
    private void initInvest() {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_private_invest);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        View pop_private_invest_sure = pop_roster_bottom.findViewById(R.id.pop_private_invest_sure);
        pop_private_invest_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
            }
        });

        // Produces the strings "1" through "10"; index 0, which initWheelView selects first, is
        // "1".
        List<String> percentList = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            percentList.add("" + i);
        }
        initWheelView(pop_roster_bottom, R.id.pop_private_invest_w, percentList);

    }


    /**
     * Fills a MyWheelView with lists and selects index 0. The selection listener does nothing.
     * rootView is cast to VerticalScrollConstrainLayout, so any other root type throws
     * ClassCastException.
     */
    private void initWheelView(View rootView, int id, List<String> lists) {
        MyWheelView wheelView = rootView.findViewById(id);
        wheelView.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheelView.setDataWithSelectedItemIndex(lists, 0);
        wheelView.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int currentSelectedIndex) {
            }
        });
        wheelView.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) rootView);

    }


    /**
     * Shows the no_net overlay when there is no active network, or when the background-data
     * setting is off; otherwise it hides the overlay. Later successful responses also hide it.
     */
    private void checkNet() {
        no_net = findViewById(R.id.no_net);
        ConnectivityManager mConnectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager systemService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        //判断网络是否连接
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();

        if (info == null || !mConnectivity.getBackgroundDataSetting()) {
            no_net.setVisibility(View.VISIBLE);

            findViewById(R.id.no_net_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up here because this reload button can be pressed before initUI2 has
                    // assigned the refresh layout. The token refresh that follows reloads
                    // everything through initWorkerInfoData once it succeeds.
                    main_2_refresh = findViewById(R.id.main_2_refresh);
                    main_2_refresh.setRefreshing(true);
                    refreshToken(SharedPreferenceUtils.getToken(MainActivity.this));
                }
            });


        } else {
            no_net.setVisibility(View.GONE);
        }
    }


    /**
     * Entry point of the main load. It posts the stored userId and enterpriseId; a failure shows a
     * toast, and a null parsed body is dropped silently. Everything after it (the views, the
     * adapter and every card request) starts from its success branch.
     */
    private void initWorkerInfoData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryWorkInfo_ queryWorkInfo_ = new MyOkhttpUtils_<QueryWorkInfo_>().getGsonClass(response, QueryWorkInfo_.class);
                if (queryWorkInfo_ == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        no_net.setVisibility(View.GONE);
                        // Code 0 means success; any other code only shows the server message, and
                        // the screen stays unbuilt until a later refresh.
                        if (queryWorkInfo_.getCode() == 0) {
                            WorkerInfo_ workerInfo_ = queryWorkInfo_.getData();
                            jobTime = workerInfo_.getJobTime();
                            List<WorkerInfo_.UserAuthorization> userAuthorizationList = workerInfo_.getUserAuthorizationList();
                            // Clears all three flags before scanning, so an authority removed
                            // since the last load does not stay set. An authorization matching
                            // none of the three constants changes nothing.
                            initAuthorityTag();
                            for (int i = 0; i < userAuthorizationList.size(); i++) {
                                WorkerInfo_.UserAuthorization userAuthorization = userAuthorizationList.get(i);
                                //判断是否拥有财务权限
                                if (userAuthorization.getUserAuthority().equals(DataTagUtils_.authority_caiwu)) {
                                    DataTagUtils_.has_authority_caiwu = true;
                                } else if (userAuthorization.getUserAuthority().equals(DataTagUtils_.authority_gongzibiao)) {
                                    //判断是否拥有工资表管理权限
                                    DataTagUtils_.has_authority_gongzibiao = true;
                                } else if (userAuthorization.getUserAuthority().equals(DataTagUtils_.authority_huamingce)) {
                                    //判断是否拥有花名册权限
                                    DataTagUtils_.has_authority_huamingce = true;
                                }
                            }

                            // initUI2 creates a new main_2_staggeredGridAdapter, so it must run
                            // before initNetData, whose responses all write into that adapter.
                            initUI2();
                            main_2_staggeredGridAdapter.notifyDataSetChanged();

                            initNetData();

                            PopWindowUtils.dismissPopWindow(progressWindow);

                            drawer_left_2_user_name.setText(workerInfo_.getName());

                        } else {
                            Toast.makeText(MainActivity.this, "请求个人信息失败:" + queryWorkInfo_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * The flags are static fields in DataTagUtils_, shared with every screen that reads them, so
     * resetting them here affects the whole app until the scan sets them again.
     */
    private void initAuthorityTag() {
        DataTagUtils_.has_authority_caiwu = false;
        DataTagUtils_.has_authority_huamingce = false;
        DataTagUtils_.has_authority_gongzibiao = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a name changed on another screen is picked up. The drawer
        // views checked next are found in initData, which has already run in onCreate.
        companyName = SharedPreferenceUtils.getCompanyName(this);

        if (drawer_left_2_user_name != null && drawer_left_2_user_img != null) {
            drawer_left_2_user_name.setText(SharedPreferenceUtils.getUserName(this));

            //设置用户头像
            GlideUtils_.setImage(SharedPreferenceUtils.getHeaderImg(this), drawer_left_2_user_img, SharedPreferenceUtils.getUserName(this), this);
        }

        //检查拍照权限和相册权限
        String[] neededPermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        // Both checks request the same three permissions with request code 1. If both camera and
        // storage are missing, two requests are issued. onRequestPermissionsResult only calls
        // super, so the outcome is not acted on here.
        if (!PermissionCheck_.check_permission(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(
                    this,
                    neededPermissions,
                    1);
        }


        if (!PermissionUtils_.checkPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            ActivityCompat.requestPermissions(
                    this,
                    neededPermissions,
                    1);
        }

        // Reset on each return to this screen; onTouch sets it to true when a left swipe opens
        // MainViewPagerActivity.
        isShowViewpager = false;

        // 若从其他应用程序中打开PDF
        Intent intent = getIntent();
        String action = intent.getAction();
        // The app was opened to view a file. The encoded URI path is decoded with Uri.decode, so
        // percent escapes, such as those for non-ASCII characters, become real characters before
        // the path is stored in pdf_filePath.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            pdf_filePath = uri.getEncodedPath();
            // 文件路径中的汉字必须经过解码才能正常使用
            pdf_filePath = Uri.decode(pdf_filePath);
            Log.d(TAG, " first pdf_filePath: " + pdf_filePath);
        }


        // executor is null until initNetData has run, so the company query is repeated only on
        // resumes after the first full load.
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    initCompanyInfo();
                }
            });
        }


        String copy = TextViewUtils_.getCopy(this);
        // The clipboard is cleared before the bill screen opens, so the next resume does not open
        // the same bill again.
        if (TextViewUtils_.IsBillUrl(copy)) {
            //清空复制内容
            TextViewUtils_.copy(this, "");
            //如果是票据详情 则进入
            Intent bill_intent = new Intent(this, Main2ListVerticalActivity.class);
            bill_intent.putExtra("position", 1);
            bill_intent.putExtra("is_copy", true);
            bill_intent.putExtra("copy", copy);
            startActivity(bill_intent);
        }
        initUserData();
    }

    /**
     * Fetches the same employee record as initWorkerInfoData but only updates the drawer name.
     * Failures are only logged, and a non-zero code shows the server message.
     */
    private void initUserData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/usermanager/employee/getEmployeeInfo", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryWorkInfo_ queryWorkInfo_ = new MyOkhttpUtils_<QueryWorkInfo_>().getGsonClass(response, QueryWorkInfo_.class);
                if (queryWorkInfo_ == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryWorkInfo_.getCode() == 0) {
                            WorkerInfo_ workerInfo_ = queryWorkInfo_.getData();
                            // The handler is already on the UI thread. post defers the text change
                            // to the view's next message-loop turn.
                            drawer_left_2_user_name.post(new Runnable() {
                                @Override
                                public void run() {
                                    drawer_left_2_user_name.setText(workerInfo_.getName());
                                }
                            });
                        } else {
                            Toast.makeText(MainActivity.this, queryWorkInfo_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the screen's plain data from preferences and the intent: the quick-button labels,
     * the drawer items sorted by use, the tab labels and an empty fragment list. Receiver case 6
     * calls it again, so every list here is recreated rather than appended to.
     */
    private void initData() {
        pdf_filePath = getIntent().getStringExtra("pdf");
        Log.d(TAG, "mainactivity pdf_filePath:" + pdf_filePath);
        userName = SharedPreferenceUtils.getUserName(this);
        companyName = SharedPreferenceUtils.getCompanyName(this);
        Log.d(TAG, "isCreateCompany11: " + companyName);

        userPhone = SharedPreferenceUtils.getUserPhone(this);

        //初始化按钮界面
        btnList = new ArrayList<>();
        //如果是管理员或者财务管理员
        if (SharedPreferenceUtils.getIsAdminAndCaiWu(MainActivity.this)) {
            for (int i = 0; i < btnStrings.length; i++) {
                btnList.add(btnStrings[i]);
            }
        } else {
            //不是管理员
            for (int i = 0; i < btnNotAdminStrings.length; i++) {
                btnList.add(btnNotAdminStrings[i]);
            }
        }

        screen_width = getResources().getDisplayMetrics().widthPixels;
        drawerListData = new ArrayList<>();
        for (int i = 0; i < drawer_String.length; i++) {
            DrawerLeft drawerLeft = new DrawerLeft();
            drawerListData.add(drawerLeft.setImg_id(drawer_item_img_id[i]).setItem_name(drawer_String[i]).setPosition(i));
            // The stored array is read once per item and indexed by the item's original position,
            // so click counts stay attached to the right entry before sorting.
            int[] sortClickArray = SharedPreferenceUtils.getSortClickArray(this);
            drawerLeft.setClick_times(sortClickArray[i]);
        }
        // Sorts by click count, highest first. compare(a with 3, b with 7) returns 7 - 3 = 4,
        // which places b first. Collections.sort is stable, so entries with equal counts keep
        // their original order.
        Collections.sort(drawerListData, new Comparator<DrawerLeft>() {
            @Override
            public int compare(DrawerLeft drawerLeft, DrawerLeft t1) {
                return t1.getClick_times() - drawerLeft.getClick_times();
            }
        });


        tab_String = new String[4];
        tab_String[0] = "票夹";
        tab_String[1] = "审批";
        tab_String[2] = "付款";
        tab_String[3] = "财税";

        // Starts empty; onKeyDown scans it for InvoiceFragment popups on back press.
        fragmentList = new ArrayList<>();
        drawer_left_2_user_name = findViewById(R.id.drawer_left_2_user_name);
        drawer_left_2_user_name.setText(SharedPreferenceUtils.getUserName(this));
        drawer_left_2_user_img = findViewById(R.id.drawer_left_2_user_img);
    }

    /**
     * Binds the drawer and the card grid. It runs after every successful employee-info load and
     * creates a fresh grid adapter each time. Listeners that must not stack are guarded by
     * listenersAdded and isFirst.
     */
    private void initUI2() {
        findViewById(R.id.drawer_left_2_service_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                startActivity(dialIntent);
            }
        });

        main_2_refresh = findViewById(R.id.main_2_refresh);
        // Pull-to-refresh renews the token first. On success refreshToken calls
        // initWorkerInfoData, which rebuilds the UI and every card.
        main_2_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshToken(SharedPreferenceUtils.getToken(MainActivity.this));
            }
        });

        main_drawerLayout = findViewById(R.id.main_drawerLayout);


        isNew = "";
        main_drawerLayout.requestLayout();
        findViewById(R.id.tiyan_join_company).setOnClickListener(this);
        findViewById(R.id.drawer_left_2_record).setOnClickListener(this);
        findViewById(R.id.tiyan_try).setOnClickListener(this);
        findViewById(R.id.drawer_left_2_join_company).setOnClickListener(this);
        findViewById(R.id.tiyan_bg).setOnClickListener(this);
        tianyan_group = findViewById(R.id.tiyan_bg);
        // The first-run guide overlay stays visible until the tiyan_try or tiyan_join_company
        // buttons save the "not first come in" flag.
        if (!SharedPreferenceUtils.getIsNotFisrtComein(this)) {
            tianyan_group.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.m_d_user_bg).setOnClickListener(this);

        drawer_left_2_user_img_t = findViewById(R.id.drawer_left_2_user_img_t);


        drawer_left_2_add_new_company = findViewById(R.id.drawer_left_2_add_new_company);
        drawer_left_2_add_new_company.setOnClickListener(this);

        findViewById(R.id.drawer_left_2_deal_center).setOnClickListener(this);
        findViewById(R.id.m_d_roster).setOnClickListener(this);
        findViewById(R.id.m_d_manage_salary).setOnClickListener(this);
        findViewById(R.id.m_d_entry_paper_identify).setOnClickListener(this);
        findViewById(R.id.m_d_apply).setOnClickListener(this);


        drawer_left_2_tax_num = findViewById(R.id.drawer_left_2_tax_num);
        drawer_left_2_tax_num.setText(DataTagUtils_.getCompanyNatureAbbreviation(SharedPreferenceUtils.getCompanyNature(this)));

        String headerImg = SharedPreferenceUtils.getHeaderImg(this);
        // The placeholder over the avatar is shown only when no header image URL is stored; a
        // successful upload in onActivityResult hides it.
        if (TextUtils.isEmpty(headerImg)) {
            drawer_left_2_user_img_t.setVisibility(View.VISIBLE);
        } else {
            drawer_left_2_user_img_t.setVisibility(View.GONE);
        }

        //设置用户头像
        GlideUtils_.setImage(headerImg, drawer_left_2_user_img, SharedPreferenceUtils.getUserName(this), this);


        drawer_left_2_user_img.setOnClickListener(this);
        drawer_left_2_switch_company_g = findViewById(R.id.drawer_left_2_switch_company_g);
        drawer_left_2_switch_company = findViewById(R.id.drawer_left_2_switch_company);
        findViewById(R.id.drawer_left_2_worker_info_btn).setOnClickListener(this);


        drawer_left_2_company_name = findViewById(R.id.drawer_left_2_company_name);
        drawer_left_2_company_name.setText(companyName);
        drawer_left_2_user_phone = findViewById(R.id.drawer_left_2_user_phone);
        drawer_left_2_user_phone.setText(userPhone);


        findViewById(R.id.drawer_left_2_company_info).setOnClickListener(this);
        findViewById(R.id.drawer_left_2_logout).setOnClickListener(this);

        findViewById(R.id.main_drawer_left_btn).setOnClickListener(this);
        findViewById(R.id.main_message).setOnClickListener(this);

        main_2_linear_recycler_btn = findViewById(R.id.main_2_linear_recycler_btn);
        // The adapter is rebuilt on every pass, so a btnList recreated by initData (for example
        // after receiver case 6) takes effect. Positions in this strip match positions in the card
        // grid.
        recyclerBtnAdaper = new RecyclerAdapter(btnList, 37);
        main_2_linear_recycler_btn.setAdapter(recyclerBtnAdaper);
        // Added only on the first pass. The offset applies to adapter position 0 alone.
        if (!listenersAdded) main_2_linear_recycler_btn.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                if (viewAdapterPosition == 0) {
                    //设置第一个条目的顶部间隔
                    outRect.top = (int) 0;
                }


            }
        });

        // A button scrolls the card grid to the same index, relying on buttons and cards sharing
        // positions.
        recyclerBtnAdaper.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d(TAG, "跳转");
                main_staggeredGrid_recycler_card.smoothScrollToPosition(position);
                canChangeCurrentItem = false;
            }
        });

        main_staggeredGrid_recycler_card = findViewById(R.id.main_staggeredGrid_recycler_card);
        main_staggeredGrid_recycler_card.setOnTouchListener(this);
        // Lets the card recycler coordinate its horizontal touch handling with the drawer.
        main_staggeredGrid_recycler_card.setDrawerLayout(main_drawerLayout);
        // Two vertical columns. GAP_HANDLING_NONE stops the layout from moving items to close
        // gaps; the scroll listener below re-computes span assignments instead.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);


        // Added once, guarded by isFirst. Every item gets a bottom gap of twice the x10 dimension,
        // for example 20 px when x10 is 10 px. The left offset is set only when the recycler
        // already has children, so during the very first layout pass it stays 0.
        if (isFirst) {
            main_staggeredGrid_recycler_card.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);


                    int X10 = (int) getResources().getDimension(R.dimen.x10);
                    int childCount = parent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = parent.getChildAt(i);
                        int pos = parent.getChildAdapterPosition(child);
                        if (pos % 2 == 0) {
                            //左边

                        }

                        outRect.left = X10;
                    }


                    outRect.bottom = X10 * 2;

                }

            });


            isFirst = false;
        }


        main_staggeredGrid_recycler_card.setLayoutManager(staggeredGridLayoutManager);
        // A new adapter starts with no card data; initNetData, which runs right after initUI2,
        // refills it.
        main_2_staggeredGridAdapter = new Main_2_StaggeredGridAdapter(this, this);

        main_2_staggeredGridAdapter.setActivity(this);
        main_2_staggeredGridAdapter.setSetStaggeredItemClickListener(new Main_2_StaggeredGridAdapter.SetStaggeredItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {


            }
        });


        main_staggeredGrid_recycler_card.setAdapter(main_2_staggeredGridAdapter);
        main_2_staggeredGridAdapter.notifyDataSetChanged();

        main_staggeredGrid_recycler_card.scrollBy(0, -10);


        main_drawerLayout.setOnTouchListener(this);
        main_drawerLayout.setOnLongClickListener(null);
        main_drawerLayout.setLongClickable(false);
        // Moves the content by the drawer's width times the slide offset. For example, a 300 px
        // drawer at offset 0.5 shifts the content 150 px, so the drawer pushes the screen instead
        // of covering it.
        if (!listenersAdded) main_drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View content = main_drawerLayout.getChildAt(0);
                int offset = (int) (drawerView.getWidth() * slideOffset);
                content.setTranslationX(offset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        /**
         * 设置侧滑范围
         */
        DrawerLayoutUtils.setDrawerLeftEdgeSize(this, main_drawerLayout, 1f);

        /**
         * 单列模式下停止滚动时,高亮对应的按钮并滚动到当前条目
         */
        if (!listenersAdded) main_staggeredGrid_recycler_card.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
                if (newState == 0 && staggeredGridLayoutManager.getSpanCount() == 1) {
                    int currentPosition = RecyclerUtil_.getCurrentViewIndex((StaggeredGridLayoutManager) main_staggeredGrid_recycler_card.getLayoutManager());
                    View view = main_2_linear_recycler_btn.getLayoutManager().findViewByPosition(currentPosition);
                    if (view != null) {
                        ((TextView) recyclerBtnAdaper.lastClickView).setTextColor(getResources().getColor(R.color.black_262626));
                        ((TextView) view).setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        recyclerBtnAdaper.lastClickView = view;
                    }
                    main_staggeredGrid_recycler_card.smoothScrollToPosition(currentPosition);
                }
            }
        });

        // Set only after every guarded listener has been added, so the next initUI2 call skips all
        // of them together.
        listenersAdded = true;
        main_drawerLayout.requestLayout();

    }

    /**
     * Queues six tasks on one thread in a fixed order. Each task issues a request whose callback
     * updates its own part of the adapter, so the cards can fill in any order. The authority flags
     * checked by the salary task have just been set by initWorkerInfoData.
     */
    private void initNetData() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // First page of 20 bills; the receiver's bill refresh asks for 10.
                initPiaojuData(1, 20);

            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //初始化审批
                initMessageData();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //有工资表权限或为管理员时 请求工资表
                if (DataTagUtils_.has_authority_gongzibiao || SharedPreferenceUtils.getIsAdminAndCaiWu(MainActivity.this)) {
                    initSalaryTableNetData(1, 10);
                }
            }
        });
        // Admins and finance users load the company roster; other users load only their own
        // attendance, and both results go through refreshMainRosterUI.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //如果是管理员 请求所有的员工
                if (SharedPreferenceUtils.getIsAdminAndCaiWu(MainActivity.this)) {
                    initRosterData();
                } else {
                    //如果是普通员工 浏览自己的考勤记录
                    initNormalChecker();
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                initCompanyInfo();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                initCompanyList();
            }
        });

    }

    /**
     * 如果是普通员工 浏览自己的考勤记录
     */
    private void initNormalChecker() {

        new MyOkhttpUtils_<>().initRosterList(this, 1, 1000, new MyOkhttpUtils_.QueryCheckerRosterListener() {
            @Override
            public void getChckerRosterData(Roster_ roster_) {
                refreshMainRosterUI(roster_);
            }
        });
    }

    /**
     * Listens for "refresh_main_ui.action" from other screens. It is registered in onCreate and
     * unregistered in onDestroy. A missing refresh_tag gives -1, which matches no case. Cases 1 to
     * 4 reload a single card, case 5 renews the token and reloads everything, case 6 rebuilds data
     * and UI, and case 7 only refreshes the drawer name.
     */
    private void initBroadCastReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //根据刷新标记更新对应界面
                int refreshTag = intent.getIntExtra("refresh_tag", -1);
                switch (refreshTag) {
                    //刷新票据
                    case 1:
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                initPiaojuData(1, 10);
                            }
                        });

                        break;
                    case 2:
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                initMessageData();

                            }
                        });
                        break;
                    case 3:
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                //如果是管理员 请求所有的员工
                                if (SharedPreferenceUtils.getIsAdminAndCaiWu(MainActivity.this)) {
                                    initRosterData();
                                } else {
                                    //如果是普通员工 浏览自己的考勤记录
                                    initNormalChecker();
                                }
                            }
                        });
                        break;

                    case 4:
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                initSalaryTableNetData(1, 10);
                            }
                        });
                        break;
                    case 5:
                        refreshToken(SharedPreferenceUtils.getToken(MainActivity.this));
                        break;
                    case 6:
                        Toast.makeText(context, "修改管理员成功 刷新页面", Toast.LENGTH_SHORT).show();
                        // After an admin change the user's button set can switch between eight and
                        // six labels, so btnList and the whole UI are rebuilt, not just reloaded.
                        initData();
                        initWorkerInfoData();
                        break;
                    case 7:
                        drawer_left_2_user_name.setText(SharedPreferenceUtils.getUserName(MainActivity.this));
                        break;
                }

            }
        };
        registerReceiver(receiver, new IntentFilter("refresh_main_ui.action"));
    }


    /**
     * Loads the current enterprise's details for the drawer. An empty address marks the nature
     * label with red pending text; otherwise the add-new-company entry is shown. The address is
     * kept in companyInfoDataAddress, which decides where the company-info click leads.
     */
    private void initCompanyInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                no_net.setVisibility(View.GONE);
                QueryMyCompanyInfo queryCompanyInfo_ = new MyOkhttpUtils_<QueryMyCompanyInfo>().getGsonClass(response, QueryMyCompanyInfo.class);
                if (queryCompanyInfo_ == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryCompanyInfo_.getCode() == 0) {
                            CompanyDetailInfo_ companyInfoData = queryCompanyInfo_.getData();
                            if (companyInfoData == null) {
                                Toast.makeText(MainActivity.this, "未查询到公司信息", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Stored for onClick, where an admin with no address is sent to
                            // complete the company info instead of viewing it.
                            companyInfoDataAddress = companyInfoData.getEnterpriseAddress();


                            if (TextUtils.isEmpty(companyInfoDataAddress)) {
                                drawer_left_2_tax_num.setText("待完善");
                                drawer_left_2_tax_num.setTextColor(Color.parseColor("#E74B47"));
                            } else {
                                drawer_left_2_add_new_company.setVisibility(View.VISIBLE);
                            }

                            drawer_left_2_company_name.setText(companyInfoData.getCompany());


                        } else {
                            Toast.makeText(MainActivity.this, "查询公司信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 花名册网络请求数据
     */
    private void initRosterData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/usermanager/employee/getEnterpriseEmployee", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);
                if (roster_ == null) {
                    return;
                }
                if (roster_.getCode() == 0) {
                    //刷新UI
                    refreshMainRosterUI(roster_);
                } else {
                    Log.d(TAG, "请求数据失败: " + roster_.getMsg());
                }
            }
        });
    }

    /**
     * Called from network callback threads, so the adapter update is posted to the UI thread. The
     * roster list replaces the grid's roster data.
     */
    private void refreshMainRosterUI(Roster_ roster_) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                no_net.setVisibility(View.GONE);
                main_2_staggeredGridAdapter.setRosterWorkerInfoList(roster_.getData().getList());
            }
        });
    }

    /**
     * Central click handler for the drawer and the popups; views not bound to this listener never
     * reach it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.drawer_left_2_company_info:
                //为管理员则 进入公司信息
                if (SharedPreferenceUtils.getIsAdminAndCaiWu(this)) {
                    if (TextUtils.isEmpty(companyInfoDataAddress)) {
                        Intent intent = new Intent(this, CompleteCompanyInfoActivity.class);
                        intent.putExtra("noCompanyMessage", true);
                        ActivityUtils.startActivityWithIntent(intent, this);
                    } else {
                        Intent intent = new Intent(this, CompanyInfoActivity.class);
                        ActivityUtils.startActivityForResult(this, intent, 200);
                    }
                } else {
                    //普通员工进入公司信息
                    ActivityUtils.startActivity(this, CompanyInfoActivity.class);
                }
                break;

            case R.id.drawer_left_2_add_new_company:
                Intent intent3 = new Intent(this, CompleteCompanyInfoActivity.class);
                ActivityUtils.startActivityForResult(this, intent3, 200);
                break;

            // The drawer entry only gets this listener when initCompanyList found more than one
            // enterprise. showSwitchCompanyWindow still returns on a null or empty list.
            case R.id.drawer_left_2_switch_company:
                showSwitchCompanyWindow(companyDetailInfoS);
                break;
            case R.id.drawer_left_2_join_company:
                showJoinCompanyPop();
                break;
            case R.id.drawer_left_2_worker_info_btn: {
                Intent intent = new Intent(this, AddWorkerByHandActivity.class);
                intent.putExtra("isUser", true);
                ActivityUtils.startActivityWithIntent(intent, this);
            }
            break;
            // DrawerLeftActivity selects its page from "position": 2 here and 0 for the roster
            // button.
            case R.id.m_d_manage_salary:
                Intent intent1 = new Intent(this, DrawerLeftActivity.class);
                intent1.putExtra("position", 2);
                ActivityUtils.startActivityWithIntent(intent1, this);
                break;
            case R.id.m_d_entry_paper_identify:
                ActivityUtils.startActivity(this, InputCertifyActivity.class);
                break;
            case R.id.drawer_left_2_record:
                Intent message_record_intent = new Intent(this, MessageRecordActivity.class);
                ActivityUtils.startActivityWithIntent(message_record_intent, this);
                break;
            case R.id.drawer_left_2_set:
                ActivityUtils.startActivity(this, AccountingSetActivity.class);
                break;
            case R.id.m_d_roster: {
                Intent intent2 = new Intent(this, DrawerLeftActivity.class);
                intent2.putExtra("position", 0);
                ActivityUtils.startActivityWithIntent(intent2, this);
            }
            break;
            case R.id.m_d_top_company: {
                ActivityUtils.startActivity(this, CompanyInfoActivity.class);
            }
            break;
            case R.id.m_d_user_bg:
                ActivityUtils.startActivity(this, UserInfoActivity.class);
                break;
            case R.id.m_d_apply:
                ActivityUtils.startActivity(this, BaoXiaoActivity.class);
                break;

            case R.id.drawer_left_2_logout:
                logoutDialog = PopWindowUtils.showSureDialog(this, "是否退出账号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cache is cleared before the screen finishes and the login screen
                        // starts, so the login screen does not see the old session.
                        SharedPreferenceUtils.logoutCache(MainActivity.this);
                        MainActivity.this.finish();
                        ActivityUtils.startActivity(MainActivity.this, LoginActivity.class);
                    }
                });
                break;
            case R.id.drawer_left_2_deal_center:
                //交易中心
                ActivityUtils.startActivity(this, DealCenterActivity.class);
                break;

            // Opens a full-screen avatar popup loading the stored header image. Its button starts
            // the picture selector with request code 21, which onActivityResult matches to upload
            // the result.
            case R.id.drawer_left_2_user_img:
                InterceptTouchConstrainLayout bigHeadView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.big_head_img);
                bigHeadView.findViewById(R.id.big_head_img_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissPopWindow(bigHeadImgWindow);
                    }
                });
                big_head_img_btn = bigHeadView.findViewById(R.id.big_head_img_btn);
                big_head_img_view = bigHeadView.findViewById(R.id.big_head_img_view);
                if (TextUtils.isEmpty(userName)) {
                    userName = SharedPreferenceUtils.getUserName(this);
                }
                //设置用户头像
                GlideUtils_.setImage(SharedPreferenceUtils.getHeaderImg(this), big_head_img_view, userName, this);

                big_head_img_view.setTextSize(R.dimen.x100);
                big_head_img_view.setCornerRadius(0);
                big_head_img_btn.setOnClickListener(this);
                bigHeadImgWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, bigHeadView);
                bigHeadView.setPopWindow(bigHeadImgWindow);

                break;
            case R.id.big_head_img_btn:
                PictureSelector.create(MainActivity.this, 21).selectPicture(true, 350, 350, 1, 1);
                break;


            case R.id.tips_roster_sure:
                if (rosterTipsDialog != null) {
                    rosterTipsDialog.dismiss();
                }
                break;

            case R.id.main_drawer_left_btn:
                main_drawerLayout.openDrawer(Gravity.LEFT);
                break;
            // Both guide buttons hide the first-run overlay and save the flag; the join button
            // also opens the drawer.
            case R.id.tiyan_try:
            case R.id.tiyan_join_company:
                if (view.getId() == R.id.tiyan_join_company) {
                    main_drawerLayout.openDrawer(Gravity.LEFT);
                }
                tianyan_group.setVisibility(View.GONE);
                SharedPreferenceUtils.saveIsNotFisrtComein(this, true);
                break;
            case R.id.main_2_top:
                main_2_refresh.setRefreshing(true);
                break;
            default:
                break;


        }

    }

    /**
     * Full-screen join-company search. Input is limited by TextViewUtils_'s filter and 18
     * characters, and every change of two or more characters starts a name search. The popup's
     * list and queryCompanyInfo_ are filled from the same response, so a clicked position maps to
     * that result's company id.
     */
    private void showJoinCompanyPop() {

        if (companyNameList == null) {
            companyNameList = new ArrayList<>();
        } else {
            companyNameList.clear();
        }


        InterceptTouchConstrainLayout joinc_view = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.join_company);

        EditText joinc_search = joinc_view.findViewById(R.id.joinc_search);
        joinc_search.setFilters(new InputFilter[]{TextViewUtils_.getChineseInputFilter(), new InputFilter.LengthFilter(18)});

        joinc_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //长度大于或等于2时 开始搜索
                if (s.length() >= 2) {
                    getCompanyNameFromNet(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        RecyclerView pop_joinc_recycler = joinc_view.findViewById(R.id.pop_joinc_recycler);
        joincAdapter = new RecyclerAdapter(companyNameList, 30);
        joincAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                companyId = queryCompanyInfo_.getData().get(position).getId();
                //填写基本信息后申请加入
                Intent intent = new Intent(MainActivity.this, AddWorkerByHandActivity.class);
                intent.putExtra("isJoin", true);
                intent.putExtra("enterpriseId", companyId);
                // The join form is opened with request 0. When it returns result code 1,
                // onActivityResult calls startJoinCompany with the companyId stored here.
                ActivityUtils.startActivityForResult(MainActivity.this, intent, 0);
                PopWindowUtils.dismissPopWindow(joinc_pop);
            }
        });
        pop_joinc_recycler.setAdapter(joincAdapter);

        joinc_pop = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, joinc_view);
        joinc_view.setPopWindow(joinc_pop);
    }

    private AlertDialog logoutDialog;
    private String jobTime;
    /**
     * Filled by initCompanyInfo; it stays null, and counts as empty, until that request answers.
     */
    private String companyInfoDataAddress;
    private AlertDialog addNewCompanyPayDialog;
    private PopupWindow joinCompanyDialog;


    private AlertDialog waitDialog;

    /**
     * Informational dialog shown after a successful join application; its only button dismisses
     * it.
     */
    private void showWaitDialog() {
        View pop_img_view = PopWindowUtils.inflatePopView(this, R.layout.pop_img_view);
        pop_img_view.findViewById(R.id.pop_img_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissAlertDialog(waitDialog);
            }
        });
        waitDialog = PopWindowUtils.createDialog(this, pop_img_view);
    }


    /**
     * 公司加入网络请求
     */
    private void startJoinCompany(String id) {
        // Submits the join application for enterprise id. The body is read on the callback thread
        // and parsed on the UI thread. A null Gson result, which is what Gson returns for an empty
        // body, shows the failure toast.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseId", id);
        MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/usermanager/user-service/v1/applyJoinEnterprise", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = MyOkhttpUtils_.getResponseJsonString(response);
                Log.d(TAG, "onResponse: " + string);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JoinCompany_ joinCompany_ = new Gson().fromJson(string, JoinCompany_.class);
                        if (joinCompany_ == null) {
                            Toast.makeText(MainActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        if (joinCompany_.getCode() == 0) {
                            showWaitDialog();
                        } else {
                            Toast.makeText(MainActivity.this, "加入失败:" + joinCompany_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Searches enterprises by name. A null result or null data leaves the previous names on
     * screen. Responses may return out of order, and the last one to arrive wins.
     */
    private void getCompanyNameFromNet(String companyName) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("enterpriseName", companyName);
        MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfo", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryCompanyInfo_ result = new MyOkhttpUtils_<QueryCompanyInfo_>().getGsonClass(response, QueryCompanyInfo_.class);
                if (result == null || result.getData() == null) {
                    return;
                }
                List<CompanyDetailInfo_> companyInfoData = result.getData();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result object and the name list are replaced together on the UI
                        // thread, so positions clicked in the popup index the same response.
                        queryCompanyInfo_ = result;

                        companyNameList.clear();
                        for (int i = 0; i < companyInfoData.size(); i++) {
                            companyNameList.add(companyInfoData.get(i).getCompany());
                        }
                        joincAdapter.notifyDataSetChanged();


                    }
                });
            }
        });
    }


    /**
     * Lists the user's enterprises in a popup with a hint showing the total, the count with nature
     * "1" and the count with nature "2". For example, four companies with natures 1, 1, 2 and 3
     * give 4, 2 and 1; the nature-3 company counts only in the total.
     */
    private void showSwitchCompanyWindow(List<CompanyDetailInfo_> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        InterceptTouchConstrainLayout popView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.choose_join_company);
        EditText choose_join_company_edit = popView.findViewById(R.id.choose_join_company_edit);

        popView.findViewById(R.id.choose_join_company_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopWindow(choose_company_popWindow);
            }
        });

        RecyclerView choose_join_company_recycler = popView.findViewById(R.id.choose_join_company_recycler);

        // The popup works on its own copy; initCompanyList clears this copy when it reloads, not
        // companyDetailInfoS.
        dataCompanyDetailInfo_ = new ArrayList<>();
        dataCompanyDetailInfo_.addAll(data);


        int xiaoguimo = 0;
        int yiban = 0;
        for (int i = 0; i < dataCompanyDetailInfo_.size(); i++) {
            if (dataCompanyDetailInfo_.get(i).getCompanyNature().equals("1")) {
                xiaoguimo++;
            } else if (dataCompanyDetailInfo_.get(i).getCompanyNature().equals("2")) {
                yiban++;
            }
        }

        choose_join_company_edit.setHint("计" + dataCompanyDetailInfo_.size() + "家，其中小规模" + xiaoguimo + "家，一般企业" + yiban + "家");
        RecyclerAdapter adapter = new RecyclerAdapter(dataCompanyDetailInfo_, 38);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CompanyDetailInfo_ companyDetailInfo_ = dataCompanyDetailInfo_.get(position);
                //如果点击的公司是已加入的公司,则直接返回
                if (companyDetailInfo_.getId().equals(SharedPreferenceUtils.getEnterpriseId(MainActivity.this))) {
                    PopWindowUtils.dismissPopWindow(choose_company_popWindow);
                    return;
                }
                refreshTokenAndCompany(SharedPreferenceUtils.getToken(MainActivity.this), companyDetailInfo_);

            }
        });
        choose_join_company_recycler.setAdapter(adapter);

        choose_company_popWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, popView);
        popView.setPopWindow(choose_company_popWindow);
    }

    /**
     * Posts the stored enterprise and user with the current token. On code 0 it saves the new
     * token and re-runs initWorkerInfoData, which rebuilds the whole screen. Any other outcome
     * just stops the spinner. The null guard covers receiver case 5, which can arrive before
     * initUI2 has assigned main_2_refresh.
     */
    private void refreshToken(String token) {
        Map<String, String> refreshTokenMap = new HashMap<>();
        refreshTokenMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        refreshTokenMap.put("userId", SharedPreferenceUtils.getUserId(this));
        MyOkhttpUtils_.startBodyPost(this, token, refreshTokenMap, "https://api.bookkeeping.example/usermanager/login/flashToken", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                RefreshToken_ refreshToken_ = new MyOkhttpUtils_<RefreshToken_>().getGsonClass(response, RefreshToken_.class);
                if (refreshToken_ != null && refreshToken_.getCode() == 0) {
                    SharedPreferenceUtils.saveToken(MainActivity.this, refreshToken_.getData().getToken());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initWorkerInfoData();
                            main_2_refresh.setRefreshing(false);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (main_2_refresh != null) {
                                main_2_refresh.setRefreshing(false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests a token for the chosen enterprise. On success it saves the token, company name,
     * enterprise id and nature, then restarts this activity by relaunching its own intent without
     * animation and finishing the current instance. The nature must be a numeric string for
     * parseInt. On failure the popup stays open.
     */
    private void refreshTokenAndCompany(String token, final CompanyDetailInfo_ companyDetailInfo_) {
        Log.d(TAG, "缓存中获取token");

        Map<String, String> refreshTokenMap = new HashMap<>();
        refreshTokenMap.put("enterpriseId", companyDetailInfo_.getId());
        refreshTokenMap.put("userId", SharedPreferenceUtils.getUserId(this));
        MyOkhttpUtils_.startBodyPost(this, token, refreshTokenMap, "https://api.bookkeeping.example/usermanager/login/flashToken", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                RefreshToken_ refreshToken_ = new MyOkhttpUtils_<RefreshToken_>().getGsonClass(response, RefreshToken_.class);
                if (refreshToken_ != null && refreshToken_.getCode() == 0) {

                    SharedPreferenceUtils.saveToken(MainActivity.this, refreshToken_.getData().getToken());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            SharedPreferenceUtils.saveCompanyName(MainActivity.this, companyDetailInfo_.getCompany());
                            SharedPreferenceUtils.saveEnterpriseId(MainActivity.this, companyDetailInfo_.getId() + "");
                            SharedPreferenceUtils.saveCompanyNature(MainActivity.this, Integer.parseInt(companyDetailInfo_.getCompanyNature()));

                            Log.d(TAG, "缓存token已更新");
                            Intent intent = MainActivity.this.getIntent();
                            intent.putExtra("companyName", companyDetailInfo_.getCompany());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            ActivityUtils.startActivityWithIntent(intent, MainActivity.this);
                            PopWindowUtils.dismissPopWindow(choose_company_popWindow);
                            MainActivity.this.finish();
                        }
                    });
                }
            }
        });

    }


    /**
     * 初始化公司列表
     */
    private void initCompanyList() {
        // Loads all the user's enterprises. The switch entry is shown and bound only for more than
        // one; for example, one company hides it. The list is stored in companyDetailInfoS for the
        // switch popup.
        Map<String, String> companyListMap = new HashMap<>();
        companyListMap.put("userId", SharedPreferenceUtils.getUserId(this));
        MyOkhttpUtils_.startBodyPost(this, companyListMap, "https://api.bookkeeping.example/usermanager/admin-service/getEnterpriseList", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                QueryCompanyInfo_ queryCompanyInfo_ = (QueryCompanyInfo_) new MyOkhttpUtils_<QueryCompanyInfo_>().getGsonClass(response, QueryCompanyInfo_.class);
                if (queryCompanyInfo_ == null) {
                    return;
                }
                if (dataCompanyDetailInfo_ != null) {
                    dataCompanyDetailInfo_.clear();
                }
                final QueryCompanyInfo_ finalQueryCompanyInfo_ = queryCompanyInfo_;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        companyDetailInfoS = finalQueryCompanyInfo_.getData();
                        Log.d(TAG, "company num is: " + companyDetailInfoS.size());
                        //多家企业 可点击切换,少于等于一家则不显示切换
                        if (companyDetailInfoS.size() > 1) {
                            drawer_left_2_switch_company.setOnClickListener(MainActivity.this);

                            drawer_left_2_switch_company.getVisibility();
                            drawer_left_2_switch_company_g.setVisibility(View.VISIBLE);
                        } else {
                            drawer_left_2_switch_company_g.setVisibility(View.GONE);
                        }

                        main_drawerLayout.requestLayout();
                    }
                });
            }
        });
    }


    /**
     * Back press closes things in order: the switch popup, the avatar popup, any InvoiceFragment
     * popup, then the open drawer, with a true return from a dismiss ending handling there.
     * Otherwise the first press shows a toast and opens a 2000 ms window, and a second press
     * inside it calls finishAffinity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PopWindowUtils.dismissPopWindow(choose_company_popWindow)) {
                return true;
            }
            if (PopWindowUtils.dismissPopWindow(bigHeadImgWindow)) {
                return true;
            }

            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof InvoiceFragment) {
                    if (((InvoiceFragment) fragmentList.get(i)).dismissPopWindow()) {
                        return true;
                    }
                }
            }

            if (main_drawerLayout != null && main_drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                main_drawerLayout.closeDrawers();
                return true;
            }


            if (!isFirstDown) {
                isFirstDown = true;
                Toast.makeText(this, "再次点击返回，退出App", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(1, 2000);
                return true;
            } else {
                finishAffinity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    /**
     * Attached to the card recycler and the drawer layout. The origin is recorded on the first
     * ACTION_MOVE, because ACTION_DOWN is not handled; a touch at raw x or y exactly 0 is treated
     * as unset and re-recorded. It returns false, so the views still scroll and drag normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            if (down_x == 0 || down_y == 0) {
                down_x = event.getRawX();
                down_y = event.getRawY();
                // While the button strip is visible (single-column mode), the drawer is locked
                // closed, so a right swipe collapses the grid instead of opening the drawer.
                if (main_2_linear_recycler_btn.getVisibility() == View.VISIBLE) {
                    main_drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }

            float move_y = event.getRawY();
            float move_x = event.getRawX();

            distance_x = (int) Math.abs(move_x - down_x);
            distance_y = (int) Math.abs(move_y - down_y);

            // A left swipe must be more horizontal than vertical by over 50 px, with the drawer
            // closed, and longer than screen_width times movePercent. On 1080 px, dx 300 and dy 40
            // give 260 > 50 and 300 > 248.4, so the pager opens. The origin then moves to the
            // current point.
            if (move_x < down_x && (distance_x - distance_y) > 50 && !main_drawerLayout.isDrawerOpen(Gravity.LEFT)) {

                if (distance_x > screen_width * movePercent) {
                    down_x = move_x;
                    down_y = move_y;
                    isShowViewpager = true;
                    ActivityUtils.startActivity(this, MainViewPagerActivity.class);
                }
            } else if (move_x > down_x && (distance_x - distance_y) > 50 && main_2_linear_recycler_btn.getVisibility() == View.VISIBLE) {

                // A long enough right swipe in single-column mode hides the buttons and returns
                // the grid to two columns with normal item heights.
                if (distance_x > screen_width * movePercent) {
                    main_2_linear_recycler_btn.setVisibility(View.GONE);
                    main_2_staggeredGridAdapter.setChangeItemHeight(false);
                    staggeredGridLayoutManager.setSpanCount(2);
                    main_2_staggeredGridAdapter.notifyDataSetChanged();
                }
            }
        }
        // Clears the origin for the next gesture and unlocks the drawer only when the grid is back
        // in two-column mode.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            down_x = 0f;
            down_y = 0f;
            if (main_2_linear_recycler_btn.getVisibility() == View.GONE) {
                main_drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }


        }

        return false;
    }


    /**
     * 初始化消息的网络请求(票据查验)
     */
    private void initMessageData() {
        Map<String, String> queryMessageMap = new HashMap<>();
        queryMessageMap.put("userId", SharedPreferenceUtils.getUserId(this));
        queryMessageMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        queryMessageMap.put("pageSize", "1000");
        queryMessageMap.put("pageNum", "1");
        MyOkhttpUtils_.start_body(this, queryMessageMap, "https://api.bookkeeping.example/voucher/workbenchService/v1/workFlowList", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BillCheckList_ billCheckList_ = new MyOkhttpUtils_<BillCheckList_>().getGsonClass(response, BillCheckList_.class);

                if (billCheckList_ == null) {
                    Log.d(TAG, "billCheckList_ is null ");
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (billCheckList_.getCode() == 0) {

                            BillCheck_ data = billCheckList_.getData();
                            if (data == null) {
                                return;
                            }
                            List<BillCheckDetail_> list = data.getList();
                            main_2_staggeredGridAdapter.setMessages_list(list);


                        }

                    }
                });

            }
        });
    }


    /**
     * 初始化票据网络数据
     */
    private void initPiaojuData(int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        MyOkhttpUtils_.start_body(this, map, "https://api.bookkeeping.example/voucher/bill/v1/queryBillList", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final QueryBillList_ queryBillList_ = new MyOkhttpUtils_<QueryBillList_>().getGsonClass(response, QueryBillList_.class);
                if (queryBillList_ == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (queryBillList_ == null || queryBillList_.getCode() != 0) {
                            return;
                        }


                        if (queryBillList_.getData() != null) {
                            Log.d(TAG, "票据数量:" + queryBillList_.getData().getList().size());
                            main_2_staggeredGridAdapter.setBillList(queryBillList_.getData().getList());
                        }
                    }
                });
            }
        });
    }


    /**
     * 初始化工资的网络数据
     */

    private void initSalaryData() {
        Map<String, String> salaryMap = new HashMap<>();
        salaryMap.put("pageSize", "100");
        salaryMap.put("pageNum", "1");
        salaryMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        salaryMap.put("userId", SharedPreferenceUtils.getUserId(this));

        MyOkhttpUtils_.start_body(MainActivity.this, salaryMap, "https://api.bookkeeping.example/manager/salaryservice-employee/initial/list", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final SalaryInitWorkerList_ salaryListData_ = new MyOkhttpUtils_<SalaryInitWorkerList_>().getGsonClass(response, SalaryInitWorkerList_.class);
                if (salaryListData_ == null || salaryListData_.getData() == null || salaryListData_.getData().getDataList() == null) {
                    return;
                }


                List<SalaryInitWorkerList_.DataBean.DataListBean> data = salaryListData_.getData().getDataList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "员工数据" + data.size());
                        if (salaryListData_.getCode() == 0) {
                            if (data != null) {
                                main_2_staggeredGridAdapter.setSalaryItem_Data(data);
                            } else {
                                main_2_staggeredGridAdapter.noSalaryData();
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads the unsubmitted salary table with empty month and batch filters. A successful response
     * with no rows falls back to initSalaryData's employee list; otherwise a total row is
     * prepended and the list goes to the adapter. A null parse is checked on the UI thread.
     */
    private void initSalaryTableNetData(int salaryPageNum, int salaryPageSize) {
        Log.d(TAG, "主页面刷新工资");
        Map<String, String> salaryDetailMap = new HashMap<>();
        salaryDetailMap.put("pageNum", salaryPageNum + "");
        salaryDetailMap.put("pageSize", salaryPageSize + "");
        salaryDetailMap.put("month", "");
        salaryDetailMap.put("batch", "");
        salaryDetailMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));

        MyOkhttpUtils_.start_body(this, salaryDetailMap, "https://api.bookkeeping.example/manager/salaryservice/findEmployeeSalary-nosubmmit", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final QuerySalary_ salaryDetailItem_ = new MyOkhttpUtils_<QuerySalary_>().getGsonClass(response, QuerySalary_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (salaryDetailItem_ == null) {
                            return;
                        }

                        QuerySalary_.QuerySalaryData data = salaryDetailItem_.getData();

                        if (salaryDetailItem_.getCode() == 0) {
                            if (data == null ||
                                    data.getSalaryEndList() == null ||
                                    data.getSalaryEndList().getList() == null ||
                                    data.getSalaryEndList().getList().size() == 0) {
                                Log.d(TAG, "主页面刷新工资员工列表");
                                //没有工资表数据时 请求员工列表
                                initSalaryData();
                            } else {
                                Log.d(TAG, "主页面刷新工资表格");
                                List<QuerySalary_.QuerySalaryDataItem> salaryDataItemList = data.getSalaryEndList().getList();

                                QuerySalary_.Comprehensive_ comprehensive = data.getComprehensive();
                                addSalaryTotalData(salaryDataItemList, comprehensive);

                                main_2_staggeredGridAdapter.setSalaryDetailList(salaryDataItemList);
                            }
                        }
                    }
                });

            }
        });


    }

    /**
     * 主页面添加工资合计数据
     */
    private void addSalaryTotalData(List<QuerySalary_.QuerySalaryDataItem> salaryDetailList, QuerySalary_.Comprehensive_ comprehensive) {
        QuerySalary_.QuerySalaryDataItem totalItem = new QuerySalary_.QuerySalaryDataItem();
        totalItem.setNickName("合计");
        totalItem.setPosition("--");
        totalItem.setNetSalary(comprehensive.getNetSalary());
        totalItem.setDeSalary(comprehensive.getDeSalary());
        totalItem.setAcheBouns(comprehensive.getAcheBouns());
        totalItem.setBouns(comprehensive.getBouns());

        totalItem.setBouns(comprehensive.getBouns());
        totalItem.setEndBonus(comprehensive.getEndBonus());
        totalItem.setOtherSubsidy(comprehensive.getOtherSubsidy());
        totalItem.setCompensation(comprehensive.getCompensation());
        totalItem.setManpower(comprehensive.getManpower());
        totalItem.setIncomeTax(comprehensive.getIncomeTax());
        totalItem.setInsuranceCompanySum(comprehensive.getInsuranceCompanySum());
        totalItem.setInsurancePersonSum(comprehensive.getInsurancePersonSum());
        totalItem.setFine(comprehensive.getFine());
        totalItem.setSubsidy(comprehensive.getSubsidy());
        totalItem.setProvidentCompanyPay(comprehensive.getProvidentCompanyPay());
        totalItem.setProvidentPersonPay(comprehensive.getProvidentPersonPay());


        salaryDetailList.add(0, totalItem);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 21 is the avatar picker. The chosen file is uploaded with the user id. On code 0
        // the new URL is saved, both avatar views reload, and the placeholder hides.
        if (requestCode == 21) {
            Log.d(TAG, "onActivityResult: ");
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");

                String path = pictureBean.getPath();
                File file = new File(path);

                Log.d(TAG, "path:" + path + "file:" + file.length());
                MyOkhttpUtils_.upLoadHeadImg(this, "https://api.bookkeeping.example/usermanager/user-service/v2/uploadHeadPortrait", file, SharedPreferenceUtils.getUserId(this), new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "上传头像失败,请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        HeaderImg_ headerImg_ = new MyOkhttpUtils_<HeaderImg_>().getGsonClass(response, HeaderImg_.class);
                        if (headerImg_ == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (headerImg_.getCode() == 0) {
                                    SharedPreferenceUtils.saveHeaderImg(MainActivity.this, headerImg_.getData().getHeadUrl());
                                    //设置用户头像
                                    GlideUtils_.setImage(headerImg_.getData().getHeadUrl(), drawer_left_2_user_img, SharedPreferenceUtils.getUserName(MainActivity.this), MainActivity.this);
                                    GlideUtils_.setImage(headerImg_.getData().getHeadUrl(), big_head_img_view, SharedPreferenceUtils.getUserName(MainActivity.this), MainActivity.this);

                                    drawer_left_2_user_img_t.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                });

            }
        }

        // The following checks test only resultCode, whatever the request. A 201 from the company
        // screens updates the drawer name. A non-empty address also replaces the red pending text
        // with the grey nature abbreviation, using -1 if no nature extra was sent.
        if (resultCode == 201) {
            drawer_left_2_company_name.setText(data.getStringExtra("companyName"));

            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                drawer_left_2_tax_num.setText(DataTagUtils_.getCompanyNatureAbbreviation(data.getIntExtra("companyNature", -1)));
                drawer_left_2_tax_num.setTextColor(Color.parseColor("#999999"));
            }

        }

        // Result 1 comes back from the join form opened in showJoinCompanyPop; companyId was
        // stored when the search result was clicked.
        if (resultCode == 1) {
            startJoinCompany(companyId);
        }

        if (resultCode == 10) {
            Intent intent = new Intent(this, Main2ListVerticalActivity.class);
            intent.putExtra("position", 1);
            ActivityUtils.startActivityWithIntent(intent, this);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. shutdown lets already queued tasks finish but
        // accepts no new ones.
        unregisterReceiver(receiver);
        if (executor != null) {
            executor.shutdown();
        }
    }

}
