/*
 * Banner adapter that fills each guide page's ImageView from an image URL, using the banner
 * placeholder while loading, on error and for blank data.
 */
package app.core

import android.widget.ImageView
import com.brivitor.device.R
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * 新手引导轮播适配器
 * 
 * 功能：
 * - 支持网络图片加载
 * - 支持加载失败占位图
 *
 */
class GuideCarouselAdapter : BaseBannerAdapter<String>() {

    /**
     * Stays -1 until setImageSize is called, and is passed unchanged to ImageLoader.loadWithSize.
     */
    private var imageWidth: Int = -1
    private var imageHeight: Int = -1

    override fun getLayoutId(viewType: Int): Int = R.layout.device_item_new_guide_carousel

    override fun bindData(holder: CachedViewHolder, data: String?, position: Int, pageSize: Int) {
        // If the layout has no such ImageView, the page is left unbound.
        val ivImage = holder.getView(R.id.iv_carousel_image) as ImageView? ?: return

        if (data.isNullOrBlank()) {
            // 无数据时显示占位图
            ivImage.setImageResource(com.android.basecomp.R.drawable.basecomp_placeholder_logo_banner)
        } else {
            // 使用 ImageLoader 按设定的尺寸加载网络图片
            ImageLoader.loadWithSize(
                view = ivImage,
                model = data,
                width = imageWidth,
                height = imageHeight,
                placeholderRes = com.android.basecomp.R.drawable.basecomp_placeholder_logo_banner,
                errorRes = com.android.basecomp.R.drawable.basecomp_placeholder_logo_banner
            )
        }
    }

    /**
     * Affects only pages bound after this call; pages already shown keep the old size.
     */
    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
    }
}
