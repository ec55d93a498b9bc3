/*
 * Binds one renewal-log entry to each list row, casting the generic item to a renewal-log bean and
 * writing pad names, grades, ROM versions and expiry times into the row's views. The renewal flag
 * chooses the status text and colour, and it decides whether the before and after detail rows are
 * shown. The divider is hidden on the last row.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

import java.util.List;

public class RenewalLogAdapter extends CommonRecyclerAdapter {

    public RenewalLogAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // Items must be renewal-log beans; any other type throws ClassCastException here.
        fillRenewalLog(holder, (PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean) item, position);
    }


    public void fillRenewalLog(ViewHolder holder, PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean renewalLogListBean, int position) {
        String renewalFlag = renewalLogListBean.getRenewalFlag();
        // Only "2" counts as success and only "0" as waiting. Every other flag, including null,
        // falls through to the failure text and colour in the chain below.
        boolean success = "2".equals(renewalFlag);
        boolean fail = "1".equals(renewalFlag);
        boolean wait = "0".equals(renewalFlag);
        long newTime = 0;
        // An empty or null new-expiry string leaves newTime at 0, which later shows "--". A
        // non-numeric string makes parseLong throw.
        if (!TextUtils.isEmpty(renewalLogListBean.getNewExpireTimeMills())) {
            newTime = Long.parseLong(renewalLogListBean.getNewExpireTimeMills());
        }
        int visiable = View.VISIBLE;
        // Detail layouts are hidden only for the exact flag "1". An unknown flag such as "3" gets
        // the failure text but keeps the details visible.
        if (fail) {
            visiable = View.GONE;
        }

        if (!TextUtils.isEmpty(renewalLogListBean.getNewExpireTimeMills())) {
            newTime = Long.parseLong(renewalLogListBean.getNewExpireTimeMills());
        }
        // Each setter returns the holder, so the whole row is filled in one chain. Success and
        // waiting share the same colour. The divider is hidden only when position equals the last
        // index of getData().
        holder.setText(R.id.pad_name_tv, renewalLogListBean.getUserPadName()).
                setTextColor(R.id.pad_name_tv, success ? getContext().getResources().getColor(R.color.color_227BFF) : wait ? getContext().getResources().getColor(R.color.color_227BFF) : getContext().getResources().getColor(R.color.color_ef898b)).
                setText(R.id.update_detail_statue_tv, success ? getContext().getResources().getString(R.string.basecomp_update_pad_grade_status_success) : wait ? getContext().getResources().getString(R.string.basecomp_update_pad_grade_status_wait) : getContext().getResources().getString(R.string.basecomp_update_pad_grade_status_fail)).
                setTextColor(R.id.update_detail_statue_tv, success ? getContext().getResources().getColor(R.color.color_227BFF) : wait ? getContext().getResources().getColor(R.color.color_227BFF) : getContext().getResources().getColor(R.color.color_ef898b)).
                setText(R.id.pre_update_grade_tv, renewalLogListBean.getOldPadClassifyName()).
                setText(R.id.tv_pre_update_room_version, renewalLogListBean.getOldRomVersion()).
                setText(R.id.expising_time_tv, TimeFormatter.formatTime(renewalLogListBean.getOldExpireTimeMills())).
                setText(R.id.post_grade_tv, renewalLogListBean.getNewPadClassifyName()).
                setText(R.id.tv_post_room_version, renewalLogListBean.getNewRomVersion()).
                setText(R.id.post_expising_time_tv, newTime > 0 ? TimeFormatter.formatTime(newTime) : "--").
                setVisibility(R.id.post_expising_layout, visiable).setVisibility(R.id.pre_update_pad_layout, visiable).setVisibility(R.id.expision_time_layout, visiable).setVisibility(R.id.tv_pre_update_room_version, visiable).setVisibility(R.id.tv_post_room_version, visiable).setVisibility(R.id.post_pad_grade_layout, visiable).setVisibility(R.id.view_line, position == getData().size() - 1 ?
                View.GONE : View.VISIBLE);
    }
}
