/*
 * Receives the P2P endpoints of a pad (P2pInfoFetcher), or null when there are none.
 */
package app.core;

import com.brivitor.deviceapi.bean.P2pControlInfo;

public interface P2pControlListener {
    void onP2pControlInfo(P2pControlInfo p2pControlInfo);
}
