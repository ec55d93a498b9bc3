/*
 * The pad menu of the play screen, opened from the floating ball: the pad's name and grade with
 * the previous and next pad of the user's list, the network delay and the line mode, the picture
 * quality levels, the upgrade entry, the play mode, reboot and customer service, the clipboard,
 * upload, full-screen and virtual-key entries, the back, home and recent keys, exit and the
 * tutorials. Each tap is reported to the screen's PadControlListener and closes the menu. While
 * auto-hide is on (the play guide turns it off for its walkthrough) the menu closes itself after
 * a few seconds without a tap. One instance is reused: later mode, scale, orientation and network
 * updates reach the menu that is showing. The quality shown as chosen is the saved quality code's
 * level, or "auto" when the session's SDK options (the menu config) say autoControlQuality.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.DeviceQuailtyBean;

import java.util.List;
import java.util.Map;

public class PadMenu {
    /** How long the menu stays up without a tap while auto-hide is on. */
    public static final long AUTO_HIDE_MS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoHideTask = this::dismiss;

    private CommonDialog dialog;
    private DphoneManagementDialogBinding binding;
    private PadControlListener listener;
    private PadWithControlEntity pad;
    private List<PadWithControlEntity> pads;
    private Runnable onShownListener;
    private LineSwitchPopup.OnModeSelectedListener lineModeListener;
    private LineSwitchPopup lineModePopup;
    private boolean autoHide = true;
    private int mode = 1;
    private int scale = 1;
    private int orientation;
    private int networkColor;
    private long networkDelay = -1L;
    private int networkIcon;

    public void show(Activity activity, String padName, PadWithControlEntity pad, List<PadWithControlEntity> pads,
            View anchor, PadControlListener listener, boolean lineSwitchSupported, Map menuConfig) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        this.listener = listener;
        this.pad = pad;
        this.pads = pads;
        binding = DphoneManagementDialogBinding.inflate(LayoutInflater.from(activity));
        bindPad(padName);
        bindNetwork(activity, lineSwitchSupported);
        highlightQuality(Boolean.TRUE.equals(menuConfig != null ? menuConfig.get("autoControlQuality") : null) ? 4
                : PictureQualityHelper.parseQuality(AppConfigHolder.getInstance().getQualityCode()));
        bindClicks(activity);
        dialog = new CommonDialog.Builder(activity)
                .setContentView(binding.getRoot())
                .setCancelable(true)
                .setOnDismissListener(d -> handler.removeCallbacks(autoHideTask))
                .create();
        placeNear(dialog.getWindow(), anchor);
        dialog.show();
        applyOrientation();
        applyScale();
        binding.getRoot().post(() -> {
            Runnable shown = onShownListener;
            onShownListener = null;
            if (shown != null) {
                shown.run();
            }
        });
        scheduleAutoHide();
    }

    private void bindPad(String padName) {
        PadEntity entity = pad != null ? pad.getPadEntity() : null;
        binding.tvPadName.setText(padName);
        if (entity != null) {
            PadTimeFormatter.loadImage(binding.ivPadGradle, entity.getPadGrade(), entity.getPadClassify());
        }
        int index = indexOfPad();
        binding.prePad.setEnabled(index > 0);
        binding.prePad.setAlpha(index > 0 ? 1f : 0.4f);
        boolean hasNext = index >= 0 && pads != null && index < pads.size() - 1;
        binding.nextPad.setEnabled(hasNext);
        binding.nextPad.setAlpha(hasNext ? 1f : 0.4f);
        binding.llSwitchMode.setSelected(mode == 2);
        binding.ivVirtualKey.setSelected(MmkvStore.getBoolean2("pad_virtual_key", false));
        binding.ivFullScreen.setSelected(!MmkvStore.getBoolean2("device_controller_model", true));
    }

    private void bindNetwork(Activity activity, boolean lineSwitchSupported) {
        int visibility = lineSwitchSupported ? View.VISIBLE : View.GONE;
        binding.tvSelectLineSwitchMode.setVisibility(visibility);
        binding.ivLineArrow.setVisibility(visibility);
        int modeId = com.android.basecomp.config.BriviTorConfigManager.getInstance().getInt("config_line_switch_mode_id", 0);
        binding.tvSelectLineSwitchMode.setText(modeId == 1 ? R.string.line_switch_mode_auto : R.string.line_switch_mode_default);
        if (networkDelay >= 0L) {
            updateNetwork(activity, networkColor, networkDelay, networkIcon);
        }
    }

    /** Levels as the play screen counts them: 0 HD, 1 SD, 2 normal, 3 fast, 4 auto. */
    private void highlightQuality(int level) {
        TextView[] options = qualityOptions();
        for (int i = 0; i < options.length; i++) {
            options[i].setSelected(i == level);
        }
    }

    private TextView[] qualityOptions() {
        return new TextView[]{binding.tv720p, binding.tv480p, binding.tv360p, binding.tv240p, binding.tvAuto};
    }

    private void bindClicks(Activity activity) {
        TextView[] options = qualityOptions();
        for (int i = 0; i < options.length; i++) {
            final int level = i;
            options[i].setOnClickListener(v -> onQualityClick(activity, level));
        }
        binding.cvBackButton.setOnClickListener(v -> report(() -> listener.onBackKey(false), false));
        binding.cvHomeButton.setOnClickListener(v -> report(() -> listener.onHomeKey(false), false));
        binding.cvMenuButton.setOnClickListener(v -> report(() -> listener.onRecentKey(false), false));
        binding.llExitPad.setOnClickListener(v -> report(() -> listener.onExit(false), true));
        binding.llClipboard.setOnClickListener(v -> report(() -> listener.onClipboard(false), true));
        binding.llUpload.setOnClickListener(v -> report(() -> listener.onUploadFile(), true));
        binding.llReboot.setOnClickListener(v -> report(() -> listener.onReboot(), true));
        binding.llCustomerService.setOnClickListener(v -> report(() -> listener.onCustomerService(), true));
        binding.llPadTitle.setOnClickListener(v -> report(() -> listener.onSwitchPad(), true));
        binding.prePad.setOnClickListener(v -> selectNeighbour(-1));
        binding.nextPad.setOnClickListener(v -> selectNeighbour(1));
        binding.llSwitchMode.setOnClickListener(v -> {
            boolean alternate = mode != 2;
            report(() -> listener.onPlayModeChanged(alternate), true);
        });
        binding.llFullScreen.setOnClickListener(v -> {
            boolean barsShown = MmkvStore.getBoolean2("device_controller_model", true);
            report(() -> listener.onControllerModeChanged(!barsShown), true);
        });
        binding.llVirtualKey.setOnClickListener(v -> {
            boolean visible = !MmkvStore.getBoolean2("pad_virtual_key", false);
            MmkvStore.putBoolean2("pad_virtual_key", visible);
            binding.ivVirtualKey.setSelected(visible);
            report(() -> listener.setVirtualKeyVisible(visible), false);
        });
        binding.btnUpgrade.setOnClickListener(v -> {
            PadEntity entity = pad != null ? pad.getPadEntity() : null;
            if (entity != null) {
                String status = entity.getPadStatus();
                int padStatus = status != null && status.matches("\\d+") ? Integer.parseInt(status) : 0;
                report(() -> listener.onUpgradeDevice(entity.getPadClassify(), padStatus), true);
            }
        });
        binding.tvTips.setOnClickListener(v -> {
            dismiss();
            Router.getInstance().build("/user_layer/tutorial_guide").navigation(activity);
        });
        View.OnClickListener lineClick = v -> showLineModes(activity);
        binding.tvSelectLineSwitchMode.setOnClickListener(lineClick);
        binding.ivLineArrow.setOnClickListener(lineClick);
    }

    private void onQualityClick(Activity activity, int level) {
        highlightQuality(level);
        DeviceQuailtyBean chosen = null;
        for (DeviceQuailtyBean bean : new QualityPopup().buildQualityList(activity)) {
            if (bean.getLevel() == level) {
                chosen = bean;
                break;
            }
        }
        if (chosen != null) {
            DeviceQuailtyBean quality = chosen;
            report(() -> listener.onQualityChanged(quality), true);
        }
    }

    private void showLineModes(Activity activity) {
        touched();
        if (lineModePopup == null) {
            lineModePopup = new LineSwitchPopup();
        }
        lineModePopup.show(activity, binding.tvSelectLineSwitchMode, Gravity.BOTTOM, bean -> {
            binding.tvSelectLineSwitchMode.setText(bean.getModeName());
            if (lineModeListener != null) {
                lineModeListener.onModeSelected(bean);
            }
        });
    }

    private void selectNeighbour(int step) {
        int index = indexOfPad();
        if (index < 0 || pads == null) {
            return;
        }
        int target = index + step;
        if (target < 0 || target >= pads.size()) {
            return;
        }
        PadWithControlEntity next = pads.get(target);
        PadEntity entity = next.getPadEntity();
        String name = entity == null ? "" : (entity.getPadName() == null || entity.getPadName().isEmpty()
                ? entity.getPadCode() : entity.getPadName());
        report(() -> listener.onCloudPhoneSelected(next, name), true);
    }

    private int indexOfPad() {
        if (pads == null || pad == null || pad.getPadEntity() == null) {
            return -1;
        }
        String code = pad.getPadEntity().getPadCode();
        for (int i = 0; i < pads.size(); i++) {
            PadEntity entity = pads.get(i).getPadEntity();
            if (entity != null && code != null && code.equals(entity.getPadCode())) {
                return i;
            }
        }
        return -1;
    }

    private void report(Runnable action, boolean close) {
        if (close) {
            dismiss();
        } else {
            touched();
        }
        if (listener != null) {
            action.run();
        }
    }

    private void placeNear(Window window, View anchor) {
        if (window == null || anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0] + anchor.getWidth();
        params.y = location[1];
        window.setAttributes(params);
    }

    private void touched() {
        scheduleAutoHide();
    }

    private void scheduleAutoHide() {
        handler.removeCallbacks(autoHideTask);
        if (autoHide && isShowing()) {
            handler.postDelayed(autoHideTask, AUTO_HIDE_MS);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setOnShownListener(Runnable listener) {
        this.onShownListener = listener;
    }

    public void setLineModeListener(LineSwitchPopup.OnModeSelectedListener listener) {
        this.lineModeListener = listener;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        scheduleAutoHide();
    }

    /** A view of the showing menu by id, for the play guide's anchors; null while it is closed. */
    public View findMenuView(int id) {
        return isShowing() ? binding.getRoot().findViewById(id) : null;
    }

    /** The grid of tool icons, the play guide's second anchor of its last step. */
    public View getIconListView() {
        return isShowing() ? binding.llPadFunctionArea2 : null;
    }

    /** The play mode the controller reports: 2 is the alternate mode. */
    public void setMode(int mode) {
        this.mode = mode;
        if (binding != null) {
            binding.llSwitchMode.setSelected(mode == 2);
        }
    }

    /** The picture's zoom scale: above 1 the full-screen entry shows as active. */
    public void setScale(int scale) {
        this.scale = scale;
        applyScale();
    }

    private void applyScale() {
        if (binding != null) {
            binding.llFullScreen.setActivated(scale > 1);
        }
    }

    /** The screen rotation (0 portrait, 1 landscape, 2 upside down, 3 other landscape) turns the menu with it. */
    public void setOrientation(Activity activity, int orientation) {
        this.orientation = orientation;
        applyOrientation();
    }

    private void applyOrientation() {
        if (binding != null) {
            binding.getRoot().setRotation(orientation * 90f);
        }
    }

    public void updateNetwork(Activity activity, int colorRes, long delay, int tipsIcon) {
        networkColor = colorRes;
        networkDelay = delay;
        networkIcon = tipsIcon;
        if (binding == null || activity == null) {
            return;
        }
        binding.tvNetworkLatency.setText(delay + "ms");
        binding.tvNetworkLatency.setTextColor(activity.getResources().getColor(colorRes));
        binding.ivNetworkStatus.setImageResource(tipsIcon);
    }

    public void dismiss() {
        handler.removeCallbacks(autoHideTask);
        if (lineModePopup != null) {
            lineModePopup.dismissPopup();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void release() {
        dismiss();
        binding = null;
        listener = null;
        onShownListener = null;
        lineModeListener = null;
    }
}
