package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A banner with a pop-up image opens the ad dialog (an RDialog); its close button dismisses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerAdHandlerTest {

    @Test
    public void popUpBannerShowsDialogAndCloseDismissesIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(app);
        MmkvStore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "list").commitNow();
        BannerAdsBean.ResultInfoBean bean = new BannerAdsBean.ResultInfoBean();
        bean.setJumpStatus("0");
        bean.setActivityCode("A1");
        bean.setAdvertisePopIcon("https://cdn.example/pop.png");
        bean.setRedirectUrl("");

        BannerAdHandler handler = new BannerAdHandler();
        handler.openBanner(activity, fragment, bean);
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        assertTrue(handler.dialog.isAdded());
        handler.dialog.getDialog().findViewById(R.id.iv_close).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertFalse(handler.dialog.isAdded());
    }
}
