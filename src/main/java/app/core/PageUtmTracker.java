/*
 * Reports the campaign arguments (source, medium, campaign) that a page was opened with, as a
 * page view event named after the page's class. A page opened without them reports nothing.
 */
package app.core;

import android.app.Activity;

import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;
import java.util.Map;

public class PageUtmTracker {

    private static final PageUtmTracker INSTANCE = new PageUtmTracker();

    public static PageUtmTracker getInstance() {
        return INSTANCE;
    }

    public void track(Activity activity, PageUtmArgBean pageUtmArgBean) {
        if (activity == null || pageUtmArgBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("utm_source", pageUtmArgBean.getSource());
        params.put("utm_medium", pageUtmArgBean.getMedium());
        params.put("utm_campaign", pageUtmArgBean.getCampagin());
        BuiredLogUploadHelper.logEvent("page", "view", "utm", activity.getClass().getSimpleName(), params);
    }
}
