/*
 * ConstraintLayout that turns horizontal drags into changes of a linked button's horizontalWeight,
 * between 0 and maxScale. Once that weight is at 0, a continued rightward drag slides the whole
 * layout right. A far enough release closes the activity and the popup. Every event goes through
 * Drag_RelativeLayout from dispatchTouchEvent, and onTouchEvent consumes all events so the gesture
 * stays with this layout. Children call setScrollable to turn this handling off while they scroll.
 * On release the weight snaps to an end value and the linked viewpager scrolls to match.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvevia.jizhang.jizhang.R;

import java.lang.ref.WeakReference;

public class InterceptTouchConstrainLayout extends ConstraintLayout {
    private float down_x, down_y, distance_view_x, distance_view_y;
    private int start_scale_view_x, start_scale_view_y;
    /**
     * Weight at which the button reaches maxWidth, computed as maxWidth over screen width.
     * Example: a 390 px maxWidth on a 1080 px screen gives about 0.361.
     */
    private float maxScale;//滑动到最大宽度130dp，此时horizontalWeight的值

    private boolean is_move;
    private String TAG = "jyl_InterceptTouchConstrainLayout";
    private int lastX = 0;
    private View view;
    private int img_width;
    private ViewGroup.LayoutParams params;
    private int viewpagerWidth/*viewpager的宽度*/, width_change;

    private int originalWidth, originalHeight;
    private int maxWidth;
    private int maxScrollWidth;
    /**
     * isScrollLeft and isScrollRight record which way the current gesture changed the weight, and
     * both are cleared on release. isLeft carries across gestures the fact that the last release
     * chose the left side.
     */
    private boolean isScrollRight, isScrollLeft, isLeft = false;

    private PopupWindow popWindow;
    private View viewpager, recyclerCard, fragment_2_linear_recycler_btn;
    private Activity activity;

    /**
     * Activity finished when a right slide passes 20% of the screen width. It is also passed to
     * closeKeyboard on each MOVE.
     */
    public void setActivity(Activity act) {
        WeakReference<Activity> tempActivity = new WeakReference<Activity>(act);
        this.activity = tempActivity.get();
    }

    public void setPopWindow(PopupWindow pop) {
        this.popWindow = pop;
    }


    public InterceptTouchConstrainLayout(Context context) {
        this(context, null);
    }

    public InterceptTouchConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptTouchConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        {//计算最大滑动宽度、以及刀版高度
            int topCenterViewHeight = PopWindowUtils.getStatusBarHeight(context);
            maxWidth = (int) context.getResources().getDimension(R.dimen.x130);
            originalHeight = context.getResources().getDisplayMetrics().heightPixels;
            originalWidth = context.getResources().getDisplayMetrics().widthPixels;
            maxScrollWidth = originalWidth / 2;
            maxScale = (float) maxWidth / originalWidth;
            Log.d(TAG, "maxScale: " + maxScale);
        }
    }

    /**
     * Called by child views on each touch event. While false, Drag_RelativeLayout skips drag
     * handling and resets the button weight and the x offset.
     */
    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    public void setFragment_2_linear_recycler_btn(View view) {
        this.fragment_2_linear_recycler_btn = view;
    }

    /**
     * 因为这个类拦截事件了，所以孩子们的点击事件等操作无法执行了。所以要设置个变量，来标记是否允许啊操作。
     */
    private boolean isScrollable = true;

    /**
     * The width is read at call time, so calling this before layout stores 0.
     */
    public void set_viewpager(View viewpager) {
        this.viewpager = viewpager;
        viewpagerWidth = viewpager.getWidth();

    }

    public void setRecyclerCard(View view) {
        this.recyclerCard = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns the drag handler's result. That is the superclass dispatch result, except for
        // rightward moves that change the weight, where true is returned without dispatching to
        // children.
        is_move = Drag_RelativeLayout(ev);
        return is_move;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event keeps the rest of the gesture routed to this layout, even when no
        // child handles ACTION_DOWN.
        return true;
    }

    private boolean Drag_RelativeLayout(MotionEvent event) {
        if (isScrollable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    down_x = event.getRawX();
                    down_y = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    PopWindowUtils.closeKeyboard(activity);
                    float move_y = event.getRawY();
                    float move_x = event.getRawX();
                    // Distances are measured from the DOWN point, not from the previous event.
                    // Each MOVE therefore adds an increment that grows with the total drag so far.
                    int distance_x = (int) Math.abs(move_x - down_x);
                    int distance_y = (int) Math.abs(move_y - down_y);
                    if (distance_x > distance_y) {//判定是x轴向的事件
                        if (fragment_2_linear_recycler_btn != null) {

                            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) fragment_2_linear_recycler_btn.getLayoutParams();
                            if (down_x > move_x) {//重心更接近左侧

                                //根据数学公式列出算式，此时的scale很小
                                float scale = maxScale * 3;//加个倍率，滑动效果更漂亮
                                // Example: with maxScale 0.361 on a 1080 px screen, a 100 px drag
                                // adds 1.083 × 100 / 1080 ≈ 0.1 to the weight on that event. The
                                // clamp below stops the weight at maxScale.
                                scale = (scale * distance_x) / originalWidth;
                                if (layoutParams.horizontalWeight + scale > maxScale) {
                                    layoutParams.horizontalWeight += scale;
                                } else {
                                    layoutParams.horizontalWeight += scale;
                                }

                                if (layoutParams.horizontalWeight > maxScale) {
                                    layoutParams.horizontalWeight = maxScale;//最大值
                                }

                                float weiget = ((LayoutParams) fragment_2_linear_recycler_btn.getLayoutParams()).horizontalWeight;//调试一下，看看拖动过程中的值变化
                                // Zeroing the slide distance keeps a left drag from closing the
                                // page on release.
                                distance_view_x = 0;
                                // isScrollLeft is marked only when the last release did not
                                // already choose the left side. A repeated left drag therefore
                                // does not scroll the viewpager again.
                                if (!isLeft) {
                                    isScrollLeft = true;//左切向左的操作标记
                                }
                                fragment_2_linear_recycler_btn.setLayoutParams(layoutParams);

                            } else if (down_x < move_x) {//右侧为重心
                                float weight_change_valve = maxScale * 3;//加个倍率，滑动效果更漂亮
                                float scale = (distance_x * weight_change_valve) / originalWidth;//重心变动量，控制滑动灵敏度
                                if (scale < 0) {
                                    scale = 0;
                                }
                                layoutParams.horizontalWeight = layoutParams.horizontalWeight - scale;

                                // Once the weight reaches 0, further right drag slides the layout
                                // instead of shrinking the button.
                                if (layoutParams.horizontalWeight < 0) {//最小值
                                    layoutParams.horizontalWeight = 0;
                                    // The slide origin is captured on the first MOVE past the
                                    // floor and kept until UP or CANCEL zeroes it. The slide is
                                    // therefore measured from where the weight reached 0.
                                    if (start_scale_view_x == 0 || start_scale_view_y == 0) {//判断起点是0的情况，只有起点==0时存入值
                                        start_scale_view_x = (int) move_x;
                                        start_scale_view_y = (int) move_y;
                                    }
                                    params = getLayoutParams();
                                    distance_view_x = move_x - start_scale_view_x;
                                    distance_view_y = move_x - start_scale_view_x;

                                    if (distance_view_x > 0) {
                                        // Example: 200 px past the origin moves the layout to x =
                                        // 300. Movement left of the origin leaves x unchanged.
                                        setX(distance_view_x * 1.5f);//添加效果增大系数
                                    }
                                } else {
                                    isScrollRight = true;//右切宣告成功
                                }
                                fragment_2_linear_recycler_btn.setLayoutParams(layoutParams);
                                // Returning true here skips super.dispatchTouchEvent, so children
                                // do not see this MOVE.
                                return true;
                            }
                        } else {//为空时只让视图跟随移动

                            // With no button linked, the layout only slides right, using the same
                            // origin capture as above.
                            if (start_scale_view_x == 0 || start_scale_view_y == 0) {//判断起点是0的情况，只有起点==0时存入值
                                start_scale_view_x = (int) move_x;
                                start_scale_view_y = (int) move_y;
                            }
                            params = getLayoutParams();
                            distance_view_x = move_x - start_scale_view_x;
                            distance_view_y = move_x - start_scale_view_x;
                            if (distance_view_x > 0) {
                                setX(distance_view_x * 1.5f);//添加效果增大系数
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Zeroing the slide distance means a cancelled gesture never finishes the
                    // activity.
                    distance_view_x = 0;
                    // fall through to restore the layout as on release
                case MotionEvent.ACTION_UP:
                    /***起点值复原*/
                    start_scale_view_x = 0;
                    start_scale_view_y = 0;
                    if (fragment_2_linear_recycler_btn != null) {
                        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) fragment_2_linear_recycler_btn.getLayoutParams();
                        // Snaps to the nearer end: below half of maxScale the weight collapses to
                        // 0, otherwise it expands to maxScale.
                        if (layoutParams.horizontalWeight < maxScale / 2) {
                            layoutParams.horizontalWeight = 0;
                        } else {
                            layoutParams.horizontalWeight = maxScale;
                        }
                        if (isLeft && isScrollRight) {//处于左切状态并且判断到用户右滑，就恢复视图
                            layoutParams.horizontalWeight = 0;
                        }
                        fragment_2_linear_recycler_btn.setLayoutParams(layoutParams);
                    }
                    // Example: on a 1080 px screen the layout must have slid more than 216 px. The
                    // popup is dismissed even when no activity was set.
                    if (distance_view_x / originalWidth > 0.2) {//右移超过屏幕宽度的20%时关闭页面
                        if (activity != null) {

                            activity.finishAfterTransition();
                        }
                        PopWindowUtils.dismissPopWindow(popWindow);
                    } else {
                        setX(0);
                    }
                    if (isScrollLeft) {//左滑,右侧刀修复由左入右
                        // The viewpager scroll follows the chosen side: a left drag scrolls it
                        // from 0 to the full width, and a right drag scrolls it back. The flags
                        // are then cleared for the next gesture.
                        SoftInputShelterUtils.scrollToX(viewpager, 0, originalWidth);
                        isLeft = true;//重心左切
                    } else if (isScrollRight) {//右滑，左侧刀变右入左
                        SoftInputShelterUtils.scrollToX(viewpager, originalWidth, 0);
                        isLeft = false;
                    }
                    isScrollRight = false;
                    isScrollLeft = false;
                    break;
            }
        } else {//内部控件列表不允许滑动时
            // Undoes any partial weight change or slide when a child takes over mid-gesture. With
            // no button view linked, the x offset is left as it is.
            if (fragment_2_linear_recycler_btn != null) {
                ConstraintLayout.LayoutParams layoutParams = (LayoutParams) fragment_2_linear_recycler_btn.getLayoutParams();
                if (layoutParams.horizontalWeight != 0) {
                    layoutParams.horizontalWeight = 0;
                    fragment_2_linear_recycler_btn.setLayoutParams(layoutParams);
                }

                setX(0);
            }
        }

        return super.dispatchTouchEvent(event);
    }

}
