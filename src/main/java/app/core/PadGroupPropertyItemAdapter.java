/*
 * Binds each purchasable attribute in a list to a property chip, setting its text color,
 * background, opacity and two corner badges, and wiring its click. convertItem casts each item and
 * hands it to bindAttribute, which reads the adapter's viewStyle, limitEnabled and optionType
 * fields on every bind. A click reaches the AttributeSelectListener only when the item's show
 * status is "1" and several flag checks pass, and each accepted click is then logged as an
 * analytics event. Setters only store values, so a change is visible only after the rows are bound
 * again.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadGroupPropertyItemAdapter extends BaseRecyclerAdapter {

    public interface AttributeSelectListener {
        void onAttributeSelected(int position, PadPropertyBean.ResultInfoBean.AttributesBean attribute);
    }

    public int viewStyle = 0;//0:蓝色属性，1:橙色属性
    /**
     * When true, no click is forwarded and selectable items that are not default-selected are
     * drawn at 0.4 opacity.
     */
    public boolean limitEnabled = false;
    /**
     * Sent as the option type in click analytics, both as its own field and as the prefix of the
     * event label.
     */
    public String optionType = "";
    public AttributeSelectListener listener;

    public PadGroupPropertyItemAdapter(Context context, List<PadPropertyBean.ResultInfoBean.AttributesBean> list, int layoutId, AttributeSelectListener listener) {
        super(context, list, layoutId);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException if the list holds any other type.
        PadPropertyBean.ResultInfoBean.AttributesBean attribute = (PadPropertyBean.ResultInfoBean.AttributesBean) item;
        bindAttribute(holder, attribute, position);
    }

    public void bindAttribute(ViewHolder holder, PadPropertyBean.ResultInfoBean.AttributesBean attribute, int position) {

        TextView tvProperty = (TextView) holder.getView(R.id.tv_property);
        // Both flags are captured at bind time, so the click uses these values until the row is
        // rebound, while limitEnabled and isCheck() are read fresh at click time.
        boolean isRecommend  = isRecommended(attribute);
        boolean canSelectFlag = attribute.isCanSelectByLimit();
        holder.itemView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items whose show status is not "1" never select and only show a coming-soon
                // toast.
                if (hasShowStatus(attribute)) {
                    if (isRecommend && !limitEnabled &&
                            canSelectFlag && !attribute.isCheck() && !isFastClick() && listener != null) {
                        listener.onAttributeSelected(position, attribute);
                        logAttributeClick(attribute);
                    }
                } else {
                    ToastUtil.showShortToast(getContext().getResources().getString(R.string.basecomp_commning_soon_idc));
                }
            }
        });
        LoggerDebug.i("PadPropertyAdapter", attribute.getAttributeValue() + " itemData.isCanSelect():" + canSelectFlag);
        // Opacity table: selectable with limit off gives 1.0, selectable with limit on gives 1.0
        // only for the default item, and not selectable gives 1.0 only for the default item,
        // otherwise 0.4; for example a non-default, non-selectable item is dimmed whatever
        // limitEnabled holds.
        if (canSelectFlag) {
            if (limitEnabled && !isDefaultSelected(attribute)) {
                holder.itemView.setAlpha(0.4f);
            } else {
                holder.itemView.setAlpha(1.0f);
            }
        } else {
            if (isDefaultSelected(attribute)) {
                holder.itemView.setAlpha(1.0f);
            } else {
                holder.itemView.setAlpha(0.4f);
            }
        }
        getViewStyle();
        getUnusableStyle();
        TextView pingTv = (TextView) holder.getView(R.id.ping_tv);
        TextView recommendTag = (TextView) holder.getView(R.id.recommend_tag);
        // An upper-right tag takes priority over the ping badge and uses a fixed 8x9 dp
        // coming-soon icon with top and right margins.
        if (!TextUtils.isEmpty(attribute.getUpperRightTag())) {
            pingTv.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) pingTv.getLayoutParams();
            frameLayoutParams.width = DensityUtils.dpToPx(getContext(), 8.0f);
            frameLayoutParams.height = DensityUtils.dpToPx(getContext(), 9.0f);
            frameLayoutParams.topMargin = DensityUtils.dpToPx(getContext(), 6.0f);
            frameLayoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 4.0f);
            pingTv.setLayoutParams(frameLayoutParams);
            pingTv.setText("");
            pingTv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_idc_comning_soon));
        } else if (PingDisplayHelper.INSTANCE.isPingVisible() && attribute.getPingValue() > 0) {
            pingTv.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) pingTv.getLayoutParams();
            frameLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            frameLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            frameLayoutParams.topMargin = 0;
            frameLayoutParams.rightMargin = 0;
            pingTv.setLayoutParams(frameLayoutParams);
            pingTv.setText(PingDisplayHelper.INSTANCE.formatPingText(attribute));
            // Index 0 is a color resource and index 1 a drawable resource.
            int[] pingColorAndDrawable = PingDisplayHelper.INSTANCE.getPingIcons(false);
            pingTv.setTextColor(getContext().getResources().getColor(pingColorAndDrawable[0]));
            pingTv.setBackground(getContext().getResources().getDrawable(pingColorAndDrawable[1]));
        } else {
            pingTv.setVisibility(View.GONE);
        }

        // Only the background and visibility change here, so the tag's size and margin stay
        // whatever the view last had.
        if (!TextUtils.isEmpty(attribute.getUpperLeftTag())) {
            recommendTag.setBackground(getContext().getDrawable(R.drawable.icon_fast_speed));
            recommendTag.setVisibility(View.VISIBLE);
        } else {
            // The star badge follows isRecommend() on the bean, while clicks depend on
            // isRecommended(), which reads recommendFlag, so the two can disagree.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) recommendTag.getLayoutParams();
            frameLayoutParams.width = DensityUtils.dpToPx(getContext(), 8.0f);
            frameLayoutParams.height = DensityUtils.dpToPx(getContext(), 9.0f);
            frameLayoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 6.0f);
            recommendTag.setLayoutParams(frameLayoutParams);
            recommendTag.setBackground(attribute.isRecommend() ? getContext().getDrawable(R.drawable.icon_goods_tag_start2) : null);
            recommendTag.setVisibility(attribute.isRecommend() ? View.VISIBLE : View.GONE);
        }

        // Style 0 greys out items whose show status is not "1" and uses the selected blue
        // background only when shown and checked; any other style value takes the orange path,
        // which ignores show status.
        if (getViewStyle() == 0) {
            // Appending "" makes a null name display as the text "null" instead of failing.
            holder.setText(R.id.tv_property, attribute.getName() + "").setTextColor(R.id.tv_property,
                    hasShowStatus(attribute) ?
                            (attribute.isCheck() ? getContext().getResources().getColor(R.color.color_276DFF) :
                                    getContext().getResources().getColor(R.color.color_434343))
                            :
                            getContext().getResources().getColor(R.color.color_919191)
            );
            tvProperty.setBackground(getContext().getDrawable(hasShowStatus(attribute) ? (attribute.isCheck() ?
                    R.drawable.mall_pad_property_select_bg_blue :
                    R.drawable.mall_pad_property_unselect_bg_blue)
                    :
                    R.drawable.mall_pad_property_unselect_bg_blue));
        } else {
            holder.setText(R.id.tv_property, attribute.getName() + "").setTextColor(R.id.tv_property,
                    attribute.isCheck() ? getContext().getResources().getColor(R.color.color_f5a837) : getContext().getResources().getColor(R.color.color_434343)
            );
            tvProperty.setBackground(getContext().getDrawable(attribute.isCheck() ? R.drawable.mall_pad_property_select_bg : R.drawable.mall_pad_property_unselect_bg));
        }

    }

    private boolean hasShowStatus(PadPropertyBean.ResultInfoBean.AttributesBean attribute) {
        // Comparing from the literal makes a null status count as not shown instead of throwing.
        return "1".equals(attribute.getShowStatus());
    }

    public String getOptionType() {
        return optionType;
    }

    public final boolean isRecommended(PadPropertyBean.ResultInfoBean.AttributesBean attr) {
        return "1".equals(attr.getRecommendFlag());
    }

    public void logAttributeClick(PadPropertyBean.ResultInfoBean.AttributesBean attribute) {
        String val = attribute.getAttributeValue();
        // Extras hold the option type, the attribute value and, when non-empty, the level badge.
        Map extras = new HashMap<>();
        extras.put("optionType", getOptionType());
        extras.put("attributeValue", val);
        String levelBadge = PadLevelHelper.getVipTag();
        if (!TextUtils.isEmpty(levelBadge)) extras.put("levelBadge", levelBadge);
        // The label joins type and value with a slash, e.g. optionType "cpu" and value "4" give
        // "cpu/4".
        BuiredLogUploadHelper.logEvent("goods", "attr_click", getOptionType() + "/" + val, "PlanList", extras);
    }


    public int getViewStyle() {
        return this.viewStyle;
    }

    public void setViewStyle(int style) {
        viewStyle = style;
    }

    public int[] getUnusableStyle() {
        // Returns a new array each call: a color resource first, then a drawable resource.
        return new int[] {R.color.color_FB3A3A, R.drawable.mall_item_property_unusable};
    }

    /**
     * Stores the flag only; it takes effect on the next bind.
     */
    public void setLimitEnabled(boolean value) {
        limitEnabled = value;
    }

    public void setOptionType(String type) {
        optionType = type;
    }

    /**
     * Like the other flag checks, this is null-safe and treats only the string "1" as true.
     */
    public final boolean isDefaultSelected(PadPropertyBean.ResultInfoBean.AttributesBean attribute) {
        return "1".equals(attribute.getDefaultSelectFlag());
    }

}
