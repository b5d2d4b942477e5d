/*
 * Drives a seven-page ViewPager of asset listings and the pop-ups opened from each page. All page
 * views are built once in the constructor and reused, and the titles come from titleString by the
 * same index. Page buttons carry their page index as a tag and route to onClick, which opens
 * either a full-screen add-asset popup (initPopSet) or a bottom handling dialog. Each picker
 * dialog follows the same pattern: inflate a list layout, attach a bottom AlertDialog, fill a
 * RecyclerAdapter with fixed options, then dismiss and usually write the chosen text into the
 * TextView that was tapped.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.util.ArrayList;
import java.util.List;

public class ListingPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private Activity context;
    private List<View> viewList;
    /**
     * Holds only the most recently opened add-asset popup; the back button handled in onClick
     * dismisses whatever this field points to.
     */
    private PopupWindow add_property_dialog;
    /**
     * Indexed by page position, so it must keep exactly one entry per view added in the
     * constructor (seven each).
     */
    private String[] titleString = {"全部资产", "无形资产WX", "电子设备DZ", "家具设备JJ", "运输设备YS", "房屋建筑FW", "机器机械JQ"};

    private AlertDialog handlePropertyDialog;

    /**
     * All seven pages inflate the same layout; the order they are added to viewList fixes which
     * title and which initPopSet branch each page gets.
     */
    public ListingPagerAdapter(Activity context) {
        this.context = context;
        viewList = new ArrayList<>();
        View all_view = PopWindowUtils.inflatePopView(context, R.layout.listing_vp_item);
        View invisible_view = PopWindowUtils.inflatePopView(context, R.layout.listing_vp_item);

        View electric_view = PopWindowUtils.inflatePopView(context, R.layout.listing_vp_item);
        View furniture_view = PopWindowUtils.inflatePopView(context, R.layout.listing_vp_item);

        View transport_view = PopWindowUtils.inflatePopView(context, R.layout.listing_vp_item);
        View house_view = PopWindowUtils.inflatePopView(context, R.layout.listing_vp_item);
        View machine_view = PopWindowUtils.inflatePopView(context, R.layout.listing_vp_item);

        viewList.add(all_view);
        viewList.add(invisible_view);

        viewList.add(electric_view);
        viewList.add(furniture_view);

        viewList.add(transport_view);
        viewList.add(house_view);
        viewList.add(machine_view);

    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reuses the prebuilt view instead of inflating, and returns that view as the page key so
        // isViewFromObject can compare it by identity.
        View view = viewList.get(position);
        container.addView(view);
        View listing_set = view.findViewById(R.id.listing_set);
        // The tag carries the page index into onClick, where listing_set reads it back as an int
        // for initPopSet.
        listing_set.setTag(position);
        listing_set.setOnClickListener(this);

        View listing_handle = view.findViewById(R.id.listing_handle);
        listing_handle.setTag(position);
        listing_handle.setOnClickListener(this);

        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in viewList so the same instance is attached again when
        // the page comes back.
        container.removeView(viewList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleString[position];
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Nothing is handled unless FastClick.isFastClick() returns true, so a rejected tap does
        // nothing at all.
        if (!FastClick.isFastClick()) {
            return;
        }
        switch (id) {
            case R.id.listing_set:
                // only the page views carry the position tag
                initPopSet((int) v.getTag());

                break;
            case R.id.listing_handle:
                // Builds a fresh handling dialog on every tap; the field keeps only the latest
                // one.
                VerticalScrollConstrainLayout pop_handle_view = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.pop_handle_property);
                handlePropertyDialog = PopWindowUtils.createBottomNoGrayDialog(context, pop_handle_view);

                pop_handle_view.findViewById(R.id.pop_handle_p_way_t).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The inner picker rows apply the same FastClick gate as the outer
                        // handler.
                        if (!FastClick.isFastClick()) {
                            return;
                        }
                        showHandleWayDialog(v);
                    }
                });
                pop_handle_view.findViewById(R.id.pop_handle_p_receive_way_t).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClick.isFastClick()) {
                            return;
                        }
                        showReceiveMoneyWayDialog(v);
                    }
                });

                break;
            // Reached from the back button wired in initPopSet, which also uses this adapter as
            // its listener.
            case R.id.add_property_back:

                PopWindowUtils.dismissPopWindow(add_property_dialog);

                break;
        }
    }

    private void showReceiveMoneyWayDialog(View v) {
        // The layout is given its own dialog through setAlertDialog, and the chosen option is
        // written into v, so v must be a TextView or the cast in the click handler fails.
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(context, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> detailTList = new ArrayList<>();
        detailTList.add("其他");
        detailTList.add("库存现金");
        detailTList.add("银行存款");
        RecyclerAdapter adapter = new RecyclerAdapter(detailTList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dismisses before writing the text, so the dialog closes even if the later cast
                // throws.
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                ((TextView)v).setText(detailTList.get(position));
            }
        });
    }

    /**
     * Same pattern as showReceiveMoneyWayDialog, with two fixed options.
     */
    private void showHandleWayDialog(View v) {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(context, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> detailTList = new ArrayList<>();
        detailTList.add("变卖");
        detailTList.add("报废");
        RecyclerAdapter adapter = new RecyclerAdapter(detailTList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                ((TextView)v).setText(detailTList.get(position));
            }
        });
    }

    private void initPopSet(int position) {
        InterceptTouchConstrainLayout add_property = (InterceptTouchConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.add_property);
        // Hides pop_add_way_down and pop_add_way_tag and greys the pop_add_way text before the
        // popup is created.
        add_property.findViewById(R.id.pop_add_way_down).setVisibility(View.GONE);
        add_property.findViewById(R.id.pop_add_way_tag).setVisibility(View.GONE);

        ((TextView) add_property.findViewById(R.id.pop_add_way)).setTextColor(Color.parseColor("#999999"));

        // Replaces any earlier popup reference in the field; the back button then dismisses this
        // new one.
        add_property_dialog = PopWindowUtils.createShowStateBarFullScreenPopWindow(context,add_property);
        add_property.findViewById(R.id.add_property_back).setOnClickListener(this);
        // The layout keeps a reference to the popup it sits in.
        add_property.setPopWindow(add_property_dialog);

        // These three pickers run without the FastClick gate used by the page buttons.
        add_property.findViewById(R.id.pop_add_category_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPropertyTypeDialog(v);
            }
        });
        add_property.findViewById(R.id.pop_add_liability_detail_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailTDialog();
            }
        });
        add_property.findViewById(R.id.pop_add_storage_old_way_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOldWayDialog(v);
            }
        });



        // Only the page at index 1 keeps pop_ad_detail_group visible; every other page, including
        // index 0, hides it.
        if (position != 1) {
            add_property.findViewById(R.id.pop_ad_detail_group).setVisibility(View.GONE);
        }

    }

    /**
     * Unlike the other pickers, a tap here only dismisses the dialog and writes nothing back to
     * any view.
     */
    private void showDetailTDialog() {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(context, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> detailTList = new ArrayList<>();
        detailTList.add("");
        RecyclerAdapter adapter = new RecyclerAdapter(detailTList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
            }
        });
    }
    private void showOldWayDialog(View v) {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(context, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> detailTList = new ArrayList<>();
        detailTList.add("年限平均法");
        detailTList.add("双倍余额递减法");
        detailTList.add("年数总和法");
        detailTList.add("工作量法");
        RecyclerAdapter adapter = new RecyclerAdapter(detailTList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                ((TextView)v).setText(detailTList.get(position));
            }
        });
    }

    /**
     * Offers the six category names from titleString without its first entry, and writes the
     * chosen one into the tapped TextView.
     */
    private void showPropertyTypeDialog(View textView) {
        VerticalScrollConstrainLayout pop_roster_bottom = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(context, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(context, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);
        RecyclerView tax_record_recycler = pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> detailTList = new ArrayList<>();
        detailTList.add("无形资产WX");
        detailTList.add("电子设备DZ");
        detailTList.add("家具设备JJ");
        detailTList.add("运输设备YS");
        detailTList.add("房屋建筑FW");
        detailTList.add("机器机械JQ");
        RecyclerAdapter adapter = new RecyclerAdapter(detailTList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                ((TextView)textView).setText(detailTList.get(position));
            }
        });
    }
}
