package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.DeviceReplaceView;

/**
 * Contract for the device replacement screen. Every call reports its outcome through
 * DeviceReplaceView callbacks, not a return value. The callbacks arrive only while a view is
 * bound.
 */
public abstract class DeviceReplacePresenter extends BasePresenter<DeviceReplaceView> {
    /**
     * 获取云机属性
     *
     * @param padGoodsClassifyValue pad类型
     * @param payType               等级
     * @param orderSource           页面来源
     */
    public abstract void getPadProperty(Context context, String padGoodsClassifyValue, String payType, String orderSource);

    /**
     * 获取规则
     */
    public abstract void getReplaceRule(Context context);

    /**
     * 检查云机库存
     *
     * @param goodsOptionsTypeValueJson 云机属性
     * @param padGoodsClassifyValue     云机类型
     * @param activationCode            点卡
     * @param orderSource               订单业务类型
     */
    public abstract void checkPadInventory(Context context, boolean isLoading, String goodsOptionsTypeValueJson,
                                           String padGoodsClassifyValue, String activationCode, String orderSource);

    /**
     * 设备替换
     *
     * @param padCode                   设备序列号
     * @param goodsOptionsTypeValueJson 设备属性
     */
    public abstract void replaceDevice(Context context, String padCode, String goodsOptionsTypeValueJson);
}
