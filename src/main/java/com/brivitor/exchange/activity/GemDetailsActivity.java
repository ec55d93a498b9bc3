/*
 * Shows a gem balance and its dated history of earned and spent records, filtered by three tabs.
 * initView finds the views, scales sizes from a 720px design width, sets up the list and tabs, and
 * subscribes to the view model; initData then requests the records. A successful result is turned
 * by bindDetails into the master groups list. Every tab switch or group toggle then re-derives
 * what the adapter shows through refreshList and filterGroups, which both read the shared
 * filterType. Tab clicks and tab shows are also sent to an event logger along with the entrance
 * source.
 */
package com.brivitor.exchange.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.helper.WelfareLogEventHelper;
import com.brivitor.exchange.R;
import com.brivitor.exchange.bean.GemDetailsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.ActionWidget;
import app.core.GemDetailsAdapter;
import app.core.GemDetailsViewModel;
import app.core.ResultLiveData;
import app.core.StatusBarUtils;

@Route(path = "/exchange_layer/gem_details")
public class GemDetailsActivity extends BaseMVPActivity implements View.OnClickListener {

    public ViewGroup contentContainer;
    public LinearLayout headerLayout;
    public ImageView gemIcon;
    public TextView totalText;
    public View tabIndicator;
    public TextView tabAll;
    public TextView tabEarn;
    public TextView tabUsed;
    public RecyclerView recordsList;
    public MultipleStateLayout stateLayout;

    public GemDetailsAdapter adapter;
    /**
     * Master list of every date group, unfiltered; bindDetails rebuilds it and toggleGroupExpanded
     * flips flags on its items, while the adapter only ever receives what filterGroups derives
     * from it.
     */
    public final List<GemDetailsAdapter.GroupItem> groups = new ArrayList<>();
    public GemDetailsViewModel viewModel;
    // Ratio of the screen width to the 720px design width
    public float scale = 1f;
    // 0 = all, 1 = earned, 2 = used
    public int filterType;
    /**
     * Taken from the "gemTotal" extra, 0 when absent; bindDetails later writes the loaded total
     * straight to the text view without updating this field.
     */
    public int gemTotal;
    /**
     * Overwritten in initView with the "entrance" extra, which may be null; getEntranceSource
     * covers both null and empty.
     */
    public String entrance = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.exchange_activity_gem_details;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void loadDataforMvp() {
    }

    @Override
    public void initData() {
        // Relies on viewModel having been created in initView, so initView must run before this.
        viewModel.loadGemDetails(0);
        WelfareLogEventHelper.detailsShowAll(getEntranceSource());
    }

    @Override
    public void onError(int flag, String error) {
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        contentContainer = findViewById(R.id.layout_content);
        new ActionWidget.Builder(this, R.layout.exchange_back_with_title_navigation_bar, contentContainer)
                .setText(R.id.tv_title, getString(R.string.basecomp_gem_details_title))
                .setOnClickListener(R.id.rl_back, this::onBackClicked)
                .build();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A 1080px-wide screen gives scale 1.5, so every scaleDp value below is 1.5 times its
        // design size.
        scale = metrics.widthPixels / 720f;

        headerLayout = findViewById(R.id.ll_gem_header);
        gemIcon = findViewById(R.id.iv_gem_icon);
        totalText = findViewById(R.id.tv_gem_total);
        tabIndicator = findViewById(R.id.v_gem_tab_indicator);
        tabAll = findViewById(R.id.tv_gem_tab_all);
        tabEarn = findViewById(R.id.tv_gem_tab_earn);
        tabUsed = findViewById(R.id.tv_gem_tab_used);
        recordsList = findViewById(R.id.rv_gem_records);
        stateLayout = findViewById(R.id.layout_gem_status);
        gemTotal = getIntent().getIntExtra("gemTotal", 0);
        entrance = getIntent().getStringExtra("entrance");
        totalText.setText(String.valueOf(gemTotal));
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        builder.setEmptyLayoutId(R.layout.gem_detail_empty_data_status);
        stateLayout.setBuilder(builder);
        stateLayout.inflateViews();
        adjustViewSizes();
        initRecyclerView();
        initTabs();
        viewModel = new ViewModelProvider(this).get(GemDetailsViewModel.class);
        // Observing is set up after initRecyclerView because handleDetailsResult ends in
        // refreshList, which calls adapter.setData.
        viewModel.getGemDetailsLiveData().observe(this, result -> handleDetailsResult((ResultLiveData.Result) result));
    }

