/*
 * Maps each payment method constant to the code string returned by getPaymethod.
 */
package app.core;

/**
 * 支付方式
 */
public enum PaymentMethod {
    GOOGLE_PAY("GOOGLE_PAY"),
    PAYPAL_PAY("PAYPAL_PAY"),
    BEAUTIFUL_LIFE_PAY("BEAUTIFUL_LIFE"),
    MY_CARD("MY_CARD"),
    STRIPE("STRIPE_PAY"),
    PAYERMAX("PAYERMAX_PAY"),
    WALLET_PAY("PURSE"),
    ANTOM_PAY("ANTOM_PAY")
    ;
    /**
     * The code string can differ from the constant name: WALLET_PAY holds "PURSE" and STRIPE holds
     * "STRIPE_PAY".
     */
    private String paymethod;

    PaymentMethod(String paymethod) {
        this.paymethod = paymethod;
    }
    /**
     * Builds a fresh array on each call, in declaration order, so a caller that changes it affects
     * no other caller.
     */
    public static PaymentMethod[] allValues(){
        return new PaymentMethod[]{GOOGLE_PAY,PAYPAL_PAY,BEAUTIFUL_LIFE_PAY,MY_CARD,STRIPE,PAYERMAX,WALLET_PAY,ANTOM_PAY};
    }

    public String getPaymethod() {
        return paymethod;
    }
}
