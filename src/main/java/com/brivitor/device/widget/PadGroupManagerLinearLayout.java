/*
 * A collapsible group row for managing pads, showing the group's pads in a vertical RecyclerView
 * backed by GroupPadAdapter. onFinishInflate wires up the list and the arrow. bindGroup then
 * loads a group's pads into the adapter and stores the listener. Tapping the arrow flips the
 * shared group bean's expansion flag, shows or hides the list, rotates the arrow and reports the
 * group through onItemClick.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

import app.core.PadGroupManagerAdapter;
import app.core.GroupPadAdapter;

public class PadGroupManagerLinearLayout extends LinearLayout implements View.OnClickListener {
    public ImageView arrowView;
    public RotateAnimation arrowAnimation;
    public PadGroupManagerAdapter.PadGroupListener listener;
    public RecyclerView padRecyclerView;
    public GroupPadAdapter padAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Starts empty so the adapter built in initViews has a list. bindGroup reassigns this field
     * and refills the adapter through clearData and addAllData.
     */
    public List pads = new ArrayList();
    public PadGroupBean.GroupListBean group;

    public PadGroupManagerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGroupManagerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Requires the inflated layout to contain pad_rv and imv_arrow; it runs from onFinishInflate,
     * before any bindGroup.
     */
    public void initViews() {
        padRecyclerView = (RecyclerView) findViewById(R.id.pad_rv);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        padAdapter = new GroupPadAdapter(getContext(), pads, R.layout.device_manager_with_in_item);
        padRecyclerView.setLayoutManager(layoutManager);
        padRecyclerView.setAdapter(padAdapter);

        arrowView = (ImageView) findViewById(R.id.imv_arrow);
        arrowView.setOnClickListener(this);
    }

    /**
     * Runs a 10 ms rotation from 0 to 180 degrees only for a bound, expanded group, so its arrow
     * takes the flipped pose with no visible turn.
     */
    public void animateArrow() {
        if (arrowView == null) {
            return;
        }
        if (group == null) {
            return;
        }
        if (!group.isExpansion()) {
            arrowView.clearAnimation();
            return;
        }

        // 更新箭头方向
        if (!group.isExpansion()) {
            arrowAnimation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            arrowAnimation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        arrowAnimation.setDuration(10);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        arrowAnimation.setRepeatMode(Animation.REVERSE);
        arrowAnimation.setFillAfter(true);
        arrowView.startAnimation(arrowAnimation);
    }

    /**
     * Requires a bound group; the list is shown only while the group is expanded.
     */
    public void updateVisibility() {
        if (group.isExpansion()) {
            padRecyclerView.setVisibility(VISIBLE);
        } else {
            padRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Visibility here follows whether the group has pads, not its expansion flag. A collapsed
     * group with pads stays visible until updateVisibility or toggleExpansion runs.
     */
    public void bindGroup(PadGroupBean.GroupListBean groupBean, PadGroupManagerAdapter.PadGroupListener listener) {
        this.group = groupBean;
        // May be null. The adapter is refilled only for a non-empty list, so binding a group
        // without pads hides the list but keeps the earlier rows in the adapter.
        pads = groupBean.getPadList();
        if (pads != null && pads.size() > 0) {
            padRecyclerView.setVisibility(VISIBLE);
            if (padAdapter != null) {
                padAdapter.clearData();
                padAdapter.addAllData(pads);
            }
        } else {
            padRecyclerView.setVisibility(GONE);
        }

        this.listener = listener;
    }

    /**
     * Picks the direction from the already updated flag: opening turns 0 to 180 degrees, closing
     * 180 to 0, over 200 ms. Requires a bound group.
     */
    public void rotateArrowView(View view) {
        if (view == null) return;

        // 更新箭头方向
        if (!group.isExpansion()) {
            arrowAnimation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            arrowAnimation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        arrowAnimation.setDuration(200);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        arrowAnimation.setRepeatMode(Animation.REVERSE);
        arrowAnimation.setFillAfter(true);
        view.startAnimation(arrowAnimation);
    }

    /**
     * Does nothing unless the group has at least one pad. Otherwise it flips expansion, matches
     * the list visibility, and only then animates, so the rotation reads the new flag.
     */
    public void toggleExpansion() {
        if (group != null && group.getPadList() != null && group.getPadList().size() > 0) {
            // 更新数据
            group.setExpansion(!group.isExpansion());
            if (group.isExpansion()) {
                if (group.getPadList() != null && group.getPadList().size() > 0) {
                    padRecyclerView.setVisibility(VISIBLE);
                } else {
                    padRecyclerView.setVisibility(GONE);
                }
            } else {
                padRecyclerView.setVisibility(GONE);
            }
            rotateArrowView(arrowView);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The listener is told even when toggleExpansion changed nothing because the group has no
        // pads.
        if (viewId == R.id.imv_arrow) {
            toggleExpansion();
            if (listener != null) {
                listener.onItemClick(group);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
