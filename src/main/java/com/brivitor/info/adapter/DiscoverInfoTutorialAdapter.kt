/*
 * Binds discovery list entries to rows of the info_item_discover_info layout. Each row's VH wraps
 * an inflated InfoItemDiscoverInfoBinding, and convert passes the item to VH.bindItem, which loads
 * the icon and fills in the title, description and view-count text.
 */
package com.brivitor.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.InfoItemDiscoverInfoBinding
import com.android.basecomp.extension.dpToPx
import com.android.basecomp.extension.stringOrDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.info.R
import com.brivitor.info.bean.DiscoverTabInfoBean
import app.core.ImageLoader

class DiscoverInfoTutorialAdapter :
    BaseQuickAdapter<DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean, DiscoverInfoTutorialAdapter.VH>(R.layout.info_item_discover_info) {

    override fun convert(holder: VH, item: DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean) =
        holder.bindItem(item)

    /**
     * Inflated without attaching to parent, because the list adds the row view itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = InfoItemDiscoverInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    inner class VH(val binding: InfoItemDiscoverInfoBinding) :
        BaseViewHolder(binding.root) {

        fun bindItem(item: DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean) {
            // The icon is requested at 96 by 78 dp, converted to pixels before the call.
            ImageLoader.loadWithSize(
                binding.icon,
                item.iconImg,
                96.dpToPx(),
                78.dpToPx(),
                -1,
                -1
            )
            // orEmpty keeps a null title or description from reaching setText.
            binding.title.setText(item.title.orEmpty())
            binding.description.setText(item.discoveryDesc.orEmpty())

            // The count always gets a "K" suffix, so a readNum of "3" shows as "3K" followed by
            // the views label, with "1" as the default.
            val readNum = item.readNum.stringOrDefault("1")
            binding.views.setText("${readNum}K ${context.getString(R.string.basecomp_cloud_game_guid_views)}")
        }
    }
}
