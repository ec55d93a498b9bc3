/*
 * Handles the copy-link share option. onShare appends UTM parameters for "app" to the request URL
 * and copies the result to the clipboard with a localized success message. getInstance lazily
 * creates one shared handler.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.localshare.R;
import com.brivitor.shareapi.bean.BaseShareRequest;

public class CopyLinkShareHandler
  implements ShareHandler
{
  public static CopyLinkShareHandler instance;

  public static CopyLinkShareHandler getInstance() {
    if (instance == null) {
      synchronized (AppShareHandler.class) {
        if (instance == null) {
          instance = new CopyLinkShareHandler();
        }
      }
    }
    return instance;
  }

  @Override
  @BuriedTrace(label="copy", category="activity", action="refer_friend_click", scrren="Share")
  public void onShare(Activity activity, BaseShareRequest request, ShareChannel shareType, ShareCallback shareCallback) {
    String link = ShareLinks.appendUtmParams(request.getUrl(), "app");
    // Nothing is copied when the request URL is null or empty, and neither callback is ever
    // invoked.
    if (!TextUtils.isEmpty(request.getUrl())) {
      ClipboardUtils.copyText(activity, link, activity.getResources().getString(R.string.basecomp_share_yrl_copy_success));
    }
  }
}
