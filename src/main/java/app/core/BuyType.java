/*
 * Maps purchase and receipt filters to string codes. The codes repeat: BUY and RECEIVED both give
 * 1, and ALL and UNRECEIVE both give 0, so a code alone cannot identify a constant.
 */
package app.core;

public enum BuyType {

    ALL("0"),
    BUY("1"),
    RENEW("2"),
    RECEIVED("1"),
    UNRECEIVE("0");

    private String type;

    BuyType(String type) {
        this.type = type;
    }

    public static BuyType[] allTypes() {

        BuyType[] types = {ALL,BUY,RENEW,RECEIVED,UNRECEIVE};

        return types;
    }


    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PayType{" +
                "type='" + type + '\'' +
                '}';
    }
}
