/*
 * Fills the bottom strip of a grid-mode pad card with remaining time, grant icon, name, grade icon
 * and function-set icon. onFinishInflate looks up the child views after inflation. updatePadData
 * then either hides the whole strip or writes into those children. Each child is checked for null
 * before use, so an update that runs before inflation only changes the strip's visibility.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

import com.brivitor.device.widget.status.PadStatus;
import app.core.PadTimeFormatter;
import app.core.PadTimeFormatter2;
import app.core.StringUtils;

/**
 * 网格模式云机卡片底部自定义View
 */
public class PadGridBottomDataFragmentLayout extends ConstraintLayout {

    // 底部时间文字视图
    public TextView timeText;
    // 底部名称文字视图
    public TextView nameText;
    // 底部云机等级图标
    public ImageView gradeIcon;
    // 功能集图标
    public ImageView funSetIcon;
    // 授权状态图标
    public ImageView grantStatusIcon;

    public PadGridBottomDataFragmentLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGridBottomDataFragmentLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 刷新底部数据：剩余时长、授权状态、名称和图标
     */
    public void updatePadData(PadEntity padEntity, PadDisplayModeEntity displayModeEntity, PadStatus padStatus) {
        if (padEntity == null) {
            setVisibility(GONE);
            return;
        }
        // An empty pad code hides the strip just as a null entity does. The code also serves as
        // the name fallback further down.
        if (StringUtils.isEmpty(padEntity.getPadCode())){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // The strip is already visible at this point, so an early return here keeps the old texts
        // and icons.
        if (getContext() == null) {
            return;
        }
        // The formatter takes the resolved status as well as the entity. A null result leaves the
        // previous time text on screen.
        // 剩余时长为空时保留原时间文字
        String time = padEntity.getLeftTimeInMilliSecond() == null ? null
                : PadTimeFormatter2.INSTANCE.formatRemainingTime(getContext(),padEntity,padStatus);
        if (timeText != null && time != null) {
            timeText.setText(time);
        }

        String grantStatus = padEntity.getPadGrantStatus();
        if (grantStatusIcon != null){
            // Only the exact values "2" and "1" show an icon, each with its own drawable. Any
            // other value, including null, hides the icon.
            if ("2".equals(grantStatus)){
                grantStatusIcon.setImageResource(R.drawable.basecomp_ic_pad_be_authorized);
                grantStatusIcon.setVisibility(VISIBLE);
            }else if ("1".equals(grantStatus)){
                grantStatusIcon.setImageResource(R.drawable.basecomp_ic_pad_authorized);
                grantStatusIcon.setVisibility(VISIBLE);
            }else {
                grantStatusIcon.setVisibility(GONE);
            }
        }

        // 显示云机名称，名称为空时显示云机编号
        String realName = padEntity.getPadName();
        // realName cannot end up empty: an empty name falls back to the pad code, and an empty pad
        // code already returned early.
        if (StringUtils.isEmpty(realName)) realName = padEntity.getPadCode();
        if (nameText != null) nameText.setText("" + realName);

        // 显示云机等级图标
        if (gradeIcon != null)
            PadTimeFormatter.loadImage(gradeIcon, padEntity.getPadGrade(), padEntity.getPadClassify());

        if (funSetIcon != null){
            // The icon is hidden only for EXPIRED. Every other status, including a null one, shows
            // it.
            funSetIcon.setVisibility(PadStatus.EXPIRED == padStatus? GONE:VISIBLE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation finishes, which is why every update null-checks
        // them.
        timeText = findViewById(R.id.pad_time_tv);
        grantStatusIcon = findViewById(R.id.iv_grant_status);
        nameText = findViewById(R.id.pad_name_tv);
        gradeIcon = findViewById(R.id.icon_pad_grade_imv);
        funSetIcon = findViewById(R.id.fun_set_imv);
    }

}
