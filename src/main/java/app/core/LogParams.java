/*
 * The public parameters of a big-data log (written from BigDataLogBuilder and CrashHandler, its
 * callers): the body type, its sub type and the app id, which BigDataLogBuilder puts into the log
 * body and fact. The app id is the one BidDataBuiredManager sends with its STAT_INFO logs.
 */
package app.core;

public enum LogParams {
    CRASH_INFO("CRASH_INFO", "crash", "4001");

    private final String btyp;
    private final String styp;
    private final String appId;

    LogParams(String btyp, String styp, String appId) {
        this.btyp = btyp;
        this.styp = styp;
        this.appId = appId;
    }

    public String getBtyp() {
        return btyp;
    }

    public String getStyp() {
        return styp;
    }

    public String getAppId() {
        return appId;
    }
}
