/*
 * A grid-mode pad card that sizes itself for the current display mode, shows the pad's status and
 * bottom data, and displays live or cached screenshots. bindPadWithMode stores the entity and sets
 * the size. bindPad resolves a PadStatus and passes it to the bottom strip and renew overlay, and
 * starts or stops replace polling. addScreenshotListener registers the card with
 * BatchScreenManager and ScreenCacheHelper, and bitmaps then arrive through onBitmapReady. Every
 * screenshot path first checks that padEntity still has the same pad code, so a rebound card
 * ignores images for its previous pad.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.PadReplaceStatusBean;
import com.brivitor.device.widget.status.DeviceStatusLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import app.core.AppLogger;
import app.core.AppProcessUtils;
import app.core.BatchScreenManager;
import app.core.DeviceReplacingStatus;
import app.core.NetworkUtil;
import app.core.PadListController;
import app.core.PadResultCallback;
import com.brivitor.device.widget.status.PadStatus;
import app.core.PadStatusResolver;
import app.core.PadStatusUtil;
import app.core.PerfTraceAttributeHelper;
import app.core.PerfTraceManager;
import app.core.ReplaceStatusPollingHelper;
import app.core.ScreenBitmapCache;
import app.core.ScreenCacheHelper;
import app.core.ScreenUtils;
import app.core.StatusViewBinder;

/**
 * desc   : 网格模式云机卡片自定义View
 */
public class PadGridFragmentLayout extends CardView implements BatchScreenManager.ResultListener {

    public String tag = "PadGridFragmentLayout";

    /**
     * Shared by every card. It maps a key from encodeCacheKey to a {width, height} pair in pixels,
     * and nothing in this class removes entries.
     */
    public static final HashMap<Integer, int[]> sizeCache = new HashMap<>();

    /**
     * Puts the mode in the upper bits and orientation in the low bit. Mode 3 gives 7 when vertical
     * and 6 when horizontal, so each pair with a non-negative mode gets its own key.
     */
    public static int encodeCacheKey(int mode, boolean isVertical) {
        return (mode << 1) | (isVertical ? 1 : 0);
    }

    public PadDisplayModeEntity displayMode;
    // 云机信息
    public PadEntity padEntity;
    // 云机占位图以及状态图
    public DeviceStatusLayout statusLayout;
    // 云机预览图
    public RoundedImageView screenImage;
    // 云机底部信息layout
    public PadGridBottomDataFragmentLayout bottomDataLayout;
    // 续费浮层
    public PadRenewOverlayView renewOverlay;
    // 状态回调
    public PadResultCallback replaceCallback;
    // 云机状态控制器
    public PadStatusResolver statusController;

    /**
     * Called by BatchScreenManager. The pad code comparison drops bitmaps for a pad this card no
     * longer shows.
     */
    @Override
    public void onBitmapReady(String padCode, Bitmap bitmap) {
        if (screenImage != null && bitmap != null) {
            if (padEntity != null && padCode != null && padCode.equals(padEntity.getPadCode())) {
                showScreenshot(padCode, bitmap);
            }
        }
    }

    // ==================== 公共工具方法 ====================

    public final int getHorizontalPadding() {
        // Content padding is subtracted from the card size to get the image area in both sizing
        // paths.
        return getContentPaddingLeft() + getContentPaddingRight();
    }

    public final int getVerticalPadding() {
        return getContentPaddingTop() + getContentPaddingBottom();
    }

    public final boolean hasBottomLayout() {
        return bottomDataLayout != null;
    }

