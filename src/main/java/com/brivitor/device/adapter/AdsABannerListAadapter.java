/*
 * Binds banner-ad rows for a list: rows whose type is "0" show a title and rich-text content, and
 * all other rows show an ad icon loaded by URL. Unlike the single-banner adapter, it never adjusts
 * margins, and it clears empty content instead of rendering it. The listener set through
 * setOnItemClickListener is also stored so convert can attach it to the row, the content view and
 * its container.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.basecomp.widget.EllipsizeTextView;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

import java.util.List;

public class AdsABannerListAadapter extends CommonRecyclerAdapter<BannerAdsBean.ResultInfoBean> {
    public Activity activity;

    /**
     * Stays null until setOnItemClickListener is called, so rows bound before that get a null
     * listener.
     */
    public OnItemClickListener listener;

    public AdsABannerListAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public AdsABannerListAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<BannerAdsBean.ResultInfoBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        this.listener = listener;
    }

    @Override
    public void convert(final ViewHolder holder, final BannerAdsBean.ResultInfoBean itemData, final int position) {
        holder.setClickListener(holder.itemView, position, listener);
        // A null type is not "0", so such rows take the icon branch.
        if ("0".equals(itemData.getType())) {
            holder.setText(R.id.tv_message_title, itemData.getTitle() + "");
            EllipsizeTextView textView = (EllipsizeTextView) holder.getView(R.id.tv_message_content);
            // Recycled holders keep earlier text, so empty content must be cleared explicitly;
            // otherwise a row would show another item's message.
            if (!TextUtils.isEmpty(itemData.getContent())) {
                RichText.from(itemData.getContent()).bind(getContext()).done(new Callback() {
                    @Override
                    public void done(boolean imageLoadSuccess) {

                    }
                }).into(textView);
            } else {
                textView.setText("");
            }

            holder.setClickListener(holder.getView(R.id.tv_message_content), position, listener);
            holder.setClickListener(holder.getView(R.id.layout_message), position, listener);

        } else {
            // The cast requires layout_notification to be a FrameLayout in this row layout, or
            // binding throws ClassCastException.
            FrameLayout constraintLayout = (FrameLayout) holder.getView(R.id.layout_notification);

            String advertiseIcon = itemData.getAdvertiseIcon();
            holder.setImageByUrl(R.id.imv_ads, new ViewHolder.HolderImageLoader(advertiseIcon) {
                @Override
                public void displayImage(Context context, ImageView imageView, String data) {
                    // With an empty URL, nothing is loaded and the recycled image view keeps its
                    // previous picture.
                    if (!StringUtil.isEmpty(data)) {
                        GlideLoadUtils.getInstance().glideLoad(AdsABannerListAadapter.this.getContext(), data, imageView, 0);
                    }
                }
            });
        }

    }
}
