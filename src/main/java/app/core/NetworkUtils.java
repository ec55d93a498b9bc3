/*
 * Reads network settings from the JVM properties and Android system properties: the http.proxyHost
 * value and up to four DNS server addresses. Any Throwable is passed to ErrorLogger and reported
 * as null.
 */
package app.core;

import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 网络辅助类
 */
public abstract class NetworkUtils {

    public static String getProxyHost() {
        String host = null;
        try {
            host = System.getProperties().getProperty("http.proxyHost");
            // An unset or empty host also gives null, the same result as a failure.
            if (!TextUtils.isEmpty(host)) {
                return host;
            }
        } catch (Throwable throwable) {
            ErrorLogger.log(throwable);
        }
        return null;
    }

    @SuppressWarnings("all")
    public static String getDnsServers() {
        try {
            ArrayList servers = new ArrayList();
            String ds = "";
            String[] dns = new String[]{"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
            for (int i = 0; i < dns.length; i++) {
                // Empty and duplicate entries are dropped, and the rest keep their first-seen
                // order.
                if (!TextUtils.isEmpty(ds = SystemProperties.get(dns[i])) && !servers.contains(ds)) {
                    servers.add(ds);
                }
            }

            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < servers.size(); i++) {
                buf.append(servers.get(i));
                // Separators go only between entries. For example, properties a, empty, b, a give
                // "a;b", and no values give "" rather than null.
                if (i != servers.size() - 1) {
                    buf.append(";");
                }
            }

            return buf.toString();
        } catch (Throwable throwable) {
            ErrorLogger.log(throwable);
            return null;
        }
    }

}
