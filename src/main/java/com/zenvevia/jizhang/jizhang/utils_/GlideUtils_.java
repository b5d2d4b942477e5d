/*
 * Rotates bitmaps and loads avatars into a CircleTextImage. The setImage overloads either show the
 * last two characters of the user's name when no image URL is given, or clear that text and load a
 * URL or drawable resource through Glide with rounded corners. The text is cleared before each
 * load so it does not sit over the image.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvevia.jizhang.jizhang.R;

public class GlideUtils_ {

    private static String TAG = "jyl_" + GlideUtils_.class.getSimpleName();

    /**
     * 根据制定方向旋转图片
     */
    public static Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {//orientationDegree 要旋转的角度
        // The matrix is applied by createBitmap, so a 400x300 bitmap rotated 90 degrees comes back
        // as 300x400. Any failure returns null, so callers must check for it.
        try {
            Matrix m = new Matrix();
            m.setRotate(orientationDegree);
            Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, false);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bm1);
            canvas.drawBitmap(bm, m, paint);
            return bm1;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * 给CircleTextImage动态加载图片。图片地址为空时显示name的最后两个文字
     */
    public static void setImage(String userHeadimg, CircleTextImage mhead_imageview, String userName, Context context) {



        // A null or empty URL switches to the text avatar; userName is then passed to
        // getNameLastTwoChars.
        if (TextUtils.isEmpty(userHeadimg)) {
            String nameLastTwoChars = TextViewUtils_.getNameLastTwoChars(userName);
            mhead_imageview.setText4CircleImage(nameLastTwoChars);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            // getDimension returns pixels as a float, and the cast truncates, for example 8.75 to
            // 8. apply receives the options built on this line, which hold only the rounded-corner
            // transform.
            requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.x4)));
            mhead_imageview.setText4CircleImage("");
            Glide.with(context).load(userHeadimg).apply(requestOptions).into(mhead_imageview);
        }


    }

    /**
     * 给CircleTextImage加载本地图片资源
     */
    public static void setImage(int userHeadimg, CircleTextImage mhead_imageview, String userName, Context context) {


        // userHeadimg is a drawable resource id, and the corner radius again comes from the x4
        // dimension.
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_icon);
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.x4)));
        mhead_imageview.setText4CircleImage("");
        Glide.with(context).load(userHeadimg).apply(requestOptions).placeholder(R.drawable.default_icon).into(mhead_imageview);


    }


    /**
     * 给CircleTextImage动态加载图片。图片地址为空时显示name的最后两个文字
     */
    public static void setImage(String userHeadimg, CircleTextImage mhead_imageview, String userName, Context context, float corner) {


        if (TextUtils.isEmpty(userHeadimg)) {
            String nameLastTwoChars = TextViewUtils_.getNameLastTwoChars(userName);
            mhead_imageview.setText4CircleImage(nameLastTwoChars);
        } else {
            RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_icon);
            // The caller gives the radius in pixels; the cast truncates it, for example 12.9 to
            // 12.
            requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) corner));
            mhead_imageview.setText4CircleImage("");
            Glide.with(context).load(userHeadimg).apply(requestOptions).placeholder(R.drawable.default_icon).into(mhead_imageview);
        }


    }


    /**
     * 给CircleTextImage加载本地图片资源
     */
    public static void setImage(int userHeadimg, CircleTextImage mhead_imageview, String userName, Context context, float corner) {


        RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_icon);
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) corner));
        mhead_imageview.setText4CircleImage("");
        Glide.with(context).load(userHeadimg).apply(requestOptions).placeholder(R.drawable.default_icon).into(mhead_imageview);


    }


}
