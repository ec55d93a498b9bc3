/*
 * Lists the reasons for cancelling an order, each pairing a type code with a Chinese display text.
 * getType exposes the code, and allReasons returns a new array of all nine constants in
 * declaration order.
 */
package app.core;

public enum CancelReason {
   NO_PAY_WAY("NO_PAY_WAY", "没有我需要的支付方式"),
   PRICE_TOO_HIGH("PRICE_TOO_HIGH", "价格有点贵"),
   /**
    * Here the type code differs from the constant name, so match on getType() rather than name().
    */
   WAIT_TOO_LOOG_TO_PAY("AFTER_PAYMENT_WAITING_TOO_LONG", "支付完后，等待时间过长"),
   NO_BALANCE("NO_BALANCE", "余额不足"),
   NOT_NEED("NOT_NEED", "暂时不需要了"),
   PRICE_HIGHER_THAN_PRICE_SEEN("PRICE_HIGHER_THAN_PRICE_SEEN", "实际支付价格比看到的价格高"),
   OTHER("OTHER", "其他"),
   CARE_PAY_SAFE("SECURITY_RISK", "担心支付存在安全风险"),
   CARE_PAY_CANT_REFUND("CARE_PAY_CANT_REFUND", "担心支付后不能退款");

   private String type;
   private String reason;

   private CancelReason(String type, String reason) {
      this.type = type;
      this.reason = reason;
   }

   public String getType() {
      return this.type;
   }

   public static CancelReason[] allReasons() {
      return new CancelReason[]{NO_PAY_WAY, PRICE_TOO_HIGH, WAIT_TOO_LOOG_TO_PAY, NO_BALANCE, NOT_NEED, PRICE_HIGHER_THAN_PRICE_SEEN, OTHER, CARE_PAY_SAFE, CARE_PAY_CANT_REFUND};
   }
}
