/*
 * Wraps ContextCompat.checkSelfPermission and returns true only when the permission is already
 * granted; it never requests the permission.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 检查单个权限是否已授予
 */
public class PermissionCheck_ {

    public static boolean check_permission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
