/*
 * Shows one child view at a time for a device status, picking each status's layout resource from a
 * grid mode and an orientation read from XML attributes. The constructor reads the
 * DeviceStatusStyle attributes and fills every layout id through applyGridMode. onFinishInflate
 * then shows the screenshot status as the starting state. showPadStatus clears the children and
 * adds the view for the requested status, inflating it on first use and reusing that same view
 * afterwards. Because inflated views are kept, changing the layout ids later has no effect on a
 * status whose view already exists.
 */
package com.brivitor.device.widget.status;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;


/**
 * des:设备状态切换布局
 */
public class DeviceStatusLayout extends FrameLayout {

    //各状态对应的布局资源id，由格子模式和方向决定
    public int normalLayoutId;
    public int screenshotLayoutId;
    public int failLayoutId;
    public int maintainingLayoutId;
    public int preMaintainLayoutId;
    public int expiringSoonLayoutId;
    public int wifiPreviewLayoutId;
    public int replacingLayoutId;
    public int expiredLayoutId;
    public int customizingLayoutId;
    public int customizeFailLayoutId;
    /**
     * Null until the first showPadStatus call, so the first call with a non-null status always
     * passes the equality check.
     */
    public PadStatus currentPadStatus;
    public final SparseArray viewCache = new SparseArray();

    //各状态已加载的View，首次显示时才加载
    public View normalView;
    public View failView;
    public View maintainingView;
    public View preMaintainView;
    public View expiringSoonView;
    public View screenshotView;
    public View wifiPreviewView;
    public View expiredView;
    public View replacingView;

    //自定义中
    public View customizingView;
    //自定义失败
    public View customizeFailView;

