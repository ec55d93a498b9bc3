/*
 * Callback that handles one banner ad result for an activity and fragment, together with a
 * tracker.
 */
package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brivitor.device.bean.BannerAdsBean;

public interface BannerAdsHandler {
    void handle(Activity activity, Fragment fragment, BannerAdsBean.ResultInfoBean resultInfoBean, BannerAdTracker tracker);
}
