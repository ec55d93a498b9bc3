package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** The upgrade chooser lists a classification's groups; choosing a group's phones and submitting returns that classification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdatePadChooseActivityTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void chosenGroupIsReturnedWithItsClassification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/user/won/pad/grade/rurl", "{\"padClassifyList\":[{\"padClassifyId\":\"5\",\"classifyName\":\"VIP\","
                + "\"classifyValue\":\"vip\",\"highPadClassifyDtoList\":[{\"padClassifyId\":\"6\",\"classifyName\":\"SVIP\",\"classifyValue\":\"svip\"}]}]}");
        backend.put("/pad/group", "{\"groupList\":[{\"userPadGroupId\":\"1\",\"groupName\":\"Default\",\"padList\":["
                + "{\"padId\":\"11\",\"userPadId\":\"21\",\"padCode\":\"AC0001\",\"padName\":\"My phone\",\"leftOnlineTime\":3},"
                + "{\"padId\":\"12\",\"userPadId\":\"22\",\"padCode\":\"AC0002\",\"padName\":\"Other phone\",\"leftOnlineTime\":5}]}]}");
        LocalBackend.serve(app, backend);

        ActivityController<UpdatePadChooseActivity> controller =
                Robolectric.buildActivity(UpdatePadChooseActivity.class, new Intent(app, UpdatePadChooseActivity.class)).setup();
        UpdatePadChooseActivity activity = controller.get();
        waitFor(() -> activity.getCurrentFragment() != null && activity.getCurrentFragment().adapter != null
                && activity.getCurrentFragment().adapter.getItemCount() > 0);
        RecyclerView groups = activity.getCurrentFragment().getView().findViewById(R.id.rv_pad_group);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 1920);
        View groupRow = groups.getChildAt(0);
        assertEquals("Default", ((TextView) groupRow.findViewById(R.id.tv_pad_group_name)).getText().toString());

        groupRow.findViewById(R.id.imv_group_check).performClick();
        waitFor(() -> activity.getCurrentFragment().hasSelectedPads());
        assertEquals(2, activity.getCurrentFragment().selectedPads.size());
        activity.getCurrentFragment().getView().findViewById(R.id.tv_type_submit).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals("vip", shadowOf(activity).getResultIntent().getStringExtra("classifyValue"));
    }
}
