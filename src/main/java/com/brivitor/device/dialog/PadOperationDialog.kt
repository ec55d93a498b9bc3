/*
 * Shows a bottom sheet of actions for one PadEntity, which newInstance stores in the arguments and
 * onCreate reads back. onViewCreated builds a PadOperationDispatcher around that pad, the context,
 * the activity and dialogConfig, and lets it fill the header views. Every button and grid item
 * then sends a PadOperatorFactory operator to that dispatcher. The factory's checks decide which
 * buttons are live. Entering the cloud phone goes to DeviceJumpPlayHelper, and closing goes
 * through DialogManager.
 */
package com.brivitor.device.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DeviceJumpPlayHelper
import app.core.DialogManager
import app.core.OperationCallback
import app.core.PadOperationDispatcher
import app.core.PadOperatorFactory
import com.android.basecomp.commondialog.BottomBaseDialog
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.adapter.PadOperatorAdapter

class PadOperationDialog : BottomBaseDialog(true) {

    /**
     * Read only in onCreate, from the arguments, so it is rebuilt whenever the fragment is
     * recreated; it stays null if the arguments hold no PadEntity.
     */
    private var padEntity: PadEntity? = null
    private var operationListener: PadOperationDispatcher? = null

    /**
     * Passed to the dispatcher once, in onViewCreated, so it must be assigned before the view is
     * created; assigning it later does not reach the dispatcher.
     */
    var dialogConfig: OperationCallback? = null

    override fun getTagName(): String = "PadOperationDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        padEntity = arguments?.getSerializable(KEY_PAD) as? PadEntity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.device_dialog_pad_operation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a pad, nothing below runs: the view stays as inflated, with no listeners and no
        // dispatcher.
        val pad = padEntity ?: return

        // 初始化操作分发器并装饰 UI
        operationListener = PadOperationDispatcher().apply {
            setPad(pad)
            setContext(requireContext())
            setActivity(requireActivity())
            setListener(dialogConfig)
        }
        // The inflated root must be a ViewGroup or this cast throws; after it, view is smart-cast
        // for the remaining show calls.
        view as ViewGroup
        operationListener?.showPadCode(pad, view)
        operationListener?.showGradeIcon(pad, view)
        operationListener?.showName(pad, view)
        operationListener?.showRomVersion(pad, view)
        operationListener?.showTime(pad, view)

        // 关闭按钮
        view.findViewById<View>(R.id.close_imv)!!.setOnClickListener {
            DialogManager.getInstance().dismissCurrent()
        }

        // 编辑名称
        view.findViewById<View>(R.id.iv_edit_name)!!.apply {
            // Disabled controls are dimmed to 0.3 and get no listener, because setOnClickListener
            // would make the view clickable again.
            val canOperate = PadOperatorFactory.canOperate(pad)
            isClickable = canOperate
            alpha = if (canOperate) 1.0f else 0.3f
            if (canOperate) {
                setOnClickListener { operationListener?.dispatch(PadOperatorFactory.createOperator(3, "rename", 0)) }
            }
        }

        // 设备码复制
        view.findViewById<View>(R.id.device_code_copy)!!.setOnClickListener {
            operationListener?.dispatch(PadOperatorFactory.createOperator(16, "copy", 0))
        }

        // 功能操作列表
        val funcs = PadOperatorFactory.buildOperators(requireContext(), pad, true)
        val adapter = PadOperatorAdapter().apply {
            setList(funcs)
            // Dispatches the adapter's own item at the tapped position, so the grid and the
            // dispatched operator always come from the same buildOperators list.
            setOnItemClickListener { _, _, position ->
                operationListener?.dispatch(getItem(position))
            }
        }
        view.findViewById<RecyclerView>(R.id.pad_operator_rv)!!.apply {
            // Four columns; the number of rows follows from how many operators buildOperators
            // returns.
            layoutManager = GridLayoutManager(requireContext(), 4)
            setAdapter(adapter)
        }

        // 续费按钮
        view.findViewById<View>(R.id.btn_renew)!!.apply {
            val canRenew = PadOperatorFactory.isEditable(pad)
            isClickable = canRenew
            alpha = if (canRenew) 1.0f else 0.3f
            if (canRenew) {
                setOnClickListener {
                    operationListener?.dispatch(PadOperatorFactory.createOperator(5, "renew", 0))
                }
            }
        }

        // 进入云手机按钮
        view.findViewById<View>(R.id.btn_enter_cloud_phone)!!.apply {
            val canEnter = PadOperatorFactory.isPadNotReplacing(pad)
            isClickable = canEnter
            alpha = if (canEnter) 1.0f else 0.3f
            if (canEnter) {
                setOnClickListener {
                    // The connect call runs only while the fragment is attached to an activity;
                    // any exception it throws is logged and swallowed, so the dialog still closes.
                    try {
                        activity?.let { act ->
                            DeviceJumpPlayHelper().handlePadConnect(act, requireContext(), pad)
                        }
                    } catch (e: Exception) {
                        LoggerDebug.e("PadOperationDialog", "enter cloud phone error: ${e.message}")
                    }
                    DialogManager.getInstance().dismissCurrent()
                }
            }
        }
    }

    companion object {
        private const val KEY_PAD = "key_pad_entity"

        /**
         * The pad is put in the arguments as Serializable so onCreate can read it back after the
         * fragment is recreated.
         */
        fun newInstance(pad: PadEntity): PadOperationDialog {
            return PadOperationDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_PAD, pad)
                }
            }
        }
    }
}
