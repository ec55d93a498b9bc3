/*
 * Keeps one device's picture-quality strategy in a stale-while-revalidate cache. loadStrategy
 * answers first from memory, then from MMKV, and after an MMKV hit starts one background fetch
 * whose result replaces both memory and storage. prefetchStrategy fills MMKV for every device in a
 * response but leaves memory alone, so a later loadStrategy or getCachedStrategy can hit.
 * strategyInfo and strategyVersion are the shared in-memory snapshot, sessionId lets reset discard
 * replies that arrive after it, and requesting keeps refreshes to one at a time. The query helpers
 * turn the current strategy's config lists into option codes, a default index and at most four
 * VideoLevel entries.
 */
package app.core;

import android.text.TextUtils;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.google.gson.Gson;
import com.nortetec.base.SWPlayInfo;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.bean.PictureQualityStrategyBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 画质策略 SWR 缓存管理器
 * 缓存优先 + 后台异步校验 + MMKV 持久化
 */
public class PictureQualityStrategyManager {

    private static final String TAG = "PictureQualityStrategy";

    /**
     * GsonProvider supplies the instance used both to write and to read the persisted JSON.
     */
    private final Gson gson = GsonProvider.getGson();

    // SWR 状态
    private volatile PictureQualityStrategyBean.StrategyInfo strategyInfo;
    /**
     * Version paired with strategyInfo. A memory hit in loadStrategy and isCacheValid needs it to
     * equal the requested version exactly, and reset clears both fields together.
     */
    private volatile String strategyVersion;
    /**
     * True while a background refresh started by loadStrategy is in flight. compareAndSet there
     * allows only one at a time, and every response path and reset set it back to false.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Bumped by reset. fetchStrategy captures it before the request and applies a successful reply
     * to memory only if the value is unchanged.
     */
    private final AtomicInteger sessionId = new AtomicInteger(0);

    // 持久化线程池
    private final ExecutorService persistExecutor = Executors.newSingleThreadExecutor(r -> {
        // Single thread used by prefetchStrategy, so prefetched strategies are written one after
        // another, off the response callback.
        Thread t = new Thread(r, "pic_quality_persist");
        // Daemon, so a pending persist task never keeps the process from exiting.
        t.setDaemon(true);
        return t;
    });

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * object.
     */
    private static volatile PictureQualityStrategyManager instance;

