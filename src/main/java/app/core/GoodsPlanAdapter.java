/*
 * Drives a RecyclerView list of GradeItemBean rows, binding each row according to its type: a
 * device description, a goods list with a region picker, property groups, a property warning, a
 * more/collapse button, and a batch selector. convertItem hands every row to bindGradeItem, which
 * routes it to the matching bind method. The binders share adapter state: bindShopList stores the
 * goods container in goodsLayout and the row position in shopListIndex, and the more-button click
 * later passes goodsLayout to the toggle listener. Listeners and the order type are set through
 * setters and only read at bind or click time, so set them before rows bind. Analytics events fire
 * by calling empty methods that carry BuriedTrace annotations.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.widget.FixHeightExtendLayout;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.AttributeBean;
import com.brivitor.mall.bean.CountryCodeBean;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.mall.widget.GoodsFrameLayout;
import com.brivitor.mall.widget.LinearAlphaRecycleView;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsPlanAdapter extends CommonRecyclerAdapter {
    private static final String TAG = GoodsPlanAdapter.class.getSimpleName();
    /**
     * Receives more/collapse clicks from bindMoreButton; while it is null, those clicks change
     * nothing.
     */
    private GoodsToggleListener toggleListener;
    /**
     * Goods container from the most recent bindShopList call, handed to onToggle; it is null until
     * a type 1 row has been bound.
     */
    private GoodsFrameLayout goodsLayout;
    private PadPropertyDesList photoAdapter;
    private String orderType;
    private Activity activity;
    private RegionPickerPopup regionPicker;
    private ShopListManager goodsListController;
    private RegionSelectListener regionListener;
    private PropertyBinder propertyBinder;
    private GoodsAdapter.GoodsSelectionListener bindListener;
    private PadGroupPropertyLayout.OnPropertyChangeListener propertyListener;
    private BatchSelectCallback batchListener;
    private int selectedIndex = -1;
    /**
     * Position of the last type 1 row bound, or -1 before any has been bound.
     */
    private int shopListIndex = -1;
    private boolean clickEnabled = true;
    private PayPriceCalculator viewState = new PayPriceCalculator();
    /**
     * Created with the adapter, set up when a type 9 row binds, and read and written through the
     * getCountdown and setCountdown methods.
     */
    private PadBatchChooseHelper timerHelper = new PadBatchChooseHelper();
    private ShopBean.ResultInfoBean.GoodsBean selectedGoods;

    /**
     * bindListener goes to the goods list manager, propertyListener goes to the property binder,
     * and activity is used to open the support web page.
     */
    public GoodsPlanAdapter(Activity activity, Context context, List data, int layoutType, IntMapper itemMapper,
                            GoodsAdapter.GoodsSelectionListener bindListener,
                            PadGroupPropertyLayout.OnPropertyChangeListener propertyListener) {
        super(context, data, layoutType, itemMapper);
        this.bindListener = bindListener;
        this.propertyListener = propertyListener;
        this.activity = activity;
    }

    /**
     * Routes on item.getType(). Types 0, 1, 2, 3, 5 and 9 each have a binder; type 8 and any other
     * value bind nothing, so such a row keeps whatever its inflated layout shows.
     */
    public void bindGradeItem(ViewHolder holder, GradeItemBean item, int position) {
        if (item.getType() == 0) {
            bindDescription(holder, item);
        } else if (item.getType() == 1) {
            // Recorded before binding, so shopListIndex is set even if bindShopList then fails and
            // catches the error.
            shopListIndex = position;
            bindShopList(holder, item);
        } else if (item.getType() == 2) {
            bindPropertyItem(holder, item);
        } else if (item.getType() == 3) {
            bindPropertyWarning(holder, item, position);
        } else if (item.getType() == 5) {
            bindMoreButton(holder, item, position);
        } else if (item.getType() == 8) {
            // 类型 8 无需绑定
        } else if (item.getType() == 9) {
            LoggerDebug.i(TAG, "批量选择器初始化");
            //初始化批量
            timerHelper.init(activity, (ViewGroup) holder.itemView, item, batchListener);
        }
    }

    /**
     * Returns timerHelper.getMaxNum(), or 1 when there is no helper; the next two getters work the
     * same way with getMinNum() and getBatchNum().
     */
    public long getCountdownHours() {
        return timerHelper == null ? 1 : timerHelper.getMaxNum();
    }

    public long getCountdownMinutes() {
        return timerHelper == null ? 1 : timerHelper.getMinNum();
    }

    public long getCountdownSeconds() {
        return timerHelper == null ? 1 : timerHelper.getBatchNum();
    }

    public ShopListManager getGoodsListController() {
        return goodsListController;
    }

    /**
     * A bounds-checked lookup that returns null instead of throwing, so a -1 from findTypeIndex
     * can be passed straight in.
     */
    public GradeItemBean getItemAt(int index) {
        if (getData() == null || index < 0 || index >= getData().size()) {
            return null;
        }
        return (GradeItemBean) getData().get(index);
    }

    public interface GoodsToggleListener {
        void onToggle(ViewGroup goodsLayout, GradeItemBean item, boolean isExpanded);
    }

    /**
     * Linear scan that returns the first position with a matching type. For example, rows typed
     * [0, 1, 2, 2, 5] and type 2 give 2. Null data, an empty list or no match give -1.
     */
    public int findTypeIndex(int type) {
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                GradeItemBean item = (GradeItemBean) getData().get(i);
                if (item.getType() == type) {
                    return i;
                }
            }
        }

        return -1;
    }

    public String getOrderType() {
        return orderType;
    }

    public boolean isBuyOrder() {
        // False when orderType is null, because equals(null) is false, so an unset order type
        // counts as not buying.
        return OrderBizType.BUY.getValue().equals(orderType);
    }

    /**
     * The region code becomes the event label, and the type attribute is "buy" only when
     * isBuyOrder() holds; every other order type, including null, is logged as "renew".
     */
    public void logRegionClick(CountryCodeBean.ResultInfoBean.RegionsBean region) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("type", isBuyOrder() ? "buy" : "renew");
        BuiredLogUploadHelper.logEvent("goods", "region_click", region.getRegionCode(), "PlanList", attrs);
    }

    /**
     * Collects the item data of every type 2 row in list order. The result is empty when no such
     * row exists.
     */
    public List getPropertyItems() {
        List<PadPropertyBean.ResultInfoBean> propertyBeans = new ArrayList<>();

        for (int i = 0; i < getData().size(); i++) {
            GradeItemBean item = (GradeItemBean) getData().get(i);
            if (item.getType() == 2) {
                PadPropertyBean.ResultInfoBean propertyItem = (PadPropertyBean.ResultInfoBean) item.getItemData();
                propertyBeans.add(propertyItem);
            }
        }

        return propertyBeans;
    }

    /**
     * The three setters pass their values straight to timerHelper methods; only
     * setCountdownMinutes checks for a null helper.
     */
    public void setCountdownHours(long countdownHours) {
        timerHelper.updateMaxLimit(countdownHours);
    }

    public void setCountdownMinutes(long countdownMinutes) {
        if (timerHelper == null) {
            return;
        }
        timerHelper.resetBatchNum(countdownMinutes);
    }

    public void setCountdownSeconds(int countdownSeconds) {
        timerHelper.onOrientationChanged(countdownSeconds);
    }

    /**
     * The row's item data is the goods count as an Integer. The label and icon show the collapse
     * state at bind time, and the row is hidden when the count is 3 or less.
     */
    public void bindMoreButton(ViewHolder holder, GradeItemBean item, int position) {
        TextView moreText = (TextView) holder.getView(R.id.more_goods_tv);
        ImageView moreImage = (ImageView) holder.getView(R.id.more_goods_imv);
        int goodsNumB = (int) item.getItemData();
        LoggerDebug.i("更新了啊啊啊啊：" + position + " " + item.isCollapse());

        if (item.isCollapse()) {
            moreImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_goods_more));
        } else {
            moreImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_goods_collapse));
        }

        String moreStr = item.isCollapse() ? getContext().getResources().getString(R.string.basecomp_more_goods) : getContext().getResources().getString(R.string.basecomp_collapse_goods);
        moreText.setText(moreStr);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps, so a double tap toggles only once.
                if (!isFastClick()) {
                    if (toggleListener != null) {
                        // The label and icon switch to the opposite of the current flag before the
                        // listener runs. This method never changes item.isCollapse(), so onToggle
                        // gets the state from before the click.
                        String newMoreStr = item.isCollapse() ? getContext().getResources().getString(R.string.basecomp_collapse_goods) : getContext().getResources().getString(R.string.basecomp_more_goods);
                        moreText.setText(newMoreStr);
                        if (!item.isCollapse()) {
                            moreImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_goods_more));
                        } else {
                            moreImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_goods_collapse));
                        }
                        toggleListener.onToggle(goodsLayout, item, item.isCollapse());
                    }
                }
            }
        });

        // Matches the 3-item threshold in bindShopList: a count of 3 hides the button, and a count
        // of 4 shows it.
        if (goodsNumB <= 3) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectedGoods(ShopBean.ResultInfoBean.GoodsBean item) {
        this.selectedGoods = item;
        LoggerDebug.i("PadGradeVIPFragment_log", "当前选中的套餐1：" + item);
    }

    /**
     * The item data is a List of GoodsBean. One ShopListManager is created on first use and reused
     * for every later bind, while goodsLayout is replaced with this holder's container.
     */
    public void bindShopList(ViewHolder holder, GradeItemBean item) {
        try {
            List goodsData = (List) item.getItemData();
            LinearAlphaRecycleView goodsRecycler = (LinearAlphaRecycleView) holder.getView(R.id.rv_shop);
            TextView countryTv = (TextView) holder.getView(R.id.country_tv);
            if (goodsListController == null) {
                goodsListController = new ShopListManager();
            }

            goodsLayout = (GoodsFrameLayout) holder.getView(R.id.goods_content_layout);
            // If the first goods has the renew buy type, the layer collapses whatever the count.
            // Otherwise it collapses only for 3 or fewer goods. For example, 5 buy-type goods stay
            // expanded and 2 collapse.
            if (goodsData.size() > 0 && OrderBizType.RENEW.getValue().equals(((ShopBean.ResultInfoBean.GoodsBean) goodsData.get(0)).getBuyType())) {
                goodsLayout.collapseLayer();
            } else {
                if (goodsData.size() <= 3) {
                    goodsLayout.collapseLayer();
                }
            }

            goodsListController.setup(getContext(), goodsRecycler, goodsData, bindListener, item);
            // Every bind starts a new country request. Its callback either shows the region label
            // and wires up the picker, or hides the label.
            new CountryLocationLoader().requestCountries(getContext(), new CountryLocationLoader.RegionCallback() {
                @Override
                public void onResult(CountryCodeBean.ResultInfoBean regionData, boolean shouldShowRegion) {
                    if (shouldShowRegion) {
                        countryTv.setVisibility(View.VISIBLE);
                        CountryCodeBean.ResultInfoBean.CurrentBean currentRegion = regionData.getCurrent();
                        // When there is no current region, the label keeps whatever text it
                        // already had.
                        if (currentRegion != null) {
                            countryTv.setText(currentRegion.getRegionNativeName());
                        }

                        countryTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup is created on the first tap and reused for later taps
                                // on any bound row.
                                if (regionPicker == null) {
                                    regionPicker = new RegionPickerPopup();
                                }

                                regionPicker.show(getContext(), regionData.getRegions(), countryTv, new RegionPickerPopup.RegionSelectListener() {
                                    @Override
                                    public void onRegionSelected(CountryCodeBean.ResultInfoBean.RegionsBean selectedRegion) {
                                        // After a pick, the label reads the currency code, a space
                                        // and the region name, for example "X Y" for code X and
                                        // name Y. This differs from the native name shown at bind
                                        // time.
                                        countryTv.setText(selectedRegion.getCurrencyCode() + " " + selectedRegion.getRegionName());
                                        regionPicker.dismiss();
                                        // The region is reported to the listener and logged only
                                        // when a region listener is set; without one, the pick
                                        // only updates the label.
                                        if (regionListener != null) {
                                            regionListener.onRegionSelected(selectedRegion.getRegionCode());
                                            logRegionClick(selectedRegion);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        countryTv.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Throwable t) {
            LoggerDebug.i(TAG, "报错：" + t.toString());
        }
    }

    public void setRegionListener(RegionSelectListener listener) {
        regionListener = listener;
    }

    public interface RegionSelectListener {
        void onRegionSelected(String regionCode);
    }

    /**
     * 设置批量监听器
     *
     * @param listener 监听器
     */
    public void setBatchListener(BatchSelectCallback listener) {
        this.batchListener = listener;
    }

    public void setToggleListener(GoodsToggleListener listener) {
        this.toggleListener = listener;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * The item data is an AttributeBean. The support link row shows only when its description is
     * non-empty, and tapping it opens the URL titled with that description.
     */
    public void bindDescription(ViewHolder holder, GradeItemBean item) {
        try {
            AttributeBean descItem = (AttributeBean) item.getItemData();
            LoggerDebug.i(TAG, "描述：" + descItem);
            RecyclerView desRecycler = (RecyclerView) holder.getView(R.id.grade_des_rv);
            View directLayout = (ViewGroup) holder.getView(R.id.layout_des_direct);
            String directUrl = descItem.getSupportAppUrl();
            String directDesc = descItem.getSupportAppDesc();
            TextView directDescText = (TextView) holder.getView(R.id.tv_indrect);
            View descHeadLayout = (ViewGroup) holder.getView(R.id.des_heard_layout);
            if (StringUtils.isEmpty(directDesc)) {
                directLayout.setVisibility(View.GONE);
            } else {
                directLayout.setVisibility(View.VISIBLE);
                directDescText.setText(directDesc);
                directLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            WebJumpManager.startWebViewWithTitle(activity, directDesc, directUrl);
                        }

                        // Runs on every tap, including taps that isFastClick has dropped, so the
                        // link event can be counted more often than pages are opened.
                        supportLinkBuired();
                    }
                });
            }

            // Clearing the title when the description is empty stops a recycled holder from
            // showing the previous row's text.
            if (TextUtils.isEmpty(descItem.getClassifyDesc())) {
                descHeadLayout.setVisibility(View.GONE);
                holder.setText(R.id.tv_grade_des, "");
            } else {
                descHeadLayout.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_grade_des, descItem.getClassifyDesc());
            }

            // A single PadPropertyDesList is shared by all description rows and fed this row's
            // photo URLs on each bind.
            if (photoAdapter == null) {
                photoAdapter = new PadPropertyDesList();
            }

            photoAdapter.setup(getContext(), desRecycler, descItem.getPhotoUrls());
            FixHeightExtendLayout extendLayout = (FixHeightExtendLayout) holder.getView(R.id.grade_des_layout);
            View extendImg = holder.getView(R.id.pad_grad_extend_imv);
            // The fixed collapsed height is 80dp when there are photos and 40dp when the list is
            // null or empty.
            if (descItem.getPhotoUrls() != null && descItem.getPhotoUrls().size() > 0) {
                extendLayout.setHeight(ScreenUtils.dpToPx(getContext(), 80.0F));
            } else {
                extendLayout.setHeight(ScreenUtils.dpToPx(getContext(), 40.0F));
            }

            // The photo list is refreshed whenever the layout expands or collapses.
            extendLayout.setListener(new FixHeightExtendLayout.ExpansionListener() {
                @Override
                public void onExpansionChanged(boolean isExpanded) {
                    if (photoAdapter != null) {
                        photoAdapter.refresh();
                    }
                }
            });

            LoggerDebug.i(TAG, "当前设备说明：" + extendLayout.isExpanded());
            ImageView extendImage = (ImageView) holder.getView(R.id.pad_grad_extend_imv);
            descHeadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is animated toward !isExpanded() before toggle() runs, so it points
                    // to the new state. The event chosen after toggle() reads the new state too.
                    ExpandAnimator.animate(extendImg, !extendLayout.isExpanded());
                    extendLayout.toggle();
                    if (extendLayout.isExpanded()) {
                        padGradeDesExpandBuired();
                    } else {
                        padGradeDesCollapseBuired();
                    }
                }
            });

        } catch (Throwable t) {
            LoggerDebug.i(TAG, "报错：" + t.toString());
        }
    }

    /**
     * Stamps the current order type into the property bean before binding. The row's itemView must
     * itself be a PadGroupPropertyLayout, or the cast fails and is only logged.
     */
    public void bindPropertyItem(ViewHolder holder, GradeItemBean item) {
        LoggerDebug.i(TAG, "----setPropertyData----");

        try {
            PadPropertyBean.ResultInfoBean propertyItem = (PadPropertyBean.ResultInfoBean) item.getItemData();
            propertyItem.setOrderBizType(getOrderType());
            holder.setText(R.id.tv_group_property_title, propertyItem.getTitle());
            // One PropertyBinder is created on first use and shared by all property rows.
            if (propertyBinder == null) {
                propertyBinder = new PropertyBinder();
            }

            PadGroupPropertyLayout groupLayout = (PadGroupPropertyLayout) holder.itemView;
            propertyBinder.bind(getContext(), groupLayout, propertyItem, propertyListener);
        } catch (Throwable t) {
            LoggerDebug.i(TAG, "报错：" + t.toString());
        }
    }

    /**
     * The warning is the remark of the first checked attribute, and later checked ones are
     * ignored. It is empty when none is checked, and then the view is hidden. A null item or null
     * data leaves the row as it was.
     */
    public void bindPropertyWarning(ViewHolder holder, GradeItemBean item, int position) {
        if (item != null && item.getItemData() != null) {
            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = (List) item.getItemData();
            String warnText = "";

            for (int i = 0; i < attributes.size(); i++) {
                PadPropertyBean.ResultInfoBean.AttributesBean attr = attributes.get(i);
                if (attr.isCheck()) {
                    warnText = attr.getRemark();
                    break;
                }
            }

            TextView warnTextView = (TextView) holder.getView(R.id.tv_property_warn);
            LoggerDebug.i(TAG, "警告：" + warnText);
            if (StringUtils.isEmpty(warnText)) {
                warnTextView.setVisibility(View.GONE);
            } else {
                warnTextView.setVisibility(View.VISIBLE);
            }

            // The text is set even when the view is hidden, so a recycled row loses its old
            // warning.
            warnTextView.setText(warnText);
        }
    }

    /**
     * An out-of-range position or null data is ignored. Otherwise the row is replaced and only
     * that position is redrawn.
     */
    public void replaceItem(GradeItemBean item, int position) {
        if (getData() == null || position < 0 || position >= getData().size()) {
            return;
        }

        getData().set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        bindGradeItem(holder, (GradeItemBean) item, position);
    }

    /**
     * The body is empty on purpose: the event's category, action, label and screen are given in
     * the annotation, and the method is called right after the description collapses.
     */
    @BuriedTrace(action = "level_intro", category = "goods", label = "collapse",
            scrren = "PlanList")
    public void padGradeDesCollapseBuired() {

    }

    /**
     * Called right after the description expands; the event fields are in the annotation.
     */
    @BuriedTrace(action = "level_intro", category = "goods", label = "expand",
            scrren = "PlanList")
    public void padGradeDesExpandBuired() {

    }

    /**
     * Called on every tap of the support link row.
     */
    @BuriedTrace(action = "link_click", category = "goods", label = "support-link",
            scrren = "PlanList")
    public void supportLinkBuired() {

    }
}
