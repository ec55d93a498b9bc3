/*
 * Loads pages of recent logins and single login details by posting to the server, then passes each
 * outcome to the attached view. Both requests follow the same order: startLoad before sending,
 * then, in every outcome, endLoad before the result or error callback. Each callback checks the
 * view for null, so a request that finishes after the view is cleared does nothing.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginHistoryPresenterImpl implements LoginHistoryPresenter {

    /**
     * Public and mutable; setting it to null silences all pending callbacks, since each one checks
     * it first.
     */
    public LoginHistoryView view;

    public LoginHistoryPresenterImpl(LoginHistoryView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
    }


    @Override
    public void loadLoginList(int page) {
        if (view != null){
            view.startLoad();
        }
        // The page number is sent as a string under pageNum; the parameters go through
        // ApiConfig.buildParams before being added to the request.
        Map map = new HashMap<String, String>();
        map.put("pageNum",page+"");
        ((PostRequest) ((PostRequest) RxHttpUtils.post("user/getLatestLoginList.json")
                .baseUrl(ApiConfig.BASE_URL))
                .addParams(ApiConfig.buildParams(map)))
                .request(new ACallback<String>() {
            @Override
            public void onError(JSONObject o) {
                if (view != null){
                    view.endLoad();
                    view.onLoginListError(o);
                }
            }
            @Override
            public void onSuccess(JSONObject t) {
                if (view != null){
                    view.endLoad();
                    view.onLoginListLoaded(t);
                }
            }

            // onError carries the server's JSON body, while onFail carries a code and a message;
            // both still end the loading state.
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (view != null){
                    view.endLoad();
                    view.getSignRecordsError(errorCode,errorMsg);
                }
            }
        });
    }

    @Override
    public void loadLoginDetail(String timeStamp) {
        if (view != null){
            view.startLoad();
        }
        Map map = new HashMap<String, String>();
        // The timeStamp argument is sent unchanged as the logId parameter.
        map.put("logId",timeStamp);
        ((PostRequest) ((PostRequest) RxHttpUtils.post("user/getLatestLogin.json")
                .baseUrl(ApiConfig.BASE_URL))
                .addParams(ApiConfig.buildParams(map)))
                .request(new ACallback<String>() {
                    @Override
                    public void onError(JSONObject o) {
                        if (view != null){
                            view.endLoad();
                            view.onLoginDetailError(o);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        if (view != null){
                            view.endLoad();
                            view.onLoginDetailLoaded(t);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view != null){
                            view.endLoad();
                            view.onLoginDetailFail(errorCode,errorMsg);
                        }
                    }
                });

    }
}
