package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.CommonChoosePadEntity;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.DefaultPadChooseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** The batch renewal chooser, opened for a phone, starts with that phone checked and asks to confirm its renewal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseBatchChoosePadActivityTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    @Test
    public void openedPhoneIsCheckedAndOfferedForRenewal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/user/won/pad/grade/rurl", "{\"padClassifyList\":[{\"padClassifyId\":\"5\",\"classifyName\":\"VIP\",\"classifyValue\":\"vip\","
                + "\"romVersionList\":[{\"value\":\"10\",\"text\":\"Android 10\",\"idcList\":[{\"value\":\"GZ_01\",\"text\":\"Guangzhou\"}]}]},"
                + "{\"padClassifyId\":\"6\",\"classifyName\":\"SVIP\",\"classifyValue\":\"svip\"}]}");
        backend.put("/pad/group", "{\"groupList\":[{\"userPadGroupId\":\"1\",\"groupName\":\"Default\",\"padList\":["
                + "{\"padId\":\"11\",\"userPadId\":\"21\",\"padCode\":\"AC0001\",\"padName\":\"My phone\",\"padClassify\":\"5\",\"leftOnlineTime\":3},"
                + "{\"padId\":\"12\",\"userPadId\":\"22\",\"padCode\":\"AC0002\",\"padName\":\"Other phone\",\"padClassify\":\"5\",\"leftOnlineTime\":5}]}]}");
        LocalBackend.serve(app, backend);

        Intent intent = new Intent(app, BaseBatchChoosePadActivity.class)
                .putExtra("defaultPadChooseInfo", new DefaultPadChooseInfo("AC0001", "vip", "10", "GZ_01"));
        BaseBatchChoosePadActivity activity = Robolectric.buildActivity(BaseBatchChoosePadActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && (activity.getCurrentFragment() == null || !activity.getCurrentFragment().hasCheckedPads()); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Android 10", ((TextView) activity.getCurrentFragment().getView().findViewById(R.id.select_rom)).getText().toString());
        assertEquals(1, activity.getCurrentFragment().checkedPads.size());
        assertEquals("AC0001", ((CommonChoosePadEntity) activity.getCurrentFragment().checkedPads.get(0)).getPadCode());

        activity.getCurrentFragment().getView().findViewById(R.id.tv_type_submit).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("My phone", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
    }
}
