/*
 * Opens the terms of service that the global settings name (TermServiceConfig) in the app's web
 * page, titled with the terms string. Without an address from the settings nothing opens.
 */
package app.core;

import android.app.Activity;

import com.brivitor.user.R;

public abstract class TermsNavigator {

    public static void navigateToTerms(Activity activity) {
        WebJumpManager.jumpToUrl(activity, TermServiceConfig.getInstance().getTermServiceUrl(), activity.getString(R.string.terms_agree));
    }
}
