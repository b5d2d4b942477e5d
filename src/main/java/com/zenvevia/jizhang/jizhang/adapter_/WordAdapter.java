/*
 * RecyclerView adapter over a list of strings. The item count comes from the list size, or 0 when
 * the list is null. Each row is inflated from adapter_wordrecord into a holder that looks up its
 * three TextViews once. setData swaps the list and refreshes every row.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;

import java.util.List;

public class WordAdapter extends RecyclerView.Adapter <WordAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private View inflate;
    private SubmitAdapter.ViewHolder viewHolder;
    private WordAdapter.ViewHolder viewHolder1;


    public WordAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * The list reference is replaced, not copied, and notifyDataSetChanged redraws all rows; null
     * is accepted because getItemCount maps it to 0.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public WordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // With a null parent, the layout params declared on the item layout's root are not applied.
       inflate = View.inflate(context, R.layout.adapter_wordrecord, null);
        // Both fields are overwritten on each call, so they only ever hold the most recently
        // created row.
        viewHolder1 = new ViewHolder(inflate);
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name_word,tv_word_file,tv_date_word;
        public ViewHolder(View itemView) {
            super(itemView);
            //在构造方法内查找一次
            tv_name_word = itemView.findViewById(R.id.tv_name_word);
            tv_word_file = itemView.findViewById(R.id.tv_word_file);
            tv_date_word = itemView.findViewById(R.id.tv_date_word);
        }
    }
}
