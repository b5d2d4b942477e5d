/*
 * Callbacks for a camera session: opened with preview size and orientation, closed, failed, and
 * each preview frame as Y, U and V planes.
 */
package com.zenvevia.jizhang.jizhang.zxing_.camera_.camera2;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

public interface Camera2Listener {

    void onPreview(byte[] y, byte[] u, byte[] v, Size previewSize, int stride);

    void onCameraOpened(CameraDevice camera, String cameraId, Size previewSize, int displayOrientation, boolean isMirror);

    void onCameraClosed();

    void onCameraError(Exception e);

}
