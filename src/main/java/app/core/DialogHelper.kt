/*
 * Shows one rules dialog at a time, with a fixed title and HTML content, and keeps it in a field
 * so it can be dismissed later. showDialog always dismisses the previous dialog before building a
 * new one, and the confirm button reuses dismissDialog.
 */
package app.core

import android.app.Activity
import android.text.Html
import android.text.Spanned
import com.brivitor.cloudgame.R

class DialogHelper {
    @JvmField
    var dialog: CommonDialog? = null

    fun showDialog(activity: Activity, content: String?) {
        // Dismissing first keeps at most one dialog showing, since the field is overwritten below.
        dismissDialog()
        // The width is 80% of the screen, e.g. 1080px gives 864px.
        val builder = CommonDialog.CommonDialogBuilder(activity)
            .setLayoutRes(R.layout.basecomp_dialog_botton_single_confirm_with_title_with_second_content_notify)
            .setWidth((ScreenUtils.getScreenWidth(activity) * 0.8).toInt())
            .setCancelable(false)
            .setText(R.id.tv_title, activity.resources.getString(R.string.basecomp_cloud_game_rules_instructions_title))
        // The content is HTML and is shown rendered
        val spanned: Spanned? = if (content != null) Html.fromHtml(content, 0) else null
        // A null content gives null text for the second content view.
        dialog = builder
            .setText(R.id.tv_secont_content, spanned)
            .setCancelable(true)
            .setOnClickListener(R.id.tv_confirm) { dismissDialog() }
            .build()
    }

    fun dismissDialog() {
        // This does nothing when there is no dialog or it is already hidden; the reference is only
        // cleared after a real dismiss.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
    }
}
