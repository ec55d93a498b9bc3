/*
 * Displays one device row in a list and keeps its status banners consistent. setPadDataShow fills
 * the name, grade icon, remaining time and authorization tag from a PadEntity, then shows at most
 * one status banner, in priority order: replacing, pre-maintenance warning, maintenance, fault,
 * expired. While a device is being replaced, the row registers with the shared
 * ReplaceStatusPollingHelper, whose callbacks repaint the replacing banner; otherwise it
 * unregisters by user pad id. Taps on settings and renew go to an OnActionListener, and confirming
 * the maintenance warning reports result 6 to a PadResultCallback. onFinishInflate must run before
 * any data is shown, because it binds every child view.
 */
package com.brivitor.device.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.PadReplaceStatusBean;
import com.brivitor.device.bean.ReplaceStatus;
import com.brivitor.device.view.PreMaintainView;

import app.core.AppLogger;
import app.core.ColorResourceHelper;
import app.core.PadResultCallback;
import app.core.PadStatusUtil;
import app.core.PadTimeFormatter;
import app.core.ReplaceStatusPollingHelper;
import app.core.StringUtils;

/**
 * 设备列表ITEM，用于显示设备列表
 */
public class PadDataListFragmentLayout extends LinearLayout implements View.OnClickListener, PreMaintainView {

    /**
     * Filled by PadTimeFormatter.loadImage from the pad's grade and classify values.
     */
    public ImageView vipImage;
    public TextView nicknameView;
    public TextView padTimeView;
    /**
     * Visible only when getAuthTags sets tags[0]; tags[1] switches between two texts, colours and
     * start icons.
     */
    public TextView authTagView;
    /**
     * Receives onPadResult(pad, padCode, 6) when the maintenance warning is confirmed, either from
     * onClick or from onReadMaintainCompile.
     */
    public PadResultCallback deviceStatusListener;
    public View faultLayout;
    public TextView replaceView;
    public ImageView settingImage;
    public ImageView renewalImage;
    public View expiredLayout;
    public OnActionListener listener;
    public PadEntity padEntity;
    /**
     * Adapter position, returned to the listener in onSetting.
     */
    public int position;
    public View replacingLayout;
    public TextView replacingText;
    //预维护提示相关
    public ViewGroup warnShadowLayout;
    public TextView warnText;
    public TextView okView;

    /**
     * Also hidden by setReplacingStatus, which can run from a polling callback at any time.
     */
    public View maintainLayout;

    public PadDataListFragmentLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadDataListFragmentLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        vipImage = findViewById(R.id.imv_vip);
        nicknameView = findViewById(R.id.tv_nickname);
        padTimeView = findViewById(R.id.tv_pad_time);
        authTagView = findViewById(R.id.tv_tag_authorization);
        replacingLayout = findViewById(R.id.ll_replacing);
        replacingText = findViewById(R.id.tv_replacing);
        faultLayout = findViewById(R.id.ll_fault);
        maintainLayout = findViewById(R.id.ll_maintain);
        replaceView = findViewById(R.id.tv_replace);
        replaceView.setOnClickListener(this);
        settingImage = findViewById(R.id.fun_set_imv);
        settingImage.setOnClickListener(this);
        renewalImage = findViewById(R.id.fun_renewal_imv);
        renewalImage.setOnClickListener(this);
        expiredLayout = findViewById(R.id.ll_expired);

