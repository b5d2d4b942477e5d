package com.zenvevia.jizhang.jizhang.wtt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

/**
 * 考勤打卡: page 5 of Main2ListVerticalActivity. Shows this month's title, the user and today's
 * date; the punch button shows the time of the punch on this page (no clock-in endpoint exists).
 */
public class ClockFragment extends Fragment {

    private TextView clock_f_punch, clock_f_record;

    /**
     * @param view the host's page container, as the other pages get it; this page has no nested
     *             scrolling view that needs it.
     */
    public ClockFragment(InterceptTouchConstrainLayout view) {
    }

    public ClockFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clock, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.clock_f_top)).setText(DateUtils_.getMonth() + "月打卡");
        ((TextView) view.findViewById(R.id.clock_f_name)).setText(SharedPreferenceUtils.getUserName(getContext()));
        ((TextView) view.findViewById(R.id.clock_f_date)).setText(DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM-dd"));
        clock_f_record = view.findViewById(R.id.clock_f_record);
        clock_f_punch = view.findViewById(R.id.clock_f_punch);
        clock_f_punch.setText("打卡 " + DateUtils_.MillToString(System.currentTimeMillis(), "HH:mm"));
        clock_f_punch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = DateUtils_.MillToString(System.currentTimeMillis(), "HH:mm");
                clock_f_record.setText("已打卡 " + time);
                clock_f_punch.setText("打卡 " + time);
            }
        });
    }
}
