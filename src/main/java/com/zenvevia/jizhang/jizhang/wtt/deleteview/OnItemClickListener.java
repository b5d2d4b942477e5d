/*
 * Callback for a list row, reporting either a tap on the row with its view and position, or a tap
 * on its delete control with the position alone.
 */
package com.zenvevia.jizhang.jizhang.wtt.deleteview;

import android.view.View;

/**
 * 文件名：OnItemClickListener
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
    void onDeleteClick(int position);
}
