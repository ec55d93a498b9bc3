package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivitor.device.fragment.PadListHostFragment;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.user.R;
import com.brivitor.user.dialog.InviteRewardDialog;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import app.core.ActivityTracker;
import app.core.BriviTorDialogHub;
import app.core.LocalBackend;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginThirdActivityTest {
    private static final Map<String, String> ANSWERS = Map.of(
            "/global/config", "{\"thirdSwitchDto\":{\"lineClientId\":\"1650000000\"}}",
            "/user/third/login", "{\"userId\":\"7\",\"session\":\"s-7\",\"isFirstLogin\":\"1\",\"newUserFlag\":\"1\"}");

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void googleSignsInWithTheAccountPickedInAndroidsChooser() throws Exception {
        Application app = GuidePages.start(ANSWERS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("ann@gmail.com", "com.google"));
        LoginThirdActivity signIn = signInPage(app);
        // a volume key leaves the sign-in page where it is
        signIn.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        signIn.findViewById(R.id.google_login_layout).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Account picked = AccountManager.get(app).getAccountsByType("com.google")[0];
        shadowOf(signIn).receiveResult(chooser, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, picked.name).putExtra(AccountManager.KEY_ACCOUNT_TYPE, picked.type));

        assertSignedInWith(app, "google", "\"email\":\"ann@gmail.com\"");
    }

    @Test
    public void facebookSignsInWithTheTokenOfTheFacebookAnswer() throws Exception {
        Application app = GuidePages.start(ANSWERS);
        // The manifest's init provider starts the SDK when the app starts.
        Robolectric.buildContentProvider(FacebookInitProvider.class).create();
        LoginThirdActivity signIn = signInPage(app);
        signIn.findViewById(R.id.facebook_login_layout).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        LoginClient.Request request = started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken(unsigned("{\"sub\":\"1001\",\"name\":\"Fay\"}"), request.getApplicationId(), "1001",
                request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        shadowOf(signIn).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));

        assertSignedInWith(app, "facebook", "\"sub\":\"1001\"");
    }

    @Test
    public void lineSignsInWithWhatTheLineAppHandsBack() throws Exception {
        Application app = GuidePages.start(ANSWERS);
        LoginThirdActivity signIn = signInPage(app);
        signIn.findViewById(R.id.line_login_layout).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        shadowOf(signIn).receiveResult(login, Activity.RESULT_OK, new Intent()
                .putExtra("user_id", "U42").putExtra("display_name", "Lin").putExtra("access_token", "at-42"));

        assertSignedInWith(app, "line", "\"name\":\"Lin\"");
    }

    private static LoginThirdActivity signInPage(Application app) {
        return signInPage(app, ANSWERS);
    }

    private static LoginThirdActivity signInPage(Application app, Map<String, String> answers) {
        LoginThirdActivity signIn = Robolectric.buildActivity(LoginThirdActivity.class).setup().get();
        // The page sets the network up again once the settings arrive; point it back here.
        LocalBackend.serve(app, answers);
        return signIn;
    }

    @Test
    public void anInviteCodeCheckedOnTheSignInPageGoesWithTheSignUpWhoseRewardTheCloudPhoneTabShows() throws Exception {
        Map<String, String> answers = new HashMap<>(ANSWERS);
        answers.put("/user/third/login", "{\"userId\":\"8\",\"session\":\"s-8\",\"isFirstLogin\":\"1\",\"commissionWaitReward\":\"1\"}");
        answers.put("/get/bind/reward", "{\"stu\":\"1\",\"rewardInfo\":{\"sapphire\":\"20\",\"displayHours\":\"4.0\"}}");
        Application app = GuidePages.start(answers);
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE); // install() follows only the first Application of the run
        shadowOf(AccountManager.get(app)).addAccount(new Account("bob@gmail.com", "com.google"));
        LoginThirdActivity signIn = signInPage(app, answers);
        signIn.findViewById(R.id.imv_invite_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment invite = (DialogFragment) signIn.getSupportFragmentManager().findFragmentByTag("InviteCodeDialog");
        ((EditText) invite.getDialog().findViewById(R.id.et_invite_code)).setText("ANN12345");
        invite.getDialog().findViewById(R.id.tv_bind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ANN12345", GuidePages.formOf("/check/invite/code").get("externalCode"));

        Thread.sleep(600); // the page drops a tap within 500 ms of the last one
        signIn.findViewById(R.id.google_login_layout).performClick();
        shadowOf(signIn).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, "bob@gmail.com").putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ANN12345", GuidePages.formOf("/user/third/login").get("externalCode"));

        // The signed-up user's cloud phone tab asks for the invite reward and shows it. The app's dialog queue is one
        // per process, shown one at a time: an earlier test's dialog, never closed, may still hold it.
        java.lang.reflect.Field running = BriviTorDialogHub.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(BriviTorDialogHub.getInstance(), null);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity main = host.get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PadListHostFragment()).commitNow();
        Fragment reward = null;
        for (int i = 0; i < 100 && reward == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                reward = f instanceof InviteRewardDialog ? f : reward;
            }
        }
        assertEquals("20", ((TextView) reward.getView().findViewById(R.id.tv_gem_count)).getText().toString());
        host.close(); // a cloud phone tab left on the event bus would take later tests' events
    }

    private static void assertSignedInWith(Application app, String loginType, String claim) {
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> sent = GuidePages.formOf("/user/third/login");
        assertEquals(loginType, sent.get("loginType"));
        String payload = new String(Base64.getUrlDecoder().decode(sent.get("thirdToken").split("\\.")[1]), StandardCharsets.UTF_8);
        assertTrue(payload, payload.contains(claim));
        assertEquals("s-7", UserSession.getInstance().getUserSession());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static String unsigned(String payload) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
