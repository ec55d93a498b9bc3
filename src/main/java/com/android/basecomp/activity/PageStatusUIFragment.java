/*
 * Shows a MultipleStateLayout at route /basecomp_layer/page_status_ui. initView builds the
 * layout's Builder, with the empty image and a refresh click handler, and attaches it. The first
 * data load switches the page straight to the empty state. Each status method forwards to the
 * layout and checks it for null first, so calls made before initView are silently ignored.
 */
package com.android.basecomp.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.R;
import com.android.baselibrary.state.MultipleStateLayout;

@Route(path = "/basecomp_layer/page_status_ui")
public class PageStatusUIFragment extends BaseStatusFragment {
    private MultipleStateLayout multipleStateLayout;
    private MultipleStateLayout.Builder mMultiStatusBuilder;
    
    @Override
    public int getLayoutID() {
        return R.layout.basecomp_fragment_discover_content;
    }
    
    @Override
    public void initView() {
        setStatus();
    }
    
    /**
     * No request is made, so this always ends in the empty state.
     */
    @Override
    public void loadDataMVP() {
        showEmpty();
    }
    
    
    /**
     * Must run after the content view is inflated, because it looks up R.id.layout_status. The
     * cast throws if that view is not a MultipleStateLayout.
     */
    public void setStatus() {
        multipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMultiStatusBuilder = new MultipleStateLayout.Builder(getContext());
        mMultiStatusBuilder.setImageResource(R.id.empty_image, R.drawable.order_history_empty).setOnClickListener(R.id
                .layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFastClick();
            }
        });
        
        // The builder is attached only after the image and the click listener are configured on
        // it.
        multipleStateLayout.setBuilder(mMultiStatusBuilder);
    }
    
    @Override
    public void showEmpty() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showEmpty();
        }
    }
    
    /**
     * 开始请求
     */
    @Override
    public void shownLoading() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showLoading();
        }
    }
    
    @Override
    public void showSuccess() {
        // Skips showContent when the layout already shows content, so repeated success calls do
        // nothing.
        if (multipleStateLayout != null && !multipleStateLayout.isContentState()) {
            multipleStateLayout.showContent();
        }
    }
    
    /**
     * 网络错误
     */
    @Override
    public void showNetworkError() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showNetworkError();
        }
    }
    
    @Override
    public void onEnd() {
    }
    
    @Override
    public void onError(int requestCode, String msg) {
    }
    
    @Override
    public void onLoading() {
    }
    
    @Override
    public void onRequestFail(int requestCode, String errMsg) {
    }
}
