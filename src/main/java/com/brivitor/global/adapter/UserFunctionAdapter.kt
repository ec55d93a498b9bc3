/*
 * Binds each function entry's icon and label resources into a fixed row layout and toggles its
 * red-dot marker from the item's flag.
 */
package com.brivitor.global.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.global.R
import com.brivitor.global.bean.FunctionItem

/**
 * User function feature adapter
 */
class UserFunctionAdapter : BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.app_item_user_function) {

    override fun convert(holder: BaseViewHolder, item: FunctionItem) {
        holder.setImageResource(R.id.iv_function_icon, item.iconRes)
        holder.setText(R.id.tv_function_label, item.labelRes)

        // Show red dot only when flagged
        val showRedDot = item.showRedDot
        // Gone rather than invisible, so a hidden dot takes no layout space.
        holder.setGone(R.id.view_function_red_dot, !showRedDot)
    }
}
