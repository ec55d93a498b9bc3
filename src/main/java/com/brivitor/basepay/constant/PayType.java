package com.brivitor.basepay.constant;

/**
 * Order kinds sent as orderBizType ("0" buys a new phone, "1" renews one); a coupon's buyType
 * uses the same codes with "2" for coupons good for both. UNRECEIVE is a coupon not yet received.
 */
public enum PayType {
    BUY("0"),
    RENEW("1"),
    ALL("2"),
    UNRECEIVE("0");

    private final String type;

    PayType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
