/*
 * Shows a list of approval workflow messages fetched from a server, merged with at most one system
 * message and with a local SQLite table that remembers which messages the user hid. onViewCreated
 * allocates the list, wires the views and opens the "message_table" database. onResume and
 * swipe-to-refresh call initNetData, which fetches up to 1000 workflows, sorts and groups them by
 * user, then calls initSystemMessage; that may put one system entry first and then runs
 * handleMessageAndDb, which upserts every entry and drops those the table marks deleted.
 * messages_list is shared by the adapter and every callback, so it is cleared and refilled in
 * place, never reassigned.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.MessageRecordActivity;
import com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheck_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;
import com.zenvevia.jizhang.jizhang.listener_.ScrollToRosterListener;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.io.IOException;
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

/***
 * 消息
 * **/
@SuppressLint("ValidFragment")
public class MessageFragment extends BaseFragment  implements View.OnClickListener,
        RecyclerAdapter.OnItemClickListener, InScrollViewRecyclerView.StartLoadNextPage,View.OnLongClickListener, RecyclerAdapter.OnItemDeleteClickListener {
    /**
     * Tag handed to RecyclerAdapter for the main message list, and the default value of
     * adapterTag.
     */
    public static final int MessageFragment_message_43 = 43;
    /**
     * Tag handed to RecyclerAdapter for the list inside the long-click popup.
     */
    public static final int MessageFragment_lc_91 = 91;
    /**
     * Stays 43 unless the four-argument constructor supplies another tag.
     */
    private int adapterTag = MessageFragment_message_43;
    private ScrollToRosterListener scrollToRosterListener;
    private String TAG = "jyl_MessageFragment";
    /**
     * Created in initData and given to the adapter in initUI. Every later change must mutate this
     * same object, or the adapter would keep drawing a stale list.
     */
    private List<BillCheckDetail_> messages_list ;
    private RecyclerAdapter messagesAdapter;
    /**
     * refreshData resets pageNum and pageSize, but each request passes its own size of 1000, so
     * neither field sets how many rows are fetched.
     */
    private int pageSize = 1000;
    private int pageNum = 1;
    /**
     * Inflated in onCreateView; the one-argument constructor fixes it to fragment_message, the
     * other takes it from the caller.
     */
    private int layoutId;
    private InScrollViewRecyclerView message_recycler;
    private EditText message_seach_edit;
    private View message_container;
    private View no_message_group;
    private View message_record;
    /**
     * True only when built with the four-argument constructor. It selects between the
     * click-absorbing mask and the first-run long-click tip in onViewCreated.
     */
    private boolean isViewPager;
    private int position;
    private SwipeRefreshLayout message_refresh;
    /**
     * Opened in initDataBase and closed in onDestroy, so database calls are valid only between
     * those two points.
     */
    private DatabaseHelper msDataBaseHelper;
    private SQLiteDatabase msDB;
    //长点击
    private RecyclerView pop_message_lc_recycler;
    /**
     * Rebuilt on every long press, holding the popup's rows.
     */
    private RecyclerAdapter message_lc_adapter;


    /**
     * Standalone use: fixed layout, default adapter tag 43, and isViewPager left false.
     */
    public MessageFragment(ScrollToRosterListener scrollToRosterListener) {
        layoutId= R.layout.fragment_message;
        this.scrollToRosterListener=scrollToRosterListener;


    }


    /**
     * Pager use: the caller picks tag, position and layout, and isViewPager is set so the mask is
     * wired up.
     */
    public MessageFragment(int adapterTag, int position, int layoutId, ScrollToRosterListener scrollRosterListener) {
        this.adapterTag=adapterTag;
        this.position=position;
        this.scrollToRosterListener=scrollRosterListener;
        this.layoutId=layoutId;
        isViewPager=true;
    }




    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A no-op listener makes the mask clickable, so it takes taps instead of the views beneath
        // it.
        if (isViewPager){
            view.findViewById(R.id.mv_message_mask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else {
            // The tip mask needs both the has_authority_caiwu flag and the preference saying the
            // tip was not yet shown.
            if (DataTagUtils_.has_authority_caiwu){
                if (!SharedPreferenceUtils.getIsNotFirstTips(getContext())){
                    PopWindowUtils.showLongClickTipsMask(getActivity());
                }
            }

        }



        // initData must come before initUI, because the adapter is built around the list it
        // creates.
        initData();
        initUI(view);

        String tableName = "message_table";
        // The database opens after the UI but before onResume, so it is ready before any network
        // callback calls handleMessageAndDb.
        initDataBase(tableName);

    }

    private void initDataBase(String tableName) {
        // The helper gets the table name; createMessageSql runs only once a writable database is
        // open.
        msDataBaseHelper = new DatabaseHelper(getContext(), tableName);
        msDB = msDataBaseHelper.getWritableDatabase();
        msDataBaseHelper.createMessageSql();
    }

    /**
     * Reads every row of message_table into beans with the display fields set; isDelete and
     * handleNums are not copied.
     */
    private List<BillCheckDetail_> queryDataBase() {
        List<BillCheckDetail_> msList = new ArrayList<>();

        // Null columns and selection return every column of every row, in no set order.
        Cursor cursor = msDB.query("message_table", null,
                null, null, null, null, null);
        while(cursor.moveToNext()){
             String workflowId = cursor.getString(cursor.getColumnIndex("workflowId"));
             String userName = cursor.getString(cursor.getColumnIndex("userName"));
             String userId = cursor.getString(cursor.getColumnIndex("userId"));
             String userHeadimg = cursor.getString(cursor.getColumnIndex("userHeadimg"));
             String trueMoney = cursor.getString(cursor.getColumnIndex("trueMoney"));
             String subsidyMoney = cursor.getString(cursor.getColumnIndex("subsidyMoney"));
             String jobType = cursor.getString(cursor.getColumnIndex("jobType"));
             int bussType = cursor.getInt(cursor.getColumnIndex("bussType"));
             String billReason = cursor.getString(cursor.getColumnIndex("billReason"));
             String billPurpose = cursor.getString(cursor.getColumnIndex("billPurpose"));
             String approveUserid = cursor.getString(cursor.getColumnIndex("approveUserid"));
             String approveEmployeeId = cursor.getString(cursor.getColumnIndex("approveEmployeeId"));
             String approvalName = cursor.getString(cursor.getColumnIndex("approvalName"));


            BillCheckDetail_ billCheckDetail_ = new BillCheckDetail_();
                billCheckDetail_
                        .setWorkflowId(workflowId)
                        .setUserName(userName)
                        .setUserId(userId)
                        .setUserHeadimg(userHeadimg)
                        .setTrueMoney(trueMoney)
                        .setSubsidyMoney(subsidyMoney)
                        .setJobType(jobType)
                        .setBussType(bussType)
                        .setBillReason(billReason)
                        .setBillPurpose(billPurpose)
                        .setApproveUserid(approveUserid)
                        .setApproveEmployeeId(approveEmployeeId)
                        .setApprovalName(approvalName);
            msList.add(billCheckDetail_);
        }
        return msList;
    }

    /**
     * Returns a bean holding only workflowId, isDelete and handleNums from the first matching row,
     * or null when none matches. For example, a row for "w1" with isDelete 1 and handleNums 3
     * gives a bean with those three values.
     */
    private BillCheckDetail_ queryDataBaseByWorkFlowId(String workflowId_where) {

        Cursor cursor = msDB.query("message_table", null,
                "workflowId = ?", new String[] { workflowId_where }, null, null, null);
        while(cursor.moveToNext()){
            String workflowId = cursor.getString(cursor.getColumnIndex("workflowId"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));
            String userId = cursor.getString(cursor.getColumnIndex("userId"));
            String userHeadimg = cursor.getString(cursor.getColumnIndex("userHeadimg"));
            String trueMoney = cursor.getString(cursor.getColumnIndex("trueMoney"));
            String subsidyMoney = cursor.getString(cursor.getColumnIndex("subsidyMoney"));
            String jobType = cursor.getString(cursor.getColumnIndex("jobType"));
            int bussType = cursor.getInt(cursor.getColumnIndex("bussType"));
            String billReason = cursor.getString(cursor.getColumnIndex("billReason"));
            String billPurpose = cursor.getString(cursor.getColumnIndex("billPurpose"));
            String approveUserid = cursor.getString(cursor.getColumnIndex("approveUserid"));
            String approveEmployeeId = cursor.getString(cursor.getColumnIndex("approveEmployeeId"));
            String approvalName = cursor.getString(cursor.getColumnIndex("approvalName"));
            int isDelete = cursor.getInt(cursor.getColumnIndex("isDelete"));
            int handleNums = cursor.getInt(cursor.getColumnIndex("handleNums"));


            BillCheckDetail_ billCheckDetail_ = new BillCheckDetail_();
            billCheckDetail_
                    .setWorkflowId(workflowId);
            billCheckDetail_.setIsDelete(isDelete);
            billCheckDetail_.setHandleNums(handleNums);
            // The loop returns on its first row, so the cursor is closed here and also after the
            // loop for the no-match case.
            cursor.close();
            return billCheckDetail_;
        }
        cursor.close();
        return null;
    }

    /**
     * Upserts a message with a delete flag. With CONFLICT_REPLACE, a row that clashes on a unique
     * key is replaced instead of the insert failing. handleNums records how many workflowList
     * entries the message had when it was written.
     */
    private void insertMessage2DataBase(BillCheckDetail_ billCheckDetail_, int is_delete) {
        ContentValues values = new ContentValues();
        values.put("workflowId", billCheckDetail_.getWorkflowId());
        values.put("userName", billCheckDetail_.getUserName());
        values.put("userId", billCheckDetail_.getUserId());
        values.put("userHeadimg", billCheckDetail_.getUserHeadimg());
        values.put("subsidyMoney", billCheckDetail_.getSubsidyMoney());
        values.put("jobType", billCheckDetail_.getJobType());
        values.put("bussType", billCheckDetail_.getBussType());
        values.put("billReason", billCheckDetail_.getBillReason());
        values.put("billPurpose", billCheckDetail_.getBillPurpose());
        values.put("approveUserid", billCheckDetail_.getApproveUserid());
        values.put("approveEmployeeId", billCheckDetail_.getApproveEmployeeId());
        values.put("approvalName", billCheckDetail_.getApprovalName());
        // A workflowList of three entries stores 3; a null list stores 0.
        if (billCheckDetail_.getWorkflowList()==null){
            values.put("handleNums",0);
        }else {
            values.put("handleNums",billCheckDetail_.getWorkflowList().size());
        }
        values.put("isDelete",is_delete);

        msDB.insertWithOnConflict("message_table", null, values,SQLiteDatabase.CONFLICT_REPLACE);
        // A delete also takes the entry out of the in-memory list, using the bean's equals, and
        // updates the adapter and the empty placeholder.
        if (is_delete==1){
            messages_list.remove(billCheckDetail_);
            messagesAdapter.notifyDataSetChanged();
            if (messages_list.size()==0){
                no_message_group.setVisibility(View.VISIBLE);
            }else {
                no_message_group.setVisibility(View.GONE);
            }
            // Broadcasts refresh tag 2 so the main screen refreshes after a delete.
            refreshMainData(2);
        }


        Log.d(TAG, "insert:"+DatabaseHelper.TABLE_NAME);
    }



    /**
     * Pull-to-refresh always restarts at page 1 and requests 1000 rows.
     */
    private void refreshData() {
        pageNum=1;
        pageSize=10;
        initNetData(pageNum,1000);
    }
    private void initNetData(int pageNum, int requestSize) {
        // Relayout before the request so the container reflects the current list size.
        message_container.requestLayout();
        Map<String, String> queryMessageMap = new HashMap<>();
        // The body carries the user and enterprise ids from preferences plus the paging numbers as
        // strings.
        queryMessageMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        queryMessageMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        queryMessageMap.put("pageSize", requestSize+"");
        queryMessageMap.put("pageNum", pageNum+"");
        MyOkhttpUtils_.start_body(getContext(), queryMessageMap, "https://api.bookkeeping.example/voucher/workbenchService/v1/workFlowList",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: "+e.getMessage());
                        // Callbacks run on OkHttp's worker thread; once the fragment is detached
                        // getActivity is null and the failure is dropped.
                        if (getActivity()==null){
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.CenterToast(getContext(),"请求数据失败");
                                message_refresh.setRefreshing(false);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Parsed on the worker thread, before the result is handed to the UI
                        // thread.
                        final BillCheckList_ billCheckList_ = new MyOkhttpUtils_<BillCheckList_>()
                                .getGsonClass(response, BillCheckList_.class);
                        if (getActivity()==null){
                            return;
                        }
                        // A response that cannot be parsed returns here without touching the UI.
                        if (billCheckList_==null){
                            return ;
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                message_refresh.setRefreshing(false);
                                if (billCheckList_==null){
                                    PopWindowUtils.CenterToast(getContext(),"请求数据失败");
                                    return ;
                                }
                                // Code 0 means success. A missing data block is treated as an
                                // empty list, so the list is simply emptied.
                                if (billCheckList_.getCode()==0){
                                    BillCheck_ data = billCheckList_.getData();
                                    List<BillCheckDetail_> list;
                                    if (data==null){
                                        list = new ArrayList<>();
                                    }else {
                                        list = data.getList();
                                    }
                                    // Cleared rather than replaced, keeping the adapter's
                                    // reference valid.
                                    if (messages_list!=null){
                                        messages_list.clear();
                                    }

                                    //调整顺序
                                    try {
                                        // Newest first: comparing u2 to u1 puts an update time of
                                        // 11:00 ahead of 10:00. A pair with any null time returns
                                        // -1.
                                        Collections.sort(list, new Comparator<BillCheckDetail_>() {
                                            @Override
                                            public int compare(BillCheckDetail_ u1, BillCheckDetail_ u2) {
                                                if (u1==null||u2==null||u1.getUpdateTime()==null||u2.getUpdateTime()==null){
                                                    return -1;
                                                }
                                                return u2.getUpdateTime().compareTo(u1.getUpdateTime());    // 按updateTime降序排列
                                            }
                                        });
                                        // Groups the sorted list by userId. The first entry of
                                        // each group is flagged to show its avatar, so one icon
                                        // appears per user block.
                                        Map<String, List<BillCheckDetail_>> userList = DataTagUtils_.groupBillingDataByExcpBatchCode(list, "userId");
                                        // 每个用户分组的第一条显示图标
                                        Iterator<Map.Entry<String, List<BillCheckDetail_>>> iterator = userList.entrySet().iterator();

                                        List<List<BillCheckDetail_>> sortList =  new ArrayList<>();
                                        while (iterator.hasNext()) {
                                            Map.Entry<String, List<BillCheckDetail_>> next = iterator.next();
                                            List<BillCheckDetail_> value = next.getValue();
                                            value.get(0).setShowImg(true);
                                            sortList.add(value);
                                        }
                                        // Orders user blocks by each block's first updateTime,
                                        // newest first. If user Y's first entry is 11:00 and user
                                        // X's is 10:00, all of Y's rows come before X's when the
                                        // blocks are flattened.
                                        Collections.sort(sortList, new Comparator<List<BillCheckDetail_>>() {
                                            @Override
                                            public int compare(List<BillCheckDetail_> o1, List<BillCheckDetail_> o2) {
                                                return o2.get(0).getUpdateTime().compareTo(o1
                                                        .get(0).getUpdateTime());
                                            }
                                        });
                                        for (int i=0; i < sortList.size(); i++) {
                                            messages_list.addAll(sortList.get(i));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.d(TAG, "groupBillingDataByExcpBatchCode: "+e.getMessage());
                                    }

                                    // Tells the recycler the new row count before the system
                                    // message is requested.
                                    message_recycler.setDataNums(messages_list.size()); //重置
                                    // The list was rebuilt above; the adapter is notified and the
                                    // deleted-message filter applied inside initSystemMessage,
                                    // once the system message request returns code 0.
                                    addSystemMessage(messages_list,messagesAdapter);


                                }else {
                                    PopWindowUtils.CenterToast(getContext(),"请求数据失败");
                                }
                            }
                        });



                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the existing rows immediately, then refetches everything from page 1.
        if (messagesAdapter!=null){
            messagesAdapter.notifyDataSetChanged();
        }

        initNetData(1, 1000);
    }

    /**
     * Passes a fresh empty bean to initSystemMessage, which fills it only if a system message is
     * returned.
     */
    private void addSystemMessage(List<BillCheckDetail_> messages_list, RecyclerAdapter messagesAdapter) {
        BillCheckDetail_ billCheckDetail_ = new BillCheckDetail_();
        initSystemMessage(billCheckDetail_, messagesAdapter);
    }

    /**
     * Requests one system message. When one is returned it becomes the first row, then the list is
     * reconciled with the database.
     */
    private void initSystemMessage(final BillCheckDetail_ billCheckDetail_, final RecyclerAdapter messagesAdapter) {

        Map<String, String> smMap = new HashMap<>();
        smMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        smMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        smMap.put("pageNum","1");
        // Page size 1: only a single system message can be shown.
        smMap.put("pageSize","1");
        MyOkhttpUtils_.startBodyPost(getContext(),smMap, "https://api.bookkeeping.example/manager/systemMessage/querySystemMessage",
                new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        final SystemMessage_ systemMessage_ = new MyOkhttpUtils_<SystemMessage_>()
                                .getGsonClass(response, SystemMessage_.class);
                        if (getActivity()==null){
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every check must pass; otherwise the list is left without a
                                // system entry.
                                if (systemMessage_ != null && systemMessage_.getCode()==0 && systemMessage_.getData()!=null
                                        && systemMessage_.getData().getList()!=null && systemMessage_.getData().getList().size()!=0){
                                    SystemMessage_.SystemMessageDataItem_ systemMessageDataItem_ = systemMessage_.getData()
                                            .getList().get(0);
                                    billCheckDetail_.setUpdateTime(systemMessageDataItem_.getCreateTime());
                                    billCheckDetail_.setSystemMessageContent(systemMessageDataItem_.getMessageTitle());
                                    billCheckDetail_.setSmData(systemMessageDataItem_.getCreateTime()); //存日期
                                    billCheckDetail_.setSystemMessage(true);
                                    billCheckDetail_.setCreaetTime(systemMessageDataItem_.getCreateTime());
                                    // The message id is stored as workflowId, so the system entry
                                    // is saved and looked up in message_table by the same key as
                                    // workflows.
                                    billCheckDetail_.setWorkflowId(systemMessageDataItem_.getMessageId());
                                    billCheckDetail_.setShowImg(true);

                                    // Inserted at index 0, so it stays at the top whatever its
                                    // time.
                                    messages_list.add(0,billCheckDetail_);
                                }
                                // With no system message, or none that could be read, the workflow
                                // list is drawn without one.
                                handleNoMessageUI(messages_list);
                                // Runs whether or not a system message was added, so stored delete
                                // flags are applied on every refresh.
                                handleMessageAndDb();
                            }
                        });

                    }


                });
    }

    /**
     * Shows the placeholder for an empty list. Otherwise it hides it, passes the count to the
     * recycler, relayouts and clears its loading state.
     */
    private void handleNoMessageUI(List<BillCheckDetail_> messages_list) {
        if (messages_list.size() == 0) {
            no_message_group.setVisibility(View.VISIBLE);
        } else {
            no_message_group.setVisibility(View.GONE);
            if (messages_list.size()==0){
                no_message_group.setVisibility(View.VISIBLE);
            }
            message_recycler.setDataNums(messages_list.size()); //重置
            message_container.requestLayout();
            message_recycler.setLoading(false);
        }
    }

    /**
     * Reconciles each entry with its stored row. No row: insert it as not deleted. Null
     * workflowList: rewrite it as not deleted. Same handled count: drop it if marked deleted.
     * Different count: rewrite it as not deleted. So a row stored with handleNums 2 and isDelete 1
     * reappears once the server shows 3 workflow entries.
     */
    private void handleMessageAndDb() {
        Log.d(TAG, "handleMessageAndDb: ");
        for (int i = 0; i < messages_list.size(); i++) {
            BillCheckDetail_ billCheckDetail = messages_list.get(i);

            BillCheckDetail_ billCheckDetail_db = queryDataBaseByWorkFlowId(billCheckDetail.getWorkflowId());
            if (billCheckDetail_db==null){
                insertMessage2DataBase(billCheckDetail,0);
            }else{
                if (billCheckDetail==null||billCheckDetail.getWorkflowList()==null){
                    insertMessage2DataBase(billCheckDetail,0);
                }else if (billCheckDetail_db.getHandleNums() == billCheckDetail.getWorkflowList().size()){
                    int isDelete = billCheckDetail_db.getIsDelete();
                    if (isDelete==1){
                        // Stepping i back after the removal makes the next entry, now shifted into
                        // slot i, be checked rather than skipped.
                        messages_list.remove(i);
                        i--;
                    }
                }else{
                    insertMessage2DataBase(billCheckDetail,0);
                }
            }

        }

        // One notify after the loop covers all inserts and removals.
        messagesAdapter.notifyDataSetChanged();
    }

    /**
     * Must run before initUI, which hands this list to the adapter.
     */
    private void initData() {
        messages_list = new ArrayList<>();
    }
    /**
     * Sends the "refresh_main_ui.action" broadcast with the given tag; it does nothing while
     * detached.
     */
    private void refreshMainData(int tag) {
        if (getActivity() != null) {
            Intent intent = new Intent("refresh_main_ui.action");
            intent.putExtra("refresh_tag",tag);
            getActivity().sendBroadcast(intent);
        }
    }

    private void initUI(View view) {
        message_refresh = (SwipeRefreshLayout) view.findViewById(R.id.message_refresh);
        // A swipe refetches the full list through refreshData.
        message_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        message_container = view.findViewById(R.id.message_container);
        no_message_group = view.findViewById(R.id.no_message_group);
        view.findViewById(R.id.message_back).setOnClickListener(this);
        view.findViewById(R.id.message_roster).setOnClickListener(this);
        message_record = view.findViewById(R.id.message_record);
        message_record.setOnClickListener(this);
        message_recycler = (InScrollViewRecyclerView) view.findViewById(R.id.message_recycler);
        // The adapter holds messages_list itself, so later in-place changes need only a notify.
        messagesAdapter = new RecyclerAdapter(messages_list, adapterTag);
        messagesAdapter.setOnItemClickListener(this);
        messagesAdapter.setOnItemDeleteClickListener(this);

        message_recycler.setAdapter(messagesAdapter);
        message_recycler.setStartLoadNextPage(this);

        message_seach_edit = (EditText) view.findViewById(R.id.message_seach_edit);
        // On the Enter key-up the keyboard is hidden and the search text is read. Returning false
        // lets the EditText still process the key.
        message_seach_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    //响应回车键之后，关闭软键盘，读取搜索内容
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String seach_msg = message_seach_edit.getText().toString();

                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_back: {
                getActivity().finishAfterTransition();
            }
            break;
            case R.id.message_record: {
                Intent intent = new Intent(getContext(), MessageRecordActivity.class);
                ActivityUtils.startActivityWithIntent(intent, getActivity());
            }
            break;
            case R.id.message_roster: {
                // The roster button is delegated to the listener passed to the constructor.
                scrollToRosterListener.scroll();
            }
            break;

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the detail screen with the tapped row's workflowId, bussType and billReason.
        int bussType = messages_list.get(position).getBussType();
        String workflowId = messages_list.get(position).getWorkflowId();
        Intent intent = new Intent(getContext(), ResultNoDiscussionActivity.class);
        intent.putExtra("workflowId",workflowId);
        intent.putExtra("bussType",bussType);
        intent.putExtra("billReason",messages_list.get(position).getBillReason());
        ActivityUtils.startActivityWithIntent(intent,getActivity());
    }


    /**
     * Nothing to load here; each request already asks for up to 1000 rows in one page.
     */
    @Override
    public void loadNextPage() {
    }


    /**
     * Marks the row deleted only in the local table; insertMessage2DataBase then removes it from
     * the list and refreshes the UI.
     */
    private void DeleteDbMessage(final  int contextPosition){
        // 在数据库中将对应信息标记为已删除
        insertMessage2DataBase(messages_list.get(contextPosition),1);
    }

    /**
     * Asks the server to delete the workflow by enterprise and workflow id. On code 0 the entry at
     * that position is removed from the list.
     */
    private void DeleteMessage(final  int contextPosition){
        Map<String, String> deleteMessageMap = new HashMap<>();
        deleteMessageMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(getContext()));
        deleteMessageMap.put("workFlowId",messages_list.get(contextPosition).getWorkflowId());
        MyOkhttpUtils_.start_body(getContext(), deleteMessageMap, "https://api.bookkeeping.example/voucher/workbenchService/v1/delete",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.CenterToast(getContext(),"请求数据失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode()==0){
                                    // The position is the one captured when the request was sent,
                                    // so it assumes the list was not reordered before the reply.
                                    messages_list.remove(contextPosition);
                                    messagesAdapter.notifyDataSetChanged();
                                    PopWindowUtils.CenterToast(getContext(),"删除成功");
                                }else{
                                    PopWindowUtils.CenterToast(getContext(),"请求失败");
                                }
                            }
                        });


                    }
                });
    }

    /**
     * Closes the helper and the database opened in initDataBase; later queries would fail after
     * this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        msDataBaseHelper.close();

        msDB.close();
    }

    /**
     * Vibrates for 200 ms and builds the bottom dialog whose list holds ten identical "1" rows.
     * Returning false leaves the press unconsumed, so the view can still deliver its ordinary
     * click.
     */
    @Override
    public boolean onLongClick(View v) {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);  //震动时间

        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(getContext(), R.layout.pop_message_long_click);
        final AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(getContext(), pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        pop_message_lc_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.pop_message_lc_recycler);
        List<String> lc_list = new ArrayList<>();
        int lc_list_size = 10;
        for (int i = 0; i < lc_list_size; i++) {
            lc_list.add("1");
        }
        message_lc_adapter = new RecyclerAdapter(lc_list, MessageFragment_lc_91);
        pop_message_lc_recycler.setAdapter(message_lc_adapter);

        return false;
    }

    /**
     * Deleting from the list only hides the message locally through DeleteDbMessage; the server is
     * not contacted.
     */
    @Override
    public void onItemDeleteClick(View view, int position) {
        DeleteDbMessage(position);
    }
}
