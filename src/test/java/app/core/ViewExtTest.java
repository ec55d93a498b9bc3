package app.core;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewExtTest {

    @Test
    public void throttledClickDropsSecondClickWithinInterval() {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        ViewExtKt.setThrottledClickListener(view, 60_000L, v -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);

        // With no interval every click passes.
        ViewExtKt.setClickInterval(view, 0L);
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
