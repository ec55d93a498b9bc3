/*
 * Daily welfare tasks, by the task code that the server's task list carries, with the icon shown
 * beside each.
 */
package com.android.basecomp.bean

import com.android.basecomp.R

enum class DailyTaskCode(val code: String, val iconResId: Int) {
    TUTORIAL_AREA("DAILY_TUTORIAL_AREA", R.drawable.beginner_browse_toolbox_page),
    PAD_ONLINE("DAILY_PAD_ONLINE", R.drawable.beginner_daily_rewards),
    SHARE("DAILY_SHARE", R.drawable.beginner_browse_the_rewards_center),
    GAME("DAILY_GAME", R.drawable.beginner_get_cloud_phone),
    JUMP_LINK("DAILY_JUMP_LINK", R.drawable.beginner_browse_the_rewards_center),
    ;

    companion object {
        fun fromCode(code: String?): DailyTaskCode? = entries.firstOrNull { it.code == code }
    }
}
