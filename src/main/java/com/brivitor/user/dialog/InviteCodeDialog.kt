/*
 * Bottom dialog for entering or showing an invite code and sending it to InviteCodeViewModel. On
 * view creation it either shows a stored token as a locked, read-only code or wires up the
 * editable input. The submit button routes by source type: 1 goes to bindInviteCode and any other
 * value to checkInviteCode. Each view-model result has its own observer. A successful check stores
 * the code as the token, fires successCallback and closes. A successful bind fires resultCallback
 * and may replace this dialog with InviteRewardDialog. Both callbacks live only in fields, so a
 * recreated dialog has none until the caller sets them again.
 */
package com.brivitor.user.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.core.DialogInviteCodeBinding
import app.core.InviteCodeViewModel
import app.core.KeyboardUtils
import app.core.ToastUtils
import app.core.UserRewardState
import app.core.setThrottledClickListener
import com.android.basecomp.extension.intOrDefault
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.CommissionLogEventHelper
import com.brivitor.user.R

class InviteCodeDialog : BriviTorBaseDialog() {
 
    /**
     * Scoped to this dialog and created on first access, which is the observe calls in
     * onViewCreated.
     */
    private val viewModel: InviteCodeViewModel by lazy {
        ViewModelProvider(this)[InviteCodeViewModel::class.java]
    }
 
    private lateinit var binding: DialogInviteCodeBinding
    /**
     * Receives the trimmed code after a successful check; only the check path invokes it.
     */
    private var successCallback: ((String) -> Unit)? = null
    /**
     * Invoked on every successful bind, before the sapphire count is examined.
     */
    private var resultCallback: (() -> Unit)? = null
 
    /**
     * Read from arguments on each access; it is 0 when arguments or the key are missing, so
     * create() falls into the login flow.
     */
    private val sourceType: Int
        get() = arguments?.getInt(ARG_SOURCE, 0) ?: 0

    /**
     * Label passed to every log event: source 1 gives "mine", while any other value, e.g. 0 or 2,
     * gives "login".
     */
    private val pageSource: String
        get() = if (sourceType == 1) "mine" else "login"

    fun setSuccessCallback(callback: ((String) -> Unit)?) {
        successCallback = callback
    }

    fun setResultCallback(callback: (() -> Unit)?) {
        resultCallback = callback
    }
 
    companion object {
        private const val ARG_SOURCE = "arg_source"

        @JvmStatic
        fun create(): InviteCodeDialog = createWithSource()

        /**
         * The source goes into arguments rather than a field so it survives the fragment being
         * recreated.
         */
        fun createWithSource(source: Int = 0): InviteCodeDialog {
            val dialog = InviteCodeDialog()
            dialog.arguments = Bundle().apply { putInt(ARG_SOURCE, source) }
            return dialog
        }
    }
 
