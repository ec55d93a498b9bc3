package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.basecomp.application.AppStartHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The store-review prompt (asked when a play session returns to the main screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStoreRatingManagerTest {

    /** The application as the global package's build, the one build that asks for a review. */
    static class GlobalPackage extends Application {
        GlobalPackage(Application base) {
            attachBaseContext(base);
        }

        @Override
        public String getPackageName() {
            return "com.example.global";
        }
    }

    @After
    public void tearDown() {
        LocalBackend.reset();
        AppStoreRatingManager.instance = null;
    }

    @Test
    public void afterFifteenMinutesOfPlayTheStoreReviewOpensWhenTheServerAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, Collections.singletonMap("/find/stu", "{\"remindLogVoList\":[{\"showStu\":\"0\"}]}"));
        AppStartHelper.INSTANCE.initApp(new GlobalPackage(app));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        AppStoreRatingManager.getInstance().setPlayTime(14 * 60 * 1000L);
        AppStoreRatingManager.getInstance().showIfEligible(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppStoreRatingManager.getInstance().setPlayTime(15 * 60 * 1000L);
        AppStoreRatingManager.getInstance().showIfEligible(activity);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), review.getDataString());
        assertEquals("/find/stu?actionType=evaluate", LocalBackend.requests.get(LocalBackend.requests.size() - 1));
    }
}
