package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.core.LocalBackend;
import app.core.Router;

import com.android.basecomp.config.UrlConstant;
import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The questionnaire step /user_layer/pain_question asks the backend's pain points one at a time,
 * submits those answered yes and moves on to the payment conversion page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PainQuestionActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void answersAreSubmittedInDisplayOrder() throws Exception {
        Application app = GuidePages.start(Collections.singletonMap(UrlConstant.NEW_GUIDE_PAIN_POINT_CONFIG_URL,
                "{\"painPointList\":[{\"id\":7,\"reorder\":2,\"content\":\"Games lag\"},"
                        + "{\"id\":3,\"reorder\":1,\"content\":\"Phone gets hot\"},"
                        + "{\"id\":5,\"reorder\":3,\"content\":\"No storage left\"}]}"));

        Router.getInstance().build("/user_layer/pain_question").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PainQuestionActivity.class.getName(), opened.getComponent().getClassName());
        PainQuestionActivity activity = Robolectric.buildActivity(PainQuestionActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        TextView title = activity.findViewById(R.id.pain_q_title_tv);
        assertEquals("Phone gets hot", title.getText().toString());
        tap(activity, R.id.pain_q_yes_tv);
        assertEquals("Games lag", title.getText().toString());
        tap(activity, R.id.pain_q_no_tv);
        assertEquals("No storage left", title.getText().toString());
        tap(activity, R.id.pain_q_yes_tv);

        assertTrue(GuidePages.sentTo(UrlConstant.NEW_GUIDE_PAIN_POINT_REPORT_URL).endsWith("painPointIds=3,5"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentConversionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PagePainVisitV2", next.getStringExtra("from_page"));
        assertTrue(activity.isFinishing());
    }

    private static void tap(PainQuestionActivity activity, int id) throws InterruptedException {
        // The page drops a tap that comes within 500 ms (wall time) of the one before.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
