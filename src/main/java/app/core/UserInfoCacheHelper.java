package app.core;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.userapi.bean.LoginResultBean;
import com.brivitor.userapi.bean.UserInfoBean;

/**
 * Copies user flags into the UserSession singleton from two sources: a login result passed in
 * directly, or a user-info request made through DataManager. Both paths write the new-user and
 * taste flags. Only the login path sets the pain-point type, and only the refresh sets the
 * first-probational status, so each path leaves the other's field as it was.
 */
public abstract class UserInfoCacheHelper {
    /**
     * Runs synchronously; a null result leaves the session unchanged.
     */
    public static void applyLoginResult(LoginResultBean loginResultBean) {
        if (loginResultBean == null) {
            return;
        }
        UserSession.getInstance().setNewUserFlag(loginResultBean.getNewUserFlag());
        UserSession.getInstance().setIfTasteFlag(loginResultBean.getIfTasteFlag());
        UserSession.getInstance().setPainPointType(loginResultBean.getPainPointType());
    }

    public static void refreshFromUserInfo() {
        // The session changes only when onSuccess runs, which may be after this method returns, so
        // a caller reading UserSession at once can still see the old flags.
        DataManager.INSTANCE.getUserInfo()
                .subscribeWith(new BaseCommonRequestResult<UserInfoBean>(UserInfoBean.class, false) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // An empty body or a missing result info is dropped without a log, and the
                        // cached flags stay as they were.
                        if (userInfoBean == null || userInfoBean.getResultInfo() == null) {
                            return;
                        }
                        UserInfoBean.ResultInfoBean resultInfo = userInfoBean.getResultInfo();
                        UserSession.getInstance().setNewUserFlag(resultInfo.getNewUserFlag());
                        UserSession.getInstance().setIfTasteFlag(resultInfo.getIfTasteFlag());
                        UserSession.getInstance().setFirstProbationalStatus(resultInfo.getFirstProbationalStatus());
                    }

                    @Override
                    public void onError(int code, String message) {
                        LoggerDebug.i("UserInfoCacheHelper", "refreshFromUserInfo onError: " + code + " " + message);
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        LoggerDebug.i("UserInfoCacheHelper", "refreshFromUserInfo requestFail: " + code + " " + message);
                    }
                });
    }
}
