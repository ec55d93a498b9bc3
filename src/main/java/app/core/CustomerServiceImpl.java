/*
 * Implements the customer-service callback by forwarding event records to the shared
 * TasteQuestionnaireManager state and opening the customer-service screen through ActivityRouter.
 */
package app.core;

import android.app.Activity;

public class CustomerServiceImpl implements CustomerServiceCallback {
    @Override
    public void recordEvent(boolean enabled, long time, String extra) {
        TasteQuestionnaireManager.getInstance().updateState(enabled, time, extra);
    }

    @Override
    public void jumpToCustomerService(Activity activity) {
        ActivityRouter.openCustomerService(activity);
    }
}
