/*
 * The application context for base-library classes that are used before their own init: the one
 * that AppStartHelper holds, or null before the app has started.
 */
package com.android.baselibrary.helper

import android.content.Context
import com.android.basecomp.application.BaseApplication

object BaseLibraryHelper {
    fun getContext(): Context? = BaseApplication.getInstance()
}
