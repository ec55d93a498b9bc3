/*
 * Loads the property groups a cloud device can be configured with, and checks stock for a chosen
 * configuration, passing each server reply to a PadPropertyView. Every request method first makes
 * sure a view is attached, then subscribes to a DataManager request. Each callback of that request
 * reports success or failure to the view and is skipped when no view is attached. The two
 * Handler-based loaders reshape the property list on a new thread. They deliver the result as a
 * Message whose what is PROPERTY_ORIGIN_RECEVE_CODE, so the caller's Handler must handle that
 * code.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.response.HttpResult;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.presenter.PadPropertyPresenter;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.mallapi.bean.CheckPadInventoryResult;

import java.util.ArrayList;
import java.util.List;

import app.core.AttributeMatcher;
import app.core.GameInfoManager;

public class PadPropertyPresenterImp extends PadPropertyPresenter {
    /**
     * View supplied by the one-argument constructor. Each request installs it as the proxy view
     * when the base presenter has none attached. The no-argument constructor leaves it null.
     */
    private PadPropertyView padPropertyView;

    /**
     * Server result code that getPadPropertyActivationCode intercepts in handleRespone, so it can
     * report a region restriction instead of a normal result.
     */
    private static final int CODE_ACTIVATION_CODE_REGION_LIMIT = 20000032;
    /**
     * Message.what value on every Message the Handler-based property loaders post. It is public so
     * the receiving Handler can match it.
     */
    public static final int PROPERTY_ORIGIN_RECEVE_CODE = 18;

    private static final String TAG = "PadPropertyPresenterImp";

    /**
     * Leaves padPropertyView null, so an instance built this way has no fallback view to install
     * when a request starts.
     */
    public PadPropertyPresenterImp() {

    }

    /**
     * Loads activation-code properties without a product code by passing null to the four-argument
     * overload.
     */
    @Override
    public void getPadPropertyActivationCode(Context context, String padCode, Handler handler) {
        getPadPropertyActivationCode(context, padCode, null, handler);
    }

    public PadPropertyPresenterImp(PadPropertyView padPropertyView) {
        this.padPropertyView = padPropertyView;
    }

    /**
     * Inventory check with no region, order type or property values: the three trailing arguments
     * are passed as null.
     */
    @Override
    public void checkPadInventory(Context context, boolean showProgress, String padCode, String productCode, String skuId, String activationCode) {
        checkPadInventory(context, showProgress, padCode, productCode, skuId, activationCode, null, null, null);
    }

    /**
     * Asks the server whether stock exists for the chosen pad, product and SKU, and maps the reply
     * onto the view's checkPadProperty callbacks. A parsed HttpMsgBean goes to
     * checkPadPropertySuccess with its result code and message. Server errors go to
     * checkPadPropertyError, and transport failures go to checkPadPropertyRequestFail.
     */
    public void checkPadInventory(Context context, boolean showProgress, String padCode, String productCode, String skuId, String activationCode, String region, String orderType, String padPropertyValues) {
        LoggerDebug.i(TAG, "设备属性：" + padCode + "\n" + productCode);
        // Installs the constructor's view only when the base presenter has none, so a view that is
        // already attached is kept.
        if (this.getView() == null) {
            this.setProxyView(padPropertyView);
        }
        // Anything thrown while building or subscribing the request is only logged, so in that
        // case the caller gets no callback.
        try {
            this.addSubscribe(DataManager.INSTANCE
                    .checkPadInventory(padCode, productCode, skuId, activationCode, region, orderType, padPropertyValues)
                    .subscribeWith(new HttpMsgRequestResult(context, showProgress) {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            if (getView() != null) {
                                getView().checkPadPropertyError(errorCode, errorMsg);
                            }
                        }

                        @Override
                        public void onSuccess(HttpMsgBean info) {
                            // A null reply produces no callback at all, so the view hears nothing
                            // in that case.
                            if (getView() != null && info != null) {
                                getView().checkPadPropertySuccess(info.getResultCode(), info.getResultMsg());
                            }
                        }

                        @Override
                        public void requestFail(int errorCode, String errorMsg) {
                            if (getView() != null) {
                                getView().checkPadPropertyRequestFail(errorCode, errorMsg);
                            }
                        }
                    }));
        } catch (Throwable e) {
            LoggerDebug.i("发生崩溃了：" + e);
        }
    }

    /**
     * Second inventory endpoint, keyed by package id. Unlike checkPadInventory, its success
     * callback reports the stock count from resultInfo rather than a message.
     */
    @Override
    public void checkPadInventoryV2(Context context, boolean showProgress, String padCode, String productCode, String packageId, String padPropertyValues) {
        if (this.getView() == null) {
            this.setProxyView(padPropertyView);
        }
        try {
            this.addSubscribe(DataManager.INSTANCE
                    .checkPadInventoryV2(productCode, packageId, padCode, padPropertyValues)
                    .subscribeWith(new BaseCommonRequestResult<CheckPadInventoryResult>(context, CheckPadInventoryResult.class, showProgress) {
                        @Override
                        public void onSuccess(CheckPadInventoryResult result) {
                            // The count is read only when both the result and its resultInfo are
                            // present; otherwise no view callback is made.
                            if (getView() != null && result != null && result.getResultInfo() != null) {
                                CheckPadInventoryResult.ResultInfoBean resultInfo = result.getResultInfo();
                                getView().checkPadPropertyCountSuccess(result.getResultCode(), resultInfo.getCount());
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            if (getView() != null) {
                                getView().checkPadPropertyError(errorCode, errorMsg);
                            }
                        }

                        @Override
                        public void requestFail(int errorCode, String errorMsg) {
                            if (getView() != null) {
                                getView().checkPadPropertyRequestFail(errorCode, errorMsg);
                            }
                        }
                    }));
        } catch (Throwable e) {
            LoggerDebug.i("发生崩溃了：" + e);
        }
    }

    /**
     * Fetches an UpdateNewPadPropertyBean and hands it whole to getNewUpdatePropertySuccess;
     * server errors and transport failures both go to getPadPropertyFail. No progress indicator is
     * shown, and the request is subscribed directly rather than through addSubscribe.
     */
    @Override
    public void getNewUpdateProperty(Context context, String padCode, String skuId, String activationCode) {
        if (this.getView() == null) {
            this.setProxyView(padPropertyView);
        }
        DataManager.INSTANCE.getPadProperty(padCode, skuId, activationCode, "")
                .subscribe(new BaseCommonRequestResult<UpdateNewPadPropertyBean>(context, UpdateNewPadPropertyBean.class, false) {
                    @Override
                    public void onSuccess(UpdateNewPadPropertyBean info) {
                        if (getView() != null && info != null) {
                            getView().getNewUpdatePropertySuccess(info);
                        } else {
                            if (getView() != null && info != null) {
                                getView().getPadPropertyFail(info.getResultCode(), info.getResultMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Loads the property groups for activation-code redemption with a progress indicator, then
     * rebuilds them on a background thread. Groups that are null or have no attributes are
     * dropped. Every kept group gets type 1, and every attribute is marked for display. The
     * reshaped list goes to handler, not to the view.
     */
    public void getPadPropertyActivationCode(Context context, String padCode, String productCode, Handler handler) {
        if (this.getView() == null) {
            this.setProxyView(padPropertyView);
        }

        this.addSubscribe(DataManager.INSTANCE
                .getPadPropertyActivationCode(padCode, productCode)
                .subscribeWith(new BaseCommonRequestResult<PadPropertyBean>(context, PadPropertyBean.class, true) {
                    @Override
                    public void onSuccess(PadPropertyBean info) {
                        if (getView() != null && info != null) {
                            // Sorting and flagging run off the calling thread; the results reach
                            // the caller only through the Message posted to handler at the end.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<PadPropertyBean.ResultInfoBean> propertyGroupList = new ArrayList<>();//重新排序后的属性
                                    List<PadPropertyBean.ResultInfoBean> resultInfo = info.getResultInfo();
                                    PadPropertyAssistBean de = new PadPropertyAssistBean();
                                    List<Integer> listTemp = new ArrayList<>();//那些属性组需要默认勾选
                                    int groupNum = 1;
                                    // Walks the groups in server order. groupNum counts every kept
                                    // group, including the machine-room one, so the orders can
                                    // skip a number: groups A, idc_code and B get orders 1, 0 and
                                    // 3.
                                    for (int i = 0; i < resultInfo.size(); i++) {
                                        PadPropertyBean.ResultInfoBean padGroupProperty = resultInfo.get(i);
                                        if (padGroupProperty != null) {
                                            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = padGroupProperty.getAttributes();
                                            if (attributes != null && attributes.size() > 0) {
                                                for (int j = 0; j < attributes.size(); j++) {
                                                    // Every attribute of the group gets show status "1"
                                                    // before the group is kept.
                                                    attributes.get(j).setShowStatus("1");
                                                }

                                                // The idc_code group gets order 0, lower than any
                                                // other group's order, since those start at 1.
                                                if (padGroupProperty.getOptionsType().equals("idc_code")) {//如果是机房
                                                    padGroupProperty.setOrder(0);
                                                } else {
                                                    padGroupProperty.setOrder(groupNum);
                                                }
                                                propertyGroupList.add(padGroupProperty);
                                                groupNum++;
                                            }

                                        }
                                    }

                                    // Second pass over the kept groups. Each group is marked as
                                    // needing a check. Any attribute whose default flag is "1" is
                                    // checked together with its group. A group with no such
                                    // attribute stays unchecked in this loader.
                                    for (int i = 0; i < propertyGroupList.size(); i++) {
                                        PadPropertyBean.ResultInfoBean bean = propertyGroupList.get(i);
                                        bean.setType(1);
                                        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = bean.getAttributes();
                                        bean.setNeedCheck(true);
                                        // The group's index in propertyGroupList is added once.
                                        listTemp.add(i);
                                        for (int j = 0; j < attributes.size(); j++) {
                                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(j);
                                            LoggerDebug.i(TAG, "该设备属性设置了true：" + bean);

                                            if ("1".equals(attributesBean.getDefaultSelectFlag())) {
                                                attributesBean.setCheck(true);
                                                bean.setCheck(true);
                                            }
                                        }

                                    }
                                    // The assist bean carries both the index list and the
                                    // reordered groups to the Handler.
                                    de.setNeedCheckPropertyGroupNum(listTemp);
                                    de.setPadGroupPropertys(propertyGroupList);

                                    Message message = new Message();
                                    message.what = PROPERTY_ORIGIN_RECEVE_CODE;
                                    message.obj = de;
                                    // Posting from this worker thread delivers the message on the
                                    // Looper thread that handler belongs to.
                                    handler.sendMessage(message);
                                }
                            }).start();
                        } else {
                            if (getView() != null && info != null) {
                                getView().getPadPropertyFail(info.getResultCode(), info.getResultMsg());
                            }
                        }
                    }

                    // Inspects the raw response before the base class handles it. If its
                    // resultCode equals CODE_ACTIVATION_CODE_REGION_LIMIT, the regionName from
                    // resultInfo goes to getPadPropertyRegionLimit; the name is empty when
                    // resultInfo is absent. The method then returns without calling
                    // super.handleRespone.
                    @Override
                    public void handleRespone(HttpResult httpResult) {
                        if (httpResult != null && httpResult.getThrowable() == null) {
                            try {
                                // Treats the response body as a JSON string. A failed cast or
                                // parse is caught, and the reply falls through to the default
                                // handling below.
                                String string = (String) httpResult.getResponse();
                                JSONObject jsonObject = JSON.parseObject(string);
                                if (jsonObject != null) {
                                    int resultCode = jsonObject.getIntValue("resultCode");
                                    if (resultCode == CODE_ACTIVATION_CODE_REGION_LIMIT) {
                                        String regionName = "";
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("resultInfo");
                                        if (jsonObject1 != null) {
                                            regionName = jsonObject1.getString("regionName");
                                        }
                                        if (getView() != null) {
                                            getView().getPadPropertyRegionLimit(regionName);
                                        }
                                        return;
                                    }
                                }
                            } catch (Exception e) {

                            }

                        }
                        // Every other reply, including one that carries a throwable, takes the
                        // base class path.
                        super.handleRespone(httpResult);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the desktop property groups with no progress indicator, passing empty strings for
     * package name, order type and activation code. Groups of options type classify_value, null
     * groups and groups with no attributes are dropped. Kept groups get type 0.
     */
    @Override
    public void getPadProperty(Context context, String padCode, Handler handler) {
        if (this.getView() == null) {
            this.setProxyView(padPropertyView);
        }

        this.addSubscribe(DataManager.INSTANCE
                .getPadProperty(padCode, "", "", "")
                .subscribeWith(new BaseCommonRequestResult<PadPropertyBean>(context, PadPropertyBean.class, false) {
                    @Override
                    public void onSuccess(final PadPropertyBean info) {
                        LoggerDebug.i(TAG, "设备属性：" + info);
                        if (getView() != null && info != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<PadPropertyBean.ResultInfoBean> propertyGroupList = new ArrayList<>();//重新排序后的属性
                                    List<PadPropertyBean.ResultInfoBean> resultInfo = info.getResultInfo();
                                    PadPropertyAssistBean de = new PadPropertyAssistBean();

                                    List<Integer> listTemp = new ArrayList<>();//那些属性组需要默认勾选
                                    // Uses the same ordering rule as the activation-code loader:
                                    // idc_code gets 0, and groupNum advances for every kept group.
                                    int groupNum = 1;
                                    for (int i = 0; i < resultInfo.size(); i++) {
                                        PadPropertyBean.ResultInfoBean padGroupProperty = resultInfo.get(i);
                                        //循环剔除首页默认不需要展示的属性
                                        if (padGroupProperty != null && !"classify_value".equals(padGroupProperty.getOptionsType())) {//如果不是分类那就是桌面的属性
                                            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = padGroupProperty.getAttributes();
                                            if (attributes != null && attributes.size() > 0) {
                                                if (padGroupProperty.getOptionsType().equals("idc_code")) {//如果是机房
                                                    padGroupProperty.setOrder(0);
                                                } else {
                                                    padGroupProperty.setOrder(groupNum);
                                                }
                                                propertyGroupList.add(padGroupProperty);
                                                groupNum++;
                                            }
                                        }
                                    }
                                    LoggerDebug.i(TAG, "可用的设备属性：" + propertyGroupList);

                                    // The currently chosen game is read once here and handed to
                                    // AttributeMatcher after the default selections are set.
                                    RecommendSoftBean.ResultInfoBean.GameInfoListBean checkGame = GameInfoManager.getInstance().getCheckGame();
                                    for (int i = 0; i < propertyGroupList.size(); i++) {
                                        PadPropertyBean.ResultInfoBean bean = propertyGroupList.get(i);
                                        bean.setType(0);
                                        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = bean.getAttributes();
                                        // Records whether any attribute in this group carried the
                                        // default flag; the fallback below depends on it.
                                        boolean isDefaultSelected = false;
                                        bean.setNeedCheck(true);
                                        // The index is recorded once per group, as in the
                                        // activation-code loader.
                                        listTemp.add(i);
                                        for (int j = 0; j < attributes.size(); j++) {

                                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(j);
                                            if ("1".equals(attributesBean.getDefaultSelectFlag())) {//默认勾选
                                                attributesBean.setCheck(true);
                                                bean.setCheck(true);
                                                isDefaultSelected = true;
                                            }
                                        }
                                        // no default flag in this group: check its first attribute
                                        if (!isDefaultSelected && bean.getAttributes() != null && bean.getAttributes().size() > 0) {
                                            // In this fallback only the attribute is checked; the
                                            // group's own check flag is not set.
                                            bean.getAttributes().get(0).setCheck(true);
                                        }
                                    }
                                    // Runs after the default selections, so AttributeMatcher
                                    // receives the groups with their initial checks already in
                                    // place.
                                    AttributeMatcher.matchAttributes(propertyGroupList, checkGame);
                                    de.setNeedCheckPropertyGroupNum(listTemp);
                                    de.setPadGroupPropertys(propertyGroupList);
                                    LoggerDebug.i(TAG, "重新排序后的设备属性1：" + de);
                                    LoggerDebug.i(TAG, "重新排序后的设备属性2：" + propertyGroupList);
                                    Message message = new Message();
                                    message.what = PROPERTY_ORIGIN_RECEVE_CODE;
                                    message.obj = de;
                                    handler.sendMessage(message);
                                }
                            }).start();
                        } else {
                            if (getView() != null && info != null) {
                                getView().getPadPropertyFail(info.getResultCode(), info.getResultMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, errorMsg);
                        }
                    }
                }));
    }

    /**
     * Variant keyed by package name, order type and activation code. It skips all reshaping and
     * passes the parsed NewPadProperty straight to getPadPropertySuccess; server errors and
     * transport failures both go to getPadPropertyFail.
     */
    @Override
    public void getPadProperty(Context context, final String padCode, String pkgName, String orderType, String activationCode) {
        if (this.getView() == null) {
            this.setProxyView(padPropertyView);
        }

        this.addSubscribe(DataManager.INSTANCE
                .getPadProperty(padCode, pkgName, orderType, activationCode)
                .subscribeWith(new BaseCommonRequestResult<NewPadProperty>(context, NewPadProperty.class, false) {
                    @Override
                    public void onSuccess(NewPadProperty info) {
                        if (getView() != null && info != null) {
                            getView().getPadPropertySuccess(info);
                        } else {
                            if (getView() != null && info != null) {
                                getView().getPadPropertyFail(info.getResultCode(), info.getResultMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getPadPropertyFail(errorCode, errorMsg);
                        }
                    }
                }));
    }
}
