/*
 * Renders one group in a batch-operation list. It has a checkbox icon that selects every pad in
 * the group, an arrow that expands or collapses the group, and an inner
 * PadBatchControlLinearLayout that holds the pads. Clicks go through onClick, which is throttled
 * and ignored when the group has no pads. toggleGroupCheck pushes the group's new check state down
 * onto each eligible pad, while onPadChecked, called back by the inner layout, derives the group
 * state back up from its pads. Both paths end by forwarding the inner layout's pad data to the
 * listener given to setDataChangeListener. setPadGroup must be called before any click or pad
 * callback, because most methods read group directly.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.android.basecomp.widget.BaseFastLimitLinearLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

import app.core.AppConfig3;
import app.core.AppLogger;
import app.core.PadGroupAdapter;
import app.core.PadStatusUtil;
import app.core.ToastUtil;

/**
 * 批量操作 group 布局
 */
public class PadBatchGroupLinearLayout extends BaseFastLimitLinearLayout implements View.OnClickListener, PadBatchControlLinearLayout.DataChangeListener {

    /**
     * Bound to R.id.imv_arrow in onFinishInflate; it shows the expansion state by rotating 180
     * degrees.
     */
    public ImageView arrowView;
    /**
     * Inner pad list. It reports single-pad changes back through onPadChecked, and it receives the
     * group through updateGroup or notifyDataChanged when this layout changes it.
     */
    public PadBatchControlLinearLayout controlLayout;
    /**
     * Shows icon_choice_y when group.isCheck() is true and icon_choice_n otherwise; every path
     * that changes the group check flag resets this image.
     */
    public ImageView checkView;
    /**
     * Shared model: the check and expansion flags, and each pad's check flag, are written directly
     * on this object, so the inner layout reads the same state.
     */
    public PadGroupBean.GroupListBean group;
    /**
     * Changes which pads a group toggle may select. The code branches on the values 3 and 6; any
     * other value, including the default 2, takes the remaining branches.
     */
    public int opeType = 2;
    public PadGroupAdapter.DataChangeListener dataChangeListener;
    /**
     * Replaced by a new instance on every arrow update and never reused.
     */
    public RotateAnimation rotateAnimation;

