/*
 * Developer screen whose layout buttons each launch one page, dialog or mock switch, so each flow
 * can be opened by hand without its normal trigger. All wiring happens in loadDataforMvp, where
 * buttons are looked up and given click listeners. Several handlers write static fields on
 * HttpFetcher (mock enabled, group, scene, goods check), so those values are shared across the
 * process and outlive this screen. Multi-step dialog flows are built by nesting callbacks, where
 * each dialog's finish or select listener creates and shows the next one. The many menu and
 * playback callbacks at its end all have empty bodies.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.http.HttpFetcher;
import com.brivitor.ads.dialog.AdsLoadFailedDialog;
import com.brivitor.ads.dialog.AdsRefreshRetryDialog;
import com.brivitor.ads.dialog.AdsVideoLoadingDialog;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.bean.ChurnSurveyOptionBean;
import com.brivitor.device.dialog.ChurnSurveyDialog;
import com.brivitor.device.dialog.ExpireRenewDialog;
import com.brivitor.global.R;
import com.brivitor.mallapi.bean.NewGuideIntegrateBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.ApiCacheRefresher;
import app.core.WatchAdDialog;
import app.core.LifetimeOfferDialog;
import app.core.MmkvStore;
import app.core.ConfirmDialogHelper;
import app.core.WebJumpManager;
import app.core.WatchAdProgressDialog;
import app.core.Router;
import app.core.LifetimeOfferHelper;
import app.core.AdRewardDialog;

/**
 * Registers this activity under the ARouter path /app_layer/test so Router.getInstance().build
 * with that path can open it.
 */
@Route(path = "/app_layer/test")
public class TestActivity extends BasePageArgMVPActivity {

