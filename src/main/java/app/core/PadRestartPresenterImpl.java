/*
 * Asks the backend, beside the other restartTask requests of RestartTaskPresenterImpl, for one page
 * of the pads that may get a scheduled restart (a PadRestartBean: resultInfo lists the pads), and
 * reports it to the PadRestartView: onPadListLoaded, onPadListFailed when the server refuses,
 * onPadListError when no answer came; endLoad after each.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class PadRestartPresenterImpl implements PadRestartPresenter {
    public PadRestartView view;

    public PadRestartPresenterImpl(PadRestartView view) {
        this.view = view;
    }

    @Override
    public void getPadList(int page) {
        if (view != null) {
            view.startLoad();
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        PostRequest postRequest = RxHttpUtils
                .post("restartTask/findRfRestartPad.json")
                .baseUrl(ApiConfig.BASE_URL);
        postRequest
                .addParams(ApiConfig.buildParams(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (view != null) {
                            view.onPadListLoaded(data);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (view != null) {
                            view.onPadListFailed(data);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onPadListError(errCode, errMsg);
                            view.endLoad();
                        }
                    }
                });
    }

    @Override
    public void queryPadList(int page) {
        getPadList(page);
    }

    @Override
    public void destroy() {
        view = null;
    }
}
