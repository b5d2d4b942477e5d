/*
 * Builds the home screen's cards for a RecyclerView, one layout per position: messages, bills,
 * roster and salary for every user, plus tax when SharedPreferenceUtils.getIsAdminAndCaiWu is
 * true. Each card is wired once, in its ViewHolder's constructor, to nested adapters that hold
 * list fields of this class. The public setters later clear and refill those same lists and
 * refresh whatever views exist, while hasSetted-style flags let a card built after its data apply
 * the empty-state logic itself. Messages are synced against a local SQLite message_table, and
 * replies from MyOkhttpUtils_ requests are applied on the activity's UI thread. Taps on a card go
 * either to an external SetStaggeredItemClickListener or, through each card's mask, to
 * Main2ListVerticalActivity with a shared-element transition.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.StrategyWebViewActivity;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.NormalWorkerSalary_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxData_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryListData_;
import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.calendar_view.CalendarView;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.InterceptViewPager;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PermissionCheck_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.Url_;
import com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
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

//首页的瀑布流adapter
public class Main_2_StaggeredGridAdapter extends RecyclerView.Adapter<Main_2_StaggeredGridAdapter.ViewHolder> implements View.OnClickListener {

    private String TAG = "jyl_" + Main_2_StaggeredGridAdapter.class.getSimpleName();
    /**
     * Chooses the form of the salary worker list: true builds the expandable
     * SalaryManagerExpandAdapter list, false a plain RecyclerAdapter. setSalaryItem_Data refreshes
     * whichever one this picks, so both places must read the same value.
     */
    private boolean isNewSalaryView = true;

    /**
     * Replaced by the parent's context in onCreateViewHolder, so the context given to the
     * constructor is used only until the first card is created, for example by getItemCount.
     */
    private Context context;
    /**
     * Used to post network replies onto the UI thread and to start activities with transition
     * options; setActivity can replace it.
     */
    private Activity activity;
    /**
     * Layouts for the five cards, indexed by view type, which equals the adapter position; the
     * order must match the position branches in initUIWithout_clock_kaipiao_tool.
     */
    private int[] view_ids = {
            R.layout.main_message,
            R.layout.main_piao_ju,
            R.layout.main_roster,
            R.layout.main_salary,//工资条
            R.layout.main_2_tax,//纳税
    };

    /**
     * Same as view_ids without the tax card, so these users get four cards; position 3 inflates
     * the same salary layout in both arrays.
     */
    private int[] view_noauthority_ids = {//没有管理员权限的main_2_
            R.layout.main_message,
            R.layout.main_piao_ju,
            R.layout.main_roster,
            R.layout.main_salary,//工资条
    };
    /**
     * Item kinds handed to RecyclerAdapter and ChooseBranchBankPagerAdapter so they know which
     * card's rows they build.
     */
    public static final int Main_message_54 = 54, Main_piaoju_55 = 55, Main_roster_65 = 65,
            Main_salary_worker_57 = 57, Main_salary_table_58 = 58;

    /**
     * When false, startMainListActivity ignores taps on the card masks; the item click forwarded
     * by onClick is not affected.
     */
    private boolean isClickable = true;//是否可点击
    private InterceptTouchConstrainLayout parentView;
    /**
     * Empty-state and container views found during card setup; salary_table_content_container
     * holds the admin salary table and is shown or hidden opposite sm_worker_container.
     */
    private View no_message_group,

    salary_table_content_container;//工资表总体布局

    /**
     * Writable handle opened by initDataBase; handleMessageAndDb and the database helpers it calls
     * need it open before they run.
     */
    private SQLiteDatabase msDB;
    private RecyclerView message_recycler;
    private RecyclerAdapter messagesAdapter;
    /**
     * The one list shared with messagesAdapter; setMessages_list and the system message request
     * change it in place, so pointing the field at a new list would leave the adapter showing the
     * old one.
     */
    private List<BillCheckDetail_> messages_list;
    private DatabaseHelper msDataBaseHelper;
    private TextView btn_field_punch;

    private boolean isChangeHeight;
    private List<View> viewList;//pop view 切换 tab
    /**
     * Receives each month's fetched salary through setData, keyed by the tab position of that
     * month.
     */
    private ChooseBranchBankPagerAdapter normalWorkerSalaryPagerAdapter;
    private InterceptViewPager st_viewpager;


    /**
     * Takes the activity as well as the context because network callbacks need runOnUiThread and
     * startActivity with ActivityOptions.
     */
    public Main_2_StaggeredGridAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * Must be set before initSalaryTableData runs, since its reply is delivered to this callback
     * directly.
     */
    public void setGetSalaryListData(GetSalaryListData getSalaryListData) {
        this.getSalaryListData = getSalaryListData;
    }

    private GetSalaryListData getSalaryListData;

    public interface GetSalaryListData {
        void getSalaryListData(SalaryListData_ salaryListData_);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setChangeItemHeight(boolean changeItemHeight) {
        isChangeHeight = changeItemHeight;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the parent's context so inflation and the preference reads below use the
        // RecyclerView's own context.
        context = parent.getContext();
        View view;
        // Picks the layout from the same array getItemCount used, so viewType stays within its
        // length as long as the admin flag does not change between the two calls.
        if (SharedPreferenceUtils.getIsAdminAndCaiWu(context)) {//管理员，展示的东西不一样
            view = PopWindowUtils.inflateParentPopView(context, (ViewGroup) parent, view_ids[viewType]);
        } else {
            view = PopWindowUtils.inflateParentPopView(context, (ViewGroup) parent, view_noauthority_ids[viewType]);
        }
        view.setBackgroundResource(R.drawable.shape_gray_c_bord_7);
        // View type 2 is the roster card; each time its holder is created a new database handle
        // replaces msDB, and cards built earlier open the table themselves when they need it.
        if (viewType == 2) {
            initDataBase("message_table");//初始化消息表
        }
        // All card setup happens in the ViewHolder constructor, so it runs once per holder rather
        // than on every bind.
        ViewHolder mViewHolder = new ViewHolder(view, viewType);
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Binding only tags the item with its position and routes item taps to onClick; the card's
        // contents were wired when the holder was created.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every card its own view type, so RecyclerView never hands
        // one card's holder to another position and the one-time setup in the constructor stays
        // valid.
        return position;
    }

    @Override
    public int getItemCount() {
        // Must stay in step with onCreateViewHolder: admin-and-finance users get five cards,
        // others four.
        if (SharedPreferenceUtils.getIsAdminAndCaiWu(context)) {
            return view_ids.length;
        } else {
            return view_noauthority_ids.length;
        }
    }

    /**
     * Holds one card; the two-argument constructor wires that card's widgets to the adapter's
     * shared fields as soon as it is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * position here is the view type, which is also the adapter position.
         */
        public ViewHolder(View itemView, int position) {
            super(itemView);
            initUIWithout_clock_kaipiao_tool(itemView, position);
        }

        private void initUIWithout_clock_kaipiao_tool(View itemView, int position) {
            // Each branch must match the layout inflated for the same index in view_ids or
            // view_noauthority_ids, since the lookups below use ids from that layout.
            if (position == 0) {
                // The message card's search box is display-only: with no focus, key listener or
                // movement method it cannot take input and does not open the keyboard.
                EditText message_seach_edit = (EditText) itemView.findViewById(R.id.main_message_search_edit);
                message_seach_edit.clearFocus();
                message_seach_edit.setClickable(false);
                message_seach_edit.setKeyListener(null);    //取消键盘响应
                message_seach_edit.setMovementMethod(null); //取消滑动
                initMessageUI(itemView, position);
            } else if (position == 1) {//票据
                initPiaojuUI(itemView, position);
            } else if (position == 2) {//花名册
                initRosterUI(itemView, position);
            } else if (position == 3) {//工资条
                // Admins get the worker list and the salary table in the same card view, with
                // salaryView kept so setSalaryDetailList can find labels later; others get the
                // per-month personal salary pager.
                if (SharedPreferenceUtils.getIsAdminAndCaiWu(context)) {
                    Log.d(TAG, "有权限展示工资表");
                    salaryView = itemView;
                    // The worker list must be set up before the table, because initSalaryTableUI
                    // reads no_salary_group and sm_worker_container, which initSalaryWorkerListUI
                    // assigns.
                    initSalaryWorkerListUI(itemView, position);
                    initSalaryTableUI(itemView, position);
                } else {
                    Log.d(TAG, "无权限展示普通工资表");
                    initNormalWorkerSalaryUI(itemView, position);
                }
            } else if (position == 4) {//纳税
                // For admins position 4 is the tax card; otherwise the choice depends on
                // DataTagUtils_.has_authority_gongzibiao, keeping the same worker-then-table order
                // as position 3.
                if (SharedPreferenceUtils.getIsAdminAndCaiWu(context)) {
                    initTaxUI(itemView, position);
                } else {
                    if (DataTagUtils_.has_authority_gongzibiao) {
                        salaryView = itemView;
                        initSalaryWorkerListUI(itemView, position);
                        initSalaryTableUI(itemView, position);
                    } else {//无权限展示普通员工的工资条
                        initNormalWorkerSalaryUI(itemView, position);
                    }
                }
            }
        }

        /**
         * 消息卡片: messages_list through RecyclerAdapter Main_message_54, with its empty state.
         * Messages set before this card was built are shown now; later ones come through
         * setMessages_list. A tap on the card opens the message page.
         */
        private void initMessageUI(View itemView, final int position) {
            itemView.findViewById(R.id.main_message_mask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startMainListActivity(position, itemView);
                }
            });
            // These fields outlive this call: setMessages_list and handleNoMessageUI use them when
            // data arrives after the card is built.
            message_recycler = (RecyclerView) itemView.findViewById(R.id.message_recycler);
            no_message_group = itemView.findViewById(R.id.no_message_group);
            if (messages_list == null) {
                messages_list = new ArrayList<>();
            }
            // The adapter holds messages_list itself, so later in-place changes show after
            // notifyDataSetChanged.
            messagesAdapter = new RecyclerAdapter(messages_list, Main_message_54);
            message_recycler.setAdapter(messagesAdapter);
            if (hasSettedMessageData) {
                // This card is built before the one that opens the message table.
                if (msDB == null) {
                    initDataBase("message_table");
                }
                // Same three steps setMessages_list runs when the card already exists: request the
                // system message, sync with the database, then set the empty state.
                addSystemMessage(messages_list, messagesAdapter);
                handleMessageAndDb();
                handleNoMessageUI();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Log.d(TAG, "onClick: ");
        // The tag is the position set in onBindViewHolder; views without a tag are ignored.
        if (view.getTag() != null) {
            if (setStaggeredItemClickListener != null) {
                setStaggeredItemClickListener.setOnItemClickListener(view, (Integer) view.getTag());
            }
        }
    }

    private SetStaggeredItemClickListener setStaggeredItemClickListener;

    public interface SetStaggeredItemClickListener {
        void setOnItemClickListener(View view, int position);
    }

    public void setSetStaggeredItemClickListener(SetStaggeredItemClickListener setStaggeredItemClickListener) {
        this.setStaggeredItemClickListener = setStaggeredItemClickListener;
    }

    ///////////////////////////////消息///////////////////////////////////////////////////////////
    private void addSystemMessage(List<BillCheckDetail_> list, RecyclerAdapter adapter) {
        // A fresh entry that initSystemData fills and places at the head of messages_list only if
        // the server returns a message.
        BillCheckDetail_ bcd_ = new BillCheckDetail_();
        initSystemData(bcd_, adapter);
    }

    private void initSystemData(BillCheckDetail_ bcd_, RecyclerAdapter adapter) {
        // Page 1 with page size 1 asks for just the newest system message of this enterprise and
        // user.
        Map<String, String> smMap = new HashMap<>();
        smMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        smMap.put("userId", SharedPreferenceUtils.getUserId(context));
        smMap.put("pageNum", "1");
        smMap.put("pageSize", "1");
        MyOkhttpUtils_.startBodyPost(context, smMap, "https://api.ledger-app.example/manager/systemMessage/querySystemMessage", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // Parsing runs on the callback's thread; only the list and view changes are moved
                // to the UI thread below.
                MyOkhttpUtils_<SystemMessage_> myOkhttpUtils_ = new MyOkhttpUtils_();
                SystemMessage_ systemMessage_ = myOkhttpUtils_.getGsonClass(response, SystemMessage_.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that fails to parse, has a non-zero code or an empty page adds
                        // nothing, but the database sync and refresh below still run.
                        if (systemMessage_ != null && systemMessage_.getCode() == 0) {
                            if (systemMessage_.getData().getList().size() > 0) {
                                // Only the first item is read; its createTime fills both
                                // updateTime and smData, and its title becomes the shown content.
                                SystemMessage_.SystemMessageDataItem_ systemMessageDataItem_ = (SystemMessage_.SystemMessageDataItem_) systemMessage_.getData().getList().get(0);
                                bcd_.setUpdateTime(systemMessageDataItem_.getCreateTime());
                                bcd_.setSystemMessageContent(systemMessageDataItem_.getMessageTitle());
                                bcd_.setSmData(systemMessageDataItem_.getCreateTime());
                                bcd_.setSystemMessage(true);
                                bcd_.setShowImg(true);
                                // Index 0 puts the system message above all user groups;
                                // setMessages_list clears the list first when given one, so
                                // repeated refreshes with data do not pile up system entries.
                                messages_list.add(0, bcd_);
                            }
                        }

                        // Runs for every reply that reaches this listener, so messages are synced
                        // even when no system message came back.
                        handleMessageAndDb();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * 判断是否需要展示没有消息的情况
     */
    private void handleNoMessageUI() {
        //处理没有消息的UI显示情况
        if (no_message_group != null) {
            // Visible when messages_list is empty and hidden otherwise; before the message card is
            // built only a log line is written.
            if (messages_list.size() == 0) {
                no_message_group.setVisibility(View.VISIBLE);
            } else {
                no_message_group.setVisibility(View.GONE);
            }
            Log.d(TAG, "messages_list " + messages_list.size());
        } else {
            Log.d(TAG, "no_message_group is null ");
        }
    }


    /**
     * 处理消息是否展示和数据库问题，是否需要插入消息到数据库;如果查出数据库已经有那就不插入，没有就插入
     *
     */
    private void handleMessageAndDb() {
        Log.d(TAG, "mg_handleMessageAndDb: ");
        // Walks messages_list by index because entries can be removed mid-loop; after a removal i
        // is stepped back so the element that shifted into slot i is not skipped.
        for (int i = 0; i < messages_list.size(); i++) {
            BillCheckDetail_ bcd = messages_list.get(i);
            // Looks up the stored row by workflowId; an empty id returns null, so such an entry is
            // written again on every pass.
            BillCheckDetail_ bcd_db = queryDataBaseByWorkFlowId(bcd.getWorkflowId());
            if (bcd_db == null) {//没有此消息，就插入消息
                insertMessage2DataBase(bcd, 0);
            } else {//查询到消息!=null
                if(bcd != null && bcd.getWorkflowList() != null){
                    // Example: a stored handleNums of 2 against a workflowList of 3 means the
                    // count changed, so the row is rewritten with isDelete 0 and handleNums 3;
                    // with equal counts the row is left alone, and a stored isDelete of 1 then
                    // drops the entry from the list.
                    if (bcd_db.getHandleNums() == bcd.getWorkflowList().size()) {//处理了几个人，同步过来数据和数据库相比。不变化则不用管了
                        if (bcd_db.getIsDelete() == 1) {
                            messages_list.remove(i);
                            i--;
                        }
                    } else {
                        insertMessage2DataBase(bcd, 0);
                    }
                }else{
                    // Without a workflowList the row is rewritten with handleNums 0.
                    insertMessage2DataBase(bcd,0);
                }

            }
        }
        // messagesAdapter is null until the message card is built; the list is synced either way.
        if (messagesAdapter != null) {
            messagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否删除就看是否已经处理完
     */
    private void insertMessage2DataBase(BillCheckDetail_ bcd_, int is_delete) {
        // Copies the shown fields into a row; handleNums stores the workflowList size, or 0 when
        // it is null, which is what handleMessageAndDb compares on the next sync.
        ContentValues cv = new ContentValues();
        cv.put("workflowId", bcd_.getWorkflowId());
        cv.put("userName", bcd_.getUserName());
        cv.put("userId", bcd_.getUserId());
        cv.put("userHeadimg", bcd_.getUserHeadimg());
        cv.put("subsidyMoney", bcd_.getSubsidyMoney());
        cv.put("jobType", bcd_.getJobType());
        cv.put("bussType", bcd_.getBussType());
        cv.put("billReason", bcd_.getBillReason());
        cv.put("billPurpose", bcd_.getBillPurpose());
        cv.put("approveUserid", bcd_.getApproveUserid());
        cv.put("approveEmployeeId", bcd_.getApproveEmployeeId());
        cv.put("approvalName", bcd_.getApprovalName());
        if (bcd_.getWorkflowList() != null) {
            cv.put("handleNums", bcd_.getWorkflowList().size());
        } else cv.put("handleNums", 0);
        cv.put("isDelete", is_delete);

        // CONFLICT_REPLACE overwrites an existing row only when the new row clashes with a unique
        // key the table defines; that schema comes from DatabaseHelper.createMessageSql.
        msDB.insertWithOnConflict("message_table", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        // With is_delete 1 the entry also leaves messages_list, matched by equals, and the card
        // redraws, which needs messagesAdapter to exist.
        if (is_delete == 1) {
            messages_list.remove(bcd_);
            messagesAdapter.notifyDataSetChanged();
        }
        Log.d(TAG, "insert:" + DatabaseHelper.TABLE_NAME);
    }

    /**
     * 首先判断是不是新增的。 要插入数据、显示；要不显示本地数据库处理后但是后台还没处理掉的。
     *
     * @param workflowId_where 根据workflowId查询本地数据库；
     *                         查询本地数据库，是否有存入记录
     */
    private BillCheckDetail_ queryDataBaseByWorkFlowId(String workflowId_where) {
        // A null or empty id is reported as not stored without querying.
        if (TextUtils.isEmpty(workflowId_where)) {
            return null;
        }
        Cursor cursor;
        // Only the first matching row is read.
        cursor = msDB.query("message_table", null, "workflowId=?", new String[]{workflowId_where}, null, null, null);
        if (cursor.moveToNext()) {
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
            // The result carries workflowId, isDelete and handleNums, the three values
            // handleMessageAndDb uses.
            BillCheckDetail_ bcd = new BillCheckDetail_();
            bcd.setWorkflowId(workflowId);
            bcd.setIsDelete(isDelete);
            bcd.setHandleNums(handleNums);
            return bcd;
        }
        return null;
    }

    /**
     * Set by setMessages_list so a message card built afterwards loads the system message and
     * syncs the database itself.
     */
    private boolean hasSettedMessageData;

    /**
     * 设置消息数据
     */
    public void setMessages_list(List<BillCheckDetail_> list) {
        // Marked first, even for a null list, so a later-built message card still runs the sync.
        hasSettedMessageData = true;

        if (messages_list == null) {
            messages_list = new ArrayList<>();
        }
        // A null list leaves the current messages in place; the system message request and sync
        // below still run.
        if (list != null) {
            // Cleared before the try block, so if grouping throws the list stays empty apart from
            // what the system message request adds.
            messages_list.clear();
            // Sorts newest first by comparing updateTime strings, which gives time order only when
            // all timestamps share one fixed-width format.
            Collections.sort(list, new Comparator<BillCheckDetail_>() {
                @Override
                public int compare(BillCheckDetail_ o1, BillCheckDetail_ o2) {
                    if (o1 != null && o2 != null && o1.getUpdateTime() != null && o2.getUpdateTime() != null) {
                        return o2.getUpdateTime().compareTo(o1.getUpdateTime());
                    } else
                        return -1;
                }
            });
            try {
                // Groups the sorted messages under the userId field. Example: A (u1, 10:05), B
                // (u2, 10:03) and C (u1, 10:01) give groups [A, C] and [B] when the helper keeps
                // each group's order, and the head of each group gets showImg true.
                Map<String, List<BillCheckDetail_>> datahandList = DataTagUtils_.groupBillingDataByExcpBatchCode(list, "userId");
                Iterator<Map.Entry<String, List<BillCheckDetail_>>> iterator = datahandList.entrySet().iterator();

                List<List<BillCheckDetail_>> sort_list = new ArrayList<>();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<BillCheckDetail_>> next = iterator.next();
                    List<BillCheckDetail_> entryValue = next.getValue();
                    entryValue.get(0).setShowImg(true);
                    sort_list.add(entryValue);
                }
                // Orders groups by their head's updateTime, newest first, then flattens them, so
                // the example ends as A, C, B and each user's messages stay together.
                Collections.sort(sort_list, new Comparator<List<BillCheckDetail_>>() {
                    @Override
                    public int compare(List<BillCheckDetail_> o1, List<BillCheckDetail_> o2) {
                        return o2.get(0).getUpdateTime().compareTo(o1.get(0).getUpdateTime());
                    }
                });
                for (int i = 0; i < sort_list.size(); i++) {
                    messages_list.addAll(sort_list.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "groupBillingDataByExcpBatchCode: " + e.getMessage());
            }

        }
        // Before the message card exists only the list is prepared; initMessageUI runs these steps
        // once the card is built.
        if (messagesAdapter != null) {
            addSystemMessage(messages_list, messagesAdapter);
            handleMessageAndDb();
            handleNoMessageUI();
        }
    }


    ///////////////////////////////消息///////////////////////////////////////////////////////////


    ///////////////////////////////票据///////////////////////////////////////////////////////////
    private boolean hasSettedBillData;
    /**
     * Shared with piaojuAdapter; setBillList refills it in place.
     */
    private List<Bill_> billList;
    private RecyclerAdapter piaojuAdapter;
    private TextView piaoju_total_money, piaoju_total_nums;
    private CheckBox piaoju_total_check;
    private View piaoju_text_nodata;
    /**
     * Set by queryWhetherCreateTable from the server's report state and passed on to
     * CaptureActivity.
     */
    private boolean isCreateTax;

    public void setBillList(List<Bill_> bill_list) {
        // Lets initPiaojuUI apply the empty state if the bill card is built after the data.
        this.hasSettedBillData = true;
        if (billList == null) {
            billList = new ArrayList<>();
        }
        billList.clear();
        // bill_list must not be null; the list is copied, but the Bill_ objects are shared with
        // the card, so the checked marks set below apply to the card's items too.
        billList.addAll(bill_list);
        if (piaoju_text_nodata != null) {
            if (billList.size() == 0) {
                piaoju_text_nodata.setVisibility(View.VISIBLE);
            } else piaoju_text_nodata.setVisibility(View.GONE);
        }

        if (piaojuAdapter != null) {
            piaojuAdapter.notifyDataSetChanged();
        }

        int total_nums = 0;
        BigDecimal multiply = new BigDecimal(0);
        // Only bills DataTagUtils_.isUsefulPaper accepts are marked checked, summed and counted.
        // Example: accepted amounts 12.345 and 7.5 add to 19.845, which the rounding below turns
        // into 19.85, shown as 合计:19.85 with 2张.
        for (int i = 0; i < bill_list.size(); i++) {
            Bill_ bill = bill_list.get(i);
            if (DataTagUtils_.isUsefulPaper(bill)) {
                bill.setChecked(true);
                multiply = multiply.add(bill.getAmountInFiguers());
                total_nums++;
            }
        }
        multiply = multiply.setScale(2, BigDecimal.ROUND_HALF_UP);
        // The total checkbox is ticked only when the rounded sum is above zero, so accepted
        // amounts summing to 0.004 round to 0.00 and leave it unticked.
        if (multiply.doubleValue() > 0){
            if (piaoju_total_check != null) {
                piaoju_total_check.setChecked(true);
            }
        } else {
            if (piaoju_total_check != null) {
                piaoju_total_check.setChecked(false);
            }
        }
        // Expects the bill card to have been built, since these two labels are assigned by
        // initPiaojuUI.
        piaoju_total_money.setText("合计:" + multiply.toString());
        piaoju_total_nums.setText(total_nums + "张");

    }

    ///////////////////////////////票据///////////////////////////////////////////////////////////

    ///////花名册
    private boolean hasSettedRosterData;
    private RecyclerView roster_recycler;
    private View no_roster_group;
    private RecyclerAdapter rosterAdapter;
    /**
     * Shared with rosterAdapter and refilled in place by setRosterWorkerInfoList.
     */
    private List<WorkerInfo_> workerInfoList;

    public void setRosterWorkerInfoList(List<WorkerInfo_> workerInfoList) {
        // Lets initRosterUI apply the same one-entry rule if the roster card is built after the
        // data.
        hasSettedRosterData = true;
        if (this.workerInfoList == null) {
            this.workerInfoList = new ArrayList<>();
        }
        this.workerInfoList.clear();
        this.workerInfoList.addAll(workerInfoList);
        if (no_roster_group != null) {//只有一条时视为没有人员
            if (this.workerInfoList.size() == 1) {
                no_roster_group.setVisibility(View.VISIBLE);
            } else no_roster_group.setVisibility(View.GONE);
        }
        if (rosterAdapter != null) {
            rosterAdapter.notifyDataSetChanged();
        }
    }

    public void setSalaryItem_Data(List<SalaryInitWorkerList_.DataBean.DataListBean> salaryItem_Data) {
        // Lets initSalaryWorkerListUI apply the empty state and person total if the salary card is
        // built after the data.
        hasSalaryWorkerData = true;
        if (this.salaryItem_Data == null) {
            this.salaryItem_Data = new ArrayList<>();
        }
        this.salaryItem_Data.clear();
        this.salaryItem_Data.addAll(salaryItem_Data);
        if (no_salary_group != null) {
            // An empty list shows the empty group and hides the person count and both date views;
            // any data reverses all four.
            if (this.salaryItem_Data.size() == 0) {
                no_salary_group.setVisibility(View.VISIBLE);
                salary_m_total_persons.setVisibility(View.GONE);
                salary_m_date.setVisibility(View.GONE);
                salary_m_date_d.setVisibility(View.GONE);
            } else {
                no_salary_group.setVisibility(View.GONE);
                salary_m_total_persons.setVisibility(View.VISIBLE);
                salary_m_date.setVisibility(View.VISIBLE);
                salary_m_date_d.setVisibility(View.VISIBLE);

            }
        }
        if (sm_worker_container != null) {//工资条有数据了显示工资人员表，隐藏工资表
            sm_worker_container.setVisibility(View.VISIBLE);
            Log.d(TAG, "显示员工");
            // salary_table_content_container is assigned in the same card setup as
            // sm_worker_container; whichever of this setter and setSalaryDetailList runs last
            // decides which of the two containers shows.
            salary_table_content_container.setVisibility(View.GONE);
        }

        if (salary_m_total_persons != null) {
            // Sums getTotalPerson over all entries; entries of 3 and 5 persons show 合计8人.
            int count = 0;
            for (int i = 0; i < this.salaryItem_Data.size(); i++) {
                count = count + this.salaryItem_Data.get(i).getTotalPerson();
            }
            salary_m_total_persons.setText("合计" + count + "人");
        }
        // Refreshes the form chosen by isNewSalaryView; in the expandable form every group is
        // expanded so workers show without a tap, and the group click listener keeps them from
        // collapsing.
        if (isNewSalaryView) {
            if (smElAdapter != null) {
                smElAdapter.notifyDataSetChanged();
                int groupCount = smElAdapter.getGroupCount();
                Log.d(TAG, "setSalaryItem_Data: " + groupCount);
                for (int i = 0; i < groupCount; i++) {
                    salary_m_expandable.expandGroup(i);
                }
            }
        } else {
            if (salaryWorkerListAdapter != null) {
                salaryWorkerListAdapter.notifyDataSetChanged();
                Log.d(TAG, "刷新员工数据");
            }
        }
    }

    ///////花名册
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    private List<SalaryInitWorkerList_.DataBean.DataListBean> salaryItem_Data;//工资人
    private RecyclerAdapter salaryWorkerListAdapter;//工资人Adapter
    /**
     * sm_worker_container holds the worker list and is shown opposite
     * salary_table_content_container.
     */
    private View sm_worker_container, salary_m_date_d;
    private TextView salary_m_date, salary_m_total_persons;
    private View no_salary_group;
    private boolean hasSalaryWorkerData = false;
    /**
     * Optional salary table rows, each shown only when some entry has a value for it.
     */
    private View salary_jixiao_tablerow, salary_laoqin_tablerow, salary_jjbcj_tablerow, salary_fine_tablerow;//薪资表

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    private List<QuerySalary_.QuerySalaryDataItem> salaryDetailList;
    private boolean hasSettedSalaryTableData = false;
    private RecyclerAdapter salaryTableAdapter;
    /**
     * Set to true by setSalaryDetailList when any entry's value is above zero; nothing in this
     * class sets them back to false, so they accumulate over every data set given.
     */
    private boolean hasJixiao = false, hasKaoqin = false, hasJjbcj = false, hasFine = false;
    private TextView salary_table_total_persons, salary_table_date;

    public void setSalaryDetailList(List<QuerySalary_.QuerySalaryDataItem> temp_list) {
        hasSettedSalaryTableData = true;
        if (salaryDetailList == null) {
            salaryDetailList = new ArrayList<>();
        }
        salaryDetailList.clear();
        salaryDetailList.addAll(temp_list);
        // Each value is parsed with Double.parseDouble, so a null or non-numeric string throws and
        // stops the update; only values above zero set the flags.
        for (int i = 0; i < temp_list.size(); i++) {
            QuerySalary_.QuerySalaryDataItem tempItem = temp_list.get(i);
            if (Double.parseDouble(tempItem.getBouns()) > 0) {
                hasJjbcj = true;
            }
            if (Double.parseDouble(tempItem.getAcheBouns()) > 0) {
                hasJixiao = true;
            }
            if (Double.parseDouble(tempItem.getkSalary()) > 0) {
                hasKaoqin = true;
            }
            if (Double.parseDouble(tempItem.getFine()) > 0) {
                hasFine = true;
            }
        }

        // Rows are first set from the field flags; when salaryTableAdapter exists,
        // checkAndSetBonus below sets the same rows again by its own test, and its result is what
        // remains.
        if (salary_jixiao_tablerow != null) {
            if (hasJixiao) {
                salary_jixiao_tablerow.setVisibility(View.VISIBLE);
            } else salary_jixiao_tablerow.setVisibility(View.GONE);
        } else Log.d(TAG, "salary_jixiao_tablerow is null");
        if (salary_jjbcj_tablerow != null) {
            if (hasJjbcj) {
                salary_jjbcj_tablerow.setVisibility(View.VISIBLE);
            } else salary_jjbcj_tablerow.setVisibility(View.GONE);
        }
        if (salary_laoqin_tablerow != null) {
            if (hasKaoqin) {
                salary_laoqin_tablerow.setVisibility(View.VISIBLE);
            } else salary_laoqin_tablerow.setVisibility(View.GONE);
        }
        if (salary_fine_tablerow != null) {
            if (hasFine) {
                salary_fine_tablerow.setVisibility(View.VISIBLE);
            } else salary_fine_tablerow.setVisibility(View.GONE);
        }
        if (no_salary_group != null) {
            if (salaryDetailList.size() == 0) {//加号也是个item
                no_salary_group.setVisibility(View.VISIBLE);
            } else no_salary_group.setVisibility(View.GONE);
        }
        // Showing the table here, and hiding sm_worker_container at the end, makes the table take
        // the worker list's place.
        if (salary_table_content_container != null) {
            salary_table_content_container.setVisibility(View.VISIBLE);
        }
        if (salaryTableAdapter != null) {
            checkAndSetBonus(salaryDetailList, salary_table_content_container, salaryTableAdapter);
            salaryTableAdapter.notifyDataSetChanged();
        }
        if (salary_table_total_persons != null) {
            // Shows the size minus one, so 6 entries read 合计 5人; if the label field is still unset
            // it is looked up in salaryView, the card view saved during salary card setup.
            salary_table_total_persons.setText("合计 " + (salaryDetailList.size() - 1) + "人");
        } else if (salaryView != null) {
            salary_table_total_persons = (TextView) salaryView.findViewById(R.id.salary_table_total_persons);
            salary_table_total_persons.setText("合计 " + (salaryDetailList.size() - 1) + "人");
        }

        // The month comes from the last entry's salaryMonth; inserting a dash after the fourth
        // character turns a yyyyMM value into yyyy-MM, and a value shorter than four characters
        // makes insert throw.
        if (!salaryDetailList.isEmpty()) {
            String date = salaryDetailList.get(salaryDetailList.size() - 1).getSalaryMonth();
            StringBuilder date_sb = new StringBuilder(date);
            date_sb.insert(4, "-");

            if (salary_table_date != null) {
                salary_table_date.setText(date_sb);
            } else if (salaryView != null) {
                salary_table_date = (TextView) salaryView.findViewById(R.id.salary_table_date);
                salary_table_date.setText(date_sb);
            }
        }
        if (sm_worker_container != null) {
            sm_worker_container.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows the empty group; every other salary view keeps its current state.
     */
    public void noSalaryData() {

        if (no_salary_group != null) {
            no_salary_group.setVisibility(View.VISIBLE);
        }
    }

    private void initDataBase(String tableName_origin) {
        // Each call builds a new DatabaseHelper and writable handle, replacing msDataBaseHelper
        // and msDB, then asks the helper to create the message table.
        msDataBaseHelper = new DatabaseHelper(context, tableName_origin);
        msDB = msDataBaseHelper.getWritableDatabase();
        msDataBaseHelper.createMessageSql();//创建消息表
    }


    ///////////////////////////////////////////////////考勤////////////////////////////////////////
    private void initClock(View itemView, final int position) {
        // Fills an attendance card: calendar setup, the user's name, the current month's title and
        // a punch label; its mask opens the list page for this position.
        initCalenderView(itemView);
        TextView clock_name = (TextView) itemView.findViewById(R.id.clock_name);
        clock_name.setText(SharedPreferenceUtils.getUserName(context) + ">");
        //设置本月打卡page
        TextView main_clock_top = (TextView) itemView.findViewById(R.id.main_clock_top);
        main_clock_top.setText(DateUtils_.getMonth() + "月打卡");
        //设置跳转
        itemView.findViewById(R.id.btn_field_punch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        View main_clock_in_mask = itemView.findViewById(R.id.main_clock_in_mask);
        main_clock_in_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainListActivity(position, main_clock_in_mask);
            }
        });
        btn_field_punch = (TextView) itemView.findViewById(R.id.btn_field_punch);
        // The time is read once at setup, so the label does not advance on its own.
        btn_field_punch.setText("打卡 " + DateUtils_.MillToString(System.currentTimeMillis(), "HH:mm"));

    }

    private void initCalenderView(View view) {
        CalendarView calendarView = (CalendarView) view.findViewById(R.id.clock_calendar);
        calendarView.setWeekStarWithMon();
        // The calendar is hidden when getIsAdmin returns 1 and shown for any other value; weeks
        // start on Monday.
        if (SharedPreferenceUtils.getIsAdmin(context) == 1) {
            calendarView.setVisibility(View.GONE);
        } else {
            calendarView.setVisibility(View.VISIBLE);
        }
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();

    }

    //////////////////////考勤//////////////////////////////////////////////
    ////////////////////请假//////////////////////////////////////////////

    private void initVacate(View itemView, final int position) {
        // Only wires the card's mask to open the list page for its position.
        View main_whatpage_mask = itemView.findViewById(R.id.main_whatpage_mask);
        main_whatpage_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainListActivity(position, main_whatpage_mask);
            }
        });

    }
    ////////////////////请假//////////////////////////////////////////////


    private void initTaxUI(View itemView, final int position) {

        // companyNature 1 labels the total as quarterly and 2 as monthly; any other value keeps
        // the layout's own text.
        int companyNature = SharedPreferenceUtils.getCompanyNature(context);
        TextView tax_thismonth_tatol = (TextView) itemView.findViewById(R.id.tax_thismonth_tatol);
        if (tax_thismonth_tatol != null) {
            if (companyNature == 1) {//季度
                tax_thismonth_tatol.setText("本季纳税总额");
            } else if (companyNature == 2) {//月
                tax_thismonth_tatol.setText("本月纳税总额");
            }
        }
        View tax_mask = itemView.findViewById(R.id.main_2_tax_mask);
        if (tax_mask != null) {
            tax_mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startMainListActivity(position, itemView);
                }
            });
        }
        // Integer division maps the 1-based month to its quarter: months 1 to 3 give 1, month 4
        // gives 2 and month 12 gives 4.
        int quarter = (DateUtils_.getMonth() + 2) / 3;
        String y_m = DateUtils_.getYearAndMonth();
        queryTaxData(y_m, quarter, itemView);
    }

    private void queryTaxData(String y_m, int quarter, View view) {
        // queryType is 2 for quarterly companies, 1 for monthly ones and 0 for any other
        // companyNature; month and quarter are sent whatever the type.
        int companyNature = SharedPreferenceUtils.getCompanyNature(context);//1：季度，2：月
        int queryType = 0;
        if (companyNature == 1) {//季度
            queryType = 2;
        } else if (companyNature == 2) {//月
            queryType = 1;
        }

        Map<String, String> queryTaxMap = new HashMap<>();
        queryTaxMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        queryTaxMap.put("queryType", queryType + "");//1：月，2：季，
        queryTaxMap.put("month", y_m);
        queryTaxMap.put("quarter", quarter + "");
        MyOkhttpUtils_.startBodyPost(context, queryTaxMap, "https://api.ledger-app.example/manager/finance/queryTAX", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                QueryTaxData_ queryTaxData_ = new MyOkhttpUtils_<QueryTaxData_>().getGsonClass(response, QueryTaxData_.class);
                // Without an activity the reply is dropped, since there is no UI thread to post
                // to.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a parsed reply with code 0 updates the card; any other reply leaves
                        // the figures as they were.
                        if (queryTaxData_ != null && queryTaxData_.getCode() == 0) {
                            refreshUI(queryTaxData_, view);
                        }
                    }
                });

            }
        });
    }

    /**
     * Returns without change when the reply has no data or no tax block; otherwise writes every
     * figure into the given card view.
     */
    private void refreshUI(QueryTaxData_ queryTaxData_, View view) {
        if (queryTaxData_.getData() == null) {
            return;
        }
        QueryTaxData_.TaxData_ data = queryTaxData_.getData();
        QueryTaxData_.TaxInfo_ taxInfo_ = data.getTax();
        if (taxInfo_ == null) {
            return;
        }
        TextView tax_add_value_num = (TextView) view.findViewById(R.id.tax_add_value_num);
        TextView tax_income_tax_num = (TextView) view.findViewById(R.id.tax_income_tax_num);
        TextView tax_others_tax_num = (TextView) view.findViewById(R.id.tax_others_tax_num);
        TextView tax_thismonth_tatol_num = (TextView) view.findViewById(R.id.tax_thismonth_tatol_num);//总金额
        TextView tax_xiaoxiangshui_num = (TextView) view.findViewById(R.id.tax_xiaoxiangshui_num);
        TextView tax_jinxiangshui_num = (TextView) view.findViewById(R.id.tax_jinxiangshui_num);
        TextView tax_income_money_num = (TextView) view.findViewById(R.id.tax_income_money_num);
        TextView tax_spending_num = (TextView) view.findViewById(R.id.tax_spending_num);

        // Five figures are formatted by TextViewUtils_.getTwoZero, the income tax and VAT figures
        // are shown as sent, and the total goes through setTextNotEmptyAndZero.
        tax_spending_num.setText(TextViewUtils_.getTwoZero(taxInfo_.getZhichu()));
        tax_income_money_num.setText(TextViewUtils_.getTwoZero(taxInfo_.getShouru()));

        tax_jinxiangshui_num.setText(TextViewUtils_.getTwoZero(taxInfo_.getJx()));
        tax_xiaoxiangshui_num.setText(TextViewUtils_.getTwoZero(taxInfo_.getXx()));
        tax_others_tax_num.setText(TextViewUtils_.getTwoZero(taxInfo_.getOther()));

        DecimalFormat zeroEnd = new DecimalFormat("0.00");

        tax_income_tax_num.setText(taxInfo_.getSuodeTax());
        tax_add_value_num.setText(taxInfo_.getVatTax());

        TextViewUtils_.setTextNotEmptyAndZero(tax_thismonth_tatol_num, taxInfo_.getNashuiTotal());

        // Asks for a new layout pass so the card is measured again with the new text.
        view.requestLayout();

    }

    ////////////////////花名册//////////////////////////////////////////////


    private void initRosterUI(View view, final int position) {
        View main_roster = view.findViewById(R.id.main_roster_mask);
        main_roster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainListActivity(position, view);
            }
        });
        roster_recycler = (RecyclerView) view.findViewById(R.id.roster_recycler);
        if (workerInfoList == null) {
            workerInfoList = new ArrayList<>();
        }
        // rosterAdapter shares workerInfoList, so setRosterWorkerInfoList can refill it later
        // without a new adapter.
        rosterAdapter = new RecyclerAdapter(workerInfoList, Main_roster_65);
        no_roster_group = view.findViewById(R.id.no_roster_group);
        // When the data came first, the one-entry rule of setRosterWorkerInfoList is applied here.
        if (hasSettedRosterData) {
            if (workerInfoList.size() == 1) {
                no_roster_group.setVisibility(View.VISIBLE);
            } else no_roster_group.setVisibility(View.GONE);
        }
        roster_recycler.setAdapter(rosterAdapter);
    }

    ////////////////////工资表//////////////////////////////////////////////

    private void initSalaryTableUI(View view, final int position) {
        // Keeps the optional rows in fields so setSalaryDetailList can toggle them after the card
        // exists.
        salary_jixiao_tablerow = view.findViewById(R.id.salary_jixiao_tablerow);
        salary_jjbcj_tablerow = view.findViewById(R.id.salary_jjbcj_tablerow);
        salary_laoqin_tablerow = view.findViewById(R.id.salary_laoqin_tablerow);
        salary_fine_tablerow = view.findViewById(R.id.salary_fine_tablerow);
        salary_table_content_container = view.findViewById(R.id.salary_table_content_container);

        TextView no_salary_text = (TextView) view.findViewById(R.id.no_salary_text);
        SpannableStringBuilder builder = TextViewUtils_.getSpannableStringBuilder("暂无人员，请", "添加", "", 0xFF4C8AFC);
        no_salary_text.setText(builder);


        RecyclerView salary_table_recycler = (RecyclerView) view.findViewById(R.id.salary_table_recycler);
        if (salaryDetailList == null) {
            salaryDetailList = new ArrayList<>();
        }
        salaryTableAdapter = new RecyclerAdapter(salaryDetailList, Main_salary_table_58);
        // The salary table scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        salary_table_recycler.setLayoutManager(linearLayoutManager);
        // Flags go to the adapter before setAdapter, so its first bind already knows which rows
        // exist.
        checkAndSetBonus(salaryDetailList, salary_table_content_container, salaryTableAdapter);
        salary_table_recycler.setAdapter(salaryTableAdapter);

        // When the data came first, this repeats the setter's work; it relies on no_salary_group
        // and sm_worker_container, which initSalaryWorkerListUI has just assigned.
        if (hasSettedSalaryTableData) {

            if (salaryDetailList.size() == 0) {//加号也是个item
                no_salary_group.setVisibility(View.VISIBLE);
            } else {
                sm_worker_container.setVisibility(View.GONE);
                salary_table_content_container.setVisibility(View.VISIBLE);
                no_salary_group.setVisibility(View.GONE);

                salary_table_total_persons = (TextView) view.findViewById(R.id.salary_table_total_persons);
                salary_table_total_persons.setText("合计 " + salaryDetailList.size() + "人");

                // Same yyyyMM to yyyy-MM formatting as setSalaryDetailList, taken from the last
                // entry.
                String date = salaryDetailList.get(salaryDetailList.size() - 1).getSalaryMonth();
                StringBuilder date_sb = new StringBuilder(date);
                date_sb.insert(4, "-");
                salary_table_date = (TextView) view.findViewById(R.id.salary_table_date);
                salary_table_date.setText(date_sb);
            }
            Log.d(TAG, "initSalaryTableUI:  s " + hasSettedSalaryTableData);
            Log.d(TAG, "hasJixiao: " + hasJixiao);
            // Visibility here comes from the accumulated field flags.
            if (hasJixiao) {
                salary_jixiao_tablerow.setVisibility(View.VISIBLE);
            } else salary_jixiao_tablerow.setVisibility(View.GONE);
            if (salary_jjbcj_tablerow != null) {
                Log.d(TAG, "hasJjbcj: " + hasJjbcj);
                if (hasJjbcj) {
                    salary_jjbcj_tablerow.setVisibility(View.VISIBLE);
                } else {
                    salary_jjbcj_tablerow.setVisibility(View.GONE);
                }
            }
            if (salary_laoqin_tablerow != null) {
                Log.d(TAG, "hasKaoqin: " + hasKaoqin);
                if (hasKaoqin) {
                    salary_laoqin_tablerow.setVisibility(View.VISIBLE);
                } else {
                    salary_laoqin_tablerow.setVisibility(View.GONE);
                }
            }
            if (salary_fine_tablerow != null) {
                Log.d(TAG, "hasFine: " + hasFine);
                if (hasFine) {
                    salary_fine_tablerow.setVisibility(View.VISIBLE);
                } else {
                    salary_fine_tablerow.setVisibility(View.GONE);
                }
            }
            view.requestLayout();
        }

    }

    /**
     * The admin salary card's view, kept so setSalaryDetailList can find the total and date labels
     * when their fields are still unset.
     */
    private View salaryView;
    /**
     * Expandable adapter for the worker list, reading the shared salaryItem_Data.
     */
    private SalaryManagerExpandAdapter smElAdapter;
    private ExpandableListView salary_m_expandable;
    /**
     * Group list for smElAdapter; it holds a single entry, so the expandable list has one group.
     */
    private List<String> workerList;

    ///////////////////////////////////////////
    private void initSalaryWorkerListUI(View view, final int position) {
        // Views kept in fields here are read later by setSalaryItem_Data, setSalaryDetailList and
        // initSalaryTableUI.
        no_salary_group = view.findViewById(R.id.no_salary_group);
        salary_m_total_persons = (TextView) view.findViewById(R.id.salary_m_total_persons);
        salary_m_date_d = view.findViewById(R.id.salary_m_date_d);
        view.findViewById(R.id.main_salary_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainListActivity(position, view);
            }
        });
        sm_worker_container = view.findViewById(R.id.sm_worker_container);
        RecyclerView salary_m_recycler;
        if (salaryItem_Data == null) {
            salaryItem_Data = new ArrayList<>();
        }
        if (isNewSalaryView) {
            salary_m_date = (TextView) view.findViewById(R.id.salary_m_date);
            // The date shows the current year and month from DateUtils_, not a month taken from
            // the data.
            salary_m_date.setText(DateUtils_.getYearAndMonth());
            salary_m_expandable = (ExpandableListView) view.findViewById(R.id.salary_m_expandable);
            workerList = new ArrayList<>();
            workerList.add("1");
            // salaryItem_Data is shared, so setSalaryItem_Data refills it and notifies this
            // adapter.
            smElAdapter = new SalaryManagerExpandAdapter(workerList, context, salaryItem_Data, R.layout.main_sm_group_item, R.layout.main_sm_child_item);
            salary_m_expandable.setAdapter(smElAdapter);
            //点击分组不收起
            salary_m_expandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });

        } else {
            salaryWorkerListAdapter = new RecyclerAdapter(salaryItem_Data, Main_salary_worker_57);
            salary_m_recycler = (RecyclerView) view.findViewById(R.id.salary_m_recycler);
            salary_m_recycler.setAdapter(salaryWorkerListAdapter);
        }

        // When the data came first, the empty state or the summed person count is applied here.
        if (hasSalaryWorkerData) {
            if (salaryItem_Data.size() == 0) {
                no_salary_group.setVisibility(View.VISIBLE);
            } else {
                int count = 0;
                for (int i = 0; i < salaryItem_Data.size(); i++) {
                    count = count + salaryItem_Data.get(i).getTotalPerson();
                }
                salary_m_total_persons.setText("合计" + count + "人");
                sm_worker_container.setVisibility(View.VISIBLE);
                no_salary_group.setVisibility(View.GONE);
            }
        }
    }
    ////////////////////工资表//////////////////////////////////////////////

    /////////////////////////////////////普通员工的工资表/////////////////////////////////////////
    //////普通员工的工资表
    private TabLayout st_tab;
    private View st_normal_worker_container;

    private void initNormalWorkerSalaryUI(View view, final int position) {
        view.findViewById(R.id.main_salary_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainListActivity(position, view);
            }
        });

        // One tab and one page per month of the current year up to now. Example: in month 3 the
        // labels are year-01, year-02 and year-03, each padded with three spaces on both sides,
        // and after the reverse below the newest comes first.
        ArrayList<String> tabList = new ArrayList<>();
        viewList = new ArrayList<>();
        for (int i = 1; i < DateUtils_.getMonth() + 1; i++) {
            if (i < 10) {
                tabList.add("   " + DateUtils_.getYear() + "-0" + i + "   ");
            } else {
                tabList.add("   " + DateUtils_.getYear() + "-" + i + "   ");
            }
            // Every page inflates the same layout, main_salary_recycler.
            View child = PopWindowUtils.inflatePopView(context, R.layout.main_salary_recycler);
            viewList.add(child);
        }
        // Only tabList is reversed; tab and pager position i then stand for the month in
        // tabList.get(i).
        Collections.reverse(tabList);
        ////////////////////////////////
        st_normal_worker_container = view.findViewById(R.id.st_normal_worker_container);
        st_normal_worker_container.setVisibility(View.VISIBLE);
        st_viewpager = (InterceptViewPager) view.findViewById(R.id.st_viewpager);
        normalWorkerSalaryPagerAdapter = new ChooseBranchBankPagerAdapter(viewList, tabList, Main_salary_table_58);
        st_viewpager.setAdapter(normalWorkerSalaryPagerAdapter);
        st_viewpager.setParentView(null, context);


        st_normal_worker_container = view.findViewById(R.id.st_normal_worker_container);
        st_normal_worker_container.setVisibility(View.VISIBLE);
        normalWorkerSalaryPagerAdapter.notifyDataSetChanged();
        st_tab = (TabLayout) view.findViewById(R.id.st_tab);
        // Tab text size comes from the x6 dimension resource, cast to whole pixels.
        int size = (int) context.getResources().getDimension(R.dimen.x6);//文字大小
        for (int i = 0; i < tabList.size(); i++) {
            st_tab.addTab(st_tab.newTab().setText(tabList.get(i)));
            TabUtils.modifyTextViewUnSelect(st_tab.getTabAt(i), size, "#000000");
        }
        TabUtils.modifyTextView(st_tab.getTabAt(0), context, tabList.get(0), size, "#4C8AFC");
        st_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting a tab fetches that month's salary; initNormalWorkerSalaryData trims
                // the label's padding before sending.
                initNormalWorkerSalaryData(position, tabList.get(position));
                TabUtils.modifyTextView(st_tab.getTabAt(position), context, tabList.get(position), size, "#4C8AFC");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.modifyTextViewUnSelect(tab, size, "#999999");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager links tab selection and page swipes.
        st_tab.setupWithViewPager(st_viewpager);
        TabUtils.setIndicator(st_tab, 5);
    }

    /**
     * Posts enterprise, user and month; a reply with code 0 fills the page at position with
     * getEmployeeSalary, and any other or unparsed reply sets that page's data to null.
     */
    private void initNormalWorkerSalaryData(int position, String month) {

        Map<String, String> queryWorkerSalaryMap = new HashMap<>();
        queryWorkerSalaryMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        queryWorkerSalaryMap.put("userId", SharedPreferenceUtils.getUserId(context));
        queryWorkerSalaryMap.put("month", month.trim());
        MyOkhttpUtils_.startBodyPost(context, queryWorkerSalaryMap, "https://api.ledger-app.example/manager" + Url_.query_normal_worker_salary, new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<NormalWorkerSalary_> mhttpUtils = new MyOkhttpUtils_();
                NormalWorkerSalary_ normalWorkerSalary_ = mhttpUtils.getGsonClass(response, NormalWorkerSalary_.class);
                // With no activity the reply is dropped.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (normalWorkerSalary_ != null && normalWorkerSalary_.getCode() == 0) {
                                normalWorkerSalaryPagerAdapter.setData(position, normalWorkerSalary_.getData().getEmployeeSalary());
                            } else {
                                normalWorkerSalaryPagerAdapter.setData(position, null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens Main2ListVerticalActivity with position as an extra, animating the given view as the
     * shared element named sharedView; does nothing while isClickable is false.
     */
    private void startMainListActivity(int position, View view) {
        if (isClickable) {
            Intent intent = new Intent(context, Main2ListVerticalActivity.class);
            intent.putExtra("position", position);
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, "sharedView").toBundle());
        }
    }

    /////////////////////////////////////普通员工的工资表/////////////////////////////////////////

    public void initSalaryTableData() {
        // Sends userId, and the enterprise id as companyId, in a JSON body; a transport failure
        // shows 请求失败, and a reply is parsed and passed to getSalaryListData on the UI thread.
        Map<String, String> salaryMap = new HashMap<>();
        salaryMap.put("userId", SharedPreferenceUtils.getUserId(context));
        salaryMap.put("companyId", SharedPreferenceUtils.getEnterpriseId(context));
        MyOkhttpUtils_.start_body(context, salaryMap, "https://api.ledger-app.example/manager/app/salary/initial/list", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyOkhttpUtils_<SalaryListData_> okhttpUtils_ = new MyOkhttpUtils_<>();
                SalaryListData_ salaryListData_ = okhttpUtils_.getGsonClass(response, SalaryListData_.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        salaryListData_.getData();
                        getSalaryListData.getSalaryListData(salaryListData_);
                    }
                });
            }
        });

    }

    private SalaryListData_ salaryListData_;

    /**
     * 根据薪资表各项是否有非零数据来决定对应行是否显示
     */
    private void checkAndSetBonus(List<QuerySalary_.QuerySalaryDataItem> dataList, View salary_table_content_container, RecyclerAdapter salaryTableAdapter) {
        // Local flags recomputed from dataList alone, apart from the fields of the same names; the
        // test is != 0, so a fine of -50 still shows its row, and subsidy gets its own row here.
        boolean hasJixiao = false;
        boolean hasJjbcj = false;
        boolean hasKaoqin = false;
        boolean hasFine = false;
        boolean hasBuzhu = false;
        for (int i = 0; i < dataList.size(); i++) {
            QuerySalary_.QuerySalaryDataItem tempItem = dataList.get(i);
            if (Double.parseDouble(tempItem.getBouns()) != 0) {
                hasJjbcj = true;
            }
            if (Double.parseDouble(tempItem.getAcheBouns()) != 0) {
                hasJixiao = true;
            }
            if (Double.parseDouble(tempItem.getkSalary()) != 0) {
                hasKaoqin = true;
            }
            if (Double.parseDouble(tempItem.getFine()) != 0) {
                hasFine = true;
            }
            if (Double.parseDouble(tempItem.getSubsidy()) != 0) {
                hasBuzhu = true;
            }
        }
        // All rows are looked up inside the given container, so it must be the view that holds
        // them.
        View salary_jixiao_tablerow = salary_table_content_container.findViewById(R.id.salary_jixiao_tablerow);
        View salary_jjbcj_tablerow = salary_table_content_container.findViewById(R.id.salary_jjbcj_tablerow);
        View salary_laoqin_tablerow = salary_table_content_container.findViewById(R.id.salary_laoqin_tablerow);
        View salary_fine_tablerow = salary_table_content_container.findViewById(R.id.salary_fine_tablerow);
        View sm_worker_container = salary_table_content_container.findViewById(R.id.sm_worker_container);
        View salary_buzhu_tablerow = salary_table_content_container.findViewById(R.id.salary_buzhu_tablerow);
        if (hasJixiao) {
            salary_jixiao_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_jixiao_tablerow.setVisibility(View.GONE);
        }
        if (hasJjbcj) {
            salary_jjbcj_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_jjbcj_tablerow.setVisibility(View.GONE);
        }
        if (hasKaoqin) {
            salary_laoqin_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_laoqin_tablerow.setVisibility(View.GONE);
        }
        if (hasFine) {
            salary_fine_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_fine_tablerow.setVisibility(View.GONE);
        }
        if (hasBuzhu) {
            salary_buzhu_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_buzhu_tablerow.setVisibility(View.GONE);
        }
        // The adapter receives the same five flags that set the rows above.
        salaryTableAdapter.setHasFine(hasFine);
        salaryTableAdapter.setHasJixiao(hasJixiao);
        salaryTableAdapter.setHasKaoqin(hasKaoqin);
        salaryTableAdapter.setHasJjbcj(hasJjbcj);
        salaryTableAdapter.setHasBuzhu(hasBuzhu);


    }

    ///////////////////////////////
    private AlertDialog taxTipsDialog;

    private void initPiaojuUI(View view, final int position) {
        piaoju_total_check = (CheckBox) view.findViewById(R.id.piaoju_total_check);
        piaoju_total_nums = (TextView) view.findViewById(R.id.piaoju_total_nums);
        piaoju_total_money = (TextView) view.findViewById(R.id.piaoju_total_money);

        view.findViewById(R.id.main_piaoju_camera_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera permission check comes first; only when
                // PermissionCheck_.check_permission returns true is the report state queried.
                if (PermissionCheck_.check_permission(activity, Manifest.permission.CAMERA)) {
                    queryWhetherCreateTable();
                }
            }
        });
        view.findViewById(R.id.main_piaoju_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainListActivity(position, view);
            }
        });
        RecyclerView piaoju_recycler = (RecyclerView) view.findViewById(R.id.piaoju_recycler);
        piaoju_text_nodata = view.findViewById(R.id.piaoju_text_nodata);
        if (billList == null) {
            billList = new ArrayList<>();
        }

        piaojuAdapter = new RecyclerAdapter(billList, Main_piaoju_55, true);
        piaoju_recycler.setAdapter(piaojuAdapter);
        // When the data came first, the empty state is applied here.
        if (hasSettedBillData) {
            if (billList.size() == 0) {
                piaoju_text_nodata.setVisibility(View.VISIBLE);
            } else piaoju_text_nodata.setVisibility(View.GONE);
        }

    }

    private void queryWhetherCreateTable() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        MyOkhttpUtils_.startBodyPost(context, queryMap, "https://api.ledger-app.example/manager/report-pastdetails/reportInitQuery", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<IsCreateTaxTableData> msht = new MyOkhttpUtils_<>();
                IsCreateTaxTableData isCreateTaxTableData = msht.getGsonClass(response, IsCreateTaxTableData.class);
                // A reply that fails to parse or has no data is dropped without a message.
                if (isCreateTaxTableData == null || isCreateTaxTableData.getData() == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCreateTaxTableData.getCode() == 0) {
                            List<IsCreateTaxTableData.ReportStates> reportStates = isCreateTaxTableData.getData().getReportStates();
                            // Flag n means not set up; flag y with checkStatus n means a
                            // submission under review, which shows a toast, opens
                            // StrategyWebViewActivity and stops; anything else, including a null
                            // reportStates, counts as set up.
                            if (reportStates != null && isCreateTaxTableData.getData().getFlag().equals("n")) {
                                isCreateTax = false;
                            } else if (reportStates != null && isCreateTaxTableData.getData().getFlag().equals("y") && isCreateTaxTableData.getData().getCheckStatus().equals("n")) {
                                PopWindowUtils.CenterToast(context, "已提交建账，审核中...");
                                PopWindowUtils.goPayWebView(activity, StrategyWebViewActivity.class);
                                return;
                            } else {
                                isCreateTax = true;
                            }
                            // Up to two bills may be scanned without set-up; from the third, the
                            // tip dialog appears instead. Example: 2 bills with isCreateTax false
                            // opens CaptureActivity, while 3 bills shows the dialog.
                            if (billList.size() >= 3 && !isCreateTax) {//没创建账本
                                showTips2CreateTax();
                            } else {
                                Intent intent = new Intent(context, CaptureActivity.class);
                                intent.putExtra("bill_size", billList.size());
                                intent.putExtra("isCreateTax", isCreateTax);
                                // Started with request code 0; the bill count and the set-up flag
                                // travel as extras.
                                activity.startActivityForResult(intent, 0);
                            }

                        } else {
                            Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });


    }

    /**
     * The dialog is kept in taxTipsDialog so its own confirm button can dismiss it after opening
     * CompleteCompanyInfoActivity with post_tax true.
     */
    private void showTips2CreateTax() {
        taxTipsDialog = PopWindowUtils.showSureImgDialog(context, "请先建账再进行上传票据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ccIntent = new Intent(context, CompleteCompanyInfoActivity.class);
                ccIntent.putExtra("post_tax", true);
                ActivityUtils.startActivityWithIntent(ccIntent, activity);
                PopWindowUtils.dismissDialog(taxTipsDialog);
            }
        });

    }
}
