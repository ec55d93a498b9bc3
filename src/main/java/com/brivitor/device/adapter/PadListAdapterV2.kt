/*
 * Binds pad list rows by choosing a row layout from each PadEntity's type code and routing the
 * row's taps back to listeners. Type 1 rows give their PadDataListFragmentLayout this adapter as
 * its action listener. The layout's renew and pad-action callbacks then return here and go on to
 * the PadItemActionListener set through setAdapterListener, while settings taps go to the
 * inherited operationListener. Types 8 and 9 use the shared pre-sale and wait-allocation binders,
 * and type 4 is the add-pad row. Every bind also tints card shadows throughout the row.
 */
package com.brivitor.device.adapter

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.core.PadResultCallback
import app.core.PadStatusUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.widget.FreePadWithAddLinearLayout
import com.brivitor.device.widget.PadDataListFragmentLayout

class PadListAdapterV2(
    activity: Activity,
    fragment: Fragment,
    data: MutableList<PadEntity>,
    private val deviceStatusListener: PadResultCallback,
) : PadBaseAdapter(activity, fragment, data), PadDataListFragmentLayout.OnActionListener {

    /**
     * The hosting screen supplies these callbacks through setAdapterListener; while none is set,
     * forwarded actions are silently dropped.
     */
    interface PadItemActionListener {
        fun onPadAction(actionId: Int, position: Int, padCode: String?)
        fun onRenew(padEntity: PadEntity?)
    }

    private var adapterListener: PadItemActionListener? = null

    fun setAdapterListener(listener: PadItemActionListener?) {
        adapterListener = listener
    }

    /** Receives taps on the add-pad row (type 4) and on its free-pad entry. */
    var addPadListener: PadParentAdapter.OnNewFreeListener? = null

    init {
        // Types 8 and 9 share one pre-sale layout and differ only in the binder that convertItem
        // picks for them.
        setTypeLayoutMap(
            mapOf(
                1 to R.layout.device_list_real_status,
                8 to R.layout.device_mode_list_pre_sale_pad_layout,
                9 to R.layout.device_mode_list_pre_sale_pad_layout,
                4 to R.layout.device_list_add_pad,
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: PadEntity, payloads: List<Any>) {
        // Payloads are ignored here, so any partial refresh rebinds the whole row.
        convert(holder, item)
    }

    override fun onRenew(padEntity: PadEntity?) {
        adapterListener?.onRenew(padEntity)
    }

    fun onPadAction(actionId: Int, position: Int, padCode: String?) {
        adapterListener?.onPadAction(actionId, position, padCode)
    }

    override fun onSetting(padEntity: PadEntity?, position: Int) {
        val padEntity = padEntity ?: return
        if (operationListener == null) {
            return
        }
        // Confirm fires only when the expire flag is not an enabled flag; otherwise the settings
        // tap does nothing.
        if (!PadStatusUtil.isEnabledFlag(padEntity.getExpireFlag())) {
            operationListener?.onConfirm(position, padEntity)
        }
    }

    override fun convertItem(holder: BaseViewHolder, item: PadEntity, position: Int) {
        val itemView = holder.itemView
        applyCardShadow(itemView)
        //根据不同的类型进行不同的处理
        when (item.getType()) {
            1 -> {
                holder.getView<View>(R.id.layout_pad_show)?.setOnClickListener {
                    operationListener?.onCancel(position, item)
                }
                holder.getView<PadDataListFragmentLayout>(R.id.layout_list_pad_item)?.let { layout ->
                    layout.listener = this
                    layout.setPadDataShow(item)
                    layout.deviceStatusListener = deviceStatusListener
                    layout.position = position
                }
            }
            8 -> {
                bindPreSale(holder, item)
            }
            9 -> {
                bindWaitAllocation(holder, item)
            }
            4 -> {
                holder.itemView.setOnClickListener {
                    addPadListener?.onAddPadOnClick(position, item)
                }
                holder.getView<ViewGroup>(R.id.apply_free_pad_layout)?.setOnClickListener {
                    addPadListener?.onApplyFreePad()
                }
                (holder.itemView as? FreePadWithAddLinearLayout)?.checkFreePad()
            }
        }

    }

    private fun applyCardShadow(view: View) {
        // outlineSpotShadowColor is only available from API 28, so older devices keep the default
        // shadow. The recursion visits every descendant, so nested CardViews are tinted too.
        if (view is CardView && Build.VERSION.SDK_INT >= 28) {
            view.outlineSpotShadowColor = Color.parseColor("#33FF1C89")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyCardShadow(view.getChildAt(i))
            }
        }
    }

}
