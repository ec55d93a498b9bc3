/*
 * Recycler adapter that shows each discovery banner as an image sized from two dimension
 * resources. Taps go to an optional BannerClickListener, which receives the tapped bean and its
 * position.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.info.R;
import com.brivitor.info.bean.DiscoverInfoBean;

import java.util.List;

public class BannerAdapter extends CommonRecyclerAdapter {

    private BannerClickListener listener;

    public BannerAdapter(Context context, List mList, int itemLayoutId, BannerClickListener listener) {
        super(context, mList, itemLayoutId);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, final Object itemData, final int position) {
        // Every list item must be a DiscoveryBannerListBean; any other type fails this cast.
        bindBanner(holder, (DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean) itemData,position);
    }

    /**
     * 绑定 Banner 图片与点击事件
     */
    public void bindBanner(ViewHolder holder, DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean discoveryBannerListBean, final int position) {

        // Dimensions are resolved through the application context, not the adapter's own context.
        Context application = AppStartHelper.INSTANCE.getApplication();

        int bannerWeight = application.getResources().getDimensionPixelSize(R.dimen.dp_360);
        int bannerHeight = application.getResources().getDimensionPixelSize(R.dimen.dp_240);
        ImageLoader.INSTANCE.loadWithSize((ImageView) holder.getView(R.id.banner_imv), discoveryBannerListBean.getAdvertiseIcon(), bannerWeight, bannerHeight, R.drawable.basic_glide_loading_default_pic, R.drawable.basic_glide_loading_default_pic);
        // The listener captures the bean and position at bind time, so a rebind replaces it with
        // the new item's values.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when isFastClick returns true or when no listener was passed
                // in.
                if (!isFastClick() && listener != null) {
                    listener.onBannerClick(discoveryBannerListBean, position);
                }
            }

        });
    }


    /**
     * Callback receiving the bound banner bean and the adapter position it was bound at.
     */
    public interface BannerClickListener {
        void onBannerClick(DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean discoveryBannerListBean, int position);
    }
}