    /**
     * Kept as a field so the confirm listener reads the text when it is clicked, not when the
     * listener is set up.
     */
    public EditText ipEditText;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void loadDataforMvp() {
        super.loadDataforMvp();

        // Payment Conversion V2 Test Button
        View paymentConversionBtn = findViewById(R.id.test_payment_conversion_v2_btn);
        // findViewById returns null when the id is absent from the inflated layout, so this check
        // lets the screen run with layouts that lack the button; the same guard repeats for most
        // buttons below.
        if (paymentConversionBtn != null) {
            paymentConversionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the payment conversion page with integrateOpType "guide" and
                    // showBackIcon true as extras; navigation() is called without a context here,
                    // unlike the video page below.
                    Router.getInstance()
                            .build("/user_layer/payment_conversion")
                            .withString("integrateOpType", "guide")
                            .withBoolean("showBackIcon", true)
                            .navigation();
                }
            });
        }
        ipEditText = findViewById(R.id.et_ip);
        // Unlike most buttons, confitm_ip and sendEmail are dereferenced without a null check, so
        // the layout must contain both or setup throws a NullPointerException.
        findViewById(R.id.confitm_ip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever is typed, including an empty string, is stored under "force_ip" as is,
                // with no trimming or format check; finish then closes the screen right after the
                // write.
                MmkvStore.putString("force_ip", ipEditText.getText().toString());
                finish();
            }
        });
        findViewById(R.id.sendEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the confirm dialog with type 1; both callbacks are empty, so neither
                // confirming nor cancelling has any effect here.
                ConfirmDialogHelper.INSTANCE.show(TestActivity.this, 1, new ConfirmDialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm(int type) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // DeepLink test: open a local page in the web view
        View testDeeplinkBtn = findViewById(R.id.test_deeplink_btn);
        if (testDeeplinkBtn != null) {
            testDeeplinkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the wall-clock click time in milliseconds under the cashier_log tag
                    // before the web page is opened.
                    LoggerDebug.i("cashier_log", "点击：" + System.currentTimeMillis() + "ms");
                    WebJumpManager.jumpWithTitle(
                            TestActivity.this,
                            "DeepLink测试",
                            "file:///android_asset/hello_world.html",
                            false, true);
                }
            });
        }

        // Ads dialog chain test: loading -> retry -> loading -> load failed
        View testAdDialogBtn = findViewById(R.id.test_ad_dialog_btn);
        if (testAdDialogBtn != null) {
            testAdDialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAdsDialogs();
                }
            });
        }

        // Watch-ad flow test: pick an ad option, then show the progress dialog
        View testWatchAdFlowBtn = findViewById(R.id.test_watch_ad_flow_btn);
        if (testWatchAdFlowBtn != null) {
            testWatchAdFlowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWatchAdFlow();
                }
            });
        }

        // Pain question page test
        View painQuestionBtn = findViewById(R.id.test_pain_question_btn);
        if (painQuestionBtn != null) {
            painQuestionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance()
                            .build("/user_layer/pain_question")
                            .navigation();
                }
            });
        }

        // Trigger a cache refresh
        ApiCacheRefresher.INSTANCE.triggerRefreshAll();

        // Popup scenario AC: mock group 1
        View testPopupAcBtn = findViewById(R.id.test_popup_ac_btn);
        // The four popup buttons differ only in the group they pass to enableConversionMock; the
        // button names and groups do not follow the same order (AD is 3, BC is 2).
        if (testPopupAcBtn != null) {
            testPopupAcBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enableConversionMock(1);
                }
            });
        }

        // Popup scenario AD: mock group 3
        View testPopupAdBtn = findViewById(R.id.test_popup_ad_btn);
        if (testPopupAdBtn != null) {
            testPopupAdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enableConversionMock(3);
                }
            });
        }

        // Popup scenario BC: mock group 2
        View testPopupBcBtn = findViewById(R.id.test_popup_bc_btn);
        if (testPopupBcBtn != null) {
            testPopupBcBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enableConversionMock(2);
                }
            });
        }

        // Popup scenario BD: mock group 4
        View testPopupBdBtn = findViewById(R.id.test_popup_bd_btn);
        if (testPopupBdBtn != null) {
            testPopupBdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enableConversionMock(4);
                }
            });
        }

        // Popup state label button: cycles the mock scene and shows the current state.
        View testPopupStateBtn = findViewById(R.id.test_popup_state_btn);
        if (testPopupStateBtn != null) {
            // Sets the label once before any click, so the button shows the current scene as soon
            // as the screen opens.
            refreshPopupStateLabel(testPopupStateBtn);
            testPopupStateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cycles the scene through 0, 1, 2, 3 and back to 0; for example 3 becomes (3
                    // + 1) % 4 = 0. A starting value outside that range is pulled back in after
                    // one click, such as 5 becoming 6 % 4 = 2.
                    HttpFetcher.conversionV2MockScene = (HttpFetcher.conversionV2MockScene + 1) % 4;
                    refreshPopupStateLabel(testPopupStateBtn);
                }
            });
        }

        // Lifetime offer popup test
        View testLifetimeBtn = findViewById(R.id.test_lifetime_offer_btn);
        if (testLifetimeBtn != null) {
            testLifetimeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same popup call that enableConversionMock makes, but it leaves the
                    // HttpFetcher mock flags untouched, so it runs with whatever flags were last
                    // set.
                    LifetimeOfferHelper.showWithRemaining(TestActivity.this, "pop", 2000L);
                }
            });
        }

        // Watch Ad Dialog test: mock adList with 4 entries, show WatchAdDialog
        View testWatchAdDialogBtn = findViewById(R.id.test_watch_ad_dialog_btn);
        if (testWatchAdDialogBtn != null) {
            testWatchAdDialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean> adList = new ArrayList<>();
                    // watchNums and awardMins are parallel arrays paired by index, so option 0 is
                    // 6 watches for 420 and option 3 is 1 watch for 60; both need at least four
                    // entries because the loop bound is fixed at 4.
                    int[] watchNums = {6, 5, 2, 1};
                    int[] awardMins = {420, 360, 150, 60};
                    for (int i = 0; i < 4; i++) {
                        NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean ad = new NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean();
                        ad.setWatchNum(watchNums[i]);
                        ad.setAwardMins(awardMins[i]);
                        adList.add(ad);
                    }
                    // The listener argument is null, so picking an option in this dialog leads
                    // nowhere; startWatchAdFlow below passes a listener that continues the flow.
                    new WatchAdDialog().show(TestActivity.this, adList, "test_page", "new-C", null);
                }
            });
        }

        // Lifetime Offer Dialog (local): show with mock local data
        View testLifetimeLocalBtn = findViewById(R.id.test_lifetime_offer_local_btn);
        if (testLifetimeLocalBtn != null) {
            testLifetimeLocalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Arguments are positional, so changing their order changes which field of
                    // LifetimeOfferData each value fills.
                    LifetimeOfferDialog.LifetimeOfferData data = new LifetimeOfferDialog.LifetimeOfferData(
                            null,
                            null,
                            "3 days Free",
                            " (Pro Plan)",
                            "$10.99",
                            "/mo",
                            86400L,
                            0L,
                            "Cancel anytime, renew at 10.99/mo. after trial",
                            null,
                            null,
                            null
                    );
                    new LifetimeOfferDialog().show(
                            TestActivity.this,
                            data,
                            "test_page",
                            0L,
                            new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                @Override
                                public kotlin.Unit invoke() {
                                    // A Java implementation of Kotlin's Function0<Unit> has to
                                    // return Unit.INSTANCE explicitly; both callbacks do nothing
                                    // else.
                                    return kotlin.Unit.INSTANCE;
                                }
                            },
                            new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                @Override
                                public kotlin.Unit invoke() {
                                    return kotlin.Unit.INSTANCE;
                                }
                            },
                            null
                    );
                }
            });
        }

        // Watch Ad Progress Dialog test: mock task with 3 total, 1 watched, show WatchAdProgressDialog
        View testWatchAdProgressBtn = findViewById(R.id.test_watch_ad_progress_btn);
        if (testWatchAdProgressBtn != null) {
            testWatchAdProgressBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final WatchAdProgressDialog dialog2 = new WatchAdProgressDialog();
                    // Auto play is switched on before show so the dialog has the setting when it
                    // opens.
                    dialog2.setAutoPlayNext(true);

                    NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean task = new NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean();
                    // With 3 required and 1 already watched, the dialog opens part way through, 2
                    // watches short of the 120 award; the callback is null, so completion is not
                    // handled here.
                    task.setWatchNum(3);
                    task.setWatchedNum(1);
                    task.setAwardMins(120);

                    dialog2.show(TestActivity.this, task, null, "test_page", "new-C", null);
                }
            });
        }

        // Full-screen video player test
        final EditText videoUrlEt = (EditText) findViewById(R.id.test_video_url_et);
        View testVideoFullscreenBtn = findViewById(R.id.test_video_fullscreen_btn);
        if (testVideoFullscreenBtn != null) {
            testVideoFullscreenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed URL is trimmed, and a missing field or blank text falls back to
                    // the built-in sample video URL, so the player always receives a non-empty
                    // string.
                    String videoUrl = videoUrlEt != null ? videoUrlEt.getText().toString().trim() : "";
                    if (videoUrl.isEmpty()) {
                        videoUrl = "https://storage.googleapis.com/exoplayer-test-media-0/BigBuckBunny_320x180.mp4";
                    }
                    Router.getInstance()
                            .build("/basecomp_layer/video_full_play")
                            .withString("videoUrl", videoUrl)
                            .navigation(TestActivity.this);
                }
            });
        }

        // ChurnSurveyDialog test
        View testChurnSurveyBtn = findViewById(R.id.test_churn_survey_btn);
        if (testChurnSurveyBtn != null) {
            testChurnSurveyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChurnSurveyDialog dialog = ChurnSurveyDialog.newInstance("test_pad_001");
                    // The option list is set before show so the dialog has it when it is first
                    // displayed; each click builds a fresh list.
                    dialog.setOptionList(buildChurnSurveyOptions());
                    dialog.show(getSupportFragmentManager(), "churnSurveyDialog");
                }
            });
        }

        // ExpireRenewDialog -> ChurnSurveyDialog test
        View testExpireRenewBtn = findViewById(R.id.test_expire_renew_btn);
        if (testExpireRenewBtn != null) {
            testExpireRenewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is attached before show; renewing does nothing, while closing
                    // opens the churn survey, chaining the two dialogs.
                    ExpireRenewDialog dialog = ExpireRenewDialog.Companion.newInstance("test_pad_001", "test_pad_code");
                    dialog.setListener(new ExpireRenewDialog.Companion.Listener() {
                        @Override
                        public void onRenew() {
                        }

                        @Override
                        public void onClose() {
                            ChurnSurveyDialog churnDialog = ChurnSurveyDialog.newInstance("test_pad_001");
                            churnDialog.setOptionList(buildChurnSurveyOptions());
                            churnDialog.show(getSupportFragmentManager(), "churnSurveyDialog");
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "expireRenewDialog");
                }
            });
        }
    }

    /**
     * Maps the static mock scene to a button label: 0 gives the invalid-scene fallback label, 2
     * and 3 get their own labels, and 1 or any other value falls to the scene-one label. The view
     * must be a TextView or subclass such as Button, or the cast throws ClassCastException.
     */
    public final void refreshPopupStateLabel(View testPopupStateBtn) {
        String label;
        switch (HttpFetcher.conversionV2MockScene) {
            case 0:
                label = "弹窗状态:scene非法(兜底)";
                break;
            case 2:
                label = "弹窗状态:已领无进度(场景二)";
                break;
            case 3:
                label = "弹窗状态:有进度(场景三)";
                break;
            default:
                label = "弹窗状态:未领(场景一)";
                break;
        }
        ((TextView) testPopupStateBtn).setText(label);
    }

    /**
     * Builds a new option tree on every call: thirteen top-level options in array order, not id
     * order, with the five child options attached under ids 2 and 111. Input flags are the strings
     * "0" and "1" rather than booleans.
     */
    public final List<ChurnSurveyOptionBean.OptionBean> buildChurnSurveyOptions() {
        // child options shared by options 2 and 111
        List<ChurnSurveyOptionBean.OptionBean> childOpts = new ArrayList<>();
        // cIds, cTexts and cInputRequired are parallel arrays paired by index and must have equal
        // length, since only cIds.length bounds the loop.
        int[] cIds = {108, 3, 107, 110, 106};
        String[] cTexts = {"游戏不兼容", "画面卡顿", "hang-up issue", "其他", "闪退"};
        String[] cInputRequired = {"0", "0", "0", "1", "1"};
        for (int i = 0; i < cIds.length; i++) {
            ChurnSurveyOptionBean.OptionBean opt = new ChurnSurveyOptionBean.OptionBean();
            opt.setOptionId(cIds[i]);
            opt.setOptionText(cTexts[i]);
            // Every child asks for input, but input is required only for ids 110 and 106, the last
            // two flags being "1".
            opt.setNeedInput("1");
            opt.setInputRequired(cInputRequired[i]);
            childOpts.add(opt);
        }

        List<ChurnSurveyOptionBean.OptionBean> options = new ArrayList<>();
        // ids and texts are parallel arrays paired by index; for example index 6 pairs id 2 with
        // "Poor experience", which gets the child options and a description below.
        int[] ids = {1, 104, 105, 109, 103, 101, 2, 102, 111, 112, 113, 114, 115};
        String[] texts = {"太贵", "测试2", "测试3", "不够清晰", "测试1", "使用了其他产品", "Poor experience", "暂时没有需求了", "测试选项9（超长文案验证：云手机在使用过程中出现画面卡顿、延迟较高、操作响应缓慢等多种影响体验的问题时，您是否会考虑因为性能原因而不再续费使用本产品？）", "测试选项10", "测试选项11", "测试选项12", "其他"};
        for (int i = 0; i < ids.length; i++) {
            ChurnSurveyOptionBean.OptionBean opt = new ChurnSurveyOptionBean.OptionBean();
            opt.setOptionId(ids[i]);
            opt.setOptionText(texts[i]);
            // Defaults for every top-level option; the id checks below override them only for ids
            // 2, 111 and 115.
            opt.setNeedInput("0");
            opt.setInputRequired("0");
            if (ids[i] == 2) {
                // Options 2 and 111 hold the same childOpts list instance, so a change to that
                // list through one option shows up under the other as well.
                opt.setChildrenOptions(childOpts);
                opt.setDescription("Sorry to hear that. Which aspects did not meet your expectations?");
            }
            if (ids[i] == 115) {
                // Id 115 is the only top-level option that both asks for and requires input.
                opt.setNeedInput("1");
                opt.setInputRequired("1");
            }
            if (ids[i] == 111) {
                opt.setChildrenOptions(childOpts);
            }
            options.add(opt);
        }
        return options;
    }

    /**
     * Chains four dialogs: a loading dialog, then on its finish the retry dialog, then on refresh
     * a second loading dialog, and on that one's finish the load-failed dialog. The retry dialog
     * is built first and held in a final variable so the first loading dialog's listener can
     * capture it.
     */
    public final void showAdsDialogs() {
        final AdsRefreshRetryDialog retryDialog = AdsRefreshRetryDialog.Companion.newInstance("test");
        retryDialog.setOnRefreshListener(new Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                // Created anew on each refresh click, so every retry starts its own loading dialog
                // and, after it, its own load-failed dialog.
                AdsVideoLoadingDialog fakeLoading = AdsVideoLoadingDialog.Companion.newInstance(2, "test");
                fakeLoading.setOnFinishListener(new Function0<kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke() {
                        AdsLoadFailedDialog.Companion.newInstance("test")
                                .show(getSupportFragmentManager(), "AdsLoadFailedDialog");
                        return kotlin.Unit.INSTANCE;
                    }
                });
                fakeLoading.show(getSupportFragmentManager(), "AdsVideoLoadingDialog");
                return kotlin.Unit.INSTANCE;
            }
        });

        AdsVideoLoadingDialog loadingDialog = AdsVideoLoadingDialog.Companion.newInstance(3, "test");
        loadingDialog.setOnFinishListener(new Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                retryDialog.show(getSupportFragmentManager(), "AdsRefreshRetryDialog");
                return kotlin.Unit.INSTANCE;
            }
        });
        // Only this first dialog is shown directly; every later step appears solely through the
        // finish and refresh listeners set above.
        loadingDialog.show(getSupportFragmentManager(), "AdsVideoLoadingDialog");
    }

    /**
     * Writes three static HttpFetcher flags and then shows the lifetime offer popup. The flags are
     * written before showPopup is called, so anything reading them during that call already sees
     * the new group, and nothing in this screen ever resets them.
     */
    public final void enableConversionMock(int group) {
        HttpFetcher.conversionV2MockEnabled = true;
        HttpFetcher.conversionV2MockGroup = group;
        HttpFetcher.checkGoodsMockEnabled = true;
        LifetimeOfferHelper.showWithRemaining(TestActivity.this, "pop", 2000L);
    }

    /**
     * Runs the full watch-ad flow: a three-option selection dialog, then a progress dialog for the
     * chosen option, then a reward dialog when the reward is granted.
     */
    public final void startWatchAdFlow() {
        List<NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean> adList = new ArrayList<>();
        // Parallel arrays paired by index, giving 1 watch for 60, 3 for 180 and 5 for 360; the
        // loop bound of 3 must match their length.
        int[] watchNums = {1, 3, 5};
        int[] awardMins = {60, 180, 360};
        for (int i = 0; i < 3; i++) {
            NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean ad = new NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean();
            ad.setWatchNum(watchNums[i]);
            ad.setAwardMins(awardMins[i]);
            adList.add(ad);
        }

        new WatchAdDialog().show(this, adList, "test_page", "new-C",
                new WatchAdDialog.AdSelectListener() {
                    @Override
                    public void onAdSelected(NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean selectedAd) {
                        // Build task from the selected option, starting with nothing watched
                        NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean task = new NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean();
                        // Copies the selected option's counts into a task with watchedNum 0, so
                        // choosing 3 watches for 180 starts the progress dialog at 0 of 3.
                        task.setWatchNum(selectedAd.getWatchNum());
                        task.setWatchedNum(0);
                        task.setAwardMins(selectedAd.getAwardMins());

                        // Show WatchAdProgressDialog with auto play enabled
                        WatchAdProgressDialog progressDialog =
                                new WatchAdProgressDialog();
                        progressDialog.setAutoPlayNext(true);
                        progressDialog.show(TestActivity.this, task, null, "test_page", "new-C",
                                new WatchAdProgressDialog.ProgressCallback() {
                                    @Override
                                    public void onRewardGranted(String rewardDesc) {
                                        // Show AdRewardDialog with channel="new-C"
                                        new AdRewardDialog()
                                                .showWatchAdDialog(TestActivity.this, rewardDesc,
                                                        "test_page",
                                                        new AdRewardDialog.HomeClickListener() {
                                                            @Override
                                                            public void onHome() {
                                                                Toast.makeText(TestActivity.this,
                                                                        "Enter Cloud Phone",
                                                                        Toast.LENGTH_SHORT).show();
                                                            }
                                                        },
                                                        0L, "new-C", 0);
                                    }

                                    // Watching the next ad and dismissing the progress dialog are
                                    // not handled in this flow.
                                    @Override
                                    public void onWatchNext() {
                                    }

                                    @Override
                                    public void onDismissed() {
                                    }
                                });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not a popup was shown, after the showPopup calls above
        // handed this activity to the helper.
        LifetimeOfferHelper.releaseAll();
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * The menu and playback callbacks from here on have empty bodies; nothing calls them here.
     */
    public void onQualityChange(int qualityLevel) {

    }

    public void onBackClick() {

    }

    public void onControlTypeChange(int controlType) {

    }

    public void onGameTypeChange(int gameType) {

    }

    public void onItemClick(int position) {

    }

    public void onRefreshClick() {

    }

    public void onResolutionChange(int resolutionType) {

    }


    /**
     * Names both legacy storage read and write permissions in one annotation; the body is empty,
     * so any effect comes from the annotation's handling.
     */
    @PermissionCheck({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void normalsdPermissionCheck() {

    }

    /**
     * MANAGE_EXTERNAL_STORAGE is a special access permission that the normal runtime permission
     * dialog does not grant; the body is empty here as well.
     */
    @PermissionCheck(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    public void fullSDPermissionCheck() {
    }

    /**
     * Body is empty; any notification permission request comes only from the annotation's
     * handling.
     */
    @PermissionCheck(Manifest.permission.POST_NOTIFICATIONS)
    public void onNotifyPermissionAsk() {

    }

    public void onHardwareInfo(int rate, String hardwareInfo) {

    }

    public void onResetClick(int resetType) {

    }

    public void onPanelToggle(boolean isOpen) {

    }

    public void onRotationLockChange(boolean isLock) {

    }

    public void onTypeSelect(int type) {

    }

    public void onUrlClick(String url, int position) {

    }

    public void onDisconnected(int code) {

    }

    public void onSoundToggle(boolean isOpen) {

    }

    public void onShareClick() {

    }

    public void onFloatToggle(boolean isOpen) {

    }

    public void onRestartClick() {

    }

    public void onMenuHide() {

    }

    public void onMenuShow() {

    }

    public void onLockChange(boolean lock) {

    }

    public void onSwitchChange(boolean on) {

    }

    public void onLevelChange(int level, boolean progressDisplay) {

    }

    public void onSensorChange(boolean sensorOn) {

    }

    public void onDismiss() {

    }

    public void onExitClick() {

    }

    /**
     * The pad entity and product id are ignored, so recharge clicks do nothing on this screen.
     */
    public void onRechargeClick(PadWithControlEntity entity, String rechargeProductId) {

    }

    public void onPlayInfo(String message) {

    }

    /**
     * Error and failure codes reported here and in onRequestFail are neither logged nor shown.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    public void onRequestFail(int errorCode, String errorMessage) {

    }
}
