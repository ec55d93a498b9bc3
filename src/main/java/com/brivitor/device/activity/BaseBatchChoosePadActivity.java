/*
 * Lets the user pick several devices from one grade tab and start a single batch payment for them.
 * The route opens the screen, and injected intent extras fill the public fields before the views
 * are built. loadDataforMvp asks the presenter for the grade list. getWonGradlePadSuccess then
 * creates one CommonPadGradeFragment and one tab title per grade and binds them to the ViewPager,
 * preselecting the tab that matches defaultPadChooseInfo. The navigation bar's right text selects
 * or clears everything on the visible fragment, which is tracked in currentFragment. startPay
 * joins the chosen pad codes into one batch PayPropertyBean.
 */
package com.brivitor.device.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.databaseapi.pad.entity.CommonChoosePadEntity;
import com.brivitor.device.R;
import com.brivitor.device.fragment.CommonPadGradeFragment;
import com.brivitor.device.presenter.imp.UserPadGradeViewPresenterImp;
import com.brivitor.device.view.UpdateRuleView;
import com.brivitor.device.view.UserPadGradeView;
import com.brivitor.deviceapi.bean.DefaultPadChooseInfo;
import com.brivitor.deviceapi.bean.UserGradePadBean;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.ActivityRequestManager;
import app.core.ActivityStateUtils;
import app.core.AppLogger;
import app.core.BatchRenewDialogHelper;
import app.core.ItemLoader;
import app.core.NotifyType;
import app.core.OrderBizType;
import app.core.PayJumpManager;
import app.core.StatusBarUtils;
import app.core.TabPagerAdapter;

@Route(path = "/pad_layer/batch_choose_by_won")
public class BaseBatchChoosePadActivity extends BaseMVPActivity implements UpdateRuleView, UserPadGradeView {

    /**
     * Injected from the "padClassifyId" extra; passed to showPadClassifyDialog on the page being
     * left whenever the selected tab changes.
     */
    public String padClassifyId;

    public MultipleStateLayout stateLayout;

    @InjectPresenter
    public UserPadGradeViewPresenterImp userPadGradeViewPresenterImp;
    public TextView rightNavText;

    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    /**
     * fragments and classifyNames run in parallel: index i holds the fragment and the tab title
     * for the i-th grade, and both go to the adapter together in setupPager.
     */
    public final List fragments = new ArrayList<>();
    public List classifyNames = new ArrayList<>();
    /**
     * Null until the first successful load; set to page 0 in setupPager and replaced in
     * onPageSelected, which is why callers check it for null.
     */
    public CommonPadGradeFragment currentFragment;

    /**
     * Injected from the "pay_property" extra and only logged here; startPay builds its own local
     * bean under the same name.
     */
    public PayPropertyBean payPropertyBean;

    /**
     * Injected coupon id, copied onto every pay request built by startPay.
     */
    public String couponId;

    public int actionType;

