/*
 * Activity routed at /basecomp_layer/transparent_theme_page. It only supplies its layout and
 * reports false for both isFull and customLayout. Its data, view and error callbacks are all left
 * empty, so it shows the layout and does nothing else.
 */
package com.android.basecomp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.R;

@Route(path = "/basecomp_layer/transparent_theme_page")
public class TransparentActivity extends BasePageArgMVPActivity {
    @Override
    public boolean isFull() {
        return false;
    }
    
    @Override
    public boolean customLayout() {
        return false;
    }
    
    @Override
    public int getContentLayoutId() {
        return R.layout.basecomp_activity_transparent;
    }
    
    @Override
    public void initData() {
    
    }
    
    @Override
    public void initView() {
        
    }
    
    @Override
    public void onRequestFail(int requestCode, String errMsg) {
    
    }
    
    @Override
    public void onError(int requestCode, String msg) {
    
    }
}
