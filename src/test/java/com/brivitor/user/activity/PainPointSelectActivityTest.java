package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.LoginRouter;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UserSession;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.global.StartApp;
import com.brivitor.user.R;
import com.brivitor.userapi.bean.LoginResultBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The questionnaire's pain point step opened through /user_layer/pain_point_select lists the backend's pain points. A new
 * account whose sign-in names this questionnaire answers it (Start needs a choice), and its offer page claims the free phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PainPointSelectActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
        UserSession.getInstance().setUserId("");
        // The questionnaire's routing switches the cloud phone tab to its new page for the app's later starts.
        MmkvStore.remove2("key_pad_list_page_mode");
    }

    @Test
    public void configuredPainPointsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.NEW_GUIDE_PAIN_POINT_CONFIG_URL,
                "{\"painPointList\":[{\"id\":2,\"reorder\":2,\"content\":\"Games drain my battery\"},"
                        + "{\"id\":1,\"reorder\":1,\"content\":\"My phone is too slow\"}]}"));

        Router.getInstance().build("/user_layer/pain_point_select").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PainPointSelectActivity.class.getName(), opened.getComponent().getClassName());

        PainPointSelectActivity activity = Robolectric.buildActivity(PainPointSelectActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView cards = activity.findViewById(R.id.pain_cards_rv);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(1, activity.getPainPointList().get(0).getId());
        activity.finish();
    }

    @Test
    public void aNewAccountAnswersItsQuestionnaireAndClaimsTheOffersFreePhone() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put(UrlConstant.NEW_GUIDE_PAIN_POINT_CONFIG_URL, "{\"painPointList\":[{\"id\":3,\"content\":\"My phone is too slow\"}]}");
        answers.put(UrlConstant.NEW_GUIDE_CONVERSION_VIDEO_GOODS_V2_URL, "{\"goods\":{\"goodsId\":7,\"buttonTitle\":\"Get VIP 30 days\"},"
                + "\"freeTrialAGroup\":{\"idcCode\":\"IDC_01\",\"freeMinutes\":180,\"title\":\"Claim a free cloud phone\"}}");
        answers.put(UrlConstant.PAD_PROPERTY_INVENTORY_V2_URL, "{\"count\":100}");
        answers.put(UrlConstant.NEW_GUIDE_RECEIVE_REWARD_URL, "{\"exchangeType\":1,\"padCode\":\"PAD9\"}");
        Application app = GuidePages.start(answers);
        Activity signIn = Robolectric.buildActivity(Activity.class).setup().get();
        LoginResultBean account = new LoginResultBean();
        account.setUserId("guide-" + System.nanoTime());
        account.setIsFirstLogin("1");
        account.setNewUserFlag("1");
        account.setPainPointType(1);

        LoginRouter.routeAfterLogin(signIn, account, null, null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PainPointSelectActivity.class.getName(), opened.getComponent().getClassName());
        PainPointSelectActivity questionnaire = Robolectric.buildActivity(PainPointSelectActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        questionnaire.findViewById(R.id.pain_start_tv).performClick();
        assertEquals(questionnaire.getString(R.string.please_select_option), ShadowToast.getTextOfLatestToast());
        assertNull(GuidePages.sentTo(UrlConstant.NEW_GUIDE_PAIN_POINT_REPORT_URL));
        RecyclerView cards = questionnaire.findViewById(R.id.pain_cards_rv);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The page drops a tap that comes within 500 ms (wall time) of the one before.
        Thread.sleep(600);
        questionnaire.findViewById(R.id.pain_start_tv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(GuidePages.sentTo(UrlConstant.NEW_GUIDE_PAIN_POINT_REPORT_URL).endsWith("painPointIds=3"));

        Intent offer = shadowOf(questionnaire).getNextStartedActivity();
        assertEquals(PaymentConversionActivity.class.getName(), offer.getComponent().getClassName());
        PaymentConversionActivity conversion = Robolectric.buildActivity(PaymentConversionActivity.class, offer).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        conversion.findViewById(R.id.checkout_secondary_ll).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(GuidePages.sentTo(UrlConstant.NEW_GUIDE_RECEIVE_REWARD_URL).contains("opType=pad"));
        assertTrue(StartApp.screenTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You got 180-min of free time"));

        // The questionnaire comes once: the account's next first-login answer goes to the main screen.
        LoginRouter.routeAfterLogin(signIn, account, null, null);
        assertEquals("com.brivitor.global.activity.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
