/*
 * Decides which user coupon, if any, applies to a pending payment and records the outcome on the
 * PayRequestInfo. applyCoupon checks one coupon already chosen, applyBestCoupon scans a list and
 * takes the first that fits, and filterCoupons narrows a list to coupons usable on the current pay
 * channel. A coupon fits when its buy type suits the order, its channel list holds the request's
 * channel, it has not expired, it lists the request's goods id as a parent goods id, and any pad
 * code it carries equals the request's. The status code set is 1 when there is no coupon, 2 when
 * one is applied and 3 for a chosen coupon that is rejected.
 */
package app.core;

import android.text.TextUtils;

import com.android.basecomp.channel.ChannelManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;

import java.util.ArrayList;
import java.util.List;

public class CouponMatcher {
    /**
     * A null coupon gives status 1 and an unchecked coupon gives status 3, both clearing the
     * coupon id. For a checked coupon whose buy type and channel match, the first goods entry with
     * the request's goods id decides: a matching pad code applies it with status 2, a mismatch
     * ends the loop with status 3, and expiry or no matching entry also gives 3. When buy type or
     * channel do not match, the request comes back without any field changed here.
     */
    public PayRequestInfo applyCoupon(PayRequestInfo payRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean couponListBean) {
        if (payRequestInfo == null) {
            return null;
        }
        if (couponListBean == null) {
            payRequestInfo.setHaveDiscountGoods(false);
            payRequestInfo.setCouponId("");
            payRequestInfo.setCouponStatusCode(1);
            return payRequestInfo;
        }
        if (couponListBean != null && !couponListBean.isCheck()) {
            payRequestInfo.setHaveDiscountGoods(false);
            payRequestInfo.setCouponId("");
            payRequestInfo.setCouponStatusCode(3);
            return payRequestInfo;
        }
        boolean isCoupon = matchesBuyType(payRequestInfo, couponListBean) && matchesPayChannel(payRequestInfo, couponListBean);
        if (couponListBean != null) {
            if (isCoupon) {
                List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> applicableToGoodsDtoList = couponListBean.getApplicableToGoodsDtoList();
                long nowTime = System.currentTimeMillis();
                if (couponListBean.getExpireTimeMills() > nowTime && applicableToGoodsDtoList != null && applicableToGoodsDtoList.size() > 0) {
                    for (int i = 0; i < applicableToGoodsDtoList.size(); i++) {
                        UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean dtoListBean = applicableToGoodsDtoList.get(i);
                        if (payRequestInfo.getGoodsId().equals(dtoListBean.getParentGoodsId())) {
                            boolean isPadCode = isPadCodeMismatch(payRequestInfo, couponListBean);
                            if (!isPadCode) {
                                payRequestInfo.setCouponStatusCode(2);
                                couponListBean.setCheck(true);
                                // PayCouponHelper applies the coupon to the request; this method
                                // only decides whether it fits and sets the status and check flag
                                // before the call.
                                PayCouponHelper.applyCoupon(payRequestInfo, couponListBean);
                                LoggerDebug.i("goods_log", this + "   优惠券1：" + couponListBean);
                                return payRequestInfo;
                            } else {
                                break;
                            }
                        }
                    }
                }
                payRequestInfo.setHaveDiscountGoods(false);
                payRequestInfo.setCouponId("");
                payRequestInfo.setCouponStatusCode(3);
            }
        } else {
            if (couponListBean == null) {
                payRequestInfo.setHaveDiscountGoods(false);
                payRequestInfo.setCouponId("");
                payRequestInfo.setCouponStatusCode(1);
            } else {
                payRequestInfo.setHaveDiscountGoods(false);
                payRequestInfo.setCouponId("");
                payRequestInfo.setCouponStatusCode(3);
            }
        }
        return payRequestInfo;
    }

