/*
 * Callback contract whose one method asks an implementer to refresh its paper view.
 */
package com.zenvevia.jizhang.jizhang.utils_;

public interface MainPaperViewRefreshListenr {
    //集中的view刷新接口
    void refreshPaperView();
}
