/*
 * Around-advice closure that replays a captured banner ad call: run casts the six stored state
 * slots in fixed order and passes them to BannerAdsManager.showBannerAdsBody, always returning
 * null.
 */
package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brivitor.device.bean.BannerAdsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowBannerAdsClosure extends AroundClosure {
    public ShowBannerAdsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BannerAdsManager.showBannerAdsBody((BannerAdsManager) state[0], (Activity) state[1], (Fragment) state[2],
                (BannerAdsBean.ResultInfoBean) state[3], (BannerAdsListener) state[4], (JoinPoint) state[5]);
        return null;
    }
}
