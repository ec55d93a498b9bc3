package com.brivitor.device.notification;

import app.core.BannerAdTracker;

/**
 * What the banner's screen hears after a tapped banner was handled: the handler's message and
 * its type. It is the banner handler's BannerAdTracker under the name the older list pages use.
 */
public interface NotificationListener extends BannerAdTracker {

    void onNoticationResult(String msg, int position);

    @Override
    default void onNotify(String msg, int type) {
        onNoticationResult(msg, type);
    }
}
