/*
 * Backs the diamond redeem screen with one ResultLiveData per kind of request. Each load method
 * subscribes to a DataManager call through a BaseCommonRequestResult. Its onSuccess posts
 * bean?.resultInfo, and both of its failure callbacks post ResponseError(msg, code). The UI starts
 * work by calling the load methods and reads results only through the getters. Nothing here
 * caches, orders or deduplicates requests, so each call issues a fresh request whose result lands
 * on the matching LiveData.
 */
package app.core

import android.content.Context
import android.util.Log
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.deviceapi.bean.BasePadProperty
import com.brivitor.global.bean.HasTaskRewardBean
import com.brivitor.global.bean.PadListBean
import com.brivitor.global.bean.SapphireExchangeBean
import com.brivitor.global.bean.SapphireInfoBean
import com.brivitor.mall.bean.PadClassifyBean
import com.brivitor.mallapi.bean.CheckPadInventoryResult

/**
 * 钻石兑换页面 ViewModel。
 */
class DiamondRedeemViewModel : DisposableViewModel() {

    /**
     * Created with the view model; every LiveData field here follows this pattern (a lazy
     * delegate would give each a private getter that clashes with its public get…() function).
     */
    private val walletLiveData: ResultLiveData<SapphireInfoBean.SapphireInfo> = ResultLiveData()
    private val exchangeLiveData: ResultLiveData<SapphireExchangeBean.ExchangeResult> = ResultLiveData()
    private val secondExchangeLiveData: ResultLiveData<SapphireExchangeBean.ExchangeResult> = ResultLiveData()
    private val goodsInfoLiveData: ResultLiveData<BasePadProperty.ResultInfoBean> = ResultLiveData()
    private val hasUserPadLiveData: ResultLiveData<Boolean> = ResultLiveData()
    private val cloudPhoneListLiveData: ResultLiveData<PadListBean.ResultInfo> = ResultLiveData()
    private val inventoryLiveData: ResultLiveData<CheckPadInventoryResult.ResultInfoBean> = ResultLiveData()

    /** 获取钻石余额 LiveData */
    fun getWalletLiveData(): ResultLiveData<SapphireInfoBean.SapphireInfo> = walletLiveData

    /** 获取钻石兑换 LiveData */
    fun getExchangeLiveData(): ResultLiveData<SapphireExchangeBean.ExchangeResult> = exchangeLiveData

    /** 获取 bizType 为 "1" 时的钻石兑换 LiveData */
    fun getSecondExchangeLiveData(): ResultLiveData<SapphireExchangeBean.ExchangeResult> = secondExchangeLiveData

    /** 获取商品属性 LiveData */
    fun getGoodsInfoLiveData(): ResultLiveData<BasePadProperty.ResultInfoBean> = goodsInfoLiveData

    /** 获取是否拥有云机 LiveData */
    fun getHasUserPadLiveData(): ResultLiveData<Boolean> = hasUserPadLiveData

    /** 获取云机列表 LiveData */
    fun getCloudPhoneListLiveData(): ResultLiveData<PadListBean.ResultInfo> = cloudPhoneListLiveData

    /** 获取库存检查 LiveData */
    fun getInventoryLiveData(): ResultLiveData<CheckPadInventoryResult.ResultInfoBean> = inventoryLiveData

