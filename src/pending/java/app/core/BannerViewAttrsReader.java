/*
 * Reads the BannerViewPager XML attributes from an AttributeSet and pushes each value, or its
 * default, into the shared ScrollConfig. applyAttributes obtains one TypedArray and hands it first
 * to the pager reader, then to the indicator reader. It recycles the array at the end.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zhpan.bannerview.R;

/**
 * 轮播图属性读取器，负责从XML属性中读取轮播图配置参数
 * <p>
 * 该类是BannerViewPager的辅助类，专门处理XML属性的解析和配置，
 * 将XML中定义的各种属性参数应用到ScrollConfig和相关组件中。
 * </p>
 */
public class BannerViewAttrsReader {
    public final ScrollConfig bannerConfig;

    /**
     * 构造函数
     *
     * @param bannerConfig 轮播图配置管理器
     */
    public BannerViewAttrsReader(ScrollConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    /**
     * 从XML属性中读取配置并应用到轮播图
     *
     * @param context 上下文对象，用于获取资源
     * @param attrs   XML属性集合
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
        // With null attrs nothing is read, so the ScrollConfig keeps whatever values it already
        // had.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerViewPager);
            // 应用页面相关属性
            applyPagerAttributes(ta);
            // 应用指示器相关属性
            applyIndicatorAttributes(ta);
            // Recycling must come after both readers, because a recycled TypedArray cannot be read
            // again.
            ta.recycle();
        }
    }

    /**
     * 应用轮播页面相关属性
     *
     * @param ta 属性数组
     */
    public final void applyPagerAttributes(TypedArray ta) {
        // 获取轮播图基本属性
        int interval = ta.getInteger(R.styleable.BannerViewPager_bvp_interval, 3000); // 轮播间隔
        boolean autoPlay = ta.getBoolean(R.styleable.BannerViewPager_bvp_auto_play, true); // 是否自动播放
        boolean canLoop = ta.getBoolean(R.styleable.BannerViewPager_bvp_can_loop, true); // 是否可以循环
        // getDimension returns pixels as a float and the int cast truncates, so 12.7 becomes 12.
        int pageMargin = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_page_margin, 0); // 页面边距
        int pageElevation = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_round_corner, 0); // 圆角
        // An unset reveal width yields -1000, and that value is sent to both setMinOffset and
        // setMaxOffset below.
        int revealWidth = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_reveal_width, -1000); // 页面揭示宽度
        int pageStyle = ta.getInt(R.styleable.BannerViewPager_bvp_page_style, 0); // 页面样式
        int scrollSpeed = ta.getInt(R.styleable.BannerViewPager_bvp_scroll_duration, 0); // 滚动时长

        // 设置到轮播配置中
        bannerConfig.setItemCount(interval);
        // The line above passes interval, which is 3000 when unset, to setItemCount. The setters
        // from here on take the remaining values in the order they were read.
        bannerConfig.setVisible(autoPlay);
        bannerConfig.setEnabled(canLoop);
        bannerConfig.setMargin(pageMargin);
        bannerConfig.setLineCount(pageElevation);
        bannerConfig.setMinOffset(revealWidth);
        bannerConfig.setMaxOffset(revealWidth);
        bannerConfig.setSpacing(pageStyle);
        bannerConfig.setLimit(scrollSpeed);
    }

    /**
     * 应用指示器相关属性
     *
     * @param ta 属性数组
     */
    public final void applyIndicatorAttributes(TypedArray ta) {
        // 获取指示器相关属性
        int checkedColor = ta.getColor(R.styleable.BannerViewPager_bvp_indicator_checked_color, Color.parseColor("#8C18171C")); // 选中颜色
        int normalColor = ta.getColor(R.styleable.BannerViewPager_bvp_indicator_normal_color, Color.parseColor("#8C6C6D72")); // 普通颜色
        // An unset indicator radius falls back to 8 dp, converted to pixels by BannerUtils.dpToPx.
        int indicatorRadius = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_indicator_radius, BannerUtils.dpToPx(8f)); // 指示器半径
        int gravity = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_gravity, 0); // 指示器位置
        // The local named center holds the bvp_indicator_style value and goes to setHelperOffset.
        int center = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_style, 0); // 指示器外观
        int direction = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_slide_mode, 0); // 指示器滑动模式
        // The local named pageMargin here holds the bvp_indicator_visibility value and is later
        // passed to setOffsetX.
        int pageMargin = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_visibility, 0); // 指示器可见性

        // 设置到轮播配置中
        bannerConfig.setHelperRange(normalColor, checkedColor);
        // The radius is passed twice here and again to setScrollerScale. It is halved for
        // setHelperValue with integer division, so 9 px gives 4.
        bannerConfig.setHelperDuration(indicatorRadius, indicatorRadius);
        bannerConfig.setPosition(gravity);
        bannerConfig.setHelperOffset(center);
        bannerConfig.setHelperMode(direction);
        bannerConfig.setOffsetX(pageMargin);
        bannerConfig.setScrollerScale(indicatorRadius);
        bannerConfig.setHelperValue(indicatorRadius / 2);
    }
}
