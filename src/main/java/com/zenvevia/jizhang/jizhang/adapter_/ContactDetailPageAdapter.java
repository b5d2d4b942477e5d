/*
 * Backs a ViewPager with six pages built up front in the constructor, five from one list layout
 * and the last from another, each paired with its own item list. instantiateItem attaches a page
 * and, on every call, creates a fresh RecyclerAdapter over that page's list and wires item clicks
 * to open a full-screen handling popup. The setListN methods replace a list's contents in place
 * and notify the matching adapter, so they depend on that page having been instantiated at least
 * once. Page titles come from the array passed in, indexed by page position.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.InputDetail_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 往来明细  viewpager适配器
 */

public class ContactDetailPageAdapter extends PagerAdapter {
    /**
     * Fixed page order 0 to 5; getCount returns this size, so titleString needs at least six
     * entries or getPageTitle indexes past its end.
     */
    private List<View> viewList;
    private String[] titleString;
    private Activity context;

    /**
     * Each adapterN is null until instantiateItem has run for position N-1, and it is replaced by
     * a new instance every time that page is instantiated again.
     */
    private RecyclerAdapter adapter1;
    private RecyclerAdapter adapter2;
    private RecyclerAdapter adapter3;
    private RecyclerAdapter adapter4;
    private RecyclerAdapter adapter5;
    private RecyclerAdapter adapter6;

    /**
     * Each listN is created once and never reassigned; the adapters hold these same objects, so
     * contents are changed with clear and addAll rather than by swapping in another list.
     */
    private List<InputDetail_.IdData_.IdItem_> list1;
    private List<InputDetail_.IdData_.IdItem_> list2;
    private List<InputDetail_.IdData_.IdItem_> list3;
    private List<InputDetail_.IdData_.IdItem_> list4;
    private List<InputDetail_.IdData_.IdItem_> list5;
    private List<InputDetail_.IdData_.IdItem_> list6;
    /**
     * Holds the most recently created handling popup; each item click overwrites it.
     */
    private PopupWindow handleWayPopWindow;

    public ContactDetailPageAdapter(Activity context, String[] titleString) {
        this.context = context;
        // Pages are inflated once here, so the same View objects are added back to the container
        // on every instantiateItem call.
        View agreeView = PopWindowUtils.inflatePopView(context, R.layout.wlmx_viewpager_item);
        View ongoingView = PopWindowUtils.inflatePopView(context, R.layout.wlmx_viewpager_item);
        View waitHandleView = PopWindowUtils.inflatePopView(context, R.layout.wlmx_viewpager_item);
        View refuseView = PopWindowUtils.inflatePopView(context, R.layout.wlmx_viewpager_item);
        View drawputView = PopWindowUtils.inflatePopView(context, R.layout.wlmx_viewpager_item);
        View sendView = PopWindowUtils.inflatePopView(context, R.layout.wlmx_last_item);
        viewList = new ArrayList<>();
        viewList.add(agreeView);
        viewList.add(ongoingView);
        viewList.add(waitHandleView);
        viewList.add(refuseView);
        viewList.add(drawputView);
        viewList.add(sendView);
        this.titleString = titleString;

        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();
        list5 = new ArrayList<>();
        list6 = new ArrayList<>();

    }
    /**
     * Copies reportList into list1 instead of keeping the caller's list; adapter1 must already
     * exist, which means page 0 has been instantiated.
     */
    public  void setList1(List<InputDetail_.IdData_.IdItem_> reportList){
        list1.clear();
        list1.addAll(reportList);
        adapter1.notifyDataSetChanged();
    }
    /**
     * Same pattern as setList1 for page 1; the remaining setters repeat it for pages 2 to 5.
     */
    public  void setList2(List<InputDetail_.IdData_.IdItem_> reportList){
        list2.clear();
        list2.addAll(reportList);
        adapter2.notifyDataSetChanged();
    }
    public  void setList3(List<InputDetail_.IdData_.IdItem_> reportList){
        list3.clear();
        list3.addAll(reportList);
        adapter3.notifyDataSetChanged();
    }

    public  void setList4(List<InputDetail_.IdData_.IdItem_> reportList){
        list4.clear();
        list4.addAll(reportList);
        adapter4.notifyDataSetChanged();
    }
    public  void setList5(List<InputDetail_.IdData_.IdItem_> reportList){
        list5.clear();
        list5.addAll(reportList);
        adapter5.notifyDataSetChanged();
    }
    public  void setList6(List<InputDetail_.IdData_.IdItem_> reportList){
        list6.clear();
        list6.addAll(reportList);
        adapter6.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    //返回一个给定位置的页卡
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position is expected in 0..5; any other value throws from viewList.get before a branch
        // runs.
        View view = viewList.get(position);
        container.addView(view);//把要展示的view放到容器里
        if (position == 0) {
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            // A new adapter replaces the field on each instantiation, so a later setList1 notifies
            // the adapter currently attached to this RecyclerView.
            adapter1 = new RecyclerAdapter(list1, 75);
            recyclerView.setAdapter(adapter1);
            adapter1.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked row position is not used; every row on every page opens the same
                    // handling popup.
                    showHandlePop();
                }
            });
        } else if (position == 1) {
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            adapter2 = new RecyclerAdapter(list2, 75);
            recyclerView.setAdapter(adapter2);
            adapter2.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    showHandlePop();
                }
            });
        } else if (position == 2) {
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            adapter3 = new RecyclerAdapter(list3, 75);
            recyclerView.setAdapter(adapter3);
            adapter3.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    showHandlePop();
                }
            });
        } else if (position == 3) {
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            adapter4 = new RecyclerAdapter(list4, 75);
            recyclerView.setAdapter(adapter4);
            adapter4.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    showHandlePop();
                }
            });
        } else if (position == 4) {
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            adapter5 = new RecyclerAdapter(list5, 75);
            recyclerView.setAdapter(adapter5);
            adapter5.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    showHandlePop();
                }
            });
        } else if (position == 5) {
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            adapter6 = new RecyclerAdapter(list6, 75);
            recyclerView.setAdapter(adapter6);
            adapter6.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    showHandlePop();
                }
            });
        }
        // Returning the page View is what lets isViewFromObject match it and destroyItem cast it
        // back to View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in viewList and its list keeps its data for the next
        // instantiateItem.
        container.removeView((View) object);
    }

    private void showHandlePop() {

        // The layout's root must be an InterceptTouchConstrainLayout for this cast to succeed; it
        // receives the popup only afterwards because creating the popup needs the view first.
        InterceptTouchConstrainLayout handleWayView = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.pop_property_handle_way);
        handleWayPopWindow = PopWindowUtils.createShowStateBarFullScreenPopWindow(context, handleWayView);
        handleWayView.setPopWindow(handleWayPopWindow);
    }

    //ViewPager的标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titleString[position];
    }
}
