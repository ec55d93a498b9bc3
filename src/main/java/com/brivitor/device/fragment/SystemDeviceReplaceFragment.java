/*
 * Lets the user pick property options for a replacement of the pad passed in the arguments, check
 * stock for that choice, and submit the replacement. initView reads the pad, creates the
 * presenter, disables submit and requests both the property list and the rule text. The property
 * callback fills the option list. Each selection, and the first change after a load, rebuilds
 * choosePadGradeWithPropertyMap and sends it as JSON for an inventory check. The check result
 * enables or disables the submit button, and submit sends the same JSON with the pad code.
 * Choosing exactly one new pad resets the first-load flag and reloads everything for that pad.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.DeviceReplacePresenterImpl;
import com.brivitor.device.view.DeviceReplaceView;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.OptionsPadPropertyLayout;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.OptionPadPropertyAdapterHelper;

public class SystemDeviceReplaceFragment extends BasePadFunctionFragment implements DeviceReplaceView {

    public static final String TAG = "SystemDeviceReplaceFragment";

    public static final String PAD_KEY = "pad_machine";

    private boolean isFirst = true;//第一次进入需要触发onPingCompile将所有规则更新一次

    private RecyclerView rvDeviceInfo;
    private TextView tvRuleContent;
    public ChoosePadEntity mSinglePad;
    private TextView applySubmit;
    /**
     * Holds the currently checked property key/value pairs. check clears and refills it, and the
     * same map is serialized for both the inventory check and the submit, so submit sends whatever
     * the last check collected.
     */
    private Map<String, String> choosePadGradeWithPropertyMap = new HashMap<>();

    private volatile OptionPadPropertyAdapterHelper optionPadPropertyAdapterHelper = new OptionPadPropertyAdapterHelper();
    public DeviceReplacePresenterImpl mDeviceReplacePresenterImpl;

    /**
     * Stores the pad as a Serializable under PAD_KEY; initView reads it back from the arguments,
     * so this fragment expects to be created through this factory.
     */
    public static SystemDeviceReplaceFragment newInstance(ChoosePadEntity mSinglePad) {
        //需要传过来
        SystemDeviceReplaceFragment reserveFragment = new SystemDeviceReplaceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAD_KEY, mSinglePad);
        reserveFragment.setArguments(bundle);
        return reserveFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_system_device_replace_layout;
    }

    @Override
    public void initView() {
        mSinglePad = (ChoosePadEntity) getArguments().getSerializable(PAD_KEY);
        rvDeviceInfo = (RecyclerView) findViewById(R.id.rv_device_info);
        tvRuleContent = (TextView) findViewById(R.id.tv_rule_content);
        applySubmit = (TextView) findViewById(R.id.tv_device_replace_submit);

        // Created only when absent, so a presenter assigned before initView is kept.
        if (mDeviceReplacePresenterImpl == null) {
            mDeviceReplacePresenterImpl = new DeviceReplacePresenterImpl(this);
        }
        applySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySubmit();
            }
        });
        // Submit starts disabled and is enabled only by checkPadPropertySuccess.
        nextSubmitStatus(false);
        getDeviceInfo();

    }

    private void applySubmit() {
        // No new inventory check is run here; the map reflects the last check call, e.g. an empty
        // map "{}" if no check has happened yet.
        String choosePadProperty = GsonUtil.gson().toJson(choosePadGradeWithPropertyMap);
        mDeviceReplacePresenterImpl.replaceDevice(getActivity(), mSinglePad.getPadCode(), choosePadProperty);
    }

    @Override
    public void loadDataMVP() {
        getDeviceInfo();
    }

    /**
     * Both requests use the current mSinglePad, so after onChoosePadBack swaps the pad the
     * property list and rule are fetched for the new one; an empty pad grade is sent as "2".
     */
    private void getDeviceInfo() {
        String padGrade = mSinglePad.getPadGrade();
        mDeviceReplacePresenterImpl.getPadProperty(getActivity(), mSinglePad.getPadClassifyId(), TextUtils.isEmpty(padGrade) ? "2" : padGrade, "free-trial");
        mDeviceReplacePresenterImpl.getReplaceRule(getActivity());

    }

    /**
     * 属性处理
     *
     * @param padResult
     */
    @Override
    public void getPadPropertySuccess(PadPropertyBean padResult) {
        LoggerDebug.i(TAG, "获取设备属性成功：" + padResult);
        if (padResult != null) {
            //过滤word
            optionPadPropertyAdapterHelper.filterResultInfo(padResult, isFirst, false, false);
            LoggerDebug.i(TAG, "重新设置设备属性设");
            // The listener reads the helper's data at the moment each callback fires, so every
            // check sees the latest option state.
            optionPadPropertyAdapterHelper.setup(getActivity(), rvDeviceInfo, padResult.getResultInfo(), new OptionsPadPropertyLayout.PropertyChangeListener() {
                @Override
                public void onOptionSelected(int groupId, PadPropertyBean.ResultInfoBean item, String str) {
                    check(optionPadPropertyAdapterHelper.getData());
                }

                @Override
                public void onChanged() {
                    LoggerDebug.i(TAG, "onPingCompile 开始检查库存");
                    //1：设备属性加载完成之后默认也会调用第一次，需要更新
                    if (isFirst()) {
                        // Clearing the flag before checking means later onChanged calls skip the
                        // check; after that only option selections trigger checks until
                        // onChoosePadBack sets the flag back to true.
                        setFirst(false);
                        check(optionPadPropertyAdapterHelper.getData());
                    }
                }
            });

        }
    }

    /**
     * Clears the shared map first so options unchecked since the last call don't linger, then
     * copies the helper's checked attributes in and sends them as JSON with PayType.BUY's type;
     * the answer arrives in checkPadPropertySuccess, checkPadPropertyRequestFail or
     * checkPadPropertyError.
     */
    public void check(List<PadPropertyBean.ResultInfoBean> propertys) {
        choosePadGradeWithPropertyMap.clear();
        Map<String, String> mapConfig = optionPadPropertyAdapterHelper.collectCheckedAttributes(propertys);
        for (Map.Entry<String, String> entry : mapConfig.entrySet()) {
            choosePadGradeWithPropertyMap.put(entry.getKey(), entry.getValue());
        }

        String choosePadProperty = GsonUtil.gson().toJson(choosePadGradeWithPropertyMap);
        mDeviceReplacePresenterImpl.checkPadInventory(getActivity(), true, choosePadProperty, mSinglePad.getPadClassifyId(), "", PayType.BUY.getType());

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void getPadPropertyFail(int code, String msg) {
        shortToast(msg);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onRuleSuccess(String rule) {
        RichText.from(rule).into(tvRuleContent);
    }

    @Override
    public void onRuleFail(int code, String msg) {

    }

    @Override
    public void checkPadPropertySuccess(int code, String msg) {
        // Only this success path enables submit; both failure callbacks below disable it again.
        nextSubmitStatus(true);
    }

    @Override
    public void checkPadPropertyRequestFail(int code, String msg) {
        toastShort(msg);
        nextSubmitStatus(false);
    }

    @Override
    @BuriedTrace(action = "error", category = "cloud_phone", label = "replace_success", scrren = "PhoneList")
    public void replaceDeviceSuccess(int code, String msg) {
        ToastHelper.toastShort(msg);
        // Result code 405 is handed to the launching activity before it finishes.
        getActivity().setResult(405);
        getActivity().finish();
    }

    @Override
    public void replaceDeviceFail(int code, String msg) {
        ToastHelper.toastShort(msg);
        // The failure is also uploaded as an event with the server code and message.
        BuiredLogUploadHelper.logEventFail("cloud_phone", "error", "replace_failed", "PhoneList", code, msg);

    }

    @Override
    public void checkPadPropertyError(int code, String msg) {
        toastShort(msg);
        nextSubmitStatus(false);
    }

    /**
     * True makes the button clickable with the normal background, false makes it unclickable with
     * the other background, so its look always matches whether a click does anything.
     */
    public void nextSubmitStatus(boolean flag) {
        LoggerDebug.i(TAG, "触发nextSubmitStatus:" + flag + "  " + toString());
        if (flag) {
            applySubmit.setClickable(true);
            applySubmit.setBackground(getResources().getDrawable(com.brivitor.mall.R.drawable.basecomp_submit_normal_state_bg));
        } else {
            applySubmit.setClickable(false);
            applySubmit.setBackground(getResources().getDrawable(com.brivitor.mall.R.drawable.basecomp_submit_unnormal_state_bg));
        }
    }


    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * 更新了选中了的的机型
     *
     * @param pads
     */
    @Override
    public void onChoosePadBack(List<ChoosePadEntity> pads) {
        super.onChoosePadBack(pads);
        // Only a list of exactly one pad is applied; null, empty or multi-pad lists keep the
        // current pad. Resetting isFirst lets the first onChanged after the reload run a check for
        // the new pad.
        if (pads != null && pads.size() == 1) {
            setFirst(true);//重置
            mSinglePad = pads.get(0);

            getDeviceInfo();

        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy so its callbacks stop reaching this
        // fragment.
        if (mDeviceReplacePresenterImpl != null) {
            mDeviceReplacePresenterImpl.detach();
        }
        super.onDestroy();
    }
}
