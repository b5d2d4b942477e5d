/*
 * Binds a list of strings to RecyclerView rows: onCreateViewHolder inflates one item layout, the
 * ViewHolder caches its single TextView, and onBindViewHolder writes the string at the row's
 * position. getItemCount treats a null list as empty, so no rows are shown.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;

import java.util.List;

/**
 * 请假记录的列表，每行显示一条记录。
 * Keeps the caller's list by reference; the activity adds rows and notifies.
 */
public class LeaveRecordAdapter extends RecyclerView.Adapter<LeaveRecordAdapter.ViewHolder> {

    private Context context;
    private List<String> list;

    public LeaveRecordAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LeaveRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_leave_record_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LeaveRecordAdapter.ViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so this get stays in range as
        // long as the list changes only together with a matching notify call.
        holder.leave_record_item_text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so onBindViewHolder is never called to read from it.
        return list == null ? 0 : list.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView leave_record_item_text;

        public ViewHolder(View itemView) {
            super(itemView);
            leave_record_item_text = itemView.findViewById(R.id.leave_record_item_text);
        }
    }
}
