/*
 * Reads a whole file into memory and returns its bytes as one array, copying 4096 bytes at a time.
 */
package com.zenvevia.jizhang.jizhang.utils_.baidu_Utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取(OCR上传图片用)
 */
public class FileUtil {

    /**
     * 读出文件的全部字节
     */
    public static byte[] readFileByBytes(String filePath) throws IOException {
        // A missing or unreadable path throws here; once the file is open, the finally block
        // closes it on both return and read failure.
        InputStream in = new FileInputStream(filePath);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Only len bytes are written, since the last chunk is usually shorter than the
                // buffer.
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
