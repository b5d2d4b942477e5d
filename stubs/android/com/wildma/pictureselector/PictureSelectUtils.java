// Stand-in for PictureSelector's camera and album helper, written from this app's calls (the library
// is not served by any registry here). getByCamera and getByAlbum start the system intents;
// onActivityResult turns their answer into a JPEG file in the app's cache folder "pictures",
// cropped in code when asked, and returns its path.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectUtils {
    public static final int GET_BY_ALBUM = 0x5e01;
    public static final int GET_BY_CAMERA = 0x5e02;
    private static final String TAG = "PictureSelectUtils";
    /** Decoding samples the picture down until its longer side is at most this many pixels. */
    private static final int MAX_SIDE = 2048;
    /** Where the camera writes the photo; a MediaStore row made for it, null if none could be made. */
    private static Uri cameraUri;

    public static void getByAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, GET_BY_ALBUM);
    }

    /** Without a MediaStore row to write to, the camera app hands back only a small preview. */
    public static void getByCamera(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.d(TAG, "getByCamera: " + e.getMessage());
            cameraUri = null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, GET_BY_CAMERA);
    }

    /**
     * For the answers to getByAlbum and getByCamera: the path of a new JPEG file holding the
     * picture, or null for other request codes, a cancel or a picture that cannot be read. With
     * cut, the picture is cropped around its centre to aspectX:aspectY and then scaled down to fit
     * within outputX by outputY (a value of 0 leaves that step out).
     */
    public static String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                          boolean cut, int outputX, int outputY, int aspectX, int aspectY) {
        if (requestCode != GET_BY_ALBUM && requestCode != GET_BY_CAMERA) {
            return null;
        }
        Uri source = requestCode == GET_BY_ALBUM ? (data == null ? null : data.getData()) : cameraUri;
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == GET_BY_CAMERA && cameraUri != null) {
                activity.getContentResolver().delete(cameraUri, null, null);
            }
            return null;
        }
        try {
            File dir = new File(activity.getCacheDir(), "pictures");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("could not create " + dir);
            }
            File out = File.createTempFile("picture_", ".jpg", dir);
            if (source != null && !cut) {
                try (InputStream in = activity.getContentResolver().openInputStream(source);
                     OutputStream os = new FileOutputStream(out)) {
                    if (in == null) {
                        throw new IOException("could not open " + source);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
                return out.getAbsolutePath();
            }
            Bitmap bitmap = source != null ? decode(activity, source)
                    : data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (bitmap == null) {
                throw new IOException("no picture in the answer");
            }
            if (cut) {
                bitmap = crop(bitmap, outputX, outputY, aspectX, aspectY);
            }
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                    throw new IOException("could not encode the picture");
                }
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "onActivityResult: " + e.getMessage());
            return null;
        }
    }

    private static Bitmap decode(Activity activity, Uri source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static Bitmap crop(Bitmap bitmap, int outputX, int outputY, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = (int) ((long) height * aspectX / aspectY);
            } else {
                height = (int) ((long) width * aspectY / aspectX);
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
        }
        if (outputX > 0 && outputY > 0 && (width > outputX || height > outputY)) {
            float scale = Math.min((float) outputX / width, (float) outputY / height);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return bitmap;
    }
}
