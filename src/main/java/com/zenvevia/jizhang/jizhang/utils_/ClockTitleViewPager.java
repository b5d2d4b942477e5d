/*
 * A ViewPager that always measures itself exactly one fifth as wide as the width its parent
 * offers; the height spec is passed through unchanged.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClockTitleViewPager extends ViewPager {
    public ClockTitleViewPager(Context context) {
        this(context, null);
    }

    public ClockTitleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: 1080 px gives 216 px, and 1083 px also gives 216
        // px.
        int one_child_width = widthSize / 5;

        //宽度=父亲宽度/5
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(one_child_width, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
