package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivitor.userapi.bean.LoginResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThirdLoginHelperTest {

    @Test
    public void googleLoginOpensSignInAndItsCancelReachesTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MmkvStore.init(activity.getApplication());
        List<String> seen = new ArrayList<>();
        ThirdLoginCallback callback = new ThirdLoginCallback() {
            public void onLoginSuccess(LoginType type, LoginResultBean bean) { seen.add("success " + type); }
            public void onLoginFail(LoginType type, int code, String msg) { seen.add("fail " + type + " " + code); }
            public void onLoginCancel(LoginType type) { seen.add("cancel " + type); }
        };

        ThirdLoginHelper.getInstance().login(activity, LoginType.GOOGLE_LOGIN_TYPE, "", "", callback);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ThirdLoginHelper.getInstance().onActivityResult(activity, LoginType.GOOGLE_LOGIN_TYPE,
                SingletonLock.REQUEST_GOOGLE_SIGN_IN, Activity.RESULT_CANCELED, started);

        assertEquals("[cancel " + LoginType.GOOGLE_LOGIN_TYPE + "]", seen.toString());
        assertEquals(LoginType.GOOGLE_LOGIN_TYPE.getLoginType(), MmkvStore.getString2("login_type", ""));
    }
}
