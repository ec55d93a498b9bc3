/*
 * Shows recommended goods as plan cards, inflating each row through NewPlanItemBinding and letting
 * PlanViewHolder fill in the bound views. Taps on the buy button and the background image are
 * reported as child clicks for the host to handle.
 */
package com.brivitor.device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ImageLoader
import app.core.NewPlanItemBinding
import app.core.setGone
import app.core.setVisible
import com.android.basecomp.extension.stringOrDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.databaseapi.pad.entity.RecommendGoodsBean
import com.brivitor.device.R

class PadListNewPlanAdapter : BaseQuickAdapter<RecommendGoodsBean.GoodsBean, PadListNewPlanAdapter.PlanViewHolder>(R.layout.item_pad_list_new_plan) {

    init {
        addChildClickViewIds(R.id.tv_plan_buy, R.id.iv_plan_bg)
    }

    override fun convert(holder: PlanViewHolder, item: RecommendGoodsBean.GoodsBean) {
        holder.bindGoods(item)
    }

    /**
     * Overriding holder creation lets BaseQuickAdapter use a PlanViewHolder that carries its
     * binding, instead of a plain holder built from the layout id.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = NewPlanItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlanViewHolder(binding)
    }

    class PlanViewHolder(val binding: NewPlanItemBinding) : BaseViewHolder(binding.root) {

        fun bindGoods(bean: RecommendGoodsBean.GoodsBean) {
            ImageLoader.loadWithPlaceholder(binding.planBgImage, bean.goodsBigUrl, R.drawable.basecomp_placeholder_logo_card)
            binding.titleText.text = bean.title.stringOrDefault()
            binding.subText.text = bean.subTitle.stringOrDefault()
            // Any "≈" in buttonTitle is removed before the single prefix is added, so a title of
            // "≈5" with code "EUR" shows as "≈EUR5".
            binding.priceText.text = "≈${bean.currencyDisplayCode.stringOrDefault()}${bean.buttonTitle?.replace("≈", "").stringOrDefault()}"
            binding.optionsText.text = bean.buttonDesc.stringOrDefault()
            // Only a goodsIsShow of exactly 1 shows the bottom section. A null or any other value
            // hides it and switches the overlay to the no-plan gradient.
            if (bean.goodsIsShow == null || bean.goodsIsShow != 1) {
                binding.planBottomLayout.setGone()
                binding.overlayView.setBackgroundResource(R.drawable.basecomp_no_plan_mask_gradient_shape)
            } else {
                binding.planBottomLayout.setVisible()
                binding.overlayView.setBackgroundResource(R.drawable.basecomp_plan_mask_gradient_shape)
            }
        }
    }
}
