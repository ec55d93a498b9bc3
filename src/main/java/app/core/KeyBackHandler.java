/*
 * Double-press back handling: the first non-repeated back press records the time and returns true.
 * A second press within 1500 ms ends the process through System.exit(0). Other keys and repeats
 * return false.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;

public abstract class KeyBackHandler {
    public static long lastBackPressTime;

    public static boolean handleBackKey(Context context, int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            if (System.currentTimeMillis() - lastBackPressTime > 1500){
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }else {
                System.exit(0);
            }
        }
        return false;
    }

}
