/*
 * Runs the plan-selection screen for buying or renewing cloud devices. For a purchase it loads
 * device property groups and then the plan list; for a renewal it loads the plan list directly.
 * Property changes re-query the plans and run an inventory check. That check is built on a worker
 * thread and sent back through messageHandler with what = 17 before the presenter is called.
 * Choosing a plan or a batch quantity fetches the best coupon and copies the plan into the shared
 * payRequestInfo. refreshPriceDisplay then shows the price. The next button is enabled only after
 * inventory passes and every required group has a choice, and it opens the order page with request
 * code 405.
 */
package com.brivitor.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseFragment;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.view.PayView;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.BestCouponResultBean;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.mall.presenter.imp.PadPropertyPresenterImp;
import com.brivitor.mall.presenter.imp.ShopPresenterImp;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.mall.view.ShopView;
import com.brivitor.mall.widget.GoodsFrameLayout;
import com.brivitor.mall.widget.PadGroupPropertyLayout;
import com.brivitor.mall.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.IdcConfig;
import app.core.BatchSelectCallback;
import app.core.CommonDialog;
import app.core.CommonRecyclerAdapter;
import app.core.CouponDiscountHelper;
import app.core.CouponMatchHelper;
import app.core.CouponResultCallback;
import app.core.GoodsAdapter;
import app.core.ShopListManager;
import app.core.GoodsSelector;
import app.core.GradeItemFactory;
import app.core.BatchGradeItemFactory;
import app.core.GsonProvider;
import app.core.IntMapper;
import app.core.OrderBizType;
import app.core.PadBatchChooseHelper;
import app.core.GoodsPlanAdapter;
import app.core.PadLevelHelper;
import app.core.PadPropertyAutoMatchByGamesHelper;
import app.core.PadPropertyDataHandler;
import app.core.PayPriceCalculator;
import app.core.QuantityCalculator;
import app.core.Router;
import app.core.ScreenUtils;
import app.core.TimeFormatter;
import app.core.UserSessionManager;

/**
 * The class is reached through this router path. It serves as the presenter callback for shop,
 * payment and device-property requests, and as the click handler for the submit buttons.
 */
@Route(path = "/mall_layer/pad_grade_vip")
public class GoodsPlanFragment extends BasePropertyFragment implements ShopView, PayView, PadPropertyView, GoodsAdapter.GoodsSelectionListener, View.OnClickListener {
    private static final String TAG = "PadGradeVIPFragment_log";

    /**
     * Both presenters are injected, but requestPadProperty, requestShops and
     * handleInventoryMessage also create them on demand when they are still null.
     */
    @InjectPresenter
    public PadPropertyPresenterImp mPadPropertyPresenterImp;
    @InjectPresenter
    public ShopPresenterImp mShopPresenterImp;


    public RecyclerView contentRecyclerView;
    public GoodsPlanAdapter goodsAdapter;
    /**
     * Shared request object read from the fragment arguments. Nearly every path mutates it in
     * place: goods, price, quantity, coupon id, region and classify id. refreshPriceDisplay
     * renders from it.
     */
    public volatile PayRequestInfo payRequestInfo;

    public LinearLayoutManager layoutManager;
    public TextView renewTimeTipView;
    /**
     * Coupon id from the launch request. onBatchNumChange and requestCouponAndPrice copy it back
     * into payRequestInfo whenever the request is single again, after batch mode has blanked it.
     */
    public String couponId;
    public ShopBean.ResultInfoBean.GoodsBean selectedGoods;

    /**
     * Written by the inventory worker thread from the checked idc_code attribute, and read by
     * fillPayRequest. systemVersionName below is handled the same way for rom_version.
     */
    public volatile String idcRoomName;
    public volatile String systemVersionName;
    /**
     * Maps option type to checked attribute value. handleInventoryMessage fills it, and
     * fillPayRequest sends it as JSON. For a free device the key classify_value is also added.
     */
    public Map<String, String> checkedProperties = new HashMap<>();

    /**
     * Set only by the inventory callbacks. onGoodsClicked requires it, together with complete
     * property groups, before it enables submit for a purchase.
     */
    public boolean propertyCheckPassed = false;
    /**
     * False until the first inventory request has been sent. Its current value is passed to
     * checkPadInventoryV2 and it is then set to true.
     */
    public boolean inventoryChecked = false;

    public GoodsSelector goodsCollection = new GoodsSelector();
    public TextView renewPeerMonthView;

    public CommonDialog tipDialog;
    public CouponDiscountHelper couponRequester = new CouponDiscountHelper();
    public GradeItemFactory gradeItemFactory = new GradeItemFactory();
    /**
     * Receives the what = 17 message that triggerCheckInventory posts from its task. It
     * forwards the message to handleInventoryMessage.
     */
    public final BaseFragment.FragmentHandler messageHandler = new GoodsPlanMessageHandler(this);

    public List<GradeItemBean> gradeItems = new ArrayList<>();

    /**
     * In purchase mode getShopsSuccess puts the first six plans here and the rest in
     * extraGoodsList. The toggle row appends or removes extraGoodsList in the list controller. In
     * renewal mode every plan goes here.
     */
    public List<ShopBean.ResultInfoBean.GoodsBean> goodsList = new ArrayList<>();
    public List<ShopBean.ResultInfoBean.GoodsBean> extraGoodsList = new ArrayList<>();
    /**
     * Total of both lists. It becomes the collapse row's data, and the collapse row is only shown
     * when this is above three.
     */
    public int goodsCount = 0;

    public PadClassifyBean.ResultInfo classifyInfo2;
    public TextView finalPriceView;
    public PayPriceCalculator priceFormatter = new PayPriceCalculator();
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;
    public PadPropertyAutoMatchByGamesHelper autoMatchHelper = new PadPropertyAutoMatchByGamesHelper();
    public CouponMatchHelper couponMatcher = new CouponMatchHelper();

    /**
     * Indices of property groups that require a choice, set by loadPadProperties. refreshGradeList
     * reads its size, so loadPadProperties must run before it.
     */
    public List needCheckGroupNums;
    public TextView nextButton;

    /**
     * Latest snapshot from the inventory worker. isPropertyGroupsComplete stays false while it is
     * null.
     */
    public PadPropertyAssistBean assistBean;
    public View paySubmitLayout;
    public View applyFreeButton;

    public String buyType;

    public BatchGradeItemFactory batchItemFactory = new BatchGradeItemFactory();

    public QuantityCalculator quantityCalculator = new QuantityCalculator();

    public boolean batchSubmitReady = true;
    /**
     * Set when a property changes, so that getShopsSuccess runs an inventory check once the new
     * plan list has arrived. It is then cleared.
     */
    public boolean needInventoryRefresh = false;

    /**
     * Zero means there is nothing to report. Otherwise showInventoryTip shows
     * inventoryErrorMessage when the fragment becomes visible.
     */
    public int inventoryErrorCode = 0;
    public String inventoryErrorMessage = "";
    public volatile boolean requestPending = false;


