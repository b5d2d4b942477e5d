/*
 * Builds a two-level salary list: each group row is a department from salaryInitListData, and each
 * child row is one staff member from that department's staff list. The expandable list view asks
 * for counts first, then calls getGroupView and getChildView for each visible row. Inflated rows
 * are reused through holder objects stored as view tags. getChildView colours the name and status
 * label from the salary status and a completion flag, and formats the base salary for display.
 * Group and child ids are plain positions, so an id moves whenever the backing list changes.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.math.BigDecimal;
import java.util.List;

public class SalaryManagerExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Default layouts, used by the three-argument constructor; the five-argument constructor
     * overwrites both.
     */
    private int groupLayoutId = R.layout.sm_el_group_item;
    private int childLayoutId = R.layout.sm_el_child_item;
    private List<String> dataList;
    private Context context;
    private String TAG = "jyl_SalaryManagerExpandAdapter";
    private List<SalaryInitWorkerList_.DataBean.DataListBean> salaryInitListData;

    /**
     * Lets a caller supply its own group and child layouts. Those layouts still need views with
     * the ids looked up in getGroupView and getChildView, or the holder fields end up null.
     */
    public SalaryManagerExpandAdapter(List<String> dataList, Context context,
                                      List<SalaryInitWorkerList_.DataBean.DataListBean> salaryInitWorkerData,
                                      int groupLayoutId,
                                      int childLayoutId) {
        this.dataList = dataList;
        this.context = context;
        this.salaryInitListData = salaryInitWorkerData;
        this.groupLayoutId = groupLayoutId;
        this.childLayoutId = childLayoutId;
    }

    public SalaryManagerExpandAdapter(List<String> dataList,
                                      List<SalaryInitWorkerList_.DataBean.DataListBean> salaryInitWorkerData,
                                      Context context) {
        this.dataList = dataList;
        this.context = context;
        this.salaryInitListData = salaryInitWorkerData;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from the staff data, not dataList: a department list with 3
        // entries yields 3 groups.
        return salaryInitListData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        // Any failure, such as a department whose staff list is null, is logged and counted as 0
        // children, so that group shows no rows instead of stopping the list.
        try {
            size = salaryInitListData.get(groupPosition).getSalaryStaffList().size();
        } catch (Exception e) {
            Log.d(TAG, "getChildrenCount: " + e.getMessage());
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return salaryInitListData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this has no guard, so it relies on the list view only asking for
        // positions below the count it was given.
        return salaryInitListData.get(groupPosition).getSalaryStaffList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; with hasStableIds false the list view does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means there is no row to recycle: inflate one, look up its views
        // once, and store them in the tag so later binds skip findViewById.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(groupLayoutId, parent, false);
            groupViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.sm_el_group_title);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The title joins department name, head count and "人" with no separator, so name "Sales"
        // and 5 gives "Sales5人".
        groupViewHolder.tvTitle.setText(salaryInitListData.get(groupPosition).getDepartmentName() + salaryInitListData.get(groupPosition).getTotalPerson() + "人");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(childLayoutId, parent, false);
            childViewHolder.smel_child_name = (TextView) convertView.findViewById(R.id.smel_child_name);
            childViewHolder.smel_child_position = (TextView) convertView.findViewById(R.id.smel_child_position);
            childViewHolder.smel_child_salary = (TextView) convertView.findViewById(R.id.smel_child_salary);
            childViewHolder.smel_child_jixiao = (TextView) convertView.findViewById(R.id.smel_child_jixiao);
            childViewHolder.smel_child_subsidy = (TextView) convertView.findViewById(R.id.smel_child_subsidy);
            childViewHolder.smel_child_clock = (TextView) convertView.findViewById(R.id.smel_child_clock);
            childViewHolder.smel_child_status = (TextView) convertView.findViewById(R.id.smel_child_status);
            childViewHolder.sm_el_child_item_d = (View) convertView.findViewById(R.id.sm_el_child_item_d);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        List<SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean> salaryStaffList = salaryInitListData.get(groupPosition).getSalaryStaffList();

        SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean salaryStaffListBean = salaryStaffList.get(childPosition);
        String acheBouns = salaryStaffListBean.getAcheBouns();
        String kSalary = salaryStaffListBean.getkSalary();
        String butieSalary = salaryStaffListBean.getButieSalary();
        // The three amounts from getAcheBouns, getButieSalary and getkSalary go through
        // TextViewUtils_.setTextNotEmptyAndZero rather than a direct setText.
        TextViewUtils_.setTextNotEmptyAndZero(childViewHolder.smel_child_jixiao, acheBouns);
        TextViewUtils_.setTextNotEmptyAndZero(childViewHolder.smel_child_subsidy, butieSalary);
        TextViewUtils_.setTextNotEmptyAndZero(childViewHolder.smel_child_clock, kSalary);

        childViewHolder.smel_child_name.setText(salaryStaffListBean.getName());
        // The divider is hidden only on a group's last row: with 3 staff, childPosition 2 hides it
        // while 0 and 1 show it. Both branches set visibility because a recycled row may carry the
        // other state.
        int size = salaryStaffList.size();
        if ((size - 1) == childPosition) {
            childViewHolder.sm_el_child_item_d.setVisibility(View.GONE);
        } else {
            childViewHolder.sm_el_child_item_d.setVisibility(View.VISIBLE);
        }
        int salaryStatus = salaryStaffListBean.getSalaryStatus();

        // First colour pass for the name: statuses 2 and 4 get one fixed colour, 3 another, and
        // everything else a third. The block below overwrites this for statuses 1, 2 and 3, so
        // only status 4 and values outside 1–4 keep the colour set here.
        if (salaryStatus == 2 || salaryStatus == 4) {
            childViewHolder.smel_child_name.setTextColor(Color.parseColor("#9da5b2"));
        } else {
            if (salaryStatus == 3) {
                childViewHolder.smel_child_name.setTextColor(Color.parseColor("#E74B47"));
            } else {
                childViewHolder.smel_child_name.setTextColor(Color.parseColor("#4C8AFC"));
            }
        }

        // Status 1 hides the label and picks the name colour from getIsFinish: 1 gives "#4C8AFC",
        // and any other value gives "#E74B47" with "(未完善)" shown beside the name. Every branch
        // sets visibility, text and colour, because a recycled row may still show the previous
        // staff member's label.
        if(salaryStatus == 1){
            childViewHolder.smel_child_status.setVisibility(View.GONE);
            childViewHolder.smel_child_status.setText("");
            if(salaryStaffListBean.getIsFinish()==1){
                childViewHolder.smel_child_name.setTextColor(Color.parseColor("#4C8AFC"));
                childViewHolder.smel_child_status.setTextColor(Color.parseColor("#bbbbbb"));
                childViewHolder.smel_child_status.setVisibility(View.GONE);
                childViewHolder.smel_child_status.setText("");
            }
            else {
                childViewHolder.smel_child_name.setTextColor(Color.parseColor("#E74B47"));
                childViewHolder.smel_child_status.setTextColor(Color.parseColor("#E74B47"));
                childViewHolder.smel_child_status.setVisibility(View.VISIBLE);
                childViewHolder.smel_child_status.setText("(未完善)");
            }
        }else{
            // Every status other than 1 shows a bracketed label, "(" +
            // DataTagUtils_.getSalaryStatus_2String(status) + ")".
            childViewHolder.smel_child_status.setVisibility(View.VISIBLE);
            childViewHolder.smel_child_status.setText("("+ DataTagUtils_.getSalaryStatus_2String(salaryStatus)+")");
            // Statuses 2 and 3 colour both label and name from colour resources. Any other status
            // here colours only the label and leaves the name colour from the first pass.
            if(2 == salaryStatus){
                childViewHolder.smel_child_status.setTextColor(context.getResources().getColor(R.color.orange_f58e21));
                childViewHolder.smel_child_name.setTextColor(context.getResources().getColor(R.color.orange_f58e21));
            } else if(3 == salaryStatus){
                childViewHolder.smel_child_status.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
                childViewHolder.smel_child_name.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
            } else {
                childViewHolder.smel_child_status.setTextColor(context.getResources().getColor(R.color.black_262626));
            }
        }





        childViewHolder.smel_child_position.setText(salaryStaffListBean.getPosition());
        // The base salary is shown without trailing zeros: 3000.00 strips to 3E+3, and
        // toPlainString prints that as "3000" rather than in exponent form.
        childViewHolder.smel_child_salary.setText(new BigDecimal(salaryStaffListBean.getDeSalary()).stripTrailingZeros().toPlainString());
        convertView.requestLayout(); //使生效
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves selectable, so the list view delivers child clicks.
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
        TextView hasadded_subject_debit;
        TextView hasadded_subject_credit;
    }

    /**
     * Caches the child row's views, filled once on inflation and read back from the row tag on
     * reuse.
     */
    static class ChildViewHolder {
        TextView smel_child_name;
        TextView smel_child_position;
        TextView smel_child_salary;
        TextView smel_child_jixiao;
        TextView smel_child_subsidy;
        TextView smel_child_clock;
        TextView smel_child_status;
        View sm_el_child_item_d;
    }
}
