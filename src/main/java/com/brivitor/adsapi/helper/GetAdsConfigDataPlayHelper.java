/*
 * Loads the stored ad configurations for a position key and picks the first one that may play,
 * reporting the outcome to an OnAdsPlayListener. A successful query is cached in
 * adsConfigEntities, and the listener-only onCompareAction overload and updateTime work on that
 * cache, so getAdsConfigEntity must have returned data first. compareAds walks entries in stored
 * order. It skips entries marked as failed and entries past their daily maximum, and stops at the
 * first entry that is either still inside its view interval or free to play.
 */
package com.brivitor.adsapi.helper;

import android.content.Context;

import com.brivitor.ads.bean.AdConfig;
import com.brivitor.ads.bean.AdsPlayCompareResultBean;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;
import com.brivitor.databaseapi.ads.listener.OnAdsPlayListener;

import java.util.List;

/**
 * Describe:获取广告配置的数据，获取之后，开始对比时间和次数去看是否可以播放
 * 需要传入广告的PosKey，是那个广告配置到app表里DB里拿数据然后进行比较
 * 多个渠道数据均会返回，比较的时候，如果可以播放的，会获取到，返回给调用者
 */

public class GetAdsConfigDataPlayHelper {
    private static final String TAG = "AdsRewardPlay";
    private boolean isCompareCompelete=false;//获取到DB数据后，开始对比，对比是否完成
    /**
     * Null until a query succeeds; each later successful query replaces it.
     */
    private List<AdsConfigEntity> adsConfigEntities;
    /**
     * Position of the entry chosen by the last compareAds run.
     */
    private int index=0;//拿到哪个播哪个


