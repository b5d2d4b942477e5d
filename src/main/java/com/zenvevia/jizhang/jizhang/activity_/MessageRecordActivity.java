/*
 * Shows a paged list of records fetched from a remote service, with a date picker and a two-level
 * type picker above it. onCreate builds the empty list, wires the views and then requests page 1.
 * Each scroll-triggered loadNextPage raises pageNum and requests the next page, and the rows that
 * come back are appended to messages_list before the adapter is notified. Network callbacks switch
 * back through runOnUiThread before they touch views or the list. Tapping a row opens
 * ResultActivity with that record's workflow id, business type and reason.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.TaxClickRecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheck_;
import com.zenvevia.jizhang.jizhang.bean_.TaxItem_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 记录页面
 */
public class MessageRecordActivity extends BaseActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener,InScrollViewRecyclerView.StartLoadNextPage {
    private InScrollViewRecyclerView record_recycler;
    private RecyclerAdapter messagesAdapter;
    private String TAG = "jyl_RecordActivity";
    private List<String> record_list;
    private TextView record_search_date_t ,record_search_type_t;
    /**
     * Holds every page received so far, in arrival order; row clicks index into it by position.
     */
    private List<BillCheckDetail_> messages_list;
    private EditText record_seach_edit;

    /**
     * Parsed from the bundled JSON on the first popup opening and reused on later openings.
     */
    private TaxItem_ taxAddItem_;
    private TaxClickRecyclerAdapter titleAdapter,taxItemAdapter;
    private RecyclerView popTaxTitleRecyclerView,popTaxItemRecyclerView;
    private PopupWindow valueAddTaxDialog;
    private InterceptTouchConstrainLayout popValueAddTaxClickView;

