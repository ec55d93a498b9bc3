package com.brivitor.exchange.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.exchange.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The gem details list the records by day, newest day open, and the "earned" tab keeps the days with gems earned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GemDetailsActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void recordsAreGroupedByDayAndFiltered() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.GET_GEM_DETAILS_URL,
                "{\"gemTotal\":2,\"gemList\":{\"05-12\":[{\"detail\":\"Check-in\",\"createTime\":\"10:00\",\"sapphireNum\":\"+5\"}],"
                        + "\"06-12\":[{\"detail\":\"Redeemed\",\"createTime\":\"11:00\",\"sapphireNum\":\"-3\"}]}}"));

        Intent intent = new Intent(app, GemDetailsActivity.class).putExtra("gemTotal", 0);
        GemDetailsActivity activity = Robolectric.buildActivity(GemDetailsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_gem_total)).getText().toString());
        RecyclerView records = activity.findViewById(R.id.rv_gem_records);
        // the newest day with its record, then the older day closed
        assertEquals(3, records.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_gem_tab_earn).performClick();
        assertEquals(1, records.getAdapter().getItemCount());
        records.measure(0, 0);
        records.layout(0, 0, 1000, 2000);
        TextView day = records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gem_group_title);
        assertEquals("december 5", day.getText().toString());
    }
}
