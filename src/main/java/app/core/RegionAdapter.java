/*
 * Rows of the region popup (RegionPickerPopup): each shows a region's name; a tap hands the region
 * to the popup's listener.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.mall.R;
import com.brivitor.mall.bean.CountryCodeBean;

import java.util.List;

public class RegionAdapter extends BaseRecyclerAdapter {
    public RegionPickerPopup.RegionSelectListener listener;

    public RegionAdapter(Context context, List data, int layoutId, RegionPickerPopup.RegionSelectListener listener) {
        super(context, data, layoutId);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        final CountryCodeBean.ResultInfoBean.RegionsBean region = (CountryCodeBean.ResultInfoBean.RegionsBean) data;
        holder.setText(R.id.tv_region_name, region.getRegionName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRegionSelected(region);
                }
            }
        });
    }
}
