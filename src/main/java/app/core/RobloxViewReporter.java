/*
 * Clears a pad's Roblox detail and, when the pad has a code, reports a Roblox client view through
 * DataManager. The outcome is discarded by an empty SilentRequestResult.
 */
package app.core;

import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.SilentRequestResult;
import com.brivitor.databaseapi.pad.entity.PadEntity;

public final class RobloxViewReporter {
    public static final RobloxViewReporter INSTANCE = new RobloxViewReporter();

    public static final void reportRobloxView(PadEntity entity) {
        if (entity == null) {
            return;
        }

        // The detail is cleared even when padCode is null and no report is sent.
        entity.setRobloxDetail(null);
        String padCode = entity.getPadCode();
        if (padCode != null) {
            DataManager.INSTANCE.reportRobloxClientView(padCode).subscribe(new SilentRequestResult() {
            });
        }
    }
}
