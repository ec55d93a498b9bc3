/*
 * The server environment (IDC) this client talks to, written from its callers. It is the room that
 * IdcManager holds ("losRoom" = US, the default of this global build, or "twRoom"); a Taiwan-only
 * channel is handled by NetWorkSetManager before it asks here.
 */
package app.core;

public final class IdcConfig {
    public static final IdcConfig instance = new IdcConfig();

    private IdcConfig() {
    }

    public static IdcConfig getInstance() {
        return instance;
    }

    public void setIdc(String idc) {
        IdcManager.getInstance().setCurrentIdc(idc);
    }

    public String getIdc() {
        return IdcManager.getInstance().getCurrentIdc();
    }

    public String getCurrentIdc() {
        return getIdc();
    }

    public String getIdcCode() {
        return getIdc();
    }

    public String getEnvironment() {
        return getIdc();
    }

    public String getEnvName() {
        return getIdc();
    }

    public String getRegion() {
        return getIdc();
    }

    public boolean isUsEnvironment() {
        return IdcManager.getInstance().isLosIdc();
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
