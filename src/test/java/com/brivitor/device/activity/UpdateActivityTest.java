package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** Opened for one phone and its grade, the update screen shows that phone and the grade it can be upgraded to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateActivityTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    @Test
    public void phoneAndItsUpgradeGradeAreShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/update/rule/config", "{\"upgradeRule\":\"Upgrade keeps your data\"}");
        backend.put("/user/won/pad/grade/rurl", "{\"padClassifyList\":[{\"padClassifyId\":\"5\",\"classifyName\":\"VIP\","
                + "\"classifyValue\":\"vip\",\"highPadClassifyDtoList\":[{\"padClassifyId\":\"6\",\"classifyName\":\"SVIP\",\"classifyValue\":\"svip\"}]}]}");
        backend.put("/pad/group", "{\"groupList\":[{\"userPadGroupId\":\"1\",\"groupName\":\"Default\",\"padList\":["
                + "{\"padId\":\"11\",\"userPadId\":\"21\",\"padCode\":\"AC0001\",\"padName\":\"My phone\",\"leftOnlineTime\":3}]}]}");
        LocalBackend.serve(app, backend);

        Intent intent = new Intent(app, UpdateActivity.class).putExtra("classifyValue", "vip").putExtra("padCode", "AC0001");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        TextView pad = activity.findViewById(R.id.choose_pad_tv);
        TextView grade = activity.findViewById(R.id.choose_grade_layout);
        for (int i = 0; i < 100 && grade.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("My phone", pad.getText().toString());
        assertEquals("SVIP", grade.getText().toString());
    }
}
