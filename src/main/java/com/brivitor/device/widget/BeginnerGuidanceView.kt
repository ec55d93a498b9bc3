/*
 * Shows a floating gift entry with a per-user countdown that continues across hides, detaches and
 * recreation, because each tick is saved to shared preferences and each show reads it back.
 * Callers set gift info, options JSON, nickname and listener, then call isShow(true). Tapping the
 * gift pauses the countdown and opens a gift dialog; dismissing it shows the view again, while
 * claim and purchase actions pass straight to the listener.
 */
package com.brivitor.device.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.android.basecomp.cache.SPCacheManager
import com.android.basecomp.cache.user.UserCacheManager
import com.android.baselibrary.utils.DateUtil
import com.brivitor.device.bean.BeginnerGuidanceGiftBean
import com.brivitor.device.databinding.LayoutBeginnerGuidanceBinding
import com.brivitor.device.dialog.BeginnerGuidanceGiftDialog
import com.brivitor.device.listener.BeginnerGuidanceImmediateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BeginnerGuidanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout is already a child of this view when the
     * constructor returns.
     */
    private var vb: LayoutBeginnerGuidanceBinding? =
        LayoutBeginnerGuidanceBinding.inflate(LayoutInflater.from(context), this, true)

    private var giftInfoBean: BeginnerGuidanceGiftBean.GiftInfoBean? = null

    /**
     * The running per-second loop; it is cancelled before a new one starts so two loops never tick
     * at once.
     */
    private var countdownJop: Job? = null

    /**
     * Runs on the main thread so ticks can set the text directly.
     */
    private val mainScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    private var immediateListener: BeginnerGuidanceImmediateListener? = null

    private var goodsOptionsTypeValueJson: String? = null

    private var idcNickName: String? = null

    init {
        setView()
    }

    private fun setView() {
        vb?.ivBeginnerGuidanceViewClose?.setOnClickListener {
            visibility = View.GONE
        }
        // isShow(false) stops the countdown before the dialog opens; the dialog's onDismiss
        // restarts it from the last saved second.
        vb?.ivBeginnerGuidanceViewGift?.setOnClickListener {
            isShow(false)
            showBeginnerGuidanceDialog()
        }

        // Starts hidden; nothing ticks until a caller calls isShow(true).
        isShow(false)
    }

    fun showBeginnerGuidanceDialog() {
        // Without a FragmentActivity there is no fragment manager, so the tap only hides the view.
        val fragmentActivity = context as? FragmentActivity ?: return
        val beginnerGuidanceGiftDialog =
            BeginnerGuidanceGiftDialog.newInstance(giftInfoBean, goodsOptionsTypeValueJson, idcNickName)
        beginnerGuidanceGiftDialog.setDismissListener(object : BeginnerGuidanceGiftDialog.Companion.BeginnerGuidanceDismissListener {
            override fun onDismiss() {
                isShow(true)
            }

            override fun beginnerGuidanceReceive(giftId: Long, goodsOptionsTypeValueJson: String?) {
                immediateListener?.beginnerGuidanceReceive(giftId, goodsOptionsTypeValueJson)
            }

            override fun purchaseExperience() {
                immediateListener?.purchaseExperience()
            }
        })
        beginnerGuidanceGiftDialog.show(fragmentActivity.supportFragmentManager, "guidance")
    }

    /**
     * With true, reads the saved seconds (7200 if none are saved), hides at once if none remain,
     * and otherwise ticks down once a second; with false, only hides and stops ticking.
     */
    fun isShow(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            var timeStart = 0
            val userId = UserCacheManager.getInstance().userId
            // A null gift info or any type other than "1" uses the experience key, so set the gift
            // info before showing.
            if (giftInfoBean?.giftType == "1") {
                timeStart = SPCacheManager.getInstance()
                    .getInt("sp_key_new_user_package_countdown$userId", 7200)
            } else {
                timeStart = SPCacheManager.getInstance()
                    .getInt("sp_key_new_experience_package_countdown$userId", 7200)
            }
            // Stops an earlier loop, for example when reattachment and a dialog dismissal both
            // call this.
            countdownJop?.cancel()
            if (timeStart <= 0) {
                visibility = View.GONE
                return
            }
            //倒计时
            setCountdownTime(timeStart)

            // repeat runs timeStart times, so a saved 5 shows 5, then 4, 3, 2, 1, 0 one second
            // apart; at 0 setCountdownTime hides the view.
            countdownJop = mainScope.launch {
                repeat(timeStart) {
                    delay(1000L)
                    timeStart -= 1
                    setCountdownTime(timeStart)
                }
            }
        } else {
            countdownJop?.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resume the countdown from the saved value when reattached while visible.
        if (visibility == View.VISIBLE) {
            isShow(true)
        }
    }

    /**
     * Cancelling leaves the last saved second in place, and onAttachedToWindow resumes from it.
     */
    override fun onDetachedFromWindow() {
        countdownJop?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Joins the first three parts from DateUtil.formatSecondTime with colons, then saves the value
     * under the key isShow reads.
     */
    fun setCountdownTime(countdownTime: Int) {
        val formatSecondTime = DateUtil.formatSecondTime(countdownTime)
        vb?.tvBeginnerGuidanceViewCountdown?.text = String.format(
            "%s:%s:%s", formatSecondTime[0], formatSecondTime[1], formatSecondTime[2]
        )
        val userId = UserCacheManager.getInstance().userId
        if (giftInfoBean?.giftType == "1") {
            SPCacheManager.getInstance()
                .putInt("sp_key_new_user_package_countdown$userId", countdownTime)
        } else {
            SPCacheManager.getInstance()
                .putInt("sp_key_new_experience_package_countdown$userId", countdownTime)
        }
        // Reaching zero hides the view and cancels the loop that called this.
        if (countdownTime <= 0) {
            isShow(false)
        }
    }

    fun setBeginnerGuidanceInfo(giftInfo: BeginnerGuidanceGiftBean.GiftInfoBean) {
        giftInfoBean = giftInfo
    }

    fun setImmediateListener(immediateListener: BeginnerGuidanceImmediateListener) {
        this.immediateListener = immediateListener
    }

    fun setGoodsOptionsTypeValueJson(goodsOptionsTypeValueJson: String) {
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson
    }

    fun setIdcNickName(idcNickName: String?) {
        this.idcNickName = idcNickName
    }
}
