/*
 * Attaches a best-coupon result to a goods item when their goods ids match, and reports where that
 * item sits in the adapter's list, or -1 when the coupon does not apply or the item cannot be
 * found.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.bean.BestCouponResultBean;
import com.brivitor.mall.bean.ShopBean;

import java.util.List;

/**
 * 匹配优惠券到对应的商品
 */
public class CouponMatchHelper {
    /**
     * 获取商品对应的下标
     */
    public int indexOfGoods(GoodsAdapter goodsAdapter, ShopBean.ResultInfoBean.GoodsBean goodsBean) {
        if (goodsAdapter == null || goodsAdapter.getData() == null || goodsBean == null) {
            return -1;
        }
        List<ShopBean.ResultInfoBean.GoodsBean> goodsAll = goodsAdapter.getData();
        // Linear scan by goods id; the first match wins, so duplicate ids return the lowest index.
        for (int i = 0; i < goodsAll.size(); i++) {
            if (goodsAll.get(i).getGoodsId().equals(goodsBean.getGoodsId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 匹配优惠券到商品
     */
    public int matchCoupon(GoodsAdapter goodsAdapter, ShopBean.ResultInfoBean.GoodsBean goodsBean, BestCouponResultBean.ResultInfoBean couponBean) {
        LoggerDebug.i("CouponMatchGoodsDataHelper", "goods:" + goodsBean);
        LoggerDebug.i("CouponMatchGoodsDataHelper", "coupon:" + couponBean);
        if (goodsBean == null || couponBean == null) {
            return -1;
        }
        // A coupon without a goods id never matches any goods item.
        if (TextUtils.isEmpty(couponBean.getGoodsId())) {
            return -1;
        }
        // The goods bean is changed before its index is looked up, so it keeps the coupon data
        // even when the adapter is null or does not list it and -1 is returned.
        if (couponBean.getGoodsId().equals(goodsBean.getGoodsId())) {
            goodsBean.setCouponType(couponBean.getCouponType());
            //赋值为优惠券在线时间
            goodsBean.setCouponVal(String.valueOf(couponBean.getCouponOnlineTime()));
            return indexOfGoods(goodsAdapter, goodsBean);
        }
        return -1;
    }
}
