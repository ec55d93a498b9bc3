/*
 * Range checks with inclusive bounds: latitude must lie in [-90, 90] and longitude in [-180, 180].
 * NaN fails both, since every comparison with NaN is false.
 */
package app.core;

public abstract class LatLngValidator {

    public static boolean isValidLatitude(double latitude) {
        return latitude >= -90.0 && latitude <= 90.0;
    }

    public static boolean isValidLongitude(double longitude) {
        return longitude >= -180.0 && longitude <= 180.0;
    }
}
