/*
 * Turns taps from the cloud phone list into navigation, payment, dialog and refresh actions. The
 * host fragment supplies the activity and context. The view model handles post-expire
 * subscriptions. The constructor callbacks let the caller react to pad clicks, completion and
 * refresh requests. Three listener properties wrap adapter and result callbacks and route each
 * operate code to a private handler, and codes with no branch do nothing. The only state kept is
 * the Roblox jump helper, which is created on first use and reused afterwards.
 */
package app.core

import android.app.Activity
import android.content.Context
import com.android.basecomp.activity.BaseViewBindingFragment
import com.android.basecomp.bean.PageUtmArgBean
import com.android.basecomp.extension.longOrDefault
import com.brivitor.aop.helper.RobloxReconnectLogHelper
import com.brivitor.basepay.bean.PayPropertyBean
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.adapter.PadBaseAdapter

/**
 * 概述：预览的动作司
 */
class PadPreviewActions(
    private val fragment: BaseViewBindingFragment<*>,
    private val padPreviewViewModel: PadPageViewModel,
    private val onPadClick: (() -> Unit)? = null,
    private val onComplete: (() -> Unit)? = null,
    private val onRefresh: (showToast: Boolean) -> Unit
) {

    /**
     * Created on the first cancel action in handleRobloxDetail and kept for later ones, so one
     * helper instance serves every connect request made through this object.
     */
    private var robloxDialog: DeviceJumpPlayHelper? = null

    /**
     * Null when the fragment is not attached to an activity; callers here pass the value on
     * without checking it.
     */
    fun getHostActivity(): Activity? = fragment.activity

    fun getHostContext(): Context? = fragment.context



    /**
     * Each read builds a new callback object that forwards every result to handleOperation, so
     * only codes 3 and 6 have any effect.
     */
    val operationListener: PadResultCallback
        get() = object : PadResultCallback {
            override fun onPadResult(
                entity: PadEntity?,
                content: String?,
                operate: Int
            ) {
                handleOperation(entity, content, operate)
            }

        }

    /**
     * Also rebuilt on each read. onItemAction ignores its position and entity and opens the
     * default pay page after onComplete; onDismiss instead opens a buy order with a fixed property
     * bean.
     */
    val padListener: PadBaseAdapter.ItemActionListener
        get() = object : PadBaseAdapter.ItemActionListener {
            override fun onItemAction(position: Int, entity: PadEntity?) {
                onComplete?.invoke()
                PayJumpManager.startDefaultPay(getHostActivity())
            }

            override fun onDismiss() {
                PayJumpManager.startPay(
                    getHostActivity(),
                    PayPropertyBean(
                        true,
                        NotifyType.NORMAL_TYPE.type,
                        OrderBizType.BUY.type,
                        "",
                        "2",
                        "",
                        ""
                    )
                )
            }
        }

    /**
     * Code 3 subscribes content to the post-expire reminder through the view model and logs a
     * renew reminder click. Code 6 hands the entity, null or not, to PadActionManager with a
     * callback that refreshes without a toast. Other codes fall through silently.
     */
    private fun handleOperation(entity: PadEntity?, content: String?, operate: Int) {
        when (operate) {
            3 -> {
                getHostContext()?.let { padPreviewViewModel.postExpire(it, content.orEmpty()) }
                PhoneListLogger.instance.logCloudRenewReminderClick()
            }
            6 -> {
                PadActionManager.getInstance().handlePadAction(getHostContext(), entity) { onRefresh(false) }
            }
        }
    }


    /**
     * Routes renew buttons to handleRenewAction, confirm to the pad dialog and cancel to the
     * connect flow; onCancel runs onPadClick before connecting.
     */
    val adapterListener: PadBaseAdapter.OperationListener
        get() = object : PadBaseAdapter.OperationListener {
            override fun onRenew(entity: PadEntity?, content: String?, operate: Int) {
                handleRenewAction(entity, content, operate)
            }

            override fun onConfirm(position: Int, entity: PadEntity?) {
                openPurchase(position, entity)
            }

            override fun onCancel(position: Int, entity: PadEntity?) {
                onPadClick?.invoke()
                handleRobloxDetail(entity)
            }
        }

    private fun openPurchase(position: Int, entity: PadEntity?) {
        // Ignores a repeated tap inside the fragment's fast-click window, so rapid taps open only
        // one pad dialog.
        if (!fragment.isFastClick()) {
            DialogManager.getInstance()
                .showPadDialog(
                    getHostContext(),
                    getHostActivity(),
                    entity,
                    object : OperationCallback {
                        override fun onResult(operate: Int, num: Int, content: String?) {
                            // Codes 3, 17 and 18 refresh the list only when num is 0, while code 8
                            // always refreshes and logs the refresh click; any other result leaves
                            // the list as it is.
                            if (operate == 3 || operate == 17 || operate == 18) {
                                if (num == 0) {
                                    onRefresh(false)
                                }
                            } else if (operate == 8) {
                                onRefresh(false)
                                PhoneListLogger.instance.logCloudRefreshClick()
                            }
                        }
                    })
        }
    }

    /**
     * Shares codes 3 and 6 with handleOperation and code 4 with padListener.onItemAction, but runs
     * code 6 only for a non-null entity and adds renewal (1) and a refresh with toast (5).
     */
    fun handleRenewAction(entity: PadEntity?, content: String?, operate: Int) {
        when (operate) {
            1 -> {
                // A null entity skips the payment jump, but the renew reminder click below is
                // still logged.
                entity?.let {
                    val bean = PayPropertyBean(
                        false,
                        NotifyType.NORMAL_TYPE.type,
                        OrderBizType.RENEW.type,
                        content,
                        entity.padClassify,
                        entity.padGrade,
                        entity.padName,
                        entity.leftTimeInMilliSecond?.toLong().longOrDefault()
                    )
                    // Tracking arguments are attached only when isEnabledFlag rejects expireFlag;
                    // otherwise the pay page opens with null UTM data.
                    var data: PageUtmArgBean? = null
                    if (!PadStatusUtil.isEnabledFlag(entity.expireFlag)) {
                        // The bucket splits at 12 hours, which is 43,200,000 ms: a pad with
                        // 3,600,000 ms left is tagged less12h, and one with exactly 43,200,000 ms
                        // left is tagged over12h.
                        data = PageUtmArgBean(
                            "cloud_phone",
                            "renew_click",
                            if ((entity.leftTimeInMilliSecond?.toLong().longOrDefault()) < (12 * 60 * 60 * 1000L)) "less12h" else "over12h",
                            true,
                            false
                        )
                    }
                    // PayInfoBuilder receives both the entity and the renew bean, and its result
                    // is what the pay page opens with.
                    PayJumpManager.startPayWithUtm(
                        getHostActivity(),
                        PayInfoBuilder.build(entity, bean),
                        data
                    )
                }
                PhoneListLogger.instance.logCloudRenewReminderClick()
            }

            3 -> {
                getHostContext()?.let { padPreviewViewModel.postExpire(it, content.orEmpty()) }
                PhoneListLogger.instance.logCloudRenewReminderClick()
            }

            4 -> {
                onComplete?.invoke()
                PayJumpManager.startDefaultPay(getHostActivity())
            }

            // The only path in this class that refreshes with a toast.
            5 -> onRefresh(true)

            6 ->
                entity?.let {
                    PadActionManager.getInstance().handlePadAction(getHostContext(), it) { onRefresh(false) }
                }
        }
    }

    private fun handleRobloxDetail(entity: PadEntity?) {
        // Logged for every cancel tap, including one with a null entity.
        PhoneListLogger.instance.logControlEnterClick()
        if (entity?.robloxDetail != null) {
            RobloxReconnectLogHelper.robloxReconnectDeviceClick(entity.padCode)
            RobloxViewReporter.reportRobloxView(entity)
        }

        // A stored kill detail is cleared before enableKill runs.
        if (entity?.robloxKillDetail != null) {
            RobloxKillStateManager.clearKillDetail(entity)
        }

        // Called whatever the entity holds, so kill handling is re-enabled on every connect
        // attempt.
        RobloxKillStateManager.enableKill()

        // Creates the helper once; later calls reuse it for handlePadConnect with the current
        // activity and context, either of which may be null.
        if (robloxDialog == null) {
            robloxDialog = DeviceJumpPlayHelper()
        }
        robloxDialog?.handlePadConnect(getHostActivity(), getHostContext(), entity)

    }


}
