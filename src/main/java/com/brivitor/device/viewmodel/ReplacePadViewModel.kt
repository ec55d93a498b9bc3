/*
 * Drives a pad (device) replacement screen: it loads replacement rules, property lists and dialog
 * text from the server, checks inventory, and submits replacement in a normal, a realtime lossless
 * and a snapshot lossless variant. Each network method subscribes one callback object that turns
 * success, onError and requestFail into a result on its own ResultLiveData, then passes the
 * disposable to addSubscribe from BaseViewModel. check() stores the chosen properties in
 * choosePadGradeWithPropertyMap, and all three replace calls later serialize that map, so check()
 * must run first for the choice to be sent. isLosslessRenewalChecked, set by the caller, decides
 * whether check() contacts the server and which LiveData the lossless replies reach.
 */
package com.brivitor.device.viewmodel

import android.content.Context
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.bean.LangConfigBean
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult
import app.core.ResponseError
import com.android.baselibrary.utils.GsonUtil
import com.jalvinia.libnetwork.NetworkManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepay.constant.PayType
import com.brivitor.bizlibrary.viewmodel.BaseViewModel
import com.brivitor.bizlibrary.viewmodel.ResultLiveData
import com.brivitor.databaseapi.AppDatabaseManager
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity
import com.brivitor.device.bean.ReplacePadResultBean
import com.brivitor.deviceapi.bean.BasePadProperty
import com.brivitor.deviceapi.bean.UpdateRuleBean
import java.lang.ref.WeakReference

class ReplacePadViewModel : BaseViewModel() {

    /**
     * Filled only by PadDatabaseListener, with the first row of the database query.
     */
    val selectPadLiveData by lazy { MutableLiveData<ChoosePadEntity>() }
    val replaceConfigResultLiveData by lazy { ResultLiveData<UpdateRuleBean>() }
    val padPropertyResultLiveData by lazy { ResultLiveData<BasePadProperty>() }
    /**
     * Gets true either from a successful server check or directly from check() when lossless
     * renewal is checked, so observers cannot tell the two apart.
     */
    val checkPadInventoryLiveData by lazy { ResultLiveData<Boolean>() }
    val normalReplaceResultLiveData by lazy { ResultLiveData<String>() }
    val losslessReplaceResultLiveData by lazy { ResultLiveData<ReplacePadResultBean>() }
    val losslessSapShotReplaceResultLiveData by lazy { ResultLiveData<String>() }
    /**
     * Gets lossless replies only when isLosslessRenewalChecked is true and losslessConfirm is not
     * true; the snapshot variant posts null here on success.
     */
    val confirmReplaceLiveData by lazy { ResultLiveData<ReplacePadResultBean>() }
    val confirmTipDialogTextReplaceLiveData by lazy { ResultLiveData<LangConfigBean.ResultInfoBean.SysConfigLangVoListBean>() }

    /**
     * Replaced wholesale on each check() call and serialized to JSON by every replace request; a
     * replace issued before any check() sends an empty map.
     */
    private val choosePadGradeWithPropertyMap = HashMap<String, String>()
    /**
     * The lossless callbacks read this field when the reply arrives, not when the request is made,
     * so changing it in between changes which LiveData gets the result.
     */
    var isLosslessRenewalChecked = false
    var isQueueReplace = false

    /**
     * 请求服务器配置信息
     */
    fun requestReplaceConfig(context: Context, padCodes: String) {
        // onError and requestFail both become the same ResponseError(msg, code), so observers see
        // a single failure path.
        val disposable = DataManager.requestReplaceConfig(padCodes)
                .subscribeWith(object : BaseCommonRequestResult<UpdateRuleBean>(context, UpdateRuleBean::class.java, true) {

                    override fun onSuccess(resultBean: UpdateRuleBean?) {
                        replaceConfigResultLiveData.onSuccess(resultBean)
                    }

                    override fun onError(code: Int, msg: String) {
                        replaceConfigResultLiveData.onFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String) {
                        replaceConfigResultLiveData.onFailure(ResponseError(msg, code))
                    }
                })
        addSubscribe(disposable)
    }

    /**
     * 获取换机设备维度属性列表
     */
    fun getPadProperty(context: Context?, classifyValue: String?, grade: String?, padIdList: String?) {
        // The nullable arguments go to DataManager unchecked; the result and failures are reported
        // the same way as in requestReplaceConfig.
        val disposable = DataManager.getReplacePadProperty(classifyValue, grade, padIdList)
                .subscribeWith(object : BaseCommonRequestResult<BasePadProperty>(context, BasePadProperty::class.java, true) {
                    override fun onError(code: Int, msg: String) {
                        padPropertyResultLiveData.onFailure(ResponseError(msg, code))
                    }

                    override fun onSuccess(resultBean: BasePadProperty?) {
                        padPropertyResultLiveData.onSuccess(resultBean)
                    }

                    override fun requestFail(code: Int, msg: String) {
                        padPropertyResultLiveData.onFailure(ResponseError(msg, code))
                    }
                })
        addSubscribe(disposable)
    }

