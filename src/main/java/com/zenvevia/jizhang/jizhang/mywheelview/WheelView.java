/*
 * Draws a vertical list of strings as a wheel and turns drags and flings into a chosen row. A
 * single offsetY drives it all: onDraw places row i at centerY + i*itemHeight - offsetY, finger
 * moves change offsetY, and an OverScroller moves it during a fling or snap. computeScroll chains
 * the phases so that a finished fling calls snap() and a finished snap calls settle(). settle()
 * updates selectIndex and calls the listener only when the index changed. Row height is twice
 * fontSize, so a font change moves both drawing and scroll positions.
 */
package com.zenvevia.jizhang.jizhang.mywheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.zenvevia.jizhang.jizhang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器。Set up in a chain ending in build():
 * lists(...).fontSize(px).fontColor(c).showCount(n).selectTextColor(c).select(i).listener(l).build().
 * The middle row is the selection, drawn at fontSize in selectTextColor; rows further away get
 * smaller. After a drag or fling it settles on a row and, if that row changed, calls the listener.
 */
public class WheelView extends View {
    /**
     * Never null, because lists() replaces a null argument with an empty list, so the size() and
     * isEmpty() calls below need no null check.
     */
    private List<String> lists = new ArrayList<>();
    private int fontSize;
    private int fontColor = 0xFF999999;
    private int selectTextColor = 0xFF262626;
    private int showCount = 5;
    /**
     * select() stores the value as given, and build() and settle() bring it into the range
     * 0..size-1.
     */
    private int selectIndex;
    private OnWheelViewItemSelectListener listener;

