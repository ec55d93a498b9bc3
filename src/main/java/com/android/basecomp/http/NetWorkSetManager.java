/*
 * Sets up the app's shared HTTP stack. initNetWork picks the "tw" or "los" base URL from the
 * channel and environment flags, sets the user-agent suffix and the effective base URL, then hands
 * off to initNetworkManager. That method assembles an OkHttpClient with domain, global-parameter,
 * user-agent and logging interceptors, and registers the URLs that the interceptor managers skip
 * or treat specially. It then builds the NetworkManager client on a single daemon thread. A latch
 * lets later calls wait for the first build, and postWhenNetworkReady queues work on that same
 * thread, so it runs after any build already submitted.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.IdcConfigManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.android.basecomp.http.intercept.HtjRequestInterceptManager;
import com.android.basecomp.http.intercept.SgDomainInterceptor;
import com.android.basecomp.httpRx.interceptor.UserAgentInterceptor;
import com.jalvinia.libnetwork.NetworkManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.core.IdcConfig;
import app.core.AppLogger;
import app.core.DeviceInfo;
import app.core.DeviceUuidManager;
import app.core.MmkvStore;
import app.core.SystemLog;
import app.core.TimeLogger;
import app.core.UserAgentHelper;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetWorkSetManager {

    /**
     * A single thread, so client builds and postWhenNetworkReady tasks run one at a time in
     * submission order; the daemon flag keeps this thread from holding the process alive.
     */
    private static final ExecutorService NETWORK_INIT_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "network-init");
        t.setDaemon(true);
        return t;
    });

    /**
     * Counted down once, after the first client build finishes or throws; every later
     * initNetworkManager call waits on it.
     */
    private final java.util.concurrent.CountDownLatch firstClientReadyLatch = new java.util.concurrent.CountDownLatch(1);

    /**
     * Set on the calling thread before the first build is queued, so only the first call takes the
     * asynchronous first-build path.
     */
    private volatile boolean clientBuildSubmitted = false;

    private volatile boolean clientInited = false;

    /**
     * Base URL of the last finished build, compared against later calls to decide whether a
     * rebuild is needed. The first call never compares against the initial empty value.
     */
    private volatile String clientBaseUrl = "";

    private NetWorkSetManager() {
    }

    /**
     * Runs on the executor thread. The fields are updated only after build() returns, so a build
     * that throws leaves clientBaseUrl unchanged.
     */
    private void buildNetworkClient(Context context, String baseUrl, OkHttpClient okHttpClient) {
        new NetworkManager.Config()
                .appContext(context)
                .baseUrl(baseUrl)
                .logEnabled(false)
                .okClient(okHttpClient)
                .build();
        clientBaseUrl = baseUrl;
        clientInited = true;
    }

    private static volatile NetWorkSetManager instance;

    /**
     * Double-checked locking; the volatile instance field ensures other threads see a fully
     * constructed object.
     */
    public static NetWorkSetManager getInstance() {
        if (instance == null) {
            synchronized (NetWorkSetManager.class) {
                if (instance == null) {
                    instance = new NetWorkSetManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first call queues the client build and returns without waiting, so the caller isn't
     * blocked. Any later call blocks until that first build has finished, then queues a task that
     * rebuilds only when the base URL differs from the last build when that task runs. A repeat
     * call with the same URL builds no new client,
     * although the interceptors and the OkHttpClient are still created.
     */
    private void initNetworkManager(Context context, String baseUrl) {
        // OkHttp runs application interceptors in the order they are added: domain rewriting
        // first, then global parameters, then the user agent. Each timeout is 10 s, and the pool
        // keeps at most 5 idle connections alive for 1 minute.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .addInterceptor(new SgDomainInterceptor())
                .addInterceptor(getParamsInterceptor(baseUrl))
                .addInterceptor(new UserAgentInterceptor())
                .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)  //设置连接超时时间
                .readTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)     //设置读取超时时间
                .writeTimeout(HttpConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)     //设置写入超时时间
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true);

        // Added last, so the logger sees each request after the other interceptors have changed
        // it.
        okBuilder.addInterceptor(getLoggerInterceptor());
        AppLogger.logInfo("option_log", "请求地址:" + baseUrl);
        // Registration happens on every call, once for each base URL passed in.
        initIgnoreUrlIntercept(baseUrl);
        OkHttpClient okHttpClient = okBuilder.build();
        // Set synchronously, so the default base URL is in place before the background build
        // finishes.
        NetworkManager.getInstance().setDefaultBaseUrl(baseUrl);
        if (!clientBuildSubmitted) {
            clientBuildSubmitted = true;
            // The latch is released in finally, so waiting callers never hang if the build throws.
            NETWORK_INIT_EXECUTOR.execute(() -> {
                try {
                    buildNetworkClient(context, baseUrl, okHttpClient);
                } finally {
                    firstClientReadyLatch.countDown();
                }
            });
            return;
        }
        // On interrupt the wait ends early and the interrupt flag is restored; the code below
        // still runs.
        try {
            firstClientReadyLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        NetworkManager.getInstance().setDefaultBaseUrl(baseUrl);
        // Example: the first call uses URL A. A later call with A builds nothing. A later call
        // with B queues a task behind any pending tasks; when it runs it rebuilds, and
        // clientBaseUrl becomes B.
        NETWORK_INIT_EXECUTOR.execute(() -> {
            if (!baseUrl.equals(clientBaseUrl)) {
                buildNetworkClient(context, baseUrl, okHttpClient);
            }
        });
    }

    /**
     * 返回interceptor
     */
    public HttpLoggingInterceptor getLoggerInterceptor() {
        // Every log line goes to TimeLogger; only debug builds also echo it to AppLogger.
        HttpLoggingInterceptor myHttpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            private static final String TAG = "Okhttp_logger";

            @Override
            public void log(@NonNull String message) {
                TimeLogger.INSTANCE.logJsonWithUrl(message);
                if (DeviceInfo.isDebugBuild()) {
                    AppLogger.logDebug(TAG, message);
                }
            }
        });
        // With level NONE in release builds, OkHttp produces no log lines, so the logger above is
        // only fed in debug builds.
        myHttpLoggingInterceptor.setLevel(
                DeviceInfo.isDebugBuild() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return myHttpLoggingInterceptor;
    }

    /**
     * Replaced on each getParamsInterceptor call, so it refers to the interceptor from the most
     * recent client setup.
     */
    public GlobalApiParamInterceptor paramsInterceptor;

    /**
     * Builds a new interceptor that adds a fixed header and device and version query parameters.
     * The values are read once here, so a later change such as a new uuid only takes effect in the
     * next interceptor built. The ignore and ad-id URLs are derived from baseUrl, so they only
     * match requests sent to that base URL.
     */
    public GlobalApiParamInterceptor getParamsInterceptor(String baseUrl) {
        GlobalApiParamInterceptor.Builder builder = new GlobalApiParamInterceptor.Builder()
                .addHeader("encryptValue", "close")
                .addPostQueryParam("versionCode", String.valueOf(DeviceInfo.getVersionCode()))
                .addPostQueryParam("versionName", String.valueOf(DeviceInfo.getVersionName()))
                .addPostQueryParam("client", DeviceInfo.getClientName())
                .addPostQueryParam("model", DeviceInfo.getModel())
                .addPostQueryParam("mobileModel", DeviceInfo.getModel())
                .addPostQueryParam("mobileBrand", DeviceInfo.getBrand())
                .addPostQueryParam("languageType", DeviceInfo.getLanguageType())
                .addPostQueryParam("channelVersionCode", String.valueOf(DeviceInfo.getVersionCode()))
                .addPostQueryParam("uuid", DeviceUuidManager.getInstance().getUuid())
                .addIgnoreGlobalParamUrl("bd-collector/over/collect")
                .addAdIdGlobalParamUrl(baseUrl + UrlConstant.USER_THIRD_LOGIN_URL)
                .addAdIdGlobalParamUrl(baseUrl + UrlConstant.USER_REGISTER_URL)
                .addIgnoreGlobalParamUrl("https://maps.googleapis.com/maps/api/place/nearbysearch/json?")
                .addIgnoreGlobalParamUrl(baseUrl + UrlConstant.COMMON_UPLOAD_FILE_URL);

        //调试包 添加透传伪装ip
        if (DeviceInfo.isDebugBuild()) {
            // Debug builds only: a non-empty stored "force_ip" value is sent as the
            // x-forwarded-for header; an empty or missing value adds nothing.
            String forceIp = MmkvStore.getString2("force_ip", "");
            if (!TextUtils.isEmpty(forceIp)) {
                builder.addHeader("x-forwarded-for", forceIp);
            }
        }
        paramsInterceptor = builder.build();
        return paramsInterceptor;
    }

    public String getUserAgent() {
        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(AppStartHelper.INSTANCE.getApplication());
        } catch (Exception e) {
            AppLogger.logError(e.toString());
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            // 0x00–0x1F are control characters, and 0x7F upward covers DEL and every non-ASCII
            // char.
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Adds baseUrl-prefixed paths to AppRequestInterceptManager's ignore list and to
     * HtjRequestInterceptManager's list. The entries are full URLs, so they only match requests to
     * this exact base URL; calling again with another base URL adds a second set.
     */
    public void initIgnoreUrlIntercept(String baseUrl) {
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.UPDATE_PUSH_REGISTERTOKEN);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_GRADE_ICON_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_ACITIVITY_INFO_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_GRADE_ICON_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.SPLASH_ADS_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.BANNER_ADS_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.GOOGLE_PAY_REPORT_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_GROUP_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAY_ROUTER_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_TIME_NOT_ENOUGH_POP);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.GET_NEED_ORDER_REPORTS_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.REPORT_LOG_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.FIND_STU);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_GRADE_ICON_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_SCREEN_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_BATCH_SCREEN_V2_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_PAAS_SCREENSHOT_TOKEN_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.GET_RULES_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.RECORD_JG_REGISTRATION_ID);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.BRIVITOR_COMON_CONFIG_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.SG_DOMAIN_RULE_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.GLOBAL_CONFIG);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.APP_UPDATE_CHECK_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.START_PAGE_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.LINE_SWITCH_CONFIG_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.GET_ACCELERATION_LINE_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.LINE_SWITCH_REPORT_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.GET_DEVICE_P2P_INFO);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.GET_PICTURE_QUALITY_STRATEGY_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.GATHER_PAD_PLAY_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.SNAPSHOT_BACKUP_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PUSH_GUIDE_CONFIG_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PUSH_GUIDE_REPORT_ACTION_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.CLOUD_GAME_GET_ONLINE_TIME_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.CLOUD_GAME_GET_SERVER_TOKEN_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.CLOUD_GAME_REDUCE_TIME_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.NEW_GUIDE_COMPLETE_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.PAD_LOSSLESS_RENEWAL_PROGRESS);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.SNAPSHOT_RESTORE_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.NEW_GUIDE_SCENARIO_MATCH_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.NEW_GUIDE_SCENARIO_TASK_DETAIL_URL);
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl(baseUrl + UrlConstant.NEW_GUIDE_APP_LIST_URL);

        // add returns the manager, which lets the calls be chained.
        HtjRequestInterceptManager.getInstance()
                .add(baseUrl + UrlConstant.USER_REGISTER_URL)
                .add(baseUrl + UrlConstant.USER_URL)
                .add(baseUrl + UrlConstant.USER_THIRD_LOGIN_URL)
                .add(baseUrl + UrlConstant.NEW_BIND_TASTE_PAD_URL)
                .add(baseUrl + UrlConstant.EXECUTE_CHECK_IN_URL)
                .add(baseUrl + UrlConstant.CLOUD_GAME_RECEIVE_TIME_URL)
                .add(baseUrl + UrlConstant.THIRD_BIND_PAD_URL)
                .add(baseUrl + UrlConstant.COMPLETE_TASK_URL)
                .add(baseUrl + UrlConstant.AWARD_TASK_URL)
                .add(baseUrl + UrlConstant.SAPPHIRE_V2_EXCHANGE_URL)
                .add(baseUrl + UrlConstant.NEW_GUIDE_INTEGRATE_URL)
                .add(baseUrl + UrlConstant.NEW_GUIDE_CONVERSION_VIDEO_GOODS_V2_URL)
                .add(baseUrl + UrlConstant.NEW_GUIDE_RECEIVE_REWARD_URL);
    }

    /**
     * Returns a two-element array {baseUrl, env}, where env is "tw" or "los".
     */
    public String[] initNetWork(Context application) {
        // Runs before the channel and environment checks, so those checks read the overridden
        // values.
        HttpConfig.applyEnvOverride();
        String baseUrl;
        String env;
        // The Taiwan-only channel wins over the environment setting. Otherwise a US environment
        // selects the "los" URL and disables ChannelManager, and everything else falls back to
        // "tw" with ChannelManager enabled.
        if (ChannelManager.getInstance().isLimitedToTw()) {
            SystemLog.logOut("必须是台湾环境");
            baseUrl = HttpConfig.BASE_TW_URL;
            env = "tw";
            ChannelManager.getInstance().setEnabled(true);
        } else {
            SystemLog.logOut("不是必须是台湾环境");
            SystemLog.logOut("===环境==" + IdcConfig.getInstance().getEnvName() + "  是否关闭：" + IdcConfigManager.getInstance().isCloseIdcOption());
            if (IdcConfig.getInstance().isUsEnvironment()) {
                baseUrl = HttpConfig.BASE_LOS_URL;
                env = "los";
                SystemLog.logOut("美国环境");
                ChannelManager.getInstance().setEnabled(false);
            } else {
                ChannelManager.getInstance().setEnabled(true);
                baseUrl = HttpConfig.BASE_TW_URL;
                env = "tw";
                SystemLog.logOut("台湾环境");
            }
        }


        //useragent
        if ("tw".equals(env)) {
            // In "tw" the suffix reads "CloudAppTW/<versionName> (<channelCode>)"; the "los"
            // branch uses "CloudAppUS/" instead.
            UserAgentHelper.INSTANCE.setUserAgentSuffix("CloudAppTW/" + DeviceInfo.getVersionName() + " (" + ChannelManager.getInstance().getChannelCode() + ")");
        } else {
            UserAgentHelper.INSTANCE.setUserAgentSuffix("CloudAppUS/" + DeviceInfo.getVersionName() + " (" + ChannelManager.getInstance().getChannelCode() + ")");
        }
        SgDomainManager sgDomainManager = SgDomainManager.INSTANCE;
        // UrlConstant.BASE_URL takes the value SgDomainManager reports as effective for baseUrl.
        // The client and the interceptor lists below are set up with the raw baseUrl.
        UrlConstant.BASE_URL = sgDomainManager.getEffectiveBaseUrl(baseUrl);

        initNetworkManager(application, baseUrl);

        // init runs after getEffectiveBaseUrl above and after the client build has been queued.
        sgDomainManager.init(baseUrl);

        return new String[]{baseUrl, env};
    }

    /**
     * Runs the task on the network-init thread. It follows the first client build only if
     * initNetWork was called beforehand, since tasks run in submission order.
     */
    public void postWhenNetworkReady(Runnable runnable) {
        NETWORK_INIT_EXECUTOR.execute(runnable);
    }

}
