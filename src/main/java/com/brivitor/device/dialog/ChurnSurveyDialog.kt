/*
 * Asks why the user lets a pad expire. The options come from setOptionList or, when none were set,
 * from the backend's churn survey options. Picking an option that has children opens them under
 * its description (the back icon returns to the first level); submit sends the first-level option,
 * the child option if one was picked, and the typed text for the pad, then closes the dialog. An
 * option whose inputRequired is "1" is submitted only with text.
 */
package com.brivitor.device.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ToastUtil
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.baselibrary.bean.BaseBean
import com.brivitor.device.R
import com.brivitor.device.adapter.ChurnSurveyOptionAdapter
import com.brivitor.device.bean.ChurnSurveyOptionBean

class ChurnSurveyDialog : DialogFragment() {

    companion object {
        private const val ARG_PAD_CODE = "padCode"

        @JvmStatic
        fun newInstance(padCode: String): ChurnSurveyDialog =
            ChurnSurveyDialog().apply { arguments = Bundle().apply { putString(ARG_PAD_CODE, padCode) } }

        @JvmStatic
        fun create(padCode: String): ChurnSurveyDialog = newInstance(padCode)
    }

    private var options: List<ChurnSurveyOptionBean.OptionBean>? = null
    /** The first-level option whose children are listed; null while the first level is shown. */
    private var parentOption: ChurnSurveyOptionBean.OptionBean? = null
    private val adapter = ChurnSurveyOptionAdapter()
    private var tvSubtitle: TextView? = null
    private var ivBack: ImageView? = null

    fun setOptionList(list: List<ChurnSurveyOptionBean.OptionBean>?) {
        options = list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.device_dialog_churn_survey, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvSubtitle = view.findViewById(R.id.tv_subtitle)
        ivBack = view.findViewById(R.id.iv_back)
        val rv = view.findViewById<RecyclerView>(R.id.rv_options)
        rv?.layoutManager = LinearLayoutManager(requireContext())
        rv?.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> onOptionClick(position) }
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismissAllowingStateLoss() }
        ivBack?.setOnClickListener { showLevel(null) }
        view.findViewById<View>(R.id.tv_submit)?.setOnClickListener { submit() }
        if (options.isNullOrEmpty()) loadOptions() else showLevel(null)
    }

    private fun loadOptions() {
        DataManager.getChurnSurveyOption().subscribe(object :
            BaseCommonRequestResult<ChurnSurveyOptionBean>(ChurnSurveyOptionBean::class.java, false) {
            override fun onSuccess(bean: ChurnSurveyOptionBean?) {
                options = bean?.resultInfo?.options
                if (isAdded) showLevel(null)
            }

            override fun onError(code: Int, msg: String?) {
                onLoadFailed(msg)
            }

            override fun requestFail(code: Int, msg: String?) {
                onLoadFailed(msg)
            }
        })
    }

    private fun onLoadFailed(msg: String?) {
        if (!isAdded) return
        if (!msg.isNullOrEmpty()) ToastUtil.showShortToast(msg)
        dismissAllowingStateLoss()
    }

    private fun showLevel(parent: ChurnSurveyOptionBean.OptionBean?) {
        parentOption = parent
        adapter.clearSelection()
        adapter.setList(parent?.childrenOptions ?: options.orEmpty())
        tvSubtitle?.text = parent?.description.orEmpty()
        tvSubtitle?.visibility = if (parent?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        ivBack?.visibility = if (parent == null) View.GONE else View.VISIBLE
    }

    private fun onOptionClick(position: Int) {
        val option = adapter.data.getOrNull(position) ?: return
        if (parentOption == null && option.hasChildren()) {
            showLevel(option)
        } else {
            adapter.setSelectedPosition(position)
        }
    }

    private fun submit() {
        val selected = adapter.getSelectedItem() ?: return
        val text = adapter.getSelectedText()
        if ("1" == selected.inputRequired && text.isBlank()) {
            ToastUtil.showShortToast(getString(R.string.device_churn_survey_input_required))
            return
        }
        val parent = parentOption
        val padCode = arguments?.getString(ARG_PAD_CODE).orEmpty()
        DataManager.submitChurnSurveyAnswer(padCode, parent?.optionId ?: selected.optionId,
            if (parent != null) selected.optionId else null, text)
            .subscribe(object : BaseCommonRequestResult<BaseBean>(BaseBean::class.java, false) {
                override fun onSuccess(bean: BaseBean?) {}

                override fun onError(code: Int, msg: String?) {}

                override fun requestFail(code: Int, msg: String?) {}
            })
        dismissAllowingStateLoss()
    }
}
