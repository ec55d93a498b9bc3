/*
 * Shows a queue of banner notifications one at a time in a container, displaying the title of the
 * head banner. setBanners replaces the queue. Tapping the container navigates to the head banner
 * and drops it, while the close button only drops it. refreshView then shows the next title, or
 * hides the container once the queue is empty.
 */
package app.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivitor.device.R
import com.brivitor.device.bean.BannerAdsBean

/**
 * Banner Notification Holder
 * Manages banner data, view interactions and display logic
 */
class BannerNotificationHolder(
    private val container: ViewGroup,
    private val activity: Activity,
    private val fragment: Fragment,
    private val notificationListener: BannerAdTracker,
) {
    private val banners = mutableListOf<BannerAdsBean.ResultInfoBean>()
    private val titleView: TextView = container.findViewById(R.id.tv_notification_title)!!
    private val closeButton: ImageView = container.findViewById(R.id.iv_notification_close)!!

    init {
        container.setOnClickListener { onBannerClick() }
        closeButton.setOnClickListener { onCloseClick() }
    }

    private fun onBannerClick() {
        // Taps on an empty queue do nothing.
        if (banners.isNotEmpty()) {
            val banner = banners[0]
            BannerAdNavigator.navigate(activity, fragment, banner, notificationListener)
            dismissCurrent()
        }
    }

    private fun onCloseClick() {
        dismissCurrent()
    }

    fun dismissCurrent() {
        if (banners.isNotEmpty()) {
            banners.removeAt(0)
        }
        refreshView()
    }

    fun setBanners(data: List<BannerAdsBean.ResultInfoBean>?) {
        banners.clear()
        // Null or empty input hides the container and leaves the queue cleared, skipping
        // refreshView.
        if (data.isNullOrEmpty()) {
            container.visibility = View.GONE
            return
        }

        banners.addAll(data)
        refreshView()
    }

    fun refreshView() {
        if (banners.isEmpty()) {
            container.visibility = View.GONE
            return
        }

        // A null title shows as an empty string, and the container stays visible.
        titleView.text = banners[0].title ?: ""
        container.visibility = View.VISIBLE
    }
}
