package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** The one-key new phone page, opened for a phone and given a second one from the picker, asks the backend for new
 * phones in the place of both and closes with result 200. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PadCommonFunctionOperatorActivityTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    @Test
    public void oneKeyNewPhoneIsRequestedForTheChosenPhones() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, new HashMap<>());

        PadFuntionPageParam param = new PadFuntionPageParam();
        param.setOperator(1);
        ChoosePadEntity pad = new ChoosePadEntity("11", "21", "AC0001", "7", 1, "My phone", "5", 3, "GZ_01", "1", "1", "0");
        Intent intent = new Intent(app, PadCommonFunctionOperatorActivity.class)
                .putExtra("pad_fun_page_param", param).putExtra("pad_machine", pad);
        PadCommonFunctionOperatorActivity activity = Robolectric.buildActivity(PadCommonFunctionOperatorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        TextView pads = activity.findViewById(R.id.tv_one_new_pads);
        assertEquals("My phone", pads.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.choose_pad_tv)).getText().toString().startsWith("My phone"));

        // The picker's answer, as loadChosenPads hands it over.
        ChoosePadEntity second = new ChoosePadEntity("12", "22", "AC0002", "7", 1, "Spare phone", "5", 3, "GZ_01", "1", "1", "0");
        activity.updateFragmentPads(new ArrayList<>(Arrays.asList(pad, second)));
        assertEquals("My phone\nSpare phone", pads.getText().toString());

        activity.findViewById(R.id.tv_one_new_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream().anyMatch(r -> r.contains("/one/new/pad?") && r.contains("padIds=11,12")));
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
    }
}
