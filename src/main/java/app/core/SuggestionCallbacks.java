/*
 * What the place search tells its screen: the first suggestion of a search is selected, and a
 * suggestion the user taps in the list is clicked.
 */
package app.core;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

public final class SuggestionCallbacks {
    private SuggestionCallbacks() {
    }

    public interface Listener {
        void onSuggestionSelected(AutocompletePrediction suggestion);

        void onSuggestionClicked(AutocompletePrediction suggestion);
    }
}
