/*
 * Lets the user pick a restart schedule: either a set of weekdays or a single restart, shown as a
 * checkmark that excludes any weekday selection. initData seeds the day list from the incoming
 * restart model and weekday string, and the adapter then holds the selection. Pressing back
 * returns the derived mode and the joined selected days as result code 1. initRecycler runs inside
 * initView and must come before initData and bindEvent, since both use weekAdapter.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.WeekBean;

import java.util.ArrayList;
import java.util.List;

import app.core.WeekAdapter;
import app.core.WeekUtils;

import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * 周选择器
 */
public class WeekSelectorActivity extends BaseFirebaseActivity implements WeekAdapter.OnWeekClickListener {

    public SimpleToolbar toolbar;

    public LinearLayoutManager layoutManager;
    public RecyclerView weekRecycler;
    /**
     * Given to the adapter only as its initial, empty list; the real days arrive through setData
     * in initData.
     */
    public List<WeekBean> weekList = new ArrayList<>();
    public WeekAdapter weekAdapter;

    public View restartJustOneLayout;
    public ImageView justOneCheck;
    /**
     * 0只重启一次，1每周重启，2手动点击
     */
    public String restartModel;

    /**
     * 每周传递的重启日期
     */
    public String restartWeeks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_selector);
    }

    @Override
    public void initView() {
        toolbar = (SimpleToolbar) findViewWithId(R.id.simple_toolbar);
        toolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        toolbar.setMainTitle(getResources().getString(R.string.week_title));
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The just-once flag is read from the checkmark's visibility, so that view state
                // is the source of truth. WeekUtils derives the mode from the joined days and this
                // flag.
                boolean isJustOne = (justOneCheck.getVisibility() == View.VISIBLE);
                intent.putExtra("restart_model", WeekUtils.getRestartModel(WeekUtils.joinSelectedDays(weekAdapter.getWeekList()), isJustOne));
                intent.putExtra("week_selector", WeekUtils.joinSelectedDays(weekAdapter.getWeekList()));
                setResult(1, intent);
                finish();
            }
        });
        weekRecycler = (RecyclerView) findViewWithId(R.id.week_rec);

        restartJustOneLayout = findViewWithId(R.id.layout_restart_just_one);
        justOneCheck = (ImageView) findViewWithId(R.id.imv_just_one_check);
        initRecycler();
    }

    @Override
    public void initData() {
        // Both extras are optional. Without a model, every day keeps the default from
        // WeekUtils.getWeekList.
        restartModel = getIntent().getStringExtra("restart_model_key");
        restartWeeks = getIntent().getStringExtra("restart_weeks_key");

        //restartModel此时为空
        if (StringUtil.isEmpty(restartModel)) {
            List<WeekBean> mList = WeekUtils.getWeekList(this);
            weekAdapter.setData(mList);
        } else {  //3种情况
            List<WeekBean> mList = WeekUtils.getWeekList(this);

            // Mode "0" clears every day and shows the just-once checkmark, while mode "1" checks
            // every day and hides it.
            if ("0".equals(restartModel)) { //只重启一次
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                    justOneCheck.setVisibility(View.VISIBLE);
                }
            } else if ("1".equals(restartModel)) { //每周重启
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(true);
                    justOneCheck.setVisibility(View.GONE);
                }
            } else if ("2".equals(restartModel)) { //手动点击重启--但是要遍历选中的
                // Commas are stripped, and each remaining character is matched against a day type.
                // For example, "1,3" yields '1' and '3', checking the days typed "1" and "3", so
                // only single-character day types can ever match.
                char[] days = (restartWeeks == null ? "" : restartWeeks).replace(",", "").toCharArray();
                for (int m = 0; m < days.length; m++) {
                    String day = String.valueOf(days[m]);
                    for (int i = 0; i < mList.size(); i++) {
                        if (day.equals(mList.get(i).getDayType())) {
                            mList.get(i).setCheck(true);
                        }
                    }

                }
            }

            weekAdapter.setData(mList);
        }
    }


    @Override
    public void bindEvent() {
        setClickListener(restartJustOneLayout);
        LoggUtils.i("week_log", "被选中的周数：" + WeekUtils.joinSelectedDays(weekAdapter.getWeekList()));
    }

    @Override
    public void processClick(View v) {
        // Turning just-once on clears any weekday selection, and picking a weekday in onWeekClick
        // hides the checkmark, so the two choices stay exclusive.
        if (v.getId() == R.id.layout_restart_just_one) { //重启一次
            if (justOneCheck.getVisibility() == View.VISIBLE) {
                justOneCheck.setVisibility(View.GONE);
            } else {
                justOneCheck.setVisibility(View.VISIBLE);
                weekAdapter.clearSelection();
            }
        }
    }

    @Override
    public void onWeekClick(WeekBean mWeekBean, int position) {
        justOneCheck.setVisibility(View.GONE);
        weekAdapter.selectWeek(mWeekBean);
        LoggUtils.i("week_log", "被选中的周数：" + WeekUtils.joinSelectedDays(weekAdapter.getWeekList()));
    }

    /**
     * Creates the adapter with this activity as its click listener, so day taps reach onWeekClick.
     */
    public void initRecycler() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        weekAdapter = new WeekAdapter(this, weekList);
        weekAdapter.setOnWeekClickListener(this);
        weekRecycler.setLayoutManager(layoutManager);
        weekRecycler.setAdapter(weekAdapter);
    }
}
