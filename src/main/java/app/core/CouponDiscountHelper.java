/*
 * Fetches the best coupon for a goods order through a lazily created presenter and writes the
 * chosen coupon, or its absence, into a PayRequestInfo. Callers request with requestBestCoupon and
 * receive the result through the callback. They then pass that result to applyBestCoupon, which
 * refuses coupons on orders covering more than one pad.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.mall.bean.BestCouponResultBean;
import com.brivitor.mall.presenter.BestCouponPresenter;
import com.brivitor.mall.presenter.imp.BestCouponPresenterImp;
import com.brivitor.mall.view.BestCouponView;

import java.util.List;

public class CouponDiscountHelper {

    public BestCouponPresenter presenter;

    private CouponResultCallback currentCallback;

    /**
     * 检查是否多数量订单
     */
    public boolean isMultiPadOrder(PayRequestInfo requestInfo) {
        // A null request counts as single. Pad codes are split on commas, so "A,B" is multi-pad.
        // Java's split drops trailing empty strings, so "A," counts as one. Quantity decides only
        // when no codes are given.
        boolean isMultiPad = false;
        if (requestInfo != null) {
            String padCodes = requestInfo.getPadCodes();
            if (!TextUtils.isEmpty(padCodes)) {
                isMultiPad = padCodes.split(",").length > 1;
            } else {
                isMultiPad = requestInfo.getQuantity() > 1;
            }
        }
        return isMultiPad;
    }

    //请求最优优惠券接口
    public void requestBestCoupon(Context context, String goodsId, String goodsCode,
                                  String padCodes, String orderNo, String couponIds,
                                  boolean isUserRenew,
                                  CouponResultCallback callback) {
        // The presenter and its anonymous view are built once. The view reports to the callback
        // of the most recent call.
        currentCallback = callback;
        if (presenter == null) {
            presenter = new BestCouponPresenterImp(new BestCouponView() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onEnd() {

                }

                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void onRequestFail(int code, String message) {

                }

                @Override
                public void onBestCouponSuccess(BestCouponResultBean bestCouponResultBean) {
                    if (currentCallback != null) {
                        // Success is reported only when the response carries result info; that
                        // same object is passed to the callback.
                        currentCallback.onCouponResult(bestCouponResultBean.getResultInfo() != null, bestCouponResultBean.getResultInfo());
                    }
                }

                @Override
                public void onBestCouponFail(int code, String message) {
                    if (currentCallback != null) {
                        currentCallback.onCouponResult(false, null);
                    }
                }
            });
        }
        presenter.onGoodsMatchCoupon(context, goodsId, goodsCode, padCodes, orderNo, couponIds, isUserRenew);
    }

    //更新订单优惠券信息
    public PayRequestInfo applyBestCoupon(PayRequestInfo requestInfo, BestCouponResultBean.ResultInfoBean resultBean) {
        // requestInfo must be non-null in both branches. A coupon is applied only when there is a
        // result with a non-empty coupon id and the order is for a single pad.
        if (resultBean != null
                && !TextUtils.isEmpty(resultBean.getCouponId())
                && !isMultiPadOrder(requestInfo)) {
            //使用优惠券
            requestInfo.setHaveDiscountGoods(true);
            requestInfo.setDiscountGoodsId(resultBean.getGoodsId());
            requestInfo.setDiscountGoodsCode(resultBean.getGoodsCode());
            // Status code 2 is set in the coupon branch and 1 in the no-coupon branch.
            requestInfo.setCouponStatusCode(2);
            requestInfo.setDiscountGoodsPrice(resultBean.getResultPrice());
            requestInfo.setReducedPrice(resultBean.getDiscountPrice());
            requestInfo.setCouponOnlineTime(resultBean.getCouponOnlineTime());
            requestInfo.setCouponType(resultBean.getCouponType());
            List<String> payChannelCodes = resultBean.getPayChannelCodes();
            if (payChannelCodes != null && payChannelCodes.size() > 0) {
                // Only the first listed pay channel is taken. An empty or null list leaves the
                // current channel unchanged.
                requestInfo.setPayChannelCode(payChannelCodes.get(0));
            }
        } else {
            //未使用优惠券
            requestInfo.setHaveDiscountGoods(false);
            requestInfo.setCouponStatusCode(1);
            // Without a coupon, the payable price falls back to the plain price and the pay
            // channel is cleared.
            requestInfo.setDiscountGoodsPrice(requestInfo.getPrice());
            requestInfo.setPayChannelCode("");
        }
        // The same instance that was passed in is mutated and returned.
        return requestInfo;
    }
}
