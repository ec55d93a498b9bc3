/*
 * Renewal screen where the user picks one of their pads from a dropdown and continues to payment.
 * loadDataforMvp clears padList, shows a waiting dialog and skeleton, and asks PadPresenter for
 * pads through the activity's handler. handleMessage filters the result for message 17 and selects
 * the first pad, or clears the list for message 34. onPadClick fills the name, icon and expiry
 * views and enables the next button. The next button builds a PayPropertyBean, including couponId
 * from the launching intent, and starts payment. onActivityResult then passes certain result codes
 * back to the caller and closes.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.baselibrary.ui.BaseActivity;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.global.R;
import com.brivitor.global.view.PadIIView;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.AnchoredPopupWindow;
import app.core.AppLogger;
import app.core.CashierPreWarmHelper;
import app.core.ColorResourceHelper;
import app.core.NotifyType;
import app.core.OrderBizType;
import app.core.PadAdapter;
import app.core.PadPresenter;
import app.core.PadTimeFormatter;
import app.core.PayInfoBuilder;
import app.core.PayJumpManager;
import app.core.StatusBarUtils;
import app.core.WaitingDialogHelper;

import com.android.baselibrary.utils.StringUtil;

/**
 * 设备续费界面
 */
@Route(path = "/app_layer/renewal")
public class DeviceRenewalActivity extends BasePageArgMVPActivity implements AnchoredPopupWindow.Listener, PopupWindow.OnDismissListener, PadAdapter.OnPadClickListener, PadIIView, View.OnClickListener {

    public TextView selectedDeviceTv;
    public TextView expireTv;
    public TextView nextButton;
    /**
     * Final, and only cleared and refilled in place, so the reference handed to the popup's
     * PadAdapter stays the same list object across reloads.
     */
    public final List<PadEntity> padList = new ArrayList<>();
    public PadEntity selectedPad;
    public ImageView padIconView;
    public PadPresenter padPresenter;
    public ViewGroup selectLayout;
    public String couponId;
    /**
     * Passed to PadPresenter.getPadList. handleMessage below processes what codes 17 and 34.
     */
    public final Handler handler = new BaseActivity.ActivityHandler(this);
    /**
     * Created lazily on the first dropdown and reused afterwards.
     */
    public AnchoredPopupWindow padPopup;


