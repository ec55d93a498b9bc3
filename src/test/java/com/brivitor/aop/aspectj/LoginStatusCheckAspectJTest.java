package com.brivitor.aop.aspectj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.user.activity.LoginThirdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.core.BannerAdHandler;
import com.brivitor.device.bean.BannerAdsBean;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginStatusCheckAspectJTest {

    @Test
    public void aSignedOutTapOnALoginCheckedBannerGoesToLoginInstead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        UserSession.getInstance().clearAllUserData();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerAdsBean.ResultInfoBean bean = new BannerAdsBean.ResultInfoBean();
        bean.setJumpStatus("0");
        bean.setActivityCode("A1");
        bean.setAdvertisePopIcon("https://cdn.example/pop.png");
        bean.setRedirectUrl("");
        BannerAdHandler handler = new BannerAdHandler();

        handler.handle(activity, new Fragment(), bean, null);

        assertNull(handler.dialog);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginThirdActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getSerializableExtra("page_utm_arg"));
    }
}
