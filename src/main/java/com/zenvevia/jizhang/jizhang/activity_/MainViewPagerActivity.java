/*
 * Shows every workbench section as a card in a vertical pager, with a row of label buttons kept in
 * step with the current card. initData picks four or five labels from the admin flag and builds
 * one fragment per label in label order, so the button index, the page index and the position
 * extra all match. Tapping a button moves the pager, and onPageSelected recolours the buttons and
 * scrolls the row to follow. Tapping a card opens Main2ListVerticalActivity at the same index.
 * Opening and closing both use the right-slide animation.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.frame_.MessageFragment;
import com.zenvevia.jizhang.jizhang.frame_.PiaoJuFragment;
import com.zenvevia.jizhang.jizhang.frame_.RosterFragment;
import com.zenvevia.jizhang.jizhang.frame_.SalaryManagerFragment;
import com.zenvevia.jizhang.jizhang.frame_.TaxFragment;
import com.zenvevia.jizhang.jizhang.listener_.ScrollToRosterListener;
import com.zenvevia.jizhang.jizhang.listener_.SendMessageListener;
import com.zenvevia.jizhang.jizhang.pagerAdapter.Main_2_fragmentAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values passed as the first constructor argument of the bill, message, roster and salary
     * fragments.
     */
    public static final int MV_pioaju_82 = 82;
    public static final int MV_message_83 = 83;
    public static final int MV_roster_84 = 84;
    public static final int MV_smf_86 = 86;

    private String[] btn_names = new String[]{"消息", "票夹", "花名册", "工资表", "财税"};
    private String[] btnNotAdminStrings = new String[]{"消息", "票夹", "花名册", "工资表"};
    private RecyclerAdapter recyclerBtnAdaper;

    private RecyclerView mv_recycler;

    private boolean isAdmin;
    private List<String> btnList;
    private List<Fragment> fragmentList;
    private PiaoJuFragment piaoJuFragment;
    private int position;
    private InterceptTouchConstrainLayout mv_container;
    private VerticalViewPager mv_viewpager;

    private Main_2_fragmentAdapter fragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MainDragActivityTheme is applied on every API level except 26 and 27, and before
        // super.onCreate so that it is in effect when the window is created.
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {

        } else {
            setTheme(R.style.MainDragActivityTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_view_pager);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        mv_container = findViewById(R.id.main_viewpager_container);
        initData();
        initUI();
        // Created after initData and initUI, because it needs both fragmentList and mv_viewpager.
        fragmentAdapter = new Main_2_fragmentAdapter(getSupportFragmentManager(), fragmentList);
        mv_viewpager.setAdapter(fragmentAdapter);
        // The x10 dimension is read in pixels and truncated to an int for the gap between cards.
        mv_viewpager.setPageMargin((int) getResources().getDimension(R.dimen.x10));
        mv_viewpager.setOffscreenPageLimit(1);
        // A tap on the current card starts the list activity with the pager's current index as
        // "position", which that activity maps to the same kind of fragment.
        mv_viewpager.setItemClickListener(new VerticalViewPager.ItemClickListener() {
            @Override
            public void itemClick() {
                //点击view的时候进入list2activity
                Intent intent = new Intent(MainViewPagerActivity.this, Main2ListVerticalActivity.class);
                intent.putExtra("position", mv_viewpager.getCurrentItem());

                startActivity(intent);
                MainViewPagerActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);


            }
        });

    }


    private void initUI() {
        mv_container = findViewById(R.id.main_viewpager_container);
        //滑动冲突的控制
        mv_container.setActivity(this);

        mv_viewpager = findViewById(R.id.mv_viewpager);
        findViewById(R.id.mv_back).setOnClickListener(this);

        mv_recycler = findViewById(R.id.mv_recycler);
        // Main_2_LinearFragment_btn_37 is the type value given to RecyclerAdapter along with the
        // labels.
        recyclerBtnAdaper = new RecyclerAdapter(btnList, Main2ListVerticalActivity.Main_2_LinearFragment_btn_37);
        mv_recycler.setAdapter(recyclerBtnAdaper);
        //选中消息按钮
        mv_recycler.post(new Runnable() {
            @Override
            public void run() {
                View childAt = mv_recycler.getLayoutManager().findViewByPosition(0);
                ((TextView) childAt).setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                ((TextView) childAt).setBackgroundResource(R.drawable.shape_shallow_blue);
            }
        });


        // A button tap only changes the pager page; the button recolouring is left to
        // onPageSelected.
        recyclerBtnAdaper.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mv_viewpager.setCurrentItem(position);
            }
        });
        //当viewpager滑动的时候，需要改变对应的按钮的状态，让其为选中的状态
        mv_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //变更状态,选中变色，未选中不要变色
                View view = mv_recycler.getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    ((TextView) recyclerBtnAdaper.lastClickView).setTextColor(getResources().getColor(R.color.black_262626));
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                    ((TextView) recyclerBtnAdaper.lastClickView).setBackgroundResource(R.drawable.shape_gray_corner_7);
                    ((TextView) view).setBackgroundResource(R.drawable.shape_shallow_blue);
                    //设置最后一个点击View 为当前view
                    recyclerBtnAdaper.lastClickView = view;
                }

                //自动移动
                mv_recycler.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * With isAdmin there are five labels, otherwise four, and one fragment is built per label
     * index. Non-admins therefore get four pages, and index 4 is reached only for admins.
     */
    private void initData() {
        isAdmin = SharedPreferenceUtils.getIsAdminAndCaiWu(this);
        btnList = new ArrayList<>();
        if (isAdmin) {
            for (int i = 0; i < btn_names.length; i++) {
                btnList.add(btn_names[i]);
            }
        } else {
            for (int i = 0; i < btnNotAdminStrings.length; i++) {
                btnList.add(btnNotAdminStrings[i]);
            }
        }


        fragmentList = new ArrayList<>();
        for (int i = 0; i < btnList.size(); i++) {
            // Each index is stored in the position field and also passed on; the builder uses its
            // parameter of the same name.
            position = i;
            initFragmentWithout_clock_kaipiao_tool(position);
        }
    }

    /**
     * Maps an index to its card fragment and gives each one its mv_ layout and the index: 0
     * messages, 1 bills, 2 roster, 3 salary, 4 tax for admins or salary otherwise.
     */
    private void initFragmentWithout_clock_kaipiao_tool(int position) {

        if (position == 0) {

            // Jumps the pager to the first RosterFragment in the list, which is index 2 here.
            fragmentList.add(new MessageFragment(MV_message_83, position, R.layout.mv_message, new ScrollToRosterListener() {
                @Override
                public void scroll() {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof RosterFragment) {
                            mv_viewpager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }));

        } else if (position == 1) {
            // In this activity the bill card's sendMessage callback does nothing.
            piaoJuFragment = new PiaoJuFragment(MV_pioaju_82, position, MainViewPagerActivity.this, R.layout.mv_piaoju, new SendMessageListener() {
                @Override
                public void sendMessage() {

                }
            });
            fragmentList.add(piaoJuFragment);
        } else if (position == 2) {
            fragmentList.add(new RosterFragment(MV_roster_84, R.layout.mv_roster, position));
        } else if (position == 3) {
            fragmentList.add(new SalaryManagerFragment(MV_smf_86, mv_container, R.layout.mv_smf, position));
        } else if (position == 4) {
            if (isAdmin) {
                fragmentList.add(new TaxFragment(R.layout.mv_tax, position));
            } else {
                fragmentList.add(new SalaryManagerFragment(MV_smf_86, mv_container, R.layout.mv_smf, position));
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mv_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }
}