    /**
     * Stores the request under request_serializable. initView reads that argument and dereferences
     * it immediately, so it must not be null.
     */
    public static BasePropertyFragment newInstance(PayRequestInfo payRequestInfo) {
        GoodsPlanFragment fragment = new GoodsPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_serializable", payRequestInfo);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Also stores the classify info that buildGradeDesItem uses to find the description for the
     * current goods classify id.
     */
    public static BasePropertyFragment newInstanceWithClassify(PayRequestInfo payRequestInfo, PadClassifyBean.ResultInfo classifyInfo) {
        GoodsPlanFragment fragment = new GoodsPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_serializable", payRequestInfo);
        bundle.putSerializable("pad_classify_serializable", classifyInfo);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Turns the server property response into grade rows. It also finds the checked attribute of a
     * group and the idc list for a chosen rom.
     */
    public PadPropertyDataHandler propertyBuilder = new PadPropertyDataHandler();


    @Override
    public int getLayoutID() {
        return R.layout.pay_fragment_pad_grade_v_i_p;
    }

    /**
     * Reads the arguments before initAdapter, because the adapter's order type and click wiring
     * depend on payRequestInfo. The submit button starts disabled until inventory and plan
     * selection allow it.
     */
    @Override
    public void initView() {
        classifyInfo2 = (PadClassifyBean.ResultInfo) getArguments().getSerializable("pad_classify_serializable");
        setClassifyInfo(classifyInfo2);
        payRequestInfo = (PayRequestInfo) getArguments().getSerializable("request_serializable");
        // The request argument is required here: calling getCouponId on a missing request throws.
        couponId = payRequestInfo.getCouponId();

        nextButton = (TextView) findViewById(R.id.btn_next);
        paySubmitLayout = findViewById(R.id.pay_submit_layout);
        applyFreeButton = findViewById(R.id.btn_apply_free);
        contentRecyclerView = (RecyclerView) findViewById(R.id.content_rv);
        renewTimeTipView = (TextView) findViewById(R.id.renew_time_tip_tv);

        setClickListener(nextButton, this);
        setClickListener(applyFreeButton, this);

        initStateLayout();
        initAdapter();

        // 初始化禁用状态
        setSubmitEnabled(false);
        // loadGoodsData is asynchronous, so the views found after it are already assigned by the
        // time any presenter callback uses them.
        buyType = getArguments().getString("buy_type");
        loadGoodsData();

        idcRoomName = getArguments().getString("pad_idc_room_name");
        renewPeerMonthView = (TextView) findViewById(R.id.renew_peer_month);
        renewPeerMonthView.setVisibility(View.GONE);
        finalPriceView = (TextView) findViewById(R.id.tv_final_price);

        renewTimeTipView.setVisibility(View.GONE);
    }

    public String getClassifyValue() {
        if (payRequestInfo == null) {
            return "";
        }
        return payRequestInfo.getClassifyValue();
    }

    /**
     * Returns false in this class, so the property-check branches in onGoodsClicked, loadGoodsData
     * and getShopsSuccess always take the checking path.
     */
    public boolean shouldSkipPropertyCheck() {
        return false;
    }

    /**
     * True only when at least one group requires a choice and the checked map has exactly that
     * many entries. For example, required groups [0, 2] with checked {idc_code, rom_version} gives
     * true, while an empty required list gives false.
     */
    public boolean isPropertyGroupsComplete() {
        if (assistBean != null) {
            List<Integer> nums = assistBean.getNeedCheckPropertyGroupNum();
            Map<String, String> checkedProps = assistBean.getCheckProperty();
            if (nums.size() > 0 && nums.size() == checkedProps.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A free device needs no plan. When the plan list controller has not been bound yet, this also
     * reports ready; otherwise a plan must be checked.
     */
    public boolean isSubmitReady() {
        if (isFreePad()) {
            return true;
        }
        ShopListManager controller = goodsAdapter.getGoodsListController();

        if (controller == null) {
            return true;
        }

        return goodsAdapter.getGoodsListController().hasCheckedGoods();
    }

    /**
     * Called by both inventory success callbacks, so the button turns on only when inventory
     * passed and the property groups are complete.
     */
    public void updateSubmitStatus() {
        if (isPropertyGroupsComplete() && isSubmitReady()) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }

    public void initStateLayout() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(getActivity());
        stateLayout.setBuilder(stateBuilder);
        // The empty and error state screens share a refresh area that reloads the whole page. The
        // fast-click guard keeps a double tap from sending two loads.
        stateBuilder.setImageResource(R.id.imv_empty, R.drawable.icon_goods_empty_bg)
                .setText(R.id.tv_empty, getResources().getString(R.string.basecomp_goods_empty_tip))
                .setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            loadGoodsData();
                        }

                    }
                });
    }

    /**
     * Without a selected plan the user only gets a toast. Otherwise the order page opens with
     * request code 405, which onActivityResult watches, and then the click event for buy or renew
     * is logged.
     */
    public void goToOrder() {
        if (selectedGoods == null) {
            toastLong(getResources().getString(R.string.basecomp_shop_tip));
            return;
        }
        Router.getInstance().build("/pay_layer/order").withSerializable("payrequest", payRequestInfo).navigation(getActivity(), 405);
        if (isBuyBizType()) {
            logBuyClick();
        } else {
            trackRenewClick();
        }

    }

    /**
     * Both branches choose the same visibility: the free-apply button for a free device, the pay
     * bar otherwise. Only clickability and background drawables differ between enabled and
     * disabled.
     */
    public void setSubmitEnabled(boolean nextSubmitStatus) {
        LoggerDebug.i(TAG, "触发nextSubmitStatus:" + nextSubmitStatus + "  " + this.toString());
        if (nextSubmitStatus) {
            nextButton.setClickable(true);
            applyFreeButton.setClickable(true);
            if (isFreePad()) { // 免费设备
                applyFreeButton.setVisibility(View.VISIBLE);
                paySubmitLayout.setVisibility(View.GONE);
            } else {
                applyFreeButton.setVisibility(View.GONE);
                paySubmitLayout.setVisibility(View.VISIBLE);
            }

            applyFreeButton.setBackground(getResources().getDrawable(R.drawable.basecomp_submit_normal_state_bg));
            nextButton.setBackground(getResources().getDrawable(R.drawable.mall_pay_next_right_bg));
        } else {
            nextButton.setClickable(false);
            applyFreeButton.setClickable(false);
            if (isFreePad()) { // 免费设备
                applyFreeButton.setVisibility(View.VISIBLE);
                paySubmitLayout.setVisibility(View.GONE);
            } else {
                applyFreeButton.setVisibility(View.GONE);
                paySubmitLayout.setVisibility(View.VISIBLE);
            }

            nextButton.setBackground(getResources().getDrawable(R.drawable.mall_pay_next_right_unselect_bg));
            applyFreeButton.setBackground(getResources().getDrawable(R.drawable.basecomp_submit_unnormal_state_bg));
        }


    }

    public boolean isBuyBizType() {
        return payRequestInfo != null && OrderBizType.BUY.getValue().equals(payRequestInfo.getOrderBizType());
    }

    public boolean isFreePad() {
        return payRequestInfo != null && payRequestInfo.isFree();
    }

