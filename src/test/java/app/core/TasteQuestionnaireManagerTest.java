package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.webviewapi.bean.WebRequestBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;

import io.reactivex.android.plugins.RxAndroidPlugins;

/**
 * A trial phone's play that ended within ten minutes, as the play screen reports it, arms the survey: back on the main
 * screen, the backend's answer that it was not shown yet opens the survey page for that phone, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TasteQuestionnaireManagerTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void aTrialPlaysEndOpensTheSurveyOfThatPhoneOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        LocalBackend.serve(app, Collections.singletonMap("/find/stu", "{\"remindLogVoList\":[{\"showStu\":\"0\"}]}"));
        // The answer reaches the main looper through AndroidSchedulers, as in the app.
        RxAndroidPlugins.reset();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new CustomerServiceImpl().recordEvent(true, 60_000L, "pad-9");
        TasteQuestionnaireManager.getInstance().onResume(main);
        ShadowLooper.idleMainLooper();
        TasteQuestionnaireManager.getInstance().onResume(main);
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("/find/stu?actionType=tasteQuestionnaire"), LocalBackend.requests);
        Intent survey = shadowOf(app).getNextStartedActivity();
        WebRequestBean page = (WebRequestBean) survey.getSerializableExtra("webview_request");
        assertTrue(page.getUrl(), page.getUrl().startsWith(ServerUrls.playSurveyUrl() + "?padId=pad-9&"));
    }
}
