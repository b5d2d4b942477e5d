/*
 * Runs a ViewPager of two or three inflated pages. Each page holds a RecyclerView of WorkerInfo_
 * people, except page 0 of the resignation-salary variant, which lists checkable salary items. The
 * constructor picks which pages exist and in what order. instantiateItem creates each page's list
 * and RecyclerAdapter and sends row clicks to SendClickPositionListener with a page tag. Because
 * the lists and adapters only exist after their page is instantiated, the setChoose*List methods
 * must come after that. In the salary variant, setSalaryDetail_list must come before page 0 is
 * instantiated; the checkbox and select-all handlers then keep total_num and total_money in step,
 * and the confirm button calls SendSureCLickListener.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseShenpiPagerAdapter extends PagerAdapter {
    private String TAG = "jyl_ChooseShenpiPagerAdapter";

    /**
     * Stored by setParentView.
     */
    private VerticalScrollConstrainLayout parentView;
    private List<View> viewList;

    private RecyclerAdapter choose_approver_adapter;
    private RecyclerAdapter choose_payer_adapter;
    private RecyclerAdapter choose_worker_adapter;
    private RecyclerAdapter choose_desalary_adapter;
    /**
     * Set only by the two-argument constructor; when true, instantiateItem uses the
     * salary-selection branch.
     */
    private boolean isChooseDesalary;
    private SendSureCLickListener sendSureCLickListener;

    public void setParentView(VerticalScrollConstrainLayout parentView) {
        this.parentView = parentView;
        for (int i = 0; i < viewList.size(); i++) {
        }
    }

    /**
     * Two pages with the same layout and isChooseDesalary left false, so page 0 becomes the
     * approver list and page 1 the payer list. tabTitle stays null, and getPageTitle falls back to
     * the PagerAdapter default.
     */
    public ChooseShenpiPagerAdapter(Context context) {
        Log.d(TAG, "ChooseShenpiPagerAdapter");
        View approver_view = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        View payer_view = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        viewList = new ArrayList<>();
        viewList.add(payer_view);
        viewList.add(approver_view);
    }

    /**
     * Running count and net-salary sum of the checked items on the salary page; both the
     * select-all button and the per-row checkboxes update them.
     */
    private double total_money;
    private int total_num = 0;

    /**
     * Page 0 uses the salary-selection layout and pages 1 and 2 the person-list layout.
     */
    public ChooseShenpiPagerAdapter(Context context, boolean isChooseDesalary) {
        Log.d(TAG, "ChooseShenpiPagerAdapter isChooseDesalary");
        View desalary_view = PopWindowUtils.inflatePopView(context, R.layout.choose_desalary_vp_item);
        View approver_view = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        View payer_view = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);

        viewList = new ArrayList<>();
        viewList.add(desalary_view);
        viewList.add(payer_view);
        viewList.add(approver_view);
        this.isChooseDesalary = isChooseDesalary;
    }

    /**
     * Default row type used when the three-argument constructor does not override adapterTag; the
     * salary branch uses 46 for its people lists and 79 for the salary list regardless.
     */
    public static final int ChooseShenpiPagerAdapter_46 = 46;
    private int adapterTag = ChooseShenpiPagerAdapter_46;
    private String[] tabTitle;

    /**
     * Three pages sharing one layout, titled from tabTitle by index; adapterTag goes to every
     * people-list adapter in the non-salary branch.
     */
    public ChooseShenpiPagerAdapter(Context context, String[] tabTitle, int adapterTag) {
        Log.d(TAG, "ChooseShenpiPagerAdapter");
        this.adapterTag = adapterTag;
        this.tabTitle = tabTitle;
        View approver_view = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        View payer_view = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        View chaosong_view = PopWindowUtils.inflatePopView(context, R.layout.choose_shenpi_viewpager_item);
        viewList = new ArrayList<>();
        viewList.add(payer_view);
        viewList.add(approver_view);
        viewList.add(chaosong_view);
    }


    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private List<WorkerInfo_> choosePayerList;
    private List<WorkerInfo_> chooseApproverList;
    private List<WorkerInfo_> chooseWorker_2_List;

    private List<QuerySalary_.QuerySalaryDataItem> SalaryDetail_list;

    /**
     * Copies the input, drops its first element (an empty input throws IndexOutOfBoundsException),
     * then keeps only items with salaryStatus other than 1 and status equal to 1. The i-- recheck
     * is needed because removal shifts the next item into index i. Example: [first, A(1,1),
     * B(0,1), C(0,2)] becomes [A, B, C] and then [B]. A new list object is assigned, so call this
     * before page 0 is instantiated, since that page binds its adapter to this field.
     */
    public void setSalaryDetail_list(List<QuerySalary_.QuerySalaryDataItem> SalaryDetail_list) {
        this.SalaryDetail_list = new ArrayList<>();
        this.SalaryDetail_list.addAll(SalaryDetail_list);
        this.SalaryDetail_list.remove(0);
        for (int i = 0; i < this.SalaryDetail_list.size(); i++) {
            QuerySalary_.QuerySalaryDataItem querySalaryDataItem = this.SalaryDetail_list.get(i);
            Log.d(TAG, "querySalaryDataItem.getSalaryStatus(): " + querySalaryDataItem.getSalaryStatus());
            Log.d(TAG, "qquerySalaryDataItem.getStatus(): " + querySalaryDataItem.getStatus());
            if ((querySalaryDataItem.getSalaryStatus() == 1)
                    || querySalaryDataItem.getStatus() != 1) {
                this.SalaryDetail_list.remove(i);
                i--;
            }
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(TAG, "position:" + position);
        View view = viewList.get(position);
        container.addView(view);
        if (isChooseDesalary) {
            if (position == 2) {
                // Each instantiation makes a fresh list that the adapter shares, so
                // setChoosePayerList's clear and addAll show up on screen; any earlier contents
                // are dropped.
                choosePayerList = new ArrayList<>();
                RecyclerView choose_shenpi_item_recycler = view.findViewById(R.id.choose_shenpi_item_recycler);
                choose_payer_adapter = new RecyclerAdapter(choosePayerList, 46);
                choose_payer_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Reports the row index, page tag 2 and the chosen person;
                        // sendClickPositionListener must be set before any row is clicked.
                        sendClickPositionListener.getClickPosition(position, 2, choosePayerList.get(position));
                    }
                });
                choose_shenpi_item_recycler.setAdapter(choose_payer_adapter);
            } else if (position == 1) {
                chooseApproverList = new ArrayList<>();
                RecyclerView choose_shenpi_item_recycler = view.findViewById(R.id.choose_shenpi_item_recycler);
                choose_approver_adapter = new RecyclerAdapter(chooseApproverList, 46);
                choose_approver_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        sendClickPositionListener.getClickPosition(position, 1, chooseApproverList.get(position));
                    }
                });
                choose_shenpi_item_recycler.setAdapter(choose_approver_adapter);
            } else if (position == 0) {
                //离职薪资的Adapter
                if (chooseApproverList == null)
                    chooseApproverList = new ArrayList<>();
                // Select-all indicator; it is driven by the button and the row callbacks rather
                // than read for its own click.
                CheckBox cdesalary_vp_item_check = view.findViewById(R.id.cdesalary_vp_item_check);
                // Flips every item to the opposite of the current select-all state, then
                // recomputes the totals. Example: three unchecked items with net salary "100",
                // "200.5" and "50" give 3 people and 350.5. Deselecting leaves both totals at 0.
                view.findViewById(R.id.cds_total_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isCheck = cdesalary_vp_item_check.isChecked();
                        total_num = 0;
                        total_money = 0;
                        for (int i = 0; i < SalaryDetail_list.size(); i++) {
                            SalaryDetail_list.get(i).setChecked(!isCheck);
                            if (!isCheck) {
                                total_num++;
                                total_money += Double.parseDouble(SalaryDetail_list.get(i).getNetSalary());
                            }
                        }
                        // choose_desalary_adapter is assigned further down in this same branch,
                        // before any click can run.
                        choose_desalary_adapter.notifyDataSetChanged();
                        cdesalary_vp_item_check.setChecked(!isCheck);
                        ((TextView) view.findViewById(R.id.cdesalary_vp_item_total_num)).setText("全部" + total_num + "人");
                        ((TextView) view.findViewById(R.id.cdesalary_vp_item_total_money)).setText("¥" + total_money);
                    }
                });
                TextView cdesalary_vp_item_total_num = view.findViewById(R.id.cdesalary_vp_item_total_num);
                TextView cdesalary_vp_item_total_money = view.findViewById(R.id.cdesalary_vp_item_total_money);
                RecyclerView choose_shenpi_item_recycler = view.findViewById(R.id.choose_shenpi_item_recycler);
                // The adapter shares SalaryDetail_list, so setChecked calls on its items appear
                // after notifyDataSetChanged; the field must already be set by
                // setSalaryDetail_list.
                choose_desalary_adapter = new RecyclerAdapter(SalaryDetail_list, 79);

                choose_shenpi_item_recycler.setAdapter(choose_desalary_adapter);
                choose_desalary_adapter.setOnCheckBoxClickListen(new RecyclerAdapter.onCheckBoxClickListen() {
                    @Override
                    public void onCheckboxClick(boolean isOpen, int position, View view) {
                        if (isOpen) {
                            total_num++;
                            total_money += Double.parseDouble(SalaryDetail_list.get(position).getNetSalary());
                        } else {
                            total_num--;
                            total_money -= Double.parseDouble(SalaryDetail_list.get(position).getNetSalary());
                        }
                        cdesalary_vp_item_total_num.setText("全部" + total_num + "人");
                        cdesalary_vp_item_total_money.setText("¥" + total_money);
                        // The select-all box is ticked only while every listed item is counted.
                        if (total_num == SalaryDetail_list.size()) {
                            cdesalary_vp_item_check.setChecked(true);
                        } else {
                            cdesalary_vp_item_check.setChecked(false);
                        }
                    }
                });
                view.findViewById(R.id.cdesalary_vp_item_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendSureCLickListener.getSure();
                    }
                });
            }
        } else {
            // In this branch the reported tag equals the page index: 0 approver, 1 payer, 2 the
            // third list.
            if (position == 1) {
                choosePayerList = new ArrayList<>();
                RecyclerView choose_shenpi_item_recycler = view.findViewById(R.id.choose_shenpi_item_recycler);
                choose_payer_adapter = new RecyclerAdapter(choosePayerList, adapterTag);
                choose_payer_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        sendClickPositionListener.getClickPosition(position, 1, choosePayerList.get(position));
                    }
                });
                choose_shenpi_item_recycler.setAdapter(choose_payer_adapter);
            } else if (position == 0) {
                chooseApproverList = new ArrayList<>();
                RecyclerView choose_shenpi_item_recycler = view.findViewById(R.id.choose_shenpi_item_recycler);
                choose_approver_adapter = new RecyclerAdapter(chooseApproverList, adapterTag);
                choose_approver_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Log.d(TAG, "chooseApproverList.get(position): " + chooseApproverList.get(position).getName());
                        Log.d(TAG, "chooseApproverList.get(position): checid: " + chooseApproverList.get(position).getUserId());
                        sendClickPositionListener.getClickPosition(position, 0, chooseApproverList.get(position));
                    }
                });
                choose_shenpi_item_recycler.setAdapter(choose_approver_adapter);
            } else if (position == 2) {
                // Created only here, so setChooseWorker_2_List does nothing until page 2 has been
                // instantiated.
                chooseWorker_2_List = new ArrayList<>();
                RecyclerView choose_chaosong_item_recycler = view.findViewById(R.id.choose_shenpi_item_recycler);
                choose_worker_adapter = new RecyclerAdapter(chooseWorker_2_List, adapterTag);
                choose_worker_adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        sendClickPositionListener.getClickPosition(position, 2, chooseWorker_2_List.get(position));
                    }
                });
                choose_chaosong_item_recycler.setAdapter(choose_worker_adapter);
            }
        }
        return view;
    }

    public void setSendSureCLickListener(SendSureCLickListener sendSureCLickListener) {
        this.sendSureCLickListener = sendSureCLickListener;
    }

    /**
     * Refreshes only the page-2 list's RecyclerAdapter and does not call PagerAdapter's own
     * version, so the pager's page set is not re-read. choose_worker_adapter exists only once a
     * non-salary page 2 has been instantiated.
     */
    @Override
    public void notifyDataSetChanged() {
        choose_worker_adapter.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's list and adapter fields remain, but the next instantiateItem replaces them
        // with empty ones, so lists passed earlier are not restored.
        container.removeView(viewList.get(position));
    }

    /**
     * 实际上是选择某个人的回调
     */
    public interface SendClickPositionListener {
        /**
         * tag identifies the page that was clicked: the page index in the non-salary branch, or 1
         * for approvers and 2 for payers in the salary branch.
         */
        public void getClickPosition(int position, int tag, WorkerInfo_ workerInfo);
    }

    public interface SendSureCLickListener {
        public void getSure();
    }

    private SendClickPositionListener sendClickPositionListener;

    public void setSendClickPositionListener(SendClickPositionListener sendClickPositionListener) {
        this.sendClickPositionListener = sendClickPositionListener;
    }

    /**
     * Null input is ignored. Otherwise it copies into the list the adapter already holds, so the
     * payer page must have been instantiated.
     */
    public void setChoosePayerList(List<WorkerInfo_> choosePayerList) {
        if (choosePayerList == null)
            return;
        this.choosePayerList.clear();
        this.choosePayerList.addAll(choosePayerList);
        choose_payer_adapter.notifyDataSetChanged();
    }

    /**
     * Same contract as setChoosePayerList, for the approver page's list and adapter.
     */
    public void setChooseApproverList(List<WorkerInfo_> chooseApproverList) {
        if (chooseApproverList == null)
            return;
        this.chooseApproverList.clear();
        this.chooseApproverList.addAll(chooseApproverList);
        choose_approver_adapter.notifyDataSetChanged();
    }

    /**
     * Silently does nothing until page 2 has created its list.
     */
    public void setChooseWorker_2_List(List<WorkerInfo_> chooseWorker_2_List) {
        if (chooseWorker_2_List == null || this.chooseWorker_2_List == null)
            return;
        this.chooseWorker_2_List.clear();
        this.chooseWorker_2_List.addAll(chooseWorker_2_List);
        choose_worker_adapter.notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only three-page adapters use tabTitle, which only the three-argument constructor sets;
        // two-page adapters get PagerAdapter's default title.
        if (viewList.size() == 3) {
            return tabTitle[position];
        }
        return super.getPageTitle(position);
    }
}
