package com.brivitor.cloudgame.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Router;

import com.brivitor.cloudgame.R;
import com.brivitor.cloudgame.bean.CloudGameFreeTimeRecordBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

/** The time record screen shows the remaining time, its expiry and the records it receives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudGameFreeTimeActivityTest {

    @Before
    public void setUp() {
        Router.init((Application) RuntimeEnvironment.getApplication());
    }

    @Test
    public void remainingTimeAndRecordsAreShown() {
        CloudGameFreeTimeActivity activity = Robolectric.buildActivity(CloudGameFreeTimeActivity.class).setup().get();

        activity.onGetCloudTimeFreeTimeSuccess(5430, null, 7200L);
        activity.onGetFreeTimeRecordSuccess(List.of(
                new CloudGameFreeTimeRecordBean.RecordItem(1L, "Reward ad", 0, 1, 1700000000000L, 1800),
                new CloudGameFreeTimeRecordBean.RecordItem(2L, "Played", 0, 2, 1700000100000L, 600)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("1", ((TextView) activity.findViewById(R.id.cloudgame_time_hours)).getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.cloudgame_time_minutes)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cloudgame_time_expire_layout).getVisibility());
        assertEquals(activity.getString(R.string.basecomp_cloud_game_free_time_expire_desc, "120"),
                ((TextView) activity.findViewById(R.id.cloudgame_time_expire_text)).getText().toString());
        RecyclerView records = activity.findViewById(R.id.history_recycler);
        assertEquals(2, records.getAdapter().getItemCount());
    }
}
