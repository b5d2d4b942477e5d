/*
 * Binds financial table data to an ExpandableListView, with one of three layouts per group row
 * chosen by table_type, which is fixed when the adapter is built. Type 10 reads
 * QueryTaxTableData_.SubjectGroupData groups and their getListvol() rows. Types 20 and 30 read
 * QueryCashTableData.CashData groups and their getList() rows. Group and child counts, group views
 * and child views all cast list elements to the class that matches table_type, so the list must
 * hold that class or a ClassCastException follows. Found views are cached in holder objects stored
 * as view tags, so a recycled row skips findViewById.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryCashTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxTableData_;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.util.List;

public class TExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group elements, one per group row; each element also carries its own child rows.
     */
    private List<?> list;
    private List<?> childList;
    /**
     * 10, 20 and 30 select the data class and group layout; any other value gives every group zero
     * children.
     */
    private int table_type;
    private GroupViewExpandListener groupViewExpandListener;
    private  String TAG="jyl_TExpandableAdapter";
    private Context context;
    public TExpandableAdapter(List<?> groupList , List<?> childList, int type, Context context) {
        this.childList=childList;
        this.list = groupList;
       this.table_type=type;
       this.context=context;

    }

    public void setGroupViewExpandListener(GroupViewExpandListener groupViewExpandListener) {
        this.groupViewExpandListener = groupViewExpandListener;
    }

    @Override
    public int getGroupCount() {
        // A null list throws here, since there is no empty fallback.
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Log.d(TAG, "getChildrenCount: ");
        // Type 10 counts getListvol() with no null check, so a group whose list is null throws;
        // types 20 and 30 below count a null list as zero children.
        if(table_type==10){
            QueryTaxTableData_.SubjectGroupData subjectGroupDataList = (QueryTaxTableData_.SubjectGroupData) list.get(groupPosition);
            List<QueryTaxTableData_.TaxTitleTableData_> taxTitleTableDataList = subjectGroupDataList.getListvol();
            return taxTitleTableDataList.size();
        }else if(table_type==30 || table_type==20){
           QueryCashTableData.CashData subjectGroupDataList =(QueryCashTableData.CashData) list.get(groupPosition);
            return subjectGroupDataList.getList()==null?0:subjectGroupDataList.getList().size();
        }
        return 0;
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
        // Ids are plain positions, so child ids repeat across groups; hasStableIds returning false
        // keeps the list from relying on them across data changes.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder tableTitleHolder;
        // Each table_type maps to its own group layout, and one adapter only ever inflates one of
        // them, so any recycled convertView already has the holder this branch expects.
        int layout_id=0;
        if(table_type==10){
            layout_id=R.layout.zichan_group_item;
        }else if(table_type==20){
            layout_id=R.layout.lirun_group_item;
        }else if(table_type==30){
            layout_id=R.layout.tax_table_ex_item;
        }
        // Views are found only when a row is first inflated, and the holder is kept as the tag for
        // reuse; fields a layout lacks stay null.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout_id, parent, false);
            tableTitleHolder = new GroupViewHolder();
            tableTitleHolder.name = (TextView) convertView.findViewById(R.id.tte_item_title);
            tableTitleHolder.ttc_expand_img=(ImageView) convertView.findViewById(R.id.ttc_expand_img);

            // Only the type 30 layout has cash_item_money, and yearAmount and monthAmount are
            // filled only for 10 and 20, so type 30 leaves them null (checked further down).
            if(table_type==30){
                tableTitleHolder.ttc_expand_img=(ImageView) convertView.findViewById(R.id.ttc_expand_img);
                tableTitleHolder.cash_item_money =(TextView) convertView.findViewById(R.id.cash_item_money);
            }
            if(table_type==20||table_type==10){
                tableTitleHolder.yearAmount = (TextView) convertView.findViewById(R.id.ttc_item_qimo_money);
                tableTitleHolder.monthAmount = (TextView) convertView.findViewById(R.id.ttc_item_nianchu_money);

            }
            tableTitleHolder.ttc_item_title_left =(TextView) convertView.findViewById(R.id.ttc_item_title_left);
            tableTitleHolder.ttc_item_title_center =(TextView) convertView.findViewById(R.id.ttc_item_title_center);
            tableTitleHolder.ttc_item_title_right =(TextView) convertView.findViewById(R.id.ttc_item_title_right);
            tableTitleHolder.ttc_item_center_money =(TextView) convertView.findViewById(R.id.ttc_item_center_money);

            convertView.setTag(tableTitleHolder);
        } else {
            tableTitleHolder = (GroupViewHolder) convertView.getTag();
        }
        // For type 10 the expand arrow is hidden on the last two groups; with 6 groups, positions
        // 4 and 5 hide it and 0 to 3 show it.
        if(table_type==10){
            QueryTaxTableData_.SubjectGroupData subjectGroupDataList =(QueryTaxTableData_.SubjectGroupData)list.get(groupPosition);
            tableTitleHolder.ttc_item_title_left.setText("期末余额");
            tableTitleHolder.ttc_item_title_right.setText("年初余额");
            tableTitleHolder.yearAmount.setText("¥"+subjectGroupDataList.getMonthAmountTotal());
            tableTitleHolder.monthAmount.setText("¥"+subjectGroupDataList.getYearAmountTotal());
            tableTitleHolder.name.setText(subjectGroupDataList.getName());
            if(groupPosition==list.size()-1||groupPosition==list.size()-2){
                tableTitleHolder.ttc_expand_img.setVisibility(View.GONE);
            }else{
                tableTitleHolder.ttc_expand_img.setVisibility(View.VISIBLE);
            }
        }
        // For type 20 the arrow shows only when the group has at least one child row, matching
        // getChildrenCount.
        if(table_type==20){
            QueryCashTableData.CashData cashData =(QueryCashTableData.CashData)list.get(groupPosition);
            if(cashData.getList()!=null&&cashData.getList().size()!=0){
                tableTitleHolder.ttc_expand_img.setVisibility(View.VISIBLE);
            }else{
                tableTitleHolder.ttc_expand_img.setVisibility(View.GONE);
            }
            tableTitleHolder.ttc_item_title_left .setText("项目");
            tableTitleHolder. ttc_item_title_center.setText("本年累计");
            tableTitleHolder. ttc_item_title_right .setText("本期金额");
               // The center title and money are set visible on every bind, since the type 20 row
               // always shows the yearly total column.
               tableTitleHolder. ttc_item_title_center.setVisibility(View.VISIBLE);
                tableTitleHolder.ttc_item_center_money.setVisibility(View.VISIBLE);
               tableTitleHolder.ttc_item_center_money.setText("¥"+cashData.getYearAmountTotal().toString());
            tableTitleHolder.monthAmount.setText("¥"+cashData.getMonthAmountTotal().toString());
            String contant= cashData.getName();
            tableTitleHolder.name.setText(contant);

            // Groups 0 to 4 get a fixed label in the yearAmount view, and later groups start
            // blank unless the name check below sets one.
            if(groupPosition==0){
                tableTitleHolder.yearAmount.setText("营业收入");
            }else if(groupPosition==1){
                tableTitleHolder.yearAmount.setText("营业利润");
            }else if(groupPosition==2){
                tableTitleHolder.yearAmount.setText("利润总额");
            }else if(groupPosition==3){
                tableTitleHolder.yearAmount.setText("净利润");
            }else if(groupPosition==4){
                tableTitleHolder.yearAmount.setText("其他综合收益的税后净额");
            }else{
                tableTitleHolder.yearAmount.setText("");
            }
            // When the name contains the enumeration comma, the piece after the first one, cut at
            // the first full-width opening parenthesis, replaces the label set above; a name
            // shaped like "X、Y（Z）" puts "Y" in the view, and "X、Y、W" also gives "Y".
            if(contant.contains("、")){
                String substring = contant.split("、")[1];
                if(substring.contains("（")){
                    substring=substring.split("（")[0];
                }
                tableTitleHolder.yearAmount.setText(substring);
            }
        }
        // Type 30 looks up these views on each bind instead of at inflation, so they are read from
        // the current convertView every time.
        if(table_type==30){
            QueryCashTableData.CashData subjectGroupDataList =(QueryCashTableData.CashData)list.get(groupPosition);
            tableTitleHolder.tte_item_contract_group = convertView.findViewById(R.id.tte_item_contract_group);
            tableTitleHolder.tte_item_total_group = convertView.findViewById(R.id.tte_item_total_group);
           tableTitleHolder.tte_item_title_4  = (TextView) convertView.findViewById(R.id.tte_item_title_4);
            tableTitleHolder.tte_item_title_bennian  = (TextView) convertView.findViewById(R.id.tte_item_title_bennian_num);
            tableTitleHolder.tte_item_title_benyue  = (TextView) convertView.findViewById(R.id.tte_item_title_benyue_num);

            // Groups from position 3 on show the total block with the year and month totals and
            // name, and hide the arrow; positions 0 to 2 show the contract block and the arrow.
            // Both branches set all four visibilities, so a recycled row never keeps the other
            // state.
            if (groupPosition>2){
                tableTitleHolder.tte_item_contract_group.setVisibility(View.GONE);
                tableTitleHolder.tte_item_total_group.setVisibility(View.VISIBLE);
                tableTitleHolder.ttc_expand_img.setVisibility(View.GONE);
                tableTitleHolder.cash_item_money.setVisibility(View.VISIBLE);

                tableTitleHolder.tte_item_title_bennian.setText(subjectGroupDataList.getYearAmountTotal());
                tableTitleHolder.tte_item_title_benyue.setText(subjectGroupDataList.getMonthAmountTotal());
                tableTitleHolder.tte_item_title_4.setText(subjectGroupDataList.getName());
            }else{
                tableTitleHolder.tte_item_contract_group.setVisibility(View.VISIBLE);
                tableTitleHolder.tte_item_total_group.setVisibility(View.GONE);
                tableTitleHolder.ttc_expand_img.setVisibility(View.VISIBLE);
                tableTitleHolder.cash_item_money.setVisibility(View.GONE);
            }
            tableTitleHolder.name.setText(subjectGroupDataList.getName());
            // These stay null for type 30 because the holder only fills them for 10 and 20, so the
            // checks skip them there.
            if(tableTitleHolder.yearAmount!=null){
                tableTitleHolder.yearAmount.setText("¥"+subjectGroupDataList.getYearAmountTotal().toString());
            }
            if(tableTitleHolder.monthAmount!=null){
                tableTitleHolder.monthAmount.setText("¥"+subjectGroupDataList.getMonthAmountTotal().toString());

            }

        }
        // The arrow image follows isExpanded on each bind, so it flips when the list rebinds a
        // group after it expands or collapses.
        if(tableTitleHolder.ttc_expand_img!=null){
            if(isExpanded){
                tableTitleHolder.ttc_expand_img.setImageResource(R.drawable.expand_up_blue);
            }else {
                tableTitleHolder.ttc_expand_img.setImageResource(R.drawable.expand_down_blue);
            }
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder tableContentHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tax_table_child_item, parent, false);
            tableContentHolder = new ChildViewHolder();
            tableContentHolder.name = (TextView) convertView.findViewById(R.id.ttc_item_name);
            tableContentHolder.ttc_yearamount = (TextView) convertView.findViewById(R.id.ttc_yearamount);
            tableContentHolder.ttc_monthamount = (TextView) convertView.findViewById(R.id.ttc_monthamount);
            convertView.setTag(tableContentHolder);
        } else {
            tableContentHolder = (ChildViewHolder) convertView.getTag();
        }
        String contant = "";
        int fatherId=0;
        // Type 10 child rows come from the group's getListvol() at childPosition.
        if(table_type==10) {
            QueryTaxTableData_.SubjectGroupData subjectGroupData = (QueryTaxTableData_.SubjectGroupData) list.get(groupPosition);
            List<QueryTaxTableData_.TaxTitleTableData_> taxTitleTableData = subjectGroupData.getListvol();
            QueryTaxTableData_.TaxTitleTableData_ titleTableData_ = taxTitleTableData.get(childPosition);
            contant = titleTableData_.getName();
            TextViewUtils_.setTextNotEmpty(tableContentHolder.name, contant);
            tableContentHolder.ttc_monthamount.setText(titleTableData_.getYearAmountTotal());
            tableContentHolder.ttc_yearamount.setText(titleTableData_.getMonthAmountTotal());
            fatherId = titleTableData_.getFatherId();
        }else if(table_type==20||table_type==30){
            QueryCashTableData.CashData cashData = (QueryCashTableData.CashData) list.get(groupPosition);
            List<QueryCreateTableData_.TableInfo_> list= cashData.getList();
            QueryCreateTableData_.TableInfo_ tableInfo_ = list.get(childPosition);
            contant = tableInfo_.getName();
            tableContentHolder.name.setText(contant);
            tableContentHolder.ttc_monthamount.setText(tableInfo_.getMonthAmount());
            tableContentHolder.ttc_yearamount.setText(tableInfo_.getYearAmount());
            fatherId=tableInfo_.getFatherId();
        }

        // A fatherId of 0 gives the e6e6e6 gray background and any other value the f4f4f4 gray.
        // Both branches set it, since rows are recycled; with an unknown table_type fatherId stays
        // 0.
        if(fatherId==0){
            convertView.setBackgroundResource(R.color.bg_gray_e6e6e6);
        }else{
            convertView.setBackgroundResource(R.color.bg_gray_f4f4f4);
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows never take selection or clicks from the list.
        return false;
    }

    /**
     * Holds the group row views; which fields are set depends on table_type, and the tte_ fields
     * are filled during binding for type 30.
     */
    static class GroupViewHolder {
        TextView yearAmount;
        TextView name;
        TextView monthAmount;
        ImageView ttc_expand_img;
        TextView ttc_item_title_left;
        TextView ttc_item_title_center;
        TextView ttc_item_title_right;
        TextView ttc_item_center_money;
        TextView cash_item_money;


        View tte_item_contract_group;
        View tte_item_total_group;
        TextView tte_item_title_4;
        TextView tte_item_title_bennian;
        TextView tte_item_title_benyue;
    }

    /**
     * Holds the three text views of the shared child layout.
     */
    static class ChildViewHolder {
        TextView ttc_monthamount;
        TextView name;
        TextView ttc_yearamount;



    }

    /**
     * Callback that takes a view and an expanded flag, stored through setGroupViewExpandListener.
     */
    public interface GroupViewExpandListener {
        void isExpand(View view, boolean isExpand);
    }

}
