/*
 * Shows a centred dialog with a title, a message and up to two buttons, all taken from a Bundle of
 * string arguments. The arguments are built by createArguments, attached in newInstance and read
 * back in initView once the view binding exists. onStart then sizes the window from the screen
 * width and sets cancelability from the same arguments. A button tap dismisses the dialog first,
 * then notifies the base class's click listener and any stored callback.
 */
package com.android.basecomp.commondialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.CenterCommonDialogBinding
import app.core.setGone
import com.android.basecomp.R
import com.android.basecomp.extension.dpToPxFloat
import com.android.baselibrary.dialog.BriviTorBaseDialog

open class CenterCommonDialog : BriviTorBaseDialog() {

    lateinit var binding: CenterCommonDialogBinding

    companion object {

        /**
         * Keys written here must match the ones initView and onStart read; a null or empty text
         * hides its view instead of showing a blank one.
         */
        fun createArguments(
            title: String?,
            content: String?,
            btnLeftContent: String?,
            btnRightContent: String?,
            cancelable: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("btnRightContent", btnRightContent)
            bundle.putString("btnLeftContent", btnLeftContent)
            bundle.putBoolean("cancelable", cancelable)
            return bundle
        }

        fun newInstance(
            title: String?,
            content: String?,
            btnLeftContent: String,
            btnRightContent: String,
            cancelable: Boolean
        ): CenterCommonDialog {

            val dialog = CenterCommonDialog()
            dialog.arguments = createArguments(
                title,
                content,
                btnLeftContent,
                btnRightContent,
                cancelable
            )

            return dialog
        }
    }

    /**
     * Both callbacks receive this dialog and run only after it has been dismissed; only the right
     * one has a setter here.
     */
    private var rightClickCallback: ((CenterCommonDialog) -> Unit)? = null
    private var leftClickCallback: ((CenterCommonDialog) -> Unit)? = null

    /**
     * Each empty or missing text hides its view via setGone; listeners are still attached to both
     * buttons, whether shown or hidden.
     */
    private fun initView() {
        val title = arguments?.getString("title")
        if (TextUtils.isEmpty(title)) {
            binding.tvTitleContent.setGone()
        } else {
            binding.tvTitleContent.text = title
        }

        val content = arguments?.getString("content")
        if (TextUtils.isEmpty(content)) {
            binding.tvMsgContent.setGone()
        } else {
            binding.tvMsgContent.text = content
        }

        val rightContent = arguments?.getString("btnRightContent")
        if (TextUtils.isEmpty(rightContent)) {
            binding.tvRight.setGone()
        } else {
            binding.tvRight.text = rightContent
        }

        val leftContent = arguments?.getString("btnLeftContent")
        if (TextUtils.isEmpty(leftContent)) {
            binding.tvLeft.setGone()
        } else {
            binding.tvLeft.text = leftContent
        }

        binding.tvRight.setOnClickListener {
            onRightClick()
        }

        binding.tvLeft.setOnClickListener {
            onLeftClick()
        }
    }

    /**
     * Dismissal comes before the listeners, so a callback that opens another dialog does not stack
     * on this one; the base listener gets the tapped view, the callback gets this dialog.
     */
    private fun onRightClick() {
        dismissAllowingStateLoss()
        getClickListener()?.onClick(binding.tvRight)
        rightClickCallback?.invoke(this)
    }

    private fun onLeftClick() {
        dismissAllowingStateLoss()
        getClickListener()?.onClick(binding.tvLeft)
        leftClickCallback?.invoke(this)
    }

    fun setRightClickCallback(callback: ((CenterCommonDialog) -> Unit)?) {
        rightClickCallback = callback
    }

    override fun getTagName(): String {
        return "CenterBaseDialog"
    }

    /**
     * Runs after onCreateView, so the lateinit binding is set; reading it earlier would throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CenterCommonDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The width is the screen width minus 80 dp; at density 3 that is 1080 − 240 = 840 px. The
     * height keeps the window's current value, or WRAP_CONTENT if none is set.
     */
    override fun onStart() {
        super.onStart()
        var isSuccess = false
        activity?.let { activity ->
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            dialog?.window?.let { window ->
                window.setLayout(displayMetrics.widthPixels - 80f.dpToPxFloat(), dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
                isSuccess = true
            }
        }
        // Fall back to full width when the screen size could not be applied
        if (!isSuccess) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.basic_Fade_Animation)
        // Missing arguments count as not cancelable, and the single flag governs both back-press
        // and outside touches.
        dialog?.setCancelable(arguments?.getBoolean("cancelable") ?: false)
        dialog?.setCanceledOnTouchOutside(arguments?.getBoolean("cancelable") ?: false)
    }
}
