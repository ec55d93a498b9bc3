/*
 * Turns a view's on-screen bounds into a rect JSON object and, for view groups, hands each child
 * back to a caller-supplied callback along with this adapter and the parent JSON. Children go
 * either in index order or grouped by ascending Z. applyJson runs the child pass and toJson builds
 * the rect for a single view. The screenLocation buffer is reused by every toJson call, so one
 * instance should not serve two threads at once.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScreenLocationJsonAdapter implements ViewJsonAdapter {

    /**
     * Reused output buffer for getLocationOnScreen: index 0 gets x and index 1 gets y, overwritten
     * on each toJson call.
     */
    public final int[] screenLocation = new int[2];

    @Override
    public JSONObject toJson(View view) {
        if (view == null) {
            // A null view yields an all-zero rect rather than null, so callers always get a JSON
            // object.
            return JsonUtils.createRectJson(0, 0, 0, 0);
        }

        int width = view.getWidth();
        int height = view.getHeight();

        view.getLocationOnScreen(screenLocation);

        return JsonUtils.createRectJson(screenLocation[0], screenLocation[1], width, height);
    }

    public final void visitChildren(ViewGroup viewGroup, JSONObject parent, Callback2 callback, boolean includeCompose) {
        // Children are visited in plain index order, ignoring any drawing order or elevation.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            callback.onResult(child, this, parent, includeCompose);
        }
    }

    // Visits the children grouped by their Z value, lowest Z first
    public final void visitChildrenByZ(ViewGroup viewGroup, JSONObject parent, Callback2 callback, boolean includeCompose) {
        // Children with equal getZ values share one list in index order. For example, Z values 2,
        // 0, 2 visit index 1 first, then indexes 0 and 2.
        Map<Float, ArrayList<View>> zMap = new HashMap<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            ArrayList<View> group = zMap.get(child.getZ());
            if (group == null) {
                group = new ArrayList<>();
                zMap.put(child.getZ(), group);
            }
            group.add(child);
        }
        ArrayList<Float> zList = new ArrayList<>(zMap.keySet());
        Collections.sort(zList);
        for (Float z : zList) {
            ArrayList<View> curGroup = zMap.get(z);
            for (View child : curGroup) {
                callback.onResult(child, this, parent, includeCompose);
            }
        }
    }

    @Override
    public void applyJson(View v, JSONObject json, Callback2 callback, boolean orderByZ, boolean includeCompose) {
        // Non-group views have no children, so nothing is visited and the JSON is left untouched.
        if (!(v instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) v;
        if (orderByZ) {
            visitChildrenByZ(viewGroup, json, callback, includeCompose);
        } else {
            visitChildren(viewGroup, json, callback, includeCompose);
        }
    }
}
