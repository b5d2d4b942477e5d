package com.zenvevia.jizhang.jizhang.zxing_;

/**
 * Encapsulates the source of the intent that was used (if any) to initiate a scan.
 */
public enum  IntentSource {

    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    /**
     * NONE means the scan was not started from any intent.
     */
    NONE
}
