/*
 * Maps a pad's grant status string to UI state. grantFlags turns a PadEntity's status, plus its
 * grant control when the status is "2", into a three-element boolean array. bindGrantStatus shows,
 * styles or hides a status label for a pad list item. Both methods recognise only the statuses
 * "0", "1", "2" and "3", share no state and can be called in any order.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

public abstract class PadGrantHelper {

    /**
     * Returns {false,false,false} for a null entity, an empty status or an unknown status. Status
     * "0" or "3" gives {false,false,true}, and "1" gives all true. Status "2" gives
     * {true,false,x}, where x is true only when getPadGrantControl() equals "1"; for example,
     * control "0" yields {true,false,false}.
     */
    public static boolean[] grantFlags(PadEntity padEntity) {
        boolean[] flags = {false, false, false};
        if (padEntity != null) {
            String grantStatus = padEntity.getPadGrantStatus();
            if (!StringUtils.isEmpty(grantStatus)) {
                if ("0".equals(grantStatus) || "3".equals(grantStatus)) {
                    flags[0] = false;
                    flags[1] = false;
                    flags[2] = true;
                } else if ("2".equals(grantStatus)) {
                    flags[0] = true;
                    flags[1] = false;
                    flags[2] = "1".equals(padEntity.getPadGrantControl());
                } else if ("1".equals(grantStatus)) {
                    flags[0] = true;
                    flags[1] = true;
                    flags[2] = true;
                }
            }
        }
        return flags;
    }

    /**
     * Only statuses "1" and "2" make the label visible, each with its own background drawable and
     * text. Every other case, including a null bean, hides it with GONE. A null TextView makes the
     * call do nothing. Context is touched only for "1" and "2", so it must be non-null then.
     */
    public static void bindGrantStatus(Context context, PadGroupBean.GroupListBean.PadListBean padListBean, TextView tv_authoriation_status) {
        bindGrantStatus(context, padListBean != null ? padListBean.getPadGrantStatus() : null, padListBean != null,
                tv_authoriation_status);
    }

    /**
     * The same label for a pad of the database (the play screen's pad switcher rows).
     */
    public static void bindGrantStatus(Context context, PadEntity padEntity, TextView tv_authoriation_status) {
        bindGrantStatus(context, padEntity != null ? padEntity.getPadGrantStatus() : null, padEntity != null,
                tv_authoriation_status);
    }

    private static void bindGrantStatus(Context context, String grantStatus, boolean hasPad, TextView tv_authoriation_status) {

        if (hasPad && tv_authoriation_status != null) {
            if (StringUtils.isEmpty(grantStatus)) {
                tv_authoriation_status.setVisibility(View.GONE);
            } else if ("0".equals(grantStatus) || "3".equals(grantStatus)) {
                tv_authoriation_status.setVisibility(View.GONE);
            } else if ("2".equals(grantStatus)) {
                tv_authoriation_status.setVisibility(View.VISIBLE);
                tv_authoriation_status.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status_is_be));
                tv_authoriation_status.setText(context.getResources().getString(R.string.pad_list_grant_status_be_authorized));
            } else if ("1".equals(grantStatus)) {
                tv_authoriation_status.setVisibility(View.VISIBLE);
                tv_authoriation_status.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status));
                tv_authoriation_status.setText(context.getResources().getString(R.string.pad_list_grant_status_authorized));
            } else {
                tv_authoriation_status.setVisibility(View.GONE);
            }
        } else {
            if (tv_authoriation_status != null) {
                tv_authoriation_status.setVisibility(View.GONE);
            }
        }
    }
}
