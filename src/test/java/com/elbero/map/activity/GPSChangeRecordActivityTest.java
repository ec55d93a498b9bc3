package com.elbero.map.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.map.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GPSChangeRecordActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void theRecordScreenListsTheBackendsLocationChanges() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/get/pad/gps/log",
                "[{\"padCode\":\"AC001\",\"location\":\"Paris\",\"lat\":\"48.8566\",\"lng\":\"2.3522\",\"createTime\":1700000000000},"
                        + "{\"padCode\":\"AC002\",\"location\":\"Tokyo\",\"lat\":\"35.6762\",\"lng\":\"139.6503\",\"createTime\":1700000100000}]"));

        GPSChangeRecordActivity activity = Robolectric.buildActivity(GPSChangeRecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView records = activity.findViewById(R.id.recycler_view);
        assertEquals(2, records.getAdapter().getItemCount());
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        TextView location = records.getChildAt(1).findViewById(R.id.tv_location);
        assertEquals("Tokyo", location.getText().toString());
    }
}
