/*
 * Holds one new-user guide match result and decides who is notified about it. startMatch launches
 * a main-thread coroutine that awaits a prefetched match and passes it to reportMatchResult, which
 * stores it, recomputes the pop flag, informs the StateListener and delivers any pending
 * ScenarioListener once. matchVersion and taskVersion act as generation counters: reset and
 * cancelPendingTask bump them so late match or task-detail replies drop themselves. startMatch
 * requests only once, so a new match needs reset first.
 */
package app.core

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.basecomp.commondialog.BottomBaseDialog
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.dialog.NewGuideAnchorDialog
import com.brivitor.device.dialog.NewGuideCenterDialog
import com.brivitor.device.dialog.NewGuideInstallProgressDialog
import com.brivitor.device.dialog.NewGuideShortageDialog
import com.brivitor.deviceapi.bean.NewGuideMatchBean
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * 新手引导匹配结果与弹窗状态的管理。
 *
 * 调用方在解绑场景调用 reset()；待投递的监听器只投递一次。
 */
class NewGuideHelper {

	interface ScenarioListener {
		fun onScenarios(scenarios: List<NewGuideMatchBean.ScenarioItem?>?, tutorials: List<NewGuideMatchBean.TutorialItem?>?)
		fun onScenarioMatched(scenarioId: Long, showName: String?, description: String?)
	}

	interface TaskDetailCallback {
		fun onTaskDetailLoaded(resultInfo: NewGuideTaskDetailBean.TaskDetailResult?, showName:String?, description: String?)
	}

	interface StateListener {
		fun onStateChanged(hit: Boolean)
	}

	/**
	 * Null until a result is reported; isHit reads it.
	 */
	private var matchResult: NewGuideMatchBean.MatchResult? = null
	private var pendingListener: ScenarioListener? = null
	/**
	 * Set once a scenario listener has been served or cancelled; setPendingListener is then a
	 * no-op until reset.
	 */
	private var listenerDelivered = false
	/**
	 * Captured at report time, so canShow stays true after applyPendingListener clears
	 * result.isPop.
	 */
	private var shouldPop = false
	private var matchRequested = false
	private var dismissed = false
	/**
	 * Async replies compare the value they captured with these and return on mismatch.
	 */
	private var matchVersion = 0
	private var taskVersion = 0
	private var stateListener: StateListener? = null
	private val disposables = CompositeDisposable()
	private val job = SupervisorJob()

	/**
	 * Main.immediate runs the coroutine body on the main thread, without a redispatch when already
	 * there.
	 */
	private val scope = CoroutineScope(job + Dispatchers.Main.immediate)

	/**
	 * 初始化匹配流程。
	 * 重复调用仅会在首次生效时发起请求。
	 */
	fun startMatch(padId: String?, listener: StateListener?) {
		stateListener = listener
		// The listener hears the current state right away, even when a match was already
		// requested.
		listener?.onStateChanged(isHit())
		if (matchRequested) {
			return
		}
		matchRequested = true
		// Captured so a reply arriving after reset, which bumps matchVersion, is ignored.
		val currentVersion = matchVersion
		scope.launch {
			try {
				val result = NewGuideMatchPrefetch.awaitMatch(padId.orEmpty())
				if (currentVersion != matchVersion) return@launch
				reportMatchResult(result)
			} catch (t: CancellationException) {
				throw t
			} catch (t: Exception) {
				LoggerDebug.e(TAG, "match prepare failed: ${t.javaClass.simpleName}")
			}
		}
	}

	fun reportMatchResult(result: NewGuideMatchBean.MatchResult?) {
		matchResult = result
		// Example: hit=true with isPop=null gives false, since these Boolean? fields count only
		// when exactly true.
		shouldPop = result != null && result.hit == true && result.isPop == true
		stateListener?.onStateChanged(isHit())
		// Delivers a listener that registered before the result arrived.
		applyPendingListener()
	}

	fun fetchTaskDetail(
		context: Context?,
		scenarioId: Long,
		padId: String?,
		showName: String?,
		description: String?,
		callback: TaskDetailCallback?,
	) {
		// No request without a hit, so the callback never fires for an absent match.
		if (!isHit()) {
			return
		}
		val currentMatchVersion = matchVersion
		// Pre-increment gives each call a fresh number: two calls take 1 and 2, and the reply to
		// call 1 is dropped.
		val currentTaskVersion = ++taskVersion
		val subscriber = object : BaseCommonRequestResult<NewGuideTaskDetailBean>(context, NewGuideTaskDetailBean::class.java,true) {
			override fun onSuccess(data: NewGuideTaskDetailBean?) {
				if (currentMatchVersion != matchVersion || currentTaskVersion != taskVersion) {
					return
				}
				// Rechecked because reportMatchResult may have replaced the result while the
				// request was in flight.
				if (!isHit()) {
					return
				}
				val resultInfo = data?.resultInfo
				LoggerDebug.i(
					TAG,
					"taskDetail onSuccess: scenarioId=${scenarioId} " +
							"type=${resultInfo?.scenarioType} " +
							"categories=${resultInfo?.categories?.size ?:0} " +
							"hotApps=${resultInfo?.hotApps?.size ?: 0}"
				)
				if (resultInfo == null) {
					return
				}
				// The callback receives the id the caller asked for, whatever the reply held.
				resultInfo.scenarioId = scenarioId
				callback?.onTaskDetailLoaded(resultInfo, showName, description)
			}

			override fun onError(code: Int, msg: String?) {
				LoggerDebug.e(TAG, "taskDetail onError: code=$code, msg=$msg")
			}

			override fun requestFail(code: Int, msg: String?) {
				LoggerDebug.e(TAG, "taskDetail requestFail: code=$code, msg=$msg")
			}
		}
		// Tracked so reset's disposables.clear() disposes the request.
		disposables.add(subscriber)
		DataManager.getNewGuideTaskDetail(scenarioId, padId).subscribeWith(subscriber)
	}

