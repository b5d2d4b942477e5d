// Stand-in for Android-PickerView's options listener, written from this app's calls (the library is
// not served by any registry here).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called once when the user confirms an options picker, with the index chosen on each wheel. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
