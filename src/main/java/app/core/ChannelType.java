/*
 * The simulation channels a pad can be made for; PadStatusUtil compares a pad's simulation type
 * with their codes.
 */
package app.core;

public enum ChannelType {
    TIKTOK("tiktok");

    private final String code;

    ChannelType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
