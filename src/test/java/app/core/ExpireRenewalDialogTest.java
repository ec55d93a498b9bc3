package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.ads.bean.PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean;
import com.brivitor.global.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A normal phone's expiry popup: more than three coupons scroll in half the screen, between the title and Renew. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpireRenewalDialogTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void manyCouponsScrollBetweenTheTitleAndRenew() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, new HashMap<>());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CouponListDTOBean> coupons = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            coupons.add(new CouponListDTOBean());
        }

        new ExpireRenewalDialog().showExpireRenewalDialog(activity, "", "Renew", "Coupons", "AC01", coupons, null, false, null);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        View scroll = dialog.findViewById(R.id.scrollview_content);
        assertEquals((int) (ScreenUtils.getScreenHeight(activity) * 0.51), scroll.getLayoutParams().height);
        int[] title = new int[2], list = new int[2], renew = new int[2];
        dialog.findViewById(R.id.tv_title).getLocationInWindow(title);
        scroll.getLocationInWindow(list);
        dialog.findViewById(R.id.tv_confirm).getLocationInWindow(renew);
        assertTrue(title[1] < list[1] && list[1] < renew[1]);
    }
}
