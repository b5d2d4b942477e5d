/*
 * Builds one title page per day of the current month, labelled with the day number and
 * DateUtils_.getWeekDay's text, and marks the current day with a tag view. All pages are inflated
 * up front in the constructor; instantiateItem only attaches them at a fifth of screen width,
 * matching getPageWidth's 0.2 so five days show at once.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class ClockWeekTitlePagerAdapter extends PagerAdapter {

    private List<View> viewList;
    /**
     * Needed in instantiateItem to size pages from the screen width.
     */
    private Context context;

    public ClockWeekTitlePagerAdapter(Context context) {
        this.context = context;
        viewList = new ArrayList<>();
        // Example: 30 days gives pages 0 to 29, labelled 1 to 30.
        final int currentMonthDays = DateUtils_.getCurrentMonthDays();
        for (int i = 0; i < currentMonthDays; i++) {
            View view = PopWindowUtils.inflatePopView(context, R.layout.clock_week_title_item);
            ((TextView) view.findViewById(R.id.clock_title_day)).setText("" + (i + 1));
            ((TextView) view.findViewById(R.id.clock_title_weekday)).setText(DateUtils_.getWeekDay(i + 1));
            // Reassigned on every pass, so after the loop it holds the tag view of the last day's
            // page.
            clock_title_today_tag = view.findViewById(R.id.clock_title_today_tag);
            // i is zero-based while the label shows i + 1, so the marker appears on the page
            // labelled getDay().
            if (DateUtils_.getDay() == i + 1) {
                // Only the matching day is set visible; other pages keep the tag's layout default.
                clock_title_today_tag.setVisibility(View.VISIBLE);
            }
            viewList.add(view);
        }
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private View clock_title_today_tag;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        // After addView the container has supplied layout params, so only the width is changed
        // here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: a 1080-pixel screen gives 216-pixel pages.
        layoutParams.width = PopWindowUtils.getScreenWidth(context) / 5;
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes a fifth of the pager width, consistent with the width set in
        // instantiateItem.
        return 0.2f;
    }
}
