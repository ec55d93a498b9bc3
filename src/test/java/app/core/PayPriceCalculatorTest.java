package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayPriceCalculatorTest {

    @Test
    public void couponPriceIsTakenOffThePackagePriceInYuan() {
        PayPriceCalculator calculator = new PayPriceCalculator();
        // 1000 cents with a discount price of 800 cents: the coupon is worth 2.00, the pay price 8.00.
        assertEquals("2.00", calculator.calculateCouponValue(1000, 800));
        assertEquals("8.00", calculator.getPayPrice(1000, 800));
    }
}
