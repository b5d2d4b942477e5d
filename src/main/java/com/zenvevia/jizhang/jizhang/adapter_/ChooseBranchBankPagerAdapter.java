/*
 * Shows one salary record per page of a ViewPager whose page views are built by the caller and
 * reused. setData puts a single item into a fresh list for the page at a given index and binds it
 * to a new RecyclerAdapter. It then calls checkAndSetBonus to show or hide the optional table rows
 * and tell the adapter which columns exist. The Context used to open WorkerSalaryInfoActivity on a
 * row click is only captured in instantiateItem, so clicks need the pager to have created a page
 * first.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSalaryInfoActivity;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;

import java.util.ArrayList;
import java.util.List;

public class ChooseBranchBankPagerAdapter extends PagerAdapter {
    private String TAG = "jyl_ChooseBranchBankPagerAdapter";

    /**
     * Prebuilt pages indexed by pager position. getPageTitle reads tabList with the same index, so
     * tabList needs at least as many entries as this list.
     */
    private List<View> viewList;
    /**
     * Set from the container in instantiateItem and null until then; the row-click handler created
     * in setData reads it.
     */
    private Context context;

    /**
     * Passed to every RecyclerAdapter this class creates; the value 81 also turns on row clicks
     * that open the salary detail screen.
     */
    private int adapterTag;

    private List<QuerySalary_.QuerySalaryDataItem> salaryDetailList;

    private List<String> tabList;

    public ChooseBranchBankPagerAdapter(List<View> viewList, ArrayList<String> tabList, int adapterTag) {
        this.adapterTag = adapterTag;
        this.viewList = viewList;
        salaryDetailList = new ArrayList<>();
        this.tabList = tabList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the page view itself, as returned by instantiateItem.
        return view == object;
    }


    /**
     * Index of the page most recently filled by a non-null setData call; a null item leaves it
     * unchanged.
     */
    private int position;

    /**
     * Null items show the page's empty-state group and return before any recycler is bound.
     * Otherwise position must be a valid index into viewList.
     */
    public void setData(int position, QuerySalary_.QuerySalaryDataItem querySalaryDataItem) {

        View salary_recycler_container = viewList.get(position).findViewById(R.id.salary_recycler_container);
        View no_salary_group = viewList.get(position).findViewById(R.id.no_salary_group);
        if (querySalaryDataItem == null) {
            Log.d(TAG, "querySalaryDataItem is null");
            no_salary_group.setVisibility(View.VISIBLE);
            salary_recycler_container.setVisibility(View.GONE);
            return;
        }
        this.position = position;
        // Each call gets a new list, and the click listener captures it through pageList, so a
        // later setData for another page does not change which item this page's click reads.
        salaryDetailList = new ArrayList<>();
        final List<QuerySalary_.QuerySalaryDataItem> pageList = salaryDetailList;
        RecyclerView recyclerView = viewList.get(position).findViewById(R.id.s_recycler);
        // The adapter is bound while its list is still empty; the notifyDataSetChanged call below
        // redraws it once the item and column flags are in place.
        RecyclerAdapter adapter = new RecyclerAdapter(salaryDetailList, adapterTag);
        recyclerView.setAdapter(adapter);
        if (adapterTag == 81) {
            adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Returns without opening anything when FastClick.isFastClick returns false.
                    if (!FastClick.isFastClick())
                        return;
                    Intent intent = new Intent(context, WorkerSalaryInfoActivity.class);
                    // Here position is the clicked row within pageList, not the pager page index.
                    intent.putExtra("salaryStaffId", pageList.get(position).getSalaryStaffId());
                    intent.putExtra("normal_worker", true);
                    context.startActivity(intent);

                }
            });
        }
        salaryDetailList.add(querySalaryDataItem);
        // Column flags are set before notifyDataSetChanged, so rows are bound with them already
        // known.
        checkAndSetBonus(salaryDetailList, viewList.get(position), adapter);

        adapter.notifyDataSetChanged();
        // With the one item just added, this takes the else branch: the recycler container is
        // shown and the empty group hidden.
        if (salaryDetailList.size() == 0) {
            no_salary_group.setVisibility(View.VISIBLE);
            salary_recycler_container.setVisibility(View.GONE);
        } else {
            no_salary_group.setVisibility(View.GONE);
            salary_recycler_container.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A flag becomes true if any item has a nonzero value for its field. Each getter's value goes
     * through Double.parseDouble, so a null value throws NullPointerException and a non-numeric
     * one throws NumberFormatException. For example, getBouns "0" and getAcheBouns "12.5" give
     * hasJjbcj false and hasJixiao true, so the jixiao row is shown and the jjbcj row hidden;
     * "0.0" also counts as zero, while "-3" counts as present.
     */
    private void checkAndSetBonus(List<QuerySalary_.QuerySalaryDataItem> dataList, View view, RecyclerAdapter adapter) {
        boolean hasJixiao, hasJjbcj, hasKaoqin, hasFine, hasSubsidy;
        hasJixiao = hasJjbcj = hasKaoqin = hasFine = hasSubsidy = false;
        for (int i = 0; i < dataList.size(); i++) {
            QuerySalary_.QuerySalaryDataItem querySalaryDataItem = dataList.get(i);
            if (Double.parseDouble(querySalaryDataItem.getBouns()) != 0) {
                hasJjbcj = true;
            }
            if (Double.parseDouble(querySalaryDataItem.getAcheBouns()) != 0) {
                hasJixiao = true;
            }
            if (Double.parseDouble(querySalaryDataItem.getkSalary()) != 0) {
                hasKaoqin = true;
            }
            if (Double.parseDouble(querySalaryDataItem.getFine()) != 0) {
                hasFine = true;
            }
            if (Double.parseDouble(querySalaryDataItem.getSubsidy()) != 0) {
                hasSubsidy = true;
            }
        }
        // The rows are looked up inside the given page, so each page hides its own rows
        // independently.
        View salary_jixiao_tablerow = view.findViewById(R.id.salary_jixiao_tablerow);
        View salary_jjbcj_tablerow = view.findViewById(R.id.salary_jjbcj_tablerow);
        View salary_laoqin_tablerow = view.findViewById(R.id.salary_laoqin_tablerow);
        View salary_fine_tablerow = view.findViewById(R.id.salary_fine_tablerow);
        View salary_buzhu_tablerow = view.findViewById(R.id.salary_buzhu_tablerow);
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
        if (hasSubsidy) {
            salary_buzhu_tablerow.setVisibility(View.VISIBLE);
        } else {
            salary_buzhu_tablerow.setVisibility(View.GONE);
        }
        // The same flags go to the RecyclerAdapter so that row cells line up with the visible
        // header rows.
        adapter.setHasFine(hasFine);
        adapter.setHasJixiao(hasJixiao);
        adapter.setHasKaoqin(hasKaoqin);
        adapter.setHasJjbcj(hasJjbcj);
        adapter.setHasBuzhu(hasSubsidy);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Captures the Context that the setData click handler uses to start the activity.
        context = container.getContext();
        View view = viewList.get(position);
        // A view can only have one parent, so destroyItem must remove this page before the pager
        // adds it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from tabList by page index.
        return tabList.get(position);
    }


}
