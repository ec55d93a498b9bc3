/*
 * View of RestartTaskPresenterImpl, the scheduled-restart requests: the task list page (onBalanceLoaded,
 * onInfoFailed, onTaskListError), a new task (onSettingsLoaded, onDetailFailed, onDetailLoaded), a
 * deleted task (onPadCodeResult, onListFailed, onInfoLoaded) and a changed one (onListLoaded,
 * onSettingsFailed, onCountryListLoaded). The task list and the task editor implement it; each
 * keeps the callbacks the other has no use for at their defaults. The task list takes a loaded pad
 * list as onInfoLoaded.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;

public interface PadRequestView extends PadRestartView {

    void onCountryListLoaded(JSONObject json);

    void onListLoaded(JSONObject json);

    void onDetailLoaded(JSONObject json);

    void onPadCodeResult(JSONObject json, String operationCode);

    void onDetailFailed(int resultCode, String resultDesc);

    void onSettingsLoaded(JSONObject json);

    void onSettingsFailed(int resultCode, String resultDesc);

    void onInfoLoaded(JSONObject json);

    void onInfoFailed(int resultCode, String resultDesc);

    default void onBalanceLoaded(JSONObject json) {
    }

    default void onListFailed(int resultCode, String resultDesc) {
    }

    default void onTaskListError(JSONObject json) {
    }

    default void onConfigLoadFailed(int code, String msg) {
    }

    default void onStatusLoaded(JSONObject json) {
    }

    @Override
    default void onPadListLoaded(JSONObject json) {
        onInfoLoaded(json);
    }

    @Override
    default void onPadListFailed(JSONObject json) {
    }

    @Override
    default void onPadListError(int code, String msg) {
    }
}
