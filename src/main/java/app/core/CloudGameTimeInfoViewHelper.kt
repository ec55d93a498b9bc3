/*
 * Chooses and inflates a free-time panel for a cloud game, based on the remaining online time and
 * an optional ad config, fills it in, and hands it to onViewReady. loadAdsConfig queries ad
 * configs, picks the first entry whose view count has not passed the daily maximum, and calls
 * showTimeInfoView on the UI thread. showTimeInfoView can also be called directly with a config.
 * The last view produced is kept in inflatedView, which each call clears first.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.cloudgame.R
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity

/**
 * 封装 showTimeInfoView()、loadAdsConfig()
 * 通过 onViewReady 回调当前 View、layoutId 与广告配置
 */
class CloudGameTimeInfoViewHelper(
    private val context: Context,
    private val activity: Activity?,
    private val onlineTimeProvider: () -> Number,
    private val onViewReady: (View, Int, AdsConfigEntity?) -> Unit,
    private val callback: RewardAdPlayListener?
) {

    private var inflatedView: View? = null

    fun showTimeInfoView(adsConfig: AdsConfigEntity?) {
        inflatedView = null
        val onlineTime = onlineTimeProvider().toInt()

        // Compute hours/minutes/timeUnit for free-time display
        var hours = onlineTime / 3600
        // onlineTime is in seconds: for example, 5400 gives 1 h 30 m.
        var minutes = onlineTime % 3600 / 60
        var timeUnit = "h"
        var minutesUnit = "m"
        // From one day upward, the two fields become days and hours. For example, 90000 seconds is
        // 25 hours, which shows as 1 d 1 h, and the leftover minutes are dropped.
        if (hours >= 24) {
            minutes = hours % 24
            hours /= 24
            timeUnit = "d"
            minutesUnit = "h"
        }

        // Determine layout
        val layoutId = when {
            // With no time left and an ad config, the panel offers ads to earn time. With time
            // left and no ads, only the clock is shown. With time left and ads, the ad panel is
            // shown unless the free time already received has reached the limit. No time and no
            // config yields 0, so nothing is shown and onViewReady is not called.
            onlineTime <= 0 && adsConfig != null ->
                R.layout.cloudgame_new_user_not_free_time
            onlineTime > 0 && adsConfig == null ->
                R.layout.cloudgame_game_time_info
            onlineTime > 0 && adsConfig != null -> {
                // Missing or unparseable values count as 0, so two missing values give 0 >= 0 and
                // select the plain layout.
                val receiveFreeTime = adsConfig.receiveFreeTime?.toLongOrNull() ?: 0L
                val timeLimit = adsConfig.cloudGameTimeLimit?.toLongOrNull() ?: 0L
                if (receiveFreeTime >= timeLimit)
                    R.layout.cloudgame_game_time_info
                else
                    R.layout.cloudgame_game_time_with_ads_info
            }
            else -> 0
        }

        if (layoutId == 0) return

        // Inflate view
        val v = LayoutInflater.from(context).inflate(layoutId, null, false)

        // --- New-user-not-free-time view ---
        if (layoutId == R.layout.cloudgame_new_user_not_free_time) {
            val userViewCnt = adsConfig?.userViewCnt ?: 0
            val viewMaxCnt = adsConfig?.viewMaxCntPerDay ?: 0
            val subtitle = context.getString(
                R.string.basecomp_cloud_game_new_user_subtitle,
                userViewCnt, viewMaxCnt
            )
            v.findViewById<TextView>(R.id.tv_subtitle)?.text =
                Html.fromHtml(subtitle, 0)
            v.findViewById<TextView>(R.id.btn_get)?.setOnClickListener {
                activity?.let {
                    AdLaunchHelper.launchWithAds(it, useNewSwitchStrategy = false, useAdsConfigStrategy = true, listener = callback ?: return@let)
                    BuiredLogUploadHelper.logEvent("page_play", "btn_click", "get_free_time", "CluoudGameHome")
                }
            }
        }

        // --- Game-time-with-ads view ---
        if (layoutId == R.layout.cloudgame_game_time_with_ads_info && adsConfig != null) {
            val userViewCnt = adsConfig.userViewCnt.toString()
            val progressText = context.getString(
                R.string.basecomp_cloud_game_ads_count,
                adsConfig.userViewCnt, adsConfig.viewMaxCntPerDay
            )
            val ss = SpannableString(progressText)
            // This relies on the formatted text beginning with the view count. For a count of 3,
            // the first character gets the dark color and the rest of the text gets the grey one.
            val userViewEnd = userViewCnt.length
            val maxViewEnd = progressText.length
            ss.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_14141A)),
                0, userViewEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_8D8D99)),
                userViewEnd, maxViewEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            v.findViewById<TextView>(R.id.cloudgame_free_time_progress)?.text = ss
            v.findViewById<TextView>(R.id.cloudgame_free_time_get_btn)?.setOnClickListener {
                activity?.let {
                    AdLaunchHelper.launchWithAds(it, useNewSwitchStrategy = false, useAdsConfigStrategy = true, listener = callback ?: return@let)
                }
            }
            v.findViewById<View>(R.id.cloudgame_time_details_btn)?.setOnClickListener { click ->
                Router.getInstance()
                    .build("/game_layer/cloud_game_free_time_record")
                    .navigation(context)
                BuiredLogUploadHelper.logEvent("page_play", "btn_click", "free_time_manegement", "CloudGameHome")
            }
        }

        // --- Common: hours/minutes for both basic and ads-info ---
        if (layoutId == R.layout.cloudgame_game_time_info ||
            layoutId == R.layout.cloudgame_game_time_with_ads_info
        ) {
            // Both time layouts share these view IDs, and the ?. calls skip any view a layout
            // lacks.
            v.findViewById<TextView>(R.id.cloudgame_time_hours)?.text =
                hours.coerceAtLeast(0).toString()
            v.findViewById<TextView>(R.id.cloudgame_time_hours_unit)?.text = timeUnit
            v.findViewById<TextView>(R.id.cloudgame_time_minutes)?.text =
                minutes.coerceAtLeast(0).toString()
            v.findViewById<TextView>(R.id.cloudgame_time_minutes_unit)?.text = minutesUnit

            v.findViewById<View>(R.id.cloudgame_time_details_btn)?.setOnClickListener { click ->
                Router.getInstance()
                    .build("/game_layer/cloud_game_free_time_record")
                    .navigation(context)
                BuiredLogUploadHelper.logEvent("page_play", "btn_click", "free_time_manegement", "CloudGameHome")
            }
        }

        // Stored only after all bindings are done, so a call that returns early leaves
        // inflatedView null.
        inflatedView = v
        onViewReady(v, layoutId, adsConfig)
    }

    fun loadAdsConfig() {
        AdsConfigCache.getInstance().queryByPosKey(
            context,
            ChannelCodes.getFixedCode(),
            object : RendererCallback<List<AdsConfigEntity>?> {
                override fun onStart() {
                }

                override fun onSuccess(data: List<AdsConfigEntity>?) {
                    // Entries whose userViewCnt exceeds viewMaxCntPerDay are skipped. If none
                    // qualifies, null is passed on, which shows the plain layout when time remains
                    // and nothing otherwise.
                    val adsConfig = data?.firstOrNull { config ->
                        config.userViewCnt <= config.viewMaxCntPerDay
                    }
                    LoggerDebug.d("CloudGameTimeInfoViewHelper", "adsConfig = $adsConfig")
                    // Nothing is shown when activity is null. A failed query leaves the view
                    // untouched, since onFailure is empty.
                    activity?.runOnUiThread { showTimeInfoView(adsConfig) }
                }

                override fun onFailure(data: List<AdsConfigEntity>?) {
                }
            }
        )
    }
}
