/*
 * An operation-guide carousel. On view creation it logs the popup, records the open time, wires
 * the buttons and loads the tip list through TipsVideoLoader. A non-empty result fills items and
 * binds the first entry. An empty list or a failure dismisses the dialog, and a failure also shows
 * a toast. The action text steps through items and dismisses after the last one. Tapping the
 * poster opens TipsVideoPlayDialog for the current item's video. onDestroyView logs how long the
 * dialog stayed open.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import app.core.CloudPhoneLogger
import app.core.DialogTipsVideoBinding
import app.core.ImageLoader
import app.core.TipsVideoLoader
import app.core.ToastUtil
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.device.R
import com.brivitor.deviceapi.bean.TipsVideoBean

/**
 * 操作引导弹窗
 */
class TipsVideoDialog : BriviTorBaseDialog() {

    companion object {
        fun newInstance(): TipsVideoDialog = TipsVideoDialog()
    }

    var binding: DialogTipsVideoBinding? = null

    /**
     * This stays empty until the load succeeds. Before that, every item lookup misses and the
     * click handlers do nothing.
     */
    private val items = mutableListOf<TipsVideoBean.TipsVideoItemBean>()
    private var currentIndex = 0
    /**
     * This is elapsed realtime captured in onViewCreated and used for the stay duration logged in
     * onDestroyView.
     */
    private var openTimeMillis = 0L

    override fun getTagName(): String = "TipsVideoDialog"

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(com.android.basecomp.R.style.basic_Fade_Animation)
            setGravity(Gravity.CENTER)
            // The width is 85% of the screen, for example 1080 px becomes 918 px, and the height
            // wraps the content.
            setLayout(
                (resources.displayMetrics.widthPixels * 0.85f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CloudPhoneLogger.logPopupTipsView()
        openTimeMillis = SystemClock.elapsedRealtime()

        binding?.ivClose?.setOnClickListener {
            CloudPhoneLogger.logPopupClose()
            dismiss()
        }
        binding?.ivPoster?.setOnClickListener { playCurrentVideo() }
        binding?.tvAction?.setOnClickListener { showNextItem() }

        TipsVideoLoader.init(context)
        // The observer is tied to the view lifecycle, so results arriving after onDestroyView are
        // not delivered to a null binding.
        TipsVideoLoader.load().observeResult(viewLifecycleOwner,
            success = { list ->
                if (list.isNullOrEmpty()) {
                    dismiss()
                } else {
                    items.addAll(list)
                    currentIndex = 0
                    bindCurrentItem()
                }
            },
            fail = { error ->
                ToastUtil.showShortToast(error.message)
                dismiss()
            }
        )
    }

    private fun showNextItem() {
        // With 3 items, a tap at index 2 dismisses instead of advancing. With an empty list, the
        // bound is -1, so any tap dismisses.
        if (currentIndex >= items.size - 1) {
            dismiss()
            return
        }
        currentIndex++
        bindCurrentItem()
    }

    private fun playCurrentVideo() {
        val item = items.getOrNull(currentIndex) ?: return
        // Items without a URL make the poster tap a no-op.
        val url = item.url ?: return
        CloudPhoneLogger.logWatchVideoClick(url)
        TipsVideoPlayDialog.newInstance(url)
            .show(parentFragmentManager, "TipsVideoPlayDialog")
    }

    private fun bindCurrentItem() {
        val item = items.getOrNull(currentIndex) ?: return
        val currentBinding = binding ?: return

        currentBinding.tvTitle.text = item.title
        currentBinding.tvSub.text = item.subTitle
        ImageLoader.loadWithError(
            currentBinding.ivPoster,
            item.videoImg,
            8,
        )

        updateIndicators()

        // The last item shows "got it" and the others show "next", matching what showNextItem does
        // on the next tap.
        currentBinding.tvAction.text = if (currentIndex >= items.size - 1) {
            getString(R.string.btn_got_it)
        } else {
            getString(R.string.btn_next)
        }
    }

    private fun updateIndicators() {
        val container = binding?.llIndicator ?: return
        // The indicators are rebuilt from scratch on every bind, so the count always equals
        // items.size.
        container.removeAllViews()
        val context = container.context
        val resources = context.resources
        val onHeight = resources.getDimensionPixelSize(R.dimen.dp_6)
        val onWidth = resources.getDimensionPixelSize(R.dimen.dp_16)
        val offSize = resources.getDimensionPixelSize(R.dimen.dp_8)

        // The current index gets a 16×6 dp pill in the highlight shape. The others are 6×6 dp in
        // the off shape, and every dot after the first has an 8 dp start margin.
        items.indices.forEach { index ->
            val indicator = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    if (index == currentIndex) onWidth else onHeight,
                    onHeight
                ).apply {
                    if (index != 0) marginStart = offSize
                }
                setBackgroundResource(
                    if (index == currentIndex) {
                        R.drawable.basecomp_fill_247aff_corner_100_shape
                    } else {
                        R.drawable.device_bg_tips_indicator_off
                    }
                )
            }
            container.addView(indicator)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before the dialog's content is set, which is why
        // this happens here and not in onStart.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogTipsVideoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CloudPhoneLogger.logPopupStayDuration(SystemClock.elapsedRealtime() - openTimeMillis)
        // The binding is cleared so the view is not retained. Later code reads it through
        // null-safe calls.
        binding = null
    }
}
