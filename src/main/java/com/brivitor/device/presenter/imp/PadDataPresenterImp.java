/*
 * Fetches a page of pads, either across the whole account or within one group, and reports the
 * outcome to a caller-supplied Handler as a Message. Both getPads variants send every callback
 * into the static notify methods, which forward to the private success and failure handlers on the
 * same instance. Success parsing runs on a fresh worker thread, while failures are posted directly
 * and also run the traced failure hook. Receivers tell the two outcomes apart by the what codes
 * defined in PadPresenterImp, and tell pages apart by arg1.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.http.AppUpdateRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.presenter.PadDataPresenter;

import java.util.List;

import app.core.PadDataManager;

public class PadDataPresenterImp extends PadDataPresenter {
    public static final String TAG = "PadDataPresenterImp";

    @Override
    public void getPads(Context context, int pageNum, int pageSize, Handler handler, boolean isOpenLoading) {
        // isOpenLoading is passed through to AppUpdateRequestResult along with the context, and both
        // server errors and request failures end in the same failure path.
        DataManager.INSTANCE.getPads(pageNum, pageSize)
                .subscribe(new AppUpdateRequestResult(context, isOpenLoading) {
                    @Override
                    public void onSuccess(String s) {
                        notifyPadListSuccess(PadDataPresenterImp.this, s, pageNum, handler);

                    }

                    @Override
                    public void onError(int i, String s) {
                        notifyPadListFailure(PadDataPresenterImp.this, handler, s, pageNum);
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        notifyPadListFailure(PadDataPresenterImp.this, handler, s, pageNum);
                    }
                });


    }

    /**
     * Static entry used by the anonymous callbacks; it only forwards to the given instance's
     * private failure handler.
     */
    public static void notifyPadListFailure(PadDataPresenterImp object, Handler handler, String msg, int pageNum) {
        object.getPadListFailure(handler, msg, pageNum);
    }

    public static void notifyPadListSuccess(PadDataPresenterImp object, String s, int pageNum, Handler handler) {
        object.getPadListSuccess(s, pageNum, handler);
    }

    /**
     * Posts the error text as obj, GET_PAD_FAIL as what and the page number as arg1, skipping the
     * message when no Handler was given, then calls the traced hook in either case.
     */
    private void getPadListFailure(Handler handler, String msg, int pageNum) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.obj = msg;
            message.what = PadPresenterImp.GET_PAD_FAIL;
            message.arg1 = pageNum;
            handler.sendMessage(message);
        }
        gtePadFailBuired();
    }

    @BuriedTrace(scrren = "PadList", category = "app", label = "get_pad_list", action = "net_error")
    public void gtePadFailBuired() {
    }

    private void getPadListSuccess(String s, int pageNum, Handler handler) {
        // Parsing and conversion run off the calling thread; Handler.sendMessage may be called
        // from any thread, and the message is delivered on the Handler's own looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = JSON.parseObject(s).getJSONObject("resultInfo");
                // A response without a resultInfo object is reported as a failure with the fixed
                // text "error" for the same page, so it also triggers the traced hook.
                if (jsonObject == null) {
                    notifyPadListFailure(PadDataPresenterImp.this, handler, "error", pageNum);
                } else {
                    List padList = PadDataManager.getInstance().convertJsonPads(jsonObject);
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.obj = padList;
                        message.what = PadPresenterImp.GET_PAD_SUCCESS;
                        message.arg1 = pageNum;
                        handler.sendMessage(message);
                    }
                    // PadDataManager is updated only after the message has been sent, on this same
                    // worker thread, from the same jsonObject and converted list.
                    PadDataManager.getInstance().updateFromJson(jsonObject, padList);
                }
            }
        }).start();
    }

    @Override
    public void getPads(Context context, String groupId, int pageNum, int pageSize, Handler handler, boolean isOpenLoading) {
        // Follows the same reporting path as the ungrouped variant, but the request is scoped by
        // groupId, and both failure kinds are also logged with distinct prefixes.
        DataManager.INSTANCE.getPadGroups(pageNum, pageSize, groupId)
                .subscribe(new AppUpdateRequestResult(context, isOpenLoading) {
                    @Override
                    public void onSuccess(String s) {
                        notifyPadListSuccess(PadDataPresenterImp.this, s, pageNum, handler);
                    }

                    @Override
                    public void onError(int i, String s) {
                        LoggerDebug.i(TAG, "发送获取列表失败1：" + s);
                        notifyPadListFailure(PadDataPresenterImp.this, handler, s, pageNum);
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        LoggerDebug.i(TAG, "发送获取列表失败2：" + s);
                        notifyPadListFailure(PadDataPresenterImp.this, handler, s, pageNum);
                    }
                });
    }
}
