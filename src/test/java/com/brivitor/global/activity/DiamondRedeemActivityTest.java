package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;
import com.brivitor.global.fragment.GetNewPhoneFragment;
import com.brivitor.global.fragment.RedeemTimeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.core.DiamondRedeemBinding;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.ViewExtKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiamondRedeemActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void showsTheSapphireTotalWithItsHoursAndTurnsToNewPhoneWithoutAPad() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> answers = new HashMap<>();
        answers.put("/get/sapphire/info",
                "{\"totalSapphire\":\"25\",\"configVoList\":[{\"classifyValue\":\"A\",\"sapphire\":\"10\"}]}");
        answers.put("/has/user/pad", "false");
        LocalBackend.serve(app, answers);

        DiamondRedeemActivity activity = Robolectric.buildActivity(DiamondRedeemActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DiamondRedeemBinding binding = activity.getVB();
        assertEquals("25", binding.tvTotalSapphire.getText().toString());
        // 25 sapphires at 10 an hour: 2.5 hours, rounded down to one decimal.
        assertTrue(binding.tvTotalHours.getText().toString().contains("2.5"));
        assertEquals(1, binding.viewPager.getCurrentItem());
    }

    /** 40 gems at 20 an hour: the user's page, with the backend's answers for a user with or without a phone. */
    private static DiamondRedeemActivity open(boolean hasPad) {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> answers = new HashMap<>();
        answers.put("/get/sapphire/info", "{\"totalSapphire\":\"40\",\"configVoList\":[{\"classifyValue\":\"5\",\"sapphire\":\"20\"}]}");
        answers.put("/has/user/pad", String.valueOf(hasPad));
        answers.put("/get/pad/list", "{\"userPadTaskVos\":[{\"padCode\":\"P1\",\"userPadId\":7,\"padName\":\"Phone one\",\"padClassify\":\"5\"}]}");
        answers.put("/pad/grade/new/classify", "[{\"classifyName\":\"GVIP\",\"classifyValue\":\"5\"}]");
        String option = "\"checkFlag\":\"1\",\"showStatus\":\"1\",\"isVirtual\":\"0\",\"isLocalIdc\":\"1\"}";
        answers.put("/pad/property/pad/classify", "{\"attributes\":[{\"romVersion\":{\"name\":\"Android 12\",\"attributeValue\":\"12\"," + option
                + ",\"idcCode\":{\"name\":\"Room\",\"attributeValue\":\"IDC_01\"," + option + ",\"attributeValue\":\"12\",\"goodsClassifyId\":\"5\"}],"
                + "\"romVersionTitle\":\"Android\",\"romVersionOptionsType\":\"rom_version\",\"idcCodeTitle\":\"Room\",\"idcCodeOptionsType\":\"idc_code\"}");
        answers.put("/pad/property/inventory/v2", "{\"count\":100}");
        LocalBackend.serve(app, answers);
        DiamondRedeemActivity activity = Robolectric.buildActivity(DiamondRedeemActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A user's taps come apart, so the throttle lets each through. */
    private static void tap(View view) {
        ViewExtKt.setLastClickTime(view, 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment page(DiamondRedeemActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Confirms the dialog that the page's redeem button opens and returns the exchange that was sent. */
    private static String confirm(Fragment page) {
        tap(page.getView().findViewById(R.id.tv_confirm));
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("AdsRedeemConfirmDialog");
        tap(dialog.getDialog().findViewById(R.id.tv_confirm));
        return LocalBackend.requests.stream().filter(r -> r.startsWith("/sapphire/v2/exchange?")).findFirst().orElse("");
    }

    @Test
    public void fortyGemsRedeemANewPhoneForTheHoursBoughtAndNoHourBeyondThem() {
        DiamondRedeemActivity activity = open(false);
        Fragment page = page(activity, GetNewPhoneFragment.class);
        View plus = page.getView().findViewById(R.id.tv_plus);
        for (int i = 0; i < 3; i++) {
            tap(plus);
        }
        // The third hour would cost 60 of the 40 gems.
        assertEquals("2h", ((TextView) page.getView().findViewById(R.id.tv_hours)).getText().toString());

        String sent = confirm(page);
        assertTrue(sent, sent.contains("bizType=0") && sent.contains("buyHour=2") && sent.contains("amount=40")
                && sent.contains("classifyValue=5") && sent.contains("\"rom_version\":\"12\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gemsAddHoursToAPhoneUpToTheBalance() {
        DiamondRedeemActivity activity = open(true);
        Fragment page = page(activity, RedeemTimeFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        tap(list.getChildAt(1).findViewById(R.id.iv_toggle));
        for (int i = 0; i < 3; i++) {
            tap(list.getChildAt(1).findViewById(R.id.tv_increment));
        }
        assertEquals("2h", ((TextView) list.getChildAt(1).findViewById(R.id.tv_selected_hours)).getText().toString());

        String sent = confirm(page);
        assertTrue(sent, sent.contains("bizType=1") && sent.contains("amount=40")
                && sent.contains("\"padCode\":\"P1\"") && sent.contains("\"renewalHour\":2"));
        assertTrue(activity.isFinishing());
    }
}
