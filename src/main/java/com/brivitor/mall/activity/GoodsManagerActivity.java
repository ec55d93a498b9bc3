/*
 * Shows the purchasable plans of a cloud pad as tabs over a ViewPager that cannot be swiped, with
 * one plan fragment per tab, plus an optional list of recommended games above it. For buy or free
 * orders, it loads the game list and a highest-config lookup; that result either selects a tab in
 * an existing pager or, when no pager exists yet, asks for grades by coupon, whose list builds the
 * fragments and tabs. A renewal builds one fragment straight from payProperty. The lists
 * fragments, tabTitles and tabGrades are indexed by tab position and must grow together.
 * payProperty is changed by game checks and by auto-property results. The back key always goes
 * through the coupon dialog first.
 */
package com.brivitor.mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.widget.TounchScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.presenter.imp.SoftRecommendPresenterImp;
import com.brivitor.basepay.view.SoftRecommendView;
import com.brivitor.basepay.widget.FixHeightExtendLayout;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.fragment.BasePropertyFragment;
import com.brivitor.mall.fragment.GoodsPlanFragment;
import com.brivitor.mall.presenter.imp.AutoPadPropertyByGamesPresenterImp;
import com.brivitor.mall.presenter.imp.PadGradePresenterImp;
import com.brivitor.mall.view.AutoPadPropertyByGamesView;
import com.brivitor.mall.view.PadGradeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ActionWidget;
import app.core.ActivityStackManager;
import app.core.AppLogger;
import app.core.ExpandAnimator;
import app.core.GameInfoManager;
import app.core.NotifyType;
import app.core.OrderBizType;
import app.core.PadAdsManager;
import app.core.PadLevelHelper;
import app.core.PadLevelNameHelper;
import app.core.PadTimeFormatter;
import app.core.PayJumpManager;
import com.brivitor.basepay.constant.PayType;
import app.core.FragmentListPagerAdapter;
import app.core.RecommendSoftHelper;
import app.core.Router;
import app.core.ScreenUtils;
import app.core.StatusBarUtils;
import app.core.LeaveCouponHelper;

/**
 * Reached through this route path and handles callbacks from three presenters, from the game list
 * helper and from the plan fragments; the view-callback methods below are where each asynchronous
 * request ends.
 */