    /**
     * Builds the grade list adapter over gradeItems. The adapter hosts the nested plan list
     * controller, and it is also wired for property, region, collapse-toggle and batch-count
     * callbacks.
     */
    public void initAdapter() {
        gradeItems.clear();
        layoutManager = new WrapContentLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        goodsAdapter = new GoodsPlanAdapter(getActivity(), getContext(),
                gradeItems, R.layout.mall_pad_property_des_item,
                new IntMapper() {
                    @Override
                    public int apply(Object obj, int p) {
                        GradeItemBean gradeItemBean = (GradeItemBean) obj;
                        if (gradeItemBean.getType() == 0) {
                            return R.layout.mall_pad_grade_des;
                        } else if (gradeItemBean.getType() == 1) {
                            return R.layout.mall_shop_list_layout;
                        } else if (gradeItemBean.getType() == 2) {
                            return R.layout.item_pad_group_property;
                        } else if (gradeItemBean.getType() == 3) {
                            return R.layout.mall_pad_property_warn_layout;
                        } else if (gradeItemBean.getType() == 4) {
                            return R.layout.mall_coupon_layout;
                        } else if (gradeItemBean.getType() == 5) {
                            return R.layout.mall_collapse_layout;
                        } else if (gradeItemBean.getType() == 8) {
                            return R.layout.mall_goods_empty_layout;
                        } else if (gradeItemBean.getType() == 9) {
                            return R.layout.mall_batch_choose;
                        }
                        return R.layout.item_pad_group_property;
                    }
                },
                this,
                new PadGroupPropertyLayout.OnPropertyChangeListener() {
                    @Override
                    public void onAttributeSelected(int pos, PadPropertyBean.ResultInfoBean resultInfoBean, String optionType) {

                        LoggerDebug.i(TAG, "onPropertychange:" + resultInfoBean);
                        LoggerDebug.i(TAG, "----payRequestInfo----" + payRequestInfo);

                        // A rom change sets the goods classify id from the chosen attribute, or
                        // blank when none is checked. It then replaces row 1 with the matching
                        // description and row 2 with the idc options for that rom. This relies on
                        // the row order that loadPadProperties builds.
                        if ("rom_version".equals(resultInfoBean.getOptionsType())) {
                            PadPropertyBean.ResultInfoBean.AttributesBean checkRom = propertyBuilder.findCheckedAttribute(resultInfoBean);
                            payRequestInfo.setGoodsClassifyId(checkRom != null ? checkRom.getGoodsClassifyId() : "");
                            goodsAdapter.replaceItem(buildGradeDesItem(), 1);

                            GradeItemBean checkRomItem = goodsAdapter.getItemAt(2);

                            if (checkRomItem != null) {
                                checkRomItem.setItemData(propertyBuilder.applyIdcs(checkRom));
                                goodsAdapter.replaceItem(checkRomItem, 2);
                            }
                        }

                        // Warning rows (type 3) show notes for the chosen room or system, so they
                        // are redrawn whenever either of those options changes.
                        if ("idc_code".equals(resultInfoBean.getOptionsType()) || "rom_version".equals(resultInfoBean.getOptionsType())) {
                            if (goodsAdapter == null) {
                                return;
                            }
                            List<GradeItemBean> data1 = goodsAdapter.getData();
                            for (int j = 0; j < data1.size(); j++) {
                                GradeItemBean itemBean = data1.get(j);
                                if (3 == itemBean.getType()) {
                                    goodsAdapter.notifyItemChanged(j);
                                }
                            }
                        }
                        // Tells the select listener when the change came from a game-recommended
                        // property.
                        if (resultInfoBean.isChange()) {
                            if (getSelectListener() != null) {
                                getSelectListener().onSelected(resultInfoBean.getOptionsType(), true);
                            }
                            LoggerDebug.i(TAG, "游戏推荐属性变更");
                        }
                        // The batch count is reset to 1 before the plans are re-requested, so a
                        // quantity chosen under the old properties does not carry over.
                        LoggerDebug.i(TAG, "设置批次数量为1");
                        goodsAdapter.setCountdownMinutes(1L);
                        needInventoryRefresh = true;
                        requestShops(payRequestInfo != null ? payRequestInfo.getRegionCode() : "", getGoodsClassifyId());


                        LoggerDebug.i(TAG, "检查库存：" + "onPropertychange");
                    }

                    @Override
                    public void onPingFinished() {
                        LoggerDebug.i(TAG, "-----onPingCompile--------");
                        triggerCheckInventory();
                    }

                    @Override
                    public void onClassifyValueSelected(int pos, PadPropertyBean.ResultInfoBean resultInfoBean) {

                    }
                });
        // Stores the chosen region in the request first, so later shop and price calls reuse it,
        // then reloads the plans for that region.
        goodsAdapter.setRegionListener(new GoodsPlanAdapter.RegionSelectListener() {
            @Override
            public void onRegionSelected(String regionCode) {
                if (payRequestInfo != null) {
                    payRequestInfo.setRegionCode(regionCode);
                }
                requestShops(regionCode, getGoodsClassifyId());
            }
        });
        goodsAdapter.setOrderType(payRequestInfo != null ? payRequestInfo.getOrderBizType() : "");
        // Expanding appends the extra plans to the nested list and collapsing removes them again.
        // Batch mode in the controller is set to the opposite of the collapsed flag, and the row's
        // own flag is flipped last to match.
        goodsAdapter.setToggleListener(new GoodsPlanAdapter.GoodsToggleListener() {
            @Override
            public void onToggle(ViewGroup itemView, GradeItemBean item, boolean collapsed) {
                GoodsFrameLayout container = (GoodsFrameLayout) itemView;
                if (container == null) {
                    return;
                }
                container.setLayerExpanded(!item.isCollapse());

                if (collapsed) {
                    ShopListManager gl =
                            goodsAdapter.getGoodsListController();
                    if (gl != null) {
                        gl.appendGoods(extraGoodsList);
                    }
                } else {
                    ShopListManager gl2 =
                            goodsAdapter.getGoodsListController();
                    if (gl2 != null) {
                        gl2.removeGoods(extraGoodsList);
                    }
                }

                ShopListManager gl3 =
                        goodsAdapter.getGoodsListController();
                if (gl3 != null) {
                    gl3.setBatchMode(!collapsed);
                }

                item.setCollapse(!collapsed);
            }
        });

        // The quantity is stored in the request. If the result is a batch request, the coupon id
        // is blanked; otherwise the launch coupon is restored. Every plan is marked for batch or
        // single mode and the price is fetched again. Nothing happens until a plan is selected.
        goodsAdapter.setBatchListener(new BatchSelectCallback() {
            @Override
            public void onBatchNumChanged(long batchselectNum) {
                batchSubmitReady = false;
                LoggerDebug.i(TAG, "onBatchNumChange:" + batchselectNum);
                if (payRequestInfo == null || selectedGoods == null) {
                    return;
                }
                payRequestInfo.setQuantity(batchselectNum);
                boolean switchMode = isBatchRequest();

                if (switchMode) {
                    payRequestInfo.setCouponId("");
                } else {
                    payRequestInfo.setCouponId(couponId);
                }
                LoggerDebug.i(TAG, "批量设置后 batchNum：" + batchselectNum + " " + payRequestInfo);
                setAllGoodsBatch(switchMode);

                requestCouponAndPrice(selectedGoods.getGoodsId(), payRequestInfo, false);
            }
        });

        contentRecyclerView.setLayoutManager(layoutManager);
        contentRecyclerView.setAdapter(goodsAdapter);
    }

    public final String getRequestCouponId() {
        return payRequestInfo != null ? payRequestInfo.getCouponId() : "";
    }

    /**
     * Property groups exist only for purchases, so a renewal request never calls the property
     * presenter.
     */
    public void requestPadProperty() {
        if (isBuyBizType()) {
            if (mPadPropertyPresenterImp == null) {
                mPadPropertyPresenterImp = new PadPropertyPresenterImp(this);
            }
            mPadPropertyPresenterImp.getPadProperty(getContext(), getClassifyValue(), "", "", getRequestCouponId());
        }
    }

    /**
     * A purchase asks for new-device plans filtered by goods classify id. A renewal asks for plans
     * for the device code and the list of device codes in the request.
     */
    public void requestShops(String regionCode, String goodsClassifyId) {
        if (mShopPresenterImp == null) {
            mShopPresenterImp = new ShopPresenterImp(this);
        }
        if (isBuyBizType()) {
            mShopPresenterImp.getShopSForNew(getContext(), getClassifyValue(), regionCode, getRequestCouponId(), goodsClassifyId);
        } else {
            mShopPresenterImp.getShopSForRenewal(getContext(), getClassifyValue(), payRequestInfo != null ? payRequestInfo.getPadCode() : "", regionCode, getRequestCouponId(), payRequestInfo.getPadCodes());
        }
    }

    public final String getGoodsClassifyId() {
        return payRequestInfo != null ? payRequestInfo.getGoodsClassifyId() : "";
    }

