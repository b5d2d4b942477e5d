// Stand-in for PictureSelector's permission helper, written from this app's calls (the library is
// not served by any registry here).
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * True when every permission is already granted. Otherwise asks for the missing ones (the
     * answer comes to the activity's onRequestPermissionsResult with requestCode) and returns false.
     */
    public static boolean checkPermissionFirst(Activity activity, int requestCode, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        return false;
    }
}
