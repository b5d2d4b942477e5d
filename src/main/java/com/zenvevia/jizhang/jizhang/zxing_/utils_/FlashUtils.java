/*
 * Static helpers for a camera or cropping screen: screen and status-bar measurements, picking a
 * camera preview size that fits the display, building full-screen popup windows from a view made
 * by inflatePopView, and checking that four crop corners form a usable quadrilateral. The helpers
 * share no state beyond the log tag; each reads what it needs from the Context or Activity it is
 * given. Both popup builders show the window at once and return it, so the caller must keep the
 * returned PopupWindow to dismiss it later.
 */
package com.zenvevia.jizhang.jizhang.zxing_.utils_;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class FlashUtils {

    private static String TAG="jyl_FlashUtils";

    public static int getScreenArea(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels;
        int deviceHeigh = dm.heightPixels;
        int area;
        // Pixel count of the display, e.g. 1080 x 2340 gives 2,527,200.
        area=deviceWidth*deviceHeigh;
        return area;
    }
    /**
     * 预览尺寸大小
     */
    public static Size getMatchingSize2(Context context){
        // Stays null, and null is returned, when no camera offers a fitting size or any camera
        // call throws.
        Size selectSize = null;
        try {
            CameraManager mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // Cameras are tried in getCameraIdList order, and the first one with a fitting size
            // wins.
            for (String id : mCameraManager.getCameraIdList()) {
                CameraCharacteristics cc = mCameraManager.getCameraCharacteristics(id);
                StreamConfigurationMap streamConfigurationMap = cc.get(cc.SCALER_STREAM_CONFIGURATION_MAP);
                Size[] sizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
                //获取相机预览尺寸需要宽高
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int deviceWidth = dm.widthPixels;
                int deviceHeigh = dm.heightPixels;

                for (int i=0;i<sizes.length;i++){
                    Size itemSize=sizes[i];
                    int itemSizeHeight=itemSize.getHeight();
                    int itemSizeWidth=itemSize.getWidth();

                    Log.e(TAG,"当前itemSize 宽="+itemSizeWidth+"高="+itemSizeHeight);
                    // A size's height is compared with the screen width and its width with the
                    // screen height, because output sizes are landscape while the screen is
                    // measured in portrait.
                    if (itemSizeHeight<=deviceWidth&&itemSizeWidth<=deviceHeigh){
                        if (selectSize!=null){
                            // A later size replaces the current pick only when it is strictly
                            // closer in both dimensions. On a 1080 x 2340 screen, if 1920x1080 is
                            // picked first, 1280x720 leaves gaps of 360 and 1060, so 1920x1080 is
                            // kept.
                            if ((deviceWidth-itemSizeHeight)<(deviceWidth-selectSize.getHeight())&&(deviceHeigh-itemSizeWidth)<(deviceHeigh-selectSize.getWidth())){
                                selectSize=itemSize;
                            }
                        }else {
                            selectSize=itemSize;
                            Log.d(TAG, "3: "+selectSize.getWidth()+","+selectSize.getHeight());
                        }
                    }
                }
                // Stops after the first camera that produced a match, so later cameras are never
                // checked.
                if (selectSize!=null){
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectSize!=null){
            Log.d(TAG, "4: "+selectSize.getWidth()+","+selectSize.getHeight());
        }
        return selectSize;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context ){
        Resources resources = context.getResources();

        int resourceId = resources. getIdentifier("status_bar_height", "dimen", "android");

        int height = resources. getDimensionPixelSize(resourceId);
        return height;
    }


    /**
     * 获取popWindow的实例
     * @param context
     * @param layout_id
     * @return
     */
    public static View inflatePopView(Context context, int layout_id){

        View pop_view = LayoutInflater.from(context).inflate(layout_id, null);
        return pop_view;
    }


    /**
     * 创建满屏的全屏pop, 上滑拖拽可关闭
     * @param context
     * @param pop_view 在别的activity实例化的pop_view
     * @return
     */
    public static PopupWindow createFullScreenPopWindow( Activity context, View pop_view) {

        //透明度
        pop_view.setAlpha(1.0f);
        //h:屏高
        int height= context.getResources().getDisplayMetrics().heightPixels;  //屏幕高度
        // Dragging a third of the screen height fades the popup fully and, when the drag is
        // upward, lets it close on release.
        int scroll_distance = height / 3;
        Log.d(TAG, "scroll_distance:"+ scroll_distance);
        Log.d(TAG, "屏幕的高:"+ height);
        PopupWindow popupWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setClippingEnabled(false);//取消裁剪，显示在状态栏之上
        // A newly built popup is not showing, so the else branch runs and shows it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(pop_view, Gravity.CENTER | Gravity.CENTER, 0, 0);
        }


        //上滑拖拽pop,未松手前 透明度变化
        pop_view.setOnTouchListener(new View.OnTouchListener() {

            // last_y is set on ACTION_DOWN, and every move and release is measured from it.
            int last_y = 0;
            int d = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        last_y = (int) motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int now_y = (int) motionEvent.getRawY();
                        int distance = now_y - last_y;
                        //既不上移也不下移
                        if (Math.abs(distance) < 5) {
                            Log.d(TAG, "distance<10 ");
                            return false;
                        }
                        //移动更新视窗，y 为拖动距离
                        popupWindow.update(0, distance, ViewGroup.LayoutParams.MATCH_PARENT, height);
                        //透明度随拖动距离变化


                        float alpha_percent = 1.0f - (Math.abs(distance)) / (float) (scroll_distance);
                        Log.d(TAG, "(Math.abs(distance):" + Math.abs(distance));
                        Log.d(TAG, "scroll_distance: " +  scroll_distance);

                        Log.d(TAG, "(float)(Math.abs(distance) / scroll_distance): " + (float) (Math.abs(distance) / scroll_distance));
                        float alpha_value = (alpha_percent < 0) ? 0 : alpha_percent;
                        Log.d(TAG, "alpha_value: " + alpha_value);
                        pop_view.setAlpha(alpha_value);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Positive when the finger moved up, negative when it moved down.
                        float up_distance = last_y - motionEvent.getRawY();
                        // A release restores position and opacity unless the drag went up by at
                        // least scroll_distance; a downward drag is always restored.
                        if (up_distance < scroll_distance) {
                            //复位,参数X和Y是相对其父控件的位置的偏移量
                            popupWindow.update(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, height);
                            pop_view.setAlpha(1.0f);
                        } else {
                            popupWindow.dismiss();
                        }
                        Log.d(TAG, "ACTION_UP: " + ((int) motionEvent.getRawY() - last_y));
                        break;
                }
                // Returning true consumes the event, so the popup's own children do not get these
                // touches.
                return true;
            }
        });
        return popupWindow;
    }






    /**
     * 不覆盖状态栏 ,满屏的显示的pop
     * @param context
     * @param pop_view
     * @return
     */
    public static PopupWindow createShowStateBarFullScreenPopWindow(Activity context, View pop_view) {
        //h:屏高
        int height= context.getResources().getDisplayMetrics().heightPixels;  //屏幕高度
        //透明度
        pop_view.setAlpha(1.0f);
        int scrollDistance = height / 3;
        // Starts at 0, so the status bar height is always looked up, and the popup is shown offset
        // by it.
        int statusBar_height=0;
        if(statusBar_height==0){
            statusBar_height=getStatusBarHeight(context);
        }
        PopupWindow popupWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        //去除 popuwindow 边框
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            //x, y是相对整个屏幕左上角的位置,而不是在父控件中的位置, 偏移状态栏高度
            popupWindow.showAtLocation(pop_view, Gravity.CENTER | Gravity.CENTER, 0, statusBar_height );

        }
        return popupWindow;
    }


    /**
     * Expects corners in the order top-left, top-right, bottom-right, bottom-left and returns true
     * only when the two diagonals cross, meaning the points form a convex quadrilateral in that
     * order.
     */
    public static boolean canRightCrop(Point[] mCropPoints){
        if (!checkPoints(mCropPoints)) {
            return false;
        }
        Point topLeft = mCropPoints[0];
        Point topRight = mCropPoints[1];
        Point bottomRight = mCropPoints[2];
        Point bottomLeft = mCropPoints[3];

        // Each product is negative only when the two points lie strictly on opposite sides of the
        // diagonal; a point on the line gives 0 and makes the check fail.
        if (pointSideLine(topLeft, bottomRight, bottomLeft) * pointSideLine(topLeft, bottomRight, topRight) < 0 &&
                pointSideLine(bottomLeft, topRight, topLeft) * pointSideLine(bottomLeft, topRight, bottomRight) < 0) {
            return true;
        }
        return false;
    }


    /**
     * True only for a non-null array of exactly four non-null points.
     */
    public static boolean checkPoints(Point[] points) {
        return (points != null) && (points.length == 4) && (points[0] != null)
                && (points[1] != null) && (points[2] != null) && (points[3] != null);
    }


    private static long pointSideLine(Point lineP1, Point lineP2, Point point) {
        return pointSideLine(lineP1, lineP2, point.x, point.y);
    }

    /**
     * Returns the 2D cross product whose sign tells the side of the line: for the line
     * (0,0)-(10,10), point (10,0) gives 100 and point (0,10) gives -100.
     */
    private static long pointSideLine(Point lineP1, Point lineP2, int x, int y) {
        long result = 0;
        long x1 = lineP1.x;
        long y1 = lineP1.y;
        long x2 = lineP2.x;
        long y2 = lineP2.y;
        // The coordinates are held as long, so the products are computed in long and cannot
        // overflow int for large pixel values.
        result = (x - x1) * (y2 - y1) - (y - y1) * (x2 - x1);
        return result;
    }
}
