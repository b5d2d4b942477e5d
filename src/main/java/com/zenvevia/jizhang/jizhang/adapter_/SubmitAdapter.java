/*
 * Shows one row per entry of a string list in a RecyclerView, and each row opens MessAgeActivity
 * when tapped. The holder looks up the row views but does not fill them from the list, so the list
 * only sets the number of rows.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.wtt.message.MessAgeActivity;

import java.util.List;

public class SubmitAdapter extends RecyclerView.Adapter<SubmitAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private View inflate;
    private SubmitAdapter.ViewHolder viewHolder;

    public SubmitAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Adds one empty entry to the current list and refreshes, so the row count grows by one; the
     * current list must support add.
     */
    public void addData(List<String> list) {
        this.list.add("");
        notifyDataSetChanged();
    }

    @Override
    public SubmitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflate = View.inflate(context, R.layout.adapter_submit_item, null);
        viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SubmitAdapter.ViewHolder holder, int position) {
        // The listener does not use the position, so each row starts the same activity with an
        // intent that carries no extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessAgeActivity.class);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_head_submit;
        TextView tv_name_submit, tv_work_submit;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head_submit = (ImageView) itemView.findViewById(R.id.iv_head_submit);
            tv_name_submit = (TextView) itemView.findViewById(R.id.tv_name_submit);
            tv_work_submit = (TextView) itemView.findViewById(R.id.tv_work_submit);
        }
    }
}
