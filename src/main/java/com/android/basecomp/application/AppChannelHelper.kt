/*
 * Works out the app's attribution properties (channel, source, medium, campaign) and pushes them
 * into ChannelManager and UserPropertyManager. Values passed to resetAppChannelProperty are cached
 * in volatile fields and fill any empty field of the properties read through ChannelReader. For a
 * global package the read is skipped and only the cached values are used, synchronously on the
 * caller's thread; otherwise the read starts on a GlobalScope coroutine and the listener is
 * invoked on the main thread. AppStartHelper.initApp must run first, because the application
 * instance is read here.
 */
package com.android.basecomp.application

import android.app.Application
import android.util.Log
import app.core.AppLogger
import app.core.ChannelReader
import app.core.StringUtils
import app.core.TimeLogger
import app.core.UserPropertyManager
import com.android.basecomp.channel.ChannelManager
import com.android.basecomp.channel.bean.AppPropertyBean
import com.android.basecomp.config.ThirdLoginConfigManager
import com.android.basecomp.extension.stringOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *    缓存 build 渠道信息，并初始化应用的渠道属性
 */
object AppChannelHelper {

    private const val TAG = "AppChannelHelper_ChannelManager"

    /**
     * Volatile because these fields are written by the resetting caller and read from a background
     * coroutine.
     */
    @Volatile
    private var buildProperty: AppPropertyBean? = null

    @Volatile
    private var buildFacebookId: String? = null

    /**
     * 设置app的属性
     */
    private fun setBuildChannelProperty(
        channel: String?,
        source: String?,
        medium: String?,
        campaign: String?,
        facebookId: String?,
    ) {
        // A fresh bean replaces the whole cached set every time, so a null argument clears that
        // field rather than keeping the older value.
        val appPropertyBean = AppPropertyBean()
        appPropertyBean.channel = channel
        appPropertyBean.source = source
        appPropertyBean.medium = medium
        appPropertyBean.campaign = campaign
        buildProperty = appPropertyBean
        buildFacebookId = facebookId
    }


    /**
     * 初始化属性，然后返回值
     */
    private fun disposeAppPropertyBean(property: AppPropertyBean?): AppPropertyBean {
        val timeLogger: TimeLogger = TimeLogger
        timeLogger.logMethodTime("AppPropertyInit onChannel")
        val readerBean = AppPropertyBean()

        val context: Application = AppStartHelper.application
        // With cached values present, they and the cached Facebook id are copied; with none
        // cached, a fixed default Facebook id is set and every readerBean field stays null.
        buildProperty?.let { buildProperty ->
            readerBean.channel = buildProperty.channel
            readerBean.source = buildProperty.source
            readerBean.medium = buildProperty.medium
            readerBean.campaign = buildProperty.campaign
            ThirdLoginConfigManager.getInstance().setFacebookId(buildFacebookId)
        } ?: let{
            ThirdLoginConfigManager.getInstance().setFacebookId("fbYOUR_FACEBOOK_APP_ID")
        }
        timeLogger.logMethodTime("AppPropertyInit getAppInfo")
        AppLogger.logInfo(TAG, "用户属性1：$readerBean")
        var appPropertyBean:AppPropertyBean? = null
        // Each empty field of the read properties is filled from the cached values, and the passed
        // object itself is mutated and returned. Example: read channel "" and source "x" with
        // cached channel "c" give channel "c" and source "x".
        if (property != null) {
            //空字段用 build 渠道信息补齐
            appPropertyBean = property
            AppLogger.logInfo(TAG,"用户属性2：$appPropertyBean")
            if (StringUtils.isEmpty(appPropertyBean.channel)) {
                appPropertyBean.channel = readerBean.channel
            }
            if (StringUtils.isEmpty(appPropertyBean.source)) {
                appPropertyBean.source = readerBean.source
            }
            if (StringUtils.isEmpty(appPropertyBean.medium)) {
                appPropertyBean.medium = readerBean.medium
            }
            if (StringUtils.isEmpty(appPropertyBean.campaign)) {
                appPropertyBean.campaign = readerBean.campaign
            }
        }else{
            // With nothing read, only the cached values are used.
            appPropertyBean = readerBean
        }

        // Both managers receive the merged values, so the channel and UTM parameters always agree.
        ChannelManager.getInstance().init(context,appPropertyBean.channel.stringOrDefault())
        UserPropertyManager.getInstance().setUtmParams(
            appPropertyBean.source.stringOrDefault(),
            appPropertyBean.medium.stringOrDefault(),
            appPropertyBean.campaign.stringOrDefault(),
            appPropertyBean.channel.stringOrDefault())
        timeLogger.logMethodTime("AppPropertyInit init channel json")

        AppLogger.logInfo(TAG, "最后的配置：${UserPropertyManager.getInstance().getUserProperty()}")
        Log.i(TAG, "appPropertyBean: ${appPropertyBean.channel.stringOrDefault()}")
        return appPropertyBean
    }

    fun initAppChannelProperty(listener: OnSettingAppPropertyListener?) {
        if(ChannelManager.getInstance().isGlobalPackage()){
            // An empty bean makes every field come from the cached values.
            val appPropertyBean: AppPropertyBean = disposeAppPropertyBean(AppPropertyBean())
            listener?.onSetCompile(appPropertyBean)
        }else{
            //读取渠道后在主线程回调
            GlobalScope.launch {
                // The merge runs inside the read callback, and only the listener call is posted to
                // the main dispatcher.
                ChannelReader.getInstance(AppStartHelper.application).readChannel {
                        property -> val appPropertyBean2: AppPropertyBean = disposeAppPropertyBean(property)
                    GlobalScope.launch(Dispatchers.Main) {
                        listener?.onSetCompile(appPropertyBean2)
                    }
                }
            }
        }

    }

    /**
     * 重置渠道属性
     */
    fun resetAppChannelProperty(){
        // A null listener re-applies the properties without notifying anyone.
        initAppChannelProperty(null)
    }


    /**
     * 重新设置buildChannel后重置渠道属性
     */
    fun resetAppChannelProperty(
        channel: String?,
        source: String?,
        medium: String?,
        campaign: String?,
        facebookId: String?){
        // The cache is written before initialization, so the merge that follows uses the new
        // values.
        setBuildChannelProperty(channel,source,medium,campaign,facebookId)
        initAppChannelProperty(null)
    }
}
