/*
 * Binds pad property options as pairs of cells, styling each from its own selection state and its
 * neighbour's, and reports a pick to OnPropertySelectListener. convertItem casts each item to
 * AttributesBean and hands it to bindAttribute. bindAttribute wires the click, colours the name
 * and picks a background by position parity. It also fills two overlay views: the upper-left tag
 * through applyTagBackground, and the upper-right ping or marker through bindPingView, which reads
 * shared state from PingDisplayHelper.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

public class PadPropertyAdapter extends CommonRecyclerAdapter {

    /**
     * Receives picks; when it is null, clicks on selectable items do nothing.
     */
    public OnPropertySelectListener listener;


    public PadPropertyAdapter(Context context, List list, int layoutId, OnPropertySelectListener listener) {
        super(context, list, layoutId);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = (PadPropertyBean.ResultInfoBean.AttributesBean) item;
        bindAttribute(holder, attributesBean, position);
    }


    /**
     * An item is enabled only when its show status is exactly "1"; null or any other value counts
     * as not yet available.
     */
    public final boolean isShowEnabled(PadPropertyBean.ResultInfoBean.AttributesBean attributesBean) {
        return "1".equals(attributesBean.getShowStatus());
    }

    public void bindAttribute(ViewHolder holder, PadPropertyBean.ResultInfoBean.AttributesBean attribute, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled items only show the coming-soon toast. Enabled items fire the listener
                // only when their check flag is "1", they are not already checked, and the click
                // is not a fast repeat.
                if (isShowEnabled(attribute)) {
                    if ("1".equals(attribute.getCheckFlag()) && !attribute.isCheck()) {
                        if (PadPropertyAdapter.this.isFastClick()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onPropertySelected(position, attribute);
                        }

                    }
                } else {
                    ToastUtil.showShortToast(getContext().getResources().getString(R.string.basecomp_commning_soon_idc));
                }

            }
        });
        TextView tvTip = (TextView) holder.getView(com.brivitor.device.R.id.recommend_tag);
        TextView pingTV = (TextView) holder.getView(com.brivitor.device.R.id.ping_tv);
        // The upper-left tag is shown whenever the bean's upper-left tag text is non-empty.
        boolean show = false;
        String name = attribute.getUpperLeftTag();
        if (!TextUtils.isEmpty(name)) {
            show = true;
        }

        bindPingView(pingTV, attribute);

        // Enabled items whose check flag is "1" get color_227BFF when checked and color_434343
        // otherwise; every other item gets color_a7a7a7 whether checked or not.
        if ("1".equals(attribute.getCheckFlag()) && isShowEnabled(attribute)) {
            holder.setText(com.brivitor.device.R.id.tv_property, "" + attribute.getName())
                    .setTextColor(com.brivitor.device.R.id.tv_property, attribute.isCheck() ?
                            getContext().getResources().getColor(com.brivitor.device.R.color.color_227BFF)
                            : getContext().getResources().getColor(com.brivitor.device.R.color.color_434343));
        } else {
            holder.setText(com.brivitor.device.R.id.tv_property, "" + attribute.getName())
                    .setTextColor(com.brivitor.device.R.id.tv_property, getContext().getResources().getColor(com.brivitor.device.R.color.color_a7a7a7));

        }

        // Odd positions are the second cell of a pair and look only at their own checked state;
        // even positions also look at the next item. Example: with three items, position 1 gets a
        // right background and position 0 a left one. Position 2 has no next item, so it gets a
        // full one.
        int yu = position % 2;
        LoggerDebug.i("UpdatePadPropertyAdapter", "------运算结果----：" + yu + "  " + position);
        LoggerDebug.i("UpdatePadPropertyAdapter", attribute.getName() + "  position：" + position);
        LoggerDebug.i("UpdatePadPropertyAdapter", "运算结果：" + yu);
        if (yu != 0) {
            LoggerDebug.i("UpdatePadPropertyAdapter", "不是第一个：" + attribute.getName() + "  position：" + position);
            if (attribute.isCheck()) {
                holder.getView(com.brivitor.device.R.id.tv_property).setBackground(getContext().getDrawable(com.brivitor.device.R.drawable.res_update_pad_property_right_select_bg));
            } else {
                holder.getView(com.brivitor.device.R.id.tv_property).setBackground(getContext().getDrawable(com.brivitor.device.R.drawable.res_update_pad_property_right_unselect_bg));
            }
            applyTagBackground(tvTip, false, attribute.getUpperLeftTag(), show, false);

            // Returning here keeps the even-position rules below from overwriting the right-hand
            // background.
            return;
        }
        LoggerDebug.i("UpdatePadPropertyAdapter", "是第一个：" + attribute.getName() + "  position：" + position);
        int nextPosition = position + 1;
        if (nextPosition < getData().size()) {
            if (attribute.isCheck()) {
                holder.getView(com.brivitor.device.R.id.tv_property).setBackground(getContext().getDrawable(com.brivitor.device.R.drawable.res_update_pad_property_left_select_bg));
            } else {
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = (PadPropertyBean.ResultInfoBean.AttributesBean) getData().get(nextPosition);
                // An unchecked first cell whose partner is checked gets the left unselected
                // background; when both are unchecked it gets the first unselected one.
                if (attributesBean.isCheck()) {
                    holder.getView(com.brivitor.device.R.id.tv_property).setBackground(getContext().getDrawable(com.brivitor.device.R.drawable.res_update_pad_property_left_unselect_bg));
                } else {
                    holder.getView(com.brivitor.device.R.id.tv_property).setBackground(getContext().getDrawable(com.brivitor.device.R.drawable.res_update_pad_property_first_unselect_bg));
                }
            }

        } else {
            // With no item after it, an even position stands alone and gets the full background
            // for its checked state.
            if (attribute.isCheck()) {
                holder.getView(com.brivitor.device.R.id.tv_property).setBackground(getContext().getDrawable(com.brivitor.device.R.drawable.res_update_pad_peroperty_full_select_bg));
            } else {
                holder.getView(com.brivitor.device.R.id.tv_property).setBackground(getContext().getDrawable(com.brivitor.device.R.drawable.res_update_pad_peroperty_full_unselect_bg));
            }
        }
        // The last argument differs from the odd branch, but the tag's appearance depends only on
        // isPing and show.
        applyTagBackground(tvTip, false, attribute.getUpperLeftTag(), show, true);

    }

    /**
     * 左上角业务tag
     */
    public final void applyTagBackground(TextView tvTip, boolean isPing, String id, boolean show, boolean isZBCG) {
        // isPing takes precedence over show, and with neither set the tag is hidden. Callers here
        // always pass isPing false, so the fast-speed icon appears exactly when show is true.
        if (isPing) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setBackground(getContext().getDrawable(R.drawable.icon_goods_tag_start2));
        } else if (show) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setBackground(getContext().getDrawable(R.drawable.icon_fast_speed));
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    public final void bindPingView(TextView tvTip, PadPropertyBean.ResultInfoBean.AttributesBean attribute) {

        // A non-empty upper-right tag takes precedence over ping and shows an 8 by 9 dp icon,
        // inset 4 dp from the top and right.
        String upperRightTag = attribute.getUpperRightTag();
        if (!TextUtils.isEmpty(upperRightTag)) {
            tvTip.setVisibility(View.VISIBLE);
            // Size and margins are set in both visible branches because a recycled view may still
            // carry the other branch's layout. The cast requires the view's parent to be a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvTip.getLayoutParams();
            layoutParams.width = ScreenUtils.dpToPx(getContext(), 8f);
            layoutParams.height = ScreenUtils.dpToPx(getContext(), 9f);
            layoutParams.topMargin = ScreenUtils.dpToPx(getContext(), 4f);
            layoutParams.rightMargin = ScreenUtils.dpToPx(getContext(), 4f);
            tvTip.setLayoutParams(layoutParams);
            tvTip.setText("");
            tvTip.setBackground(getContext().getResources().getDrawable(R.drawable.icon_idc_comning_soon));
        } else {
            PingDisplayHelper instance = PingDisplayHelper.INSTANCE;
            // Ping text appears only when PingDisplayHelper has ping display on and the bean's
            // value is positive; a value of zero or less hides the view.
            if (instance.isPingVisible() && attribute.getPingValue() > 0) {
                tvTip.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvTip.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.topMargin = 0;
                layoutParams.rightMargin = 0;
                tvTip.setLayoutParams(layoutParams);
                
                String pingText = instance.formatPingText(attribute);
                tvTip.setText(pingText);

                // The returned array holds the text colour at index 0 and the background drawable
                // at index 1.
                int[] resArray = instance.getPingIcons(false);
                tvTip.setTextColor(getContext().getResources().getColor(resArray[0]));
                tvTip.setBackground(getContext().getResources().getDrawable(resArray[1]));
            } else {
                tvTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called for a tap on an enabled, selectable, not yet checked item, with its adapter position
     * and bean.
     */
    public interface OnPropertySelectListener {
        void onPropertySelected(int position, PadPropertyBean.ResultInfoBean.AttributesBean bean);
    }
}
