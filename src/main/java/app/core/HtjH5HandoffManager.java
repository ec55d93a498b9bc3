/*
 * Prepares a per-url token for H5 pages and later adds it to that page's request parameters.
 * prepareSession stores an HtjEventBean keyed by url. The token comes from the FSH SDK once
 * HtjManager reports it initialized, and before that from a registered ZTokenProvider.
 * injectHtjParams removes the bean for the url and writes htjApp and htjZid into the params, while
 * createZToken returns a token directly without storing it. One shared instance holds the state in
 * a ConcurrentHashMap and a volatile provider field.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.basecomp.htj.bean.HtjEventBean;
import com.du.fsec.ac.FSH;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HtjH5HandoffManager {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    public static volatile HtjH5HandoffManager instance;

    /**
     * Fallback token source, used only while isSdkReady is false. It receives the app id.
     */
    public interface ZTokenProvider {
        String generateZToken(int i);
    }

    /**
     * Holds one pending bean per url. A second prepareSession for the same url replaces the first,
     * and injectHtjParams removes the bean, so each bean is used at most once.
     */
    public final Map<String, HtjEventBean> pendingBeans = new ConcurrentHashMap<>();

    public volatile ZTokenProvider zTokenProvider;

    public static HtjH5HandoffManager getInstance() {
        if (instance == null) {
            synchronized (HtjH5HandoffManager.class) {
                if (instance == null) {
                    instance = new HtjH5HandoffManager();
                }
            }
        }
        return instance;
    }

    public void setZTokenProvider(ZTokenProvider zTokenProvider) {
        this.zTokenProvider = zTokenProvider;
    }

    /**
     * Does nothing for an empty url, a null context, or an appId of zero or less. Before the SDK
     * is ready, the stored bean has an empty session id and a provider token, and nothing is
     * stored if no provider is set. Once the SDK is ready, FSH.gzfi is asked for a token only when
     * FSH.sae returns a non-empty session id, so a bean can be stored with a null token. Any
     * Throwable from FSH is logged, and nothing is stored.
     */
    public void prepareSession(String url, Context context, int appId) {
        if (TextUtils.isEmpty(url) || context == null || appId <= 0) {
            return;
        }
        if (!isSdkReady()) {
            ZTokenProvider provider = zTokenProvider;
            if (provider != null) {
                String zToken = provider.generateZToken(appId);
                HtjEventBean bean = new HtjEventBean(appId, "", zToken);
                pendingBeans.put(url, bean);
                AppLogger.b("HtjH5HandoffManager", "prepare remote url=" + url + " aid=" + appId + " zToken=" + zToken);
            } else {
                AppLogger.d("HtjH5HandoffManager", "prepare skip: FSH not initialized, url=" + url + " aid=" + appId);
            }
            return;
        }
        try {
            String sessionId = FSH.sae(context, appId);
            HtjEventBean bean = new HtjEventBean(appId, sessionId);
            String zToken = null;
            if (!TextUtils.isEmpty(sessionId)) {
                String userId = UserSession.getInstance().getUserId();
                zToken = FSH.gzfi(context, userId, appId, null, "");
            }
            bean.setzToken(zToken);
            pendingBeans.put(url, bean);
            AppLogger.b("HtjH5HandoffManager", "prepare url=" + url + " aid=" + appId + " sessionId=" + sessionId + " zToken=" + zToken);
        } catch (Throwable t) {
            AppLogger.d("HtjH5HandoffManager", "prepare error: " + t);
        }
    }

    /**
     * Returns true only if a bean was pending for this exact url. In that case htjApp is always
     * set, but htjZid is added only for a non-empty token, so a bean prepared with a null token
     * adds htjApp alone.
     */
    public boolean injectHtjParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null) {
            return false;
        }
        HtjEventBean bean = pendingBeans.remove(url);
        if (bean == null) {
            return false;
        }
        params.put("htjApp", HtjManager.getInstance().getPlatform());
        if (!TextUtils.isEmpty(bean.getzToken())) {
            params.put("htjZid", bean.getzToken());
        }
        AppLogger.b("HtjH5HandoffManager", "inject url=" + url + " bean=" + bean);
        return true;
    }

    /**
     * Follows the same token steps as the ready path of prepareSession but stores nothing. A
     * failed precondition, an empty session id, a null token or a thrown error all yield an empty
     * string, never null.
     */
    public String createZToken(Context context, int appId) {
        if (context == null || appId <= 0 || !isSdkReady()) {
            AppLogger.d("HtjH5HandoffManager", "createZToken skip: aid=" + appId + " init=" + isSdkReady());
            return "";
        }
        try {
            String sessionId = FSH.sae(context, appId);
            String zToken = null;
            if (!TextUtils.isEmpty(sessionId)) {
                String userId = UserSession.getInstance().getUserId();
                zToken = FSH.gzfi(context, userId, appId, null, "");
            }
            AppLogger.b("HtjH5HandoffManager", "createZToken aid=" + appId + " sessionId=" + sessionId + " zToken=" + zToken);
            return zToken != null ? zToken : "";
        } catch (Throwable t) {
            AppLogger.d("HtjH5HandoffManager", "createZToken error: " + t);
            return "";
        }
    }

    /**
     * Delegates to HtjManager.isInitialized, which is read fresh on each call.
     */
    public boolean isSdkReady() {
        return HtjManager.isInitialized();
    }
}
