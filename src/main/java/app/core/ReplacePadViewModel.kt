/*
 * Drives the pad replacement screen. Each public method starts one network request through
 * DataManager or NetworkManager. Its three outcomes (onSuccess, onError, requestFail) become a
 * post on one LiveData channel, and failures are wrapped as ErrorInfo(msg, code). In a replace
 * flow, submitReplaceRequest must run first, because it fills the properties map that all three
 * replace calls later serialize to JSON. skipInventoryCheck is shared state: it decides whether
 * inventory is checked at all. Together with deviceReplace, it also picks the channel that replace
 * results land on.
 */
package app.core

import android.content.Context
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.bean.LangConfigBean
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult
import com.jalvinia.libnetwork.NetworkManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity
import com.brivitor.device.bean.ReplacePadResultBean
import com.brivitor.deviceapi.bean.BasePadProperty
import com.brivitor.deviceapi.bean.UpdateRuleBean
import java.lang.ref.WeakReference

// pad替换的viewmodel层

// region 核心viewmodel：替换操作、库存校验、配置加载
class ReplacePadViewModel : DisposableViewModel(){

    // region 状态持有：替换开关、请求参数、暂存实体
    // 是否跳过库存校验
    var skipInventoryCheck: Boolean = false
    // 替换开关
    var replaceEnabled: Boolean = false
    // 记录请求参数
    private val properties : HashMap<String, Any?> = HashMap<String, Any?>()


    // 暂存多个实体对象
    val padPropertyLiveData: MutableLiveData<ChoosePadEntity?> by lazy { createFirstItemLiveData() }
    /**
     * Each channel is built on first access through lazy, so observers and callbacks always share
     * one instance. Success values are handed over as they arrive, including null beans.
     */
    val updateRuleLiveData: ResultLiveData<UpdateRuleBean?> by lazy { createUpdateRuleLiveData() }
    val basePropertyLiveData: ResultLiveData<BasePadProperty?> by lazy { createBasePropertyLiveData() }
    val inventoryStatusLiveData: ResultLiveData<Boolean?> by lazy { createInventoryStatusLiveData() }
    val replaceMessageLiveData: ResultLiveData<String?> by lazy { createReplaceMessageLiveData() }
    val replaceResultLiveData: ResultLiveData<ReplacePadResultBean?> by lazy { createReplaceResultLiveData() }
    val replaceConfirmLiveData: ResultLiveData<String?> by lazy { createReplaceConfirmLiveData() }
    val replaceDeviceLiveData: ResultLiveData<ReplacePadResultBean?> by lazy { createReplaceDeviceLiveData() }
    val langConfigLiveData: ResultLiveData<LangConfigBean.ResultInfoBean.SysConfigLangVoListBean?> by lazy { createLangConfigLiveData() }
    // 替换结果
    private fun createReplaceResultLiveData() = ResultLiveData<ReplacePadResultBean?>()
    // 确认替换结果
    private fun createReplaceConfirmLiveData() = ResultLiveData<String?>()
    // 消息方式替换结果
    private fun createReplaceMessageLiveData() = ResultLiveData<String?>()
    // 基础属性实体暂存
    private fun createBasePropertyLiveData() = ResultLiveData<BasePadProperty?>()
    // 替换规则实体暂存
    private fun createUpdateRuleLiveData() = ResultLiveData<UpdateRuleBean?>()
    // 第一条配置实体暂存
    private fun createFirstItemLiveData() = MutableLiveData<ChoosePadEntity?>()
    // 库存状态实体暂存
    private fun createInventoryStatusLiveData() = ResultLiveData<Boolean?>()
    // 跳过库存校验时的替换结果
    private fun createReplaceDeviceLiveData() = ResultLiveData<ReplacePadResultBean?>()
    // 语种配置
    private fun createLangConfigLiveData() = ResultLiveData<LangConfigBean.ResultInfoBean.SysConfigLangVoListBean?>()
    // endregion

