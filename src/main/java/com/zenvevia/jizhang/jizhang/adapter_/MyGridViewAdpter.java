/*
 * Feeds one page of a paged grid of leave types from a list that every page shares. Page mIndex
 * shows at most mPargerSize items, and each grid position maps to list index
 * mIndex*mPargerSize+position. Tapping an item flips its isSelected value between 1 and 0 in the
 * shared list and swaps its background to match, so the selection stays in the data rather than in
 * the view.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.wtt.bean.Holiday_;

import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {

    private Context context;
    private List<Holiday_.DataBean> lists;
    private int mIndex;
    private int mPargerSize;
    public MyGridViewAdpter(Context context, List<Holiday_.DataBean> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    @Override
    public int getCount() {
        // Full pages return mPargerSize and the last page returns the remainder; with 10 items and
        // page size 8, page 0 gives 8 and page 1 gives 10-8=2.
        return lists.size() <= (mIndex + 1) * mPargerSize ? lists.size() - mIndex * mPargerSize : mPargerSize;
    }

    @Override
    public Holiday_.DataBean getItem(int position) {
        return lists.get(mIndex * mPargerSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the absolute list index as the id, so ids stay unique across pages.
        return mIndex * mPargerSize + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Reuses a recycled view and its holder when one is given; otherwise it inflates item_view
        // and stores a new holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_view, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final int pos = mIndex * mPargerSize + position;
        holder.tv_name.setText(""+lists.get(pos).getHolidayName());
        // An isSelected value of 1 gives the blue background; any other value gives the grey one.
        holder.tv_name.setBackgroundResource(lists.get(pos).getIsSelected() == 1
                ? R.drawable.shape_bg_blue_leave : R.drawable.shape_bg_blue_leave_grey);
        final ViewHolder finalHolder = holder;
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle changes the shared list item itself, so other pages built over the
                // same list see the new state.
                if(lists.get(pos).getIsSelected() == 1){
                    finalHolder.tv_name.setBackgroundResource(R.drawable.shape_bg_blue_leave_grey);
                    lists.get(pos).setIsSelected(0);
                }else {
                    lists.get(pos).setIsSelected(1);
                    finalHolder.tv_name.setBackgroundResource(R.drawable.shape_bg_blue_leave);
                }

            }
        });
        return convertView;
    }
    static class ViewHolder {
        private TextView tv_name;

    }
}
