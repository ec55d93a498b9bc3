/*
 * Shows the activity_landing_page layout under its route. Every other hook from BaseMVPActivity is
 * left empty, so there is no data loading, view setup or error handling.
 */
package com.brivitor.mall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.mall.R;

@Route(path = "/mall_layer/tk_landing")
public class LandingPageActivity extends BaseMVPActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_landing_page;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    /**
     * Same layout and window settings as the other activities here: customLayout true, isFull
     * false.
     */
    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void loadDataforMvp() {
    }

    @Override
    public void onError(int requestCode, String error) {
    }

    @Override
    public void onRequestFail(int requestCode, String error) {
    }
}