    public void setDataChangeListener(PadGroupAdapter.DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void setOpeType(int opeType) {
        this.opeType = opeType;
    }

    public void setPadGroup(PadGroupBean.GroupListBean group) {
        this.group = group;
    }

    /**
     * Only the XML inflation constructors exist; the child views are looked up later, in
     * onFinishInflate.
     */
    public PadBatchGroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadBatchGroupLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 处理单个云机选中事件
     *
     * @param pad      云机数据实体
     * @param padAdPos 下标
     */
    @Override
    public void onPadChecked(PadGroupBean.GroupListBean.PadListBean pad, int padAdPos) {
        // Stays true only if no pad is unchecked, so an empty pad list counts as fully selected
        // and checks the group.
        boolean noUnSelected = true;
        // A pad that has just been unchecked means the group can't be fully selected, so the group
        // is cleared without scanning the list.
        if (!pad.isCheck()) {
            group.setCheck(false);
            if (group.isCheck()) {
                checkView.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_y));
            } else {
                checkView.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_n));
            }
        } else {
            // A checked pad may complete the group, so every pad is scanned. For example, pads
            // [checked, checked, unchecked] leave noUnSelected false and the group unchecked; all
            // three checked sets the group check.
            List<PadGroupBean.GroupListBean.PadListBean> insidePadList = group.getPadList();
            // With a null pad list, neither the group flag nor the icon changes, but the listener
            // is still notified below.
            if (insidePadList != null) {
                for (int i = 0; i < insidePadList.size(); i++) {
                    if (!insidePadList.get(i).isCheck()) {
                        noUnSelected = false;
                    }
                }
                if (noUnSelected) {
                    group.setCheck(true);
                } else {
                    group.setCheck(false);
                }
                if (group.isCheck()) {
                    checkView.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_y));
                } else {
                    checkView.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_n));
                }
            }
        }
        AppLogger.log("batch_log", "数据发生变化");
        // Sends the inner layout's current pad data, which requires controlLayout to have been
        // bound in onFinishInflate.
        notifyDataChanged(controlLayout.getPadData());
    }

    /**
     * The raw list is passed straight through; when no listener is set, the change is only logged.
     */
    public void notifyDataChanged(List list) {
        if (dataChangeListener != null) {
            AppLogger.log("batch_log", "数据发生变化  回调");
            dataChangeListener.onDataChanged(list);
        } else {
            AppLogger.log("batch_log", "数据发生变化  没回调");
        }
    }

    /**
     * 切换选中状态
     */
    public void toggleGroupCheck() {
        // 获取 group 的选中状态
        boolean groupCheck = group.isCheck();
        // 切换 group 的选中状态 取相反值
        group.setCheck(!groupCheck);
        // 更新 group 选中状态
        if (group.isCheck()) {
            checkView.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_y));
        } else {
            checkView.setImageDrawable(getContext().getDrawable(R.drawable.icon_choice_n));
        }
        // Read after the flip. Eligible pads copy this value, and ineligible pads are forced
        // unchecked whatever it is.
        boolean selectAllState = group.isCheck();

        // Cleared only where a pad is refused for being expired, or for fault, maintenance or not
        // running in the branches that set it. Pads refused by canAuthorizeVip, by opeType 6, by
        // isAuthOperable, or by the fault check under isAuthOperable leave it true.
        boolean noUnCheck = true;
        // 获取内部云手机列表，更新云手机选中状态
        List<PadGroupBean.GroupListBean.PadListBean> insidePadList = group.getPadList();
        // A null list skips every pad. onClick already refuses groups without pads, but direct
        // callers are not checked.
        if (insidePadList != null) {
            for (int i = 0; i < insidePadList.size(); i++) {
                PadGroupBean.GroupListBean.PadListBean pad = insidePadList.get(i);
                // 到期的不可选
                if (PadStatusUtil.isEnabledFlag(pad.getExpireFlag())) {
                    // Expired pads are unchecked whatever their grade or opeType.
                    pad.setCheck(false);
                    noUnCheck = false;
                } else {
                    // 是否是 vip 管理中的 vip 设备
                    if (PadStatusUtil.isStatusTwo(pad.getPadGrade())) {
                        // 如果是对授权操作 则 不能选中 故障与非运行中
                        if (3 == opeType) {
                            if (PadStatusUtil.hasFaultBean(pad) || PadStatusUtil.isUnderMaintenanceBean(pad) || PadStatusUtil.isPadOffline(pad)) {
                                pad.setCheck(false);
                                noUnCheck = false;
                            } else {
                                // With opeType 3, a healthy VIP pad follows the group only when
                                // AppConfig3 allows VIP authorization. Otherwise it is unchecked
                                // without clearing noUnCheck, so it triggers no tip.
                                if (AppConfig3.getInstance().isUploadEnabled()) {
                                    // 和 group 状态一样
                                    pad.setCheck(selectAllState);
                                } else {
                                    pad.setCheck(false);
                                }
                            }
                        } else {
                            // 其他则是故障不可选
                            if (PadStatusUtil.hasFaultBean(pad) || PadStatusUtil.isUnderMaintenanceBean(pad) || PadStatusUtil.isPadOffline(pad)) {
                                pad.setCheck(false);
                                noUnCheck = false;
                            } else {
                                // 和 group 状态一样
                                pad.setCheck(selectAllState);
                            }
                        }
                    } else {
                        // 不是 vip 云机的处理
                        boolean[] tags = PadStatusUtil.getPadPermissionsOfBean(pad);
                        // 如果是授权云机
                        if (tags[0]) {
                            // When tags[1] is also set, the pad is treated like an owned pad: only
                            // fault, maintenance or not-running status blocks it.
                            if (tags[1]) {
                                if (PadStatusUtil.hasFaultBean(pad) || PadStatusUtil.isUnderMaintenanceBean(pad) || PadStatusUtil.isPadOffline(pad)) {
                                    pad.setCheck(false);
                                    noUnCheck = false;
                                } else {
                                    // 和 group 状态一样
                                    pad.setCheck(selectAllState);
                                }
                            } else {
                                // 操作类型 6 始终不可选
                                if (6 == opeType) {
                                    // Under opeType 6 these pads are never selected, and they do
                                    // not count toward the tip.
                                    pad.setCheck(false);
                                } else {
                                    if (3 == opeType) {
                                        // 授权不可操作故障设备
                                        if (PadStatusUtil.hasFaultBean(pad) || PadStatusUtil.isUnderMaintenanceBean(pad) || PadStatusUtil.isPadOffline(pad)) {
                                            pad.setCheck(false);
                                            noUnCheck = false;
                                        } else {
                                            // 和 group 状态一样
                                            pad.setCheck(selectAllState);
                                        }
                                    } else {
                                        // 可操作设备
                                        if (PadStatusUtil.isGrantControlled(pad)) {
                                            // For other operation types, isAuthOperable decides
                                            // first. A faulty operable pad is unchecked here
                                            // without clearing noUnCheck.
                                            if (PadStatusUtil.hasFaultBean(pad) || PadStatusUtil.isUnderMaintenanceBean(pad) || PadStatusUtil.isPadOffline(pad)) {
                                                pad.setCheck(false);
                                            } else {
                                                // 和 group 状态一样
                                                pad.setCheck(selectAllState);
                                            }
                                        } else {
                                            // 不可操作 不可选
                                            pad.setCheck(false);
                                        }
                                    }
                                }
                            }
                        } else {
                            // 是本人名下的云机
                            // 设备不可操作则不可选
                            if (PadStatusUtil.hasFaultBean(pad) || PadStatusUtil.isUnderMaintenanceBean(pad) || PadStatusUtil.isPadOffline(pad)) {
                                pad.setCheck(false);
                                noUnCheck = false;
                            } else {
                                // 和 group 状态一样
                                pad.setCheck(selectAllState);
                            }
                        }
                    }
                }
            }
        }

        // The inner layout redraws with the pads' new check flags before the outer listener is
        // told.
        if (controlLayout != null) {
            // 通知数据变更
            controlLayout.notifyDataChanged();
        }
        LoggerDebug.i("是否全选：" + noUnCheck + " " + selectAllState);
        // The tip appears only when selecting all and at least one pad was refused; deselecting
        // never shows it. Example: selecting a group of three where one pad is expired checks two
        // pads, clears noUnCheck, and shows basecomp_unselect_all_tip.
        if (!noUnCheck && selectAllState) {
            ToastUtil.show(getContext().getResources().getString(R.string.basecomp_unselect_all_tip));
        }
        notifyDataChanged(controlLayout.getPadData());
    }

    /**
     * Re-applies the arrow for the current expansion state without toggling it. The group is
     * handed to the inner layout first. A collapsed group then returns and starts no animation; an
     * expanded group gets a 10 ms rotation from 0 to 180 degrees.
     */
    public void updateArrowAnimation() {

        if (arrowView == null) {
            return;
        }
        if (group == null) {
            return;
        }
        boolean preAnim = group.isExpansion();
        AppLogger.log("batch_log", group.getGroupName() + " 当前是否展开状态：" + preAnim);
        // 通知 group 展开状态 要加入到实体中
        if (controlLayout != null) {
            controlLayout.updateGroup(group);
        }
        // 是否已经展开，如果没展开则没必要有动画效果
        if (!preAnim) {
            arrowView.clearAnimation();
            return;
        }
        AppLogger.log("batch_log", "当前是否展开状态：" + preAnim);
        if (group.isExpansion()) {
            rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(10);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        // fillAfter keeps the arrow at its end angle after the near-instant animation finishes.
        rotateAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateAnimation);
    }

    /**
     * Returns false for a missing group, a null list or an empty list; it gates both click
     * actions.
     */
    public boolean hasPads() {
        if (group == null) {
            return false;
        } else {
            return group.getPadList() != null && group.getPadList().size() > 0;
        }
    }

    /**
     * Flips the group's expansion flag first, then animates the given view over 300 ms. For
     * example, going from collapsed to expanded rotates 0 to 180 degrees, and fillAfter leaves the
     * arrow flipped. Finally the inner layout receives the group so it picks up the new flag.
     */
    public void toggleExpansion(View v) {
        if (v == null) {
            return;
        }
        if (group == null) {
            return;
        }
        // 获取展开状态 true 展开 false 未展开
        boolean b = group.isExpansion();
        // 改变展开状态 加入到实体中
        group.setExpansion(!b);
        // b holds the state before the toggle, so the log prints the old value.
        AppLogger.log("batch_log", "当前是否展开状态：" + b);
        if (group.isExpansion()) {
            rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }

        rotateAnimation.setDuration(300);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setFillAfter(true);
        v.startAnimation(rotateAnimation);
        // 通知 group 展开状态 要加入到实体中
        controlLayout.updateGroup(group);
    }


    @Override
    public void onClick(View v) {
        // The throttle inherited from BaseFastLimitLinearLayout drops rapid repeat taps on either
        // control.
        if (isFastClick()) {
            return;
        }
        // A group without pads can neither expand nor be selected.
        if (v.getId() == R.id.imv_arrow) {

            // 展开与收缩
            if (hasPads()) {
                toggleExpansion(arrowView);
            }
        } else if (v.getId() == R.id.imv_group_check) {
            if (!hasPads()) {
                return;
            }
            // 全选与取消
            toggleGroupCheck();
        }
    }

    /**
     * The layout must contain imv_arrow, rv_pad_inside and imv_group_check. Registering as the
     * inner layout's listener is what routes single-pad checks to onPadChecked.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrowView = findViewById(R.id.imv_arrow);
        arrowView.setOnClickListener(this);

        controlLayout = findViewById(R.id.rv_pad_inside);
        checkView = findViewById(R.id.imv_group_check);
        checkView.setOnClickListener(this);

        controlLayout.setDataChangeListener(this);
    }
}