    /**
     * Clears the check flag on every coupon, then tests each in list order and applies only the
     * first that fits. Example: with coupon A expired and coupons B and C both fitting, B gets
     * status 2 and check true while C stays unchecked. With a null or empty list, or when nothing
     * fits, status 1 is set and the coupon id is cleared.
     */
    public PayRequestInfo applyBestCoupon(PayRequestInfo payRequestInfo, List couponList) {
        if (payRequestInfo == null) {
            LoggerDebug.i("goods_log", "直接返回了");
            return null;
        }

        if (couponList != null && couponList.size() > 0) {
            boolean isGoodsMatchCoupon = false;
            for (int i = 0; i < couponList.size(); i++) {
                UserCouponBean.ResultInfoBean.CouponListBean couponListBean = (UserCouponBean.ResultInfoBean.CouponListBean) couponList.get(i);
                //默认都选择false
                couponListBean.setCheck(false);
                //如果buyType和payChannelCode的值有一个不相等,则优惠券选中为false
                boolean isCoupon = matchesBuyType(payRequestInfo, couponListBean) && matchesPayChannel(payRequestInfo, couponListBean);
                if (isCoupon) {
                    List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> applicableToGoodsDtoList = couponListBean.getApplicableToGoodsDtoList();
                    long nowTime = System.currentTimeMillis();
                    // !isGoodsMatchCoupon sits in the condition rather than ending the loop, so
                    // every later coupon still passes through setCheck(false) above.
                    if (couponListBean.getExpireTimeMills() > nowTime && !isGoodsMatchCoupon && applicableToGoodsDtoList != null && applicableToGoodsDtoList.size() > 0) {
                        for (int j = 0; j < applicableToGoodsDtoList.size(); j++) {
                            UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean dtoListBean = applicableToGoodsDtoList.get(j);
                            if (payRequestInfo.getGoodsId().equals(dtoListBean.getParentGoodsId())) {
                                boolean isPadCode = isPadCodeMismatch(payRequestInfo, couponListBean);
                                if (!isPadCode) {
                                    isGoodsMatchCoupon = true;
                                    payRequestInfo.setCouponStatusCode(2);
                                    couponListBean.setCheck(true);
                                    PayCouponHelper.applyCoupon(payRequestInfo, couponListBean);
                                    LoggerDebug.i("goods_log", this + "   优惠券1：" + couponListBean);
                                }
                                // Only the first goods entry with the request's goods id is
                                // considered; a pad code mismatch on it rejects this coupon
                                // without looking at later entries.
                                break;
                            }
                        }
                    }
                }
            }
            if (!isGoodsMatchCoupon) {
                LoggerDebug.i("goods_log", "isGoodsMatchCoupon：" + isGoodsMatchCoupon);
                payRequestInfo.setCouponStatusCode(1);
                payRequestInfo.setHaveDiscountGoods(false);
                payRequestInfo.setCouponId("");
            }
        } else {
            payRequestInfo.setCouponStatusCode(1);
            payRequestInfo.setHaveDiscountGoods(false);
            payRequestInfo.setCouponId("");
        }

        return payRequestInfo;
    }

