package com.brivitor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivitor.global.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherReachesMainActivityWithItsTabs() throws Exception {
        Activity reached = StartApp.runToMain(Duration.ofSeconds(30));

        assertEquals(MainActivity.class, reached.getClass());
        List<String> texts = StartApp.screenTexts(reached.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cloud Phones", "Rewards", "Discover")));
    }
}
