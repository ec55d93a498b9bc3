/*
 * Binds banner-ad rows of two kinds into a RecyclerView: rows whose type is "0" show a title plus
 * rich-text content, and every other row shows an ad icon loaded by URL. The click listener is
 * kept in a field so each bind can attach it to the row and its inner views. Rows that are not
 * type "0" also get equal side margins from resetWidth, but only when an Activity was given
 * through the three-argument-plus constructor.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.EllipsizeTextView;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.util.PadLayoutUtil;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

import java.util.List;

public class AdsABannerAadapter extends CommonRecyclerAdapter<BannerAdsBean.ResultInfoBean> {
    /**
     * Set only by the constructor that takes an Activity; while it is null, resetWidth returns at
     * once and rows keep their layout margins.
     */
    public Activity activity;

    public OnItemClickListener listener;

    public AdsABannerAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public AdsABannerAadapter(Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<BannerAdsBean.ResultInfoBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    public AdsABannerAadapter(Activity activity, Context context, List<BannerAdsBean.ResultInfoBean> datas, int layoutId, MultiTypeSupport<BannerAdsBean.ResultInfoBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
        this.activity = activity;
    }

    /**
     * The base class also receives the listener; the copy here lets convert pass it to each view
     * it wires up.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        this.listener = listener;
    }

    @Override
    public void convert(final ViewHolder holder, final BannerAdsBean.ResultInfoBean itemData, final int position) {
        holder.setClickListener(holder.itemView, position, listener);
        // The literal goes first so a null type falls to the icon branch instead of throwing.
        if ("0".equals(itemData.getType())) {
            LinearLayout constraintLayout = (LinearLayout) holder.getView(R.id.layout_message);
            // Concatenation turns a null title into the text "null" rather than failing.
            holder.setText(R.id.tv_message_title, itemData.getTitle() + "");
            EllipsizeTextView textView = (EllipsizeTextView) holder.getView(R.id.tv_message_content);
            // Content is rendered as rich text straight into the text view; the completion
            // callback ignores whether images loaded.
            RichText.from(itemData.getContent()).bind(getContext()).done(new Callback() {
                @Override
                public void done(boolean imageLoadSuccess) {

                }
            }).into(textView);
            // The content view and its container both report the same position to the listener,
            // like the row itself.
            holder.setClickListener(holder.getView(R.id.tv_message_content), position, listener);
            holder.setClickListener(holder.getView(R.id.layout_message), position, listener);

        } else {
            LinearLayout constraintLayout = (LinearLayout) holder.getView(R.id.layout_notification);
            resetWidth(activity, constraintLayout);

            String advertiseIcon = itemData.getAdvertiseIcon();
            // An empty icon URL skips the Glide load, so the image view keeps whatever it last
            // showed.
            holder.setImageByUrl(R.id.imv_ads, new ViewHolder.HolderImageLoader(advertiseIcon) {
                @Override
                public void displayImage(Context context, ImageView imageView, String data) {
                    if (!StringUtil.isEmpty(data)) {
                        GlideLoadUtils.getInstance().glideLoad(AdsABannerAadapter.this.getContext(), data, imageView, 0);
                    }
                }
            });
        }

    }

    /**
     * The view's layout params must be RecyclerView.LayoutParams, so this only works on a row's
     * root view. With a screen width of 1080 and a first value of 900 from
     * PadLayoutUtil.getPadLayoutParams, each side margin is (1080 - 900) / 2 = 90.
     */
    public void resetWidth(Activity activity, ViewGroup viewGroup) {
        if (activity == null)
            return;
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) viewGroup.getLayoutParams();
        params.leftMargin = (UIUtils.getScreenWidth(this.getContext())
                - PadLayoutUtil.getPadLayoutParams(activity)[0]) / 2;
        params.rightMargin = params.leftMargin;
        // Setting the params again makes the changed margins take effect on the next layout.
        viewGroup.setLayoutParams(params);
    }
}
