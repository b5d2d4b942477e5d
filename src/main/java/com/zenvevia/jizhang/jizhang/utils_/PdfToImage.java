/*
 * Renders each page of a PDF into a bitmap with Android's PdfRenderer, and can write a bitmap out
 * as a PNG file. pdfToBitmap opens the file descriptor, then the renderer, then each page, in
 * nested try/finally blocks, so each one is closed in reverse order even when rendering fails.
 * Failures are only logged, and the pages finished before the failure are returned.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * PDF(分享来的电子发票)每页转为图片
 */
public class PdfToImage {
    private String TAG = "jyl_PdfToImage";

    /**
     * 每页一张位图, 宽度等于屏幕宽度, 白底; 打不开时返回空列表
     */
    public ArrayList<Bitmap> pdfToBitmap(Context context, File pdfFile) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            // The renderer reads through this descriptor; it is closed last, after the renderer.
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            try {
                PdfRenderer renderer = new PdfRenderer(fileDescriptor);
                try {
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    // PdfRenderer allows only one open page at a time, so each page is closed in
                    // its finally before the next is opened.
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        PdfRenderer.Page page = renderer.openPage(i);
                        try {
                            int width = screenWidth;
                            // Height keeps the page's aspect ratio: a 595 x 842 page on a 1080 px
                            // screen gives 1080 * 842 / 595 = 1528 px after integer division.
                            int height = screenWidth * page.getHeight() / page.getWidth();
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            // PDF页面背景是透明的, 先铺白色
                            bitmap.eraseColor(Color.WHITE);
                            // A null clip and a null transform scale the whole page to fill the
                            // bitmap.
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            bitmaps.add(bitmap);
                        } finally {
                            page.close();
                        }
                    }
                } finally {
                    renderer.close();
                }
            } finally {
                fileDescriptor.close();
            }
        } catch (Exception e) {
            // Logged only; the caller then gets fewer bitmaps than there are pages, or none at
            // all.
            Log.d(TAG, "pdfToBitmap: " + e.getMessage());
        }
        return bitmaps;
    }

    /**
     * 位图存为PNG, 放在应用的图片目录, 返回该文件; 失败返回null
     */
    public File savePdfToGallery(Context context, Bitmap bitmap) {
        // App-specific pictures directory; it is null when external storage is unavailable, so
        // internal app files are used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Names built from the millisecond timestamp keep repeated saves apart.
        File file = new File(dir, "pdf_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            Log.d(TAG, "savePdfToGallery: " + e.getMessage());
            return null;
        }
    }
}
