package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.PadPropertyBean;

/**
 * 功能：设备替换接口
 */
public interface DeviceReplaceView extends BaseView {
    /**
     * 获取云机属性失败
     *
     * @param resultCode 失败码
     * @param msg        失败信息
     */
    void getPadPropertyFail(int resultCode, String msg);

    /**
     * 获取云机属性成功
     *
     * @param data 云机属性数据
     */
    void getPadPropertySuccess(PadPropertyBean data);

    /**
     * 获取替换规则成功
     *
     * @param rule
     */
    void onRuleSuccess(String rule);

    /**
     * 获取替换规则失败
     *
     * @param resultCode
     * @param msg
     */
    void onRuleFail(int resultCode, String msg);

    /**
     * 检查云机库存失败的方法
     *
     * @param resultCode
     * @param msg
     */
    void checkPadPropertyError(int resultCode, String msg);

    /**
     * 请求失败的方法
     */
    void checkPadPropertyRequestFail(int resultCode, String msg);

    /**
     * 检查云机库存成功
     *
     * @param resultCode
     * @param msg
     */
    void checkPadPropertySuccess(int resultCode, String msg);


    /**
     * 设备替换成功
     *
     * @param resultCode
     * @param msg
     */
    void replaceDeviceSuccess(int resultCode, String msg);

    /**
     * 设备替换失败
     *
     * @param resultCode
     * @param msg
     */
    void replaceDeviceFail(int resultCode, String msg);
}
