/*
 * Binds each feature item's title and description into the feature-introduction row layout, giving
 * one row for each item in the adapter's list.
 */
package com.brivitor.global.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.global.R
import com.brivitor.global.bean.FeatureIntroductionBean

/**
 * 功能介绍Adapter
 */
class FeatureIntroductionAdapter : BaseQuickAdapter<FeatureIntroductionBean.FeatureItem, BaseViewHolder>(
    R.layout.app_item_feature_introduction
) {
    override fun convert(holder: BaseViewHolder, item: FeatureIntroductionBean.FeatureItem) {
        // A null title or description is shown as empty text.
        holder.setText(R.id.tv_feature_title, item.title ?: "")
        holder.setText(R.id.tv_feature_desc, item.description ?: "")
    }
}
