/*
 * EditText that, on gaining focus, stores its hint in the view's tag and clears the hint, then
 * puts it back from the tag when focus is lost. While focused, the tag holds the hint, so other
 * code must not use this view's tag.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 当获取焦点时自动消除hint
 */
public class HideHintEdittext extends EditText {


    public HideHintEdittext(Context context) {
        super(context);
    }

    public HideHintEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideHintEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HideHintEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // getHint() must be non-null, so the view needs a hint set before it first gets focus.
            String hintStr = getHint().toString();
            setTag(hintStr);
            setHint("");

            // After 200 ms the caret moves to the end of the text, replacing any position set in
            // the meantime.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            }, 200);

        } else {
            // The tag must have been set by an earlier focus gain; losing focus with no tag set
            // fails here.
            String tagStr = getTag().toString();
            setHint(tagStr);
        }
    }
}
