/*
 * Runs the screen where a user picks goods and device properties before buying, renewing or
 * applying for a free device, and assembles the shared payRequestInfo that the next page receives.
 * initView reads the request from the arguments, builds a multi-type RecyclerView and calls
 * loadGoodsData, which asks for goods on the paid path and for properties on the free path. Goods
 * results land in getShopsSuccess, and a message with what 18 on mHanlder builds the full row
 * list. Each property change runs checkNextAction, whose snapshot message starts an inventory
 * check; the check callbacks enable or disable the next button. nextAction merges the chosen goods
 * and properties into payRequestInfo and opens the order or free-apply page, and result code 405
 * or 531 closes the host activity.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.core.IdcManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import app.core.ActionWidget;
import brivitor.netlibrary.dialog.CommonDialog;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseFragment;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.helper.PriceHelper;
import com.brivitor.basepay.view.PayView;
import com.brivitor.mall.R;
import com.brivitor.mall.activity.GoodsManagerActivity;
import com.brivitor.mall.adapter.PadGradeAdapter;
import com.brivitor.mall.adapter.ShopAdapter;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.GradeItemBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能: 商品界面
 */
public class GoodsFragment extends BasePropertyFragment implements
        ShopView, PayView, PadPropertyView, ShopAdapter.OnShopListener, View.OnClickListener {

    /**
     * Latest snapshot of the property groups and their chosen values, set only in the
     * PROPERTY_DATA_RECEVE_CODE branch of mHanlder. It stays null until the first check, and
     * isPropertyNeedPass returns false while it is null.
     */
    private PadPropertyAssistBean mCurrentPadPropertyAssistBean;
    /**
     * The goods currently selected. It is written by goodsWithCountryHandle, the 18 message,
     * setCurrentShopBean and onShopCheck. jumpPay refuses to navigate while it is null, and
     * setFinalPrice reads its commodity type.
     */
    private ShopBean.ResultInfoBean.GoodsBean mCurrentShopBean;

    /**
     * getShop creates a presenter itself whenever this field is still null when it runs.
     */
    @InjectPresenter
    public ShopPresenterImp mShopPresenterImp;

    /**
     * getPadProperty and the PROPERTY_DATA_RECEVE_CODE branch of the handler each create this
     * presenter if it is null.
     */
    @InjectPresenter
    public PadPropertyPresenterImp mPadPropertyPresenterImp;
    /**
     * Maps option type to chosen attribute value. It is rebuilt from each snapshot and serialized
     * to JSON for the inventory check and for payRequestInfo. It is also passed whole to the
     * free-apply page, and on the free path it carries an extra classify_value entry.
     */
    private Map<String, String> mCurrentMarkMap = new HashMap<>();
    /**
     * Bundle keys shared by newInstance and initView; both sides must use the same strings.
     */
    private static final String ARG_PAD_CLASSIFY = "pad_classify_serializable";

    private static final String ARG_REQUEST = "request_serializable";

    /**
     * True after the last inventory check succeeded and false after a failure or error. In buy
     * mode onShopCheck enables the next button only while it is true.
     */
    private boolean isCheckPass = false;


    /**
     * The what value for the property snapshot that checkNextAction sends to mHanlder; message 18
     * is the other kind that handleMessage handles.
     */
    private static final int PROPERTY_DATA_RECEVE_CODE = 0x11;
    private ViewGroup mContentLayout;
    private RecyclerView mRv;
    private View mApplyFreeSubmit;
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    /**
     * The single warning dialog; otherWarnDialog dismisses the previous one before creating a new
     * one, and onPause and onDestroy dismiss it.
     */
    private CommonDialog mAutoAllotDialog;
    private View mPaySubmitLayout;
    /**
     * Comes from the arguments and is null when the one-argument newInstance was used; it becomes
     * the item data of the grade row.
     */
    public PadClassifyBean.ResultInfo mPadProperty;

    private ActionWidget mToolBar;

    /**
     * This is filled by goodsMergeCouponPayRequest and read from callbacks, which is why it is volatile.
     */
    public volatile PayRequestInfo payRequestInfo;

    /**
     * Read from the "buy_type" argument and passed unchanged to checkPadInventory.
     */
    public String mBuyType;
    private TextView mNextTv;
    private TextView mRenewPerMonthTv;
    private PadGradeAdapter padGradeAdapter;
    /**
     * Passed to checkPadInventory; false for the first check of this fragment and true for every
     * later one.
     */
    private boolean isCheckProcess;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts from the "pad_idc_room_name" argument and is overwritten by checkNextAction with the
     * name of the checked idc_code attribute. It is then copied into payRequestInfo as the idc
     * nick name.
     */
    private volatile String padIdcName;
    /**
     * Set by checkNextAction from the checked rom_version attribute and copied into
     * payRequestInfo.
     */
    private volatile String padSystemVersionName;
    private TextView mRenewTimeTipTv;
    private TextView mFinalPriceTv;

    /**
     * All inputs arrive through setArguments in newInstance, so they are still there when the
     * framework recreates the fragment through this constructor.
     */
    public GoodsFragment() {
        // Required empty public constructor
    }

    /**
     * @param payRequestInfo
     * @return A new instance of fragment GoodsFragment.
     */
    public static BasePropertyFragment newInstance(PayRequestInfo payRequestInfo) {
        // ARG_PAD_CLASSIFY is left unset here, so initView reads null into mPadProperty.
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REQUEST, payRequestInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as above but also stores the classify entry that becomes the grade row's data.
     */
    public static BasePropertyFragment newInstance(PayRequestInfo payRequestInfo, PadClassifyBean.ResultInfo padProperty) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REQUEST, payRequestInfo);
        args.putSerializable(ARG_PAD_CLASSIFY, padProperty);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.pay_fragment_pad_grade_v_i_p;
    }

    @Override
    public void initView() {
        // Arguments are read first because payRequestInfo drives isFreePadGrade, isBuy and
        // setOrderBizType in the later steps. The state layout must exist before loadGoodsData
        // calls showLoading.
        mPadProperty = (PadClassifyBean.ResultInfo) getArguments().getSerializable(ARG_PAD_CLASSIFY);

        payRequestInfo = (PayRequestInfo) getArguments().getSerializable(ARG_REQUEST);
        mNextTv = (TextView) findViewById(R.id.btn_next);
        mPaySubmitLayout = findViewById(R.id.pay_submit_layout);
        mApplyFreeSubmit = findViewById(R.id.btn_apply_free);//申请体验
        mRv = (RecyclerView) findViewById(R.id.content_rv);
        mRenewTimeTipTv = (TextView) findViewById(R.id.renew_time_tip_tv);


        setClickListener(mNextTv, this);
        setClickListener(mApplyFreeSubmit, this);
        initMuiltStatus();
        initRv();
        // The next button starts disabled; it is only enabled once goods or properties have
        // loaded.
        nextSubmitStatus(false);

        //根据顾客选择分类拉取商品数据

        mBuyType = getArguments().getString("buy_type");
        // Starts the asynchronous loading; the results come back through getShopsSuccess or
        // message 18.
        loadGoodsData();

        padIdcName = getArguments().getString("pad_idc_room_name");

        mRenewPerMonthTv = (TextView) findViewById(R.id.renew_peer_month);
        // Both tip views start hidden; setFinalPrice and setPadTimeTip decide when they show.
        mRenewPerMonthTv.setVisibility(View.GONE);
        mFinalPriceTv = (TextView) findViewById(R.id.tv_final_price);
        mRenewTimeTipTv.setVisibility(View.GONE);
    }

    /**
     * Shows the loading state, then on the paid path asks for goods first, with properties
     * requested afterward from getShopsSuccess. The free path skips goods and goes straight to
     * properties, since isNoPropertyByChannel returns false here.
     */
    public void loadGoodsData() {
        showLoading();
        if (!isFreePadGrade()) {
            getShop(null);
        } else {
            if (!isNoPropertyByChannel()) {
                getPadProperty();
            }
        }
    }

    /**
     * Sets up the empty-state image and text and the retry area. A retry reruns the whole
     * loadGoodsData path, and isFastClick drops quick repeat taps.
     */
    public void initMuiltStatus() {
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(getActivity());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);

        //点击重试按钮回调
        mMuiltStateBuilder.setImage(R.id.imv_empty, R.drawable.icon_goods_empty_bg);
        mMuiltStateBuilder.setText(R.id.tv_empty, getResources().getString(R.string.basecomp_goods_empty_tip));
        mMuiltStateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    loadGoodsData();
                }
            }
        });
    }

    /**
     * Row kinds stored in each GradeItemBean; getLayoutId below maps each kind to its own layout.
     */
    private int ITEM_PADGRADE = 0;
    private int ITEM_SHOP = 1;
    private int ITEM_PROPERTY = 2;
    private int ITEM_PROPERTY_WARN_TIP = 3;
    private int ITEM_Coupon = 4;//优惠劵
    private int ITEM_SHOP_COLLAPSE = 5;//回收折叠


    /**
     * Row list handed to PadGradeAdapter; it is cleared again in initRv and at the start of
     * message 18.
     */
    private List<GradeItemBean> gradeItemBeans = new ArrayList<>();

    /**
     * Wires three callbacks into the adapter: property changes, the country picked for goods, and
     * expanding or collapsing the goods list.
     */
    public void initRv() {
        gradeItemBeans.clear();
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        padGradeAdapter = new PadGradeAdapter(getActivity(), getContext(), gradeItemBeans, R.layout.mall_pad_property_des_item, new MultiTypeSupport<GradeItemBean>() {
            @Override
            public int getLayoutId(GradeItemBean item, int position) {

                if (item.getType() == ITEM_PADGRADE) {
                    return R.layout.mall_pad_grade_des;
                } else if (item.getType() == ITEM_SHOP) {
                    return R.layout.mall_shop_list_layout;
                } else if (item.getType() == ITEM_PROPERTY) {
                    return R.layout.item_pad_group_property;
                } else if (item.getType() == ITEM_PROPERTY_WARN_TIP) {
                    return R.layout.mall_pad_property_warn_layout;
                } else if (item.getType() == ITEM_Coupon) {
                    return R.layout.mall_coupon_layout;
                } else if (item.getType() == ITEM_SHOP_COLLAPSE) {
                    return R.layout.mall_collapse_layout;
                }

                // Any unknown row type falls back to the property layout.
                return R.layout.item_pad_group_property;
            }
        }, this, new PadGroupPropertyLayout.OnPropertyChangeListener() {
            @Override
            public void onPropertychange(int propertyGroup, PadPropertyBean.ResultInfoBean property, String attributeValue) {

                if (null != property) {
                    // Warning rows are built from the idc_code and rom_version attributes, so a
                    // change to either group redraws every warning row in place.
                    if ("idc_code".equals(property.getOptionsType()) || "rom_version".equals(property.getOptionsType())) {
                        //pad 所属机房，系统变更需要刷新机房备注说明
                        if (padGradeAdapter == null) {
                            return;
                        }
                        List<GradeItemBean> datas = padGradeAdapter.getDatas();
                        for (int i = 0; i < datas.size(); i++) {
                            if (ITEM_PROPERTY_WARN_TIP == datas.get(i).getType()) {
                                padGradeAdapter.notifyItemChanged(i);
                            }
                        }
                    }

                    // Only changes the property marks as changed are passed to the parent
                    // listener, with the option type, before the check runs.
                    if (property.isChange()) {
                        if (getOnPropertyListener() != null) {
                            getOnPropertyListener().onPropertyChange(property.getOptionsType(), true);
                        }
                        LoggerDebug.i(TAG, "游戏推荐属性变更");
                    }
                }

                LoggerDebug.i(TAG, "检查库存：onPropertychange");
                // Every property change, whether or not it is marked as changed, reruns collection
                // and the inventory check.
                checkNextAction();
            }

            @Override
            public void onPadGradeSelected(int cur, PadPropertyBean.ResultInfoBean property) {
                if (padGradeAdapter != null && padGradeAdapter.getPadGradeFreeAdapterHelper() != null) {
                    padGradeAdapter.getPadGradeFreeAdapterHelper().scrollToPosition(cur);
                }
            }

            @Override
            public void onPingCompile() {
                // The ping result feeds into the same collection and inventory check as a property
                // change.
                checkNextAction();
            }
        });
        padGradeAdapter.setListener(new PadGradeAdapter.OnItemListener() {
            @Override
            public void onItemCLick(GradeItemBean data, int propertyGroup) {

            }

            @Override
            public void onItemLoadCompile(GradeItemBean itemBean, int position) {

            }

            @Override
            public void onOptionGoods(String country) {
                // The chosen country is stored as the region code before reloading. In buy mode
                // getShopsSuccess then takes the goodsWithCountryHandle path, which merges goods
                // into the existing rows instead of reloading properties.
                if (payRequestInfo != null) {
                    payRequestInfo.setRegionCode(country);
                }
                getShop(country);
            }
        });

        // An empty string is passed when there is no request.
        padGradeAdapter.setOrderBizType(payRequestInfo != null ? payRequestInfo.getOrderBizType() : "");

        padGradeAdapter.setOnGoodsMoreListener(new PadGradeAdapter.OnGoodsMoreListener() {
            @Override
            public void onMoreClick(ViewGroup frameLayout, GradeItemBean itemBean, boolean isCollapse) {
                GoodsFrameLayout goodsFrameLayout = (GoodsFrameLayout) frameLayout;
                if (goodsFrameLayout == null) {
                    return;
                }
                // Flips the frame based on the item's state as it was before this click.
                goodsFrameLayout.collapse(!itemBean.isCollapse());

                // isCollapse true means the list is currently short, so the hidden mCacheGoods are
                // appended; otherwise they are removed again. The helper and the item are then
                // both set to the opposite state so the next tap reverses it.
                if (isCollapse) {
                    if (padGradeAdapter.getGoodsAdapterHelper() != null) {
                        padGradeAdapter.getGoodsAdapterHelper().loadMore(mCacheGoods);
                    }

                } else {
                    if (padGradeAdapter.getGoodsAdapterHelper() != null) {
                        padGradeAdapter.getGoodsAdapterHelper().remove(mCacheGoods);
                    }
                }
                if (padGradeAdapter.getGoodsAdapterHelper() != null) {
                    padGradeAdapter.getGoodsAdapterHelper().setCollapse(!isCollapse);
                }
                itemBean.setCollapse(!isCollapse);
            }
        });
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(padGradeAdapter);

    }

    /**
     * Log tag used by every LoggerDebug call in this class.
     */
    private static final String TAG = "PadGradeVIPFragment_log";

    /**
     * Handler bound to this fragment. It receives the property snapshot posted by checkNextAction
     * and the what 18 message that carries the loaded property set.
     */
    private BaseFragment.MyHanlder mHanlder = new BaseFragment.MyHanlder(this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROPERTY_DATA_RECEVE_CODE:
                    // The snapshot is stored first, so isPropertyNeedPass judges the latest
                    // choices whatever the check returns.
                    mCurrentPadPropertyAssistBean = (PadPropertyAssistBean) msg.obj;

                    mCurrentMarkMap.clear();
                    // Values are copied rather than keeping the snapshot's map. As a result the
                    // classify_value entry added below goes only into mCurrentMarkMap, and the
                    // snapshot's counts used by isPropertyNeedPass stay unchanged.
                    mCurrentMarkMap.putAll(mCurrentPadPropertyAssistBean.getCheckProperty());
                    LoggerDebug.i(TAG, "是否需要选设备属性1：" + mCurrentMarkMap);
                    LoggerDebug.i(TAG, "是否需要选设备属性2：" + mCurrentPadPropertyAssistBean);

                    // If nothing is checked, no request is sent and isCheckPass keeps its previous
                    // value.
                    if (mCurrentMarkMap.size() > 0) {
                        if (isFreePadGrade()) {
                            //检查库存需要把用户选择的分类和组合属性一块传上去
                            LoggerDebug.i("检查库存：" + getClassifyValue());
                            // On the free path the class goes inside the JSON map and the classify
                            // argument becomes "2". On the paid path the map has no classify entry
                            // and the class value is passed as that argument. For example, free
                            // gives {"idc_code":x,"classify_value":c} with "2", while paid gives
                            // {"idc_code":x} with c.
                            mCurrentMarkMap.put("classify_value", getClassifyValue());

                        }

                        if (mPadPropertyPresenterImp == null) {
                            mPadPropertyPresenterImp = new PadPropertyPresenterImp(GoodsFragment.this);
                        }
                        mPadPropertyPresenterImp.checkPadInventory(getContext(), isCheckProcess, GsonUtil.gson().toJson(mCurrentMarkMap), isFreePadGrade() ? "2" : getClassifyValue(), "", mBuyType);
                        // Marks every later check as a follow-up check.
                        isCheckProcess = true;
                    }
                    break;
                // Rebuilds all rows in this order: the grade row, then one row per property group
                // in server order, then the goods and collapse rows (paid only), then the idc
                // warning row and the rom warning row.
                case 18:
                    // The content view is shown before the rows are built, replacing the loading
                    // state.
                    showSuccess();
                    LoggerDebug.i(TAG, "清除。。。。。");
                    gradeItemBeans.clear();
                    List<GradeItemBean> cacheData = new ArrayList<>();
                    GradeItemBean itemBean = new GradeItemBean(ITEM_PADGRADE);
                    itemBean.setItemData(mPadProperty);
                    itemBean.setGrade(getClassifyValue());
                    itemBean.setProperty("grade_des_code");
                    itemBean.setProperty("idc_code");

                    // In free mode the host must be a GoodsManagerActivity, or the cast throws; a
                    // detached fragment with a null activity simply skips the full grade list.
                    if (isFreePadGrade()) {
                        GoodsManagerActivity activity = ((GoodsManagerActivity) getActivity());
                        if (activity != null) {
                            itemBean.setAllItemData(activity.getPadGrades());
                        }
                    }


                    cacheData.add(itemBean);

                    LoggerDebug.i(TAG, "加载设备属性");
                    PadPropertyAssistBean padPropertyAssistBean = (PadPropertyAssistBean) msg.obj;
                    List<PadPropertyBean.ResultInfoBean> padGroupPropertys = padPropertyAssistBean.getPadGroupPropertys();
                    List<Integer> needCheckPropertyGroupNum = padPropertyAssistBean.getNeedCheckPropertyGroupNum();


                    GradeItemBean propertyItemBean = new GradeItemBean(ITEM_PROPERTY);
                    GradeItemBean propertywarnItemBean = null;
                    GradeItemBean itemBean1 = null;
                    for (int i = 0; i < padGroupPropertys.size(); i++) {
                        PadPropertyBean.ResultInfoBean resultInfoBean = padGroupPropertys.get(i);

                        // Preselects the first attribute of the classify_value group so that group
                        // always starts with a value.
                        if (resultInfoBean.getOptionsType().equals("classify_value") && resultInfoBean.getAttributes() != null && resultInfoBean.getAttributes().size() > 0) {
                            resultInfoBean.getAttributes().get(0).setCheck(true);
                        }

                        // The idc_code group gets a normal property row, plus a warning row built
                        // from its attributes that is added near the end.
                        if (resultInfoBean.getOptionsType().equals("idc_code")) {
                            propertyItemBean.setType(ITEM_PROPERTY);
                            propertyItemBean.setItemData(resultInfoBean);
                            cacheData.add(propertyItemBean);

                            propertywarnItemBean = new GradeItemBean(ITEM_PROPERTY_WARN_TIP);
                            propertywarnItemBean.setItemData(resultInfoBean.getAttributes());

                        } else {

                            // rom_version gets a warning row as well and still gets its normal
                            // property row below.
                            if (resultInfoBean.getOptionsType().equals("rom_version")) {
                                itemBean1 = new GradeItemBean(ITEM_PROPERTY_WARN_TIP);
                                itemBean1.setItemData(resultInfoBean.getAttributes());

                            }
                            GradeItemBean otherPropertyItemBean = new GradeItemBean(ITEM_PROPERTY);
                            otherPropertyItemBean.setItemData(resultInfoBean);
                            cacheData.add(otherPropertyItemBean);
                        }
                    }

                    // The collapse row appears only when the total count exceeds 3. For example, 8
                    // goods split into 6 shown and 2 hidden gives 8 > 3, so the row is added; with
                    // 3 goods it is not.
                    if (!isFreePadGrade()) {
                        GradeItemBean shopItemBean = new GradeItemBean(ITEM_SHOP);
                        shopItemBean.setItemData(mGoods);
                        cacheData.add(shopItemBean);

                        GradeItemBean collapseItemBean = new GradeItemBean(ITEM_SHOP_COLLAPSE);
                        goosSum = mGoods.size() + mCacheGoods.size();
                        collapseItemBean.setItemData(goosSum);
                        if (goosSum > 3) {
                            cacheData.add(collapseItemBean);
                        }
                    }

                    // Takes the first goods flagged as checked. Unlike goodsWithCountryHandle, it
                    // keeps the previous mCurrentShopBean when none is flagged.
                    ShopBean.ResultInfoBean.GoodsBean defItemData = null;
                    for (int i = 0; i < mGoods.size(); i++) {
                        ShopBean.ResultInfoBean.GoodsBean goodsBean = mGoods.get(i);
                        if (goodsBean.isCheck()) {
                            defItemData = goodsBean;
                            break;
                        }
                    }

                    if (defItemData != null) {
                        mCurrentShopBean = defItemData;
                    }

                    if (propertywarnItemBean != null) {
                        cacheData.add(propertywarnItemBean);
                    }

                    if (itemBean1 != null) {
                        LoggerDebug.i(TAG, "机房备注说明：" + itemBean1);
                        cacheData.add(itemBean1);
                    }

                    // Hands the whole built list to the adapter in a single addData call.
                    padGradeAdapter.addData(cacheData);

                    //如果存在机器属性则默认需要用户选择组合属性
                    if (needCheckPropertyGroupNum.size() > 0) {
                        nextSubmitStatus(false);
                    } else {
                        // With no required groups, the goods choice alone decides; isShopChioce is
                        // always true on the free path.
                        if (isShopChioce()) {
                            nextSubmitStatus(true);
                        } else {
                            nextSubmitStatus(false);
                        }
                    }
                    // Tells the parent that the first full row list is in place.
                    if (getOnDataLoadListener() != null) {
                        getOnDataLoadListener().onDataLoadCompile();
                    }

                    break;
            }
        }
    };


    @NonNull
    public String getPadGrade() {
        // Read straight from payRequestInfo, so it needs initView to have run with a request
        // argument; the same applies to getClassifyValue.
        return payRequestInfo.getPadGrade();
    }

    @NonNull
    public String getClassifyValue() {
        return payRequestInfo.getClassifyValue();
    }

    //获取套餐
    public void getShop(String country) {
        // country is null when called from loadGoodsData and is the picked code when called from
        // onOptionGoods.
        if (mShopPresenterImp == null) {
            mShopPresenterImp = new ShopPresenterImp(this);
        }

        // Buy mode asks for the new-device list; renewal asks for the renewal list of the device
        // named by getPadCode.
        if (isBuy()) {
            mShopPresenterImp.getShopSForNew(getContext(), getClassifyValue(), country);
        } else {
            mShopPresenterImp.getShopSForRenewal(getContext(), getClassifyValue(), payRequestInfo.getPadCode(), country);
        }
    }

    //获取设备属性
    public void getPadProperty() {
        // Only buy mode loads properties. mHanlder is handed to the presenter, and the 18 case of
        // handleMessage turns a loaded set into rows.
        if (isBuy()) {
            if (mPadPropertyPresenterImp == null) {
                mPadPropertyPresenterImp = new PadPropertyPresenterImp(this);
            }
            mPadPropertyPresenterImp.getPadProperty(getContext(), getClassifyValue(), mHanlder);
        }
    }

    public boolean isNoPropertyByChannel() {
        // Returns false in this class, so every branch guarded by it follows the property path.
        return false;
    }


    @Override
    public void onGenerateOrdersSusscee(@NonNull String json) {
    }

    @Override
    public void onGenerateOrdersFail(int code, @NonNull String err) {
    }

    @Override
    public void onOrderCancelSuccess() {

    }

    @Override
    public void onOrderCancelFail(int code, @NonNull String err) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int code, @NonNull String err) {
    }


    @Override
    public void onError(int code, @NonNull String err) {
    }

    @Override
    public void onEnd() {

    }


    @Override
    public void resetData() {

    }

    @Override
    protected void loadDataMVP() {
        // Shows the last stored check result again when data loading runs, so a result that
        // arrived while hidden still reaches the user.
        checkGoodsTip();
    }

    public boolean isFreePadGrade() {
        // Dereferences payRequestInfo directly, so the request must be set before this is called.
        if (payRequestInfo.isFree()) {
            return true;
        }
        return false;
    }

    public boolean isShopChioce() {
        // The free path needs no goods; before the goods helper exists the goods choice is treated
        // as done, and after that the helper decides.
        if (isFreePadGrade()) {
            return true;
        }

        if (padGradeAdapter.getGoodsAdapterHelper() == null) {
            return true;
        }
        return padGradeAdapter.getGoodsAdapterHelper().isShopChioce();
    }

    /**
     * mGoods holds the goods shown, mCacheGoods those beyond the first six (buy mode only), and
     * goosSum their combined count.
     */
    private List<ShopBean.ResultInfoBean.GoodsBean> mGoods = new ArrayList<>();
    private List<ShopBean.ResultInfoBean.GoodsBean> mCacheGoods = new ArrayList<>();
    private int goosSum = 0;

    @Override
    public void getShopsSuccess(@NonNull ShopBean shopBean) {

        // A null response, missing result or empty goods list all lead to the empty state.
        if (shopBean != null && shopBean.getResultInfo() != null
                && shopBean.getResultInfo().getGoods() != null && shopBean.getResultInfo().getGoods().size() > 0) {
            List<ShopBean.ResultInfoBean.GoodsBean> goods = shopBean.getResultInfo().getGoods();
            mGoods.clear();
            mCacheGoods.clear();

            if (isBuy()) {
                for (int i = 0; i < goods.size(); i++) {
                    // i <= 5 keeps the first six. For example, with 10 goods, indices 0 to 5 go to
                    // mGoods and 6 to 9 to mCacheGoods.
                    if (i <= 5) {
                        mGoods.add(goods.get(i));
                    } else {
                        mCacheGoods.add(goods.get(i));
                    }
                }
            } else {
                //续费直接显示所有套餐，不折叠
                mGoods.addAll(goods);
            }

            if (isBuy()) {
                // In buy mode, the first load, with no region code yet, fetches properties, and
                // message 18 builds all rows. After a country is picked, the goods are merged into
                // the existing rows instead.
                if (!isNoPropertyByChannel() && payRequestInfo != null && TextUtils.isEmpty(payRequestInfo.getRegionCode())) {
                    getPadProperty();
                } else {
                    goodsWithCountryHandle();
                }
            } else {
                // Renewal has no property rows, so the content is shown at once and the button is
                // enabled if a goods was already selected.
                showSuccess();
                goodsWithCountryHandle();
                if (mCurrentShopBean != null) {
                    nextSubmitStatus(true);
                }
            }

            // Prices are read from payRequestInfo, which goodsWithCountryHandle has just filled in
            // on the merge paths.
            setFinalPrice();
        } else {
            showEmpty();
        }
    }

    /**
     * Selects the first goods flagged as checked (null if none) and writes it into payRequestInfo.
     * It then updates the goods row in place or appends one, and in buy mode adds or removes the
     * collapse row.
     */
    public void goodsWithCountryHandle() {
        ShopBean.ResultInfoBean.GoodsBean defItemData = null;
        for (int i = 0; i < mGoods.size(); i++) {
            ShopBean.ResultInfoBean.GoodsBean goodsBean = mGoods.get(i);
            if (goodsBean.isCheck()) {
                defItemData = goodsBean;
                break;
            }
        }

        mCurrentShopBean = defItemData;

        goodsMergeCouponPayRequest(mCurrentShopBean);


        int shopPositon = -1;
        int collpasPostion = -1;
        GradeItemBean shopItemBean = null;
        GradeItemBean collapseItemBean = null;

        List<GradeItemBean> datas = padGradeAdapter.getDatas();
        // The local total decides below whether a collapse row is needed; the field keeps the same
        // value for message 18.
        int goosSum = mGoods.size() + mCacheGoods.size();
        this.goosSum = mGoods.size() + mCacheGoods.size();

        for (int i = 0; i < datas.size(); i++) {
            GradeItemBean gradeItemBean = datas.get(i);
            if (ITEM_SHOP_COLLAPSE == gradeItemBean.getType()) {
                collapseItemBean = gradeItemBean;
                collpasPostion = i;
            }

            if (ITEM_SHOP == gradeItemBean.getType()) {
                shopPositon = i;
                shopItemBean = gradeItemBean;
                // An existing goods row is reused and its inner adapter's contents replaced, so
                // the row keeps its position.
                shopItemBean.setItemData(mGoods);
                if (padGradeAdapter.getGoodsAdapterHelper() != null && padGradeAdapter.getGoodsAdapterHelper().getShopAdapter() != null) {
                    CommonRecyclerAdapter shopAdapter = padGradeAdapter.getGoodsAdapterHelper().getShopAdapter();
                    shopAdapter.deleteAllData();
                    shopAdapter.addDataNotifyPosition(mGoods);
                }

            }
        }

        // When no goods row exists yet, for example on a first renewal load, one is appended and
        // its index is the new last index.
        if (shopItemBean == null) {
            GradeItemBean shopItemNewBean = new GradeItemBean(ITEM_SHOP);
            shopItemNewBean.setItemData(mGoods);
            padGradeAdapter.addData(shopItemNewBean);
            shopPositon = padGradeAdapter.getDatas().size() - 1;
        }

        if (isBuy()) {
            // For example, with the goods row at index 4 and 8 goods, a collapse row is inserted
            // at index 5.
            if (goosSum > 3) {
                if (collapseItemBean == null) {
                    GradeItemBean collapseItemNewBean = new GradeItemBean(ITEM_SHOP_COLLAPSE);
                    collapseItemNewBean.setItemData(this.goosSum);
                    // The new collapse row goes directly after the shop row found or appended above.
                    padGradeAdapter.addData(collapseItemNewBean, shopPositon + 1);
                }
            } else {
                // With 3 or fewer goods an existing collapse row is removed, provided its stored
                // index is still within the list.
                if (collapseItemBean != null && collpasPostion < padGradeAdapter.getDatas().size()) {
                    padGradeAdapter.deleteData(collpasPostion);
                }
            }
        }

    }

    /**
     * Code 20000012 switches to the shutdown state with the server's text. Other failures show the
     * network error page on a first load, when no region is set, but only a toast after a country
     * change, so the existing rows stay.
     */
    @Override
    public void getShopFail(int errorCode, String err) {
        //20000012:下播
        if (errorCode == 20000012) {
            showShutDownShop(err);
        } else {
            if (TextUtils.isEmpty(payRequestInfo.getRegionCode())) {
                showNetFail();
            } else {
                toastShort(err);
            }
        }
    }

    @Override
    public void getPadPropertySuccess(PadPropertyBean padPropertyBean) {

    }

    @Override
    public void getPadPropertyFail(int code, String err) {
        // Any property load failure shows the network error page, whose retry reruns
        // loadGoodsData.
        showNetFail();
    }

    @Override
    public void checkPadPropertySuccess(int backCode, String backMsg) {
        // The button is then enabled only if all required groups are chosen and a goods is chosen;
        // the returned code is stored and the message cleared.
        isCheckPass = true;
        nextStepBtnStatusToggle();
        checkGoodCode = backCode;
        checkGoodMsg = "";
    }

    /**
     * The last check result, read by checkGoodsTip; code 0 means there is nothing to show.
     */
    private int checkGoodCode = 0;
    private String checkGoodMsg = "";

    @Override
    public void checkPadPropertyRequestFail(int businessCode, String toastMsg) {
        // A failure always disables the button.
        isCheckPass = false;
        nextSubmitStatus(false);

        // Codes 2108 and 5 are logged through notPadStockBuired; all other codes are sent to
        // logEventFail with the same order, buy, no_phone_toast and PlanList fields plus the code
        // and message.
        if (businessCode == 2108 || businessCode == 5) {
            LoggerDebug.i(TAG, "提示库存不足1");

            notPadStockBuired();
        } else {
            BuiredLogUploadHelper.logEventFail("order"
                    , "buy"
                    , "no_phone_toast", "PlanList"
                    , businessCode, toastMsg);
        }
        checkGoodCode = businessCode;
        checkGoodMsg = toastMsg;
        // The tip shows now only while the fragment is visible; otherwise loadDataMVP shows it
        // later from the stored code and message.
        if (getUserVisibleHint()) {
            checkGoodsTip();
        }

    }

    @Override
    public void checkPadPropertyError(int errCode, String erro) {
        // The error message is shown as a toast at once when visible. Only code 2108 is logged as
        // out of stock here.
        isCheckPass = false;
        if (getUserVisibleHint()) {
            toastShort(erro);
        }
        nextSubmitStatus(false);
        if (errCode == 2108) {
            notPadStockBuired();
        }
        checkGoodCode = errCode;
        checkGoodMsg = erro;
    }

    public void checkGoodsTip() {
        //优先提示其他错误，在提示库存不足
        if (getUserVisibleHint()) {
            // Code 20000011 opens the single-button dialog; any other nonzero code is shown as a
            // toast with the stored message.
            if (checkGoodCode != 0) {
                if (20000011 == checkGoodCode) {
                    otherWarnDialog(checkGoodMsg);
                } else {
                    LoggerDebug.i(TAG, "提示库存不足");
                    toastShort(checkGoodMsg);
                }
            }
        }
    }

    @BuriedTrace(action = "buy"
            , category = "order"
            , label = "no_phone_toast"
            , scrren = "PlanList")
    public void notPadStockBuired() {
    }

    public void setCurrentShopBean(ShopBean.ResultInfoBean.GoodsBean currentShopBean) {
        // The field is updated even when the adapter does not exist yet; only the adapter side is
        // skipped then.
        mCurrentShopBean = currentShopBean;
        if (padGradeAdapter != null) {
            LoggerDebug.i(TAG, "商品设置成功:" + currentShopBean);
            padGradeAdapter.setCurrentShopBean(currentShopBean);
        } else {
            LoggerDebug.i(TAG, "商品没设置成功");
        }
    }

    @Override
    public void onShopCheck(int code, ShopBean.ResultInfoBean.GoodsBean data) {
        LoggerDebug.i(TAG, "选中的套餐：" + data);
        //过滤相同套餐点击
        if (!(mCurrentShopBean != null && TextUtils.equals(mCurrentShopBean.getGoodsId(), data.getGoodsId()))) {

            // Selection only proceeds once the goods helper exists; then the goods is stored,
            // marked checked and merged into payRequestInfo.
            if (padGradeAdapter.getGoodsAdapterHelper() != null) {
                setCurrentShopBean(data);
                data.setCheck(true);
                goodsMergeCouponPayRequest(data);
                CommonRecyclerAdapter shopAdapter = padGradeAdapter.getGoodsAdapterHelper().getShopAdapter();
                if (shopAdapter != null) {
                    // Unchecks every other goods, both shown and hidden, so only one stays checked
                    // after a collapse or expand; goods with a null id are always unchecked.
                    for (int i = 0; i < shopAdapter.getDatas().size(); i++) {
                        ShopBean.ResultInfoBean.GoodsBean goodsBean = (ShopBean.ResultInfoBean.GoodsBean) shopAdapter.getDatas().get(i);
                        if (goodsBean.getGoodsId() != null) {
                            if (!goodsBean.getGoodsId().equals(data.getGoodsId())) {
                                goodsBean.setCheck(false);
                            }
                        } else {
                            goodsBean.setCheck(false);
                        }
                    }

                    for (int i = 0; i < mCacheGoods.size(); i++) {
                        ShopBean.ResultInfoBean.GoodsBean goodsBean = mCacheGoods.get(i);
                        if (goodsBean.getGoodsId() != null) {
                            if (!goodsBean.getGoodsId().equals(data.getGoodsId())) {
                                goodsBean.setCheck(false);
                            }
                        } else {
                            goodsBean.setCheck(false);
                        }
                    }
                    if (!isNoPropertyByChannel()) {
                        if (isBuy()) {
                            // Buy mode enables the button only after a passed inventory check with
                            // all required groups chosen; renewal enables it immediately.
                            if (isCheckPass && isPropertyNeedPass()) {
                                nextSubmitStatus(true);
                            }
                        } else {
                            nextSubmitStatus(true);
                        }

                    } else {
                        nextSubmitStatus(true);
                    }
                    shopAdapter.notifyDataSetChanged();
                }
            }

            // The price refreshes even when the goods helper was missing and nothing else changed.
            setFinalPrice();
        }
    }

    @Override
    public void onDefaultGoodse(int code, ShopBean.ResultInfoBean.GoodsBean data) {
        // The adapter reports its default goods here; it is merged and priced but the button state
        // is left as it is.
        setCurrentShopBean(data);
        LoggerDebug.i(TAG, "默认选中的套餐：" + data);

        goodsMergeCouponPayRequest(data);
        setFinalPrice();
    }

    @Override
    public void onRecommendGoods(int code, ShopBean.ResultInfoBean.GoodsBean data) {
        // A recommended goods takes exactly the same path as a tap.
        onShopCheck(code, data);
    }

    private void checkNextAction() {
        LoggerDebug.i(TAG, "检查库存：" + this.toString());
        // Property collection is posted to mHanlder and hands its result on by message, so the
        // inventory check and all field updates from it happen in handleMessage. padIdcName and
        // padSystemVersionName are also written during collection.
        mHanlder.post(new Runnable() {
            @Override
            public void run() {
                //执行检查库存
                PadPropertyAssistBean padPropertyAssistBean = new PadPropertyAssistBean();

                Map<String, String> map = new HashMap<>();
                List<Integer> needCheckNums = new ArrayList<>();
                //机器属性
                List<PadPropertyBean.ResultInfoBean> result = padGradeAdapter.searchPropertys();
                for (int i = 0; i < result.size(); i++) {
                    PadPropertyBean.ResultInfoBean resultInfoBean = result.get(i);
                    if (resultInfoBean.isNeedCheck()) {
                        needCheckNums.add(i);
                    }

                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfoBean.getAttributes();

                    if (attributes != null) {
                        for (int a = 0; a < attributes.size(); a++) {
                            PadPropertyBean.ResultInfoBean.AttributesBean attr = attributes.get(a);
                            if (attr.isCheck()) {
                                map.put(resultInfoBean.getOptionsType(), attr.getAttributeValue());
                                if ("idc_code".equals(resultInfoBean.getOptionsType())) {
                                    LoggerDebug.i(TAG, "机房：" + attr.getName());
                                    padIdcName = attr.getName();
                                }
                                if ("rom_version".equals(resultInfoBean.getOptionsType())) {
                                    LoggerDebug.i(TAG, "系统：" + attr.getName());
                                    padSystemVersionName = attr.getName();
                                }

                            }

                        }
                    }
                }

                padPropertyAssistBean.setNeedCheckPropertyGroupNum(needCheckNums);
                padPropertyAssistBean.setCheckProperty(map);
                Message msg = new Message();
                msg.what = PROPERTY_DATA_RECEVE_CODE;
                msg.obj = padPropertyAssistBean;
                mHanlder.sendMessage(msg);
            }
        });

    }

    public void nextSubmitStatus(boolean isSetting) {

        LoggerDebug.i(TAG, "触发nextSubmitStatus:" + isSetting + "  " + this.toString());
        // Both branches set visibility the same way, based only on free versus paid: free shows
        // the apply button and paid shows the pay layout. The flag changes only clickability and
        // the backgrounds, and it applies to both buttons together.
        if (isSetting) {
            mNextTv.setClickable(true);
            mApplyFreeSubmit.setClickable(true);
            if (isFreePadGrade()) {
                mApplyFreeSubmit.setVisibility(View.VISIBLE);
                mPaySubmitLayout.setVisibility(View.GONE);
            } else {
                mApplyFreeSubmit.setVisibility(View.GONE);
                mPaySubmitLayout.setVisibility(View.VISIBLE);
            }
            mApplyFreeSubmit.setBackground(getResources().getDrawable(R.drawable.basecomp_submit_normal_state_bg));
            mNextTv.setBackground(getResources().getDrawable(R.drawable.mall_pay_next_right_bg));
        } else {
            mNextTv.setClickable(false);
            mApplyFreeSubmit.setClickable(false);
            if (isFreePadGrade()) {
                mApplyFreeSubmit.setVisibility(View.VISIBLE);
                mPaySubmitLayout.setVisibility(View.GONE);
            } else {
                mApplyFreeSubmit.setVisibility(View.GONE);
                mPaySubmitLayout.setVisibility(View.VISIBLE);
            }
            mNextTv.setBackground(getResources().getDrawable(R.drawable.mall_pay_next_right_unselect_bg));
            mApplyFreeSubmit.setBackground(getResources().getDrawable(R.drawable.basecomp_submit_unnormal_state_bg));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            // isFastClick drops quick repeat taps on either button.
            if (!isFastClick()) {
                nextAction();
            }
        } else if (id == R.id.btn_apply_free) {//申请体验
            if (!isFastClick()) {
                applyExperiencePad();
            }
        }
    }


    public void nextAction() {

        // The event is logged with the remaining time before any check, so a click is recorded
        // even when no goods is chosen.
        BuiredLogUploadHelper.logEvent("order"
                , isBuy() ? "buy" : "renew"
                , "click_next", "PlanList", getRemaidTime());

        // A null result (no goods chosen) stops the flow here and leaves payRequestInfo as it
        // was.
        if (goodsMergeCouponPayRequest(mCurrentShopBean) == null) {
            return;
        }

        // The free path opens the apply page; the paid path goes on to the order page.
        if (isFreePadGrade()) {//申请免费体验设备
            applyExperiencePad();
        } else {
            jumpPay();
        }

    }

    public void jumpPay() {
        // Only the null case is checked here; the request was already filled in by nextAction.
        if (mCurrentShopBean == null) {
            toastLong(getResources().getString(R.string.basecomp_shop_tip));
            return;
        }
        // Request code 405 means the order page's result comes back to onActivityResult.
        ARouter.getInstance().build("/pay_layer/order")
                .withSerializable("payrequest", payRequestInfo)
                .navigation(getActivity(), 405);
        if (isBuy()) {
            onBuyNextBuired();
        } else {
            onRenewNextBuired();
        }
    }

    @BuriedTrace(action = "buy"
            , category = "order"
            , label = "click_next"
            , scrren = "PlanList")
    public void onBuyNextBuired() {
    }

    public void onRenewNextBuired() {
        // Renewal clicks are logged directly with the Renew screen name and three fixed extra
        // fields, rather than through an annotated method.
        BuiredLogUploadHelper.logEvent("order"
                , "renew"
                , "click_next", "Renew"
                , "cloud_phone", "renew_click", "expired_disable");
    }


    public void otherWarnDialog(String tip) {
        // Any earlier dialog is closed first, so at most one stays open. The width is 80 percent
        // of the screen, for example 864 px on a 1080 px wide screen.
        dialogDismiss();
        mAutoAllotDialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (UIUtils.getScreenWidth(getContext()) * 0.8))
                .setText(R.id.tv_content, tip)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                    }
                })
                .show();
    }

    public void dialogDismiss() {
        // A failure while dismissing is logged and not thrown; the reference is kept after
        // dismissal.
        if (mAutoAllotDialog != null) {
            try {
                mAutoAllotDialog.dismiss();
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
    }

    /**
     * 申请免费设备
     */
    private void applyExperiencePad() {
        // Passes the current property map and the game id; it uses the same request code 405 as
        // the order page.
        ARouter.getInstance().build("/app/apply_exper_pad")
                .withObject("goodsOptionsTypeValueJson", mCurrentMarkMap) // 申请试用设备属性参数
                .withString("gameId", getGameId())
                .navigation(getActivity(), 405
                );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 405 or 531 from either launched page sets 405 on the host and finishes it,
        // so the caller sees 405 either way. Any other result leaves this screen open.
        if (resultCode == 405) {
            getActivity().setResult(405);
            getActivity().finish();
        } else if (resultCode == 531) {
            getActivity().setResult(405);
            getActivity().finish();
        }
    }

    public void nextStepBtnStatusToggle() {
        // The button needs both all required property groups chosen and a goods chosen.
        if (isPropertyNeedPass() && isShopChioce()) {
            nextSubmitStatus(true);
        } else {
            nextSubmitStatus(false);
        }
    }

    /**
     * @return 必选属性是否已经选择
     */
    public boolean isPropertyNeedPass() {
        // Passes only when at least one group is required and the count of chosen entries equals
        // that count. For example, 2 required groups with idc_code and rom_version picked gives 2
        // == 2, so it passes; with no required groups it returns false.
        if (mCurrentPadPropertyAssistBean != null) {
            List<Integer> needChecks = mCurrentPadPropertyAssistBean.getNeedCheckPropertyGroupNum();
            Map<String, String> check = mCurrentPadPropertyAssistBean.getCheckProperty();
            if (needChecks.size() > 0) {
                if (needChecks.size() == check.size()) {
                    return true;//所有属性已经选择
                }
            }
        }

        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The dialog is closed when the fragment pauses so it does not outlive the visible screen.
        dialogDismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogDismiss();
    }

    //返回拼接商品和优惠券信息生成的订单信息
    public PayRequestInfo goodsMergeCouponPayRequest(ShopBean.ResultInfoBean.GoodsBean goodsBean) {
        // A null goods returns null and leaves payRequestInfo untouched, which is how nextAction
        // stops. Each merge clears the coupon code, sets quantity 1 and takes the idc from
        // IdcManager. It also fills in the current property JSON and the idc and system names.
        if (goodsBean != null) {
            payRequestInfo.setGoodsId(goodsBean.getGoodsId());// 套餐ID
            payRequestInfo.setCouponCode("");// 优惠码

            payRequestInfo.setGoodsCode(goodsBean.getGoodsCode());
            payRequestInfo.setGoodsName(goodsBean.getGoodsName());
            payRequestInfo.setIdcCode(IdcManager.getInstance().getIdc());
            payRequestInfo.setDes(goodsBean.getGoodsDetail());
            goodsBean.setGoodsType(goodsBean.getGoodsType());
            payRequestInfo.setType(goodsBean.getCommodityType());
            payRequestInfo.setPrice(goodsBean.getGoodsPrice());
            payRequestInfo.setUsdPrice(goodsBean.getDefaultCurrencyGoodsPrice());
            payRequestInfo.setIsRecommend(goodsBean.getIsRecommend());
            LoggerDebug.i(TAG, "套餐时间：" + goodsBean.getOnlineTime());
            payRequestInfo.setOnlineTime(goodsBean.getOnlineTime());

            String markJson = GsonUtil.gson().toJson(mCurrentMarkMap);
            LoggerDebug.i(TAG, "设备属性：" + markJson + "\n" + mCurrentMarkMap);
            payRequestInfo.setGoodsOptionsTypeValueJson(markJson); // 属性JSON字符串
            payRequestInfo.setIdcNickName(padIdcName); // 机房名称
            payRequestInfo.setSystemVersionName(padSystemVersionName); //  系统版本名称
            payRequestInfo.setQuantity(1); // 商品数量
            payRequestInfo.setGameId(getGameId());
            payRequestInfo.setUserId(UserCacheManager.getInstance().getUserId());

            String currencyCode = goodsBean.getCurrencyCode();
            String currencyDisplayCode = goodsBean.getCurrencyDisplayCode();
            // Both currency codes are copied so setFinalPrice can pick the display prefix.
            payRequestInfo.setCurrencyCode(currencyCode);
            payRequestInfo.setCurrencyDisplayCode(currencyDisplayCode);

            String extAdjustCode = goodsBean.getExtAdjustCode();
            payRequestInfo.setEventCode(extAdjustCode);
            LoggerDebug.i(TAG, "购买数据：" + payRequestInfo.toString());
            return payRequestInfo;
        }
        return null;
    }

    /**
     * Formats prices in setFinalPrice from the request's stored price values.
     */
    private PriceHelper priceHelper = new PriceHelper();

    public void setFinalPrice() {
        LoggerDebug.i(TAG, this + "  最终的价格：" + payRequestInfo);
        // Falls back to "US$" when the request has no display currency code.
        String dollar = "US$";

        String currencyDisplayCode = payRequestInfo.getCurrencyDisplayCode();
        if (!TextUtils.isEmpty(currencyDisplayCode)) {
            dollar = currencyDisplayCode;
        }


        // With a discount, the full price goes to the per-month view and the final view shows the
        // price computed by payPrice from the price and the discount price.
        if (payRequestInfo.isHaveDiscountGoods()) {
            mRenewPerMonthTv.setVisibility(View.VISIBLE);
            mRenewPerMonthTv.setText(dollar + priceHelper.price(payRequestInfo.getPrice()));

            double price = payRequestInfo.getPrice();
            double discountGoodsPrice = payRequestInfo.getDiscountGoodsPrice();

            mFinalPriceTv.setText(dollar + priceHelper.payPrice(price, discountGoodsPrice));
        } else {
            // Prices are stored in hundredths, so 1999 shows as "US$19.99"; Java's double
            // formatting turns 1000 into "10.0".
            mFinalPriceTv.setText(dollar + (payRequestInfo.getPrice() / 100.00));
        }

        // This block runs after the discount branch and sets the per-month view's visibility last,
        // and for type "5" its text too. For example, a renew price of 499 shows 4.99 through the
        // format string.
        if (mCurrentShopBean != null && "5".equals(mCurrentShopBean.getCommodityType())) {
            //订阅只显示循环付价格
            int renewGoodsPrice = mCurrentShopBean.getRenewGoodsPrice();
            LoggerDebug.i(TAG, "订阅价格：" + renewGoodsPrice);
            if (renewGoodsPrice > 0) {
                String renewPerMonth = String.format(getResources().getString(R.string.basecomp_renew_peer_month),
                        dollar + renewGoodsPrice / 100f);
                mRenewPerMonthTv.setVisibility(View.VISIBLE);
                mRenewPerMonthTv.setText(renewPerMonth);
            } else {
                mRenewPerMonthTv.setVisibility(View.GONE);
            }
        } else {
            mRenewPerMonthTv.setVisibility(View.GONE);
        }

        // The remaining-time tip applies only to renewal.
        if (!isBuy() && payRequestInfo != null) {
            setPadTimeTip();
        }
    }

    public void setPadTimeTip() {
        LoggerDebug.i(TAG, "组合 套餐时间：" + payRequestInfo.getOnlineTime() + " 设备时间" + payRequestInfo.getPadTime());
        // onlineTime is a day count as a string and is turned into milliseconds before the pad's
        // remaining time is added. For example, "30" gives 30 * 86,400,000 = 2,592,000,000 ms plus
        // getPadTime(). The first operand is a long, so the product is computed in long
        // arithmetic. An empty or null string adds no days, so only the pad's time is shown.
        long onlineTime = (TextUtils.isEmpty(payRequestInfo.getOnlineTime()) ? 0L
                : Long.parseLong(payRequestInfo.getOnlineTime()) * 24 * 60 * 60 * 1000) + payRequestInfo.getPadTime();
        // The first three entries of the returned array are used as days, hours and minutes, and
        // any part that is zero or less is left out of the text.
        long[] newTime = DateUtil.formatDateTime(onlineTime);
        String day = newTime[0] <= 0 ? "" : newTime[0] + getResources().getString(R.string.grant_days);
        String hour = newTime[1] <= 0 ? "" : newTime[1] + getResources().getString(R.string.grant_hours);
        String minute = newTime[2] <= 0 ? "" : newTime[2] + getResources().getString(R.string.grant_minutes);

        String time = day + hour + minute;
        mRenewTimeTipTv.setVisibility(View.VISIBLE);
        // The device name is shown when present, otherwise the device code; the text is rendered
        // as HTML.
        mRenewTimeTipTv.setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.basecomp_renew_time_tip)
                , TextUtils.isEmpty(payRequestInfo.getPadName()) ? payRequestInfo.getPadCode() : payRequestInfo.getPadName()
                , time)));
    }

    @Override
    public void callbackServiceSuccess(String res) {

    }

    @Override
    public void callbackServiceFail(int code, String err) {

    }



    /**
     * 是否是未绑定设备（购买设备） 还是绑定设备(续费、升级)
     */
    public boolean isBuy() {
        // A null request counts as not buying, so those flows take the renewal branches; unlike
        // isFreePadGrade, this check is null-safe.
        return payRequestInfo != null && PayType.BUY.getType().equals(payRequestInfo.getOrderBizType()) ? true : false;
    }

    @Override
    public void getTokenSuccess(String tokenResponse) {

    }

    @Override
    public void getTokenFail(int code, String err) {

    }

    public void setMatch(boolean match) {
        // The volatile flag is only read and written through this setter and isMatch.
        isMatch = match;
    }

    private volatile boolean isMatch = false;

    public boolean isMatch() {
        return isMatch;
    }

    public void showLoading() {
        // Each state switch below does nothing before initMuiltStatus has found the layout.
        if (mMultipleStateLayout != null) {
            mMultipleStateLayout.showLoading();
        }
    }

    public void showSuccess() {
        if (mMultipleStateLayout != null) {
            // Switches to content only when not already there, so repeated calls from several
            // callbacks do not reset it.
            if (!mMultipleStateLayout.isSuccess()) {
                mMultipleStateLayout.showSuccess();
            }
        }
    }

    public void showNetFail() {
        if (mMultipleStateLayout != null) {
            mMultipleStateLayout.showNetworkError();
        }
    }

    public void showEmpty() {
        if (mMultipleStateLayout != null) {
            mMultipleStateLayout.showEmpty();
        }
    }

    /**
     * 套餐下播
     */
    public void showShutDownShop(String tip) {
        if (mMultipleStateLayout != null) {
            // Uses the error state and writes the server's text into tv_shutdown_tip when the
            // state view contains it.
            mMultipleStateLayout.showError();
            TextView shutdownTipTv = (TextView) mMultipleStateLayout.getView(R.id.tv_shutdown_tip);
            if (shutdownTipTv != null) {
                shutdownTipTv.setText(tip);
            }
        }
    }

    /**
     * 自动匹配属性回调
     */
    @Override
    public void onAutoMatchProperty(AutoPropertyByGamesBean.ResultInfoBean resultInfoBean) {

    }

    @Override
    public void onGoodsLoadCompile() {
    }
}
