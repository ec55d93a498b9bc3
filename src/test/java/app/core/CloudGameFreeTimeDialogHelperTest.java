package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.brivitor.cloudgame.R;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The free-time dialog's Got it (AdsClickListener) closes it and asks for the reward only when views are left and the cooldown is over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudGameFreeTimeDialogHelperTest {

    @Test
    public void gotItRewardsOnlyAfterTheCooldown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Object[] rewarded = {null};
        CloudGameFreeTimeDialogHelper.RewardListener listener = (Activity a, AdsConfigEntity config) -> rewarded[0] = config;

        AdsConfigEntity cooling = new AdsConfigEntity();
        cooling.setViewMaxCntPerDay(3);
        cooling.setViewInterval(10);
        cooling.setUserLastViewTime(System.currentTimeMillis());
        new CloudGameFreeTimeDialogHelper().show(activity, cooling, listener);
        ShadowLooper.idleMainLooper();
        PopupDialog dialog = (PopupDialog) ShadowDialog.getLatestDialog();
        dialog.getView(R.id.got_it_ads).performClick();
        assertFalse(dialog.isShowing());
        assertNull(rewarded[0]);

        AdsConfigEntity ready = new AdsConfigEntity();
        ready.setViewMaxCntPerDay(3);
        ready.setRewardCloudGameTime("1800");
        new CloudGameFreeTimeDialogHelper().show(activity, ready, listener);
        ShadowLooper.idleMainLooper();
        dialog = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getView(R.id.got_it_ads).performClick();
        assertFalse(dialog.isShowing());
        assertSame(ready, rewarded[0]);
    }
}