    /**
     * Its classify value chooses which tab receives it and which tab opens first; when it is null
     * no tab is preselected.
     */
    public DefaultPadChooseInfo defaultPadChooseInfo;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_batch_pad_choose;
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
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        ViewGroup parent = findViewById(R.id.layout_content);
        // The bar is inflated into layout_content; only the right-hand TextView is kept so its
        // label can be switched between the "all" and "not all" texts.
        rightNavText = (TextView) new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, parent)
                .setText(R.id.tv_title
                        , getResources().getString(R.string.basecomp_update_choose_pad_title))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_root_all_pad))
                .setOnClickListener(R.id.rl_back, view -> onBackClick(view))
                .setTextColor(R.id.tv_nav_right, getResources().getColor(R.color.color_227BFF))
                .setOnClickListener(R.id.tv_nav_right, view -> onToggleAllClick(view))
                .create()
                .getView(R.id.tv_nav_right);

        viewPager = findViewById(R.id.grade_viewpager);
        tabLayout = findViewById(R.id.tab_layout);

        // Sets up the status layout so its refresh button can retry the grade request.
        initStateLayout();
    }

    @Override
    public void loadDataforMvp() {
        loadGradePads();
        AppLogger.log("BaseBatchChoosePadActivity", "payPropertyBean:" + payPropertyBean);
        AppLogger.log("BaseBatchChoosePadActivity", "defaultPadChooseInfo:" + defaultPadChooseInfo);

    }

    private void onBackClick(View view) {
        // isFastClick drops repeated taps so one burst of clicks cannot finish the activity twice.
        if (!isFastClick())
            finish();
    }

    public final void onToggleAllClick(View view) {
        if (isFastClick())
            return;

        if (getCurrentFragment() != null) {
            // Flips the visible fragment's selection. The label then shows the "not all" text when
            // everything is selected, so the next tap clears it: all selected, tap, nothing
            // selected, label "all".
            getCurrentFragment().selectAll(!getCurrentFragment().isAllSelected());
            rightNavText.setText(getCurrentFragment().isAllSelected() ? getResources().getString(R.string.basecomp_root_not_all_pad) :
                    getResources().getString(R.string.basecomp_root_all_pad));
        }
    }

    public CommonPadGradeFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void onError(int errCode, String errMsg) {

    }


    @Override
    public void onRuleSuccess(String data) {

    }

    @Override
    public void onRuleFail(int errCode, String errMsg) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onRequestFail(int errCode, String errMsg) {

    }

    public void initStateLayout() {
        stateLayout = findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(builder);
        builder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    loadGradePads();
                }
            }
        });
    }

    public void showLoadingState() {
        // Each show*State helper is a no-op when the layout is already in that state, so repeated
        // calls do not restart the view.
        if (stateLayout != null && !stateLayout.isLoadingState()) {
            stateLayout.showLoading();
        }
    }

    public void loadGradePads() {
        showLoadingState();
        // The presenter answers through getWonGradlePadSuccess or getWonGradlePadFail.
        userPadGradeViewPresenterImp.getGradePads(this, "renew", "2");

    }

    @Override
    public void getWonGradlePadFail(int errCode, String errMsg) {
        showFailState();
    }

    @Override
    public void getWonGradlePadSuccess(List padGradeList) {
        // value stays empty when there is no default info, so the isEmpty check below lets no tab
        // match.
        String value = "";
        if (defaultPadChooseInfo != null) {
            value = defaultPadChooseInfo.getClassifyValue();
        }
        if (padGradeList != null && padGradeList.size() > 0) {
            showContentState();
            UserGradePadBean.ResultInfoBean.PadClassifyListBean defaultClassify = null;

            int defaultPosition = -1;
            for (int i = 0; i < padGradeList.size(); i++) {
                UserGradePadBean.ResultInfoBean.PadClassifyListBean padClassifyListBean = (UserGradePadBean.ResultInfoBean.PadClassifyListBean) padGradeList.get(i);
                String gradeClassifyValue = padClassifyListBean.getClassifyValue();
                // A match gets the default info and records its index. For example, if value
                // equals the classify value at index 2, that fragment receives
                // defaultPadChooseInfo and defaultPosition becomes 2. If several entries match,
                // the last one wins.
                if (!TextUtils.isEmpty(value) && value.equals(gradeClassifyValue)) {
                    fragments.add(CommonPadGradeFragment.newInstance(padClassifyListBean, defaultPadChooseInfo));
                    defaultPosition = i;
                    defaultClassify = padClassifyListBean;
                } else {
                    fragments.add(CommonPadGradeFragment.newInstance(padClassifyListBean, null));
                }
                classifyNames.add(padClassifyListBean.getClassifyName());
            }
            setupPager();

            selectCurrentPage(defaultClassify, defaultPosition);
        } else {
            // A null or empty list shows the empty state instead of the pager.
            showErrorState();
        }
    }

    public void selectCurrentPage(UserGradePadBean.ResultInfoBean.PadClassifyListBean defaultClassify, int defaultPosition) {
        // Moves only when a tab matched; otherwise the pager stays on page 0, which setupPager
        // already made current.
        if (defaultPadChooseInfo != null && defaultClassify != null && defaultPosition >= 0) {
            viewPager.setCurrentItem(defaultPosition);
        }
    }

    public void setupPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, classifyNames);
        // Page 0 is what the pager shows first, so it becomes current before any page-change event
        // fires.
        currentFragment = (CommonPadGradeFragment) pagerAdapter.getItem(0);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page being left is cleared of its selection and gets showPadClassifyDialog
                // before currentFragment moves to the new page.
                if (getCurrentFragment() != null) {
                    getCurrentFragment().selectAll(false);
                    getCurrentFragment().showPadClassifyDialog(padClassifyId);
                }
                currentFragment = (CommonPadGradeFragment) pagerAdapter.getItem(position);
                // The label follows the new page's own selection state rather than keeping the
                // text from the previous tab.
                rightNavText.setText(getCurrentFragment().isAllSelected() ? getResources().getString(R.string.basecomp_root_not_all_pad) :
                        getResources().getString(R.string.basecomp_root_all_pad));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void showErrorState() {
        if (stateLayout != null && !stateLayout.isEmptyState()) {
            stateLayout.showEmpty();
        }

    }

    public void showFailState() {
        if (stateLayout != null && !stateLayout.isNetworkErrorState()) {
            stateLayout.showNetworkError();
        }
    }

    public void showContentState() {
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    public void showPayConfirm(UserGradePadBean.ResultInfoBean.PadClassifyListBean defaultClassify, List payList) {
        // The confirm callback checks that the activity is still alive before paying, because the
        // dialog callback can run after the screen is gone. It returns null as the callback's
        // result.
        BatchRenewDialogHelper.Companion.show(this, payList, () -> {
            if (ActivityStateUtils.isActivityAlive(this)) {
                startPay(payList);
            }
            return null;
        });
    }

    public final void startPay(List payList) {
        // A null or empty selection returns without starting any payment.
        if (payList == null || payList.size() == 0)
            return;
        StringBuffer padCodeBuffer = new StringBuffer();
        String padClassifyId = null;
        String padGrade = null;
        // Codes are joined with commas and no trailing comma: P1, P2, P3 give "P1,P2,P3" and a
        // quantity of 3. Classify id and grade are overwritten on every pass, so the last entry's
        // values are used.
        for (int i = 0; i < payList.size(); i++) {
            CommonChoosePadEntity padEntity = (CommonChoosePadEntity) payList.get(i);
            padClassifyId = padEntity.getPadClassifyId();
            padGrade = padEntity.getPadGrade();
            if (i == payList.size() - 1) {
                padCodeBuffer.append(padEntity.getPadCode());
            } else {
                padCodeBuffer.append(padEntity.getPadCode());
                padCodeBuffer.append(",");
            }
        }
        PayPropertyBean payPropertyBean = new PayPropertyBean(false,
                NotifyType.NORMAL_TYPE.getType(), OrderBizType.RENEW.getType(),
                "", padClassifyId,
                padGrade, "", 0L);
        // Marks the request as batch and attaches the joined codes, the count and the injected
        // coupon id before handing it to PayJumpManager.
        payPropertyBean.setBatch(true);
        payPropertyBean.setQuantity(payList.size());
        payPropertyBean.setPadCodes(padCodeBuffer.toString());
        payPropertyBean.setCouponId(couponId);

        PayJumpManager.startPay(this, payPropertyBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears ItemLoader's callback and cancels the requests registered for this activity once
        // it is destroyed.
        ItemLoader.getInstance().clearCallback();
        ActivityRequestManager.getInstance().cancel(this, null);
    }
}
