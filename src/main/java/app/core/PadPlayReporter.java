/*
 * Gathers the user id, device brand, model, OS and SDK version, screen resolution, cached memory,
 * SIM operator and device UUID. It then sends them, along with the pad identifiers, through a
 * PadPlayPresenter to record a play.
 */
package app.core;

import android.app.Activity;

import com.brivitor.device.presenter.PadPlayPresenter;
import com.brivitor.device.presenter.imp.PadPlayPresenterImpl;

public class PadPlayReporter {

    public PadPlayPresenter presenter;

    public void reportPlay(Activity activity, String padCode, String padSn, String ceId, String from) {
        // Without an activity, nothing is reported, because screen and SIM lookups need it.
        if (activity == null) {
            return;
        }

        String userId = UserSessionManager.getInstance().getUserId();
        // Brand, model and OS version are joined with no separator.
        String deviceInfo = PhoneInfoUtils.getBrand() + PhoneInfoUtils.getModel() + PhoneInfoUtils.getOsVersion();
        String osVersion = String.valueOf(PhoneInfoUtils.getSdkVersion());
        String screenResolution = PhoneInfoUtils.getScreenResolution(activity);

        String memory = PhoneInfoUtils.getCachedMemoryInfo();
        String simCode = PhoneInfoUtils.getSimOperator(activity.getApplicationContext());

        String pushToken = DeviceUuidManager.getInstance().getUuid();

        // The presenter is created on first use and reused for later reports.
        if (presenter == null) {
            presenter = new PadPlayPresenterImpl();
        }
        presenter.postPlayNum(activity, userId, deviceInfo, osVersion, screenResolution, memory, simCode, padCode, padSn, ceId, from, pushToken);
    }
}
