/*
 * Shows an overtime allowance settings sheet made of four pairs of buttons, each pair acting as a
 * two-way choice. onCreateDialog inflates the layout and gives every button a listener that marks
 * it with the blue style and returns its partner to the grey style. The choice lives only in the
 * buttons' look: no field records it and nothing is read back or sent. Unlike the other sheets
 * here, it uses the BottomSheetDialog theme and sets neither a height nor a window animation.
 */
package com.zenvevia.jizhang.jizhang.wtt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvevia.jizhang.jizhang.R;

/**
 * 文件名：OverTimeSettingBottomDialog
 * 加班配置
 */
public class OverTimeSettingBottomDialog extends BottomSheetDialogFragment {
     BottomSheetBehavior mBottomSheetBehavior;
    ImageView icon_back_to_bottom;
    private Button btn_over_allowance,btn_oneyear;
    private Button btn_work_day_first,btn_work_day_two;
    private Button btn_rest_day_first,btn_rest_day_two;
    private Button btn_legal_holidays_first,btn_legal_holidays_two;
    private Button button;
    /**
     * Kept as a field, while the buttons are fetched from it once in onCreateDialog.
     */
    private View root;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no host activity the default dialog is used and no button is wired.
        if (getActivity()==null){
            return super.onCreateDialog(savedInstanceState);
        }
        // Uses the custom BottomSheetDialog style rather than the Material bottom sheet theme used
        // by the other sheets.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(),R.style.BottomSheetDialog);
        root = View.inflate(getContext(), R.layout.overtime_allowance_dialog, null);
        icon_back_to_bottom = root.findViewById(R.id.icon_back_to_bottom);
        icon_back_to_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the host activity rather than just dismissing the sheet.
                getActivity().finish();
            }
        });
        // The pairs are allowance and one-year, work day first and second, rest day first and
        // second, and legal holidays first and second.
        btn_over_allowance = root.findViewById(R.id.btn_over_allowance);
        btn_oneyear = root.findViewById(R.id.btn_oneyear);
        btn_work_day_first = root.findViewById(R.id.btn_work_day_first);
        btn_work_day_two = root.findViewById(R.id.btn_work_day_two);
        btn_rest_day_first = root.findViewById(R.id.btn_rest_day_first);
        btn_rest_day_two = root.findViewById(R.id.btn_rest_day_two);
        btn_legal_holidays_first = root.findViewById(R.id.btn_legal_holidays_first);
        btn_legal_holidays_two = root.findViewById(R.id.btn_legal_holidays_two);

        // Each listener restyles only its own pair, so choices in different pairs never affect one
        // another.
        btn_over_allowance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blue corner background and blue text mark the chosen button of the pair.
                btn_over_allowance.setBackgroundResource(R.drawable.shape_blue_corner_6);
                btn_over_allowance.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                // Returning the partner to grey keeps exactly one button of the pair looking
                // chosen; tapping the chosen button again changes nothing.
                btn_oneyear.setBackgroundResource(R.drawable.shape_gray_corner_6);
                btn_oneyear.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        btn_oneyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_oneyear.setBackgroundResource(R.drawable.shape_blue_corner_6);
                btn_oneyear.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_over_allowance.setBackgroundResource(R.drawable.shape_gray_corner_6);
                btn_over_allowance.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        // Work day pair, same two-way restyling as the pair above.
        btn_work_day_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_work_day_first.setBackgroundResource(R.drawable.shape_blue_corner_6);
                btn_work_day_first.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_work_day_two.setBackgroundResource(R.drawable.shape_gray_corner_6);
                btn_work_day_two.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        btn_work_day_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_work_day_two.setBackgroundResource(R.drawable.shape_blue_corner_6);
                btn_work_day_two.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_work_day_first.setBackgroundResource(R.drawable.shape_gray_corner_6);
                btn_work_day_first.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        // Rest day pair, same two-way restyling.
        btn_rest_day_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_rest_day_first.setBackgroundResource(R.drawable.shape_blue_corner_6);
                btn_rest_day_first.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_rest_day_two.setBackgroundResource(R.drawable.shape_gray_corner_6);
                btn_rest_day_two.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        btn_rest_day_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_rest_day_two.setBackgroundResource(R.drawable.shape_blue_corner_6);
                btn_rest_day_two.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_rest_day_first.setBackgroundResource(R.drawable.shape_gray_corner_6);
                btn_rest_day_first.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        // Legal holiday pair, same two-way restyling.
        btn_legal_holidays_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_legal_holidays_first.setBackgroundResource(R.drawable.shape_blue_corner_6);
                btn_legal_holidays_first.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_legal_holidays_two.setBackgroundResource(R.drawable.shape_gray_corner_6);
                btn_legal_holidays_two.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        btn_legal_holidays_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_legal_holidays_two.setBackgroundResource(R.drawable.shape_blue_corner_6);
                btn_legal_holidays_two.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                btn_legal_holidays_first.setBackgroundResource(R.drawable.shape_gray_corner_6);
                btn_legal_holidays_first.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });

        // No layout params or window animation are set, so the sheet keeps the height and
        // animation its theme gives it.
        dialog.setContentView(root);
        return dialog;
    }




    /**
     * Adds nothing to the superclass show.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

}
