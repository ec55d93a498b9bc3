/*
 * Maps views to JSON and back; applyJson takes a Callback2 whose onResult receives the view,
 * adapter, JSON and a flag.
 */
package app.core;

import android.view.View;

import org.json.JSONObject;

public interface ViewJsonAdapter {
    void applyJson(View view, JSONObject json, Callback2 callback, boolean flag, boolean otherFlag);

    JSONObject toJson(View view);

    public interface Callback2 {
        void onResult(View view, ViewJsonAdapter adapter, JSONObject json, boolean flag);
    }
}
