/*
 * Runs three new-guide reward flows on top of DataManager requests: a pad inventory check, reward
 * claiming, and a sapphire compensation for new users when goods are out of stock.
 * checkFreeReceiveInventory and checkGoodsInventory both go through checkPadInventory, each with
 * its own guide type. On no inventory, the goods path chains into a user-info query and then into
 * receiveReward with type "sapphire". Every request adds its Disposable to one shared
 * CompositeDisposable, so clearDisposables cancels all pending work. Results come back only
 * through the callback lambdas, each branch logging an analytics event first.
 */
package app.core

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.mallapi.bean.CheckPadInventoryResult
import com.brivitor.mallapi.bean.ConversionVideoAndGoodsBean
import com.brivitor.mallapi.bean.NewGuideReceiveRewardBean
import com.brivitor.userapi.bean.UserInfoBean
import io.reactivex.disposables.CompositeDisposable

/**
 * 新手引导奖励发放管理类
 * 封装新手引导流程中的网络请求和业务逻辑：
 * - 查询当前分类机型是否有库存
 * - 领取礼包（pad奖励）
 * - 领取蓝钻（sapphire奖励，新用户补偿）
 */
class GuideRewardManager {

    /**
     * Shared by every request in this class. clear() disposes the pending subscriptions but leaves
     * the container usable, so the manager can issue new requests after clearDisposables.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * 检查指定配置是否有库存
     *
     * @param guideType      引导类型（new_guide / new_guide_goods）
     * @param source         来源
     * @param context        上下文
     * @param onHasInventory 有库存
     * @param onNoInventory  无库存，附带服务端消息
     * @param onError        检测失败
     */
    private fun checkPadInventory(
        romVersion: String,
        idcCode: String,
        classifyValue: String,
        guideType: String,
        source: String?,
        context: Context?,
        onHasInventory: () -> Unit,
        onNoInventory: (String?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // The last two arguments are always null. When the caller's bean was null, the three pad
        // parameters arrive as empty strings and the request is still sent.
        val disposable = DataManager.checkPadInventoryV3(
            romVersion, idcCode, classifyValue, guideType, null, null
        ).subscribeWith(
            object : BaseCommonRequestResult<CheckPadInventoryResult>(
                context, CheckPadInventoryResult::class.java, true
            ) {
                override fun onSuccess(result: CheckPadInventoryResult?) {
                    val resultInfo = result?.resultInfo
                    // There is stock if either value is positive: count 0 with ipNum 3 goes to
                    // onHasInventory. A null result or resultInfo, or both values 0, falls into
                    // the no-inventory branch.
                    if (resultInfo != null && (resultInfo.count > 0 || resultInfo.ipNum > 0)) {
                        NewGuideLogEventHelper.rewardInventoryCheck(
                            source, "has_inventory", guideType,
                            0, ""
                        )
                        onHasInventory()
                    } else {
                        NewGuideLogEventHelper.rewardInventoryCheck(
                            source, "no_inventory", guideType,
                            0, ""
                        )
                        // Forwards the server message, which is null when result itself is null.
                        onNoInventory(result?.resultMsg)
                    }
                }

                // The code decides the branch: 2108 logs no_inventory and reaches onNoInventory
                // with the server message. Any other code logs inventory_failed with the code and
                // goes to onError.
                override fun onError(code: Int, msg: String?) {
                    // 2108 = 当前无库存
                    if (code == 2108) {
                        NewGuideLogEventHelper.rewardInventoryCheck(
                            source, "no_inventory", guideType,
                            code, msg ?: ""
                        )
                        onNoInventory(msg)
                    } else {
                        NewGuideLogEventHelper.rewardInventoryCheck(
                            source, "inventory_failed", guideType,
                            code, msg ?: ""
                        )
                        onError.invoke(msg)
                    }
                }

                // Mirrors onError exactly, so a 2108 arriving by either failure path is reported
                // as no inventory.
                override fun requestFail(code: Int, msg: String?) {
                    if (code == 2108) {
                        NewGuideLogEventHelper.rewardInventoryCheck(
                            source, "no_inventory", guideType,
                            code, msg ?: ""
                        )
                        onNoInventory(msg)
                    } else {
                        NewGuideLogEventHelper.rewardInventoryCheck(
                            source, "inventory_failed", guideType,
                            code, msg ?: ""
                        )
                        onError.invoke(msg)
                    }
                }
            }
        )
        // Registered so clearDisposables can cancel a check that is still pending.
        compositeDisposable.add(disposable)
    }

    // ========== 对外公开方法 ==========

    /**
     * 检查免费领取机型是否有库存
     *
     * 流程：
     * 1. 查库存（用 conversion-videoAndGoods 接口中传来的 pad 机型参数）
     * 2. 有库存 → onHasInventory()
     * 3. 无库存 → 上报埋点后 onNoInventory()
     * 4. 检测失败 → onError()
     *
     * @param source 来源
     * @param context Context
     * @param onHasInventory 有库存
     * @param onNoInventory 无库存
     * @param onError 检测失败回调
     */
    fun checkFreeReceiveInventory(
        bean: ConversionVideoAndGoodsBean.ResultInfoBean.FreeReceiveBean?,
        context: Context?,
        source: String?,
        onHasInventory: () -> Unit,
        onNoInventory: () -> Unit,
        onError: (String?) -> Unit
    ) {
        // A null bean yields default parameters instead of skipping the request.
        val romVersion = bean?.romVersion ?: ""
        val idcCode = bean?.idcCode ?: ""
        val classifyValue = bean?.classifyValue ?: ""
        // Uses guide type new_guide. onHasInventory and onError pass straight through. The
        // no-inventory callback needs an adapter because this caller's onNoInventory takes no
        // message, so the server message is dropped.
        checkPadInventory(
            romVersion,
            idcCode,
            classifyValue,
            "new_guide",
            source,
            context,
            onHasInventory,
            { _ ->
                // 无库存 → 上报埋点后回调
                BuiredLogUploadHelper.logEvent(
                    "payment_conversion", "free_receive_no_inventory", "pad", "PaymentConversion"
                )
                onNoInventory()
            },
            onError
        )
    }

    /**
     * 查询用户信息，判断是否为新用户
     * 条件：newUserFlag=1 && ifTasteFlag=1 && firstProbationalStatus!=1
     * 满足则发放蓝钻并回调 onQualified，不满足则以 msg 回调 onError；查询失败时上报埋点后以错误信息回调 onError
     */
    private fun checkNewUserQualification(
        context: Context?,
        msg: String?,
        source: String?,
        onQualified: (sapphireNum: String) -> Unit,
        onError: (String?) -> Unit
    ) {
        // Unlike the other requests here, this request object is built without a Context and with
        // its flag set to false.
        val disposable = DataManager.getUserInfo().subscribeWith(
            object : BaseCommonRequestResult<UserInfoBean>(
                UserInfoBean::class.java, false
            ) {
                override fun onSuccess(bean: UserInfoBean?) {
                    val resultInfo = bean?.resultInfo
                    // These flag copies default to "" and are used only for the analytics events.
                    // The qualification test reads resultInfo directly.
                    val newUserFlag = resultInfo?.newUserFlag ?: ""
                    val ifTasteFlag = resultInfo?.ifTasteFlag ?: ""
                    val firstProbationalStatus = resultInfo?.firstProbationalStatus ?: ""

                    // Comparisons put "1" first, so a null flag simply fails the check. Example:
                    // newUserFlag "1", ifTasteFlag "1" and firstProbationalStatus "0" qualifies,
                    // while firstProbationalStatus "1" does not.
                    if (resultInfo != null
                        && "1" == resultInfo.newUserFlag
                        && "1" == resultInfo.ifTasteFlag
                        && "1" != resultInfo.firstProbationalStatus
                    ) {
                        // 三个条件满足：newUserFlag=1 && ifTasteFlag=1 && firstProbationalStatus!=1
                        NewGuideLogEventHelper.rewardAutoClaimCheck(
                            source, "qualified",
                            newUserFlag, ifTasteFlag, firstProbationalStatus,
                            0, ""
                        )
                        // 调 receive-newGuideReward 发放蓝钻
                        receiveReward(
                            type = "sapphire",
                            id = null,
                            context = context,
                            onSuccess = { reward ->
                                onQualified(reward?.resultInfo?.sapphireNum?.toString() ?: "0")
                            },
                            onError = onError
                        )
                    } else {
                        // Conditions are tested in order and only the first failure is reported. A
                        // null resultInfo, or newUserFlag other than "1", gives not_new_user even
                        // if ifTasteFlag also fails. Reaching else means both flags were "1" and
                        // firstProbationalStatus was "1".
                        val failReason = when {
                            "1" != resultInfo?.newUserFlag -> "not_new_user"
                            "1" != resultInfo?.ifTasteFlag -> "no_taste_flag"
                            else -> "already_claimed"
                        }
                        NewGuideLogEventHelper.rewardAutoClaimCheck(
                            source, failReason,
                            newUserFlag, ifTasteFlag, firstProbationalStatus,
                            0, ""
                        )
                        // Passes the no-inventory message handed in by checkGoodsInventory, not
                        // anything from this query, so the caller still sees the server's stock
                        // message.
                        onError.invoke(msg)
                    }
                }

                // User info is unavailable here, so the event carries empty flag strings plus the
                // code and message.
                override fun onError(code: Int, msg: String?) {
                    NewGuideLogEventHelper.rewardAutoClaimCheck(
                        source, "qualification_failed",
                        "", "", "",
                        code, msg ?: ""
                    )
                    onError.invoke(msg)
                }

                override fun requestFail(code: Int, msg: String?) {
                    NewGuideLogEventHelper.rewardAutoClaimCheck(
                        source, "qualification_failed",
                        "", "", "",
                        code, msg ?: ""
                    )
                    onError.invoke(msg)
                }
            }
        )
        compositeDisposable.add(disposable)
    }

    /**
     * 领取礼包（pad奖励）
     *
     * @param id 奖励关联 id
     * @param context Context
     * @param onRewardSuccess 奖励发放成功回调
     * @param onError 发放失败回调
     */
    fun receivePadReward(
        id: String?,
        context: Context?,
        onRewardSuccess: () -> Unit,
        onError: (String?) -> Unit
    ) {
        // The response bean is discarded; a pad claim only signals success or failure.
        receiveReward(
            type = "pad",
            id = id,
            context = context,
            onSuccess = { onRewardSuccess() },
            onError = onError
        )
    }

    /**
     * 领取蓝钻（sapphire奖励）
     *
     * @param context Context
     * @param onSuccess 奖励发放成功回调，附带蓝钻数量（缺省为 "0"）
     * @param onError 发放失败回调
     */
    fun receiveSapphireReward(
        context: Context?,
        onSuccess: (sapphireNum: String?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // sapphireNum is converted with toString, so a missing resultInfo or sapphireNum reports
        // "0".
        receiveReward(
            type = "sapphire",
            id = null,
            context = context,
            onSuccess = { reward ->
                onSuccess(reward?.resultInfo?.sapphireNum?.toString() ?: "0")
            },
            onError = onError
        )
    }

    /**
     * 底层奖励领取实现
     * 请求结束后（成功或失败）调用 HtjManager.release(context)
     */
    private fun receiveReward(
        type: String,
        id: String?,
        context: Context?,
        onSuccess: (NewGuideReceiveRewardBean?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // The start event and token fetch run before the request is issued. Each of the three
        // outcome callbacks below ends with release(context), pairing every start with a release.
        HtjManager.getInstance().startEvent(context, 200015)
        HtjManager.getInstance().fetchZToken(context)

        val disposable = DataManager.receiveNewGuideReward(type, id).subscribeWith(
            object : BaseCommonRequestResult<NewGuideReceiveRewardBean>(
                context, NewGuideReceiveRewardBean::class.java, true
            ) {
                override fun onSuccess(bean: NewGuideReceiveRewardBean?) {
                    // In every branch the caller's callback runs first and release runs after it.
                    onSuccess.invoke(bean)
                    HtjManager.getInstance().release(context)
                }

                override fun onError(code: Int, msg: String?) {
                    // The label joins reward type and error code: a sapphire claim failing with
                    // code 500 logs "sapphire:500".
                    BuiredLogUploadHelper.logEvent(
                        "payment_conversion",
                        "receive_reward_error",
                        "$type:$code",
                        "PaymentConversion"
                    )
                    onError.invoke(msg)
                    HtjManager.getInstance().release(context)
                }

                override fun requestFail(code: Int, msg: String?) {
                    // Same as onError except for the event name receive_reward_fail.
                    BuiredLogUploadHelper.logEvent(
                        "payment_conversion",
                        "receive_reward_fail",
                        "$type:$code",
                        "PaymentConversion"
                    )
                    onError.invoke(msg)
                    HtjManager.getInstance().release(context)
                }
            }
        )
        compositeDisposable.add(disposable)
    }

    /**
     * 检查商品是否有库存
     *
     * @param bean 商品信息
     * @param context Context
     * @param source 来源
     * @param onCashier 有库存 → 打开收银台
     * @param onCompensate 无库存且满足新用户条件 → 发放蓝钻后回调蓝钻数量
     * @param onError 检测失败、不满足条件或发放失败
     */
    fun checkGoodsInventory(
        bean: ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean?,
        context: Context?,
        source: String?,
        onCashier: () -> Unit,
        onCompensate: (String) -> Unit,
        onError: (String?) -> Unit
    ) {
        // A null bean yields default parameters, as in checkFreeReceiveInventory.
        val romVersion = bean?.romVersion ?: ""
        val idcCode = bean?.idcCode ?: ""
        val classifyValue = bean?.classifyValue ?: ""
        // Uses guide type new_guide_goods. With stock, onCashier runs. Without stock, the server
        // message flows into checkNewUserQualification. That call ends in onCompensate with the
        // sapphire count, or in onError with the same message when the user does not qualify or
        // the claim fails.
        checkPadInventory(
            romVersion,
            idcCode,
            classifyValue,
            "new_guide_goods",
            source,
            context,
            onCashier,
            { msg ->
                // 无库存 → 查询用户信息过滤新用户条件
                checkNewUserQualification(
                    context, msg,
                    source,
                    onQualified = onCompensate,
                    onError = onError
                )
            },
            onError
        )
    }

    // ========== 工具方法 ==========


    /**
     * 清理所有订阅
     */
    fun clearDisposables() {
        // Uses clear rather than dispose, so later calls on this manager can still register new
        // requests.
        compositeDisposable.clear()
    }
}
