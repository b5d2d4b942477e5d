/*
 * Static helpers that launch activities from a Context or Activity, some with a shared-element
 * scene transition and some with a right-side slide animation. They also hide a list of fragments
 * and finish an activity. The methods share no state. Where a slide animation is used,
 * overridePendingTransition is called straight after the start call so that it applies to that
 * launch.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.DrawerLeftActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class ActivityUtils {
    //启动Activity并传参 | 带动画
    public static void startActivityWithAnimation(Context context, Class<?> claz, Activity activity, View view) {
        // The weak reference is read at once, while the parameter still holds the context, so
        // get() returns the object that was passed in.
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        Context contextTemp = contextWeakReference.get();
        Intent intent = new Intent(contextTemp, claz);
        // The intent is started from the context, but the transition options need an Activity; the
        // target layout must give a view the transition name "sharedView" for the shared element
        // to animate.
        contextTemp.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, "sharedView").toBundle());
    }

    //启动Activity并传参 | 带动画
    public static void startActivityWithAnimationName(Activity context, Class<?> claz, View view, String str_name) {
        WeakReference<Activity> contextWeakReference = new WeakReference<>(context);
        Context contextTemp = contextWeakReference.get();
        Intent intent = new Intent(contextTemp, claz);
        // Same as the method above, but the caller chooses the transition name, which must match
        // the shared view's name in the target activity.
        contextTemp.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context, view, str_name).toBundle());
    }

    public static void startActivityWithIntent(Intent intent, Activity activity) {

        WeakReference<Activity> contextWeakReference = new WeakReference<>(activity);
        Activity context = contextWeakReference.get();
        context.startActivity(intent);
        // The slide animation is set after the caller-built intent starts; any extras are whatever
        // the caller put in the intent.
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public static void startActivityWithIntent(Intent intent, Activity activity, View view, String str_name) {
        WeakReference<Activity> contextWeakReference = new WeakReference<>(activity);
        Activity context = contextWeakReference.get();
        // The caller's intent is started with a shared-element transition, using the transition
        // name the caller passes.
        context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context, view, str_name).toBundle());
    }


    //启动Activity
    public static void startActivity(Activity activity, Class<?> claz) {
        WeakReference<Activity> contextWeakReference = new WeakReference<>(activity);
        Activity contextTemp = contextWeakReference.get();
        contextTemp.startActivity(new Intent(contextTemp, claz));
        // The Activity overload adds the slide animation; the Context overload below starts the
        // activity without it.
        contextTemp.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    //启动Activity
    public static void startActivity(Context context, Class<?> claz) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        Context contextTemp = contextWeakReference.get();
        contextTemp.startActivity(new Intent(contextTemp, claz));
    }

    //activity 启动返回
    public static void startActivityForResult(Activity context, Intent intent, int req_code) {
        // A null activity returns without launching, so no result will come back for req_code.
        if (context == null) {
            return;
        }
        context.startActivityForResult(intent, req_code);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    //启动Activity并传参
    public static void startActivityWithTag(Context context, Class<?> claz, String key, int value) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        Context contextTemp = contextWeakReference.get();
        Intent intent = new Intent(contextTemp, claz);
        // Only one int extra is added, under the caller's key; the target reads it with
        // getIntExtra and the same key.
        intent.putExtra(key, value);
        contextTemp.startActivity(intent);
    }


    /**
     * Each fragment is hidden inside the caller's transaction; nothing is shown or committed here,
     * so the caller must commit. An empty list leaves the transaction unchanged.
     */
    public static void hideFragment(FragmentTransaction fm, List<Fragment> listFragment) {
        for (Fragment fragment : listFragment) {
            fm.hide(fragment);
        }
    }


    //启动DrawerLeftActivity并传入position
    public static void StartActivityByPosition(Context context, int keyForLoginActivityClassShareReference) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        Context tempcontext = contextWeakReference.get();
        Intent intent = new Intent(tempcontext, DrawerLeftActivity.class);
        // DrawerLeftActivity receives the int under the fixed key "position".
        intent.putExtra("position", keyForLoginActivityClassShareReference);
        tempcontext.startActivity(intent);
    }


    /**
     * A null activity is ignored instead of throwing.
     */
    public static void finish(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }


}
