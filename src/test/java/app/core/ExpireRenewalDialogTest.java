package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.ads.bean.PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.device.fragment.PadListHostFragment;
import com.brivitor.global.R;
import com.brivitor.mall.activity.GoodsManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A normal phone's expiry popup: more than three coupons scroll in half the screen, between the title and Renew. A user
 * whose phone nears its end gets the popup from the cloud phone tab, and a coupon claimed in it opens that phone's renewal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpireRenewalDialogTest {

    @After
    public void reset() {
        LocalBackend.reset();
        UserSession.getInstance().setUserId("");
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

    // Its own sandbox: the popup's configuration is kept for the whole class loader, and the tabs that earlier tests left
    // resumed hear the same phone-list event.
    @Test
    @Config(instrumentedPackages = "app.core.expiry")
    public void aPhoneNearItsEndGetsThePopupWhoseClaimedCouponOpensItsRenewal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        UserSession.getInstance().setUserId("expiry-user");
        String pad = "{\"padId\":7,\"userPadId\":\"u7\",\"padCode\":\"AC07\",\"padName\":\"Phone seven\",\"padGrade\":\"1\","
                + "\"padClassify\":\"1\",\"remainderMillis\":7200000}";
        Map<String, String> backend = new HashMap<>();
        backend.put("/pad/acitivity/info", "{\"advertiseConfigDto\":{\"advertisePlatform\":\"google\"},\"padExpireInfoAndPopInfoDto\":"
                + "{\"type\":\"1\",\"popInfoDto\":{\"popMessage\":\"Phone seven has 2 h left\",\"buyButtonMessage\":\"Renew now\","
                + "\"popActivitiesId\":1},\"padExpireTimeDtoList\":[" + pad + "],\"couponList\":[{\"couponTypeId\":2,"
                + "\"receiveStatus\":\"0\",\"couponName\":\"One extra day\",\"supportPadList\":[" + pad + "]}]}}");
        backend.put("/user/first/charge/draw", "{\"raffleConfigDto\":{\"raffleSwitch\":\"0\"}}");
        backend.put("/coupon/receive", "{\"coupons\":[{\"couponId\":\"c-9\"}]}");
        LocalBackend.serve(app, backend);
        // What a sign-in asks for (LoginBroadCastReceiver).
        PadAdsManager.getInstance().requestActivityConfig(null);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PadListHostFragment()).commitNow();
        // The tab's popup chain starts once the phone list reports that it has loaded.
        LiveDataBus.getInstance().get("event_key_pad_list_loaded", Integer.class).postValue(1);
        Dialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog latest = ShadowDialog.getLatestDialog();
            dialog = latest != null && latest.isShowing() && latest.findViewById(R.id.coupon_rv) != null ? latest : null;
            Thread.sleep(20);
        }
        assertNotNull("the expiry popup is shown", dialog);

        RecyclerView coupons = dialog.findViewById(R.id.coupon_rv);
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        coupons.layout(0, 0, 1080, coupons.getMeasuredHeight());
        coupons.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/coupon/receive")
                && r.contains("couponTypeId=2") && r.contains("popActivitiesId=1")));
        Intent renewal = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsManagerActivity.class.getName(), renewal.getComponent().getClassName());
        PayPropertyBean phone = (PayPropertyBean) renewal.getSerializableExtra("pay_property");
        assertEquals("AC07", phone.getPadCode());
        assertEquals("c-9", phone.getCouponId());
    }
}
