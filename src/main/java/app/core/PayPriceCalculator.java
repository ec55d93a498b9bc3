/*
 * Computes payment amounts with BigDecimal string arithmetic, treating the double inputs as cents
 * and returning yuan strings. Example: getPayPrice(1000, 800) first computes the coupon, "200.0"
 * divided by 100, which gives "2.00". It then subtracts that from "10.0", giving "8.00".
 */
package app.core;

import com.brivitor.aop.util.LoggerDebug;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PayPriceCalculator {
    public String tag = "PayMergeCouponHelper";
    public String getPayPrice(double packagePrice,double discountPrice) {
        String suop=calculateCouponValue(packagePrice,discountPrice);
        // packagePrice / 100 is a plain double division without rounding, so the scale of the
        // result depends on that double's string form.
        return subtract2(String.valueOf(packagePrice/100),suop);
    }

    public String divideToString(String a, String b) {
        BigDecimal num2 = new BigDecimal(b);
        BigDecimal num1 = new BigDecimal(a);
        // HALF_UP to two decimals: "199.5" divided by "100" gives 1.995, which rounds to "2.00". A
        // zero divisor throws ArithmeticException.
        return  num1.divide(num2, 2, RoundingMode.HALF_UP).toString();   //四舍五入,保留2位小数
    }

    public String centsToYuan(double cents){
        return divideToString(String.valueOf(cents),"100");
    }

    /**
     * 计算优惠金额
     *
     * @param orderPrice 原价
     * @param discountPrice 折扣价
     */
    public String calculateCouponValue(double orderPrice, double discountPrice) {
        String price_counpon = subtract2(String.valueOf(orderPrice), String.valueOf(discountPrice));
        price_counpon = divideToString(price_counpon, String.valueOf(100));
        LoggerDebug.i(tag, "原价：" + orderPrice + "    折扣价：" + discountPrice + "  优惠：" + price_counpon);
        return price_counpon;
    }

    public String subtract2(String a, String b) {
        BigDecimal num2 = new BigDecimal(b);
        BigDecimal num1 = new BigDecimal(String.valueOf(a));
        return  num1.subtract(num2).toString();
    }
}
