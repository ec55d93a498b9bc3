/*
 * Shows a NormalTipBean (title, content, cancel and confirm texts) in a CommonTipDialog and reports
 * the clicked button through TipDialogCallback; a single-button tip hides cancel.
 */
package app.core;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.bean.NormalTipBean;
import com.android.baselibrary.dialog.CommonTipDialog;

public class TipDialogManager {
    private static final TipDialogManager instance = new TipDialogManager();

    public static TipDialogManager getInstance() {
        return instance;
    }

    public void showTipDialog(Activity activity, NormalTipBean bean, final TipDialogCallback callback) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        CommonTipDialog.FACTORY.show(((FragmentActivity) activity).getSupportFragmentManager(),
                CommonTipDialog.FACTORY.buildArgsWithFlags(bean.getTitle(), bean.getContent(),
                        bean.getCancelText(), bean.getConfirmText(), bean.isSingle(), false),
                new CommonTipDialog.TipActionListener() {
                    @Override
                    public void onConfirm() {
                        if (callback != null) callback.onResult(true);
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) callback.onResult(false);
                    }
                });
    }
}
