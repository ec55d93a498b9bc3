/*
 * Binds each property group into a row: a title, plus a group layout that gets the same change
 * listener shared by all rows.
 */
package app.core;

import android.content.Context;

import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

import java.util.List;

/**
 * 分组属性adapter
 */
public class PadGroupPropertyAdapter extends CommonRecyclerAdapter {
    public PadGroupPropertyLayout.OnPropertyChangeListener propertyListener;


    public PadGroupPropertyAdapter(Context context, List data, int layoutResId,PadGroupPropertyLayout.OnPropertyChangeListener propertyListener) {
        super(context, data, layoutResId);
        this.propertyListener = propertyListener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // The cast assumes every list element is a ResultInfoBean.
        PadPropertyBean.ResultInfoBean data = (PadPropertyBean.ResultInfoBean) item;
        bindProperty(holder, data, position);
    }

    public void bindProperty(ViewHolder holder, PadPropertyBean.ResultInfoBean data, int position) {
        // Concatenating with "" turns the title into text, so a null title is displayed as "null".
        holder.setText(R.id.tv_group_property_title, ""+ data.getTitle());
        PadGroupPropertyLayout padGroupPropertyLayout = (PadGroupPropertyLayout) holder.getView(R.id.layout_group_property);
        padGroupPropertyLayout.bindProperty(data, propertyListener);
    }
}
