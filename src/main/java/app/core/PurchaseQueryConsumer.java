/*
 * On the main thread, hands the queried purchases to the manager. When restore is set, they first
 * go through handleRestoredPurchases. Listeners always get them through notifyHistoryLoaded, even
 * when the list is null.
 */
package app.core;

import com.android.billingclient.api.Purchase;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PurchaseQueryConsumer implements Consumer<String> {
	public final PurchaseQueryCallback query;
	public final List<Purchase> purchases;
	public PurchaseQueryConsumer(PurchaseQueryCallback query, List<Purchase> purchases) {
		this.query = query;
		this.purchases = purchases;
	}
	@Override
	public void accept(String value) {
		this.onPurchasesLoaded(value);
	}
	public void onPurchasesLoaded(String msg){
		if(query.restore){
			query.manager.handleRestoredPurchases(purchases);
		}
		query.manager.notifyHistoryLoaded(purchases);
	}
}
