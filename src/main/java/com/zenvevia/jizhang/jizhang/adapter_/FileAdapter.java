/*
 * Feeds a RecyclerView from a list of strings, inflating one adapter_fileecord row per holder and
 * looking up its three text views once in the ViewHolder constructor. The list reference is taken
 * as given from the constructor or setData, and the item count follows it, reading zero when it is
 * null.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;

import java.util.List;

/**
 * 文件备案适配器
 */

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
    private List<String> list;
    private Context context;
    private SubmitAdapter.ViewHolder viewHolder;
    private View inflate;
    private FileAdapter.ViewHolder viewHolder1;
    public FileAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then requests a full rebind.
     */
    public void setData(List<String> Data) {
        this.list = Data;
        notifyDataSetChanged();
    }

    @Override
    public FileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is created without layout params from the
        // RecyclerView.
        inflate = View.inflate(context, R.layout.adapter_fileecord, null);

        viewHolder1 = new FileAdapter.ViewHolder(inflate);

        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(FileAdapter.ViewHolder holder, int position) {


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_word;
        TextView tv_word_file;
        TextView tv_date_word;



        public ViewHolder(View itemView) {
            super(itemView);
            tv_name_word = itemView.findViewById(R.id.tv_name_word);
            tv_word_file = itemView.findViewById(R.id.tv_word_file);
            tv_date_word = itemView.findViewById(R.id.tv_date_word);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) leaves the list showing no rows.
        return list == null ? 0 : list.size();
    }

}
