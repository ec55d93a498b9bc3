/*
 * Starts device-info work through reflection. init creates a DeviceInitializer and runs it as an
 * AppInitializer unless the channel is the global app. initParent creates a
 * DeviceInfoUploadManager and runs it as an ActivityHook unless the channel is a TW agent.
 */
package app.core

import android.app.Activity
import android.app.Application
import com.android.basecomp.channel.ChannelManager
import com.brivitor.aop.util.LoggerDebug

/**
 * DeviceInfo模块初始化,单独模块化
 */
abstract class DeviceInfoLauncher {

    companion object Starter {

        public fun init(context: Application) {
            if (!ChannelManager.getInstance().isGlobalApp(context)) {
                val clazz = DeviceInitializer::class.java
                LoggerDebug.i("DeviceInfoManager", "-----clazz:$clazz")
                // This needs a no-argument constructor, and the cast that follows throws if the
                // class does not implement AppInitializer.
                val constructor = clazz.getDeclaredConstructor()
                val instance = constructor?.newInstance() as AppInitializer
                instance.init(context)
            }
        }

        public fun initParent(activity: Activity) {
            if (!ChannelManager.getInstance().isTwAgent()) {
                val clazz = DeviceInfoUploadManager::class.java
                LoggerDebug.i("DeviceInfoManager", "-----clazz:$clazz")
                val constructor = clazz.getDeclaredConstructor()
                val instance = constructor?.newInstance() as ActivityHook
                instance.checkUpload(activity)
            }
        }
    }
}
