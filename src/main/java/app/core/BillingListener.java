/*
 * What the Google Play billing client reports to its listener: set-up and connection, products,
 * purchases and their acknowledgement, consumption, history and the pay result.
 */
package app.core;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.brivitor.basepay.bean.PayResult;

import java.util.List;

public interface BillingListener {
    void onSetupFinished(int responseCode, String debugMessage);
    void onBillingConnected();
    void onBillingDisconnected();
    void onSetupError(int responseCode, String debugMessage);
    void onServiceIdle();
    void onProductDetails(int billingResponse, ProductDetails productDetails);
    void onPurchasesUpdated(List<Purchase> purchases);
    void onPayResult(PayResult result, long duration);
    void onPurchaseFailed(Purchase purchase, String productId, int responseCode, String debugMessage);
    void onPurchaseAcknowledged(Purchase purchase, String productId, String message);
    void onProductsLoaded(List<ProductDetails> productDetails);
    void onToken(String token);
    void onConsumeResult(int responseCode, String token);
    void onPurchaseHistory(List<PurchaseHistoryRecord> purchaseHistory);

    // Told by GooglePayManager; a listener that has no use for them leaves them empty.
    default void onInitStart() {
    }

    default void onUserCancel() {
    }

    default void onPayFail(int code, String message) {
    }

    default void onPayError(int code, String message) {
    }

    default void onPurchasesLoaded(List<Purchase> purchases) {
    }

    default void onOrderUpdate(String productId) {
    }
}
