/*
 * Carries launchPurchase's arguments across the asynchronous product-details query. When the
 * client answers, it hands the result to ProductDetailsConsumer on the Android main thread. Before
 * that it records OK with "get goods success" on the shared payResult, which
 * ProductDetailsConsumer overwrites when the query failed or the product is missing.
 */
package app.core;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.brivitor.aop.util.LoggerDebug;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ProductQueryCallback implements ProductDetailsResponseListener {
	public final GooglePayManager manager;
	/**
	 * The start timestamp given to launchPurchase, not the time this query began, so every later
	 * elapsed time also covers the setup before the query.
	 */
	public final long startTime;
	public final String productId;
	public final Activity activity;
	public final String userId;
	public final String payId;
	public final String basePlanCode;
	public final String offerId;
	public final String productType;
	public ProductQueryCallback(GooglePayManager manager, long startTime, String productId, Activity activity, String userId, final String payId, String basePlanCode, String offerId, String productType) {
		this.manager = manager;
		this.startTime = startTime;
		this.productId = productId;
		this.activity = activity;
		this.userId = userId;
		this.payId = payId;
		this.basePlanCode = basePlanCode;
		this.offerId = offerId;
		this.productType = productType;
	}

	@Override
	public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
		List<ProductDetails> purchases = result.getProductDetailsList();
		LoggerDebug.i("pay_log","查询到的商品："+purchases);
		this.manager.updatePayResult(BillingClient.BillingResponseCode.OK, "get goods success");
		// The emitted string only serves as a trigger. observeOn moves ProductDetailsConsumer onto
		// the main thread, where it calls launchBillingFlow with the stored activity.
		Observable.just("rc_googlepay_thread_1").observeOn(AndroidSchedulers.mainThread()).subscribe(new ProductDetailsConsumer(this, billingResult, purchases));
	}
}
