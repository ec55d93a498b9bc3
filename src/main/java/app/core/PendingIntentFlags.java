/*
 * Adds Android's mutability flag to PendingIntent flags before creating an activity PendingIntent.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 用途：PendingIntent 获取
 */
public abstract class PendingIntentFlags {

    public static int withMutability(boolean mutable, int flags) {
        // These values equal PendingIntent.FLAG_MUTABLE and FLAG_IMMUTABLE. The immutable flag is
        // added on every API level. Example: flags 0 with mutable false gives 1 << 26, which is
        // 67108864.
        final int FLAG_MUTABLE = 1 << 25;
        final int FLAG_IMMUTABLE = 1 << 26;
        if (mutable) {
            // FLAG_MUTABLE is only set from API 31 on.
            if (Build.VERSION.SDK_INT < 31) {
                return flags;
            }
            flags |= FLAG_MUTABLE;
        } else {
            flags |= FLAG_IMMUTABLE;
        }
        return flags;
    }

    public static PendingIntent getActivityIntent(Context context, int requestCode, Intent intent, int flags, boolean mutable) {
        return PendingIntent.getActivity(context,requestCode,intent,withMutability(mutable,flags));
    }
}
