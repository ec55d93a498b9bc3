/*
 * Loads the user's pad list from the server into coroutines and LiveData, and runs several side
 * queries. loadPads and loadPadGroups both pass through launchRequest, which keeps only one list
 * request alive, publishes a PadListSuccessResult to padsLiveData, or reports a
 * PadListFailureResult through onNetError. Rx observables are turned into suspending calls by
 * awaitResponse. persistPadList then converts and stores each page on Dispatchers.IO and starts
 * the follow-up work for it, including the disconnect-detail query. Pad info, kill details and
 * expiry are separate Rx subscriptions, and each writes to its own LiveData.
 */
package app.core

import com.brivitor.bizlibrary.viewmodel.ResultLiveData
import com.android.baselibrary.livedata.UnPeekMutableLiveData
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.CommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult
import com.android.basecomp.httpRx.exception.ApiException
import com.jalvinia.libnetwork.response.HttpResult
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.databaseapi.pad.entity.PreSalePadBean
import com.brivitor.databaseapi.pad.entity.RobloxDisconnectDetail
import com.brivitor.device.bean.RobloxDisconnectDetailBean
import com.brivitor.device.bean.RobloxMultiOpenKillDetailBean
import com.brivitor.deviceapi.bean.Pad
import com.brivitor.deviceapi.bean.PadInfoBean
import com.brivitor.deviceapi.bean.PadListResultBean

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PadPageViewModel : DisposableViewModel() {
    private val lazyChannel = lazy { ResultLiveData<Any>() }

    val padListLiveData = UnPeekMutableLiveData<List<Pad>>()
    /**
     * Receives the PadListSuccessResult of the latest list request that was not cancelled.
     */
    val padsLiveData = UnPeekMutableLiveData<PadListSuccessResult>()
    /**
     * Receives a PadListFailureResult from onNetError when a list request fails.
     */
    val errorLiveData = UnPeekMutableLiveData<PadListFailureResult>()
    val disconnectLiveData = UnPeekMutableLiveData<List<RobloxDisconnectDetail>>()
    val killLiveData = UnPeekMutableLiveData<RobloxMultiOpenKillDetailBean>()
    val messageLiveData = UnPeekMutableLiveData<HttpMsgBean>()
    /**
     * Holds Pair(code, msg) from either failure callback of postExpire.
     */
    val errorPairLiveData = UnPeekMutableLiveData<Pair<Int, String>>()
    /**
     * Used only by loadPreSalePads, which always asks for page 1 with 200 items.
     */
    private val defaultPageNum = 1
    private val defaultPageSize = 200

    /**
     * The latest queryPadInfo subscription, kept so the next query can dispose it first.
     */
    private var disposable: Disposable? = null
    /**
     * The running list request; launchRequest cancels it before starting another.
     */
    private var refreshJob: Job? = null

    /**
     * Returns a new list, so adding or removing items does not touch the cache, but the PadEntity
     * objects are shared with it.
     */
    fun getCachedPads(): MutableList<PadEntity> {
        return PadCache.INSTANCE.cachedPads.toMutableList()
    }

    /**
     * Keeps cache order and ignores ids that are not cached; an empty set gives an empty list.
     */
    fun filterPadsByIds(padIds: Set<String>): MutableList<PadEntity> {
        return PadCache.INSTANCE.cachedPads.filter { it.padId in padIds }.toMutableList()
    }

    /**
     * Inside coroutineScope both requests run at the same time. If the pad list fails, the
     * pre-sale request is cancelled and the error reaches launchRequest. Pre-sale failures never
     * fail the page, because loadPreSalePads turns them into an empty list.
     */
    fun loadPads(pageNum: Int, pageSize: Int) {
        val requestContext = PadListRequestContext(pageNum = pageNum, groupId = null, pageSize = pageSize)
        launchRequest(requestContext) {
            coroutineScope {
                val padListDeferred = async {
                    persistPadList(awaitResponse(DataManager.getPads(pageNum, pageSize), PadListResultBean::class.java), requestContext)
                }
                // Pre-sale pads are only fetched together with the first page
                val preSaleDeferred = if (pageNum == 1) async { loadPreSalePads() } else null
                // Waits for both requests and throws the first failure, so the awaits below return
                // at once with results already computed.
                listOfNotNull(padListDeferred, preSaleDeferred).awaitAll()
                PadListSuccessResult(
                    request = requestContext,
                    servicePads = padListDeferred.await(),
                    preSalePads = preSaleDeferred?.await() ?: mutableListOf()
                )
            }
        }
    }

    /**
     * Makes a single request with no pre-sale pads. Because groupId is not null, persistPadList
     * never treats this as a home refresh.
     */
    fun loadPadGroups(groupId: String, pageNum: Int, pageSize: Int) {
        val requestContext = PadListRequestContext(pageNum, groupId, pageSize)
        launchRequest(requestContext) {
            val resultBean = awaitResponse(DataManager.getPadGroups(pageNum, pageSize, groupId), PadListResultBean::class.java)
            val pads = persistPadList(resultBean, requestContext)
            PadListSuccessResult(
                request = requestContext,
                servicePads = pads,
                preSalePads = mutableListOf()
            )
        }
    }

    fun queryPadInfo(userPadIds: String) {
        disposable?.dispose()
        val disposable = DataManager.getPadInfo(userPadIds).subscribeWith(object : BaseCommonRequestResult<PadInfoBean?>(null, PadInfoBean::class.java,false) {
            override fun onSuccess(resultBean: PadInfoBean?) {
                // A null result or a missing padList leaves padListLiveData unchanged, and both
                // error callbacks are ignored.
                resultBean?.resultInfo?.padList?.let { padListLiveData.value = it }
            }

            override fun onError(code: Int, msg: String?) = Unit

            override fun requestFail(code: Int, msg: String?) = Unit
        })
        addDisposable(disposable)
        this.disposable = disposable
    }

    private fun queryDisconnectDetails(pads: MutableList<PadEntity>) {
        // Display mode 4 shows no disconnect notice bar, so no details are needed
        if (PadListController.listMode == 4) {
            LoggerDebug.i("RobloxReconnect", "列表模式不展示断线通知条，跳过断线详情查询")
            return
        }
        // Drops null and blank codes, so ["A", null, " "] gives just "A".
        val padCodes = pads.mapNotNull { it.padCode }
            .filter { it.isNotBlank() }
        if (padCodes.isEmpty()) {
            return
        }
        // All remaining codes are sent comma-joined in one request, e.g. "A,B".
        val detailDisposable = DataManager.getRobloxDisconnectDetail(padCodes.joinToString(","))
            .subscribeWith(object : CommonRequestResult<RobloxDisconnectDetailBean>(RobloxDisconnectDetailBean::class.java,false) {
                override fun onSuccess(resultBean: RobloxDisconnectDetailBean?) {
                    // Keeps only unread entries (readStatus 0) that have at least one disconnect
                    // and a pad code. If none remain, nothing is posted and observers keep their
                    // last value.
                    val pendingDetails = resultBean?.detailList
                        .orEmpty()
                        .filter { it.readStatus == 0 && it.disconnectCount > 0 && !it.padCode.isNullOrEmpty() }
                    if (pendingDetails.isEmpty()) {
                        return
                    }
                    disconnectLiveData.postValue(pendingDetails)
                }

                // Failures are only logged, so the disconnect display stays as it was.
                override fun onError(errorCode: Int, msg: String?) {
                    LoggerDebug.i("RobloxReconnect", "断线详情查询失败，维持现状：code=$errorCode msg=$msg")
                }

                override fun requestFail(errorCode: Int, msg: String?) {
                    LoggerDebug.i("RobloxReconnect", "断线详情查询失败，维持现状：code=$errorCode msg=$msg")
                }
            })
        addDisposable(detailDisposable)
    }

    /** The list shows a running pad while the kill details wait (RobloxKillStateManager.needRefresh): they are fetched now. */
    fun onPlanGuideReady() {
        queryKillDetail()
    }

    fun queryKillDetail() {
        val killDisposable = DataManager.getRobloxMultiOpenKillDetail()
            .subscribeWith(object : CommonRequestResult<RobloxMultiOpenKillDetailBean>(RobloxMultiOpenKillDetailBean::class.java,false) {
                override fun onSuccess(resultBean: RobloxMultiOpenKillDetailBean?) {
                    LoggerDebug.i("RobloxKillNotice", "多开杀后详情查询成功：" + "resultBean=$resultBean")
                    // A null result is only logged and not posted.
                    resultBean?.let {
                        killLiveData.postValue(it)
                    }
                }

                override fun onError(errorCode: Int, msg: String?) {
                    LoggerDebug.i("RobloxKillNotice", "多开杀后详情查询失败，维持现状：code=$errorCode msg=$msg")
                }

                override fun requestFail(errorCode: Int, msg: String?) {
                    LoggerDebug.i("RobloxKillNotice", "多开杀后详情查询失败，维持现状：code=$errorCode msg=$msg")
                }
            })
        addDisposable(killDisposable)
    }

    fun postExpire(context: Context, userPadId: String) {
        // Both failure paths write Pair(code, msg) to errorPairLiveData, and success writes the
        // HttpMsgBean to messageLiveData.
        val disposable = DataManager.postExpire(userPadId).subscribeWith(object : HttpMsgRequestResult(context, true) {
            override fun onError(code: Int, msg: String) {
                errorPairLiveData.value = Pair(code, msg)
            }

            override fun onSuccess(resultBean: HttpMsgBean) {
                messageLiveData.value = resultBean
            }

            override fun requestFail(errorCode: Int, msg: String) {
                errorPairLiveData.value = Pair(errorCode, msg)
            }
        })
        addDisposable(disposable)
    }

    private fun launchRequest(
        requestContext: PadListRequestContext,
        block: suspend () -> PadListSuccessResult
    ) {
        // Cancelling first stops a slower earlier page from overwriting the result of a newer
        // request.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            try {
                padsLiveData.setValue(block())
            } catch (exception: Exception) {
                // Rethrowing lets a cancelled job end as cancelled instead of showing up as a
                // network error.
                if (exception is CancellationException) {
                    throw exception
                }
                // Catches any other failure, such as the ApiException thrown by awaitResponse or
                // persistPadList.
                onNetError(requestContext, exception)
            }
        }
    }

    private suspend fun persistPadList(resultBean: PadListResultBean?, requestContext: PadListRequestContext): MutableList<PadEntity> {
        // A null bean or a null resultInfo becomes ApiException("error"), so onNetError reports
        // the message "error".
        val resultInfo = resultBean?.resultInfo ?: throw ApiException("error")
        return withContext(Dispatchers.IO) {
            // True only for page 1 of the ungrouped list: loadPads(1, n) gives true, and
            // loadPadGroups("g", 1, n) gives false.
            val isHomeRefresh = requestContext.pageNum == 1 && requestContext.groupId == null
            // A null conversion falls back to an empty list, so the steps below still run with
            // zero pads.
            @Suppress("UNCHECKED_CAST")
            val converted = (PadDataManager.getInstance().convertResultNodes(resultInfo) as MutableList<PadEntity>?) ?: mutableListOf<PadEntity>()
            if (isHomeRefresh) {
                PhoneListLogger.deviceNum = converted.size.toString()
            }
            P2pPrefetchHelper.prefetchP2pInfos(AppStartHelper.application, converted)
            PadDataManager.getInstance().updatePadList(resultInfo, converted, isHomeRefresh)
            // Runs for page 1 of both the grouped and ungrouped lists, unlike the home-refresh
            // check.
            if (requestContext.pageNum == 1) {
                ScreenCacheHelper.getInstance().savePreloadConfig(converted)
            }
            // Runs for every persisted page, using only that page's pads.
            queryDisconnectDetails(converted)
            converted
        }
    }

    /**
     * Any failure other than cancellation becomes an empty list, so pre-sale pads can never fail
     * the main list.
     */
    private suspend fun loadPreSalePads(): MutableList<PadEntity> {
        return try {
            val preSaleBean = awaitResponse(
                DataManager.getPreSalePads(defaultPageNum, defaultPageSize),
                PreSalePadBean::class.java
            )
            preSaleBean?.resultInfo?.list?.map { item ->
                PadEntity().apply {
                    // A presaleType of "0" gives type 8; anything else, including a null item,
                    // gives 9.
                    type = if ("0" == item?.presaleType) 8 else 9
                    preSalePadInfo = item
                }
            }?.toMutableList() ?: mutableListOf<PadEntity>()
        } catch (exception: Exception) {
            if (exception is CancellationException) {
                throw exception
            }
            mutableListOf<PadEntity>()
        }
    }

    // Bridges a callback-style request into a suspending call; cancelling the coroutine disposes the request
    private suspend fun <T> awaitResponse(
        responseObservable: Observable<HttpResult<String>>,
        responseType: Class<T>
    ): T? = suspendCancellableCoroutine { continuation ->
        val observer: BaseCommonRequestResult<T> = object : BaseCommonRequestResult<T>(null, responseType,false) {
            override fun onError(errorCode: Int, msg: String?) {
                // The isActive check means a late callback after cancellation or an earlier resume
                // does not try to resume the continuation again.
                if (continuation.isActive) {
                    continuation.resumeWithException(ApiException(msg))
                }
            }

            override fun onSuccess(resultBean: T) {
                if (continuation.isActive) {
                    continuation.resume(resultBean)
                }
            }

            override fun requestFail(errorCode: Int, msg: String?) {
                if (continuation.isActive) {
                    continuation.resumeWithException(ApiException(msg))
                }
            }
        }
        responseObservable.subscribeWith(observer)
        // Disposing the observer on cancellation stops the HTTP callback from arriving for a
        // coroutine that is already cancelled.
        continuation.invokeOnCancellation { observer.dispose() }
    }

    private fun onNetError(requestContext: PadListRequestContext, exception: Exception) {
        // Every failure posts the failure result and logs one net_error event for the pad list.
        errorLiveData.value = PadListFailureResult(requestContext, exception.message)
        BuiredLogUploadHelper.logEvent("app", "net_error", "get_pad_list", "PadList")
    }
}
