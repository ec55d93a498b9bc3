/*
 * Shows the diamond redeem screen: a two-page ViewPager2 linked to a TabLayout, and a header with
 * the sapphire total and an estimated hour count. initData builds the pager and tabs, wires touch
 * tracking and the page and tab listeners, then asks the view model for sapphire info and whether
 * the user has a pad. initObserver renders those results and jumps to the second page when no pad
 * is reported. The userTouched flag is shared between the touch listeners and onTabSelected so
 * that click events are logged only for tab changes the user made, not for changes made by code.
 */
package com.brivitor.global.activity

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseLayoutActivity
import com.android.basecomp.activity.BaseViewBindingFragment
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.makeVisible
import com.android.basecomp.extension.stringOrDefault
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R
import com.brivitor.global.dialog.WelfareRulesDialog
import com.brivitor.global.fragment.GetNewPhoneFragment
import com.brivitor.global.fragment.RedeemTimeFragment
import app.core.DiamondRedeemBinding
import app.core.DiamondRedeemViewModel
import app.core.FragmentPagesAdapter
import app.core.StatusBarUtils
import app.core.childrenSequence
import app.core.setThrottledClickListener
import kotlin.math.floor

/**
 * 钻石兑换
 */
@Route(path = "/app_layer/diamond_redeem")
class DiamondRedeemActivity : BaseLayoutActivity<DiamondRedeemBinding>() {

    /**
     * Created on first access through ViewModelProvider, so the same instance is returned while
     * this activity's ViewModelStore lives, including across configuration changes.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Order matters: index 0 is the redeem-time page and index 1 the new-phone page, matching the
     * tab titles, the logging branches and the switch to item 1 when no pad exists.
     */
    private val fragments by lazy { createFragments() }
    /**
     * Set true by any touch on the tab strip or on a tab view, then read and cleared in
     * onTabSelected; it separates user tab taps from selections caused by code such as
     * setCurrentItem.
     */
    private var userTouched = false

    override fun getContentLayoutId(): Int {
        return R.layout.app_activity_diamond_redeem
    }

    override fun isFull(): Boolean {
        return false
    }

