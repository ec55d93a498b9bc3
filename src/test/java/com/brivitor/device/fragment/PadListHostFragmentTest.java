package com.brivitor.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.adapter.PadBaseAdapter;
import com.brivitor.device.adapter.PadPreviewAdapter;
import com.brivitor.device.activity.BatchControlActivity;
import com.brivitor.device.activity.PlayActivity;
import com.brivitor.device.bean.PadReplaceStatusBean;
import com.brivitor.device.dialog.ExpireRenewDialog;
import com.brivitor.device.dialog.ToolsBottomDialog;
import com.brivitor.basepush.dialog.NotificationPadGuideDialog;
import com.brivitor.global.StartApp;
import com.brivitor.mall.activity.ApplyFreeTrialActivity;
import com.brivitor.webview.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.ActivityTracker;
import app.core.FragmentPadListModelBinding;
import app.core.LiveDataBus;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.PadInfoLoader;
import app.core.PadListMode;
import app.core.ReplaceStatusPollingHelper;
import app.core.Router;
import app.core.UserSession;

/**
 * The cloud phone tab as MainActivity adds it: the host shows its default page (the pro list),
 * which loads the groups and then the user's phones from the backend and lists them; a tapped phone opens the play
 * screen, which finds the phone's control entry that the list's answer gave; a card shows the phone's name and time
 * left and its bottom bar opens the operation sheet; the add row's free trial entry opens the trial screen; its mode popup
 * switches the list to a grid; its tools sheet opens the batch list for a reset. A user whose phone is about to expire gets the expiry dialog once,
 * and its "don't remind me" is reported to the backend; closing it leads to the renewal guide, whose
 * button switches to the benefits tab. The new-phone page's subscribe entry offers buying and renewing in words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PadListHostFragmentTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
        UserSession.getInstance().setUserId("");
        // the page that a switch keeps (in the bus and the settings) for the next host
        LiveDataBus.get().with("event_key_switch_pad_list_mode", PadListMode.class).setValue(PadListMode.OLD);
        MmkvStore.putString2("key_pad_list_page_mode", PadListMode.OLD.name());
        // and the list's display mode (the mode popup's choice), back to automatic
        MmkvStore.putInt2("key_pad_list_mode", 0);
    }

    private static String pad(String code, String name) {
        return "{\"padCode\":\"" + code + "\",\"padName\":\"" + name + "\",\"padId\":\"" + code
                + "\",\"userPadId\":\"u" + code + "\",\"padStatus\":\"1\",\"vmStatus\":\"1\",\"maintStatus\":\"0\","
                + "\"faultStatus\":\"0\",\"expireFlag\":\"0\",\"padGrade\":\"1\",\"leftTimeInMilliSecond\":\"86400000\"}";
    }

    private static PadListModelFragment openListedPage(Map<String, String> more) throws Exception {
        return openListedPage(more, false);
    }

    /** Adds the tab to an activity (first showing the new page, whose Pro mode is tapped, when asked) and returns its
     * pro list page once it lists both phones of the backend. */
    private static PadListModelFragment openListedPage(Map<String, String> more, boolean fromNewPage) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        String pads = "[" + pad("AC01", "Phone one") + "," + pad("AC02", "Phone two") + "]";
        backend.put("/pad/group", "{\"totalPadCount\":2,\"groupList\":[{\"userPadGroupId\":\"\",\"groupName\":\"Ungrouped\","
                + "\"type\":1,\"padList\":" + pads + "}]}");
        backend.put("/pad/list", "{\"padList\":" + pads + ",\"controlList\":[],\"padMaintainInfoVos\":[],\"totalCount\":2}");
        backend.putAll(more);
        LocalBackend.serve(app, backend);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PadListHostFragment host = new PadListHostFragment();
        MmkvStore.putString2("key_pad_list_page_mode", (fromNewPage ? PadListMode.NEW : PadListMode.OLD).name());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        if (fromNewPage) {
            shadowOf(Looper.getMainLooper()).idle();
            host.getChildFragmentManager().findFragmentById(com.brivitor.device.R.id.host_container).requireView()
                    .findViewById(com.brivitor.device.R.id.cl_pro_mode).performClick();
        }

        boolean listed = false;
        Fragment page = null;
        for (int i = 0; i < 100 && !listed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            page = host.getChildFragmentManager().findFragmentById(com.brivitor.device.R.id.host_container);
            if (page instanceof PadListModelFragment && ((PadListModelFragment) page).bindingIsInitialized()) {
                Object adapter = ((PadListModelFragment) page).getBinding().padListRec.getAdapter();
                if (adapter instanceof PadBaseAdapter) {
                    int found = 0;
                    for (Object item : ((PadBaseAdapter) adapter).getData()) {
                        String code = ((PadEntity) item).getPadCode();
                        if ("AC01".equals(code) || "AC02".equals(code)) {
                            found++;
                        }
                    }
                    listed = found == 2;
                }
            }
            if (!listed) {
                Thread.sleep(50);
            }
        }
        assertTrue("the pro list shows both phones from the backend", listed);
        return (PadListModelFragment) page;
    }

    @Test
    public void theTabListsTheUsersPhones() throws Exception {
        PadListModelFragment page = openListedPage(Collections.emptyMap());
        // Each control of its top bar shows a colour of its own.
        FragmentPadListModelBinding.TopBarBinding bar = page.getBinding().layoutTopBar;
        Set<Integer> colours = new HashSet<>();
        for (ImageView icon : new ImageView[] {bar.ivQuickAction, bar.ivQuickMenu, bar.iconSwitchHome, bar.ivRefresh, bar.ivTools}) {
            colours.add(((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor());
        }
        assertEquals(5, colours.size());
    }

    @Test
    public void theNewPhonePagesSubscribeEntryOffersBuyAndRenewInWords() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PadListNewFragment page = new PadListNewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Until the page is scrolled, Pro mode shows and the subscribe entry waits, gone.
        assertEquals(View.VISIBLE, page.getBinding().clProMode.getVisibility());
        assertEquals(View.GONE, page.getBinding().clSubscribe.getVisibility());
        page.requireView().findViewById(com.brivitor.device.R.id.cl_subscribe).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Redeem is the Vietnam channel's alone; the others read what they do.
        assertEquals(Arrays.asList("Close", "Buy a new cloud phone", "Renew cloud phones"),
                StartApp.screenTexts(dialog.getWindow().getDecorView()));
        dialog.findViewById(com.brivitor.device.R.id.add_pad_layout).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTappedPhoneOpensThePlayScreenWhichFindsItsControlEntryFromTheList() throws Exception {
        String pads = "[" + pad("AC01", "Phone one").replace("}", ",\"controlCode\":\"AC01\",\"leftControlTime\":\"3600\"}")
                + "," + pad("AC02", "Phone two") + "]";
        PadListModelFragment page = openListedPage(Collections.singletonMap("/pad/list", "{\"padList\":" + pads + ",\"controlList\":"
                + "[{\"controlCode\":\"AC01\",\"controlInfoList\":[{\"controlIp\":\"localhost\",\"controlPort\":9000}]}],"
                + "\"padMaintainInfoVos\":[],\"totalCount\":2}"));
        // The play guard lets one play entry through a second (its last one may be an earlier test's).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.getBinding().padListRec.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.brivitor.device.R.id.pad_content_layout).performClick();
        Intent play = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());

        // What the play screen asks for the tapped phone (PlayActivity.initData).
        List<PadControlEntity> controls = new ArrayList<>();
        PadInfoLoader.INSTANCE.queryPad(play.getStringExtra("padCode"), new PadInfoLoader.PadLoadCallback() {
            @Override
            public void onLoaded(PadWithControlEntity pad) {
                controls.addAll(pad.getPadControlEntityList());
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The list may be stored twice (a refresh), so the entry may stand twice.
        assertFalse(controls.isEmpty());
        for (PadControlEntity control : controls) {
            assertEquals(9000, control.getControlPort());
        }
    }

    @Test
    public void aPhonesCardShowsItsNameAndTimeLeftAndItsBottomBarOpensTheOperationSheet() throws Exception {
        PadListModelFragment page = openListedPage(Collections.emptyMap());
        View card = page.getBinding().padListRec.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Phone one", ((TextView) card.findViewById(com.brivitor.device.R.id.pad_name_tv)).getText().toString());
        assertTrue(((TextView) card.findViewById(com.brivitor.device.R.id.pad_time_tv)).getText().length() > 0);

        card.findViewById(com.brivitor.device.R.id.layout_pad_data_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.requireActivity().getSupportFragmentManager().findFragmentByTag("PadOperationDialog"));
    }

    @Test
    public void aReplacingPhoneGetsItsProgressOnTheProListThatTheNewPageSwitchedTo() throws Exception {
        String pads = "[" + pad("AC01", "Phone one").replace("\"padGrade\"", "\"showStatus\":\"6\",\"padGrade\"")
                .replace("\"uAC01\"", "\"7\"") + "," + pad("AC02", "Phone two") + "]";
        Map<String, String> answers = new HashMap<>();
        answers.put("/pad/list", "{\"padList\":" + pads + ",\"controlList\":[],\"padMaintainInfoVos\":[],\"totalCount\":2}");
        answers.put("/pad/lossless/renewal/progress", "{\"rows\":[{\"id\":3,\"state\":10,\"userPadId\":7,\"cancellable\":true}]}");
        openListedPage(answers, true);
        // The new page paused the progress polling as the host replaced it; the helper asks again every 6 s.
        boolean asked = false;
        for (int i = 0; i < 80 && !asked; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            asked = LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/pad/lossless/renewal/progress?") && r.contains("userPadIdsStr=7"));
        }
        PadReplaceStatusBean progress = ReplaceStatusPollingHelper.Companion.getInstance().getReplaceStatus("7");
        ReplaceStatusPollingHelper.Companion.getInstance().resetPolling();
        assertTrue("the replacing card's progress is asked for", asked);
        // The answer carries the backend's text resultMsg, as every answer does.
        assertEquals(Integer.valueOf(10), progress == null ? null : progress.getState());
    }

    @Test
    public void theAddRowsFreeTrialEntryOpensTheFreeTrialScreen() throws Exception {
        PadListModelFragment page = openListedPage(Collections.emptyMap());
        RecyclerView list = page.getBinding().padListRec;
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View free = list.findViewHolderForAdapterPosition(2).itemView.findViewById(com.brivitor.device.R.id.free_pad_layout);
        assertTrue(free.isShown());
        free.performClick();
        Intent trial = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(ApplyFreeTrialActivity.class.getName(), trial.getComponent().getClassName());
    }

    @Test
    public void theModePopupSwitchesTheListToThreeColumns() throws Exception {
        PadListModelFragment page = openListedPage(Collections.emptyMap());
        Thread.sleep(600);
        page.getBinding().layoutTopBar.tvPadMode.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());
        RecyclerView modes = popup.findViewById(com.brivitor.device.R.id.rv_filter);
        modes.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.getBinding().padListRec;
        assertTrue(list.getAdapter() instanceof PadPreviewAdapter);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void anExpiringPhoneGetsTheExpiryDialogWhoseOptOutIsReported() throws Exception {
        MmkvStore.init(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("expiring-user");
        PadListModelFragment page = openListedPage(Collections.singletonMap("/pad/time/not/enough/pop",
                "{\"popType\":\"1\",\"normal\":{\"willExpireFlag\":\"1\",\"userPadInfoDtoList\":[{\"padCode\":\"AC01\",\"userPadId\":\"uAC01\"}]}}"));
        ExpireRenewDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            dialog = (ExpireRenewDialog) page.getParentFragment().getChildFragmentManager().findFragmentByTag("expireRenewDialog");
            Thread.sleep(20);
        }
        assertNotNull("the expiry dialog is shown", dialog);

        dialog.getBinding().cbCancelReminder.setChecked(true);
        dialog.getBinding().ivClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.contains("/pad/time/not/enough/pop/log?padTimePopStatus=2"));

        Fragment guide = page.getParentFragment().getChildFragmentManager().findFragmentByTag("renewalGuideDialog");
        guide.getView().findViewById(com.brivitor.device.R.id.renewal_guide_benefit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WelfareFragment", LiveDataBus.getInstance().get("key_switch_main_tab", String.class).getValue());
    }

    @Test
    public void theToolsSheetOpensTheBatchListForAReset() throws Exception {
        PadListModelFragment page = openListedPage(Collections.emptyMap());
        page.getBinding().layoutTopBar.ivTools.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ToolsBottomDialog sheet = (ToolsBottomDialog) page.getChildFragmentManager().findFragmentByTag("ToolsBottomDialog");
        RecyclerView tools = sheet.getView().findViewById(com.brivitor.device.R.id.tool_grid);
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tools.layout(0, 0, 1080, tools.getMeasuredHeight());
        assertEquals(page.getString(com.brivitor.device.R.string.basecomp_batch_reset),
                ((TextView) tools.getChildAt(3).findViewById(com.brivitor.device.R.id.title)).getText().toString());
        tools.getChildAt(3).performClick();

        ShadowActivity.IntentForResult batch = shadowOf(page.requireActivity()).getNextStartedActivityForResult();
        assertEquals(BatchControlActivity.class.getName(), batch.intent.getComponent().getClassName());
        assertEquals(2, batch.intent.getIntExtra("ope_type", 0));
        assertEquals(103, batch.requestCode);
    }

    @Test
    public void theGroupPopupListsTheGroupsWithTheirPhoneCounts() throws Exception {
        PadListModelFragment page = openListedPage(Collections.emptyMap());
        Thread.sleep(600);
        page.getBinding().layoutTopBar.tvGroupName.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());
        RecyclerView groups = popup.findViewById(com.brivitor.device.R.id.rv_pad_group);

        assertEquals("Ungrouped(2)", ((TextView) groups.getChildAt(1).findViewById(com.brivitor.device.R.id.tv_pad_group)).getText().toString());
    }

    @Test
    public void theNewPhonePageListsTheRecommendedPlansAndAPlansBuyChecksItsStock() throws Exception {
        PadListModelFragment page = openListedPage(Collections.singletonMap("/get/recommend/goods", "{\"goodsList\":[{\"goodsId\":3,"
                + "\"title\":\"Basic\",\"buttonTitle\":\"19.89\",\"currencyDisplayCode\":\"$\",\"goodsIsShow\":1,\"classifyValue\":\"3\"}]}"));
        Fragment host = page.getParentFragment();
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Thread.sleep(600);
        page.getBinding().layoutTopBar.iconSwitchHome.performClick();
        RecyclerView plans = null;
        for (int i = 0; i < 100 && plans == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment current = host.getChildFragmentManager().findFragmentById(com.brivitor.device.R.id.host_container);
            if (current instanceof PadListNewFragment && ((PadListNewFragment) current).getBinding().rvPlans.getAdapter().getItemCount() == 1) {
                plans = ((PadListNewFragment) current).getBinding().rvPlans;
            }
            Thread.sleep(plans == null ? 50 : 0);
        }
        assertNotNull("the new-phone page lists the plan", plans);
        assertEquals("≈$19.89", ((TextView) plans.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.brivitor.device.R.id.tv_plan_price)).getText().toString());

        plans.findViewHolderForAdapterPosition(0).itemView.findViewById(com.brivitor.device.R.id.tv_plan_buy).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/pad/property/inventory/v2") && r.contains("classifyValue=3")));
        assertEquals(WebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNotificationsOffTheTabShowsTheNotificationsGuideWhoseCloseIsReportedAsAReject() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        UserSession.getInstance().setUserId("guided-user");
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The dialog queue shows on the screen that the application's tracker follows (the app installs it at start).
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        PadListModelFragment page = openListedPage(Collections.singletonMap("/push/guide/config", "{\"canShow\":\"1\","
                + "\"showId\":\"g-1\",\"title\":\"Turn on notifications\",\"content\":\"Know what your phones do\","
                + "\"benefitList\":[{\"benefitTitle\":\"Time reminders\"}]}"));
        NotificationPadGuideDialog guide = null;
        for (int i = 0; i < 100 && guide == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment shown : page.requireActivity().getSupportFragmentManager().getFragments()) {
                guide = shown instanceof NotificationPadGuideDialog ? (NotificationPadGuideDialog) shown : guide;
            }
            Thread.sleep(20);
        }
        assertNotNull("the notifications guide is shown", guide);
        assertEquals("Turn on notifications", guide.getBinding().tvTitle.getText().toString());

        guide.getBinding().ivClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream().anyMatch(r ->
                r.startsWith("/push/guide/report/action?actionType=REJECT&moduleCode=HOME_FULLSCREEN&showId=g-1")));
        // The host ends the screen, which the tracker then lets go.
        ActivityTracker.INSTANCE.onActivityDestroyed(page.requireActivity());
        app.unregisterActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
    }

    @Test
    public void theRecommendCardAndTheBannerShowAndTheBannerOpensItsPage() throws Exception {
        MmkvStore.init(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("banner-user");
        PadListModelFragment page = openListedPage(Collections.singletonMap("/banner/ads", "[{\"type\":\"0\","
                + "\"title\":\"Get your first cloud phone\"},{\"type\":\"1\",\"title\":\"Upload an app\",\"jumpStatus\":\"1\","
                + "\"linkType\":\"WEBVIEW\",\"redirectUrl\":\"https://www.help.example/userbook/#tutorial2\"}]"));
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView card = page.getBinding().layoutRecommendCard.root.findViewById(com.brivitor.device.R.id.tv_notification_title);
        assertEquals("Get your first cloud phone", card.getText().toString());
        assertTrue("the card's title stands whole under the banner", card.isShown() && card.getHeight() >= card.getLineHeight());

        page.getBinding().bannerViewPager.findViewById(com.brivitor.device.R.id.layout_notification).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getSerializableExtra("webview_request").toString().contains("https://www.help.example/userbook/#tutorial2"));
    }
}
