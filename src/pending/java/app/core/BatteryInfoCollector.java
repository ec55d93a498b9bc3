/*
 * Gathers battery facts into a flat map and a JSON field for a collector framework. collect()
 * reads the sticky battery broadcast obtained by registering a null receiver and adds the charge
 * counter from BatteryManager. It writes only values that pass validity checks, under
 * "battery."-prefixed keys. Both collect() and fillJson() use batteryCapacity(), which reflects
 * into PowerProfile and yields 0 when that fails, so neither method throws on that path.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryInfoCollector extends BaseCollector {
    @Override
    public String name() {
        return "battery";
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        super.fillJson(json);
        // Adds the capacity after the superclass has filled in its own fields.
        json.put("getBatteryCapacity", batteryCapacity(getAppContext().getApplicationContext()));
    }

    @Override
    public Map collect() {
        // LinkedHashMap keeps keys in insertion order, so the output order follows the put calls
        // below.
        Map Battery = new LinkedHashMap();

        BatteryManager batteryManager = (BatteryManager) getAppContext().getSystemService(Context.BATTERY_SERVICE);
        double batteryCapacity = batteryCapacity(getAppContext().getApplicationContext());
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        ifilter.addAction(Intent.ACTION_POWER_CONNECTED);
        ifilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // Registering a null receiver only returns the current sticky intent, or null, and leaves
        // nothing registered, so no unregister call is needed.
        Intent stickIntent = getAppContext().registerReceiver(null, ifilter);

        if (stickIntent != null) {
            String s = stickIntent.getStringExtra("");
            DeviceInfoLogger.i("Battery", "stickIntent = " + stickIntent.getExtras());
            int seq = stickIntent.getIntExtra("seq", -1);
            int status = stickIntent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
            int health = stickIntent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
            // Read from BatteryManager rather than from the intent; only positive counters are
            // stored.
            int counter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            int level = stickIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = stickIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int chargePlug = stickIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            int voltage = stickIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            int aveTemperature = stickIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            String technology = stickIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int maxChargingCurrent = stickIntent.getIntExtra("max_charging_current", -1);
            int maxChargingVoltage = stickIntent.getIntExtra("max_charging_voltage", -1);
            // At most one charger flag is written, matched against the USB, AC and wireless plug
            // constants. Zero, the -1 default and any other value add no charger key.
            if (chargePlug > 0) {
                switch (chargePlug) {
                    case (BatteryManager.BATTERY_PLUGGED_USB): {
                        Battery.put("battery.chargerUsbOnline", 1);
                        break;
                    }
                    case (BatteryManager.BATTERY_PLUGGED_AC): {
                        Battery.put("battery.chargerAcOnline", 1);
                        break;
                    }
                    case (BatteryManager.BATTERY_PLUGGED_WIRELESS): {
                        Battery.put("battery.chargerWirelessOnline", 1);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            // Status, health and technology are each written only when a technology string is
            // present.
            if (!TextUtils.isEmpty(technology)) {
                Battery.put("battery.batteryStatus", status);
            }
            if (level > 0) {
                Battery.put("battery.batteryLevel", level);
            }
            if (counter > 0) {
                Battery.put("battery.batteryChargeCounter", counter);
            }
            if (!TextUtils.isEmpty(technology)) {
                Battery.put("battery.batteryHealth", health);
            }
            // batteryPresent is always 1 once a sticky intent exists.
            Battery.put("battery.batteryPresent", 1);
            if (!TextUtils.isEmpty(technology)) {
                Battery.put("battery.batteryTechnology", technology);
            }
            if (maxChargingCurrent > 0) {
                Battery.put("battery.maxChargingCurrent", maxChargingCurrent);
            }
            if (maxChargingVoltage > 0) {
                Battery.put("battery.maxChargingVoltage", maxChargingVoltage);
            }
            if (voltage > 0) {
                Battery.put("battery.batteryVoltage", voltage);
            }
            // The broadcast reports temperature in tenths of a degree Celsius, so 250 means 25.0
            // °C. Anything above -273 is kept, including the -1 default.
            if (aveTemperature > -273) {
                Battery.put("battery.batteryTemperature", aveTemperature);
            }
        }
        // Capacity is added even when there is no sticky intent, as 0 if the reflection failed.
        Battery.put("battery.capacity", batteryCapacity);
        return Battery;
    }

    /**
     * Instantiates PowerProfile by reflection and calls its getBatteryCapacity method. Any
     * exception from the lookup, construction or invocation is swallowed and leaves the result at
     * 0.
     */
    public static double batteryCapacity(Context context) {
        double batteryCapacity = 0;
        try {
            Class cls = Class.forName("com.android.internal.os.PowerProfile");
            Constructor
                    constructor = cls.getConstructor(Context.class);
            Object object = constructor.newInstance(ContextHolder.getContext());
            Method method = cls.getMethod("getBatteryCapacity");
            batteryCapacity = (double) method.invoke(object);
        } catch (Exception e) {

        }
        return batteryCapacity;
    }

}
