package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.RecommendSoftBean;

import java.util.List;

/**
 * Shows recommended-soft rows in a recycler list and lets the user toggle a check on each row.
 * convertItem casts each item to GameInfoListBean and binds the icon, the name and the checkmark.
 * A tap flips the bean's check flag, redraws that row and tells the listener.
 */
public class SoftListAdapter extends BaseRecyclerAdapter {
    public OnSoftCheckListener listener;
    public SoftListAdapter(Context context, List list, int layoutId, OnSoftCheckListener listener) {
        super(context, list, layoutId);
        this.listener=listener ;
    }

    @Override
    public void convertItem(ViewHolder holder, Object t, int position) {
        RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfoListBean = (RecommendSoftBean.ResultInfoBean.GameInfoListBean) t;
        bindItem( holder, gameInfoListBean, position);
    }

    public void bindItem(ViewHolder holder, final RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfoListBean, final int position){
        // The icon goes through ImageLoadManager with the adapter's context rather than the context
        // the holder passes in.
        ViewHolder itemHolder = holder.setImage(R.id.icon_soft, new ViewHolder.IconSource(gameInfoListBean.getGameIcon()) {
            @Override
            public void load(Context context, ImageView target, String source) {
                ImageLoadManager.getInstance().loadImage(SoftListAdapter.this.getContext(), source, target, 0);
            }
        });

        itemHolder.setText(R.id.tv_soft_name, gameInfoListBean.getGameName())
                .setTextColor(R.id.tv_soft_name,gameInfoListBean.isCheck()?getContext().getResources().getColor(R.color.color_1D222C):getContext().getResources().getColor(R.color.color_1D222C))
         .setVisibility(R.id.checked_imv,gameInfoListBean.isCheck()?View.VISIBLE:View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within the fast-click window are ignored. With no listener set, taps never
                // toggle the row.
                if (!isFastClick() && listener!=null){
                    gameInfoListBean.setCheck(!gameInfoListBean.isCheck());
                    // The row is refreshed by the position captured when it was bound, and that
                    // same position is sent to the listener.
                    notifyItemChanged(position);
                    listener.onSoftChecked(position, gameInfoListBean);
                }
            }
        });
    }
    public interface OnSoftCheckListener{
        void onSoftChecked(int position, RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfoListBean);
    }
}