    @Override
    public void onDismiss() {

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onPadClick(int position) {
        // The popup is closed before the views are updated, including when the first pad is picked
        // automatically and no popup exists yet.
        if (padPopup != null) {
            padPopup.dismiss();
        }
        if (position < padList.size()) {
            selectedPad = padList.get(position);
            String name = selectedPad.getPadName();
            String code = selectedPad.getPadCode();
            // Shows the pad name, or its code when the name is empty.
            if (!StringUtil.isEmpty(name)) {
                selectedDeviceTv.setText(name);
            } else {
                selectedDeviceTv.setText(code);
            }
            String padGrade = selectedPad.getPadGrade();
            String padClassify = selectedPad.getPadClassify();
            // The icon starts hidden in initView and becomes visible on the first selection.
            padIconView.setVisibility(View.VISIBLE);
            PadTimeFormatter.loadImage(padIconView, padGrade, padClassify);
            // All grade and classify branches set the same icon_down drawable on the right of the
            // expiry text.
            if ("2".equals(padGrade)) {
                expireTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorResourceHelper.getDrawable(this, R.drawable.icon_down), null);
            } else {
                if ("1".equals(padClassify)) {
                    expireTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorResourceHelper.getDrawable(this, R.drawable.icon_down), null);

                } else if ("5".equals(padClassify)) {
                    expireTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorResourceHelper.getDrawable(this, R.drawable.icon_down), null);

                } else {
                    expireTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorResourceHelper.getDrawable(this, R.drawable.icon_down), null);
                }
            }
            // Reverses the disabled state set in initView once any pad is selected.
            nextButton.setBackground(ColorResourceHelper.getDrawable(this, R.drawable.bg_btn_normal_state));
            nextButton.setClickable(true);
            //显示时间
            PadTimeFormatter.bindExpireText(expireTv, selectedPad);
        }
    }

    /**
     * 返回键
     */
    public final void onBackClicked(View view) {
        if (!isFastClick())
            finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_device_renewal;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initView() {
        selectedDeviceTv = findViewById(R.id.selected_tv_device);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        ViewGroup container = findViewById(R.id.layout_content);
        // Inflates the title bar into layout_content, with the renew title and onBackClicked on
        // the back area.
        new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, container)
                .setText(R.id.tv_title, getResources().getString(R.string.renew_cloud_phone))
                .setClickListener(R.id.rl_back, this::onBackClicked)
                .build();
        nextButton = findViewById(R.id.tv_next);
        // The next button starts with the disabled background and is made unclickable below, until
        // a pad is selected.
        nextButton.setBackground(ColorResourceHelper.getDrawable(this, R.drawable.bg_btn_unnormal_state));
        padIconView = findViewById(R.id.pad_icon_imv);
        padIconView.setVisibility(View.GONE);
        selectLayout = findViewById(R.id.pad_select_layout);
        setClickListener(selectLayout, this);
        setClickListener(nextButton, this);
        nextButton.setClickable(false);
        expireTv = findViewById(R.id.pad_expire_tv);
    }

    @Override
    public void initData() {
        CashierPreWarmHelper.warmUp();

    }

    @Override
    public void loadDataforMvp() {
        super.loadDataforMvp();
        // Clearing before the request keeps stale pads out of the dropdown while loading.
        // handleMessage clears again before filling.
        padList.clear();
        WaitingDialogHelper.showWaiting(this, false);
        // One presenter is kept and reused across reloads.
        if (padPresenter == null) {
            padPresenter = new PadPresenter(this);
        }
        padPresenter.getPadList(1, 0, "expire_time_order", handler);
        showLoadingBySkeleton(selectLayout, R.layout.activity_device_renewal_skeleton, false);

    }

    public void showPadPopup() {
        // The popup and its adapter are built only on the first open. The height chosen then is
        // kept: 6 pads at first open give the fixed height, and that stays even if a later reload
        // leaves 2.
        if (padPopup == null) {
            View padPopupView = LayoutInflater.from(this).inflate(R.layout.pad_rv, null);
            RecyclerView padRecyclerView = padPopupView.findViewById(R.id.pad_rv);
            PadAdapter adapter = new PadAdapter(this, padList, this, 1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            padRecyclerView.setLayoutManager(layoutManager);
            padRecyclerView.setAdapter(adapter);
            if (padPopup == null) {
                if (padList.size() > 5) {
                    // More than 5 pads get a fixed height of 740 so the list scrolls. Smaller
                    // lists wrap their content.
                    padPopup = new AnchoredPopupWindow(padPopupView, selectLayout.getWidth(), 740);
                } else {
                    padPopup = new AnchoredPopupWindow(padPopupView, selectLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            padPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            padPopup.setListener(this);
            // Focusable plus outside-touchable makes a tap outside the popup dismiss it.
            padPopup.setFocusable(true);
            padPopup.setOutsideTouchable(true);
            padPopup.setOnDismissListener(this);
        }
        padPopup.showAsDropDown(selectLayout, 0, 20);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 17:
                loadingBySkeletonHide(selectLayout);
                WaitingDialogHelper.dismissAll();
                // Unchecked cast of the presenter's result. A null list is treated as empty.
                List<PadEntity> list = (List<PadEntity>) msg.obj;
                if (list == null) {
                    list = new ArrayList<>();
                }
                padList.clear();
                for (int i = 0; i < list.size(); i++) {
                    PadEntity pad = list.get(i);
                    boolean isArrears = "3".equals(pad.getPadGrantStatus());
                    // Keeps a pad with a non-empty code whose grant status is not "2", and always
                    // keeps status "3". Examples: code "A1" with status null is kept, code "A1"
                    // with "2" is dropped, and empty code with "3" is kept.
                    if ((!StringUtil.isEmpty(pad.getPadCode()) && !"2".equals(pad.getPadGrantStatus())) || isArrears) {
                        padList.add(pad);
                    }
                }
                AppLogger.info("DeviceRenewalActivity", "添加完成之后的数据：" + padList.toString());
                if (!padList.isEmpty()) {
                    // Selecting the first pad enables the next button. With no pads, the button
                    // keeps whatever state it had before.
                    onPadClick(0);
                }
                break;
            case 34:
                loadingBySkeletonHide(selectLayout);
                WaitingDialogHelper.dismissAll();
                // Only the list is cleared. selectedPad and the labels keep their previous values.
                padList.clear();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pad_select_layout:
                // With no pads, a toast is shown instead of an empty dropdown.
                if (padList.size() == 0) {
                    shortToast(getResources().getString(R.string.have_not_device));
                    return;
                }
                showPadPopup();
                break;
            case R.id.tv_next:
                // Does nothing until a pad has been selected.
                if (selectedPad == null) {
                    return;
                }
                // Long.parseLong throws if the pad's remaining time is null or not a whole number,
                // and nothing here catches it.
                PayPropertyBean propertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(),
                        OrderBizType.RENEW.getType(), selectedPad.getPadCode(), selectedPad.getPadClassify(), selectedPad.getPadGrade(), selectedPad.getPadName(),
                        Long.parseLong(selectedPad.getLeftTimeInMilliSecond()));
                // couponId comes from the launching intent through the autowired injector and may
                // be null.
                propertyBean.setCouponId(couponId);
                PayJumpManager.startPay(this, PayInfoBuilder.build(selectedPad, propertyBean));
                break;
            default:
                break;
        }
    }

    @Override
    public void getPadsSuccess(JSONObject initData, List<PadEntity> padList, List<PadEntity> grantPadList) {

    }

    @Override
    public void getPadFail(int code, String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 18888 or 405 is passed to the caller as 405, and 1000001 is passed through
        // as is. Either way the screen closes. Any other code leaves the screen open.
        if (resultCode == 18888 || resultCode == 405) {
            setResult(405);
            finish();
        } else if (resultCode == 1000001) {
            setResult(1000001);
            finish();
        }
    }


    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onLoading() {

    }


    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String message) {

    }
}
