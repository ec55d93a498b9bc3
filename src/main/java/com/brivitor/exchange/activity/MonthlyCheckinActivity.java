/*
 * Shows a Monday-first grid of one month's check-ins, fills it from the user info that
 * CheckInViewModel loads, and lets the user re-sign a missed day after watching a rewarded ad.
 * Control runs from initView (find views, size them, build the grid, observe the view model) to
 * initData (show a skeleton, request user info). Each result goes through handleCheckInResult and
 * bindUserInfo into refreshCalendar. currentMonth, today, signsByDay, selectedDay and
 * makeupRemaining are shared state that every month switch or day tap rebuilds the grid from. A
 * re-sign goes from the dialog to startResignFlow, then the ad, then doResign, and
 * handleResignResult reloads the user info.
 */
package com.brivitor.exchange.activity;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.R;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.bean.PageStatusBean;
import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.aop.helper.WelfareLogEventHelper;
import com.brivitor.basepush.dialog.AdRewardDelayDialog;
import com.brivitor.exchange.bean.MonthlyCheckInUserBean.CheckInUserInfo;
import com.brivitor.exchange.bean.MonthlyCheckInUserBean.DaySign;
import com.brivitor.exchange.dialog.WelfareResignDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppLogger3;
import app.core.ActionWidget;
import app.core.CheckInViewModel;
import app.core.CheckinDayAdapter;
import app.core.MmkvStore;
import app.core.ErrorInfo;
import app.core.LiveDataBus;
import app.core.ResultLiveData;
import app.core.ResponseError;
import app.core.WelfareTaskManager;
import app.core.PushSwitch;
import app.core.StatusBarUtils;
import app.core.ToastUtils;
import app.core.WelfareAdvertManager;

/**
 * 月度签到日历页，支持看广告补签。
 */
@Route(path = "/exchange_layer/monthly_checkin")
public class MonthlyCheckinActivity extends BaseMVPActivity implements View.OnClickListener  {

    /**
     * View references are null until initView assigns them, so applyLayoutSizes and
     * refreshCalendar must not run before it.
     */
    public LinearLayout scrollContent;
    public LinearLayout totalSection;
    public ImageView sapphireIcon;
    public TextView sapphireTotal;
    public TextView monthTotalLabel;
    public LinearLayout cardOuter;
    public LinearLayout cardInner;
    public LinearLayout monthSelector;
    public FrameLayout prevMonthButton;
    public ImageView arrowLeft;
    public TextView monthTitle;
    public FrameLayout nextMonthButton;
    public ImageView arrowRight;
    public LinearLayout weekdayHeader;
    public RecyclerView calendarRecycler;
    public LinearLayout bottomBar;
    public TextView makeupButton;
    public ViewGroup contentContainer;

    /**
     * Created in setupCalendarGrid with the same days list, so refreshCalendar rebuilds that list
     * in place and hands it back to the adapter.
     */
    public CheckinDayAdapter adapter;
    /**
     * Grid cells in display order: blank placeholders for the columns before the 1st, then one
     * entry per day of the month.
     */
    public List<CheckinDayAdapter.CheckinDay> days = new ArrayList<>();
    /**
     * The month being viewed; its day-of-month field is ignored, and prev/next clicks move it by
     * whole months.
     */
    public Calendar currentMonth;
    /**
     * Server sign records for currentMonth only, keyed by day of month; bindUserInfo refills it,
     * so a month switch must rebind.
     */
    public Map<Integer, DaySign> signsByDay = new HashMap<>();
    public CheckInViewModel viewModel;
    /**
     * Last loaded info, kept so that switching months can re-filter its records without a new
     * request.
     */
    public CheckInUserInfo userInfo;
    /**
     * Day of month chosen for re-signing, or -1 for none; cleared on a month switch and after a
     * successful re-sign.
     */
    public int selectedDay = -1;
    /**
     * Starts as the device clock but is replaced by server time, and by the record the server
     * marks as today, in bindUserInfo.
     */
    public Calendar today = Calendar.getInstance();
    /**
     * Not the display density: initView sets it to screen width in pixels divided by 720, so sizes
     * are scaled from a 720-unit-wide layout.
     */
    public float density = 1.0f;

