/*
 * Every status hook is a no-op here, so callers can invoke them on any subclass; only overriding
 * subclasses change what the user sees.
 */
package com.android.basecomp.activity;

import app.core.FragmentStatusListener;

/**
 * 页面集成 MultipleStateLayout 时候需要重写此 fragment 的状态方法
 */
public abstract class BaseStatusFragment extends BaseMVPFragment {
    /**
     * Nothing in this class reads or writes this field.
     */
    private FragmentStatusListener listener;
    
    public void addOnFragmentStatusListener(FragmentStatusListener listener) {
    }
    
    /**
     * 显示无数据
     */
    public void showEmpty() {
    
    }
    
    /**
     * 开始请求
     */
    public void shownLoading() {
    
    }
    
    /**
     * 请求成功
     */
    public void showSuccess() {
    
    }
    
    /**
     * 网络错误
     */
    public void showNetworkError() {
    
    }
    
}
