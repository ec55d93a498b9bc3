/*
 * Drives a monitor card with two alternative panels: a normal panel with CPU and RAM usage bars,
 * and an upgrade panel shown when one reading crosses a limit. Each usage setter stores its value
 * and calls refresh, which picks a MonitorState from both readings and redraws the matching panel
 * while cross-fading away from the other. The upgrading flag given at construction decides whether
 * the upgrade panel shows its button and upgrade texts or the overclock texts. A click on that
 * button reports actionState to the registered listener.
 */
package app.core

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.brivitor.device.R

class SystemMonitorPanel(root: View, private var upgrading: Boolean?) {

    interface ActionListener {
        fun onAction(action: String, state: Int)
    }

    private val normalPanel         = root.findViewById<View>(R.id.ll_system_monitor_normal)!!
    private val upgradePanel        = root.findViewById<View>(R.id.cv_system_monitor_upgrade)!!
    private val upgradePercentView  = root.findViewById<TextView>(R.id.tv_upgrade_percent)!!
    private val upgradeTypeView     = root.findViewById<TextView>(R.id.tv_upgrade_type)!!
    private val upgradeProgress     = root.findViewById<ProgressBar>(R.id.pb_upgrade)!!
    private val upgradeDesView      = root.findViewById<TextView>(R.id.tv_upgrade_des)!!
    private val upgradeTitleView    = root.findViewById<TextView>(R.id.tv_upgrade_title)!!
    /**
     * Resolved on the first getUpgradeButton call, which the init block makes straight away.
     */
    private val buttonLazy          = lazy { root.findViewById<TextView>(R.id.btn_upgrade)!! }

    private val cpuUsageView = root.findViewById<TextView>(R.id.tv_normal_cpu_usage)!!
    private val ramUsageView = root.findViewById<TextView>(R.id.tv_normal_ram_usage)!!
    private val cpuProgress  = root.findViewById<ProgressBar>(R.id.pb_normal_cpu_usage)!!
    private val ramProgress  = root.findViewById<ProgressBar>(R.id.pb_normal_ram_usage)!!

    private var cpuUsage: Int? = 0
    private var ramUsage: Int? = 0
    private var actionState = 0
    private var listener: ActionListener? = null
    private var state: MonitorState? = MonitorState.NONE

    init { getUpgradeButton().setOnClickListener { onButtonClick(it) } }

    /**
     * A click is ignored while state is null or no listener is set; otherwise the listener gets
     * actionState, which starts at 0.
     */
    private fun onButtonClick(view: View) {
        val s = state
        if (s == null) return
        val l = listener
        if (l != null) {
            l.onAction("", actionState)
        }
    }

    fun setListener(listener: ActionListener) { this.listener = listener }
    private fun getUpgradeButton(): TextView = buttonLazy.value

    fun setCpuUsage(usage: Int) { cpuUsage = usage; refresh() }
    fun setRamUsage(usage: Int) { ramUsage = usage; refresh() }

    /**
     * Only clears the stored values and does not redraw, so the panels keep their old numbers
     * until the next setter call.
     */
    fun resetCounters() { cpuUsage = 0; ramUsage = 0 }

    fun startUpgradeTransition() { fadeOutThenSwap(normalPanel, upgradePanel) }

    private val upgradeRamProgress = root.findViewById<ProgressBar>(R.id.pb_upgrade)!!

    /**
     * Skips the attachment checks that fadeOutThenReveal makes, so the swap animates even for
     * detached views.
     */
    private fun fadeOutThenSwap(from: View, to: View) {
        from.animate().alpha(0f).translationY(20f).setDuration(150).withEndAction {
            from.visibility = View.GONE
            to.alpha = 0f
            to.translationY = 20f
            to.visibility = View.VISIBLE
            to.animate().alpha(1f).translationY(0f).setDuration(200).start()
        }.start()
    }

    /**
     * A redraw needs both readings; a null value stops it without changing any view.
     */
    private fun refresh() {
        val cpu = cpuUsage ?: return
        val ram = ramUsage ?: return
        updateState(cpu, ram)
    }

