/*
 * Receives connectivity-change broadcasts and passes the current network type, as computed by
 * Network.getConnectedType, to the one listener set through setStatusMonitor. With no listener
 * set, the type is computed and dropped.
 */
package com.brivitor.global.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.baselibrary.utils.Network;

public class NetBroadcastReceiver extends BroadcastReceiver {

    public NetChangeListener netChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            Network.NetType netWrokState = Network.getConnectedType(context);
            // 接口回调传过去状态的类型
            if (netChangeListener != null) {
                netChangeListener.onChangeListener(netWrokState);
            }
        }
    }

    public interface NetChangeListener {
        void onChangeListener(Network.NetType status);
    }

    /**
     * Replaces any earlier listener, and passing null stops forwarding.
     */
    public void setStatusMonitor(NetChangeListener netChangeListener){
        this.netChangeListener = netChangeListener;
    }
}
