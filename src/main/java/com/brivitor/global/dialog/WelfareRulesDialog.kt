/*
 * Shows a centred rules dialog with an optional title and HTML content, both taken from arguments.
 * newInstance packs these arguments. Once the activity is created, the view is filled in and a
 * show event is logged. The Know button logs its own event and dismisses the dialog.
 */
package com.brivitor.global.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.basecomp.commondialog.CenterBaseDialog
import com.android.basecomp.extension.stringOrDefault
import com.brivitor.aop.helper.WelfareLogEventHelper
import app.core.HtmlImageGetter
import app.core.WelfareDialogRulesBinding
import app.core.setThrottledClickListener

class WelfareRulesDialog : CenterBaseDialog(true) {

    private lateinit var binding: WelfareDialogRulesBinding

    /**
     * Runs after onCreateView, so the binding is ready when initView uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()

        WelfareLogEventHelper.rulesShowActive()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WelfareDialogRulesBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initView() {
        // A null or missing title comes back as "" from getString with a default. In that case the
        // layout's own title text is kept.
        val title = arguments?.getString("title", "").stringOrDefault()
        if (!TextUtils.isEmpty(title)) binding.titleText.text = title

        val content = arguments?.getString("content", "").stringOrDefault()
        // The content is rendered as HTML. Images are loaded through a getter tied to the same
        // text view.
        binding.contentText.setHtml(content, HtmlImageGetter(binding.contentText))

        binding.knowText.setThrottledClickListener {

            WelfareLogEventHelper.rulesClickKnow()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The title defaults to null, so most callers pass only the content and keep the layout's
         * title.
         */
        fun newInstance(content: String?, title: String? = null): WelfareRulesDialog {
            return WelfareRulesDialog().apply {
                arguments = Bundle().apply {
                    putCharSequence("content", content)
                    putCharSequence("title", title)
                }
            }
        }
    }
}