    // region 配置加载：基础属性、规则、语种配置
    // 请求基础信息
    fun loadReplacePadProperty(context: Context?, padCode: String?, productId: String?, controlM: String?, isIdle: String?) {
        // The four arguments go to DataManager unchanged. All three outcomes end on
        // basePropertyLiveData, so an observer sees either the bean or an ErrorInfo.
        val subscribe = DataManager.getReplacePadProperty(padCode, productId, controlM, isIdle).subscribeWith(object : BaseCommonRequestResult<BasePadProperty>(context, BasePadProperty::class.java,true){
            override fun onSuccess(resultBean: BasePadProperty?) {
                basePropertyLiveData.postSuccess(resultBean)
            }

            override fun onError(code: Int, msg: String) {
                basePropertyLiveData.postFailure(ResponseError(msg,code))
            }

            // requestFail is handled exactly like onError, so observers cannot tell the two
            // failure kinds apart except by code.
            override fun requestFail(code: Int, msg: String) {
                basePropertyLiveData.postFailure(ResponseError(msg,code))
            }


        })
        // The subscription is registered through addDisposable, inherited from
        // DisposableViewModel, like the other DataManager requests.
        addDisposable(subscribe)
    }

    // 获取语言配置
    fun fetchLangConfig(context: Context,lang:Array<String>){
        // Joins the keys with commas and no trailing separator, e.g. ["zh", "en"] gives "zh,en",
        // and a single key stays as is.
        val builder = StringBuilder()
        for (i in lang.indices ){
            val element = lang[i]
            if (i == lang.size - 1) {
                builder.append(element)
            } else {
                builder.append(element).append(",")
            }
        }
        // The joined list is sent as the form parameter "keys".
        val subscribe = NetworkManager.getInstance().postKeyValue().url(UrlConstant.GET_LOCAL_CONFIG_URL).param("keys", builder.toString()).execute().subscribeWith(object : BaseCommonRequestResult<LangConfigBean>(context, LangConfigBean::class.java, false){
            override fun onSuccess(resultBean: LangConfigBean?) {
                // Only the first entry of the returned list is used.
                val sysConfigLangVoList = resultBean?.resultInfo?.sysConfigLangVoList
                if (!sysConfigLangVoList.isNullOrEmpty()){
                    langConfigLiveData.postSuccess(sysConfigLangVoList[0])
                }else{
                    // A null or empty list still counts as success: a freshly constructed default
                    // bean is posted, so a success post on langConfigLiveData is never null.
                    val items = LangConfigBean.ResultInfoBean.SysConfigLangVoListBean()
                    langConfigLiveData.postSuccess(items)
                }
            }

            override fun onError(code: Int, msg: String) {
                langConfigLiveData.postFailure(ResponseError(msg,code))
            }

            override fun requestFail(code: Int, msg: String) {
                langConfigLiveData.postFailure(ResponseError(msg,code))
            }

        })
        addDisposable(subscribe)
    }

    /**
     * Holds the view model and context only through weak references, so a pending load does not
     * keep either alive. If one has been collected, the result is silently dropped.
     */
    class MainThreadListCallback(viewModel: ReplacePadViewModel, context: Context) : BatchTaskCallback {
        private val viewModelRef = WeakReference(viewModel)
        private val contextRef = WeakReference(context)
        override fun onStart() {}
        override fun onError(errorCode: Int) {}
        override fun onResult(result: Any?) {
            // The cast throws if the result is neither a List nor null.
            val list = result as List<*>?
            onListLoaded(list)
        }
        override fun onSuccess(servicePads: Any?) {
            val list = servicePads as List<*>?
            postListToMain(list)
        }
        private fun postListToMain(list: List<*>?) {
            // A null or empty list posts nothing, so padPropertyLiveData keeps its previous value.
            if (list.isNullOrEmpty()) return
            val ctx = contextRef.get() ?: return
            // Hops to the context's main looper before touching the view model. The view model is
            // read again at run time, not captured here.
            Handler(ctx.mainLooper).post { postFirstItem(list, this) }
        }
        private fun onListLoaded(list: List<*>?) {}
        companion object {
            // 在主线程发布列表的第一条数据
            private fun postFirstItem(list: List<*>, callback: MainThreadListCallback) {
                // The view model may have been collected between the post and this run, in which
                // case nothing happens.
                val viewModel = callback.viewModelRef.get() ?: return
                // Only element 0 is published; the rest of the list is ignored.
                viewModel.padPropertyLiveData.postValue(list[0] as ChoosePadEntity?)
            }
        }
    }

