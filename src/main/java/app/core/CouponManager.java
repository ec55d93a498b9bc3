/*
 * Coordinates coupon choice for a payment. showCouponDialog hands the list to a
 * CouponDialogHelper. A coupon click comes back to onCouponSelected, which applies the coupon
 * through a CouponMatcher and returns the updated request through CouponSelectCallback.
 * checkCoupons uses the same matcher to apply the best coupon without any dialog. Both helpers are
 * created on first need and reused on later calls.
 */
package app.core;

import android.content.Context;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;

import java.util.List;

/**
 * 优惠券管理类（单例）
 * 封装所有优惠券业务逻辑
 */
public class CouponManager {
    public static CouponManager instance;

    // Dialog处理器
    public CouponDialogHelper couponDialog;

    public CouponMatcher couponMatcher;

    // 单例获取
    public static CouponManager getInstance() {
        // The outer test skips the lock once instance exists. The inner test stops a second thread
        // that also saw null from creating another instance.
        if (instance == null) {
            synchronized (CouponManager.class) {
                if (instance == null) {
                    instance = new CouponManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理优惠券弹窗（Dialog交互 + 逻辑判断）
     */
    public void showCouponDialog(Context context, PayRequestInfo payRequestInfo, List<UserCouponBean.ResultInfoBean.CouponListBean> couponList, CouponSelectCallback callback) {

        // A null or empty list returns before any helper is created, so no dialog appears.
        if (couponList == null || couponList.size() <= 0) {
            return;
        }

        if (couponDialog == null) {
            couponDialog = new CouponDialogHelper();
        }
        couponDialog.show(context, payRequestInfo, couponList, new PayCouponAdapter.CouponSelectListener() {

            @Override
            public void onCouponSelected(UserCouponBean.ResultInfoBean.CouponListBean coupon, int position) {
                CouponManager.this.onCouponSelected(payRequestInfo, coupon, callback);
            }
        }, null);
    }

    /**
     * 掉起优惠卷处理
     */
    public void checkCoupons(PayRequestInfo requestInfo, List<UserCouponBean.ResultInfoBean.CouponListBean> couponList) {
        if (couponMatcher == null) {
            couponMatcher = new CouponMatcher();
        }
        couponMatcher.applyBestCoupon(requestInfo, couponList);
    }

    /**
     * 优惠券选中回调
     *
     * @param couponListBean 被选中的优惠券
     */
    public void onCouponSelected(PayRequestInfo payRequestInfo, UserCouponBean.ResultInfoBean.CouponListBean couponListBean, CouponSelectCallback callback) {
        if (couponMatcher == null) {
            couponMatcher = new CouponMatcher();
        }
        // With no callback, applyCoupon is never called, so the request is left as it was.
        if (null != callback) {
            callback.onSelected(couponMatcher.applyCoupon(payRequestInfo, couponListBean));
        }
    }

    // 外部回调接口（你在activity里监听优惠券选择结果）
    public interface CouponSelectCallback {
        void onSelected(PayRequestInfo payRequestInfo);
    }
}