    @Override
    public void onRequestFail(int flag, String msg) {
    }

    private void onBackClicked(View view) {
        // Taps that isFastClick flags are ignored, so rapid taps do not call finish repeatedly.
        if (!isFastClick()) {
            finish();
        }
    }

    public final void initTabs() {
        tabAll.setOnClickListener(this);
        tabEarn.setOnClickListener(this);
        tabUsed.setOnClickListener(this);
        updateTabs(0);
        // Posted because widths are still zero before the first layout pass, and moveIndicator
        // would then return without moving anything.
        tabIndicator.post(this::initIndicatorPosition);
    }

    public final void handleDetailsResult(ResultLiveData.Result result) {
        // Result types other than Success and Failure are ignored.
        if (result instanceof ResultLiveData.Result.Success) {
            ResultLiveData.Result.Success success = (ResultLiveData.Result.Success) result;
            bindDetails((GemDetailsBean.GemDetailsInfo) success.getData());
        } else if (result instanceof ResultLiveData.Result.Failure) {
            ResultLiveData.Result.Failure failure = (ResultLiveData.Result.Failure) result;
            Log.e("GemDetailsActivity", "getGemDetails failed: " + failure.getThrowable().getMessage());
            // The groups list is not cleared here, but the empty state is shown.
            stateLayout.showEmpty();
        }
    }

    public final void bindDetails(GemDetailsBean.GemDetailsInfo info) {
        // Cleared first so a reload never appends to old groups; on a null or empty map the
        // refresh shows the empty state and the header total keeps its current text.
        groups.clear();
        if (info == null || info.getGemList() == null || info.getGemList().isEmpty()) {
            refreshList();
            return;
        }
        totalText.setText(String.valueOf(info.getGemTotal()));
        List<String> dateKeys = new ArrayList<>(info.getGemList().keySet());
        // Sorts the raw key strings in descending text order, not as parsed dates.
        Collections.sort(dateKeys, Collections.reverseOrder());
        for (int index = 0; index < dateKeys.size(); index++) {
            String date = dateKeys.get(index);
            List<GemDetailsBean.GemItem> leanbeans = info.getGemList().get(date);
            // A date whose list is null produces no group, but the index still advances, so if
            // this is the first key no group starts expanded.
            if (leanbeans == null) {
                continue;
            }
            List<GemDetailsAdapter.RecordItem> records = new ArrayList<>();
            for (GemDetailsBean.GemItem bean : leanbeans) {
                records.add(new GemDetailsAdapter.RecordItem(
                        bean.getDetail(),
                        bean.getCreateTime(),
                        bean.getSapphireNum()));
            }
            // Only the newest group starts expanded
            groups.add(new GemDetailsAdapter.GroupItem(formatDateLabel(date), 0, index == 0, records));
        }
        refreshList();
    }

    public final String formatDateLabel(String date) {
        try {
            // Reads day first, then month: "05-03" gives day 5 and month 3, returning the third
            // month name followed by " 5". Any failure, such as a key with no dash or a
            // non-numeric part, returns the key unchanged.
            String[] parts = date.split("-");
            int day = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            return getMonthName(month) + " " + day;
        } catch (Exception e) {
            return date;
        }
    }