        warnShadowLayout = findViewById(R.id.layout_warn_shadow);
        warnShadowLayout.setOnClickListener(this);
        warnText = findViewById(R.id.tv_pad_list_warn);
        okView = findViewById(R.id.tv_pad_list_ok);
        okView.setOnClickListener(this);
    }

    public void setDeviceStatusListener(PadResultCallback deviceStatusListener) {
        this.deviceStatusListener = deviceStatusListener;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    // 是否需要预维护提示
    public final boolean needsMaintainPrompt(PadEntity padEntity) {
        // Requires both the pre-maintenance flag and maintain status "1". A null status gives
        // false because the literal is compared first; a null entity would throw.
        return padEntity.isNeedMaintainPre() && "1".equals(padEntity.getMaintainStatus());
    }

    /**
     * Later steps depend on earlier data. A missing pad code stops before anything is set. A null
     * remaining time stops after the name and grade icon, so the tag, banners and renewal state
     * keep whatever values they had before.
     */
    @SuppressLint({"StringFormatMatches", "SetTextI18n"})
    public void setPadDataShow(PadEntity padEntity) {
        // Stored before the null checks, so click handlers always see the entity most recently
        // passed in.
        this.padEntity = padEntity;
        if (padEntity == null) {
            return;
        }
        if (StringUtils.isEmpty(padEntity.getPadCode())) {
            return;
        }
        nicknameView.setText(PadTimeFormatter.preferNonEmpty(padEntity.getPadCode(), padEntity.getPadName()));
        String level = padEntity.getPadClassify();
        String grade = padEntity.getPadGrade();
        PadTimeFormatter.loadImage(vipImage, grade, level);
        if (padEntity.getLeftTimeInMilliSecond() == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        padTimeView.setText(PadTimeFormatter.countdownText(getContext(), padEntity) + "");
        boolean[] tags = PadStatusUtil.getPadPermissions(padEntity);

        if (tags[0]) {
            authTagView.setVisibility(View.VISIBLE);
            if (tags[1]) {
                authTagView.setText(getContext().getResources().getString(R.string.pad_list_tag_authorization));
                authTagView.setTextColor(ColorResourceHelper.getColor(getContext(), R.color.color_237aff));
                authTagView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.basecomp_ic_pad_authorized, 0, 0, 0);
            } else {
                authTagView.setText(getContext().getResources().getString(R.string.pad_list_tag_be_authorization));
                authTagView.setTextColor(ColorResourceHelper.getColor(getContext(), R.color.color_ff6600));
                authTagView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.basecomp_ic_pad_be_authorized, 0, 0, 0);
            }
        } else {
            authTagView.setVisibility(View.GONE);
        }

        boolean isReplacing = padEntity.isPadReplacingStatus();
        // The banner is painted at once from the helper's cached status, and then the row
        // subscribes for updates. Pads flagged by isPad845ReplacingStatus are polled and observed
        // by pad code; all others are polled and observed by user pad id, with the matching
        // callback.
        if (isReplacing) {
            // 查询当前换新状态
            setReplacingStatus(ReplaceStatusPollingHelper.Companion.getInstance().getReplaceStatus(padEntity.getUserPadId()));
            if (padEntity.isPad845ReplacingStatus()) {
                ReplaceStatusPollingHelper.Companion.getInstance().addPollingPadCode(padEntity.getPadCode());
                ReplaceStatusPollingHelper.Companion.getInstance()
                        .registerObserver(padEntity.getPadCode(), this::onReplaceStatusByPadCode);
            } else {
                ReplaceStatusPollingHelper.Companion.getInstance().addPollingUserPad(padEntity.getUserPadId());
                ReplaceStatusPollingHelper.Companion.getInstance()
                        .registerObserver(padEntity.getUserPadId(), this::onReplaceStatusByUserPadId);
            }
        } else {
            // 取消该userpadid的监听
            ReplaceStatusPollingHelper.Companion.getInstance()
                    .unregisterObserver(padEntity.getUserPadId());
            ReplaceStatusPollingHelper.Companion.getInstance()
                    .unregisterObserver(padEntity.getPadCode());
        }
        boolean isMaintain = PadStatusUtil.isUnderMaintenance(padEntity);

        boolean isFault = PadStatusUtil.hasFault(padEntity);
        boolean isExpired = PadStatusUtil.isEnabledFlag(padEntity.getExpireFlag());

        boolean isNeedMaintain = needsMaintainPrompt(padEntity);
        // Each show flag excludes all higher-priority ones, so at most one banner is visible.
        // Example: a pad that is replacing and also faulty shows only the replacing banner; a
        // faulty and expired pad shows only the fault banner.
        boolean showWarnShadow = !isReplacing && isNeedMaintain;

        boolean showMaintain = !isReplacing && !showWarnShadow && isMaintain;
        boolean showFault = !isReplacing && !showWarnShadow && !showMaintain && isFault;
        boolean showExpired = !isReplacing && !showWarnShadow && !showMaintain && !showFault && isExpired;

        replacingLayout.setVisibility(isReplacing ? View.VISIBLE : View.GONE);
        warnShadowLayout.setVisibility(showWarnShadow ? View.VISIBLE : View.GONE);
        maintainLayout.setVisibility(showMaintain ? View.VISIBLE : View.GONE);
        faultLayout.setVisibility(showFault ? View.VISIBLE : View.GONE);
        expiredLayout.setVisibility(showExpired ? View.VISIBLE : View.GONE);
        // The warning text is rebuilt only while the warning is shown.
        if (showWarnShadow) {
            updateMaintainTip(padEntity);
        }
        // The replace button appears only alongside the fault banner, and only for pads that
        // support renewal.
        replaceView.setVisibility(showFault && padEntity.isSupportRenewal() ? View.VISIBLE : View.GONE);
        // Renewal is disabled and dimmed to 30% opacity while replacing or while the fault banner
        // is up.
        boolean unavailableRenewal = isReplacing || showFault;
        renewalImage.setEnabled(!unavailableRenewal);
        renewalImage.setAlpha(unavailableRenewal ? 0.3f : 1.0f);
    }

    /**
     * PreMaintainView callback. It reports the same result 6 as confirming in onClick, but does
     * not check the maintain status or whether the banner is visible.
     */
    @Override
    public void onReadMaintainCompile() {
        //标记为已维护完
        if (deviceStatusListener != null && padEntity != null) {
            deviceStatusListener.onPadResult(padEntity, padEntity.getPadCode(), 6);
        }
    }

    /**
     * Formats the warning from splitMaintainTime. Types 1, 2 and 3 fill the day, hour or minute
     * template with the leading value and the next smaller unit; for example, 0 days, 5 hours and
     * 12 minutes gives type 2 with "5" and "12". Type 4 and every other type use the generic
     * maintain_def_des text.
     */
    public final void updateMaintainTip(PadEntity maintainTime) {
        AppLogger.log("PadDataListFragmentLayout", "当前设备状态：" + maintainTime.getIsTooLate() + "   " + maintainTime.getMaintainStatus());
        String[] split = splitMaintainTime(maintainTime);
        String type = split[2];
        String info;
        if ("1".equals(type)) {
            info = String.format(getContext().getResources().getString(R.string.pre_maintain_tip_day), split[0], split[1]);
        } else if ("2".equals(type)) {
            info = String.format(getContext().getResources().getString(R.string.pre_maintain_tip_hour), split[0], split[1]);
        } else if ("3".equals(type)) {
            info = String.format(getContext().getResources().getString(R.string.pre_maintain_tip_minute), split[0], split[1]);
        } else if ("4".equals(type)) {
            info = getContext().getResources().getString(R.string.maintain_def_des);
        } else {
            info = getContext().getResources().getString(R.string.maintain_def_des);
        }
        // The text is parsed as HTML, so markup in the templates is rendered rather than shown.
        if (!StringUtils.isEmpty(info)) {
            warnText.setText(Html.fromHtml(info));
        }
    }

    // [数值，下一级数值，type(1-天，2-时，3-分，4-全为0，0-其他)]
    public String[] splitMaintainTime(PadEntity padEntity) {
        // Walks from days down to seconds and returns at the first unit that isn't the string "0",
        // paired with the next smaller unit. Values are compared as strings, so "00" or null
        // counts as non-zero; for example, a null day gives type 1 with a null value. Seconds are
        // checked only when day, hour and minute are all "0".
        String[] rs = new String[3];
        // A null entity gives type 0, which updateMaintainTip maps to the generic text.
        if (padEntity == null) {
            rs[0] = "0";
            rs[1] = "0";
            rs[2] = "0";
            return rs;
        }
        String day = padEntity.getMaintainDay();
        String hour = padEntity.getMaintainHour();
        String minute = padEntity.getMaintainMinute();
        String second = padEntity.getMaintainSecond();
        if (!"0".equals(day)) {
            rs[0] = day;
            rs[1] = hour;
            rs[2] = "1";
            return rs;
        }
        if (!"0".equals(hour)) {
            rs[0] = hour;
            rs[1] = minute;
            rs[2] = "2";
            return rs;
        }
        if (!"0".equals(minute)) {
            rs[0] = minute;
            rs[1] = second;
            rs[2] = "3";
            return rs;
        }
        if ("0".equals(second)) {
            rs[0] = "0";
            rs[1] = second;
            rs[2] = "4";
        } else {
            rs[0] = "0";
            rs[1] = "0";
            rs[2] = "0";
        }
        return rs;
    }

    // 判断是否为快速点击
    public boolean isFastClick() {
        // Records the time of every call, including rejected ones, so taps less than 500 ms apart
        // keep being rejected. For example, with taps at 0, 400 and 800 ms, the first passes and
        // the next two are dropped.
        long curTime = System.currentTimeMillis();
        boolean result = curTime - lastClickTime < 500;
        lastClickTime = curTime;
        return result;
    }

    /**
     * Zero until the first click, so the first tap always passes.
     */
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        // Settings is not throttled; only renewal and replace go through isFastClick.
        if (v.getId() == R.id.fun_set_imv) {
            if (padEntity != null && listener != null) {
                listener.onSetting(padEntity, position);
            }
        } else if (v.getId() == R.id.fun_renewal_imv || v.getId() == R.id.tv_replace) {
            // The renew click is traced through renewBuired even when no listener is set.
            if (!isFastClick() && padEntity != null) {
                if (listener != null) {
                    listener.onRenew(padEntity);
                }
                renewBuired();
            }
        } else if (v.getId() == R.id.tv_pad_list_ok) {
            // A confirmation counts only while the warning is visible and the maintain status is
            // still "1".
            if (warnShadowLayout.getVisibility() == View.VISIBLE && padEntity != null) {
                //标记为已维护完
                if ("1".equals(padEntity.getMaintainStatus())) {
                    if (deviceStatusListener != null) {
                        deviceStatusListener.onPadResult(padEntity, padEntity.getPadCode(), 6);
                    }
                }
            }
        }
    }

    // 埋点由 BuriedTrace 切面上报
    @BuriedTrace(action = "renew_click", category = "cloud_phone", label = "expired_disable", scrren = "PhoneList")
    public void renewBuired() {
    }

    /**
     * Whenever it runs, including from polling callbacks, it makes the replacing banner visible
     * and hides the maintenance banner. A missing status or state shows the in-progress text.
     * REVERT_FAIL or BACKUP_FAIL switch to the failure text with a red background, red text and a
     * warning icon. REPLACE_CANCEL_IN shows the cancelling text, and every other state shows
     * in-progress with the neutral style.
     */
    private void setReplacingStatus(PadReplaceStatusBean replaceStatus) {
        maintainLayout.setVisibility(View.GONE);
        replacingLayout.setVisibility(View.VISIBLE);
        boolean needFix = false;
        if (replaceStatus == null || replaceStatus.getState() == null) {
            // 查询不到的时候显示换新中
            replacingText.setText(getContext().getResources().getString(R.string.device_lossless_renew_ing));
        } else {
            int statusType = replaceStatus.getState();
            if (statusType == ReplaceStatus.REVERT_FAIL.getValue() ||
                    statusType == ReplaceStatus.BACKUP_FAIL.getValue()) {
                replacingText.setText(getContext().getResources().getString(R.string.device_lossless_renew_fail_tag));
                needFix = true;
            } else if (statusType == ReplaceStatus.REPLACE_CANCEL_IN.getValue()) {
                replacingText.setText(getContext().getResources().getString(R.string.device_lossless_renew_cancel_ing));
            } else {
                // 其他情况统一显示换新中
                replacingText.setText(getContext().getResources().getString(R.string.device_lossless_renew_ing));
            }

        }
        // The padding applies in every state, but it only shows when the warning icon is set.
        replacingText.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_2));
        if (needFix) {
            replacingLayout.setBackground(ColorResourceHelper.getDrawable(getContext(), R.drawable.pad_list_state_1aff3b5c_bg));
            replacingText.setTextColor(ColorResourceHelper.getColor(getContext(), R.color.color_ff3b5c));
            replacingText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pad_list_warning_red, 0, 0, 0);
        } else {
            replacingLayout.setBackground(ColorResourceHelper.getDrawable(getContext(), R.drawable.pad_list_state_f3f5ff_bg));
            replacingText.setTextColor(ColorResourceHelper.getColor(getContext(), R.color.color_2C2C33));
            replacingText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Both polling callbacks repaint from the bean only when their key matches the replacing pad
     * currently shown by this row.
     */
    public final void onReplaceStatusByUserPadId(String userPadId, PadReplaceStatusBean replaceStatusBean) {
        if (padEntity == null || !padEntity.isPadReplacingStatus() || userPadId == null
                || !userPadId.equals(padEntity.getUserPadId())) {
            return;
        }
        setReplacingStatus(replaceStatusBean);
    }

    public final void onReplaceStatusByPadCode(String padCode, PadReplaceStatusBean replaceStatusBean) {
        if (padEntity == null || !padEntity.isPadReplacingStatus() || padCode == null
                || !padCode.equals(padEntity.getPadCode())) {
            return;
        }
        setReplacingStatus(replaceStatusBean);
    }

    /**
     * The remaining PreMaintainView callbacks do nothing in this row.
     */
    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onRequestFail(int code, String msg) {
    }

    /**
     * onSetting receives the row position as its int argument; onRenew fires from both the renewal
     * icon and the replace button.
     */
    public interface OnActionListener {
        void onSetting(PadEntity padEntity, int i);

        void onRenew(PadEntity padEntity);
    }
}
