/*
 * An AspectJ around-closure for banner clicks. run unpacks the captured state array by fixed index
 * and passes it to BannerAdClickHandler.onBannerClickAroundBody. The array must be built in that
 * same order.
 */
package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brivitor.device.bean.BannerAdsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BannerAdsAroundClosure extends AroundClosure {
    
    
    public BannerAdsAroundClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Order: handler, activity, fragment, banner bean, tracker, join point; a mismatch fails
        // with ClassCastException.
        BannerAdClickHandler.onBannerClickAroundBody((BannerAdClickHandler)state[0],
                (Activity)state[1],
                (Fragment)state[2],
                (BannerAdsBean.ResultInfoBean)state[3],
                (BannerAdTracker)state[4],
                (JoinPoint)state[5]);
        return null;
    }
}
