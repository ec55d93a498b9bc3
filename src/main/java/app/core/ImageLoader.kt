/*
 * Wraps Glide so callers can load images into an ImageView, or as a Bitmap, through a few entry
 * points. Each view-loading overload fills in defaults and delegates down a chain. One path is
 * load, loadWithPlaceholder, loadWithSize and loadWithOptions; the other is loadWithError,
 * loadWithPlaceholderAndError, loadRounded and loadWithOptions. Both end in loadImage, where every
 * option is resolved. loadImage starts no request when the view is null or its Activity context is
 * destroyed, while loadBitmap reports results through BitmapLoadCallback by way of
 * BitmapLoadTarget.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.android.basecomp.R
import com.android.basecomp.extension.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

/**
 * 图片加载工具类，封装 Glide，提供统一的图片加载接口
 */
object ImageLoader {

    private val mainHandler by lazy { initMainHandler() }

    private fun initMainHandler(): Handler = Handler(Looper.getMainLooper())

    /**
     * 加载图片（使用默认占位图）
     * @param view ImageView
     * @param model 图片资源（URL、本地资源等）
     */
    fun load(view: ImageView?, model: Any?) {
        // The default loading drawable is used as both the placeholder and the error image.
        loadWithPlaceholder(view, model, R.drawable.basic_glide_loading_default_pic)
    }

    /**
     * 加载图片（使用自定义占位图和错误图）
     * @param view ImageView
     * @param model 图片资源
     * @param placeholderResId 占位图和错误图资源ID
     */
    fun loadWithPlaceholder(view: ImageView?, model: Any?, placeholderResId: Int) {
        // One id serves as both the placeholder and the error resource, and the size stays -1 by
        // -1, so the view's own size is used.
        loadWithSize(view = view, model = model, placeholderRes = placeholderResId, errorRes = placeholderResId)
    }

    /**
     * 加载图片（固定尺寸）
     * @param view ImageView
     * @param model 图片资源
     * @param width 目标宽度（像素）
     * @param height 目标高度（像素）
     * @param placeholderRes 占位图资源ID
     * @param errorRes 错误图资源ID
     */
    fun loadWithSize(
        view: ImageView?,
        model: Any?,
        width: Int = -1,
        height: Int = -1,
        placeholderRes: Int = R.drawable.basic_glide_loading_default_pic,
        errorRes: Int = R.drawable.basic_glide_loading_default_pic
    ) {
        loadWithOptions(
            view = view, model = model, width = width, height = height,
            placeholderRes = placeholderRes, errorRes = errorRes
        )
    }

    /**
     * 加载图片（完整配置）
     * @param view ImageView
     * @param model 图片资源
     * @param width 目标宽度（像素），宽高均为 -1 时使用 View 的尺寸
     * @param height 目标高度（像素）
     * @param placeholderRes 占位图资源ID
     * @param errorRes 错误图资源ID
     * @param radius 圆角半径
     * @param listener 加载监听器
     */
    fun loadWithOptions(
        view: ImageView?,
        model: Any?,
        width: Int = -1,
        height: Int = -1,
        placeholderRes: Int = R.drawable.basic_glide_loading_default_pic,
        errorRes: Int = R.drawable.basic_glide_loading_default_pic,
        radius: Int = 0,
        listener: RequestListener<Drawable>? = null
    ) {
        loadImage(
            view = view,
            model = model,
            width = width,
            height = height,
            placeholderRes = placeholderRes,
            errorRes = errorRes,
            placeholderDrawable = null,
            errorDrawable = null,
            radius = radius,
            listener = listener
        )
    }

