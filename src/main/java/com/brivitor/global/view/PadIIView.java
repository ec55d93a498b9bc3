/*
 * View of a screen that lets the user pick one of their pads (device renewal, redeem): told the
 * pads that the list request returned, or that it failed.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.mvp.BaseView;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

public interface PadIIView extends BaseView {

    void getPadsSuccess(JSONObject initData, List<PadEntity> padList, List<PadEntity> grantPadList);

    void getPadFail(int code, String message);
}
