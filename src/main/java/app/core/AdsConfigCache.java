/*
 * Keeps ad configuration entities in memory, keyed by ad config id, in one lazily created shared
 * instance. Entities are copied going in and coming out, so callers never hold the objects stored
 * in the map. Every operation reports completion by posting to the main looper, so callbacks
 * arrive later on the main thread even when the call was made there.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告内存缓存实现类
 */
public class AdsConfigCache {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AdsConfigCache instance;

    // 以adConfigId为key
    public final Map<String, AdsConfigEntity> adsMap;
    public final Handler mainHandler;

    public AdsConfigCache() {
        // ConcurrentHashMap lets reads, writes and clears come from different threads without
        // extra locking.
        adsMap = new ConcurrentHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static AdsConfigCache getInstance() {
        if (instance == null) {
            synchronized (AdsConfigCache.class) {
                if (instance == null) {
                    instance = new AdsConfigCache();
                }
            }
        }
        return instance;
    }


    /**
     * Scans every entry for an exact posKey match, so the cost grows with the cache size; a null
     * posKey matches nothing.
     */
    public void queryByPosKey(Context context, String posKey,
                              RendererCallback callback) {

        final List<AdsConfigEntity> result = new ArrayList<>();
        for (AdsConfigEntity entity : adsMap.values()) {
            if (entity != null && entity.getPosKey() != null
                    && entity.getPosKey().equals(posKey)) {
                result.add(copyEntity(entity));
            }
        }

        // 按propertyValue升序排序
        Collections.sort(result, new Comparator<AdsConfigEntity>() {
            // Sorting is ascending by propertyValue, so values 3, 1, 2 come back as 1, 2, 3; equal
            // values keep the map's iteration order, which is not defined.
            @Override
            public int compare(AdsConfigEntity o1, AdsConfigEntity o2) {
                return Integer.compare(o1.getPropertyValue(), o2.getPropertyValue());
            }
        });

        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    /**
     * An entity whose id is already cached replaces the old one, null entries are skipped, and the
     * callback gets the caller's list rather than the copies.
     */
    public void putAll(Context context, List<AdsConfigEntity> adsList,
                       RendererCallback callback) {
        if (adsList != null) {
            for (AdsConfigEntity entity : adsList) {
                if (entity != null) {
                    adsMap.put(String.valueOf(entity.getAdConfigId()), copyEntity(entity));
                }
            }
        }

        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(adsList);
                }
            });
        }
    }

    public void clearCache(Context context, RendererCallback callback) {
        adsMap.clear();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(null);
                }
            });
        }

    }

    /**
     * Builds a new entity field by field, so a field added to AdsConfigEntity must be added here
     * too or it is lost on put and on query.
     */
    public static AdsConfigEntity copyEntity(AdsConfigEntity source) {
        return new AdsConfigEntity(
                source.getAdConfigId(),
                source.getPlatform(),
                source.getPosKey(),
                source.getThirdAppId(),
                source.getThirdPosId(),
                source.getTitle(),
                source.getExtraData(),
                source.getBanPadClassify(),
                source.getUserViewCnt(),
                source.getViewInterval(),
                source.getViewMaxCntPerDay(),
                source.getUserLastViewTime(),
                source.isPlay(),
                source.getPropertyValue(),
                source.getCloudGameTimeLimit(),
                source.getReceiveFreeTime(),
                source.getRewardType(),
                source.getRewardCloudGameTime());
    }
}
