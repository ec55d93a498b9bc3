package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PayGuidBean;

import java.util.List;

/**
 * The plan rows of the buying guide (PayGuidFragment). Type 1 is the free-trial row, type 2 the
 * game-choice row, any other type a plan of one phone class. A plan tap hands the plan to the
 * listener, a free-trial tap asks for the free phone, and the game-choice row is handed over once
 * it is bound so the screen can find its views.
 */
public class PayGuidAdapter extends CommonRecyclerAdapter<PayGuidBean.GuidePadClassifyDtoListBean> {

    private final OnPayGuidListener listener;

    public PayGuidAdapter(Context context, List<PayGuidBean.GuidePadClassifyDtoListBean> datas, int layoutId,
                          MultiTypeSupport<PayGuidBean.GuidePadClassifyDtoListBean> multiTypeSupport, OnPayGuidListener listener) {
        super(context, datas, layoutId, multiTypeSupport);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final PayGuidBean.GuidePadClassifyDtoListBean item, int position) {
        if (1 == item.getType()) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAppylFreePad();
                }
            });
        } else if (2 == item.getType()) {
            if (listener != null) {
                listener.onGameLayoutFinishInflate(holder.itemView);
            }
        } else {
            holder.setText(R.id.pay_guid_title, item.getPadClassifyName() == null ? "" : item.getPadClassifyName());
            holder.setText(R.id.pay_guid_child_title, item.getContent() == null ? "" : item.getContent());
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPayGuidClick(item);
                }
            });
        }
    }

    public interface OnPayGuidListener {
        void onPayGuidClick(PayGuidBean.GuidePadClassifyDtoListBean pad);

        void onAppylFreePad();

        void onGameLayoutFinishInflate(View view);
    }
}
