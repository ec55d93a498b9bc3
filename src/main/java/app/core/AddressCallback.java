/*
 * Result of looking up the address of a point: the address found, or an error code and its text.
 */
package app.core;

import com.elbero.map.bean.AddressInfo;

public interface AddressCallback {
    void onAddressResolved(AddressInfo addressInfo);

    void onAddressFailed(int errorCode, String errorDescription);
}