    /**
     * 加载钻石余额
     */
    fun loadSapphireInfo() {
        // bean?.resultInfo is null when either the bean or its resultInfo is null, so observers
        // can receive a null success value.
        val disposable = DataManager.getSapphireInfo().subscribeWith(
            object : BaseCommonRequestResult<SapphireInfoBean>(SapphireInfoBean::class.java, true) {
                override fun onSuccess(bean: SapphireInfoBean?) {
                    Log.d("DiamondRedeemViewModel", "getSapphireInfo onSuccess: ${bean?.resultInfo}")
                    walletLiveData.postSuccess(bean?.resultInfo)
                }

                // onError and requestFail build the same ResponseError(msg, code), so an observer
                // cannot tell which failure path fired; the other load methods repeat this.
                override fun onError(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "getSapphireInfo onError: code=$code, msg=$msg")
                    walletLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "getSapphireInfo requestFail: code=$code, msg=$msg")
                    walletLiveData.postFailure(ResponseError(msg, code))
                }
            }
        )
        // The subscription is handed to addDisposable from the DisposableViewModel base, as in the
        // other load methods that keep a disposable.
        addDisposable(disposable)
    }

    /**
     * 获取设备的钻石支付属性
     */
    fun loadGoodsInfo(padId: String?, sceneType: String?) {
        // The payment type is fixed to "sapphire"; padId and sceneType are passed through
        // unchanged, nulls included.
        val disposable = DataManager.getPayPadProperty(padId, sceneType, "sapphire").subscribeWith(
            object : BaseCommonRequestResult<BasePadProperty>(BasePadProperty::class.java, true) {
                override fun onSuccess(bean: BasePadProperty?) {
                    Log.d("DiamondRedeemViewModel", "getPadPropertyGoodsOption onSuccess")
                    // The log line omits the property data itself; only resultInfo is posted.
                    goodsInfoLiveData.postSuccess(bean?.resultInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "getPadPropertyGoodsOption onError: code=$code, msg=$msg")
                    goodsInfoLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "getPadPropertyGoodsOption requestFail: code=$code, msg=$msg")
                    goodsInfoLiveData.postFailure(ResponseError(msg, code))
                }
            }
        )
        addDisposable(disposable)
    }

    /**
     * 查询用户是否拥有云机
     */
    fun loadHasUserPad() {
        // The response type is HasTaskRewardBean and its resultInfo is posted as-is, so the
        // observer must read pad ownership from that field.
        val disposable = DataManager.hasUserPad().subscribeWith(
            object : BaseCommonRequestResult<HasTaskRewardBean>(HasTaskRewardBean::class.java, true) {
                override fun onSuccess(bean: HasTaskRewardBean?) {
                    Log.d("DiamondRedeemViewModel", "hasUserPad onSuccess: ${bean?.resultInfo}")
                    hasUserPadLiveData.postSuccess(bean?.resultInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "hasUserPad onError: code=$code, msg=$msg")
                    hasUserPadLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "hasUserPad requestFail: code=$code, msg=$msg")
                    hasUserPadLiveData.postFailure(ResponseError(msg, code))
                }
            }
        )
        addDisposable(disposable)
    }

    /**
     * 钻石兑换
     */
    fun exchangeSapphire(
        orderType: String,
        bizType: String,
        goodsId: String? = null,
        skuId: String? = null,
        padId: String? = null,
        padCode: String? = null,
        amount: String,
        couponId: String? = null,
        context: Context? = null,
        flow: String? = null,
        skuIdList: String? = null
    ) {
        // An HtjManager event is started and a token fetched before the request. Each of the three
        // callbacks calls release(context) after posting, so the event is closed on success and on
        // both failure paths.
        HtjManager.getInstance().startEvent(context, 200015)
        HtjManager.getInstance().fetchZToken(context)
        
        // Every parameter except context is forwarded in declaration order; context is only used
        // by BaseCommonRequestResult and HtjManager.
        val disposable = DataManager.sapphireV2Exchange(
            orderType, bizType, goodsId, skuId, padId, padCode,
            amount, couponId, flow, skuIdList
        ).subscribeWith(
            object : BaseCommonRequestResult<SapphireExchangeBean>(context, SapphireExchangeBean::class.java, true) {
                // Both outcomes go to the LiveData chosen by the bizType captured from this call,
                // so overlapping exchanges with different bizType values stay on separate
                // LiveData.
                override fun onSuccess(bean: SapphireExchangeBean?) {
                    Log.d("DiamondRedeemViewModel", "sapphireV2Exchange onSuccess: ${bean?.resultInfo}")
                    // This is an exact string match: bizType "1" routes to secondExchangeLiveData,
                    // while "0", "2" or " 1" all go to exchangeLiveData. The same split is
                    // repeated in both failure callbacks, so a request's result and its errors
                    // land on the same LiveData.
                    if (bizType == "1") {
                        secondExchangeLiveData.postSuccess(bean?.resultInfo)
                    } else {
                        exchangeLiveData.postSuccess(bean?.resultInfo)
                    }
                    HtjManager.getInstance().release(context)
                }

                override fun onError(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "sapphireV2Exchange onError: code=$code, msg=$msg")
                    if (bizType == "1") {
                        secondExchangeLiveData.postFailure(ResponseError(msg, code))
                    } else {
                        exchangeLiveData.postFailure(ResponseError(msg, code))
                    }
                    // context defaults to null and is passed to release unchanged, exactly as it
                    // was given to startEvent and fetchZToken.
                    HtjManager.getInstance().release(context)
                }

                override fun requestFail(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "sapphireV2Exchange requestFail: code=$code, msg=$msg")
                    if (bizType == "1") {
                        secondExchangeLiveData.postFailure(ResponseError(msg, code))
                    } else {
                        exchangeLiveData.postFailure(ResponseError(msg, code))
                    }
                    HtjManager.getInstance().release(context)
                }
            }
        )
        addDisposable(disposable)
    }

    /**
     * 设备库存查询。
     */
    fun checkPadInventory(
        padId: String?,
        goodsId: String?,
        padLevel: String?,
        skuId: String? = null,
        trackId: String? = null
    ) {
        // The scene is fixed to "sapphire_exchange"; skuId and trackId default to null when
        // callers omit them.
        val disposable = DataManager.checkPadInventoryV3(
            padId, goodsId, padLevel, "sapphire_exchange", skuId, trackId
        ).subscribeWith(
            object : BaseCommonRequestResult<CheckPadInventoryResult>(CheckPadInventoryResult::class.java, true) {
                override fun onSuccess(bean: CheckPadInventoryResult?) {
                    // Only count and ipNum are logged, but the whole resultInfo is posted.
                    Log.d("DiamondRedeemViewModel", "checkPadInventory onSuccess: count=${bean?.resultInfo?.count}, ipNum=${bean?.resultInfo?.ipNum}")
                    inventoryLiveData.postSuccess(bean?.resultInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "checkPadInventory onError: code=$code, msg=$msg")
                    inventoryLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "checkPadInventory requestFail: code=$code, msg=$msg")
                    inventoryLiveData.postFailure(ResponseError(msg, code))
                }
            }
        )
        addDisposable(disposable)
    }

    /**
     * 获取新云机等级信息。
     */
    fun loadPadGrade(goodsId: String? = null) {
        val disposable = DataManager.getNewPadGrade(goodsId).subscribeWith(
            object : BaseCommonRequestResult<PadClassifyBean>(PadClassifyBean::class.java, true) {
                override fun onSuccess(bean: PadClassifyBean?) {
                    Log.d("DiamondRedeemViewModel", "getNewPadGrade onSuccess")
                    // padGradeLiveData is declared below this method; it is initialised with the
                    // view model, before any load runs, so its declaration order does not matter.
                    padGradeLiveData.postSuccess(bean?.resultInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "getNewPadGrade onError: code=$code, msg=$msg")
                    padGradeLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "getNewPadGrade requestFail: code=$code, msg=$msg")
                    padGradeLiveData.postFailure(ResponseError(msg, code))
                }
            }
        )
        addDisposable(disposable)
    }

    private val padGradeLiveData: ResultLiveData<List<PadClassifyBean.ResultInfo>> = ResultLiveData()

    /** 获取云机等级 LiveData */
    fun getPadGradeLiveData(): ResultLiveData<List<PadClassifyBean.ResultInfo>> = padGradeLiveData

    /**
     * 获取云机列表。
     */
    fun loadPadList(
        page: Int = 1,
        pageSize: Int = 100,
        taskType: String = "expire_type_asc",
        isVip: String? = null
    ) {
        // The defaults request page 1 with up to 100 pads sorted by "expire_type_asc", and each
        // call fetches only one page. Overlapping calls post to the same LiveData, and a result
        // carries nothing that ties it to the request that produced it.
        val disposable = DataManager.getPadList(
            page, pageSize, taskType, isVip
        ).subscribeWith(
            object : BaseCommonRequestResult<PadListBean>(PadListBean::class.java, true) {
                override fun onSuccess(bean: PadListBean?) {
                    Log.d("DiamondRedeemViewModel", "getPadList onSuccess: ${bean?.resultInfo}")
                    cloudPhoneListLiveData.postSuccess(bean?.resultInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "getPadList onError: code=$code, msg=$msg")
                    cloudPhoneListLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    Log.e("DiamondRedeemViewModel", "getPadList requestFail: code=$code, msg=$msg")
                    cloudPhoneListLiveData.postFailure(ResponseError(msg, code))
                }
            }
        )
        addDisposable(disposable)
    }

    companion object
}
