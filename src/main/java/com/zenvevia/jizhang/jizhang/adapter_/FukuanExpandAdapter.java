/*
 * Drives an ExpandableListView from parallel data: groupDataList gives one header string per group
 * and groupList gives the child strings for the group at the same index, so both lists need the
 * same length. The constructor's tag picks the layouts: 28 or ShenPiFragment.ShenPiFragment_3
 * inflate the fukuan layouts and fill a single title text, while 2 inflates the piaoju layouts and
 * fills nothing. Holders are stored in each view's tag and read back when the list passes in a
 * recycled view.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.frame_.ShenPiFragment;

import java.util.List;

/**
 * 付款兑换适配器
 */


public class FukuanExpandAdapter extends BaseExpandableListAdapter {
    private List<List<String>> groupList;
    private List<String> groupDataList;
    private Context context;
    private String TAG = "FukuanExpandAdapter_jyl";

    public FukuanExpandAdapter(List<List<String>> groupList, List<String> groupDataList, Context context, int tag) {
        this.groupList = groupList;
        this.groupDataList = groupDataList;
        this.context = context;
        this.tag = tag;
    }

    /**
     * Declared after the constructor, but field initializers run before the constructor body, so
     * the tag passed in always replaces this default 0.
     */
    private int tag = 0;

    @Override
    public int getGroupCount() {
        // The group count comes from the header list; getChildrenCount indexes groupList with the
        // same position, so a shorter groupList throws there.
        return groupDataList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return groupList.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return groupDataList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return groupList.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions; with hasStableIds returning true, inserting or removing a group
        // shifts the ids of every group after it.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }




    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        FukuanExpandGroupViewHolder viewHolder;
        if (view == null) {
            viewHolder = new FukuanExpandGroupViewHolder();
            if (tag== 28 ||tag==ShenPiFragment.ShenPiFragment_3){
                view = LayoutInflater.from(context).inflate(R.layout.fukuan_group_item, viewGroup, false);
                viewHolder.tvTitle = view.findViewById(R.id.fukuan_group_item_title);
                view.setTag(viewHolder);
            }else if (tag==2){
                view = LayoutInflater.from(context).inflate(R.layout.piaoju_group_item, viewGroup, false);
                view.setTag(viewHolder);
            }
        }else{
            viewHolder= (FukuanExpandGroupViewHolder) view.getTag();
        }
        // The piaoju header binds no data, so only the fukuan layout gets its title set from the
        // header string at position i.
        if (tag== 28||tag==ShenPiFragment.ShenPiFragment_3){
            viewHolder.tvTitle.setText(groupDataList.get(i));
        }else if (tag== 2){

        }

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean isLastChild, View view, ViewGroup viewGroup) {
        // A new holder is made on every call but kept only when a view is inflated; for a recycled
        // view it is replaced by the holder stored in that view's tag.
        FukuanExpandGroupChildViewHolder viewHolder=new FukuanExpandGroupChildViewHolder();
        if (view == null) {
            if (tag== 28||tag==ShenPiFragment.ShenPiFragment_3){
                view = LayoutInflater.from(context).inflate(R.layout.fukuan_group_child_item, viewGroup, false);
                viewHolder.tvTitle = view.findViewById(R.id.fukuan_group_item_child_title);
                view.setTag(viewHolder);
            }else if (tag==2){
                view = LayoutInflater.from(context).inflate(R.layout.piaoju_child_item, viewGroup, false);
                view.setTag(viewHolder);
            }
        }else{
            viewHolder= (FukuanExpandGroupChildViewHolder) view.getTag();
        }
        if (tag== 28||tag==ShenPiFragment.ShenPiFragment_3){
            // Shows the same string getChild returns: entry i1 of group i.
            viewHolder.tvTitle.setText(groupList.get(i).get(i1));
        }else if (tag== 2){

        }
        return view;

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child reports as selectable, so child clicks are passed on to the list's child
        // click handling.
        return true;
    }

    static class FukuanExpandGroupViewHolder {
        TextView tvTitle;

    }

    static class FukuanExpandGroupChildViewHolder {
        TextView tvTitle;

    }

}
