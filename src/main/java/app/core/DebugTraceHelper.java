/*
 * Builds short debug strings: the caller's file, line and method, and entry names for resource
 * ids, with fallback text where a lookup can fail. abbreviateResourceName shortens a name toward a
 * target length, first by dropping vowels and then by trimming characters before underscores.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.nio.CharBuffer;

public abstract class DebugTraceHelper {
    public static String getCallerMethodInfo() {
        // Index 0 is this method, where the Throwable is made, so index 1 is its caller.
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ") " + stackTraceElement.getMethodName() + "()";
    }

    public static String getCallerInfo() {
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")";
    }

    public static String getResourceName(Context context, int resourceId) {
        try {
            // An id of -1 gives "UNKNOWN", and an id the resources can't resolve gives "?"
            // followed by the number.
            return resourceId != -1 ? context.getResources().getResourceEntryName(resourceId) : "UNKNOWN";
        } catch (Exception e) {
            return "?" + resourceId;
        }
    }

    public static String getViewResourceName(View view) {
        try {
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static String getLayoutResourceName(MotionLayout motionLayout, int resourceId) {
        return abbreviateResourceName(motionLayout, resourceId, -1);
    }

    public static String abbreviateResourceName(MotionLayout motionLayout, int resourceId, int len) {
        if (resourceId == -1) {
            return "UNDEFINED";
        }
        String resourceEntryName = motionLayout.getContext().getResources().getResourceEntryName(resourceId);
        // A len of -1 skips shortening. Unlike the methods above, this method does not catch a
        // failed name lookup.
        if (len != -1) {
            if (resourceEntryName.length() > len) {
                resourceEntryName = resourceEntryName.replaceAll("([^_])[aeiou]+", "$1");
            }
            int length = resourceEntryName.length();
            if (length > len) {
                String replaceAll = resourceEntryName.replaceAll("[^_]", "");
                if (replaceAll.length() > 0) {
                    // Example with len 8: "button_start" drops each vowel run after a
                    // non-underscore char and becomes "bttn_strt" (9 chars). One underscore gives
                    // floor(1/1)=1, so the pattern "._" removes one char before the underscore,
                    // leaving "btt_strt".
                    resourceEntryName = resourceEntryName.replaceAll(CharBuffer.allocate((int) Math.floor((resourceEntryName.length() - len) / replaceAll.length())).toString().replace('\0', '.') + "_", "_");
                }
            }
        }
        return resourceEntryName;
    }
}