    public PadGridFragmentLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGridFragmentLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 解除截图监听并回收图片
    public void recycleBitmapAt(int position) {
        // Both screenshot sources are unregistered before the image is cleared, so no bitmap for
        // the old pad arrives afterwards. Without an entity or pad code, only the bitmap is
        // released.
        String padCode = null;
        if (padEntity != null)
            padCode = padEntity.getPadCode();

        if (padCode != null) {
            BatchScreenManager.INSTANCE.unregister(padCode);
            ScreenCacheHelper.getInstance().removePadScreenListener(padCode);
        }

        releaseBitmap(position);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        screenImage = findViewById(R.id.iv_screen);
        statusLayout = findViewById(R.id.layout_pad_status);
        bottomDataLayout = findViewById(R.id.layout_pad_data_bottom);
        renewOverlay = findViewById(R.id.layout_renew_overlay);
        // The spot shadow colour setter exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            // 设置阴影颜色
            setOutlineSpotShadowColor(Color.parseColor("#33FF1C89"));
        }
    }

    /**
     * 按位置重新设置卡片尺寸和边距
     *
     * @param position 哪个位置
     */
    public void applyMarginPadSize(Activity activity, int position, boolean isVertical) {

        if (activity == null) {
            return;
        }

        LoggerDebug.i(tag, "setMarginPadSize-重新设置position：" + position + " isVertical:" + isVertical);

        // Any exception during sizing is caught and logged, and the card keeps its earlier layout
        // params.
        try {

            // 屏幕宽度
            int screenWidth = ScreenUtils.getScreenWidth(getContext());

            ViewGroup.LayoutParams params = getLayoutParams();

            // Sizing happens only when the card is a RecyclerView child; otherwise the call
            // changes nothing.
            if (params instanceof RecyclerView.LayoutParams) {
                if (isVertical) {

                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
                    // 竖屏比例: 高:宽 = 541:276

                    // 计算item宽度和高度
                    int oldItemWidth = ScreenUtils.dpToPx(getContext(), 541);
                    int oldItemHeight = ScreenUtils.dpToPx(getContext(), 276);
                    // When this value is 0 or less, the card keeps the full base size of 541 by
                    // 276 dp.
                    int maxHeight = PadListController.INSTANCE.getPageIndex();
                    // margin + padding
                    int temp = ScreenUtils.dpToPx(getContext(), 4) + ScreenUtils.dpToPx(getContext(), 12);
                    // 当前item实际应该设置多大
                    int itemWidth = Math.min(oldItemWidth, maxHeight > 0 ? maxHeight - temp : oldItemWidth);
                    float oldScale = (float) itemWidth / oldItemWidth;
                    int itemHeight = (int) (oldScale * oldItemHeight);

                    // itemWidth, the scaled 541 dp side, becomes the layout height and itemHeight
                    // becomes the width. The image size below follows the same pairing.
                    layoutParams.height = itemWidth;
                    layoutParams.width = itemHeight;

                    layoutParams.topMargin = ScreenUtils.dpToPx(getContext(), 4);
                    layoutParams.bottomMargin = ScreenUtils.dpToPx(getContext(), 12);

                    // 重新设置图片的参数
                    if (screenImage != null) {
                        // 减去水平padding
                        int roundedWidth = itemHeight - getHorizontalPadding();

                        // 减去底部高度 + 垂直padding
                        int roundedHeight = itemWidth - ScreenUtils.dpToPx(getContext(), 58) - getVerticalPadding();

                        ViewGroup.LayoutParams layoutParams1 = screenImage.getLayoutParams();
                        layoutParams1.width = roundedWidth;
                        layoutParams1.height = roundedHeight;
                        screenImage.setLayoutParams(layoutParams1);
                    }

                    // Half of the screen width left over beside one card. It is used to centre a
                    // card at either end of the row.
                    int margin = (screenWidth - itemHeight) / 2;

                    // Each side gets 6 dp, so two neighbouring cards are 12 dp apart.
                    int itemMargin = ScreenUtils.dpToPx(getContext(), 12) / 2;

                    // 第一张并且类型为4
                    if (position == 0 && padEntity.getType() == 4) {
                        layoutParams.leftMargin = margin;
                        layoutParams.rightMargin = margin;
                    } else if (position == 0) { // 第一张
                        layoutParams.leftMargin = margin;
                        layoutParams.rightMargin = itemMargin;
                    } else if (padEntity.getType() == 4) { // 类型为4
                        layoutParams.leftMargin = itemMargin;
                        layoutParams.rightMargin = margin;
                    } else {
                        layoutParams.leftMargin = itemMargin;
                        layoutParams.rightMargin = itemMargin;
                    }

                    // params and layoutParams refer to the same object, so passing params applies
                    // the margins and size set above.
                    setLayoutParams(params);

                } else {

                    // Mode 1 is used when no display mode has been stored.
                    int mode = displayMode != null ? displayMode.getMode() : 1;

                    // 每个child两边的margin
                    int eachSpace = ScreenUtils.dpToPx(getContext(), 28);

                    // item宽度
                    int width = screenWidth - eachSpace;

                    int[] cached = hasBottomLayout() ? null : sizeCache.get(encodeCacheKey(mode, false));
                    int height;
                    if (cached != null) {
                        width = cached[0];
                        height = cached[1];
                    } else {
                        // 根据宽计算高度
                        height = (int) ((width - getHorizontalPadding()) * 0.563);

                        // Height is the padded width times 0.563, plus the measured bottom strip
                        // and the vertical padding. For example, on a 1080 px screen at 3 px per
                        // dp with no padding, width is 996 and the image part is 560.
                        height += measureBottomHeight() + getVerticalPadding();

                        // 缓存尺寸计算结果（仅横屏模式）
                        if (hasBottomLayout()) sizeCache.put(encodeCacheKey(mode, false), new int[]{width, height});
                    }

                    // The same params object is changed and handed back, which makes the
                    // RecyclerView lay the card out again.
                    params.width = width;

                    params.height = height;

                    ((RecyclerView.LayoutParams) params).leftMargin = eachSpace / 2;
                    ((RecyclerView.LayoutParams) params).rightMargin = eachSpace / 2;

                    ((RecyclerView.LayoutParams) params).topMargin = ScreenUtils.dpToPx(getContext(), 3);
                    ((RecyclerView.LayoutParams) params).bottomMargin = ScreenUtils.dpToPx(getContext(), 7);

                    setLayoutParams(params);

                }

            }

        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        }
    }

    // 更新Pad数据，只更新实体类数据
    public void setPadData(PadEntity entity, PadDisplayModeEntity modeEntity) {
        // Only the fields change. No size, status or screenshot is refreshed until the bind
        // methods run.
        padEntity = entity;
        displayMode = modeEntity;
    }

    public void bindPadWithMode(Activity activity, PadEntity entity, PadDisplayModeEntity modeEntity, int position) {
        this.padEntity = entity;
        this.displayMode = modeEntity;

        // modeEntity must not be null. padEntity and displayMode are stored first so that
        // applyMarginPadSize reads the new pad.
        int mode = modeEntity.getMode();
        int columns = modeEntity.getColumns();
        boolean isVertical = modeEntity.getVertical() != null && modeEntity.getVertical();
        AppLogger.log(tag, "模式: " + mode + " isVertical:" + isVertical + " columns:" + columns);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Mode 1 uses single-card sizing, mode 4 leaves the size unchanged, and every other mode
        // is treated as a grid of the given columns.
        if (mode == 1) {
            LoggerDebug.i(tag, "横向预览图：" + this.padEntity);
            applyMarginPadSize(activity, position, isVertical);
        } else if (mode != 4) {
            LoggerDebug.i(tag, "多宫格模式: " + mode + " columns=" + columns);
            int[] cached = hasBottomLayout() ? null : sizeCache.get(encodeCacheKey(mode, isVertical));
            if (cached != null) {
                layoutParams.width = cached[0];
                layoutParams.height = cached[1];
            } else {
                int matchParentWidth = screenWidth;
                int itemSpace = ScreenUtils.dpToPx(getContext(), 8);
                int spaceWidth = ScreenUtils.dpToPx(getContext(), 12) * 2 + (columns - 1) * itemSpace;
                // For example, on a 1080 px screen at 3 px per dp with 2 columns: spaceWidth is 36
                // * 2 + 24 = 96 and containerWidth is 492. With no padding, ivHeight is 874 for
                // vertical or 276 for horizontal.
                int containerWidth = (matchParentWidth - spaceWidth) / columns;

                int cardWidth = containerWidth - getHorizontalPadding();
                int topBottom = measureBottomHeight();
                int ivHeight = (int) (cardWidth * (isVertical ? 1.778 : 0.563));
                // A column count of 0 here would divide by zero above; that exception is not
                // caught in this method.
                int cardHeight = topBottom + ivHeight + getVerticalPadding();

                // 设置为 match_parent
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = cardHeight;
                AppLogger.log(tag, "设置：match_parent × " + cardHeight + ", ivHeight=" + ivHeight);

                // 缓存尺寸计算结果
                if (hasBottomLayout()) sizeCache.put(encodeCacheKey(mode, isVertical),
                        new int[]{ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height});
            }
            setLayoutParams(layoutParams);

        }
    }

    // 更新底部信息layout和状态
    public void bindPad(PadEntity entity, PadResultCallback callback, PadDisplayModeEntity modeEntity) {
        //更新状态Callback
        this.replaceCallback = callback;
        AppLogger.log(tag, "当前的：" + this);
        // The resolver is created on demand, and releaseBitmap sets it to null, so the next bind
        // builds a new one.
        if (statusController == null) statusController = new PadStatusResolver();
        // 更新底部信息数据
        if (modeEntity != null && bottomDataLayout != null) {
            // This single resolved status drives the bottom strip, the renew overlay, and whether
            // replace polling starts or its observer is removed.
            PadStatus padStatus = statusController.resolveStatus(getContext(), entity, statusLayout, replaceCallback, true);
            bottomDataLayout.updatePadData(entity, modeEntity, padStatus);
            // 续费浮层显示
            if (renewOverlay != null) {
                renewOverlay.bind(modeEntity, entity, padStatus);
            }
            // Only REPLACING starts polling. Any other status unregisters the observers keyed by
            // the user pad id and the pad code.
            if (PadStatus.REPLACING == padStatus) {
                startReplaceListener(entity, replaceCallback);
            } else {
                ReplaceStatusPollingHelper.Companion.getInstance().unregisterObserver(entity.getUserPadId());
                ReplaceStatusPollingHelper.Companion.getInstance().unregisterObserver(entity.getPadCode());
            }
        }

    }

    // 展示已缓存的截图
    public void showCachedScreenshot(String padCode, Bitmap bitmap) {
        // Unlike showScreenshot, this method clears the image when the pad is unavailable or
        // expired, and also when the pad code does not match.
        if (padEntity != null && padEntity.getPadCode().equals(padCode)) {
            if (
                    !PadStatusUtil.isPadAvailable(padEntity)
                            || PadStatusUtil.isEnabledFlag(padEntity.getExpireFlag())
            ) {
                screenImage.setImageBitmap(null);
                return;
            }
            // With Wi-Fi preview set, a device on Wi-Fi shows the screenshot only if NetworkUtil
            // reports traffic saved. Off Wi-Fi, this check never blocks.
            boolean wifiPreviewSet = PadStatusUtil.isWifiPreviewSet(padEntity);
            if (wifiPreviewSet) {
                boolean wifi = NetworkUtil.isWifi(getContext());
                if (wifi) {
                    boolean isTrafficSaved = NetworkUtil.isTrafficSaved(getContext());
                    if (!isTrafficSaved) {
                        //不显示截图
                        return;
                    }
                }
            }
            screenImage.setVisibility(VISIBLE);
            screenImage.setImageBitmap(bitmap);
            reportPadMode();
            padEntity.setBitmap(bitmap);
            // Showing a screenshot switches the status view to NORMAL and refreshes the shared
            // bitmap cache for this pad code.
            statusLayout.showPadStatus(PadStatus.NORMAL);
            ScreenBitmapCache.getInstance().putBitmap(padCode, bitmap);

        } else {
            screenImage.setImageBitmap(null);
        }
    }

    // 展示截图
    public void showScreenshot(String padCode, Bitmap bitmap) {
        if (padEntity != null && padEntity.getPadCode().equals(padCode)) {
            if (
                    !PadStatusUtil.isPadAvailable(padEntity)
                            || PadStatusUtil.isEnabledFlag(padEntity.getExpireFlag())
            ) {//不可用
                // An unavailable or expired pad keeps whatever image is already shown; nothing is
                // cleared on this path.
                LoggerDebug.i(tag, "无法设置截图(真的设置了截图)：" + padCode);
                return;
            }
            boolean wifiPreviewSet = PadStatusUtil.isWifiPreviewSet(padEntity);
            if (wifiPreviewSet) {
                boolean wifi = NetworkUtil.isWifi(getContext());
                if (wifi) {
                    boolean isTrafficSaved = NetworkUtil.isTrafficSaved(getContext());
                    if (!isTrafficSaved) {
                        return;
                    }
                }
            }
            // Show-status values matched by isCode10001 or isCode10002 also stop here, leaving the
            // current image unchanged.
            if (PadStatusUtil.isCode10001(padEntity.getShowPadStatus())
                    || PadStatusUtil.isCode10002(padEntity.getShowPadStatus())) {
                return;
            }
            // Views may only be touched on the main thread. From any other thread, the work is
            // posted through RxJava's main-thread scheduler, and the emitted string is not used.
            if (AppProcessUtils.isMainThread()) {
                setScreenshotImage(padCode, bitmap);
            } else {
                final String p = padCode;
                final Bitmap b = bitmap;
                Observable.just("screen").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> showScreenshotDelayed(p, b, s));
            }
        } else {
            LoggerDebug.i(tag, "无法设置截图(真的设置了截图)：" + padCode);
        }
    }

    /**
     * Only the main-thread hop uses this method. The string argument is the emitted item and is
     * ignored.
     */
    public final void showScreenshotDelayed(String padCode, Bitmap bitmap, String s) {
        setScreenshotImage(padCode, bitmap);
    }

    public final void setScreenshotImage(String padCode, Bitmap bitmap) {
        if (bitmap == null) return;
        // The pad code is checked again because the card may have been rebound between posting and
        // running.
        if (padEntity == null || padCode == null || !padCode.equals(padEntity.getPadCode())) return;
        if (screenImage != null) {
            screenImage.setVisibility(VISIBLE);
            screenImage.setImageBitmap(bitmap);
            reportPadMode();
            padEntity.setBitmap(bitmap);
            statusLayout.showPadStatus(PadStatus.NORMAL);
            ScreenBitmapCache.getInstance().putBitmap(padCode, bitmap);
        }
    }

    /**
     * Below position 4, the entity keeps its bitmap so a later addScreenshotListener can show it
     * again at once. From position 4 on, the entity's bitmap is dropped too.
     */
    public void releaseBitmap(int position) {
        if (screenImage != null) {
            screenImage.setImageBitmap(null);
            // 位置大于等于4时同时清除实体中的Bitmap
            if (position >= 4) {
                if (padEntity != null) {
                    padEntity.setBitmap(null);
                }
            }
            if (statusController != null) {
                // Dropping the resolver makes the replace callbacks skip the redraw until bindPad
                // creates a new one.
                statusController = null;
            }
            AppLogger.print("回收bitmap成功：" + (padEntity != null ? padEntity.getPadCode() : "null") + "回收位置：" + position);
        }
    }

    /**
     * preWithRecord is passed to BatchScreenManager unchanged. A bitmap from ScreenCacheHelper
     * replaces the entity's own before showCachedScreenshot runs.
     */
    public void addScreenshotListener(PadEntity entity, boolean preWithRecord, PadResultCallback callback) {
        if (entity == null) {
            AppLogger.log(tag, "不截图");
            return;
        }

        String padCode = entity.getPadCode();
        // A PaaS-sourced pad passes its pad id along with the pad code; other pads pass null.
        String paasId = entity.isPaasScreenSource() ? entity.getPadId() : null;

        // 注册到 BatchScreenManager 统一管理
        BatchScreenManager.INSTANCE.register(padCode, paasId, preWithRecord, this);

        // 注册截图缓存监听
        ScreenCacheHelper.getInstance().setPadScreenListener(padEntity.getPadCode(), this);
        Bitmap cachedBitmap = ScreenCacheHelper.getInstance().getCachedBitmap(padEntity.getPadCode());
        if (cachedBitmap != null) {
            padEntity.setBitmap(cachedBitmap);
        }
        if (padEntity.getBitmap() != null) {
            LoggerDebug.i(tag, "存在截图");
            showCachedScreenshot(padEntity.getPadCode(), padEntity.getBitmap());
        } else {
            LoggerDebug.i(tag, "不存在截图");
        }

        LoggerDebug.i(tag, "添加截图倒计时监听：" + this);

    }

    public final void startReplaceListener(PadEntity entity, PadResultCallback callback) {
        // Replacing pads flagged by isPad845ReplacingStatus are polled and observed by pad code.
        // All others are polled and observed by user pad id.
        if (entity.isPad845ReplacingStatus()) {

            ReplaceStatusPollingHelper.Companion.getInstance().addPollingPadCodeFromEntity(entity);

            ReplaceStatusPollingHelper.Companion.getInstance().registerObserver(entity.getPadCode(), (padCode, bean) -> {
                refreshReplacingItem(entity, callback, padCode, bean);
            });

        } else {

            ReplaceStatusPollingHelper.Companion.getInstance().addPollingUserPadFromEntity(entity);

            ReplaceStatusPollingHelper.Companion.getInstance().registerObserver(entity.getUserPadId(), (padCode, bean) -> {
                refreshNormalItem(entity, callback, padCode, bean);
            });

        }

    }

    /**
     * 替换进度回调刷新item（按云机编号监听）
     */
    public final void refreshReplacingItem(PadEntity entity, PadResultCallback callback, String padCode, PadReplaceStatusBean replaceBean) {
        // The pad code and bean are not used. The redraw uses the entity captured at registration,
        // and only while the current handler is a DeviceReplacingStatus.
        StatusViewBinder statusHandler = null;
        if (statusController != null) {
            LoggerDebug.d(tag, "无损替换进度回调，item刷新UI1");
            statusHandler = statusController.getHandler();
        }
        if (statusHandler instanceof DeviceReplacingStatus) {
            LoggerDebug.d(tag, "无损替换进度回调，item刷新UI2");
            statusHandler.applyStatus(getContext(), entity, statusLayout, callback);
        }
    }

    /**
     * 替换进度回调刷新item（按用户云机ID监听）
     */
    public final void refreshNormalItem(PadEntity entity, PadResultCallback callback, String padCode, PadReplaceStatusBean replaceBean) {
        // This matches refreshReplacingItem but is reached through the observer keyed by user pad
        // id.
        StatusViewBinder statusHandler = null;
        if (statusController != null) {
            LoggerDebug.d(tag, "无损替换进度回调，item刷新UI1");
            statusHandler = statusController.getHandler();
        }
        if (statusHandler instanceof DeviceReplacingStatus) {
            LoggerDebug.d(tag, "无损替换进度回调，item刷新UI2");
            statusHandler.applyStatus(getContext(), entity, statusLayout, callback);
        }
    }

    /**
     * Runs each time a screenshot is shown. It stops the first-frame trace with the launch range
     * attributes plus the mode name, and the group-switch trace with the mode name alone.
     */
    public final void reportPadMode() {
        String mode = PadListController.INSTANCE.getModeName();
        var range = new HashMap<String, String>(PerfTraceAttributeHelper.getLaunchTotalRange());
        range.put("pad_mode", mode);
        PerfTraceManager.stopPadFirstFrame(range);
        var switchRange = new HashMap<String, String>();
        switchRange.put("pad_mode", mode);
        PerfTraceManager.stopSwitchGroupFirstFrame(switchRange);
    }

    public final int measureBottomHeight() {
        if (!hasBottomLayout()) return 0;
        // Measures the strip at full screen width with unlimited height to get its natural height
        // before layout. It returns 0 when there is no strip.
        int width = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext()), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bottomDataLayout.measure(width, height);
        return bottomDataLayout.getMeasuredHeight();
    }

}
