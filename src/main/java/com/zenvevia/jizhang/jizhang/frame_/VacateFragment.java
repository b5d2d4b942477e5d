/*
 * Leave-request screen whose controls open popup windows: the reason field shows an apply popup
 * anchored to the container, and the submit button shows a full-screen detail popup with its own
 * back button. Setup runs once through the same visibility and first-init guard as the approval
 * fragment, and dismissPopWindow lets a caller close these popups one per call.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

public class VacateFragment extends BaseFragment implements View.OnClickListener {
   private View vacate_container;
    private PopupWindow popWindow;
    /**
     * Popup content views are inflated on first use and reused afterwards, while the windows
     * themselves are rebuilt on every click.
     */
    private View popApplyView;
    private View popVacateDetailView;
    private View view;
    private PopupWindow popVacateDetailWindow;

    private void initUI(View view) {
        view.findViewById(R.id.vacate_reason_text).setOnClickListener(this);
        vacate_container=view.findViewById(R.id.vacate_container);
        view.findViewById(R.id.vacate_post).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This local shadows the view field, which is only assigned in onViewCreated so
        // setUserVisibleHint can use it.
        View view = inflater.inflate(R.layout.activity_vacate, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view=view;
        if (currentVisibleState && isFirstInit) {
            isFirstInit = false;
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
            initUI(view);
        }
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vacate_reason_text:
                if (popApplyView==null){
                    popApplyView=PopWindowUtils.inflatePopView(getActivity(), R.layout.pop_vacate_apply);
                }
                // A new window replaces the stored reference on each click, so dismissPopWindow
                // can only reach the most recently created one.
                popWindow=PopWindowUtils.createPopWindow(getActivity(),popApplyView,vacate_container);
                break;
            case R.id.vacate_post:
                if (popVacateDetailView==null){
                    popVacateDetailView=PopWindowUtils.inflatePopView(getActivity(), R.layout.pop_vacate_detail);
                    // Registered inside the null check, so the back listener is attached once,
                    // together with the inflation.
                    popVacateDetailView.findViewById(R.id.vacate_detail_back).setOnClickListener(this);
                }
                popVacateDetailWindow=PopWindowUtils.createFullScreenPopWindow(getActivity(),popVacateDetailView);
                break;
            case R.id.vacate_detail_back:
                PopWindowUtils.dismissPopWindow(popVacateDetailWindow);
                break;
        }
    }

    /**
     * Tries the apply popup first, then the detail popup, stopping at the first that
     * PopWindowUtils reports as dismissed; returns false when neither was.
     */
    public boolean dismissPopWindow() {
        if (PopWindowUtils.dismissPopWindow(popWindow)){
            return true;
        }
        if (PopWindowUtils.dismissPopWindow(popVacateDetailWindow)){
            return true;
        }
        return false;

    }
}
