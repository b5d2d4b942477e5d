package com.zenvevia.jizhang.jizhang.zxing_.utils_;

import java.io.File;

/**
 * Receives a result file. LuBanUtils calls it with the compressed file, or with the original
 * file when compression fails.
 */
public interface File_Listenr {
    void getFile(File file);
}
