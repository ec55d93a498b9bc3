/*
 * Shows the login buttons that the global settings leave open (UserRegisterConfigHelper): Google,
 * Facebook and LINE each by its switch; the e-mail login is always offered.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.android.basecomp.config.helper.UserRegisterConfigHelper;

public abstract class LoginLayoutHelper {

    public static void setupLoginLayouts(ViewGroup googleLayout, ViewGroup facebookLayout, ViewGroup lineLayout, ViewGroup emailLayout) {
        show(googleLayout, UserRegisterConfigHelper.isGoogleOpen());
        show(facebookLayout, UserRegisterConfigHelper.isFacebookOpne());
        show(lineLayout, UserRegisterConfigHelper.isLineOpne());
        show(emailLayout, true);
    }

    private static void show(ViewGroup layout, boolean open) {
        if (layout != null) {
            layout.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}
