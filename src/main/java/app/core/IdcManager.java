/*
 * The server room (IDC) this client uses, written from its callers: OptionsActivity sets it to
 * "twRoom" or "losRoom"; until then this global build uses the US room "losRoom". IdcConfig
 * answers from the same room.
 */
package app.core;

public final class IdcManager {
    public static final String ROOM_US = "losRoom";
    public static final String ROOM_TW = "twRoom";

    private static final IdcManager INSTANCE = new IdcManager();

    private volatile String currentIdc = ROOM_US;

    private IdcManager() {
    }

    public static IdcManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentIdc(String idc) {
        if (idc != null && !idc.isEmpty()) {
            currentIdc = idc;
        }
    }

    public String getCurrentIdc() {
        return currentIdc;
    }

    public String getIdc() {
        return currentIdc;
    }

    public boolean isLosIdc() {
        return ROOM_US.equals(currentIdc);
    }

    public boolean isLosRoom() {
        return isLosIdc();
    }

    public boolean isUs() {
        return isLosIdc();
    }

    public boolean isUsNode() {
        return isLosIdc();
    }

    /** User ids are shown as "U-<id>" in the US room. */
    public boolean usesPrefixedUserId() {
        return isLosIdc();
    }
}
