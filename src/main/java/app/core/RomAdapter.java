/*
 * Lists the machine rooms (IdcsBean) of RomSelectPopup, showing each room's text. A row click
 * tells the popup first (it closes itself), then the caller's RomSelectListener.
 */
package app.core;

import android.content.Context;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.IdcsBean;

import java.util.List;

public class RomAdapter extends CommonRecyclerAdapter {

    private final RomSelectListener selectListener;

    private final RomItemClickListener clickListener;

    public RomAdapter(Context context, List<IdcsBean> idcs, int itemLayoutId, RomSelectListener selectListener, RomItemClickListener clickListener) {
        super(context, idcs, itemLayoutId);
        this.selectListener = selectListener;
        this.clickListener = clickListener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        final IdcsBean idcsBean = (IdcsBean) item;
        holder.setText(R.id.rom, "" + idcsBean.getText());
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRomSelected(idcsBean);
            }
            if (selectListener != null) {
                selectListener.onSelected(idcsBean);
            }
        });
    }

    public interface RomItemClickListener {
        void onRomSelected(IdcsBean idcsBean);
    }
}
