package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.pay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A wallet order (channel PURSE) asks first; confirming sends its pay id and reports the purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPayHelperTest {

    @After
    public void tearDown() {
        PaymentManager.getInstance().release();
        LocalBackend.reset();
    }

    @Test
    public void confirmedWalletPaymentReachesTheServerAndTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, Collections.emptyMap());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PayRequestInfo info = new PayRequestInfo();
        info.setPayId("P42");
        info.setPayChannelCode(PaymentMethod.WALLET_PAY.getPaymethod());
        List<String> events = new ArrayList<>();

        PaymentManager.getInstance().payWithChannel(activity, info.getPayChannelCode(), info, new RecordingCallback(events));
        PaymentManager.getInstance().pay(activity, info, new RecordingCallback(events));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PopupDialog dialog = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getView(R.id.tv_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.contains("/confirm/wallet/pay?payId=P42"));
        assertEquals(Collections.singletonList("purchased"), events);
    }

    private static final class RecordingCallback implements PayCallback {
        private final List<String> events;

        RecordingCallback(List<String> events) {
            this.events = events;
        }

        @Override public void onInitResult(int code, String message, long useTimeMs) { events.add("init"); }
        @Override public void onPrepareFail(PayResult payResult, long useTimeMs) { events.add("prepareFail"); }
        @Override public void onProductQueried(PayResult payResult, long useTimeMs) { events.add("queried"); }
        @Override public void onLaunchStart(long useTimeMs) { events.add("launch"); }
        @Override public void onLaunchSuccess(PayResult payResult) { events.add("launched"); }
        @Override public void onLaunchFail(PayResult payResult) { events.add("launchFail"); }
        @Override public void onPurchased(PayResult payResult) { events.add("purchased"); }
        @Override public void onPurchasePending(PayResult payResult) { events.add("pending"); }
        @Override public void onPayCancel() { events.add("cancel"); }
        @Override public void onPayError(PayResult payResult) { events.add("error"); }
        @Override public void onConsumeSuccess(PayResult payResult) { events.add("consumed"); }
        @Override public void onConsumeFail(PayResult payResult) { events.add("consumeFail"); }
    }
}
