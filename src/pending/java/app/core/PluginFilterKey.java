/*
 * Key that identifies a plugin intent filter by action, category, target and an optional
 * IntentFilter. Two keys are compared with matches, and toString gives a dash-joined description
 * for logs.
 */
package app.core;

import android.content.IntentFilter;
import android.text.TextUtils;

public class PluginFilterKey {

    public String action;
    public IntentFilter filter;
    public String category;
    public String target;

    public PluginFilterKey(String action, IntentFilter filter, String category, String target) {
        super();
        this.action = action;
        this.filter = filter;
        this.category = category;
        this.target = target;
    }
    public boolean matches(PluginFilterKey other) {

        try {
            // The argument must have a non-empty action, category and target. Otherwise it never
            // matches, even when this key holds the same empty values.
            if (other == null || TextUtils.isEmpty(other.action)
                    || TextUtils.isEmpty(other.category) || TextUtils.isEmpty(other.target))
                return false;
            // The IntentFilter counts only when both keys have one, and then it must be the very
            // same object. If either side is null the filter is ignored, so equal strings with a
            // null this.filter match any other filter.
            if (other.action.equals(this.action) && other.category.equals(this.category)
                    && other.target.equals(this.target)
                    && (filter != null && other.filter != null ? (filter == other.filter ? true : false) : true)) {

                return true;
            }
        } catch (Throwable e) {
            int value = AppConstants.value;
        }

        return false;
    }

    @Override
    public String toString() {
        try {
            return "PluginloaderIntentFilter:" + action + "-" + category + "-" + target + "-" + filter;
        } catch (Throwable e) {
        }
        return "";
    }
}
