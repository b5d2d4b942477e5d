/*
 * Keeps input areas from being covered by the soft keyboard through global-layout listeners that
 * compare the window's visible frame with a full height. The two static variants scroll the root
 * view by the covered amount once the gap passes 140 px, while editNeedScroll translates a layout
 * whenever the EditText falls below the keyboard top; each reverses when the cover ends. Every
 * registration adds one more listener, and nothing here removes it. The remaining helpers feed a
 * ValueAnimator's integer values into View.scrollTo or View.layout.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * 软键盘避免遮挡处理
 */

public class SoftInputShelterUtils {
    private static String TAG = "jyl_"+ SoftInputShelterUtils.class.getSimpleName();
    private static boolean isGet = false;
    private static int lastblankHeight;

    /**
     *
     * @param view 整个布局根view
     * @param bottomView 可滑动的最下面的view，键盘要遮挡它，我方想让根view移动一定距离，露出它
     */
    public static void letSoftInputDontShelterView(final View view, final View bottomView){
        // A null root returns without registering; bottomView must be non-null, since every layout
        // pass reads its screen position.
        if(view == null){
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            // Kept per listener across layout passes, so the hide branch can animate back from the
            // last computed scroll amount.
            private int scrollHegit;
            private int[] sc;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                sc = new int[2];
                bottomView.getLocationOnScreen(sc);
                int screenHeight = PopWindowUtils.getScreenHeight(view.getContext());
                // The gap between screen height and visible frame height: screen 2000 with frame
                // 60..1200 gives 860, while frame 60..2000 gives 60, which stays under the 140
                // threshold and counts as no keyboard.
                int softHeight = screenHeight - (r.bottom- r.top);
                int blanckHeitht = screenHeight - softHeight;

                if (softHeight>140){
                    int bottomY = sc[1] + bottomView.getHeight();
                    // How far the bottom view's lower edge lies past the visible frame bottom,
                    // plus a 5 px margin. For example, a top at 1100 with height 200 gives 1300,
                    // and 1300 - 1200 + 5 = 105.
                    scrollHegit = bottomY - r.bottom + 5;
                    // Animation starts from 0, not from the current scroll, and only positive
                    // targets apply, so a bottom view already inside the frame causes no scroll.
                    if(view.getScrollY() != scrollHegit && scrollHegit>0){
                        scrollToPos(view,0,scrollHegit);
                    }
                }else{
                    if(view.getScrollY() != 0){
                        scrollToPos(view,scrollHegit,0);
                    }

                }
                lastblankHeight = softHeight;
            }
        });
    }

    /**
     * @param activityRootView activity最底层布局view
     * @param mScrollLayout     被键盘遮挡的布局
     * @param mEditText         跟随键盘上升的输入框
     * 主动上移动画显示
     */
    public void editNeedScroll(final View activityRootView, final View mScrollLayout, final EditText mEditText, Context context) {
        int mScreenHeight = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            mScreenHeight = height;
        }
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int finalMScreenHeight = mScreenHeight;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                activityRootView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = activityRootView.getRootView().getHeight();
                // Root view height minus visible frame height, taken as the keyboard height;
                // unlike the static variants, there is no 140 px threshold.
                int heightDifference = screenHeight - (r.bottom - r.top);
                int keyboardHeight = heightDifference;
                // Screen y where the keyboard starts: display height 2000 and a gap of 800 give
                // 1200.
                int keyStartY = finalMScreenHeight - keyboardHeight;
                int[] position = new int[2];
                int[] originalScrollPosInScr = new int[2];
                mScrollLayout.getLocationOnScreen(originalScrollPosInScr);
                mEditText.getLocationOnScreen(position);
                float shift = mScrollLayout.getTranslationY();
                // Subtracting the current translation gives the EditText's bottom as if
                // untranslated: top 1250 on screen, height 100 and translation -160 give 1510, so
                // with keyStartY 1200 the target becomes 1200 - 1510 - 10 = -320.
                int mEditTextBottomY = position[1] + mEditText.getHeight() - (int) shift;
                if (mEditTextBottomY - keyStartY > 0) {
                    float to = keyStartY - mEditTextBottomY - 10;
                    // Skips the move when lifting the EditText's current top by to would put it
                    // above the scroll layout's current top on screen.
                    if (position[1] + to < originalScrollPosInScr[1]) {
                        return;
                    }
                    float toBackSize = to;
                    // translationY is absolute, so repeated layout passes aim at the same shift.
                    // The layout moves back once the EditText is no longer covered.
                    mScrollLayout.animate().translationY(toBackSize).setDuration(300).start();
                } else if (shift != 0) {
                    mScrollLayout.animate().translationY(0).setDuration(300).start();
                }

            }
        });
    }

    private static ValueAnimator animator;

    /**
     *
     * @param view 整个布局根view
     * @param bottomView 可滑动的最下面的view，键盘要遮挡它，我方想让根view移动一定距离，露出它
     */
    public static void letSoftInputDontShelterViewByFocus(final View view, final View bottomView){
        // Same computation as letSoftInputDontShelterView, except that view must be non-null, the
        // height comes from the root view, and scrolling up also requires bottomView to hold
        // focus.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            private int scrollHegit;
            private int[] sc;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                sc = new int[2];
                bottomView.getLocationOnScreen(sc);
                int screenHeight = view.getRootView().getHeight();
                // Counts only the area below the visible frame: root height 2000 and frame bottom
                // 1200 give 800, and with bottomY 1300 the target below becomes 1300 - (2000 -
                // 800) + 5 = 105.
                int softHeight = screenHeight - r.bottom;
                int bottomY = sc[1] + bottomView.getHeight();
                if (softHeight>140){
                    scrollHegit = bottomY - (screenHeight-softHeight) + 5;
                    // If bottomView loses focus while the keyboard stays open, no new scroll
                    // starts and an existing scroll is kept until the keyboard closes.
                    if(view.getScrollY() != scrollHegit && scrollHegit>0 && bottomView.isFocused()){
                        scrollToPos(view,0,scrollHegit);
                    }
                }else{
                    if(view.getScrollY() != 0){
                        isGet = false;
                        scrollToPos(view,scrollHegit,0);
                    }

                }
                lastblankHeight = softHeight;
            }
        });
    }

    /**
     * Animates the vertical scroll from start to end over 150 ms; each frame calls scrollTo(0,
     * value), so any horizontal scroll resets to 0.
     */
    public static void scrollToPos(final View view , int start , int end){
        ValueAnimator animator = ValueAnimator.ofInt(start,end);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                view.scrollTo(0,animatedValue);
            }
        });
        ValueAnimatorUtil.resetDurationScale();
        animator.start();
    }

    /**
     * Each call creates a new animator that is not yet running, so start()
     * is reached on every call. The returned animator lets the caller cancel it.
     */
    public static ValueAnimator scrollToX(final View view , int start , int end){
        final ValueAnimator animator = ValueAnimator.ofInt(start,end);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // scrollTo sets both axes, so vertical scroll returns to 0 on every frame.
                view.scrollTo(animatedValue,0);
            }
        });
        ValueAnimatorUtil.resetDurationScale();
        if(!animator.isRunning()){
            animator.start();
        }
        return animator;
    }


    /**
     * Each update places the left and right edges animatedValue px from where they were at the call.
     * For example, updates of 10, 20 and 30 leave the view 30 px over. Top and bottom are untouched.
     */
    public static void layoutToPos(final View view , int start , int end){
        // Captured once so every frame measures from the position at the call, not from the
        // already moved position.
        final int baseLeft = view.getLeft();
        ValueAnimator animator = ValueAnimator.ofInt(start,end);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // startLayout moves by a delta, so the target baseLeft + value becomes a delta
                // from the current left: baseLeft 100, value 20 and current left 110 give 10,
                // moving left to 120.
                int shift = baseLeft + animatedValue - view.getLeft();
                startLayout(view,shift,shift);
            }
        });
        ValueAnimatorUtil.resetDurationScale();
        animator.start();
    }

    private static void startLayout(final View view, int animatedValue_X, int animatedValue_Y) {

        // Left and right move by the same amount, so the width is kept.
        view.layout(view.getLeft()+ animatedValue_X,view.getTop(), view.getRight() + animatedValue_X,view.getBottom());
    }

    /**
     * 获取软键盘状态是否打开
     * 打开: true , 关闭: false; context是键盘所在的Activity, 按其可见区域判断
     * @return
     */
    public static boolean getSoftInputState(Context context) {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        final WeakReference<Context > mcontext = new WeakReference<>(context);
        boolean isOpen=PopWindowUtils.isSoftShowing((Activity) mcontext.get());
        return isOpen;
    }

}
