/*
 * Rows of the GPS change record: the cloud phone, the place it was moved to with its coordinates,
 * and the time of the change.
 */
package app.core;

import android.content.Context;
import android.widget.TextView;

import com.brivitor.map.R;
import com.elbero.map.bean.GPSRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GPSRecordAdapter extends CommonRecyclerAdapter {

    public GPSRecordAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convertItem(ViewHolder viewHolder, Object data, int position) {
        GPSRecordBean bean = (GPSRecordBean) data;
        ((TextView) viewHolder.getView(R.id.tv_pad_code)).setText(bean.getPadCode());
        ((TextView) viewHolder.getView(R.id.tv_location)).setText(bean.getLocation());
        ((TextView) viewHolder.getView(R.id.tv_lat_lng)).setText(bean.getLat() + ", " + bean.getLng());
        ((TextView) viewHolder.getView(R.id.tv_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(bean.getCreateTime())));
    }
}
