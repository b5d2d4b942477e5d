// Stand-in for Android-PickerView's time listener, written from this app's calls (the library is
// not served by any registry here).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called once when the user confirms a time picker, with the chosen date. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
