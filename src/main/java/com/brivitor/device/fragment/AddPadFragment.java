/*
 * Shows the add-device screen. initView binds the RecyclerView to a SoftHelper, starts a
 * ClockHelper on a clock TextView and wires the add button. loadDataMVP fills that list from the
 * SoftItemSelection singleton's selected items and logs a view event. A click on the add button
 * starts the purchase flow when the user cache reports a login. Otherwise it routes to the
 * third-party login page and, once that page arrives, trims the activity stack. The request,
 * error, loading and end callbacks do nothing here.
 */
package com.brivitor.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.cache.user.UserCacheManager;
import app.core.ActivityStackManager;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.basepay.bean.PayPropertyBean;
import app.core.NotifyType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.device.R;

import app.core.ClockHelper;
import app.core.PayJumpManager;
import app.core.SoftHelper;
import app.core.SoftItemSelection;

public class AddPadFragment extends BaseMVPFragment implements View.OnClickListener {
    private TextView addPadTv;
    private RecyclerView recyclerView;
    private TextView clockTv;

    private SoftHelper addPadChooseAdapterHelper = new SoftHelper();
    private ClockHelper clockHelper = new ClockHelper();

    public static AddPadFragment newInstance() {
        return new AddPadFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_add_pad;
    }

    @Override
    public void initView() {
        // Views are looked up before the helpers use them, so setup and startClock receive views
        // that are already resolved.
        recyclerView = (RecyclerView) findViewById(R.id.soft_rv);
        addPadTv = (TextView) findViewById(R.id.add_pad_tv);
        setClickListener(addPadTv, this);
        addPadChooseAdapterHelper.setup(getActivity(), recyclerView, null, true);
        // The clock view id comes from the user module's R class, so the layout must contain a
        // view with that id, or startClock receives null.
        clockTv = (TextView) findViewById(com.brivitor.user.R.id.clock_tv);
        clockHelper.startClock(clockTv);
    }

    @Override
    public void loadDataMVP() {
        // The list shows whatever SoftItemSelection holds when data loads, through the helper
        // prepared in initView; later changes to the selection are not pulled in by this method.
        addPadChooseAdapterHelper.setData(SoftItemSelection.getInstance().getSelectedItems());
        //添加了云机的埋点
        onShowBuired();
    }

    @Override
    public void onRequestFail(int requestCode, String msg) {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onLoading() {

    }

    public void onShowBuired() {
        BuiredLogUploadHelper.logEvent("phone_list", "view", "start", "PhoneList");
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled, although the fragment is the listener for any view
        // passed to setClickListener.
        if (v.getId() == R.id.add_pad_tv) {
            //判断登录没
            if (UserCacheManager.getInstance().isLogin()) {
                // A logged-in user goes straight to the purchase flow; there is no second login
                // check inside onAddAction.
                onAddAction();
            } else {
                //跳转登录
                ARouter.getInstance().build("/user_layer/third_logins")
                        .withBoolean("pw_check", false)
                        .withBoolean("", false).navigation(getActivity(), new NavCallback() {

                    @Override
                    public void onArrival(Postcard postcard) {
                        // Runs in ARouter's arrival callback, so the stack is trimmed with
                        // LoginThirdActivity as the named argument only after the login route has
                        // opened.
                        ActivityStackManager.getInstance().finishAllActivitiesUnName("LoginThirdActivity");
                    }
                });
            }
        }
    }

    /**
     * 添加新云机的动作
     */
    public void onAddAction() {
        // Opens the payment flow as a purchase with the normal notify type; the four empty strings
        // and 0L are passed unchanged to PayPropertyBean.
        PayJumpManager.startPay(getActivity(), new PayPropertyBean(false,
                NotifyType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", "", "", "", 0L));
    }

}
