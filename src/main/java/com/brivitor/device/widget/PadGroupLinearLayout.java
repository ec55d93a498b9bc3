/*
 * A group header row that keeps a PadGroupBean.GroupListBean's check and expansion flags in step
 * with its own views and with a nested UpdatePadListLinearLayout of pads. After inflation, an
 * arrow click toggles expansion: it animates the arrow, asks the pad list to refresh and reports
 * onExpandChanged. A checkbox click copies the group's new check state onto every pad. Pad clicks
 * from the nested list come back through onPadCheckChanged, which recomputes the group check from
 * its pads. Both click paths are ignored while the group has no pads, so setGroup must run before
 * clicks have any effect.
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

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

import app.core.AppLogger;
import app.core.ColorStateUtils;

public class PadGroupLinearLayout extends LinearLayout implements View.OnClickListener {
    /**
     * The bound group; its check, expansion and pad flags are changed in place, so every holder of
     * the same bean sees the changes.
     */
    public PadGroupBean.GroupListBean groupBean;
    public UpdatePadListLinearLayout padListLayout;

    /**
     * Receives group-level events; every call is guarded, so it may stay null.
     */
    public GroupListener listener;
    public ImageView checkView;
    public ImageView arrowView;
    /**
     * Holds the most recently built arrow rotation; it is replaced on every toggle.
     */
    public RotateAnimation arrowAnimation;

    public interface GroupListener {
        void onGroupChanged(PadGroupBean.GroupListBean groupBean);

        void onCheckAllChanged(boolean isChecked);

        void onExpandChanged(boolean isExpanded);

        void onGroupRefresh();
    }

    public PadGroupLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGroupLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Forwards the field groupBean rather than the argument; both callers here pass that same
     * bean, so the two agree.
     */
    public void notifyGroupChanged(PadGroupBean.GroupListBean groupBean) {
        if (listener != null) {
            listener.onGroupChanged(this.groupBean);
        }
    }

    /**
     * Flips the group check and forces every pad to the new value. Checking a group with three
     * unchecked pads leaves all three checked, and unchecking clears all of them. The nested
     * adapter is refreshed before the listeners are told.
     */
    public void toggleCheck() {
        boolean lastGroupCheck = groupBean.isCheck();

        boolean newGroupCheck = !lastGroupCheck;
        groupBean.setCheck(newGroupCheck);

        // 更新分组选中框样式
        if (groupBean.isCheck()) {
            checkView.setImageDrawable(ColorStateUtils.getDrawable(getContext(), R.drawable.icon_choice_y));
        } else {
            checkView.setImageDrawable(ColorStateUtils.getDrawable(getContext(), R.drawable.icon_choice_n));
        }

        // After the flip, the group flag is the value every pad inherits.
        boolean allChecked = groupBean.isCheck();
        List<PadGroupBean.GroupListBean.PadListBean> padList = groupBean.getPadList();
        // A null pad list is skipped, so only the group flag and icon change.
        if (padList != null) {
            for (int i = 0; i < padList.size(); i++) {
                padList.get(i).setCheck(allChecked);
            }
        }
        if (padListLayout != null) {
            padListLayout.notifyAdapterChanged();
        }
        if (listener != null) {
            listener.onCheckAllChanged(allChecked);
        }
        LoggerDebug.i("是否全选：true " + allChecked);
        notifyGroupChanged(groupBean);
    }

    /**
     * Stores the bean and hands the same object to the nested pad list, so both views mutate one
     * shared model; the check and arrow icons are not redrawn here.
     */
    public void setGroup(PadGroupBean.GroupListBean groupBean) {
        this.groupBean = groupBean;
        if (padListLayout != null) {
            padListLayout.bindGroup(groupBean);
        }
    }

    /**
     * Runs a 10 ms rotation from 0 to 180 degrees to put an already expanded group's arrow into
     * its flipped pose with no visible turn. It returns early when there is no arrow view, no
     * group, or a collapsed group, whose arrow goes back to its layout pose.
     */
    public void rotateArrow() {
        if (arrowView == null) {
            return;
        }
        if (groupBean == null) {
            return;
        }
        if (!groupBean.isExpansion()) {
            arrowView.clearAnimation();
            return;
        }

        // 更新箭头方向
        if (!groupBean.isExpansion()) {
            arrowAnimation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            arrowAnimation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        arrowAnimation.setDuration(10);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        arrowAnimation.setRepeatMode(Animation.REVERSE);
        // Fill-after keeps the arrow at its end angle once the animation stops.
        arrowAnimation.setFillAfter(true);
        arrowView.startAnimation(arrowAnimation);
    }

    /**
     * True only for a bound group with at least one pad; a null or empty list counts as none.
     */
    public boolean hasPads() {
        if (groupBean == null) return false;
        return groupBean.getPadList() != null && groupBean.getPadList().size() > 0;
    }

    /**
     * Recomputes the group check after one pad changed. An unchecked pad unchecks the group at
     * once. A checked pad checks the group only if every pad is now checked, e.g. when checking
     * the last of three pads while the other two are already checked.
     */
    public void onPadCheckChanged(PadGroupBean.GroupListBean.PadListBean padList) {
        if (!padList.isCheck()) {
            groupBean.setCheck(false);
            checkView.setImageDrawable(ColorStateUtils.getDrawable(getContext(), groupBean.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n));
        } else {
            List<PadGroupBean.GroupListBean.PadListBean> listBeans = groupBean.getPadList();
            // With a null pad list, the group flag and icon stay as they were, but listeners are
            // still notified below.
            if (listBeans != null) {
                boolean isAllChecked = true;
                for (int i = 0; i < listBeans.size(); i++) {
                    if (!listBeans.get(i).isCheck()) {
                        isAllChecked = false;
                    }
                }
                groupBean.setCheck(isAllChecked);
                checkView.setImageDrawable(ColorStateUtils.getDrawable(getContext(), groupBean.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n));
            }
        }
        AppLogger.log("PadGroupLinearLayout", "数据发生变化");
        notifyGroupChanged(groupBean);
    }

    /**
     * Flips expansion, then rotates the given view. Opening turns it from 0 to 180 degrees and
     * closing from 180 to 0, over 300 ms. It then refreshes the nested pads and reports the new
     * state. The flag is written first so every later step reads the new value.
     */
    public void toggleExpansion(View view) {
        if (view == null) return;
        if (groupBean == null) return;
        // 更新数据
        boolean lastGroupStatus = groupBean.isExpansion();
        boolean newGroupStatus = !lastGroupStatus;
        groupBean.setExpansion(newGroupStatus);

        // 更新箭头方向
        if (!groupBean.isExpansion()) {
            arrowAnimation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            arrowAnimation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        arrowAnimation.setDuration(300);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        arrowAnimation.setRepeatMode(Animation.REVERSE);
        arrowAnimation.setFillAfter(true);
        view.startAnimation(arrowAnimation);

        // 刷新内容
        if (padListLayout != null) {
            padListLayout.refreshPads(groupBean.isExpansion());
        }

        // 通知状态发生改变
        if (listener != null) {
            listener.onExpandChanged(groupBean.isExpansion());
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.imv_arrow) {
            if (hasPads()) {
                toggleExpansion(arrowView);
            }
        } else if (viewId == R.id.imv_group_check) {
            // A group with no pads has nothing to select, so the checkbox click does nothing.
            if (!hasPads()) {
                return;
            }
            toggleCheck();
        }
    }

    @Override
    public void onFinishInflate() {
        // Children exist only after inflation, so lookups happen here. The three ids must be in
        // the layout, or the setter calls below fail on a null view.
        super.onFinishInflate();
        arrowView = (ImageView) findViewById(R.id.imv_arrow);
        arrowView.setOnClickListener(this);
        checkView = (ImageView) findViewById(R.id.imv_group_check);
        checkView.setOnClickListener(this);
        padListLayout = (UpdatePadListLinearLayout) findViewById(R.id.item_pad_list_layout);
        // Pad clicks in the nested list are routed back so the group checkbox follows its pads.
        padListLayout.setDataChangeListener(new UpdatePadListLinearLayout.DataChangeListener() {
            @Override
            public void onPadClicked(PadGroupBean.GroupListBean.PadListBean padList, int position) {
                onPadCheckChanged(padList);
            }
        });
    }

    public void setListener(GroupListener listener) {
        this.listener = listener;
    }
}
