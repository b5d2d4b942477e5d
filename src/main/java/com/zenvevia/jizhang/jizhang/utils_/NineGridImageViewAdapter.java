/*
 * Base for adapters that supply onDisplayImage to fill each image view.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        // The view is a CircleTextImage cropped to fill its bounds.
        CircleTextImage imageView = new CircleTextImage(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
