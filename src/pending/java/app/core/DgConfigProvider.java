/*
 * StatsProvider base that always reports itself enabled. fillJson merges collect() and then
 * getInfo() into a new object stored under "dg_config", skipping whichever map is null. Both
 * return null unless a subclass overrides them.
 */
package app.core;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DgConfigProvider implements StatsProvider {

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public Map collect() {
    return null;
  }

  @Override
  public Map getInfo() {
    return null;
  }

  @Override
  public void fillJson(JSONObject jSONObject) throws JSONException {
    JSONObject jSONObject2 = new JSONObject();
    Map collectedDataMap = collect();
    Map infoMap = getInfo();
    if (collectedDataMap != null) {
      JsonMapUtils.putAll(jSONObject2, collectedDataMap);
    }
    if (infoMap != null) {
      JsonMapUtils.putAll(jSONObject2, infoMap);
    }
    // An empty object is still written when both maps are null.
    jSONObject.put("dg_config", jSONObject2);
  }

  public Context getAppContext() {
    return ModuleRegistry.getContext();
  }
}