@Route(path = "/mall_layer/pad_grade_home")
public class GoodsManagerActivity extends BasePageArgMVPActivity
        implements PadGradeView,
        SoftRecommendView,
        RecommendSoftHelper.OnItemCheckListener,
        BasePropertyFragment.OnRetryListener,
        BasePropertyFragment.OnSelectListener,
        View.OnClickListener,
        AutoPadPropertyByGamesView {
    /**
     * Asked in loadDefaultGrade for grades by coupon; its answers arrive in onClassifySuccess or
     * onClassifyFail.
     */
    @InjectPresenter
    public PadGradePresenterImp mPadGradePresenterImp;
    /**
     * Used by loadRecommendSofts; its answers arrive in onRecommendSoft, onRecommendSoftTitle or
     * onRecommendSoftFail.
     */
    @InjectPresenter
    public SoftRecommendPresenterImp softRecommendPresenterImp;
    /**
     * Its getHighestConfigs answers arrive in onAutoPropertySuccess or onAutoPropertyFail, and it
     * is called again every time a game check changes.
     */
    @InjectPresenter
    public AutoPadPropertyByGamesPresenterImp autoPadPropertyByGamesPresenterImp;
    /**
     * Filled from the intent extra "pay_property" by the injector class below; isBuyOrder,
     * isFreePad, showGradeTag and onClassifySuccess read it without a null check, so they assume
     * it is set.
     */
    @Autowired(name = "pay_property")
    public PayPropertyBean payProperty;
    /**
     * Swiping is turned off in initView, so the page changes only through tab clicks or
     * setCurrentItem.
     */
    public TounchScrollViewPager viewPager;
    public FragmentListPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ActionWidget navigationBar;
    public ViewGroup contentLayout;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateLayoutBuilder;
    public TextView singleTabText;
    /**
     * The page in view: set when fragments are built and kept in step by onPageSelected;
     * refreshCurrentFragment pushes auto-property results to it.
     */
    public BasePropertyFragment currentFragment;
    public RecommendSoftHelper gameSelectHelper;
    public ViewGroup recommendLayout;
    public View expandView;
    public FixHeightExtendLayout softRecommendLayout;
    public ViewGroup recommendTitleLayout;
    /**
     * Parallel lists: entry i of fragments, tabTitles and tabGrades all describe tab i. setupTabs
     * reads tabGrades.get(i) and updateTabStyles reads tabTitles.get(i) for every tab, so a list
     * shorter than the tab count throws.
     */
    public List fragments = new ArrayList<>();
    public List tabTitles = new ArrayList();
    public List tabGrades = new ArrayList();
    public boolean initialized = false;
    /**
     * Becomes true on the first game check change and is then passed to every getHighestConfigs
     * request.
     */
    public boolean hasSelectedGame = false;
    /**
     * Written only by updateTabStyles; onAutoPropertySuccess uses it to restyle the current tab
     * when the target plan is not found.
     */
    public int selectedTabPosition = 0;
    //服务器返回的套餐
    public List classifyInfos = new ArrayList();
    public RecommendSoftBean.ResultInfoBean.GameInfoListBean selectedGame;
    public int pendingIndex = 0;
    /**
     * Holds the latest result from onAutoPropertySuccess.
     */
    public AutoPropertyByGamesBean.ResultInfoBean selectedAutoProperty;

    /**
     * 服务器返回的所有套餐
     */
    public List getClassifyInfos() {
        return classifyInfos;
    }

    /**
     * Tab单选效果
     */
    public void setupTabs(TabLayout tabLayout) {
        // Over five tabs, each title gets a fixed 10dp side padding, because the strip scrolls and
        // widths are not spread across it.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View itemView = LayoutInflater.from(this).
                    inflate(R.layout.pay_pa_grade_tab, null);
            if (tabCount > 5) {
                TextView titleTv = itemView.findViewById(R.id.tab_title);
                int padding = ScreenUtils.dpToPx(this, 10f);
                titleTv.setPadding(padding, 0, padding, 0);
            }
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The grade level is stored as the tab tag so onTabSelected can report it and
            // updateTabStyles can show its badge.
            tab.setTag(tabGrades.get(i));
            tab.setCustomView(itemView);
        }

        //默认选中第一个tab
        selectTab(tabLayout, 0);
        //记录当前等级
        if (tabGrades.size() > 0) {
            // Tab 0 is shown as selected, so its grade is stored as the current level to match.
            PadLevelHelper.setCurrentLevel((Integer) tabGrades.get(0));
        }
    }

    /**
     * The adapter gets every fragment and the offscreen limit equals the page count, so all pages
     * stay alive; applyGameIdsToFragments and applyAutoPropertyToFragment depend on this to reach
     * pages not on screen. Order matters: the adapter must be set before setupWithViewPager builds
     * tabs from it, and setupTabs runs last because it replaces the custom view of those tabs.
     */
    public void setupViewPager() {
        //加载ViewPager
        LoggerDebug.i("PadPrppertyActivity", "加载ViewPager：" + fragments.size());
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        //设置缓存的页面数量
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LoggerDebug.i("跳转到1：" + position + " " + selectedGame);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentFragment in step with the pager, including page changes made by
                // setCurrentItem in selectTabByClassify and onClassifySuccess.
                currentFragment = (BasePropertyFragment) pagerAdapter.getItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LoggerDebug.i("正在跳转：" + state);
            }
        });
        // With one plan the tab strip is hidden; only a buy order shows the plan name as plain
        // text, and a renewal, whose title is "", shows neither.
        if (fragments.size() == 1) {
            //当套餐有且仅有一个的时候，如果是购买订单，则只显示一个textview显示套餐名称
            try {
                if (this.isBuyOrder()) {
                    singleTabText.setText((String) tabTitles.get(0));
                    singleTabText.setVisibility(View.VISIBLE);
                }
            } catch (Throwable t) {
                LoggerDebug.e(t.toString());
            }
            tabLayout.setVisibility(View.GONE);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else if (fragments.size() > 1 && fragments.size() <= 5) {
            singleTabText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else if (fragments.size() > 5) {
            singleTabText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        //ViewPager和Tabs的绑定
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //记录当前等级权重
                if (tabGrades.size() > tab.getPosition()) {
                    PadLevelHelper.setCurrentLevel((Integer) tabGrades.get(tab.getPosition()));
                }
                updateTabStyles(GoodsManagerActivity.this.tabLayout, tab);
                // The tag was set in setupTabs from tabGrades, so this reports the grade level of
                // the clicked tab.
                reportVipLevelClick((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setupTabs(tabLayout);
        LoggerDebug.i("PadPrppertyActivity", "包含了多少个Fragment：" + pagerAdapter.getCount());
    }


    /**
     * Shows the empty view of the state layout; onClassifySuccess calls it when the server returns
     * no plans.
     */
    public void showLoadingState() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    public void showErrorState() {
        if (stateLayout != null) {
            stateLayout.showNetworkError();
        }
    }

    public void showContentState() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    /**
     * Only restyles tab 0; it neither moves the pager nor changes the TabLayout selection.
     */
    public void selectFirstTab(TabLayout tabLayout) {
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        updateTabStyles(tabLayout, tab);
    }

    /**
     * An index outside 0 to count-1 falls back to tab 0; for example, with three tabs, index 3
     * restyles tab 0. Like selectFirstTab it changes only the styles and selectedTabPosition.
     */
    public void selectTab(TabLayout tabLayout, int index) {
        TabLayout.Tab tab;
        if (index >= 0 && index <= (tabLayout.getTabCount() - 1)) {
            tab = tabLayout.getTabAt(index);
            updateTabStyles(tabLayout, tab);
        } else {
            //索引无效时选中第一个
            selectFirstTab(tabLayout);
        }
    }

    /**
     * Restyles every tab in one pass. The selected tab gets blue text, its grade badge and the
     * wider size. Every other tab gets grey text, the narrower size, and a background chosen by
     * whether it is first, last or in the middle and by which side of the selection it lies on.
     * Calls from TabLayout and from code share this one path.
     */
    public void updateTabStyles(TabLayout tabLayout, TabLayout.Tab tabc) {
        int position = tabc.getPosition();
        this.selectedTabPosition = position;
        // Selected tabs use 24dp side padding and others 10dp, so the selected tab widens by 14dp
        // on each side; tmpT - szieT is that per-side difference, passed to animateTabPadding.
        int tmpT = ScreenUtils.dpToPx(this, 24f);
        int szieT = ScreenUtils.dpToPx(this, 10f);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The level comes from the tag set in setupTabs.
            Integer level = (Integer) tab.getTag();
            View itemView = tab.getCustomView();
            TextView tabTitle = itemView.findViewById(R.id.tab_title);
            TextView gradeTagTv = itemView.findViewById(R.id.pad_grade_tag_tv);
            if (position == i) {
                //当前tab被选中

                if (tabLayout.getTabCount() > 5) {
                    tabTitle.setPadding(tmpT, 0, tmpT, 0);
                    animateTabPadding(itemView, tmpT - szieT);
                } else {
                    int calcWidth = calcTabWidth(tabLayout, true);
                    if (calcWidth != 0) {
                        tabTitle.setWidth(calcWidth);
                        animateTabWidth(itemView, calcWidth);
                    } else {
                        tabTitle.setPadding(tmpT, 0, tmpT, 0);
                        animateTabPadding(itemView, tmpT - szieT);
                    }
                }
                /**
                 * 显示Tab的标记
                 */
                showGradeTag(gradeTagTv, level);

                AppLogger.log("tab_log", "选中的tab:" + i);
                tabTitle.setText((String) tabTitles.get(i));
                tabTitle.setTextColor(getResources().getColor(R.color.color_276DFF));
                // 设置 Tab 背景
                if (i == 0) {
                    tabTitle.setBackground(getResources().
                            getDrawable(R.drawable.mall_pad_grade_first_tab));
                } else if (i == (tabLayout.getTabCount() - 1)) {
                    tabTitle.setBackground(getResources().
                            getDrawable(R.drawable.mall_pad_grade_last_tab));
                } else {
                    tabTitle.setBackground(getResources().
                            getDrawable(R.drawable.mall_pad_grade_tab_bg));
                }
            } else {
                // INVISIBLE, unlike GONE, keeps the badge's space, so unselected tabs keep the
                // same layout height.
                gradeTagTv.setVisibility(View.INVISIBLE);
                //当前tab没被选中
                if (tabLayout.getTabCount() > 5) {
                    tabTitle.setPadding(szieT, 0, szieT, 0);
                } else {
                    int calcWidth = calcTabWidth(tabLayout, false);
                    if (calcWidth != 0) {
                        tabTitle.setWidth(calcWidth);
                    } else {
                        tabTitle.setPadding(szieT, 0, szieT, 0);
                    }
                }

                LoggerDebug.i("PadPrppertyActivity", "没被选中的：" + i);

                // position > i means this tab lies left of the selection. First and last tabs get
                // the same drawables on either side; only middle tabs switch between the
                // right-adjacent and left-adjacent backgrounds.
                if (position > i) {
                    //当被选中的tab在其他tab之后的时候
                    AppLogger.log("PadPrppertyActivity", "右侧的时候：" + i);
                    AppLogger.log("PadPrppertyActivity", "相邻：" + i);
                    //在第一个tab
                    if (i == 0) {
                        LoggerDebug.i("PadPrppertyActivity", "第一个tab");
                        tabTitle.setBackground(getResources().
                                getDrawable(R.drawable.mall_pad_grade_first_untab));
                    } else if (i == (tabLayout.getTabCount() - 1)) {
                        //在最后一个tab
                        LoggerDebug.i("PadPrppertyActivity", "最后一个tab");
                        tabTitle.setBackground(getResources().
                                getDrawable(R.drawable.mall_pad_grade_last_untab));
                    } else {
                        LoggerDebug.i("PadPrppertyActivity", "不是最后/第一个tab");
                        tabTitle.setBackground(getResources().
                                getDrawable(R.drawable.mall_pad_grade_right_adjacent_untab_bg));
                    }
                } else {
                    AppLogger.log("PadPrppertyActivity", "左侧的时候：" + i);
                    //当被选中的tab在其他tab之前的时候
                    if (i == 0) {
                        //在第一个tab
                        tabTitle.setBackground(getResources().
                                getDrawable(R.drawable.mall_pad_grade_first_untab));
                    } else if (i == (tabLayout.getTabCount() - 1)) {
                        //在最后一个tab
                        LoggerDebug.i("PadPrppertyActivity", "最后一个tab");
                        tabTitle.setBackground(getResources().
                                getDrawable(R.drawable.mall_pad_grade_last_untab));
                    } else {
                        LoggerDebug.i("PadPrppertyActivity", "不是最后一个tab");
                        tabTitle.setBackground(getResources().
                                getDrawable(R.drawable.mall_pad_grade_left_adjacent_untab_bg));
                    }
                }
                tabTitle.setText((String) tabTitles.get(i));
                tabTitle.setTextColor(getResources().getColor(R.color.color_929292));
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.pay_activity_pad_prpperty;
    }

    /**
     * The title is chosen with free first, then buy, then renew. buyBuired and renewBuired have
     * empty bodies, so any page-view effect comes from their annotations. The right nav action
     * shows only for buy orders; its click goes to jumpBuy for a free pad and to jumpRenewal
     * otherwise.
     */
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        LoggerDebug.i("PadPrppertyActivity", "payRequestInfo ：" + payProperty);
        String titleName = "";
        if (isFreePad()) {
            titleName = getResources().getString(R.string.free);
        } else {
            if (isBuyOrder()) {
                titleName = getResources().getString(R.string.new_cloud_phone);
                buyBuired();
            } else {
                titleName = getResources().getString(R.string.renew_cloud_phone);
                renewBuired();
            }
        }

        contentLayout = findViewById(R.id.layout_content);
        navigationBar = new ActionWidget.Builder(this,
                R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, contentLayout)
                //标题名称修改
                .setText(R.id.tv_title, titleName)
                //右侧控件仅购买时显示
                .setVisibility(R.id.tv_nav_right, isBuyOrder() ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_nav_right, isFreePad() ? getResources().
                        getString(R.string.basecomp_buy_pad) : getResources().
                        getString(R.string.renewal))
                //右侧文字颜色
                .setTextColor(R.id.tv_nav_right, getResources().
                        getColor(R.color.color_237aff))
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick drops repeated taps, so a double tap does not open two
                        // payment pages.
                        if (!isFastClick()) {
                            if (isFreePad()) {
                                jumpBuy();
                            } else {
                                jumpRenewal();
                            }
                        }

                    }
                })
                //返回
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back button goes through the coupon dialog instead of finishing, as
                        // the back key does in onKeyDown.
                        showCouponDialog();
                    }
                })
                .build();
        viewPager = findViewById(R.id.viewpager_pad_grade);
        // Paging is turned off so plans change only through the tabs.
        viewPager.setScroll(false);
        tabLayout = findViewById(R.id.tab_layout);
        singleTabText = findViewById(R.id.tab_single);
        recommendLayout = findViewById(R.id.recommend_layout);
        // This must run before any show*State call; those methods do nothing while stateLayout is
        // null.
        initStateLayout();
        //软件列表
        gameSelectHelper = new RecommendSoftHelper();
        gameSelectHelper.setup(this, (RecyclerView) recommendLayout.findViewById(R.id.recommend_rv));
        expandView = findViewById(R.id.expand_imv);
        recommendTitleLayout = findViewById(R.id.recomment_title_layout);
        softRecommendLayout = findViewById(R.id.soft_rv_layout);
        // The recommend list starts at a fixed height of 104dp.
        softRecommendLayout.setHeight(ScreenUtils.dpToPx(this, 104f));
        softRecommendLayout.setListener(new FixHeightExtendLayout.ExpansionListener() {
            @Override
            public void onExpansionChanged(boolean isExpanded) {
                // The helper refreshes its list whenever the layout's expansion changes.
                gameSelectHelper.refresh();
            }
        });
        // Inverts the layout's starting expansion and sets the arrow to match.
        updateExpandState();
        setClickListener(expandView, this);
        setClickListener(recommendTitleLayout, this);
    }

    /**
     * Gives tab widths that fill the measured strip, with the selected tab 28dp wider. Example
     * with a 1080px strip, four tabs and 28dp equal to 84px: baseWidth = (1080-3)/4 = 269 and
     * avgMargin = 84/4 = 21, so the selected tab is 269+84-21 = 332 and the others are 269-21 =
     * 248, a total of 1076px. It returns 0 for no tabs, one tab, or a strip not yet measured, and
     * callers then use padding.
     */
    public final int calcTabWidth(TabLayout tabLayout, boolean isSelected) {
        int tabCount = tabLayout.getTabCount();

        // 边界检查
        if (tabCount <= 0) {
            return 0;
        }

        // The measured width is 0 until the first layout pass, which covers tab styling done
        // inside setupViewPager during the first load.
        int availableWidth = tabLayout.getMeasuredWidth();
        if (availableWidth == 0) {
            return 0;
        }
        if (tabCount == 1) {
            return 0;
        }

        // 从总宽度中扣除的像素
        int extraWidth = 3;

        // 间隔dp值
        int spaceWidth = 28;

        // 计算每个tab的基础宽度
        int baseWidth = (availableWidth - extraWidth) / tabCount;

        // The 28dp bonus is taken evenly from every tab and all of it is added back to the
        // selected one, so the total stays near baseWidth * tabCount.
        int marginDp28 = ScreenUtils.dpToPx(this, spaceWidth);
        int avgMargin = marginDp28 / tabCount;

        // 选中状态：扩展宽度
        if (isSelected) {
            return baseWidth + marginDp28 - avgMargin;
        } else {
            return baseWidth - avgMargin;
        }
    }

    /**
     * Also run by the refresh button of the state layout. Buy and free orders fetch games and
     * plans asynchronously. A renewal builds one GoodsPlanFragment at once from payProperty, with
     * tabGrades seeded from the low grade level so setupTabs can tag tab 0.
     */
    @Override
    public void loadDataforMvp() {
        fragments.clear();
        singleTabText.setVisibility(View.GONE);
        if (isBuyOrder() || isFreePad()) {
            //购买自动推荐，套餐需要从外部动态加载
            loadRecommendSofts();
        } else {
            //续费的时候启用默认套餐配置
            tabGrades.add(payProperty.getLowClassifyValueGradeLevel());
            // A renewal shows neither the recommended games nor the tab strip.
            recommendLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            // The request info copies the order fields from payProperty unchanged, including pad
            // codes and quantity, which the per-plan requests in onClassifySuccess do not set.
            PayRequestInfo requestInfo = new PayRequestInfo();
            requestInfo.setFree(payProperty.isFree());
            requestInfo.setEnterType(payProperty.getEnterType());
            requestInfo.setOrderBizType(payProperty.getOrderBizType());
            requestInfo.setPadCode(payProperty.getPadCode());
            requestInfo.setClassifyValue(payProperty.getClassifyValue());
            requestInfo.setPadGrade(payProperty.getPadGrade());
            requestInfo.setPadName(payProperty.getPadName());
            requestInfo.setPadTime(payProperty.getPadTime());
            requestInfo.setCouponId(payProperty.getCouponId());
            requestInfo.setPadCodes(payProperty.getPadCodes());
            requestInfo.setQuantity(payProperty.getQuantity());
            BasePropertyFragment fragment = GoodsPlanFragment.newInstance(requestInfo);
            tabGrades.get(0);
            // The reload listener leads back to onRetry and the select listener to onSelected.
            fragment.setReloadListener(GoodsManagerActivity.this);
            fragment.setSelectListener(this);
            currentFragment = fragment;
            fragments.add(fragment);
            //续费无标题
            tabTitles.add("");
            //加载ViewPager和Fragment
            setupViewPager();
        }
    }

    /**
     * 选择套餐Tab
     *
     * @param classifyValue
     * @return
     */
    public int selectTabByClassify(String classifyValue) {
        int index = -1;

        // 1. 根据classifyValue查找对应的套餐索引
        for (int i = 0; i < fragments.size(); i++) {
            BasePropertyFragment fragment = (BasePropertyFragment) fragments.get(i);
            if (fragment.getClassifyInfo() != null) {
                if (classifyValue.equals(fragment.getClassifyInfo().getClassifyValue())) {
                    index = i;
                    break;
                }
            }
        }

        // 2. 指定索引是否有效
        if (index < 0 || index >= pagerAdapter.getCount()) {
            return index;
        }

        // 3. 切换到指定Tab
        viewPager.setCurrentItem(index);

        return index;
    }

    /**
     * 选中时取消所有游戏勾选
     *
     * @param value
     * @param checked
     */
    @Override
    public void onSelected(String value, boolean checked) {
        if (checked && gameSelectHelper != null) {
            //所有取消勾选
            gameSelectHelper.uncheckAll();
        }
    }

    /**
     * 给所有的Fragment刷新游戏ID
     *
     * @param pageSource
     */
    public void applyGameIdsToFragments(String pageSource) {
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                BasePropertyFragment fragment = (BasePropertyFragment) pagerAdapter.getItem(i);
                fragment.setPageSource(pageSource);
            }
        }
    }

    /**
     * 更新属性中等级权重
     *
     * @param lowClassify
     * @param lowClassifyGradeLevel
     * @param highClassify
     * @param highClassifyGradeLevel
     */
    public void updatePayPropertyGrades(String lowClassify, int lowClassifyGradeLevel,
                                        String highClassify, int highClassifyGradeLevel) {
        if (payProperty != null) {
            payProperty.setLowClassifyValueGradeLevel(lowClassifyGradeLevel);
            payProperty.setLowClassifyValue(lowClassify);
            payProperty.setHighClassifyValueGradeLevel(highClassifyGradeLevel);
            payProperty.setHighClassifyValue(highClassify);

            //更新前置套餐值
            if (!TextUtils.isEmpty(highClassify) || !TextUtils.isEmpty(lowClassify)) {
                // 优先使用high的值
                if (!TextUtils.isEmpty(highClassify)) {
                    payProperty.setClassifyValue(highClassify);
                } else {
                    if (!TextUtils.isEmpty(lowClassify)) {
                        payProperty.setClassifyValue(lowClassify);
                    }
                }
            }
        }
    }


    /**
     * 按优惠券加载套餐等级
     */
    public void loadDefaultGrade() {
        tabLayout.setVisibility(View.VISIBLE);
        if (payProperty != null) {
            mPadGradePresenterImp.getPadGradeByCoupon(this, payProperty != null &&
                            !TextUtils.isEmpty(payProperty.getCouponId())
                    ? payProperty.getCouponId() : "");
        } else {
            mPadGradePresenterImp.getPadGradeByCoupon(this, "");
        }
    }

    /**
     * PadLevelHelper.buildTag compares the tab's level with the high and low levels stored in
     * payProperty. An empty label hides the badge while keeping its space, and a recommended tag
     * gets the highlighted background instead of the grey one.
     */
    public void showGradeTag(TextView gradeTagTv, int level) {
        LoggerDebug.i("PadPrppertyActivity", "当前等级权重：" + level);
        // 计算基础信息
        PadLevelHelper.TagInfo tagInfo = PadLevelHelper.buildTag(this,
                payProperty.getHighClassifyValueGradeLevel(),
                payProperty.getLowClassifyValueGradeLevel(), level);
        String tagLabel = tagInfo.getLabel();
        if (!TextUtils.isEmpty(tagLabel)) {
            gradeTagTv.setVisibility(View.VISIBLE);
            gradeTagTv.setText(tagLabel);
        } else {
            gradeTagTv.setVisibility(View.INVISIBLE);
        }
        if (tagInfo.getRecommended()) {
            gradeTagTv.setBackgroundResource(R.drawable.mall_pad_grade_high_tag);
        } else {
            gradeTagTv.setBackgroundResource(R.drawable.mall_pad_grade_gray_tag);
        }
    }

    /**
     * 用于支付类型上报
     *
     * @param name
     * @return
     */
    public String getBuyTypeName(String name) {
        return (PayType.ALL.getType().equals(name) ? isBuyOrder() :
                PayType.BUY.getType().equals(name)) ? "buy" : "renew";
    }

    /**
     * 加载应用列表
     */
    public void loadRecommendSofts() {
        //显示加载状态
        showLoadingBySkeleton(recommendLayout, R.layout.mall_property_skeleton, false);

        softRecommendPresenterImp.getRecommendSofts(GoodsManagerActivity.this);
        //加载自动属性
        autoPadPropertyByGamesPresenterImp.
                getHighestConfigs(this, payProperty != null ? payProperty.getGameIds() : ""
                        , hasSelectedGame);
    }

    @Override
    public void onItemCheckChanged(int position, RecommendSoftBean.ResultInfoBean.GameInfoListBean item) {
        hasSelectedGame = true;
        if (payProperty != null) {
            //获取勾选的游戏ID
            String gameIds = gameSelectHelper.getCheckedIds();
            LoggerDebug.i("PadPrppertyActivity", "选中的游戏：" + gameIds);
            //给所有的Fragment刷新游戏ID
            applyGameIdsToFragments(gameIds);
            payProperty.setGameIds(gameIds);
            autoPadPropertyByGamesPresenterImp.
                    getHighestConfigs(this, payProperty != null ? payProperty.getGameIds() : ""
                            , hasSelectedGame);
        }
        if ((item.isCheck())) {
            reportGameClick(item);
        }
    }

    /**
     * Reported as "renew" when the business type is set and is not BUY, and as "buy" otherwise;
     * for example, an empty type gives "buy". The activity finishes even when payProperty is null.
     */
    public void reportBackAndFinish() {
        if (payProperty != null) {
            BuiredLogUploadHelper.logEvent("order", payProperty != null &&
                    !TextUtils.isEmpty(payProperty.getOrderBizType()) &&
                    !OrderBizType.BUY.getType().equals(payProperty.getOrderBizType()) ? "renew" : "buy",
                    "click_back", isBuyOrder() ? "PlanList" : "Renew", getRemaidTime());
        }
        finish();
    }

    /**
     * The body is empty; any effect comes from its annotation.
     */
    @BuriedTrace(action = "view", category = "page", label = "PlanList", scrren = "PlanList")
    public void buyBuired() {
    }

    @BuriedTrace(action = "view", category = "page", label = "Renew", scrren = "Renew")
    public void renewBuired() {

    }

    @BuriedTrace(action = "link_click", category = "goods", label = "go-buy", scrren = "PlanList")
    public void jumpBuy() {
        PayJumpManager.startDefaultPay(this);
    }

    @BuriedTrace(action = "link_click", category = "goods", label = "go-renew", scrren = "PlanList")
    public void jumpRenewal() {
        if (ChannelManager.getInstance().isGlobalPackage()) {
            Router.getInstance().build("/app_layer/renewal").navigation(this, 17);
        } else {
            PayPropertyBean bean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.RENEW.getType(), "", "", "", "");
            bean.setJumpBatchChoosePad(true);
            PayJumpManager.startPay(this, bean);
        }
    }

    @Override
    public void onRecommendSoft(List softTitles, boolean lastChecked) {

    }

    /**
     * When payProperty already has game ids, check is forced to true. When the layout's expansion
     * differs from check, the code calls setExpansion(!check), animates the arrow and then calls
     * toggle(). An empty list hides the recommend area, and the skeleton is hidden in every case.
     */
    @Override
    public void onRecommendSoft(List softTitles, String softIds, boolean check) {
        if (softTitles != null && softTitles.size() > 0) {
            String ids = payProperty != null ? payProperty.getGameIds() : "";
            if (!TextUtils.isEmpty(ids)) {
                check = true;
            }
            //数据控件初始化
            gameSelectHelper.setData(softTitles, ids, this);
            //显示推荐列表
            softRecommendLayout.setVisibility(View.VISIBLE);
            //修改收缩状态
            if (softRecommendLayout.isExpanded() != check) {
                softRecommendLayout.setExpansion(!check);
                ExpandAnimator.animate(expandView,
                        !softRecommendLayout.isExpanded());
                softRecommendLayout.toggle();
            }
        } else {
            //没有则移除推荐游戏
            recommendLayout.setVisibility(View.GONE);
        }
        //隐藏骨架屏
        loadingBySkeletonHide(recommendLayout);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRecommendSoftTitle(String titleName) {
        // The title view lives inside recommendLayout, so it is looked up there and not on the
        // whole activity.
        TextView recommendTitleTv = recommendLayout.findViewById(R.id.tv_recommend_title);
        recommendTitleTv.setText(titleName);
    }

    @Override
    public void onRecommendSoftFail(int code, String msg) {
        // On failure the whole recommend area is hidden, so the plans still show without games.
        recommendLayout.setVisibility(View.GONE);
        //隐藏骨架屏
        loadingBySkeletonHide(recommendLayout);
    }

    /**
     * Fragments call this through their reload listener; it only logs.
     */
    @Override
    public void onRetry() {
        LoggerDebug.i("数据加载完成");
    }


    /**
     * 切换推荐列表展开状态
     */
    public void updateExpandState() {
        ExpandAnimator.animate(expandView,
                !softRecommendLayout.isExpanded());
        softRecommendLayout.setExpansion(!softRecommendLayout.isExpanded());
    }

    public void setAutoProperty(AutoPropertyByGamesBean.ResultInfoBean autoPropertyBean) {
        this.selectedAutoProperty = autoPropertyBean;
    }

    /**
     * Stores the result and copies its levels into payProperty. If the pager exists, it stores the
     * levels in PadLevelHelper and, when either plan value is present, looks for the tab matching
     * the result's low plan value, or its high one when low is empty. A match is styled and
     * receives the result; otherwise the
     * current tab is restyled and currentFragment receives it. With no pager yet, as on first
     * load, the grades are requested so the tabs can be built.
     */
    @Override
    public void onAutoPropertySuccess(AutoPropertyByGamesBean.ResultInfoBean result) {
        LoggerDebug.i("PadPrppertyActivity", "新的推荐属性：" + result);
        //记录推荐属性
        setAutoProperty(result);

        String highClassifyValue = result.getHighClassifyValue();
        String lowClassifyValue = result.getClassifyValue();
        int highClassifyValueGradeLevel = result.getHighClassifyValueGradeLevel();
        int lowClassifyValueGradeLevel = result.getClassifyValueGradeLevel();

        // 更新权重
        updatePayPropertyGrades(lowClassifyValue, lowClassifyValueGradeLevel,
                highClassifyValue, highClassifyValueGradeLevel);

        // 核心逻辑：优先尝试定位目标套餐
        if (isViewPagerReady()) {
            // 获取优先套餐值（优先low，其次high）
            String priorityClassify = TextUtils.isEmpty(highClassifyValue) ? null : highClassifyValue;
            // The low value wins over the high one: high "A" with low "" gives "A", and high "A"
            // with low "B" gives "B".
            priorityClassify = TextUtils.isEmpty(lowClassifyValue) ? priorityClassify : lowClassifyValue;

            //记录相关权重
            PadLevelHelper.setHighLevel(result.getHighClassifyValueGradeLevel());
            PadLevelHelper.setLowLevel(result.getClassifyValueGradeLevel());

            // 情况1：存在有效套餐值
            if (!TextUtils.isEmpty(priorityClassify)) {
                int targetIndex = selectTabByClassify(priorityClassify);
                if (targetIndex >= 0) {
                    //同步到Tab
                    // 目标套餐存在，直接切换
                    if (targetIndex < tabLayout.getTabCount()) {
                        selectTab(tabLayout, targetIndex);
                    }
                    applyAutoPropertyToFragment(result, targetIndex);
                } else {
                    //同步到Tab
                    // 目标套餐不存在，保持当前Tab
                    if (selectedTabPosition < tabLayout.getTabCount()) {
                        selectTab(tabLayout, selectedTabPosition);
                    }
                    // 更新当前Fragment
                    refreshCurrentFragment(result);
                }
            } else {
                // 套餐值为空，保持当前Tab
                // 更新当前Fragment
                refreshCurrentFragment(result);
            }
        } else {
            // ViewPager无效
            loadDefaultGrade();
        }
    }

    /**
     * 刷新当前显示的Fragment
     */
    public void refreshCurrentFragment(AutoPropertyByGamesBean.ResultInfoBean result) {
        if (currentFragment != null) {
            currentFragment.onPropertySelected(result);
        }
    }

    /**
     * 应用自动属性到指定Tab
     */
    public void applyAutoPropertyToFragment(AutoPropertyByGamesBean.ResultInfoBean result,
                                            int index) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            BasePropertyFragment fragment = (BasePropertyFragment) pagerAdapter.getItem(index);
            if (fragment != null) {
                fragment.onPropertySelected(result);
            }
        }
    }

    /**
     * On failure the grades are still loaded, so the page gets its tabs without an auto-selected
     * plan.
     */
    @Override
    public void onAutoPropertyFail(int code, String msg) {
        // 请求失败，使用默认行为
        loadDefaultGrade();
    }

    /**
     * Shows the network error view, whose refresh button runs loadDataforMvp again.
     */
    @Override
    public void onClassifyFail(int code, String msg) {
        showErrorState();
    }

    /**
     * Replaces classifyInfos, then adds one fragment, title and grade per plan, skipping value
     * "2", and builds the pager. The plan to open is the one whose value matches payProperty's
     * classifyValue or, when that value is empty, one flagged recommend == 1. An empty or null
     * list shows the empty view.
     */
    @Override
    public void onClassifySuccess(PadClassifyBean classifyBean) {
        List<PadClassifyBean.ResultInfo> resultInfo = classifyBean.getResultInfo();
        if (resultInfo != null && resultInfo.size() > 0) {
            classifyInfos.clear();
            fragments.clear();
            tabTitles.clear();
            tabGrades.clear();
            classifyInfos.addAll(resultInfo);
            showContentState();
            int selectIndex = -1;
            for (int i = 0; i < resultInfo.size(); i++) {
                PadClassifyBean.ResultInfo classifyInfo = resultInfo.get(i);
                // 跳过套餐值为"2"的套餐
                if (!"2".equals(classifyInfo.getClassifyValue())) {
                    String classifyValue = classifyInfo.getClassifyValue();
                    // 未指定套餐时选中推荐套餐，否则选中指定套餐
                    if (TextUtils.isEmpty(payProperty.getClassifyValue()) ? classifyInfo.getRecommend() == 1
                            : payProperty.getClassifyValue().equals(classifyValue)) {
                        selectIndex = fragments.size();
                    }
                    // Each plan gets its own request info with that plan's value; the other fields
                    // are copied from payProperty.
                    PayRequestInfo requestInfo = new PayRequestInfo();
                    requestInfo.setFree(payProperty.isFree());
                    requestInfo.setEnterType(payProperty.getEnterType());
                    requestInfo.setOrderBizType(payProperty.getOrderBizType());
                    requestInfo.setPadCode(payProperty.getPadCode());
                    requestInfo.setClassifyValue(classifyValue);
                    requestInfo.setPadTime(payProperty.getPadTime());
                    requestInfo.setCouponId(payProperty.getCouponId());
                    BasePropertyFragment fragment = GoodsPlanFragment.newInstanceWithClassify(requestInfo, classifyInfo);
                    tabGrades.add(classifyInfo.getGradeLevel());
                    if (fragment != null) {
                        fragment.setReloadListener(this);
                        fragment.setSelectListener(this);
                        fragments.add(fragment);
                        tabTitles.add(classifyInfo.getClassifyName());
                    }
                    if (i == 0) {
                        currentFragment = (BasePropertyFragment) fragments.get(i);
                    }
                }
            }
            // The fragment list is complete before setupViewPager, since the adapter and the
            // offscreen limit are sized from it.
            setupViewPager();
            LoggerDebug.i("PadPrppertyActivity", "mViewPager.getChildCount():" + viewPager.getChildCount() + "  index:" + selectIndex);
            if (selectIndex >= 0 && selectIndex < fragments.size()) {
                currentFragment = (BasePropertyFragment) fragments.get(selectIndex);
                viewPager.setCurrentItem(selectIndex);
            }
        } else {
            showLoadingState();
        }
    }

    /**
     * The listener of the game-info singleton is cleared so it no longer points at this finished
     * activity.
     */
    @Override
    public void onDestroy() {
        needResetUTM();
        super.onDestroy();
        GameInfoManager.getInstance().setListener(null);
    }

    /**
     * The arrow and the title row both toggle the recommend list and animate the arrow the same
     * way.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.expand_imv || id == R.id.recomment_title_layout) {
            if (softRecommendLayout != null) {
                ExpandAnimator.animate(expandView,
                        !softRecommendLayout.isExpanded());
                softRecommendLayout.toggle();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    /**
     * 是否为购买订单
     */
    public boolean isBuyOrder() {
        if (OrderBizType.BUY.getType().equals(payProperty.getOrderBizType()))
            return true;
        return false;
    }

    /**
     * 是否为免费云机
     */
    public boolean isFreePad() {
        if (payProperty.isFree())
            return true;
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

    /**
     * ViewPager及其适配器是否已就绪
     */
    public boolean isViewPagerReady() {
        return viewPager != null && viewPager.getAdapter() != null;
    }

    /**
     * 状态布局初始化
     */
    public void initStateLayout() {
        stateLayout = findViewById(R.id.layout_status);
        stateLayoutBuilder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(stateLayoutBuilder);
        stateLayoutBuilder.setOnClickListener(R.id.layout_refresh,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick())
                            loadDataforMvp();
                    }
                });
    }

    /**
     * 上报游戏点击
     *
     * @param gameInfo
     */
    public void reportGameClick(RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(gameInfo.getGameId()));
        BuiredLogUploadHelper.logEvent("goods", "game_click",
                gameInfo.getGameName(), isBuyOrder() ? "PlanList" : "Renew", params);
    }

    /**
     * 上报等级点击
     *
     * @param gradeLevel
     */
    public void reportVipLevelClick(int gradeLevel) {
        String levelName = PadLevelNameHelper.getLevelName(getClassifyInfos(), gradeLevel);
        LoggerDebug.i("tab_log", "设备等级：" + gradeLevel + " " + levelName);
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(PadLevelHelper.getVipTag())) {
            params.put("levelBadge", PadLevelHelper.getVipTag());
        }
        BuiredLogUploadHelper.logEvent("goods", "vip_level_click",
                levelName, isBuyOrder() ? "PlanList" : "Renew", params);
    }

    /**
     * 动画修改Tab宽度
     *
     * @param tabView
     * @param targetWidth
     */
    public final void animateTabWidth(View tabView, int targetWidth) {
        int currentWidth = tabView.getWidth();
        if (currentWidth != 0 && Math.abs(currentWidth - targetWidth) > 5) {
            float scale = 1.0f * currentWidth / targetWidth;

            ScaleAnimation anim = new ScaleAnimation(
                    scale, 1f, 1f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            );
            anim.setDuration(150);
            tabView.startAnimation(anim);
        }
    }

    /**
     * 按间距差计算目标宽度，最终也通过修改Tab宽度
     *
     * @param tabView
     * @param paddingDiff
     */
    public final void animateTabPadding(View tabView, int paddingDiff) {
        int currentWidth = tabView.getWidth();
        if (currentWidth != 0) {
            int targetWidth = currentWidth + paddingDiff * 2;
            animateTabWidth(tabView, targetWidth);
        }
    }

    /**
     * 显示优惠券弹窗
     */
    public void showCouponDialog() {
        if (isFastClick())
            return;
        LeaveCouponHelper.getInstance().requestCoupons(this, getRemaidTime(), new LeaveCouponHelper.CouponCallback() {
            @Override
            public void onCouponSelected(UserCouponBean.ResultInfoBean.CouponListBean couponData, boolean isUseBtn) {
                if (isUseBtn) {
                    payProperty.setCouponId(couponData.getCouponId());
                    PayJumpManager.startPayWithUtm(GoodsManagerActivity.this, payProperty
                            , new PageUtmArgBean("couponDialog", "", "", true, false));
                    BidDataBuiredManager.buired("couponDialog", "click", getBuyTypeName(couponData.getBuyType()), "PlanList");
                } else {
                    Router.getInstance().build("/mall_layer/reward_home")
                            .withSerializable("page_utm_arg", new PageUtmArgBean("couponDialog", "", "", true, false))
                            .navigation(GoodsManagerActivity.this, 405);
                    BidDataBuiredManager.buired("couponDialog", "click", "reward", "PlanList");
                }
            }

            @Override
            public void onNoCoupon() {
                reportBackAndFinish();
                ActivityStackManager.getInstance().finishActivitiesContaining(GoodsManagerActivity.class.getSimpleName());
            }
        }, isBuyOrder());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCouponDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理页面回传结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 405) {
            if (PadTimeFormatter.isVipFlag(payProperty.getPadGrade())) {
                PadAdsManager.getInstance().setEnabled(false);
            }
            setResult(405);
            finish();
        } else if (resultCode == 531) {
            setResult(405);
            finish();
        } else if (resultCode == 1000001) {
            if (PadTimeFormatter.isVipFlag(payProperty.getPadGrade())) {
                PadAdsManager.getInstance().setEnabled(false);
            }
            setResult(1000001);
            finish();
        }
    }
}
