/*
 * Declares a single method that supplies an Android DhcpInfo object.
 */
package app.core;

import android.net.DhcpInfo;

public interface DhcpInfoProvider {
    DhcpInfo getDhcpInfo();
}