    override fun initData() {
        // 为ViewPager2设置适配器
        viewBinDing.viewPager.adapter = FragmentPagesAdapter(this, fragments)
        // 关联TabLayout
        TabLayoutMediator(viewBinDing.tabLayoutRedeem, viewBinDing.viewPager) { tab, position ->
            tab.text = if (position == 0) getString(R.string.basecomp_redeem_time) else getString(R.string.basecomp_get_new_phone)
        }.attach()
        // 布局完成后设置首个Tab样式，并记录用户对Tab的触摸
        viewBinDing.tabLayoutRedeem.doOnLayout {
            // Runs after layout because the tab views must exist; the selection listener is added
            // after attach() has already selected tab 0, so tab 0's bold style is applied here.
            viewBinDing.tabLayoutRedeem.getTabAt(0)?.let { updateTabStyle(it, true) }
            for (i in 0 until viewBinDing.tabLayoutRedeem.tabCount) {
                // Returning false leaves the touch unconsumed, so the tab still handles the tap
                // normally; the listener only records that a user touch happened.
                viewBinDing.tabLayoutRedeem.getTabAt(i)?.view?.setOnTouchListener { _, _ ->
                    userTouched = true
                    false
                }
            }
        }
        // 设置页面切换监听
        viewBinDing.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Logs a page-show event for every selected page, whether it was reached by a swipe, a
            // tab tap or setCurrentItem.
            override fun onPageSelected(position: Int) {
                if (position == 0) WelfareLogEventHelper.redeemShowContinued()
                else WelfareLogEventHelper.redeemShowNew()
            }
        })
        // Tab点击监听
        viewBinDing.tabLayoutRedeem.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Click events are logged only after a touch; a programmatic selection leaves
                // userTouched false and logs nothing.
                if (userTouched) {
                    if (tab.position == 0) WelfareLogEventHelper.redeemClickContinued()
                    else WelfareLogEventHelper.redeemClickNew()
                }
                // Reset on every selection so that a later programmatic change is not counted as a
                // click.
                userTouched = false
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                userTouched = false
            }
        })

        // Also records touches on the strip itself, again without consuming them.
        viewBinDing.tabLayoutRedeem.setOnTouchListener { _, _ ->
            userTouched = true
            false
        }
        // 加载数据
        viewModel.loadSapphireInfo()
        // Both loads start together; their results arrive through the LiveData observed in
        // initObserver.
        viewModel.loadHasUserPad()
    }

    override fun initObserver() {
        // 观察蓝宝石信息
        viewModel.getWalletLiveData().observeData(this) { data ->
            viewBinDing.tvTotalSapphire.text = data?.totalSapphire.stringOrDefault("0")
            // 更新总时长文本
            data?.configVoList?.firstOrNull()?.let { config ->
                val totalSapphire = data?.totalSapphire?.toIntOrNull().intOrDefault(0)
                // Defaults to 1 when the config's sapphire value is missing or not numeric; a
                // value that parses to 0 or less takes the "0.0" branch below.
                val configSapphire = config.sapphire?.toIntOrNull().intOrDefault(1)
                // Only the first config entry sets the rate. For example, 25 total over 10 per
                // config gives 2.5. With 7 over 3, the quotient 2.333 times 10 is 23.33, which
                // floors to 23 and divides back to 2.3, so the hours are rounded down, never up.
                val totalHours = if (configSapphire > 0) {
                    // 向下取整保留一位小数
                    val floorValue = floor(totalSapphire.toFloat() / configSapphire * 10) / 10
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    String.format("%.1f", floorValue)
                } else "0.0"
                viewBinDing.tvTotalHours.text = String.format(
                    getString(R.string.basecomp_redeem_total_hours),
                    totalHours
                )
                // The hours line is shown only once a config entry exists; with a null or empty
                // config list, only the sapphire total is updated.
                viewBinDing.tvTotalHours.makeVisible()
            }
        }
        // 观察是否有云手机
        viewModel.getHasUserPadLiveData().observeData(this) { hasPad ->
            if (hasPad != true) viewBinDing.viewPager.setCurrentItem(1)
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.transparent)
        StatusBarUtils.applyImmersive(this)
        viewBinDing.toolbar.setToolbarBackgroundColor(Color.TRANSPARENT)
        viewBinDing.toolbar.setMainTitle(getString(R.string.basecomp_redeem))
        viewBinDing.toolbar.setBackClickListener { finish() }

        // 设置规则点击事件
        viewBinDing.tvTotalHours.setThrottledClickListener {
            // Reads the latest successful value at click time; if none has arrived, the null rule
            // text goes through safeString.
            val sapphireInfo = viewModel.getWalletLiveData().successValue
            WelfareRulesDialog.newInstance(sapphireInfo?.taskRuleOne.stringOrDefault(),
                getString(R.string.basecomp_exchange_rule))
                .show(supportFragmentManager, "WelfareRulesDialog")
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied whenever the window regains focus, such as after a dialog closes, because
        // immersive settings can be reset while focus is elsewhere.
        if (hasFocus) {
            StatusBarUtils.applyImmersive(this)
        }
    }

    /**
     * 设置Tab样式
     */
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        // Does nothing if the tab view is not a ViewGroup or holds no TextView; only the first
        // TextView child is styled.
        val tabView = tab.view as? ViewGroup ?: return
        childrenSequence(tabView).filterIsInstance<TextView>().firstOrNull()?.apply {
            // 设置字体样式
            setTypeface(Typeface.create(typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL))
            // 设置字体颜色
            setTextColor(if (isSelected) getColor(R.color.color_14141A)
            else getColor(R.color.color_8D8D99))
        }
    }

    /**
     * 创建Fragment列表
     */
    private fun createFragments(): List<BaseViewBindingFragment<*>> {
        return listOf(
            RedeemTimeFragment.newInstance(),
            GetNewPhoneFragment.create(),
        )
    }

    /**
     * 创建ViewModel
     */
    private fun createViewModel(): DiamondRedeemViewModel {
        return ViewModelProvider(this).get(DiamondRedeemViewModel::class.java)
    }

    override fun setViewBinding(inflater: LayoutInflater): DiamondRedeemBinding {
        return DiamondRedeemBinding.inflate(layoutInflater)
    }

    override fun customLayout(): Boolean {
        return true
    }
}
