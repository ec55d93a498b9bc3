/*
 * The list of place suggestions under the map's search field: each row shows a suggestion's text,
 * the one matching the current name is marked, and a tap goes to the listener.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivitor.map.R;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public class LocationAdapter extends CommonRecyclerAdapter {
    public String currentLocation;
    public SuggestionCallbacks.Listener listener;

    public LocationAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setListener(SuggestionCallbacks.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder viewHolder, Object data, int position) {
        AutocompletePrediction prediction = (AutocompletePrediction) data;
        String text = String.valueOf(prediction.getFullText(null));
        TextView name = viewHolder.getView(R.id.tv_location_name);
        name.setText(text);
        name.setSelected(text.equals(currentLocation));
        viewHolder.itemView.setOnClickListener((View v) -> {
            if (listener != null && !isFastClick()) {
                listener.onSuggestionClicked(prediction);
            }
        });
    }
}
