/*
 * Collects local network identity: a hardware address and the device's IPv6 addresses.
 * getMacAddress wraps getMacAddressString. That method asks getLocalInetAddress for the first
 * non-loopback address without a colon and formats its interface's hardware bytes as
 * colon-separated hex. getIpAddresses walks every interface itself and uses isNumeric to fill its
 * third group. Every method logs failures through ErrorLogger and returns a fallback value
 * instead of throwing.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public abstract class NetworkAddressUtils {

    /**
     * Returns "" only when getMacAddressString throws past its own catch. When no suitable address
     * exists, that method returns null, and the null passes straight through. The context argument
     * is not read.
     */
    public static String getMacAddress(Context context) {
        String address;
        try {
            address = getMacAddressString();
        } catch (Throwable e) {
            ErrorLogger.log(e);
            address = "";
        }
        return address;
    }

    /**
     * True only when Integer.valueOf parses the whole text as a decimal int: "2001" passes, while
     * "fe80", "" and null all end in NumberFormatException and give false.
     */
    public static boolean isNumeric(String text) {
        try {
            Integer.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns {linkLocal, siteLocal, third group}, each a "|"-joined list built only from
     * non-loopback IPv6 addresses; IPv4 addresses are skipped entirely. If the walk throws, all
     * three slots keep their initial "". If it completes but a group found nothing, that slot is
     * null rather than "".
     */
    public static String[] getIpAddresses() {
        String[] ipAddresses = {"", "", ""};
        try {
            Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
            String linkLocal = null;
            String siteLocal = null;
            String global = null;
            while (e.hasMoreElements()) {
                NetworkInterface networkInterface = e.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (inetAddress instanceof Inet6Address) {
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress.isLinkLocalAddress()) {
                                String ip = inetAddress.getHostAddress();
                                if (!TextUtils.isEmpty(ip)) {
                                    if (TextUtils.isEmpty(linkLocal)) {
                                        // Only link-local entries lose the zone suffix after "%",
                                        // so "fe80::1%wlan0" is stored as "fe80::1". Site-local
                                        // and third-group entries keep it.
                                        linkLocal = ip.split("%")[0];
                                    } else {
                                        linkLocal = linkLocal + "|" + ip.split("%")[0];
                                    }
                                }
                            }
                            if (inetAddress.isSiteLocalAddress()) {
                                String ip = inetAddress.getHostAddress();
                                if (!TextUtils.isEmpty(ip)) {
                                    if (TextUtils.isEmpty(siteLocal)) {
                                        siteLocal = ip;
                                    } else {
                                        siteLocal = siteLocal + "|" + ip;
                                    }
                                }
                            }
                            // An address joins the third group when the text before its first
                            // colon is a decimal int. "2001:db8::1" qualifies, but "fe80::1" does
                            // not, because "fe80" contains hex letters. This check is independent
                            // of the two above, so one address can appear in several groups.
                            String ip = inetAddress.getHostAddress();
                            if (!TextUtils.isEmpty(ip) && isNumeric(ip.split(":")[0])) {
                                if (TextUtils.isEmpty(global)) {
                                    global = ip;
                                } else {
                                    global += "|" + ip;
                                }
                            }
                        }
                    }
                }
            }
            ipAddresses[0] = linkLocal;
            ipAddresses[1] = siteLocal;
            ipAddresses[2] = global;
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return ipAddresses;
    }

    public static String getMacAddressString() {
        String macAddress = null;
        try {
            InetAddress inetAddress = getLocalInetAddress();
            if (inetAddress != null) {
                // Both getByInetAddress and getHardwareAddress may return null for an interface
                // without a hardware address. The resulting exception is caught below, and the
                // method returns null.
                byte[] mac = NetworkInterface.getByInetAddress(inetAddress).getHardwareAddress();
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < mac.length; i++) {
                    if (i != 0) {
                        buf.append(':');
                    }
                    // Masking with 255 turns a signed byte into 0..255, so byte -1 prints "ff"
                    // rather than "ffffffff". Single-digit results get a leading "0", so 0x0a
                    // prints "0a" and six bytes give the "aa:bb:cc:dd:ee:ff" form.
                    String s = Integer.toHexString(mac[i] & 255);
                    buf.append(s.length() == 1 ? 0 + s : s);
                }
                macAddress = buf.toString();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return macAddress;
    }

    /**
     * Returns the first non-loopback address whose text has no colon, in the order the system
     * enumerates interfaces. The inner break stops at the first match, and the outer check then
     * ends the interface loop. Returns null when no match exists or enumeration throws.
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress selected = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                Enumeration<InetAddress> enIp = ni.getInetAddresses();
                while (enIp.hasMoreElements()) {
                    InetAddress ip = enIp.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1) {
                        selected = ip;
                        break;
                    }
                }
                if (selected != null) {
                    break;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return selected;
    }

}
