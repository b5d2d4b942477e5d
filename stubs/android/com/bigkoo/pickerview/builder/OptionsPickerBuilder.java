// Stand-in for Android-PickerView's options picker builder, written from this app's calls (the
// library is not served by any registry here).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The picker gets its lists from setPicker. */
    public OptionsPickerView build() {
        return new OptionsPickerView(context, null, listener);
    }
}
