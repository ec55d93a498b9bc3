/*
 * Lists display modes as text rows, each with a localized label, an icon on the left and a
 * background that marks the selected mode. Labels and icons are looked up at runtime from resource
 * names stored on each entity. A tap hands the entity and its position to the listener passed to
 * the constructor.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.ResourceUtil;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.device.R;

import java.util.List;

public class PadModeChooseAdapter extends CommonRecyclerAdapter<PadDisplayModeEntity> {

    /**
     * May be null; clicks are then ignored.
     */
    private OnPadModeListener listener;

    public PadModeChooseAdapter(Context context, List<PadDisplayModeEntity> datas, int layoutId, OnPadModeListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final PadDisplayModeEntity itemData, final int position) {
        // The label's resource id is found by name from the entity's language key, so that key
        // must name an existing string resource or getString throws.
        holder.setText(R.id.pad_mode_tv, getContext().getResources().getString(ResourceUtil.getStringIdentifer(getContext(), itemData.getLanguageResKey())));
        TextView textView = (TextView) holder.getView(R.id.pad_mode_tv);
        if (textView != null) {
            // The entity's select flag alone decides which background is drawn; this adapter never
            // changes that flag.
            textView.setBackground(getContext().getResources().getDrawable(itemData.getSelect() ? R.drawable.res_pad_mode_select_bg : R.drawable.res_pad_mode_unselect_bg));
            Drawable draw = getContext().getResources().getDrawable(ResourceUtil.getDrawableIdentifer(getContext(), itemData.getIconRedId()));
            // The icon is set only when a drawable comes back; otherwise any earlier left drawable
            // is kept.
            if (draw != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
            }
        }
        // A new listener is made on each bind so it captures the current entity and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PadModeChooseAdapter.this.listener != null) {
                    PadModeChooseAdapter.this.listener.onPadModeClick(itemData, position);
                }
            }
        });
    }


    public interface OnPadModeListener {
        void onPadModeClick(PadDisplayModeEntity itemData, int position);
    }
}
