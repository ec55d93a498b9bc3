/*
 * The IDC lines of OptionsIdcLayout: each row shows the line's name and a checked or unchecked
 * icon. A tap checks that line alone and reports it through IdcAdapterListener.onIdcChecked.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.basepay.bean.IdcBean;

import java.util.List;

public class IdcAdapter extends CommonRecyclerAdapter {
    private IdcAdapterListener listener;

    public IdcAdapter(Context context, List idcs) {
        super(context, idcs, com.brivitor.global.R.layout.app_item_idc_option);
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, final int position) {
        final IdcBean.ResultInfoBean idc = (IdcBean.ResultInfoBean) data;
        holder.setText(com.brivitor.global.R.id.tv_idc, idc.getIdcName());
        holder.setImageResource(com.brivitor.global.R.id.cb_img,
                idc.isCheck() ? com.brivitor.ads.R.drawable.icon_choice_y : com.brivitor.ads.R.drawable.icon_choice_n);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Object item : getData()) {
                    ((IdcBean.ResultInfoBean) item).setCheck(item == idc);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onIdcChecked(idc);
                }
            }
        });
    }

    public void setListener(IdcAdapterListener listener) {
        this.listener = listener;
    }

    public void clear() {
        clearData();
    }

    public void setData(List idcs) {
        setNewData(idcs);
    }

    public interface IdcAdapterListener {
        void onIdcChecked(IdcBean.ResultInfoBean idcBean);
    }
}
