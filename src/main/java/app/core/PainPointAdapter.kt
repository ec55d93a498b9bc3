/*
 * Shows pain point cards in a RecyclerView and marks the chosen ones. The selection lives in a set
 * of adapter positions owned by the caller; bindItem reads it to pick each card's background and
 * check icon, and toggleSelection flips one position and rebinds that row. Clicks only report the
 * position to the listener, so the listener must call toggleSelection for the card to change.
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
 * selectedPositions is shared with the caller, not copied, so both sides see the same selection;
 * entries are list indexes and do not move when the data changes.
 */
class PainPointAdapter(
    private val data: List<PainPointConfigBean.ResultInfoBean.PainPointBean>,
    private val selectedPositions: MutableSet<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: ((Int) -> Unit)? = null

    fun getOnItemClickListener(): ((Int) -> Unit)? = onItemClickListener

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClickListener = listener
    }

    fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
        // Rebinds only this row, so its background and check icon follow the new state.
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PainPointViewHolder {
        val binding = AfkGoalCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PainPointViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as PainPointViewHolder, position)
    }

    override fun getItemCount(): Int = data.size

    private fun bindItem(holder: PainPointViewHolder, position: Int) {
        val item = data[position]
        val isSelected = selectedPositions.contains(position)
        val binding = holder.binding

        // 绑定标题
        binding.titleTv.text = item.content

        // 绑定副标题
        if (TextUtils.isEmpty(item.subContent)) {
            binding.subTv.visibility = View.GONE
        } else {
            binding.subTv.visibility = View.VISIBLE
            binding.subTv.text = item.subContent
        }

        // 绑定图片（Glide 加载）
        val imageUrl = item.url
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.cardIconIv.visibility = View.VISIBLE
            // Calling into() on a reused ImageView replaces any earlier load for that view, so a
            // recycled row does not show the previous item's image.
            Glide.with(binding.cardIconIv).load(imageUrl).into(binding.cardIconIv)
        } else {
            binding.cardIconIv.visibility = View.GONE
        }

        // 选中状态样式
        binding.root.setBackgroundResource(
            if (isSelected) R.drawable.user_bg_afk_card_selected else R.drawable.user_bg_afk_card_normal
        )
        binding.cardCheckIv.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    inner class PainPointViewHolder(val binding: AfkGoalCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the row is being removed or rebound,
                // so such clicks are dropped instead of reporting -1; the listener is read at
                // click time, so it can be set after the holders exist.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(position)
                }
            }
        }
    }
}
