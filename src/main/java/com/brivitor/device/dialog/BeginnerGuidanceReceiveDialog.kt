/*
 * A full-screen, non-cancelable beginner guide with three steps. The user either moves through the
 * steps with the next buttons or leaves early with a skip button. Each step swaps the background
 * image and shows one step container. When the guide closes, its view is destroyed, and at that
 * point the fragment's view model is asked to update the user data. The show and dismiss overrides
 * both go through state-loss-tolerant fragment operations.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.android.baselibrary.utils.UIUtils
import com.brivitor.device.R
import com.brivitor.device.databinding.DialogBeginnerGuidanceReveiveLayoutBinding
import com.brivitor.device.viewmodel.BeginnerGuidanceReceiveViewModel

class BeginnerGuidanceReceiveDialog : DialogFragment() {
    /**
     * Assigned in onCreateView and read by initView; every access uses safe calls.
     */
    private var vb: DialogBeginnerGuidanceReveiveLayoutBinding? = null

    /**
     * Scoped to this fragment and created lazily, so the first access, in onDestroyView, builds
     * it.
     */
    private val mViewModel: BeginnerGuidanceReceiveViewModel by lazy {
        ViewModelProvider(this).get(BeginnerGuidanceReceiveViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Has to run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        vb = DialogBeginnerGuidanceReveiveLayoutBinding.inflate(inflater, container, false)
        return vb?.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        countWidth()
        // Writing the attributes back is what applies the edited gravity and size to the window.
        this.dialog?.window?.attributes = attributes
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not close the guide; only the skip and final next
        // buttons do.
        isCancelable = false
    }

    private fun countWidth() {
        activity?.let { activity ->
            // Values are computed but not applied to any view
            UIUtils.getScreenWidth(activity)
            UIUtils.dip2px(activity, 40f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        vb?.tvFirstStepSkip?.setOnClickListener {
            dismiss()
        }
        vb?.tvSecondStepSkip?.setOnClickListener {
            dismiss()
        }
        vb?.tvThirdStepSkip?.setOnClickListener {
            dismiss()
        }
        // The steps move in one direction: first next switches from step one to step two, and
        // second next switches from step two to step three.
        vb?.tvFirstStepNext?.setOnClickListener {
            vb?.rlReceiveBg?.setImageResource(R.drawable.beginner_guidance_receive_second_step)
            vb?.llFirstStep?.visibility = View.GONE
            vb?.llSecondStep?.visibility = View.VISIBLE
        }
        vb?.tvSecondStepNext?.setOnClickListener {
            vb?.rlReceiveBg?.setImageResource(R.drawable.beginner_guidance_receive_third_step)
            vb?.llSecondStep?.visibility = View.GONE
            vb?.llThirdStep?.visibility = View.VISIBLE
        }
        // Finishing the last step and pressing any skip button have the same result.
        vb?.tvThirdStepNext?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every way of closing the guide, because each path dismisses the dialog and
        // destroys its view.
        mViewModel.beginnerGuidanceUpdateUserData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Skips adding when this instance is already attached or being removed, or when the
            // manager already holds a fragment under the tag.
            if (!isAdded && !isRemoving && manager.findFragmentByTag(tag) == null) {
                val fragmentManager = manager.beginTransaction()
                fragmentManager.add(this, tag)
                fragmentManager.commitAllowingStateLoss()
                // Runs the add right away, so isAdded is true by the time show returns.
                manager.executePendingTransactions()
            }
        } catch (e: Exception) {
            // If the transaction throws, the exception is printed and the dialog is not shown.
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // Sends every dismiss through the state-loss variant, so a dismissal after the host saves
        // its state does not throw IllegalStateException.
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

}
