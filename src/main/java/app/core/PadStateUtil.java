/*
 * Two checks the play screen makes on a pad's server flags when it exits: whether the pad shows a
 * snapshot (showSnapshotType "1"; "2" shows the source file), whose last screen is then backed up,
 * and whether its boot change is on (changeBootState "1", as DeviceJumpPlayHelper tests), which
 * offers the replace screen.
 */
package app.core;

public abstract class PadStateUtil {

    public static boolean shouldSaveSnapshot(String showSnapshotType) {
        return "1".equals(showSnapshotType);
    }

    public static boolean needsChangeBoot(String changeBootState) {
        return PadStatusUtil.isOnFlag(changeBootState);
    }
}