    public void getAdsConfigEntity(Context context, String posKey, final OnAdsPlayListener listener) {
        LoggerDebug.i(TAG,"getAdsConfigEntity（）");
        // 从数据库读取对应占位的广告数据
        AppDatabaseManager.getInstance().search(context, posKey, new OnAdsConfigDatabseListener() {
            @Override
            public void onQuerys(List<AdsConfigEntity> entities) {
                adsConfigEntities=entities;
                onCompareAction(entities,listener);
            }

            @Override
            public void onUpdate(List<AdsConfigEntity> entities) {

            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onFail(int cmd) {
                LoggerDebug.i(TAG,"获取广告配置失败:"+cmd);
                if (listener != null) {
                    // A failed query is reported as onPlay(null), so listeners must accept a null
                    // entity.
                    listener.onPlay(null);
                }
            }


        });
    }
    public List<AdsConfigEntity> getAdsConfigEntities() {
        return adsConfigEntities;
    }
    public void onCompareAction(List<AdsConfigEntity> entities,final OnAdsPlayListener listener){
        LoggerDebug.i(TAG,"onCompareAction: "+adsConfigEntities);
        // Processing goes on after onAdsEmpty: an empty list makes compareAds report playFail,
        // because 0 failed entries equals size 0, so onPlayFial follows as well. A null list
        // yields no flags and ends in onPlay(null).
        if ((entities==null||entities.size()<=0)&&listener!=null){
            listener.onAdsEmpty();
        }
        //开始对比
        AdsPlayCompareResultBean compareResultBean=compareAds(entities);
        LoggerDebug.i(TAG,"对比结果:"+compareResultBean);
        if (listener!=null){
            // Outcomes are checked in priority order: daily maximum, then view interval, then play
            // failure, and only then a playable entry.
            if (compareResultBean.isOutMaxCn()){
                listener.onOutWatchMaxCn();
            }else {
                if (compareResultBean.isInViewInterval()){
                    listener.onWatchViewIntervalWarn();
                }else {
                    if (compareResultBean.isPlayFail()){
                        listener.onPlayFial();
                    }else {
                        listener.onPlay(compareResultBean.getAdsConfigEntity());
                    }
                }
            }
        }
    }

    /**
     * Reuses the cached list and returns two flags. The first is true when neither the maximum nor
     * the interval blocks playback. The second is true when an entity was passed to onPlay. Both
     * stay false when the cache or the listener is null, since they are set only inside the
     * listener branch.
     */
    public boolean[] onCompareAction(final OnAdsPlayListener listener){
        LoggerDebug.i(TAG,"onCompareAction【】");
        boolean[] result=new boolean[2];
        //开始对比
        if (adsConfigEntities!=null){
            AdsPlayCompareResultBean compareResultBean=compareAds(adsConfigEntities);
            LoggerDebug.i(TAG,"对比结果:"+compareResultBean);
            if (listener!=null){
                if (compareResultBean.isOutMaxCn()){
                    result[0]=false;
                    listener.onOutWatchMaxCn();
                }else {
                    if (compareResultBean.isInViewInterval()){
                        result[0]=false;
                        listener.onWatchViewIntervalWarn();
                    }else {
                        result[0]=true;
                        if (compareResultBean.getAdsConfigEntity()!=null){
                            result[1]=true;
                            listener.onPlay(compareResultBean.getAdsConfigEntity());
                        }else {
                            // This covers the case where every entry has failed to play; it
                            // produces no callback, and only the second flag tells the caller.
                            result[1]=false;
                        }
                    }
                }
            }
        }
        return result;
    }
    /**
     * 开始比较
     * 每一个广告都需要判断是否到最大观看次数
     */
    public AdsPlayCompareResultBean compareAds(List<AdsConfigEntity> adsConfigEntities) {
        LoggerDebug.i(TAG,"compareAds 开始寻找可播放的广告："+(adsConfigEntities!=null?adsConfigEntities.size():0));
        AdsPlayCompareResultBean compareResultBean=new AdsPlayCompareResultBean();
        AdsConfigEntity adsConfigEntity = null;
        int playFailCount=0;//播放失败的广告个数
        for (int i = 0; adsConfigEntities!=null && i < adsConfigEntities.size(); i++) {
            adsConfigEntity = adsConfigEntities.get(i);
            LoggerDebug.i(TAG,"当前对比的广告："+adsConfigEntity);

            //已经播放失败了
            if (adsConfigEntity.isPlayFail()){
                LoggerDebug.i(TAG,"当前对比的广告 已经播放失败了，继续下一个");
                playFailCount++;
                // When the failed entry is the last one, the result is marked as a play failure.
                if (i == adsConfigEntities.size() - 1) {
                    compareResultBean.setPlayFail(true);
                }
                // Cleared so that a skipped entry is never returned as the result.
                adsConfigEntity = null;
                continue;
            }

            //1.先判断是否超过最大观看次数
            boolean isOutMax=AdConfig.outMaxWatchV2(adsConfigEntity);
            LoggerDebug.i(TAG,"是否超出观看次数："+isOutMax);
            //2.判断是否在时间间隔内
            boolean isTimeInterval=AdConfig.inViewInterval(adsConfigEntity);
            LoggerDebug.i(TAG,"是否在间隔时间内："+isTimeInterval);
            if (!isOutMax) {//没有超过最大次数
                if(!isTimeInterval){//不在时间间隔内
                    adsConfigEntity.setCompare(true);
                    this.index=i;
                    compareResultBean.setInViewInterval(false);
                    break;
                }else {
                    //还在时间间隔内，停止寻找
                    compareResultBean.setInViewInterval(true);
                    adsConfigEntity=null;
                    LoggerDebug.i(TAG,"还在时间间隔内，提示：您的操作过于频繁，请稍后再试");
                    break;
                }
            } else {
                LoggerDebug.i(TAG,"超过次数了");
                adsConfigEntity = null;
                // Only when the last entry is also over its maximum is outMaxCn set. For three
                // entries all over their maximum, the first two are skipped and the third sets the
                // flag.
                if (i != adsConfigEntities.size() - 1) {
                    LoggerDebug.i(TAG,"不是最后一个超过次数了，继续寻找下一个");
                    continue;
                }
                LoggerDebug.i(TAG,"最后一个也超过次数了，提示：日奖励次数已经达到上限，请明天再来！");
                compareResultBean.setOutMaxCn(true);
            }
        }
        // Catches the case where every entry has failed: with two entries both failed, the count 2
        // equals the size 2.
        if (adsConfigEntity==null&&adsConfigEntities!=null&&playFailCount==adsConfigEntities.size()){
            compareResultBean.setPlayFail(true);
        }
        compareResultBean.setAdsConfigEntity(adsConfigEntity);
        return compareResultBean;
    }

    /**
     * Sets the last-view time on every cached entry; only the in-memory objects change, and this
     * method writes nothing to the database.
     */
    public void updateTime(long time){
        if (adsConfigEntities!=null){
            for (int i = 0; i < adsConfigEntities.size(); i++) {
                AdsConfigEntity adsConfigEntity = adsConfigEntities.get(i);
                adsConfigEntity.setUserLastViewTime(time);
            }
        }
    }
}
