/*
 * Opens shared screens by their router paths.
 */
package app.core;

import android.app.Activity;

public abstract class ActivityRouter {
    public static void openCustomerService(Activity activity) {
        Router.getInstance().build("/customer_layer/customer_center").navigation(activity);
    }
}
