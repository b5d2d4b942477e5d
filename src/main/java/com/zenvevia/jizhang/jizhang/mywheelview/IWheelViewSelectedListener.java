package com.zenvevia.jizhang.jizhang.mywheelview;

import java.util.List;

/**
 * Called when a MyWheelView settles on another row.
 */
public interface IWheelViewSelectedListener {
    void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> data, int selectedItemIndex);
}
