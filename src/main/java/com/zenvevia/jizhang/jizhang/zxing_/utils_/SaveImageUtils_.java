/*
 * Writes a Bitmap as a PNG to the root of external storage, names it by the current time in
 * milliseconds, and returns the written File. It returns null when the bitmap is null or when
 * opening, compressing or closing the stream throws.
 */
package com.zenvevia.jizhang.jizhang.zxing_.utils_;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImageUtils_ {

    private static String TAG="jyl_save_image";

    /**
     * 保存截屏图
     * @param bitmap
     * @return
     */
    public static File savebitmap(Bitmap bitmap) {

        if (bitmap==null){
            Log.d(TAG, "图片为空");
            return null;
        }

        long current_time = System.currentTimeMillis();
        String filename = current_time + ".png";
        // 首先保存图片
        File file = new File(Environment
                .getExternalStorageDirectory()+"/" + filename);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even if compress or flush throws; the
                // exception then goes to the outer catch.
                fos.close();
            }
            Log.d(TAG, "savebitmap:  写入成功！目录"+file.getPath());
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "写入失败:"+e.getMessage());
        }

        return null;
    }
}
