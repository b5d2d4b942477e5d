/*
 * Builds and shows a PopupWindow holding a row of text buttons and a triangle pointing at a target
 * point. showPopupListWindow first asks the listener whether to show and then builds and measures
 * the row. It then picks the target point (the touch or the anchor's top centre), decides between
 * above and below, clamps the bubble to the screen width and stacks the arrow and the row in the
 * needed order. The last window is kept in a field, so a new call closes the previous one; a
 * button tap closes the window before the click callback runs.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 长按弹出的气泡菜单：一排深色按钮，带一个指向按压位置的小三角。
 * It sits above the given point, or below it when less than mReversalHeight is left above.
 */
public class BubblePopupView {
    private static final int BUBBLE_COLOR = 0xE6262626;
    private Context context;
    private float density;
    private boolean showTouchLocation;
    /**
     * Defaults to 0, so the bubble flips below only when it would otherwise run past the top of
     * the screen.
     */
    private float mReversalHeight;
    private PopupWindow popupWindow;

    public BubblePopupView(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * true: the bubble points at the x, y given to showPopupListWindow; false: at the middle of
     * the anchor view's top edge.
     */
    public void setShowTouchLocation(boolean showTouchLocation) {
        this.showTouchLocation = showTouchLocation;
    }

    /**
     * When less than this height (px) is left above the point, the bubble opens below it.
     */
    public void setmReversalHeight(float mReversalHeight) {
        this.mReversalHeight = mReversalHeight;
    }

    /**
     * @param anchorView      the pressed view
     * @param contextPosition handed back to the listener, e.g. the list row
     * @param rawX            screen x the bubble points at (with setShowTouchLocation(true))
     * @param rawY            screen y the bubble points at (with setShowTouchLocation(true))
     * @param popupItemList   the button texts
     */
    public void showPopupListWindow(final View anchorView, final int contextPosition, float rawX, float rawY,
                                    List<String> popupItemList, final PopupListListener popupListListener) {
        // The listener can veto showing; without a listener the bubble shows whenever there are
        // items.
        if (popupListListener != null && !popupListListener.showPopupList(anchorView, anchorView, contextPosition)) {
            return;
        }
        if (popupItemList == null || popupItemList.isEmpty()) return;
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();

        // 按钮行
        LinearLayout itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(BUBBLE_COLOR);
        bg.setCornerRadius(4 * density);
        itemContainer.setBackground(bg);
        for (int i = 0; i < popupItemList.size(); i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(0x66FFFFFF);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) Math.max(1, density / 2), ViewGroup.LayoutParams.MATCH_PARENT);
                lp.topMargin = lp.bottomMargin = (int) (8 * density);
                itemContainer.addView(divider, lp);
            }
            TextView item = new TextView(context);
            item.setText(popupItemList.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            int padH = (int) (14 * density);
            int padV = (int) (8 * density);
            item.setPadding(padH, padV, padH, padV);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time; a newer call would already have dismissed this
                    // window, so a tap here reaches the window built by this call.
                    popupWindow.dismiss();
                    if (popupListListener != null) {
                        popupListListener.onPopupListClick(anchorView, contextPosition, position);
                    }
                }
            });
            itemContainer.addView(item);
        }

        // 位置：默认在按压点上方，空间不足时翻到下方
        float pointX = rawX;
        float pointY = rawY;
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // In anchor mode the point is the middle of the anchor's top edge, in screen coordinates.
        if (!showTouchLocation) {
            pointX = location[0] + anchorView.getWidth() / 2f;
            pointY = location[1];
        }
        int arrowHeight = (int) (6 * density);
        // Measured without limits so the row takes the natural width of all its buttons; the
        // arrow's height is added to get the full bubble height.
        itemContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int bubbleWidth = itemContainer.getMeasuredWidth();
        int bubbleHeight = itemContainer.getMeasuredHeight() + arrowHeight;
        // Example: point y 300, bubble height 90 and reversal height 250 give 210 < 250, so the
        // bubble opens below.
        boolean below = pointY - bubbleHeight < mReversalHeight;
        // In anchor mode, opening below moves the point to the anchor's bottom edge so the bubble
        // does not cover the anchor; in touch mode it stays at the touch.
        if (below && !showTouchLocation) {
            pointY = location[1] + anchorView.getHeight();
        }

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int left = (int) (pointX - bubbleWidth / 2f);
        // Keeps the bubble on screen: a 1080 px screen, a 400 px bubble and point x 1000 give left
        // 800, clamped to 680; a bubble wider than the screen starts at 0.
        left = Math.max(0, Math.min(left, screenWidth - bubbleWidth));
        // Opening below puts the bubble's top (the arrow tip) at the point; opening above puts its
        // bottom there.
        int top = below ? (int) pointY : (int) (pointY - bubbleHeight);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Arrow x is relative to the bubble's left edge, 320 in the example above, so the arrow
        // still points at the target after clamping.
        ArrowView arrow = new ArrowView(context, below, pointX - left);
        LinearLayout.LayoutParams arrowLp = new LinearLayout.LayoutParams(bubbleWidth, arrowHeight);
        // The arrow goes on top when opening below and at the bottom when opening above, so its
        // tip faces the point.
        if (below) content.addView(arrow, arrowLp);
        content.addView(itemContainer, new LinearLayout.LayoutParams(bubbleWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!below) content.addView(arrow, arrowLp);

        // Focusable and outside-touchable, with a transparent background, so a touch outside the
        // bubble or the back key closes it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, left, top);
    }

    /**
     * The small triangle under (or over) the buttons, pointing at x.
     */
    private static class ArrowView extends View {
        private final boolean pointUp;
        private final float x;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context, boolean pointUp, float x) {
            super(context);
            this.pointUp = pointUp;
            this.x = x;
            paint.setColor(BUBBLE_COLOR);
        }

        /**
         * Draws a triangle h high with a base 2h wide and its tip at cx. cx is kept at least h
         * from each side so the base stays inside the view, e.g. with h 18 and x 5, cx becomes 18.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            float h = getHeight();
            float half = h;
            float cx = Math.max(half, Math.min(x, getWidth() - half));
            path.reset();
            if (pointUp) {
                path.moveTo(cx, 0);
                path.lineTo(cx - half, h);
                path.lineTo(cx + half, h);
            } else {
                path.moveTo(cx, h);
                path.lineTo(cx - half, 0);
                path.lineTo(cx + half, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public interface PopupListListener {
        /**
         * Return false to not show the bubble.
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        /**
         * position is the tapped item's index in popupItemList; contextView and contextPosition
         * are the values given to showPopupListWindow.
         */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
