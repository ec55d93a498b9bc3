/*
 * Fills the location RecyclerView inside a given root with a new vertical list of places, marks
 * the current one and sends clicks to the listener.
 */
package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.map.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LocationPopupHelper {

    /**
     * Static, so each showLocationPopup call replaces the adapter and layout manager of the
     * previous popup.
     */
    public static LinearLayoutManager layoutManager;
    public static LocationAdapter adapter;

    public static void showLocationPopup(ViewGroup rootView, List listData, String currentName, SuggestionCallbacks.Listener listener) {
        RecyclerView rv_city_list = rootView.findViewById(R.id.location_rv);
        adapter = new LocationAdapter(rootView.getContext(), new ArrayList<>(), R.layout.map_item_location_pop_item);
        adapter.setCurrentLocation(currentName);
        adapter.setListener(listener);
        layoutManager = new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false);
        rv_city_list.setLayoutManager(layoutManager);
        rv_city_list.setAdapter(adapter);
        // The adapter was just built on an empty list, so this clear does nothing here;
        // refreshAdapter clears only when data exists.
        refreshAdapter();
        adapter.addAllData(listData);
    }

    public static void refreshAdapter() {
        if (null != adapter && null != adapter.getData() && 0 < adapter.getData().size()) {
            adapter.clearData();
        }
    }

}
