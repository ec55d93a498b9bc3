/*
 * Gathers third-party login parameters from the result bean: the current time in milliseconds,
 * login type, token, client id, token type and the selected game ids. It writes them into
 * SharedMapStore, then passes the same map and the top activity to a new presenter built on the
 * given view. The loginType argument is not read; the login type comes from the bean.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.brivitor.user.bean.ThirdLoginResultBean;
import com.brivitor.user.presenter.impl.LoginGooglePresenterImp;
import com.brivitor.user.view.LoginGoogleView;

import java.util.HashMap;
import java.util.Map;

public abstract class GoogleLoginHelper {

    /**
     * 开始第三方登录
     */
    public static void startThirdLogin(Context context, LoginType loginType, ThirdLoginResultBean resultBean, LoginGoogleView googleView) {
        String thirdToken = resultBean.getToken();
        String thirdType = resultBean.getThirdTokenType();
        String clientId = resultBean.getClientId();

        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(new StringBuilder(String.valueOf(currentTime)).toString())) {
            return;
        }



        Map<String, String> totalParams = new HashMap<>();
        // The timestamp is the decimal form of the millisecond clock, for example 1700000000000
        // becomes "1700000000000".
        totalParams.put("timeStamp", new StringBuilder(String.valueOf(currentTime)).toString());
        totalParams.put("loginType", resultBean.getLoginType());
        totalParams.put("thirdToken", thirdToken);
        totalParams.put("clientId", clientId);
        totalParams.put("thirdTokenType", thirdType);
        totalParams.put("gameIds", SoftItemSelection.getInstance().getSelectedGameIds());

        // The map is stored before the presenter is created, so the stored parameters are in place
        // when loginThird runs.
        SharedMapStore.replaceAll(totalParams);
        new LoginGooglePresenterImp(googleView).loginThird(ActivityStackManager.getInstance().getTopActivity(), totalParams);
    }
}
