package com.zenvevia.jizhang.jizhang.zxing_.utils_;

import java.io.File;

/**
 * Receives a result file. LuBanUtils calls it only when compression succeeds.
 */
public interface File_Listenr {
    void getFile(File file);
}
