/*
 * The server environment (IDC) this client talks to, written from its callers. This global build
 * uses the US ("los") environment unless setIdc picks another; a Taiwan-only channel is handled
 * by NetWorkSetManager before it asks here.
 */
package app.core;

public final class AppConfig4 {
    public static final String IDC_US = "los";
    public static final String IDC_TW = "tw";
    public static final AppConfig4 instance = new AppConfig4();

    private volatile String idc = IDC_US;

    private AppConfig4() {
    }

    public static AppConfig4 getInstance() {
        return instance;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getIdc() {
        return idc;
    }

    public String getCurrentIdc() {
        return idc;
    }

    public String getIdcCode() {
        return idc;
    }

    public String getEnvironment() {
        return idc;
    }

    public String getEnvName() {
        return idc;
    }

    public String getRegion() {
        return isUsEnvironment() ? "US" : "TW";
    }

    public boolean isUsEnvironment() {
        return IDC_US.equals(idc);
    }

    public boolean isOverseas() {
        return isUsEnvironment();
    }

    public boolean isLos() {
        return isUsEnvironment();
    }

    public boolean isLosServer() {
        return isUsEnvironment();
    }

    public boolean isUsIdc() {
        return isUsEnvironment();
    }

    public boolean isUsRegion() {
        return isUsEnvironment();
    }

    public boolean isUsServer() {
        return isUsEnvironment();
    }
}
