/*
 * Sends free-trial ad events to BidDataBuiredManager.buired, each as four fixed strings plus a map
 * describing the ad. Every report method builds that map the same way from an AdsRequestBean,
 * using getAdUnitId to choose the unit id. onEmptyWatchAdsAction instead reports through the
 * AspectJ aspect BuiredAspectJ. Its join point comes from a static part prepared at class load,
 * and its method's BuriedTrace annotation is looked up once and then kept.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.buired.BidDataBuiredManager;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FreeTrialAdsTracker {
    /**
     * Filled by the static initializer before any instance method can run.
     */
    public static JoinPoint.StaticPart emptyWatchStaticPart;
    /**
     * Null until the first onEmptyWatchAdsAction call caches it.
     */
    public static Annotation emptyWatchAnnotation;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("FreeTrialAdsBuiredHelper.java", FreeTrialAdsTracker.class);
        // The signature strings and line number given here are fixed literals passed to the
        // aspect, so renaming this class or method does not change them.
        emptyWatchStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEmptyWatchAdsAction", "com.brivitor.mall.helper.FreeTrialAdsBuiredHelper", "", "", "", "void"), 111);
    }

    public void reportWatch(AdsRequestBean dialogAdsOnceBean) {
        Map<String, String> map = new HashMap<>();
        // A null bean still sends the event, with an empty map. Otherwise platform falls back to
        // "" when the bean has no ads type.
        if (dialogAdsOnceBean != null) {
            AdsPlatform adsType = dialogAdsOnceBean.getAdsType();
            map.put("platform", adsType != null ? adsType.getPlatform() : "");
            map.put("ads_unit", getAdUnitId(dialogAdsOnceBean));
        }
        // The four strings are positional. watch, load_failed and finish_watch put "app_ads" first
        // and "free-trail" third, while the dialog, receive and click events put "free-trail"
        // first, so follow the matching group when adding an event.
        BidDataBuiredManager.buired("app_ads", "watch", "free-trail", "FreeTrial", map);
    }

    public void reportCloseDialog(AdsRequestBean dialogAdsOnceBean) {
        Map<String, String> map = new HashMap<>();
        if (dialogAdsOnceBean != null) {
            AdsPlatform adsType = dialogAdsOnceBean.getAdsType();
            map.put("platform", adsType != null ? adsType.getPlatform() : "");
            map.put("ads_unit", getAdUnitId(dialogAdsOnceBean));
        }
        BidDataBuiredManager.buired("free-trail", "ads_show", "close_app_ads_dialog", "FreeTrial", map);
    }

    public String getAdUnitId(AdsRequestBean dialogAdsOnceBean) {
        if (dialogAdsOnceBean == null) {
            return "";
        }
        String str = "";
        // The third-party position id wins when the bean has an ad platform with a non-empty one;
        // otherwise the bean's own id is used.
        if (dialogAdsOnceBean.getAdPlatform() == null || TextUtils.isEmpty(dialogAdsOnceBean.getAdPlatform().getThirdPosId())) {
            str = dialogAdsOnceBean.getId();
        } else if (dialogAdsOnceBean.getAdPlatform() != null && !TextUtils.isEmpty(dialogAdsOnceBean.getAdPlatform().getThirdPosId())) {
            str = dialogAdsOnceBean.getAdPlatform().getThirdPosId();
        }
        // Only non-empty ids are trimmed, so " 12 " becomes "12", while an empty or null id is
        // returned unchanged and can reach the map as ads_unit.
        return !TextUtils.isEmpty(str) ? str.trim() : str;
    }

    public void reportLoadFailed(AdsRequestBean dialogAdsOnceBean) {
        Map<String, String> map = new HashMap<>();
        if (dialogAdsOnceBean != null) {
            AdsPlatform adsType = dialogAdsOnceBean.getAdsType();
            map.put("platform", adsType != null ? adsType.getPlatform() : "");
            map.put("ads_unit", getAdUnitId(dialogAdsOnceBean));
        }
        BidDataBuiredManager.buired("app_ads", "load_failed", "free-trail", "FreeTrial", map);
    }

    public void reportReceiveClose(AdsRequestBean dialogAdsOnceBean) {
        Map<String, String> map = new HashMap<>();
        if (dialogAdsOnceBean != null) {
            AdsPlatform adsType = dialogAdsOnceBean.getAdsType();
            map.put("platform", adsType != null ? adsType.getPlatform() : "");
            map.put("ads_unit", getAdUnitId(dialogAdsOnceBean));
        }
        BidDataBuiredManager.buired("free-trail", "close", "close_app_ads_receive", "FreeTrial", map);
    }

    public void reportReceiveDialogClose(AdsRequestBean dialogAdsOnceBean) {
        Map<String, String> map = new HashMap<>();
        if (dialogAdsOnceBean != null) {
            AdsPlatform adsType = dialogAdsOnceBean.getAdsType();
            map.put("platform", adsType != null ? adsType.getPlatform() : "");
            map.put("ads_unit", getAdUnitId(dialogAdsOnceBean));
        }
        BidDataBuiredManager.buired("free-trail", "close", "receive_app_ads_dialog", "FreeTrial", map);
    }

    public void reportReceiveDialogShow(AdsRequestBean dialogAdsOnceBean) {
        Map<String, String> map = new HashMap<>();
        if (dialogAdsOnceBean != null) {
            AdsPlatform adsType = dialogAdsOnceBean.getAdsType();
            map.put("platform", adsType != null ? adsType.getPlatform() : "");
            map.put("ads_unit", getAdUnitId(dialogAdsOnceBean));
        }
        BidDataBuiredManager.buired("free-trail", "ads_show", "receive_app_ads_dialog", "FreeTrial", map);
    }

    public void reportReceiveClick(AdsRequestBean dialogAdsOnceBean) {
        Map<String, String> map = new HashMap<>();
        if (dialogAdsOnceBean != null) {
            AdsPlatform adsType = dialogAdsOnceBean.getAdsType();
            map.put("platform", adsType != null ? adsType.getPlatform() : "");
            map.put("ads_unit", getAdUnitId(dialogAdsOnceBean));
        }
        BidDataBuiredManager.buired("free-trail", "click", "receive", "FreeTrial", map);
    }

    public void reportFinishWatch(AdsRequestBean dialogAdsOnceBean) {
        Map<String, String> map = new HashMap<>();
        if (dialogAdsOnceBean != null) {
            AdsPlatform adsType = dialogAdsOnceBean.getAdsType();
            map.put("platform", adsType != null ? adsType.getPlatform() : "");
            map.put("ads_unit", getAdUnitId(dialogAdsOnceBean));
        }
        BidDataBuiredManager.buired("app_ads", "finish_watch", "free-trail", "FreeTrial", map);
    }

    @BuriedTrace(action = "ads_empty", category = "app_ads", label = "free-trail", scrren = "FreeTrial")
    public void onEmptyWatchAdsAction() {
        try {
            JoinPoint joinPoint = Factory.makeJP(emptyWatchStaticPart, this, this);
            BuiredAspectJ aspectOf = BuiredAspectJ.aspectOf();
            Annotation annotation = emptyWatchAnnotation;
            if (annotation == null) {
                // Cache the annotation on first use
                annotation = FreeTrialAdsTracker.class.getDeclaredMethod("onEmptyWatchAdsAction", null).getAnnotation(BuriedTrace.class);
                emptyWatchAnnotation = annotation;
            }
            aspectOf.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable unchanged, checked or not, without declaring it.
            // The outer throw only tells the compiler that this line never completes.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
