/*
 * Result of TabActivityManager.downloadTabIcons: the icon list of the tab package and the folder
 * its images were unpacked to, or a failure, after which MainActivity uses its bundled icons.
 */
package app.core

import com.elbero.basicactivity.bean.Icon

interface TabCallback {
    fun onSuccess(icons: List<Icon>, iconDir: String?)

    fun onFailure()
}
