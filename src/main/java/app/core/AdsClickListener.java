/*
 * Click listener that fixes an ad config, a flag, a dialog helper, a reward listener and an
 * activity when it is built. On click it passes them, together with the clicked view, to the
 * static CloudGameFreeTimeDialogHelper.handleGotIt.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

public final class AdsClickListener implements View.OnClickListener {
    public final AdsConfigEntity adsConfigEntity;
    public final boolean flag;
    public final CloudGameFreeTimeDialogHelper cloudGameFreeTimeDialogHelper;
    public final CloudGameFreeTimeDialogHelper.RewardListener rewardListener;
    public final Activity activity;

    public AdsClickListener(AdsConfigEntity adsConfigEntity, boolean flag, CloudGameFreeTimeDialogHelper cloudGameFreeTimeDialogHelper, CloudGameFreeTimeDialogHelper.RewardListener rewardListener, Activity activity) {
        this.adsConfigEntity = adsConfigEntity;
        this.flag = flag;
        this.cloudGameFreeTimeDialogHelper = cloudGameFreeTimeDialogHelper;
        this.rewardListener = rewardListener;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The arguments are passed in constructor order, followed by the view.
        CloudGameFreeTimeDialogHelper.handleGotIt(this.adsConfigEntity, this.flag, this.cloudGameFreeTimeDialogHelper, this.rewardListener, this.activity, view);
    }
}
