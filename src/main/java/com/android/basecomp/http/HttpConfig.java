/*
 * Holds the network constants shared by the HTTP layer: base hosts, server result codes, retry,
 * cache, pool and timeout settings, and the key GlobalApiParamInterceptor uses to sign requests.
 * Only the two base hosts are mutable; applyEnvOverride points both at one host from EnvManager or
 * restores the built-in defaults.
 */
package com.android.basecomp.http;

import com.android.basecomp.config.EnvManager;

/**
 * 网络配置
 *
 */
public class HttpConfig {
    /**
     * Non-final so applyEnvOverride can replace it at run time; these plain static fields show a
     * change only to reads made after the call.
     */
    public static String BASE_TW_URL = "https://gapi.cloudphone.example";
    public static String BASE_LOS_URL = "https://play.cloudphone.example";




    public static final int SESSION_EXPIRED_CODE = -9999;
    public static final int USER_LOGIN_PASSWORD_ERROR_CODE = 1111;
    public static final int TIME_EXPIRED_CODE = 402;
    public static final int VERIFICATION_CODE = 3401;
    public static final int FORCE_OUTLINE_LOCK_CODE = 3402;
    public static final int FORCE_OUTLINE_TIP_CODE = 3403;
    public static final int FORCE_EXIT_APP_CODE = 3404;
    public static final int MAINTENANCE_CODE = 995995995;
    public static final int APP_UPDATE_FORCE_CODE = -7777;
    public static final String DEFAULT_DOWNLOAD_DIR = "download";
    public static final String DEFAULT_DOWNLOAD_FILE_NAME = "download_file.tmp";
    public static final int DEFAULT_RETRY_COUNT = 3;
    public static final int DEFAULT_RETRY_DELAY_MILLIS = 6000;


    //网络缓存
    public static final long   CACHE_NEVER_EXPIRE  = -1;                 //缓存过期时间
    public static final long   CACHE_MAX_SIZE      = 10 * 1024 * 1024;  //缓存的最大值  10m
    public static final int    MAX_AGE_ONLINE      = 60;                //在线缓存时间。单位：秒
    /**
     * 60 * 60 * 24 gives 86,400 seconds, one day.
     */
    public static final int    MAX_AGE_OFFLINE     = 60 * 60 * 24;             //离线缓存时间。单位：秒
    public static final String CACHE_HTTP_DIR      = "http_cache";            //缓存的目录
    public static final String CACHE_DISK_DIR      = "disk_cache";            //缓存的目录
    public static final String COOKIE_PREFS        = "Cookies_Prefs";
    public static final int DEFAULT_MAX_IDLE_CONNECTIONS   = 3;
    public static final long DEFAULT_KEEP_ALIVE_DURATION = 3;
    public static final int DEFAULT_REQUEST_SUCCESS = 0;


    //相关配置
    public static final String SIGN_KEY = "<SIGN_KEY>";
    public static final int CONNECT_TIMEOUT = 10000;//10s
    public static final int READ_TIMEOUT = 10000;//10s
    public static final int WRITE_TIMEOUT = 10000;//10s
    public static final boolean LOGG_DEBUGE = false;


    /**
     * A non-null override sets both hosts to the same value. When getOverrideHost returns null,
     * both defaults are restored, so each call fully resets the hosts from the current EnvManager
     * state.
     */
    public static void applyEnvOverride() {
        String overrideHost = EnvManager.getOverrideHost();
        if (overrideHost != null) {
            BASE_LOS_URL = overrideHost;
            BASE_TW_URL = overrideHost;
        } else {
            BASE_LOS_URL = "https://play.cloudphone.example";
            BASE_TW_URL = "https://gapi.cloudphone.example";
        }
    }

}
