/*
 * Lists the customer centre's contact channels (e-mail, phone, Facebook, web chat, ...): each row
 * shows the channel's kind, its address and its working hours, and a tap goes to the listener
 * with the channel and its position.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivitor.customer.R;
import com.elbero.customerserviceapi.bean.QuestionBean;

import java.util.List;

public class SupportAdapter extends CommonRecyclerAdapter {
    private final OnItemClickListener listener;

    public SupportAdapter(Context context, List list, int layoutId, OnItemClickListener listener) {
        super(context, list, layoutId);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, final int position) {
        final QuestionBean.ResultInfoBean.SupportsBean bean = (QuestionBean.ResultInfoBean.SupportsBean) data;
        holder.setText(R.id.tv_contract_type, bean.getType());
        holder.setText(R.id.tv_contract_url, bean.getUrl());
        holder.setText(R.id.tv_contract_time, bean.getWorkTime());
        holder.setVisibility(R.id.tv_contract_time, TextUtils.isEmpty(bean.getWorkTime()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick() && listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(QuestionBean.ResultInfoBean.SupportsBean bean, int position);
    }
}
