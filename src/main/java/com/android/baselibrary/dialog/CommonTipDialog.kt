/*
 * Shows a centred tip dialog with a title, optional content and confirm/cancel buttons. The
 * companion builders pack texts and flags into a Bundle under fixed keys. show passes that bundle
 * to BuilderDialogFragment.Builder, attaches the listener and displays the dialog. onCreateView
 * copies the keys into fields, and onStart then binds those fields to views and wires the button
 * clicks. The key strings written in buildBundle must match those read in onCreateView, or the
 * dialog silently falls back to defaults.
 */
package com.android.baselibrary.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.core.setThrottledClickListener
import com.android.baselibrary.R

class CommonTipDialog : BuilderDialogFragment() {
    companion object FACTORY {

        /**
         * 构建弹窗参数，取消、确认按钮均显示
         */

        fun buildArgs(
            title: String?,
            content: String?,
            cancelBtnText: String?,
            okBtnText: String?
        ): Bundle {
            // Passing false for both flags keeps both buttons visible.
            return buildArgsWithFlags(title, content, cancelBtnText, okBtnText, false, false)
        }

        /**
         * 设置按钮隐藏标志
         * @param isHideCancelBtn true 隐藏取消按钮
         * @param isHideOKBtn true 隐藏确认按钮
         */
        fun buildArgsWithFlags(title: String?,
                               content: String?,
                               cancelBtnText: String?,
                               okBtnText: String?,
                               isHideCancelBtn: Boolean?,
                               isHideOKBtn: Boolean?): Bundle {
            // Delegates with isHtml false, so the content is always shown as plain text on this
            // path.
            return buildBundle(title, content, cancelBtnText, okBtnText, isHideCancelBtn, isHideOKBtn, false)
        }

        /**
         * 设置按钮隐藏标志
         * @param isHideCancelBtn true 隐藏取消按钮
         * @param isHtml 标识是否需要对内容(入参 content)作Html.fromHtml解析
         */
        fun buildBundle(title: String?,
                        content: String?,
                        cancelBtnText: String?,
                        okBtnText: String?,
                        isHideCancelBtn: Boolean?,
                        isHideOKBtn: Boolean?,
                        isHtml:Boolean?): Bundle {
            val args = Bundle()
            // Null texts become "", so onStart's isEmpty checks still apply: for example,
            // okBtnText null stores "" and the button later reads "确认". Null flags likewise become
            // false.
            val titleTxt: String = title ?: ""
            val contentTxt: String = content ?: ""
            val cancelTxt: String = cancelBtnText ?: ""
            val okTxt: String = okBtnText ?: ""
            // These keys are read back by name in onCreateView; renaming one side leaves the
            // dialog with empty text or default flags.
            args.putString("titleTxt", titleTxt)
            args.putString("contentTxt", contentTxt)
            args.putString("cancelTxt", cancelTxt)
            args.putString("okTxt", okTxt)
            args.putBoolean("isHideCancelBtn", isHideCancelBtn ?: false)
            args.putBoolean("isHideOKBtn", isHideOKBtn ?: false)
            args.putBoolean("isHtmlContent", isHtml ?: false)
            return args
        }

        /**
         * 提示弹窗
         *
         * @param fm     用于显示弹窗的 FragmentManager
         * @param cb     按钮点击回调
         */
        fun show(
            fm: FragmentManager,
            bundle: Bundle?,
            cb: TipActionListener?
        ): CommonTipDialog {

            // The cast below depends on build() returning this class, which is why the fragment
            // class is set to CommonTipDialog.
            val dialog = BuilderDialogFragment.Builder()
                .setFragmentClass(CommonTipDialog::class.java)
                .setGravity(Gravity.CENTER)
                .setLayoutId(R.layout.basic_dialog_tip_layout)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .setArguments(bundle)
                .build()
            val tipsDialog = dialog as CommonTipDialog
            // The listener is not stored in the bundle. It can be null, and then the buttons only
            // dismiss the dialog.
            tipsDialog.setListener(cb)
            tipsDialog.show(fm, "CommonTipDialog")
            return tipsDialog
        }
    }
    /**
     * The view references stay null until onStart looks them up in contentView.
     */
    private var okButton: TextView? = null
    private var cancelButton: TextView? = null
    private var titleView:TextView? = null
    private var contentTextView:TextView? = null
    private var listener: TipActionListener? = null

    /**
     * isHideOKBtn true 隐藏确认按钮
     */
    private var  isHideOKBtn = false

    /**
     * isHideCancelBtn true 隐藏取消按钮
     */
    private var  isHideCancelBtn = false
    /**
     * These defaults apply when no bundle arrives: an empty title, hidden content and both buttons
     * shown with default labels.
     */
    private var isHtmlContent = false;
    private var titleTxt = ""
    private var contentTxt = ""
    private var cancelTxt = ""
    private var okTxt = ""
    fun setListener(listener: TipActionListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fields are filled before the base class creates the view, so they are ready when onStart
        // reads them. A null bundle keeps the defaults.
        val args = bundle
        if (args != null) {
            titleTxt = args.getString("titleTxt", "")
            contentTxt = args.getString("contentTxt", "")
            cancelTxt = args.getString("cancelTxt", "")
            okTxt = args.getString("okTxt", "")
            isHideOKBtn = args.getBoolean("isHideOKBtn",false);
            isHideCancelBtn = args.getBoolean("isHideCancelBtn",false);
            isHtmlContent = args.getBoolean("isHtmlContent",false);
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The lookups run on every onStart, which rebinds texts and listeners each time the dialog
        // starts.
        titleView = contentView.findViewById(R.id.title_content)
        contentTextView = contentView.findViewById(R.id.tv_content)
        okButton = contentView.findViewById(R.id.ok)
        cancelButton = contentView.findViewById(R.id.cancel)

        titleView?.text = titleTxt
        // Empty content hides the text view so that no blank gap is left; the title is set even
        // when it is empty.
        if (TextUtils.isEmpty(contentTxt)) {
            contentTextView?.visibility = View.GONE
        } else {
            // 内容可按 Html 解析显示
            contentTextView?.text = if (isHtmlContent) Html.fromHtml(contentTxt) else contentTxt
            contentTextView?.visibility = View.VISIBLE
        }

        // The two hide flags are independent and are applied separately to each button.
        okButton?.visibility = if (isHideOKBtn) View.GONE else View.VISIBLE
        cancelButton?.visibility = if (isHideCancelBtn) View.GONE else View.VISIBLE

        // An empty label falls back to a default: okTxt "" shows "确认", and cancelTxt "" shows
        // "取消".
        okButton?.text = if (TextUtils.isEmpty(okTxt)) "确认" else okTxt
        cancelButton?.text = if (TextUtils.isEmpty(cancelTxt)) "取消" else cancelTxt

        // The callback runs first and the dialog then dismisses itself, so callers never need to
        // dismiss it.
        okButton?.setThrottledClickListener {
            listener?.onConfirm()
            dismiss()
        }
        cancelButton?.setThrottledClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    /**
     * Implementers receive onConfirm or onCancel according to which button was clicked, and the
     * dialog closes right after either call.
     */
    interface TipActionListener {
        /**
         * 确认
         */
        fun onConfirm()

        /**
         * 取消
         */
        fun onCancel()
    }
}
