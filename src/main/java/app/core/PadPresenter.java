/*
 * Loads one page of the user's pads for a picker screen (device renewal, redeem), ordered by
 * taskType. The pads go to the screen's Handler as what 17 (PadPresenterImp.GET_PAD_SUCCESS, obj:
 * the PadEntity list) and to its PadIIView; a failure as what 34 (GET_PAD_FAIL, obj: the message).
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpStringRequestResult;
import com.brivitor.device.presenter.imp.PadPresenterImp;
import com.brivitor.global.view.PadIIView;

import java.util.ArrayList;
import java.util.List;

public class PadPresenter {
    private final PadIIView view;

    public PadPresenter(PadIIView view) {
        this.view = view;
    }

    public void getPadList(int pageNum, int pageSize, String taskType, Handler handler) {
        DataManager.INSTANCE.getPadList(pageNum, pageSize, taskType, null)
                .subscribeWith(new HttpStringRequestResult(false) {
                    @Override
                    public void onSuccess(HttpStringBean result) {
                        JSONObject resultInfo = JSON.parseObject(result.getResultInfo());
                        List pads = resultInfo == null ? new ArrayList<>() : PadDataManager.getInstance().convertJsonPads(resultInfo);
                        send(handler, PadPresenterImp.GET_PAD_SUCCESS, pads);
                        if (view != null) {
                            view.getPadsSuccess(resultInfo, pads, new ArrayList<>());
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        fail(handler, code, msg);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        fail(handler, code, errorMsg);
                    }
                });
    }

    private void fail(Handler handler, int code, String msg) {
        send(handler, PadPresenterImp.GET_PAD_FAIL, msg);
        if (view != null) {
            view.getPadFail(code, msg);
        }
    }

    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, obj);
            handler.sendMessage(message);
        }
    }
}