    /**
     * 检测库存
     */
    fun check(context: Context, padClassifyId: String, properties: Map<String, String>) {
        // Clearing before putAll keeps keys from an earlier selection out of the map sent by later
        // replace calls.
        choosePadGradeWithPropertyMap.clear()
        choosePadGradeWithPropertyMap.putAll(properties)
        // The map is stored in both branches; with the flag true no request is made and success is
        // posted at once.
        if (!isLosslessRenewalChecked) {
            val property = GsonUtil.gson().toJson(choosePadGradeWithPropertyMap)
            // padClassifyId is passed in the padGrade position, and the order type comes from
            // PayType.BUY.
            checkPadInventory(context, property, padClassifyId, PayType.BUY.type)
        } else {
            checkPadInventoryLiveData.onSuccess(true)
        }
    }

    /**
     * 检测库存
     */
    private fun checkPadInventory(context: Context, properties: String, padGrade: String, orderBizType: String) {
        // A Throwable thrown while building or subscribing the request is only logged, and
        // checkPadInventoryLiveData then receives no value at all.
        try {
            val disposable = DataManager.checkPadInventory(properties, padGrade, "", orderBizType)
                    .subscribeWith(object : HttpMsgRequestResult(context, true) {
                        // The body of the HttpMsgBean is not read; any success counts as available
                        // inventory.
                        override fun onSuccess(resultBean: HttpMsgBean) {
                            checkPadInventoryLiveData.onSuccess(true)
                        }

                        override fun onError(code: Int, msg: String) {
                            checkPadInventoryLiveData.onFailure(ResponseError(msg, code))
                        }

                        override fun requestFail(code: Int, msg: String) {
                            checkPadInventoryLiveData.onFailure(ResponseError(msg, code))
                        }
                    })
            addSubscribe(disposable)
        } catch (e: Throwable) {
            LoggerDebug.i("发生崩溃了：$e")
        }
    }

