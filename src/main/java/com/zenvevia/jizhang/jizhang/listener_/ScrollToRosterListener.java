/*
 * Callback with a single argument-less scroll method.
 */
package com.zenvevia.jizhang.jizhang.listener_;

public interface ScrollToRosterListener {
    void scroll();
}
