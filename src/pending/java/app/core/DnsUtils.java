/*
 * Collects the device's DNS server addresses from several sources, returning them as string lists
 * or pairs. getDnsServers2 is the entry point: it takes the two servers from getDnsPair, which
 * reads the active link or the net.dns1/net.dns2 properties. When both are empty it tries, in
 * order, Wi-Fi DHCP info, the four net.dns properties, getprop output and the connectivity link
 * properties, and returns the first non-empty list. Errors are logged through ErrorLogger2 and
 * become null, an empty list or a partial list rather than propagating.
 */
package app.core;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public abstract class DnsUtils {
    public static String intToIp(int i) {
        if (i == 0) {
            return "";
        }
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    public static ArrayList getSystemDns() {
        try {
            // The properties are read in order from net.dns1 to net.dns4. Missing or invalid
            // values are skipped and duplicates are kept only once. An exception makes the method
            // return null instead of a list.
            String[] dnsKeys = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
            ArrayList dnsArray = new ArrayList<String>();

            for (int i = 0; i < dnsKeys.length; i++) {
                String dns = SystemPropertyUtil.getSystemProperty(dnsKeys[i], null);
                if (dns != null && ErrorLogger2.isValidAddress(dns)) {
                    if (!dnsArray.contains(dns)) {
                        dnsArray.add(dns);
                    }
                }
            }
            return dnsArray;
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
        return null;
    }

    public static List getDnsServers2(Context context) {
        List dns = null;
        try {
            Pair<String, String> pair = getDnsPair(context);
            // 先尝试获取Dhcp d
            if (TextUtils.isEmpty(pair.first) && TextUtils.isEmpty(pair.second)) {
                dns = getDnsFromWifi(context);
                if (dns != null && dns.size() > 0) {
                    return dns;
                }
                dns = getSystemDns();
                if (dns != null && dns.size() > 0) {
                    return dns;
                }
                dns = readDnsFromGetprop();
                if (dns != null && dns.size() > 0) {
                    return dns;
                }
                return getDnsFromConnectivity(context);
            }

            // Yields one or two entries. The second is dropped when it is empty or equal to the
            // first.
            dns = new ArrayList();
            if (!TextUtils.isEmpty(pair.first) && !dns.contains(pair.first)) {
                dns.add(pair.first);
            }

            if (!TextUtils.isEmpty(pair.second) && !dns.contains(pair.second)) {
                dns.add(pair.second);
            }
            return dns;
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
        // On an exception this returns whatever dns held at that moment: null, or a fallback
        // result.
        return dns;
    }

    @SuppressWarnings("ConstantConditions")
    public static Pair<String, String> getDnsPair(Context context) {
        LinkProperties linkProperties = getActiveLinkProperties(context);
        List<String> dnsList = null;
        if (linkProperties != null) {
            // Only IPv4 servers are kept here, unlike getDnsFromConnectivity.
            for (InetAddress inetAddress : linkProperties.getDnsServers()) {
                if (inetAddress instanceof Inet4Address) {
                    if (dnsList == null) {
                        dnsList = new ArrayList();
                    }
                    dnsList.add(inetAddress.getHostAddress());
                }
            }
        }

        String dns1;
        String dns2;
        // The link result is used only when it has at least two IPv4 servers. A link with a single
        // one falls back to the two system properties, which may be "".
        if (dnsList != null && dnsList.size() > 1) {
            dns1 = dnsList.get(0);
            dns2 = dnsList.get(1);
        } else {
            dns1 = SystemPropertyUtil.getSystemProperty("net.dns1", "");
            dns2 = SystemPropertyUtil.getSystemProperty("net.dns2", "");
        }
        return new Pair(dns1, dns2);
    }

    public static ArrayList readDnsFromGetprop() {
        InputStream inputStream = null;
        Process process = null;
        InputStreamReader in = null;
        BufferedReader reader = null;
        try {
            process = AppContextHolder.wrapRuntime(AppContextHolder.getRuntime()).exec("getprop", null, null);
            if (process == null) {
                return null;
            }
            inputStream = process.getInputStream();
            in = new InputStreamReader(inputStream);
            reader = new BufferedReader(in);
            ArrayList<String> dnsServers = new ArrayList<String>();
            ArrayList<String> sb = new ArrayList<String>();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.add(line);
                String[] strArr = line.split(":", 2);
                // Any key containing "net.dns" counts, including interface-specific variants. Each
                // valid address is added once, in output order.
                if (strArr[0].indexOf("net.dns") > -1) {
                    String property = strArr[1].replaceAll("[ \\[\\]]", "");
                    if (ErrorLogger2.isValidAddress(property) && !dnsServers.contains(property)) {
                        dnsServers.add(property);
                    }
                }
            }
            process.destroy();
            return dnsServers;
        } catch (Throwable e) {
            ErrorLogger2.log(e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable t) {
                    ErrorLogger2.log(t);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable t) {
                    ErrorLogger2.log(t);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable t) {
                    ErrorLogger2.log(t);
                }
            }
        }

    }

    /**
     * Returns the link properties of the first network whose type matches the active network's
     * type. With no active network, the dereference throws inside the try, is logged, and null is
     * returned.
     */
    public static LinkProperties getActiveLinkProperties(Context context) {
        try {
            NetworkInfoSource connectivity = (NetworkInfoSource) AppContextHolder.getSystemService(context, Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            for (Network network : connectivity.getAllNetworks()) {
                NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                if (networkInfo != null && activeNetwork.getType() == networkInfo.getType()) {
                    return connectivity.getLinkProperties(network);
                }
            }
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
        return null;
    }

    /**
     * Never returns null. It gathers every DNS address, IPv6 included, from all networks of the
     * active type, and it can repeat addresses across networks. A null context or an error leaves
     * the list empty or partly filled.
     */
    public static List getDnsFromConnectivity(Context context) {
        List dns = new ArrayList();
        if (context != null) {
            try {
                NetworkInfoSource connectivity = (NetworkInfoSource) AppContextHolder.getSystemService(context, Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    for (Network network : connectivity.getAllNetworks()) {
                        NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                        if (networkInfo != null && networkInfo.getType() == activeNetwork.getType()) {
                            LinkProperties linkProperties = connectivity.getLinkProperties(network);
                            for (InetAddress inetAddress : linkProperties.getDnsServers()) {
                                dns.add(inetAddress.getHostAddress());
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                ErrorLogger2.log(e);
            }
        }
        return dns;
    }

    /**
     * Returns null when the DHCP info is missing or an error occurs. dns2 is added only when it is
     * valid and differs from dns1. Unset fields become "" through intToIp before validation.
     */
    public static ArrayList getDnsFromWifi(Context context) {
        try {
            DhcpInfoProvider wifi = (DhcpInfoProvider) AppContextHolder.getSystemService(context, Context.WIFI_SERVICE);
            final DhcpInfo d = wifi.getDhcpInfo();
            if (d == null) {
                return null;
            }
            ArrayList wifiDns = new ArrayList();
            String dns1 = intToIp(d.dns1);
            if (ErrorLogger2.isValidAddress(dns1)) {
                wifiDns.add(dns1);
            }
            String dns2 = intToIp(d.dns2);
            if (ErrorLogger2.isValidAddress(dns2) && !dns1.equals(dns2)) {
                wifiDns.add(dns2);
            }
            return wifiDns;
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
        return null;
    }
}
