/*
 * Turns typed coordinates into an address: the point's address is looked up off the main thread
 * and reported to the AddressCallback; the LocationSearchCallbacks hears onResultAction when the
 * lookup is over, which closes the screen's waiting dialog.
 */
package app.core;

import com.android.basecomp.application.AppStartHelper;
import com.elbero.map.bean.AddressInfo;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

public abstract class CoordinateLocator {

    public static void locate(double lat, double lng, AddressCallback listener, LocationSearchCallbacks callBack) {
        LatLng latLng = new LatLng(lat, lng);
        BackgroundTaskExecutor.execute(() -> {
            try {
                String address = AddressResolver.getInstance().findAddress(AppStartHelper.INSTANCE.getApplication(), latLng);
                if (listener != null) {
                    listener.onAddressResolved(new AddressInfo(address, latLng));
                }
                if (callBack != null) {
                    callBack.onResultAction(0, address);
                }
            } catch (IOException | IllegalArgumentException e) {
                if (listener != null) {
                    listener.onAddressFailed(-1, e.getMessage());
                }
                if (callBack != null) {
                    callBack.onResultAction(-1, e.getMessage());
                }
            }
        });
    }
}
