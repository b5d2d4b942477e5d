/*
 * Backs a ViewPager of four pages that all use the same list layout, each page a RecyclerView over
 * its own list. The constructor's isClickable flag picks one of two data modes: when true, four
 * SubjectItemInfo lists are filled through setReportList and each row can be deleted; when false,
 * three QuerySubjectData_ lists are filled through setSubjectDataList with no delete handling.
 * Page adapters are created in instantiateItem, so the setters must run after the pages they
 * notify exist. A delete asks for confirmation, passes the subject code to
 * InputSubjectBalanceActivity and then removes the row at that position from all four lists.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.InputSubjectBalanceActivity;
import com.zenvevia.jizhang.jizhang.bean_.PostSubjectTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 输入科目余额 viewpager适配器
 */

public class ISBPagerAdapter extends PagerAdapter {
    private List<View> viewList;
    private String[] titleString;
    private Context context;

    private String TAG="jyl_ISBPagerAdapter";
    /**
     * Fixed for the adapter's lifetime; it decides which lists are created, so the setter for the
     * other mode finds its lists null.
     */
    private boolean isClickable=false;

    private RecyclerAdapter adapter1;
    private RecyclerAdapter adapter2;
    private RecyclerAdapter adapter3;
    private RecyclerAdapter adapter4;


    /**
     * Created only in clickable mode; all four receive the same item objects in the same order, so
     * one row position names the same subject on every page.
     */
    private ArrayList<PostSubjectTaxTable_.SubjectItemInfo> list1;
    private ArrayList<PostSubjectTaxTable_.SubjectItemInfo> list2;
    private ArrayList<PostSubjectTaxTable_.SubjectItemInfo> list3;
    private ArrayList<PostSubjectTaxTable_.SubjectItemInfo> list7;


    /**
     * Created only in non-clickable mode; the three lists always receive identical contents.
     */
    private ArrayList<QuerySubject_.QuerySubjectData_> list4;
    private ArrayList<QuerySubject_.QuerySubjectData_> list5;
    private ArrayList<QuerySubject_.QuerySubjectData_> list6;
    private AlertDialog deleteDialog;


    public ISBPagerAdapter(Context context, String[] titleString, boolean isClickable) {
        this.context = context;
        this.isClickable=isClickable;
        View agreeView = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        View ongoingView = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        View waitHandleView = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        View sendView = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        viewList = new ArrayList<>();
        viewList.add(agreeView);
        viewList.add(ongoingView);
        viewList.add(waitHandleView);
        viewList.add(sendView);
        this.titleString = titleString;

        if (isClickable){
            Log.d(TAG, "ISBPagerAdapter: list1");
            list1 = new ArrayList<>();
            list2 = new ArrayList<>();
            list3 = new ArrayList<>();
            list7 = new ArrayList<>();
        }else{
            Log.d(TAG, "ISBPagerAdapter: list4");
            list4 = new ArrayList<>();
            list5 = new ArrayList<>();
            list6 = new ArrayList<>();
        }


    }
    /**
     * Works only when isClickable was false, because list4 to list6 are null otherwise; adapter1
     * to adapter3 must already exist from instantiateItem.
     */
    public  void setSubjectDataList(List<QuerySubject_.QuerySubjectData_> reportList){

        list4.clear();
        list5.clear();
        list6.clear();
        list4.addAll(reportList);
        list5.addAll(reportList);
        list6.addAll(reportList);
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
    }

