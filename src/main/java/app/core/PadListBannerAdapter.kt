/*
 * Banner adapter for the device list's top banner: each page shows the ad's icon in imv_ads of
 * item_ads_banner_layout, or the banner placeholder when the icon URL is blank.
 */
package app.core

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.brivitor.device.R
import com.brivitor.device.bean.BannerAdsBean
import com.zhpan.bannerview.BaseBannerAdapter

class PadListBannerAdapter : BaseBannerAdapter<BannerAdsBean.ResultInfoBean>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_ads_banner_layout

    override fun bindData(
        holder: CachedViewHolder,
        data: BannerAdsBean.ResultInfoBean?,
        position: Int,
        pageSize: Int
    ) {
        val imageView = holder.getView(R.id.imv_ads) as ImageView? ?: return
        val icon = data?.advertiseIcon
        if (icon.isNullOrBlank()) {
            imageView.setImageResource(com.android.basecomp.R.drawable.basecomp_placeholder_logo_banner)
        } else {
            Glide.with(imageView)
                .load(icon)
                .placeholder(com.android.basecomp.R.drawable.basecomp_placeholder_logo_banner)
                .error(com.android.basecomp.R.drawable.basecomp_placeholder_logo_banner)
                .into(imageView)
        }
    }
}
