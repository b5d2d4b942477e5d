/*
 * Binds a list of DataBean items to rows of an AdapterView. Each row's ViewHolder is kept in its
 * tag, so a recycled row skips the findViewById lookups. Every bind copies the title and check
 * state from the bean, then attaches a fresh click listener that captures the row's position.
 * Nothing here writes isCheck, so a tap only survives recycling once the callback updates the
 * bean.
 */
package com.zenvevia.jizhang.jizhang.wtt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.wtt.bean.DataBean;

import java.util.List;

/**
 * 考勤人员列表: one row per DataBean, a check box and its title. A tap on the box is reported
 * through Check with the row's position and the new state; the host keeps isCheck.
 */
public class AttendancePersonnelAdapter extends BaseAdapter {

    private Context context;
    private List<DataBean> list;
    /**
     * May be null, and taps are then not reported.
     */
    private Check check;

    public interface Check {
        void mycheck(int position, boolean isCheck);
    }

    public AttendancePersonnelAdapter(Context context, List<DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheck(Check check) {
        this.check = check;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled one is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.attendance_personnel_item, parent, false);
            holder = new ViewHolder();
            holder.attendance_personnel_check = convertView.findViewById(R.id.attendance_personnel_check);
            holder.attendance_personnel_title = convertView.findViewById(R.id.attendance_personnel_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataBean dataBean = list.get(position);
        holder.attendance_personnel_title.setText(dataBean.title);
        // Setting the state on every bind overwrites what a recycled row kept from its previous
        // item.
        holder.attendance_personnel_check.setChecked(dataBean.isCheck);
        // A click listener, not a checked-change one, so that binding a recycled row reports nothing.
        holder.attendance_personnel_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check != null) {
                    // The box has already toggled when onClick runs, so isChecked is the new
                    // state.
                    check.mycheck(position, ((CheckBox) v).isChecked());
                }
            }
        });
        return convertView;
    }

    /**
     * Static, so a holder does not keep a reference to the adapter.
     */
    private static class ViewHolder {
        CheckBox attendance_personnel_check;
        TextView attendance_personnel_title;
    }
}
