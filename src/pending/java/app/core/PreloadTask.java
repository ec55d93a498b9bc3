/*
 * Background task that ignores its parameters, reports a null result to its source straight away
 * and returns null.
 */
package app.core;

public class PreloadTask extends JsonTask {
    public PreloadTask(JsonSource jsonSource) {
        super(jsonSource);
    }

    @Override
    public String doInBackground(Object... params) {
        this.source.onResult(null);
        return null;
    }
}