    public static PictureQualityStrategyManager getInstance() {
        if (instance == null) {
            synchronized (PictureQualityStrategyManager.class) {
                // Second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new PictureQualityStrategyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取策略解析出的画质清单（首项为 AUTO）
     */
    public java.util.List<String> getQualityOptions() {
        java.util.List<String> codes = new java.util.ArrayList<>();
        // AUTO always comes first, so index 0 of the result never refers to a strategy config.
        codes.add("AUTO");

        // 从策略配置获取可用画质
        java.util.List<PictureQualityStrategyBean.QualityConfigDto> configs = getQualityConfigs(false);
        if (configs != null && !configs.isEmpty()) {
            for (PictureQualityStrategyBean.QualityConfigDto dto : configs) {
                if (dto != null && !TextUtils.isEmpty(dto.getPictureQualityCode())) {
                    String code = dto.getPictureQualityCode().toUpperCase(java.util.Locale.US);
                    // 过滤掉 UHD
                    if (!"UHD".equals(code)) {
                        codes.add(code);
                    }
                }
            }
        } else {
            // 如果策略返回为空，兜底返回基础代码
            codes.add("HD");
            codes.add("SD");
            codes.add("FAST");
            codes.add("VERYFAST");
        }
        return codes;
    }

    /**
     * 自动选点 / UI 默认索引：
     * 优先账号偏好画质（AUTO 时改用策略默认档位），其次策略默认档位，均未命中时返回 0。
     */
    public int resolveDefaultIndex(java.util.List<PictureQualityStrategyBean.QualityConfigDto> configs,
                                   String accountPreferQuality) {
        // The result indexes the given configs, not the list from getQualityOptions.
        if (configs == null || configs.isEmpty()) {
            return 0;
        }
        PictureQualityStrategyBean.StrategyInfo info = strategyInfo;
        String defaultCode = (info == null) ? null : info.getDefaultProfile();
        // Only an exact upper-case AUTO is swapped for the strategy default. With configs HD, SD,
        // FAST, preference AUTO and default sd, the search looks for sd and returns 1.
        if ("AUTO".equals(accountPreferQuality) && !TextUtils.isEmpty(defaultCode)) {
            accountPreferQuality = defaultCode;
        }

        int index = indexOfQualityCode(configs, accountPreferQuality);
        if (index >= 0) {
            return index;
        }
        // Reached when the preference is null, empty or absent from configs. For example,
        // preference ULTRA with default FAST returns 2; if the default is also missing, the result
        // is 0.
        index = indexOfQualityCode(configs, defaultCode);
        if (index >= 0) {
            return index;
        }
        return 0;
    }

    private static int indexOfQualityCode(java.util.List<PictureQualityStrategyBean.QualityConfigDto> configs,
                                          String code) {
        // A null or empty code never matches. The comparison ignores case, and with duplicates the
        // first matching position wins.
        if (TextUtils.isEmpty(code)) {
            return -1;
        }
        for (int i = 0; i < configs.size(); i++) {
            PictureQualityStrategyBean.QualityConfigDto dto = configs.get(i);
            if (dto != null && code.equalsIgnoreCase(dto.getPictureQualityCode())) {
                return i;
            }
        }
        return -1;
    }

    private static int sizeOf(java.util.List<?> list) {
        return list == null ? 0 : list.size();
    }

    private static java.util.List<PictureQualityStrategyBean.QualityConfigDto> filterValidConfigs(
            java.util.List<PictureQualityStrategyBean.QualityConfigDto> source) {
        // Null or empty input, and a list with no usable codes, both return null, so an empty
        // result is always reported as null.
        if (source == null || source.isEmpty()) {
            return null;
        }
        java.util.List<PictureQualityStrategyBean.QualityConfigDto> filtered =
                new java.util.ArrayList<>(source.size());
        for (PictureQualityStrategyBean.QualityConfigDto dto : source) {
            if (dto != null && !TextUtils.isEmpty(dto.getPictureQualityCode())) {
                filtered.add(dto);
            }
        }
        return filtered.isEmpty() ? null : filtered;
    }

    /**
     * 获取当前策略的有效画质配置；useNetwork 为 true 且存在网络配置时优先返回网络配置
     */
    public java.util.List<PictureQualityStrategyBean.QualityConfigDto> getQualityConfigs(boolean useNetwork) {
        // Reads the volatile field once so both branches see the same strategy; with no strategy
        // yet, the result is null.
        PictureQualityStrategyBean.StrategyInfo info = strategyInfo;
        if (info == null) {
            return null;
        }
        // The network list is chosen only when asked for and non-empty. If it is non-empty but has
        // no usable entries, the result is null and the plain list is not tried.
        if (useNetwork && info.getNetworkQualityConfigList() != null
                && !info.getNetworkQualityConfigList().isEmpty()) {
            return filterValidConfigs(info.getNetworkQualityConfigList());
        }
        return filterValidConfigs(info.getQualityConfigList());
    }

    /**
     * 根据策略配置构建视频档位列表（最多 4 档）
     */
    public SWPlayInfo.VideoLevel[] buildVideoLevels(java.util.List<PictureQualityStrategyBean.QualityConfigDto> configs) {
        if (configs == null || configs.isEmpty()) {
            return null;
        }
        java.util.List<SWPlayInfo.VideoLevel> levels = new java.util.ArrayList<>();
        for (PictureQualityStrategyBean.QualityConfigDto dto : configs) {
            if (dto == null || TextUtils.isEmpty(dto.getPictureQualityCode())) {
                continue;
            }

            // Missing values fall back to 30 fps, 720x1280 and a bitrate of 1200, and the render
            // rate always equals the frame rate.
            int fps = dto.getFrameRate() == null ? 30 : dto.getFrameRate();
            int renderFps = fps;
            int width = dto.getResolutionWidth() == null ? 720 : dto.getResolutionWidth();
            int height = dto.getResolutionHeight() == null ? 1280 : dto.getResolutionHeight();
            int bitrate = dto.getBitRate() == null ? 1200 : dto.getBitRate();

            int totalFps = 60;

            // The sequence argument is levels.size() + 1, so it counts only kept configs. With a
            // null entry in the middle, the levels are still numbered 1, 2, 3 without a gap.
            SWPlayInfo.VideoLevel level = new SWPlayInfo.VideoLevel(
                    2,
                    width,
                    height,
                    fps,
                    renderFps,
                    bitrate,
                    totalFps,
                    1,
                    levels.size() + 1,
                    100,
                    50
            );
            levels.add(level);
        }

        // Only the first four built levels are kept, in config order, so six valid configs yield
        // levels numbered 1 to 4. Copying the subList detaches it from the longer list.
        if (levels.size() > 4) {
            levels = new java.util.ArrayList<>(levels.subList(0, 4));
        }

        // Null when every config was skipped.
        return levels.isEmpty() ? null : levels.toArray(new SWPlayInfo.VideoLevel[0]);
    }

    // ==================== 回调接口 ====================

    public interface StrategyCallback {
        /**
         * In loadStrategy both onHit and onMiss run synchronously before it returns. The
         * background refresh passes no callback, so its result is never reported here.
         */
        void onHit(PictureQualityStrategyBean.StrategyInfo info);

        /**
         * Signals that no cached strategy fits, so the caller must use its own fallback
         * configuration.
         */
        void onMiss();
    }

    private boolean isCompatible(String cachedVersion, String requestedVersion) {
        // Empty on either side counts as a match. Entries stored by prefetch with an empty version
        // therefore satisfy any requested version, and a null request accepts any stored version.
        return TextUtils.isEmpty(cachedVersion) || TextUtils.isEmpty(requestedVersion)
                || TextUtils.equals(cachedVersion, requestedVersion);
    }

    // ==================== SWR 核心方法 ====================

    /**
     * 加载策略：优先内存缓存，其次 MMKV 持久化缓存（命中后在后台刷新）。
     */
    public void loadStrategy(String padCode, String version, StrategyCallback callback) {
        // 1. 内存缓存 + 版本一致
        PictureQualityStrategyBean.StrategyInfo current = strategyInfo;
        // A memory hit needs the same pad and exactly the same version, and it returns without
        // starting any refresh.
        if (current != null
                && TextUtils.equals(current.getPadCode(), padCode)
                && TextUtils.equals(strategyVersion, version)) {
            if (callback != null) {
                callback.onHit(current);
            }
            return;
        }

        // 2. MMKV 持久化缓存
        String cachedVersion = loadPersistedVersion(padCode);
        // A missing or unparsable entry gives null and falls through to the miss.
        PictureQualityStrategyBean.StrategyInfo cached = loadPersisted(padCode);
        if (cached != null && isCompatible(cachedVersion, version)) {
            strategyInfo = cached;
            // Keeps the stored version unless it is empty, in which case it adopts the requested
            // one, so the next call with the same version hits memory.
            strategyVersion = TextUtils.isEmpty(cachedVersion) ? version : cachedVersion;
            LoggerDebug.i(TAG, "strategy hit from mmkv cache: " + cached.getStrategyName());
            if (callback != null) {
                callback.onHit(cached);
            }
            // At most one refresh runs at a time. With no callback, its result only updates memory
            // and storage, since the caller has already been answered from the cache.
            if (requesting.compareAndSet(false, true)) {
                fetchStrategy(padCode, version, null);
            }
            return;
        }

        // 3. 缓存未命中，通知上层走兜底配置
        LoggerDebug.i(TAG, "strategy cache miss for " + padCode + ", fallback to legacy config");
        if (callback != null) {
            callback.onMiss();
        }
    }

    private void fetchStrategy(String padCode, String version, StrategyCallback callback) {
        // Captured before the request, so a reset during the call makes the reply stale.
        int localSession = sessionId.get();

        DataManager.INSTANCE.getPictureQualityStrategy(padCode, version)
                .subscribeWith(new BaseCommonRequestResult<PictureQualityStrategyBean>(
                        PictureQualityStrategyBean.class, false) {
                    @Override
                    public void onSuccess(PictureQualityStrategyBean result) {
                        // Cleared first on every path so that a later loadStrategy can start
                        // another refresh.
                        requesting.set(false);
                        // Only this pad's entry in the response map is used.
                        PictureQualityStrategyBean.StrategyInfo info = (result != null && result.getResultInfo() != null
                                && result.getResultInfo().getStrategyMap() != null)
                                ? result.getResultInfo().getStrategyMap().get(padCode) : null;

                        // A strategy with no plain config list counts as a miss and leaves memory
                        // and storage unchanged.
                        if (info == null || info.getQualityConfigList() == null
                                || info.getQualityConfigList().isEmpty()) {
                            LoggerDebug.i(TAG, "strategy miss for " + padCode);
                            if (callback != null) {
                                callback.onMiss();
                            }
                            return;
                        }

                        if (TextUtils.isEmpty(info.getPadCode())) {
                            info.setPadCode(padCode);
                        }
                        // Persisting comes before the session check, so a reply that is dropped as
                        // stale is still written to MMKV under this pad.
                        persistStrategy(padCode, version == null ? "" : version, info);

                        LoggerDebug.i(TAG, "strategy hit: " + info.getStrategyName()
                                + " default=" + info.getDefaultProfile()
                                + " wifi=" + info.getQualityConfigList().size()
                                + " network=" + sizeOf(info.getNetworkQualityConfigList()));

                        // Applies the result to memory only if reset has not run since the request
                        // began.
                        if (localSession == sessionId.get()) {
                            strategyInfo = info;
                            strategyVersion = version;
                            if (callback != null) {
                                callback.onHit(info);
                            }
                        } else {
                            LoggerDebug.i(TAG, "strategy response dropped, stale session: " + padCode);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        requesting.set(false);
                        LoggerDebug.e(TAG, "strategy onError: " + code + " " + message);
                        if (callback != null) {
                            callback.onMiss();
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        requesting.set(false);
                        LoggerDebug.e(TAG, "strategy requestFail: " + code + " " + message);
                        if (callback != null) {
                            callback.onMiss();
                        }
                    }

                });
    }

    /**
     * 仅读取已预取的本地策略缓存，不触发网络请求。
     */
    public PictureQualityStrategyBean.StrategyInfo getCachedStrategy(String padCode) {
        // The memory match checks only the pad, not the version.
        if (strategyInfo != null && TextUtils.equals(strategyInfo.getPadCode(), padCode)) {
            return strategyInfo;
        }
        // On a storage hit, memory is replaced and the version is taken from storage, which may be
        // empty. A miss returns null and leaves memory as it was.
        PictureQualityStrategyBean.StrategyInfo cached = loadPersisted(padCode);
        if (cached != null) {
            strategyInfo = cached;
            strategyVersion = loadPersistedVersion(padCode);
            LoggerDebug.i(TAG, "getCachedStrategy hit from mmkv: " + cached.getStrategyName());
        }
        return cached;
    }

    /**
     * 重置会话
     */
    public void reset() {
        // Incrementing the session makes any fetch in flight drop its reply. Clearing requesting
        // lets the next loadStrategy start a new refresh even before that reply arrives.
        sessionId.incrementAndGet();
        strategyInfo = null;
        strategyVersion = null;
        requesting.set(false);
    }

    /**
     * 当前缓存是否可用（内存命中或持久化命中）
     */
    public boolean isCacheValid(String padCode, String version) {
        // Same test as the first two tiers of loadStrategy, but read-only: nothing is stored in
        // memory and no fetch starts.
        PictureQualityStrategyBean.StrategyInfo current = strategyInfo;
        if (current != null
                && TextUtils.equals(current.getPadCode(), padCode)
                && TextUtils.equals(strategyVersion, version)) {
            return true;
        }
        PictureQualityStrategyBean.StrategyInfo cached = loadPersisted(padCode);
        return cached != null && isCompatible(loadPersistedVersion(padCode), version);
    }

    /**
     * 策略缓存是否已命中
     */
    public boolean hasStrategy() {
        return strategyInfo != null;
    }

    // ==================== 预取 ====================

    /**
     * 后台预取策略：将返回的所有 padCode 策略持久化到本地缓存。
     */
    public void prefetchStrategy(String padCode) {
        if (TextUtils.isEmpty(padCode)) {
            return;
        }
        LoggerDebug.i(TAG, "prefetch for: " + padCode);

        // Requests with no version and ignores requesting and sessionId, so it can overlap a
        // refresh and never changes the in-memory strategy.
        DataManager.INSTANCE.getPictureQualityStrategy(padCode, null)
                .subscribeWith(new BaseCommonRequestResult<PictureQualityStrategyBean>(
                        PictureQualityStrategyBean.class, false) {
                    @Override
                    public void onSuccess(PictureQualityStrategyBean result) {
                        if (result == null || result.getResultInfo() == null
                                || result.getResultInfo().getStrategyMap() == null) {
                            LoggerDebug.e(TAG, "prefetch invalid response: resultInfo/strategyMap null");
                            return;
                        }
                        java.util.Map<String, PictureQualityStrategyBean.StrategyInfo> map =
                                result.getResultInfo().getStrategyMap();

                        // The whole map is handed to the single persist thread, so the storage
                        // writes run off the response callback.
                        persistExecutor.execute(() -> cachePrefetchedStrategies(map));
                    }

                    @Override
                    public void onError(int code, String message) {
                        LoggerDebug.e(TAG, "prefetch onError: " + code + " " + message);
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        LoggerDebug.e(TAG, "prefetch requestFail: " + code + " " + message);
                    }

                    private void cachePrefetchedStrategies(
                            java.util.Map<String, PictureQualityStrategyBean.StrategyInfo> map) {
                        for (java.util.Map.Entry<String, PictureQualityStrategyBean.StrategyInfo> entry : map.entrySet()) {
                            String cachePadCode = entry.getKey();
                            PictureQualityStrategyBean.StrategyInfo info = entry.getValue();
                            // Entries with no key, or with no plain config list, are skipped,
                            // matching the miss rule in fetchStrategy.
                            if (cachePadCode == null || info == null
                                    || info.getQualityConfigList() == null
                                    || info.getQualityConfigList().isEmpty()) {
                                continue;
                            }
                            if (TextUtils.isEmpty(info.getPadCode())) {
                                info.setPadCode(cachePadCode);
                            }
                            // Stored with an empty version, which isCompatible accepts for any
                            // requested version.
                            persistStrategy(cachePadCode, "", info);
                        }
                        // The count is the map size, skipped entries included.
                        LoggerDebug.i(TAG, "prefetch done, pads=" + map.size());
                    }
                });
    }

    // ==================== 持久化 ====================

    private PictureQualityStrategyBean.StrategyInfo loadPersisted(String padCode) {
        if (TextUtils.isEmpty(padCode)) {
            return null;
        }
        // The key is a fixed prefix plus the pad, and the empty default means nothing is stored.
        String json = MmkvStore.getString2("pic_quality_strategy_" + padCode, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            PictureQualityStrategyBean.StrategyInfo info = gson.fromJson(
                    json, PictureQualityStrategyBean.StrategyInfo.class);
            // Stored JSON without a pad code gets the lookup pad filled in, so the pad checks in
            // loadStrategy and getCachedStrategy can match it.
            if (info != null && TextUtils.isEmpty(info.getPadCode())) {
                info.setPadCode(padCode);
            }
            return info;
        } catch (Exception e) {
            LoggerDebug.e(TAG, "loadPersisted error: " + e.getMessage());
            return null;
        }
    }

    private String loadPersistedVersion(String padCode) {
        // A missing version reads as empty, which isCompatible treats as matching any version.
        return MmkvStore.getString2("pic_quality_strategy_et_" + padCode, "");
    }

    private void persistStrategy(String padCode, String version, PictureQualityStrategyBean.StrategyInfo info) {
        try {
            // The strategy is written before its version, so if serializing or the first write
            // throws, the version write is skipped.
            String json = gson.toJson(info);
            MmkvStore.putString2("pic_quality_strategy_" + padCode, json);
            MmkvStore.putString2("pic_quality_strategy_et_" + padCode,
                    version == null ? "" : version);
        } catch (Exception e) {
            LoggerDebug.e(TAG, "persist strategy error: " + e.getMessage());
        }
    }

}
