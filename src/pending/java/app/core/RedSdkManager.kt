/*
 * Process setup called from BriviTor.onCreate. initMainApp prepares what every screen of the main
 * process reads (process name, application, key-value store, toasts, router); initWebViewProcess
 * gives the separate web process its own WebView data directory.
 */
package app.core

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.android.basecomp.application.AppStartHelper

class RedSdkManager private constructor() {

    companion object {
        @JvmField
        val instance = RedSdkManager()
    }

    fun initMainApp(application: Application) {
        AppProcessUtils.init(application)
        AppStartHelper.initApp(application)
        MmkvStore.init(application)
        ToastUtils.init(application)
        Router.init(application)
    }

    fun initWebViewProcess(application: Application) {
        AppProcessUtils.init(application)
        AppStartHelper.initApp(application)
        MmkvStore.init(application)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(AppProcessUtils.getProcessName(application))
        }
    }
}
