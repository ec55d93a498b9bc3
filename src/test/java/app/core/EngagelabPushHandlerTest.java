package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.basecomp.application.AppStartHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A tapped EngageLab notification is routed, through the registered handler, to its page with push utm values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngagelabPushHandlerTest {

    @Test
    public void tappedMessageOpensItsUrlOverTheTopActivity() {
        AppStartHelper.INSTANCE.initApp(RuntimeEnvironment.getApplication());
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStackManager.getInstance().push(top);
        NotificationDispatcher.getInstance().setHandler(new EngagelabPushHandler());
        List<Boolean> results = new ArrayList<>();

        Intent tap = new Intent().putExtra("message_json",
                "{\"id\":\"7\",\"url\":\"https://example.test/news\",\"action\":\"spring\"}");
        NotificationDispatcher.getInstance().dispatch(tap, (message, opened) -> results.add(opened));

        assertEquals(java.util.Collections.singletonList(true), results);
        Intent chooser = Shadows.shadowOf(top).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String url = view.getDataString();
        assertTrue(url, url.startsWith("https://example.test/news") && url.contains("utm_source=push")
                && url.contains("utm_campaign=spring"));
    }
}
