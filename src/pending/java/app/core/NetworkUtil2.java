package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

public abstract class NetworkUtil2 {
    public static String getProxyHost() {
        String proxyHost = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(proxyHost)) {
            proxyHost = "";
        }
        return proxyHost;
    }

    // Collects the interface names of tun/ppp routes.
    public static JSONArray getRouteTunnels() {
        JSONArray tunnels = new JSONArray();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat " + "/proc/net/route");
            inputStream = new DataInputStream(process.getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            HashSet<String> routes = new HashSet<>();
            while ((line = bufferedReader.readLine()) != null) {
                line = PackageInfoProvider.sanitize(line);
                if (!line.contains("tun") && !line.contains("ppp")) {
                    continue;
                }
                String[] strArray = line.split("\t");
                routes.add(strArray[0]);
            }
            Iterator<String> iterator = routes.iterator();
            while (iterator.hasNext()) {
                tunnels.put(iterator.next());
            }
        } catch (Throwable t) {
            CommonUtils.logError(t);
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    CommonUtils.logError(e);
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    CommonUtils.logError(e);
                }
            }
        }
        return tunnels;
    }
}
