// Stand-in for Android-PickerView's options picker, written from this app's calls (the library is
// not served by any registry here): one to three linked wheels in a dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows each item as its String.valueOf text. With three lists the wheels are linked: the second
 * shows options2Items.get(first), the third options3Items.get(first).get(second).
 */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items2 = options2Items;
        items3 = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = items2 == null ? null : addWheel();
        wheel3 = items3 == null ? null : addWheel();
        fill(wheel1, texts(options1Items), 0);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showSecond();
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    showThird();
                }
            });
        }
        showSecond();
    }

    /** Refills the second wheel (and so the third) for the first wheel's choice. */
    private void showSecond() {
        if (wheel2 == null) {
            return;
        }
        fill(wheel2, texts(at(items2, wheel1.getValue())), 0);
        showThird();
    }

    private void showThird() {
        if (wheel3 == null) {
            return;
        }
        List<?> cities = at(items3, wheel1.getValue());
        List<?> areas = wheel2.getValue() < cities.size() ? (List<?>) cities.get(wheel2.getValue()) : null;
        fill(wheel3, texts(areas), 0);
    }

    private static List<?> at(List<? extends List<?>> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.emptyList();
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                // In this stub, a null item shows as the text null and every item shows its
                // String.valueOf text, unlike the library's wheel, which shows null as empty text
                // and shows an IPickerViewData item by getPickerViewText.
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    protected void onConfirm(View confirmButton) {
        listener.onOptionsSelect(wheel1.getValue(),
                wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(),
                confirmButton);
    }
}
