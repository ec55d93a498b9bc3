/*
 * The tool tab's rows (ToolHomeFragment): each row shows a tool's icon and title, and a tap hands
 * the row's bean and position to the OnToolListener.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.View;

import com.brivitor.deviceapi.bean.ToolTypeBean;
import com.brivitor.global.R;

import java.util.List;

import app.core.CommonRecyclerAdapter;
import app.core.ViewHolder;

public class ToolHomeAdapter extends CommonRecyclerAdapter {

    private OnToolListener listener;

    public ToolHomeAdapter(Context context, List<ToolTypeBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setListener(OnToolListener listener) {
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder viewHolder, Object data, final int position) {
        final ToolTypeBean bean = (ToolTypeBean) data;
        viewHolder.setImageResource(R.id.icon, bean.getIcon())
                .setText(R.id.title, bean.getTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToolItem(bean, position);
                }
            }
        });
    }

    public interface OnToolListener {
        void onToolItem(ToolTypeBean toolTypeBean, int position);
    }
}
