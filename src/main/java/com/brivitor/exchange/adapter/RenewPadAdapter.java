package com.brivitor.exchange.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.exchange.R;

import java.util.List;

import app.core.CommonRecyclerAdapter;
import app.core.ViewHolder;

/**
 * The pads offered in the exchange screen's pad popup: name (or code when unnamed), the chosen pad
 * marked. A tap reports the row's position.
 */
public class RenewPadAdapter extends CommonRecyclerAdapter {
    private final ItemClickListener listener;
    private String selectedPadCode;

    public RenewPadAdapter(Context context, List<PadEntity> pads, ItemClickListener listener) {
        super(context, pads, R.layout.exchange_item_renew_pad);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, final int position) {
        PadEntity pad = (PadEntity) data;
        holder.setText(R.id.tv_pad_name, TextUtils.isEmpty(pad.getPadName()) ? pad.getPadCode() : pad.getPadName());
        holder.itemView.setSelected(pad.getPadCode() != null && pad.getPadCode().equals(selectedPadCode));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public List<PadEntity> getPadBeans() {
        return getData();
    }

    /** Marks the chosen pad. */
    public void padStatus(PadEntity padEntity) {
        selectedPadCode = padEntity != null ? padEntity.getPadCode() : null;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
