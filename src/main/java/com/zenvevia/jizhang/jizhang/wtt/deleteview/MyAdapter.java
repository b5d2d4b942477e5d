/*
 * Binds a List<String> to RecyclerView rows. Each row is a HorizontalScrollView holding the text
 * and a delete button. The content width is set once for each created holder. Each bind resets the
 * scroll and attaches a new delete listener, which removes the item from the shared list and
 * notifies the RecyclerView.
 */
package com.zenvevia.jizhang.jizhang.wtt.deleteview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;

import java.util.List;

/**
 * 左滑删除列表: each row is as wide as the screen, so swiping it left shows its 删除 button.
 * Tapping 删除 removes that row from the caller's list.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list itself, so a deletion changes it for the caller too.
     */
    private List<String> list;

    public MyAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.delete_view_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // 内容占满一屏，删除按钮在屏幕外，左滑才露出
        viewHolder.delete_view_item_content.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyAdapter.ViewHolder holder, int position) {
        // A recycled row may still be swiped open from its previous item; scrolling back to 0
        // hides the button.
        holder.delete_view_item_scroll.scrollTo(0, 0);
        holder.delete_view_item_content.setText(list.get(position));
        holder.delete_view_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at tap time, because positions captured at
                // bind go stale after earlier removals that don't rebind these rows.
                int pos = holder.getAdapterPosition();
                // NO_POSITION appears while the row is being removed or before layout, e.g. on a
                // second tap during the removal animation.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                list.remove(pos);
                // Animates the removal and shifts the later rows without rebinding them.
                notifyItemRemoved(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        HorizontalScrollView delete_view_item_scroll;
        TextView delete_view_item_content, delete_view_item_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            delete_view_item_scroll = itemView.findViewById(R.id.delete_view_item_scroll);
            delete_view_item_content = itemView.findViewById(R.id.delete_view_item_content);
            delete_view_item_delete = itemView.findViewById(R.id.delete_view_item_delete);
        }
    }
}
