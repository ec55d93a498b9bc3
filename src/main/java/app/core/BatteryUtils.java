/*
 * Reads battery and charging details for display. Most getters use the sticky battery-changed
 * broadcast, which getBatteryIntent fetches again on every call. The USB state comes from a sysfs
 * file, and the design capacity comes from the hidden PowerProfile class through reflection. Every
 * method catches any Throwable, logs it, and returns a fallback value instead of throwing: null
 * for strings, false, -1, or an empty string. Callers must therefore be ready for these values.
 * Results are strings with units attached, except getHealth, which returns an integer code.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public abstract class BatteryUtils {
   /**
    * Returns the first line of the sysfs USB online file, read with a 1000-char buffer. It returns
    * null if the file is empty and "" if opening or reading fails. The reader is closed on both
    * paths, and any close error is only logged.
    */
   public static String readUsbOnline() {
      BufferedReader reader = null;
      String line;
      try {
         reader = new BufferedReader(new InputStreamReader(new FileInputStream("/sys/class/power_supply/usb/online")), 1000);
         line = reader.readLine();
      } catch (Throwable error) {
         try {
            ErrorLogger.log(error);
         } finally {
            if (reader != null) {
               try {
                  reader.close();
               } catch (Throwable closeError) {
                  ErrorLogger.log(closeError);
               }
            }
         }
         // Returning here skips the close after the catch block, so the reader must already be
         // closed in the finally block above.
         return "";
      }

      try {
         reader.close();
      } catch (Throwable error) {
         ErrorLogger.log(error);
      }

      return line;
   }

   /**
    * Divides level by scale in float before scaling to a percent. For example, level 45 and scale
    * 100 give 0.45, which truncates to "45%". If the broadcast is unavailable the result is "0%",
    * and any other failure gives null.
    */
   public static String getBatteryLevel(Context context) {
      try {
         Intent intent = getBatteryIntent(context);
         int level;
         if (intent != null) {
            level = (int)((float)intent.getIntExtra("level", -1) / (float)intent.getIntExtra("scale", -1) * 100.0F);
         } else {
            level = 0;
         }

         StringBuilder builder = new StringBuilder();
         builder.append(level);
         builder.append("%");
         return builder.toString();
      } catch (Throwable error) {
         logError(error);
         return null;
      }
   }

   public static void logError(Throwable error) {
      ErrorLogger.log(error);
   }

   /**
    * Only the plugged value 1 counts as plugged; getPlugType labels it AC charger. USB (2) and
    * wireless (4) return false here. If the intent is null, the dereference throws, which is
    * caught and gives false.
    */
   public static boolean isPlugged(Context context) {
      try {
         boolean plugged;
         if (getBatteryIntent(context).getIntExtra("plugged", -1) == 1) {
            plugged = true;
         } else {
            plugged = false;
         }

         return plugged;
      } catch (Throwable error) {
         logError(error);
         return false;
      }
   }

   /**
    * Returns "" for unplugged or unknown plugged values. It returns null only when reading the
    * broadcast throws, including when the intent is null.
    */
   public static String getPlugType(Context context) {
      try {
         switch(getBatteryIntent(context).getIntExtra("plugged", -1)) {
         case 1:
            return "AC charger";
         case 2:
            return "USB charger";
         case 4:
            return "Wireless charger";
         default:
            return "";
         }
      } catch (Throwable error) {
         logError(error);
         return null;
      }
   }

   /**
    * Returns 6 for any health value not listed, and -1 only when reading the broadcast fails.
    */
   public static int getHealth(Context context) {
      try {
         // Maps the system battery health values to the app's own codes
         switch(getBatteryIntent(context).getIntExtra("health", -1)) {
         case 2:
            return 3;
         case 3:
            return 4;
         case 4:
            return 2;
         case 5:
            return 5;
         case 7:
            return 1;
         default:
            return 6;
         }
      } catch (Throwable error) {
         logError(error);
         return -1;
      }
   }

   /**
    * Reflection can fail on any platform that lacks this internal class, constructor or method. In
    * that case the error is logged and null is returned. A reported 3000.4 rounds to "3000mAh".
    */
   public static String getBatteryCapacity(Context context) {
      try {
         Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
         double capacity = (Double)Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(powerProfile, "battery.capacity");
         long rounded = Math.round(capacity);
         StringBuilder builder = new StringBuilder();
         builder.append(rounded);
         builder.append("mAh");
         return builder.toString();
      } catch (Throwable error) {
         logError(error);
         return null;
      }
   }

   /**
    * The raw extra is divided by ten. For example, 315 becomes "31.5℃", and a missing extra gives
    * "0.0℃".
    */
   public static String getTemperature(Context context) {
      try {
         Intent intent = getBatteryIntent(context);
         StringBuilder builder = new StringBuilder();
         int temperature = intent.getIntExtra("temperature", 0);
         builder.append(temperature / 10.0F);
         builder.append("℃");
         return builder.toString();
      } catch (Throwable error) {
         logError(error);
         return null;
      }
   }

   /**
    * The raw extra is in millivolts and is divided by 1000. For example, 4200 becomes "4.2V", and
    * a missing extra gives "0.0V".
    */
   public static String getVoltage(Context context) {
      try {
         Intent intent = getBatteryIntent(context);
         StringBuilder builder = new StringBuilder();
         int voltage = intent.getIntExtra("voltage", 0);
         builder.append(voltage / 1000.0F);
         builder.append("V");
         return builder.toString();
      } catch (Throwable error) {
         logError(error);
         return null;
      }
   }

   /**
    * Registering a null receiver returns the current sticky battery-changed intent without leaving
    * a registration behind. The result may be null, and every caller except getBatteryLevel
    * dereferences it inside its own catch block.
    */
   public static Intent getBatteryIntent(Context context) {
      try {
         return context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
      } catch (Throwable error) {
         logError(error);
         return null;
      }
   }
}
