/*
 * Builds the home screen's two lists: a card list backed by Main_2_StaggeredGridAdapter, and a
 * button grid with eight fixed labels shown by RecyclerAdapter with tag 37. initData must run
 * before initUI, because initUI hands btnList to the button adapter. Both lists get spacing from
 * R.dimen.x10, and both are then handed to the root InterceptTouchConstrainLayout. The item click
 * listeners on both lists are empty.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.Main_2_StaggeredGridAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.My_RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class Main_2_LinearFragment extends Fragment  {
    /**
     * Given to RecyclerAdapter as the tag for the button grid.
     */
    public static final int Main_2_LinearFragment_btn_37 = 37;
    private RecyclerView fragment_2_linear_recycler_card;
    private Main_2_StaggeredGridAdapter main_2_staggeredGridAdapter;
    private int maxWidth;
    private float down_x,down_y;
    private int screenWidth;
    private int last_x;
    private RecyclerView fragment_2_linear_recycler_btn;
    private RecyclerAdapter recyclerBtnAdaper;
    private List<String> btnList;
    private String TAG = "jyl_Main_2_LinearFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_2__linear, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initUI creates the button adapter from btnList, which does not exist
        // until initData has filled it.
        initData();
        initUI(view);
    }

    private void initData() {
        btnList = new ArrayList<>();
        btnList.add("票夹");
        btnList.add("审批");
        btnList.add("开票");
        btnList.add("花名册");
        btnList.add("付款");
        btnList.add("财税");
        btnList.add("工资表");
        btnList.add("申请");
        DisplayMetrics displayMetrics_ = getResources().getDisplayMetrics();
        // Screen width in physical pixels, not dp.
        screenWidth = displayMetrics_.widthPixels;
    }

    private void initUI(View view) {
        fragment_2_linear_recycler_card = (RecyclerView) view.findViewById(R.id.fragment_2_linear_recycler_card);
        // The card adapter is built with null as its data argument.
        main_2_staggeredGridAdapter = new Main_2_StaggeredGridAdapter(getContext(),null);
        main_2_staggeredGridAdapter.setSetStaggeredItemClickListener(new Main_2_StaggeredGridAdapter.SetStaggeredItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {

            }
        });
        fragment_2_linear_recycler_card.setAdapter(main_2_staggeredGridAdapter);






        // The x10 dimension is in pixels, and the int cast drops any fraction. The card list
        // passes 2 as the second argument, while the button grid below passes 4.
        fragment_2_linear_recycler_card.addItemDecoration(new My_RecyclerViewItemDecoration((int) getResources().getDimension(R.dimen.x10), 2));
        fragment_2_linear_recycler_btn = (RecyclerView) view.findViewById(R.id.fragment_2_linear_recycler_btn);
        // The adapter keeps btnList, so its eight labels fix how many buttons the grid shows.
        recyclerBtnAdaper = new RecyclerAdapter(btnList,Main_2_LinearFragment_btn_37);
        fragment_2_linear_recycler_btn.setAdapter(recyclerBtnAdaper);
        recyclerBtnAdaper.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // After this, the root view is cast to InterceptTouchConstrainLayout and given both lists.
        // The layout's root must be that class, or the casts throw ClassCastException.
        fragment_2_linear_recycler_btn.addItemDecoration(new My_RecyclerViewItemDecoration((int) getResources().getDimension(R.dimen.x10), 4));
        ((InterceptTouchConstrainLayout)(view)).setFragment_2_linear_recycler_btn(fragment_2_linear_recycler_btn);
        ((InterceptTouchConstrainLayout)(view)).set_viewpager(fragment_2_linear_recycler_card);
    }
}
