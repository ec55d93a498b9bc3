/*
 * Base fragment that inflates a subclass-supplied ViewBinding in onCreateView, then in
 * onViewCreated runs initView, initObserver and initData in that order and ties lazyLoadData to
 * the ON_RESUME event. Skeleton loading placeholders for a plain view or a RecyclerView are kept
 * in two fields; showing one first hides any earlier one of the same kind, and onDestroyView hides
 * both. It also provides a double-click guard plus helpers to launch activities, show toasts and
 * finish the host activity.
 */
package com.android.basecomp.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.core.AppLogger
import app.core.ColorResourceHelper
import app.core.TimeLogger
import com.android.basecomp.R
import com.android.basecomp.extension.observeLifecycleEventOnce
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen

abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {

    // 骨架屏
    var viewSkeletonScreenView: ViewSkeletonScreen? = null
    /**
     * Each field holds the skeleton screen currently shown, and is null when none is shown.
     */
    var viewSkeletonScreenRv:RecyclerViewSkeletonScreen? = null

    /**
     * Reading binding before onCreateView throws UninitializedPropertyAccessException, so callers
     * that may run earlier should check bindingIsInitialized first; the binding is not cleared in
     * onDestroyView.
     */
    private lateinit var mBinding: VB

    val binding: VB get() = mBinding
    fun bindingIsInitialized() = this::mBinding.isInitialized

    //当前Fragment名称
    val tagName: String = this.javaClass.simpleName
    // 标记Fragment是否销毁了VIew
    var isNotDestroyView = true

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):VB

    /**
     * 初始化View界面
     */
    abstract fun initView()

    /**
     * 有可能执行
     */
    open fun lazyLoadData() {

    }

    /**
     * 初始化事件监听
     */
    abstract fun initObserver()

    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLogger.logDebug(tagName, "onActivityCreated")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        TimeLogger.logMethodTime("$tagName onCreateView-进行View的绑定")
        // The binding is assigned before the root is returned, so the hooks called from
        // onViewCreated can use binding.
        mBinding = getViewBinding(inflater, container)
        isNotDestroyView = true
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logDebug(tagName, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.logDebug(tagName, "onDestroyView")
        // Hiding and nulling both skeleton screens here drops their references to the view
        // hierarchy being destroyed.
        isNotDestroyView = false
        hideLoadingSkeletonView()
        hideLoadingSkeletonRV()
    }


    override fun onPause() {
        super.onPause()
        AppLogger.logDebug(tagName, "onPause")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logDebug(tagName, "onResume")

    }

    override fun onStart() {
        super.onStart()
        AppLogger.logDebug(tagName, "onStart")
    }

    override fun onStop() {
        super.onStop()
        AppLogger.logDebug(tagName, "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logDebug(tagName, "onViewCreated")
        TimeLogger.logMethodTime("$tagName onViewCreated-开始执行Fragment的业务功能")
        initView()
        // Observers are registered before initData runs, so results started by initData can reach
        // them.
        initObserver()
        initData()
        //在 ON_RESUME 事件时执行懒加载
        lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
            lazyLoadData()
        }
    }

    fun showViewLoadingBySkeleton(view: View, layoutId: Int, goneAbove: Boolean) {
        // Hiding first keeps at most one view skeleton alive; otherwise the earlier screen would
        // be lost without being hidden.
        hideLoadingSkeletonView()
        viewSkeletonScreenView = Skeleton.bind(view)
            .shimmer(goneAbove)
            .color(R.color.shimmer_light)
            .load(layoutId)
            .show()
    }

    fun hideLoadingSkeletonView() {
        viewSkeletonScreenView?.hide()
        viewSkeletonScreenView = null
    }

    fun showRvLoadingBySkeleton(view: RecyclerView, layoutId: Int, population: Int, goneAbove: Boolean) {
        hideLoadingSkeletonRV()
        // The RecyclerView's current adapter is handed to the skeleton, population is passed as
        // the placeholder count, and the shimmer duration is 1500 ms.
        viewSkeletonScreenRv = Skeleton.bind(view)
            .adapter(view.adapter)
            .count(population)
            .color(R.color.shimmer_light)
            .duration(1500)
            .shimmer(goneAbove)
            .load(layoutId)
            .show()
    }

    fun hideLoadingSkeletonRV() {
        viewSkeletonScreenRv?.hide()
        viewSkeletonScreenRv = null
    }

    /**
     * 判断点击是否过快
     */
    private var lastClickTime: Long = 0
    private val MIN_CLICK_DELAY_TIME = 500
    /**
     * Returns true when the previous call was under 500 ms ago. The timestamp is updated on every
     * call, fast or not, so steady rapid taps stay blocked: calls at t=1000, 1300 and 1700 return
     * false, true and true, because each gap (300, 400) is measured from the call just before it.
     */
    fun isFastClick(): Boolean {
        var flag = false
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            flag = true
        }
        lastClickTime = curClickTime
        return flag
    }

    /**
     * 启动一个Activity
     */
    open fun launchActivity(intent: Intent){
        ColorResourceHelper.startActivity(requireActivity(), intent, null)
    }

    /**
     * 启动有共享元素的Activity
     */
    open fun launchActivity(intent: Intent, view: View){
        // With no transition name on the view, the options bundle is null and the activity starts
        // without a shared-element transition.
        val optionsBundle =
            ViewCompat.getTransitionName(view)
                ?.let { ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), view, it) }
                ?.toBundle()
        startActivity(intent, optionsBundle)
    }

    /**
     * 短暂Toast提示
     */
    fun shortToast(str:String?){
        Toast.makeText(context, str,Toast.LENGTH_SHORT).show()
    }
    /**
     * 较长Toast提示
     */
    fun longToast(str:String?){
        Toast.makeText(context, str,Toast.LENGTH_LONG).show()
    }

    /**
     * 关闭该Activity
     */
    open fun finishActivity() {
        // Nothing happens when the fragment has no host activity or the activity is already
        // finishing or destroyed.
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                it.finish()
            }
        }
    }
}