    public  void setReportList(List<PostSubjectTaxTable_.SubjectItemInfo> reportList){
        list1.clear();
        list2.clear();
        list3.clear();
        list7.clear();
        for (int i = 0; i < reportList.size(); i++) {
            PostSubjectTaxTable_.SubjectItemInfo item = reportList.get(i);
            // The sort key is the subject code parsed as a long, so a code that is not a plain
            // decimal number throws NumberFormatException here, after the four lists have already
            // been cleared.
            item.setSort(Long.parseLong(item.getSubjectCode()));
        }
        // Sorts the caller's list in place, so the caller sees the new order too.
        resortList(reportList);
        // The same item references go into all four lists, so a change to one item shows on every
        // page.
        for (PostSubjectTaxTable_.SubjectItemInfo item : reportList) {
                list1.add(item);
                list2.add(item);
                list3.add(item);
                list7.add(item);

        }


        // Requires all four pages to have been instantiated, because adapter1 to adapter4 are only
        // assigned there.
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        adapter4.notifyDataSetChanged();
    }
    private void resortList(List<PostSubjectTaxTable_.SubjectItemInfo> msgs) {
        Collections.sort(msgs,new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PostSubjectTaxTable_.SubjectItemInfo chat1 = (PostSubjectTaxTable_.SubjectItemInfo) o1;
                PostSubjectTaxTable_.SubjectItemInfo chat2 = (PostSubjectTaxTable_.SubjectItemInfo) o2;
                // Compares the decimal text of the sort values, not their numeric value: for sorts
                // 1002 and 21 the strings "1002" and "21" differ at the first character, so 1002
                // is ordered before 21.
                String fi = chat1.getSort() + "";
                String se = chat2.getSort() + "";
                return new String(fi).compareTo(new String(se));
            }
        });
    }
    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);//把要展示的view放到容器里
        // isClickable selects which lists back the pages and whether rows get a delete listener.
        if (isClickable){
            if (position == 0) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapter1 = new RecyclerAdapter(list1, 64,isClickable);
                adapter1.setOnItemDeleteClickListener(new RecyclerAdapter.OnItemDeleteClickListener() {
                    @Override
                    public void onItemDeleteClick(View view, int position) {
                        // Deletion goes through a confirmation dialog; position is the row index
                        // on this page, which matches the same item on every page while the four
                        // lists stay in step.
                        deleteData(list1,adapter1,position);
                    }
                });
                recyclerView.setAdapter(adapter1);
            } else if (position == 1) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapter2 = new RecyclerAdapter(list2, 73,isClickable);
                adapter2.setOnItemDeleteClickListener(new RecyclerAdapter.OnItemDeleteClickListener() {
                    @Override
                    public void onItemDeleteClick(View view, int position) {
                        deleteData(list2,adapter2,position);
                    }
                });
                recyclerView.setAdapter(adapter2);
            } else if (position == 2) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapter3 = new RecyclerAdapter(list3, 74,isClickable);
                adapter3.setOnItemDeleteClickListener(new RecyclerAdapter.OnItemDeleteClickListener() {
                    @Override
                    public void onItemDeleteClick(View view, int position) {
                        deleteData(list3,adapter3,position);
                    }
                });
                recyclerView.setAdapter(adapter3);
            } else if (position == 3) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapter4 = new RecyclerAdapter(list7, 88,isClickable);
                adapter4.setOnItemDeleteClickListener(new RecyclerAdapter.OnItemDeleteClickListener() {
                    @Override
                    public void onItemDeleteClick(View view, int position) {
                        deleteData(list7,adapter4,position);
                    }
                });
                recyclerView.setAdapter(adapter4);
            }
        }else{
            if (position == 0) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapter1 = new RecyclerAdapter(list4, 64,isClickable);
                recyclerView.setAdapter(adapter1);
            } else if (position == 1) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapter2 = new RecyclerAdapter(list5, 73,isClickable);
                recyclerView.setAdapter(adapter2);
            } else if (position == 2) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapter3 = new RecyclerAdapter(list6, 74,isClickable);
                recyclerView.setAdapter(adapter3);
            } else if (position == 2) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapter3 = new RecyclerAdapter(list6, 74,isClickable);
                recyclerView.setAdapter(adapter3);
            }
        }

        return view;
    }

    //销毁一个给定位置的页卡
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the stored page for this position instead of casting the object argument; the
        // two are the same view because instantiateItem returns viewList.get(position).
        container.removeView(viewList.get(position));
    }

    //ViewPager的标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titleString[position];
    }
    /**
     * Only shows the dialog; no list changes until the user confirms.
     */
    private void deleteData(ArrayList<PostSubjectTaxTable_.SubjectItemInfo> list, RecyclerAdapter adapter, int position) {
        deleteDialog = PopWindowUtils.showSureDialog(context, "是否删除", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject code is read before any removal so it belongs to the row that was
                // tapped.
                String subjectCode = list1.get(position).getSubjectCode();
                InputSubjectBalanceActivity.delete(subjectCode,position);
                // Removing the same index from each list keeps them aligned, and all four adapters
                // are refreshed because every page showed the removed item.
                list1.remove(position);
                list2.remove(position);
                list3.remove(position);
                list7.remove(position);
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                adapter3.notifyDataSetChanged();
                adapter4.notifyDataSetChanged();
                // Closes the dialog that showSureDialog returned, held in deleteDialog.
                PopWindowUtils.dismissDialog(deleteDialog);
            }
        });
    }
}
