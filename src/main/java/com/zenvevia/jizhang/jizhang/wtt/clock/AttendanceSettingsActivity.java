/*
 * Presents attendance deduction rules as four groups of tappable text views that each act as a
 * single-choice selector: late arrival, early leave, missed punch and absenteeism. onCreate
 * inflates the layout, and initUI binds every option view and registers this activity as the one
 * click listener for all of them, so every tap arrives in onClick. onClick switches on the tapped
 * view's id. It paints that option with the blue stroke background and blue text, and repaints the
 * other options of the same group gray with dark text. The chosen option exists only in how the
 * views look: nothing is stored, saved or returned, and a tap never changes the options of another
 * group.
 */
package com.zenvevia.jizhang.jizhang.wtt.clock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

/**
 * 考勤设置
 */
public class AttendanceSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Root container of the layout; initUI hands it this activity through setActivity before any
     * option view is bound.
     */
    private InterceptTouchConstrainLayout attendance_settings_contain;
    /**
     * Option views grouped by prefix: four late options, four early-leave options, two
     * missed-punch options (btn_half_of_money_no_punch, btn_no_punch_deduct_daily_salary) and
     * three absenteeism options (btn_absenteeism_three, btn_absenteeism_double,
     * btn_no_punch_absenteeism). onClick treats each group as exclusive, so a view added to a
     * group must be bound, registered, and also reset in every sibling case of that group.
     */
    private TextView btn_late_five, btn_late_three, btn_late_two, btn_reduction_late_one,
            btn_leave_early_five, btn_leave_early_three, btn_leave_early_two, btn_reduction_leave_early_one,
            btn_half_of_money_no_punch,btn_no_punch_deduct_daily_salary,btn_absenteeism_three,btn_absenteeism_double,btn_no_punch_absenteeism;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because every findViewById there searches this
        // layout; run earlier, the lookups return null and the first call on a result throws a
        // NullPointerException.
        setContentView(R.layout.activity_attendance_settings_2);
        initUI();
    }

    /**
     * Binds each option view by id and attaches this activity as its click listener; a view that
     * is bound but not registered here never reaches onClick.
     */
    private void initUI() {
        // The cast requires attendance_settings_contain in the layout to be an
        // InterceptTouchConstrainLayout, otherwise the activity fails on start with a
        // ClassCastException.
        attendance_settings_contain = (InterceptTouchConstrainLayout) findViewById(R.id.attendance_settings_contain);
        attendance_settings_contain.setActivity(this);

        // Late-arrival group: the four views among which onClick keeps a single highlighted
        // option.
        btn_late_five = (TextView) findViewById(R.id.btn_late_five);
        btn_late_three = (TextView) findViewById(R.id.btn_late_three);
        btn_late_two = (TextView) findViewById(R.id.btn_late_two);
        btn_reduction_late_one = (TextView) findViewById(R.id.btn_reduction_late_one);

        // One shared listener routes every tap through the single switch in onClick, where the
        // view id decides which group and option were chosen.
        btn_late_five.setOnClickListener(this);
        btn_late_three.setOnClickListener(this);
        btn_late_two.setOnClickListener(this);
        btn_reduction_late_one.setOnClickListener(this);


        // Early-leave group, bound and registered the same way as the late group.
        btn_leave_early_five = (TextView) findViewById(R.id.btn_leave_early_five);
        btn_leave_early_three = (TextView) findViewById(R.id.btn_leave_early_three);
        btn_leave_early_two = (TextView) findViewById(R.id.btn_leave_early_two);
        btn_reduction_leave_early_one = (TextView) findViewById(R.id.btn_reduction_leave_early_one);

        btn_leave_early_five.setOnClickListener(this);
        btn_leave_early_three.setOnClickListener(this);
        btn_leave_early_two.setOnClickListener(this);
        btn_reduction_leave_early_one.setOnClickListener(this);


        // Missed-punch group has only two options, so each of its cases in onClick resets just the
        // other one.
        btn_half_of_money_no_punch = (TextView) findViewById(R.id.btn_half_of_money_no_punch);
        btn_no_punch_deduct_daily_salary = (TextView) findViewById(R.id.btn_no_punch_deduct_daily_salary);

        btn_half_of_money_no_punch.setOnClickListener(this);
        btn_no_punch_deduct_daily_salary.setOnClickListener(this);

        // Absenteeism group; btn_no_punch_absenteeism belongs here rather than to the missed-punch
        // pair, so it is reset together with the two absenteeism options and not with that pair.
        btn_absenteeism_three = (TextView) findViewById(R.id.btn_absenteeism_three);
        btn_absenteeism_double = (TextView) findViewById(R.id.btn_absenteeism_double);
        btn_no_punch_absenteeism = (TextView) findViewById(R.id.btn_no_punch_absenteeism);

        btn_absenteeism_three.setOnClickListener(this);
        btn_absenteeism_double.setOnClickListener(this);
        btn_no_punch_absenteeism.setOnClickListener(this);
    }

    /**
     * Each case applies the selected look (shape_stroke_blue_4 background, text_blue_4C8AFC text)
     * to the tapped view and the unselected look (shape_gray_corner_4 background, black_262626
     * text) to the other views of its group. For example, tapping btn_late_three makes it blue and
     * grays btn_late_five, btn_late_two and btn_reduction_late_one, while the other three groups
     * keep what they showed. Tapping an option that is already blue repaints the same state, so an
     * option cannot be deselected by tapping it again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Late cases touch only the four late views: the tapped one is painted selected first,
            // then the other three are reset.
            case R.id.btn_late_five:
                btn_late_five.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_late_five.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_late_three.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_late_three.setTextColor(getResources().getColor(R.color.black_262626));
                btn_late_two.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_late_two.setTextColor(getResources().getColor(R.color.black_262626));
                btn_reduction_late_one.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_reduction_late_one.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            case R.id.btn_late_three:
                btn_late_three.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_late_three.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                btn_late_five.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_late_five.setTextColor(getResources().getColor(R.color.black_262626));

                btn_late_two.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_late_two.setTextColor(getResources().getColor(R.color.black_262626));

                btn_reduction_late_one.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_reduction_late_one.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            case R.id.btn_late_two:
                btn_late_two.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_late_two.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                btn_late_five.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_late_five.setTextColor(getResources().getColor(R.color.black_262626));

                btn_late_three.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_late_three.setTextColor(getResources().getColor(R.color.black_262626));

                btn_reduction_late_one.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_reduction_late_one.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            // btn_reduction_late_one is a peer of the three late options rather than a separate
            // toggle: choosing it grays them, and choosing any of them grays it.
            case R.id.btn_reduction_late_one:
                btn_reduction_late_one.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_reduction_late_one.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                btn_late_five.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_late_five.setTextColor(getResources().getColor(R.color.black_262626));

                btn_late_three.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_late_three.setTextColor(getResources().getColor(R.color.black_262626));

                btn_late_two.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_late_two.setTextColor(getResources().getColor(R.color.black_262626));
                break;

            // Early-leave cases mirror the late cases view for view and touch only the four
            // early-leave views, so the late selection stays as it is.
            case R.id.btn_leave_early_five:
                btn_leave_early_five.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_leave_early_five.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_leave_early_three.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_leave_early_three.setTextColor(getResources().getColor(R.color.black_262626));
                btn_leave_early_two.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_leave_early_two.setTextColor(getResources().getColor(R.color.black_262626));
                btn_reduction_leave_early_one.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_reduction_leave_early_one.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            case R.id.btn_leave_early_three:
                btn_leave_early_three.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_leave_early_three.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_leave_early_five.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_leave_early_five.setTextColor(getResources().getColor(R.color.black_262626));
                btn_leave_early_two.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_leave_early_two.setTextColor(getResources().getColor(R.color.black_262626));
                btn_reduction_leave_early_one.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_reduction_leave_early_one.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            case R.id.btn_leave_early_two:
                btn_leave_early_two.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_leave_early_two.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_leave_early_five.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_leave_early_five.setTextColor(getResources().getColor(R.color.black_262626));
                btn_leave_early_three.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_leave_early_three.setTextColor(getResources().getColor(R.color.black_262626));
                btn_reduction_leave_early_one.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_reduction_leave_early_one.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            // As in the late group, the reduction option is exclusive with the three early-leave
            // options.
            case R.id.btn_reduction_leave_early_one:
                btn_reduction_leave_early_one.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_reduction_leave_early_one.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_leave_early_five.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_leave_early_five.setTextColor(getResources().getColor(R.color.black_262626));
                btn_leave_early_three.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_leave_early_three.setTextColor(getResources().getColor(R.color.black_262626));
                btn_leave_early_two.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_leave_early_two.setTextColor(getResources().getColor(R.color.black_262626));
                break;

            // After a tap on either option of this pair, the tapped one is blue and the other is
            // gray.
            case R.id.btn_half_of_money_no_punch:
                btn_half_of_money_no_punch.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_half_of_money_no_punch.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_no_punch_deduct_daily_salary.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_no_punch_deduct_daily_salary.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            case R.id.btn_no_punch_deduct_daily_salary:
                btn_no_punch_deduct_daily_salary.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_no_punch_deduct_daily_salary.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_half_of_money_no_punch.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_half_of_money_no_punch.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            // Each absenteeism case paints the tapped option blue and the other two gray.
            case R.id.btn_absenteeism_three:
                btn_absenteeism_three.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_absenteeism_three.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_absenteeism_double.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_absenteeism_double.setTextColor(getResources().getColor(R.color.black_262626));
                btn_no_punch_absenteeism.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_no_punch_absenteeism.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            case R.id.btn_absenteeism_double:
                btn_absenteeism_double.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_absenteeism_double.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                btn_absenteeism_three.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_absenteeism_three.setTextColor(getResources().getColor(R.color.black_262626));

                btn_no_punch_absenteeism.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_no_punch_absenteeism.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            // Although this option is also about a missed punch, it is exclusive only with the two
            // absenteeism options; btn_half_of_money_no_punch and btn_no_punch_deduct_daily_salary
            // keep their look.
            case R.id.btn_no_punch_absenteeism:
                btn_no_punch_absenteeism.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
                btn_no_punch_absenteeism.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                btn_absenteeism_three.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_absenteeism_three.setTextColor(getResources().getColor(R.color.black_262626));

                btn_absenteeism_double.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                btn_absenteeism_double.setTextColor(getResources().getColor(R.color.black_262626));
                break;
            // Any other id falls through and changes no view.
            default:
                break;
        }
    }
}
