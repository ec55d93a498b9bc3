/*
 * Binds a list of string image sources into recycler rows, loading each one into des_imv through
 * the image loader.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brivitor.mall.R;

import java.util.List;

/**
 * 商品列表的适配器
 */
public class GoodsDescAdapter extends CommonRecyclerAdapter {


    public GoodsDescAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    public void convertItem(ViewHolder holder, Object o, int position) {
        // Each data item must be a String; any other type throws ClassCastException here.
        bindDesc(holder, (String) o, position);
    }

    public void bindDesc(ViewHolder holder, final String desc, final int position) {
        holder.setImage(R.id.des_imv, new ViewHolder.IconSource(desc) {
            @Override
            public void displayImage(Context ctx, ImageView iv, String source) {
                // Both branches set visibility because rows are recycled: a row hidden for an
                // empty source must be shown again when it is reused for an item that has a
                // source.
                if (!StringUtils.isEmpty(source)) {
                    iv.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadImage(GoodsDescAdapter.this.getContext(), source, iv, 0);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        });
    }
}
