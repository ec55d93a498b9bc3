/*
 * Contract for deciding where to send the user after a login succeeds, given the login result and
 * page tracking arguments.
 */
package app.core;

import android.app.Activity;

import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.userapi.bean.LoginResultBean;

public interface LoginNavigator {

    void navigateAfterLogin(Activity activity, LoginResultBean loginResultBean, PageUtmArgBean pageUtmArgBean);

}