    // 加载配置并发布首条数据
    fun loadFirstConfigItem(context: Context) {
        // A new callback is built per call, so each load reports to this view model independently.
        ActivityRequestManager.getInstance().requestChosenPads(context, MainThreadListCallback(this, context))
    }
    // endregion

    // region 替换规则：规则获取、库存查询、提交替换
    //替换规则获取
    fun loadReplaceRule(context: Context,padCodes: String) {
        // padCodes is passed through unchanged. The bean or ErrorInfo ends on updateRuleLiveData.
        val replaceConfig = DataManager.requestReplaceConfig(padCodes)
            .subscribeWith(object : BaseCommonRequestResult<UpdateRuleBean>(context, UpdateRuleBean::class.java,true){
                override fun onSuccess(resultBean: UpdateRuleBean?) {
                    updateRuleLiveData.postSuccess(resultBean)
                }

                override fun onError(code: Int, msg: String) {
                    updateRuleLiveData.postFailure(ResponseError(msg,code))
                }

                override fun requestFail(code: Int, msg: String) {
                    updateRuleLiveData.postFailure(ResponseError(msg,code))
                }



            })
        addDisposable(replaceConfig)
    }

    // 组装请求参数并决定是否查库存
    fun submitReplaceRequest(context: Context,padClassifyId:String,properties:Map<String, Any?>,orderBizType:String?,defaultSn:String?,
                             replacePadCode:String?){
        //清空请求参数
        this.properties.clear()
        //保存传入的请求参数
        this.properties.putAll(properties)
        // properties was just cleared and refilled, so it holds only this call's entries. The
        // later replace calls serialize exactly this map. With skipInventoryCheck set, no request
        // is made and inventoryStatusLiveData reports true at once.
        if (!skipInventoryCheck) {
            // The map is sent as a JSON object, e.g. {"color": 1}.
            val value = GsonProvider.getGson().toJson(this.properties)
            // Argument mapping: padClassifyId goes in as productIds, OrderBizType.BUY.value as
            // activityId, and defaultSn as padChanel.
            checkPadInventory(context,value,padClassifyId,OrderBizType.BUY.value,orderBizType,defaultSn,replacePadCode)
        } else {
            inventoryStatusLiveData.postSuccess(true)
        }
    }

    //查询库存
    fun checkPadInventory(context: Context,propertie: String,productIds: String,activityId: String,
                                  orderBizType: String?, padChanel: String?,replacePadCode:String?) {
        // Only exceptions thrown while building or subscribing the request are caught here; they
        // are just logged, and no post reaches inventoryStatusLiveData. Errors that arrive later
        // go to the callbacks.
        try {
            val subscribe = DataManager.checkPadInventory(propertie, productIds, "", activityId, orderBizType, padChanel,replacePadCode)
                .subscribeWith(object : HttpMsgRequestResult(context, true){
                    override fun onError(code: Int, msg: String) {
                        inventoryStatusLiveData.postFailure(ResponseError(msg,code))
                    }

                    override fun onSuccess(resultBean: HttpMsgBean) {
                        // Any successful response counts as in stock; the HttpMsgBean body is not
                        // inspected.
                        inventoryStatusLiveData.postSuccess(true)
                    }

                    override fun requestFail(code: Int, msg: String) {
                        inventoryStatusLiveData.postFailure(ResponseError(msg,code))
                    }
                })
            addDisposable(subscribe)
        } catch (th: Throwable) {
            LoggerDebug.i("发生崩溃了：$th")
        }
    }
    // endregion

