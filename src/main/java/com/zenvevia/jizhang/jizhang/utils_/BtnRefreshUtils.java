/*
 * Switches a text button between a loading look (text cleared, progress bar visible) and its
 * normal look, and turns its clickability on or off with an optional background change.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

    /*
     * 按钮刷新
     * */
public class BtnRefreshUtils {
    public static void startRrefresh(TextView btn, ProgressBar progressBar) {
        btn.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The caller must pass the text to restore, because startRrefresh does not keep it. Only btn
     * is null-checked; progressBar must be non-null.
     */
    public static void stopRrefresh(TextView btn, String btn_text, ProgressBar progressBar) {
        if (btn != null) {
            progressBar.setVisibility(View.GONE);
            btn.setText(btn_text);
        }
    }

    /**
     * 设置按钮不能点击
     */
    public static void btnCanNotClick(TextView textView, int resource_id) {
        textView.setClickable(false);
        // -1 means keep the current background.
        if (resource_id != -1) {
            textView.setBackgroundResource(resource_id);
        }
    }

    /**
     * 设置按钮可以点击
     */
    public static void btnCanClick(TextView textView, int resource_id) {
        textView.setClickable(true);
        // As above, -1 leaves the background unchanged.
        if (resource_id != -1) {
            textView.setBackgroundResource(resource_id);
        }
    }
}