    /**
     * 加载图片（核心实现）
     */
    fun loadImage(
        view: ImageView?,
        model: Any?,
        width: Int,
        height: Int,
        placeholderRes: Int,
        errorRes: Int,
        placeholderDrawable: Drawable?,
        errorDrawable: Drawable?,
        radius: Int,
        listener: RequestListener<Drawable>?
    ) {
        val imageView = view?.let { WeakReference(view).get() }
        imageView?.apply {
            if (context == null || isActivityDestroyed(this)) return
            
            // 如果未指定宽高，自动获取 View 尺寸
            val targetWidth = if (width == -1 && height == -1) {
                // With both dimensions -1, the view's current laid-out size is used; before layout
                // this is 0, so no size override is applied below.
                this.width
            } else {
                width
            }
            // Only the case where both are -1 is replaced: width 200 with height -1 keeps 200 and
            // -1, and the positive-size check below then skips the override.
            val targetHeight = if (width == -1 && height == -1) {
                this.height
            } else {
                height
            }
            
            // Only settings whose inputs are positive or non-null are added; anything left out
            // keeps Glide's default.
            val options = RequestOptions().apply {
                // 设置固定尺寸（如果提供）
                if (targetWidth > 0 && targetHeight > 0) {
                    override(targetWidth, targetHeight)
                }

                // 设置占位图和错误图
                if (placeholderRes > 0) placeholder(placeholderRes)
                // Ids of 0 or below are ignored, so passing 0 leaves out the placeholder or error
                // resource.
                if (errorRes > 0) error(errorRes)
                // A non-null drawable is applied after the resource id, so it takes the place of
                // that id in the options.
                placeholderDrawable?.let { placeholder(it) }
                errorDrawable?.let { error(it) }

                // 设置圆角
                if (radius > 0) {
                    // The radius goes through dp2px before RoundedCorners is built, and a radius
                    // of 0 or below means no rounding.
                    transform(RoundedCorners(radius.dpToPx()))
                }
            }

            val requestBuilder = Glide.with(context)
                .load(model)
                .apply(options)

            // 添加监听器
            listener?.let { requestBuilder.listener(it) }

            // Loading into this view replaces any earlier Glide request on the same view.
            requestBuilder.into(this)
        }
    }

    /**
     * 加载带圆角的图片（简化版）
     * @param view ImageView
     * @param model 图片资源
     * @param radius 圆角半径
     */
    fun loadWithError(view: ImageView?, model: Any?, radius: Int) {
        // The default loading drawable serves as both the placeholder and the error image.
        loadWithPlaceholderAndError(view, model, R.drawable.basic_glide_loading_default_pic, radius)
    }

    /**
     * 加载图片（指定占位图、错误图和圆角）
     * @param view ImageView
     * @param model 图片资源
     * @param placeholderErrorResId 占位图和错误图资源ID（相同）
     * @param radius 圆角半径
     */
    fun loadWithPlaceholderAndError(
        view: ImageView?,
        model: Any?,
        placeholderErrorResId: Int,
        radius: Int
    ) {
        // The same id is passed as both the placeholder and the error resource.
        loadRounded(view, model, placeholderErrorResId, placeholderErrorResId, radius)
    }

    /**
     * 加载圆角图片（完整配置）
     * @param view ImageView
     * @param model 图片资源
     * @param placeholderResId 占位图资源ID
     * @param errorResId 错误图资源ID
     * @param radius 圆角半径
     */
    fun loadRounded(
        view: ImageView?,
        model: Any?,
        placeholderResId: Int,
        errorResId: Int,
        radius: Int
    ) {
        // The size stays -1 by -1, so a rounded load uses the view's current size, and no listener
        // is attached.
        loadWithOptions(
            view = view,
            model = model,
            placeholderRes = placeholderResId,
            errorRes = errorResId,
            radius = radius
        )
    }

    /**
     * 加载为 Bitmap（异步回调）
     * @param context Context
     * @param model 图片资源
     * @param listener 加载回调
     * @param diskCacheStrategy 缓存策略
     */
    fun loadBitmap(
        context: Context?,
        model: Any?,
        listener: BitmapLoadCallback,
        diskCacheStrategy: DiskCacheStrategy
    ) {
        // Context 为空时直接回调失败
        if (context == null) {
            // A null context reports failure at once and starts no request.
            listener.onLoadFailed()
            return
        }

        // The memory cache is skipped on every call, while disk caching follows the caller's
        // strategy.
        Glide.with(context)
            .asBitmap()
            .load(model)
            .skipMemoryCache(true)
            .diskCacheStrategy(diskCacheStrategy)
            .into(BitmapLoadTarget(listener))
    }

    /**
     * 检查 View 所在的 Activity 是否已销毁（用于图片加载安全检查）
     */
    fun isActivityDestroyed(view: View?): Boolean {
        val context = view?.context
        // Only a context that is itself an Activity is checked; any other context, or a null view,
        // counts as not destroyed.
        return if (context is Activity) context.isDestroyed else false
    }

    /**
     * Bitmap 加载回调
     */
    interface BitmapLoadCallback {
        fun onLoadFailed()
        fun onResourceReady(resource: Any?)
        fun onLoadCleared(placeholder: Drawable?)
    }

    /**
     * Bitmap 加载 Target
     */
    class BitmapLoadTarget(private val listener: BitmapLoadCallback) : CustomTarget<Bitmap>() {
        /**
         * The base implementation runs first, then failure is reported; the error drawable is not
         * passed on.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            listener.onLoadFailed()
        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // The transition is ignored, and the Bitmap is passed on typed as Any?.
            listener.onResourceReady(resource)
        }

        /**
         * Called when Glide clears this target, after which a Bitmap received earlier should no
         * longer be used.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            listener.onLoadCleared(placeholder)
        }
    }
}
