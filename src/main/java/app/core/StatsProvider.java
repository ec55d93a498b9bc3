/*
 * Contract for a named statistics source that can be switched on or off and whose data can be
 * exported as maps or written into JSON.
 */
package app.core;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface StatsProvider {
    String name();

    boolean isEnabled();

    Map toMap();

    Map collect();

    void fillJson(JSONObject json) throws JSONException;
}
