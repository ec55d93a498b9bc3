/*
 * Takes a product query's outcome on the main thread and decides whether to start the billing
 * flow. For an OK response it scans the returned details for the requested product id, then
 * launches the flow and reports onProductQueried. If that id is missing, it records 4004 and still
 * reports onProductQueried. A null list or a failed query ends in onPrepareFail. All elapsed times
 * count from the start time that ProductQueryCallback carries, and every branch rewrites the
 * manager's shared payResult.
 */
package app.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.googlepay.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ProductDetailsConsumer implements Consumer<String> {
	public ProductDetailsConsumer(ProductQueryCallback query, BillingResult result, List<ProductDetails> productDetailsList) {
		this.query = query;
		this.result = result;
		this.productDetailsList = productDetailsList;
	}
	public final ProductQueryCallback query;
	public final BillingResult result;
	public final List<ProductDetails> productDetailsList;

	@Override
	public void accept(String value) {
		// The emitted string carries no data; accept only triggers onProductDetailsLoaded.
		this.onProductDetailsLoaded(value);
	}
	public void onProductDetailsLoaded(String msg){
		// Measured once, so launchBillingFlow and onProductQueried get the same value. For
		// example, a start of 10000 ms and a current time of 10350 ms give 350.
		long useTimeMs = System.currentTimeMillis() - query.startTime;
		LoggerDebug.i("");
		if(result.getResponseCode() == BillingClient.BillingResponseCode.OK){
			if(productDetailsList != null){
				List<ProductDetails> queryProducts = productDetailsList;
				boolean find = false;
				// Every entry is checked and logged, and each entry with the requested id triggers
				// a launch and an onProductQueried call.
				for (ProductDetails SubSkuDetail : queryProducts) {
					if (SubSkuDetail.getProductId().equals(query.productId)) {
						query.manager.notifyProductDetails(result.getResponseCode(), SubSkuDetail);
						query.manager.launchBillingFlow(query.activity,SubSkuDetail,query.userId,query.payId,query.basePlanCode,query.offerId,query.productType, useTimeMs);
						if (query.manager.getCallback() != null) {
							query.manager.getCallback().onProductQueried(query.manager.getPayResult(),useTimeMs);
						}
						find = true;
					}
					LoggerDebug.i("pay_log","查询到的商品："+SubSkuDetail+"\n"+SubSkuDetail.getProductId()+"   "+SubSkuDetail.getProductType());
				}
				if(!find){
					// The query succeeded but the product is missing. The code is 4004 with the
					// store tip, and the callback hears about it through onProductQueried, not
					// onPrepareFail.
					query.manager.updatePayResult(4004, query.manager.activity.getResources().getString(R.string.basecomp_pay_store_tip));
					query.manager.notifyPayFail(4004, query.manager.activity.getResources().getString(R.string.basecomp_pay_store_tip));
					if(query.manager.getCallback()!=null){
						query.manager.getCallback().onProductQueried(query.manager.getPayResult(),useTimeMs);
					}
				}
			}else{
				LoggerDebug.i("pay_log","商品列表为空， 一般是启动谷歌服务失败导致的");
				// payResult gets the store tip, while listeners receive the general pay_fail text.
				query.manager.updatePayResult(result.getResponseCode(),query.manager.activity.getResources().getString(R.string.basecomp_pay_store_tip));
				query.manager.notifyPayFail(result.getResponseCode(),query.manager.activity.getResources().getString(R.string.pay_fail));
				if(query.manager.getCallback()!=null){
					query.manager.getCallback().onPrepareFail(query.manager.getPayResult(),useTimeMs);
				}
			}

		}else if(result.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE){
			// An unavailable service records code 2 with the network tip and skips the listener
			// notices that other failures send.
			query.manager.updatePayResult(2,query.manager.activity.getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip));
			if(query.manager.getCallback()!=null){
				query.manager.getCallback().onPrepareFail(query.manager.getPayResult(),useTimeMs);
			}
		}else {
			// Keeps the client's response code and debug message. Listeners also get
			// onProductDetails with null details.
			query.manager.updatePayResult(result.getResponseCode(),result.getDebugMessage());
			query.manager.notifyPayFail(result.getResponseCode(),query.manager.activity.getResources().getString(R.string.pay_fail));
			query.manager.notifyProductDetails(result.getResponseCode(),null);
			if(query.manager.getCallback()!=null){
				query.manager.getCallback().onPrepareFail(query.manager.getPayResult(),useTimeMs);
			}
		}
	}
}
