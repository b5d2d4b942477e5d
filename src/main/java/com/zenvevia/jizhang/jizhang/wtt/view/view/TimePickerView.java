/*
 * Wraps the system TimePicker for choosing hours and minutes; the one-argument constructor
 * delegates to the two-argument one, which switches it to 24-hour display.
 */
package com.zenvevia.jizhang.jizhang.wtt.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * 时间选择（时、分）：系统的 TimePicker，24 小时制。
 */
public class TimePickerView extends TimePicker {

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIs24HourView(true);
    }
}
