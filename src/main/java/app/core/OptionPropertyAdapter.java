/*
 * Property groups of the free trial page (OptionPadPropertyAdapterHelper): each row is an
 * OptionsPadPropertyLayout with the group's title, bound to the group's attributes.
 */
package app.core;

import android.content.Context;

import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.OptionsPadPropertyLayout;

import java.util.List;

public class OptionPropertyAdapter extends BaseRecyclerAdapter {
    public OptionsPadPropertyLayout.PropertyChangeListener listener;

    public OptionPropertyAdapter(Context context, List data, int layoutId, OptionsPadPropertyLayout.PropertyChangeListener listener) {
        super(context, data, layoutId);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        PadPropertyBean.ResultInfoBean info = (PadPropertyBean.ResultInfoBean) data;
        holder.setText(R.id.tv_group_property_title, info.getTitle());
        ((OptionsPadPropertyLayout) holder.itemView).bindOptions(info, listener);
    }
}
