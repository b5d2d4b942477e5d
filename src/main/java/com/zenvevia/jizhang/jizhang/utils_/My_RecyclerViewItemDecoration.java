/*
 * Adds the same pixel gap on one chosen side of every RecyclerView item.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class My_RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private int size;
    /**
     * Expected to be one of Left_, Top_, Right_ or Bottom_.
     */
    private int oritation;

    public My_RecyclerViewItemDecoration(int size,int oritation){
        this.size=size;
        this.oritation=oritation;
    }
    public static final int Left_=1;
    public static final int Top_=2;
    public static final int Right_=3;
    public static final int Bottom_=4;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Any other value leaves outRect as the superclass set it. With size 10 and Bottom_, each
        // item, the last one included, gets 10 px below it.
        switch (oritation){
            case Left_:
                outRect.left=size;
                break;
            case Top_:
                outRect.top=size;
                break;
            case Right_:
                outRect.right=size;
                break;
            case Bottom_:
                outRect.bottom=size;
                break;
        }
    }
}
