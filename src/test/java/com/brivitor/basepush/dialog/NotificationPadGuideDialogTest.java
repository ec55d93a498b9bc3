package com.brivitor.basepush.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.basepush.bean.PushGuideConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.core.MmkvStore;

/** With notifications off, the home push guide shows the configured benefits and hides the rows that have none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationPadGuideDialogTest {

    @Test
    public void benefitRowsWithoutABenefitAreHidden() {
        Application app = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(app);
        MmkvStore.init(app);
        Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        PushGuideConfigBean.PushGuideConfigInfo config = new PushGuideConfigBean.PushGuideConfigInfo();
        config.setTitle("Stay in the loop");
        PushGuideConfigBean.Benefit benefit = new PushGuideConfigBean.Benefit();
        benefit.setBenefitTitle("Free time");
        config.setBenefitList(Collections.singletonList(benefit));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotificationPadGuideDialog dialog = new NotificationPadGuideDialog();
        dialog.setArguments(NotificationPadGuideDialog.PadArgsFactory.create(config, "HOME_FULLSCREEN"));
        dialog.show(activity);
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals("Stay in the loop", dialog.getBinding().tvTitle.getText().toString());
        assertEquals("Free time", dialog.getBinding().tvTimeTitle.getText().toString());
        assertEquals(View.GONE, dialog.getBinding().tvOfferTitle.getVisibility());
    }
}
