/*
 * The coupon reminder that the goods manager shows when the user leaves it: the user's coupons are
 * fetched (CouponPresenterImp); those that suit the page's order kind (a coupon's buy type is the
 * order's, or "2" for both) are offered in a dialog. "Use" pays with the first of them
 * (onCouponSelected(coupon, true)), "Rewards" opens the reward centre (false), and leaving, or no
 * usable coupon, ends in onNoCoupon. Written from its one caller.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.presenter.imp.CouponPresenterImp;
import com.brivitor.basepay.view.CouponView;
import com.brivitor.mall.R;

import java.util.ArrayList;
import java.util.List;

public class LeaveCouponHelper {
    public static LeaveCouponHelper instance;

    public static LeaveCouponHelper getInstance() {
        if (instance == null) {
            instance = new LeaveCouponHelper();
        }
        return instance;
    }

    public interface CouponCallback {
        void onCouponSelected(UserCouponBean.ResultInfoBean.CouponListBean coupon, boolean isUseBtn);

        void onNoCoupon();
    }

    public void requestCoupons(final Activity activity, long stayMillis, final CouponCallback callback, final boolean isBuy) {
        new CouponPresenterImp(new CouponView() {
            @Override
            public void getCouponsSuccess(List coupons) {
                List<UserCouponBean.ResultInfoBean.CouponListBean> usable = filter(coupons, isBuy);
                if (usable.isEmpty() || activity.isFinishing()) {
                    callback.onNoCoupon();
                } else {
                    show(activity, usable, callback);
                }
            }

            @Override
            public void getCouponsFail(int code, String msg) {
                callback.onNoCoupon();
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onRequestFail(int code, String msg) {
                callback.onNoCoupon();
            }

            @Override
            public void onError(int code, String msg) {
                callback.onNoCoupon();
            }
        }).getCoupons(activity, "", "");
    }

    public List<UserCouponBean.ResultInfoBean.CouponListBean> filter(List coupons, boolean isBuy) {
        List<UserCouponBean.ResultInfoBean.CouponListBean> usable = new ArrayList<>();
        if (coupons == null) {
            return usable;
        }
        String orderType = isBuy ? PayType.BUY.getType() : PayType.RENEW.getType();
        for (Object o : coupons) {
            UserCouponBean.ResultInfoBean.CouponListBean coupon = (UserCouponBean.ResultInfoBean.CouponListBean) o;
            if (PayType.ALL.getType().equals(coupon.getBuyType()) || orderType.equals(coupon.getBuyType())) {
                usable.add(coupon);
            }
        }
        return usable;
    }

    public void show(Activity activity, List<UserCouponBean.ResultInfoBean.CouponListBean> usable, final CouponCallback callback) {
        final UserCouponBean.ResultInfoBean.CouponListBean coupon = usable.get(0);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.mallpay_coupon_leave_title, usable.size()))
                .setMessage(coupon.getCouponName())
                .setPositiveButton(R.string.mallpay_coupon_leave_use, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCouponSelected(coupon, true);
                    }
                })
                .setNeutralButton(R.string.mallpay_coupon_leave_rewards, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCouponSelected(coupon, false);
                    }
                })
                .setNegativeButton(R.string.mallpay_coupon_leave_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNoCoupon();
                    }
                })
                .show();
    }
}
