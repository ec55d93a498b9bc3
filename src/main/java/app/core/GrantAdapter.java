/*
 * Rows of authorization (grant) records: the phone's code, which side of the grant the list shows
 * (type 1: grants the user applied for, type 2: grants made to the user) and whether the grant is
 * still unused (status "0") or used. A tap hands the row's position to the listener.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.device.R;
import com.brivitor.device.bean.AuthoriListBean;

import java.util.List;

public class GrantAdapter extends BaseRecyclerAdapter {
    public int type;
    public OnItemClickListener listener;

    public GrantAdapter(Context context, List datas, int type) {
        super(context, datas, R.layout.item_grant);
        this.type = type;
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, final int position) {
        AuthoriListBean.ResultInfoBean bean = (AuthoriListBean.ResultInfoBean) data;
        holder.setText(R.id.tv_pad_code, bean.getPadCode());
        holder.setText(R.id.tv_grant_type, context.getString(type == 1
                ? R.string.pad_list_tag_authorization : R.string.pad_list_tag_be_authorization));
        holder.setText(R.id.tv_grant_status, context.getString("0".equals(bean.getGrantStatus())
                ? R.string.authori_status_not_usee : R.string.authori_status_used));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position);
            }
        });
    }

    /**
     * Null for a position outside the list.
     */
    public AuthoriListBean.ResultInfoBean getItem(int position) {
        if (position < 0 || position >= getItemCount()) return null;
        return (AuthoriListBean.ResultInfoBean) dataList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
