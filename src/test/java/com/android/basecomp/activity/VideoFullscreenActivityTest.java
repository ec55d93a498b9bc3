package com.android.basecomp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.media3.exoplayer.ExoPlayer;

import com.android.basecomp.application.AppStartHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFullscreenActivityTest {

    @Test
    public void theRoutedPagePlaysTheGivenUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);

        String url = "http://localhost/video/intro.mp4";
        Router.getInstance().build("/basecomp_layer/video_full_play").withString("videoUrl", url).navigation();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), opened.getComponent().getClassName());

        VideoFullscreenActivity page = Robolectric.buildActivity(VideoFullscreenActivity.class, opened).setup().get();

        Field helperField = VideoFullscreenActivity.class.getDeclaredField("videoHelper");
        helperField.setAccessible(true);
        Object helper = helperField.get(page);
        Field playerField = helper.getClass().getDeclaredField("player");
        playerField.setAccessible(true);
        ExoPlayer player = (ExoPlayer) playerField.get(helper);
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(true, player.getPlayWhenReady());
    }
}
