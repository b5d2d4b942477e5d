/*
 * Wraps GestureDetector with constructors that pass their context, listener, handler and flag
 * straight to the matching superclass constructors, so gesture detection and listener calls behave
 * exactly as in the platform class.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

public class MyGestureDetector extends GestureDetector {

    public MyGestureDetector(Context mcontext, GestureDetector.OnGestureListener gestureListener) {
        super(mcontext,gestureListener);
    }

    public MyGestureDetector(Context mcontext, OnGestureListener gestureListener, Handler handler) {
        super(mcontext,gestureListener,handler);
    }

    public MyGestureDetector(Context mcontext, OnGestureListener gestureListener, Handler handler, boolean unused) {
        super(mcontext,gestureListener,handler,unused);
    }

    public void setOnGestureListener() {
    }
}
