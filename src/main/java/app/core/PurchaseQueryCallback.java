/*
 * Receives the answer to a current-purchases query and moves it to the Android main thread through
 * PurchaseQueryConsumer. The restore flag, fixed from queryPurchases' autoProcess, decides whether
 * the purchases are also handled as restored.
 */
package app.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class PurchaseQueryCallback implements PurchasesResponseListener {
	public final GooglePayManager manager;
	public final boolean restore;
	public PurchaseQueryCallback(GooglePayManager manager, boolean restore) {
		this.manager = manager;
		this.restore = restore;
	}


	@Override
	public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
		// The emitted string only triggers the consumer.
		Observable.just("rc_googlepay_thread").observeOn(AndroidSchedulers.mainThread()).subscribe(new PurchaseQueryConsumer(this, purchases));
	}
}
