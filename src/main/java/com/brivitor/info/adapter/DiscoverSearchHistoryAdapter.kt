/*
 * Shows search-history keywords as a list of tag rows. Each row wraps its own
 * SearchHistoryItemBinding, and convert passes the keyword string to VH.bindKeyword, which puts it
 * unchanged into the tagName view.
 */
package com.brivitor.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.SearchHistoryItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.info.R

class DiscoverSearchHistoryAdapter :
    BaseQuickAdapter<String, DiscoverSearchHistoryAdapter.VH>(R.layout.info_item_search_history) {

    override fun convert(holder: VH, item: String) = holder.bindKeyword(item)

    /**
     * Inflated without attaching to parent, because the list adds the row view itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = SearchHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    inner class VH(val binding: SearchHistoryItemBinding) :
        BaseViewHolder(binding.root) {

        fun bindKeyword(keyword: String) {
            binding.tagName.setText(keyword)
        }
    }
}