    /**
     * Quantity above 1 takes a local path with no coupon request. The calculator gives the plan
     * count, the adapter is updated, and the price is recomputed with a null coupon result. When
     * that count is 1, the adapter is reset to 1, the launch coupon is restored, the method runs
     * again and every plan is switched out of batch mode.
     */
    public void requestCouponAndPrice(String goodsId, final PayRequestInfo info, boolean requestShop) {
        if (info == null) {
            return;
        }
        if (info.getQuantity() > 1) {
            int goodsNum = selectedGoods != null ? quantityCalculator.calculate(selectedGoods) : 0;
            goodsAdapter.setCountdownSeconds(goodsNum);

            if (1 == goodsNum) {
                goodsAdapter.setCountdownMinutes(1L);
                info.setQuantity(1L);
                info.setCouponId(couponId);
                requestCouponAndPrice(goodsId, info, requestShop);
                setAllGoodsBatch(false);
            } else {
                couponRequester.applyBestCoupon(info, null);
                fillPayRequest(selectedGoods);
                refreshPriceDisplay();
            }

        } else {
            // A single purchase asks the server for the best coupon. The callback applies it and
            // finds the plan index it matches. If the index is non-negative, that plan is marked
            // for batch or single mode. Then the request is filled from the selected plan and the
            // price is redrawn.
            couponRequester.requestBestCoupon(getContext(), info.getPadCode(), goodsId, info.getCouponId(), "", info.getOrderBizType(), true, new CouponResultCallback() {
                public PadBatchChooseHelper batchHelper = new PadBatchChooseHelper();

                @Override
                public void onCouponResult(boolean success, BestCouponResultBean.ResultInfoBean bestCoupon) {
                    couponRequester.applyBestCoupon(info, bestCoupon);
                    GoodsAdapter goodsAdapter1 = goodsAdapter.getGoodsListController() != null ? goodsAdapter.getGoodsListController().getAdapter() : null;
                    int match = couponMatcher.matchCoupon(goodsAdapter1, selectedGoods, bestCoupon);
                    LoggerDebug.i(TAG, "优惠券匹配套餐：" + match);
                    if (match >= 0) {

                        if (goodsAdapter.getGoodsListController() != null) {
                            goodsAdapter.getGoodsListController().setGoodsBatch(match, isBatchRequest());
                        }
                    }

                    LoggerDebug.i(TAG, "组合的商品信息 ：" + selectedGoods);
                    fillPayRequest(selectedGoods);
                    LoggerDebug.i(TAG, "服务端 best优惠券信息：" + bestCoupon);
                    LoggerDebug.i(TAG, "payRequestInfo：" + info);
                    refreshPriceDisplay();
                }
            });
        }
    }

    /**
     * A comma-separated device list decides first: "a,b" splits into 2, so this is a batch
     * request. With no device codes, quantity decides, so 3 is batch and 1 is not.
     */
    public boolean isBatchRequest() {
        LoggerDebug.i("isBatchRequest", "payRequestInfo:" + payRequestInfo);
        if (payRequestInfo == null) {
            return false;
        }
        String padCodes = payRequestInfo.getPadCodes();
        return !TextUtils.isEmpty(padCodes) ? padCodes.split(",").length > 1 : payRequestInfo.getQuantity() > 1;
    }

    /**
     * Prices are in cents and scaled by quantity. For example, price 999 with quantity 2 gives
     * 1998, shown as "US$19.98" when the request has no display currency. The discount line is
     * shown only for a single request with a discounted plan.
     */
    public void refreshPriceDisplay() {

        LoggerDebug.i(TAG, GoodsPlanFragment.this + "  " + "最终的价格：" + payRequestInfo);
        double originPrice = payRequestInfo.getPrice() * payRequestInfo.getQuantity();
        String currency = payRequestInfo.getCurrencyDisplayCode();

        if (TextUtils.isEmpty(currency)) {
            currency = "US$";
        }

        if (payRequestInfo.isHaveDiscountGoods() && (!isBatchRequest())) {
            renewPeerMonthView.setVisibility(View.VISIBLE);
            // Coupon type "1" adds days, so the note shows the extra day count. Any other type
            // shows the amount saved, converted from cents.
            if ("1".equals(payRequestInfo.getCouponType())) {
                renewPeerMonthView.setText(getResources().getString(R.string.basecomp_coupon_plus_day)
                        + payRequestInfo.getCouponOnlineTime() + getResources().getString(R.string.basecomp_coupon_day));
            } else {
                renewPeerMonthView.setText(getResources().getString(R.string.basecomp_alead_discount_price)
                        + currency + priceFormatter.centsToYuan(payRequestInfo.getReducedPrice()));
            }
            double discountPrice = payRequestInfo.getDiscountGoodsPrice();
            LoggerDebug.i(TAG, "优惠的价格：" + "originPrice:" + originPrice + " discountPrice:" + discountPrice);
            finalPriceView.setText(currency + priceFormatter.getPayPrice(originPrice, discountPrice));
        } else {
            renewPeerMonthView.setVisibility(View.GONE);
            finalPriceView.setText(currency + originPrice / 100);
        }
        // For commodity type "5" the note is replaced by the per-month price when it is positive,
        // and hidden otherwise. This overrides the discount note set above.
        if (selectedGoods != null && ("5".equals(selectedGoods.getCommodityType()))) {
            int peerMonthPrice = selectedGoods.getRenewGoodsPrice();
            LoggerDebug.i(TAG, "订阅价格：" + peerMonthPrice);
            if (peerMonthPrice > 0) {
                String peerMonthPriceTmp = String.format(getResources().getString(R.string.basecomp_renew_peer_month), currency + (float) peerMonthPrice / 100);
                renewPeerMonthView.setVisibility(View.VISIBLE);
                renewPeerMonthView.setText(peerMonthPriceTmp);
            } else {
                renewPeerMonthView.setVisibility(View.GONE);
            }
        }

        // 展示时间
        if (!isBuyBizType()) {
            if (payRequestInfo != null && !isBatchRequest()) {
                showRenewTime();
            }
        }
    }

