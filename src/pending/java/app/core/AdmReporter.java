/*
 * Records install-related events that arrive as JSON, keeps them in a local event store, and
 * uploads them in batches through ProbeTask. Type 4001 events each start a timer, with at most
 * maxCacheCount running at once and the rest queued. When a timer fires, TimeoutTask uploads the
 * event and calls finishTask. Type 4003 events are uploaded after a short pause. Install
 * broadcasts are reported while pendingInstall is set, and loadPolicy overwrites the default
 * tunables. All work runs on CpuThreadPool or Timer threads and shares state through Hashtable and
 * Vector.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdmReporter extends PackageCheckUtil {

  public Context context;

  public SettingsStore storage;

  public boolean enabled = true;

  /**
   * Minimum gap between bulk uploads in milliseconds. The default is one hour (3,600,000 ms), and
   * loadPolicy sets it from a value given in minutes.
   */
  public int checkIntervalMs = 1000 * 60 * 60;

  /**
   * Upper bound on how many 4001 timers pendingTimers may hold at once. Further 4001 IDs wait in
   * waitingCacheKeys.
   */
  public int maxCacheCount = 5;

  /**
   * How long a 4001 event waits before its TimeoutTask uploads it. The default is five minutes
   * (300,000 ms).
   */
  public long cacheDelayMs = 1000 * 60 * 5;

  /**
   * How long, counted from lastIdleTime, no events must have been active before onPackageInstalled
   * clears pendingInstall.
   */
  public long idleThresholdMs = 1000 * 60 * 5;

  /**
   * Pause before a 4003 event is uploaded. The default is 30,000 ms.
   */
  public long retryDelayMs = 1000 * 30;

  /**
   * Age after which a 4003 event is deleted from the store during an upload. The default is one
   * day (86,400,000 ms).
   */
  public long dataExpireMs = 1000 * 60 * 60 * 24;

  /**
   * When this is 1, uploads that carry package details also carry the package's file paths, under
   * keys starting at 35.
   */
  public int reportMode = 0;

  /**
   * Maps a package name to the list of file paths taken from the policy. loadPolicy fills it and
   * uploadEvents reads it.
   */
  public HashMap packageFiles = new HashMap();

  /**
   * Set to true by every 4001 event. While it is true, onPackageInstalled reports install
   * broadcasts.
   */
  public boolean pendingInstall = false;

  /**
   * Maps an event ID to its running Timer. The size of this table is what maxCacheCount limits.
   */
  public Hashtable pendingTimers;

  /**
   * IDs of 4001 events that have not finished yet. finishTask removes them, and stamps
   * lastIdleTime once the set is empty.
   */
  public Vector activeKeys;

  public Vector waitingCacheKeys;

  /**
   * Time the last active event finished. It stays 0 until then, so on a fresh instance the idle
   * check already passes.
   */
  public long lastIdleTime;

  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully built object.
   */
  public static volatile AdmReporter instance;

  /**
   * Any exception here is logged rather than thrown to the caller.
   */
  public AdmReporter(Context ctx) {
    try {
      context = ctx;
      storage = new SettingsStore(ctx);
      pendingTimers = new Hashtable();
      waitingCacheKeys = new Vector();
      activeKeys = new Vector();
    } catch (Throwable t) {
      ErrorLogger.log(t);
    }
  }

  /**
   * These static accessors let the anonymous tasks and TimeoutTask read and change this reporter's
   * fields in one uniform way. They add no logic of their own.
   */
  public static int getMaxCacheCount(AdmReporter reporter) {
    return reporter.maxCacheCount;
  }

  public static long getCacheDelayMs(AdmReporter reporter) {
    return reporter.cacheDelayMs;
  }

  public static Vector getWaitingCacheKeys(AdmReporter reporter) {
    return reporter.waitingCacheKeys;
  }

  public static long getRetryDelayMs(AdmReporter reporter) {
    return reporter.retryDelayMs;
  }

  public static boolean isEnabled(AdmReporter reporter) {
    return reporter.enabled;
  }

  public static long getLastIdleTime(AdmReporter reporter) {
    return reporter.lastIdleTime;
  }

  public static long getIdleThresholdMs(AdmReporter reporter) {
    return reporter.idleThresholdMs;
  }

  public static boolean isPendingInstall(AdmReporter reporter) {
    return reporter.pendingInstall;
  }

  public static HashMap getPackageFiles(AdmReporter reporter) {
    return reporter.packageFiles;
  }

  public static int getReportMode(AdmReporter reporter) {
    return reporter.reportMode;
  }

  public static long getDataExpireMs(AdmReporter reporter) {
    return reporter.dataExpireMs;
  }

  /**
   * Only the context from the first call is kept. Later calls return the same instance whatever
   * context they pass.
   */
  public static AdmReporter getInstance(Context ctx) {
    if (instance == null) {
      synchronized (AdmReporter.class) {
        if (instance == null) {
          instance = new AdmReporter(ctx);
        }
      }
    }
    return instance;
  }

  public static SettingsStore getStorage(AdmReporter reporter) {
    return reporter.storage;
  }

  public static void completeTask(AdmReporter reporter, String id) {
    reporter.finishTask(id);
  }

  public static void uploadEventList(AdmReporter reporter, List events, int uploadType) {
    reporter.uploadEvents(events, uploadType);
  }

  public static boolean checkInstalledFiles(AdmReporter reporter, String packageName, List filePaths) {
    return reporter.checkFileExists(packageName, filePaths);
  }

  /**
   * Returns the value it was given, not the previous value.
   */
  public static boolean setPendingInstall(AdmReporter reporter, boolean pending) {
    reporter.pendingInstall = pending;
    return pending;
  }

  public static String[] getPackageFilePaths(Context ctx, String packageName) {
    return PackageCheckUtil.listPackageFiles(ctx, packageName);
  }

  public static int getCheckIntervalMs(AdmReporter reporter) {
    return reporter.checkIntervalMs;
  }

  public static PackageInfo queryPackageInfo(AdmReporter reporter, String packageName) {
    return reporter.getPackageInfo(packageName);
  }

  public static Context getContext(AdmReporter reporter) {
    return reporter.context;
  }

  public static String queryInstallerPackage(AdmReporter reporter, String packageName) {
    return reporter.getInstallerPackage(packageName);
  }

  public static Vector getActiveKeys(AdmReporter reporter) {
    return reporter.activeKeys;
  }

  public static Hashtable getPendingTimers(AdmReporter reporter) {
    return reporter.pendingTimers;
  }

  /**
   * This method only checks that reporting is enabled and queues work, so it always returns 0. The
   * synchronized lock covers only the queueing. Parsing, saving and timer handling run later on a
   * pool thread.
   */
  public synchronized int handleEventJson(final String json) {
    try {
      if (!enabled) {
        LogHelper.logIfEnabled("----adm not open----");
        return 0;
      }
      LogHelper.logIfEnabled("----adm param----" + json);
      CpuThreadPool.getInstance().execute(new Task2() {
        @Override
        public void doRun() {
          try {
            JSONObject eventObj = new JSONObject(json);
            // Missing fields fall back to empty strings and type 0, so any JSON object is
            // accepted. Malformed JSON throws inside the task and is logged.
            String id = eventObj.has("0") ? eventObj.optString("0", "") : "";
            if (TextUtils.isEmpty(id)) {
              // Use timestamp as ID when none provided
              id = String.valueOf(System.currentTimeMillis());
            }

            String source = eventObj.has("1") ? eventObj.optString("1", "") : "";
            String file = eventObj.has("2") ? eventObj.optString("2", "") : "";
            String dataPath = eventObj.has("3") ? eventObj.optString("3", "") : "";
            String pubKey = eventObj.has("4") ? eventObj.optString("4", "") : "";
            int type = eventObj.has("5") ? eventObj.optInt("5", 0) : 0;
            String data = eventObj.has("6") ? eventObj.optString("6", "") : "";

            AdmEvent event = new AdmEvent(id, source, file, dataPath, pubKey, type, data, String.valueOf(System.currentTimeMillis()));
            // Every event is saved before its type is checked. Types other than 4001 and 4003 are
            // stored and sent only by a later bulk upload.
            EventDao.saveEvent(AdmReporter.getContext(AdmReporter.this), event);

            if (type == 4001) {
              AdmReporter.setPendingInstall(AdmReporter.this, true);
              AdmReporter.getActiveKeys(AdmReporter.this).add(id);
              // Example: with maxCacheCount at 5 and five timers already running, a sixth 4001 ID
              // goes to waitingCacheKeys. It gets a timer only when finishTask frees a slot.
              synchronized (AdmReporter.this) {
                if (AdmReporter.getPendingTimers(AdmReporter.this).size() < AdmReporter.getMaxCacheCount(AdmReporter.this)) {
                  Timer timer = new Timer();
                  timer.schedule(AdmReporter.this.new TimeoutTask(event.id), AdmReporter.getCacheDelayMs(AdmReporter.this));
                  AdmReporter.getPendingTimers(AdmReporter.this).put(id, timer);
                } else {
                  AdmReporter.getWaitingCacheKeys(AdmReporter.this).add(id);
                }
              }
            } else if (type == 4003) {
              // This holds the pool thread for retryDelayMs. The event's records are then read
              // back by ID and uploaded with type 0, and finishTask releases the key.
              Thread.sleep(AdmReporter.getRetryDelayMs(AdmReporter.this));
              List events = EventDao.queryEventsById(AdmReporter.getContext(AdmReporter.this), id);
              AdmReporter.uploadEventList(AdmReporter.this, events, 0);
              AdmReporter.completeTask(AdmReporter.this, id);
            }
          } catch (Throwable t) {
            ErrorLogger.log(t);
          }
        }
      });
    } catch (Throwable t) {
      ErrorLogger.log(t);
    }
    return 0;
  }

  /**
   * Fires only once, 65 seconds after the call. It uploads every stored event with type 2, but
   * only if more than checkIntervalMs has passed since the stored last-report time. Nothing is
   * scheduled if reporting is disabled when this is called.
   */
  public void scheduleInitialReport() {
    if (enabled) {
      try {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            try {
              CpuThreadPool.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                  try {
                    long lastReport = AdmReporter.getStorage(AdmReporter.this).getLastReportTime();
                    if ((System.currentTimeMillis() - lastReport) > AdmReporter.getCheckIntervalMs(AdmReporter.this)) {
                      List eventList = EventDao.queryAllEvents(AdmReporter.getContext(AdmReporter.this));
                      if (eventList.size() > 0) {
                        AdmReporter.uploadEventList(AdmReporter.this, eventList, 2);
                      }
                    }
                  } catch (Throwable t) {
                    ErrorLogger.log(t);
                  }
                }
              });
            } catch (Throwable t) {
              ErrorLogger.log(t);
            }
          }
        }, 65000L); // Delay initial report
      } catch (Throwable t) {
        ErrorLogger.log(t);
      }
    }
  }

  public void onPackageInstalled(final Intent intent, final int pid) {
    try {
      CpuThreadPool.getInstance().execute(new Task2() {
        @Override
        public void doRun() {
          try {
            if (intent != null && AdmReporter.isEnabled(AdmReporter.this)) {
              // pendingInstall is cleared only when no events are active and the last one ended
              // more than idleThresholdMs ago. With a threshold of 300,000 ms and an event that
              // ended two minutes earlier, the flag stays set and the install is reported.
              if ((AdmReporter.getActiveKeys(AdmReporter.this).size() == 0) &&
                  (System.currentTimeMillis() - AdmReporter.getLastIdleTime(AdmReporter.this) > AdmReporter.getIdleThresholdMs(AdmReporter.this))) {
                // Reset pending install if conditions met
                AdmReporter.setPendingInstall(AdmReporter.this, false);
              }
              LogHelper.logIfEnabled("----adm install m----" + AdmReporter.isPendingInstall(AdmReporter.this));
              if (AdmReporter.isPendingInstall(AdmReporter.this)) {
                // In package broadcasts the data URI's scheme-specific part is the package name.
                String packageName = intent.getData().getSchemeSpecificPart();
                PackageInfo packageInfo = AdmReporter.queryPackageInfo(AdmReporter.this, packageName);
                String apkPath = packageInfo.applicationInfo.sourceDir;
                String versionName = packageInfo.versionName;
                String pubKey = "";
                if (apkPath != null) {
                  pubKey = FileHasher.hash(new File(apkPath));
                }
                String timestamp = String.valueOf(System.currentTimeMillis());
                String installerPackage = AdmReporter.queryInstallerPackage(AdmReporter.this, packageName);

                JSONArray moduleSection = new JSONArray();
                JSONObject moduleObj = new JSONObject();

                // pid picks the value stored under key 20: 0 gives 3, and anything else gives 4.
                if (pid == 0) {
                  moduleObj.put("20", 3);
                } else {
                  moduleObj.put("20", 4);
                }
                moduleObj.put("21", timestamp);
                moduleObj.put("22", timestamp);

                JSONObject detailObj = new JSONObject();
                detailObj.put("0", packageName);
                detailObj.put("1", versionName);
                detailObj.put("2", pubKey);
                detailObj.put("3", installerPackage);
                moduleObj.put("40", detailObj);

                moduleSection.put(moduleObj);

                JSONObject reportData = ReportUtils.buildInfoWithChannel(AdmReporter.getContext(AdmReporter.this), null, "1007118", "fsec_x0");
                reportData.put("module_section", moduleSection);

                ProbeTask checkTask = new ProbeTask(AdmReporter.getContext(AdmReporter.this), null);
                int result = checkTask.requestPolicy(reportData.toString());
                // A nonzero result means the request failed. The module object is then saved as a
                // type 1000 event, which uploadEvents later sends unchanged.
                if (result != 0) {
                  LogHelper.logIfEnabled("----adm install req failed----");
                  // Store event for retry
                  EventDao.saveEvent(AdmReporter.getContext(AdmReporter.this), new AdmEvent("", "", "", "", "", 1000, moduleObj.toString(), timestamp));
                }
              }
            } else {
              LogHelper.logIfEnabled("----adm install return----" + AdmReporter.isEnabled(AdmReporter.this));
            }
          } catch (Throwable t) {
            ErrorLogger.log(t);
          }
        }
      });
    } catch (Throwable t) {
      ErrorLogger.log(t);
    }
  }

  /**
   * uploadType is written to key 20 of each entry and also decides how records are cleaned up. The
   * value 0 comes from 4003 handling, 1 from TimeoutTask and 2 from the delayed bulk upload.
   */
  public final void uploadEvents(final List events, final int uploadType) {
    try {
      CpuThreadPool.getInstance().execute(new Task2() {
        @Override
        public void doRun() {
          try {
            JSONArray moduleSection = new JSONArray();
            for (AdmEvent event : (List<AdmEvent>) events) {
              // Type 1000 entries already hold a finished module object, so their stored data is
              // parsed and added as it is. An entry that cannot be parsed is logged and left out
              // of this batch.
              if (event.type == 1000) {
                // Raw JSON data event
                try {
                  JSONObject rawData = new JSONObject(event.data);
                  moduleSection.put(rawData);
                } catch (Throwable t) {
                  ErrorLogger.log(t);
                }
                continue;
              }

              JSONObject moduleObj = new JSONObject();
              moduleObj.put("0", event.id);
              moduleObj.put("1", event.packageName);
              moduleObj.put("2", event.file);
              moduleObj.put("3", event.dataPath);
              moduleObj.put("4", event.pubKey);
              moduleObj.put("5", event.type);
              moduleObj.put("6", event.data);
              moduleObj.put("20", uploadType);
              moduleObj.put("21", event.time);
              moduleObj.put("22", String.valueOf(System.currentTimeMillis()));

              // Package details are added only for 4003 events or for timeout uploads. Other
              // entries carry just the event fields and timestamps.
              if (event.type == 4003 || uploadType == 1) {
                List filePathList;
                if (getPackageFiles(AdmReporter.this).get(event.packageName) != null) {
                  filePathList = (List) getPackageFiles(AdmReporter.this).get(event.packageName);
                  LogHelper.logIfEnabled("----adm---- file map " + filePathList.size());
                } else {
                  filePathList = new ArrayList();
                  LogHelper.logIfEnabled("----adm---- file map null ");
                }

                PackageInfo pkgInfo = queryPackageInfo(AdmReporter.this, event.packageName);
                // Keys 30 and 31 use 2 to mean the package could not be looked up. Otherwise key
                // 30 reflects the stopped flag, and key 31 says whether a listed file or the
                // package's external data folder exists.
                if (pkgInfo != null) {
                  // ApplicationInfo.FLAG_STOPPED
                  if ((pkgInfo.applicationInfo.flags & 0x200000) == 0) {
                    moduleObj.put("30", 0);
                  } else {
                    moduleObj.put("30", 1);
                  }
                  if (AdmReporter.checkInstalledFiles(AdmReporter.this, event.packageName, filePathList)) {
                    moduleObj.put("31", 1);
                  } else {
                    moduleObj.put("31", 0);
                  }
                  String sourceDir = pkgInfo.applicationInfo.sourceDir;
                  if (sourceDir != null) {
                    moduleObj.put("33", FileHasher.hash(new File(sourceDir)));
                  }
                } else {
                  moduleObj.put("30", 2);
                  moduleObj.put("31", 2);
                  moduleObj.put("33", "");
                }

                JSONArray fileList = new JSONArray();
                for (String filePath : (List<String>) filePathList) {
                  String[] splitPath = StringSplitter.split(filePath);
                  JSONObject fileObj = new JSONObject();
                  fileObj.put("0", filePath);
                  // Key 0 holds the whole path and keys 1 to n hold the split parts. A path that
                  // splits into three parts therefore yields keys 0 through 3.
                  for (int index = 1; index <= splitPath.length; index++) {
                    fileObj.put(String.valueOf(index), splitPath[index - 1]);
                  }
                  fileList.put(fileObj);
                }
                moduleObj.put("32", fileList);

                String installer = queryInstallerPackage(AdmReporter.this, event.packageName);
                if (TextUtils.isEmpty(installer)) {
                  moduleObj.put("34", "");
                } else {
                  moduleObj.put("34", installer);
                }

                if (getReportMode(AdmReporter.this) == 1) {
                  String[] paths = getPackageFilePaths(AdmReporter.getContext(AdmReporter.this), event.packageName);
                  // Each path gets its own key, counting up from 35, and an empty path still takes
                  // a key with an empty string. A non-empty path becomes its first four split
                  // parts joined with '#': parts a, b, c, d give a#b#c#d.
                  for (int i = 0; i < paths.length; i++) {
                    String path = paths[i];
                    StringBuffer buf = new StringBuffer();
                    if (!TextUtils.isEmpty(path)) {
                      String[] parts = StringSplitter.split(path);
                      buf.append(parts[0]);
                      buf.append("#");
                      buf.append(parts[1]);
                      buf.append("#");
                      buf.append(parts[2]);
                      buf.append("#");
                      buf.append(parts[3]);
                    }
                    moduleObj.put(String.valueOf(i + 35), buf.toString());
                  }
                }
              }

              moduleSection.put(moduleObj);

              // A 4003 event older than dataExpireMs is deleted while the batch is built, whether
              // or not the upload then succeeds. event.time must hold a decimal millisecond count,
              // or parsing it throws.
              if (event.type == 4003) {
                LogHelper.logIfEnabled("----adm del 4003 0----");
                long recordTime = Long.valueOf(event.time).longValue();
                if ((System.currentTimeMillis() - recordTime) > getDataExpireMs(AdmReporter.this)) {
                  LogHelper.logIfEnabled("----adm del 4003 1----" + event.id);
                  EventDao.deleteEvent(AdmReporter.getContext(AdmReporter.this), event.id, 4003);
                }
              }
            }

            JSONObject reportData = ReportUtils.buildInfoWithChannel(AdmReporter.getContext(AdmReporter.this), null, "1007118", "fsec_x0");
            reportData.put("module_section", moduleSection);

            ProbeTask checkTask = new ProbeTask(AdmReporter.getContext(AdmReporter.this), null);
            int result = checkTask.requestPolicy(reportData.toString());
            // Records are deleted only when the upload succeeds (result 0). A bulk upload also
            // sets the last-report time. Every upload type deletes only the events it sent, so
            // failed events stay for a later upload.
            if (result == 0) {
              if (uploadType == 2) {
                AdmReporter.getStorage(AdmReporter.this).setLastReportTime(System.currentTimeMillis());
              }
              for (AdmEvent event : (List<AdmEvent>) events) {
                EventDao.deleteEventById(AdmReporter.getContext(AdmReporter.this), event.id);
              }
            }
          } catch (Throwable t) {
            ErrorLogger.log(t);
          }
        }
      });
    } catch (Throwable t) {
      ErrorLogger.log(t);
    }
  }

  /**
   * Returns true as soon as one non-empty listed path exists. Otherwise
   * getParentFile().getParent() climbs two levels from this app's external files directory, and
   * the method looks there for a folder named after packageName. Any exception gives false.
   */
  public final boolean checkFileExists(String packageName, List filePaths) {
    try {
      if (filePaths != null) {
        for (String filePath : (List<String>) filePaths) {
          if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
              return true;
            }
          }
        }
      }
      String rootPath = context.getExternalFilesDir(null).getParentFile().getParent();
      File file = new File(rootPath + File.separator + packageName);
      return file.exists();
    } catch (Throwable t) {
      ErrorLogger.log(t);
    }
    return false;
  }

  /**
   * The stored policy is Base64-decoded and then decrypted. If decryption returns null, the stored
   * text itself is parsed as JSON. Values given in minutes (key 3 and rules 1 and 2), seconds
   * (rule 4) and hours (rule 5) are converted to milliseconds; for example, rule 4 set to 30 gives
   * 30,000. Rule keys that are absent keep their current values. A failure partway through leaves
   * earlier assignments in place.
   */
  public void loadPolicy() {
    try {
      String policyJson = storage.getString("plc112");

      byte[] decryptedData = CipherUtils.decrypt(Base64Codec2.decode(policyJson.getBytes(), 0));
      if (decryptedData != null) {
        policyJson = new String(decryptedData);
      }

      if (!TextUtils.isEmpty(policyJson)) {
        JSONObject policyObj = new JSONObject(policyJson);
        enabled = policyObj.optInt("1", 1) == 1;
        checkIntervalMs = policyObj.optInt("3", 60) * 60 * 1000;

        String ruleJson = policyObj.optString("5");
        JSONObject ruleObj = new JSONObject(ruleJson);
        if (ruleObj.has("0")) {
          maxCacheCount = ruleObj.optInt("0", 5);
        }
        if (ruleObj.has("1")) {
          cacheDelayMs = ruleObj.optLong("1", 5L) * 60 * 1000;
        }
        if (ruleObj.has("2")) {
          idleThresholdMs = ruleObj.optLong("2", 5L) * 60 * 1000;
        }
        if (ruleObj.has("3")) {
          JSONObject fileObj = ruleObj.optJSONObject("3");
          // Listed packages replace their old path lists in packageFiles, and packages that are
          // not listed keep theirs.
          Iterator iterator = fileObj.keys();
          while (iterator.hasNext()) {
            String packageName = (String) iterator.next();
            JSONArray pathArray = fileObj.optJSONArray(packageName);
            List pathList = new ArrayList();
            for (int i = 0; i < pathArray.length(); i++) {
              String path = pathArray.optString(i);
              pathList.add(path);
              LogHelper.logIfEnabled("----adm---- policy 3" + packageName + path);
            }
            packageFiles.put(packageName, pathList);
          }
        }
        if (ruleObj.has("4")) {
          retryDelayMs = ruleObj.optLong("4", 30L) * 1000;
        }
        if (ruleObj.has("5")) {
          dataExpireMs = ruleObj.optLong("5", 24L) * 60 * 60 * 1000;
        }
        if (ruleObj.has("6")) {
          reportMode = ruleObj.optInt("6", 0);
        }
      }
    } catch (Throwable t) {
      ErrorLogger.log(t);
    }
  }

  /**
   * Shares its lock with handleEventJson. Only an ID that holds a timer frees a slot, and the
   * freed slot goes to the oldest waiting key with a new cacheDelayMs timer. IDs that never had a
   * timer are only removed from activeKeys.
   */
  public final synchronized void finishTask(String id) {
    try {
      Timer timer = (Timer) pendingTimers.get(id);
      if (timer != null) {
        timer.cancel();
        pendingTimers.remove(id);
        if (waitingCacheKeys.size() > 0) {
          String nextKey = (String) waitingCacheKeys.get(0);
          Timer newTimer = new Timer();
          newTimer.schedule(new TimeoutTask(nextKey), cacheDelayMs);
          pendingTimers.put(nextKey, newTimer);
          waitingCacheKeys.remove(0);
          LogHelper.logIfEnabled("----adm timercache----" + nextKey + " " + pendingTimers.size());
        }
      }
      activeKeys.remove(id);
      // lastIdleTime is stamped each time the active set becomes empty. This starts the idle
      // period that onPackageInstalled measures.
      if (activeKeys.size() == 0) {
        lastIdleTime = System.currentTimeMillis();
      }
      LogHelper.logIfEnabled("----adm end----" + id + " " + activeKeys.size() + " " + lastIdleTime);
    } catch (Throwable t) {
      ErrorLogger.log(t);
    }
  }

  /**
   * An exception from the lookup is logged and yields null. uploadEvents reports that case as
   * status 2.
   */
  public final PackageInfo getPackageInfo(String packageName) {
    try {
      return PackageUtil.getPackageInfo(context, packageName, 0);
    } catch (Throwable t) {
      ErrorLogger.log(t);
    }
    return null;
  }

  /**
   * On an exception this returns an empty string. The platform call itself can return null when no
   * installer is recorded, and uploadEvents turns that into an empty string.
   */
  public final String getInstallerPackage(String packageName) {
    try {
      PackageManager pm = context.getPackageManager();
      return pm.getInstallerPackageName(packageName);
    } catch (Throwable t) {
      ErrorLogger.log(t);
    }
    return "";
  }

  /**
   * Runs on its Timer's own thread once cacheDelayMs has passed. It uploads the event's stored
   * records with type 1, then calls finishTask, which cancels this timer and hands its slot to a
   * waiting key.
   */
  public class TimeoutTask extends TimerTask {
    public String eventId;

    public TimeoutTask(String id) {
      eventId = id;
    }

    @Override
    public void run() {
      try {
        LogHelper.logIfEnabled("----adm timeout----" + eventId);
        List events = EventDao.queryEventsById(AdmReporter.getContext(AdmReporter.this), eventId);
        AdmReporter.uploadEventList(AdmReporter.this, events, 1);
        AdmReporter.completeTask(AdmReporter.this, eventId);
      } catch (Throwable t) {
        ErrorLogger.log(t);
      }
    }
  }
}
