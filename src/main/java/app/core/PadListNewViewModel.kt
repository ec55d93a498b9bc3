/*
 * Drives the pad list screen's two requests through DataManager and reports their results on two
 * ResultLiveData streams. loadRecommendGoods fills the main stream with either a success or a
 * ResponseError. checkInventory asks for stock of one goods item and always posts a success
 * carrying an InventoryCheckResult, with any failure reported as hasInventory false. Each
 * subscription is handed to addDisposable, and only the callbacks here post values.
 */
package app.core

import com.brivitor.bizlibrary.viewmodel.ResultLiveData
import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.RecommendGoodsBean
import com.brivitor.mallapi.bean.CheckPadInventoryResult
import com.brivitor.mallapi.bean.ConversionVideoAndGoodsBean
import io.reactivex.disposables.Disposable

/**
 * 机型列表数据管理，
 * 通过 ResultLiveData 统一承载成功/失败。
 */
class PadListNewViewModel : DisposableViewModel() {

    /**
     * Created on first access, so a screen that never reads the main result never allocates it.
     */
    private val mainLiveData: ResultLiveData<RecommendGoodsBean.ResultInfoBean> by lazy {
        createMainLiveData()
    }

    /**
     * Returns the same instance every time, so observers and the posting callbacks share one
     * stream.
     */
    val mainResultLiveData: ResultLiveData<RecommendGoodsBean.ResultInfoBean>
        get() = mainLiveData

    private val inventoryLiveData: ResultLiveData<InventoryCheckResult> by lazy {
        createInventoryLiveData()
    }

    /**
     * Exposes the stream that InventoryCheckCallback posts to.
     */
    val inventoryResultLiveData: ResultLiveData<InventoryCheckResult>
        get() = inventoryLiveData

    private fun createMainLiveData(): ResultLiveData<RecommendGoodsBean.ResultInfoBean> =
        ResultLiveData()

    private fun createInventoryLiveData(): ResultLiveData<InventoryCheckResult> =
        ResultLiveData()

    /**
     * 请求库存校验（pad）
     */
    fun checkInventory(
        goods: RecommendGoodsBean.GoodsBean,
        convertGoods: ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean,
        context: Context?,
        isLargeCard: Boolean
    ) {
        // Null goods fields are sent as empty strings, the scene is fixed to
        // CHECK_INVENTORY_SCENES, and the last two arguments are null. convertGoods and
        // isLargeCard are not sent; they travel in the callback and are echoed back in the result.
        val disposable = DataManager.checkPadInventoryV3(
            goods.romVersion ?: "",
            goods.idcCode ?: "",
            goods.classifyValue ?: "",
            CHECK_INVENTORY_SCENES,
            null,
            null
        ).subscribeWith(InventoryCheckCallback(
            context, this, convertGoods, isLargeCard,
            CheckPadInventoryResult::class.java
        ))
        addDisposable(disposable as Disposable)
    }

    /**
     * Posts to the view model's private inventoryLiveData, which a nested class may access. Every
     * outcome posts a success, so observers never receive a failure from this request.
     */
    class InventoryCheckCallback(
        context: Context?,
        private val viewModel: PadListNewViewModel,
        private val convertGoods: ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean,
        private val isLargeCard: Boolean,
        resultType: Class<*>
    ) : BaseCommonRequestResult<CheckPadInventoryResult>(context, resultType, true) {
        override fun onSuccess(resultBean: CheckPadInventoryResult?) {
            // A missing result or count counts as zero: a count of 3 gives hasInventory true, and
            // a null or 0 count gives false.
            val count = resultBean?.resultInfo?.count ?: 0L
            val hasInventory = count > 0
            LoggerDebug.i(TAG, "checkPadInventory onSuccess: count=$count, hasInventory=$hasInventory")
            viewModel.inventoryLiveData.onSuccess(
                InventoryCheckResult(hasInventory, convertGoods, isLargeCard)
            )
        }

        /**
         * An API error is reported as no inventory, so the observer still learns which card the
         * check was for.
         */
        override fun onError(code: Int, msg: String?) {
            LoggerDebug.e(TAG, "checkPadInventory onError: code=$code, msg=$msg")
            viewModel.inventoryLiveData.onSuccess(
                InventoryCheckResult(false, convertGoods, isLargeCard)
            )
        }

        override fun requestFail(code: Int, currentUrl: String?) {
            LoggerDebug.e(TAG, "checkPadInventory requestFail: code=$code, msg=$currentUrl")
            viewModel.inventoryLiveData.onSuccess(
                InventoryCheckResult(false, convertGoods, isLargeCard)
            )
        }
    }

    /**
     * 加载推荐商品，成功/失败由 ResultLiveData 分发。
     */
    fun loadRecommendGoods() {
        val disposable = DataManager.getRecommendGoods()
            .subscribeWith(object : BaseCommonRequestResult<RecommendGoodsBean>(
                RecommendGoodsBean::class.java, false
            ) {
                override fun onSuccess(resultBean: RecommendGoodsBean?) {
                    val size = resultBean?.resultInfo?.goodsList?.size
                    LoggerDebug.i(TAG, "loadRecommendGoods onSuccess: size=$size")
                    // resultInfo may be null here and is posted as it is.
                    mainLiveData.onSuccess(resultBean?.resultInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    LoggerDebug.e(TAG, "loadRecommendGoods onError: code=$code, msg=$msg")
                    mainLiveData.onFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, currentUrl: String?) {
                    LoggerDebug.e(TAG, "loadRecommendGoods requestFail: code=$code, msg=$currentUrl")
                    // The request URL, not a server message, becomes the error message.
                    mainLiveData.onFailure(ResponseError(currentUrl, code))
                }
            })
        addDisposable(disposable as Disposable)
    }

    companion object {
        private const val TAG = "PadListNewViewModel"
        private const val CHECK_INVENTORY_SCENES = "new_guide_goods"
    }

    /**
     * Pairs the stock answer with the card it was requested for, so one observer can tell several
     * checks apart.
     */
    data class InventoryCheckResult(
        val hasInventory: Boolean,
        val goods: ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean,
        val isLargeCard: Boolean
    )
}
