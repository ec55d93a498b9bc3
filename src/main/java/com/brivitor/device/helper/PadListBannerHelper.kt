/*
 * Sets up a BannerViewPager for the device list, sends page clicks to BannerAdNavigator, and logs
 * an ad impression when a page becomes visible. Impressions come from three paths: page selection,
 * lifecycle resume, and a data set of exactly one item. All three go through trackPageShown, which
 * reports only while running is true and the banner is shown. The lifecycle observer sets running
 * in onResume and clears it in onPause, so impressions reach the log only between those calls.
 */
package com.brivitor.device.helper

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.core.BannerAdNavigator
import app.core.BannerAdTracker
import app.core.PadListBannerAdapter
import app.core.ColorStateUtils
import app.core.DensityUtils
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.device.R
import com.brivitor.device.bean.BannerAdsBean
import com.zhpan.bannerview.BannerViewPager

class PadListBannerHelper(
    private val bannerView: BannerViewPager<BannerAdsBean.ResultInfoBean>,
    private val activity: Activity,
    private val fragment: Fragment,
    lifecycle: Lifecycle,
    private val notificationListener: BannerAdTracker,
    private val clickAction: (() -> Unit)? = null,
) {

    /**
     * Matches the lifecycle's resumed state; it stays false until the first onResume, so any
     * impression before then is dropped.
     */
    private var running = false

    init {
        bannerView.setAdapter(PadListBannerAdapter())
            .J(true)
            .setInterval(5000)
            .K(true)
            .setIndicatorSliderColor(
                ColorStateUtils.getColor(
                    bannerView.context,
                    R.color.gray_f
                ),
                ColorStateUtils.getColor(bannerView.context, R.color.white)
            )
            .O(
                DensityUtils.dpToPx(bannerView.context, 4f),
                DensityUtils.dpToPx(bannerView.context, 8f)
            )
            .create()
        // clickAction runs before the bounds check, so it fires even when the position is outside
        // the current data.
        bannerView.setOnPageClickListener { view, position ->
            clickAction?.invoke()
            val data = bannerView.data
            // If the clicked position is out of range, navigation is skipped instead of indexing
            // past the list.
            if (position in data.indices) {
                BannerAdNavigator.navigate(
                    activity,
                    fragment,
                    data[position] as BannerAdsBean.ResultInfoBean?,
                    notificationListener
                )
            }
        }
        bannerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                trackPageShown(position)
            }

        })
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                running = true
                bannerView.startLoop()
                // Reports the visible page again on every resume, so coming back to the screen
                // counts a new impression for the current item.
                trackPageShown(bannerView.currentItem)
            }

            override fun onPause(owner: LifecycleOwner) {
                running = false
                bannerView.stopLoop()
            }
        })
    }

    /**
     * Logs an "ad"/"show" event for "PhoneList" with pos=topbanner; a null activityCode is passed
     * through as is.
     */
    fun reportAdShow(activityCode: String?) {
        val hashMap = HashMap<String, String>()
        hashMap["pos"] = "topbanner"
        BuiredLogUploadHelper.logEvent(
            "ad",
            "show",
            activityCode,
            "PhoneList",
            hashMap
        )
    }

    fun setBannerData(data: List<BannerAdsBean.ResultInfoBean>?) {
        if (!data.isNullOrEmpty()) {
            bannerView.visibility = View.VISIBLE
            bannerView.refreshData(data)
            // A single item is reported here, and larger lists rely on onPageSelected. Because
            // trackPageShown still checks running, a call before the first resume is dropped, and
            // onResume reports the item later.
            if (data.size == 1) {
                trackPageShown(0)
            }
        } else {
            // A null or empty list only hides the banner; the data already in the view is not
            // cleared.
            bannerView.visibility = View.GONE
        }
    }

    fun trackPageShown(position: Int) {
        // running filters out the paused state, and isShown filters out a banner that is GONE or
        // sits under a hidden ancestor.
        if (!running || !bannerView.isShown) {
            return
        }
        val data = bannerView.data
        if (position !in data.indices) {
            return
        }
        // Only beans whose type equals "1" are reported; a null element ends at the safe call and
        // logs nothing.
        val bean = data[position] as BannerAdsBean.ResultInfoBean?
        if (bean?.type == "1") {
            reportAdShow(bean.activityCode)
        }
    }
}
