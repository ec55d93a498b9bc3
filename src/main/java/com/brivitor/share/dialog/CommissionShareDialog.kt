/*
 * A bottom-sheet dialog shows a user's avatar and nickname and lets them share a commission link
 * through a list of share apps. newInstance puts a serialized CommissionShareInfo into the
 * arguments, and onViewCreated reads it back. onViewCreated then binds the header, builds the app
 * list and copies the link to the clipboard right away. It also wires the cancel button and
 * registers a listener that caps the scroll area height. The view binding exists only between
 * onCreateView and onDestroyView, so every helper returns early when it is null. Log events fire
 * when the dialog shows, on cancel and on each app choice.
 */
package com.brivitor.share.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.android.basecomp.commondialog.BottomBaseDialog
import com.brivitor.aop.helper.CommissionLogEventHelper
import com.brivitor.basicshare.bean.ShareAppBean
import com.brivitor.share.R
import com.brivitor.shareapi.bean.ShareDialogInfoBean
import app.core.ClipboardUtils
import app.core.CommissionShareInfo
import app.core.ImageLoader
import app.core.ShareApp
import app.core.ShareAppAdapter
import app.core.ShareAppManager
import app.core.ShareDialogCommissionBinding
import app.core.ShareLinks
import app.core.ShareManager
import app.core.ToastUtil
import kotlin.math.min

class CommissionShareDialog : BottomBaseDialog(true) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so helpers that run outside that window
     * see null and do nothing.
     */
    private var binding: ShareDialogCommissionBinding? = null
    private var shareInfo: CommissionShareInfo? = null

    override fun getTagName(): String = "CommissionShareDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareDialogCommissionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast gives null instead of throwing if the argument is missing or has another
        // type, and every later use accepts a null info.
        shareInfo = arguments?.getSerializable(KEY_COMMISSION_SHARE_INFO) as? CommissionShareInfo
        bindInfo()
        shareToApps()
        copyLink()
        binding?.tvCancel?.setOnClickListener {
            CommissionLogEventHelper.cpsShareClickCancel()
            dismissAllowingStateLoss()
        }
        adjustScrollHeight()
        CommissionLogEventHelper.cpsShareShowPop()
    }

    private fun bindInfo() {
        val b = binding ?: return
        val info = shareInfo
        // With a null info, the loader gets a null source and the nickname stays empty.
        ImageLoader.loadWithError(b.ivAvatar, info?.avatar, 24)
        b.tvNickname.text = info?.nickname ?: ""
    }

    // Shrinks the scroll area once laid out so the bottom panel stays within the screen height.
    fun adjustScrollHeight() {
        val b = binding ?: return
        val mRoot: LinearLayout = b.root
        val scrollTop: NestedScrollView = b.scrollTop
        val bottomPanel: LinearLayout = b.bottomPanel
        mRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes that come before the root and bottom panel have a size are
                // skipped, and the listener stays registered until one has real dimensions.
                if (mRoot.height <= 0 || bottomPanel.width <= 0) return
                // The listener is removed before resizing, because changing scrollTop's params
                // causes another layout pass that would run this again.
                mRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val screenHeight = mRoot.resources.displayMetrics.heightPixels
                // A root taller than the screen is treated as exactly the screen height.
                val actualDialogHeight = min(mRoot.height, screenHeight)
                // If the scroll view has no child, the method returns after the listener is
                // already gone, so no adjustment is ever made.
                val contentChild = scrollTop.getChildAt(0) ?: return
                val contentLp = contentChild.layoutParams as? ViewGroup.MarginLayoutParams
                val contentNaturalHeight = contentChild.height + (contentLp?.topMargin ?: 0) +
                    (contentLp?.bottomMargin ?: 0)
                // The panel is measured at its current width with unbounded height, which gives
                // its full natural height rather than a clipped one.
                bottomPanel.measure(
                    View.MeasureSpec.makeMeasureSpec(bottomPanel.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val bottomLp = bottomPanel.layoutParams as? ViewGroup.MarginLayoutParams
                val bottomTotalHeight = bottomPanel.measuredHeight + (bottomLp?.topMargin ?: 0) +
                    (bottomLp?.bottomMargin ?: 0)
                val available = actualDialogHeight - bottomTotalHeight
                // Example: root 1800 and panel 600 give available 1200, so content 1500 shrinks
                // the scroll area to 1200 and content 1000 leaves it alone. A panel at least as
                // tall as the dialog makes available ≤ 0, and nothing changes.
                if (available > 0 && contentNaturalHeight > available) {
                    val lp = scrollTop.layoutParams
                    lp.height = available
                    scrollTop.layoutParams = lp
                }
            }
        })
    }

    fun copyLink() {
        val context = activity ?: return
        val shareUrl = shareInfo?.shareUrl
        if (!shareUrl.isNullOrEmpty()) {
            // The link is copied with UTM parameters for "app". A null or empty shareUrl skips
            // both the copy and the toast.
            ClipboardUtils.copyText(context, ShareLinks.appendUtmParams(shareUrl, "app"))
            ToastUtil.showShortToast(getString(R.string.link_copied))
        }
    }

    fun shareToApps() {
        binding?.let { b ->
            val rv = b.shareRv
            val context = activity ?: return
            ShareAppManager().setupShareView(context, rv, false, object : ShareAppAdapter.OnShareAppClickListener {
                override fun onShareAppClick(shareAppBean: ShareAppBean?, position: Int) {
                    // A null click is ignored, with no log and no dismiss.
                    if (shareAppBean == null) return
                    CommissionLogEventHelper.cpsShareClickShareApp(channelName(shareAppBean))
                    val info = shareInfo
                    // A missing title or content falls back to the default string resources, while
                    // the icon and url are passed as null.
                    val shareDialogInfoBean = ShareDialogInfoBean(
                        info?.shareIcon,
                        info?.shareTitle?: getString(R.string.basecomp_share_app_title),
                        info?.shareContent?: getString(R.string.basecomp_share_app_content),
                        info?.shareUrl,
                        null
                    )
                    ShareManager.getInstance().share(context, shareDialogInfoBean, shareAppBean)
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    /**
     * Type 0 and type 2 are checked before any package match. Known packages map to fixed names,
     * other packages are lowercased (for example "Com.Foo" becomes "com.foo"), and a null package
     * gives "".
     */
    fun channelName(bean: ShareAppBean): String = when {
        bean.type == 0 -> "copy_link"
        bean.type == 2 -> "more"
        bean.pk == ShareApp.FACEBOOK.packageName -> "facebook"
        bean.pk == ShareApp.TWITTER.packageName -> "twitter"
        bean.pk == ShareApp.LINE_SHARE.packageName -> "line"
        bean.pk == ShareApp.WHATSAPP.packageName -> "whatsapp"
        else -> bean.pk?.lowercase() ?: ""
    }

    companion object {
        /**
         * This key is shared by newInstance when writing the argument and by onViewCreated when
         * reading it.
         */
        private const val KEY_COMMISSION_SHARE_INFO = "key_commission_share_info"

        @JvmStatic
        fun newInstance(shareInfo: CommissionShareInfo?): CommissionShareDialog {
            return CommissionShareDialog().apply {
                arguments = Bundle().apply {
                    // A null shareInfo is stored as a null entry, so the dialog opens with an
                    // empty header and nothing is copied.
                    putSerializable(KEY_COMMISSION_SHARE_INFO, shareInfo)
                }
            }
        }
    }
}
