/*
 * Opens the user's e-mail app on a new message to an address, through a chooser with the given
 * title. The callback hears false when no app can send e-mail (the caller then copies the address
 * instead) and true once the chooser is shown.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class EmailHelper {
    private EmailHelper() {
    }

    public static void sendEmail(Activity activity, String address, String subject, String body, String chooserTitle, ResultCallback callback) {
        boolean sent = false;
        if (activity != null && address != null && !address.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent, chooserTitle));
                sent = true;
            }
        }
        if (callback != null) {
            callback.onResult(sent);
        }
    }

    public interface ResultCallback {
        void onResult(boolean isSucess);
    }
}
