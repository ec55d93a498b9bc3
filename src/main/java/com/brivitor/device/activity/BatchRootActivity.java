/*
 * Routed screen that only sets a fixed layout; every lifecycle and error hook is empty and
 * customLayout returns false, so it loads nothing and ignores failures.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.device.R;

@Route(path = "/pad_layer/root/list")
public class BatchRootActivity extends BaseMVPActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_batch_root;
    }

    @Override
    public boolean customLayout() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onRequestFail(int errCode, String errMsg) {

    }
}
