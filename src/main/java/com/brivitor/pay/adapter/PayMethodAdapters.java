/*
 * Binds each pay-mode entry to a list row: it loads the logo from a URL, sets a localized name for
 * known pay-mode codes, shows a selected or unselected check icon from the item's choice flag, and
 * forwards row clicks to an OnPaymethodListener. The adapter never changes the choice flag itself.
 * The icon changes only after that flag is updated and the row is bound again.
 */
package com.brivitor.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.pay.R;
import com.brivitor.basepay.bean.PayMethodBeans;

import java.util.List;

public class PayMethodAdapters extends CommonRecyclerAdapter<PayMethodBeans.ResultInfoBean.PayModeListBean> {
    private OnPaymethodListener mListener;
    private List<PayMethodBeans.ResultInfoBean.PayModeListBean> payMethodBeans;

    public PayMethodAdapters(Context context, List<PayMethodBeans.ResultInfoBean.PayModeListBean> datas, int layoutId, OnPaymethodListener mListener) {
        super(context, datas, layoutId);
        this.mListener = mListener;
    }

    @Override
    public void convert(ViewHolder holder, final PayMethodBeans.ResultInfoBean.PayModeListBean itemData, final int position) {
        // A null item binds nothing and leaves the row's views as they were.
        if (itemData != null) {
            /**
             * 支付方式的Logo
             */
            GlideLoadUtils.getInstance().glideLoad(getContext(),
                    itemData.getPayModeImageUrl(),
                    (ImageView) holder.getView(R.id.iv_paymethod), 0);

            /**
             * 支付方式名字
             */
            String payModeCode = itemData.getPayModeCode();
            // Codes are matched case-insensitively, so "GOOGLE_PAY" also maps to the googlepay
            // string. Any other code leaves the name text untouched.
            if ("google_pay".equalsIgnoreCase(payModeCode)){
                holder.setText(R.id.tv_pay_method,getContext().getResources().getString(R.string.googlepay));
            }else if ("paypal_pay".equalsIgnoreCase(payModeCode)){
                holder.setText(R.id.tv_pay_method,getContext().getResources().getString(R.string.paypalpay));
            }

            /**
             * 支付方式选中状态
             */
            TextView view = (TextView) holder.getView(R.id.tv_check);
            if (itemData.isChoice()) {
                view.setBackground(getContext().getResources().getDrawable(R.drawable.icon_choice_y));
            } else {
                view.setBackground(getContext().getResources().getDrawable(R.drawable.icon_choice_n));
            }

            /**
             * 任意支付方式条目监听
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPaymethod(position, itemData);
                    }
                }
            });
        }
    }

    /**
     * Replaces the listener given to the constructor. With null, row clicks do nothing.
     */
    public void setListener(OnPaymethodListener mListener) {
        this.mListener = mListener;
    }

    public interface OnPaymethodListener {
        void onPaymethod(int position, PayMethodBeans.ResultInfoBean.PayModeListBean o);
    }
}
