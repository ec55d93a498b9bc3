/*
 * Shows pain point cards in a RecyclerView, each with text, an optional image and a selected look.
 * The caller owns the selected positions set and shares it by reference: toggleSelection changes
 * it and redraws one row, and onBindViewHolder reads it. A tap only reports the position through
 * onItemClickListener, so the caller decides whether to toggle.
 */
package app.core

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivitor.mallapi.bean.PainPointConfigBean
import com.brivitor.user.R

/**
 * 概述：痛点适配器
 */
class PainPointAdapter2(
    private val items: List<PainPointConfigBean.ResultInfoBean.PainPointBean>,
    private val selectedPositions: MutableSet<Int>
) :
    RecyclerView.Adapter<PainPointAdapter2.PainPointViewHolder>() {

    // 添加点击监听器
    var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Flips membership for position, e.g. {0, 2} becomes {0} after toggling 2, then rebinds only
     * that row; the change is visible to anyone else holding the set.
     */
    fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PainPointViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = ItemPainPointBinding.inflate(inflater, parent, false)
        return PainPointViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: PainPointViewHolder, position: Int) {
        val item = items[position]
        // Selection is keyed by adapter position, so the set must use the same indices as items.
        val isSelected = selectedPositions.contains(position)

        with(holder.binding) {
            tvContent.text = item.content

            // 加载图片
            val url = item.url
            // A null or empty url hides the image and skips Glide, leaving a text-only card.
            if (!TextUtils.isEmpty(url)) {
                ivImage.visibility = View.VISIBLE
                Glide.with(ivImage).load(url).into(ivImage)
            } else {
                ivImage.visibility = View.GONE
            }

            // 设置选中状态
            root.setBackgroundResource(if (isSelected) R.drawable.user_bg_pain_card_selected else R.drawable.user_bg_pain_card_normal)
            ivCheck.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount() = items.size

    inner class PainPointViewHolder(val binding: ItemPainPointBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // 在 init 块中设置点击监听器
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION appears while the row is being removed or is not yet laid out, and
                // such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(position)
                }
            }
        }
    }

}
