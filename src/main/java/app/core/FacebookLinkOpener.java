/*
 * Opens a web link, routing it through the Facebook app when that app is installed and enabled.
 * buildOpenIntent chooses the URI, and openLink starts the view intent, falling back to LinkOpener
 * with the original URL if starting it fails.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brivitor.aop.util.LoggerDebug;

public class FacebookLinkOpener {


    public final Intent buildOpenIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            // getApplicationInfo throws if the package is not installed; the catch then keeps the
            // plain web URI.
            boolean enabled = pm.getApplicationInfo("com.facebook.katana", 0).enabled;
            if (enabled) {
                // The original URL is appended as the href query value.
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public void openLink(Activity activity, String url) {
        if (activity != null) {
            PackageManager pm = activity.getPackageManager();
            if (pm != null) {
                Intent intent = buildOpenIntent(pm, url);
                if (intent != null) {
                    // If no activity can handle the intent, startActivity throws and the URL is
                    // opened through LinkOpener instead.
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LinkOpener.openUrl(activity, url);
                    }
                }
            }
        }
    }

}
