/*
 * Shows a list of pads as rows that display each pad's name (or its code when the name is empty)
 * and a grant status label. Rows are dimmed and disabled when judgePadStatus rejects the pad, and
 * the row whose code matches mPadCode is marked selected with a visible triangle. Tapping an
 * accepted row makes it the current pad and reports it to the registered OnPadClickListener. The
 * same judgePadStatus check is used both when binding and when clicking, so a dimmed row never
 * reports a click.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.global.R;

import java.util.List;

import app.core.PadGrantHelper;

import com.android.baselibrary.utils.StringUtil;

public class SwitchCloudPhoneAadapter extends RecyclerView.Adapter<SwitchCloudPhoneAadapter.RecordViewHolder> {
    /**
     * May be null, in which case getItemCount returns 0 and nothing is bound; the adapter keeps
     * the caller's list reference rather than a copy.
     */
    private List<PadWithControlEntity> padItemBeans;
    private Context context;
    private OnPadClickListener onPadClickListener;
    /**
     * Code of the selected pad. setData compares each row against it, and a click replaces it. No
     * refresh follows the click, so other rows update their highlight only when they are next
     * bound.
     */
    private String mPadCode;

    public SwitchCloudPhoneAadapter(Context context, List<PadWithControlEntity> padListBeans, String padCode) {
        this.context = context;
        padItemBeans = padListBeans;
        mPadCode = padCode;

    }


    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_switch_pad, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecordViewHolder holder, final int position) {
        holder.setData(position);
        // The listener is attached only if it was registered before binding. Calling
        // setPadClickListener later affects only rows bound afterwards.
        if (onPadClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, and the list may have been swapped
                    // since then. This guard stops a stale position from indexing past the end.
                    if (position < padItemBeans.size()) {
                        PadWithControlEntity padWithControlEntity = padItemBeans.get(position);
                        if (padWithControlEntity == null) {
                            return;
                        }
                        PadEntity item = padWithControlEntity.getPadEntity();
                        boolean b = judgePadStatus(item);
                        if (!b) {
                            return;
                        }
                        mPadCode = item.getPadCode();
                        // The name TextView is passed as the view argument.
                        onPadClickListener.onPadClick(padWithControlEntity, position, holder.mTvPadName);
                    }
                }
            });
        }
    }

    public void updatePadListBeans(List<PadWithControlEntity> padListBeans) {
        // Replaces the list reference and rebinds every row.
        padItemBeans = padListBeans;
        notifyDataSetChanged();
    }

    public List<PadWithControlEntity> getPadItemBeans() {
        return padItemBeans;
    }

    @Override
    public int getItemCount() {
        return padItemBeans != null ? padItemBeans.size() : 0;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvPadName, mTvStatu;
        private ViewGroup mBgView;
        private ImageView mTriangle;

        public RecordViewHolder(View itemView) {
            super(itemView);
            mTvPadName = itemView.findViewById(R.id.tv_pad);
            mBgView = itemView.findViewById(R.id.bg_view);
            mTvStatu = itemView.findViewById(R.id.tv_status);
            mTriangle = itemView.findViewById(R.id.imv_triangle);
        }

        public void setData(int position) {
            // The status label is made visible before the early returns, so a row with missing
            // data still shows it.
            mTvStatu.setVisibility(View.VISIBLE);

            if (position >= padItemBeans.size()) {
                return;
            }
            PadWithControlEntity padWithControlEntity = padItemBeans.get(position);
            if (padWithControlEntity == null) {
                return;
            }
            PadEntity item = padWithControlEntity.getPadEntity();

            if (item == null) {
                return;
            }

            PadGrantHelper.bindGrantStatus(context, item, mTvStatu);

            // Falls back to the pad code when the name is empty, for example a pad with name ""
            // and code "A1" shows "A1".
            mTvPadName.setText(StringUtil.isEmpty(item.getPadName()) ? item.getPadCode() : item.getPadName());
            boolean b = judgePadStatus(item);
            if (!b) {
                mBgView.setEnabled(false);
                mBgView.setAlpha(0.5f);
                mTriangle.setVisibility(View.INVISIBLE);
            } else {
                mBgView.setEnabled(true);
                mBgView.setAlpha(1.f);
                // Only enabled rows can appear selected, so a disabled pad stays unhighlighted
                // even if its code equals mPadCode.
                if (item.getPadCode().equals(mPadCode)) {
                    mBgView.setSelected(true);
                    mTriangle.setVisibility(View.VISIBLE);
                } else {
                    mBgView.setSelected(false);
                    mTriangle.setVisibility(View.INVISIBLE);
                }
            }


        }
    }

    /**
     * Returns false for a null pad or for a pad that is under maintenance ("1"), faulted ("1") or
     * has status "0". The exception is when isTooLate is "1" and the grant status is anything but
     * "2": the pad is then accepted without these checks. For example, isTooLate "1", grant "1"
     * and maintenance "1" gives true.
     */
    private boolean judgePadStatus(PadEntity padItemBean) {
        if (padItemBean == null) {
            return false;
        }
        String mStatu = padItemBean.getPadStatus();
        String faultStatu = padItemBean.getFaultStatus();
        String maintainStatu = padItemBean.getMaintStatus();
        boolean b;
        if ("1".equals(padItemBean.getIsTooLate())) {
            if ("2".equals(padItemBean.getPadGrantStatus())) {

                if ("1".equals(maintainStatu)) { //维护
                    return false;

                } else if ("1".equals(faultStatu)) {//故障
                    return false;

                } else if ("0".equals(mStatu)) {
                    return false;
                }
            }

            b = true;

        } else {
            if ("1".equals(maintainStatu)) { //维护
                return false;

            } else if ("1".equals(faultStatu)) {//故障
                return false;

            } else if ("0".equals(mStatu)) {
                return false;
            }
            b = true;
        }
        return b;
    }

    /**
     * Receives the clicked entity, its adapter position and the row's name view.
     */
    public interface OnPadClickListener {
        void onPadClick(PadWithControlEntity item, int position, View view);
    }


    public void setPadClickListener(OnPadClickListener onPadClickListener) {
        this.onPadClickListener = onPadClickListener;
    }
}