    /**
     * Returns true only when the coupon names a non-empty pad code that differs from the
     * request's. A coupon without a pad code fits any pad, and null arguments count as no
     * mismatch.
     */
    public boolean isPadCodeMismatch(PayRequestInfo payRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean couponListBean) {
        if (payRequestInfo == null || couponListBean == null) {
            return false;
        }
        if (StringUtils.isEmpty(couponListBean.getPadCode())) {
            return false;
        } else {
            //需要判断couponListBean.getPadCode()是否为空
            if (!StringUtils.isEmpty(couponListBean.getPadCode()) && !couponListBean.getPadCode().equals(payRequestInfo.getPadCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An expiry equal to the current time counts as expired, in line with the strict greater-than
     * test the apply methods use.
     */
    public boolean isExpired(long expireTimeMills) {
        if (expireTimeMills > System.currentTimeMillis()) {
            return false;
        }
        return true;
    }

    /**
     * True when the request has a non-empty pay channel code that appears in the coupon's channel
     * list; a null list or an empty code never matches. Unlike matchesBuyType, this method does
     * not check its arguments for null.
     */
    public boolean matchesPayChannel(PayRequestInfo payRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean couponListBean) {
        List<String> payChannelCodeList = couponListBean.getPayChannelCodeList();
        String payChannelCode = payRequestInfo.getPayChannelCode();
        if (!TextUtils.isEmpty(payChannelCode) && payChannelCodeList != null) {
            for (String payChannelCode1 : payChannelCodeList) {
                if (payChannelCode.equals(payChannelCode1)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean matchesBuyType(PayRequestInfo payRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean couponListBean) {
        if (payRequestInfo == null || couponListBean == null) {
            return false;
        }
        // Buy type ALL fits every order; BUY fits any order whose biz type is not RENEW; RENEW
        // fits only RENEW orders; any other buy type never fits. Example: a BUY coupon on a RENEW
        // order gives false, and a RENEW coupon on a RENEW order gives true.
        return (BuyType.ALL.getType().equals(couponListBean.getBuyType()) || (BuyType.BUY.getType().equals(couponListBean.getBuyType()) ? !OrderBizType.RENEW.getType().equals(payRequestInfo.getOrderBizType()) : BuyType.RENEW.getType().equals(couponListBean.getBuyType()) && OrderBizType.RENEW.getType().equals(payRequestInfo.getOrderBizType())));
    }

    /**
     * Returns a new list of the kept coupons; the input list itself is left as is, but each kept
     * coupon's goods list is replaced.
     */
    public List filterCoupons(List couponList, String payChannelCode) {
        List<UserCouponBean.ResultInfoBean.CouponListBean> filteredList = new ArrayList<>();
        // On the Google Play channel the payChannelCode argument is ignored and only coupons that
        // list GOOGLE_PAY are kept.
        boolean isGoogle = ChannelManager.getInstance().isGooglePlay();
        if (couponList != null) {
            for (int i = 0; i < couponList.size(); i++) {
                UserCouponBean.ResultInfoBean.CouponListBean couponListBean = (UserCouponBean.ResultInfoBean.CouponListBean) couponList.get(i);
                List<String> channelCode = couponListBean.getPayChannelCodeList();
                boolean isRemain = false;
                if (channelCode != null) {
                    for (int j = 0; j < channelCode.size(); j++) {
                        String channelCodeStr = channelCode.get(j);
                        if (isGoogle) {
                            if (PaymentMethod.GOOGLE_PAY.getPaymethod().equals(channelCodeStr)) {
                                isRemain = true;
                                break;
                            }
                        } else {
                            // With no channel chosen yet, a coupon is kept if its channel list has
                            // at least one entry of any value; a null or empty channel list never
                            // keeps a coupon.
                            if (TextUtils.isEmpty(payChannelCode)) {
                                //判断为空的时候,说明还未选择支付渠道
                                isRemain = true;
                                break;
                            } else if (payChannelCode.equals(channelCodeStr)) {
                                isRemain = true;
                                break;
                            }
                        }

                    }
                }
                List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> applicableToGoodsDtoList = new ArrayList<>();
                List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> applicableToGoodsDto = couponListBean.getApplicableToGoodsDtoList();
                if (applicableToGoodsDto != null) {
                    for (int j = 0; j < applicableToGoodsDto.size(); j++) {
                        UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean applicableToGoods = applicableToGoodsDto.get(j);
                        // On Google Play only goods entries with both a children goods id and a
                        // goods code survive; on other channels every entry is copied.
                        if (isGoogle) {
                            if (!StringUtils.isEmpty(applicableToGoods.getChildrenGoodsId()) && !StringUtils.isEmpty(applicableToGoods.getGoodsCode())) {
                                applicableToGoodsDtoList.add(applicableToGoods);
                            }
                        } else {
                            applicableToGoodsDtoList.add(applicableToGoods);
                        }
                    }
                }

                if (isRemain) {
                    // The goods list is swapped for the filtered copy only on kept coupons, so
                    // coupons that are dropped keep their original goods entries.
                    couponListBean.setApplicableToGoodsDtoList(applicableToGoodsDtoList);
                    filteredList.add(couponListBean);
                }
            }
            return filteredList;
        }
        return filteredList;
    }


}
