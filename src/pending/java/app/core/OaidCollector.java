/*
 * Supplies the device OAID as a config entry named oaid under the key data.oaid. getOaid first
 * checks that the OAID library classes can be loaded. It then requests the id on a new thread and
 * blocks its caller for up to five seconds. After that it returns whatever the callback has
 * stored, which may be null.
 */
package app.core;

import android.content.Context;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.OAIDLog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidCollector extends DgConfigProvider {

    @Override
    public String name() {
        return "oaid";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Map<String, ?> getInfo() {
        Map<String, String> map = new LinkedHashMap<>();
        // The value may be null when the library is missing or no id has been delivered yet.
        map.put("data.oaid", getOaid(getAppContext()));
        return map;
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        super.fillJson(json);
    }

    public static boolean isOaidAvailable() {
        try {
            // Touching DeviceID.class throws NoClassDefFoundError when the library is absent;
            // catching Throwable turns that into false.
            return DeviceID.class.getClassLoader() != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getOaid(final Context context) {
        if (!isOaidAvailable()) {
            DeviceInfoLogger.a("Oaid", "getOaidSync() oaid sdk is not available");
            return null;
        }
        try {
            OAIDLog.enable();

            // A one-element array lets the anonymous callback store the id, since captured locals
            // must be effectively final.
            final String[] oaid = {null};
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DeviceID.getOAID(context, new IGetter() {
                        @Override
                        public void onOAIDGetComplete(String s) {
                            oaid[0] = s;
                            countDownLatch.countDown();
                        }

                        // A failure only ends the wait and leaves oaid[0] null.
                        @Override
                        public void onGetFailed(Exception error) {
                            countDownLatch.countDown();
                        }
                    });
                }
            }).start();

            try {
                // The wait lasts at most five seconds; an interruption is caught and not rethrown,
                // and oaid[0] is still returned.
                countDownLatch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException exception) {
                DeviceInfoLogger.c("Oaid", "Exception: await interrupted exception");
            } finally {
                DeviceInfoLogger.c("Oaid", "countDownLatch: " + countDownLatch.toString());
            }

            return oaid[0];
        } catch (Throwable e) {
            DeviceInfoLogger.c("Oaid", "Exception: " + e.getMessage());
            return null;
        }
    }

}
