/*
 * Shows a centered, non-cancelable gift dialog that offers either a free new-user package or a
 * paid experience package, built from the arguments packed by newInstance. After the view is
 * created, initView reads those arguments, wires the close and claim buttons, fills in the price
 * text and starts a one-second countdown. The remaining seconds are saved per user and per gift
 * type, so a later showing resumes where the last one stopped, and reaching zero dismisses the
 * dialog. Claiming either hands the gift id to the listener or starts a purchase through a web buy
 * page or the order screen. The listener's onDismiss runs when the view is destroyed, unless the
 * purchase path was taken.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.android.basecomp.cache.SPCacheManager
import com.android.basecomp.cache.user.UserCacheManager
import com.android.basecomp.channel.ChannelManager
import com.android.baselibrary.utils.DateUtil
import com.android.baselibrary.utils.DeviceUtils
import com.android.baselibrary.utils.GsonUtil
import brivitor.netlibrary.utils.LoggUtils
import com.android.baselibrary.utils.UIUtils
import com.google.gson.reflect.TypeToken
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.basepay.bean.PayRequestInfo
import com.brivitor.basepay.bean.PayWebRequestBean
import app.core.NotifyType
import com.brivitor.basepay.constant.PayType
import com.brivitor.device.R
import com.brivitor.device.bean.BeginnerGuidanceGiftBean
import com.brivitor.device.databinding.DialogBeginnerGuidanceGiftLayoutBinding
import com.brivitor.device.viewmodel.BeginnerGuidanceGiftViewModel
import app.core.WebJumpManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BeginnerGuidanceGiftDialog : DialogFragment() {
    private val mViewModel: BeginnerGuidanceGiftViewModel by lazy {
        ViewModelProvider(this).get(BeginnerGuidanceGiftViewModel::class.java)
    }
    /**
     * Set in onCreateView and reached only through safe calls, so UI updates made while no view
     * exists do nothing.
     */
    private var vb: DialogBeginnerGuidanceGiftLayoutBinding? = null
    private var mDismissListener: Companion.BeginnerGuidanceDismissListener? = null
    private var giftInfo: BeginnerGuidanceGiftBean.GiftInfoBean? = null
    private var goodsOptionsTypeValueJson: String? = null
    private var idcNickName: String? = null
    /**
     * Set true only on the paid claim path; onDestroyView reads it to decide whether to call
     * onDismiss.
     */
    private var isJumpPurchaseExperience = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be requested before the content is attached, which is why this
        // runs before inflating.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        vb = DialogBeginnerGuidanceGiftLayoutBinding.inflate(inflater, container, false)
        return vb!!.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Needs the binding from onCreateView, so it can only run after the view has been
        // inflated.
        countWidth()
        dialog?.window?.attributes = layoutParams
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false
    }

    /**
     * Sizes the card from the screen width. For example, with a 1080px screen and 40dp equal to
     * 120px, the card is 1080 - 240 = 840px wide and 1080px tall. The user-type row gets 1080 *
     * 0.17054264 = 184px of height and top margin, and a max width of 840 * 0.8 = 672px.
     */
    private fun countWidth() {
        val context = activity
        if (context == null) return
        val screenWidth = UIUtils.getScreenWidth(context)
        val mDimenOneTwenty = UIUtils.dip2px(context, 40f)
        val guidanceWidth = screenWidth - 2 * mDimenOneTwenty
        val guidanceLayoutParams = vb?.llGuidance?.layoutParams
        guidanceLayoutParams?.width = guidanceWidth
        guidanceLayoutParams?.height = screenWidth
        vb?.llGuidance?.layoutParams = guidanceLayoutParams
        // The parent of clUserType must be a LinearLayout, because the top margin is set through
        // LinearLayout.LayoutParams.
        val beginnerGuidanceImmediateLayoutParams = vb?.clUserType?.layoutParams as LinearLayout.LayoutParams
        val parentWHProportion = 0.17054264f
        val firstViewWidth = (screenWidth * parentWHProportion).toInt()
        beginnerGuidanceImmediateLayoutParams.height = firstViewWidth
        beginnerGuidanceImmediateLayoutParams.topMargin = firstViewWidth
        vb?.clUserType?.layoutParams = beginnerGuidanceImmediateLayoutParams
        val tvUserTypeWidthProportion = 0.8f
        vb?.clUserType?.maxWidth = (guidanceWidth * tvUserTypeWidthProportion).toInt()
        val tvBeginnerGuidanceImmediateLayoutParams = vb?.clBeginnerGuidanceImmediate?.layoutParams
        tvBeginnerGuidanceImmediateLayoutParams?.height = firstViewWidth
        vb?.clBeginnerGuidanceImmediate?.layoutParams = tvBeginnerGuidanceImmediateLayoutParams
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    private fun initView() {
        // A missing or mistyped gift argument yields null, and every type check below then takes
        // the experience-package branch.
        giftInfo = arguments?.getSerializable(GIFT_INFO) as? BeginnerGuidanceGiftBean.GiftInfoBean
        goodsOptionsTypeValueJson = arguments?.getString(GOODS_OPTIONS_TYPE_VALUE_JSON)
        idcNickName = arguments?.getString(IDC_NICK_NAME)
        vb?.ivBeginnerGuidanceClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Dismisses first, then acts on the gift type, so the dialog closes whichever path is
        // taken.
        vb?.tvImmediate?.setOnClickListener {
            dismissAllowingStateLoss()
            // Type "1" means a free claim; the !! cannot fail here because the comparison only
            // matches when giftInfo is non-null.
            if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE) {
                mDismissListener?.beginnerGuidanceReceive(giftInfo!!.id, goodsOptionsTypeValueJson)
                BuiredLogUploadHelper.logEvent("guidance", "click", "free", "AppMainScreen")
            } else {
                BuiredLogUploadHelper.logEvent("guidance", "click", "low_price", "AppMainScreen")
                // Set before the purchase starts, so onDismiss is not also reported for this
                // close.
                isJumpPurchaseExperience = true
                mDismissListener?.purchaseExperience()
                // On the Google Play channel the purchase goes through a web buy page; otherwise
                // it goes through the routed order screen.
                if (ChannelManager.getInstance().isGooglePlay) {
                    purchaseExperienceGoogle()
                } else {
                    purchaseExperienceOfficial()
                }
            }
        }

        vb?.tvUserType?.text = if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE) {
            activity?.resources?.getString(R.string.beginner_guidance_new_user_package)
        } else {
            activity?.resources?.getString(R.string.beginner_guidance_experience_package)
        }
        if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE) {
            BuiredLogUploadHelper.logEvent("guidance", "show", "free", "AppMainScreen")
        } else {
            BuiredLogUploadHelper.logEvent("guidance", "show", "low_price", "AppMainScreen")
        }
        setBeginnerGuidanceInfo(giftInfo)
        //倒计时
        val userId = UserCacheManager.getInstance().userId

        // Without a saved value the countdown starts at 7200 seconds. The key is suffixed with the
        // user id, so each user keeps a separate countdown.
        var countdownTime = if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE) {
            SPCacheManager.getInstance().getInt("sp_key_new_user_package_countdown" + userId, 7200)
        } else {
            SPCacheManager.getInstance().getInt("sp_key_new_experience_package_countdown" + userId, 7200)
        }
        // If the saved value is 0 or below, this first call dismisses at once and the loop below
        // never runs.
        setCountdownTime(countdownTime)

        // The loop count is fixed at launch. The loop belongs to the fragment's lifecycleScope, so
        // it stops when the fragment is destroyed, and every tick saves the new remaining time.
        lifecycleScope.launch {
            for (i in 0 until countdownTime) {
                delay(1000L)
                countdownTime--
                setCountdownTime(countdownTime)
            }
        }
    }

    /**
     * Builds the buy URL from the gift fields and opens it in the web page with result callback
     * enabled; it does nothing without a gift.
     */
    private fun purchaseExperienceGoogle() {
        val giftInfo = giftInfo
        if (giftInfo == null) return
        val payWebBean = PayWebRequestBean()
        payWebBean.isResultCallBack = true
        payWebBean.title = ""
        val host = if (DeviceUtils.isDebug()) {
            "https://test.shop.example"
        } else {
            "https://www.shop.example"
        }
        val buyUrl = StringBuilder("${host}/app/buy")
        buyUrl.append("?goodsName=${giftInfo.goodsName}")
        buyUrl.append("&goodsId=${giftInfo.goodsId}")
        buyUrl.append("&giftId=${giftInfo.id}")
        buyUrl.append("&unitName=${giftInfo.unitName}")
        buyUrl.append("&numericalValue=${giftInfo.numericalValue}")
        buyUrl.append("&onlineTime=${giftInfo.onlineTime}")
        buyUrl.append("&classifyValue=${giftInfo.classifyValue}")

        // Each entry of the option JSON map appends one idc_code/idcCodeName pair; e.g.
        // {"a1":"Zone A"} adds &idc_code=a1&idcCodeName=Zone A. A null string or a null parse
        // result appends the literal text "null", and an empty map appends nothing.
        goodsOptionsTypeValueJson?.let {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val map: Map<String, String>? = GsonUtil.gson().fromJson(it, type)
            map?.let { m ->
                for ((key, value) in m.entries) {
                    buyUrl.append("&idc_code=${key}")
                    buyUrl.append("&idcCodeName=${value}")
                }
            } ?: buyUrl.append("&idc_code=null&idcCodeName=null")
        } ?: buyUrl.append("&idc_code=null&idcCodeName=null")

        val targetURLString = buyUrl.toString()
        LoggUtils.i("purchaseExperienceGoogle", "buyUrl " + targetURLString)
        // Opens the page only while the fragment is attached to an activity.
        activity?.let {
            WebJumpManager.jumpWithTitle(it, "", targetURLString, false, false)
        }
    }

    /**
     * Fills an order request from the gift and routes to the order screen with request code 405.
     * The price is passed as the raw numericalValue, while the dialog displays that value divided
     * by 100.
     */
    private fun purchaseExperienceOfficial() {
        giftInfo?.let {
            val payRequestInfo = PayRequestInfo()
            payRequestInfo.isFree = false
            payRequestInfo.enterType = NotifyType.NORMAL_TYPE.type
            payRequestInfo.orderBizType = PayType.BUY.type
            payRequestInfo.classifyValue = it.classifyValue
            payRequestInfo.goodsName = it.goodsName
            payRequestInfo.goodsId = it.goodsId
            payRequestInfo.price = it.numericalValue
            payRequestInfo.currencyDisplayCode = it.unitName
            payRequestInfo.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson
            payRequestInfo.isIsisUnionVip = false
            payRequestInfo.userId = UserCacheManager.getInstance().userId
            payRequestInfo.onlineTime = it.onlineTime
            payRequestInfo.giftId = it.id.toString()
            payRequestInfo.idcNickName = idcNickName
            activity?.let { ctx ->
                ARouter.getInstance().build("/pay_layer/order")
                        .withSerializable("payrequest", payRequestInfo)
                        .navigation(ctx, 405)
            }
        }
    }

    /**
     * 设置信息
     */
    private fun setBeginnerGuidanceInfo(giftInfo: BeginnerGuidanceGiftBean.GiftInfoBean?) {
        // A free gift shows numericalValue as-is with unitName as the unit label. A paid gift
        // divides by 100, e.g. 990 shows as 9.9, and uses unitName as the currency mark.
        giftInfo?.let {
            if (it.giftType == TYPE_NEW_USER_PACKAGE) {
                vb?.tvPurchaseOrExperience?.text = it.numericalValue.toString()
                vb?.tvMoneyMark?.visibility = View.GONE
                vb?.tvHours?.text = it.unitName
            } else {
                val price: Float = (it.numericalValue / 100.0f).toFloat()
                vb?.tvPurchaseOrExperience?.text = price.toString()
                vb?.tvHours?.visibility = View.GONE
                vb?.tvMoneyMark?.text = it.unitName
            }
            vb?.tvImmediateDesc?.text = it.giftDesc
            vb?.tvImmediate?.text = it.buttonName
        }
    }

    /**
     * Splits the seconds into hour, minute and second text through DateUtil. It stores the value
     * under the same type-specific, per-user key that initView reads, and dismisses once the value
     * reaches zero or below.
     */
    internal fun setCountdownTime(countdownTime: Int) {
        val time = DateUtil.formatSecondTime(countdownTime)
        vb?.tvCountdownHour?.text = time[0]
        vb?.tvCountdownMinute?.text = time[1]
        vb?.tvCountdownSecond?.text = time[2]
        //计时存入缓存
        val userId = UserCacheManager.getInstance().userId
        if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE) {
            SPCacheManager.getInstance().putInt("sp_key_new_user_package_countdown" + userId, countdownTime)
        } else {
            SPCacheManager.getInstance().putInt("sp_key_new_experience_package_countdown" + userId, countdownTime)
        }
        if (countdownTime <= 0) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns without adding when the fragment is already added or being removed, or when the tag
     * is already in use. executePendingTransactions attaches it right away, so an immediate second
     * call sees isAdded; commitAllowingStateLoss lets it be shown after state is saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (isAdded || isRemoving) {
                return
            }

            if (manager.findFragmentByTag(tag) != null) {
                return
            }

            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
            //提交事务
            manager.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sends every dismissal through the state-loss variant, so it also works after state has been
     * saved.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    /**
     * Any exception thrown by the base dismissal is discarded silently.
     */
    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()

        } catch (e: Exception) {
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs for the close button, the countdown end and a free claim, which follows
        // beginnerGuidanceReceive; it is skipped only after a paid claim.
        if (!isJumpPurchaseExperience) mDismissListener?.onDismiss()
    }

    /**
     * The listener is held only in this field, not in the arguments, so it must be set on each
     * instance after newInstance.
     */
    fun setDismissListener(listener: Companion.BeginnerGuidanceDismissListener) {
        this.mDismissListener = listener
    }

    companion object {
        const val GIFT_INFO = "giftInfo"
        const val GOODS_OPTIONS_TYPE_VALUE_JSON = "goodsOptionsTypeValueJson"
        const val IDC_NICK_NAME = "idcNickName"
        /**
         * Compared as strings against giftType, and any value other than "1" is handled as the
         * experience package.
         */
        const val TYPE_NEW_USER_PACKAGE = "1"//1-新用户；2-体验礼包；
        const val TYPE_EXPERIENCE_PACKAGE = "2"//1-新用户；2-体验礼包；
        /**
         * Any of the three values may be null, and initView reads them back under the same keys.
         */
        fun newInstance(giftInfo: BeginnerGuidanceGiftBean.GiftInfoBean?, goodsOptionsTypeValueJson: String?, idcNickName: String?): BeginnerGuidanceGiftDialog = BeginnerGuidanceGiftDialog().apply {
            arguments = Bundle().apply {
                putString(GOODS_OPTIONS_TYPE_VALUE_JSON, goodsOptionsTypeValueJson)
                putString(IDC_NICK_NAME, idcNickName)
                putSerializable(GIFT_INFO, giftInfo)
            }
        }

        /**
         * Callbacks from the dialog: beginnerGuidanceReceive for a free claim, purchaseExperience
         * before a paid purchase starts, and onDismiss when the view closes without a paid claim.
         */
        interface BeginnerGuidanceDismissListener {
            fun onDismiss()
            fun beginnerGuidanceReceive(giftId: Long, goodsOptionsTypeValueJson: String?)
            fun purchaseExperience()
        }
    }
}