	fun markDismissed() {
		dismissed = true
	}

	/**
	 * dismissed is cleared only by reset, so a dismissed guide stays hidden for the rest of the
	 * match.
	 */
	fun canShow(): Boolean = shouldPop && !dismissed

	fun isHit(): Boolean = matchResult?.hit == true

	/**
	 * Marks the listener slot used and bumps taskVersion, so a queued listener is never delivered
	 * and an in-flight task-detail reply is dropped.
	 */
	fun cancelPendingTask() {
		listenerDelivered = true
		pendingListener = null
		taskVersion++
	}

	/**
	 * Delivers straight to the given listener on a hit, ignoring isPop, and cancels the pending
	 * path so a queued listener isn't also notified.
	 */
	fun dispatchScenarios(listener: ScenarioListener?) {
		val result = matchResult
		if (result != null && result.hit == true) {
			listener ?: return
			cancelPendingTask()
			listener.onScenarios(result.scenarios, result.tutorials)
		}
	}

	fun setPendingListener(listener: ScenarioListener?) {
		// Once delivered or cancelled, later listeners are ignored until reset.
		if (listenerDelivered) {
			return
		}
		pendingListener = listener
		// Delivers at once if the result already arrived; otherwise reportMatchResult delivers
		// later.
		applyPendingListener()
	}

	fun reset() {
		// Bumping both counters invalidates replies still in flight before the state is cleared.
		matchVersion++
		taskVersion++
		disposables.clear()
		job.cancelChildren()
		matchResult = null
		matchRequested = false
		pendingListener = null
		listenerDelivered = false
		shouldPop = false
		dismissed = false
		// The old listener hears false before it is dropped.
		stateListener?.onStateChanged(false)
		stateListener = null
	}

	private fun applyPendingListener() {
		val result = matchResult ?: return
		val listener = pendingListener ?: return
		// The listener is consumed even when the result is not a popping hit, so it is never
		// retried.
		pendingListener = null
		listenerDelivered = true
		if (result.hit == true && result.isPop == true) {
			// Clearing isPop on the shared result stops a second pop; shouldPop keeps its earlier
			// value.
			result.isPop = false
			notifyScenarioListener(result, listener)
		}
	}

	private fun notifyScenarioListener(result: NewGuideMatchBean.MatchResult, listener: ScenarioListener) {
		// A matched id wins over the full list; name and description come from the first scenario
		// with that id, or are null if none matches.
		val matched = result.matchedScenarioId
		if (matched != null) {
			val item = result.scenarios
				?.firstOrNull { it?.scenarioId == matched }
			listener.onScenarioMatched(
				matched,
				item?.showName,
				item?.description
			)
		} else {
			listener.onScenarios(result.scenarios, result.tutorials)
		}
	}

	/**
	 * 检查当前界面是否有新手引导相关的 Dialog 正在显示
	 */
	fun isGuideDialogShowing(activity: FragmentActivity?): Boolean {
		if (activity == null) return false
		val fm = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager ?: return false
		val fragments = fm.fragments ?: return false

		// Only guide dialogs that are added and whose Dialog is currently showing count.
		return fragments.any { fragment ->
			when (fragment) {
				is NewGuideAnchorDialog,
				is NewGuideCenterDialog,
				is NewGuideShortageDialog,
				is NewGuideInstallProgressDialog -> {
					(fragment as BottomBaseDialog).isAdded && (fragment as? DialogFragment)?.dialog?.isShowing == true
				}
				else -> false
			}
		}
	}

	/**
	 * 关闭所有新手引导 Dialog
	 */
	fun dismissGuideDialogs(activity: FragmentActivity?) {
		if (activity == null) return
		val fm = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager ?: return
		val fragments = fm.fragments ?: return

		// 收集需要关闭的 DialogFragment
		val dialogsToDismiss = fragments.filterIsInstance<Fragment>().filter {
			when (it) {
				is NewGuideAnchorDialog,
				is NewGuideCenterDialog,
				is NewGuideShortageDialog,
				is NewGuideInstallProgressDialog -> true
				else -> false
			}
		}

		// dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
		// activity's state is saved.
		dialogsToDismiss.forEach { dialog ->
			(dialog as? DialogFragment)?.dismissAllowingStateLoss()
		}
	}

	/** The toolbar's first guide card shows once per install. */
	fun shouldShowToolbarGuide(): Boolean = !MmkvStore.getBoolean(KEY_TOOLBAR_GUIDE_SHOWN, false)

	fun markToolbarGuideShown() {
		MmkvStore.putBoolean(KEY_TOOLBAR_GUIDE_SHOWN, true)
	}

	companion object {
		private const val TAG = "NewGuideHelper"
		private const val KEY_TOOLBAR_GUIDE_SHOWN = "new_guide_toolbar_guide_shown"
	}
}
