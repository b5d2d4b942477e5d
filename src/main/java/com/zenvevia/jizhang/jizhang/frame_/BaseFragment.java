/*
 * Tracks whether a fragment is both visible and has its view built, so that subclasses can run
 * their setup once and only when needed.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载基类: 子类在onViewCreated和setUserVisibleHint里(先调super)检查
 * currentVisibleState && isFirstInit, 满足时置isFirstInit = false并初始化, 只初始化一次。
 * currentVisibleState: 对用户可见且布局已创建。
 */
public class BaseFragment extends Fragment {
    protected boolean isFirstInit = true;
    protected boolean currentVisibleState = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hint may have been set to true before the view existed. Reading it again here covers
        // a page that was already current when its view was created.
        currentVisibleState = getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view is created, so a hint that arrives early leaves the
        // state false until onViewCreated reads it again.
        currentVisibleState = isVisibleToUser && getView() != null;
    }
}
