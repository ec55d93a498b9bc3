/*
 * Asks the system UserManager whether the current user is unlocked. isUserUnlocked2 only delegates
 * to the nested UnlockState helper.
 */
package app.core;

import android.content.Context;
import android.os.UserManager;

public abstract class UnlockChecker {
    public static abstract class UnlockState {
        public static boolean isUserUnlocked3(Context context) {
            // getSystemService(Class) needs API 23, and isUserUnlocked needs API 24.
            UserManager userManager = context.getSystemService(UserManager.class);
            return userManager.isUserUnlocked();
        }
    }

    public static boolean isUserUnlocked2(Context context) {
        return UnlockState.isUserUnlocked3(context);
    }
}
