/*
 * Defines the Message what codes that PadDataPresenterImp posts for pad-list results, plus a
 * getPads that builds paging parameters and logs.
 */
package com.brivitor.device.presenter.imp;

import android.os.Handler;

import com.brivitor.device.presenter.PadPresenter;

import java.util.HashMap;
import java.util.Map;

import app.core.AppLogger;

public class PadPresenterImp extends PadPresenter {
    public final static int GET_PAD_SUCCESS = 0x11;
    public final static int GET_PAD_FAIL = 0x22;

    @Override
    public void getPads(int page,int pagePad,Handler handler) {
        Map map = new HashMap();
        map.put("pageNum", String.valueOf(page));
        // pageSize is added only when positive, so page 2 with pagePad 0 gives just pageNum "2".
        if (pagePad >0) {
            map.put("pageSize",String.valueOf(pagePad));
        }

        //打印一段日志
        AppLogger.error("回调了网络错误:我在请求设备列表");
    }

    @Override
    public void getPads(String groupId, int page, int pagePad, Handler handler) {
    }
}
