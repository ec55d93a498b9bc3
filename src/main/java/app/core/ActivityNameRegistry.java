/*
 * A static map filled once at class load with six activity names, each mapped to itself. It is a
 * public HashMap, so any code can read or add entries.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class ActivityNameRegistry {

  public static Map activityNames = new HashMap();

  static {
    activityNames.put("SplashActivity", "SplashActivity");
    activityNames.put("LoginActivity", "LoginActivity");
    activityNames.put("LoginThirdActivity", "LoginThirdActivity");
    activityNames.put("PayActivity", "PayActivity");
    activityNames.put("OrderDetailActivity", "OrderDetailActivity");
    activityNames.put("ProxyBillingActivity", "ProxyBillingActivity");
  }
}
