/*
 * Checks a set of runtime permissions without requesting any, returning false at the first one not
 * granted; an empty array therefore returns true.
 */
package com.zenvevia.jizhang.jizhang.zxing_.utils_;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionUtils_ {

    /**
     * 所有权限都已授予时返回true
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
