/*
 * Lets the user pick devices by class, one tab per class returned by the presenter, and returns
 * the chosen class value to the caller. loadDataforMvp calls loadGradePads, which shows the
 * loading state and asks the presenter. getWonGradlePadSuccess builds one UpdatePadGradeFragment
 * and one title per class, then setupViewPager binds them to the tabs. currentFragment tracks the
 * visible tab; the right-hand bar button toggles select-all on it, and the button's label is kept
 * in step. padClassifyId comes from the intent and is passed to a fragment when the user leaves
 * its tab.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.device.R;
import com.brivitor.device.fragment.UpdatePadGradeFragment;
import com.brivitor.device.presenter.imp.UserPadGradeViewPresenterImp;
import com.brivitor.device.view.UpdateRuleView;
import com.brivitor.device.view.UserPadGradeView;
import com.brivitor.deviceapi.bean.UserGradePadBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.core.ActionWidget;
import app.core.ActivityStateUtils;
import app.core.ActivityRequestManager;
import app.core.PadGroupHelper;
import app.core.StatusBarUtils;
import app.core.TabPagerAdapter;

/**
 * 选择升级类型页面
 */
@Route(path = "/pad_layer/choose")
public class UpdatePadChooseActivity extends BaseMVPActivity implements UpdateRuleView, UserPadGradeView {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    /**
     * Fragment of the visible tab. It is null until setupViewPager runs, which is why callers
     * check it.
     */
    public UpdatePadGradeFragment currentFragment;
    /**
     * Right-hand bar text, used as the select-all toggle; its label flips between the "all" and
     * "not all" strings.
     */
    public TextView selectAllTextView;
    @InjectPresenter
    public UserPadGradeViewPresenterImp userPadGradeViewPresenterImp;
    /**
     * Read from the intent extra "padClassifyId"; it stays null when the caller gives none.
     */
    public String padClassifyId;
    /**
     * fragments and titles are parallel lists, so entry i of each belongs to tab i.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public MultipleStateLayout stateLayout;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_update_pad_choose;
    }


    @Override
    public void initData() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int flag, String err) {

    }

    @Override
    public void onRequestFail(int flag, String err) {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        ViewGroup layoutContent = (ViewGroup) findViewById(R.id.layout_content);
        // findView on the built widget returns the right-hand text view, so the select-all label
        // can be changed later.
        selectAllTextView = (TextView) new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, layoutContent)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_update_choose_pad_title))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_root_all_pad))
                .setOnClickListener(R.id.rl_back, this::onBackClick)
                .setTextColor(R.id.tv_nav_right, getResources().getColor(R.color.color_227BFF))
                .setOnClickListener(R.id.tv_nav_right, this::onSelectAllClick)
                .build().findView(R.id.tv_nav_right);
        viewPager = findViewById(R.id.grade_viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        initStateLayout();
    }

    /**
     * 初始化StateLayout
     */
    public void initStateLayout() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(builder);
        // Retry from the error screen repeats the whole class load, after the fast-click guard.
        builder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                loadGradePads();
            }
        });
    }

    private void onBackClick(View view) {
        if (isFastClick()) return;
        finish();
    }

    private void onSelectAllClick(View view) {
        if (isFastClick()) return;
        if (getCurrentFragment() != null) {
            // Inverts the visible tab's current state, then reads the state back for the label.
            // When all are checked, this unchecks all and the label returns to the "all" text.
            boolean isAllChecked = !getCurrentFragment().isAllChecked();
            getCurrentFragment().selectAll(isAllChecked);
            selectAllTextView.setText(getCurrentFragment().isAllChecked() ? getResources().getString(R.string.basecomp_root_not_all_pad) : getResources().getString(R.string.basecomp_root_all_pad));

        }
    }

    @Override
    public void loadDataforMvp() {
        loadGradePads();
    }

    public void onClassifyItemClick(UserGradePadBean.ResultInfoBean.PadClassifyListBean data, List datas) {
        // The callback runs when PadGroupHelper calls it back, and only then is the class result
        // sent to the caller.
        PadGroupHelper.INSTANCE.updatePadGrades(this, data, datas, () -> onClassifySelected(data));

    }

    public final Unit onClassifySelected(UserGradePadBean.ResultInfoBean.PadClassifyListBean resultInfoBean) {
        // The callback may arrive after the screen was closed, so the result is set only while the
        // activity is still alive.
        if (ActivityStateUtils.isActivityAlive(this)) {
            Intent intent = new Intent();
            intent.putExtra("classifyValue", resultInfoBean.getClassifyValue());
            // Result code 1001 carries the chosen class value under "classifyValue".
            setResult(1001, intent);
            finish();
        }
        return null;
    }


    @Override
    public void getWonGradlePadSuccess(List<UserGradePadBean.ResultInfoBean.PadClassifyListBean> resultInfoBeans) {
        if (resultInfoBeans != null && resultInfoBeans.size() > 0) {
            showContentState();
            // Each class becomes one tab, and its name is the tab title at the same index.
            for (UserGradePadBean.ResultInfoBean.PadClassifyListBean resultInfoBean : resultInfoBeans) {
                fragments.add(UpdatePadGradeFragment.newInstance(resultInfoBean));
                titles.add(resultInfoBean.getClassifyName());
            }
            setupViewPager();
        } else {
            // A null or empty list shows the empty state and builds no tabs.
            showEmptyState();
        }
    }

    @Override
    public void getWonGradlePadFail(int code, String msg) {
        showErrorState();
    }

    /**
     * 加载分级数据
     */
    public void loadGradePads() {
        showLoadingState();
        this.userPadGradeViewPresenterImp.getGradePads(this);
    }

    /**
     * 获取当前选中的Fragment
     */
    public UpdatePadGradeFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * 设置Viewpager
     */
    public void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // The first fragment is made current here, because the page listener is added afterwards
        // and is never told about the initial page.
        currentFragment = (UpdatePadGradeFragment) pagerAdapter.getItem(0);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab labels from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab being left has its selection cleared and its groups refreshed with
                // padClassifyId before currentFragment moves on. This keeps a selection from
                // carrying over to another tab.
                if (getCurrentFragment() != null) {
                    getCurrentFragment().selectAll(false);
                    getCurrentFragment().refreshClassifyGroups(padClassifyId);
                }
                currentFragment = (UpdatePadGradeFragment) pagerAdapter.getItem(position);
                // The label follows the newly shown tab's own checked state.
                selectAllTextView.setText(getCurrentFragment().isAllChecked() ? getResources().getString(R.string.basecomp_root_not_all_pad) : getResources().getString(R.string.basecomp_root_all_pad));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared PadGradeManager instance when this screen is destroyed.
        ActivityRequestManager.getInstance().clearUpdateData(this, null);
    }

    /**
     * 显示空界面
     */
    public void showEmptyState() {
        // The null check and the state check keep the screen from showing a state it already
        // shows.
        if (stateLayout != null) {
            if (!stateLayout.isEmptyState()) {
                stateLayout.showEmpty();
            }
        }

    }

    @Override
    public void onRuleSuccess(String result) {

    }

    @Override
    public void onRuleFail(int code, String err) {

    }

    /**
     * 显示加载loading界面
     */
    public void showLoadingState() {
        if (stateLayout != null) {
            if (!stateLayout.isLoadingState()) {
                stateLayout.showLoading();
            }
        }
        ;
    }

    /**
     * 显示错误界面
     */
    public void showErrorState() {
        if (stateLayout != null) {
            if (!stateLayout.isNetworkErrorState()) {
                stateLayout.showNetworkError();
            }
        }
        ;
    }

    /**
     * 显示内容界面
     */
    public void showContentState() {
        if (stateLayout != null) {
            if (!stateLayout.isContentState()) {
                stateLayout.showContent();
            }
        }
    }

}
