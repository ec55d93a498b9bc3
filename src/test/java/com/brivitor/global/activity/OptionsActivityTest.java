package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.core.IdcManager;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import brivitor.netlibrary.cache.SpCache;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptionsActivityTest {

    @After
    public void tearDown() {
        IdcManager.getInstance().setCurrentIdc(IdcManager.ROOM_US);
        LocalBackend.reset();
    }

    @Test
    public void choosingTheTaiwanRoomStoresItAndMakesItCurrent() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());

        OptionsActivity activity = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.idc_rv);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 480, 800);
        assertEquals(2, rooms.getChildCount());

        rooms.getChildAt(0).performClick();

        assertEquals(IdcManager.ROOM_TW, IdcManager.getInstance().getCurrentIdc());
        assertEquals(IdcManager.ROOM_TW, SpCache.getInstance(app).get("choiceRoomTag", ""));
    }
}
