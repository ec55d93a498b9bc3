package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.basecomp.config.ThirdLoginConfigManager;
import com.brivitor.userapi.bean.LoginResultBean;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.linecorp.linesdk.auth.LineLoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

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
        ThirdLoginCallback callback = recorder(seen);

        ThirdLoginHelper.getInstance().login(activity, LoginType.GOOGLE_LOGIN_TYPE, "", "", callback);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ThirdLoginHelper.getInstance().onActivityResult(activity, LoginType.GOOGLE_LOGIN_TYPE,
                GoogleLoginManager.REQUEST_GOOGLE_SIGN_IN, Activity.RESULT_CANCELED, started);

        assertEquals("[cancel " + LoginType.GOOGLE_LOGIN_TYPE + "]", seen.toString());
        assertEquals(LoginType.GOOGLE_LOGIN_TYPE.getLoginType(), MmkvStore.getString2("login_type", ""));
    }

    private static ThirdLoginCallback recorder(List<String> seen) {
        return new ThirdLoginCallback() {
            public void onLoginSuccess(LoginType type, LoginResultBean bean) { seen.add("success " + type); }
            public void onLoginFail(LoginType type, int code, String msg) { seen.add("fail " + type + " " + code); }
            public void onLoginCancel(LoginType type) { seen.add("cancel " + type); }
        };
    }

    @Test
    public void lineLoginOpensLineSignInAndItsAnswerReachesTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MmkvStore.init(activity.getApplication());
        ThirdLoginConfigManager.getInstance().setLineChannelId("1650000000");
        List<String> seen = new ArrayList<>();

        ThirdLoginHelper.getInstance().login(activity, LoginType.LINE_LOGIN_TYPE, "", "", recorder(seen));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LineLoginApi.ACTION_LOGIN, started.intent.getAction());
        assertEquals("1650000000", started.intent.getStringExtra("channel_id"));
        ThirdLoginHelper.getInstance().onActivityResult(activity, LoginType.LINE_LOGIN_TYPE,
                started.requestCode, Activity.RESULT_CANCELED, started.intent);

        assertEquals("[cancel " + LoginType.LINE_LOGIN_TYPE + "]", seen.toString());
    }

    @Test
    public void facebookLoginHandsOverToTheSdkAndItsCancelReachesTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MmkvStore.init(activity.getApplication());
        // The manifest's init provider starts the SDK when the app starts.
        Robolectric.buildContentProvider(FacebookInitProvider.class).create();
        List<String> seen = new ArrayList<>();

        ThirdLoginHelper.getInstance().login(activity, LoginType.FACEBOOK_LOGIN_TYPE, "", "", recorder(seen));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        ThirdLoginHelper.getInstance().onActivityResult(activity, LoginType.FACEBOOK_LOGIN_TYPE,
                started.requestCode, Activity.RESULT_CANCELED, null);

        assertEquals("[cancel " + LoginType.FACEBOOK_LOGIN_TYPE + "]", seen.toString());
    }
}
