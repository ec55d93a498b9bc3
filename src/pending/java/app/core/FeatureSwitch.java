/*
 * The start's privacy switch. checkPrivacy shows the agreement dialog while the agreement stored by
 * HtjAgreement is not given and reports whether it did; the listener hears the links opened and
 * the user's answer. isEnabled tells whether the agreement is given, which third-party SDK start
 * waits for.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.brivitor.global.R;

public class FeatureSwitch {

    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return HtjAgreement.isAgreed();
    }

    /**
     * Returns true when the agreement dialog is shown, so the caller waits for onAgreeChanged.
     */
    public boolean checkPrivacy(Activity activity, PrivacyListener listener) {
        if (HtjAgreement.isAgreed()) {
            return false;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy_agreement);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_privacy_terms).setOnClickListener(v ->
                listener.onLinkClick(activity.getString(R.string.privacy_terms_title), activity.getString(R.string.privacy_terms_url)));
        dialog.findViewById(R.id.tv_privacy_policy).setOnClickListener(v ->
                listener.onLinkClick(activity.getString(R.string.privacy_policy_title), activity.getString(R.string.privacy_policy_url)));
        View agree = dialog.findViewById(R.id.tv_privacy_agree);
        agree.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAgreeChanged(true);
        });
        dialog.findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAgreeChanged(false);
            activity.finish();
        });
        dialog.show();
        return true;
    }

    public interface PrivacyListener {
        void onLinkClick(String title, String url);

        void onAgreeChanged(boolean agree);
    }
}