    /**
     * Rebuilds the rows after the plans arrive while no region is chosen. It adds the plan list
     * and a collapse row when there are more than three plans, then the idc and rom notes. Any
     * type-3 row already in the adapter is removed before each note is added.
     */
    public void refreshGradeList() {
        List<GradeItemBean> datas = new ArrayList<>();

        if (!isFreePad()) {
            GradeItemBean shopItem = new GradeItemBean(1);
            shopItem.setItemData(goodsList);
            datas.add(shopItem);
            goodsCount = goodsList.size() + extraGoodsList.size();

            GradeItemBean collapse = new GradeItemBean(5);
            collapse.setItemData(goodsCount);
            if (goodsCount > 3) {
                datas.add(collapse);
            }
        }

        ShopBean.ResultInfoBean.GoodsBean checkedGoods = null;

        // Takes the first checked plan, if any, as the selection. A list with nothing checked
        // leaves the earlier selection as it is.
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isCheck()) {
                checkedGoods = goodsList.get(i);
                break;
            }
        }

        if (checkedGoods != null) {
            selectedGoods = checkedGoods;
        }

        if (idcWarnItem != null) {
            removeGradeItem(3);
            datas.add(idcWarnItem);
        }

        if (roomNoteItem != null) {
            LoggerDebug.i(TAG, "机房备注说明：" + roomNoteItem);
            removeGradeItem(3);
            datas.add(roomNoteItem);
        }

        goodsAdapter.appendAllData(datas);

        // While property groups still require a choice, the button stays disabled.
        if (needCheckGroupNums.size() > 0) {
            setSubmitEnabled(false);
        } else if (isSubmitReady()) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }

        // Notifies the reload listener after every rebuild of the list.
        if (getReloadListener() != null) {
            getReloadListener().onRetry();
        }
    }

    /**
     * Removes only the first row of the given type, and does nothing when that type is absent.
     */
    public final void removeGradeItem(int type) {
        int index = goodsAdapter.findTypeIndex(type);
        if (index >= 0) {
            goodsAdapter.removeData(index);
        }
    }

    /**
     * 套餐被点击后触发
     *
     * @param pos
     * @param item
     */
    @Override
    public void onGoodsClicked(int pos, ShopBean.ResultInfoBean.GoodsBean item) {
        LoggerDebug.i(TAG, "onShopCheck() 选中的套餐：" + item);
        if (selectedGoods != null && TextUtils.equals(selectedGoods.getGoodsId(), item.getGoodsId())) {
            return;
        }
        if (goodsAdapter.getGoodsListController() != null) {
            setSelectedGoods(item);
            item.setCheck(true);
            GoodsAdapter adapter = goodsAdapter.getGoodsListController().getAdapter();
            if (adapter != null) {
                for (int index = 0; index < adapter.getData().size(); index++) {
                    ShopBean.ResultInfoBean.GoodsBean itemBean = (ShopBean.ResultInfoBean.GoodsBean) adapter.getData().get(index);
                    if (itemBean.getGoodsId() != null) {
                        if (!itemBean.getGoodsId().equals(item.getGoodsId())) {
                            itemBean.setCheck(false);
                        }
                    } else {
                        itemBean.setCheck(false);
                    }
                }

                for (int index = 0; index < extraGoodsList.size(); index++) {
                    ShopBean.ResultInfoBean.GoodsBean itemBean = extraGoodsList.get(index);
                    if (itemBean.getGoodsId() != null) {
                        if (!itemBean.getGoodsId().equals(item.getGoodsId())) {
                            itemBean.setCheck(false);
                        }
                    } else {
                        itemBean.setCheck(false);
                    }
                }

                if (!shouldSkipPropertyCheck()) {
                    if (isBuyBizType()) {
                        if (propertyCheckPassed && isPropertyGroupsComplete()) {
                            setSubmitEnabled(true);
                        }
                    } else {
                        setSubmitEnabled(true);
                    }
                } else {
                    setSubmitEnabled(true);
                }
                adapter.notifyDataSetChanged();
            }
        }
        requestCouponAndPrice(item.getGoodsId(), payRequestInfo, false);
    }

    @Override
    public void onGoodsSelected(int pos, ShopBean.ResultInfoBean.GoodsBean item) {
        setSelectedGoods(item);
        LoggerDebug.i(TAG, "默认选中的套餐：" + item);
        requestCouponAndPrice(item.getGoodsId(), payRequestInfo, true);
    }

    /**
     * Copies the plan into the shared request and returns that same object. It returns null
     * without changes when either the plan or the request is missing. Any coupon code entered
     * earlier is blanked.
     */
    public PayRequestInfo fillPayRequest(ShopBean.ResultInfoBean.GoodsBean goodsBean) {
        if (goodsBean == null) {
            return null;
        }
        if (payRequestInfo == null) {
            return null;
        }

        LoggerDebug.i(TAG, "选中的当前商品：" + goodsBean);
        payRequestInfo.setGoodsId(goodsBean.getGoodsId());
        payRequestInfo.setIsisUnionVip(goodsBean.getUnionPlatform() != null);
        payRequestInfo.setCouponCode("");

        payRequestInfo.setGoodsCode(goodsBean.getGoodsCode());
        payRequestInfo.setGoodsName(goodsBean.getGoodsName());
        payRequestInfo.setIdcCode(IdcConfig.getInstance().getIdcCode());

        payRequestInfo.setDes(goodsBean.getGoodsDetail());
        goodsBean.setGoodsType(goodsBean.getGoodsType());
        payRequestInfo.setType(goodsBean.getCommodityType());
        payRequestInfo.setPrice(goodsBean.getGoodsPrice());          // 单价

        payRequestInfo.setUsdPrice(goodsBean.getDefaultCurrencyGoodsPrice());
        payRequestInfo.setIsRecommend(goodsBean.getIsRecommend());

        LoggerDebug.i(TAG, "套餐时间：" + goodsBean.getOnlineTime());
        payRequestInfo.setOnlineTime(goodsBean.getOnlineTime()); // 套餐时间


        // The checked properties go to the order as JSON, for example
        // {"idc_code":"x","rom_version":"y"}, together with the room and system names from the
        // inventory worker.
        String properties = GsonProvider.getGson().toJson(checkedProperties);
        LoggerDebug.i(TAG, "设备属性：" + properties + "\n" + checkedProperties);

        payRequestInfo.setGoodsOptionsTypeValueJson(properties);

        payRequestInfo.setIdcNickName(idcRoomName);
        payRequestInfo.setSystemVersionName(systemVersionName);

        // For a purchase, the quantity is the count the adapter holds from the batch chooser.
        if (isBuyBizType()) {
            long countdownSeconds = goodsAdapter.getCountdownSeconds();
            payRequestInfo.setQuantity(countdownSeconds); // 购买数量
        }

        payRequestInfo.setGameId(getPageSource());

        payRequestInfo.setUserId(UserSessionManager.getInstance().getUserId());
        String currencyCode = goodsBean.getCurrencyCode();
        String currencyDisplayCode = goodsBean.getCurrencyDisplayCode();
        payRequestInfo.setCurrencyCode(currencyCode);
        payRequestInfo.setCurrencyDisplayCode(currencyDisplayCode);
        String extAdjustCode = goodsBean.getExtAdjustCode();
        payRequestInfo.setEventCode(extAdjustCode);
        LoggerDebug.i(TAG, "购买数据：" + payRequestInfo);
        return payRequestInfo;
    }

    public GradeItemBean idcWarnItem = null;
    public GradeItemBean roomNoteItem = null;

    public boolean hasPropertyItems = false;

    /**
     * Refreshes the plan rows in place after a new plan list arrives. It selects the first checked
     * plan, which may be none, fills the request, and reloads the nested adapter. A plan row is
     * added if none exists. For a purchase, the collapse row is added when there are more than
     * three plans and removed when there are three or fewer.
     */
    public void handleGoodsList() {
        LoggerDebug.i(TAG, "-------goodsWithCountryHandle()-------");
        ShopBean.ResultInfoBean.GoodsBean checkedGoods = null;

        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isCheck()) {
                checkedGoods = goodsList.get(i);
                break;
            }
        }

        // Unlike refreshGradeList, the selection is overwritten even when nothing is checked, so
        // it can become null here.
        selectedGoods = checkedGoods;
        fillPayRequest(checkedGoods);

        List<GradeItemBean> items = goodsAdapter.getData();
        GradeItemBean shop = null;
        int totalCount = goodsList.size() + extraGoodsList.size();
        goodsCount = goodsList.size() + extraGoodsList.size();
        int shopIndex = -1;
        int collapseIndex = -1;
        GradeItemBean collapse = null;
        for (int i = 0; i < items.size(); i++) {
            GradeItemBean itemBean = items.get(i);
            if (5 == itemBean.getType()) {
                collapse = itemBean;
                collapseIndex = i;
            }

            if (1 == itemBean.getType()) {
                itemBean.setItemData(goodsList);

                if (goodsAdapter.getGoodsListController() != null && goodsAdapter.getGoodsListController().getAdapter() != null) {
                    CommonRecyclerAdapter adapter = goodsAdapter.getGoodsListController().getAdapter();
                    adapter.clearData();
                    adapter.appendAllData(goodsList);
                }
                shopIndex = i;
                shop = itemBean;
            }
        }

        if (shop == null) {
            shop = new GradeItemBean(1);
            shop.setItemData(goodsList);
            goodsAdapter.addData(shop);
        }

        // The collapse row is created only once. Its count is the value at creation and does not
        // change on later reloads.
        if (isBuyBizType()) {
            if (totalCount > 3) {
                if (collapse == null) {
                    collapse = new GradeItemBean(5);
                    collapse.setItemData(goodsCount);
                    goodsAdapter.insertData(collapse, shopIndex + 1);
                }
            } else {
                if (collapse != null && collapseIndex < goodsAdapter.getData().size()) {
                    goodsAdapter.removeData(collapseIndex);
                }
            }
        }
    }

    /**
     * Adds the plan days and the coupon days, each times 86,400,000 ms, to the device time. For
     * example, a 30-day plan with a 3-day coupon adds 33 × 86,400,000 ms. Without a plan time only
     * the coupon days are added.
     */
    public void showRenewTime() {
        long selectTime;

        LoggerDebug.i(TAG, "组合 " + "套餐时间：" + payRequestInfo.getOnlineTime() + " " + "设备时间" + payRequestInfo.getPadTime());

        if (!TextUtils.isEmpty(payRequestInfo.getOnlineTime())) {
            selectTime = payRequestInfo.getPadTime() +                                                       // 设备的开始时间
                    Long.parseLong(payRequestInfo.getOnlineTime()) *             // 套餐的时间
                            86400000L +
                    payRequestInfo.getCouponOnlineTime() *                                                  // 优惠券的时间
                            86400000L;
        } else {
            selectTime = payRequestInfo.getPadTime() +                                                       // 设备的开始时间
                    payRequestInfo.getCouponOnlineTime() *                                                  // 优惠券的时间
                            86400000L;

        }

        // The result is read as days, hours and minutes at indices 0 to 2. Zero parts are left
        // out, so 3 days, 0 hours and 5 minutes shows only the days and minutes labels.
        long[] time = TimeFormatter.splitDuration(selectTime);
        String timeNormalExpain;

        timeNormalExpain = time[0] > 0 ? (time[0] + getResources().getString(R.string.grant_days)) : "";
        timeNormalExpain += time[1] > 0 ? (time[1] + getResources().getString(R.string.grant_hours)) : "";
        timeNormalExpain += time[2] > 0 ? (time[2] + getResources().getString(R.string.grant_minutes)) : "";

        renewTimeTipView.setVisibility(View.VISIBLE);
        // The device name is used when present, otherwise the device code, in the HTML tip.
        renewTimeTipView.setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.basecomp_renew_time_tip), TextUtils.isEmpty(payRequestInfo.getPadName()) ? payRequestInfo.getPadCode() : payRequestInfo.getPadName(), timeNormalExpain)));
    }

    /**
     * Keeps the fragment field and the adapter's selection in step. When the adapter is not built
     * yet, only the field changes.
     */
    public void setSelectedGoods(ShopBean.ResultInfoBean.GoodsBean selectedGoods) {
        this.selectedGoods = selectedGoods;
        if (goodsAdapter != null) {
            LoggerDebug.i(TAG, "商品设置成功:" + selectedGoods);
            goodsAdapter.setSelectedGoods(selectedGoods);
        } else {
            LoggerDebug.i(TAG, "商品没设置成功");
        }
    }

    @Override
    public void loadDataMVP() {
        showInventoryTip();
    }

    /**
     * Shows nothing while the fragment is hidden. Code 20000011 gets a dismissible dialog and any
     * other non-zero code gets a short toast.
     */
    public void showInventoryTip() {
        if (getUserVisibleHint()) {
            if (inventoryErrorCode != 0) {
                if (20000011 == inventoryErrorCode) {
                    showTipDialog(inventoryErrorMessage);
                } else {
                    LoggerDebug.i(TAG, "提示库存不足");
                    toastShort(inventoryErrorMessage);
                }
            }
        }
    }

    /**
     * getCountdownSeconds holds the chosen quantity and getCountdownHours the inventory count from
     * setAdapterQuantity. For example, 6 chosen with 5 in stock shows the limit toast and returns
     * false. Otherwise the quantity must be positive and at least getCountdownMinutes.
     */
    public final boolean validateBatchNum() {
        if (goodsAdapter.getCountdownSeconds() > goodsAdapter.getCountdownHours()) {
            toastShort(getString(R.string.basecomp_batch_num_max_tip));
            return false;
        }

        return goodsAdapter.getCountdownSeconds() > 0 && goodsAdapter.getCountdownSeconds() >= goodsAdapter.getCountdownMinutes();
    }

    /**
     * Any open dialog is closed first, so at most one tip dialog is shown at a time.
     */
    public void showTipDialog(String msg) {
        dismissTipDialog();

        tipDialog = new CommonDialog.CommonDialogBuilder(getContext())
                .setLayout(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (ScreenUtils.getScreenWidth(getContext()) * .8))
                .setText(R.id.tv_content, msg)
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTipDialog();
                    }
                }).show();
    }

    /**
     * Closing can run during pause or destroy, so any throwable is logged and not passed on.
     */
    public void dismissTipDialog() {
        if (tipDialog != null) {
            try {
                tipDialog.dismiss();
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
    }

    public final void navigateFreeTrial() {
        Router.getInstance().build("/mall_layer/free_trial").navigation(getActivity(), 405);
    }

    /**
     * Next must pass the fast-click guard and the batch limit check. Apply-free needs only the
     * fast-click guard.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            if (!isFastClick() && validateBatchNum()) {
                submitOrder();
            }
        } else if (id == R.id.btn_apply_free) {
            if (!isFastClick()) {
                navigateFreeTrial();
            }
        }
    }

    /**
     * The click is logged first. The request is then filled again from the selected plan, so the
     * order gets the latest properties and quantity. When fillPayRequest returns null, the method
     * stops without navigating.
     */
    public void submitOrder() {
        BuiredLogUploadHelper.logEvent("order", isBuyBizType() ? "buy" : "renew", "click_next", "PlanList", getRemaidTime());
        PayRequestInfo filledRequest = fillPayRequest(selectedGoods);
        if (filledRequest == null) {
            return;
        }

        if (isFreePad()) { // 免费试用
            navigateFreeTrial();
        } else {

            goToOrder();
        }
    }

    /**
     * The loading state shows until a presenter callback replaces it. A purchase starts with the
     * properties, a renewal goes straight to the plans, and a free device loads only the
     * properties.
     */
    public void loadGoodsData() {
        showLoading();
        if (!isFreePad()) {
            if (isBuyBizType()) {
                requestPadProperty();
            } else {
                requestShops("", getGoodsClassifyId());
            }
        } else {
            if (!shouldSkipPropertyCheck()) {
                requestPadProperty();
            }
        }
    }

    @Override
    public void onPropertySelected(AutoPropertyByGamesBean.ResultInfoBean propertyBeans) {
        autoMatchHelper.autoMatch(propertyBeans, goodsAdapter.getData(), new PadPropertyAutoMatchByGamesHelper.OnPropertyListener() {
            @Override
            public void onFinish() {
                LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "通知改变" + getClassifyValue());
                goodsAdapter.notifyDataSetChanged();

                triggerCheckInventory();
            }
        });
    }

    @Override
    public void onLastItemBound() {

    }

    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    public void showEmpty() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    public void showSuccess() {
        if (stateLayout != null) {
            // Content is shown only if it is not already visible, so repeated success calls do not
            // switch the view again.
            if (!stateLayout.isContentState()) {
                stateLayout.showContent();
            }
        }

    }

    public void showError() {
        if (stateLayout != null) {
            stateLayout.showNetworkError();
        }
    }

    /**
     * Uses the error layout and puts the server message in its tip view when that view exists.
     */
    public void showErrorWithTip(String tipMsg) {
        if (stateLayout != null) {
            stateLayout.showError();
            TextView errorTipView = (TextView) stateLayout.findView(R.id.tv_shutdown_tip);
            if (errorTipView != null) {
                errorTipView.setText(tipMsg);
            }
        }
    }

    /**
     * Either result code from the order or free-trial page closes this activity with result 405.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 405) {
            getActivity().setResult(405);
            getActivity().finish();
        } else if (resultCode == 531) {
            getActivity().setResult(405);
            getActivity().finish();
        }
    }

    /**
     * Reads the property rows in a task posted to messageHandler. It records which groups require
     * a choice and, for each option type, the value of the checked attribute; if several are
     * checked, the last one wins. The snapshot is posted as message 17 for handleInventoryMessage.
     */
    private void triggerCheckInventory() {
        LoggerDebug.i(TAG, "检查库存：" + toString());
        messageHandler.post(new Runnable() {
            @Override
            public void run() {

                PadPropertyAssistBean assistBean = new PadPropertyAssistBean();
                Map<String, String> checkMap = new HashMap<>();
                List<Integer> needCheckProperyGroupNum = new ArrayList<>();

                List<PadPropertyBean.ResultInfoBean> propertyItems1 = goodsAdapter.getPropertyItems();

                for (int i = 0; i < propertyItems1.size(); i++) {
                    PadPropertyBean.ResultInfoBean resultInfoBean = propertyItems1.get(i);
                    // The stored index is the group's position in getPropertyItems, which
                    // isPropertyGroupsComplete only counts against the checked map's size.
                    if (resultInfoBean.isNeedCheck()) {
                        needCheckProperyGroupNum.add(i);
                    }

                    List<PadPropertyBean.ResultInfoBean.AttributesBean> items = resultInfoBean.getAttributes();
                    if (items != null) {
                        for (int j = 0; j < items.size(); j++) {
                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = items.get(j);
                            if (attributesBean.isCheck()) {
                                checkMap.put(resultInfoBean.getOptionsType(), attributesBean.getAttributeValue());
                                if ("idc_code".equals(resultInfoBean.getOptionsType())) {
                                    LoggerDebug.i(TAG, "机房：" + attributesBean.getName());
                                    idcRoomName = attributesBean.getName();
                                }

                                if ("rom_version".equals(resultInfoBean.getOptionsType())) {
                                    LoggerDebug.i(TAG, "系统：" + attributesBean.getName());
                                    systemVersionName = attributesBean.getName();
                                }
                            }
                        }
                    }
                }

                assistBean.setNeedCheckPropertyGroupNum(needCheckProperyGroupNum);
                assistBean.setCheckProperty(checkMap);

                Message message1 = new Message();
                message1.what = 17;
                message1.obj = assistBean;
                messageHandler.sendMessage(message1);
            }
        });
    }

    @Override
    public void getPadPropertySuccess(PadPropertyBean padPropertysBean) {

    }

    /**
     * Turns the new property response into rows. The default goods classify id goes into the
     * request before the rows are built and before requestShops reads it. Nothing happens when the
     * result is null.
     */
    @Override
    public void getPadPropertySuccess(NewPadProperty newPadProperty) {
        LoggerDebug.i(TAG, "---------getPadPropertySuccess--------" + GoodsPlanFragment.this);
        propertyBuilder.refact(newPadProperty, new PadPropertyDataHandler.OnRefactResultListener() {
            @Override
            public void onRefactResult(PadPropertyAssistBean result, String defaultGoodsId) {
                if (result != null) {
                    if (payRequestInfo != null) {
                        payRequestInfo.setGoodsClassifyId(defaultGoodsId);
                    }
                    LoggerDebug.i(TAG, "classifyValue:" + getClassifyValue() + " 组装完成：" + result + " defaultGoodsId：" + defaultGoodsId);

                    loadPadProperties(result);
                    // The batch chooser row (type 9) is added only when the app is not a global
                    // package.
                    if (!ChannelManager.getInstance().isGlobalPackage()) {
                        addBatchChooseItem();
                    }

                    requestShops("", getGoodsClassifyId());
                }
            }
        });
    }

    /**
     * Marks every plan in the nested list and in extraGoodsList as batch or single. The nested
     * list is redrawn. Extra plans with blank ids are skipped.
     */
    public final void setAllGoodsBatch(boolean batchselectNum) {

        if (goodsAdapter.getGoodsListController() != null && goodsAdapter.getGoodsListController().getAdapter() != null) {
            GoodsAdapter adapter = goodsAdapter.getGoodsListController().getAdapter();
            List data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {

                ShopBean.ResultInfoBean.GoodsBean itemBean = (ShopBean.ResultInfoBean.GoodsBean) data.get(i);
                if (itemBean != null) {
                    itemBean.setBatch(batchselectNum);
                }
            }

            adapter.notifyDataSetChanged();
        }

        for (int i = 0; i < extraGoodsList.size(); i++) {
            ShopBean.ResultInfoBean.GoodsBean itemBean = extraGoodsList.get(i);
            if (!TextUtils.isEmpty(itemBean.getGoodsId())) {
                itemBean.setBatch(batchselectNum);
            }
        }
    }

    /**
     * Stores the inventory count as the adapter's upper bound, which validateBatchNum checks
     * against.
     */
    public final void setAdapterQuantity(long quantity) {
        if (goodsAdapter != null) {
            goodsAdapter.setCountdownHours(quantity);
        }
    }

    /**
     * Forwards messages to the fragment only while getRef().get() still returns it, so a message
     * arriving after teardown is dropped.
     */
    public static class GoodsPlanMessageHandler extends BaseFragment.FragmentHandler {

        public GoodsPlanMessageHandler(GoodsPlanFragment ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getRef().get() != null) {
                ((GoodsPlanFragment) getRef().get()).handleInventoryMessage(msg);
            }
        }
    }

    public final void addBatchChooseItem() {
        GradeItemBean batchChoose = batchItemFactory.createGradeItem(9);
        goodsAdapter.appendData(batchChoose);
    }

    /**
     * Clears gradeItems and builds rows from the property groups. For the idc_code group only a
     * warning note is kept. Every other group gets its property row, a grade description row when
     * one exists, and a row of idc options for its checked attribute. A rom_version group also
     * produces the room note.
     */
    public final boolean loadPadProperties(PadPropertyAssistBean result) {
        if (result == null) return false;
        showSuccess();
        LoggerDebug.i(TAG, "清除。。。。。");
        gradeItems.clear();
        List<GradeItemBean> itemBeans = new ArrayList<>();
        LoggerDebug.i(TAG, "加载设备属性");
        List<PadPropertyBean.ResultInfoBean> propertyItems = result.getPadGroupPropertys();
        needCheckGroupNums = result.getNeedCheckPropertyGroupNum();

        for (int i = 0; i < propertyItems.size(); i++) {
            PadPropertyBean.ResultInfoBean resultInfoBean = propertyItems.get(i);
            if (resultInfoBean.getOptionsType().equals("idc_code")) {
                idcWarnItem = buildGradeItem(3, resultInfoBean.getAttributes(), null, "", "");

            } else {
                if (resultInfoBean.getOptionsType().equals("rom_version")) {
                    roomNoteItem = buildGradeItem(3, resultInfoBean.getAttributes(), null, "", "");
                }

                GradeItemBean propertyItems2 = buildGradeItem(2, resultInfoBean, null, "", "");
                itemBeans.add(propertyItems2);

                PadPropertyBean.ResultInfoBean resultInfoBean3 = propertyBuilder.applyIdcs(propertyBuilder.findCheckedAttribute(resultInfoBean));
                GradeItemBean jsonAttr = buildGradeDesItem();
                if (jsonAttr != null) {
                    itemBeans.add(jsonAttr);
                }
                GradeItemBean propertyItems3 = buildGradeItem(2, resultInfoBean3, null, "", "");

                itemBeans.add(propertyItems3);

            }
        }

        LoggerDebug.i(TAG, "是否加载了设备属性：" + itemBeans.size());

        // Counts as having shown properties only when more than two rows were built.
        // getShopsSuccess uses this to choose between an in-list empty note and a full empty
        // screen.
        hasPropertyItems = itemBeans.size() > 2; // 设备属性

        goodsAdapter.appendAllData(itemBeans);
        return true;
    }

    /**
     * Finds the description for the current goods classify id within the classify info passed at
     * creation. It can be null, which loadPadProperties checks for.
     */
    public final GradeItemBean buildGradeDesItem() {
        return buildGradeItem(0, propertyBuilder.findAttributeByGoodsClassifyId(classifyInfo2, getGoodsClassifyId()), null, getClassifyValue(), "grade_des_code");
    }

    public final GradeItemBean buildGradeItem(int type, Object itemData, List hotOption, String classifyValue, String goodsType) {
        return gradeItemFactory.createGradeItem(type, itemData, hotOption, classifyValue, goodsType);
    }

    /**
     * Code 20000012 shows the error screen with the server text. Otherwise the network error
     * screen is shown when no region is chosen yet, and a toast is used when a region is chosen or
     * there is no request.
     */
    @Override
    public void getShopFail(int code, String msg) {
        LoggerDebug.i(TAG, "getShopFail:" + code + " " + msg);
        if (code == 20000012) {
            showErrorWithTip(msg);
        } else {
            if (payRequestInfo != null) {
                if (TextUtils.isEmpty(payRequestInfo.getRegionCode())) { // 未选择地区
                    showError();
                } else {
                    toastShort(msg);
                }
            } else {
                toastShort(msg);
            }
        }

    }

    @Override
    public void getPadPropertyFail(int code, String msg) {
        showError();
    }

    /**
     * The plan, collapse and empty rows are removed first, so repeated loads after region or
     * property changes do not stack duplicates. The default plan is marked before the lists are
     * split.
     */
    @Override
    public void getShopsSuccess(ShopBean shopBean) {
        LoggerDebug.i(TAG, "getShopsSuccess:" + shopBean);
        removeGradeItem(1);
        removeGradeItem(5);
        removeGradeItem(8);
        if (shopBean != null && shopBean.getResultInfo() != null && shopBean.getResultInfo().getGoods() != null && shopBean.getResultInfo().getGoods().size() > 0) {
            List<ShopBean.ResultInfoBean.GoodsBean> shopList = shopBean.getResultInfo().getGoods();
            goodsCollection.selectDefaultGoods(shopList);
            this.goodsList.clear();
            this.extraGoodsList.clear();
            if (isBuyBizType()) { // 购买
                for (int i = 0; i < shopList.size(); i++) {
                    // Indices 0 to 5 stay visible, so with 8 plans the first six go to goodsList
                    // and plans 7 and 8 to extraGoodsList.
                    if (i <= 5) {
                        this.goodsList.add(shopList.get(i));
                    } else {
                        this.extraGoodsList.add(shopList.get(i));
                    }
                }
            } else { // 续约
                this.goodsList.addAll(shopList);
            }

            if (isBuyBizType()) {
                // A purchase with no region chosen rebuilds the rows fully. With a region chosen,
                // the existing rows are updated in place.
                if (!shouldSkipPropertyCheck()
                        && payRequestInfo != null && TextUtils.isEmpty(payRequestInfo.getRegionCode())) {
                    refreshGradeList();
                } else {
                    handleGoodsList();
                }
            } else {
                showSuccess();
                handleGoodsList();
                if (selectedGoods != null) {
                    setSubmitEnabled(true);
                }
            }

        } else {
            // With no plans, a purchase shows an empty row under the properties when properties
            // were shown, or the empty screen otherwise. A renewal always shows the empty screen.
            if (isBuyBizType()) {
                if (!hasPropertyItems) { // 属性没展示
                    showEmpty();
                    LoggerDebug.i(TAG, "需要展示空界面");
                } else {
                    LoggerDebug.i(TAG, "需要展示套餐空的");
                    List<GradeItemBean> gradeItemBeans = new ArrayList<>();
                    GradeItemBean emptyItem = buildGradeItem(8, getResources().getString(R.string.basecomp_goods_empty_tip), null, getClassifyValue(), "goods_empty_des_code");
                    gradeItemBeans.add(emptyItem);
                    goodsAdapter.appendAllData(gradeItemBeans);
                }

            } else {
                showEmpty();
            }


        }
        // The price is redrawn for both success and empty results. The pending inventory check
        // runs only here, after the new plans are in place.
        refreshPriceDisplay();
        if (needInventoryRefresh) {
            triggerCheckInventory();
            needInventoryRefresh = false;
        }
    }

    /**
     * Runs on the handler side with the worker's snapshot. It copies the checked properties and,
     * when there are any, asks the presenter to check inventory for the classify value, rom and
     * idc. A free device adds classify_value to the map first.
     */
    private void handleInventoryMessage(Message msg) {
        if (msg.what == 17) {
            assistBean = (PadPropertyAssistBean) msg.obj;
            checkedProperties.clear();
            checkedProperties.putAll(assistBean.getCheckProperty());
            LoggerDebug.i(TAG, "是否需要选设备属性1：" + checkedProperties);
            LoggerDebug.i(TAG, "是否需要选设备属性2：" + assistBean);

            if (checkedProperties.size() > 0) {
                if (isFreePad()) {
                    LoggerDebug.i("检查库存：" + getClassifyValue());
                    checkedProperties.put("classify_value", getClassifyValue());
                }
                if (mPadPropertyPresenterImp == null) {
                    mPadPropertyPresenterImp = new PadPropertyPresenterImp(this);
                }

                String checkClassifyValue = checkedProperties.containsValue("classify_value") ? checkedProperties.get("classify_value") : getClassifyValue();

                // The inventoryChecked flag is passed as it is before being set, so only the first
                // call sends false.
                mPadPropertyPresenterImp.checkPadInventoryV2(getContext(), inventoryChecked, checkClassifyValue, checkedProperties.containsKey("rom_version") ? checkedProperties.get("rom_version") : "", checkedProperties.containsKey("idc_code") ? checkedProperties.get("idc_code") : "", "");
                inventoryChecked = true;
            }
        }
    }

    @Override
    public void checkPadPropertyCountSuccess(int code, long count) {
        if (count > 0) {
            propertyCheckPassed = true;
            updateSubmitStatus();

            inventoryErrorCode = code;
            inventoryErrorMessage = "";
        } else {
            checkPadPropertyError(-100, getString(R.string.basecomp_batch_num_max_tip) + ":-1");
        }
        setAdapterQuantity(count);
    }

    @Override
    public void checkPadPropertyError(int code, String msg) {
        propertyCheckPassed = false;
        if (getUserVisibleHint()) {
            if (code != -100) {
                toastShort(msg);
            }
        }
        setSubmitEnabled(false);
        // Code 2108 also fires the annotated stock event.
        if (code == 2108) {
            notPadStockBuired();
        }
        inventoryErrorCode = code;
        inventoryErrorMessage = msg;
    }

    @Override
    public void checkPadPropertySuccess(int code, String msg) {
        propertyCheckPassed = true;
        updateSubmitStatus();
        inventoryErrorCode = code;
        inventoryErrorMessage = "";
    }

    @Override
    public void checkPadPropertyRequestFail(int code, String msg) {
        propertyCheckPassed = false;
        setSubmitEnabled(false);
        if (code == 2108 || code == 5) {
            LoggerDebug.i(TAG, "提示库存不足1");
            notPadStockBuired();
        } else {
            BuiredLogUploadHelper.logEventFail("order", "buy", "no_phone_toast", "PlanList", code, msg);
        }

        inventoryErrorCode = code;
        inventoryErrorMessage = msg;
        if (getUserVisibleHint()) {
            showInventoryTip();
        }
    }

    /**
     * The body is empty; the event is recorded through the annotation's action, category, label
     * and screen values.
     */
    @BuriedTrace(action = "buy", category = "order", label = "no_phone_toast", scrren = "PlanList")
    public void notPadStockBuired() {

    }

    /**
     * Closing the tip dialog on pause and on destroy keeps it from outliving the fragment's
     * window.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissTipDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissTipDialog();
    }

    public void trackRenewClick() {
        BuiredLogUploadHelper.logEvent("order", "renew", "click_next", "Renew", "cloud_phone", "renew_click", "expired_disable");
    }

    /**
     * The purchase click event carries the level badge when there is one and the stay time.
     */
    public void logBuyClick() {
        Map<String, String> map = new HashMap<>();
        String levelBadge = PadLevelHelper.getVipTag();
        if (!TextUtils.isEmpty(levelBadge)) {
            map.put("levelBadge", levelBadge);
        }

        map.put("stay_time", String.valueOf(getRemaidTime()));

        BuiredLogUploadHelper.logEvent("order", "buy", "click_next", "PlanList", map);
    }

    /**
     * The payment and presenter callbacks from here on are required by the implemented views, but
     * this screen does nothing with them.
     */
    @Override
    public void callbackServiceFail(int code, String msg) {
    }

    @Override
    public void callbackServiceSuccess(String msg) {
    }

    @Override
    public void getNewUpdatePropertySuccess(UpdateNewPadPropertyBean bean) {
    }

    @Override
    public void getTokenFail(int code, String msg) {
    }

    @Override
    public void getTokenSuccess(String token) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onGenerateOrdersFail(int code, String msg) {
    }

    @Override
    public void onGenerateOrdersSusscee(String msg) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onOrderCancelFail(int code, String msg) {
    }

    @Override
    public void onOrderCancelSuccess() {
    }

    @Override
    public void onRequestFail(int code, String msg) {
    }
}
