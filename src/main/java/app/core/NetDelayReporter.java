/*
 * Reports network delay statistics for a cloud phone device (pad). reportNetDelay runs its work
 * through BackgroundTaskExecutor: it measures the screen, picks the first control server IP, builds a stat
 * JSON through ControlServerConfig, encrypts it with AesUtil and posts it through the presenter.
 * The singleton owns one presenter, which was created with this object as its RoomListCallback.
 */
package app.core;

import android.app.Activity;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.report.presenter.ReportNetDelayPresenter;
import com.brivitor.report.presenter.imp.ReportNetDelayPresenterImpl;

import java.util.List;

public class NetDelayReporter implements RoomListCallback {
    public static NetDelayReporter instance;
    public ReportNetDelayPresenter presenter;


    public static NetDelayReporter getInstance() {
        if (instance == null) {
            synchronized (NetDelayReporter.class) {
                if (instance == null) {
                    instance = new NetDelayReporter();
                }
            }
        }
        return instance;
    }

    public NetDelayReporter() {
        // The presenter gets this instance as its result callback, which lands in onListReady.
        presenter = new ReportNetDelayPresenterImpl(this);
    }

    public void reportNetDelay(Activity activity, PadWithControlEntity padWithControlEntity) {
        BackgroundTaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // The screen size is formatted as width*height, for example 1080*2340, and is read
                // before any entity check.
                int[] displays = ScreenUtils.getScreenSize(activity);
                String screenStr = String.valueOf(displays[0]) + "*" + String.valueOf(displays[1]);
                if (padWithControlEntity != null && padWithControlEntity.getPadEntity() != null) {
                    // A report is sent only when the entity, its pad entity and a non-empty
                    // control list are all present; otherwise nothing happens.
                    if (padWithControlEntity.getPadControlEntityList() != null && padWithControlEntity.getPadControlEntityList().size() > 0) {
                        try {
                            String controlIp = padWithControlEntity.getPadControlEntityList().get(0).getControlIp();
                            // Passes the pad code, the literal "1", two empty strings, the screen
                            // string and the first control IP.
                            String code = ControlServerConfig.getInstance().buildStatJson(padWithControlEntity, padWithControlEntity.getPadEntity().getPadCode(), "1", "", "", screenStr, controlIp);
                            presenter.postNetDelayInfo(AesUtil.encrypt(code));
                        } catch (Throwable e) {
                            // Any failure while building, encrypting or posting is only logged, so
                            // the caller never learns the report failed.
                            LoggerDebug.i(e.toString());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onListReady(List list) {

    }
}
