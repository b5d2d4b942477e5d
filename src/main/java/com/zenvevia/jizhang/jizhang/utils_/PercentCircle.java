/*
 * Draws a progress ring. onDraw fits a circle into the padded area, then strokes a full grey ring,
 * a blue arc starting at the top, and the percent as centred text. The only shared state is
 * targetPercent: setTargetPercent writes it, possibly off the UI thread, and onDraw reads it once
 * per frame.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenvevia.jizhang.jizhang.R;

/**
 * Round progress: a grey ring, a blue arc for the percent and the percent as text in the middle.
 * setTargetPercent may be called from any thread.
 */
public class PercentCircle extends View {
    private Paint ringPaint;
    private Paint arcPaint;
    private Paint textPaint;
    private RectF oval = new RectF();
    /**
     * volatile, so a value written on a worker thread is seen by the UI thread's next draw.
     */
    private volatile int targetPercent;

    public PercentCircle(Context context) {
        this(context, null);
    }

    public PercentCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(context.getResources().getColor(R.color.bg_gray_e6e6e6));
        // Copies the ring paint's stroke style and width, then changes the colour and adds round
        // caps.
        arcPaint = new Paint(ringPaint);
        arcPaint.setColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setTargetPercent(int percent) {
        targetPercent = Math.max(0, Math.min(100, percent));
        // postInvalidate, unlike invalidate, can be called from any thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // Too small to fit the stroke: nothing is drawn, instead of using a negative radius.
        if (size <= stroke) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is reduced by half the stroke so the stroke stays inside the view; e.g. size
        // 100 px with an 8 px stroke gives radius 46.
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // The volatile field is read once, so the arc and the text show the same value even if it
        // changes mid-draw.
        int percent = targetPercent;
        // -90 starts the arc at twelve o'clock; 25 percent sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * percent / 100, false, arcPaint);
        textPaint.setTextSize(radius * 0.6f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(percent + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
