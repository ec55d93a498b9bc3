/*
 * What the customer-service module asks of the app: records an event state and opens the
 * customer-service screen. The app hands CustomerServiceImpl to ProviderRegistry at start.
 */
package app.core;

import android.app.Activity;

public interface CustomerServiceCallback {

    void recordEvent(boolean enabled, long time, String extra);

    void jumpToCustomerService(Activity activity);
}
