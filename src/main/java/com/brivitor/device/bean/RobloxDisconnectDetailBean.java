/*
 * Wraps a nullable list of RobloxDisconnectDetail records in a BaseRequestBean typed on itself.
 * The list is null until setDetailList is called, so callers must check for null before iterating.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseRequestBean;
import com.brivitor.databaseapi.pad.entity.RobloxDisconnectDetail;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RobloxDisconnectDetailBean extends BaseRequestBean<RobloxDisconnectDetailBean> {

    @Nullable
    private List<RobloxDisconnectDetail> detailList;

    @Nullable
    public final List<RobloxDisconnectDetail> getDetailList() {
        return this.detailList;
    }

    public final void setDetailList(@Nullable List<RobloxDisconnectDetail> detailList) {
        this.detailList = detailList;
    }
}