    override fun getTagName(): String = "InviteCodeDialog"
 
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogInviteCodeBinding.inflate(inflater, container, false)
        return binding.root
    }
 
    /**
     * The window exists by onStart, so layout is set here: full width at the bottom, with a
     * transparent background so the layout's own shape shows. Adjust-resize lets the keyboard push
     * the input up. Back and outside taps are disabled, leaving the close icon as the only way to
     * dismiss.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(com.android.baselibrary.R.style.base_style_anim_dialog_bottom)
            setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
 
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty stored token locks the input instead of making it editable. In that case
        // setupInput is skipped, so the submit button never gets a click listener.
        val savedCode = UserRewardState.token
        if (!savedCode.isNullOrEmpty()) {
            showPrefilledCode(savedCode)
        } else {
            setupInput()
        }
        // Hides the keyboard before dismissing because the input may still hold focus.
        binding.ivClose.setThrottledClickListener {
            CommissionLogEventHelper.inviteCodeClickClose(pageSource)
            KeyboardUtils.hideSoftInput(binding.etInviteCode)
            dismissAllowingStateLoss()
        }
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // again on each view creation.
        observeCheckResult()
        observeBindResult()
        CommissionLogEventHelper.inviteCodeShowPop(pageSource)
    }

    private fun setupInput() {
        // Sets the starting button state from the current text; on a fresh view the text is blank,
        // so submit starts disabled at alpha 0.4.
        updateSubmitState(binding.etInviteCode.text?.toString())

        // Strips whitespace from typed or pasted text and caps the length at 50
        binding.etInviteCode.filters = arrayOf(
            InputFilter { source, start, end, _, _, _ ->
                val filtered = source.subSequence(start, end)
                // Returning null keeps the input as typed; returning the stripped sequence
                // replaces it, so pasting "ab c" inserts "abc". The 50-character cap then applies
                // to the stripped text.
                if (filtered.any { it.isWhitespace() }) {
                    filtered.filterNot { it.isWhitespace() }
                } else {
                    null
                }
            },
            InputFilter.LengthFilter(50),
        )

        binding.etInviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState(s?.toString())
            }
        })

        binding.tvBind.setThrottledClickListener {
            // Ignores taps while the button is disabled, which is whenever the input is blank.
            if (!binding.tvBind.isEnabled) return@setThrottledClickListener
            // The trimmed text is what gets sent; if trimming leaves nothing, the tap does
            // nothing.
            val code = binding.etInviteCode.text?.toString()?.trim().orEmpty()
            if (code.isNullOrEmpty()) return@setThrottledClickListener
            KeyboardUtils.hideSoftInput(binding.etInviteCode)
            if (sourceType == 1) {
                CommissionLogEventHelper.inviteCodeClickGet(pageSource)
                viewModel.bindInviteCode(code, context)
            } else {
                CommissionLogEventHelper.inviteCodeClickBind(pageSource)
                viewModel.checkInviteCode(code, context)
            }
        }
    }
 
    /**
     * Makes the field display-only: no focus, cursor, long-press or key input. The button is shown
     * disabled at 0.4 alpha, so the stored code cannot be edited or resubmitted.
     */
    private fun showPrefilledCode(code: String) {
        binding.etInviteCode.run {
            setText(code)
            setTypeface(null, Typeface.BOLD)
            isFocusable = false
            isFocusableInTouchMode = false
            isClickable = false
            isLongClickable = false
            isCursorVisible = false
            keyListener = null
        }
        binding.tvBind.isEnabled = false
        binding.tvBind.alpha = 0.4f
    }

    /**
     * Blank covers null, empty and whitespace-only input. For example, "" disables the button at
     * alpha 0.4 with a normal typeface, while "a" enables it at full alpha in bold.
     */
    private fun updateSubmitState(input: String?) {
        val enabled = !input.isNullOrBlank()
        binding.tvBind.isEnabled = enabled
        binding.tvBind.alpha = if (enabled) 1f else 0.4f
        binding.etInviteCode.setTypeface(null, if (enabled) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * On success the stored code is read again from the field, not from the response, so it is
     * whatever the input holds when the result arrives.
     */
    private fun observeCheckResult() {
        viewModel.checkResult.observeResult(
            owner = viewLifecycleOwner,
            success = { data ->
                val code = binding.etInviteCode.text?.toString()?.trim().orEmpty()
                UserRewardState.token = code
                CommissionLogEventHelper.inviteCodeShowBindSuccess(pageSource)
                showToast(getString(R.string.invite_code_check_success_tip))
                successCallback?.invoke(code)
                dismissAllowingStateLoss()
            },
            fail = { error ->
                CommissionLogEventHelper.inviteCodeShowBindFailed(error.code?.toString(), pageSource)
                showToast(error.message)
            },
        )
    }

    /**
     * On success the reward is the sapphire count, which is treated as 0 when missing. A positive
     * count swaps this dialog for InviteRewardDialog with from set to "mine"; otherwise the
     * response's result message is toasted.
     */
    private fun observeBindResult() {
        viewModel.bindResult.observeResult(
            owner = viewLifecycleOwner,
            success = { data ->
                resultCallback?.invoke()
                val rewardInfo = data?.resultInfo?.rewardInfo
                val rewardCount = rewardInfo?.sapphire.intOrDefault()

                if (rewardCount > 0) {
                    // Fetched before dismissing, because parentFragmentManager throws once this
                    // fragment is no longer attached to a manager.
                    val fm = parentFragmentManager
                    dismissAllowingStateLoss()
                    val dialog = InviteRewardDialog.create(
                        gemCount = rewardCount.toString(),
                        approxHour = rewardInfo?.displayHours,
                        from = "mine",
                    )
                    dialog.show(fm, "InviteRewardDialog")
                } else {
                    showToast(data?.resultMsg)
                }
            },
            fail = {
                showToast(it.message)
            },
        )
    }
 
    private fun showToast(message: String?) {
        ToastUtils.showToastSafely(message)
    }
}
