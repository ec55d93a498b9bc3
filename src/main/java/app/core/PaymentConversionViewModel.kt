/*
 * Runs three independent network calls for the conversion popup and exposes each outcome through
 * its own ResultLiveData. Each method builds an anonymous BaseCommonRequestResult, subscribes it
 * to the matching DataManager request and registers it with addDisposable from
 * DisposableViewModel. On success the response bean is posted as it is. onError and requestFail
 * both post a ResponseError built from the same message and code, so observers cannot tell the two
 * failure paths apart. loadVideoAndGoodsV2 also wraps its request in HtjManager calls, which are
 * released on every outcome.
 */
package app.core

import android.content.Context
import android.util.Log
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.baselibrary.bean.BaseRequestBean
import com.brivitor.mallapi.bean.ConversionVideoAndGoodsBean
import com.brivitor.mallapi.bean.NewGuideCreateAdTaskBean
import com.brivitor.mallapi.bean.NewGuideVideoAndGoodsV2Bean
import io.reactivex.disposables.Disposable

/**
 * 转化弹窗 ViewModel
 *
 * 职责：
 * 1. 加载新引导视频和商品数据（V2 转化接口）
 * 2. 创建新引导广告任务
 * 3. 上报广告配置命中
 */
class PaymentConversionViewModel : DisposableViewModel() {

    val guideLiveData: ResultLiveData<ConversionVideoAndGoodsBean> by lazy { ResultLiveData() }
    /**
     * Each is created lazily on first access. videoGoodsLiveData is written only by
     * loadVideoAndGoodsV2, adConfigLiveData only by hitAdConfig and createAdTaskLiveData only by
     * createAdTask.
     */
    val videoGoodsLiveData: ResultLiveData<NewGuideVideoAndGoodsV2Bean> by lazy { ResultLiveData() }
    val adConfigLiveData: ResultLiveData<BaseRequestBean<Any>> by lazy { ResultLiveData() }
    val createAdTaskLiveData: ResultLiveData<NewGuideCreateAdTaskBean> by lazy { ResultLiveData() }

    /**
     * 新引导 - 创建广告任务
     *
     * @param payOrderId 订单号
     * @param adId 广告配置ID
     */
    fun createAdTask(payOrderId: String?, adId: Long) {
        // The anonymous observer is itself the Disposable: also subscribes it to the request and
        // then returns it unchanged, so the value stored here is the live subscription that
        // addDisposable tracks.
        val disposable: Disposable = object : BaseCommonRequestResult<NewGuideCreateAdTaskBean>(NewGuideCreateAdTaskBean::class.java, false) {
            override fun onSuccess(bean: NewGuideCreateAdTaskBean?) {
                // adGroupTask is read only for logging; observers receive the whole bean, which
                // may be null.
                val adGroupTask = bean?.resultInfo?.adGroupTask
                Log.d("PaymentConversionVM", "createAdTask onSuccess: $adGroupTask")
                createAdTaskLiveData.postSuccess(bean)
            }

            override fun onError(code: Int, msg: String?) {
                Log.e("PaymentConversionVM", "createAdTask onError: code=$code, msg=$msg")
                createAdTaskLiveData.postFailure(ResponseError(msg, code))
            }

            override fun requestFail(code: Int, msg: String?) {
                Log.e("PaymentConversionVM", "createAdTask requestFail: code=$code, msg=$msg")
                createAdTaskLiveData.postFailure(ResponseError(msg, code))
            }
        }.also {
            DataManager.createNewGuideAdTask(payOrderId, adId).subscribeWith(it)
        }
        addDisposable(disposable)
    }

    fun loadVideoAndGoodsV2(conversionType: Int = 1, owner: Context? = null) {
        val context = owner
        // Both calls run before the request starts. The event id is passed through unchanged, and
        // context is null when the default is used.
        HtjManager.getInstance().startEvent(context, 200015)
        HtjManager.getInstance().fetchZToken(context)
        val disposable: Disposable = object : BaseCommonRequestResult<NewGuideVideoAndGoodsV2Bean>(
                NewGuideVideoAndGoodsV2Bean::class.java,
                false
            ) {
            override fun onSuccess(bean: NewGuideVideoAndGoodsV2Bean?) {
                Log.d("PaymentConversionVM", "getVideoAndGoodsV2 onSuccess: ${bean?.resultInfo}")
                videoGoodsLiveData.postSuccess(bean)

                // release(context) appears in all three terminal callbacks, so the HtjManager work
                // begun above is closed on success, server error and request failure alike.
                HtjManager.getInstance().release(context)
            }

            override fun onError(code: Int, msg: String?) {
                Log.e("PaymentConversionVM", "getVideoAndGoodsV2 onError: code=$code, msg=$msg")
                videoGoodsLiveData.postFailure(ResponseError(msg, code))
                HtjManager.getInstance().release(context)
            }

            override fun requestFail(code: Int, msg: String?) {
                Log.e("PaymentConversionVM", "getVideoAndGoodsV2 requestFail: code=$code, msg=$msg")
                videoGoodsLiveData.postFailure(ResponseError(msg, code))
                HtjManager.getInstance().release(context)
            }
        }.also {
            DataManager.getConversionVideoAndGoodsV2(conversionType)
                .doOnDispose { HtjManager.getInstance().release(context) }
                .subscribeWith(it)
        }
        addDisposable(disposable)
    }

    /**
     * 广告配置命中上报
     *
     * @param adConfigId 广告配置ID
     * @param idcCode 广告配置key
     * @param status 广告展示位置
     */
    fun hitAdConfig(adConfigId: Long, idcCode: String?, status: Int) {
        // BaseRequestBean::class.java is a raw Class, so it is cast to Class<BaseRequestBean<Any>>
        // to fit the generic constructor; generics are erased at runtime, hence the suppressed
        // warning.
        @Suppress("UNCHECKED_CAST")
        val disposable: Disposable = object : BaseCommonRequestResult<BaseRequestBean<Any>>(BaseRequestBean::class.java as Class<BaseRequestBean<Any>>, false) {
            override fun onError(code: Int, msg: String?) {
                Log.e("PaymentConversionVM", "hitAdConfig onError: code=$code, msg=$msg")
                adConfigLiveData.postFailure(ResponseError(msg, code))
            }

            override fun requestFail(code: Int, msg: String?) {
                Log.e("PaymentConversionVM", "hitAdConfig requestFail: code=$code, msg=$msg")
                adConfigLiveData.postFailure(ResponseError(msg, code))
            }

            override fun onSuccess(bean: BaseRequestBean<Any>?) {
                // adConfigId is captured from the enclosing call, so the log names the reported
                // config whatever the response holds.
                Log.d("PaymentConversionVM", "hitAdConfig onSuccess: adConfigId=$adConfigId")
                adConfigLiveData.postSuccess(bean)
            }
        }.also {
            DataManager.hitAdConfig(adConfigId, idcCode, status).subscribeWith(it)
        }
        addDisposable(disposable)
    }

    companion object {}
}
