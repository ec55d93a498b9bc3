/*
 * Binds one game row: the name shows empty text when gameName is null, and the icon loads with a
 * shared loading drawable and a 12dp value converted to pixels.
 */
package com.brivitor.device.adapter

import android.widget.ImageView
import android.widget.TextView
import app.core.ImageLoader
import app.core.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean

/**
 * 新人手册游戏列表适配器
 */
class NewGuideGameAdapter : BaseQuickAdapter<NewGuideTaskDetailBean.Game, BaseViewHolder>(
    R.layout.device_item_new_guide_game
) {

    override fun convert(holder: BaseViewHolder, item: NewGuideTaskDetailBean.Game) {
        holder.getView<TextView>(R.id.tv_game_name).text = item.gameName ?: ""
        val ivGameIcon = holder.getView<ImageView>(R.id.iv_game_icon)
        // gameIcon is used only when it starts with "http". Otherwise the first app's appImageUrl
        // is used, which is null when apps is null or empty. For example, a gameIcon of "/a.png"
        // falls back to apps[0].
        ImageLoader.loadWithPlaceholderAndError(
            ivGameIcon,
            item.gameIcon?.takeIf { it.startsWith("http") }
                ?: item.apps?.firstOrNull()?.appImageUrl,
            com.android.basecomp.R.drawable.basic_glide_loading_default_pic,
            ScreenUtils.dpToPx(ivGameIcon.context, 12f)
        )
    }
}
