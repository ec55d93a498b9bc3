/*
 * Gathers Wi-Fi and network-interface details for a config provider registered under the name
 * "net". getInfo returns a map of the current connection, its DHCP values and nearby scan results,
 * all as strings. fillJson writes interface lists and scan results into a JSON object after the
 * parent's entries. Both paths first ask the system for a new scan and then read whatever results
 * it already holds, since startScan does not wait. Failures in individual platform calls are
 * ignored or logged rather than passed on.
 */
package app.core;

import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiNetworkInfoCollector extends DgConfigProvider {
    @Override
    public String name() {
        return "net";
    }

    @Override
    public Map collect() {
        // Returns null; the populated map comes from getInfo instead.
        return null;
    }

    public final void requestWifiScan() {
        WifiManager wifiManager = (WifiManager) getAppContext().getApplicationContext().getSystemService("wifi");
        // The scan starts only when ACCESS_WIFI_STATE is granted, and any exception thrown by
        // startScan is ignored.
        if (getAppContext().checkSelfPermission("android.permission.ACCESS_WIFI_STATE") == 0) {
            try {
                wifiManager.startScan();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public Map getInfo() {
        return collectWifiInfo();
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        // The parent's entries are written first, so keys written below replace any parent entries
        // with the same name.
        super.fillJson(json);
        ArrayList arrayList = new ArrayList();
        try {
            // Collects every interface into a list. If the enumeration or putObject throws, the
            // stack trace is printed and the method moves on to the scan results.
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                while (networkInterfaces.hasMoreElements()) {
                    arrayList.add(networkInterfaces.nextElement());
                }
            }
            JsonUtils2.putObject(json, "getNetworkInterfaces", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonUtils2.putKeyAsValue(json, "ifconfig");
        WifiManager wifiManager = (WifiManager) getAppContext().getApplicationContext().getSystemService("wifi");
        requestWifiScan();
        JSONArray array = new JSONArray();
        // Starts as an empty list, so the loop below does nothing when getScanResults throws.
        List<ScanResult> scanResults = new ArrayList<>();
        try {
            scanResults = wifiManager.getScanResults();
        } catch (Throwable ignored) {
        }
        for (ScanResult scanResult : scanResults) {
            JSONObject item = new JSONObject();
            try {
                item.put("SSID", scanResult.SSID);
                item.put("BSSID", scanResult.BSSID);
                item.put("capabilities", scanResult.capabilities);
                item.put("level", scanResult.level);
                item.put("frequency", scanResult.frequency);
                item.put("channelWidth", scanResult.channelWidth);
                item.put("centerFreq0", scanResult.centerFreq0);
                item.put("centerFreq1", scanResult.centerFreq1);
                array.put(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unlike the earlier steps, a JSONException here reaches the caller, as the method
        // declares.
        json.put("net.wifi.scanresults", array);
        JsonUtils2.putKeyAsValue(json, "ip neigh show");
    }

    public final Map collectWifiInfo() {
        // LinkedHashMap keeps keys in insertion order, so callers see connection fields first,
        // then DHCP fields, and scan results last.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        WifiManager wifiManager = (WifiManager) getAppContext().getSystemService("wifi");
        requestWifiScan();
        List<WifiConfiguration> configuredNetworks = null;
        try {
            configuredNetworks = wifiManager.getConfiguredNetworks();
        } catch (Throwable ignored) {
        }
        // When there is no connection info, only the scan results key is written.
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            putValue(linkedHashMap, "net.wifi.ssid", connectionInfo.getSSID());
            putValue(linkedHashMap, "net.wifi.bssid", connectionInfo.getBSSID());
            putValue(linkedHashMap, "net.wifi.frequency", Integer.valueOf(connectionInfo.getFrequency()));
            if (configuredNetworks != null) {
                // Walks the configured networks up to the connected one; the match is not used further.
                Iterator<WifiConfiguration> it = configuredNetworks.iterator();
                while (it.hasNext()) {
                    WifiConfiguration next = it.next();
                    if (connectionInfo.getNetworkId() == next.networkId) {
                        break;
                    }
                }
            }
            // Network id, IP address, link speed and RSSI are stored as the decimal strings of
            // their int values; for example, an RSSI of -55 becomes "-55".
            putValue(linkedHashMap, "net.wifi.networkid", Integer.valueOf(connectionInfo.getNetworkId()));
            putValue(linkedHashMap, "net.wifi.ipaddress", Integer.valueOf(connectionInfo.getIpAddress()));
            putValue(linkedHashMap, "net.wifi.linkspeed", Integer.valueOf(connectionInfo.getLinkSpeed()));
            putValue(linkedHashMap, "net.wifi.rssi", Integer.valueOf(connectionInfo.getRssi()));
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                putValue(linkedHashMap, "net.wifi.dhcp.ip", Integer.valueOf(dhcpInfo.ipAddress));
                putValue(linkedHashMap, "net.wifi.dhcp.gateway", Integer.valueOf(dhcpInfo.gateway));
                putValue(linkedHashMap, "net.wifi.dhcp.mask", Integer.valueOf(dhcpInfo.netmask));
                putValue(linkedHashMap, "net.wifi.dhcp.dns1", Integer.valueOf(dhcpInfo.dns1));
                putValue(linkedHashMap, "net.wifi.dhcp.dns2", Integer.valueOf(dhcpInfo.dns2));
                putValue(linkedHashMap, "net.wifi.dhcp.server", Integer.valueOf(dhcpInfo.serverAddress));
                putValue(linkedHashMap, "net.wifi.dhcp.leasetime", Integer.valueOf(dhcpInfo.leaseDuration));
            }
        }
        JSONArray array = new JSONArray();
        List<ScanResult> scanResults = new ArrayList<>();
        try {
            scanResults = wifiManager.getScanResults();
        } catch (Throwable ignored) {
        }
        for (ScanResult scanResult : scanResults) {
            // If several scan entries share the connected BSSID, the last one's capabilities
            // remain, because each put overwrites the previous value.
            if (connectionInfo != null && TextUtils.equals(scanResult.BSSID, connectionInfo.getBSSID())) {
                putValue(linkedHashMap, "net.wifi.capabilities", scanResult.capabilities);
            }
            JSONObject item = new JSONObject();
            try {
                item.put("SSID", scanResult.SSID);
                item.put("BSSID", scanResult.BSSID);
                item.put("capabilities", scanResult.capabilities);
                item.put("level", scanResult.level);
                item.put("frequency", scanResult.frequency);
                item.put("channelWidth", scanResult.channelWidth);
                item.put("centerFreq0", scanResult.centerFreq0);
                item.put("centerFreq1", scanResult.centerFreq1);
                array.put(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The JSON array passes through putValue, so the map holds its string form rather than the
        // array object.
        putValue(linkedHashMap, "net.wifi.scanresults", array);
        return linkedHashMap;
    }

    /**
     * Stores every value as a string and turns null into an empty string, so this method never
     * puts a null value into the map.
     */
    public static void putValue(Map map, String key, Object value) {
        if (value == null) {
            value = "";
        }
        map.put(key, value.toString());
    }
}
