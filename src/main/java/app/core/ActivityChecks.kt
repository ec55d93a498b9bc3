/*
 * An activity can host a dialog while it exists and is neither finishing nor destroyed.
 */
package app.core

import android.app.Activity

object ActivityChecks {
    fun isValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
