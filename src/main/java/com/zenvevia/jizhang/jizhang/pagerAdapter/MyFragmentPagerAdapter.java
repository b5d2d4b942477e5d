/*
 * Home-screen pager adapter that adds nothing of its own: its constructor hands the fragment
 * manager and fragment list unchanged to Main_2_fragmentAdapter.
 */
package com.zenvevia.jizhang.jizhang.pagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 主页的Fragment分页, 与Main_2_fragmentAdapter相同
 */
public class MyFragmentPagerAdapter extends Main_2_fragmentAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
