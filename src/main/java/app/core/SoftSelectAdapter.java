/*
 * Recommended games of the goods manager: rows bound as SoftListAdapter binds them, but a tap only
 * reports the row; RecommendSoftHelper flips its check flag.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.basepay.bean.RecommendSoftBean;

import java.util.List;

public class SoftSelectAdapter extends SoftListAdapter {
    public interface OnSoftSelectListener {
        void onSoftSelected(int position, RecommendSoftBean.ResultInfoBean.GameInfoListBean bean);
    }

    public OnSoftSelectListener selectListener;

    public SoftSelectAdapter(Context context, List list, int layoutId, OnSoftSelectListener listener) {
        super(context, list, layoutId, null);
        this.selectListener = listener;
    }

    @Override
    public void bindItem(ViewHolder holder, final RecommendSoftBean.ResultInfoBean.GameInfoListBean bean, final int position) {
        super.bindItem(holder, bean, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick() && selectListener != null) {
                    selectListener.onSoftSelected(position, bean);
                }
            }
        });
    }
}
