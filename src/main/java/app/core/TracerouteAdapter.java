/*
 * Binds traceroute rows in a recycler list by casting each item to TracerouterBean and filling
 * different text views according to the bean's type code.
 */
package app.core;

import android.content.Context;

import com.brivitor.netmonitor.R;
import com.brivitor.netmonitor.bean.TracerouterBean;

import java.util.List;

public class TracerouteAdapter extends BaseRecyclerAdapter {

    public TracerouteAdapter(Context context, List datas, int layoutId, IntMapper listener) {
        super(context, datas, layoutId, listener);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        bindTracerouteItem(holder, (TracerouterBean) item, position);
    }
    public void bindTracerouteItem(ViewHolder holder, TracerouterBean bean, int position) {
        // Type 17 shows the bean's raw content, type 20 shows its address after an arrow prefix,
        // and type 18 is a status row titled from string resources; any other type leaves the
        // holder untouched.
        if (bean.getType() == TracerouterBean.REAL_TRACEROUTE_TYPE) {
            holder.setText(R.id.tv_traceroute_address, bean.getContent());
        } else if (bean.getType() == TracerouterBean.ADDRESS_HEADER_TYPE) {
            holder.setText(R.id.tv_traceroute_target_address, "traceroute → " + bean.getAddress());
        } else if (bean.getType() == TracerouterBean.TITLE_TYPE) {
            // Status values 1, 0 and 19 choose the finished, in-progress and failed text; any
            // other status leaves the title unchanged.
            if (TracerouterBean.TRACEROUTE_FINIST == bean.getStatus()) {
                holder.setText(R.id.tv_title, getContext().getResources().getString(R.string.traceroute_finish));
            } else if (bean.getStatus() == TracerouterBean.TRACEROUTE_NOT_FINIST) {
                holder.setText(R.id.tv_title, getContext().getResources().getString(R.string.traceroute_doing));
            } else if (TracerouterBean.FAIL_STATUS == bean.getStatus()) {
                holder.setText(R.id.tv_title, getContext().getResources().getString(R.string.traceroute_fail));
            }
        }
    }
}
