/*
 * Ties each beginner task's code string to an enum entry and an icon drawable resource, so a task
 * code received as text can be turned into the matching icon.
 */
package com.android.basecomp.bean

import com.android.basecomp.R

enum class BeginnerTaskCode(val code: String,val iconResId: Int) {
    BUY_PAD("NEWBIE_BUY_PAD", R.drawable.beginner_get_cloud_phone),
    PAD_ONLINE("NEWBIE_PAD_ONLINE", R.drawable.beginner_daily_rewards),
    DOWNLOAD("NEWBIE_DOWNLOAD", R.drawable.beginner_download_complete),
    OPEN_TOOLBOX("NEWBIE_OPEN_TOOLBOX", R.drawable.beginner_browse_toolbox_page),
    SWITCH_FULLSCREEN("NEWBIE_SWITCH_FULLSCREEN", R.drawable.beginner_switch_to_full_screen_mode_once),
    USE_FLOATING_BALL("NEWBIE_USE_FLOATING_BALL", R.drawable.beginner_use_the_floating_ball_once),
    VIEW_FILE_UPLOAD("NEWBIE_VIEW_FILE_UPLOAD", R.drawable.beginner_view_file_upload),
    VIEW_GPS_MODIFY("NEWBIE_VIEW_GPS_MODIFY", R.drawable.beginner_modify_gps_location_once),
    VIEW_PROMOTION_PAGE("NEWBIE_VIEW_PROMOTION_PAGE", R.drawable.beginner_browse_the_rewards_center),
    PURSE_IN("NEWBIE_PURSE_IN", R.drawable.beginner_recharge_brivitor_wallet),
    ENABLE_NOTIFICATION("NEWBIE_ENABLE_NOTIFICATION", R.drawable.beginner_push_complete),
    ;

    companion object {
        /**
         * Linear scan over entries in declaration order, with exact case-sensitive matching; a
         * null or unknown code gives null, so callers must handle the missing case.
         */
        fun fromCode(code: String?): BeginnerTaskCode? = entries.firstOrNull { it.code == code }
    }
}
