/*
 * Shows a full-screen dialog anchored at the bottom that lists community entries under a title.
 * newInstance puts the title in the arguments and the list in a companion field. onCreateView
 * inflates the binding, then onActivityCreated takes and clears the pending list and wires the
 * adapter and close handlers. onStart sizes the window and sets a transparent background, a bottom
 * animation and outside-touch cancelling.
 */
package com.brivitor.info.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.CommunityAdapter
import app.core.CommunityDialogBinding
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.info.R
import com.brivitor.info.bean.CommuntiyInfoBean

class CommunityDialog : BriviTorBaseDialog() {

    companion object {
        // Handed over statically because the list is not put into the arguments bundle
        private var pendingBeans: List<CommuntiyInfoBean.ResultInfoBean.CommunityListBean>? = null
        fun newInstance(
            title: String?,
            beans: List<CommuntiyInfoBean.ResultInfoBean.CommunityListBean>
        ): CommunityDialog {
            // A single shared slot, so a second newInstance call before the first dialog
            // initialises replaces the first list.
            pendingBeans = beans
            val fragment = CommunityDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: CommunityDialogBinding

    override fun getTagName(): String = "CommunityDialog"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        val title: String? = arguments?.getString("title")
        val beans = pendingBeans
        // A recreated fragment finds the slot empty, since it was cleared on first use, and closes
        // itself instead of showing nothing.
        if (beans == null) {
            dismissAllowingStateLoss()
            return
        }
        // Cleared so the static field stops holding the list and later instances cannot reuse it.
        pendingBeans = null

        binding.titleText.text = title ?: ""
        binding.closeImage.setThrottledClickListener { dismissAllowingStateLoss() }
        binding.outsideView.setThrottledClickListener { dismissAllowingStateLoss() }
        binding.communityList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val adapter = CommunityAdapter(requireActivity(), beans, R.layout.info_item_community, true)
        // Tapping any item also closes the dialog.
        adapter.setOnItemClickListener { dismissAllowingStateLoss() }
        binding.communityList.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before initView in onActivityCreated, because reading the lateinit binding
        // earlier would throw.
        binding = CommunityDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(com.android.basecomp.R.style.base_style_anim_dialog_bottom)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
