/*
 * Drives a two-step onboarding pager. The first page collects a WantType, and Next then fetches
 * recommended software and fills the second page with either the game list or the app list. The
 * pager callback keeps currentPosition in step with the visible page, and onClick branches on it,
 * so Next does something different on each page. The wantType field enables or disables Next and
 * chooses which list and log labels are used. On the last page, logged-in users send the IDs held
 * in the shared SoftItemSelection singleton, and every finishing path ends in
 * UserGuideNavigator.navigateToMain.
 */
package com.brivitor.user.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.widget.TounchScrollViewPager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.bean.WantType;
import com.brivitor.user.fragment.PreInstallChooseFragment;
import com.brivitor.user.presenter.impl.PreInstallSoftPresenterimp;
import com.brivitor.user.presenter.impl.UpdateUserPreInstallInfoPresenterImp;
import com.brivitor.user.view.PreInstallSoftView;
import com.brivitor.user.view.UpdateUserPreInstallInfoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ActivityStackManager;
import app.core.MmkvStore;
import app.core.UserCache;
import app.core.StatusBarUtils;
import app.core.SoftItemSelection;
import app.core.PreInstallPagerHelper;
import app.core.UserSession;
import app.core.UserGuideNavigator;

@Route(path = "/user_layer/pre_install_home")
public class PreInstallTypeActivity extends BasePageArgMVPActivity implements View.OnClickListener, PreInstallSoftView, UpdateUserPreInstallInfoView {

    private TextView nextText;
    private TounchScrollViewPager viewPager;

    @InjectPresenter
    PreInstallSoftPresenterimp preInstallSoftPresenterimp;
    @InjectPresenter
    UpdateUserPreInstallInfoPresenterImp updateUserPreInstallInfoPresenterImp;

    private View gradientLine;

    /**
     * Index of the visible pager page, set only by the pager callback; 0 is the type-choice page.
     */
    private int currentPosition = 0;

