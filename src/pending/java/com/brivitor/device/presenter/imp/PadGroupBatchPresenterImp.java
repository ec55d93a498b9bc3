/*
 * Loads the pads of one group and hands the result back through an Android Handler rather than a
 * view. The raw response string is parsed on a new background thread, and the parsed list or an
 * error is posted to the caller's handler with what set to GET_PAD_SUCCESS or GET_PAD_FAIL, so the
 * handler's own thread receives the outcome. Callers must supply a non-null handler and dispatch
 * on what, reading obj as a pad list on success and as a String on failure.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.PadGroupBatchPresenter;
import com.brivitor.device.view.PadDataView;
import com.brivitor.deviceapi.bean.DeviceBean;
import com.brivitor.deviceapi.data.DeviceDataManager;
import com.brivitor.deviceapi.http.PadRequestResult;

import java.util.List;

public class PadGroupBatchPresenterImp extends PadGroupBatchPresenter {
    private static final String TAG = "PadGroupPresenterImp";

    public static final int GET_PAD_SUCCESS =17;
    public static final int GET_PAD_FAIL =34;

    private PadDataView mView;

    /**
     * groupId selects the group to fetch; context and needCheckLoading are passed straight through
     * to PadRequestResult.
     */
    @Override
    public void getGroups(final Context context, String groupId, final boolean needCheckLoading, final Handler
            handler) {
        DataManager.INSTANCE.getGroups(groupId).subscribe(new PadRequestResult(context, needCheckLoading) {
            @Override
            public void onSuccess(final String resultBean) {
                // JSON parsing and DeviceDataManager.devicePares run off the calling thread; the
                // result is handed over only through the handler message.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = JSONObject.parseObject(resultBean);
                        final List<DeviceBean.PadListBean> beans = DeviceDataManager
                                .devicePares(jsonObject.getJSONObject("resultInfo"));
                        // A null parse result becomes a failure message whose obj is the string
                        // "error"; any non-null list, even an empty one, counts as success.
                        if (beans == null) {
                            Message message = handler.obtainMessage();
                            message.obj = "error";
                            message.what = GET_PAD_FAIL;
                            handler.sendMessage(message);
                        } else if (beans != null) {
                            Message message = handler.obtainMessage();
                            message.obj = beans;
                            message.what = GET_PAD_SUCCESS;
                            handler.sendMessage(message);
                        } else {
                            Message message = handler.obtainMessage();
                            message.obj = "error";
                            message.what = GET_PAD_FAIL;
                            handler.sendMessage(message);
                        }

                    }
                }).start();
            }

            @Override
            protected void onError(int errorCode, String msg) {
                Message message = handler.obtainMessage();
                message.obj = msg;
                message.what = GET_PAD_FAIL;
                handler.sendMessage(message);
            }

            @Override
            public void requestFail(int errorCode,String msg) {
                Message message = handler.obtainMessage();
                message.obj = msg;
                message.what = GET_PAD_FAIL;
                handler.sendMessage(message);
            }
        });
    }
}
