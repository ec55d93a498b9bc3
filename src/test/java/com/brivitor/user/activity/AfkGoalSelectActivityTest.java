package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** The questionnaire step /user_layer/afk_goal_select lists the backend's goals as cards, reports
 * the chosen ones and moves on to the payment conversion page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AfkGoalSelectActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void chosenGoalIsReported() throws Exception {
        Application app = GuidePages.start(Collections.singletonMap(UrlConstant.NEW_GUIDE_PAIN_POINT_CONFIG_URL,
                "{\"painPointList\":[{\"id\":4,\"reorder\":2,\"content\":\"Farm while offline\"},"
                        + "{\"id\":9,\"reorder\":1,\"content\":\"Keep a game running\"}]}"));

        Router.getInstance().build("/user_layer/afk_goal_select").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AfkGoalSelectActivity.class.getName(), opened.getComponent().getClassName());
        AfkGoalSelectActivity activity = Robolectric.buildActivity(AfkGoalSelectActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView cards = activity.findViewById(R.id.afk_cards_rv);
        assertEquals(2, cards.getAdapter().getItemCount());
        // Next with no card chosen only asks for a choice.
        activity.findViewById(R.id.afk_next_tv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(GuidePages.sentTo(UrlConstant.NEW_GUIDE_PAIN_POINT_REPORT_URL));

        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The page drops a tap that comes within 500 ms (wall time) of the one before.
        Thread.sleep(600);
        activity.findViewById(R.id.afk_next_tv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(GuidePages.sentTo(UrlConstant.NEW_GUIDE_PAIN_POINT_REPORT_URL).endsWith("painPointIds=4"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentConversionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PagePainVisitV3", next.getStringExtra("from_page"));
    }
}
