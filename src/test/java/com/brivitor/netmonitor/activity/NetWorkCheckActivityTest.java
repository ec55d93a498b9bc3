package com.brivitor.netmonitor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.netmonitor.R;
import com.brivitor.netmonitor.bean.PingBean;
import com.brivitor.netmonitor.bean.TracerouterBean;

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
public class NetWorkCheckActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void aCheckWithNoServersToTraceEndsWithTheFailedTraceAndCanBeRunAgain() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LocalBackend.serve(app, Collections.singletonMap("/network/check",
                "{\"pingConfig\":[],\"tracerouteConfig\":[]}"));

        NetWorkCheckActivity activity = Robolectric.buildActivity(NetWorkCheckActivity.class).setup().get();
        activity.findViewById(R.id.btn_check_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_net_work_operator).getVisibility());
        assertEquals(1, activity.pingAdapter.getData().size());
        assertEquals(PingBean.PING_FINIST, ((PingBean) activity.pingAdapter.getData().get(0)).getStatus());
        assertEquals(2, activity.tracerouteAdapter.getData().size());
        assertEquals(TracerouterBean.FAIL_STATUS, ((TracerouterBean) activity.tracerouteAdapter.getData().get(1)).getStatus());
        assertEquals(activity.getString(R.string.ping_restart), ((TextView) activity.findViewById(R.id.btn_check_now)).getText().toString());
    }
}
