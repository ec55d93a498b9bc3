/*
 * Measures network delay to each server room and stores the results. A room list arriving through
 * onListReady goes to measureDelays, which on a background task gets ping output for each room's
 * domain, writes a whole-number delay into each room, saves the whole list as JSON under
 * idc_delay_key and then runs IdcCodeSorter's pending tasks. The presenter is created with this
 * object as its list callback. sharedExecutor is a static volatile field, so every instance sees
 * the same PingHelper.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.report.bean.RoomBean;
import com.brivitor.report.presenter.ReportNetDelayPresenter;
import com.brivitor.report.presenter.imp.ReportNetDelayPresenterImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NetworkDelayReporter implements RoomListCallback {

    public static final String NETDELAY_STATISTICS_TIME = "netdelay_statistics_time";

    public static volatile PingHelper sharedExecutor = new PingHelper();

    /**
     * Sets the runtime's MAX_FINALIZE_NANOS field to Long.MAX_VALUE through reflection; any
     * failure, such as the class or field being absent, is only logged.
     */
    public static void disableFinalizerTimeout() {
        try {
            Field declaredField = Class.forName("java.lang.Daemons").getDeclaredField("MAX_FINALIZE_NANOS");
            declaredField.setAccessible(true);
            declaredField.set(null, Long.MAX_VALUE);
        } catch (Throwable e) {
            LoggerDebug.i(e.toString());
        }
    }

    public List roomList = new ArrayList();
    public ReportNetDelayPresenter presenter;

    public NetworkDelayReporter() {
        presenter = new ReportNetDelayPresenterImpl(this);
    }

    @Override
    public void onListReady(List list) {
        measureDelays(list);
    }

    public void measureDelays(List rooms) {
        BackgroundTaskExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                disableFinalizerTimeout();

                // Rooms that are null or have no domain are skipped and keep whatever ping value
                // they already had.
                for (RoomBean roomBean : (List<RoomBean>) rooms) {
                    if (roomBean == null || TextUtils.isEmpty(roomBean.getIdcDomainName())) {
                        continue;
                    }
                    String pingContent = NetworkDiagnostic.parseHostIp(roomBean.getIdcDomainName());
                    LoggerDebug.i("NetworkReportedHelper", roomBean.getIdcDomainName() + " pingContent: " + pingContent + " " + Thread.currentThread().getName());
                    if (!TextUtils.isEmpty(pingContent)) {
                        // Element 1 of the parsed output is read as the average delay. Values in
                        // (0, 999] are rounded with a floor of 1, and anything else becomes 999:
                        // 0.4 gives 1, 37.6 gives 38, while 0 or 1200 gives 999. An empty ping
                        // result also yields 999.
                        String avg = NetworkDiagnostic.parsePingOutput(pingContent)[1];
                        float delayFloat = Float.valueOf(avg);
                        int pingValue = 999;
                        if (!(delayFloat <= 0) && !(delayFloat > 999)) {
                            pingValue = Math.max(1, Math.round(delayFloat));
                        }
                        roomBean.setPingValue(pingValue);
                    } else {
                        roomBean.setPingValue(999);
                    }

                }

                // The whole list, skipped rooms included, is serialized only after every room has
                // been handled, so the stored JSON holds this pass's values.
                String idcsJsonInfo = GsonProvider.getGson().toJson(rooms);
                LoggerDebug.i("NetworkReportedHelper", "idcsJsonInfo: " + idcsJsonInfo);
                MmkvStore.putString2("idc_delay_key", idcsJsonInfo);

                IdcCodeSorter.runPendingTasks();
            }
        });
    }

    /**
     * Requests the room list from the presenter and then stores the current time under
     * NETDELAY_STATISTICS_TIME.
     */
    public void updateStatisticsTime() {
        MmkvStore.getLong2(NETDELAY_STATISTICS_TIME, 0L);
        long next24HourMs = System.currentTimeMillis();
        presenter.getServiceRoom();
        MmkvStore.putLong2(NETDELAY_STATISTICS_TIME, next24HourMs);
    }

}