    /**
     * Scroll position in px: row i is in the middle when offsetY == i * itemHeight.
     */
    private float offsetY;
    private float lastY;
    /**
     * Once the scroller stops, these flags tell computeScroll which phase just ended: a fling
     * leads to a snap, and a snap leads to settle().
     */
    private boolean isFling;
    private boolean isSnap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the default size from resources, and the setup chain can replace it through
        // fontSize().
        fontSize = (int) context.getResources().getDimension(R.dimen.x14);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(context.getResources().getColor(R.color.bg_gray_e6e6e6));
        // At least 1 px so the divider lines stay visible on low-density screens; at a density of
        // 3 they are 3 px thick.
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Scaled platform thresholds: a release slower than minFlingVelocity snaps instead of
        // flinging, and faster releases are capped at maxFlingVelocity.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public WheelView lists(List<String> lists) {
        this.lists = lists == null ? new ArrayList<String>() : lists;
        return this;
    }

    /**
     * Text size of the selected row, in px.
     */
    public WheelView fontSize(int fontSize) {
        // Keeps the same row in the middle across a size change. At offsetY 112 with fontSize 28
        // (56 px rows) the row is 2.0, and after fontSize 20 the offset becomes 2.0 × 40 = 80.
        float row = offsetY / getItemHeight();
        this.fontSize = fontSize;
        offsetY = row * getItemHeight();
        // The layout must be requested again because the measured width and height both depend on
        // fontSize.
        requestLayout();
        invalidate();
        return this;
    }

    public WheelView fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    /**
     * How many rows show at once (the wrap_content height).
     */
    public WheelView showCount(int showCount) {
        // Only onMeasure reads this value, so it takes effect at the next measure, which build()
        // requests.
        this.showCount = showCount;
        return this;
    }

    public WheelView selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public WheelView select(int selectIndex) {
        this.selectIndex = selectIndex;
        return this;
    }

    public WheelView listener(OnWheelViewItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the list with the selected row in the middle; the listener is not called for it.
     */
    public void build() {
        // Stops any running fling or snap and clears both phase flags, so a pending computeScroll
        // does not snap or settle over the new position.
        scroller.forceFinished(true);
        isFling = false;
        isSnap = false;
        // With 5 items, 7 becomes 4 and -2 becomes 0. With an empty list, size-1 is -1, min gives
        // -1, and max brings it to 0.
        selectIndex = Math.max(0, Math.min(selectIndex, lists.size() - 1));
        // Setting offsetY directly centres the row without going through settle(), so no selection
        // callback fires.
        offsetY = selectIndex * getItemHeight();
        requestLayout();
        invalidate();
    }

    /**
     * The text of the selected row, or null for an empty list.
     */
    public String getSelectItem() {
        if (lists.isEmpty()) return null;
        // Relies on selectIndex lying within the list, where build() and settle() leave it.
        return lists.get(selectIndex);
    }

    private float getItemHeight() {
        // Each row is twice the text size, so a 28 px font gives 56 px rows, and every offset and
        // index calculation divides by this value.
        return fontSize * 2f;
    }

    private float getMaxOffset() {
        // The offset that centres the last row. Five items at 56 px give 4 × 56 = 224, and an
        // empty or one-item list gives 0, so the wheel cannot move.
        return Math.max(0, lists.size() - 1) * getItemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured at full fontSize, the largest size any row is drawn at, so the widest
        // string fits.
        paint.setTextSize(fontSize);
        float maxWidth = 0;
        for (String s : lists) {
            maxWidth = Math.max(maxWidth, paint.measureText(s));
        }
        // Adds one fontSize of margin on each side of the widest text, plus the padding.
        int width = (int) (maxWidth + fontSize * 2) + getPaddingLeft() + getPaddingRight();
        // The wrap height is showCount rows, so 5 rows of 56 px give 280 px plus padding, and
        // resolveSize lets an exact or at-most spec override it.
        int height = (int) (getItemHeight() * showCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // 选中区域上下两条线
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (lists.isEmpty()) return;
        // The row nearest the centre gets the selected colour while scrolling, even before
        // settle() updates selectIndex.
        int middle = Math.round(offsetY / itemHeight);
        for (int i = 0; i < lists.size(); i++) {
            float y = centerY + i * itemHeight - offsetY;
            // Skips rows lying more than one row height beyond the view's edges, so a long list
            // draws only the few rows near view.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Shrinks by 15% per row of distance, with a floor of 60%: one row away draws at 0.85,
            // two rows at 0.7, and three or more at 0.6.
            float scale = Math.max(0.6f, 1f - 0.15f * distance);
            paint.setTextSize(fontSize * scale);
            paint.setColor(i == middle ? selectTextColor : fontColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically on y.
            canvas.drawText(lists.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to pick, the wheel hands the event to View's own handling and does not
        // track it.
        if (lists.isEmpty()) return super.onTouchEvent(event);
        // The tracker is created on the first event of a gesture and released on UP or CANCEL.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling or snap in progress. Clearing both flags keeps
                // computeScroll from settling on the interrupted position.
                scroller.forceFinished(true);
                isFling = false;
                isSnap = false;
                lastY = event.getY();
                // Keeps parent views from taking over the gesture mid-drag, and the hold is
                // released again on UP or CANCEL.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up (smaller y) raises offsetY and brings later rows into view.
                // The result is clamped to 0..getMaxOffset(), so the wheel never scrolls past
                // either end.
                offsetY = Math.max(0, Math.min(getMaxOffset(), offsetY + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    isFling = true;
                    // The velocity is negated because a finger moving down (positive velocity)
                    // must lower offsetY. The fling is bounded to 0..getMaxOffset(), and
                    // computeScroll snaps when it ends.
                    scroller.fling(0, (int) offsetY, 0, (int) -velocityY, 0, 0, 0, (int) getMaxOffset());
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps straight away instead of flinging.
                    snap();
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, offsetY follows it each frame, and the posted invalidate leads
        // to the next draw, which calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (isFling) {
            isFling = false;
            snap();
        } else if (isSnap) {
            isSnap = false;
            settle();
        }
    }

    /**
     * Scrolls to the nearest row.
     */
    private void snap() {
        // Finds the nearest row position: offsetY 130 with 56 px rows rounds 2.32 down to 2,
        // giving a target of 112.
        float target = Math.round(offsetY / getItemHeight()) * getItemHeight();
        // Already within a pixel, so it jumps there and settles now, since no animation will run
        // to reach computeScroll's settle branch.
        if (Math.abs(target - offsetY) < 1) {
            offsetY = target;
            invalidate();
            settle();
        } else {
            isSnap = true;
            // Start and distance are whole pixels, so with offsetY 130.6 and target 112 the scroll
            // runs from 130 by -18 and ends exactly on 112 after 200 ms.
            scroller.startScroll(0, (int) offsetY, 0, (int) (target - (int) offsetY), 200);
            postInvalidateOnAnimation();
        }
    }

    private void settle() {
        // Clamped again so a rounded offset can never index past either end of the list.
        int index = Math.max(0, Math.min(lists.size() - 1, Math.round(offsetY / getItemHeight())));
        // Only a change calls the listener, so settling back on the same row stays silent.
        if (index != selectIndex) {
            selectIndex = index;
            if (listener != null) listener.onItemSelect(index);
        }
    }

    public interface OnWheelViewItemSelectListener {
        void onItemSelect(int index);
    }
}
