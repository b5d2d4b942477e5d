package com.zenvevia.jizhang.jizhang.utils_;

/**
 * 上传文件进度
 */
public class ProgressUploadFile {

    /**
     * 每写出一段数据回调一次
     * totalBytes: 文件总字节数; remainingBytes: 尚未写出的字节数; done: 已全部写出
     */
    public interface ProgressListener {
        void onProgress(long totalBytes, long remainingBytes, boolean done);
    }
}