    /**
     * Chosen want type; while it is null, Next stays disabled on the first page and isGameType
     * returns false.
     */
    private WantType wantType;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pre_install_type;
    }

    @Override
    public void loadDataforMvp() {
        StatusBarUtils.initStatusBar(this);
        viewPager = findViewById(R.id.pre_install_vp);
        viewPager.setScroll(false);
        nextText = findViewById(R.id.next_tv);
        gradientLine = findViewById(R.id.gradien_line);
        gradientLine.setVisibility(View.GONE);

        // Starts with no type chosen, so Next is dimmed and disabled until a caller passes a
        // non-null WantType.
        setWantType(null);

        PreInstallPagerHelper.setupPager(this, getSupportFragmentManager(), viewPager,
                position -> {
                    currentPosition = position;
                    // Going back to page 0 drops earlier picks, so a new type choice starts from
                    // an empty selection.
                    if (position == 0) {
                        gradientLine.setVisibility(View.GONE);
                        SoftItemSelection.getInstance().clearSelectedItems();
                        setNextText(getResources().getString(R.string.basecomp_cloud_phone_first_guide_window_button_next));
                    } else {
                        gradientLine.setVisibility(View.VISIBLE);
                        setNextText(getResources().getString(R.string.basecomp_custom_button));
                    }
                });

        setClickListener(nextText, this);

        reportSelectGame();
        UserCache.getInstance().setEnabled(false);
        markNewUserGuide();
    }

    private void setNextText(String text) {
        nextText.setText(text);
    }

    private void markNewUserGuide() {
        // Stores a true flag under the key new_user_guid_from in the MMKV store.
        MmkvStore.putBoolean2("new_user_guid_from", true);
    }

    public void setFragmentType(int type, int pageIndex) {
        // The lookup result is cast, so the page at pageIndex must hold a
        // PreInstallChooseFragment; a null result is ignored.
        PreInstallChooseFragment preInstallChooseFragment = (PreInstallChooseFragment) PreInstallPagerHelper.getFragment(viewPager, pageIndex);
        if (preInstallChooseFragment != null) {
            preInstallChooseFragment.setSoftType(type);
        }
    }

    /**
     * Public entry for the type choice: any non-null value enables Next and null disables it,
     * through setNextEnabled.
     */
    public void setWantType(WantType wantType) {
        this.wantType = wantType;
        setNextEnabled(wantType != null);
    }


    public void setNextEnabled(boolean enabled) {
        nextText.setEnabled(enabled);
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views that share the background; the disabled alpha is (int)(0.56 * 255) = 142 out
        // of 255.
        nextText.getBackground().mutate().setAlpha(enabled ? 255 : (int) (0.56 * 255));
    }


    @Override
    @BuriedTrace(action = "view", category = "page", label = "Reason", scrren = "Reason")
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.next_tv) {
            // On page 0, Next acts only once a type is set: it clears the selection, requests the
            // list (the answer comes back in getRecommendSoftListSuccess or
            // getPreInstallSoftListFail) and logs the type.
            if (currentPosition == 0) {
                if (wantType != null) {
                    SoftItemSelection.getInstance().clearSelectedItems();
                    preInstallSoftPresenterimp.getPreInstallSoft(this, 100, 1);
                    reportNextClick(wantType);
                }
            } else if (currentPosition == (PreInstallPagerHelper.getPageCount() - 1)) {
                // Only the final page submits, and Next does nothing on pages in between.
                // Logged-in users send the selected IDs and wait for the update callbacks, while
                // others go straight to the main screen without saving.
                if (UserSession.getInstance().isLoggedIn()) {
                    updateUserPreInstallInfoPresenterImp.updateUserPreInstallInfo(this, SoftItemSelection.getInstance().getSelectedGameIds(), true);
                    onInstallBuired();
                } else {
                    UserGuideNavigator.navigateToMain(this, getPageUtmArgBean());
                }
            }
        }
    }

    public boolean isGameType() {
        // Types 0 and 1 count as games; any other type, or no type, selects the app list and the
        // App/app log labels.
        return wantType != null && (wantType.getType() == 0 || wantType.getType() == 1);
    }


    @Override
    public void getRecommendSoftListSuccess(List recommendSoftGameList, List recommendSoftApplicationList) {
        // Picks the list that matches the chosen type; for example, type 2 uses
        // recommendSoftApplicationList.
        List tmp = isGameType() ? recommendSoftGameList : recommendSoftApplicationList;
        // A null or empty list skips the second page and ends onboarding at the main screen.
        if (tmp != null && tmp.size() > 0) {
            if (wantType != null) {
                setFragmentType(wantType.getType(), 1);
                // Next is disabled again on the new page, so a call to setNextEnabled must enable
                // it before the final submit can be pressed.
                setNextEnabled(false);
                // Page 1 is cleared before the new data is set, so items from an earlier type
                // choice do not remain.
                PreInstallPagerHelper.clearPage(viewPager, 1);
                tmp = isGameType() ? recommendSoftGameList : recommendSoftApplicationList;
                PreInstallPagerHelper.setPageData(viewPager, 1, tmp);
                reportPageView();
            }
        } else {
            UserGuideNavigator.navigateToMain(this, getPageUtmArgBean());
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int errorType, String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the Activity's own onKeyDown handling is skipped
        // for every key.
        return false;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void getPreInstallSoftListFail(int code, String msg) {
        toastShort(msg);
    }

    private void reportPageView() {
        Map<String, String> map = new HashMap<>();
        map.put("type", isGameType() ? "Game" : "App");
        BuiredLogUploadHelper.logEvent("page", "view", "Custom", "Custom", map);
    }


    private void reportNextClick(WantType wantType) {
        if (wantType == null) {
            return;
        }
        // Maps type 0 to HangOut, 1 to BigGame and 2 to OtherApp; any other value gives an empty
        // label.
        String action = wantType.getType() == 0 ? "HangOut" : (1 == wantType.getType() ? "BigGame" : (2 == wantType.getType() ? "OtherApp" : ""));
        BuiredLogUploadHelper.logEvent("next", "btn_click", "" + action, "Custom");
    }

    private void reportSelectGame() {
        // The report is sent and left alone: every result callback is empty, so a failure is
        // neither shown nor retried.
        DataManager.INSTANCE.reportLog("selectGame", "2").subscribeWith(new HttpMsgRequestResult(null, false) {
            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void requestFail(int requestCode, String msg) {

            }
        });
    }

    @ThreadRun
    public void onInstallBuired() {
        Map<String, String> detail = new HashMap<>();
        // Reads the selection when the event is logged, before the update result arrives.
        detail.put("pk", SoftItemSelection.getInstance().getSelectedGameIds());
        BuiredLogUploadHelper.logEvent("custom", "install", isGameType() ? "game" : "app",
                "Custom", detail);
    }

    @Override
    public void updateUserPreInstallInfoFailed(int errorType, String msg) {
        // A failed save still leaves onboarding for the main screen after the toast.
        shortToast(msg);
        UserGuideNavigator.navigateToMain(this, getPageUtmArgBean());
    }

    @Override
    public void updateUserPreInstallInfoSuccess() {
        //销毁MainActivity
        ActivityStackManager.getInstance().finishActivitiesContaining("MainActivity");
        // Runs only after activities whose name contains MainActivity have been finished through
        // ActivityStackManager, so those earlier main screens are closed first.
        UserGuideNavigator.navigateToMain(this, getPageUtmArgBean());
    }
}
