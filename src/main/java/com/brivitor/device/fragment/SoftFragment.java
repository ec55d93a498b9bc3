/*
 * Supplies a fragment that inflates device_fragment_soft and implements every base MVP callback as
 * a no-op, so it loads no data and reacts to no request events.
 */
package com.brivitor.device.fragment;

import com.android.basecomp.activity.BaseMVPFragment;
import com.brivitor.device.R;

public class SoftFragment extends BaseMVPFragment {


    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_soft;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadDataMVP() {

    }
}
