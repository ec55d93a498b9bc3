package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Request-state callbacks of the reward-claim dialog (RewardDialogPresenter implements it).
 */
public interface ReawardView extends BaseView {
}