    // region 替换执行
    // 发起pad替换请求
    fun replacePadDevice(
        context: Context,
        padCode: String,
        deviceReplace: Boolean?,
        channel: String?,
        pad: String?,
        replacePadCode: String?
    ){
        // Sends the properties saved by the last submitReplaceRequest, serialized at call time.
        val replaceDevice = DataManager.replaceDevice(
            padCode,
            deviceReplace,
            GsonProvider.getGson().toJson(this.properties), channel, pad, replacePadCode
        ).subscribeWith(object : BaseCommonRequestResult<ReplacePadResultBean>(context, ReplacePadResultBean::class.java,false){
            override fun onSuccess(resultBean: ReplacePadResultBean?) {
                // The route is decided when the callback runs, reading skipInventoryCheck then.
                // Results go to replaceResultLiveData if deviceReplace is true or the check is on.
                // Only with deviceReplace false or null and skipInventoryCheck true do they go to
                // replaceDeviceLiveData; e.g. deviceReplace = null with skip = true lands there.
                if(deviceReplace == true || !skipInventoryCheck){
                    replaceResultLiveData.postSuccess(resultBean)
                }else{
                    replaceDeviceLiveData.postSuccess(resultBean)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // Failures follow the same routing as success, so each observer gets both outcomes
                // of its own path.
                if(deviceReplace == true || !skipInventoryCheck){
                    replaceResultLiveData.postFailure(ResponseError(msg,code))
                }else{
                    replaceDeviceLiveData.postFailure(ResponseError(msg,code))
                }

            }

            override fun requestFail(code: Int, msg: String?) {
                if(deviceReplace == true || !skipInventoryCheck){
                    replaceResultLiveData.postFailure(ResponseError(msg,code))
                }else{
                    replaceDeviceLiveData.postFailure(ResponseError(msg,code))
                }
            }

        })
        addDisposable(replaceDevice)
    }
    //确认替换pad
    fun confirmReplacePad(context:Context,padCode:String,deviceReplace: Boolean?,channel: String?,pad: String?,replacePadCode:String?){
        // Calls the same replaceDevice endpoint as replacePadDevice, but reads the reply as
        // HttpMsgBean and posts only its message text.
        val replace = DataManager.replaceDevice(
            padCode,
            deviceReplace,
            GsonProvider.getGson().toJson(properties),channel ,pad,replacePadCode
        ).subscribeWith(object : HttpMsgRequestResult(context,true) {
            override fun onError(code: Int, msg: String?) {
                // onError routes like replacePadDevice: to replaceConfirmLiveData normally, to
                // replaceDeviceLiveData on the skip path.
                if(deviceReplace == true || !skipInventoryCheck){
                    replaceConfirmLiveData.postFailure(ResponseError(msg,code))
                }else{
                    replaceDeviceLiveData.postFailure(ResponseError(msg,code))
                }
            }

            override fun onSuccess(resultBean: HttpMsgBean?) {
                // On success only the non-skip route posts, with resultMsg, which may be null.
                if(deviceReplace == true || !skipInventoryCheck){
                    replaceConfirmLiveData.postSuccess(resultBean?.resultMsg)
                }
            }

            override fun requestFail(code: Int, msg: String?) {
                if(deviceReplace == true || !skipInventoryCheck){
                    replaceConfirmLiveData.postFailure(ResponseError(msg,code))
                }else{
                    replaceDeviceLiveData.postFailure(ResponseError(msg,code))
                }
            }
        })
        addDisposable(replace)
    }

    // 用消息方式替换设备
    fun replaceDeviceByMessage(context: Context, padCode: String, channel: String?, pad: String?) {
        // Uses the shorter replaceDevice overload with the fixed third argument "0" and no
        // deviceReplace or replacePadCode. Results always go to replaceMessageLiveData, whatever
        // skipInventoryCheck holds.
        val replaceDevice = DataManager.replaceDevice(
            padCode,
            GsonProvider.getGson().toJson(this.properties),
            "0", channel, pad
        ).subscribeWith(object : HttpMsgRequestResult(context, true){
            override fun onError(code: Int, msg: String) {
                replaceMessageLiveData.postFailure(ResponseError(msg,code))
            }

            override fun onSuccess(resultBean: HttpMsgBean?) {
                // Posts just the message string, not the bean.
                replaceMessageLiveData.postSuccess(resultBean?.resultMsg)
            }

            override fun requestFail(code: Int, msg: String) {
                replaceMessageLiveData.postFailure(ResponseError(msg,code))
            }

        })
        addDisposable(replaceDevice)
    }
    // endregion

}
// endregion
