/*
 * Rows of the network check's ping list: a result row (type 17) shows the address pinged with its
 * packet loss and min/avg/max times; the title row (type 18) says whether the pings are done.
 */
package app.core;

import android.content.Context;

import com.brivitor.netmonitor.R;
import com.brivitor.netmonitor.bean.PingBean;

import java.util.List;

public class PingAdapter extends BaseRecyclerAdapter {

    public PingAdapter(Context context, List datas, int layoutId, IntMapper listener) {
        super(context, datas, layoutId, listener);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        PingBean bean = (PingBean) item;
        if (bean.getType() == PingBean.REAL_PING) {
            holder.setText(R.id.tv_ping_address, bean.getAddress());
            holder.setText(R.id.tv_ping_result, getContext().getString(R.string.ping_result,
                    bean.getLos(), bean.getMin(), bean.getAvg(), bean.getMax()));
        } else if (bean.getType() == PingBean.TITLE_PING) {
            holder.setText(R.id.tv_title, getContext().getString(
                    bean.getStatus() == PingBean.PING_FINIST ? R.string.ping_finish : R.string.ping_doing));
        }
    }
}
