/*
 * Sends a pad's identity and grant status to a server and reports the outcome to a
 * JsonResultCallback. submitPadInfo starts the loading indicator, builds a parameter map from
 * PadEntity getters, signs it with the RequestSigner and posts it. Each of the three callback
 * outcomes ends loading and then passes the result to a different view method.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.HashMap;

public class PadGrantPresenter {
    /**
     * May be null. Every call on it is guarded, so a presenter without a view still sends the
     * request.
     */
    public JsonResultCallback view;

    public PadGrantPresenter(JsonResultCallback view) {
        this.view = view;
    }

    public void submitPadInfo(PadEntity padEntity) {
        // A null entity sends nothing and never starts the loading indicator.
        if (padEntity == null) {
            return;
        }
        if (view != null) {
            view.startLoad();
        }
        HashMap map = new HashMap<>();
        map.put("padId", padEntity.getPadId());
        map.put("padCode", padEntity.getPadCode());
        map.put("padGrade", padEntity.getPadGrade());
        map.put("padGrantStatus", padEntity.getPadGrantStatus());

        RequestSigner requestSigner = ProviderRegistry.getRequestSigner();
        // The signer supplies both the URL given to post and the value given to baseUrl.
        RxHttpUtils.post(requestSigner.getBaseUrl())
                .addParams(requestSigner.sign(map))
                .baseUrl(requestSigner.getChannel())
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            view.onDataUpdated(jsonObject);
                        }
                    }


                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.endLoad();
                            // A server-reported error goes to onDataLoaded rather than
                            // onDataUpdated, so the view tells success and error apart by which
                            // method is called.
                            view.onDataLoaded(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (view != null) {
                            view.endLoad();
                            view.onRequestFailed(i, s);
                        }
                    }
                });
    }
}
