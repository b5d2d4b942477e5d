/*
 * Widens the left drawer's swipe-open edge by reaching the DrawerLayout's non-public left
 * ViewDragHelper through reflection. The helper is held weakly so a later call can set another
 * width on it.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 调整DrawerLayout左侧可拉出抽屉的触摸范围(默认只有屏幕边缘20dp)
 */
public class DrawerLayoutUtils {
    private static String TAG = "jyl_DrawerLayoutUtils";
    private static WeakReference<ViewDragHelper> leftDraggerRef;

    /**
     * 左侧滑动范围设为屏幕宽度的displayWidthPercentage(0-1), 不小于默认值
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        try {
            Field leftDraggerField = DrawerLayout.class.getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            // Weak so the static field does not keep the drawer alive; once the drawer is
            // collected, setDrawerLayoutSLideWidth finds null and does nothing.
            leftDraggerRef = new WeakReference<>(leftDragger);
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int edgeSize = (int) (dm.widthPixels * displayWidthPercentage);
            // A 1080 px wide screen and 0.3 give 324 px; the edge is never narrower than the
            // helper's default.
            leftDragger.setEdgeSize(Math.max(leftDragger.getDefaultEdgeSize(), edgeSize));
        } catch (Exception e) {
            // A missing field or any other failure is only logged, and the edge stays as it was.
            Log.d(TAG, "setDrawerLeftEdgeSize: " + e.getMessage());
        }
    }

    /**
     * 把上次setDrawerLeftEdgeSize设置过的抽屉的滑动范围改为width px
     */
    public static void setDrawerLayoutSLideWidth(int width) {
        ViewDragHelper leftDragger = leftDraggerRef == null ? null : leftDraggerRef.get();
        if (leftDragger != null) {
            leftDragger.setEdgeSize(width);
        }
    }
}
