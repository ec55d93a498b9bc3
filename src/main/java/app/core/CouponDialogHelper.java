/*
 * Builds and shows a bottom-sheet coupon picker for one payment request. show first closes any
 * earlier dialog. It then sorts coupons into usable ones followed by unusable ones, using
 * CouponMatcher checks for pay channel, buy type, goods, pad code and expiry, and passes the
 * merged list to CouponListHelper. Clicks go to the CouponSelectListener given by the caller, and
 * the coupon already marked checked is reported through BestCouponCallback. dismissDialog and the
 * dismiss listener clear the dialog and adapter fields so the next show starts fresh.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券Dialog帮助类
 * 封装创建、展示、关闭等操作
 */
public class CouponDialogHelper {

    // Dialog实例
    public CommonDialog dialog;

    public CouponListHelper couponAdapter;

    // 统一匹配器
    public CouponMatcher matcher;

    public void show(Context context, PayRequestInfo payRequestInfo, List<UserCouponBean.ResultInfoBean.CouponListBean> couponList, PayCouponAdapter.CouponSelectListener callback, BestCouponCallback bestCouponCallback) {
        // 先关闭旧的Dialog
        dismissDialog();

        // 1. 加载布局
        View dialogView =
                LayoutInflater.from(context).inflate(R.layout.mall_pay_coupon_dialog, null);
        UserCouponBean.ResultInfoBean.CouponListBean mSelectedCoupon = null;

        // 2. 创建Dialog
        dialog = new CommonDialog.CommonDialogBuilder(context)
                .setContentView(dialogView)
                .fromBottom()
                .setAnimation(R.style.BasecompBottomSheelAnimation)
                .setOnClickListener(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDialogDismissed();
                    }
                })
                .setWidth(ScreenUtils.getScreenWidth(context))
                .create();

        // More than four coupons fixes the view height at 80% of the screen height, so a 2,000 px
        // screen gives 1,600 px. Shorter lists keep the layout's own height.
        if (couponList != null && couponList.size() > 4) {
            // 动态修改布局高度
            ViewGroup.LayoutParams params = dialogView.getLayoutParams();
            params.height = (int) (ScreenUtils.getScreenHeight(context) * 0.8);
            dialogView.setLayoutParams(params);
        }

        couponAdapter = new CouponListHelper();
        matcher = new CouponMatcher();

        // 3. 初始化RecyclerView
        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.coupon_rv);
        List<UserCouponBean.ResultInfoBean.CouponListBean> normalCouponList = new ArrayList<>();
        List<UserCouponBean.ResultInfoBean.CouponListBean> exceptionCouponList = new ArrayList<>();
        List<UserCouponBean.ResultInfoBean.CouponListBean> lockedCouponList = new ArrayList<>();

        // Without a request or coupons, nothing is classified, the display list stays empty and
        // the dialog is never shown.
        if (payRequestInfo != null && couponList != null && couponList.size() > 0) {
            String payProductGoodsId = payRequestInfo.getGoodsId();

            // 匹配优惠券适用商品goodsId
            for (int j = 0; j < couponList.size(); j++) {
                UserCouponBean.ResultInfoBean.CouponListBean couponListBean = couponList.get(j);

                boolean matchPayChannel = matcher.matchesPayChannel(payRequestInfo, couponListBean);
                couponListBean.setMatchPayChannel(matchPayChannel);
                LoggerDebug.i("支付平台是否匹配：" + matchPayChannel);

                // Coupons whose buy type does not match go into neither list, so they are left out
                // of the dialog entirely, though their channel flag was still written above.
                boolean isBuyType = matcher.matchesBuyType(payRequestInfo, couponListBean);

                if (isBuyType) {
                    List<UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean> goodsDtoList =
                            couponListBean.getApplicableToGoodsDtoList();
                    // 是否适用该商品
                    boolean isUseGoods = false;
                    // A coupon applies when any entry's parent goods id equals the request's goods
                    // id, but a true result from isPadCodeMismatch overrides that. With no goods
                    // list, the coupon never applies.
                    if (null != goodsDtoList) {
                        for (int i = 0; i < goodsDtoList.size(); i++) {
                            UserCouponBean.ResultInfoBean.CouponListBean.ApplicableToGoodsDtoListBean goodsDtoListBean = goodsDtoList.get(i);
                            String parentGoodsId = goodsDtoListBean.getParentGoodsId();

                            if (payProductGoodsId.equals(parentGoodsId)) {
                                isUseGoods = true;
                                break;
                            }
                        }

                        boolean isMatchPadCode = matcher.isPadCodeMismatch(payRequestInfo, couponListBean);
                        if (isMatchPadCode) {
                            isUseGoods = false;
                        }


                    }
                    couponListBean.setMatchGoods(isUseGoods);

                    if (isUseGoods) {
                        // 商品匹配，判断是否过期
                        boolean isCouponFlag = matcher.isExpired(couponListBean.getExpireTimeMills());
                        // Expired or wrong-channel coupons are still shown, after the usable ones.
                        // For example, a coupon that matches the goods but not the channel lands
                        // in exceptionCouponList.
                        if (isCouponFlag || !matchPayChannel) {
                            exceptionCouponList.add(couponListBean);
                        } else {
                            normalCouponList.add(couponListBean);
                        }
                    } else {
                        exceptionCouponList.add(couponListBean);
                    }
                }

                // The checked coupon is picked whichever list it fell into, and if several are
                // checked the last one wins. null means none is checked.
                if (couponListBean.isCheck()) {
                    mSelectedCoupon = couponListBean;
                }
            }
        }

        // 可用优惠券后面拼接不可用优惠券
        List<UserCouponBean.ResultInfoBean.CouponListBean> couponDisplayList = new ArrayList<>();
        couponDisplayList.addAll(normalCouponList);
        couponDisplayList.addAll(exceptionCouponList);

        // The callback fires before the dialog shows, and it fires even when the dialog is not
        // shown.
        if (null != bestCouponCallback) {
            bestCouponCallback.onBestCoupon(mSelectedCoupon);
        }

        // 设置优惠券列表
        if (couponList != null && couponDisplayList.size() > 0) {
            dialog.show();
            couponAdapter.setupCouponList(context, recyclerView,
                    payRequestInfo == null ? "" : payRequestInfo.getGoodsId(),
                    couponDisplayList, callback);
        }
    }

    /**
     * 关闭并销毁Dialog，释放资源
     */
    public void dismissDialog() {
        // The field is cleared only when dismiss succeeds; a thrown error is logged and the
        // reference is kept.
        Dialog current = dialog;
        if (current != null) {
            try {
                current.dismiss();
                dialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.toString());
            }
        }
    }

    /**
     * Dialog关闭时的清理工作
     */
    public void onDialogDismissed() {
        // 清理适配器资源
        if (couponAdapter != null) {
            // Only the adapter reference is dropped; the matcher and dialog fields keep their
            // values.
            couponAdapter = null;
        }

    }

    public interface BestCouponCallback {
        void onBestCoupon(UserCouponBean.ResultInfoBean.CouponListBean couponListBean);
    }
}
