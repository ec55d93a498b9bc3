package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.Router;
import app.core.UserSession;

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

/** The pre-install guide /user_layer/pre_install_home asks what the user wants to play, lists the
 * backend's recommended games for that choice and saves the games the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreInstallTypeActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
        UserSession.getInstance().setUserId("");
    }

    @Test
    public void pickedGamesAreSaved() throws Exception {
        Application app = GuidePages.start(Collections.singletonMap(UrlConstant.GET_RECOMMENT_APP_URL,
                "{\"gameItems\":[{\"gameId\":\"g1\",\"gameName\":\"Racing\"},{\"gameId\":\"g2\",\"gameName\":\"Chess\"}],"
                        + "\"softItems\":[{\"gameId\":\"a1\",\"gameName\":\"Chat\"}]}"));
        UserSession.getInstance().setUserId("u42");

        Router.getInstance().build("/user_layer/pre_install_home").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PreInstallTypeActivity.class.getName(), opened.getComponent().getClassName());
        PreInstallTypeActivity activity = Robolectric.buildActivity(PreInstallTypeActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View next = activity.findViewById(R.id.next_tv);
        assertFalse(next.isEnabled());

        // "Big games" (type 1) asks for the game list.
        tapRow(activity.findViewById(R.id.want_rv), 1);
        assertTrue(next.isEnabled());
        next.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView softs = activity.findViewById(R.id.soft_rv);
        assertEquals(2, softs.getAdapter().getItemCount());
        tapRow(softs, 1);
        assertTrue(next.isEnabled());
        next.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(GuidePages.sentTo(UrlConstant.UPDATE_USER_PRE_INSTALL_INFO_URL).endsWith("gameIds=g2"));
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
