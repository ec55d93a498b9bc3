/*
 * Sends line switch reports to the backend through a single shared instance. Both convenience
 * methods funnel into reportLineSwitch, which logs the values and hands them to DataManager; they
 * differ only in the switch status code and whether an abnormal type is sent.
 */
package app.core;

import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.SilentRequestResult;
import com.brivitor.aop.util.LoggerDebug;

public final class LineSwitchReportHelper {
    public static final LineSwitchReportHelper INSTANCE = new LineSwitchReportHelper();

    /**
     * Fire-and-forget: the request is subscribed with a SilentRequestResult and nothing is
     * returned, so callers get no success or failure signal. The region, city, duration and switch
     * count values are sent but not logged.
     */
    public final void reportLineSwitch(int switchStatus, Integer abnormalType, String boardingPointDomain, String boardingPointIp, Integer coolingPeriodMinutes, String boardingPointRegion, String boardingPointCity, Integer boardingDurationMinutes, Float switchCount, String padCode, String androidId) {
        LoggerDebug.i("LineSwitchReportHelper", "report: switchStatus=" + switchStatus + ", abnormalType=" + abnormalType + ", boardingPointDomain=" + boardingPointDomain + ", boardingPointIp=" + boardingPointIp + ", coolingPeriodMinutes=" + coolingPeriodMinutes + ", padCode=" + padCode + ", thresholdValue=" + androidId);
        DataManager dataManager = DataManager.INSTANCE;
        dataManager.reportLineSwitchLog(switchStatus, abnormalType, boardingPointDomain, boardingPointIp, coolingPeriodMinutes, boardingPointRegion, boardingPointCity, boardingDurationMinutes, switchCount, padCode, androidId).subscribe(new SilentRequestResult());
    }

    public final void reportLineSwitchSuccess(int abnormalType, String boardingPointDomain, String boardingPointIp, Integer coolingPeriodMinutes, String boardingPointRegion, String boardingPointCity, Integer boardingDurationMinutes, Float switchCount, String padCode, String androidId) {
        // Status 0 marks a successful switch; the int abnormal type is boxed so it fits the
        // nullable parameter.
        reportLineSwitch(0, Integer.valueOf(abnormalType), boardingPointDomain, boardingPointIp, coolingPeriodMinutes, boardingPointRegion, boardingPointCity, boardingDurationMinutes, switchCount, padCode, androidId);
    }

    public final void reportLineSwitchAbnormal(String boardingPointDomain, String boardingPointIp, Integer coolingPeriodMinutes, String boardingPointRegion, String boardingPointCity, Integer boardingDurationMinutes, Float switchCount, String padCode, String androidId) {
        // Status 1 marks an abnormal switch, and the abnormal type is always sent as null.
        reportLineSwitch(1, null, boardingPointDomain, boardingPointIp, coolingPeriodMinutes, boardingPointRegion, boardingPointCity, boardingDurationMinutes, switchCount, padCode, androidId);
    }
}
