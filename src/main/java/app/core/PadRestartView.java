/*
 * View of the pad list of the restart-timing screens: the pads the user may give a scheduled
 * restart, or why they could not be listed.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface PadRestartView extends BaseView {

    void startLoad();

    void endLoad();

    void onPadListLoaded(JSONObject json);

    void onPadListFailed(JSONObject json);

    void onPadListError(int code, String msg);

    /** A deleted task that the server refused; only the task list shows it. */
    default void onDeleteTaskFailed(JSONObject json) {
    }
}
