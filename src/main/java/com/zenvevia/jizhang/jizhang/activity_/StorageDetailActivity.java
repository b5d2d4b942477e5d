/*
 * Shows a screen of asset lists in a tab strip linked to a pager, with a back button and a
 * long-press menu that opens a full-screen form for adding an asset. initUI connects the tabs and
 * pager and keeps the container's scrollable flag in step with the shown page and with touches on
 * the tab strip. A long press on the pager shows a bottom menu whose add item closes the menu and
 * then calls showAddProperty. That form wires three fields to showAddWay, showOldWayDialog and
 * showPropertyTypeDialog, and each one writes the chosen option back into the tapped view.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.ListingPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SoftKeyboardStateHelper;
import com.zenvevia.jizhang.jizhang.utils_.TabUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.util.ArrayList;
import java.util.List;

public class StorageDetailActivity extends BaseActivity implements View.OnClickListener,View.OnLongClickListener{
    /**
     * Scrolling of this container is switched on and off by the page-change listener and by the
     * touch listener on the tab strip in initUI.
     */
    private InterceptTouchConstrainLayout storage_detail_container;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    private TabLayout store_detail_tablayout;
    private ViewPager sd_viewpager;
    /**
     * The first label is the all-assets tab, and the other six match the category list in
     * showPropertyTypeDialog in the same order. Each one is added as a tab at the same index.
     */
    private String[] tab_string={"全部资产","无形资产WX","电子设备DZ","家具设备JJ","运输设备YS","房屋建筑FW","机器机械JQ"};
    private ListingPagerAdapter listingPagerAdapter;
    private String TAG="jyl_StorageDetailActivity";
    /**
     * Holds the full-screen add form built in showAddProperty, and is replaced each time that
     * method runs.
     */
    private PopupWindow add_property_dialog;

    private Handler handler=new Handler();
    private AlertDialog addPropertyDialog;
    /**
     * Kept as a field so the add item's click listener in onLongClick can dismiss it; every long
     * press overwrites it with a new dialog.
     */
    private AlertDialog bottomDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_detail);
        initUI();
    }
    private void initUI(){
        sd_viewpager=findViewById(R.id.sd_viewpager);
        sd_viewpager.setOnClickListener(this);
        sd_viewpager.setOnLongClickListener(this);
        findViewById(R.id.store_detail_back).setOnClickListener(this);
        storage_detail_container=findViewById(R.id.storage_detail_container);
        storage_detail_container.setActivity(this);
        store_detail_tablayout=findViewById(R.id.store_detail_tablayout);
        for (int i=0;i<tab_string.length;i++){
            store_detail_tablayout.addTab(store_detail_tablayout.newTab().setText(tab_string[i]));
        }
        listingPagerAdapter=new ListingPagerAdapter(this);
        sd_viewpager.setAdapter(listingPagerAdapter);
        sd_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only the first page lets the container scroll. For example, selecting page 2
                // sets it false, and returning to page 0 sets it true again.
                if(i==0){
                    storage_detail_container.setScrollable(true);
                }else {
                    storage_detail_container.setScrollable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Links the two both ways, so swiping the pager selects the matching tab and tapping a tab
        // turns the pager.
        store_detail_tablayout.setupWithViewPager(sd_viewpager);
        // getDimension returns pixels as a float, and the cast drops the fraction. The result is
        // the text size the unselected-tab listener restores.
        final int tabTextSize=(int) getResources().getDimension(R.dimen.x12);
        store_detail_tablayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action=event.getAction();
                // Scrolling of the container stays off while a finger is on the tab strip. CANCEL
                // is handled as well as UP, so an interrupted gesture still turns it back on. On
                // release it is set to true whatever page is showing, until the next page change
                // sets it again.
                if(action==MotionEvent.ACTION_DOWN){
                    storage_detail_container.setScrollable(false);
                }
                if(action==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_CANCEL){
                    storage_detail_container.setScrollable(true);
                }
                // Returning false leaves the event unconsumed, so the TabLayout still handles its
                // own taps and drags.
                return false;
            }
        });
        store_detail_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int select=tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the tab that lost selection to the measured text size and the dark grey
                // colour #262626 through TabUtils.
                TabUtils.modifyTextViewUnSelect(tab,tabTextSize,"#262626");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button has a case here. The pager is also registered with this listener,
        // but its clicks fall through and do nothing.
        switch (view.getId()){
            case R.id.store_detail_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // A 200 millisecond vibration confirms the long press before the menu appears.
        vib.vibrate(200);
        // The cast needs the root of pop_listing_longclick to be a VerticalScrollConstrainLayout;
        // any other root throws ClassCastException.
        final VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_listing_longclick);
        bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        pop_roster_bottom.findViewById(R.id.liability_list_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is dismissed before the form opens, so only one of the two is on screen
                // at a time.
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                showAddProperty();
            }
        });
        // Returning false marks the long click as not consumed, so Android may also deliver a
        // click on release. onClick has no case for the pager, so that click has no effect.
        return false;
    }

    //新添加固定资产
    private void showAddProperty() {
        // The cast needs the root of add_property to be an InterceptTouchConstrainLayout, because
        // setPopWindow is called on it below.
        InterceptTouchConstrainLayout add_property = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.add_property);
        add_property.findViewById(R.id.keyboard_view);
        View add_goods_source = add_property.findViewById(R.id.pop_ad_detail_group);
        // Hides the detail group in this form, leaving the remaining fields on screen.
        add_goods_source.setVisibility(View.GONE);
        ScrollView addScrollView=add_property.findViewById(R.id.pop_add_s_scroll);
        TextView add_staff = add_property.findViewById(R.id.pop_ap_sure);
        add_staff.setText("添 加");
        add_property_dialog = PopWindowUtils.createShowStateBarFullScreenPopWindow(this, add_property);
        // ADJUST_PAN moves the popup up so the focused field stays above the soft keyboard,
        // instead of resizing the window.
        add_property_dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        add_property.setPopWindow(add_property_dialog);
        //添加资产的方式
        add_property.findViewById(R.id.pop_add_way_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddWay(view);
            }
        });
        //旧的计提方法
        add_property.findViewById(R.id.pop_add_storage_old_way_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOldWayDialog(view);

            }
        });

        //添加资产的类别
        add_property.findViewById(R.id.pop_add_category_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPropertyTypeDialog(view);
            }
        });

        EditText pop_as_has_cumulate_old_t = (EditText) add_property.findViewById(R.id.pop_as_has_cumulate_old_t);
        EditText pop_as_preview_p_t = (EditText) add_property.findViewById(R.id.pop_as_preview_p_t);
        EditText pop_end_old_p_t = (EditText) add_property.findViewById(R.id.pop_as_preview_p_t);
        EditText pop_end_worth_p_t = (EditText) add_property.findViewById(R.id.pop_as_preview_p_t);
        EditText pop_add_rate_t = (EditText) add_property.findViewById(R.id.pop_as_preview_p_t);
        EditText pop_add_month_t = (EditText) add_property.findViewById(R.id.pop_as_preview_p_t);
        EditText pop_as_month_p_p_t = (EditText) add_property.findViewById(R.id.pop_as_preview_p_t);
    }
    /**
     * 添加新购方式,包括新购,转入
     * @param view
     */
    private void showAddWay(View view) {
        // Reuses the pop_tax_long_click list layout that the other two pickers also use. Only the
        // list contents differ between the three.
        final VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        // The dialog is a local variable captured by the item listener below, so it does not
        // disturb the bottomDialog field used by the long-press menu.
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        final RecyclerView tax_record_recycler = pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        final List<String> detailTList = new ArrayList<>();
        detailTList.add("新购");
        detailTList.add("转入");
        RecyclerAdapter adapter = new RecyclerAdapter(detailTList, 0x45);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The row index selects the text. For example, pos 1 writes "转入" into the tapped
                // view, which must be a TextView for the cast to succeed.
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                ((TextView)view).setText(detailTList.get(pos));
            }
        });
    }

    /**
     * 旧的计提方法
     * @param view
     */
    private void showOldWayDialog(View view) {
        final VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        final RecyclerView tax_record_recycler = pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        final List<String> detailTList = new ArrayList<>();
        // Offers four depreciation methods, and a tapped row at position pos writes
        // detailTList.get(pos) into the field.
        detailTList.add("年限平均法");
        detailTList.add("双倍余额递减法");
        detailTList.add("年数总和法");
        detailTList.add("工作量法");
        RecyclerAdapter adapter = new RecyclerAdapter(detailTList, 0x45);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Closes the picker first, then shows the chosen method in the field that opened
                // it.
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                ((TextView)view).setText(detailTList.get(pos));
            }
        });
    }

    /**
     * 资产类别
     * @param textView
     */
    private void showPropertyTypeDialog(View textView) {
        final VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        final RecyclerView tax_record_recycler = pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        final List<String> detailTList = new ArrayList<>();
        // The six categories repeat tab_string entries 1 to 6. Picking index 0 here, for example,
        // writes the same text as the second tab's label.
        detailTList.add("无形资产WX");
        detailTList.add("电子设备DZ");
        detailTList.add("家具设备JJ");
        detailTList.add("运输设备YS");
        detailTList.add("房屋建筑FW");
        detailTList.add("机器机械JQ");
        RecyclerAdapter adapter = new RecyclerAdapter(detailTList, 0x45);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Writes the chosen category into the field passed in as textView, after the
                // picker is dismissed.
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                ((TextView)textView).setText(detailTList.get(pos));
            }
        });
    }
}
