/*
 * Serves a fixed list of fragments to a ViewPager, one fragment per page, in list order.
 */
package com.zenvevia.jizhang.jizhang.pagerAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 每页一个Fragment; 页面切换时调用Fragment的setUserVisibleHint(BaseFragment据此初始化)
 */
public class Main_2_fragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public Main_2_fragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // In this mode every fragment the pager creates still reaches onResume, so only the
        // visibility hint tells a page that it is the current one.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time, so the list order must match the page positions and
        // stay unchanged, since getCount reads its size.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
