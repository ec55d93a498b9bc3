/*
 * Shared holder for event tracking state that is passed to FSH calls. startEvent gets a session id
 * from FSH.sae and records it with the event id in eventBean. fetchZToken asks FSH.gzfi for a
 * token only when a session id exists, then stores the result. release ends the event through
 * FSH.cae and clears the token, session, event id and accounts. The getters return empty strings
 * or 0 while no bean or accounts exist.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.android.basecomp.htj.bean.Accounts;
import com.android.basecomp.htj.bean.HtjEventBean;
import com.du.fsec.ac.FSH;

public class HtjManager {

    /**
     * Static and separate from the instance; markInitialized only sets it, and no code here resets
     * it.
     */
    public static volatile boolean initialized;

    public volatile Accounts accounts;

    public volatile HtjEventBean eventBean;

    public static volatile HtjManager instance;

    /**
     * Creation runs inside a lock on the class, so concurrent first calls share one instance; the
     * volatile field is then read outside the lock.
     */
    public static HtjManager getInstance() {
        synchronized (HtjManager.class) {
            if (instance == null) {
                instance = new HtjManager();
            }
        }
        return instance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void markInitialized() {
        initialized = true;
    }

    public String getAccounts() {
        if (accounts != null)
            return accounts.getAccounts();
        return "";
    }

    public String getPlatform() {
        return "android";
    }

    public int getEventId() {
        if (eventBean != null)
            return eventBean.getEventId();
        return 0;
    }

    public String getSessionId() {
        if (eventBean != null)
            return eventBean.getSessionId();
        return "";
    }

    public String getZToken() {
        if (eventBean != null)
            return eventBean.getzToken();
        return "";
    }

    public String fetchZToken(Context context) {
        String token = null;
        // Without a session id the token stays null, and that null is still written into
        // eventBean.
        if (!TextUtils.isEmpty(getSessionId())) {
            token = FSH.gzfi(context, UserSession.getInstance().getUserId()
                    , getEventId(), null, "");
        }

        if (eventBean != null) {
            eventBean.setzToken(token);
        }
        return token;
    }

    public void startEvent(Context context, int eventId) {
        String sessionId = FSH.sae(context, eventId);
        if (!TextUtils.isEmpty(sessionId)) {
            // An empty session id leaves any earlier bean unchanged.
            if (eventBean == null) {
                eventBean = new HtjEventBean(eventId, sessionId);
            } else {
                eventBean.setEventId(eventId);
                eventBean.setSessionId(sessionId);
            }
        }
        AppLogger.debug("HtjManager", "htjEventBean:" + eventBean);
    }

    public void release(Context context) {
        // Requires an event id above 0, so a second release after the reset does nothing.
        if (context != null && eventBean != null && eventBean.getEventId() > 0) {
            AppLogger.info("HtjManager", "release:" + eventBean);
            FSH.cae(context, eventBean.getEventId());
            eventBean.setzToken("");
            eventBean.setSessionId("");
            eventBean.setEventId(0);
            setAccounts("");
        }
    }

    /**
     * The first call creates Accounts from the value; later calls overwrite the value in place.
     */
    public void setAccounts(String mAccounts) {
        if (accounts != null) {
            accounts.setAccounts(mAccounts);
        } else {
            accounts = new Accounts(mAccounts);
            accounts.setAccounts(mAccounts);
        }
    }

    public void sendMotionEvent(Context context, int eventId, MotionEvent event) {
        FSH.sme(context, eventId, event);
    }
}
