/*
 * Styles TabLayout tabs through a TextView custom view. getTabTextView creates it from the tab's
 * current text on first use and reuses it afterwards, and setStyle applies size, color and
 * typeface to it. The selected style differs from the unselected one only in bold weight and in
 * also setting the text. setIndicator works separately, on the tab views inside the layout's first
 * child.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout标签样式: 标签文字放在自定义TextView里, 选中加粗, 未选中常规
 * 字号单位为px(与getDimension取得的尺寸一致)
 */
public class TabUtils {

    /**
     * 选中样式: 设置文字, 字号, 颜色, 加粗
     */
    public static void modifyTextView(TabLayout.Tab tab, Context context, String text, int size, String color) {
        TextView textView = getTabTextView(tab, context);
        textView.setText(text);
        setStyle(textView, size, color, Typeface.DEFAULT_BOLD);
    }

    /**
     * 未选中样式: 字号, 颜色, 不加粗, 文字不变
     */
    public static void modifyTextViewUnSelect(TabLayout.Tab tab, int size, String color) {
        // The context comes from the tab's parent TabLayout, so the tab must already belong to
        // one.
        TextView textView = getTabTextView(tab, tab.parent.getContext());
        setStyle(textView, size, color, Typeface.DEFAULT);
    }

    /**
     * 每个标签左右各留margin dp, 指示线随标签变窄
     */
    public static void setIndicator(TabLayout tabLayout, int margin) {
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        // Converts dp to px and truncates: a margin of 10 at density 2.75 gives 27.5, which is
        // stored as 27.
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
                tabLayout.getResources().getDisplayMetrics());
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 gives every tab an equal share of the strip after the equal
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = marginPx;
            params.rightMargin = marginPx;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    private static TextView getTabTextView(TabLayout.Tab tab, Context context) {
        View customView = tab.getCustomView();
        if (customView instanceof TextView) {
            return (TextView) customView;
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(tab.getText());
        tab.setCustomView(textView);
        return textView;
    }

    private static void setStyle(TextView textView, int size, String color, Typeface typeface) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading '#'.
        textView.setTextColor(Color.parseColor(color));
        textView.setTypeface(typeface);
    }
}
