/*
 * Sends scheduled-restart task requests to the backend and reports the outcome to a
 * PadRequestView. Each operation calls startLoad, builds a string parameter map, wraps it with
 * ApiConfig.buildParams, and posts it to a restartTask endpoint on ApiConfig.BASE_URL. Each of the
 * three callbacks hands the response to a view method and then calls endLoad. Success, failure and
 * error are routed to different view methods for each operation, so the view tells results apart
 * by which method is called. destroy does nothing, so view is never cleared here.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.bean.RestartTaskBean;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 重启任务
 */

public class RestartTaskPresenterImpl implements RestartTaskPresenter {
    /**
     * May be null. Every use checks it, so with a null view requests are still sent but their
     * results are dropped.
     */
    public PadRequestView view;

    public RestartTaskPresenterImpl(PadRequestView view) {
        this.view = view;
    }

    /**
     * 查询重启任务
     */
    @Override
    public void onRestartStatus(int pageNo) {
        // Paired with endLoad, which every callback path calls after delivering its result.
        if (view != null) {
            view.startLoad();
        }
        Map<String, String> map = new HashMap();
        map.put("pageNum", String.valueOf(pageNo));

        PostRequest postRequest = RxHttpUtils
                .post("restartTask/findRfRestartTask.json")
                .baseUrl(ApiConfig.BASE_URL);


        postRequest
                .addParams(ApiConfig.buildParams(map))
                .request(new ACallback<String>() {
                    // Routing for this query: success goes to onBalanceLoaded, failure to
                    // onInfoFailed, error to onTaskListError.
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (view != null) {
                            view.onBalanceLoaded(data);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onInfoFailed(errCode, errMsg);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (view != null) {
                            view.onTaskListError(data);
                            view.endLoad();
                        }

                    }

                });
    }


    @Override
    public void submitRestartTask(String taskType, String[] ids, String taskWeekly, int hour, int minute) {
        if (null != view) {
            view.startLoad();
        }

        // A one-character value gets a leading zero: hour 7 and minute 5 become "07:05", while 14
        // and 30 stay "14:30". A negative value such as -5 already has two characters and is not
        // padded.
        String hours = String.valueOf(hour);
        String minutes = String.valueOf(minute);
        if (hours.length() <= 1) {
            hours = "0" + hour;
        }

        if (minutes.length() <= 1) {
            minutes = "0" + minute;
        }
        String taskTime = hours + ":" + minutes;
        Map<String, String> map = new HashMap();
        map.put("taskType", taskType);
        map.put("taskWeekly", taskWeekly);
        map.put("taskTime", taskTime);

        // Each pad id becomes an indexed key: ids {"a","b"} give userPadIds[0]=a and
        // userPadIds[1]=b. An empty array sends no pad keys. ids must be non-null, since it is
        // read after startLoad has been called.
        for (int i = 0; i < ids.length; i++) {
            map.put("userPadIds[" + i + "]", ids[i]);
        }

        PostRequest postRequest = RxHttpUtils
                .post("restartTask/saveRfRestartTask.json")
                .baseUrl(ApiConfig.BASE_URL);

        postRequest
                .addParams(ApiConfig.buildParams(map))
                .request(new ACallback<String>() {
                    // Routing for a save: success goes to onSettingsLoaded, failure to
                    // onDetailFailed, error to onDetailLoaded.
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (view != null) {
                            view.onSettingsLoaded(data);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onDetailFailed(errCode, errMsg);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (view != null) {
                            view.onDetailLoaded(data);
                            view.endLoad();
                        }
                    }
                });

    }

    @Override
    public void onRestartResult(final RestartTaskBean.ResultInfoBean resultInfo) {
        if (view != null) {
            view.startLoad();
        }
        Map<String, String> map = new HashMap();
        map.put("status", "0");
        map.put("restartTaskId", resultInfo.getRestartTaskId());
        map.put("userPadId", resultInfo.getUserPadId());
        map.put("taskTime", resultInfo.getTaskTime());
        map.put("taskWeekly", resultInfo.getTaskWeekly());
        map.put("taskType", resultInfo.getTaskType());

        PostRequest postRequest = RxHttpUtils
                .post("restartTask/updateRfRestartTask.json")
                .baseUrl(ApiConfig.BASE_URL);


        postRequest
                .addParams(ApiConfig.buildParams(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (view != null) {
                            // The task id is captured from resultInfo, so the view learns which
                            // task the response belongs to.
                            view.onPadCodeResult(data, resultInfo.getRestartTaskId());
                            view.endLoad();
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            // Routing for this update: failure goes to onListFailed and error to
                            // onInfoLoaded.
                            view.onListFailed(errCode, errMsg);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (view != null) {
                            view.onInfoLoaded(data);
                            view.endLoad();
                        }
                    }
                });
    }

    /**
     * 重启任务
     */
    @Override
    public void onRestartResultDetail(RestartTaskBean.ResultInfoBean resultInfo, String taskType,
                                      String taskWeekly, int hour, int minute) {

        // Posts to the same update endpoint as onRestartResult, but with a new type, weekdays and
        // padded time, and without a status field.
        if (view != null) {
            view.startLoad();
        }
        Map<String, String> map = new HashMap();
        String hours = String.valueOf(hour);
        String minutes = String.valueOf(minute);
        if (hours.length() <= 1) {
            hours = "0" + hour;
        }

        if (minutes.length() <= 1) {
            minutes = "0" + minute;
        }
        String taskTime = hours + ":" + minutes;
        map.put("taskTime", taskTime);
        map.put("restartTaskId", resultInfo.getRestartTaskId());
        map.put("userPadId", resultInfo.getUserPadId());
        map.put("taskWeekly", taskWeekly);
        map.put("taskType", taskType);

        PostRequest postRequest = RxHttpUtils
                .post("restartTask/updateRfRestartTask.json")
                .baseUrl(ApiConfig.BASE_URL);

        postRequest
                .addParams(ApiConfig.buildParams(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (view != null) {
                            // Routing for this update: success goes to onListLoaded, failure to
                            // onSettingsFailed, error to onCountryListLoaded.
                            view.onListLoaded(data);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onSettingsFailed(errCode, errMsg);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onError(JSONObject data) {
                        if (view != null) {
                            view.onCountryListLoaded(data);
                            view.endLoad();
                        }
                    }
                });
    }


    @Override
    public void destroy() {

    }

}
