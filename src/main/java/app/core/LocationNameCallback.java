/*
 * Receives the name found for a point on the map; an empty name when none was found.
 */
package app.core;

public interface LocationNameCallback {
    void onLocationName(String locationName);
}