    /**
     * pageNum is bumped before each next-page request, so the first scroll load sends pageNum=2
     * with pageSize=10.
     */
    private int pageSize = 10,pageNum = 1;
    private InterceptTouchConstrainLayout record_container;
    public static final int MessageRecordActivity_72 = 72;
    private String recordType;
    /**
     * titlePosition is the group index in taxAddItem_.getData(); itemPosition is the index within
     * that group's item list.
     */
    private int titlePosition,itemPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_record);
        initData();
        initUI();
        // Runs after initUI so that record_recycler and messagesAdapter exist by the time the
        // response callback uses them.
        initNetData(pageNum,pageSize);
    }

    private void initUI() {
        findViewById(R.id.record_back).setOnClickListener(this);
        record_container  = (InterceptTouchConstrainLayout)findViewById(R.id.record_container);
        record_container.setActivity(this);
        record_search_date_t  = (TextView)findViewById(R.id.record_search_date_t);
        record_search_type_t = (TextView)findViewById(R.id.record_search_type_t);
        findViewById(R.id.record_search_type).setOnClickListener(this);
        findViewById(R.id.record_search_date).setOnClickListener(this);
        record_recycler  = (InScrollViewRecyclerView)findViewById(R.id.record_recycler);
        messagesAdapter = new RecyclerAdapter(messages_list,MessageRecordActivity_72);
        record_recycler.setAdapter(messagesAdapter);
        // With this hook the recycler calls loadNextPage when it wants more rows.
        record_recycler.setStartLoadNextPage(this);
        messagesAdapter.setOnItemClickListener(this);
        record_seach_edit  = (EditText)findViewById(R.id.record_seach_edit);
        record_seach_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the release of Enter, so one press is handled once. Returning
                // false lets the key event continue to its default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    String click_string = record_seach_edit.getText().toString();


                }
                return false;
            }
        });
    }

    private void initData() {
        messages_list = new ArrayList<>();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.record_back:
                // Finishes the activity and plays any shared-element exit transition.
                supportFinishAfterTransition();
                break;
            case R.id.record_search_date:
                PickViewUtils_.initDate_YH_TimePicker(MessageRecordActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The label shows the picked date as a four-digit year, a dash and a
                        // two-digit month.
                        String timeString = DateUtils_.dateToString(date,"yyyy-MM");
                        record_search_date_t.setText(timeString);
                    }
                });
                break;
            case R.id.record_search_type:
                // The group and item chosen from record_type.json end up as the text of the type
                // label.
                showItemPopWindow("record_type.json",record_search_type_t);
                break;
        }
    }
    private void showItemPopWindow(String jsonFileName, final TextView textView) {
        Log.d(TAG, "taxAddItem_: ");
        if (taxAddItem_ == null){
            String json = PickViewUtils_.getJson(this,jsonFileName);
            Gson gson = new Gson();
            taxAddItem_ = gson.fromJson(json,TaxItem_.class);
        }
        // The popup view and both adapters are rebuilt on every opening, on the first group's
        // first item, and the chosen indexes start there with them.
        popValueAddTaxClickView = (InterceptTouchConstrainLayout)PopWindowUtils.inflatePopView(this,R.layout.pop_tax_recycler);
        titlePosition = 0;
        itemPosition = 0;
        popValueAddTaxClickView.findViewById(R.id.pop_tax_r_back_rimg).setVisibility(View.GONE);
        popValueAddTaxClickView.findViewById(R.id.pop_tax_r_back_dimg).setVisibility(View.VISIBLE);

        ( (TextView)popValueAddTaxClickView.findViewById(R.id.pop_tax_r_top)).setText("所有类型");
        // Confirm looks up the group at titlePosition and then the item at itemPosition. For
        // example, titlePosition 1 and itemPosition 2 pick the third item of the second group.
        // That item's content becomes recordType and the type label text, and the popup closes.
        popValueAddTaxClickView.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TaxItem_.Item_>taxList = taxAddItem_.getData();
                TaxItem_.Item_ itemS = taxList.get(titlePosition);
                recordType = itemS.getItemList().get(itemPosition).getContent();
                textView.setText(recordType);
                PopWindowUtils.dismissPopWindow(valueAddTaxDialog);
            }
        });

        popTaxTitleRecyclerView = popValueAddTaxClickView.findViewById(R.id.pop_tax_r_title_r);
        final List<TaxItem_.Item_>taxList = taxAddItem_.getData();
        // Both adapters are built on the same group list; the title adapter lists the groups.
        titleAdapter = new TaxClickRecyclerAdapter(taxList,66);
        titleAdapter.setOnClickPostionChangeListener(new TaxClickRecyclerAdapter.onClickPostionChangeListener() {
            @Override
            public void getClickPost(int position, View itemView) {
                Log.d(TAG, "getClickPost: "+position);
                // Clicks that arrive while the item list is computing layout are ignored, because
                // notifying an adapter during a layout pass makes RecyclerView throw
                // IllegalStateException.
                if (!popTaxItemRecyclerView.isComputingLayout()){
                    titlePosition = position;
                    // The item adapter receives the clicked group index and is refreshed.
                    taxItemAdapter.setClick_position(position);
                    taxItemAdapter.nofitifyData();
                    // Resets the item choice on a group switch, so an index from the previous
                    // group is never applied to a shorter one. Without it, choosing item 4 and
                    // then switching to a two-item group would fail on confirm.
                    itemPosition = 0;
                }

            }

        });
        popTaxTitleRecyclerView.setAdapter(titleAdapter);

        popTaxItemRecyclerView = popValueAddTaxClickView.findViewById(R.id.pop_tax_r_item_r);
        taxItemAdapter = new TaxClickRecyclerAdapter(taxList,55);
        taxItemAdapter.setOnTaxItemClickListner(new TaxClickRecyclerAdapter.onTaxItemClickListner() {
            @Override
            public void getTaxItemPosition(int position, View view) {
                // Only records the index; the choice takes effect when confirm is pressed.
                itemPosition = position;
            }
        });
        popTaxItemRecyclerView.setAdapter(taxItemAdapter);

        // The popup is created and shown, and the view gets a reference to the window that holds
        // it.
        valueAddTaxDialog = PopWindowUtils.createShowStateBarFullScreenPopWindow(this,popValueAddTaxClickView );
        popValueAddTaxClickView.setPopWindow(valueAddTaxDialog);
    }

    private void initNetData(int pageNum ,int pageSize) {
        Map<String,String>queryMessageMap = new HashMap<>();
        // The user and enterprise ids come from shared preferences. The numbers below are sent as
        // strings because the map holds only String values.
        queryMessageMap.put("userId", SharedPreferenceUtils.getUserId(this));
        queryMessageMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        queryMessageMap.put("pageSize",""+pageSize);
        queryMessageMap.put("pageNum",""+pageNum);
        // Type and month go out as empty strings on every page request.
        queryMessageMap.put("type","");
        queryMessageMap.put("month","");

        // OkHttp delivers these callbacks on a background thread, so view and list updates are
        // posted to the UI thread.
        MyOkhttpUtils_.start_body(this,queryMessageMap, "https://api.ledger.example/voucher/workbenchService/v1/myrecord", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page is asked for again on the next scroll.
                        MessageRecordActivity.this.pageNum--;
                        record_recycler.setLoading(false);
                        Toast.makeText(MessageRecordActivity.this,"请求失败,请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is parsed into BillCheckList_. A null result returns at once,
                // before any UI work is posted.
                final BillCheckList_ billCheckList_ = new MyOkhttpUtils_<BillCheckList_>().getGsonClass(response,BillCheckList_.class);
                if (billCheckList_ == null){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (billCheckList_ == null){
                            Toast.makeText(MessageRecordActivity.this,"请求失败,请稍后再试",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A code of 0 counts as success; any other code only shows a toast.
                        if (billCheckList_.getCode() == 0){
                            BillCheck_ billCheck_ = billCheckList_.getData();
                            // A success with no data or no list leaves the screen unchanged.
                            if (billCheck_ == null || billCheck_.getList() == null){
                                return;
                            }
                            List<BillCheckDetail_>list = billCheck_.getList();
                            // Appends rather than replaces, so earlier pages stay on screen above
                            // the new one.
                            messages_list.addAll(list);
                            Log.d(TAG, "messages_list.size():"+messages_list.size());
                            if (messages_list.size() != 0){
                                messagesAdapter.notifyDataSetChanged();
                                // The recycler is given this page's row count, not the total; a
                                // final page of 4 rows passes 4.
                                record_recycler.setDataNums(list.size());
                                record_recycler.setLoading(false);
                            }


                        }else {
                            Toast.makeText(MessageRecordActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions match messages_list because rows are only ever appended, never reordered.
        int bussType = messages_list.get(position).getBussType();
        String workflowId = messages_list.get(position).getWorkflowId();
        Intent intent = new Intent(this,ResultActivity.class);
        intent.putExtra("workflowId",workflowId);
        intent.putExtra("bussType",bussType);
        intent.putExtra("billReason",messages_list.get(position).getBillReason());
        startActivity(intent);
    }

    @Override
    public void loadNextPage() {
        // The pre-increment means pageNum already holds the new page when the request goes out,
        // which is what lets the failure handler step it back by one.
        initNetData(++pageNum,pageSize);
    }
}
