/*
 * Binds installable game rows in a RecyclerView list, showing the name, description, icon and a
 * check mark for each row. A tap flips the item's check flag and refreshes that row. It then
 * reports the game id and position to an InstallActionListener. The listener must be set before
 * rows are bound, because click handlers are attached only during binding.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brivitor.device.R;
import com.brivitor.device.bean.InstallFileBean;

import java.util.List;

public class InstallFileAdapter extends BaseRecyclerAdapter {

    /**
     * Receives check and uncheck events. When it is null at bind time, rows get no click handler.
     */
    public InstallActionListener listener;

    public InstallFileAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, final Object item, int position) {
        bindItem(holder, (InstallFileBean.ResultInfoBean.GameItemsBean) item, position);
    }


    public void bindItem(ViewHolder holder, final InstallFileBean.ResultInfoBean.GameItemsBean item, final int position) {
        // Empty names and messages hide their views instead of showing blank text. The check icon
        // is chosen from the item's current isCheck value.
        holder.setText(R.id.appName, item.getGameName())
                .setText(R.id.app_des_tv, item.getMessage())
                .setVisibility(R.id.app_des_tv, TextUtils.isEmpty(item.getMessage()) ? View.GONE : View.VISIBLE)
                .setVisibility(R.id.appName, TextUtils.isEmpty(item.getGameName()) ? View.GONE : View.VISIBLE)
                .setImageResource(R.id.imv_cb, item.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n)
                .setImage(R.id.appIcon, new ViewHolder.IconSource(item.getGameImage()) {
                

                    @Override
                    public void load(Context context, ImageView imageView, String data) {
                        // The icon URL is passed to ImageLoadManager, with icon_app_default as the
                        // fallback drawable.
                        ImageLoadManager.getInstance().display(context, data, imageView, R.drawable.icon_app_default);
                    }
                });
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is updated before notifyItemChanged so the rebound row shows the
                    // new icon. The listener is called last, with the position captured when the
                    // row was bound.
                    if (item.isCheck()) {
                        item.setCheck(false);
                        notifyItemChanged(position, position);
                        listener.onItemUnchecked(item.getGameId(), position);
                    } else {
                        item.setCheck(true);
                        notifyItemChanged(position, position);
                        listener.onItemChecked(item.getGameId(), position);
                    }
                }
            });
        }
    }

    public void setListener(InstallActionListener listener) {
        this.listener = listener;
    }
}