    private fun updateState(cpu: Int, ram: Int) {
        val isCpuCritic = cpu >= 100
        val isRamHigh = ram >= 85
        // CPU wins over RAM. For example, cpu 100 and ram 90 give CPU, cpu 50 and ram 90 give RAM,
        // cpu 0 and ram 0 give NONE, and cpu 0 and ram 10 give NORMAL.
        val newState = when {
            isCpuCritic -> MonitorState.CPU
            isRamHigh   -> MonitorState.RAM
            cpu <= 0 && ram <= 0 -> MonitorState.NONE
            else        -> MonitorState.NORMAL
        }
        state = newState
        when (newState) {
            MonitorState.NORMAL -> updateNormalPanel()
            MonitorState.CPU    -> updateUpgradePanel("CPU", cpu)
            MonitorState.RAM    -> updateUpgradePanel("RAM", ram)
            MonitorState.NONE   -> hideAll()
        }
    }

    private fun hideAll() {
        normalPanel.visibility = View.GONE
        upgradePanel.visibility = View.GONE
    }

    private fun updateNormalPanel() {
        cpuUsageView.text = "$cpuUsage"
        ramUsageView.text = "$ramUsage"
        cpuProgress.progress = cpuUsage!!
        ramProgress.progress = ramUsage!!
        val ctx = cpuProgress.context
        // Same three bands for both bars: 85 and above uses the max drawable, 55 to 84 the middle
        // one, and below 55 the low one. For example, 60 picks middle.
        cpuProgress.progressDrawable = if (cpuUsage!! >= 85) ctx.getDrawable(R.drawable.progress_ram_max_usage) else if (cpuUsage!! >= 55) ctx.getDrawable(R.drawable.progress_ram_middle_usage) else ctx.getDrawable(R.drawable.progress_ram_low_usage)
        ramProgress.progressDrawable = if (ramUsage!! >= 85) ctx.getDrawable(R.drawable.progress_ram_max_usage) else if (ramUsage!! >= 55) ctx.getDrawable(R.drawable.progress_ram_middle_usage) else ctx.getDrawable(R.drawable.progress_ram_low_usage)
        fadeOutThenReveal(upgradePanel, normalPanel)
    }

    private fun updateUpgradePanel(type: String, percent: Int) {
        upgradeTypeView.text = type
        upgradePercentView.text = "$percent"
        upgradeProgress.progress = percent
        // A null upgrading is treated like false, so the button is hidden and the overclock texts
        // are shown.
        getUpgradeButton().visibility = if (upgrading == true) View.VISIBLE else View.GONE
        upgradeDesView.text = if (upgrading == true) upgradeDesView.context.getString(R.string.basecomp_pad_upgrade_des) else upgradeDesView.context.getString(R.string.basecomp_overclock_clear)
        upgradeTitleView.text = if (upgrading == true) upgradeDesView.context.getString(R.string.basecomp_upgrade_ttle) else upgradeDesView.context.getString(R.string.basecomp_overclock_title)
        upgradeRamProgress.progressDrawable = if (percent >= 85) upgradeRamProgress.context.getDrawable(R.drawable.progress_ram_max_usage) else if (percent >= 55) upgradeRamProgress.context.getDrawable(R.drawable.progress_ram_middle_usage) else upgradeRamProgress.context.getDrawable(R.drawable.progress_ram_low_usage)
        fadeOutThenReveal(normalPanel, upgradePanel)
    }

    private fun fadeOutThenReveal(from: View, to: View) {
        // Checked again in the end action because either view can detach during the 150 ms fade.
        // If that happens, both views keep their animated alpha and visibility.
        if (!from.isAttachedToWindow || !to.isAttachedToWindow) return
        from.animate().alpha(0f).translationY(20f).setDuration(150).withEndAction {
            if (!from.isAttachedToWindow || !to.isAttachedToWindow) return@withEndAction
            from.visibility = View.GONE
            to.alpha = 0f
            to.translationY = 20f
            to.visibility = View.VISIBLE
            to.animate().alpha(1f).translationY(0f).setDuration(200).start()
        }.start()
    }
}
