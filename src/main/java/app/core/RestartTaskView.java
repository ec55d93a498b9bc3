/*
 * View callbacks that receive request results as fastjson JSONObjects; detail, list, settings and
 * info each have a failure twin carrying a result code and description, while the others report
 * success only. The scheduled-restart task list implements it; RestartTaskPresenterImpl reports to it
 * as a PadRequestView.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;

public interface RestartTaskView extends PadRequestView {

    void onDetailLoaded(JSONObject json);

    void onDetailFailed(int resultCode, String resultDesc);

    void onListLoaded(JSONObject json);

    void onListFailed(int resultCode, String resultDesc);

    void onSettingsLoaded(JSONObject json);

    void onSettingsFailed(int resultCode, String resultDesc);

    void onBalanceLoaded(JSONObject json);

    void onInfoLoaded(JSONObject json);

    void onInfoFailed(int resultCode, String resultDesc);

    void onCountryListLoaded(JSONObject json);

    void onPadCodeResult(JSONObject json, String operationCode);

    void onTaskListError(JSONObject json);
}
