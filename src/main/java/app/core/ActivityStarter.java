/*
 * Starts an activity for a result through the compat layer, written from its caller.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
