/*
 * Order business types: type is the code sent as orderBizType, value the goods' buyType.
 */
package app.core;

public enum OrderBizType {
    BUY("0", "0"),
    RENEW("1", "1");

    public final String type;
    public final String value;

    OrderBizType(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
