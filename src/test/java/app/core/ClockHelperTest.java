package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClockHelperTest {

    @Test
    public void startClockFromBackgroundThreadRunsOnMainLooper() throws Exception {
        TextView clock = new TextView(RuntimeEnvironment.getApplication());
        // The woven MainThreadRunAspectj hands the call to the main looper, so the background
        // caller returns before the clock is written.
        Thread caller = new Thread(() -> new ClockHelper().startClock(clock));
        caller.start();
        caller.join();
        assertEquals("", clock.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("", clock.getText().toString());
    }
}
