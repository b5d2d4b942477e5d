/*
 * Turns a shared Uri into a readable file path. getPath returns file Uris as they are and gives
 * null for any other scheme except content. For content it tries the provider's _data column
 * through queryColumn. Failing that, copyToCache streams the content into the app's cache dir
 * under the provider's display name.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 其他应用分享来的文件Uri转为本地文件路径
 */
public class JxdUtils {
    private static String TAG = "jyl_JxdUtils";

    /**
     * file: 直接取路径;
     * content: 先查_data列, 查不到(如FileProvider分享)就把内容复制到缓存目录, 返回副本路径;
     * 失败返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // The _data path is used only if it is set and this app can read it; otherwise the content
        // is copied.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            // No row, no such column or a query exception all lead to null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "queryColumn " + column + ": " + e.getMessage());
        } finally {
            // Closed in finally so the cursor is released on every path, including the early
            // return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            // Without a display name or a last path segment, the copy is named from the current
            // time with a .pdf extension.
            name = "share_" + System.currentTimeMillis() + ".pdf";
        }
        // getName keeps only the last part of the name, so a name with slashes still lands
        // directly in the cache dir; a copy with the same name replaces the earlier one.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The nested finally blocks close the output, then the input, even if reading or
            // writing throws; the exception then reaches the catch and null is returned.
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.d(TAG, "copyToCache: " + e.getMessage());
            return null;
        }
    }
}
