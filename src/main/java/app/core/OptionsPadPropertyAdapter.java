/*
 * Binds one selectable pad attribute per list row: its name, colour and background reflect whether
 * it is available (show status "1") and checked, one corner tag shows either an upper-right image
 * or a ping reading, and another shows a recommend or upper-left badge. Tapping an available,
 * unchecked row calls the OnAttributeClickListener with the row position and item, then uploads a
 * click event that carries the option type set through setOptionType. Tapping an unavailable row
 * only shows a toast. The adapter never changes an item's check state itself; checked styling
 * follows item.isCheck() on each bind.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionsPadPropertyAdapter extends CommonRecyclerAdapter {
    public OptionsPadPropertyAdapter.OnAttributeClickListener listener;
    public String optionType;
    public int tagIndex;
    public int checkedPosition;

    public OptionsPadPropertyAdapter(Context context, List list, int layoutRes, OptionsPadPropertyAdapter.OnAttributeClickListener listener) {
        super(context, list, layoutRes);
        optionType = "";
        tagIndex = 0;
        // -1 means no checked row has been recorded yet; bindItem overwrites it with the position
        // of any checked item it binds.
        checkedPosition = -1;
        this.listener = listener;
    }

    private void bindRecommendTag(TextView view, boolean recommend, String upperLeftTag, boolean hasUpperLeftTag, boolean enabled) {
        // A recommended item shows the recommend background even when it also has an upper-left
        // tag; only non-recommended items fall through to the upper-left badge, and items with
        // neither hide the view.
        if (recommend) {
            view.setVisibility(View.VISIBLE);
            view.setBackground(getContext().getDrawable(R.drawable.icon_goods_tag_start2));
        } else if (hasUpperLeftTag) {
            view.setVisibility(View.VISIBLE);
            view.setBackground(getContext().getDrawable(R.drawable.icon_fast_speed));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void bindPingTag(TextView tv, PadPropertyBean.ResultInfoBean.AttributesBean item) {
        // An upper-right tag takes precedence over the ping reading, so an item with both shows
        // only the fixed tag image.
        if (!TextUtils.isEmpty(item.getUpperRightTag())) {
            tv.setVisibility(View.VISIBLE);
            // Size and margins are set in both branches because a recycled row may still carry the
            // other branch's layout; here it is a fixed 8 x 9 dp image inset 4 dp from the top and
            // right.
            FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) tv.getLayoutParams();
            lp3.width = ScreenUtils.dpToPx(getContext(), 8.0F);
            lp3.height = ScreenUtils.dpToPx(getContext(), 9.0F);
            lp3.topMargin = ScreenUtils.dpToPx(getContext(), 4.0F);
            lp3.rightMargin = ScreenUtils.dpToPx(getContext(), 4.0F);
            tv.setLayoutParams(lp3);
            tv.setText("");
            tv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_idc_comning_soon));
        } else {
            PingDisplayHelper helper = PingDisplayHelper.INSTANCE;
            // A ping of 0 or less is treated as no reading and hides the tag even when ping
            // display is on.
            if (helper.isPingVisible() && item.getPingValue() > 0L) {
                tv.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) tv.getLayoutParams();
                lp2.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                lp2.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                lp2.topMargin = 0;
                lp2.rightMargin = 0;
                tv.setLayoutParams(lp2);
                tv.setText(helper.formatPingText(item));
                // Index 0 of the returned pair is used as the text colour and index 1 as the
                // background drawable.
                int[] ic = helper.getPingIcons(false);
                tv.setTextColor(getContext().getResources().getColor(ic[0]));
                tv.setBackground(getContext().getResources().getDrawable(ic[1]));
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    private boolean isAvailable(PadPropertyBean.ResultInfoBean.AttributesBean item) {
        // Only a show status of exactly "1" counts as available; null or any other value greys the
        // row out and blocks selection.
        return "1".equals(item.getShowStatus());
    }

    public void setCheckedPosition(int position) {
        this.checkedPosition = position;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setTagIndex(int tagIndex) {
        this.tagIndex = tagIndex;
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        bindItem(holder, (PadPropertyBean.ResultInfoBean.AttributesBean) data, position);
    }

    public void bindItem(ViewHolder holder, PadPropertyBean.ResultInfoBean.AttributesBean item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_property);
        // Binding a checked item records its position, but binding an unchecked one leaves the
        // stored value untouched, so it is never reset to -1 here.
        if (item.isCheck()) {
            setCheckedPosition(position);
        }
        // The listener captures this bind's item and position; a recycled row gets a new listener
        // on its next bind, replacing this one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OptionsPadPropertyAdapter.this.isAvailable(item)) {
                    // Re-tapping the already checked item does nothing, and isFastClick drops
                    // rapid repeated taps; the event is reported only after the listener has run.
                    if (!item.isCheck() && !OptionsPadPropertyAdapter.this.isFastClick() && OptionsPadPropertyAdapter.this.listener != null) {
                        OptionsPadPropertyAdapter.this.listener.onAttributeClick(position, item);
                        reportAttributeClick(item);
                    }
                } else {
                    ToastUtil.showShortToast(OptionsPadPropertyAdapter.this.getContext().getResources().getString(R.string.basecomp_commning_soon_idc));
                }
            }
        });
        boolean allowUpperLeftTag = !TextUtils.isEmpty(item.getUpperLeftTag());
        getUnusableStyle();
        TextView pingTag = (TextView) holder.getView(R.id.ping_tv);
        TextView recommendTag = (TextView) holder.getView(R.id.recommend_tag);
        bindPingTag(pingTag, item);
        // Unavailable items are always grey (a7a7a7) whatever their check state; available ones
        // are blue (276DFF) when checked and dark grey (434343) otherwise.
        holder.setText(R.id.tv_property, item.getName()).setTextColor(R.id.tv_property, this.isAvailable(item) ? (item.isCheck() ? this.getContext().getResources().getColor(R.color.color_276DFF) : this.getContext().getResources().getColor(R.color.color_434343)) : this.getContext().getResources().getColor(R.color.color_a7a7a7));
        // The background follows only the check state, so an unavailable item that is checked
        // still gets the selected background.
        textView.setBackground(ColorResourceHelper.getDrawable(this.getContext(), item.isCheck() ? R.drawable.mall_item_pad_property_select_bg : R.drawable.mall_item_pad_property_unselect_bg));
        if (position % 2 != 0) {
            bindRecommendTag(recommendTag, item.isRecommend(), item.getUpperLeftTag(), allowUpperLeftTag, true);
        } else {
            bindRecommendTag(recommendTag, item.isRecommend(), item.getUpperLeftTag(), allowUpperLeftTag, true);
        }
    }

    public String getOptionType() {
        return optionType;
    }

    public int[] getUnusableStyle() {
        return new int[]{R.color.color_FB3A3A, R.drawable.mall_item_property_unusable};
    }

    public void reportAttributeClick(PadPropertyBean.ResultInfoBean.AttributesBean item) {
        String attributeValue = item.getAttributeValue();
        Map<String, String> extData = new HashMap();
        extData.put("optionType", getOptionType());
        extData.put("attributeValue", attributeValue);
        String levelTag4 = PadLevelHelper.getVipTag();
        // The level badge is added only when the VIP tag is non-empty, so the key is absent rather
        // than blank for users without one.
        if (!TextUtils.isEmpty(levelTag4)) {
            extData.put("levelBadge", levelTag4);
        }

        // The label joins optionType and attributeValue with a slash, so option type "A" with
        // value "B" is logged as "A/B"; with the default empty option type it starts with the
        // slash.
        BuiredLogUploadHelper.logEvent("free-trail", "attr_click", getOptionType() + "/" + attributeValue, "PlanList", extData);
    }

    /**
     * Static accessor for the same availability test, true only for show status "1".
     */
    public static boolean canSelect(OptionsPadPropertyAdapter adapter, PadPropertyBean.ResultInfoBean.AttributesBean item) {
        return adapter.isAvailable(item);
    }

    public static OptionsPadPropertyAdapter.OnAttributeClickListener getListener(OptionsPadPropertyAdapter adapter) {
        return adapter.listener;
    }

    public interface OnAttributeClickListener {
        void onAttributeClick(int position, PadPropertyBean.ResultInfoBean.AttributesBean item);
    }
}
