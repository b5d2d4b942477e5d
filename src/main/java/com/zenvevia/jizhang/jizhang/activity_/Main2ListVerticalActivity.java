/*
 * Shows one full-screen page, chosen by the "position" extra, inside a vertical pager, and reloads
 * that page when a child activity returns. onCreate wires the touch-intercepting container first.
 * initData then reads the intent and builds a list of at most one fragment, and initUI hands that
 * list to the pager. The three init*Data methods post JSON requests for bills, roster entries and
 * workflow messages, and push the parsed results into the staggered-grid adapter on the UI thread;
 * initNetData queues those requests on one worker thread. onActivityResult finds the bill or
 * roster fragment in the list by its type and tells it to reload.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.Main_2_StaggeredGridAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheck_;
import com.zenvevia.jizhang.jizhang.bean_.QueryBillList_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.frame_.MessageFragment;
import com.zenvevia.jizhang.jizhang.frame_.PiaoJuFragment;
import com.zenvevia.jizhang.jizhang.frame_.RosterFragment;
import com.zenvevia.jizhang.jizhang.frame_.SalaryManagerFragment;
import com.zenvevia.jizhang.jizhang.frame_.TaxFragment;
import com.zenvevia.jizhang.jizhang.listener_.ScrollToRosterListener;
import com.zenvevia.jizhang.jizhang.listener_.SendMessageListener;
import com.zenvevia.jizhang.jizhang.pagerAdapter.Main_2_fragmentAdapter;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalViewPager;
import com.zenvevia.jizhang.jizhang.wtt.ClockFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class Main2ListVerticalActivity extends BaseActivity {
    private String TAG = "jyl_Main_2_LinearFragment";
    /**
     * Pages shown by the pager; it holds at most one fragment, and onActivityResult and the
     * roster-scroll listener search it by type.
     */
    private List<Fragment> fragmentList;
    private VerticalViewPager fragment_2_linear_recycler_card;
    private int screenWidth;
    private int maxWidth;
    private float down_x;
    private float down_y;
    private boolean isAdmin;
    private boolean isCopy;
    private String copy;
    /**
     * Page index read from the "position" extra, 0 by default; values 0 to 5 each select one
     * fragment, and any other value leaves the pager empty.
     */
    private int position;
    private String pdf_filePath;
    private InterceptTouchConstrainLayout view;
    /**
     * Admins get all five labels; other users get the first four, without the last one.
     */
    private String[] btn_names = new String[]{"消息", "票夹", "花名册", "工资", "财税"};
    private String[] btnNotAdminStrings = new String[]{"消息", "票夹", "花名册", "工资"};
    private List<String> btnList;
    private View decorView;
    private int last_x;
    private Main_2_StaggeredGridAdapter main_2_staggeredGridAdapter;
    private boolean canChangeCurrentItem;
    private PiaoJuFragment piaoJuFragment;
    private Main_2_fragmentAdapter fragmentAdapter;

    /**
     * Result codes checked in onActivityResult; both 1 and 3 make the roster page reload.
     */
    public static final int piaoju_positoin = 1;
    public static final int delete_worker_join_company_3 = 3;

    /**
     * Type value that MainViewPagerActivity passes to RecyclerAdapter along with its labels.
     */
    public static final int Main_2_LinearFragment_btn_37 = 37;
    /**
     * Result code, value 10, that makes onActivityResult bump the bill fragment's uploadNums and
     * reload it.
     */
    public static final int PiaojuFragment_refresh_0 = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2_list_vertical);
        // The container is found and given this activity before initData, because
        // SalaryManagerFragment and ClockFragment receive it in their constructors.
        view = findViewById(R.id.fragment_main_2_linear_container);
        view.setActivity(this);
        // initData must run before initUI, since initUI builds the pager adapter from the
        // fragmentList that initData fills.
        initData();
        initUI();


    }



    private void initNetData() {
        // The single worker thread runs the queued tasks one after another in submission order;
        // each task only starts its request, and the results arrive through the Callback passed to
        // MyOkhttpUtils_.start_body.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        //获取票据
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                initPiaojuData(1, 10);
            }
        });
        //获取消息
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                initMessageData();
            }
        });
        executorService.execute(new Runnable() {
            @Override
            public void run() {

            }
        });
        //获取花名册
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                initRosterData();
            }
        });


    }


    /**
     * Requests one page of bills for the stored user and enterprise (initNetData asks for pageNum
     * 1 with pageSize 10) and hands the list to the grid adapter. A null parse result stops on the
     * callback thread. The adapter is updated only when code is 0 and data is present; a network
     * failure is only logged.
     */
    private void initPiaojuData(int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(this));
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(Main2ListVerticalActivity.this));

        MyOkhttpUtils_.start_body(Main2ListVerticalActivity.this, map, "https://api.ledger.example/voucher/bill/v1/queryBillList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryBillList_ queryBillList_ = new MyOkhttpUtils_<QueryBillList_>().getGsonClass(response, QueryBillList_.class);
                if (queryBillList_ == null) {
                    return;
                }
                // onResponse may run off the main thread, so the adapter is touched only inside
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (queryBillList_ != null && queryBillList_.getCode() == 0) {
                            if (queryBillList_.getData() != null) {

                                Log.d(TAG, "票据数量:" + queryBillList_.getData().getList().size());
                                // 设置票据图片
                                main_2_staggeredGridAdapter.setBillList(queryBillList_.getData().getList());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches up to 110 employee records for the month from DateUtils_.getYearAndMonth, with
     * departmentId and name sent as empty strings. Unlike the bill request, the code is checked on
     * the callback thread: a nonzero code is logged with the server message, and only a successful
     * list is posted to the adapter on the UI thread.
     */
    private void initRosterData() {
        final Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "110");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(Main2ListVerticalActivity.this));

        MyOkhttpUtils_.start_body(Main2ListVerticalActivity.this, map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);
                if (roster_ == null) {
                    return;
                }
                if (roster_.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            main_2_staggeredGridAdapter.setRosterWorkerInfoList(roster_.getData().getList());
                        }
                    });

                } else {
                    Log.d(TAG, "请求数据失败: " + roster_.getMsg());
                }


            }
        });

    }

    /**
     * Loads the first ten workflow messages for the stored user and enterprise. A network failure
     * or a nonzero code shows the centred failure toast on the UI thread. A response that does not
     * parse is only logged, and a success with null data leaves the adapter unchanged.
     */
    private void initMessageData() {
        final Map<String, String> queryMessageMap = new HashMap<>();
        queryMessageMap.put("userId", SharedPreferenceUtils.getUserId(this));
        queryMessageMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        queryMessageMap.put("pageSize", "10");
        queryMessageMap.put("pageNum", "1");
        MyOkhttpUtils_.start_body(this, queryMessageMap, "https://api.ledger.example/voucher/workbenchService/v1/workFlowList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.CenterFailToast(Main2ListVerticalActivity.this);

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final BillCheckList_ billCheckList_ = new MyOkhttpUtils_<BillCheckList_>().getGsonClass(response, BillCheckList_.class);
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
                        } else {
                            PopWindowUtils.CenterFailToast(Main2ListVerticalActivity.this);
                        }
                    }
                });
            }
        });
    }


    /**
     * Reads the launch extras and admin flags, then builds the fragment list and the button
     * labels. The page at position 4 depends on getIsAdminAndCaiWu, while the label set depends on
     * getIsAdmin returning 1; these are separate preference reads.
     */
    private void initData() {
        isAdmin = SharedPreferenceUtils.getIsAdminAndCaiWu(this);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        pdf_filePath = intent.getStringExtra("pdf_filePath");
        isCopy = intent.getBooleanExtra("is_copy", false);
        copy = intent.getStringExtra("copy");
        Log.d(TAG, "main2ListVertical pdf_filePath:" + pdf_filePath);
        // Must follow the extras above, because the fragment choice reads position and the bill
        // page's listener later reads pdf_filePath, isCopy and copy.
        initFragmentWithout_clock_kaipiao_tool();
        //加入按钮的内容,便于后续的更新
        btnList = new ArrayList<>();

        //加入按钮的内容
        if (SharedPreferenceUtils.getIsAdmin(this) == 1) {
            for (int i = 0; i < btn_names.length; i++) {
                btnList.add(btn_names[i]);
            }
        } else {
            for (int i = 0; i < btnNotAdminStrings.length; i++) {
                btnList.add(btnNotAdminStrings[i]);
            }
        }
        //获取界面的宽度等
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //界面宽度

        screenWidth = dm.widthPixels;


    }

    /**
     * Adds the one fragment chosen by position: 0 messages, 1 bills, 2 roster, 3 salary, 4 tax for
     * admins or salary otherwise, 5 clock. Any other position adds nothing, so the pager has no
     * pages.
     */
    private void initFragmentWithout_clock_kaipiao_tool() {
        fragmentList = new ArrayList<>();
        if (position == 0) {
            // Moves the pager to the first RosterFragment in fragmentList if one is there;
            // otherwise the call has no effect.
            fragmentList.add(new MessageFragment(new ScrollToRosterListener() {
                @Override
                public void scroll() {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof RosterFragment) {
                            fragment_2_linear_recycler_card.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }));
        } else if (position == 1) {
            // When the bill fragment calls sendMessage, it gets the PDF path from the intent if
            // that path is non-empty, and startPostCopy runs with the copy extra when is_copy was
            // true. The listener reaches the fragment through the piaoJuFragment field, which is
            // assigned right after the constructor returns.
            piaoJuFragment = new PiaoJuFragment(Main2ListVerticalActivity.this, new SendMessageListener() {
                @Override
                public void sendMessage() {
                    if (!TextUtils.isEmpty(pdf_filePath)) {
                        piaoJuFragment.setPdf_file_path(pdf_filePath);
                    }
                    if (isCopy) {
                        piaoJuFragment.startPostCopy(copy);
                    }
                }
            });
            fragmentList.add(piaoJuFragment);
        } else if (position == 2) {
            fragmentList.add(new RosterFragment());
        } else if (position == 3) {
            if (isAdmin) {
                fragmentList.add(new SalaryManagerFragment(view));
            } else {
                fragmentList.add(new SalaryManagerFragment(view));
            }
        } else if (position == 4) {
            if (isAdmin) {
                fragmentList.add(new TaxFragment());
            } else {
                fragmentList.add(new SalaryManagerFragment(view));
            }
        } else if (position == 5) {
            fragmentList.add(new ClockFragment(view));
        }
    }


    /**
     * Binds the pager to fragmentList through Main_2_fragmentAdapter, using the activity's
     * fragment manager; setOffscreenPageLimit(1) keeps one neighbouring page attached on each
     * side.
     */
    private void initUI() {
        fragment_2_linear_recycler_card = findViewById(R.id.fragment_2_linear_recycler_card);
        fragment_2_linear_recycler_card.setOffscreenPageLimit(1);
        fragmentAdapter = new Main_2_fragmentAdapter(getSupportFragmentManager(), fragmentList);
        fragment_2_linear_recycler_card.setAdapter(fragmentAdapter);
        fragment_2_linear_recycler_card.setCanMove(true);
    }

    /**
     * Dispatches on resultCode only and ignores requestCode. Any child that returns 10 reloads the
     * bill page, and any that returns 1 or 3 reloads the roster page. Each branch acts on the
     * first matching fragment and does nothing if there is none; for example, result 3 while
     * position 0 is shown changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "得到回调");
        if (resultCode == PiaojuFragment_refresh_0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof PiaoJuFragment) {
                    PiaoJuFragment piaoJuFragment = (PiaoJuFragment) fragmentList.get(i);
                    piaoJuFragment.uploadNums++;
                    piaoJuFragment.refreshData();
                    break;
                }
            }



        }else if(resultCode == piaoju_positoin||resultCode==delete_worker_join_company_3){
            for(int i=0;i<fragmentList.size();i++){
                if(fragmentList.get(i) instanceof RosterFragment){
                    RosterFragment rosterFragment= (RosterFragment) fragmentList.get(i);
                    rosterFragment.refreshData();
                    break;
                }
            }
        }
    }


}