    public final String getMonthName(int month) {
        int[] monthRes = new int[]{
                com.android.basecomp.R.string.month_lowercase_1, com.android.basecomp.R.string.month_lowercase_2, com.android.basecomp.R.string.month_lowercase_3,
                com.android.basecomp.R.string.month_lowercase_4, com.android.basecomp.R.string.month_lowercase_5, com.android.basecomp.R.string.month_lowercase_6,
                com.android.basecomp.R.string.month_lowercase_7, com.android.basecomp.R.string.month_lowercase_8, com.android.basecomp.R.string.month_lowercase_9,
                com.android.basecomp.R.string.month_lowercase_10, com.android.basecomp.R.string.month_lowercase_11, com.android.basecomp.R.string.month_lowercase_12
        };
        // Months outside 1 to 12 come back as their number, e.g. 13 gives "13"; month 1 maps to
        // array index 0.
        if (month < 1 || month > 12) {
            return String.valueOf(month);
        }
        return getString(monthRes[month - 1]);
    }

    public final void refreshList() {
        List<GemDetailsAdapter.GroupItem> displayGroups = filterGroups();
        adapter.setData(displayGroups);
        // The state is chosen from the filtered list, so a tab with no matching records shows the
        // empty layout even when other tabs have data.
        if (displayGroups.isEmpty()) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showContent();
        }
    }

    public final List<GemDetailsAdapter.GroupItem> filterGroups() {
        if (filterType == 0) {
            // The unfiltered case hands the master list itself to the adapter, not a copy.
            return groups;
        }
        List<GemDetailsAdapter.GroupItem> filtered = new ArrayList<>();
        for (GemDetailsAdapter.GroupItem group : groups) {
            List<GemDetailsAdapter.RecordItem> records = new ArrayList<>();
            for (GemDetailsAdapter.RecordItem record : group.records) {
                // The sign decides the tab: "+10" counts as earned, while "-5" or a null amount
                // counts as used.
                boolean adding = record.amount != null && record.amount.startsWith("+");
                if (filterType == 1 && adding || filterType == 2 && !adding) {
                    records.add(record);
                }
            }
            // Groups left with no records are dropped; kept groups are new objects that copy the
            // original title, type and expanded flag.
            if (!records.isEmpty()) {
                filtered.add(new GemDetailsAdapter.GroupItem(group.title, group.type, group.expanded, records));
            }
        }
        return filtered;
    }

    public final void toggleGroupExpanded(String date) {
        // Matches the given string against group titles in the master list and flips only the
        // first match; since filtered groups copy the flag when they are rebuilt, the refresh
        // shows the change under any tab.
        for (GemDetailsAdapter.GroupItem group : groups) {
            if (group.title.equals(date)) {
                group.expanded = !group.expanded;
                break;
            }
        }
        refreshList();
    }

    public final void initRecyclerView() {
        recordsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GemDetailsAdapter(this, new ArrayList<>());
        // Group clicks from the adapter are routed to toggleGroupExpanded with a title string.
        adapter.setOnGroupClickListener(this::toggleGroupExpanded);
        recordsList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab that is already selected does nothing: no log and no refresh.
        if (isFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv_gem_tab_all && filterType != 0) {
            WelfareLogEventHelper.detailsClickAll(getEntranceSource());
            switchTab(0);
        } else if (viewId == R.id.tv_gem_tab_earn && filterType != 1) {
            WelfareLogEventHelper.detailsClickGet(getEntranceSource());
            switchTab(1);
        } else if (viewId == R.id.tv_gem_tab_used && filterType != 2) {
            WelfareLogEventHelper.detailsClickExchange(getEntranceSource());
            switchTab(2);
        }
    }

    public final String getEntranceSource() {
        // A null or empty entrance falls back to "home" for every logged event.
        return TextUtils.isEmpty(entrance) ? "home" : entrance;
    }

    public final void switchTab(int type) {
        if (type == 0) {
            WelfareLogEventHelper.detailsShowAll(getEntranceSource());
        } else if (type == 1) {
            WelfareLogEventHelper.detailsShowGet(getEntranceSource());
        } else if (type == 2) {
            WelfareLogEventHelper.detailsShowExchange(getEntranceSource());
        }
        // filterType must be set before refreshList because filterGroups reads it; tab styles and
        // indicator position follow the same index.
        filterType = type;
        updateTabs(type);
        moveIndicator(type);
        refreshList();
    }

    public final void updateTabs(int type) {
        updateTabStyle(tabAll, type == 0);
        updateTabStyle(tabEarn, type == 1);
        updateTabStyle(tabUsed, type == 2);
    }

    public final void initIndicatorPosition() {
        moveIndicator(0);
    }

    // Centers the indicator under the selected tab; tabs split the screen width in three
    public final void moveIndicator(int type) {
        // The root view width is treated as the full tab row; before layout it is 0 and the
        // indicator stays where it is.
        int width = tabIndicator.getRootView().getWidth();
        if (width <= 0) {
            return;
        }
        int tabWidth = width / 3;
        int indicatorWidth = tabIndicator.getWidth();
        if (indicatorWidth <= 0) {
            // Until the indicator has been measured, the scaled 24-unit design width is used
            // instead.
            indicatorWidth = scaleDp(24);
        }
        // With a root width of 1080, tabWidth is 360; with a 36px indicator, tab 1 gives 360 +
        // (360 - 36) / 2 = 522.
        float targetX = type * tabWidth + (tabWidth - indicatorWidth) / 2f;
        tabIndicator.setTranslationX(targetX);
    }

    public final void adjustViewSizes() {
        // All sizes here are design pixels at the 720 width multiplied by scale; text sizes are
        // set in raw pixels, so they follow screen width rather than the user's font scale.
        headerLayout.setPadding(scaleDp(48), scaleDp(32), scaleDp(48), scaleDp(32));
        int iconSize = scaleDp(68);
        int iconHeight = scaleDp(51);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconHeight);
        iconParams.rightMargin = scaleDp(8);
        gemIcon.setLayoutParams(iconParams);
        totalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 68f * scale);
        LinearLayout.LayoutParams totalParams = (LinearLayout.LayoutParams) totalText.getLayoutParams();
        // Falls back to new wrap-content params when none are set, so the right margin can still
        // be applied.
        if (totalParams == null) {
            totalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        totalParams.rightMargin = scaleDp(12);
        totalText.setLayoutParams(totalParams);

        TextView labelText = findViewById(R.id.tv_gem_total_label);
        // The label is optional; when the layout lacks it, its sizing is skipped.
        if (labelText != null) {
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28f * scale);
        }

        int tabHeight = scaleDp(96);
        setViewHeight(tabAll, tabHeight);
        setViewHeight(tabEarn, tabHeight);
        setViewHeight(tabUsed, tabHeight);

        ViewGroup.LayoutParams indicatorParams = tabIndicator.getLayoutParams();
        // This matches the scaled 24 fallback that moveIndicator uses when the indicator width is
        // not yet known.
        indicatorParams.width = scaleDp(24);
        indicatorParams.height = scaleDp(6);
        tabIndicator.setLayoutParams(indicatorParams);
    }

    public final void setViewHeight(View target, int height) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // Views without layout params are left unchanged.
        if (params != null) {
            params.height = height;
            target.setLayoutParams(params);
        }
    }

    public final void updateTabStyle(TextView textView, boolean selected) {
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // Opaque ARGB colours: dark for the selected tab, grey for the others.
        textView.setTextColor(selected ? 0xFF14141A : 0xFF8D8D99);
    }

    public final int scaleDp(float dp) {
        // Rounds to the nearest pixel: at scale 1.5, scaleDp(68) gives 102, and at scale 1.0
        // values pass through unchanged.
        return Math.round(dp * scale);
    }
}
