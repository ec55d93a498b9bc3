/*
 * Routes an operator bean for one pad to the operation class that matches its type code, and fills
 * pad details into a given view group. Callers set context, activity, listener and pad first;
 * dispatch reads those fields and passes them to the chosen operation's operation method, then
 * dismisses the DialogManager dialog. Each show method looks up views by id and fills them from a
 * PadEntity, hiding some views for Tiktok-channel simulation types. PadOperatorComparator orders
 * operator beans.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.PadOperatorBean;

import java.util.Comparator;

public class PadOperationDispatcher {
    public Context context;
    public Activity activity;
    public OperationCallback listener;
    public PadEntity pad;

    /**
     * Returns early, without dismissing anything, when the bean or pad is null. Codes with no
     * branch, such as 0 or 8 to 15, run no operation, and context, activity and listener are
     * passed on without a null check.
     */
    public void dispatch(PadOperatorBean operatorBean) {
        if (operatorBean == null) {
            return;
        }
        int type = operatorBean.getType();
        if (pad == null) {
            return;
        }
        if (type == 1) {
            new DeviceReboot().operation(context, activity, pad, listener);
        } else if (type == 2) {
            new DeviceOperationReset().operation(context, activity, pad, listener);
        } else if (type == 3) {
            new PadOperationType3().operation(context, activity, pad, listener);
        } else if (type == 4) {
            new UploadPadOperation().operation(context, activity, pad, listener);
        } else if (type == 6) {
            new DeviceOperationAuthorization().operation(context, activity, pad, listener);
        } else if (type == 7) {
            new DiamondRedeemOperation().operation(context, activity, pad, listener);
        } else if (type == 16) {
            new PadCodeCopier().operation(context, activity, pad, listener);
        } else if (type == 5) {
            new PadOperationType5().operation(context, activity, pad, listener);
        } else if (type == 17) {
            new PadOperationType17().operation(context, activity, pad, listener);
        } else if (type == 18) {
            new PadOperationType18().operation(context, activity, pad, listener);
        } else if (type == 19) {
            new PadOperationType19().operation(context, activity, pad, listener);
        } else if (type == 20) {
            new BatchPadOperation().operation(context, activity, pad, listener);
        } else if (type == 21) {
            new BatchControlOperation().operation(context, activity, pad, listener);
        } else if (type == 22) {
            new PadOperationType22().operation(context, activity, pad, listener);
        }
        // Runs after every branch, an unknown type included, so the dialog closes whether or not
        // an operation started.
        DialogManager.getInstance().dismiss();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * pad must be non-null and parent must contain tv_pad_code, because neither is checked before
     * use.
     */
    public void showPadCode(PadEntity pad, ViewGroup parent) {
        if (!StringUtils.isEmpty(pad.getPadCode())) {
            TextView tvPadCode = parent.findViewById(R.id.tv_pad_code);
            tvPadCode.setText(pad.getPadCode());
        }
    }

    public void setListener(OperationCallback listener) {
        this.listener = listener;
    }

    public void setPad(PadEntity pad) {
        this.pad = pad;
    }

    public void showGradeIcon(PadEntity pad, ViewGroup parent) {
        if (pad == null || StringUtils.isEmpty(pad.getPadCode())) {
            return;
        }
        ImageView ivImage = parent.findViewById(R.id.pad_fun_grade_icon);
        if (ivImage != null) {
            PadTimeFormatter.loadImage(ivImage, pad.getPadGrade(), pad.getPadClassify());
        }

    }

    public void showTime(PadEntity pad, ViewGroup parent) {
        if (pad == null || StringUtils.isEmpty(pad.getPadCode())) {
            return;
        }
        TextView tvTime = parent.findViewById(R.id.tv_pad_time);
        if (tvTime != null) {
            // Prefixing "" hands setText a String whatever remainingTimeOf returns; a null result
            // shows as the text "null".
            tvTime.setText("" + PadTimeFormatter.remainingTimeOf(context, pad));
        }
    }

    public void showName(PadEntity pad, ViewGroup parent) {
        if (pad == null || StringUtils.isEmpty(pad.getPadCode())) {
            return;
        }

        TextView tvName = parent.findViewById(R.id.tv_pad_name);
        TextView idcCode = parent.findViewById(R.id.idc_code);
        if (tvName != null) {
            tvName.setText("" + PadTimeFormatter.preferNonEmpty(pad.getPadCode(), pad.getPadName()));
        }
        if (idcCode != null) {
            String idcReigon = PadTimeFormatter.getIdcRegion(pad);
            // Tiktok-channel pads keep their region text but hide the view with INVISIBLE, which
            // keeps its layout space; all other pads show it.
            if (PadStatusUtil.isTiktokChannel(pad.getSimulationType())) {
                idcCode.setVisibility(View.INVISIBLE);
            } else {
                idcCode.setVisibility(View.VISIBLE);
            }
            idcCode.setText("" + idcReigon);
        }
    }

    public void showRomVersion(PadEntity pad, ViewGroup parent) {
        // The view is looked up before the null check so it can be hidden when there is no pad,
        // which means parent must contain tv_room_version.
        TextView tvVersion = parent.findViewById(R.id.tv_room_version);
        if (pad == null || StringUtils.isEmpty(pad.getPadCode())) {
            tvVersion.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(pad.getRomVersion())) {
            tvVersion.setVisibility(View.GONE);
        } else {
            tvVersion.setText(pad.getRomVersion());
            // Tiktok-channel pads use GONE here, which also frees the view's layout space.
            if (PadStatusUtil.isTiktokChannel(pad.getSimulationType())) {
                tvVersion.setVisibility(View.GONE);
            } else {
                tvVersion.setVisibility(View.VISIBLE);
            }
        }
    }

    // Orders by group first, then by property within the same group.
    public static class PadOperatorComparator implements Comparator {
        /**
         * Both keys sort ascending: compare(a, b) yields a.group - b.group, so groups 2 and 5 give
         * -3 and group 2 comes first. Equal groups fall back to a.property - b.property.
         */
        public int compareBeans(PadOperatorBean object2, PadOperatorBean object1) {
            int group = object1.getGroup();
            int groupBackup = object2.getGroup();
            if (group != groupBackup) {
                return groupBackup - group;
            } else {
                return object2.getProperty() - object1.getProperty();
            }
        }

        @Override
        public int compare(Object object2, Object object1) {
            // Elements must be PadOperatorBean instances; anything else throws ClassCastException.
            return compareBeans((PadOperatorBean) object2, (PadOperatorBean) object1);
        }
    }
}
