/*
 * Shows accounting subjects as expandable groups, each with a debit and a credit amount; a group's
 * children are the entries in its getSubList. The position given to the constructor is fixed per
 * instance and picks which pair of amounts every row shows: 0 the Qichu pair, 1 the Benqi pair, 2
 * the Year pair, and 3 a balance computed in the row. SubjectPagerAdapter creates one instance per
 * page over its own list, and calls notifyDataSetChanged after refilling that list. Rows are
 * recycled through holder objects kept in view tags.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;

import java.math.BigDecimal;
import java.util.List;

public class SubjectExpandableAdapter extends BaseExpandableListAdapter {
    private List<QuerySubject_.QuerySubjectData_> groupList;
    private Context context;
    private String TAG = "jyl_SubjectExpandableAdapter";
    private int position;
    private List<QuerySubject_.QuerySubjectData_> groupDataList;

    /**
     * Keeps a reference to the caller's list, not a copy, so changes the caller makes appear after
     * notifyDataSetChanged. A position other than 0 to 3 leaves the amount views unset.
     */
    public SubjectExpandableAdapter(List<QuerySubject_.QuerySubjectData_> groupDataList, Context context, int position) {
        this.groupList = groupDataList;
        this.context = context;
        this.position = position;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A subject with a null sub list counts as having no children rather than failing.
        List<QuerySubject_.QuerySubjectData_> subList = groupList.get(groupPosition).getSubList();
        if (subList == null)
            return 0;
        return subList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.subject_group_item, parent, false);
            groupViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.hasadded_subject_name);
            groupViewHolder.hasadded_subject_debit = (TextView) convertView.findViewById(R.id.hasadded_subject_debit);
            groupViewHolder.hasadded_subject_credit = (TextView) convertView.findViewById(R.id.hasadded_subject_credit);
            groupViewHolder.subject_group_down_img = (ImageView) convertView.findViewById(R.id.subject_group_down_img);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        QuerySubject_.QuerySubjectData_ querySubjectData_ = groupList.get(groupPosition);
        groupViewHolder.tvTitle.setText(querySubjectData_.getSubjectName());
        // The expand arrow shows only when getChildrenCount would return more than zero, so a leaf
        // subject shows no arrow.
        if (groupList.get(groupPosition).getSubList() == null || groupList.get(groupPosition).getSubList().size() == 0) {
            groupViewHolder.subject_group_down_img.setVisibility(View.GONE);
        } else {
            groupViewHolder.subject_group_down_img.setVisibility(View.VISIBLE);
        }
        // Joining each amount to "" turns the number into text with Java's default string
        // conversion. The qimo case below computes its values; the other cases read stored ones.
        if (position == 0) {
            groupViewHolder.hasadded_subject_debit.setText("" + querySubjectData_.getQichuAmountDebit());
            groupViewHolder.hasadded_subject_credit.setText("" + querySubjectData_.getQichuAmountCredit());
        } else if (position == 1) {
            groupViewHolder.hasadded_subject_debit.setText("" + querySubjectData_.getBenqiAmountDebit());
            groupViewHolder.hasadded_subject_credit.setText("" + querySubjectData_.getBenqiAmountCredit());
        } else if (position == 2) {
            groupViewHolder.hasadded_subject_debit.setText("" + querySubjectData_.getYearAmountDebit());
            groupViewHolder.hasadded_subject_credit.setText("" + querySubjectData_.getYearAmountCredit());
        } else if (position == 3) {
            // Qimo debit minus Qimo credit. A positive result goes in the debit column. Otherwise
            // the credit column gets the amount and debit shows "0.0": 300 − 500 shows "200.0" as
            // credit. The result goes back through doubleValue, so 200 shows as "200.0".
            double qimoAmountDebit = querySubjectData_.getQimoAmountDebit();
            double qimoAmountCredit = querySubjectData_.getQimoAmountCredit();
            // new BigDecimal(double) takes the exact binary value, so a stored 0.1 carries a long
            // tail of digits through the subtraction; doubleValue brings it back to a short double
            // before display.
            BigDecimal qimoAmountDebit_ = new BigDecimal(qimoAmountDebit);
            BigDecimal qimoAmountCredit_ = new BigDecimal(qimoAmountCredit);
            BigDecimal subtract = qimoAmountDebit_.subtract(qimoAmountCredit_);
            // A result of exactly zero falls to the else branch, which shows "0.0" in both
            // columns.
            if (subtract.doubleValue() > 0) {
                groupViewHolder.hasadded_subject_debit.setText("" + subtract.doubleValue());
                groupViewHolder.hasadded_subject_credit.setText("0.0");
            } else {
                groupViewHolder.hasadded_subject_debit.setText("0.0");
                groupViewHolder.hasadded_subject_credit.setText("" + subtract.negate().doubleValue());
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.subject_child_item, parent, false);
            childViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.child_subject_name);
            childViewHolder.child_subject_debit = (TextView) convertView.findViewById(R.id.child_subject_debit);
            childViewHolder.child_subject_credit = (TextView) convertView.findViewById(R.id.child_subject_credit);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Child rows index the same sub list that getChildrenCount measured, so they are only
        // requested when that list is non-null.
        QuerySubject_.QuerySubjectData_ querySubjectData_ = groupList.get(groupPosition).getSubList().get(childPosition);
        // The name is prefixed with whatever DataTagUtils_.getSubjectSpaceBySubjectCode returns
        // for the subject code.
        childViewHolder.tvTitle.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(querySubjectData_.getSubjectCode()) + querySubjectData_.getSubjectName());
        if (position == 0) {
            childViewHolder.child_subject_debit.setText("" + querySubjectData_.getQichuAmountDebit());
            childViewHolder.child_subject_credit.setText("" + querySubjectData_.getQichuAmountCredit());
        } else if (position == 1) {
            childViewHolder.child_subject_debit.setText("" + querySubjectData_.getBenqiAmountDebit());
            childViewHolder.child_subject_credit.setText("" + querySubjectData_.getBenqiAmountCredit());
        } else if (position == 2) {
            childViewHolder.child_subject_debit.setText("" + querySubjectData_.getYearAmountDebit());
            childViewHolder.child_subject_credit.setText("" + querySubjectData_.getYearAmountCredit());
        } else if (position == 3) {
            // The child balance is recomputed from the opening and period amounts rather than read
            // from qimo fields: (qichuDebit + benqiDebit) − (qichuCredit + benqiCredit). With 100
            // + 50 debit and 30 + 200 credit the result is −80, shown as "0.0" debit and "80"
            // credit.
            BigDecimal qichuDebit = new BigDecimal(querySubjectData_.getQichuAmountDebit());
            BigDecimal benqiDebit = new BigDecimal(querySubjectData_.getBenqiAmountDebit());
            BigDecimal qichuCredit = new BigDecimal(querySubjectData_.getQichuAmountCredit());
            BigDecimal benqiCredit = new BigDecimal(querySubjectData_.getBenqiAmountCredit());
            BigDecimal qichu = qichuDebit.add(benqiDebit);
            BigDecimal benqi = qichuCredit.add(benqiCredit);
            BigDecimal subtract = qichu.subtract(benqi);
            if (subtract.doubleValue() > 0) {
                // Unlike the group row, this prints the BigDecimal itself, so a whole amount shows
                // as "80" with no ".0", and a value like 0.1 shows all its exact binary digits. A
                // zero result shows "0.0" debit and "0" credit.
                childViewHolder.child_subject_debit.setText(subtract.toString());
                childViewHolder.child_subject_credit.setText("0.0");
            } else {
                childViewHolder.child_subject_debit.setText("0.0");
                childViewHolder.child_subject_credit.setText(subtract.negate().toString());
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so the list view delivers no child clicks for this adapter.
        return false;
    }

    /**
     * Holds the group row's title, its two amount views and the arrow image, found once on
     * inflation.
     */
    static class GroupViewHolder {
        TextView tvTitle;
        TextView hasadded_subject_debit;
        TextView hasadded_subject_credit;
        ImageView subject_group_down_img;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        TextView child_subject_debit;
        TextView child_subject_credit;
    }
}
