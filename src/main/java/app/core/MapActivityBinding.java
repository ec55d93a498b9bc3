/*
 * View binding of the map screen (map_activity_maps): a LinearLayout container that takes the
 * title bar, the map fragment, and the search panel (searchBinding) with the place name, latitude
 * and longitude fields, the suggestion list and the submit button.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.map.R;

public final class MapActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SearchBinding searchBinding;

    public MapActivityBinding(@NonNull LinearLayout container, @NonNull SearchBinding searchBinding) {
        this.container = container;
        this.searchBinding = searchBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return container;
    }

    @NonNull
    public static MapActivityBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.map_activity_maps, null, false);
        return new MapActivityBinding((LinearLayout) root, SearchBinding.bind(root));
    }

    public static final class SearchBinding {
        public final ViewGroup locationPanel;
        public final ViewGroup latPanel;
        public final ViewGroup lngPanel;
        public final ViewGroup bottomPanel;
        public final ViewGroup suggestionList;
        public final EditText nameInput;
        public final EditText latInput;
        public final EditText lngInput;
        public final TextView submitButton;

        SearchBinding(View root) {
            locationPanel = find(root, R.id.location_panel);
            latPanel = find(root, R.id.lat_panel);
            lngPanel = find(root, R.id.lng_panel);
            bottomPanel = find(root, R.id.bottom_panel);
            suggestionList = find(root, R.id.suggestion_list);
            nameInput = find(root, R.id.name_input);
            latInput = find(root, R.id.lat_input);
            lngInput = find(root, R.id.lng_input);
            submitButton = find(root, R.id.submit_button);
        }

        @NonNull
        public static SearchBinding bind(@NonNull View root) {
            return new SearchBinding(root);
        }

        private static <T extends View> T find(View root, int id) {
            T view = ViewBindings.findChildViewById(root, id);
            if (view == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
            return view;
        }
    }
}
