/*
 * A static map filled once at class load with six activity names, each mapped to itself. It is a
 * public HashMap, so any code can read or add entries.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class ActivityNameRegistry {

  public static Map nameMap = new HashMap();

  static {
    nameMap.put("SplashActivity", "SplashActivity");
    nameMap.put("LoginActivity", "LoginActivity");
    nameMap.put("LoginThirdActivity", "LoginThirdActivity");
    nameMap.put("PayActivity", "PayActivity");
    nameMap.put("OrderDetailActivity", "OrderDetailActivity");
    nameMap.put("ProxyBillingActivity", "ProxyBillingActivity");
  }
}
