/*
 * Hosts the floating playback window's controls: it binds the buttons after inflation, turns their
 * clicks into FloatWindowListener callbacks, and sizes itself from the scale level and orientation
 * kept in MmkvStore. onMeasure reads those stored values on every pass, so click handlers only
 * persist a new value and call requestLayout. onLayout then pushes the measured size to the
 * EasyFloat window through WindowManager. The operator bar fades in and out with 100 ms alpha
 * animations whose listeners set visible and operable, and while operable is false a button tap
 * only toggles the bar. A three-second countdown, started through startCountDown, hides the bar
 * when it finishes if it is showing.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzf.easyfloat.EasyFloat;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;

import app.core.CountDownTimerWrapper;
import app.core.MmkvStore;
import app.core.ScreenUtils;

/**
 * 悬浮窗口的布局
 */

public class FloatWindownLayout extends FrameLayout implements View.OnClickListener,
        CountDownTimerWrapper.TickListener {

    public ImageView closeBtn;
    public ImageView backBtn, backVerBtn;


    public ImageView lockBtn;// 锁定或者解锁
    public ImageView rotateBtn, rotateVerBtn;// 横竖屏切换
    public ImageView scaleBtn, scaleVerBtn;// 大中小模式
    public ViewGroup padLayout;// 设备画面所在的布局
    public ViewGroup playViewLayout;// 真实的播放窗口

    public ViewGroup operatorLayout, bottomOperatorLayout;
    public View floatWinView;// 悬浮窗口的视图
    public FloatWindowListener listener;

    public ViewGroup tipLayout;// 显示播放失败、网络超时等提示

    /**
     * Set true when the show fade starts and false when a hide begins; toggleOperatorVisibility
     * reads it to pick the direction.
     */
    public boolean visible = false;// 操作栏是否显示

    /**
     * Overwritten from the "float_win_direct" key on every onMeasure and applyScale, so a value
     * set only in the field lasts until the next measure pass.
     */
    public boolean directVertical = true;// 是否竖屏

    public boolean locked = false;// 是否锁定

    /**
     * False during either fade and still false after the hide fade ends, so once the bar is hidden
     * the first tap on any of its buttons shows the bar instead of running the action.
     */
    public boolean operable = true;// 当前操作控件是否可以被操作

    public Animation showAnimation, hideAnimation;// 显示和隐藏控件的动画

    public AutoFloatOperatorLayout horizontalOperator;// 水平状态下的操作条

    public AutoFloatOperatorLayout verticalOperator;// 垂直状态下的操作条

    public View bgLayerView;// 操作条背景

    /**
     * Lets onLayout start the hide fade on the first layout pass only.
     */
    public boolean firstLayout = true;// 是否首次布局

    /**
     * While true, toggleOperatorVisibility does nothing; set by showPlayFailTip and cleared when
     * the tip button is tapped with a listener attached.
     */
    public boolean playFailed = false;

    /**
     * Chooses both the tip texts in showPlayFailTip and which callback the tip button fires in
     * onClick.
     */
    public int failType = 0;// 1 网络超时，其他为播放失败

    public int autoHideDelay = 500;

    public long startTime;
    /**
     * Counts 3000 ms in 1000 ms ticks and reports to this view's onTick and onFinish.
     */
    public CountDownTimerWrapper countDownTimer = new CountDownTimerWrapper(3 * 1000, 1000, this);

    public TextView playFailOpeView;

    public FloatWindownLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindownLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up and wires every child view; later methods use these fields without null checks,
     * apart from tipLayout in showPlayFailTip. The root itself is also a click target, and the
     * stored scale sets the scale icons before the first measure.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        closeBtn = (ImageView) this.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        closeImv = (ImageView) this.findViewById(R.id.close_imv);
        closeImv.setOnClickListener(this);

        backBtn = (ImageView) this.findViewById(R.id.layout_back);
        backBtn.setOnClickListener(this);

        soundBtn = (ImageView) this.findViewById(R.id.sound_imv);
        soundBtn.setOnClickListener(this);

        operatorLayout = (ViewGroup) this.findViewById(R.id.layout_float_operator);

        lockBtn = (ImageView) this.findViewById(R.id.lock_imv);
        lockBtn.setOnClickListener(this);

        this.setOnClickListener(this);

        padLayout = (ViewGroup) this.findViewById(R.id.layout_pad);
        playViewLayout = (ViewGroup) this.findViewById(R.id.playview);

        rotateBtn = (ImageView) this.findViewById(R.id.rorate_screen_imv);
        rotateBtn.setOnClickListener(this);

        scaleBtn = (ImageView) this.findViewById(R.id.scale_btn);
        scaleBtn.setOnClickListener(this);

        horizontalOperator = (AutoFloatOperatorLayout) this.findViewById(R.id.layout_operator);

        bgLayerView = this.findViewById(R.id.bg_layer_operator);

        verticalOperator = (AutoFloatOperatorLayout) this.findViewById(R.id.layout_operator_vertical);
        backVerBtn = (ImageView) this.findViewById(R.id.layout_back_ver);

        backVerBtn.setOnClickListener(this);

        scaleVerBtn = (ImageView) this.findViewById(R.id.scale_btn_ver);
        scaleVerBtn.setOnClickListener(this);

        rotateVerBtn = (ImageView) this.findViewById(R.id.rorate_screen_imv_ver);
        rotateVerBtn.setOnClickListener(this);

        tipLayout = (ViewGroup) this.findViewById(R.id.float_tip_layout);

        bottomOperatorLayout = (ViewGroup) this.findViewById(R.id.bottom_operator_layout);

        playFailOpeView = (TextView) this.findViewById(R.id.tv_play_fail_ope);

        playFailOpeView.setOnClickListener(this);
        // With nothing stored, the level defaults to 2, so the middle size icon is shown.
        int scale = getScaleLevel();
        setScaleImg(scale);
    }

    public void setFloatWin(View floatWinView) {
        this.floatWinView = floatWinView;
    }


    /**
     * Only starts the matching fade; the animation listeners, not this method, update visible and
     * operable.
     */
    public void setOperatorVisible(boolean visible) {

        if (visible) {
            LoggerDebug.i("float_win_log", "显示");
            showOperator();
        } else {
            LoggerDebug.i("float_win_log", "隐藏");
            hideOperator();

        }
    }

    /**
     * Locking hides every control on both operator bars except the lock button, so unlocking stays
     * reachable, and swaps the lock icon and bar background. It does not change the locked field;
     * onClick flips that first.
     */
    public void setLockedState(boolean locked) {
        if (locked) {
            closeBtn.setVisibility(GONE);
            backBtn.setVisibility(GONE);
            soundBtn.setVisibility(GONE);
            rotateBtn.setVisibility(GONE);
            scaleBtn.setVisibility(GONE);
            backVerBtn.setVisibility(GONE);
            scaleVerBtn.setVisibility(GONE);
            rotateVerBtn.setVisibility(GONE);

            lockBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_float_locked));
            bgLayerView.setBackground(getResources().getDrawable(R.drawable.bg_float_win_layer_alpha_2));
        } else {
            closeBtn.setVisibility(VISIBLE);
            backBtn.setVisibility(VISIBLE);
            soundBtn.setVisibility(VISIBLE);
            rotateBtn.setVisibility(VISIBLE);
            scaleBtn.setVisibility(VISIBLE);
            backVerBtn.setVisibility(VISIBLE);
            scaleVerBtn.setVisibility(VISIBLE);
            rotateVerBtn.setVisibility(VISIBLE);

            lockBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_float_unlock));
            bgLayerView.setBackground(getResources().getDrawable(R.drawable.bg_float_win_layer_alpha_4));
        }
    }

    /**
     * Callbacks for the owner of the floating window; every call site here checks for a null
     * listener first.
     */
    public interface FloatWindowListener {
        //点击了关闭按钮
        public void onFloatClose();

        //重试 重新连接
        public void onReconnect();

        //点击了开关静音状态
        public void onMuteChanged(boolean sound);

        //大屏切换（竖屏和横屏）
        default void onDirectChanged(boolean isVertical) {
        }

        //点击了返回键
        public void onFloatBackToPlay();

    }


    public void setListener(FloatWindowListener listener) {
        this.listener = listener;
    }


    // 音量开关
    public boolean soundOn = false;

    public ImageView soundBtn;// 音量开关按钮


    public ImageView closeImv;

    /**
     * Returns the stored level, 2 when none is stored; onMeasure maps 1 to half the screen width,
     * 2 to three quarters, and any other value to the full width.
     */
    public int getScaleLevel() {
        //低：0.5  中：0.75 高：1
        return MmkvStore.getInt2("float_win_scale", 2);
    }

    /**
     * Only sets the field and requests layout; onMeasure then reloads directVertical from storage,
     * so callers must store the new value first, as the rotate branch of onClick does.
     */
    public void setIsDirectVertical(boolean isDirectVertical) {
        directVertical = isDirectVertical;
        requestLayout();
    }

    public long lastClickTime;

    /**
     * Records the click time in lastClickTime and returns false, so onClick goes on to handle
     * every click.
     */
    public boolean checkFastClick() {

        lastClickTime = System.currentTimeMillis();

        return false;
    }

    /**
     * Dispatches by view id. Every control branch first checks operable: during a fade, or after
     * the bar has been hidden, the tap only toggles the bar and the action is skipped. The fail
     * tip button and close_imv skip that check, so they act even while the bar is hidden.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        LoggerDebug.i("float_win_log", "设备size:" + padLayout.getWidth() + "    " + padLayout.getHeight() + "    " + playViewLayout.getWidth() + "   " + playViewLayout.getHeight());
        if (checkFastClick()) {
            LoggerDebug.i("float_win_log", "点击太快了,忽略");
            return;
        }
        if (id == R.id.close_btn) {
            if (!operable) {
                toggleOperatorVisibility();
                return;
            }
            if (listener != null) {
                listener.onFloatClose();
            }

        } else if (id == R.id.layout_back || id == R.id.layout_back_ver) {


            if (!operable) {
                toggleOperatorVisibility();
                return;
            }
            if (listener != null) {
                listener.onFloatBackToPlay();
            }
        } else if (id == R.id.sound_imv) {

            if (!operable) {
                toggleOperatorVisibility();
                return;
            }
            // The sound state flips, changes icon and is saved only when a listener is attached;
            // without one the tap changes nothing.
            if (listener != null) {

                // 取反
                soundOn = !soundOn;
                listener.onMuteChanged(soundOn);
                if (soundOn) {
                    soundBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_soundoff));
                } else {
                    soundBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_soundon));
                }

                // 保存到本地
                MmkvStore.putBoolean2("float_win_sound", soundOn);
            }
        } else if (id == R.id.lock_imv) {// 锁
            if (!operable) {
                toggleOperatorVisibility();
                return;
            }
            // locked is flipped before setLockedState, which only applies the visuals for the
            // value it is given.
            locked = !locked;
            setLockedState(locked);
        } else if (id == R.id.rlContent) {// 点击的是viewgroup区域
            // Reached when the tapped view has id rlContent; the alpha read here only feeds the
            // log.
            float alpha = operatorLayout.getAlpha();
            LoggerDebug.i("float_win_log", "操作栏隐藏或显示：" + visible + "   alph:" + alpha);
            toggleOperatorVisibility();
        } else if (id == R.id.rorate_screen_imv || id == R.id.rorate_screen_imv_ver) {// 点击的是横竖屏
            if (!operable) {
                toggleOperatorVisibility();
                return;
            }
            // 取反
            directVertical = !directVertical;

            // 保存动态变化的屏幕状态到持久化存储中
            MmkvStore.putBoolean2("float_win_direct", directVertical);

            // Storing before this call matters: the measure pass it triggers reloads
            // directVertical from "float_win_direct", swaps width and height, and switches between
            // horizontalOperator and verticalOperator.
            setIsDirectVertical(directVertical);

        } else if (id == R.id.scale_btn || id == R.id.scale_btn_ver) {// 大中小屏
            if (!operable) {
                toggleOperatorVisibility();
                return;
            }
            int scale = getScaleLevel();
            //低：0.5  中：0.75 高：1
            // 在小中大之间切换
            int nextScaleLevel = 1;
            // Cycles large to medium to small and back to large (3 to 2, 2 to 1, 1 to 3), and
            // keeps any other stored value as it is. For example a stored 1 becomes 3; the icon
            // updates and applyScale stores 3 and lays the window out at full screen width.
            if (scale == 3) {
                nextScaleLevel = 2;
            } else if (scale == 2) {
                nextScaleLevel = 1;
            } else if (scale == 1) {
                nextScaleLevel = 3;
            } else {
                nextScaleLevel = scale;
            }
            setScaleImg(nextScaleLevel);
            applyScale(nextScaleLevel);
        } else if (id == R.id.tv_play_fail_ope) {
            // failType 1 (network timeout) retries, any other type returns to the app. playFailed
            // is cleared only when a listener exists, while the tip is hidden either way.
            if (listener != null) {
                if (failType == 1) {
                    listener.onReconnect();
                } else {
                    listener.onFloatBackToPlay();
                }
                playFailed = false;
            }
            tipLayout.setVisibility(GONE);
        } else if (id == R.id.close_imv) {
            if (listener != null) {
                listener.onFloatClose();
            }
        }
    }

    /**
     * Levels 1 to 3 put the same size icon on both the horizontal and vertical scale buttons.
     */
    public void setScaleImg(int scale) {
        if (scale == 3) {
            scaleBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_3));
            scaleVerBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_3));
        } else if (scale == 2) {
            scaleBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_2));
            scaleVerBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_2));
        } else if (scale == 1) {
            scaleBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_1));
            scaleVerBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_1));
        } else {
            scaleBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_2));
            scaleVerBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_xf_size_3));
        }
    }

    /**
     * After super measures the children, the view's own size comes only from the stored scale and
     * orientation, not from the parent's specs. Width is screen width times the ratio and the
     * short side is 0.58 of it: on a 1080 px screen at level 2, newWidth is 810 and the view
     * measures 810 by 469 when vertical, 469 by 810 otherwise. Margins, the visible operator bar
     * and the spacer height are also updated here on every pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int scale = MmkvStore.getInt2("float_win_scale", 2);
        float ratio = 1;
        if (scale == 1) {
            ratio = 0.5f;
        } else if (scale == 2) {
            ratio = 0.75f;
        }
        applyMargins(scale);

        int newWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * ratio);

        directVertical = MmkvStore.getBoolean2("float_win_direct", true);

        LoggerDebug.i("float_win_log", "横竖屏：" + directVertical);
        if (directVertical) {// 是否竖屏
            this.setMeasuredDimension(newWidth, (int) (newWidth * 0.580));
        } else {
            this.setMeasuredDimension((int) (newWidth * 0.580), newWidth);
        }

        // 根据方向切换操作栏
        if (directVertical) {
            horizontalOperator.setVisibility(View.VISIBLE);
            horizontalOperator.adjustMargins(scale, directVertical);
            verticalOperator.setVisibility(View.GONE);
        } else {
            verticalOperator.setVisibility(View.VISIBLE);
            verticalOperator.adjustMargins(scale, directVertical);
            horizontalOperator.setVisibility(View.GONE);
        }

        // 调整提示布局中间隔控件的高度
        applySpacerHeight(scale, directVertical);

        // Fires on every measure pass, not only when the orientation changes, so the listener can
        // receive the same value repeatedly.
        if (listener != null) {
            listener.onDirectChanged(directVertical);
        }

    }

    /**
     * Sets the tip spacer's height to a fraction of the screen width chosen by orientation and
     * scale, falling back to 8 dp for any other level. For example a 1080 px wide screen,
     * vertical, level 2 gives (int)(1080 × 0.142) = 153 px. The spacer must carry LinearLayout
     * params or the cast throws.
     */
    public void applySpacerHeight(int scale, boolean mDirectVertical) {

        View view = tipLayout.findViewById(R.id.view_spac);// 拿到间隔控件

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

        int distance = dpToPx(getContext(), 8);
        if (mDirectVertical) {// 竖屏
            // 根据比例设置上方控件与状态图标的距离
            if (scale == 3) {
                distance = (int) (getScreenWidth(getContext()) * 0.222);
            } else if (scale == 2) {
                distance = (int) (getScreenWidth(getContext()) * 0.142);
            } else if (scale == 1) {
                distance = (int) (getScreenWidth(getContext()) * 0.0744);
            }
        } else {// 横屏
            // 根据比例设置上方控件与状态图标的距离
            if (scale == 3) {
                distance = (int) (getScreenWidth(getContext()) * 0.342);
            } else if (scale == 2) {
                distance = (int) (getScreenWidth(getContext()) * 0.256);
            } else if (scale == 1) {
                distance = (int) (getScreenWidth(getContext()) * 0.127);
            }
        }
        layoutParams.height = distance;

        view.setLayoutParams(layoutParams);
    }

    /**
     * 估算底部操作栏的页边距
     *
     * @param scale
     */
    public void applyMargins(int scale) {
        // 默认的间距
        int horizontal = dpToPx(getContext(), 8);
        // Side and bottom margins in dp per level: 3 gives 10 and 8, 2 gives 6 and 4, 1 gives 2
        // and 2, and any other value keeps 8 and 6. The params cast needs bottomOperatorLayout to
        // be a direct child of a FrameLayout.
        int bottom = dpToPx(getContext(), 6);
        if (scale == 3) {
            horizontal = dpToPx(getContext(), 10);
            bottom = dpToPx(getContext(), 8);
        } else if (scale == 2) {
            horizontal = dpToPx(getContext(), 6);
            bottom = dpToPx(getContext(), 4);
        } else if (scale == 1) {
            horizontal = dpToPx(getContext(), 2);
            bottom = dpToPx(getContext(), 2);
        }
        LoggerDebug.i("设置的margin:" + horizontal);
        LayoutParams params = (LayoutParams) bottomOperatorLayout.getLayoutParams();
        params.leftMargin = horizontal;
        params.rightMargin = horizontal;
        params.bottomMargin = bottom;
        bottomOperatorLayout.setLayoutParams(params);
    }

    /**
     * Stores the level and requests layout so onMeasure reads it back and resizes; it also reloads
     * directVertical from storage.
     */
    public void applyScale(int scale) {
        directVertical = MmkvStore.getBoolean2("float_win_direct", true);
        MmkvStore.putInt2("float_win_scale", scale);
        requestLayout();
    }

    /**
     * After every layout pass the float window is resized to this view's size and the listener is
     * told the current sound state again. Only the first pass starts the hide fade.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LoggerDebug.i("float_win_log", "调用onLayout");
        if (firstLayout) {
            setOperatorVisible(false);
        }
        updateWindowSize();
        if (listener != null) {

            listener.onMuteChanged(soundOn);
        }
        firstLayout = false;
    }

    /**
     * Shows the tip with texts for type 1 (network timeout, reconnect action) or for any other
     * type (play failure, back-to-app action), keeps the type for the tip button, and sets
     * playFailed so taps stop toggling the bar.
     */
    public void showPlayFailTip(int type) {
        failType = type;
        if (tipLayout != null) {
            tipLayout.setVisibility(View.VISIBLE);
            TextView statusView = (TextView) tipLayout.findViewById(R.id.tv_float_status_tip);
            TextView operateView = (TextView) tipLayout.findViewById(R.id.tv_play_fail_ope);
            if (type == 1) {
                statusView.setText(getResources().getString(R.string.net_timeout));
                operateView.setText(getResources().getString(R.string.float_reconnect));
            } else {
                statusView.setText(getResources().getString(R.string.float_play_fail));
                operateView.setText(getResources().getString(R.string.float_back_app));
            }
        }
        playFailed = true;
    }

    /**
     * 按当前控件尺寸更新悬浮窗的尺寸
     */
    public void updateWindowSize() {
        // Copies this view's current width and height onto the EasyFloat app window's
        // WindowManager params and applies them. Nothing happens, and "float_win_set" is not
        // stored, when no float view exists.
        int w = getWidth();
        int h = getHeight();
        LoggerDebug.i("宽高：" + w + "    " + h);
        View view = EasyFloat.getAppFloatView();
        if (view == null) {
            return;
        }
        MmkvStore.putBoolean2("float_win_set", true);

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        //更新
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(view, layoutParams);
        LoggerDebug.i("设置了aaaa");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LoggerDebug.i("float_win_log", "倒计时：" + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // Only the log depends on elapsed time; the bar is hidden whenever it is visible at the
        // end of the countdown.
        if ((System.currentTimeMillis() - startTime) > 3 * 1000) {
            // 倒计时结束调用的接口
            LoggerDebug.i("float_win_log", "倒计时结束，隐藏:");
        }
        if (visible) {
            hideOperator();
        }
        LoggerDebug.i("float_win_log", "倒计时结束");
    }

    /**
     * 显示操作栏的动画
     */
    public void showOperator() {
        // Fades the bar from its current view alpha, clamped to 0..1, up to 1 over 100 ms, and
        // fillAfter keeps the end state. On start the bar becomes VISIBLE and taps are blocked;
        // operable returns to true only when the fade ends.
        showAnimation = null;
        float alpha = operatorLayout.getAlpha();
        LoggerDebug.i("float_win_log", "显示 获取到的透明度：" + alpha);
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha >= 1) {
            alpha = 1;
        }
        showAnimation = new AlphaAnimation(alpha, 1f);
        // AnticipateInterpolator first moves slightly backwards before heading to the target
        // value.
        showAnimation.setInterpolator(new AnticipateInterpolator());
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                operable = false;
                visible = true;

                operatorLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                operable = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        showAnimation.setDuration(100);
        LoggerDebug.i("float_win_log", "开始显示：" + alpha);
        operatorLayout.startAnimation(showAnimation);
    }

    /**
     * 隐藏操作栏的动画
     */
    public void hideOperator() {

        // Returns early when the view alpha is exactly 0; otherwise fades from the clamped alpha
        // to 0 over 100 ms and sets the bar GONE at the end. visible is cleared when the fade
        // starts, and operable stays false afterwards, which makes the next button tap reveal the
        // bar.
        hideAnimation = null;

        float alpha = operatorLayout.getAlpha();
        LoggerDebug.i("float_win_log", "获取到的透明度：" + alpha);
        if (alpha == 0) {
            return;
        } else if (alpha < 0) {
            alpha = 0;
        }
        if (alpha >= 1) {
            alpha = 1;
        }
        hideAnimation = new AlphaAnimation(alpha, 0f);
        hideAnimation.setInterpolator(new AnticipateInterpolator());
        hideAnimation.setDuration(100);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                operable = false;
                visible = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                operable = false;
                operatorLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        LoggerDebug.i("float_win_log", "开始隐藏：" + alpha);
        operatorLayout.startAnimation(hideAnimation);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: at density 2.75, 6 dp is 16.5 and
     * becomes 17 px.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Records the start time, then cancels and starts the countdown again and re-registers this
     * view as its listener.
     */
    public void startCountDown() {
        startTime = System.currentTimeMillis();
        countDownTimer.cancel();
        countDownTimer.start();
        countDownTimer.setListener(this);
    }

    /**
     * Does nothing while a play-failure tip is up. When hiding, visible is cleared before the fade
     * begins, so a second tap during that fade already counts as hidden and starts the show fade.
     */
    public void toggleOperatorVisibility() {
        if (playFailed) {
            return;
        }
        if (!visible) {
            setOperatorVisible(true);
        } else {
            visible = false;
            setOperatorVisible(false);
        }
    }

}
