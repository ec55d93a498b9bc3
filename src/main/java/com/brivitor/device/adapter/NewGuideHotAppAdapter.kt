/*
 * Shows a list of apps that the user can tick, with the selection held as a set of string keys
 * rather than positions. toggleSelection flips one key, rebinds that row and fires the change
 * callback. convert reads the same set to mark each row's check view, and the two query methods
 * match the set against the current data.
 */
package com.brivitor.device.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ImageLoader
import app.core.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean.AppInfo

class NewGuideHotAppAdapter : BaseQuickAdapter<NewGuideTaskDetailBean.AppInfo, BaseViewHolder>(R.layout.device_item_new_guide_hot_app) {

    private var selectedKeys = mutableSetOf<String>()
    private var onSelectionChanged: (() -> Unit)? = null

    /**
     * Stores the caller's set itself, not a copy, so later changes on either side are seen by
     * both. Rows already on screen keep their old check state until they are rebound.
     */
    fun setSelectedKeys(keys: MutableSet<String>) {
        selectedKeys = keys
    }

    fun setOnSelectionChanged(callback: (() -> Unit)?) {
        onSelectionChanged = callback
    }

    // Selection key: the game id if present, otherwise the package name
    fun getKey(item: AppInfo): String = item.gameId?.toString() ?: item.appPackageName.orEmpty()

    /**
     * Only items present in data count, so keys left in the set for removed items are ignored.
     * Items that share a key are selected or cleared together.
     */
    fun getSelectedApps(): List<AppInfo> {
        return data.filter { app ->
            selectedKeys.contains(getKey(app))
        }
    }

    fun toggleSelection(position: Int) {
        val app = data.getOrNull(position) ?: return
        val key = getKey(app)
        // An item with neither a game id nor a package name has an empty key and can never be
        // selected.
        if (key.isEmpty()) return
        // add returns false when the key is already present, so the same call also removes it,
        // which makes this a toggle.
        if (!selectedKeys.add(key)) {
            selectedKeys.remove(key)
        }
        notifyItemChanged(position)
        onSelectionChanged?.invoke()
    }

    fun getSelectedCount(): Int = data.count { app -> selectedKeys.contains(getKey(app)) }

    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_app_icon)
        // A null or blank appImageUrl falls back to appDownUrl.
        val imageUrl = item.appImageUrl?.takeIf { it.isNotBlank() } ?: item.appDownUrl
        ImageLoader.loadWithPlaceholderAndError(
            ivIcon,
            imageUrl,
            com.android.basecomp.R.drawable.basic_glide_loading_default_pic,
            ScreenUtils.dpToPx(ivIcon.context, 8f)
        )
        holder.getView<TextView>(R.id.tv_app_name).text = item.appName.orEmpty()
        holder.getView<View>(R.id.v_app_check).apply {
            isSelected = selectedKeys.contains(getKey(item))
        }
    }
}