    /**
     * 实时无损换机
     */
    fun doLosslessReplacePad(context: Context, padCode: String, losslessConfirm: Boolean? = false, renewalType: String?) {
        // Routing example: losslessConfirm true goes to losslessReplaceResultLiveData; false or
        // null with the flag false also goes there; false or null with the flag true goes to
        // confirmReplaceLiveData.
        val disposable = DataManager.replaceDevice(padCode, losslessConfirm, GsonUtil.gson().toJson(choosePadGradeWithPropertyMap), renewalType)
                .subscribeWith(object : BaseCommonRequestResult<ReplacePadResultBean>(context, ReplacePadResultBean::class.java, false) {

                    override fun onSuccess(resultBean: ReplacePadResultBean?) {
                        // Comparing with == true makes a null losslessConfirm behave like false.
                        if (losslessConfirm == true || !isLosslessRenewalChecked) {
                            losslessReplaceResultLiveData.onSuccess(resultBean)
                        } else {
                            confirmReplaceLiveData.onSuccess(resultBean)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        if (losslessConfirm == true || !isLosslessRenewalChecked) {
                            losslessReplaceResultLiveData.onFailure(ResponseError(msg, code))
                        } else {
                            confirmReplaceLiveData.onFailure(ResponseError(msg, code))
                        }
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        if (losslessConfirm == true || !isLosslessRenewalChecked) {
                            losslessReplaceResultLiveData.onFailure(ResponseError(msg, code))
                        } else {
                            confirmReplaceLiveData.onFailure(ResponseError(msg, code))
                        }
                    }
                })
        addSubscribe(disposable)
    }

    /**
     * 快照无损换机
     */
    fun doLosslessSnapShotReplacePad(context: Context, padCode: String, losslessConfirm: Boolean? = false, renewalType: String?) {
        // Same replaceDevice arguments as the realtime variant, but the reply is parsed as
        // HttpMsgBean, so only its resultMsg text reaches the snapshot LiveData.
        val disposable = DataManager.replaceDevice(padCode, losslessConfirm, GsonUtil.gson().toJson(choosePadGradeWithPropertyMap), renewalType)
                .subscribeWith(object : HttpMsgRequestResult(context, true) {
                    override fun onSuccess(resultBean: HttpMsgBean?) {
                        if (losslessConfirm == true || !isLosslessRenewalChecked) {
                            losslessSapShotReplaceResultLiveData.onSuccess(resultBean?.resultMsg)
                        } else {
                            // The reply holds no ReplacePadResultBean, so the confirm observers get
                            // the success without one.
                            confirmReplaceLiveData.onSuccess(null)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        if (losslessConfirm == true || !isLosslessRenewalChecked) {
                            losslessSapShotReplaceResultLiveData.onFailure(ResponseError(msg, code))
                        } else {
                            confirmReplaceLiveData.onFailure(ResponseError(msg, code))
                        }
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        if (losslessConfirm == true || !isLosslessRenewalChecked) {
                            losslessSapShotReplaceResultLiveData.onFailure(ResponseError(msg, code))
                        } else {
                            confirmReplaceLiveData.onFailure(ResponseError(msg, code))
                        }
                    }
                })
        addSubscribe(disposable)
    }

    /**
     * 普通换机
     */
    fun doNormalReplacePad(context: Context, padCode: String) {
        // Uses the replaceDevice overload without a confirm flag; the result always goes to
        // normalReplaceResultLiveData, whatever isLosslessRenewalChecked holds.
        val disposable = DataManager.replaceDevice(padCode, GsonUtil.gson().toJson(choosePadGradeWithPropertyMap), "0")
                .subscribeWith(object : HttpMsgRequestResult(context, true) {

                    override fun onSuccess(resultBean: HttpMsgBean?) {
                        // Only the server's message text is posted, and it is null if the bean is
                        // null.
                        normalReplaceResultLiveData.onSuccess(resultBean?.resultMsg)
                    }

                    override fun onError(code: Int, msg: String) {
                        normalReplaceResultLiveData.onFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String) {
                        normalReplaceResultLiveData.onFailure(ResponseError(msg, code))
                    }
                })
        addSubscribe(disposable)
    }

    /**
     * 从数据库中获取选择的实例
     */
    fun getSelectPadFromDB(context: Context) {
        // The result arrives asynchronously through PadDatabaseListener rather than as a return
        // value.
        AppDatabaseManager.getInstance().getNeedOneNewPads(context, PadDatabaseListener(this, context))
    }

    /**
     * A nested, not inner, class holding only weak references, so a pending database callback
     * keeps neither the ViewModel nor the Context alive; if either has been collected, the result
     * is dropped.
     */
    class PadDatabaseListener(viewModel: ReplacePadViewModel, context: Context) : OnNewPadDatabaseListener {
        private val weakReference: WeakReference<ReplacePadViewModel> = WeakReference(viewModel)
        private val contextWeakReference: WeakReference<Context> = WeakReference(context)

        override fun onQuerys(data: MutableList<ChoosePadEntity>?) {
            // A null or empty result posts nothing, so selectPadLiveData keeps its previous value.
            if (!data.isNullOrEmpty()) {
                contextWeakReference.get()?.let {
                    // The post runs on the Context's main looper; of, say, three returned rows,
                    // only data[0] is published.
                    Handler(it.mainLooper).post {
                        weakReference.get()?.selectPadLiveData?.postValue(data[0])
                    }
                }
            }
        }

        override fun onFail(code: Int) {

        }

        override fun onUpdate(data: MutableList<ChoosePadEntity>?) {

        }

        override fun onDelete() {

        }
    }

    /**
     * 获取换机提示文案
     */
    fun getReplacePadDialogTextConfig(context: Context, lang: Array<String>) {
        // Builds the keys as a comma-separated list, the same as joinToString(","): for example,
        // ["a", "b", "c"] becomes "a,b,c", and a single entry gets no comma.
        val keys = StringBuilder()
        lang.forEachIndexed { index, text ->
            if (index == (lang.size - 1)) {
                keys.append(text)
            } else {
                keys.append(text).append(",")
            }
        }
        // Built directly with NetworkManager as a key-value POST to the local config URL instead
        // of going through DataManager.
        val disposable = NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.GET_LOCAL_CONFIG_URL)
                .param("keys", keys.toString())
                .execute()
                .subscribeWith(object : BaseCommonRequestResult<LangConfigBean>(context, LangConfigBean::class.java, false) {

                    override fun onSuccess(resultBean: LangConfigBean?) {
                        val sysConfigLangVoList = resultBean?.resultInfo?.sysConfigLangVoList
                        // Only the first language entry is used; a null or empty list still posts
                        // success, with a default-constructed bean, so observers must cope with
                        // empty text fields.
                        if (!sysConfigLangVoList.isNullOrEmpty()) {
                            confirmTipDialogTextReplaceLiveData.onSuccess(sysConfigLangVoList[0])
                        } else {
                            confirmTipDialogTextReplaceLiveData.onSuccess(LangConfigBean.ResultInfoBean.SysConfigLangVoListBean())
                        }
                    }

                    // Failures skip the default bean and reach observers as a ResponseError.
                    override fun onError(code: Int, msg: String) {
                        confirmTipDialogTextReplaceLiveData.onFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String) {
                        confirmTipDialogTextReplaceLiveData.onFailure(ResponseError(msg, code))
                    }
                })
        addSubscribe(disposable)
    }
}
