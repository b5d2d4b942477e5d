// Stand-in for Android-PickerView's time picker, written from this app's calls (the library is not
// served by any registry here): a wheel for each shown field of year, month, day, hour, minute and
// second, kept inside the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final int[] mins = new int[FIELDS.length];

    /**
     * @param type  which of year, month, day, hour, minute, second get a wheel
     * @param start first date that can be chosen, null for 1900-01-01
     * @param end   last date that can be chosen, null for 2100-12-31 23:59:59
     */
    public TimePickerView(Context context, String title, boolean[] type, Calendar start, Calendar end,
                          OnTimeSelectListener listener) {
        super(context, title);
        this.listener = listener;
        this.start = start != null ? (Calendar) start.clone() : new GregorianCalendar(1900, 0, 1);
        this.end = end != null ? (Calendar) end.clone() : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        // Opens on the current time, moved into the range.
        current = Calendar.getInstance();
        current.set(Calendar.MILLISECOND, 0);
        if (current.before(this.start)) {
            current.setTimeInMillis(this.start.getTimeInMillis());
        } else if (current.after(this.end)) {
            current.setTimeInMillis(this.end.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < type.length && type[i]) {
                final int index = i;
                pickers[i] = addWheel();
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        setField(FIELDS[index], mins[index] + newVal);
                        refresh();
                    }
                });
            }
        }
        refresh();
    }

    /** Sets one field without letting a too-large day roll the month over. */
    private void setField(int field, int value) {
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(field, value);
            return;
        }
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(field, value);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * From the year down, works out each field's bounds (narrowed to the range's ends while every
     * field above it sits on that end), moves the current value inside them and refills the wheels.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : current.getActualMinimum(field);
            int max = atEnd ? end.get(field) : current.getActualMaximum(field);
            if (field == Calendar.DAY_OF_MONTH) {
                max = Math.min(max, current.getActualMaximum(field));
            }
            int value = Math.max(min, Math.min(max, current.get(field)));
            setField(field, value);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            mins[i] = min;
            if (pickers[i] != null) {
                List<String> labels = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    labels.add((field == Calendar.MONTH ? v + 1 : v) + UNITS[i]);
                }
                fill(pickers[i], labels, value - min);
            }
        }
    }

    @Override
    protected void onConfirm(View confirmButton) {
        listener.onTimeSelect(current.getTime(), confirmButton);
    }
}
