/*
 * Wraps one SharedPreferences file as a process-wide singleton, with typed getters and setters for
 * loading and monitoring switches and counters. Every setter writes through the shared editor and
 * commits at once, so each change is saved before the call returns. Getters fall back to fixed
 * defaults when a key is absent.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore2
{
  public String prefsName = "fse" + "ncp";
  public Context context;
  public SharedPreferences sharedPreferences;
  public SharedPreferences.Editor editor;
  public static volatile SettingsStore2 instance;

  public SettingsStore2(Context context)
  {
    try
    {
      this.context = context;
      // Any failure here is logged and not rethrown; the fields it would have set stay null.
      this.sharedPreferences = context.getSharedPreferences(this.prefsName, 4);
      this.editor = this.sharedPreferences.edit();
    } catch (Throwable throwable) {
      ErrorLogger.logError(throwable);
    }
  }

  /**
   * Only the first caller's context is used; later calls return the existing instance whatever
   * context they pass.
   */
  public static SettingsStore2 getInstance(Context context) {
    synchronized (SettingsStore2.class) {
      if (instance == null) {
        instance = new SettingsStore2(context);
      }
      return instance;
    }
  }

  /**
   * Removes every key from the file, so all getters return their defaults again.
   */
  public void clear() {
    this.editor.clear();
    this.editor.commit();
  }


  public void setLoadLibSwitch(int value)
  {
    this.editor.putInt("load_lib_sw", value);
    this.editor.commit();
  }

  public int getLoadLibSwitch() {
    return this.sharedPreferences.getInt("load_lib_sw", 1);
  }


  public void setLoadSuccessFailTimes(int value)
  {
    this.editor.putInt("load_s_f_t", value);
    this.editor.commit();
  }

  public int getLoadSuccessFailTimes() {
    return this.sharedPreferences.getInt("load_s_f_t", 0);
  }


  public void setNativeMonitorLimit(int value)
  {
    this.editor.putInt("na_m_lm", value);
    this.editor.commit();
  }

  public int getNativeMonitorLimit() {
    return this.sharedPreferences.getInt("na_m_lm", 3);
  }

  public void setNativeMonitorEnabled(boolean enabled) {
    this.editor.putBoolean("na_m_lm_en", enabled);
    this.editor.commit();
  }

  public boolean isNativeMonitorEnabled() {
    return this.sharedPreferences.getBoolean("na_m_lm_en", true);
  }


  public void setLsMaxFailTimes(int value)
  {
    this.editor.putInt("ls_max_f_t", value);
    this.editor.commit();
  }

  public int getLsMaxFailTimes() {
    return this.sharedPreferences.getInt("ls_max_f_t", 100);
  }


  public void setLsEnableSwitch(int value)
  {
    this.editor.putInt("ls_en_s_t", value);
    this.editor.commit();
  }

  public int getLsEnableSwitch() {
    return this.sharedPreferences.getInt("ls_en_s_t", 1);
  }

  // Stores both numbers as "first_second"
  public void putIntPair(String key, int first, int second) {
    this.editor.putString(key, new StringBuilder().append(first).append("_").append(second).toString());
    this.editor.commit();
  }

  /**
   * Splits the stored text on underscores. A pair written as 3 and 7 returns {"3","7"}, a missing
   * key returns {"0","0"}, and a value with no underscore returns a one-element array. Any
   * exception, such as the key holding a non-string value, is logged and also yields {"0","0"}.
   */
  public String[] getStringPair(String key) {
    try {
      return this.sharedPreferences.getString(key, "0_0").split("_");
    } catch (Throwable throwable) {
      ErrorLogger.logError(throwable);
    }
    return new String[] { "0", "0" };
  }
}
