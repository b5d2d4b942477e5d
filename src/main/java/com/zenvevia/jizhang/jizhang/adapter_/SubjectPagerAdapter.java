/*
 * Hosts four pages, each an ExpandableListView backed by its own SubjectExpandableAdapter, with
 * the page position choosing which amounts that adapter shows. setSubjectDataList prepares the
 * subject tree: it flattens each top-level subject's descendants into a single child list and
 * sorts the top level. It then copies the result into the four page lists and refreshes every
 * adapter. The adapters are only created in instantiateItem, so all four pages must have been
 * instantiated before setSubjectDataList is called.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubjectPagerAdapter extends PagerAdapter {
    Context context;
    private String[] titleString;
    private List<View> viewList;
    private ExpandableListView subject_expand;
    private List<QuerySubject_.QuerySubjectData_> childDataList;
    private SubjectExpandableAdapter adapter1, adapter2, adapter3, adapter4;
    private String TAG = "jyl_SubjectPagerAdapter";
    /**
     * Backing lists for pages 0 to 3, in that order. Each adapter keeps a reference to its list,
     * so the lists are cleared and refilled rather than replaced.
     */
    private ArrayList<QuerySubject_.QuerySubjectData_> list4, list5, list6, list7;

    public SubjectPagerAdapter(Context context, String[] strings) {
        this.context = context;
        this.titleString = strings;
        list4 = new ArrayList<>();
        list5 = new ArrayList<>();
        list6 = new ArrayList<>();
        list7 = new ArrayList<>();
        // All four pages inflate the same layout, so the order they are added to viewList does not
        // change what a page shows; the position alone decides the adapter.
        View view1 = PopWindowUtils.inflatePopView(context, R.layout.subject_expand_item);
        View view2 = PopWindowUtils.inflatePopView(context, R.layout.subject_expand_item);
        View view3 = PopWindowUtils.inflatePopView(context, R.layout.subject_expand_item);
        View view4 = PopWindowUtils.inflatePopView(context, R.layout.subject_expand_item);
        viewList = new ArrayList<>();
        viewList.add(view3);
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view4);
    }

    public void setSubjectDataList(List<QuerySubject_.QuerySubjectData_> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            QuerySubject_.QuerySubjectData_ data_ = dataList.get(i);
            // childDataList is rebuilt from scratch for each top-level subject before bianliList
            // fills it, so descendants of one subject never land under another.
            childDataList = new ArrayList<>();
            List<QuerySubject_.QuerySubjectData_> subList = data_.getSubList();
            bianliList(subList);
            // The sort key comes from parsing the subject code as a long. A code that is not a
            // number throws NumberFormatException, and leading zeros are dropped, so "0101"
            // becomes 101.
            data_.setSort(Long.parseLong(data_.getSubjectCode()));
            // Replacing the sub list makes every descendant, at any depth, a direct child, so the
            // expandable list shows the whole subtree on one level.
            data_.setSubList(childDataList);
        }
        resortList(dataList);
        list4.clear();
        list5.clear();
        list6.clear();
        list7.clear();
        // The four lists hold the same subject objects; only the list containers differ.
        list4.addAll(dataList);
        list5.addAll(dataList);
        list6.addAll(dataList);
        list7.addAll(dataList);
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        adapter4.notifyDataSetChanged();

    }

    private void resortList(List<QuerySubject_.QuerySubjectData_> subList) {
        Collections.sort(subList, new Comparator<QuerySubject_.QuerySubjectData_>() {
            @Override
            public int compare(QuerySubject_.QuerySubjectData_ o1, QuerySubject_.QuerySubjectData_ o2) {
                // Keys are compared as text, not as numbers. "1002" sorts before "2" because '1' <
                // '2', so codes of equal length sort numerically but codes of mixed length do not.
                String str1 = new String("" + o1.getSort());//创建字符串对象
                String str2 = new String("" + o2.getSort());//创建字符串对象
                return str1.compareTo(str2);//返回自然顺序的比较结果
            }
        });

    }

    //遍历list
    private void bianliList(List<QuerySubject_.QuerySubjectData_> childDataList0) {
        // Walks depth-first with each parent before its children: subject A with children B (which
        // has child C) and D yields B, C, D. A null list adds nothing.
        if (childDataList0 != null) {
            for (int j = 0; j < childDataList0.size(); j++) {
                QuerySubject_.QuerySubjectData_ querySubjectData_ = childDataList0.get(j);
                Log.d(TAG, "childDataList.get(j).: " + querySubjectData_.getSubjectName());
                this.childDataList.add(querySubjectData_);
                List<QuerySubject_.QuerySubjectData_> subList = querySubjectData_.getSubList();
                if (subList != null && subList.size() > 0) {
                    bianliList(subList);
                }
            }
        }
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
        View VIEW_ = viewList.get(position);
        container.addView(VIEW_);
        // subject_expand is overwritten by every call, so it refers only to the page instantiated
        // last.
        subject_expand = (ExpandableListView) VIEW_.findViewById(R.id.subject_expand);
        if (position == 0) {
            adapter1 = new SubjectExpandableAdapter(list4, context, position);
            subject_expand.setAdapter(adapter1);
        } else if (position == 1) {
            adapter2 = new SubjectExpandableAdapter(list5, context, position);
            subject_expand.setAdapter(adapter2);
        } else if (position == 2) {
            adapter3 = new SubjectExpandableAdapter(list6, context, position);
            subject_expand.setAdapter(adapter3);
        } else if (position == 3) {
            adapter4 = new SubjectExpandableAdapter(list7, context, position);
            subject_expand.setAdapter(adapter4);
        }
        return VIEW_;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view but keeps it in viewList. If the page is instantiated again, the same
        // view is re-added and given a fresh adapter.
        container.removeView(viewList.get(position));

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleString[position];
    }

}
