/*
 * Maps ad task code strings to enum entries carrying an icon; fromCode returns null on no match.
 */
package com.android.basecomp.bean

import com.android.basecomp.R

enum class AdsTaskCode(val code: String,val iconResId: Int) {
    DAILY("AD_DAILY", R.drawable.ads_watch_video),
    ;

    companion object {
        fun fromCode(code: String?): AdsTaskCode? = entries.firstOrNull { it.code == code }
    }
}
