/*
 * Shows a company's worker roster in a list and lets users with the right flags manage it. The
 * list reloads on every resume and on swipe-to-refresh. Two server queries, chosen by the stored
 * admin/caiwu flag, both feed refreshRecycler, which refills the shared workerInfoList that the
 * adapter reads. Tapping a row opens an edit screen or a bottom dialog of permission checkboxes,
 * and the chosen ids are posted to the server. A long press opens a bottom sheet whose buttons are
 * handled by onClick. Response handlers check that an activity is still attached and then apply
 * their list and view changes through runOnUiThread.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.AddWorkerByHandActivity;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.activity_.RosterRecordActivity;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.AddNewDepartment_;
import com.zenvevia.jizhang.jizhang.bean_.AllocateWorkerPermission_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for its own buttons, for row taps and the admin-switch request from
 * RecyclerAdapter, for next-page requests from the recycler, and for long presses. Every
 * bottom-sheet button and every department-type button therefore goes through one onClick switch.
 */
public class RosterFragment extends BaseFragment implements View.OnClickListener,
        RecyclerAdapter.OnItemClickListener, RecyclerAdapter.showPopWindowListener, InScrollViewRecyclerView.StartLoadNextPage, View.OnLongClickListener {

    private SwipeRefreshLayout roster_refresh;
    private TextView lastTextView;
    private AlertDialog modifyManagerDialog;
    private AlertDialog allocate_permission_Dialog;
    /**
     * Permissions of the worker whose dialog was opened last. onItemClick reads it to pre-tick the
     * checkboxes.
     */
    private List<WorkerInfo_.UserAuthorization> authorizationList;
    private TextView pop_mp2_develop;
    private TextView pop_mp2_manage;
    private TextView pop_mp2_sell;
    /**
     * Backing list for positionAdapter. initDepartmentData replaces its contents and
     * postNewDepartment puts new entries at the front. Both notify positionAdapter, so the two
     * must be set together.
     */
    private List<Department_> positionList;
    private RecyclerAdapter positionAdapter;
    private InterceptTouchConstrainLayout switchmanager_view;
    private RecyclerView switch_manager_recycler;
    private PopupWindow swicthManagerWindow;
    /**
     * -1 means no department type has been picked yet. postNewDepartment rejects any value below
     * 10, so a department can only be posted after one of the 10/11/12 buttons has been tapped.
     */
    private int departmentFuncitonType = -1;
    private RecyclerAdapter adapter;
    private InScrollViewRecyclerView roster_recycler;
    /**
     * Created in initUI and shared by reference with the adapter. Code must change it in place
     * (clear/addAll) rather than replace it, or the adapter would keep showing the old list.
     */
    private List<WorkerInfo_> workerInfoList;
    public static int RosterActivity_tag_4 = 4;
    /**
     * Passed to RecyclerAdapter to choose its row layout. It is 4 for the no-argument constructor
     * and whatever the caller passes to the pager constructor.
     */
    private int adapterTag = RosterActivity_tag_4;
    private View roster_add_worker_group;
    private View view;
    private String TAG = "jyl_RosterFragment";

    /**
     * Paging state read by initRosterData. initPage and refreshData reset it to page 1 of 2000, so
     * in practice the whole roster comes back in one request.
     */
    private int pageNum = 1;
    private View no_roster_group;
    private PopupWindow popAddWorkerWindow;
    private int pageSize = 2000;
    private AlertDialog bottomDialog;
    /**
     * Adapter tag for the admin-switch list built in showSwitchManager.
     */
    public static int RosterActivity_switch_manager_32 = 32;
    private PopupWindow spop_modify_position_2_Window;
    private PopupWindow pop_invite_qrcode_pop;
    /**
     * Checkbox ids in the same order as the permission_id array in onItemClick and the cases of
     * its pre-tick switch. Index i of one array matches index i of the other, so the three must be
     * reordered together. Index 0 is the master box that ticks the others.
     */
    private int[] check_id ={
            R.id.a_permission_check_100101,
            R.id.a_permission_check_100102,
            R.id.a_permission_check_100103,
            R.id.a_permission_check_100104,
            R.id.a_permission_check_100105,
            R.id.a_permission_check_100106,
            R.id.a_permission_check_100108

    };

    private View pop_view;
    /**
     * Layout inflated by onCreateView. The pager constructor can replace it, so any replacement
     * layout must still contain every view id that initUI looks up.
     */
    private int layoutId =R.layout.activity_roster;

    private View roster_activity_content;
    /**
     * Set only by the pager constructor. It chooses between blocking the mask view and showing the
     * first-run long-press tip in onViewCreated.
     */
    private boolean isViewPager;
    private int position;

    public  RosterFragment(){
    }
    /**
     * Constructor for use inside a pager. It takes the adapter tag and layout from the caller and
     * turns on pager mode. The position argument is stored but is not read anywhere in this class.
     */
    public RosterFragment(int tag, int resId, int position) {
        adapterTag = tag;
        this.position = position;
        layoutId = resId;
        isViewPager = true;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: rosterfragment");
        View v=inflater.inflate(layoutId, container, false);
        return v;
    }


    /**
     * Wires the inflated view. It must run before onResume, because initUI creates workerInfoList
     * and onResume clears it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view=view;
        // In pager mode the empty click listener makes the mask view clickable, so the mask
        // absorbs taps instead of passing them to the roster beneath it.
        if (isViewPager) {
        view.findViewById(R.id.mv_roster_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
         }else{
             // Outside pager mode the long-press tip mask is shown until the stored flag says it
             // has been seen. A long press on the mask goes to onLongClick, the same as a long
             // press on the list.
             if (!SharedPreferenceUtils.getIsNotFirstTips(getContext())) {
                 View tipsMaskView = PopWindowUtils.showLongClickTipsMask(getActivity());
                 tipsMaskView.setOnLongClickListener(this);
             }
         }
        initUI(view);
        Log.d(TAG, "onViewCreated: rosterfragment");

    }

    /**
     * Reloads on every return to the screen, so edits made in AddWorkerByHandActivity show up
     * without explicit result handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before the request so stale rows are not mixed with new ones.
        // refreshRecycler also clears it, so no duplicates appear if two loads overlap.
        workerInfoList.clear();
        initData(pageNum, pageSize);

        // The back key is consumed only when dismissPopWindow reports that it closed the position
        // popup. Otherwise returning false lets normal back handling go on.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_BACK){
                    return PopWindowUtils.dismissPopWindow(spop_modify_position_2_Window);
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
       
    }




    /**
     * Sets visibility by role, hooks up refresh and buttons, and creates the list and adapter. The
     * bottom button group is hidden in every branch. The bottom tips view is hidden only for a
     * user who is neither admin/caiwu nor has has_authority_huamingce.
     */
    private void initUI(View view) {
        if (!SharedPreferenceUtils.getIsAdminAndCaiWu(getContext())) {
            if (!DataTagUtils_.has_authority_huamingce) {
                PopWindowUtils.setVisibilityGone(view, R.id.roster_bottom_tips);

                PopWindowUtils.setVisibilityGone(view, R.id.roster_bottom_btn_group);

            }else {
                PopWindowUtils.setVisibilityGone(view,R.id.roster_bottom_btn_group);
            }
        } else {
            PopWindowUtils.setVisibilityGone(view,R.id.roster_bottom_btn_group);
        }

        roster_refresh = (SwipeRefreshLayout)view. findViewById(R.id.roster_refresh);

        roster_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        view.findViewById(R.id.roster_record).setOnClickListener(this);
        no_roster_group =view. findViewById(R.id.no_roster_group);
        view.findViewById(R.id.roster_add_worker_close).setOnClickListener(this);
        roster_add_worker_group =view. findViewById(R.id.roster_add_worker_group);
        view.findViewById(R.id.roster_back).setOnClickListener(this);
        view.findViewById(R.id.roster_add_worker_btn).setOnClickListener(this);
        roster_recycler = (InScrollViewRecyclerView)view. findViewById(R.id.roster_recycler);

        // The list and adapter are created here, once per view, and the same list object is reused
        // by every later reload.
        workerInfoList = new ArrayList<>();
        adapter = new RecyclerAdapter(workerInfoList, adapterTag,getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setShowPopWindowListener(this);
        roster_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        roster_recycler.setAdapter(adapter);
        // The recycler reports reaching the end through loadNextPage, which this class leaves
        // empty because the whole roster is loaded at once.
        roster_recycler.setStartLoadNextPage(this);
        roster_activity_content = view.findViewById(R.id.roster_activity_content);
        // Long presses on both the content area and the list open the management bottom sheet
        // through onLongClick.
        roster_activity_content.setOnLongClickListener(this);
        roster_recycler.setOnLongClickListener(this);
        roster_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The top of the first visible child is 0 or more only when the list is scrolled
                // to the very top. For example, a top of -40 px disables pull-to-refresh, so
                // dragging down scrolls the list instead of refreshing it. An empty list counts as
                // 0, which keeps refresh enabled.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                roster_refresh.setEnabled(topRowVerticalPosition >= 0);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Handles buttons on the main layout and on the long-press bottom sheet. For example, tapping
     * roster_invite in the sheet first closes the sheet and then opens the QR popup.
     */
    @Override
    public void onClick(View view) {

        // Runs for every click, so a button inside the bottom sheet closes the sheet before its
        // action starts. dismissAlertDialog is also called when the sheet was never created.
        PopWindowUtils.dismissAlertDialog(bottomDialog);
        switch (view.getId()) {
            case R.id.pop_add_cancel:
                popAddWorkerWindow.dismiss();
                break;

            // The three department-type buttons work like radio buttons. Each one stores its code
            // (12, 11 or 10), resets the previous selection's background, highlights itself and
            // becomes lastTextView. The first tap resets lastTextView while it is still null.
            case R.id.pop_mp2_develop:
                departmentFuncitonType = 12;
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(pop_mp2_develop, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_develop;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);

                break;
            case R.id.pop_mp2_manage:
                departmentFuncitonType = 11;
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(pop_mp2_manage, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_manage;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);

                break;
            case R.id.pop_mp2_sell:
                departmentFuncitonType = 10;
                TextViewUtils_.setTextBackgroud(lastTextView, R.drawable.white_stroke_1);
                TextViewUtils_.setTextBackgroud(pop_mp2_sell, R.drawable.blue_solid_1);
                lastTextView = pop_mp2_sell;
                Log.d(TAG, "departmentFuncitonType: " + departmentFuncitonType);

                break;
            case R.id.roster_record:
                ActivityUtils.startActivity(getActivity(), RosterRecordActivity.class);

                break;
            case R.id.roster_add_worker_close:
                roster_add_worker_group.setVisibility(View.GONE);

                break;

            case R.id.roster_back:
                getActivity().finish();

                break;
            // Nothing happens until the roster has loaded. If the first entry has an empty
            // jobTime, the user is sent to complete that entry (request code 0, with its JSON and
            // a modify_manager flag) before a new worker can be added with request code 1.
            case R.id.roster_add_worker_btn:
                if (workerInfoList.isEmpty()) {
                    break;
                }
                String jobTime = workerInfoList.get(0).getJobTime();//管理员的入职时间为空。 则需要提示  完善管理员信息
                if (TextUtils.isEmpty(jobTime)) {
                    modifyManagerDialog= PopWindowUtils. showIKnowSureDialog(getContext(), "请完善管理员信息", "去完善", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), AddWorkerByHandActivity.class);
                            intent.putExtra("modify_manager", true);
                            intent.putExtra("json", new Gson().toJson(workerInfoList.get(0)));
                            ActivityUtils.startActivityForResult(getActivity(), intent, 0);
                            PopWindowUtils.dismissAlertDialog(modifyManagerDialog);
                        }
                    });
                } else {
                    Intent intent = new Intent(getContext(), AddWorkerByHandActivity.class);
                    ActivityUtils.startActivityForResult(getActivity(), intent, 1);
                }
                break;
            case R.id.roster_invite:
                showQrCode();

                break;
        }
    }

    /**
     * Inflates the invite QR layout into a full-screen popup and hands the popup back to the
     * layout through setPopWindow, so the layout can close it. The back button dismisses it
     * through the stored field.
     */
    private void showQrCode() {
        InterceptTouchConstrainLayout pop_invite_qrcode = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(getContext(), R.layout.pop_invite_qrcode);
        pop_invite_qrcode_pop = PopWindowUtils. createShowStateBarFullScreenPopWindow(getActivity(),pop_invite_qrcode );
        pop_invite_qrcode.setPopWindow(pop_invite_qrcode_pop);
        pop_invite_qrcode.findViewById(R.id.invite_qrcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopWindow(pop_invite_qrcode_pop);
            }
        });

    }


    /**
     * Two-step worker approval. The worker record is saved through the employee-modify endpoint
     * first, and only when the response code is 0 does letWorkerJoinCompany send the join
     * confirmation. A missing post name stops the flow with a toast before any request is made.
     */
    private void postModifyWorkerDepartmentInfo(WorkerInfo_ workerInfo_) {
        if (TextUtils.isEmpty(workerInfo_.getPostName())) {
            PopWindowUtils.CenterToast(getContext(), "未填写岗位名称");
            return;
        }
        ModifyWorkerInfo_ modifyWorkerInfo_ = new ModifyWorkerInfo_();
        modifyWorkerInfo_.setUserId(SharedPreferenceUtils.getUserId(getContext()));
        modifyWorkerInfo_.setEnterpriseEmployeeVo3(workerInfo_);
        modifyWorkerInfo_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(getContext()));
        // The body wraps the worker with the current user and enterprise ids from
        // SharedPreferenceUtils.
        final String jsonWorkInfo = new Gson().toJson(modifyWorkerInfo_);

        MyOkhttpUtils_.startBodyPostString(getContext(), jsonWorkInfo, "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // The response is parsed before the activity check. A null result or a non-zero
                // code on the UI thread gives the same failure toast.
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_ != null && result_.getCode() == 0) {
                            letWorkerJoinCompany(workerInfo_);
                        } else {
                            PopWindowUtils.CenterToast(getContext(), "请求失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Confirms the worker's join request for the current enterprise, acting as the stored user.
     * "confirmResult" is sent as "1". On success the roster reloads from page 1 so the worker's
     * new status shows.
     */
    private void letWorkerJoinCompany(WorkerInfo_ workerInfo_) {
        Map<String, String> joinCompanyMap = new HashMap<>();
        joinCompanyMap.put("adminId", SharedPreferenceUtils.getUserId(getContext()));
        joinCompanyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        joinCompanyMap.put("confirmResult", "1");
        joinCompanyMap.put("employeeId", workerInfo_.getEmployeeId());
        MyOkhttpUtils_.startBodyPost(getContext(), joinCompanyMap, "https://api.ledger.example/usermanager/employee/checkApplyJoinEnterprise", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_ != null && result_.getCode() == 0) {
                            // removeAll on the list itself empties it, just as clear() would,
                            // before the reload refills it.
                            workerInfoList.removeAll(workerInfoList);
                            initPage();
                            initData(pageNum, pageSize);
                            PopWindowUtils.CenterToast(getContext(), "申请已发行");
                        } else {
                            PopWindowUtils.CenterToast(getContext(), "请求失败");
                        }
                    }
                });
            }
        });
    }


    /**
     * Restores the defaults that initRosterData reads: page 1 with 2000 rows per page.
     */
    private void initPage() {
        pageNum = 1;
        pageSize = 2000;
    }

    /**
     * The action depends on the tapped worker's status. Status 10 opens the edit screen with the
     * worker's JSON and the modify and add_worker flags. Status 1 opens the permission dialog, but
     * only for an admin (getIsAdmin == 1) or a holder of has_authority_huamingce. Any other status
     * does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        WorkerInfo_ workerInfo_ = workerInfoList.get(position);
        int status = workerInfo_.getStatus();
        if (status == 10) {
            Intent intent = new Intent(getContext(), AddWorkerByHandActivity.class);
            intent.putExtra("modify", true);
            intent.putExtra("add_worker", true);
            intent.putExtra("json", new Gson().toJson(workerInfo_));
            ActivityUtils.startActivityForResult(getActivity(), intent, 0);
        } else if (status == 1) {
            if (SharedPreferenceUtils.getIsAdmin(getContext()) == 1 || DataTagUtils_.has_authority_huamingce) {
                // Collects the permission ids to post. It starts empty and is filled only by the
                // checkbox listeners, including the ones fired by the pre-tick loop further down.
                List<Long> mUserAuthorityList = new ArrayList<>();
                // Server ids for the checkboxes, in the same order as check_id. permission_id[i]
                // is the id sent when check_id[i] is ticked.
                long[] permission_id = {100101, 100102, 100103, 100104, 100105, 100106, 100108};
                VerticalScrollConstrainLayout activity_allocate_permission = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(getContext(), R.layout.activity_allocate_permission);
                // Tapping one of these rows toggles its checkbox (indices 0, 3, 4 and 6). The
                // toggle fires the checked-change listener, which updates mUserAuthorityList.
                activity_allocate_permission.findViewById(R.id.a_permission_item_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox check = activity_allocate_permission.findViewById(check_id[0]);
                        check.setChecked(!check.isChecked());
                    }
                });
                activity_allocate_permission.findViewById(R.id.a_permission_item_4_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox check = activity_allocate_permission.findViewById(check_id[3]);
                        check.setChecked(!check.isChecked());
                    }
                });
                activity_allocate_permission.findViewById(R.id.a_permission_item_5_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox check = activity_allocate_permission.findViewById(check_id[4]);
                        check.setChecked(!check.isChecked());
                    }
                });
                activity_allocate_permission.findViewById(R.id.a_permission_item_8_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox check = activity_allocate_permission.findViewById(check_id[6]);
                        check.setChecked(!check.isChecked());
                    }
                });
                activity_allocate_permission.findViewById(R.id.shebao_mask).setOnClickListener(this);
                activity_allocate_permission.findViewById(R.id.kaipiao_mask).setOnClickListener(this);
                activity_allocate_permission.findViewById(R.id.kaoqin_mask).setOnClickListener(this);

                // The listeners are attached before the dialog is filled in, so the pre-tick pass
                // further down adds the worker's current permissions to mUserAuthorityList through
                // them.
                authorizationList = workerInfo_.getUserAuthorizationList();
                for (int i = 0; i < check_id.length; i++) {
                    ((CheckBox) activity_allocate_permission.findViewById(check_id[i])).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The master box (index 0). Ticking it adds its own id once, at i ==
                            // 0, and ticks every other box except 100103, 100106 and 100108, whose
                            // own listeners then add their ids. Unticking it unticks every box and
                            // clears the list on each pass, so the list ends up empty.
                            if (buttonView.getId() == check_id[0]) {
                                for (int i = 0; i < check_id.length; i++) {
                                    if (isChecked) {
                                        if (!(check_id[i] == R.id.a_permission_check_100103 || check_id[i] == R.id.a_permission_check_100108 || check_id[i] == R.id.a_permission_check_100106)) {
                                            ((CheckBox) activity_allocate_permission.findViewById(check_id[i])).setChecked(true);
                                        }
                                        if (i == 0) {
                                            mUserAuthorityList.add(permission_id[i]);
                                        }
                                    } else {
                                        ((CheckBox) activity_allocate_permission.findViewById(check_id[i])).setChecked(false);
                                        mUserAuthorityList.clear();
                                    }
                                }
                            } else {
                                // Any other box adds or removes only its own id. setChecked does
                                // not fire the listener when the state is unchanged, so ticking a
                                // box that is already ticked adds no duplicate.
                                for (int i = 0; i < check_id.length; i++) {
                                    if (buttonView.getId() == check_id[i]) {
                                        if (isChecked) {
                                            mUserAuthorityList.add(permission_id[i]);
                                        } else {
                                            mUserAuthorityList.remove(permission_id[i]);
                                        }
                                    }
                                }
                            }
                        }
                    });

                }


                // Posts whatever ids are collected when the confirm button is tapped. The row's
                // view is cast to TextView and passed along as postAuthority's third argument.
                activity_allocate_permission.findViewById(R.id.a_permission_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postAuthority(workerInfo_.getUserId(), mUserAuthorityList, (TextView) view);
                    }
                });
                activity_allocate_permission.findViewById(R.id.a_permission_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(allocate_permission_Dialog);
                    }
                });
                ((TextView) activity_allocate_permission.findViewById(R.id.a_permission_top)).setText("分配权限");
                // The dialog is created before the pre-tick loop, and the layout gets a reference
                // to it so it can close the dialog itself.
                allocate_permission_Dialog = PopWindowUtils.createBottomDialog(getContext(), activity_allocate_permission);
                activity_allocate_permission.setAlertDialog(allocate_permission_Dialog);

                // Ticks the box for each permission the worker already holds. Unknown ids fall
                // through to default and are ignored. For example, a worker holding 100102 and
                // 100104 gets boxes 1 and 3 ticked, and both ids enter mUserAuthorityList.
                for (int i = 0; i < authorizationList.size(); i++) {
                    String user_authority = authorizationList.get(i).getUserAuthority() ;
                    switch (user_authority) {
                        case "100101":
                            ((CheckBox) activity_allocate_permission.findViewById(check_id[0])).setChecked(true);
                            break;
                        case "100102":
                            ((CheckBox) activity_allocate_permission.findViewById(check_id[1])).setChecked(true);
                            break;
                        case "100103":
                            ((CheckBox) activity_allocate_permission.findViewById(check_id[2])).setChecked(true);
                            break;
                        case "100104":
                            ((CheckBox) activity_allocate_permission.findViewById(check_id[3])).setChecked(true);
                            break;
                        case "100105":
                            ((CheckBox) activity_allocate_permission.findViewById(check_id[4])).setChecked(true);
                            break;
                        case "100106":
                            ((CheckBox) activity_allocate_permission.findViewById(check_id[5])).setChecked(true);
                            break;
                        case "100108":
                            ((CheckBox) activity_allocate_permission.findViewById(check_id[6])).setChecked(true);
                            break;
                        default:
                            break;

                    }
                }
                ((CheckBox) activity_allocate_permission.findViewById(R.id.a_permission_check_100108)).setChecked(false);
                ((CheckBox) activity_allocate_permission.findViewById(R.id.a_permission_check_100103)).setChecked(false);
                ((CheckBox) activity_allocate_permission.findViewById(R.id.a_permission_check_100106)).setChecked(false);
            }
        }

    }

    /**
     * Sends the target user, the acting admin, the enterprise and the chosen ids as a JSON array.
     * If building the JSON throws, the trace is printed and the partly built object is still sent.
     * On code 0 the roster is refreshed and the dialog closes; a null or failed response gives a
     * toast and leaves the dialog open.
     */
    private void postAuthority(String userId, List<Long> mUserAuthorityList, TextView textView) {


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adminId", SharedPreferenceUtils.getUserId(getContext()));
            jsonObject.put("userId", userId);
            // The array holds the ids as numbers, for example [100101,100102], not as strings.
            JSONArray jsonArray = new JSONArray(mUserAuthorityList);
            jsonObject.put("userAuthorityList", jsonArray);
            jsonObject.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String jsonString = jsonObject.toString();
        Log.d(TAG, "onClick: jsonString:" + jsonString);
        MyOkhttpUtils_.startBodyPostString(getContext(), jsonString, "https://api.ledger.example/usermanager/employee/enterpriseGrantAuthorization", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                AllocateWorkerPermission_ awpermission = new MyOkhttpUtils_<AllocateWorkerPermission_>().getGsonClass(response, AllocateWorkerPermission_.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (awpermission != null && awpermission.getCode() == 0) {
                                refreshData();
                                PopWindowUtils.CenterToast(getContext(), "权限分配成功");
                                PopWindowUtils.dismissAlertDialog(allocate_permission_Dialog);
                            } else {
                                PopWindowUtils.CenterToast(getContext(), "请求失败");

                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Builds a display label from permission ids, joining the labels with "、". For example, two
     * ids with labels A and B give "A、B". If any id equals DataTagUtils_.authority_caiwu, the text
     * becomes only that id's label and the loop stops, dropping the labels gathered so far.
     */
    private void refreshAuthorityUI(List<Long> mUserAuthorityList, TextView textView) {
        String authorityString = "";
        for (int i = 0; i < mUserAuthorityList.size(); i++) {
            String string = "" + mUserAuthorityList.get(i);
            if (string.equals(DataTagUtils_.authority_caiwu)) {
                authorityString = DataTagUtils_.getAuthorityString(string);
                break;
            } else if (i == 0) {
                authorityString += DataTagUtils_.getAuthorityString(string);
            } else {
                authorityString += ("、" + DataTagUtils_.getAuthorityString(string));
            }

        }
        textView.setText(authorityString);
    }


    /**
     * Adds a department with the chosen name and type for the current user and enterprise. An
     * empty name or a type below 10 (including the -1 default) is only logged. On success the
     * department is put at the front of positionList locally, without reloading the list.
     */
    private void postNewDepartment(String newDepartmentName, int departmentFuncitonType) {
        if (TextUtils.isEmpty(newDepartmentName) || departmentFuncitonType < 10) {
            Log.d(TAG, "postNewDepartment: " + newDepartmentName + "," + departmentFuncitonType);
            return;
        }
        Map<String, String> departmentMap = new HashMap<>();
        departmentMap.put("departmentName", newDepartmentName);
        departmentMap.put("departmentFuncitonType", "" + departmentFuncitonType);
        departmentMap.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        departmentMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        departmentMap.put("rdDirection", "10");
        MyOkhttpUtils_. start_body(getContext(), departmentMap, "https://api.ledger.example/usermanager/enterprise-service/addEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Unlike the other handlers, this one reads getCode() with no null check on the
                // parsed response.
                AddNewDepartment_ addNewDepartment_ = new MyOkhttpUtils_<AddNewDepartment_>().getGsonClass(response, AddNewDepartment_.class);

                if (getActivity() == null) {
                    Log.d(TAG, "getActivity() == null ");

                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (addNewDepartment_.getCode() == 0) {
                            Department_ department_ = new Department_();
                            department_.setDepartmentFuncitonType(departmentFuncitonType);
                            department_.setDepartmentName(newDepartmentName);
                            positionList.add(0, department_);
                            positionAdapter.notifyDataSetChanged();
                            PopWindowUtils.CenterToast(getContext(), "添加成功");

                        } else {
                            PopWindowUtils.CenterToast(getContext(), "添加失败，请稍后再试");
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the enterprise's departments into positionList. A non-empty response replaces the
     * whole list on the UI thread. An empty one leaves the current list as it is. A failed request
     * is only logged.
     */
    private void initDepartmentData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        MyOkhttpUtils_. start_body(getContext(), map, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DepartmentList_ departmentList_ = new MyOkhttpUtils_<DepartmentList_>().getGsonClass(response, DepartmentList_.class);
                // The data list is read and sized with no null checks on the parsed response or on
                // the list itself.
                List<Department_> departmentListData = departmentList_.getData();
                if (departmentListData.size() != 0) {

                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // removeAll on the list itself empties it before the new departments
                            // are copied in, keeping the same list object that positionAdapter
                            // holds.
                            positionList.removeAll(positionList);
                            positionList.addAll(departmentListData);
                            positionAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });
    }

    /**
     * Called by the adapter to start an admin hand-over. A roster with exactly one entry has
     * nobody to switch to, so only a toast is shown. Otherwise the first page of checkers is
     * fetched and shown by showSwitchManager.
     */
    @Override
    public void showPopWindow() {
        if (workerInfoList.size() == 1) {
            PopWindowUtils. CenterToast(getContext(), "没有可切换的管理员");
        } else {
            initCheckerList(1, 100);
        }

    }

    /**
     * Shows the candidates in a full-screen popup. The parameter hides the field of the same name,
     * so row taps index into this candidate list, not the roster.
     */
    private void showSwitchManager(List<WorkerInfo_> workerInfoList) {

        switchmanager_view = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(getContext(),R.layout.switch_manager) ;
        switchmanager_view.findViewById(R.id.switch_manager_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swicthManagerWindow.dismiss();
            }
        });
        switch_manager_recycler = (RecyclerView) switchmanager_view.findViewById(R.id.switch_manager_recycler);
        RecyclerAdapter switchManagerAdapter = new RecyclerAdapter(workerInfoList, RosterActivity_switch_manager_32);
        switchManagerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped candidate as the new admin and the current user as the old one.
                // On code 0 the popup closes and the local admin flag and has_authority_caiwu are
                // cleared. A broadcast with refresh_tag 6 is sent, MainActivity starts and every
                // activity in this task is finished. Any other code shows the server's message.
                Map<String, String> changeManagerMap = new HashMap<>();
                changeManagerMap.put("userIdTarget", workerInfoList.get(position).getUserId());
                changeManagerMap.put("userIdSource", SharedPreferenceUtils.getUserId(getContext()));
                changeManagerMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
                MyOkhttpUtils_.startBodyPost(getContext(), changeManagerMap, "https://api.ledger.example/usermanager/admin-service/exchangeEnterpriseAdmin", new MyOkhttpUtils_.ResponseListenr() {
                    @Override
                    public void getResponse(Response response) {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_ == null) {
                                    return;
                                }
                                if (result_.getCode() == 0) {
                                    PopWindowUtils.dismissPopWindow(swicthManagerWindow);
                                    SharedPreferenceUtils.saveIsAdmin(getContext(), 0);
                                    DataTagUtils_.has_authority_caiwu = false;
                                    Intent intent = new Intent();
                                    intent.putExtra("refresh_tag", 6);
                                    getActivity().sendBroadcast(intent);
                                    ActivityUtils.startActivity(getActivity(), MainActivity.class);
                                    getActivity().finishAffinity();
                                    PopWindowUtils.CenterToast(getContext(), "修改成功");
                                } else {
                                    PopWindowUtils.CenterToast(getContext(), result_.getMsg());
                                }

                            }
                        });
                    }
                });
            }
        });
        switch_manager_recycler.setAdapter(switchManagerAdapter);
        swicthManagerWindow =PopWindowUtils. createShowStateBarFullScreenPopWindow(getActivity(), switchmanager_view);
        switchmanager_view.setPopWindow(swicthManagerWindow);
    }

    /**
     * The pageSize argument is ignored and 100 is always sent. The department and name filters are
     * sent empty, and the month comes from DateUtils_.getYearAndMonth().
     */
    private void initCheckerList(int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + 100);
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        MyOkhttpUtils_. start_body(getContext(), map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonString = MyOkhttpUtils_.getJsonString(response);
                Gson gson = new Gson();
                Roster_ roster_pay = gson.fromJson(jsonString, Roster_.class);
                // UI work is scheduled only for a non-null response with code 0 while an activity
                // is attached. Missing data is checked again on the UI thread before the popup is
                // built.
                if (roster_pay != null && roster_pay.getCode() == 0 && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (roster_pay == null || roster_pay.getData() == null) {
                                return;
                            } else {
                                showSwitchManager(roster_pay.getData().getList());
                            }
                        }
                    });

                }

            }
        });
    }

    /**
     * The arguments are not used. The admin/caiwu flag picks the full enterprise query, which
     * reads the pageNum and pageSize fields; other users get the checker query with its own fixed
     * paging.
     */
    private void initData(int pageNum, int pageSize) {
        if (SharedPreferenceUtils.getIsAdminAndCaiWu(getContext()))
            initRosterData();
        else {
            initNormalRosterData();
        }
    }

    /**
     * Query for non-admin users. It always asks for page 1 with 1000 rows and hands the result to
     * refreshRecycler on the UI thread.
     */
    private void initNormalRosterData() {
        MyOkhttpUtils_ myOkhttpUtils_ = new MyOkhttpUtils_();
        myOkhttpUtils_.initCheckerRosterList(getContext(), 1, 1000, new MyOkhttpUtils_.QueryCheckerRosterListener() {
            @Override
            public void getChckerRosterData(final Roster_ roster_) {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshRecycler(roster_);

                        }
                    });
                }

            }
        });


    }

    /**
     * Full roster query with empty department and name filters for the current month. A null
     * response or a detached fragment stops here. A non-zero code is only logged, and the refresh
     * spinner keeps spinning until the next successful load.
     */
    private void initRosterData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        MyOkhttpUtils_. start_body(getContext(), map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployee", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);
                if (roster_ == null || getActivity() == null) {
                    return;
                }
                if (roster_.getCode() == 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshRecycler(roster_);
                        }
                    });
                } else {
                    Log.d(TAG, "请求数据失败: " + roster_.getMsg());
                }
            }
        });

    }

    /**
     * Single sink for both roster queries. It stops the spinner and replaces the list contents
     * with the new page. roster_.getData() is dereferenced with no null check.
     */
    private void refreshRecycler(Roster_ roster_) {

        roster_refresh.setRefreshing(false);
        workerInfoList.clear();
        workerInfoList.addAll(roster_.getData().getList());
        int size = workerInfoList.size();
        // The adapter and the recycler's row count are updated only when rows came back.
        if (size > 0) {
            adapter.notifyDataSetChanged();
            roster_recycler.setDataNums(size);
            roster_recycler.setLoading(false);

        }
        // Exactly one entry shows the empty-roster placeholder. Two or more entries, or none, hide
        // it.
        if (size == 1) {
            no_roster_group.setVisibility(View.VISIBLE);
        } else {
            no_roster_group.setVisibility(View.GONE);
        }
    }

    /**
     * Resets paging to page 1 of 2000, reloads the roster and asks the main screen to refresh too.
     * It is used by pull-to-refresh and after permissions are granted.
     */
    public void refreshData() {
        pageSize = 2000;
        pageNum = 1;
        initData(1, 2000);
        refreshMainData();


    }

    /**
     * Broadcasts the refresh_main_ui.action action with refresh_tag 3 when an activity is
     * attached.
     */
    private void refreshMainData() {
        if (getActivity() != null) {
            Intent intent = new Intent("refresh_main_ui.action");
            intent.putExtra("refresh_tag", 3);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Left empty because initRosterData already asks for up to 2000 rows in one request.
     */
    @Override
    public void loadNextPage() {

    }

    /**
     * Opens the management bottom sheet. It always returns false, so the long press is never
     * reported as consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        // Goes on only when FastClick.isFastClick() returns true.
        if (!FastClick.isFastClick()) {
            return false;
        }
        // The sheet is offered only to holders of has_authority_huamingce or has_authority_caiwu,
        // only while an activity is attached, and never on top of a sheet that is already showing.
        if (!DataTagUtils_.has_authority_huamingce&&!DataTagUtils_.has_authority_caiwu) {
            return false;
        }
        if (getActivity() == null) {
            return false;
        }
        if(bottomDialog!=null ){
            if(bottomDialog.isShowing()){return false;}
        }
        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        final VerticalScrollConstrainLayout pop_roster_bottom =(VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(getContext(), R.layout.pop_roster_bottom_v);
        bottomDialog = PopWindowUtils.createBottomNoGrayDialog(getContext(), pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        // The sheet's three buttons share ids with the main layout, so onClick handles them the
        // same way after it closes the sheet.
        pop_roster_bottom.findViewById(R.id.roster_record).setOnClickListener(this);
        pop_roster_bottom.findViewById(R.id.roster_invite).setOnClickListener(this);
        pop_roster_bottom.findViewById(R.id.roster_add_worker_btn).setOnClickListener(this);

        return false;
    }
}
