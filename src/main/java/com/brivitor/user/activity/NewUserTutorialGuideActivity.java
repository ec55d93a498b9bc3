/*
 * The new user's tutorial guide (PayGuidFragment's video guide link): shows the tutorials of the
 * discover tab, DiscoverTutorialFragment, on a page of its own.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.info.fragment.DiscoverTutorialFragment;
import com.brivitor.user.R;

@Route(path = "/user_layer/tutorial_guide")
public class NewUserTutorialGuideActivity extends BaseMVPActivity {

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_tutorial_guide;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.user_tutorial_container, new DiscoverTutorialFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onRequestFail(int requestCode, String error) {

    }

    @Override
    public void onError(int requestCode, String error) {

    }
}
