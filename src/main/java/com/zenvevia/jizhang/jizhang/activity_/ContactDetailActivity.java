/*
 * Shows six account-detail categories as swipeable tabs and fills each tab from its own report
 * endpoint. onCreate first builds the tabs, pager and adapter, then queues six background tasks on
 * one single-thread executor. Each task posts the enterprise id, the current month and first-page
 * paging to one URL, parses the reply into InputDetail_, and on the main thread hands the list to
 * the matching setListN of the shared adapter. Tab styling follows the selected tab, and the
 * container's scroll flag follows the shown page.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.ContactDetailPageAdapter;
import com.zenvevia.jizhang.jizhang.bean_.InputDetail_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

public class ContactDetailActivity extends BaseActivity implements View.OnClickListener {
    private ContactDetailPageAdapter cd_adapter;

    private TabLayout contact_detail_tab;
    /**
     * Tab titles in page order; index i is filled by setList(i+1), e.g. index 1 (应付账款) gets its
     * rows from initNetData1 through setList2.
     */
    private String[] tab_string = {"应收账款", "应付账款", "预收账款", "预付账款","其他应收账款","其他应付账款"};
    /**
     * Root layout that receives this activity in initUI and whose scroll flag onPageSelected
     * toggles.
     */
    private InterceptTouchConstrainLayout contact_detail_container;
    private ViewPager cd_viewpager;
    public static final int ContactDetailActivity_yingshou_75 = 75;
    public static final int ContactDetailActivity_yingfu_76 = 76;
    public static final int ContactDetailActivity_yushou_77 = 77;
    public static final int ContactDetailActivity_yufu_78 = 78;

    public static final int ContactDetailActivity_qitayingshou_79 = 79;
    private String TAG = "jyl_ContactDetailActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        // initUI must run before the tasks are queued, because every response callback writes into
        // cd_adapter, which initUI creates.
        initUI();
        // One worker thread runs the six tasks below one after another, in the order they are
        // submitted.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.ledger.example/manager/report-pastdetails/accountsReceivable";//应收账款
                initNetData(url);
            }
        });

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.ledger.example/manager/report-pastdetails/accountsPayable";//应付账款
                initNetData1(url);
            }
        });

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.ledger.example/manager/report-pastdetails/advanceReceipts";//预收账款
                initNetData2(url);
            }
        });

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.ledger.example/manager/report-pastdetails/prepayment";//预付账款
                initNetData3(url);
            }
        });

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.ledger.example/manager/report-pastdetails/accountsReceivable-other";//其他应收账款
                initNetData4(url);
            }
        });
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.ledger.example/manager/report-pastdetails/accountsPayable-other";//其他应付账款
                initNetData5(url);
            }
        });
        // shutdown refuses new submissions but still runs the six queued tasks, so the worker
        // thread ends once they finish.
        executorService.shutdown();
    }

    /**
     * Requests the first category (tab 0). The other five initNetDataN methods repeat this body
     * and differ only in which setList method they feed.
     */
    private void initNetData(String url) {
        Map<String, String> queryCDMap = new HashMap<>();
        queryCDMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(ContactDetailActivity.this));
        // Current month formatted as year and month, e.g. a time in March gives a four-digit year
        // followed by -03, so only that month's entries are asked for.
        queryCDMap.put("month", DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM"));
        // Only page 1 with at most 100 rows is requested, so rows past the first 100 are not
        // loaded; the ints are joined with an empty string because the map holds strings.
        queryCDMap.put("pageSize", 100 + "");
        queryCDMap.put("pageNum", 1 + "");
        MyOkhttpUtils_.startBodyPost(ContactDetailActivity.this, queryCDMap, url, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // Parses the body into InputDetail_ on whichever thread delivers the response.
                InputDetail_ inputDetail_ = new MyOkhttpUtils_<InputDetail_>().getGsonClass(response, InputDetail_.class);
                // The adapter update is posted to the main thread, where view state must be
                // changed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 replaces the tab's list; any other code leaves the tab as it
                        // was.
                        if (inputDetail_.getCode() == 0) {
                            cd_adapter.setList1(inputDetail_.getData().getList());
                            // Logs the row count under TAG, e.g. size 100 when a full page came
                            // back.
                            Log.d(TAG, "1===inputDetail_.getData().getList(): " + inputDetail_.getData().getList().size());
                        }
                    }
                });
            }
        });
    }

    /**
     * Same request as initNetData; the result goes to setList2, the second tab (应付账款).
     */
    private void initNetData1(String url) {
        Map<String, String> queryCDMap = new HashMap<>();
        queryCDMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(ContactDetailActivity.this));
        queryCDMap.put("month", DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM"));
        queryCDMap.put("pageSize", 100 + "");
        queryCDMap.put("pageNum", 1 + "");
        MyOkhttpUtils_.startBodyPost(ContactDetailActivity.this, queryCDMap, url, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                InputDetail_ inputDetail_ = new MyOkhttpUtils_<InputDetail_>().getGsonClass(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_.getCode() == 0) {
                            cd_adapter.setList2(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });
    }

    /**
     * Same request as initNetData; the result goes to setList3, the third tab (预收账款).
     */
    private void initNetData2(String url) {
        Map<String, String> queryCDMap = new HashMap<>();
        queryCDMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(ContactDetailActivity.this));
        queryCDMap.put("month", DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM"));
        queryCDMap.put("pageSize", 100 + "");
        queryCDMap.put("pageNum", 1 + "");
        MyOkhttpUtils_.startBodyPost(ContactDetailActivity.this, queryCDMap, url, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                InputDetail_ inputDetail_ = new MyOkhttpUtils_<InputDetail_>().getGsonClass(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_.getCode() == 0) {
                            cd_adapter.setList3(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });
    }

    /**
     * Same request as initNetData; the result goes to setList4, the fourth tab (预付账款).
     */
    private void initNetData3(String url) {
        Map<String, String> queryCDMap = new HashMap<>();
        queryCDMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(ContactDetailActivity.this));
        queryCDMap.put("month", DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM"));
        queryCDMap.put("pageSize", 100 + "");
        queryCDMap.put("pageNum", 1 + "");
        MyOkhttpUtils_.startBodyPost(ContactDetailActivity.this, queryCDMap, url, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                InputDetail_ inputDetail_ = new MyOkhttpUtils_<InputDetail_>().getGsonClass(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_.getCode() == 0) {
                            cd_adapter.setList4(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });
    }

    /**
     * Same request as initNetData; the result goes to setList5, the fifth tab (其他应收账款).
     */
    private void initNetData4(String url) {
        Map<String, String> queryCDMap = new HashMap<>();
        queryCDMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(ContactDetailActivity.this));
        queryCDMap.put("month", DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM"));
        queryCDMap.put("pageSize", 100 + "");
        queryCDMap.put("pageNum", 1 + "");
        MyOkhttpUtils_.startBodyPost(ContactDetailActivity.this, queryCDMap, url, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                InputDetail_ inputDetail_ = new MyOkhttpUtils_<InputDetail_>().getGsonClass(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_.getCode() == 0) {
                            cd_adapter.setList5(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });
    }

    /**
     * Same request as initNetData; the result goes to setList6, the sixth tab (其他应付账款).
     */
    private void initNetData5(String url) {
        Map<String, String> queryCDMap = new HashMap<>();
        queryCDMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(ContactDetailActivity.this));
        queryCDMap.put("month", DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM"));
        queryCDMap.put("pageSize", 100 + "");
        queryCDMap.put("pageNum", 1 + "");
        MyOkhttpUtils_.startBodyPost(ContactDetailActivity.this, queryCDMap, url, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                InputDetail_ inputDetail_ = new MyOkhttpUtils_<InputDetail_>().getGsonClass(response, InputDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDetail_.getCode() == 0) {
                            cd_adapter.setList6(inputDetail_.getData().getList());
                        }
                    }
                });
            }
        });
    }

    private void initUI() {
        // Dimension in pixels truncated to int by the cast, e.g. 14.7 becomes 14; shared by the
        // selected and unselected styling.
        int tabTextSize = (int) getResources().getDimension(R.dimen.x12);

        contact_detail_container = findViewById(R.id.contact_detail_container);
        // The container is given this activity before any touch can reach it.
        contact_detail_container.setActivity(ContactDetailActivity.this);

        findViewById(R.id.contact_detail_back).setOnClickListener(this);

        contact_detail_tab = findViewById(R.id.contact_detail_tab);
        // One tab per title, in tab_string order.
        for (int i = 0; i < tab_string.length; i++) {
            contact_detail_tab.addTab(contact_detail_tab.newTab().setText(tab_string[i]));
        }
        // Styles tab 0 as selected by hand, since the listener below is added only afterwards and
        // never sees the first selection.
        TabUtils.modifyTextView(contact_detail_tab.getTabAt(0), ContactDetailActivity.this, tab_string[0], tabTextSize, "#4C8AFC");
        contact_detail_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                TabLayout.Tab tabAt = contact_detail_tab.getTabAt(position);
                // The title is looked up by position in tab_string, so positions must stay within
                // its six entries.
                TabUtils.modifyTextView(tabAt, ContactDetailActivity.this, tab_string[position], tabTextSize, "#4C8AFC");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look in black.
                TabUtils.modifyTextViewUnSelect(tab, tabTextSize, "#000000");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        cd_viewpager = findViewById(R.id.cd_viewpager);
        // With six pages, a limit of six keeps every page within reach, so pages are kept alive
        // instead of being rebuilt while swiping.
        cd_viewpager.setOffscreenPageLimit(6);
        cd_adapter = new ContactDetailPageAdapter(ContactDetailActivity.this, tab_string);
        cd_viewpager.setAdapter(cd_adapter);
        // Links tabs and pager so that swiping moves the tab and tapping a tab moves the page.
        contact_detail_tab.setupWithViewPager(cd_viewpager);
        cd_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page sets the container scrollable; pages 1 to 5 set it to false.
                if (position == 0) {
                    contact_detail_container.setScrollable(true);
                } else {
                    contact_detail_container.setScrollable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back control closes this screen.
            case R.id.contact_detail_back:
                finish();
                break;
        }
    }
}
