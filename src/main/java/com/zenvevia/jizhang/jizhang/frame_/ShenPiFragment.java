/*
 * Shows the current user's approval list and sends each approval action to BaoXiaoActivity. Setup
 * runs once, from onViewCreated or setUserVisibleHint, whichever first finds the base fragment's
 * visibility and first-init flags both true. initData creates the list and starts a background
 * request for one page of bill checks, then initUI wraps that same list in the adapter. The
 * network callback later fills the list on the UI thread and refreshes the adapter. List taps, the
 * two action buttons and expandable-list child taps each start BaoXiaoActivity with different
 * extras.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.BaoXiaoActivity;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**审批*/
public class ShenPiFragment extends BaseFragment implements RecyclerAdapter.OnItemClickListener, ExpandableListView.OnChildClickListener, View.OnClickListener {

    private String TAG="jyl_ShenPiFragment";
    private Context context;
    /**
     * Passed to RecyclerAdapter as its second argument when the list is built.
     */
    public static int ShenPiFragment_3=3;
    /**
     * Sent as the function_tag extra for a list tap and for the agree button; the transfer button
     * sends ShenPiFragment_baoxiao_zhuangshen_4 instead.
     */
    public static int ShenPiFragment_baoxiao_tag_3=3;
    public static int ShenPiFragment_baoxiao_zhuangshen_4=4;
    private View view;
    private View shenpi_container;
    private RecyclerView shenpi_recycler;
    private RecyclerAdapter adapter;
    /**
     * Shared by three parts: initData fills it, the adapter displays it, and onItemClick reads the
     * workflowId at the tapped position.
     */
    private List<BillCheckDetail_> billCheckDetailList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "审批onCreateView: ");
        view = inflater.inflate(R.layout.fragment_shen_pi, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so setUserVisibleHint can run initUI on this view when visibility arrives after the
        // view already exists.
        shenpi_container = view;
        if (currentVisibleState && isFirstInit) {
            // Cleared before setup so the other entry point, if it fires later, skips a second
            // request and a second adapter.
            isFirstInit = false;
            // initData must come first because it creates billCheckDetailList, which initUI hands
            // to the adapter; the reply's runnable is posted to the UI thread, so it can only run
            // after this synchronous setup has built the adapter.
            initData();
            initUI(view);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (currentVisibleState && isFirstInit) {
            isFirstInit = false;
            initData();
            initUI(shenpi_container);
        }
    }
    private void initUI(View view) {

        view.findViewById(R.id.shenpi_agree).setOnClickListener(this);
        //隐藏提示图标
        view.findViewById(R.id.shenpi_tips_img).setVisibility(View.GONE);

        view.findViewById(R.id.shenpi_zhuan_shen).setOnClickListener(this);

        shenpi_recycler = (RecyclerView)view.findViewById(R.id.shenpi_recycler);
        // The adapter is given this same list, so addAll in the reply callback plus
        // notifyDataSetChanged is enough to show new rows.
        adapter = new RecyclerAdapter(billCheckDetailList,ShenPiFragment_3);
        shenpi_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }



    /**
     * Builds the request from the stored user, employee and enterprise ids and asks for page 1
     * with a page size of 10; results are appended to the list, not swapped in.
     */
    private void initData() {
        billCheckDetailList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId(getContext()));
        map.put("employeeId", SharedPreferenceUtils.getEnterpriseEmployeeId(getContext()));
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(getContext()));
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        MyOkhttpUtils_.start_body(getContext(), map, "https://api.ledger.example/voucher/billCheck/v1/billCheckList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the UI thread and may arrive after the fragment is
                // detached; with no activity there is nowhere to show the toast, so the error is
                // dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.CenterFailToast(activity);
                        Log.d(TAG, "initData: "+e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed here on the callback thread, before the activity check and
                // before switching to the UI thread.
                BillCheckList_ billCheckList_ = (BillCheckList_) new MyOkhttpUtils_<BillCheckList_>().getGsonClass(response, BillCheckList_.class);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a parsed reply with code 0 counts as success. Anything else shows the
                        // failure toast and leaves the list unchanged.
                        if (billCheckList_ != null && billCheckList_.getCode() == 0) {
                            List<BillCheckDetail_> billCheckDetail_List = billCheckList_.getData().getList();
                            billCheckDetailList.addAll(billCheckDetail_List);
                            adapter.notifyDataSetChanged();
                        } else {
                            PopWindowUtils.CenterFailToast(activity);
                        }
                    }
                });
            }
        });
    }


    //列表项点击事件
    @Override
    public void onItemClick(View view, int position) {
       Intent intent=new Intent(getContext(), BaoXiaoActivity.class);
       // position comes from the adapter built over this same list, so it indexes the row that was
       // tapped.
       String workflowId = billCheckDetailList.get(position).getWorkflowId();
       intent.putExtra("workflowId",workflowId);
       intent.putExtra("function_tag",ShenPiFragment_baoxiao_tag_3);
       startActivity(intent);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only the child index is passed on; the group position is ignored.
        Intent shenpi_to_baoxiao = new Intent(getContext(), BaoXiaoActivity.class);
        shenpi_to_baoxiao.putExtra("position", childPosition);
        startActivity(shenpi_to_baoxiao);
        // Returning false leaves the click unmarked as handled.
        return false;
    }

    /**跳转界面*/
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shenpi_zhuan_shen:
                // The transfer button opens the screen with function_tag 4 and the agree button
                // with 3; neither passes a workflowId.
                ActivityUtils.startActivityWithTag(getContext(),BaoXiaoActivity.class,"function_tag",ShenPiFragment_baoxiao_zhuangshen_4);
                break;
            case R.id.shenpi_agree:

                ActivityUtils.startActivityWithTag(getContext(),BaoXiaoActivity.class,"function_tag",ShenPiFragment_baoxiao_tag_3);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