    /** 当月剩余补签次数，由服务器 reSignatureTotal - reSignatureUsed 计算 */
    public int makeupRemaining = 0;

    /**
     * Scales a layout value by density and rounds it; on a 1080 px wide screen density is 1.5, so
     * dp(48) gives 72 px.
     */
    private int dp(float v) {
        return Math.round(v * density);
    }

    /**
     * Sets sizes, margins and text sizes in code rather than taking them from the layout, so the
     * page scales with screen width; density must already be set.
     */
    private void applyLayoutSizes() {
        int padH = dp(48);
        int padBottom = dp(37);
        int totalH = dp(132);

        LinearLayout.LayoutParams totalParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, totalH);
        totalSection.setLayoutParams(totalParams);
        totalSection.setPadding(padH, 0, padH, padBottom);

        // 钻石图标 58px
        int sapphireSizePx = dp(58);
        LinearLayout.LayoutParams sapphireLp = new LinearLayout.LayoutParams(sapphireSizePx, sapphireSizePx);
        sapphireLp.rightMargin = dp(8);
        sapphireIcon.setLayoutParams(sapphireLp);
        // Text sizes use COMPLEX_UNIT_PX with density, so the text scales with screen width and
        // ignores the user's font scale.
        sapphireTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 68f * density);

        // 钻石总数右边距 12px
        LinearLayout.LayoutParams sapphireLp2 = (LinearLayout.LayoutParams) sapphireTotal.getLayoutParams();
        sapphireLp2.rightMargin = dp(12);
        sapphireTotal.setLayoutParams(sapphireLp2);
        monthTotalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28f * density);

        int cardMarginH = dp(24);
        LinearLayout.LayoutParams outerLp = (LinearLayout.LayoutParams) cardOuter.getLayoutParams();
        outerLp.leftMargin = cardMarginH;
        outerLp.rightMargin = cardMarginH;
        cardOuter.setLayoutParams(outerLp);
        // paddingBottom = 32px
        cardOuter.setPadding(0, 0, 0, dp(32));

        // cardInner 上、左、右 padding 24px，底部 32px
        cardInner.setPadding(dp(24), dp(24), dp(24), dp(32));

        int navPad = dp(16);
        // The arrow is 36 units and the padding is added on both sides, giving a 68-unit square
        // tap target around it.
        int navTouchSize = dp(36) + navPad * 2;
        setViewSize(prevMonthButton, navTouchSize, navTouchSize);
        setViewSize(nextMonthButton, navTouchSize, navTouchSize);
        prevMonthButton.setPadding(navPad, navPad, navPad, navPad);
        nextMonthButton.setPadding(navPad, navPad, navPad, navPad);
        monthTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f * density);

        // 月份选择栏底部间距 24px
        LinearLayout.LayoutParams calLp = (LinearLayout.LayoutParams) monthSelector.getLayoutParams();
        calLp.bottomMargin = dp(24);
        monthSelector.setLayoutParams(calLp);

        // 底部按钮栏左右 padding 48px、顶部 12px、底部 28px
        bottomBar.setPadding(dp(48), dp(12), dp(48), dp(28));
        // 按钮高度 80px
        ViewGroup.LayoutParams btnLp = makeupButton.getLayoutParams();
        btnLp.height = dp(80);
        makeupButton.setLayoutParams(btnLp);
        makeupButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28f * density);
    }

    /**
     * Writes the size into the view's existing LayoutParams, so the view must already have them
     * from the inflated layout.
     */
    public final void setViewSize(View v, int wPx, int hPx) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = wPx;
        lp.height = hPx;
        v.setLayoutParams(lp);
    }

    @Override
    public int getContentLayoutId() {
        return com.brivitor.exchange.R.layout.exchange_activity_monthly_checkin;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void initData() {
        // Relies on initView having run first, because viewModel and bottomBar are assigned there;
        // the viewed month starts as the device's current month.
        currentMonth = Calendar.getInstance();
        // 数据返回前隐藏底部按钮栏
        bottomBar.setVisibility(View.GONE);
        showLoadingBySkeleton(scrollContent, com.brivitor.exchange.R.layout.exchange_skeleton_monthly_checkin, false);
        // The result comes back through the getUserInfoResult observer into handleCheckInResult,
        // which removes the skeleton in bindUserInfo.
        viewModel.loadUserInfo();

        WelfareLogEventHelper.calendarShowDate();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, com.brivitor.exchange.R.color.transparent);

        contentContainer = (ViewGroup) findViewById(com.brivitor.exchange.R.id.layout_content);

        // 导航栏：标题 + 返回键
        new ActionWidget.Builder(this, com.brivitor.exchange.R.layout.exchange_back_with_title_navigation_bar,
                contentContainer)
                .setText(com.brivitor.exchange.R.id.tv_title,
                        getString(com.brivitor.exchange.R.string.basecomp_checkin_title))
                .setOnClickListener(com.brivitor.exchange.R.id.rl_back, view -> onCloseClick(view))
                .build();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width-based scale factor used by dp() and the text sizes; it must be set before the
        // sizing and grid setup calls below, and the adapter also receives it.
        density = dm.widthPixels / 720f;

        scrollContent = findViewById(com.brivitor.exchange.R.id.ll_checkin_scroll_content);
        totalSection = findViewById(com.brivitor.exchange.R.id.ll_checkin_total_section);
        sapphireIcon = findViewById(com.brivitor.exchange.R.id.iv_checkin_sapphire_icon);
        sapphireTotal = findViewById(com.brivitor.exchange.R.id.tv_checkin_sapphire_total);
        monthTotalLabel = findViewById(com.brivitor.exchange.R.id.tv_checkin_month_total_label);
        cardOuter = findViewById(com.brivitor.exchange.R.id.ll_checkin_card_outer);
        cardInner = findViewById(com.brivitor.exchange.R.id.ll_checkin_card_inner);
        monthSelector = findViewById(com.brivitor.exchange.R.id.ll_checkin_month_selector);
        prevMonthButton = findViewById(com.brivitor.exchange.R.id.fl_checkin_prev_month);
        arrowLeft = findViewById(com.brivitor.exchange.R.id.iv_checkin_arrow_left);
        monthTitle = findViewById(com.brivitor.exchange.R.id.tv_checkin_month_title);
        nextMonthButton = findViewById(com.brivitor.exchange.R.id.fl_checkin_next_month);
        arrowRight = findViewById(com.brivitor.exchange.R.id.iv_checkin_arrow_right);
        weekdayHeader = findViewById(com.brivitor.exchange.R.id.ll_checkin_weekday_header);
        calendarRecycler = findViewById(com.brivitor.exchange.R.id.rv_checkin_calendar);
        bottomBar = findViewById(com.brivitor.exchange.R.id.ll_checkin_bottom_bar);
        makeupButton = findViewById(com.brivitor.exchange.R.id.tv_checkin_makeup_btn);

        setClickListener(prevMonthButton, this);
        setClickListener(nextMonthButton, this);
        setClickListener(makeupButton, this);

        // Order matters: sizing needs the views found above, and the header and grid read density
        // and the header's layout params.
        applyLayoutSizes();
        setupWeekdayHeader();
        setupCalendarGrid();

        // The observers are registered only after the adapter and views exist, because a result
        // immediately triggers refreshCalendar.
        viewModel = new ViewModelProvider(this).get(CheckInViewModel.class);
        viewModel.getUserInfoResult().observe(this, result -> handleCheckInResult((ResultLiveData.Result) result));
        viewModel.getResignResult().observe(this, result -> handleResignResult((ResultLiveData.Result) result));
    }

    public final void setupWeekdayHeader() {
        int[] weekdays = {
            com.brivitor.exchange.R.string.basecomp_checkin_weekday_mon,
            com.brivitor.exchange.R.string.basecomp_checkin_weekday_tue,
            com.brivitor.exchange.R.string.basecomp_checkin_weekday_wed,
            com.brivitor.exchange.R.string.basecomp_checkin_weekday_thu,
            com.brivitor.exchange.R.string.basecomp_checkin_weekday_fri,
            com.brivitor.exchange.R.string.basecomp_checkin_weekday_sat,
            com.brivitor.exchange.R.string.basecomp_checkin_weekday_sun
        };

        int horizontalPadding = dp(12);
        int verticalPadding = dp(11);
        float textSize = 22f * density;

        // A weight sum of 7 with weight 1 per label gives seven equal columns, matching the grid's
        // span count.
        weekdayHeader.setWeightSum(7f);
        for (int i = 0; i < weekdays.length; i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // 按列分摊水平间距，与日历格子的列对齐
            lp.leftMargin = i * horizontalPadding / 7;
            // Same split as ItemSpacingDecoration: with 12 px spacing, column 3 gets 36/7 = 5 px
            // on each side, keeping the labels over the day columns.
            lp.rightMargin = (7 - 1 - i) * horizontalPadding / 7;
            tv.setLayoutParams(lp);
            tv.setText(weekdays[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(0xFF14141A);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, verticalPadding, 0, verticalPadding);
            tv.setBackgroundResource(com.brivitor.exchange.R.drawable.exchange_bg_checkin_weekday);
            weekdayHeader.addView(tv);
        }
        // 星期头底部间距 24px
        LinearLayout.LayoutParams whLp = (LinearLayout.LayoutParams) weekdayHeader.getLayoutParams();
        whLp.bottomMargin = dp(24);
        weekdayHeader.setLayoutParams(whLp);
    }

    public final void setupCalendarGrid() {
        // Seven spans with the Monday-first ordering built in refreshCalendar, so index 0 of every
        // row is a Monday.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        calendarRecycler.setLayoutManager(layoutManager);
        // 格子水平、垂直间距均为 12px
        calendarRecycler.addItemDecoration(new ItemSpacingDecoration(dp(12), dp(12), 7));

        adapter = new CheckinDayAdapter(this, days, density);
        // 再次点击已选中日期则取消选中
        adapter.setOnDayClickListener(position -> onMakeupDayClick(position));
        calendarRecycler.setAdapter(adapter);
    }

    private void onCloseClick(View v) {
        // Repeated taps within the base class's fast-click window are dropped before the close
        // event is logged.
        if (isFastClick()) return;
        WelfareLogEventHelper.calendarClickClose();
        finish();
    }

    private void handleCheckInResult(ResultLiveData.Result result) {
        if (result instanceof ResultLiveData.Result.Success) {
            // A null payload is ignored, so the skeleton stays visible; a failure is only logged
            // and shows nothing to the user.
            CheckInUserInfo info = (CheckInUserInfo) ((ResultLiveData.Result.Success) result).getData();
            if (info != null) {
                bindUserInfo(info);
                AppLogger3.debug("MonthlyCheckin", "获取签到数据: " + info);
            }
        } else if (result instanceof ResultLiveData.Result.Failure) {
            ResponseError err = ((ResultLiveData.Result.Failure) result).getThrowable();
            AppLogger3.debug("MonthlyCheckin", "获取签到数据失败: code=" + err.getCode() + ", msg=" + err.getMessage());
        }
    }

    /**
     * Opens the system notification settings for the reward-delay dialog; it returns null as its
     * Unit result so it can act as a Kotlin Function1.
     */
    public static Unit dismissAdContext(Context context) {
        PushSwitch.openNotificationSettings(context);
        return null;
    }

    @Override
    public void onError(int error, String errorMsg) {
    }

    @Override
    public void onRequestFail(int code, String msg) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brivitor.exchange.R.id.fl_checkin_prev_month) {
            if (isFastClick()) return;
            // Tapping the arrow at the edge of the allowed range does nothing; the arrow is only
            // dimmed by refreshCalendar.
            if (canGoPrevMonth()) {
                // 埋点：切换查看其他月份
                WelfareLogEventHelper.calendarClickSwitch();
                currentMonth.add(Calendar.MONTH, -1);
                selectedDay = -1;
                // Rebinding re-filters the cached records for the new month; without info the grid
                // is built with no sign records.
                if (userInfo != null) {
                    bindUserInfo(userInfo);
                } else {
                    refreshCalendar();
                }
            }
        } else if (id == com.brivitor.exchange.R.id.fl_checkin_next_month) {
            if (isFastClick()) return;
            if (canGoNextMonth()) {
                // 埋点：切换查看其他月份
                WelfareLogEventHelper.calendarClickSwitch();
                currentMonth.add(Calendar.MONTH, 1);
                selectedDay = -1;
                if (userInfo != null) {
                    bindUserInfo(userInfo);
                } else {
                    refreshCalendar();
                }
            }
        } else if (id == com.brivitor.exchange.R.id.tv_checkin_makeup_btn) {
            if (isFastClick()) return;
            // 埋点：点击日历页补签按钮
            WelfareLogEventHelper.calendarClickRetroactive();
            // Checks run in this order: quota first, then selection, then whether a sign record
            // exists for the chosen day.
            if (makeupRemaining <= 0) {
                ToastUtils.showToastSafely(getString(com.brivitor.exchange.R.string.basecomp_checkin_makeup_exhausted));
                return;
            }
            if (selectedDay == -1) {
                ToastUtils.showToastSafely(getString(com.brivitor.exchange.R.string.basecomp_checkin_select_makeup_day));
                return;
            }
            // selectedDay is a day of month, so the lookup only finds records of the viewed month
            // that bindUserInfo kept.
            DaySign targetDay = signsByDay.get(selectedDay);
            if (targetDay != null && targetDay.getSignDate() != null) {
                AppLogger3.info("MonthlyCheckin", "执行补签: signDate=" + targetDay.getSignDate());
                WelfareResignDialog dialog = WelfareResignDialog.Companion.newInstance(
                        targetDay.getCanGetGems(), makeupButton.getText());
                // The dialog only starts the ad flow; the re-sign request itself is made after the
                // ad finishes, in doResign.
                dialog.setOnGoWatch(() -> startResignFlow(targetDay));
                dialog.show(getSupportFragmentManager(), "WelfareResignDialog");
            } else {
                AppLogger3.debug("MonthlyCheckin", "补签失败：找不到 selectedDay=" + selectedDay + " 的 DaySign");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageStatusBean.PageStatusInfo pageStatus = WelfareTaskManager.INSTANCE.getPageStatus();
        // Same condition that shows the bottom bar, so ads are preloaded only when the re-sign
        // button can appear.
        if (pageStatus != null && pageStatus.isSignMakeUpEnabled()
                && MmkvStore.getBoolean2("rule_adverise_switch", true)) {
            WelfareAdvertManager advertManager = WelfareAdvertManager.INSTANCE;
            advertManager.cacheTaskAds(this, advertManager.getRequestForPos16());
        }
    }

    /**
     * Rebuilds every cell, the month total and the button and arrow states from currentMonth,
     * today, signsByDay, selectedDay and makeupRemaining; it makes no network call.
     */
    public final void refreshCalendar() {
        int year = currentMonth.get(Calendar.YEAR);
        int month = currentMonth.get(Calendar.MONTH);

        Calendar todayCal;
        // today is used only when it lies in the viewed month; otherwise the device clock decides
        // whether this is the current month.
        if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month) {
            todayCal = today;
        } else {
            todayCal = Calendar.getInstance();
        }
        int todayDay = todayCal.get(Calendar.DAY_OF_MONTH);
        int todayMonth = todayCal.get(Calendar.MONTH);
        int todayYear = todayCal.get(Calendar.YEAR);
        boolean isThisMonth = (month == todayMonth && year == todayYear);

        monthTitle.setText(monthName(currentMonth.get(Calendar.MONTH) + 1));
        monthTotalLabel.setText(getString(com.brivitor.exchange.R.string.basecomp_checkin_month_total,
                monthLowercaseName(currentMonth.get(Calendar.MONTH) + 1)));

        // Works on a clone so that setting the day fields does not move currentMonth.
        Calendar firstDay = (Calendar) currentMonth.clone();
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        int firstDow = firstDay.get(Calendar.DAY_OF_WEEK);
        // Turns Calendar's Sunday=1 through Saturday=7 into a Monday-first column: Monday gives
        // (2+5)%7 = 0 and Sunday gives (1+5)%7 = 6 blank cells.
        int mondayAlignedStartIndex = (firstDow + 5) % 7;
        int daysInMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);

        days.clear();
        for (int i = 0; i < mondayAlignedStartIndex; i++) {
            // Placeholders with day 0 fill the columns before the 1st; a day of 0 never matches
            // signsByDay or selectedDay.
            days.add(new CheckinDayAdapter.CheckinDay(0, 0, 0));
        }

        int totalEarned = 0;
        for (int d = 1; d <= daysInMonth; d++) {
            firstDay.set(Calendar.DAY_OF_MONTH, d);
            int dow = firstDay.get(Calendar.DAY_OF_WEEK);
            int gems = gemsForWeekday(dow);
            boolean isToday = isThisMonth && d == todayDay;

            // A day with no record is shown as state 2 and adds nothing to the total.
            DaySign sign = signsByDay.get(d);
            boolean isSigned = sign != null && sign.isChecked();
            boolean canCheckIn = sign != null && Boolean.TRUE.equals(sign.getCanRepair());

            // 格子状态：4 今天，1 已签到，3 已选中的可补签日，5 可补签，2 其他
            int state;
            if (isToday) {
                state = 4;
            } else if (isSigned) {
                state = 1;
            } else if (canCheckIn && d == selectedDay) {
                state = 3;
            } else if (canCheckIn) {
                state = 5;
            } else {
                state = 2;
            }

            days.add(new CheckinDayAdapter.CheckinDay(d, state, gems, isSigned));
            // The total is computed on the client from gemsForWeekday: signed days count, and so
            // does today if the server says it can still be checked in.
            if (isSigned || (isToday && sign != null && Boolean.TRUE.equals(sign.getCanCheckIn()))) {
                totalEarned += gems;
            }
        }

        adapter.setDays(days);
        sapphireTotal.setText(String.valueOf(totalEarned));

        makeupButton.setText(getString(com.brivitor.exchange.R.string.basecomp_checkin_makeup_btn, makeupRemaining));
        boolean hasRemaining = makeupRemaining > 0;
        // The button is active only when a day is selected and quota is left; the selected day is
        // not checked for being repairable here.
        makeupButton.setEnabled(selectedDay != -1 && hasRemaining);
        makeupButton.setAlpha((selectedDay != -1 && hasRemaining) ? 1f : 0.4f);

        // Arrows are dimmed but still clickable; onClick repeats the same range check.
        prevMonthButton.setAlpha(canGoPrevMonth() ? 1f : 0.3f);
        nextMonthButton.setAlpha(canGoNextMonth() ? 1f : 0.3f);
    }

    public final void onMakeupDayClick(int day) {
        AppLogger3.info("MonthlyCheckin", "onMakeupDayClick: 点击补签日期=" + day);
        // Tapping the selected day again clears it; tapping another day replaces the selection,
        // and the grid is redrawn either way.
        selectedDay = (selectedDay == day) ? -1 : day;
        refreshCalendar();
    }

    public final boolean canGoPrevMonth() {
        // Allows going back while the viewed month is after the month two before today, so today's
        // month and the two before it can be viewed.
        Calendar twoMonthsAgo = (Calendar) today.clone();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        return monthDifference(currentMonth, twoMonthsAgo) > 0;
    }

    public final boolean canGoNextMonth() {
        // Forward stops at today's month, which with canGoPrevMonth gives a three-month window.
        return monthDifference(currentMonth, today) < 0;
    }

    /**
     * Only the sign of the result is reliable: across years it returns the year difference, so a
     * December compared with the following January gives -1 and a November gives -1 too.
     */
    public final int monthDifference(Calendar left, Calendar right) {
        int yearDiff = left.get(Calendar.YEAR) - right.get(Calendar.YEAR);
        if (yearDiff != 0) return yearDiff;
        return left.get(Calendar.MONTH) - right.get(Calendar.MONTH);
    }

    /**
     * Takes a 1-based month; anything outside 1 to 12 falls back to the number as text instead of
     * going past the array.
     */
    public final String monthName(int month) {
        int[] monthRes = {
            R.string.month_1, R.string.month_2, R.string.month_3,
            R.string.month_4, R.string.month_5, R.string.month_6,
            R.string.month_7, R.string.month_8, R.string.month_9,
            R.string.month_10, R.string.month_11, R.string.month_12
        };
        if (month >= 1 && month <= 12) {
            return getString(monthRes[month - 1]);
        }
        return String.valueOf(month);
    }

    private String monthLowercaseName(int month) {
        int[] monthRes = {
            R.string.month_lowercase_1, R.string.month_lowercase_2, R.string.month_lowercase_3,
            R.string.month_lowercase_4, R.string.month_lowercase_5, R.string.month_lowercase_6,
            R.string.month_lowercase_7, R.string.month_lowercase_8, R.string.month_lowercase_9,
            R.string.month_lowercase_10, R.string.month_lowercase_11, R.string.month_lowercase_12
        };
        if (month >= 1 && month <= 12) {
            return getString(monthRes[month - 1]);
        }
        return String.valueOf(month);
    }

    /**
     * Takes Calendar.DAY_OF_WEEK values: Wednesday and Friday give 20, Sunday 40, and every other
     * day 10.
     */
    public final int gemsForWeekday(int weekday) {
        switch (weekday) {
            case Calendar.WEDNESDAY:
            case Calendar.FRIDAY:
                return 20;
            case Calendar.SUNDAY:
                return 40;
            default:
                return 10;
        }
    }

    /**
     * Caches the info, shows the real content and bottom bar, sets today from the server, keeps
     * only currentMonth's records, recomputes the quota and redraws.
     */
    public final void bindUserInfo(CheckInUserInfo info) {
        this.userInfo = info;
        // 数据返回后隐藏骨架屏，show 真实内容
        loadingBySkeletonHide(scrollContent);
        // 补签功能开启且广告开关打开时才显示按钮栏
        PageStatusBean.PageStatusInfo pageStatus = WelfareTaskManager.INSTANCE.getPageStatus();
        if (pageStatus != null && pageStatus.isSignMakeUpEnabled()
                && MmkvStore.getBoolean2("rule_adverise_switch", true)) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        // A null or non-positive server time leaves today unchanged.
        if (info.getCurrentServerTime() != null && info.getCurrentServerTime() > 0) {
            today = Calendar.getInstance();
            today.setTimeInMillis(info.getCurrentServerTime());
        }
        // 无论服务器时间是否有效，都保证 today 不为空
        if (today == null) {
            today = Calendar.getInstance();
        }
        // Cleared on every bind, so records from a month viewed earlier never stay in the map.
        signsByDay.clear();
        if (info.getDaySings() != null) {
            int year = currentMonth.get(Calendar.YEAR);
            int month = currentMonth.get(Calendar.MONTH) + 1;
            for (DaySign sign : info.getDaySings()) {
                // signDate must be exactly eight digits, read as four for the year, two for the
                // month and two for the day; any other length is skipped, and a non-numeric part
                // is dropped by the catch.
                if (sign.getSignDate() != null && sign.getSignDate().length() == 8) {
                    try {
                        int y = Integer.parseInt(sign.getSignDate().substring(0, 4));
                        int m = Integer.parseInt(sign.getSignDate().substring(4, 6));
                        int d = Integer.parseInt(sign.getSignDate().substring(6, 8));
                        // Calendar months are 0-based, hence the +1 above and the m - 1 when today
                        // is set; a later record for the same day replaces an earlier one.
                        if (y == year && m == month && d > 0) {
                            signsByDay.put(d, sign);
                            if (sign.isToday()) {
                                // 用服务器标记的今天更新 today
                                today.set(y, m - 1, d);
                            }
                        }
                    } catch (NumberFormatException e) {
                        // 跳过非法格式的日期
                    }
                }
            }
        }
        // Clamped at zero, so if used exceeds total (for example 3 total and 5 used) the quota is
        // 0, not -2.
        makeupRemaining = Math.max(info.getReSignatureTotal() - info.getReSignatureUsed(), 0);
        refreshCalendar();
    }

    // ═══ 广告补签 ═══

    /**
     * 补签流程：播放激励广告，完成后调服务器补签。
     */
    public final Unit startResignFlow(DaySign targetDay) {
        // The position-16 ad request gets the sign date as custom data; if the request is null the
        // ad is played with null.
        AdsRequestBean resignBean = WelfareAdvertManager.INSTANCE.getRequestForPos16();
        if (resignBean != null) {
            // 携带补签日期作为 customData
            resignBean.setCustomDataLast("signDate=" + targetDay.getSignDate());
        }
        // The first callback runs doResign when the ad completes; the second shows the
        // reward-delay dialog with the gems and type it is given.
        WelfareAdvertManager.INSTANCE.playTaskAds(this, resignBean, targetDay.getCanGetGems(),
                () -> doResign(targetDay),
                (gems, type) -> showAdRewardDelay(gems, type)
        );
        return null;
    }

    /**
     * The dialog's action opens notification settings through dismissAdContext.
     */
    public final Unit showAdRewardDelay(Integer gems, String type) {
        AdRewardDelayDialog
                .create(gems, type, (Function1<Context, Unit>) context -> dismissAdContext(context))
                .show(getSupportFragmentManager(), "AdRewardDelayDialog");
        return null;
    }

    /** 调服务器补签 */
    public final Unit doResign(DaySign targetDay) {
        // The result comes back through the getResignResult observer into handleResignResult.
        viewModel.reSignature(2, targetDay.getSignDate(), this);
        return null;
    }

    /**
     * A false or null success payload does nothing; a failure shows the server message as a toast.
     */
    public final void handleResignResult(ResultLiveData.Result result) {
        if (result instanceof ResultLiveData.Result.Success) {
            Boolean res = (Boolean) ((ResultLiveData.Result.Success) result).getData();
            if (Boolean.TRUE.equals(res)) {
                // 补签成功后清除选中日期并重新拉取数据
                selectedDay = -1;
                // Reloading goes through handleCheckInResult and bindUserInfo, which recomputes
                // the quota and redraws the grid with the repaired day.
                viewModel.loadUserInfo();
                LiveDataBus.get().with("event_key_refresh_welfare_sign").postValue(true);
            }
        } else if (result instanceof ResultLiveData.Result.Failure) {
            ResponseError error = ((ResultLiveData.Result.Failure) result).getThrowable();
            ToastUtils.showToastSafely(error.getMessage());
        }
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * 日历格 RecyclerView 间距装饰器：按列分摊水平间距，非首行加顶部间距。
     */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Total horizontal gap between two adjacent columns; it is split between the sides of the
         * cells.
         */
        public final int horizontalSpacing;
        public final int verticalSpacing;
        public final int spanCount;

        public ItemSpacingDecoration(int horizontalSpacing, int verticalSpacing, int spanCount) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Cells sit in row-major order, so the column is the position modulo the span count.
            int column = position % spanCount;

            // With 12 px spacing and 7 columns, column 0 gets left 0 and right 10, column 6 gets
            // left 10 and right 0, and column 3 gets 5 and 5.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = (spanCount - 1 - column) * horizontalSpacing / spanCount;

            // 垂直间距：非第一行才加
            outRect.top = position >= spanCount ? verticalSpacing : 0;
        }
    }
}
