/*
 * Hosts the three-tab header for bills, approvals and payments. onCreateView keeps the container's
 * context for later styling. onResume restyles the first tab's title once, with tab_String[0] at
 * size 24 in black, when mTabLayout is set.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;

import java.util.List;

public class MainFragment extends Fragment implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager main_frag_viewpager;
    private String[] tab_String = {"票据", "审批", "付款"};
    private List<Fragment> list;
    private String TAG = "MainFragment";
    /**
     * Static, so the first-tab styling runs once for the whole process and not once per fragment
     * instance; a recreated fragment skips it.
     */
    private static boolean isFirst = false;
    private int lastValue = 0;
    private int last_position = 0;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = container.getContext();
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View view) {


    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst && mTabLayout != null) {
            isFirst = true;
            // Only tab 0 is restyled here; the other two titles keep whatever styling TabUtils or
            // the layout gives them.
            TabUtils.modifyTextView(mTabLayout.getTabAt(0), context, tab_String[0], 24, "#000000");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }



}
