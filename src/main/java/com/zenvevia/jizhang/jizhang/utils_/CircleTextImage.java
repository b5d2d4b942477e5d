/*
 * Draws the view as a rounded shape. On each frame onDraw builds a round-rect path from the
 * current size and cornerRadius. It then either fills the path with blue and centres the text, or
 * clips the normal image drawing to it. Each setter stores its value and calls invalidate, so a
 * change shows on the next draw.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenvevia.jizhang.jizhang.R;

/**
 * 头像：有文字时画蓝底白字（如名字的最后两个字），没有文字时显示图片。
 * Round by default; setCornerRadius turns it into a rounded square (0 gives square corners).
 */
public class CircleTextImage extends ImageView {
    private String text4CircleImage;
    private Paint bgPaint;
    private Paint textPaint;
    private Path clipPath = new Path();
    private RectF rect = new RectF();
    /**
     * Below zero means a full circle.
     */
    private float cornerRadius = -1;

    public CircleTextImage(Context context) {
        this(context, null);
    }

    public CircleTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.white));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.x12));
    }

    public void setText4CircleImage(String text) {
        this.text4CircleImage = text;
        invalidate();
    }

    /**
     * @param dimenId a dimen resource id, e.g. R.dimen.x12
     */
    public void setTextSize(int dimenId) {
        textPaint.setTextSize(getResources().getDimension(dimenId));
        invalidate();
    }

    /**
     * @param radius the corner radius in pixels
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /**
     * @param dimenId a dimen resource id, e.g. R.dimen.x4; 0 gives square corners
     */
    public void setCornerRadius(int dimenId) {
        setCornerRadius(dimenId == 0 ? 0f : getResources().getDimension(dimenId));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0 and nothing is drawn.
        if (width == 0 || height == 0) return;
        rect.set(0, 0, width, height);
        // A negative radius means half the shorter side: 80 x 60 px gives 30, which makes a circle
        // when the view is square.
        float radius = cornerRadius < 0 ? Math.min(width, height) / 2f : cornerRadius;
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        if (!TextUtils.isEmpty(text4CircleImage)) {
            // When there is text, the image is not drawn at all.
            canvas.drawPath(clipPath, bgPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The baseline offset centres the glyphs vertically: ascent -28 and descent 8 put the
            // baseline 10 px below the centre.
            canvas.drawText(text4CircleImage, width / 2f, height / 2f - (fm.ascent + fm.descent) / 2, textPaint);
        } else {
            // save and restore keep the clip from affecting anything drawn afterwards.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
