/*
 * Fills in the coupon and discount fields of a pay request from the coupon the user picked, then
 * returns the same request object it was given. There are three fallback paths: no coupon, a
 * coupon that is not checked, and a coupon with no applicable goods. Each clears the coupon id,
 * type id and online time. Only a checked coupon with a goods entry whose parent goods id equals
 * the order's goods id writes the discount goods, price and coupon details. Google Pay takes the
 * goods' own price; other channels compute the price from the order price and the coupon's
 * discount.
 */
package app.core;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;

import java.math.BigDecimal;
import java.util.List;

public abstract class PayCouponHelper {

    public static PayRequestInfo applyCoupon(PayRequestInfo payRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean selectedCoupon) {
        UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean selectedGoods = null;
        //判断当前是否使用了优惠券
        if (selectedCoupon != null) {
            if (selectedCoupon.isCheck()) {
                //默认所有商品均无优惠
                payRequestInfo.setHaveDiscountGoods(false);
                //获取当前优惠券优惠的商品
                List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> dtoList = selectedCoupon.getApplicableToGoodsDtoList();
                // When the list has entries but none matches the order's goods, only
                // haveDiscountGoods is reset. The coupon id, type id, type and online time keep
                // whatever values the request already held.
                if (dtoList != null && dtoList.size() > 0) {
                    //判断当前订单是否有其中的
                    for (UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean d : dtoList) {
                        if (payRequestInfo.getGoodsId().equals(d.getParentGoodsId())) {
                            selectedGoods = d;
                            break;
                        }
                    }
                    if (selectedGoods != null) {
                        payRequestInfo.setDiscountGoodsId(selectedGoods.getChildrenGoodsId());
                        payRequestInfo.setDiscountGoodsCode(selectedGoods.getGoodsCode());
                       // A "subs" goods type sets request type "5"; any other goods type,
                       // including null, sets "0".
                       if("subs".equals(selectedGoods.getType()))
                        {
                            payRequestInfo.setType("5");
                        }else{
                            payRequestInfo.setType("0");
                        }
                        payRequestInfo.setHaveDiscountGoods(true);
                        if(PaymentMethod.GOOGLE_PAY.getPaymethod().equals(payRequestInfo.getPayChannelCode()))
                        {
                            payRequestInfo.setDiscountGoodsPrice(selectedGoods.getGoodsPrice());
                        }else{
                            // 按折扣计算优惠金额并取整（原价非整百时保留两位小数），再从原价中扣除
                            LoggerDebug.i("PayMergeCouponHelper", "是整数:" + payRequestInfo.getPrice());
                            // Worked example: price 1000 and couponDiscount 20 give 1000 × 0.20 ×
                            // 0.01 = 2.0.
                            double matchingDouble = payRequestInfo.getPrice() * ((double) selectedCoupon.getCouponDiscount() * 0.01 )* 0.01;
                            LoggerDebug.i("PayMergeCouponHelper", "优惠价：" + matchingDouble);
                            // Rounds half-up to whole units when the price is a multiple of 100,
                            // otherwise to two decimals. So 2.0 stays 2.0, while price 1050 with
                            // discount 20 gives 2.1 kept at two places.
                            double coupontPrice = new BigDecimal(String.valueOf(matchingDouble)).setScale((payRequestInfo.getPrice() % 100) != 0 ? 2 :0, BigDecimal.ROUND_HALF_UP).doubleValue();
                            LoggerDebug.i("PayMergeCouponHelper", "取整优惠价：" + coupontPrice + " 原价：" + payRequestInfo.getPrice());
                            LoggerDebug.i("PayMergeCouponHelper", "原价-优惠价：" + ((double) payRequestInfo.getPrice() * 0.01 - coupontPrice));
                            // Multiplies the rounded amount back by 100 and subtracts it from the
                            // price, so the example yields 1000 − 200 = 800.0 as the discount
                            // goods price.
                            double couponPrice2 = new BigDecimal(payRequestInfo.getPrice() - (coupontPrice * 100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            LoggerDebug.i("PayMergeCouponHelper", "最终价格-----：" + couponPrice2);
                            LoggerDebug.i("PayMergeCouponHelper", "最终的优惠价格2：" + couponPrice2);
                            payRequestInfo.setDiscountGoodsPrice(couponPrice2);
                        }
                        payRequestInfo.setCouponId(selectedCoupon.getCouponId());
                        payRequestInfo.setCouponTypeId(selectedCoupon.getCouponTypeId());
                        payRequestInfo.setCouponType(selectedCoupon.getCouponType());
                        payRequestInfo.setCouponOnlineTime(selectedCoupon.getCouponOnlineTime());
                        LoggerDebug.i("PayMergeCouponHelper", "使用了优惠券：" + selectedGoods);
                    }
                } else {
                    payRequestInfo.setHaveDiscountGoods(false);
                    payRequestInfo.setCouponId("");
                    payRequestInfo.setCouponTypeId("");
                    payRequestInfo.setCouponType(selectedCoupon.getCouponType());
                    payRequestInfo.setCouponOnlineTime(0);
                }
            } else {
                // An unchecked coupon clears the same fields as no coupon, but copies its own
                // coupon type instead of "0".
                payRequestInfo.setHaveDiscountGoods(false);
                payRequestInfo.setCouponId("");
                payRequestInfo.setCouponTypeId("");
                payRequestInfo.setCouponType(selectedCoupon.getCouponType());
                payRequestInfo.setCouponOnlineTime(0);
            }
        } else {
            payRequestInfo.setHaveDiscountGoods(false);
            payRequestInfo.setCouponId("");
            payRequestInfo.setCouponTypeId("");
            // With no coupon at all the coupon type is forced to "0".
            payRequestInfo.setCouponType("0");
            payRequestInfo.setCouponOnlineTime(0);
        }
        return payRequestInfo;
    }
}
