/*
 * Holds the Application instance and configures the global RxHttp client. initApp must be called
 * first, because initNewWork and reloadNetworkEnv read application, which throws if still
 * uninitialized. initNewWork chooses a region from the network environment, sets the user-agent
 * suffix, the accept-language header, the base URL, timeouts, retries and interceptors.
 * reloadNetworkEnv later recomputes only the base URL.
 */
package com.android.basecomp.application

import android.app.Application
import app.core.AppLogger
import app.core.DeviceInfo
import app.core.Router
import app.core.UserAgentHelper
import com.android.basecomp.channel.ChannelManager
import com.android.basecomp.config.EnvManager
import com.android.basecomp.http.HttpConfig
import com.android.basecomp.http.NetWorkSetManager
import com.android.basecomp.http.SgDomainManager
import com.android.basecomp.http.intercept.SgDomainInterceptor
import com.android.basecomp.httpRx.RxHttpUtils
import com.android.basecomp.httpRx.interceptor.HttpLogInterceptor
import com.android.basecomp.httpRx.interceptor.UserAgentInterceptor

/**
 *    保存 Application 实例，并设置网络环境（底层框架RxHttp init）
 */
object AppStartHelper {

    /**
     * The private setter means only initApp can assign it.
     */
    lateinit var application: Application
        private set

    /**
     * Kotlin callers read the application through this call; Java callers use the property's
     * getter.
     */
    @JvmName("application")
    fun getApplication(): Application = application

    fun initApp(context: Application){
        application = context
        Router.init(context)
    }

    fun initNewWork(){
        //初始化 baseUrl
        var isTaiwan = true
        val environment = NetWorkSetManager.getInstance().initNetWork(application)
        // Only an environment whose second element is "tw" keeps the TW user-agent suffix; any
        // other value selects US, and the array must have at least two elements.
        if(environment[1] != "tw"){
            isTaiwan = false
        }
        val effectiveBaseUrl = SgDomainManager.effectiveBaseUrl
        val headers :MutableMap<String, String> = mutableMapOf()
        //设置user-agent
        AppLogger.logInfo("渠道 协议头：${ChannelManager.getInstance().getChannelCode()}")
        if(isTaiwan){
            UserAgentHelper.setUserAgentSuffix("SampleAppTW/${DeviceInfo.getAppVersion()} (${ChannelManager.getInstance().getChannelCode()})")
        } else {
            UserAgentHelper.setUserAgentSuffix("SampleAppUS/${DeviceInfo.getAppVersion()} (${ChannelManager.getInstance().getChannelCode()})")
        }

        //设置请求语言
        val serverLanguageType = DeviceInfo.getServerLanguageType()
        // Underscores become hyphens to form the header value, so "zh_TW" becomes "zh-TW".
        val language = serverLanguageType.replace("_", "-")
        headers["accept-language"]= language
        RxHttpUtils.init(application)
        // Requests get 10-unit connect, write and read timeouts and one retry after 6000 ms, and
        // the interceptors are added in the order shown.
        RxHttpUtils.CONFIG() //获取全局配置类
            .baseUrl(effectiveBaseUrl+"/") //设置全局请求地址
            .globalHeaders(headers) //设置全局公共请求头
            .setCookie(true)        //设置全局公共cookie
            .connectTimeout(10)    //设置连接超时时间
            .writeTimeout(10)//设置写入超时时间
            .readTimeout(10) //设置读取超时时间
            .retryCount(1)  //设置全局默认重试次数
            .retryDelayMillis(6000)  //设置重试请求之间的间隔时间(毫秒)
            .interceptor(SgDomainInterceptor())
            .interceptor(HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY))
            .interceptor(UserAgentInterceptor())
    }

    /**
     * 热加载网络环境，刷新全局 baseUrl。
     */
    fun reloadNetworkEnv() {
        HttpConfig.applyEnvOverride()
        NetWorkSetManager.getInstance().initNetWork(application)
        // An override host takes precedence over the domain manager's URL; headers and the user
        // agent stay as initNewWork set them.
        val effectiveBaseUrl = EnvManager.getOverrideHost() ?: SgDomainManager.effectiveBaseUrl
        RxHttpUtils.CONFIG().baseUrl(effectiveBaseUrl + "/")
        AppLogger.logInfo("EnvManager", "热重载网络环境，baseUrl=$effectiveBaseUrl")
    }
}
