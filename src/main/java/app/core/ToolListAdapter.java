/*
 * Binds each PadToolItem to a tool row: an icon, a title that is hidden when blank, a click
 * handler that runs the item's optional action, and a separator line. Every step checks for a null
 * holder, item or view. A null item therefore gets icon resource 0, no title, and a click that
 * does nothing.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadToolItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToolListAdapter extends BaseRecyclerAdapter {
    public ToolListAdapter(Context mContext, List<PadToolItem> mData, int layoutId) {
        super(mContext, mData, layoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        PadToolItem item = (PadToolItem) data;
        if (holder != null) {
            // setImageResource returns a holder that is then used to set the title; if it returns
            // null, only that text step is skipped.
            ViewHolder iconHolder = holder.setImageResource(R.id.iv_tool_icon, item != null ? item.getIcon() : 0);
            if (iconHolder != null) {
                String title = item != null ? item.getTitle() : null;
                iconHolder.setText(R.id.tv_tool_title, title != null ? title : "");
            }
            View itemView = holder.itemView;
            if (itemView != null) {
                itemView.setOnClickListener(v -> {
                    if (item != null) {
                        Function0<Unit> action = item.getAction();
                        if (action != null) action.invoke();
                    }
                });
            }
        }

        // The separator line is shown only under the switch-mode and volume-down tools
        boolean isLast = "switch_mode".equals(item != null ? item.getId() : null)||"volume_down".equals(item !=null?item.getId():null);

        TextView tvTitle = holder != null ? (TextView) holder.getView(R.id.tv_tool_title) : null;
        CharSequence text = item != null ? item.getTitle() : null;
        // An empty or null title collapses the view with GONE instead of leaving a blank gap. This
        // branch runs after the text set above and overrides it.
        if (text == null || text.length() == 0) {
            if (tvTitle != null) tvTitle.setVisibility(View.GONE);
        }else {
            if (tvTitle != null) tvTitle.setVisibility(View.VISIBLE);
            if (tvTitle != null) tvTitle.setText(item != null ? item.getTitle() : null);
        }
        if (holder != null) {
            View baseLine = holder.getView(R.id.base_line);
            // Rows are recycled, so the separator must be set to visible or gone on every bind.
            // Only items with id "switch_mode" or "volume_down" get VISIBLE.
            if (baseLine != null) baseLine.setVisibility(isLast ? View.VISIBLE : View.GONE);
        }
    }
}
