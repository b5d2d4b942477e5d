// Stand-in for PictureSelector's entry point, written from this app's calls (the library is not
// served by any registry here). selectPicture starts PictureSelectActivity for a result; the
// caller's onActivityResult then gets, with its own request code, an Intent holding a PictureBean
// under PICTURE_RESULT, or no Intent when the user backed out.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {
    public static final String PICTURE_RESULT = "picture_result";
    static final String EXTRA_CUT = "cut";
    static final String EXTRA_OUTPUT_X = "outputX";
    static final String EXTRA_OUTPUT_Y = "outputY";
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** Lets the user take a photo or pick one; cut and the sizes are as in PictureSelectUtils.onActivityResult. */
    public void selectPicture(boolean cut, int outputX, int outputY, int aspectX, int aspectY) {
        Intent intent = new Intent(activity, PictureSelectActivity.class)
                .putExtra(EXTRA_CUT, cut)
                .putExtra(EXTRA_OUTPUT_X, outputX)
                .putExtra(EXTRA_OUTPUT_Y, outputY)
                .putExtra(EXTRA_ASPECT_X, aspectX)
                .putExtra(EXTRA_ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, requestCode);
    }
}
