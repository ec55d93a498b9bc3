/*
 * Loads reward-ad configurations for an ad position and picks the first one that can play. The
 * choice skips entries that already failed or have exceeded their watch count, and stops early if
 * an entry is still inside its viewing interval. loadAdsByConfigId stores the fetched list in ads,
 * then calls dispatchCompareResult. That method runs findPlayableAd and calls exactly one callback
 * method, chosen by the result flags. compareAndNotify repeats the selection on the stored list
 * and also returns the outcome as booleans.
 */
package app.core;

import android.content.Context;

import com.brivitor.ads.bean.AdConfig;
import com.brivitor.ads.bean.AdsPlayCompareResultBean;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class AdsRewardPlayer {

    /**
     * Index of the last entry chosen by findPlayableAd. It stays unchanged when nothing matches.
     */
    public int currentIndex = 0;

    public List<AdsConfigEntity> ads;

    public boolean pendingCompare = false;

    /**
     * Passes config id 0, which filterByConfigId treats as "no filter".
     */
    public void loadAds(Context context, String adsPos, final AdsCallback callback) {
        loadAdsByConfigId(context, adsPos, 0, callback);
    }

    /**
     * When requestAds reports success, the ads field is replaced by the filtered list before
     * results are dispatched. Failure leaves the field as it was and reports onAdsEmpty.
     */
    public void loadAdsByConfigId(Context context, String adsPos, final long adConfigId, final AdsCallback callback) {
        LoggerDebug.i("AdsRewardPlay", "getAdsConfigEntity（） posKey=" + adsPos + " adConfigId=" + adConfigId);
        ActivityRequestManager.getInstance().requestAds(context, adsPos, new RendererCallback<List<AdsConfigEntity>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<AdsConfigEntity> data) {
                applyAds(data);
            }

            @Override
            public void onFailure(List<AdsConfigEntity> failureMsg) {
                handleFailure(failureMsg);
            }

            private void applyAds(List<AdsConfigEntity> data) {
                ads = filterByConfigId(data, adConfigId);
                dispatchCompareResult(ads, callback);
            }

            private void handleFailure(List<AdsConfigEntity> failureMsg) {
                if (callback != null) {
                    callback.onAdsEmpty();
                }
            }
        });
    }

    /**
     * Walks the entries in order. For example, with [failed, over-max, playable], the third entry
     * is chosen and currentIndex becomes 2.
     */
    public AdsPlayCompareResultBean findPlayableAd(List<AdsConfigEntity> adsConfigEntities) {
        LoggerDebug.i("AdsRewardPlay", "compareAds 开始寻找可播放的广告：" + adsConfigEntities.size());
        AdsPlayCompareResultBean resultBean = new AdsPlayCompareResultBean();
        AdsConfigEntity matchedAd = null;
        int failedCount = 0;
        for (int i = 0; i < adsConfigEntities.size(); i++) {
            AdsConfigEntity ads = adsConfigEntities.get(i);
            LoggerDebug.i("AdsRewardPlay", "当前对比的广告：" + ads);
            // Play failures are counted so the loop can tell whether every entry failed.
            if (ads.isPlayFail()) {
                LoggerDebug.i("AdsRewardPlay", "当前对比的广告 已经播放失败了，继续下一个");
                failedCount++;
                // A failed last entry sets playFail even when earlier entries were over their
                // limit.
                if (i == adsConfigEntities.size() - 1) {
                    resultBean.setPlayFail(true);
                }
                continue;
            }
            // The watch limit is tested before the interval, so an entry that is both over its
            // limit and inside its interval counts as over the limit.
            boolean exceedMaxWatch = AdConfig.outMaxWatchV2(ads);
            LoggerDebug.i("AdsRewardPlay", "是否超出观看次数：" + exceedMaxWatch);
            boolean inViewInterval = AdConfig.inViewInterval(ads);
            LoggerDebug.i("AdsRewardPlay", "是否在间隔时间内：" + inViewInterval);
            // An over-limit entry is skipped, unless it is last; then outMaxCn is set and the
            // search stops.
            if (exceedMaxWatch) {
                LoggerDebug.i("AdsRewardPlay", "超过次数了");
                if (i == adsConfigEntities.size() - 1) {
                    LoggerDebug.i("AdsRewardPlay", "最后一个也超过次数了，提示：日奖励次数已经达到上限，请明天再来！");
                    resultBean.setOutMaxCn(true);
                    break;
                } else {
                    LoggerDebug.i("AdsRewardPlay", "不是最后一个超过次数了，继续寻找下一个");
                    continue;
                }
            } else if (inViewInterval) {
                resultBean.setInViewInterval(true);
                LoggerDebug.i("AdsRewardPlay", "还在时间间隔内，提示：您的操作过于频繁，请稍后再试");
                break;
            }
            // An entry inside its interval never reaches this point; the search stops there even
            // if later entries could play.
            matchedAd = ads;
            matchedAd.setCompare(true);
            currentIndex = i;
            resultBean.setInViewInterval(false);
            break;
        }

        // With all entries failed, playFail is set. For example, [failed, failed] gives playFail
        // with a null entity.
        if (matchedAd == null && failedCount == adsConfigEntities.size()) {
            resultBean.setPlayFail(true);
        }
        resultBean.setAdsConfigEntity(matchedAd);
        return resultBean;
    }

    /**
     * Picks one callback: outMaxCn first, then inViewInterval, then playFail, and otherwise
     * onAdConfigReady. The chosen entity may be null.
     */
    public void dispatchCompareResult(List<AdsConfigEntity> ads, final AdsCallback callback) {
        LoggerDebug.i("AdsRewardPlay", "onCompareAction: " + this.ads);

        // An empty or null list calls onAdsEmpty, and the method returns without comparing.
        if (ads == null || ads.size() <= 0) {
            if (callback != null) {
                callback.onAdsEmpty();
            }
            return;
        }

        AdsPlayCompareResultBean compareResultBean = findPlayableAd(ads);
        LoggerDebug.i("AdsRewardPlay", "对比结果:" + compareResultBean);
        if (callback != null) {
            if (compareResultBean.isOutMaxCn()) {
                callback.onOutWatchMaxCn();
            } else if (compareResultBean.isInViewInterval()) {
                callback.onWatchViewIntervalWarn();
            } else if (compareResultBean.isPlayFail()) {
                callback.onAdsPlayFail();
            } else {
                callback.onAdConfigReady(compareResultBean.getAdsConfigEntity());
            }
        }
    }

    /**
     * A config id of 0 or below, or a null or empty list, returns the input list itself. Otherwise
     * it returns a new list of non-null entries with that id, which may be empty.
     */
    public final List<AdsConfigEntity> filterByConfigId(List<AdsConfigEntity> data, long adConfigId) {
        if (adConfigId <= 0 || data == null || data.isEmpty()) {
            return data;
        }
        List<AdsConfigEntity> filtered = new ArrayList<>();
        for (AdsConfigEntity entity : data) {
            if (entity != null && entity.getAdConfigId() == adConfigId) {
                filtered.add(entity);
            }
        }
        return filtered;
    }

    /**
     * Element 0 is true unless outMaxCn or inViewInterval was found. Element 1 is true only when
     * an entry was handed to onAdConfigReady.
     */
    public boolean[] compareAndNotify(final AdsCallback callback) {
        LoggerDebug.i("AdsRewardPlay", "onCompareAction【】");
        // Both elements stay false when ads is null or callback is null, because the flags are set
        // only inside the callback branch. A playFail result yields [true, false] with no
        // callback.
        boolean[] result = new boolean[2];
        if (ads != null) {
            AdsPlayCompareResultBean compareResultBean = findPlayableAd(ads);
            LoggerDebug.i("AdsRewardPlay", "对比结果:" + compareResultBean);
            if (callback != null) {
                if (compareResultBean.isOutMaxCn()) {
                    result[0] = false;
                    callback.onOutWatchMaxCn();
                } else if (compareResultBean.isInViewInterval()) {
                    result[0] = false;
                    callback.onWatchViewIntervalWarn();
                } else {
                    result[0] = true;
                    if (compareResultBean.getAdsConfigEntity() != null) {
                        result[1] = true;
                        callback.onAdConfigReady(compareResultBean.getAdsConfigEntity());
                    } else {
                        result[1] = false;
                    }
                }
            }
        }
        return result;
    }

    public List<AdsConfigEntity> getAds() {
        return ads;
    }


}
