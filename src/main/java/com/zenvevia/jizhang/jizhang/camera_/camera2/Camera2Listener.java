package com.zenvevia.jizhang.jizhang.camera_.camera2;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

/**
 * desc   : Camera2相机回调接口，用于统一处理相机回调
 */
public interface Camera2Listener {

    /**
     * 打开相机时触发
     *
     * @param camera       相机对象{@link CameraDevice}
     * @param cameraId     相机ID
     * @param previewSize  预览尺寸
     * @param displayOrientation    相机预览方向
     * @param isMirror     是否镜像显示
     */
    void onCameraOpened(CameraDevice camera, String cameraId, Size previewSize, int displayOrientation, boolean isMirror);

    /**
     * 预览数据回调
     *
     * @param y Y分量数据
     * @param u U分量数据
     * @param v V分量数据
     * @param previewSize 预览尺寸
     * @param stride 行跨度
     */
    void onPreview(byte[] y, byte[] u, byte[] v,Size previewSize, int stride) ;

    /**
     * 相机关闭时触发
     */
    void onCameraClosed();

    /**
     * 出现异常时触发
     *
     * @param e 相机相关异常
     */
    void onCameraError(Exception e);

}
