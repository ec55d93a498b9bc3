/*
 * Finds the address of a point through the platform's Geocoder, off the main thread, and hands the
 * name back on the main thread (an empty name when the point has none or no geocoder answers).
 */
package app.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class AddressResolver {
    private static final AddressResolver INSTANCE = new AddressResolver();

    public static AddressResolver getInstance() {
        return INSTANCE;
    }

    public void resolveAddress(Context context, LatLng latLng, LocationNameCallback callback) {
        Context appContext = context.getApplicationContext();
        BackgroundTaskExecutor.execute(() -> {
            String name = "";
            try {
                name = findAddress(appContext, latLng);
            } catch (IOException | IllegalArgumentException e) {
                AppLogger.error("AddressResolver", "resolveAddress: " + e.getMessage());
            }
            String locationName = name;
            MainThreadDispatcher.postToMainThread(() -> {
                if (callback != null) {
                    callback.onLocationName(locationName);
                }
            });
        });
    }

    /**
     * The first address line of the point, "" when the geocoder knows no address there. Blocks:
     * call it off the main thread.
     */
    public String findAddress(Context context, LatLng latLng) throws IOException {
        if (!Geocoder.isPresent()) {
            return "";
        }
        List<Address> addresses = new Geocoder(context).getFromLocation(latLng.latitude, latLng.longitude, 1);
        if (addresses == null || addresses.isEmpty() || addresses.get(0).getMaxAddressLineIndex() < 0) {
            return "";
        }
        return addresses.get(0).getAddressLine(0);
    }
}
