// Stand-in for Android-PickerView's picker base, written from this app's calls (the library is not
// served by any registry here). Its views are built in code: a row of NumberPicker wheels in an
// AlertDialog with a confirm and a cancel button.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.List;

/** Owns the dialog; subclasses add wheels to {@link #wheels} and answer the confirm button. */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final AlertDialog dialog;

    protected BasePickerView(Context context, String title) {
        this.context = context;
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onConfirm(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
    }

    /** The confirm button was pressed; the dialog closes after this returns. */
    protected abstract void onConfirm(View confirmButton);

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // The wheels are scrolled, not typed into.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows values on a wheel (one empty row when there are none) and selects index selected. */
    protected static void fill(NumberPicker wheel, List<String> values, int selected) {
        if (values.isEmpty()) {
            values = Collections.singletonList("");
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.size() - 1);
        wheel.setDisplayedValues(values.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selected, values.size() - 1)));
    }

    public void show() {
        dialog.show();
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
