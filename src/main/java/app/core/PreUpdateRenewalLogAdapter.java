/*
 * Recycler adapter that fills each renewal-log row with a pad's name and its old and new grade,
 * ROM version and formatted expiry time. convertItem casts the generic item and hands it to
 * bindRenewalLog.
 */
package app.core;

import android.content.Context;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;

import java.util.List;

public class PreUpdateRenewalLogAdapter extends CommonRecyclerAdapter {
    public PreUpdateRenewalLogAdapter(Context context, List data, int layoutResId) {
        super(context, data, layoutResId);
    }

    public void bindRenewalLog(ViewHolder viewHolder, PreUpdateResultBean.ResultInfoBean.RenewalLogListBean renewalLogListBean, int pos) {
        viewHolder.setText(R.id.pad_name_tv, renewalLogListBean.getUserPadName()).setText(R.id.pre_update_grade_tv, renewalLogListBean.getOldPadClassifyName()).setText(R.id.tv_pre_update_room_version, renewalLogListBean.getOldRomVersion()).setText(R.id.expising_time_tv, TimeFormatter.formatTime(renewalLogListBean.getOldExpireTimeMills())).setText(R.id.post_grade_tv, renewalLogListBean.getNewPadClassifyName()).setText(R.id.tv_post_room_version, renewalLogListBean.getNewRomVersion()).setText(R.id.post_expising_time_tv, TimeFormatter.formatTime(renewalLogListBean.getNewExpireTimeMills()));
        // The divider is set to View.GONE (8) on the last row and to View.VISIBLE (0) elsewhere,
        // so no line trails the final row.
        if (pos == getData().size() - 1) {
            viewHolder.setVisibility(R.id.view_line, 8);
        } else {
            viewHolder.setVisibility(R.id.view_line, 0);
        }
    }

    @Override
    public void convertItem(ViewHolder viewHolder, Object item, int i) {
        bindRenewalLog(viewHolder, (PreUpdateResultBean.ResultInfoBean.RenewalLogListBean) item, i);
    }
}
