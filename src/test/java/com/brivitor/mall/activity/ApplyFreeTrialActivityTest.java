package com.brivitor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.LoginType;
import app.core.MmkvStore;
import app.core.NotifyType;
import app.core.OrderBizType;
import app.core.Router;
import app.core.UserSession;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.mall.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The free trial page opened through /mall_layer/free_trial shows the games, grades and options of the backend to choose from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplyFreeTrialActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void gamesAndGradesAreOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        Map<String, String> backend = new HashMap<>();
        backend.put(UrlConstant.RECOMMEND_SOFT_URL, "{\"recommendTitle\":\"Pick your games\",\"trialApplicationPageTitle\":\"Games for your trial\",\"showFlag\":\"1\","
                + "\"gameInfoList\":[{\"gameId\":7,\"gameName\":\"Chess\"},{\"gameId\":8,\"gameName\":\"Go\"}]}");
        backend.put(UrlConstant.PAD_GRADE_NEW_CLASSIFY_URL, "[{\"classifyName\":\"VIP\",\"padClassifyId\":11,\"classifyValue\":\"v1\",\"gradeLevel\":1},"
                + "{\"classifyName\":\"SVIP\",\"padClassifyId\":13,\"classifyValue\":\"v3\",\"gradeLevel\":3,\"recommend\":1}]");
        // The recommended grade's options: an Android version in a room marked in its corner.
        backend.put(UrlConstant.PAD_PROPERTY_PAD_CLASSIFY_URL, "{\"romVersionTitle\":\"Android\",\"romVersionOptionsType\":\"rom_version\","
                + "\"idcCodeTitle\":\"Room\",\"idcCodeOptionsType\":\"idc_code\",\"attributes\":[{\"romVersion\":{\"name\":\"Android 12\","
                + "\"attributeValue\":\"12\",\"showStatus\":\"1\"},\"idcCode\":{\"name\":\"Local\",\"attributeValue\":\"IDC1\","
                + "\"showStatus\":\"1\",\"upperRightTag\":\"new\"}}]}");
        LocalBackend.serve(app, backend);
        // Hand-offs to the main thread wait for its looper, as on a device (the rooms' ping reports there).
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);

        PayPropertyBean property = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.BUY.getType(), "", "", "", "");
        Router.getInstance().build("/mall_layer/free_trial").withSerializable("pay_property", property).navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplyFreeTrialActivity.class.getName(), opened.getComponent().getClassName());

        ApplyFreeTrialActivity activity = Robolectric.buildActivity(ApplyFreeTrialActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        TextView title = activity.findViewById(R.id.software_choose_title);
        assertEquals("Games for your trial", title.getText().toString());
        RecyclerView games = activity.findViewById(R.id.soft_rv);
        assertEquals(2, games.getAdapter().getItemCount());
        RecyclerView grades = activity.findViewById(R.id.pad_grade_rv);
        assertEquals(2, grades.getAdapter().getItemCount());
        RecyclerView options = activity.findViewById(R.id.pad_property_rv);
        assertEquals("the Android version and the room", 2, options.getAdapter().getItemCount());
        activity.finish();
    }

    /** A user signed in with Google asks for the trial through the third-party path, and the page closes on the phone made. */
    @Test
    public void aGoogleUsersTrialMakesItsPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        UserSession.getInstance().setLoginTypeEnum(LoginType.GOOGLE_LOGIN_TYPE);
        Map<String, String> backend = new HashMap<>();
        backend.put(UrlConstant.USER_INFO_URL, "{\"certifiedEmail\":\"1\"}");
        backend.put(UrlConstant.THIRD_BIND_PAD_URL, "{\"resultCode\":0,\"resultMsg\":\"Your free trial cloud phone is ready\",\"padCode\":\"PAD7\",\"resultInfo\":{}}");
        LocalBackend.serve(app, backend);

        Intent intent = new Intent(app, ApplyFreeTrialActivity.class).putExtra("pay_property",
                new PayPropertyBean(true, NotifyType.NORMAL_TYPE.getType(), OrderBizType.BUY.getType(), "", "2", "", ""));
        ApplyFreeTrialActivity activity = Robolectric.buildActivity(ApplyFreeTrialActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.btn_apply_free).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream().anyMatch(r -> r.contains(UrlConstant.THIRD_BIND_PAD_URL + "?")));
        assertEquals("Your free trial cloud phone is ready", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(405, shadowOf(activity).getResultCode());
    }
}
