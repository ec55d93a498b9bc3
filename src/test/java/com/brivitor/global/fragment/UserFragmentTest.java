package com.brivitor.global.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.activity.FeatureIntroductionActivity;
import com.brivitor.global.activity.OptionsRedeemActivity;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.RewardsCardsBinding;
import app.core.Router;
import app.core.UserFragmentBinding;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserFragmentTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void theUserTabListsItsFunctionsAndOpensTheFeatureIntroduction() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFragment fragment = UserFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        UserFragmentBinding binding = fragment.getBinding();
        RecyclerView list = binding.functionList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Signed out, with no server config: authorization, contact, network check, features.
        assertEquals(4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FeatureIntroductionActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theServerConfigsRedeemSwitchAddsTheRedeemCodeEntry() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/global/config", "{\"isShowCdkey\":\"1\"}"));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFragment fragment = UserFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getBinding().functionList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Authorization, redeem code, contact, network check, features.
        assertEquals(5, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(OptionsRedeemActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUnreadMarkerGoesOnceTheMessageCentreHasReadTheNotices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        UserSession.getInstance().setUserId("77");
        LocalBackend.serve(app, Collections.emptyMap());
        String notices = "/userNotice/v2/getUserNoticePage.json";
        LocalBackend.serveRx(app, Collections.singletonMap(notices, "{\"notices\":[{\"userNoticeId\":\"7\",\"userNoticeStatus\":\"0\"}]}"));

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        UserFragment fragment = UserFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.getBinding().rewardsEntry.getVisibility());

        // The message centre (opened over the tab) has marked the notice read; back on the tab, the list says so.
        LocalBackend.serveRx(app, Collections.singletonMap(notices, "{\"notices\":[{\"userNoticeId\":\"7\",\"userNoticeStatus\":\"1\"}]}"));
        host.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.getBinding().rewardsEntry.getVisibility());
    }

    @Test
    public void aNewAccountBindsAnInviteCodeFromTheRewardsCardAndGetsItsGems() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> answers = new HashMap<String, String>() {
            @Override
            public Set<Entry<String, String>> entrySet() {
                // as the server does, the code's gems count and its time to enter one ends once it is bound
                boolean bound = LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/commission/binds"));
                put("/get/user/commission", "{\"showEntrance\":\"1\",\"totalSapphire\":" + (bound ? 20 : 0)
                        + ",\"remainingSeconds\":" + (bound ? 0 : 600) + "}");
                return super.entrySet();
            }
        };
        answers.put("/commission/binds", "{\"rewardInfo\":{\"sapphire\":20,\"displayHours\":\"4.0\"}}");
        LocalBackend.serve(app, answers);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFragment fragment = UserFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RewardsCardsBinding card = fragment.getBinding().rewardsCenter;
        assertEquals(View.VISIBLE, card.redeemLayout.getVisibility());

        card.redeemLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment invite = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("InviteCodeDialog");
        ((EditText) invite.getDialog().findViewById(com.brivitor.user.R.id.et_invite_code)).setText("ANN12345");
        invite.getDialog().findViewById(com.brivitor.user.R.id.tv_bind).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/commission/binds") && r.contains("externalCode=ANN12345")));
        DialogFragment reward = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("InviteRewardDialog");
        assertEquals("20", ((TextView) reward.getDialog().findViewById(com.brivitor.user.R.id.tv_gem_count)).getText().toString());
        assertEquals("20", card.gemsValue.getText().toString());
        assertEquals(View.GONE, card.redeemLayout.getVisibility());
    }
}
