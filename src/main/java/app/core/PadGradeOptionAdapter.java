/*
 * Binds a grid of package grade options in which at most one row is selected. The selection is
 * read from each item's check flag while rows are bound and kept in selectedPosition. A click
 * unchecks the old row, checks the new one, redraws both and notifies the listener. A grade tag
 * derived from the payment properties is shown only on the checked row.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadClassifyBean;

import java.util.List;

/**
 * 套餐等级选择框
 */
public class PadGradeOptionAdapter extends CommonRecyclerAdapter {
    public OnItemCheckedListener listener;
    /**
     * -1 means no selection; getSelectedItem then returns null.
     */
    public int selectedPosition = -1;
    public PayPropertyBean payProperty;

    public PadGradeOptionAdapter(Context context, List datas, int mItemLayoutId, PayPropertyBean payProperty, OnItemCheckedListener listener) {
        super(context, datas, mItemLayoutId);
        this.listener = listener;
        this.payProperty = payProperty;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // The cast requires every data item to be a PadClassifyBean.ResultInfo.
        convertItem(holder, (PadClassifyBean.ResultInfo) item, position);
    }

    public void convertItem(ViewHolder holder, final PadClassifyBean.ResultInfo item, final int position) {
        holder.setText(R.id.pad_grade_tv, item.getClassifyName());

        View view = holder.getView(R.id.pad_grade_tv);

        if (item.isCheck()) {
            // Binding a checked item sets the selection, so after a full redraw the selection
            // follows the data rather than earlier clicks.
            setSelectedPosition(position);
            view.setBackground(getContext().getResources().getDrawable(R.drawable.mall_option_checked_pad_grade_shape));
        } else {
            view.setBackground(getContext().getResources().getDrawable(R.drawable.mall_option_uncheck_pad_grade_shape));
        }

        // 等级标签
        boolean isChecked = item.isCheck();
        TextView gradeTagView = (TextView) holder.getView(R.id.pad_grade_tag_tv);

        LoggerDebug.i("等级标签：" + item.getClassifyName());
        bindGradeTag(gradeTagView, item.getGradeLevel(), isChecked);

        holder.getView(R.id.pad_grade_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing, so a choice can be
                // changed but not cleared.
                if (selectedPosition != position) {
                    // Example: with row 1 selected, clicking row 3 unchecks item 1 and redraws row
                    // 1, then checks item 3, sets selectedPosition to 3 and redraws row 3.
                    if (selectedPosition >= 0 && selectedPosition < getData().size()) {
                        ((PadClassifyBean.ResultInfo) getData().get(selectedPosition)).setCheck(false);
                        notifyItemChanged(selectedPosition);
                    }

                    // The clicked row is always unchecked at this point, so toggling checks it.
                    item.setCheck(!item.isCheck());
                    if (item.isCheck()) {
                        selectedPosition = position;
                    }
                    notifyItemChanged(position);

                    // The listener is called only for a real change, after both rows have been
                    // marked for redraw.
                    if (listener != null) {
                        listener.onItemChecked(item, position);
                    }
                }
            }
        });
    }

    public PadClassifyBean.ResultInfo getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return (PadClassifyBean.ResultInfo) getData().get(getSelectedPosition());
        } else {
            return null;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 设置等级标签
     */
    public void bindGradeTag(TextView vipTagTv, int itemGradeLevel, boolean isChecked) {
        // With null payProperty the tag view is left as a recycled view last had it.
        if (payProperty != null) {
            PadLevelHelper.TagInfo padLevelBean = PadLevelHelper.buildTag(getContext(), payProperty.getHighClassifyValueGradeLevel(), payProperty.getLowClassifyValueGradeLevel(), itemGradeLevel);
            String vipTag = padLevelBean.getLabel();
            if (!TextUtils.isEmpty(vipTag)) {
                vipTagTv.setText(vipTag);
                // INVISIBLE keeps the tag's space, so rows keep the same layout whether or not
                // they are selected.
                vipTagTv.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            } else {
                vipTagTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(PadClassifyBean.ResultInfo item, int position);
    }
}
