/*
 * Looks up a local IP address as text in one of two ways. The first scans all network interfaces
 * for the first non-loopback IPv4 or IPv6 address. The second checks that the active network has
 * internet capability and then takes the first IPv4 address on an interface that is up. Both
 * return an empty string when nothing matches or a lookup fails.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

public abstract class IpUtil {

    /**
     * @param useIPv4  true 返回IPv4, 返回IPv6
     * @return  IP地址
     */
    public static String getLocalIpAddress(final boolean useIPv4) {
        try {
            // Interfaces and addresses are taken in enumeration order, and the first match returns
            // at once.
            for (NetworkInterface nintf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(nintf.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress()) {
                        // Uppercased with the default locale, which changes IPv6 hex letters and
                        // any zone suffix.
                        String sAddr = inetAddress.getHostAddress().toUpperCase(Locale.getDefault());
                        boolean isIPv4 = inetAddress instanceof Inet4Address;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                // For IPv6 the zone part from '%' onward is cut off, so only the
                                // bare address is returned.
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
           // Any exception during the scan is logged and falls through to the empty string.
           AppLogger.d("IPUtil", ex.getMessage());
        }
        return "";
    }

    /**
     * Returns the first IPv4 address of an interface that is up, if the active network has internet
     * capability; otherwise an empty string.
     */
    public static String getActiveNetworkIpv4(Application application) {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without an active network or its capabilities, the method returns the empty string
        // without scanning.
        Network network = connectivityManager.getActiveNetwork();
        if(network != null){
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if(networkCapabilities != null){

                // The capability check only decides whether to scan; the address comes from the
                // first up interface that has an IPv4 address, not necessarily the active
                // network's interface.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    try {
                        Enumeration<NetworkInterface> interfaceEnum = NetworkInterface.getNetworkInterfaces();

                        while (interfaceEnum.hasMoreElements()) {
                            NetworkInterface next = interfaceEnum.nextElement();

                            if (next.isUp() && !next.isLoopback()) {

                                for (InterfaceAddress allInfoEnumeration : next.getInterfaceAddresses()) {

                                    InetAddress inetAddress = allInfoEnumeration.getAddress();

                                    // Addresses that are not IPv4 are skipped.
                                    if ((inetAddress != null) && (inetAddress instanceof Inet4Address)) {

                                        // The raw 4 bytes are turned back into an InetAddress to
                                        // be formatted as dotted decimal; getByAddress accepts a
                                        // 4-byte array, so the first IPv4 address found is
                                        // returned.
                                        byte[] address = inetAddress.getAddress();

                                        try {

                                            //Convert raw bytes to InetAddress
                                            InetAddress inetAddress1 = InetAddress.getByAddress(address);

                                            //Get Ip Address
                                            return inetAddress1.getHostAddress();

                                        } catch (IOException e) {
                                            // A failed conversion is printed, and the scan goes on
                                            // with the next address.
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                        }
                    } catch (SocketException e) {
                        // A socket error ends the scan, and the method returns the empty string.
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }
}
