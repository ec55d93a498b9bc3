/*
 * Passes each request to RequestFactory.buildRequest and always returns null, giving the base
 * class the SdkBootstrap instance.
 */
package app.core

import android.content.Context

/**
 * 请求处理器：构造时把 SdkBootstrap 实例交给基类，请求交由 RequestFactory 构造。
 */
internal class RequestHandler(context: Context) : BaseRequestHandler(SdkBootstrap.get(context)) {

    override fun handleRequest(request: Request): RequestResult? {
        RequestFactory.buildRequest(request)
        return null
    }
}
