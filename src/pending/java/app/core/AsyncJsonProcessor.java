/*
 * Queues JSON work on a TaskExecutor and keeps the latest JSONObject the tasks hand back. Each
 * post method wraps its arguments in an UpdateTask, ReportTask or PreloadTask that receives this
 * object as its JsonSource. Through that source a task can read getJson and store a result with
 * onJson.
 */
package app.core;

import java.util.HashSet;

import org.json.JSONObject;

public class AsyncJsonProcessor implements JsonTask.JsonSource {
    public final TaskExecutor taskExecutor;
    /**
     * Null until the first onJson call; each later call replaces the previous object.
     */
    public JSONObject jsonObject;

    public AsyncJsonProcessor(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    @Override
    public JSONObject getJson() {
        return jsonObject;
    }

    /**
     * categories and windowSize go to the task unchanged; the method returns as soon as execute
     * has been called.
     */
    public void postEvent(JSONObject event, HashSet categories, long windowSize) {
        UpdateTask updateTask = new UpdateTask(this, categories, event, windowSize);
        taskExecutor.execute(updateTask);
    }

    public void postSend(JSONObject event, HashSet categories, long windowSize) {
        ReportTask reportTask = new ReportTask(this, categories, event, windowSize);
        taskExecutor.execute(reportTask);
    }

    public void postFlush() {
        PreloadTask message = new PreloadTask(this);
        taskExecutor.execute(message);
    }

    @Override
    public void onJson(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
