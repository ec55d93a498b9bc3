/*
 * Loads and updates ad configuration through a lazily created singleton. loadPadActivityConfig
 * asks a presenter for platform ad info and hands the ad list, or null when the response is empty
 * or failed, to an AdConfigConverter. updateAdsViewTime reloads stored ad configs, stamps the view
 * time on each, bumps the count of the matching one and saves the list back.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.brivitor.ads.bean.AdsConfigBean;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.adsapi.presenter.imp.PadActivityInfoPresenterImp;
import com.brivitor.adsapi.view.PadActivityInfoView;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.List;

/**
 * 功能描述：广告信息配置相关
 */

public class AdsConfigManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    public volatile static AdsConfigManager instance;

    public static AdsConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdsConfigManager.class) {
                if (instance == null) {
                    instance = new AdsConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载平台广告信息
     *
     * @param systemCode
     */
    public void loadPadActivityConfig(String systemCode) {
        PadActivityInfoView padActivityInfoView = new PadActivityInfoView(){

            @Override
            public void onPadActivityConfig(AdsConfigBean bean) {

                LoggerDebug.i("AdsConfigManager","获取到的广告配置："+bean);
                AdConfigConverter adConfigConverter=new AdConfigConverter();
                if(bean !=null && bean.getResultInfo() != null && bean.getResultInfo().getAdInfos() != null){
                    // Only the nested ad info list is passed on; a missing bean, result info or
                    // list all become null below.
                    adConfigConverter.onHandleAdsConfigToAdsConfigEntity(bean.getResultInfo().getAdInfos());
                }else{
                    adConfigConverter.onHandleAdsConfigToAdsConfigEntity(null);
                    LoggerDebug.i("AdsConfigManager","获取到的广告配置 null 不处理："+bean);
                }
            }

            @Override
            public void onPadActivityConfig(PadAdsConfigBean bean) {

            }

            @Override
            public void onPadActivityConfigFail(int resultCode, String errorMsg) {
                AdConfigConverter adConfigConverter=new AdConfigConverter();
                // A failure is handled the same as an empty response, passing null to the
                // converter.
                adConfigConverter.onHandleAdsConfigToAdsConfigEntity(null);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onError(int resultCode, String errorMsg) {

            }

            @Override
            public void onRequestFail(int resultCode, String errorMsg){

            }

        };
        PadActivityInfoPresenterImp infoPresenterImp=new PadActivityInfoPresenterImp(padActivityInfoView);
        infoPresenterImp.getAdPlatformInfo(systemCode);
    }


    /**
     * 刷新广告信息
     */
    public void refreshPadActivityConfig() {
        // Skipped when no user id is stored; otherwise reloads with an empty system code and
        // requests the pad activity config.
        if (!TextUtils.isEmpty(UserSessionManager.getInstance().getUserId())) {
            loadPadActivityConfig("");
            PadAdsManager.getInstance().requestActivityConfig(null);
        }

    }

    /**
     * 更新广告查看时间与次数
     */
    public void updateAdsViewTime(final Context context, String platformId, final AdsConfigEntity adsConfigEntity, final long viewTime, final RendererCallback rendererCallback) {
        ActivityRequestManager.getInstance().loadAdsConfigs(context, platformId, new RendererCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(Object o) {
                if (rendererCallback != null) {
                    rendererCallback.onFailure(o);
                }
                onListLoaded((List) o);
            }

            @Override
            public void onSuccess(Object o) {
                // Only onSuccess changes and saves data; onFailure is passed on to the caller's
                // callback and onStart does nothing.
                processList((List) o);
            }

            public void processList(List list) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        AdsConfigEntity item = (AdsConfigEntity) list.get(i);
                        // Every item gets the new view time, not only the matching one.
                        item.setUserLastViewTime(viewTime);
                        // Matches on both third-party position id and app id, so adsConfigEntity's
                        // two ids must be non-null. Example: three items, one matching with count
                        // 2, end with all three stamped and that one at 3.
                        if (adsConfigEntity.getThirdPosId().equals(item.getThirdPosId()) && adsConfigEntity.getThirdAppId().equals(item.getThirdAppId())) {
                            item.setUserViewCnt(item.getUserViewCnt() + 1);
                        }
                    }
                }
                // Saved even when the list is null or empty; the caller's rendererCallback is only
                // handed to the save call.
                ActivityRequestManager.getInstance().saveAdsConfigs(context, list, rendererCallback);
            }

            public void onListLoaded(List list) {

            }

        });
    }
}
