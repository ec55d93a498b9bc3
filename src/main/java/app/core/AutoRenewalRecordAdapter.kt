/*
 * Binds one auto-renewal record per row: a title, the pad code as subtitle, and an on or off
 * status label with its color. Row clicks are forwarded with the record and its position to the
 * listener given through setListener, and nothing happens while that listener is null.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import com.brivitor.pay.R
import com.brivitor.pay.bean.AutoRenewalRecordInfo

class AutoRenewalRecordAdapter(
    context: Context?,
    datas: MutableList<*>?,
    layoutId: Int
) : BaseRecyclerAdapter(context, datas, layoutId) {


    @SuppressLint("StringFormatInvalid")
    override fun convertItem(fh: ViewHolder?, mData: Any?, position: Int) {
        // A null item passes the cast and leaves the texts null, while any other type throws
        // ClassCastException.
        val itemData: AutoRenewalRecordInfo? =
            mData as AutoRenewalRecordInfo?
        val isActivate = itemData?.status == "1"
        val name = itemData?.let {
                // An empty, non-null userPadName falls back to padCode, and a null one stays null.
                if (it.userPadName != null && it.userPadName?.isEmpty() == true) {
                    it.padCode
                } else {
                    it.userPadName
                }
            }
        fh?.setText(R.id.tvTitle, name)
            ?.setText(R.id.tvSubTitle, itemData?.padCode)
            ?.setText(
                R.id.tvAction,
                if (isActivate)
                    context?.getString(R.string.basecomp_auto_renewal_activate_status)
                else
                    context?.getString(R.string.basecomp_auto_renewal_close_status)
            )
            ?.setTextColor(
                R.id.tvAction,
                if (isActivate)
                    R.color.color_14141A_50
                else
                    R.color.color_FF015B
            )
        fh?.itemView?.setOnClickListener {
            listener?.onRecordResult(itemData, position)
        }
    }

    private var listener: AutoRenewalRecordListener? = null

    fun setListener(listener: AutoRenewalRecordListener?) {
        this.listener = listener
    }
}
