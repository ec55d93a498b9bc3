package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.databaseapi.pad.entity.PreSalePadInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 在售机型接口响应回调
 *
 */
public interface PreSalePadsView extends BaseView {
    /**
     * 在售列表成功接口
     *
     * @param datas
     */
    void onGetPreSalePads(@NotNull List<PreSalePadInfo> datas);

    /**
     * 在售列表错误
     * @param code
     * @param msg
     */
    void onGetPreSalePadsFail(int code,@Nullable String msg);
}
