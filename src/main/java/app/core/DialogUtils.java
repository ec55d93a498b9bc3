/*
 * Reads the show, dismiss and cancel Message objects a Dialog keeps in private fields and recycles
 * each one that is set.
 */
package app.core;

import android.app.Dialog;
import android.os.Message;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;

public abstract class DialogUtils {

    /**
     * 通过反射回收 Dialog 持有的 show/dismiss/cancel 消息
     */
    public static void recycleMessages(Dialog dialog) {
        if (dialog != null) {
            try {
                // If a field is absent on a platform version, the lookup throws and the fields
                // after it are skipped.
                Field showField = Dialog.class.getDeclaredField("mShowMessage");
                showField.setAccessible(true);
                Message showMessage = (Message) showField.get(dialog);
                if (showMessage != null) {
                    showMessage.recycle();
                }
                Field dismissField = Dialog.class.getDeclaredField("mDismissMessage");
                dismissField.setAccessible(true);
                Message dismissMessage = (Message) dismissField.get(dialog);
                if (dismissMessage != null) {
                    dismissMessage.recycle();
                }
                Field cancelField = Dialog.class.getDeclaredField("mCancelMessage");
                cancelField.setAccessible(true);
                Message cancelMessage = (Message) cancelField.get(dialog);
                if (cancelMessage != null) {
                    cancelMessage.recycle();
                }
            } catch (IllegalAccessException | NoSuchFieldError | NoSuchFieldException e) {
                e.printStackTrace();
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void recycleFragmentMessages(DialogFragment fragment) {
        if (fragment != null) {
            // getDialog may return null, which recycleMessages ignores.
            recycleMessages(fragment.getDialog());
        }
    }
}
