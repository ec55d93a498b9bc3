/*
 * What the map screen hears from its input fields (PlacesSearchHelper): onInputChanged on a text
 * change and onInputFocusChanged on a focus change, each with the field: 1 for the search field,
 * 2 for latitude, 3 for longitude.
 */
package app.core;

public interface LocationInputListener {

    void onInputChanged(int field);

    void onInputFocusChanged(int field, boolean hasFocus);
}
