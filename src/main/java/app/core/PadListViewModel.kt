/*
 * Backs the pad list screen with network loads: each fetch method subscribes to a DataManager
 * request, hands the subscription to addDisposable, and turns success, server error and request
 * failure into a value on one of the holders that the screen reads through the matching getter.
 * Most holders are ResultLiveData carrying either a result or a ResponseError. The pop-up holders
 * are LiveDataValue objects whose value is set directly, and fetchBindReward reports through a
 * callback instead. Server pad groups are also saved into PadDataManager, and loadLocalPadGroup
 * reads groups back from that manager through a suspend call.
 */
package app.core

import com.brivitor.bizlibrary.viewmodel.ResultLiveData
import com.android.baselibrary.livedata.UnPeekMutableLiveData
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.CommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.coupon.bean.SysSenRewardBean
import com.brivitor.device.bean.BannerAdsBean
import com.brivitor.device.bean.BindRewardBean
import com.brivitor.device.bean.PadTimeNotEnoughPopBean
import com.brivitor.device.bean.RenewPopPadListBean
import com.brivitor.deviceapi.bean.PadGroupBean
import com.brivitor.mallapi.bean.NewGuideVideoAndGoodsV2Bean
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem
import com.brivitor.userapi.bean.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class PadListViewModel : DisposableViewModel() {
    /**
     * Each holder is created on first access by its companion factory, and every getter and fetch
     * method reaches that same instance, so observers registered before a fetch receive its
     * result.
     */
    val padGroupLiveData by lazy { createPadGroupLiveData() }
    val floatIconLiveData by lazy { createFloatIconLiveData() }
    val bannerLiveData by lazy { createBannerLiveData() }
    private val reservedLiveData by lazy { createReservedLiveData() }
    val trialFloatLiveData by lazy { createTrialFloatLiveData() }
    val bannerListLiveData by lazy { createBannerListLiveData() }
    val userInfoLiveData by lazy { createUserInfoLiveData() }

    //时间不足弹窗
    val padTimeNotEnoughPopLiveData = UnPeekMutableLiveData<PadTimeNotEnoughPopBean?>()

    /**
     * Set to true by fetchPadTimeNotEnoughPop when the pop-up cannot be shown: a null result, a
     * server error or a failed request. Nothing in this class sets it back to false.
     */
    val padTimeNotEnoughFailLiveData = UnPeekMutableLiveData<Boolean>()

    //续费弹窗
    val renewPopOpenLiveData = UnPeekMutableLiveData<RenewPopPadListBean?>()
    /**
     * Receives loadRenewPopPadList results when openDialog is false, while renewPopOpenLiveData
     * receives them when it is true, so the two callers observe separately.
     */
    val renewPopLiveData = UnPeekMutableLiveData<RenewPopPadListBean?>()



    /**
     * The target holder is chosen from openDialog once, before the request starts. Either the
     * success value, which may be null, or null on either failure is written to it, so observers
     * cannot tell an empty result from a failure.
     */
    fun loadRenewPopPadList(userId: String?, provider: String?, uuid: String?, openDialog: Boolean) {
        val targetLiveData = if (openDialog) renewPopOpenLiveData else renewPopLiveData
        val disposable = DataManager.getRenewPopPadList(
            userId,
            provider,
            uuid
        ).subscribeWith(object : CommonRequestResult<RenewPopPadListBean>(RenewPopPadListBean::class.java, true) {
            override fun onSuccess(resultBean: RenewPopPadListBean?) {
                AppLogger.f("getRenewPopPadList", "openDialog = $openDialog, resultBean = $resultBean")
                targetLiveData.value = resultBean
            }

            override fun onError(code: Int, msg: String?) {
                AppLogger.f("getRenewPopPadList", "onError code = $code,msg = $msg")
                targetLiveData.value = null
            }

            override fun requestFail(code: Int, msg: String?) {
                AppLogger.f("getRenewPopPadList", "requestFail code = $code,msg = $msg")
                targetLiveData.value = null
            }

        })
        addDisposable(disposable)
    }




    /**
     * The user is stored in UserCache before the success is posted, so the cache already holds the
     * same bean when the holder reports success. On failure the cache is left unchanged, and a
     * ResponseError built from message and code is posted.
     */
    fun loadUserInfo() {
        val disposable = DataManager.getUserInfo()
            .subscribeWith(object : CommonRequestResult<UserBean?>(UserBean::class.java, false) {
                override fun onSuccess(resultBean: UserBean?) {
                    LoggerDebug.i("PadListViewModel", "loadUserInfo onSuccess: newUserFlag=${resultBean?.newUserFlag}")
                    UserCache.getInstance().user = resultBean
                    userInfoLiveData.onSuccess(resultBean)
                }

                override fun onError(i: Int, s: String?) {
                    LoggerDebug.e("PadListViewModel", "loadUserInfo onError: code=$i, msg=$s")
                    userInfoLiveData.onFailure(ResponseError(s, i))
                }

                override fun requestFail(i: Int, s: String?) {
                    LoggerDebug.e("PadListViewModel", "loadUserInfo requestFail: code=$i, msg=$s")
                    userInfoLiveData.onFailure(ResponseError(s, i))
                }
            })
        addDisposable(disposable)
    }


    /**
     * 从本地读取分组数据（兜底方案）
     */


    suspend fun loadLocalPadGroup(userId: String, idc: String): PadGroupBean? {
        // Runs on the IO dispatcher and returns null when the local load reports an error or
        // yields a null list; otherwise the list is converted into a fresh PadGroupBean.
        return withContext(Dispatchers.IO) {
            // 异步获取本地分组数据
            val padBeans = suspendCancellableCoroutine<MutableList<PadGroupWithItem>?> { continuation ->
                PadDataManager.getInstance().loadPadGroups(object : PadDataManager.PadGroupCallback {
                    override fun onSuccess(padList: MutableList<PadGroupWithItem>?) {
                        // The isActive check keeps a late callback after cancellation, or a second
                        // callback, from resuming the continuation; resuming one twice throws
                        // IllegalStateException.
                        if (continuation.isActive) {
                            continuation.resume(padList)
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        if (continuation.isActive) {
                            // A load error is folded into null, so callers see the same result as
                            // a missing list, and the code and message are dropped.
                            continuation.resume(null)
                        }
                    }
                }, userId, idc)
            }

            if (padBeans == null) {
                return@withContext null
            }

            // 转换数据格式
            val padGroupBean = PadGroupBean()
            // The converter's return value is unused, so it fills the passed bean, and the count
            // logged below is read from that bean after conversion.
            PadDataConverter.convertToPadGroupBean(padBeans, padGroupBean)
            LoggerDebug.i("PadListViewModel", "失败兜底读取本地分组数据: ${padGroupBean.totalPadCount}")
            return@withContext padGroupBean
        }
    }

    /**
     * Only the first entry of the float icon list is posted. A null result, missing resultInfo or
     * empty list posts success with null, so observers must treat a null success as no icon.
     */
    fun fetchActivityFloatIcon() {
        val disposable = DataManager.userReward()
            .subscribeWith(object : BaseCommonRequestResult<SysSenRewardBean?>(
                SysSenRewardBean::class.java, false
            ) {
                override fun onSuccess(result: SysSenRewardBean?) {
                    val iconJson = result?.resultInfo?.floatIconList?.firstOrNull()
                    LoggerDebug.i("PadListViewModel", "fetchActivityFloatIcon onSuccess icon=${iconJson}")
                    floatIconLiveData.onSuccess(iconJson)
                }

                override fun onError(i: Int, msg: String) {
                    LoggerDebug.i("PadListViewModel", "fetchActivityFloatIcon onError code=$i, msg=$msg")
                    floatIconLiveData.onFailure(ResponseError(msg, i))
                }

                override fun requestFail(i: Int, msg: String) {
                    LoggerDebug.i("PadListViewModel", "fetchActivityFloatIcon requestFail code=$i, msg=$msg")
                    floatIconLiveData.onFailure(ResponseError(msg, i))
                }
            })
        addDisposable(disposable)
    }

    /**
     * On success two holders are updated: bannerLiveData gets the whole response, and
     * bannerListLiveData gets only the entries whose type is the string "0". For example, types
     * "0", "1", "0" give a two-element list, and a null result or null resultInfo gives an empty
     * list. On failure only bannerLiveData changes, so the banner list keeps its previous value.
     */
    fun fetchBanners() {
        val disposable = DataManager.getBannerAdsData()
            .subscribeWith(object : BaseCommonRequestResult<BannerAdsBean?>(null, BannerAdsBean::class.java, false) {
                override fun onSuccess(result: BannerAdsBean?) {
                    bannerLiveData.onSuccess(result)
                    // bannerListLiveData is a plain MutableLiveData assigned through value, which
                    // LiveData allows only on the main thread.
                    bannerListLiveData.value = result?.resultInfo?.filter {
                        "0" == it.type
                    } ?: emptyList()
                }

                override fun onError(i: Int, msg: String) {
                    bannerLiveData.onFailure(ResponseError(msg, i))
                }

                override fun requestFail(i: Int, msg: String) {
                    bannerLiveData.onFailure(ResponseError(msg, i))
                }
            })
        addDisposable(disposable)
    }

    /**
     * The HtjManager event start and token fetch run before the request is made. release is called
     * on success, server error and request failure alike.
     */
    fun fetchTrialFloat(context: Context) {
        HtjManager.getInstance().startEvent(context, 200015)
        HtjManager.getInstance().fetchZToken(context)
        val disposable = DataManager.getConversionVideoAndGoodsV2(2)
            .subscribeWith(object : BaseCommonRequestResult<NewGuideVideoAndGoodsV2Bean?>(NewGuideVideoAndGoodsV2Bean::class.java, false) {
                override fun onSuccess(result: NewGuideVideoAndGoodsV2Bean?) {
                    LoggerDebug.i("PadListViewModel", "fetchTrialFloatV2 onSuccess bean=$result")
                    // 缓存 adGroup
                    result?.resultInfo?.let { UserSession.getInstance().setNewAdGroup(it.adGroup) }
                    trialFloatLiveData.onSuccess(result)
                    HtjManager.getInstance().release(context)
                }

                override fun onError(i: Int, msg: String) {
                    LoggerDebug.i("PadListViewModel", "fetchTrialFloatV2 onError code=$i, msg=$msg")
                    trialFloatLiveData.onFailure(ResponseError(msg, i))
                    HtjManager.getInstance().release(context)
                }

                override fun requestFail(i: Int, msg: String) {
                    LoggerDebug.i("PadListViewModel", "fetchTrialFloatV2 requestFail code=$i, msg=$msg")
                    trialFloatLiveData.onFailure(ResponseError(msg, i))
                    HtjManager.getInstance().release(context)
                }
            })
        addDisposable(disposable)
    }



    /**
     * Reports through onResult rather than a holder. Success passes true with resultInfo, which
     * may still be null, and either failure passes false with null; the code and message are only
     * logged.
     */
    fun fetchBindReward(onResult: (Boolean, BindRewardBean.ResultInfo?) -> Unit) {
        val disposable = DataManager.getBindReward()
            .subscribeWith(object : BaseCommonRequestResult<BindRewardBean>(BindRewardBean::class.java, false) {
                override fun onSuccess(t: BindRewardBean?) {
                    val stu = t?.resultInfo?.stu
                    LoggerDebug.i("PadListViewModel", "getBindReward onSuccess: stu=$stu")
                    onResult(true, t?.resultInfo)
                }

                override fun onError(i: Int, s: String?) {
                    LoggerDebug.e("PadListViewModel", "getBindReward onError: code=$i, msg=$s")
                    onResult(false, null)
                }

                override fun requestFail(i: Int, s: String?) {
                    LoggerDebug.e("PadListViewModel", "getBindReward requestFail: code=$i, msg=$s")
                    onResult(false, null)
                }
            })
        addDisposable(disposable)
    }


    /**
     * The server result is saved to PadDataManager, the same manager loadLocalPadGroup loads from,
     * before it is posted. dismissLoding travels unchanged in the Pair so the observer knows, for
     * each request, whether to dismiss its loading state.
     */
    fun fetchPadGroupList(dismissLoding: Boolean) {
        val disposable = DataManager.getPadGroupList()
            .subscribeWith(object : CommonRequestResult<PadGroupBean>(PadGroupBean::class.java, false) {
                override fun onSuccess(resultBean: PadGroupBean) {
                    LoggerDebug.i("PadListViewModel", "从服务获取到分组数据")
                    PadDataManager.getInstance().saveGroupList(resultBean)
                    padGroupLiveData.onSuccess(Pair(resultBean, dismissLoding))
                }

                override fun onError(code: Int, msg: String) {
                    padGroupLiveData.onFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String) {
                    padGroupLiveData.onFailure(ResponseError(msg, code))
                }
            })
        addDisposable(disposable)
    }


    /**
     * A non-null result goes to the pop-up holder, while a null result, server error or request
     * failure sets the fail flag to true instead, so exactly one of the two holders changes per
     * response.
     */
    fun fetchPadTimeNotEnoughPop() {
        val disposable = DataManager.getPadTimeNotEnoughPop().subscribeWith(object : CommonRequestResult<PadTimeNotEnoughPopBean?>(PadTimeNotEnoughPopBean::class.java, true) {
            override fun onSuccess(resultBean: PadTimeNotEnoughPopBean?) {
                AppLogger.f("getPadTimeNotEnoughPop", "resultBean = $resultBean")
                if (resultBean != null) {
                    padTimeNotEnoughPopLiveData.setValue(resultBean)
                } else {
                    padTimeNotEnoughFailLiveData.setValue(true)
                }
            }

            override fun onError(code: Int, msg: String?) {
                AppLogger.f("getPadTimeNotEnoughPop", "onError code = $code,msg = $msg")
                padTimeNotEnoughFailLiveData.setValue(true)
            }

            override fun requestFail(code: Int, msg: String?) {
                AppLogger.f("getPadTimeNotEnoughPop", "requestFail code = $code,msg = $msg")
                padTimeNotEnoughFailLiveData.setValue(true)
            }
        })
        addDisposable(disposable)
    }

    companion object {
        /**
         * Each factory returns a new, empty holder, and each lazy delegate calls its factory once
         * per ViewModel instance.
         */
        private fun createPadGroupLiveData(): ResultLiveData<Pair<PadGroupBean, Boolean>> {
            return ResultLiveData()
        }

        private fun createFloatIconLiveData(): ResultLiveData<SysSenRewardBean.ResultInfoBean.FloatIconListBean?> {
            return ResultLiveData()
        }

        private fun createBannerLiveData(): ResultLiveData<BannerAdsBean?> {
            return ResultLiveData()
        }

        private fun createUserInfoLiveData(): ResultLiveData<UserBean?> {
            return ResultLiveData()
        }

        private fun createTrialFloatLiveData(): ResultLiveData<NewGuideVideoAndGoodsV2Bean?> {
            return ResultLiveData()
        }

        private fun createReservedLiveData(): ResultLiveData<Any> {
            return ResultLiveData()
        }

        private fun createBannerListLiveData(): MutableLiveData<List<BannerAdsBean.ResultInfoBean?>?> {
            return MutableLiveData()
        }
    }
}
