/*
 * One share channel: shares the request from the activity and reports to the callback.
 */
package app.core;

import android.app.Activity;

import com.brivitor.shareapi.bean.BaseShareRequest;

public interface ShareHandler {
    void onShare(Activity activity, BaseShareRequest shareRequest, ShareChannel shareType, ShareCallback shareCallback);
}
