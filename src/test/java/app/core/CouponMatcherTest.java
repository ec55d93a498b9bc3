package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponMatcherTest {

    private static UserCouponBean.ResultInfoBean.CouponListBean coupon(BuyType buyType) {
        UserCouponBean.ResultInfoBean.CouponListBean coupon = new UserCouponBean.ResultInfoBean.CouponListBean();
        coupon.setBuyType(buyType.getType());
        return coupon;
    }

    @Test
    public void couponFitsOnlyTheOrdersOfItsBuyType() {
        CouponMatcher matcher = new CouponMatcher();
        PayRequestInfo renewal = new PayRequestInfo();
        renewal.setOrderBizType(OrderBizType.RENEW.getType());
        PayRequestInfo purchase = new PayRequestInfo();
        purchase.setOrderBizType(OrderBizType.BUY.getType());

        assertFalse(matcher.matchesBuyType(renewal, coupon(BuyType.BUY)));
        assertTrue(matcher.matchesBuyType(purchase, coupon(BuyType.BUY)));
        assertTrue(matcher.matchesBuyType(renewal, coupon(BuyType.RENEW)));
        assertFalse(matcher.matchesBuyType(purchase, coupon(BuyType.RENEW)));
        assertTrue(matcher.matchesBuyType(renewal, coupon(BuyType.ALL)));
    }
}
