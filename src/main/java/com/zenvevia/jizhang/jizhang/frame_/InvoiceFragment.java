/*
 * Shows the invoice form, either as its own screen or as a ViewPager page built with a given
 * layout and position. As a page, a mask view takes taps and does nothing with them, so the form
 * under it cannot be clicked. Setup is held back until BaseFragment's currentVisibleState and
 * isFirstInit flags are both set. onViewCreated and setUserVisibleHint both check them, and
 * whichever sees them first clears isFirstInit and runs initData and initUI once. Back finishes
 * the host activity, and every other wired view shows a "service not enabled" dialog.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

public class InvoiceFragment extends BaseFragment implements View.OnClickListener {
    private int layoutId = R.layout.activity_invoice;
    private View popAddGoodsView;
    private SQLiteDatabase db;
    private String TAG = "invoice_jyl";
    private View invoice_container, invoice_set;
    private View popView;
    private TextView invoice_goods_name_text;
    private View invoice_info_View;
    private View pop_invoice_set_View;
    private PopupWindow popGoodsName;
    private PopupWindow popMakeSureInvoiceInfoWindow;
    private PopupWindow successWindow;
    private PopupWindow popInvoiceSetWindow;
    private boolean isViewPager;
    private boolean isFirstVisible = true;
    public static final int InvoiceFragment_pop_add_goods_25 = 25;
    public static final int InvoiceActivity_tag = 200;
    private String[] goods_name = {"*谷物*玉米", "*计算机*计算机", "*计算机*微软", "*运输*汽车", "*现代服务*网站设计"};
    private View view;
    private int position;

    public InvoiceFragment() {
    }

    /**
     * This constructor switches the fragment into page mode: it swaps in the page layout and sets
     * isViewPager, which turns on the mask in onViewCreated.
     */
    public InvoiceFragment(int viewpagerLayoutId, int position) {
        this.position = position;
        this.isViewPager = true;
        this.layoutId = viewpagerLayoutId;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: ");
        this.view = view;
        if (isViewPager) {
            View mv_invoice_mask = view.findViewById(R.id.mv_invoice_mask);

            // 遮罩层消费点击事件
            mv_invoice_mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        if (currentVisibleState && isFirstInit) {
            isFirstInit = false;
            initData();
            initUI(view);

        }

    }

    private void initUI(View view) {
        // The view can still be null here when setUserVisibleHint runs before onViewCreated has
        // saved it, and this check skips the lookups in that case.
        if (view != null) {
            view.findViewById(R.id.invoice_back).setOnClickListener(this);
            view.findViewById(R.id.invoice_sure).setOnClickListener(this);
            invoice_container = view.findViewById(R.id.invoice_container);
            invoice_set = view.findViewById(R.id.invoice_set);
            invoice_set.setOnClickListener(this);
            view.findViewById(R.id.invoice_goods_name).setOnClickListener(this);
            invoice_goods_name_text = (TextView) view.findViewById(R.id.invoice_goods_name_text);
            invoice_goods_name_text.setOnClickListener(this);
        }
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the back button does anything real. The sure, set and goods-name views all end up
        // in the else branch.
        if (view.getId() == R.id.invoice_back) {
            getActivity().finish();
        } else
            PopWindowUtils.showIKnowSureDialog(getContext(), "您未开通此服务");
    }


    /**
     * Closes at most one popup per call, trying successWindow, then the confirm window, then the
     * goods-name window. Returns true as soon as one reports it was dismissed, and false when none
     * do.
     */
    public boolean dismissPopWindow() {
        if (PopWindowUtils.dismissPopWindow(successWindow))
            return true;
        if (PopWindowUtils.dismissPopWindow(popMakeSureInvoiceInfoWindow))
            return true;
        if (PopWindowUtils.dismissPopWindow(popGoodsName))
            return true;
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
        if (currentVisibleState && isFirstInit) {
            isFirstInit = false;
            initData();
            initUI(view);

        }

    }



}