    /**
     * Two-argument constructor used when the view is inflated from XML; it passes 0 as
     * defStyleAttr, so only the attributes in the XML and the theme apply.
     */
    public DeviceStatusLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceStatusLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout ids must be set here, because onFinishInflate calls showPadStatus, which
        // inflates from them.
        loadStyleAttributes(context, attrs);
    }

    /**
     * Fills the ids for the four-grid mode. The customizing ids are shared by both orientations,
     * and the early return in the vertical branch keeps the horizontal ids from overwriting the
     * vertical ones.
     */
    public final void applyFourGridLayouts(boolean vertical) {
        customizingLayoutId = R.layout.device_customi_ing_status;
        customizeFailLayoutId = R.layout.device_customi_fail_status;
        if (vertical) {
            normalLayoutId = R.layout.device_screen_layout;
            screenshotLayoutId = R.layout.device_screenshotting_four_vertical;
            failLayoutId = R.layout.device_fail_four_vertical;
            maintainingLayoutId = R.layout.device_maintaing_four_vertical;
            preMaintainLayoutId = R.layout.device_pre_maintain_status_layout;
            expiringSoonLayoutId = R.layout.device_expiring_soon_layout;
            wifiPreviewLayoutId = R.layout.device_wifi_preview_layout;
            expiredLayoutId = R.layout.device_expired_four_vertical;
            replacingLayoutId = R.layout.device_two_pad_mode_replacing_status_layout;
            return;
        }
        //四格横向
        normalLayoutId = R.layout.device_side_screen_layout;
        screenshotLayoutId = R.layout.device_screenshotting_four_horizontal;
        failLayoutId = R.layout.device_fail_four_horizontal;
        maintainingLayoutId = R.layout.device_maintaing_four_horizontal;
        preMaintainLayoutId = R.layout.device_side_pre_maintain_status_layout;
        expiringSoonLayoutId = R.layout.device_two_pad_mode_expiring_soon_layout;
        wifiPreviewLayoutId = R.layout.device_two_pad_mode_wifi_preview_layout;
        expiredLayoutId = R.layout.device_expired_four_horizontal;
        replacingLayoutId = R.layout.device_two_pad_mode_horizontal_replacing_status_layout;
    }

    /**
     * Only orientation 1 counts as vertical; every other value is horizontal. gridMode 0, 1 and 2
     * select the single, four and nine grid sets, and any other value leaves every id as it was.
     * For example, gridMode 2 with orientation 0 runs applyNineGridLayouts(false).
     */
    public final void applyGridMode(int gridMode, int orientation) {
        boolean vertical;
        if (orientation == 1) {
            vertical = true;
        } else {
            vertical = false;
        }
        if (gridMode == 0) {
            applySingleGridLayouts(vertical);
        } else if (gridMode == 1) {
            applyFourGridLayouts(vertical);
        } else if (gridMode == 2) {
            applyNineGridLayouts(vertical);
        }
    }

    /**
     * Five ids are the same in both nine-grid orientations, so they are set before the branch, and
     * only the other six depend on vertical.
     */
    public final void applyNineGridLayouts(boolean vertical) {
        normalLayoutId = R.layout.device_side_screen_layout;
        preMaintainLayoutId = R.layout.device_side_pre_maintain_status_layout;
        wifiPreviewLayoutId = R.layout.device_two_pad_mode_wifi_preview_layout;
        customizingLayoutId = R.layout.device_customi_ing_status;
        customizeFailLayoutId = R.layout.device_customi_fail_status;
        if (vertical) {
            maintainingLayoutId = R.layout.device_maintaing_nine_vertical;
            screenshotLayoutId = R.layout.device_screenshotting_nine_vertical;
            failLayoutId = R.layout.device_fail_nine_vertical;
            expiringSoonLayoutId = R.layout.device_three_pad_mode_expiring_soon_vertical_layout;
            expiredLayoutId = R.layout.device_expired_nine_vertical;
            replacingLayoutId = R.layout.device_three_pad_mode_replacing_status_layout;
            return;
        }
        //九格横向
        maintainingLayoutId = R.layout.device_maintaing_nine_horizontal;
        screenshotLayoutId = R.layout.device_screenshotting_nine_horizontal;
        failLayoutId = R.layout.device_fail_nine_horizontal;
        expiringSoonLayoutId = R.layout.device_three_pad_mode_expiring_soon_layout;
        expiredLayoutId = R.layout.device_expired_nine_horizontal;
        replacingLayoutId = R.layout.device_three_pad_mode_horizontal_replacing_status_layout;
    }

    /**
     * Single-grid mode shares normal and the two customizing ids across orientations, and sets the
     * remaining eight per orientation.
     */
    public final void applySingleGridLayouts(boolean vertical) {
        normalLayoutId = R.layout.device_side_screen_layout;
        customizingLayoutId = R.layout.device_customi_ing_status;
        customizeFailLayoutId = R.layout.device_customi_fail_status;
        if (vertical) {
            screenshotLayoutId = R.layout.device_screenshotting_single_vertical;
            failLayoutId = R.layout.device_fail_single_vertical;
            maintainingLayoutId = R.layout.device_maintaing_single_vertical;
            preMaintainLayoutId = R.layout.device_one_pad_mode_pre_maintain_vertical_status_layout;
            expiringSoonLayoutId = R.layout.device_one_pad_mode_expiring_soon_vertical_layout;
            wifiPreviewLayoutId = R.layout.device_one_pad_mode_wifi_preview_vertical_layout;
            expiredLayoutId = R.layout.device_expired_single_vertical;
            replacingLayoutId = R.layout.device_on_replacing_status_layout;
            return;
        }
        //单格横向
        screenshotLayoutId = R.layout.device_screenshotting_single_horizontal;
        failLayoutId = R.layout.device_fail_single_horizontal;
        maintainingLayoutId = R.layout.device_maintaing_single_horizontal;
        preMaintainLayoutId = R.layout.device_side_pre_maintain_status_layout;
        expiringSoonLayoutId = R.layout.device_side_expiring_soon_layout;
        wifiPreviewLayoutId = R.layout.device_side_wifi_preview_layout;
        expiredLayoutId = R.layout.device_expired_single_horizontal;
        replacingLayoutId = R.layout.device_one_pad_mode_horizontal_replacing_status_layout;
    }

    /**
     * After the XML children are inflated, the screenshot status becomes the first thing shown.
     * Its removeAllViews call also drops any children declared inside this layout in XML.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        showPadStatus(PadStatus.SCREENTING_SHOT);
    }

    /**
     * 设置当前状态View
     *
     * @param status
     */
    public void showPadStatus(PadStatus status) {
        if (status == currentPadStatus) {
            LoggerDebug.i("DeviceStatusLayout", "设备状态一样，不需要改变：" + status.getDescription());
            return;
        }
        currentPadStatus = status;
        // The previous status view must be detached first, because a cached view that still has a
        // parent cannot be added again.
        removeAllViews();
        if (status == PadStatus.REPLACING) {
            if (replacingView == null) {
                // The view is cached in its field using the id current at first display; later
                // changes to replacingLayoutId do not rebuild it. The same rule holds for every
                // branch below.
                replacingView = LayoutInflater.from(getContext()).inflate(replacingLayoutId, null);
            }
            addView(replacingView, 0);
        } else if (status == PadStatus.NORMAL) {
            if (normalView == null) {
                normalView = LayoutInflater.from(getContext()).inflate(normalLayoutId, null);
            }
            addView(normalView, 0);
        } else if (status == PadStatus.FAIL) {
            if (failView == null) {
                failView = LayoutInflater.from(getContext()).inflate(failLayoutId, null);
            }
            addView(failView, 0);
        } else if (status == PadStatus.MAINTAINING) {
            if (maintainingView == null) {
                maintainingView = LayoutInflater.from(getContext()).inflate(maintainingLayoutId, null);
            }
            addView(maintainingView, 0);
        } else if (status == PadStatus.PREMAINTAIN) {
            if (preMaintainView == null) {
                preMaintainView = LayoutInflater.from(getContext()).inflate(preMaintainLayoutId, null);
            }
            addView(preMaintainView, 0);
        } else if (status == PadStatus.EXPIRING_SOON) {
            if (expiringSoonView == null) {
                expiringSoonView = LayoutInflater.from(getContext()).inflate(expiringSoonLayoutId, null);
            }
            addView(expiringSoonView, 0);
        } else if (status == PadStatus.SCREENTING_SHOT) {
            if (screenshotView == null) {
                screenshotView = LayoutInflater.from(getContext()).inflate(screenshotLayoutId, null);
            }
            addView(screenshotView, 0);
        } else if (status == PadStatus.WIFI_PREVIEW) {
            if (wifiPreviewView == null) {
                wifiPreviewView = LayoutInflater.from(getContext()).inflate(wifiPreviewLayoutId, null);
            }
            addView(wifiPreviewView, 0);
        } else if (status == PadStatus.EXPIRED) {
            if (expiredView == null) {
                expiredView = LayoutInflater.from(getContext()).inflate(expiredLayoutId, null);
            }
            addView(expiredView, 0);
        } else if (status == PadStatus.CUSTOMIED_ING) {
            if (customizingView == null) {
                customizingView = LayoutInflater.from(getContext()).inflate(customizingLayoutId, null);
            }
            addView(customizingView, 0);
        } else if (status == PadStatus.CUSTOMIED_FAIL) {
            if (customizeFailView == null) {
                customizeFailView = LayoutInflater.from(getContext()).inflate(customizeFailLayoutId, null);
            }
            addView(customizeFailView, 0);
        }
    }


    public void loadStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceStatusStyle);
        // When an attribute is missing, both values default to 0, which gives the single grid in
        // the horizontal orientation.
        applyGridMode(typedArray.getInt(R.styleable.DeviceStatusStyle_device_grid_mode, 0), typedArray.getInt(R.styleable.DeviceStatusStyle_device_orientation, 0));
        // The TypedArray is returned to the pool once both integers are read; it must not be used
        // after this call.
        typedArray.recycle();
    }

    /**
     * Returns the last status passed to showPadStatus, including one that matched no branch.
     */
    public PadStatus getCurrentPadStatus() {
        return currentPadStatus;
    }

}
