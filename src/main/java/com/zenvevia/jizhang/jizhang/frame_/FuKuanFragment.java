/*
 * Shows the bills waiting for payment and opens the detail screen for the bill the user taps.
 * onViewCreated first builds the recycler and its adapter over fukuanDataList, then initData posts
 * a JSON request for page 1, with up to 10 rows, for the stored enterprise and user. The network
 * callback parses the reply and sends it to fuKuanListHandler as a message with what 1. The
 * handler appends the rows to the shared list and notifies the adapter. onItemClick passes the
 * tapped bill's first workflow id to BaoXiaoActivity, and onClick handles the dialog and popup
 * buttons kept in the view fields.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.BaoXiaoActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;
import com.zenvevia.jizhang.jizhang.bean_.PayListPost_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FuKuanFragment extends BaseFragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener{
    private View parentView;
    private View popMakeSurePayMoneyView;
    private View payView, tips_dialog_view,dialog_view;
    private View tips_roster_view;
    private PopupWindow payWay_popWindow, fullScreenPopWindow, pop_pay_way_window;
    private AlertDialog tips_dialog, alertDialog, rosterTipsDialog;
    private PopupWindow pop_add_bank_Window;
    private View pop_add_bank;

    private RecyclerView pop_pay_way_recycler;
    private  TextView baoxiao_userfor_text;
    private  TextView baoxiao_money_text;
    private  TextView baoxiao_reason_text;
    private  TextView baoxiao_voucher_maker;
    private RecyclerView baoxiao_handle_process_recycler;

    private RecyclerView baoxiao_voucher_recycler;
    private View view;
    private List<BillCheckDetail_> fukuanDataList;


    /**
     * Sent as the "function_tag" extra to BaoXiaoActivity when a bill is opened.
     */
    public static final int FuKuanFragment_4 = 4;
    /**
     * Given to RecyclerAdapter as the tag for this bill list.
     */
    public static final int FuKuanFragment_tag_28 = 28;
    public static final int FuKuanFragment_payWay_36 = 36;


    private View fukuanDetailView;
    private View fu_kuan_container;
    private RecyclerView fu_kuan_recycler;
    private RecyclerAdapter fukuanAdapter;


     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        return inflater.inflate(R.layout.fragment_fu_kuan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        Log.d(TAG, "onViewCreated: ");
        initUI(view);
        initData();
    }

    private void initUI(View view) {
        parentView = view;
        fu_kuan_container = view.findViewById(R.id.fu_kuan_container);
        fu_kuan_recycler = (RecyclerView) view.findViewById(R.id.fu_kuan_recycler);
        // This one list object is shared with the adapter, so the rows the handler appends later
        // show up after notifyDataSetChanged without building a new adapter.
        fukuanDataList = new ArrayList<>();
        fukuanAdapter = new RecyclerAdapter(fukuanDataList, FuKuanFragment_tag_28);
        fukuanAdapter.setOnItemClickListener(this);
        fu_kuan_recycler.setAdapter(fukuanAdapter);
    }


    private void initData() {
        PayListPost_ payListPost_ = new PayListPost_();
        // The request body asks for page 1 with a page size of 10, so at most ten bills are
        // requested by this single call.
        payListPost_.setEnterpriseId(SharedPreferenceUtils.getEnterpriseId(getContext()))
                .setPageNum(1)
                .setPageSize(10)
                .setUserId(SharedPreferenceUtils.getUserId(getContext()))
        ;
        String json_payListPost = new Gson().toJson(payListPost_);

        MyOkhttpUtils_.start_jsonString(getContext(), json_payListPost,
                "https://api.billing.example/voucher/billPay/v1/queryVoucherWaitForPayList",
                "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // On failure the error is only logged, so the list stays empty and the user sees
                // no message.
                Log.d(TAG, "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call,@NonNull Response response) throws IOException {

                // The parsed result is not used here; it is handed over whole so that the handler
                // touches the list and adapter on its own thread, not the callback's.
                BillCheckList_ billCheckList_ = new MyOkhttpUtils_<BillCheckList_>().getGsonClass(response, BillCheckList_.class);
                // Message.obtain takes a message from the shared pool instead of allocating one,
                // and what 1 is the only code the handler acts on.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = billCheckList_;
                fuKuanListHandler.sendMessage(msg);

            }
        });


    }




    /**
     * A no-argument Handler is tied to the Looper of the thread that builds the fragment, and that
     * is where handleMessage runs.
     */
    private Handler fuKuanListHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (msg.what == 1) {
                BillCheckList_ billCheckList_ = (BillCheckList_) msg.obj;
                // A code of 0 counts as success. The rows are appended, not swapped in, so every
                // successful reply adds to whatever the list already holds.
                if (billCheckList_.getCode() == 0) {
                    fukuanDataList.addAll(billCheckList_.getData().getList());
                    fukuanAdapter.notifyDataSetChanged();
                } else {
                    PopWindowUtils.CenterToast(getContext(), "请求失败");
                }
            }
        }
    };

    /**
     * Log tag used by every Log call in this fragment, including the network callbacks.
     */
    private String TAG = "FuKuanFragment_jyl";
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // This branch builds the tips dialog and routes its two buttons back to this onClick,
            // so the cancel and sure cases below depend on it having run.
            case R.id.fu_kuan_bank_post:
                //开户行为空
                tips_dialog_view = PopWindowUtils.inflatePopView(getContext(), R.layout.dialog_tips);
                TextView tips_text = tips_dialog_view.findViewById(R.id.tips_text);
                tips_text.setText("请先完善银行信息");
                tips_dialog_view.findViewById(R.id.tips_dialog_sure).setOnClickListener(this);
                tips_dialog_view.findViewById(R.id.tips_dialog_cancel).setOnClickListener(this);
                tips_dialog = PopWindowUtils.createDialog(getContext(), tips_dialog_view);
                break;
            case R.id.pop_pay_cancel:
                //取消
                PopWindowUtils.dismissPopWindow(payWay_popWindow);
                break;
            case R.id.pop_sure_money_back:


                PopWindowUtils.dismissPopWindow(fullScreenPopWindow);


                break;
            case R.id.pop_sure_money_btn:
                dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.input_dialog,null);
                dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(this);
                dialog_view.findViewById(R.id.dialog_sure).setOnClickListener(this);
                alertDialog = PopWindowUtils.createDialog(getContext(),dialog_view);
                break;
            // tips_dialog is only assigned in the fu_kuan_bank_post branch, so this case needs
            // that dialog to have been created first.
            case R.id.tips_dialog_cancel:
                tips_dialog.dismiss();
                break;
            // The tips dialog is left open when the company info screen starts.
            case R.id.tips_dialog_sure:
                // 跳转到完善公司信息页面
                ActivityUtils.startActivity(getContext(), CompleteCompanyInfoActivity.class);
                break;
            case R.id.tips_roster_cancel_1:
                rosterTipsDialog.dismiss();
                break;
            default:
                break;

        }

    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: "+isVisibleToUser);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes straight into fukuanDataList, the same list the adapter shows, so both
        // must stay in step.
        BillCheckDetail_ billCheckDetail_ = fukuanDataList.get(position);
        Intent intent = new Intent(getContext(), BaoXiaoActivity.class);
        // Only the first workflow entry is used, and it is cast to WorkFlow, so each bill must
        // carry at least one workflow entry of that type.
        intent.putExtra("workflowId",((WorkFlow) billCheckDetail_.getWorkflowList().get(0)).getWorkflowId());
        intent.putExtra("function_tag",FuKuanFragment_4);
        ActivityUtils.startActivityWithIntent(intent, getActivity(), view, "FuKuanFragment_4");
    }
}
