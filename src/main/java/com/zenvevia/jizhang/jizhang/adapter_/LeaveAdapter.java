/*
 * Shows leave types in a RecyclerView list, one row per Holiday_.DataBean, and opens a
 * BtnBottomDialog for the tapped item. The activity passed in is used both to inflate rows and to
 * supply the fragment manager the dialog is shown with. The list can be swapped with setData or
 * grown with addData, and each call redraws every row.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.wtt.bean.Holiday_;
import com.zenvevia.jizhang.jizhang.wtt.dialog.BtnBottomDialog;

import java.util.List;

/**
 * 病假 事假adapter
 */

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.ViewHolder> {

    private AppCompatActivity context;

    private ViewHolder viewHolder;
    private View inflate;
    private ImageView icon_back;
    private TextView tv_sicktype;
    private Window window;
    private String holidayName;
    private List<Holiday_.DataBean> holidayList;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * after a notify call.
     */
    public LeaveAdapter(AppCompatActivity context, List<Holiday_.DataBean> holidayListm) {
        this.context = context;
        this.holidayList = holidayListm;
    }

    public void setData(List<Holiday_.DataBean> holidayList) {
        this.holidayList = holidayList;
        notifyDataSetChanged();
    }
    /**
     * Appends to the list currently held, so a list must have been supplied first; with a null
     * list this throws.
     */
    public void addData(Holiday_.DataBean dataBean) {
        holidayList.add(dataBean);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          // Inflates with no parent, so the row is built without layout params from the
          // RecyclerView.
          inflate = View.inflate(context, R.layout.adapter_leave_item, null);
        viewHolder = new ViewHolder(inflate);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holidayName = holidayList.get(position).getHolidayName();
        Log.e("hhhhhhhhhhhhhhhhhh", holidayName);
        holder.tv_sick_type.setText(holidayList.get(position).getHolidayName());
        // A getFHoliday value of 0 shows tv_weather_lawyer; any other value removes it from layout
        // with GONE.
        if(holidayList.get(position).getFHoliday()==0) {
            holder.tv_weather_lawyer.setVisibility(View.VISIBLE);
        } else {
            holder.tv_weather_lawyer.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so a recycled row always opens the dialog for
        // the item it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            private TextView tv_sicktype;

            @Override
            public void onClick(View v) {
                BtnBottomDialog btnBottomDialog = new BtnBottomDialog(holidayList.get(position));
                btnBottomDialog.show(context.getSupportFragmentManager(), "tag");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data is set.
        return holidayList == null ? 0 : holidayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox check_sick;
        TextView tv_sick;
        TextView tv_sick_type;
        TextView tv_weather_lawyer;

        public ViewHolder(View itemView) {
            super(itemView);
            check_sick = itemView.findViewById(R.id.check_sick);
            tv_sick = itemView.findViewById(R.id.tv_sick);
            tv_sick_type = itemView.findViewById(R.id.tv_sick_type);
            tv_weather_lawyer = itemView.findViewById(R.id.tv_weather_lawyer);
        }
    }
}
