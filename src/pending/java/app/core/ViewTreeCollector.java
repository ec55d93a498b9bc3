/*
 * Gathers the distinct root views behind every shown ad view of the active sessions and exposes
 * them through the ViewJsonAdapter contract. toJson reports a zero-sized rectangle tagged with the
 * current HDMI state. applyJson passes each collected root to the callback together with the
 * wrapped source adapter.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ViewTreeCollector implements ViewJsonAdapter {
    public final ViewJsonAdapter source;

    public ViewTreeCollector(ViewJsonAdapter viewJsonAdapter) {
        this.source = viewJsonAdapter;
    }

    // Distinct root views of the shown ad views, ordered by ascending elevation.
    public ArrayList collectRootViews() {
        ArrayList arrayList = new ArrayList();
        ListenerRegistry listenerRegistry = ListenerRegistry.getInstance();
        // With no registry instance the method returns an empty list instead of failing.
        if (listenerRegistry != null) {
            Collection activeListeners = listenerRegistry.getActiveListeners();
            // Capacity hint for the identity map; four listeners give 11.
            int size = (activeListeners.size() * 2) + 3;
            IdentityHashMap identityHashMap = new IdentityHashMap(size);
            Iterator iterator = activeListeners.iterator();
            while (iterator.hasNext()) {
                View adView = ((AdSessionImpl) iterator.next()).getAdView();
                if (adView != null && ViewStateUtils.isShown(adView)) {
                    View rootView = adView.getRootView();
                    // Roots are deduplicated by reference, so several ads in one window add that
                    // window once.
                    if (!(rootView == null || identityHashMap.containsKey(rootView))) {
                        identityHashMap.put(rootView, rootView);
                        float elevation = ViewStateUtils.getElevation(rootView);
                        int size2 = arrayList.size();
                        // Walks back past roots with strictly higher elevation, so equal
                        // elevations keep arrival order; inserting elevation 2 into [0, 2, 5]
                        // lands at index 2, giving [0, 2, 2, 5].
                        while (size2 > 0 && ViewStateUtils.getElevation((View) arrayList.get(size2 - 1)) > elevation) {
                            size2--;
                        }
                        arrayList.add(size2, rootView);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public JSONObject toJson(View view) {
        JSONObject rectJson = JsonUtils.rectJson(0, 0, 0, 0);
        JsonUtils.putHdmiState(rectJson, HdmiAudioMonitor.getHdmiState());
        return rectJson;
    }

    @Override
    public void applyJson(View view, JSONObject json, ViewJsonAdapter.ViewCallback callback, boolean flag, boolean childFlag) {
        // Roots are collected again on every call, so each pass sees the ads shown at that moment.
        Iterator<View> iterator = collectRootViews().iterator();
        while (iterator.hasNext()) {
            callback.onResult(iterator.next(), this.source, json, childFlag);
        }
    }
}
