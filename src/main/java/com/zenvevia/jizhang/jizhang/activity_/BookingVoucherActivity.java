/*
 * Lists an enterprise's booking vouchers fetched from a remote endpoint, filtered by month and by
 * keyword. onCreate builds the shared voucherList, wires the views and adapter around it, then
 * issues the first unfiltered query; each later filter clears the list and queries again through
 * initVoucherData. Replies are parsed in the network callback and applied on the UI thread only
 * when they answer the latest query, tracked by queryGeneration. Tapping a voucher opens a
 * full-screen popup of its images, each of which opens BigImgActivity, and a long press on the
 * list offers the same date and search filters as the toolbar.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucher_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BookingVoucherActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Passed to RecyclerAdapter's constructor for the voucher list; the image popup passes
     * BookingVoucherActivity_bill_img_77 instead.
     */
    public static final int BookingVoucherActivity_50 = 50;
    public static final int BookingVoucherActivity_bill_img_77 = 77;
    /**
     * Sent as the strings "1" and "20" with every query.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private Dialog searchDialog;
    private View no_voucher_group;
    private InterceptTouchConstrainLayout booking_voucher_container;
    private PopupWindow billImgWindow;
    private AlertDialog timePicker;
    /**
     * Last month picked, formatted "yyyy-MM"; null until a month is chosen, and reused by keyword
     * searches so a search keeps the month filter.
     */
    private String searchDate;
    private RecyclerView booking_voucher_recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_voucher);
        // initData must come first because initUI hands voucherList to the adapter, and initUI
        // must precede the first query because the reply touches the adapter and no_voucher_group.
        initData();
        initUI();
        initVoucherData(null,null);
    }

    private List<Voucher> voucherList;

    private void initData() {
        voucherList = new ArrayList<>();
    }

    private RecyclerAdapter bookingVoucherAdapter;
    /**
     * Bumped by every query; a reply is applied only if its captured value still equals this
     * field.
     */
    private int queryGeneration;

    private void initVoucherData(String seachContent,String date) {
        // Captured per call, so if a month pick issues generation 2 and a search then issues 3, a
        // late reply for 2 is dropped.
        final int generation = ++queryGeneration;
        Map<String, String> voucherMap = new HashMap<>();
        voucherMap.put("userId", SharedPreferenceUtils.getUserId(this));
        voucherMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        voucherMap.put("pageSize", pageSize + "");
        voucherMap.put("pageNum", pageNum + "");
        // Both filters are null on the first load, and a month pick sends a null keyword.
        voucherMap.put("queryDate", date);
        voucherMap.put("keyword", seachContent);
        MyOkhttpUtils_.startBodyPost(this, voucherMap,"https://api.ledger.example/manager/enterprise-voucher/queryEnterpriseVoucher", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<QueryVoucher_> myOkhttpUtils = new MyOkhttpUtils_<>();
                QueryVoucher_ queryVoucher_ = myOkhttpUtils.getGsonClass(response,QueryVoucher_.class);
                // A reply that cannot be parsed ends here with no toast and no UI change, so a
                // list cleared by the caller stays empty.
                if(queryVoucher_ == null){
                    return;
                }
                BookingVoucherActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the reply to the latest query is applied.
                        if(generation != queryGeneration){
                            return;
                        }
                        // Code 0 is success; the page is appended, not swapped in, which is why
                        // every filter clears voucherList before querying.
                        if(queryVoucher_.getCode() == 0){
                            List<Voucher> list = queryVoucher_.getData().getVoucherList().getList();
                            voucherList.addAll(list);
                            bookingVoucherAdapter.notifyDataSetChanged();
                            // The empty-state group is shown only when the list has nothing after
                            // the append.
                            if(voucherList.size() == 0){
                                no_voucher_group.setVisibility(View.VISIBLE);
                            }else{
                                no_voucher_group.setVisibility(View.GONE);
                            }
                            booking_voucher_container.requestLayout();
                        }else{
                            Toast.makeText(BookingVoucherActivity.this,"获取数据失败:"+queryVoucher_.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    private void initUI() {
        no_voucher_group = findViewById(R.id.no_voucher_group);

        findViewById(R.id.booking_voucher_back).setOnClickListener(this);
        findViewById(R.id.booking_voucher_search).setOnClickListener(this);
        booking_voucher_container = (InterceptTouchConstrainLayout) findViewById(R.id.booking_voucher_container);
        booking_voucher_container.setActivity(this);
        booking_voucher_recycler = (RecyclerView) findViewById(R.id.booking_voucher_recycler);
        // voucherList is changed in place by the filters and the reply handler, each time followed
        // by notifyDataSetChanged.
        bookingVoucherAdapter = new RecyclerAdapter(voucherList, BookingVoucherActivity_50);
        booking_voucher_recycler.setAdapter(bookingVoucherAdapter);
        // The listener sits on the RecyclerView itself, not on individual rows.
        booking_voucher_recycler.setOnLongClickListener(this);
        booking_voucher_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a fixed bottom gap below every voucher row.
                outRect.bottom = (int) getResources().getDimension(R.dimen.x24);
            }
        });

        findViewById(R.id.booking_voucher_date).setOnClickListener(this);
        bookingVoucherAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InterceptTouchConstrainLayout billImgView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(BookingVoucherActivity.this, R.layout.pop_bill_img);
                billImgView.findViewById(R.id.pop_bi_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissPopWindow(billImgWindow);
                    }
                });
                RecyclerView pop_bi_recycler = (RecyclerView) billImgView.findViewById(R.id.pop_bi_recycler);
                // position indexes voucherList at tap time, so the list must still hold that row.
                List<String> imageList = voucherList.get(position).getImageList();
                RecyclerAdapter adapter = new RecyclerAdapter(imageList, BookingVoucherActivity_bill_img_77);
                pop_bi_recycler.setAdapter(adapter);
                adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(BookingVoucherActivity.this, BigImgActivity.class);
                        // This position shadows the outer one and indexes the chosen voucher's
                        // imageList.
                        intent.putExtra("img_url", imageList.get(position));
                        ActivityUtils.startActivityWithIntent(intent, BookingVoucherActivity.this);
                    }
                });

                // The back button's listener reads billImgWindow only when clicked, so assigning
                // the field after wiring it is enough.
                billImgWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(BookingVoucherActivity.this, billImgView);
                billImgView.setPopWindow(billImgWindow);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.booking_voucher_back:
                finish();
                break;
            case R.id.booking_voucher_search:
                showSearchDialog();
                break;
            case R.id.booking_voucher_date:
                // Stored in a field so the selection callback can dismiss the same picker.
                timePicker = PickViewUtils_.initDate_YH_TimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        searchDate = DateUtils_.MillToString(date.getTime(), "yyyy-MM");
                        // Clearing before querying keeps the append in the reply handler from
                        // mixing old and new results; the keyword is dropped and the picked month
                        // kept.
                        voucherList.clear();
                        bookingVoucherAdapter.notifyDataSetChanged();
                        initVoucherData(null, searchDate);
                        PopWindowUtils.dismissDialog(timePicker);
                    }
                });
                break;
        }
    }

    private void showSearchDialog() {
        View pop_search = PopWindowUtils.inflatePopView(this, R.layout.pop_search);
        EditText popSearchEdit = ((EditText) pop_search.findViewById(R.id.pop_search_edit));
        popSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action 6 runs a search; any other action just falls through.
                if (actionId == 6) {
                    voucherList.clear();
                    bookingVoucherAdapter.notifyDataSetChanged();
                    // Searches with the typed keyword plus the month currently held in searchDate.
                    initVoucherData(v.getText().toString(), searchDate);
                    PopWindowUtils.dismissDialog(searchDialog);
                }
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });

        pop_search.findViewById(R.id.pop_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(searchDialog);
            }
        });
        // Kept in a field so the editor and back-button listeners can dismiss it later.
        searchDialog = PopWindowUtils.createBottomDialog_(this, pop_search);
        searchDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PopWindowUtils.closeKeyboard(BookingVoucherActivity.this);
            }
        });
        // The keyboard is forced open 250 ms later on this thread's looper, after the dialog has
        // been created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PopWindowUtils.showForceKeyword(BookingVoucherActivity.this, popSearchEdit);
            }
        }, 250);
    }

    @Override
    public boolean onLongClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback before the menu opens.
        vibrator.vibrate(200);
        showLongClickDialog();
        // Returning false leaves the long click unconsumed.
        return false;
    }

    /**
     * Opens a two-entry bottom menu whose entries reuse the month picker and the search dialog.
     */
    private void showLongClickDialog() {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        pop_roster_bottom.findViewById(R.id.pop_rb_pull);

        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> monthList = new ArrayList<>();
        monthList.add("日期");
        monthList.add("搜索");
        RecyclerAdapter adapter = new RecyclerAdapter(monthList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The menu is dismissed before either follow-up dialog opens.
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                // Positions follow monthList's order: 0 is the date entry, 1 the search entry.
                if (position == 0) {
                    timePicker = PickViewUtils_.initDate_YH_TimePicker(BookingVoucherActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            searchDate = DateUtils_.MillToString(date.getTime(), "yyyy-MM");
                            voucherList.clear();
                            bookingVoucherAdapter.notifyDataSetChanged();
                            initVoucherData(null, searchDate);
                            PopWindowUtils.dismissDialog(timePicker);
                        }
                    });
                } else if (position == 1) {
                    showSearchDialog();
                }
            }
        });
    }

}
