/*
 * Shows a drawable through an image matrix that this view owns and edits in place. fitImage resets
 * the matrix to the fitted, centred placement whenever the drawable or the view size changes.
 * Touch events feed a scale detector and a gesture detector, and their callbacks post scale or
 * translate steps onto the same matrix. After each change, checkBounds corrects the placement
 * before setImageMatrix applies it. Zoom is always measured against baseScale, so a value of 1
 * means fitted.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 大图查看：双指缩放、双击放大/还原、放大后拖动，单击关闭所在页面。
 * The picture starts fitted to the view (scale 1) and zooms up to MAX_SCALE. A long press still
 * reaches the view's OnLongClickListener.
 */
public class ZoomImageView extends ImageView {
    /**
     * Upper bound on the zoom relative to the fitted size; zoomBy clamps every step to it.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    /**
     * Stays null until setActivity is called, and single taps then do nothing.
     */
    private Activity activity;
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused on every touch instead of being allocated each
     * time.
     */
    private final float[] values = new float[9];
    private final RectF rect = new RectF();
    /**
     * Scale used by the last fitImage; MSCALE_X divided by this gives the zoom, where 1 is fitted.
     */
    private float baseScale = 1f;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes ImageView use the matrix given to setImageMatrix
        // instead of computing its own.
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is the ratio since the previous scale event, so the zoom builds
                // up by multiplication.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep receiving the rest of the
                // gesture, so taps, scrolls and long presses can be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This callback fires only once a double tap is ruled out, so a double tap never
                // closes the page.
                if (activity != null) {
                    activity.finish();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 margin absorbs float rounding after zooming back to exactly 1.
                if (getCurrentScale() > 1.01f) {
                    // A factor of 1/current lands on zoom 1, e.g. 1/3 at 3x; checkBounds then
                    // centres the picture again.
                    zoomBy(1f / getCurrentScale(), getWidth() / 2f, getHeight() / 2f);
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getCurrentScale() > 1.01f) {
                    // The distances are the previous position minus the current one, so they are
                    // negated to make the picture follow the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    checkBounds();
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Needed because onTouchEvent never passes events to super, so the view's own
                // long-click detection does not run.
                performLongClick();
            }
        });
    }

    /**
     * A single tap finishes this activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scale 1: the whole picture fitted and centred.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        if (drawable == null || vw == 0 || vh == 0) return;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) return;
        // Example: a 1080x1920 view and a 2000x1000 picture give min(0.54, 1.92) = 0.54. The
        // picture becomes 1080x540 and is moved down by (1920-540)/2 = 690.
        baseScale = Math.min((float) vw / dw, (float) vh / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((vw - dw * baseScale) / 2f, (vh - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    private float getCurrentScale() {
        matrix.getValues(values);
        // Example: MSCALE_X 1.08 with baseScale 0.54 gives zoom 2. Reading only MSCALE_X works
        // because the matrix only ever gets scale and translate steps.
        return values[Matrix.MSCALE_X] / baseScale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) return;
        float target = getCurrentScale() * factor;
        // Example: at zoom 1.5, a factor of 0.5 targets 0.75, so the factor becomes 1/1.5 and the
        // zoom ends at 1. At zoom 3, a factor of 2 targets 6, so it becomes 4/3 and the zoom ends
        // at 4.
        if (target < 1f) factor = 1f / getCurrentScale();
        else if (target > MAX_SCALE) factor = MAX_SCALE / getCurrentScale();
        // Scaling about the focus point keeps the spot under the fingers, or the tapped spot, in
        // place.
        matrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
        setImageMatrix(matrix);
    }

    /**
     * Keeps the picture centred where it is smaller than the view, and its edges outside the view
     * where it is larger.
     */
    private void checkBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        // The intrinsic bounds mapped through the matrix give the picture's current on-screen
        // rectangle.
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        int vw = getWidth();
        int vh = getHeight();
        float dx = 0;
        float dy = 0;
        // Example: in a 1080-wide view, a picture 540 wide at left 100 gets dx = 270 - 100 = 170.
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 放大时拖动图片，不让父布局拿走事件
        if (getParent() != null) {
            // While zoomed or pinching, the parent may not take the events, so drags pan the
            // picture instead of scrolling the parent.
            getParent().requestDisallowInterceptTouchEvent(getCurrentScale() > 1.01f || event.getPointerCount() > 1);
        }
        scaleGestureDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch so that finger movement is not also
        // handled as a scroll.
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always returning true keeps the rest of each touch stream coming to this view.
        return true;
    }
}
