/*
 * Lists property groups (PadPropertyBean.ResultInfoBean) for the replace and update screens: each
 * row is an UpdatePadGroupPropertyLayout that shows the group's title and its options, and reports
 * a pick to the screen's PropertyChangeListener.
 */
package app.core;

import android.content.Context;

import com.brivitor.device.R;
import com.brivitor.device.widget.UpdatePadGroupPropertyLayout;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

public class UpdatePadGroupPropertyAdapter extends CommonRecyclerAdapter {
    /**
     * True for the ROM version lists, false for the IDC lists, as the screens create them.
     */
    public boolean romVersion;
    public UpdatePadGroupPropertyLayout.PropertyChangeListener propertyListener;

    public UpdatePadGroupPropertyAdapter(Context context, List data, int layoutResId, boolean romVersion,
                               UpdatePadGroupPropertyLayout.PropertyChangeListener propertyListener) {
        super(context, data, layoutResId);
        this.romVersion = romVersion;
        this.propertyListener = propertyListener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        PadPropertyBean.ResultInfoBean data = (PadPropertyBean.ResultInfoBean) item;
        holder.setText(R.id.tv_group_title, data.getTitle() == null ? "" : data.getTitle());
        ((UpdatePadGroupPropertyLayout) holder.itemView).bindData(data, propertyListener);
    }
}
