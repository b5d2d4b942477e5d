/*
 * Resizes tab titles while the pager is dragged: the two tabs involved grow or shrink between 17
 * and 24 in proportion to the scroll offset, and when the page settles every other titled tab goes
 * back to 17. The drag direction comes from comparing the pixel offset with the one saved on the
 * previous call. Page selection also sets the drawer's slide width.
 */
package com.zenvevia.jizhang.jizhang.listener_;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.utils_.DrawerLayoutUtils;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;

public class MainTabPageListener extends TabLayout.TabLayoutOnPageChangeListener {
    /**
     * Pixel offset from the previous onPageScrolled call, compared with the new one to tell the
     * drag direction.
     */
    private int lastValue;
    /**
     * Page the last settled scroll ended on; updated only when the offset returns to zero.
     */
    private int last_position;
    private String[] tab_String;
    private Context context;
    private String TAG="MainTabPageListener_jyl";
    private TabLayout tabLayout;
    public MainTabPageListener(TabLayout tabLayout) {
        super(tabLayout);
    }

    public MainTabPageListener(TabLayout tabLayout, int lastValue, int last_position, Context context, String[] tab_String) {
        super(tabLayout);
        this.lastValue=lastValue;
        this.last_position=last_position;
        this.context=context;
        this.tab_String=tab_String;
        this.tabLayout=tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //此方法返回三个参数1.当前位置，2.滑动的偏移量范围是0-1,3.该偏移量对应的像素值
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Example with shrinking pixels at offset 0.25: tab position gets (int)(17+5.25)=22
            // and last_position gets (int)(24-5.25)=18.
            if (lastValue>positionOffsetPixels&&positionOffsetPixels!=0){
                //向右滑
                TabUtils.modifyTextView(tabLayout.getTabAt(position), context,tab_String[position],(int)(17+7*(1-positionOffset)),"#000000");
                TabUtils.modifyTextView(tabLayout.getTabAt(last_position), context,tab_String[last_position],(int)(24-7*(1-positionOffset)),"#000000");
            }
            if (lastValue<positionOffsetPixels&&positionOffsetPixels!=0){
                //向左滑
                TabUtils.modifyTextView(tabLayout.getTabAt(position), context,tab_String[position],(int)(24-7*positionOffset),"#000000");
                // Example at offset 0.5: tab position gets (int)(24-3.5)=20 and position+1 gets
                // (int)(17+3.5)=20.
                TabUtils.modifyTextView(tabLayout.getTabAt(position+1), context,tab_String[position+1],(int)(17+7*positionOffset),"#000000");

            }
            if (positionOffset==0){
                for (int i = 0; i < tab_String.length; i++) {
                    // Tabs with null or empty titles are left untouched, and the current tab is
                    // not reset here, so it keeps whatever size the drag gave it.
                    if (tab_String[i]==null||TextUtils.isEmpty(tab_String[i])) continue;
                    else{
                        if (i!=position)
                            TabUtils.modifyTextView(tabLayout.getTabAt(i), context,tab_String[i],17,"#000000");
                    }

                }
                last_position=position;
                //停止滑动后恢复其余标签字号
            }

        lastValue=positionOffsetPixels;

    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position==0){
            // 720 on the first page, 40 on any other page.
            DrawerLayoutUtils.setDrawerLayoutSLideWidth(720);
        }else
            DrawerLayoutUtils.setDrawerLayoutSLideWidth(40);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }


}
