/*
 * Bottom sheet for when a code did not arrive. It inflates a fixed layout and wires two taps: the
 * close icon only dismisses, while the contact row dismisses and then routes to the customer
 * center page. It keeps no state, and create() just returns a fresh instance.
 */
package com.brivitor.user.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.Router
import com.android.basecomp.commondialog.BottomBaseDialog
import com.brivitor.user.R

/**
 * 未收到代码时的底部弹窗，可联系客服
 */
class CodeNotReceivedDialog : BottomBaseDialog(true) {

    companion object {
        @JvmStatic
        fun create(): CodeNotReceivedDialog {
            return CodeNotReceivedDialog()
        }

        @JvmStatic
        fun newInstance(): CodeNotReceivedDialog = create()
    }

    override fun getTagName(): String = "CodeNotReceivedDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.user_dialog_code_not_received, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_code_dialog_close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Dismisses before routing, so the sheet does not stay over the page that opens.
        view.findViewById<View>(R.id.ll_code_contact_service)?.setOnClickListener {
            dismissAllowingStateLoss()
            Router.getInstance().build("/customer_layer/customer_center").navigation()
        }
    }
}
