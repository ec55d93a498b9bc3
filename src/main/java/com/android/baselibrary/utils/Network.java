/*
 * The connection kind as the network broadcast reports it.
 */
package com.android.baselibrary.utils;

import android.content.Context;

import app.core.NetworkUtil;

public class Network {
    public enum NetType {
        NoNet, Unknown, Wifi, Net2G, Net3G, Net4G
    }

    public static NetType getConnectedType(Context context) {
        return NetType.valueOf(NetworkUtil.getNetworkType(context).name());
    }

    public static boolean isWifi(Context context) {
        return NetworkUtil.isWifi(context);
    }
}
