/*
 * Shows a dialog of clipboard entries read from the local database and lets the user add, fill,
 * save and clear them. show inflates the binding, gives the adapter the shared clipboardList,
 * builds the CommonDialog and subscribes to dao.observeCrashes. Each emission refills that list in
 * place, showing at most 8 entries padded to at least 4, then refreshes the title and the add and
 * clear controls. Saving and clearing write through the dao and then reload. The confirmed flag
 * decides whether the outside dismiss listener hears about a close.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.databaseapi.clipboard.entity.ClipboardEntity
import com.brivitor.databaseapi.dao.AppDatabase
import com.brivitor.device.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ClipboardDialog(private val activity: Activity) {

    private var dialog: CommonDialog? = null
    private var adapter: ClipboardAdapter? = null
    private var titleView: TextView? = null
    private var newClipboardButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var binding: ClipboardNewDialogBinding? = null
    private var clearButton: TextView? = null
    private var addClipboardLayout: View? = null
    private var dismissListener: OnDismissListener? = null
    private var clipboardListener: ((ClipboardEntity) -> Unit)? = null

    private val disposables = CompositeDisposable()
    private var listDisposable: Disposable? = null
    /**
     * Supplies the list stream and the insert and remove operations, each run on the io scheduler
     * with results on the main thread.
     */
    private val dao = CacheDaoImpl(AppDatabase.getDatabase(activity).apiCacheDao)
    /**
     * Handed by reference to the adapter and refilled in place, so the adapter keeps rendering the
     * same list object.
     */
    private val clipboardList: MutableList<ClipboardEntity> = mutableListOf()
    /**
     * True only when the back or title view closed the dialog. The dismiss handler reads it and
     * then resets it, so closing by cancel, clear or add leaves dismissListener silent.
     */
    private var confirmed = false

    fun setClipboardListener(listener: (ClipboardEntity) -> Unit): ClipboardDialog {
        clipboardListener = listener
        return this
    }

    fun setOnDismissListener(listener: OnDismissListener): ClipboardDialog {
        dismissListener = listener
        return this
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        // Disposing the composite also disposes anything added to it later, so this instance stops
        // receiving list updates.
        disposables.dispose()
    }

    fun show() {
        // A finishing activity cannot host a new window, so nothing is built.
        if (activity.isFinishing) return

        // Inflated first because initViews and initAdapter both read views from the binding.
        binding = ClipboardNewDialogBinding.inflate(activity.layoutInflater, null, false)
        val contentView = binding!!.root

        initViews()
        initAdapter(activity)
        // The size is a fraction of the screen. For example, a 1080-pixel-wide screen gives 1080 ×
        // 0.73 = 788.4, which is truncated to 788 pixels.
        dialog = CommonDialog.CommonDialogBuilder(activity)
            .setContentView(contentView)
            .setWidth((ScreenUtils.getScreenWidth(activity) * 0.73).toInt())
            .setHeight((ScreenUtils.getScreenHeight(activity) * 0.53).toInt())
            .setCancelable(true)
            .setOnClickListener(R.id.tv_clear) {
                confirmed = false
                clearClipboard()
            }
            .setOnClickListener(R.id.iv_back) {
                confirmed = true
                dismiss()
            }
            .setOnClickListener(R.id.tv_clipboard_title) {
                confirmed = true
                dismiss()
            }
            .setOnClickListener(R.id.iv_add_clipboard) {
                confirmed = false
                addEmptyEntry()
            }
            .build()

        // The list, title and button visibility are filled only from the subscription callback,
        // not here.
        loadClipboardList()

        dialog?.setOnDismissListener {
            disposables.clear()
            if (confirmed) {
                dismissListener?.onDismiss()
            }
            confirmed = false
        }

        dialog?.show()
        dialog?.window?.let { w ->
            // 不变暗背景
            w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val lp = w.attributes
            lp.dimAmount = 0f
            w.attributes = lp
        }
        // These views come from the dialog rather than the binding. addEmptyEntry toggles this
        // addClipboardLayout, while the load callback toggles the binding's one.
        clearButton = dialog?.getView(R.id.tv_clear) as TextView?
        addClipboardLayout = dialog?.getView(R.id.btn_add_clipboard_layout)
    }



    private fun initViews() {
        //防止平板 跳转的dialog 样式不统一
        if (DeviceInfo.isTablet(activity)){
            binding?.ivClipboardDecorTop?.visibility = View.GONE
            binding?.ivClipboardDecorBottom?.visibility = View.GONE
        }
        titleView = binding?.tvClipboardTitle
        newClipboardButton = binding?.btnNewClipboard
        recyclerView = binding?.rvClipboardList

        newClipboardButton?.setOnClickListener {
            addEmptyEntry()
        }
    }

    /**
     * Selecting a row saves it through saveClipboard, which also hands it to clipboardListener.
     */
    private fun initAdapter(context: Context) {
        adapter = ClipboardAdapter(context, clipboardList, R.layout.item_clipboard_new).apply {
            setOnItemSelected { coupon ->
                saveClipboard(coupon)
            }
        }
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
    }

    private fun loadClipboardList() {
        listDisposable?.let { disposables.remove(it) }
        disposables.add(
            dao.observeCrashes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        clipboardList.clear()
                        // A null emission is treated as an empty table.
                        @Suppress("UNCHECKED_CAST")
                        val safeList = (list as List<ClipboardEntity>?) ?: emptyList()
                        // At most 8 stored entries are shown, and fewer than 4 are padded with
                        // blank entities. For example, 2 stored gives 2 real rows and 2 blank
                        // ones, and 10 stored gives the first 8.
                        clipboardList.addAll(safeList.take(8))
                        if (clipboardList.size < 4) {
                            repeat(4 - clipboardList.size) {
                                clipboardList.add(ClipboardEntity())
                            }
                        }
                        updateTitle()
                        adapter?.notifyDataSetChanged()
                        // This uses the stored count, not the padded list. With 3 stored entries
                        // there are 4 rows, and the add button still shows.
                        val showAddButton = safeList.size < 8
                        binding?.addClipboardLayout?.visibility = if (showAddButton) View.VISIBLE else View.GONE
                        // Clear is offered only when some stored entry has non-blank text and a
                        // positive creation time. Blank padding rows never count.
                        val hasValidData = safeList.any { item ->
                            (item.clipboardStr?.isNotBlank() == true) && (item.createTime > 0L)
                        }
                        clearButton?.visibility = if (hasValidData) View.VISIBLE else View.GONE
                    },
                    {
                        Toast.makeText(activity, "加载剪贴板数据失败", Toast.LENGTH_SHORT).show()
                    }
                ).also { listDisposable = it }
        )
    }

    private fun updateTitle(){
        val context = titleView?.context ?: return
        // The count includes padding rows, so 1 stored entry shows (4/8).
        val title = context.getString(R.string.clipboard) + " (${clipboardList.size}/8)"
        titleView?.text = title
    }

    private fun addEmptyEntry() {
        // Caps the rows at 8, matching the title's limit.
        if (clipboardList.size >= 8) return
        // An empty string with creation time -1 would fail the valid-data test used for the clear
        // button.
        val entity = ClipboardEntity("", -1L)
        // Taken before the append, so it equals the new row's index.
        val insertPosition = clipboardList.size
        adapter?.appendData(entity)
        adapter?.notifyInsertedAt(insertPosition)
        scrollToPosition(insertPosition)
        // Checked after the append, so adding the eighth row hides the add control.
        addClipboardLayout?.visibility = if (clipboardList.size < 8) View.VISIBLE else View.GONE
        updateTitle()
    }

    private fun scrollToPosition(index: Int) {
        val rv = recyclerView ?: return
        val lm = rv.layoutManager as? LinearLayoutManager ?: return

        // Posted so that measuring happens after the inserted row has been laid out.
        rv.post {
            val itemView = lm.findViewByPosition(index)
            // A row that is not laid out yet is scrolled to the top.
            if (itemView == null) {
                lm.scrollToPositionWithOffset(index, 0)
                return@post
            }
            val rvRect = Rect()
            rv.getGlobalVisibleRect(rvRect)

            val itemRect = Rect()
            itemView.getGlobalVisibleRect(itemRect)

            // item 底部超出可见区则滚到底部，顶部超出则滚到顶部
            if (itemRect.bottom > rvRect.bottom) {
                // The offset is measured inside the list. For example, a list content height of
                // 600 and a row height of 150 give 450.
                lm.scrollToPositionWithOffset(index, rv.height - rv.paddingTop - rv.paddingBottom - itemView.height)
            } else if (itemRect.top < rvRect.top) {
                lm.scrollToPositionWithOffset(index, 0)
            }
        }
    }

    /**
     * Runs dao.removeInvalidCache and then reloads, so the rows, title and buttons follow the
     * table.
     */
    private fun clearClipboard() {
        disposables.add(
            dao.clearClipboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loadClipboardList()
                    },
                    {
                        Toast.makeText(activity, "clear failed", Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }

    private fun saveClipboard(coupon: ClipboardEntity) {
        // Entries with empty text are refused with a toast and never reach the listener or the
        // database.
        if (coupon.clipboardStr.isEmpty()) {
            ToastUtil.showShortToast(activity.getString(R.string.empty_of_clipbord))
            return
        }
        // The listener is called before the insert completes, so it runs even if the insert then
        // fails.
        clipboardListener?.invoke(coupon)
        dao.insertClipboard(coupon)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { loadClipboardList() },
                { ToastUtil.showShortToast(activity.getString(R.string.copy_coupon_fail)) }
            )
    }
}
