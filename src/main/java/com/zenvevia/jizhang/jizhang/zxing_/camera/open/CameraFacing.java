package com.zenvevia.jizhang.jizhang.zxing_.camera.open;

/**
 * Directions a camera may face.
 */
public enum CameraFacing {
    /**
     * Only these two directions are modelled; no other facing has a constant.
     */
    BACK, FRONT
}
