/*
 * Keeps one CompositePageTransformer for a ViewPager2 and swaps parts of it in and out: a margin
 * transformer built from the scroll config, and one page effect that is either scale or alpha.
 * bind should run before init, so the margin read from the view attributes is set when init builds
 * the margin transformer. Each rebuild removes the old part first, so parts never stack.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class PagerHelper {
    public ScrollConfig config = new ScrollConfig();
    /**
     * The reader gets the config object present at construction and writes attribute values into
     * it.
     */
    public final BannerViewAttrsReader binder = new BannerViewAttrsReader(config);
    public final CompositePageTransformer callbacks;
    public MarginPageTransformer transformers;
    public ViewPager2.PageTransformer pageCallback;

    public PagerHelper() {
        // 初始化全局transformer
        callbacks = new CompositePageTransformer();
    }

    public void init() {
        // 如果当前已经有Transformers,则移除
        removeTransformers();

        // 初始化页间距
        transformers = new MarginPageTransformer(config.getMargin());

        callbacks.addTransformer(transformers);
    }

    public ScrollConfig getConfig() {
        if (config == null){
            config = new ScrollConfig();
        }
        return config;
    }

    public CompositePageTransformer getCallbacks() {
        return callbacks;
    }

    public void bind(Context context, AttributeSet attrs) {
        // 给config赋值
        binder.applyAttributes(context, attrs);
    }

    public void removePageCallback() {
        if (pageCallback != null) {
            callbacks.removeTransformer(pageCallback);
        }
    }

    public void removeTransformers() {
        if (transformers != null) {
            callbacks.removeTransformer(transformers);
        }
    }

    public void applyTransform(boolean f, float r) {
        removePageCallback();
        //配置item滚动过程中的动效
        if (f) {
            //先移除掉page的transformer,再重新添加上去
            pageCallback = new ScaleTransformer(config.getDuration(), r, 0.0F, 1.0F, 0.0F);
        } else {
            // The non-scale branch uses r together with the config's auto-hide flag instead of the
            // duration.
            pageCallback = new AlphaTransformer(r, config.isAutoHide());
        }

        callbacks.addTransformer(pageCallback);
    }
}
