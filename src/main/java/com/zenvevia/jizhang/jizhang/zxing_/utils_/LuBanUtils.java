/*
 * Compresses an image file in the background with the Luban library and hands a File to the given
 * File_Listenr when the work ends. Files whose path is empty or ends in .gif are left out by the
 * filter, and Luban skips files below the 1000 KB threshold. On success the listener gets the
 * compressed file. On error it gets the original file passed in, so each launch that reaches
 * onSuccess or onError ends in one listener call.
 */
package com.zenvevia.jizhang.jizhang.zxing_.utils_;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LuBanUtils {

    private static String TAG="jyl_LuBanUtils";

    /**
     * 压缩图片, 成功后通过 fileListenr 返回压缩过的文件
     * @param: file 需要压缩的文件
     * @param: fileListenr
     */
    public static void startLuBanCompress(Context context, File file, File_Listenr fileListenr) {
        WeakReference<Context> wef_context = new WeakReference<Context>(context);
        Luban.with(wef_context.get())
                .load(file)
                //文件小于1000kb忽略压缩
                .ignoreBy(1000)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // A case-insensitive check, so .GIF files are also left uncompressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.d(TAG, "onStart: ");
                    }
                    @Override
                    public void onSuccess(File file) {
                        // 得到压缩图
                        Log.d(TAG, "onSuccess: ");
                        //返回压缩过的;
                        fileListenr.getFile(file);
                    }
                    // Errors are logged and the original, uncompressed file is passed back to
                    // fileListenr, so the caller always gets a callback.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.d(TAG, "onError: ", e);
                        // This file is the outer method's parameter, not a compressed result.
                        fileListenr.getFile(file);
                    }
                }).launch();
    }
}
