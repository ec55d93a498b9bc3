/*
 * Wires a coupon RecyclerView to a vertical linear layout, a coupon adapter and a selection
 * listener, and turns off item animations so list updates show at once. The adapter and layout
 * manager are created on the first call and reused on later ones.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brivitor.basepay.R;

import java.util.List;

/**
 * 优惠券 RecyclerView 设置帮助类。
 * 封装 RecyclerView 的布局管理器、动画设置、Adapter 创建及选中监听。
 */
public class CouponListHelper {

    public PayCouponAdapter couponAdapter;
    public LinearLayoutManager layoutManager;

    public CouponListHelper() {}

    /**
     * 设置优惠券列表：初始化 RecyclerView 的 LayoutManager、ItemAnimator 和 Adapter。
     *
     * @param mContext             Context 上下文
     * @param recyclerViewCoupon   优惠券列表 RecyclerView
     * @param channel              传给 Adapter 的标识
     * @param couponList           优惠券数据源
     * @param selectListener       优惠券选中监听
     */
    public void setupCouponList(Context mContext,
                                RecyclerView recyclerViewCoupon,
                                String channel,
                                List couponList,
                                PayCouponAdapter.CouponSelectListener selectListener) {
        // A null list or RecyclerView makes the call a no-op and leaves any earlier setup in
        // place.
        if (recyclerViewCoupon == null || couponList == null) {
            return;
        }
        //创建优惠券Adapter
        if (couponAdapter == null) {
            // Built only once, so later calls ignore new channel and couponList arguments and keep
            // the first adapter with its data.
            couponAdapter = new PayCouponAdapter(mContext, channel, couponList, R.layout.mall_item_pay_coupon_dialog);
        }
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        }
        recyclerViewCoupon.setLayoutManager(layoutManager);
        // Zero durations for add, change, move and remove, plus no change animations, make updates
        // redraw in place without fading.
        recyclerViewCoupon.getItemAnimator().setAddDuration(0);
        recyclerViewCoupon.getItemAnimator().setChangeDuration(0);
        recyclerViewCoupon.getItemAnimator().setMoveDuration(0);
        recyclerViewCoupon.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerViewCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewCoupon.setAdapter(couponAdapter);
        //设置选中监听
        couponAdapter.setSelectListener(selectListener);
    }
}
